/*
 * Shows the stops of one tracked device over a chosen range of days and can fill in a stop's
 * address on demand. mParam is the request form: the device's imei plus startTime and endTime. The
 * preset range buttons, the custom date pickers and device selection all rewrite it and then call
 * startRefresh. The refresh listener calls getData only once a device is set, and handler puts the
 * parsed stops into the adapter. Tapping a row with the SELECT action looks up the address for
 * that stop's coordinates and writes it into the row if the list still matches.
 */
package com.activity.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.activity.main.DeviceActivity;
import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.databinding.ActivityFormBinding;
import com.eltaza.adapter.ParkAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.ParkBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.AddressListener;
import com.eltaza.interfas.DateListener;
import com.eltaza.interfas.MultiListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewStatus;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.RefreshFooter;
import com.eltaza.widget.RefreshHeader;
import com.eltaza.window.DateWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 停车统计
 */
public class ParkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View binding inflated in onCreate; no other method may touch views before it is set.
     */
    private ActivityFormBinding bind;
    private ParkAdapter adapter;
    /**
     * Request form posted by getData. While the custom pickers are open, the time keys are briefly
     * absent or hold a plain date string.
     */
    private JSONObject mParam;
    /**
     * Kept so the handler can call showRemind(false) after each successful load.
     */
    private RefreshFooter refreshFooter;
    /**
     * Device the stops belong to. It is null until DeviceSession or a picker supplies one, and
     * onRefresh will not load while it is null.
     */
    private DeviceBean mDevice;
    /**
     * Message code shared by both callbacks of getData and checked by handler.
     */
    private final int Flag_Data=0;
    // The range in use before the custom pickers opened.
    private Object lastStartTime;
    private Object lastEndTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // SearchActivity and DeviceActivity are both started with RequestCode1. Both return the
            // chosen device as JSON under "Intent_Data", so one branch handles both.
            if(requestCode==RequestCode1&&data!=null){
                // Only this screen's fields change here; DeviceSession is not updated.
                mDevice= JSON.parseObject(data.getStringExtra("Intent_Data"),DeviceBean.class);
                // Setting imei before startRefresh makes the next load query the new device with
                // the current time range.
                mParam.put("imei",mDevice.imei);

                // Falls back to the imei when the device has no name, as windowInitialized does.
                if (TextUtils.isEmpty(mDevice.deviceName)) {
                    bind.tvDevice.setText(mDevice.imei);
                } else {
                    bind.tvDevice.setText(mDevice.deviceName);
                }

                // Leads to onRefresh, which now finds mDevice set and calls getData.
                bind.layoutRefresh.startRefresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0,false);
        bind=ActivityFormBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initWidget() {
        bind.layoutRefresh.setDampingRatio(4f);
        bind.layoutRefresh.setPinnedTime(250);
        // Only pull-down refresh is enabled; load-more is off, since each load replaces the whole
        // list through cleanAndAdd.
        bind.layoutRefresh.setPullRefreshEnable(true);
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));
        refreshFooter=new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);
        bind.rvContent.setItemAnimator(null);
        // Account type "0" hides the device search bar and "1" shows it; any other value,
        // including a missing one, leaves the layout's own visibility.
        String account_type=preferences.read("Local_AccountType");
        if("0".equals(account_type)){
            bind.layoutSearchParent.setVisibility(View.GONE);
        }else if("1".equals(account_type)){
            bind.layoutSearchParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        bind.tvTitle.setText("停车统计");

        adapter=new ParkAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        mParam=new JSONObject();
        mParam.put("startTime", FriendlyShow.dateStartLong(0));//0表示当前日期，从00:00开始
        mParam.put("endTime",FriendlyShow.dateEndLong(0));//0表示当前日期 到24:00结束
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.layoutSearch.setOnClickListener(this);
        bind.ivGroup.setOnClickListener(this);
        bind.tvToday1.setOnClickListener(this);
        bind.tvToday3.setOnClickListener(this);
        bind.tvToday7.setOnClickListener(this);
        bind.tvTodayMore.setOnClickListener(this);

        // startRefresh calls in this class arrive here as well as manual pulls, so this is the
        // single gate before getData.
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);

                // Without a device there is nothing to query, so the header closes at once in the
                // failed state and the user is told.
                if(mDevice==null){
                    bind.layoutRefresh.stopRefresh(false);
                    getToast().showTrans("未选择设备");
                }else{
                    getData();
                }

            }

            @Override
            public void onLoadMore(boolean isSilent) {
                super.onLoadMore(isSilent);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
                super.onHeaderMove(headerMovePercent, offsetY);
            }
        });

        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long what, final int position, Object value) {
                // The value is cast before the action is checked, so every action this adapter
                // sends must carry a ParkBean.
                final ParkBean mParkBean=(ParkBean)value;

                if(what== HandleEnum.SELECT.getType()){
                    // Each tap starts its own lookup with the stop's lat and lon and the current
                    // device's imei. The imei comes back in the result for the guard below.
                    AddressUtils addressUtils=new AddressUtils(mContext);
                    addressUtils.getAddress(mParkBean.lat, mParkBean.lon, mDevice.imei, new AddressListener() {
                        @Override
                        public void result(String imei, String address) {

                            // The lookup can finish after the screen is gone, and nothing is
                            // written then.
                            if(hasDestroy()){
                                return;
                            }

                            // The lookup is asynchronous. Its result is applied only if the device
                            // has not changed since the tap and the list still holds the stop at that
                            // row, so an old list's stop is never written into a new list.
                            if(!TextUtils.isEmpty(mDevice.imei)&&mDevice.imei.equals(imei)&&adapter.getData().indexOf(mParkBean)==position){
                                // The bean is changed in place, and setData rewrites the row at
                                // the tapped position.
                                mParkBean.address=address;
                                adapter.setData(position,mParkBean);
                            }

                        }
                    });
                }

            }
        });

    }

    @Override
    protected void windowInitialized() {
        // The device already chosen elsewhere in the app seeds this screen. If there is none, the
        // list stays empty until one is picked through the search bar or the group button.
        mDevice= DeviceSession.getInstance().getDevice();
        if(mDevice==null){
            getToast().showTrans("请选择设备");
        }else{

            if (TextUtils.isEmpty(mDevice.deviceName)) {
                bind.tvDevice.setText(mDevice.imei);
            } else {
                bind.tvDevice.setText(mDevice.deviceName);
            }
            // imei must be in mParam before the refresh starts, otherwise getData would post only
            // the time range.
            mParam.put("imei",mDevice.imei);

            //一进界面就获取数据
            bind.layoutRefresh.startRefresh();
        }
    }

    @Override
    public void onClick(final View v) {

        if(v==bind.ivBack){
            // Back and group actions wait for the shake animation and act only if it reports that
            // it played to the end.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean shakeEnd) {
                    if(shakeEnd){
                        finishActivity();
                    }
                }
            });
        }else if(v==bind.layoutSearch){
            Intent mIntent=new Intent(getParentActivity(),SearchActivity.class);
            // Marks the search as coming from a report; the chosen device returns through
            // onActivityResult under RequestCode1.
            mIntent.putExtra("Intent_Data",HandleEnum.SEARCH_FORM.getType());
            startActivityForResult(mIntent,RequestCode1);

        }else if(v==bind.ivGroup){
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean shakeEnd) {
                    if(shakeEnd){
                        startActivityForResult(new Intent(getParentActivity(), DeviceActivity.class), RequestCode1);
                    }
                }
            });


        }else if(v==bind.tvToday1){
            ViewStatus.viewDelayToEnable(v);
            // A preset resets the custom button's label, which may still show an earlier "start ~
            // end" range.
            bind.tvTodayMore.setText("自定义");
            // Offset 0 for both ends gives today from 00:00 to 24:00.
            mParam.put("startTime", FriendlyShow.dateStartLong(0));
            mParam.put("endTime",FriendlyShow.dateEndLong(0));

            bind.layoutRefresh.startRefresh();
        }else if(v==bind.tvToday3){
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            // Offsets count days from today, so -2 through 0 spans three days: the day before
            // yesterday, yesterday and today.
            mParam.put("startTime",FriendlyShow.dateStartLong(-2));
            mParam.put("endTime",FriendlyShow.dateEndLong(0));

            bind.layoutRefresh.startRefresh();
        }else if(v==bind.tvToday7){
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            // Likewise -6 through 0 spans seven days ending today.
            mParam.put("startTime",FriendlyShow.dateStartLong(-6));
            mParam.put("endTime",FriendlyShow.dateEndLong(0));

            bind.layoutRefresh.startRefresh();
        }else if(v==bind.tvTodayMore){
            ViewStatus.viewDelayToEnable(v);
            // Clearing both keys makes showDatePicker ask for the start date first. Both keys stay
            // absent from mParam until the second date has been picked, or a picker is closed
            // without its date, which puts the old range back.
            lastStartTime=mParam.remove("startTime");
            lastEndTime=mParam.remove("endTime");

            showDatePicker();
        }


    }

    /**
     * Opens one date window per call. The first asks for the start date while startTime is absent.
     * Once a start is chosen, the method calls itself to ask for the end. Each window restores the
     * earlier range on dismiss if its own key is still unset.
     */
    private void showDatePicker(){
        final DateWindow dateWindow=new DateWindow(getParentActivity());
        if(mParam.getString("startTime")==null){
            dateWindow.showWindowYMD("请选择开始时间");
        }else{
            if(mParam.getString("endTime")==null){
                dateWindow.showWindowYMD("请选择结束时间");
            }
        }
        // key names the value this window is meant to fill. It is captured now so the dismiss
        // check looks at that key even after the other one changes.
        final String key=mParam.getString("startTime")==null?"startTime":"endTime";
        dateWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null key means this window closed without a pick. For example, choosing a
                // start date and then closing the end window restores both lastStartTime and
                // lastEndTime, dropping the half-entered start.
                if(mParam.getString(key)==null){
                    mParam.put("startTime",lastStartTime);
                    mParam.put("endTime",lastEndTime);
                }
            }
        });

        dateWindow.setDateListener(new DateListener() {
            @Override
            public void result(int[] menu, String date) {

                // Keeps only the text before the first space, so a value with a time part is cut
                // down to its date.
                date=date.split(" ")[0];

                if(mParam.getString("startTime")==null){
                    mParam.put("startTime",date);
                    // The end window is opened from the start window's result, so the end is
                    // always chosen after the start.
                    showDatePicker();
                }else{
                    // If both keys are already set, a result changes nothing.
                    if(mParam.getString("endTime")==null){
                        mParam.put("endTime",date);
                        // The label is built from the plain date strings before they are
                        // converted, so it shows the two picked dates.
                        String mTime=mParam.getString("startTime")+" ~ "+mParam.getString("endTime");
                        bind.tvTodayMore.setText(mTime);
                        // Converts the picked dates the same way the presets do: start of the
                        // first day and end of the last day.
                        mParam.put("startTime",FriendlyShow.dateStartLong(mParam.getString("startTime")));
                        mParam.put("endTime",FriendlyShow.dateEndLong(mParam.getString("endTime")));
                        bind.layoutRefresh.startRefresh();
                    }
                }

            }
        });
    }

    private void getData(){
        // Posts whatever mParam holds at this moment as a form.
        final Request.Builder mBuilder= MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getStopsByDevice",mParam);
        Call mCall= HttpClient.getDefault().newCall(mBuilder.build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure posts an empty Flag_Data message one second later, so it still reaches
                // handler, with nothing in obj.
                handler.sendEmptyMessageDelayed(Flag_Data,1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp calls this on a background thread, so the body is read here and passed to
                // handler rather than touching views.
                Message msg=new Message();
                msg.what = Flag_Data;
                ResponseBody body=response.body();
                if(body!=null){
                    // string() reads the whole body and can be called only once per response; a
                    // missing body leaves obj null.
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    private final HandlerController handler=new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the screen is gone, and views are not touched then.
            if(hasDestroy()){
                return;
            }

            if(msg.what==Flag_Data) {

                if(msg.arg1==Arg1Success){

                    bind.layoutRefresh.stopRefresh(true);

                    // The body is parsed as a JSON array of ParkBean. cleanAndAdd replaces the old
                    // rows, so addresses filled in earlier are dropped with them.
                    List<ParkBean> mList=JSON.parseArray(msg.obj.toString(),ParkBean.class);
                    adapter.cleanAndAdd(mList);
                    // Checked after cleanAndAdd, so an empty result clears the list and shows the
                    // no-data hint.
                    if(adapter.getData().size()==0){
                        getToast().showTrans("暂无数据");
                    }
                    refreshFooter.showRemind(false);

                }else{
                    // A failed load keeps the previous rows and shows obj as the message.
                    getToast().showTrans(msg.obj);
                    bind.layoutRefresh.stopRefresh(false);
                }

            }
        }
    };
}
