/*
 * Lists the command records sent to one tracker device over a chosen date range, and opens a
 * record's details when it is tapped. The request parameters live in mParam (imei, startTime,
 * endTime). The device pickers, the preset range buttons and the two-step custom date picker each
 * change mParam and then call startRefresh, whose refresh listener calls getData. getData posts
 * mParam as a form, and its network callbacks pass the body to the handler, which fills the
 * adapter and stops the refresh animation. Until a device is set, a refresh stops at once and
 * shows a toast.
 */
package com.activity.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.activity.main.DeviceActivity;
import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.databinding.ActivityFormBinding;
import com.eltaza.adapter.CmdNotesAdapter;
import com.eltaza.bean.CmdNotesBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.DateListener;
import com.eltaza.net.HttpClient;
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

/*
 * 指令记录
 * */
public class CmdActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFormBinding bind;
    /**
     * Form fields sent by getData. initData creates it with today's range, and imei is added once
     * a device is known.
     */
    private JSONObject mParam;
    private CmdNotesAdapter adapter;
    private DeviceBean mDevice;
    private RefreshFooter refreshFooter;
    /**
     * Message code shared by getData and the handler; the handler ignores any other what.
     */
    private final int Flag_Data = 0;
    // The range in use before the custom pickers opened.
    private Object lastStartTime;
    private Object lastEndTime;
    /**
     * Receives the results that the OkHttp callback threads post, so the views are updated on the
     * handler's thread.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A response may arrive after the screen is gone; returning here keeps it from
            // touching released views.
            if (hasDestroy())
                return;
            if (msg.what == Flag_Data) {
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);
                    // The body string is parsed as a JSON array of CmdNotesBean.
                    List<CmdNotesBean> result = JSON.parseArray(msg.obj.toString(), CmdNotesBean.class);
                    adapter.cleanAndAdd(result);
                    // An empty result shows a toast so the blank list is explained.
                    if (adapter.getData().size() == 0) {
                        getToast().showTrans("暂无数据");
                    }
                    refreshFooter.showRemind(false);
                } else {
                    getToast().showTrans(msg.obj);
                    // stopRefresh(false) ends the refresh animation as unsuccessful.
                    bind.layoutRefresh.stopRefresh(false);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RequestCode1 is the request code for both the search screen and the device list. Each returns
        // the chosen device as JSON under "Intent_Data".
        if (resultCode == RESULT_OK && requestCode == RequestCode1 && data != null) {
            // The new device replaces the old one, and its imei goes into mParam before
            // startRefresh so the next request targets it; the date range already in mParam is
            // kept.
            mDevice = JSON.parseObject(data.getStringExtra("Intent_Data"), DeviceBean.class);
            mParam.put("imei", mDevice.imei);
            /*设备名称*/
            if (TextUtils.isEmpty(mDevice.deviceName)) {
                // When the device has no name, the imei is shown instead.
                bind.tvDevice.setText(mDevice.imei);
            } else {
                bind.tvDevice.setText(mDevice.deviceName);
            }
            /*刷新*/
            bind.layoutRefresh.startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivityFormBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        /*设置RecyclerView样式*/
        bind.layoutRefresh.setDampingRatio(4.f);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);/*下拉*/
        bind.layoutRefresh.enableReleaseToLoadMore(false);/*不弹出*/
        bind.layoutRefresh.setPullLoadEnable(false);/*是否可以上拉*/
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));
        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);

        // With no item animator, updates to the list play no item animations.
        bind.rvContent.setItemAnimator(null);
        /*根据账号类型显示搜索栏*/
        String accountType = preferences.read("Local_AccountType");
        // Account type "0" hides the device search bar and "1" shows it; any other or missing
        // value leaves the layout's own visibility.
        if ("0".equals(accountType)) {
            bind.layoutSearchParent.setVisibility(View.GONE);
        } else if ("1".equals(accountType)) {
            bind.layoutSearchParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        bind.tvTitle.setText("指令记录");
        adapter = new CmdNotesAdapter(getParentActivity());
        // Tapping a record opens its detail screen with the record serialized to JSON under
        // Intent_Data, the key CmdDetailActivity reads.
        adapter.setMultiListener((view, position, item) -> {
            Intent intent = new Intent(getParentActivity(), CmdDetailActivity.class);
            intent.putExtra("Intent_Data", JSON.toJSONString(item));
            startActivity(intent);
        });
        bind.rvContent.setAdapter(adapter);

        mParam = new JSONObject();
        // The initial range matches the tvToday1 button, since both call dateStartLong(0) and
        // dateEndLong(0).
        mParam.put("startTime", FriendlyShow.dateStartLong(0));
        mParam.put("endTime", FriendlyShow.dateEndLong(0));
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

        /*刷新数据*/
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // startRefresh and a pull-down both land here, so this one guard covers the
                // buttons and the pull alike; without a device no request is sent.
                if (mDevice == null) {
                    bind.layoutRefresh.stopRefresh(false);
                    getToast().showTrans("未选择设备");
                } else {
                    getData();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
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
    }

    @Override
    protected void windowInitialized() {
        // The device comes from the shared DeviceSession. If there is none, the screen waits until
        // the user picks one through search or the device list, and both return through
        // onActivityResult.
        mDevice = DeviceSession.getInstance().getDevice();
        if (mDevice == null) {
            getToast().showTrans("请选择设备");
        } else {
            /*设备名称*/
            if (TextUtils.isEmpty(mDevice.deviceName)) {
                bind.tvDevice.setText(mDevice.imei);
            } else {
                bind.tvDevice.setText(mDevice.deviceName);
            }
            /*刷新*/
            mParam.put("imei", mDevice.imei);
            bind.layoutRefresh.startRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The back and group buttons act only after their shake animation reports that it ended.
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        finishActivity();
                    }
                }
            });
        } else if (v == bind.layoutSearch) {
            ViewStatus.viewDelayToEnable(v);
            Intent intent = new Intent(getParentActivity(), SearchActivity.class);
            // HandleEnum.SEARCH_FORM's type tells the search screen which kind of search to run.
            intent.putExtra("Intent_Data", HandleEnum.SEARCH_FORM.getType());
            startActivityForResult(intent, RequestCode1);
        } else if (v == bind.ivGroup) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        startActivityForResult(new Intent(getParentActivity(), DeviceActivity.class), RequestCode1);
                    }
                }
            });
        } else if (v == bind.tvToday1) {
            ViewStatus.viewDelayToEnable(v);
            // Each preset resets the custom button label, which would otherwise keep showing the
            // last custom range. All three presets use dateEndLong(0) as the end and differ only
            // in the value passed to dateStartLong: 0, -2 and -6.
            bind.tvTodayMore.setText("自定义");
            mParam.put("startTime", FriendlyShow.dateStartLong(0));
            mParam.put("endTime", FriendlyShow.dateEndLong(0));
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvToday3) {
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            mParam.put("startTime", FriendlyShow.dateStartLong(-2));
            mParam.put("endTime", FriendlyShow.dateEndLong(0));
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvToday7) {
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            mParam.put("startTime", FriendlyShow.dateStartLong(-6));
            mParam.put("endTime", FriendlyShow.dateEndLong(0));
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvTodayMore) {
            ViewStatus.viewDelayToEnable(v);
            // Removing both keys makes showDatePicker ask for the start date first, because it
            // checks which key is missing. A picker closed without its date puts them back.
            lastStartTime = mParam.remove("startTime");
            lastEndTime = mParam.remove("endTime");
            showDatePicker();
        }
    }

    private void showDatePicker() {
        // Runs twice per custom range: first with both keys missing to ask for the start, then
        // from the date listener to ask for the end. Each call builds a new DateWindow.
        DateWindow dateWindow = new DateWindow(getParentActivity());
        if (mParam.getString("startTime") == null) {
            dateWindow.showWindowYMD("请选择开始时间");
        } else if (mParam.getString("endTime") == null) {
            dateWindow.showWindowYMD("请选择结束时间");
        }
        // The key is fixed while this window asks for it. By the time the window is dismissed, the
        // date listener may have filled that key, and that is how a picked date is told apart from
        // a cancel.
        final String key = mParam.getString("startTime") == null ? "startTime" : "endTime";
        dateWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mParam.getString(key) == null) {
                    mParam.put("startTime", lastStartTime);
                    mParam.put("endTime", lastEndTime);
                }
            }
        });
        dateWindow.setDateListener(new DateListener() {
            @Override
            public void result(int[] selectCode, String selectResult) {
                String resultDate = selectResult.split(" ")[0];/*只需要年月日*/
                if (mParam.getString("startTime") == null) {
                    mParam.put("startTime", resultDate);
                    // Stores the start as the date string and reopens the picker, which now asks
                    // for the end because only endTime is missing.
                    showDatePicker();
                } else if (mParam.getString("endTime") == null) {
                    mParam.put("endTime", resultDate);
                    // The label is built from the two date strings before they are replaced by the
                    // long values that the request sends.
                    String dateText = mParam.getString("startTime") + " ~ " + mParam.getString("endTime");
                    bind.tvTodayMore.setText(dateText);
                    // Here dateStartLong and dateEndLong take the picked date strings, while the
                    // presets call them with int arguments.
                    mParam.put("startTime", FriendlyShow.dateStartLong(mParam.getString("startTime")));
                    mParam.put("endTime", FriendlyShow.dateEndLong(mParam.getString("endTime")));
                    bind.layoutRefresh.startRefresh();
                }
            }
        });
    }

    private void getData() {
        // mParam is sent as the form fields imei, startTime and endTime. imei is present because
        // onRefresh calls this only once mDevice is set, and mDevice is set only where imei is
        // also put.
        Request.Builder builder = MakeBuilder.make()
                .postForm("http://api.tracker.example:9000/api/device/getCommandsByDevice", mParam);
        // enqueue runs the call asynchronously, and its callbacks run off the UI thread, which is
        // why the results go through the handler.
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                /*请求失败*/
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Data;
              /*请求成功*/
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body; without a body, obj stays null.
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }
}
