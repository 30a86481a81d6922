/*
 * Shows a paged list of alarms for one device, within a chosen date range and set of alarm types.
 * All query state lives in mPage. The date buttons, custom date pickers, device pickers and filter
 * window change it, then start a pull refresh whose listener calls getAlarms(true). getAlarms
 * posts the query and passes the reply to the handler as a Flag_Data message, which fills or
 * extends the adapter and updates the paging flags. Further pages are requested from the scroll
 * listener, and rows look up their address on demand.
 */
package com.activity.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activity.main.DeviceActivity;
import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.databinding.ActivityFormBinding;
import com.eltaza.adapter.AlarmAdapter;
import com.eltaza.bean.AlarmBean;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.PageAlarmBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.AddressListener;
import com.eltaza.interfas.DateListener;
import com.eltaza.interfas.MultiListener;
import com.eltaza.interfas.SimpleListener;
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
import com.eltaza.window.AlarmFilterWindow;
import com.eltaza.window.DateWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AlarmActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFormBinding bind;
    private AlarmFilterWindow windowAlarm;
    /**
     * Shared alarm-type selection from AlarmSession. The filter window is given this same list,
     * and both the count label and the alarmType query are derived from it.
     */
    private final List<AlarmConfigBean> listAlarms = AlarmSession.getFormList();

    //页面数据
    private PageAlarmBean mPage;
    /**
     * Device whose alarms are listed; while it is null, a pull refresh stops at once and no
     * request is made.
     */
    private DeviceBean mDevice;
    //自定义日期选择前的时间段
    private String lastStartTime;
    /**
     * Restored together with lastStartTime when a custom date picker closes without its date.
     */
    private String lastEndTime;

    private AlarmAdapter adapter;
    private RefreshFooter refreshFooter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The search screen and the device screen both return their choice under RequestCode1,
            // as a JSON device in Intent_Data. The query switches to that device, its name or else
            // its IMEI is shown, and a refresh reloads page one.
            if (requestCode == RequestCode1) {
                if (data != null) {
                    mDevice = JSON.parseObject(data.getStringExtra("Intent_Data"), DeviceBean.class);
                    mPage.imei = mDevice.imei;
                    if (TextUtils.isEmpty(mDevice.deviceName)) {
                        bind.tvDevice.setText(mDevice.imei);
                    } else {
                        bind.tvDevice.setText(mDevice.deviceName);
                    }
                    bind.layoutRefresh.startRefresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivityFormBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        bind.layoutRefresh.setDampingRatio(4);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);
        // Pull-up loading is turned off; further pages come from the scroll listener in
        // bindListener instead.
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));
        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);
        bind.rvContent.setItemAnimator(null);

        String accountType = preferences.read("Local_AccountType");
        // Account type 0 hides the search bar and 1 shows it; any other value keeps the layout
        // default.
        if ("0".equals(accountType)) {
            bind.layoutSearchParent.setVisibility(View.GONE);
        } else if ("1".equals(accountType)) {
            bind.layoutSearchParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        bind.tvTitle.setText("报警报表");
        adapter = new AlarmAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        mPage = new PageAlarmBean();
        // The default range is today. Both ends are long values turned into strings, which is the
        // form the request is sent with.
        mPage.startTime = FriendlyShow.dateStartLong(0) + "";
        mPage.endTime = FriendlyShow.dateEndLong(0) + "";

        bind.tvAlarm.setText("已选" + AlarmSession.getCount(listAlarms) + "种报警");
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.layoutSearch.setOnClickListener(this);
        bind.layoutDevice.setOnClickListener(this);
        bind.layoutAlarm.setOnClickListener(this);
        bind.tvToday1.setOnClickListener(this);
        bind.tvToday3.setOnClickListener(this);
        bind.tvToday7.setOnClickListener(this);
        bind.tvTodayMore.setOnClickListener(this);
        bind.ivGroup.setOnClickListener(this);
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Without a device the refresh ends as unsuccessful and only a hint is shown.
                if (mDevice == null) {
                    bind.layoutRefresh.stopRefresh(false);
                    getToast().showTrans("未选择设备");
                } else {
                    getAlarms(true);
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
        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long type, int position, Object object) {
                // Only SELECT events start an address lookup for the row's coordinates; other
                // event types are ignored.
                AlarmBean item = (AlarmBean) object;
                if (type == HandleEnum.SELECT.getType()) {
                    AddressUtils address = new AddressUtils(mContext);
                    // The lookup answers later, by which time the list may have been reloaded or
                    // the screen closed.
                    address.getAddress(item.lat, item.lon, item.imei, new AddressListener() {
                        @Override
                        public void result(String imei, String result) {
                            if (hasDestroy()) {
                                return;
                            }
                            // The row is written only while the list still holds it at that position.
                            if (item.imei.equals(imei) && adapter.getData().indexOf(item) == position) {
                                item.address = result;
                                adapter.setData(position, item);
                            }
                        }
                    });
                }
            }
        });
        bind.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPage != null) {
                        // Skips while a page is loading or after the last page; getAlarms checks
                        // both again.
                        if (mPage.isRequesting || mPage.isLoadOver) {
                            return;
                        }
                        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layout != null) {
                            // Loads the next page once the last fully visible row is within five
                            // of the end. For example, with 20 rows, position 15 gives 20, which
                            // is not above 20, while position 16 gives 21 and triggers a load.
                            if (layout.findLastCompletelyVisibleItemPosition() + 5 > layout.getItemCount()) {
                                refreshFooter.showRemind(true);
                                getAlarms(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void windowInitialized() {
        // Takes the device already chosen in the session. The refresh starts either way, and its
        // listener handles the case with no device.
        mDevice = DeviceSession.getInstance().getDevice();
        if (mDevice == null) {
            getToast().showTrans("请选择设备");
        } else {
            mPage.imei = mDevice.imei;
            if (TextUtils.isEmpty(mDevice.deviceName)) {
                bind.tvDevice.setText(mDevice.imei);
            } else {
                bind.tvDevice.setText(mDevice.deviceName);
            }
        }
        bind.layoutRefresh.startRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            // Finishes only after the shake animation reports success.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isSuccess) {
                    if (isSuccess) {
                        finishActivity();
                    }
                }
            });
        } else if (v == bind.layoutSearch || v == bind.layoutDevice) {
            ViewStatus.viewDelayToEnable(v);
            // Both views open the search screen in form mode; the chosen device comes back through
            // onActivityResult.
            Intent intent = new Intent(getParentActivity(), SearchActivity.class);
            intent.putExtra("Intent_Data", HandleEnum.SEARCH_FORM.getType());
            startActivityForResult(intent, RequestCode1);
        } else if (v == bind.ivGroup) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isSuccess) {
                    if (isSuccess) {
                        Intent intent = new Intent(getParentActivity(), DeviceActivity.class);
                        startActivityForResult(intent, RequestCode1);
                    }
                }
            });
        } else if (v == bind.layoutAlarm) {
            // The window is built once over listAlarms, but its listener is set again on every
            // open.
            if (windowAlarm == null) {
                windowAlarm = new AlarmFilterWindow(getParentActivity(), listAlarms);
            }
            windowAlarm.setSimpleListener(new SimpleListener() {
                @Override
                public void result(long type) {
                    if (hasDestroy()) {
                        return;
                    }
                    windowAlarm.dismiss();
                    // The window is always dismissed first. Only SURE updates the count label, and
                    // it reloads page one with a loading indicator only when a device is set.
                    if (type == HandleEnum.SURE.getType()) {
                        bind.tvAlarm.setText("已选" + AlarmSession.getCount(listAlarms) + "种报警");
                        if (mDevice != null) {
                            getLoading().show();
                            getAlarms(true);
                        }
                    }
                }
            });
            windowAlarm.showWindow();
        } else if (v == bind.tvToday1) {
            ViewStatus.viewDelayToEnable(v);
            // Each preset resets the custom label and sets a range that ends at the end of today.
            // Offsets 0, -2 and -6 give one, three and seven days, today included.
            bind.tvTodayMore.setText("自定义");
            mPage.startTime = FriendlyShow.dateStartLong(0) + "";
            mPage.endTime = FriendlyShow.dateEndLong(0) + "";
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvToday3) {
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            mPage.startTime = FriendlyShow.dateStartLong(-2) + "";
            mPage.endTime = FriendlyShow.dateEndLong(0) + "";
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvToday7) {
            ViewStatus.viewDelayToEnable(v);
            bind.tvTodayMore.setText("自定义");
            mPage.startTime = FriendlyShow.dateStartLong(-6) + "";
            mPage.endTime = FriendlyShow.dateEndLong(0) + "";
            bind.layoutRefresh.startRefresh();
        } else if (v == bind.tvTodayMore) {
            ViewStatus.viewDelayToEnable(v);
            // Remembers the current range and clears both ends; the nulls tell showDatePicker
            // which end to ask for next.
            lastStartTime = mPage.startTime;
            lastEndTime = mPage.endTime;
            mPage.startTime = null;
            mPage.endTime = null;
            showDatePicker();
        }
    }

    //选择日期
    private void showDatePicker() {
        DateWindow windowDate = new DateWindow(getParentActivity());
        // Asks for the start while it is null, otherwise for the end; each call opens a new
        // window.
        if (mPage.startTime == null) {
            windowDate.showWindowYMD("请选择开始时间");
        } else if (mPage.endTime == null) {
            windowDate.showWindowYMD("请选择结束时间");
        }
        // A picker closed without its date puts the range from before the pickers back.
        final boolean forStart = mPage.startTime == null;
        windowDate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ((forStart ? mPage.startTime : mPage.endTime) == null) {
                    mPage.startTime = lastStartTime;
                    mPage.endTime = lastEndTime;
                }
            }
        });
        windowDate.setDateListener(new DateListener() {
            @Override
            public void result(int[] date, String time) {
                // Keeps the part of the picked time before the first space.
                String value = time.split(" ")[0];
                // Picking the start stores it and calls this method again, so a second window asks
                // for the end.
                if (mPage.startTime == null) {
                    mPage.startTime = value;
                    showDatePicker();
                } else if (mPage.endTime == null) {
                    try {
                        // Compares the two picks as integers after removing dashes. A smaller end
                        // shows a message and leaves endTime null, so the end is still pending.
                        int current = Integer.parseInt(value.replace("-", ""));
                        int start = Integer.parseInt(mPage.startTime.replace("-", ""));
                        if (current < start) {
                            getToast().showTrans("结束时间不能小于开始时间!", 3000L);
                            return;
                        }
                    } catch (Throwable throwable) {
                        getToast().showTrans("出现异常，请重试");
                        return;
                    }

                    mPage.endTime = value;
                    // The label shows the picked text. Both ends are then replaced by the long
                    // values for the start and end of those days, the form used in the request.
                    String text = mPage.startTime + " ~ " + mPage.endTime;
                    bind.tvTodayMore.setText(text);

                    mPage.startTime = FriendlyShow.dateStartLong(mPage.startTime) + "";
                    mPage.endTime = FriendlyShow.dateEndLong(mPage.endTime) + "";
                    bind.layoutRefresh.startRefresh();
                }
            }
        });
    }

    /**
     * Message code for a list reply.
     */
    private final int Flag_Data = 0;
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) {
                return;
            }
            if (msg.what == Flag_Data) {
                // Page one replaces the list, and later pages append to it. The last page is
                // reached when the rows held reach the total; for example, with a total of 45 at
                // 20 per page, page three brings the count to 45 and loading stops.
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);
                    getLoading().dismiss();
                    PageResultBean page = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    List<AlarmBean> array = JSON.parseArray(page.rows, AlarmBean.class);
                    if (mPage.pageIndex == 1) {
                        adapter.cleanAndAdd(array);
                    } else {
                        adapter.addData(array);
                    }
                    if (adapter.getData().size() >= page.total) {
                        mPage.isLoadOver = true;
                        refreshFooter.showRemind(false);
                    } else {
                        refreshFooter.showRemind(true);
                    }
                    // Shown when a reply leaves the list empty.
                    if (adapter.getData().size() == 0) {
                        getToast().showTrans("暂无数据");
                    }
                } else {
                    getToast().showTrans(msg.obj);
                    bind.layoutRefresh.stopRefresh(false);
                    // A failed load-more asks for the same page again next time.
                    if (mPage.pageIndex > 1) {
                        mPage.pageIndex--;
                    }
                }
            }
            // Every message clears the flag, whatever its result, so scrolling can start the next
            // request.
            mPage.isRequesting = false;
        }
    };

    private void getAlarms(boolean isFresh) {
        if (mPage == null) {
            mPage = new PageAlarmBean();
        }
        mPage.handleStatus = 2;
        // A fresh query restarts at page one with 20 rows and reads the device and alarm types
        // again. It needs mDevice to be set, which its callers check first.
        if (isFresh) {
            mPage.pageIndex = 1;
            mPage.pageSize = 20; //每页查询条数
            mPage.isLoadOver = false;
            mPage.imei = mDevice.imei;
            mPage.alarmType = AlarmSession.getAlarmIds(listAlarms);
        } else {
            // Loading more returns while a request is running or after the last page; otherwise it
            // moves to the next page.
            if (mPage.isRequesting) return;
            if (mPage.isLoadOver) return;
            mPage.pageIndex++;
        }
        // Set before sending and cleared only by the handler, so no second load-more starts in the
        // meantime.
        mPage.isRequesting = true;
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/searchAlarm", mPage);
        Call call = HttpClient.getDefault().newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still delivers a Flag_Data message a second later, without
                // body text, so the handler ends the request.
                handler.sendEmptyMessageDelayed(Flag_Data, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; only the body text goes to the handler, which
                // does the parsing and view updates.
                Message msg = new Message();
                msg.what = Flag_Data;
                ResponseBody body = response.body();
                if (body != null) {
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }
}
