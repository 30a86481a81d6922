/*
 * Shows today's alarms as a paged list, filtered by the alarm types switched on in AlarmSession
 * and either by the search text or by the imei of one device passed in. Pull-down refresh and
 * scroll-to-end drive getAlarms, which fills the shared mPage state and posts it as a form. OkHttp
 * callbacks forward the raw body to the handler, which fills the adapter and decides whether more
 * pages remain. Tapping a row's handle control opens AlarmHandlerWindow; a confirmed choice goes
 * through handleAlarmReq and, on success, the list refreshes from page 1.
 */
package com.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivitySettingAlarmBinding;
import com.eltaza.adapter.AlarmInfoAdapter;
import com.eltaza.bean.AlarmBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.HandleAlarmBean;
import com.eltaza.bean.PageRealAlarmBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.RefreshFooter;
import com.eltaza.widget.RefreshHeader;
import com.eltaza.window.AlarmHandlerWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RealAlarmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message what-codes that route each network result in the handler to either the list branch
     * or the handle-alarm branch.
     */
    private final int Flag_Data = 0;
    private final int Flag_Handle = 100;

    private ActivitySettingAlarmBinding bind;
    private RefreshFooter refreshFooter;
    private AlarmInfoAdapter adapter;
    private String mImei;
    /**
     * Paging and filter state that is posted as the request form. getAlarms creates it lazily and
     * the handler changes it. isRequesting blocks overlapping load-mores and isLoadOver stops
     * paging after the last page.
     */
    private PageRealAlarmBean mPage;

    /**
     * OkHttp callbacks pass their raw body here instead of touching views. The base handleMessage
     * runs first, then each branch checks arg1 against Arg1Success. hasDestroy drops results that
     * arrive after the screen is gone.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;

            if (msg.what == Flag_Data) {
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);

                    PageResultBean page = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    List<AlarmBean> list = JSON.parseArray(page.rows, AlarmBean.class);

                    // Page 1 replaces the list, as on a refresh, and later pages append. For
                    // example, after page 2 of 20-row pages the adapter holds up to 40 items.
                    if (mPage.pageIndex == 1) {
                        adapter.cleanAndAdd(list);
                    } else {
                        adapter.addData(list);
                    }

                    // Compares the items loaded so far with the server's total. With total 45 and
                    // 20-row pages, page 3 brings the count to 45, so isLoadOver is set and the
                    // scroll listener stops asking for more.
                    if (adapter.getData().size() >= page.total) {
                        mPage.isLoadOver = true;
                        refreshFooter.showRemind(false);
                    } else {
                        refreshFooter.showRemind(true);
                    }
                    if (adapter.getData().size() == 0) {
                        getToast().showTrans("暂无数据");
                    }
                } else {
                    getToast().showTrans(msg.obj);
                    bind.layoutRefresh.stopRefresh(false);
                    // A failed load-more asks for the same page again next time
                    if (mPage.pageIndex > 1) mPage.pageIndex--;
                }
            } else if (msg.what == Flag_Handle) {
                getLoading().dismiss();
                if (msg.arg1 == Arg1Success) {
                    getToast().showTrans("处理成功");
                    // On success the list reloads from page 1 through the refresh header, so it
                    // matches the server's state after handling.
                    bind.layoutRefresh.startRefresh();
                } else {
                    getToast().showTrans(msg.obj);
                }
            }

            // Cleared after every message, including the delayed failure messages. A failed
            // request therefore keeps isRequesting true until its delayed message arrives, then
            // scrolling can load again.
            mPage.isRequesting = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivitySettingAlarmBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void initWidget() {
        bind.rvContent.setItemAnimator(null);
        bind.layoutRefresh.setDampingRatio(4.0f);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);
        // The library's own load-more is off. Paging is driven by the scroll listener below, and
        // the footer only serves as an indicator.
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));

        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);
    }

    @Override
    protected void initData() {
        adapter = new AlarmInfoAdapter(getParentActivity());//报警
        bind.rvContent.setAdapter(adapter);

        // When present, Intent_Data holds a DeviceBean as JSON. Its imei then replaces the search
        // text as the key, and the search bar is hidden, which pins the list to that one device.
        String json = getIntent().getStringExtra("Intent_Data");
        if (!TextUtils.isEmpty(json)) {
            DeviceBean bean = JSON.parseObject(json, DeviceBean.class);
            mImei = bean.imei;
            bind.layoutSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard re-queries from page 1 with the current search
                // text. Returning false leaves the event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    bind.layoutRefresh.startRefresh();
                }
                return false;
            }
        });

        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Every pull-down, and every startRefresh call in this class, lands here and
                // restarts the list at page 1.
                getAlarms(true);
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

        // Load the next page once scrolling stops near the end of the list
        bind.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPage != null && !mPage.isRequesting && !mPage.isLoadOver) {
                        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                        // For example, with 20 items loaded this fires once position 16 or later
                        // is fully visible, because 16 + 5 > 20.
                        if (manager != null && manager.findLastCompletelyVisibleItemPosition() + 5 > manager.getItemCount()) {
                            refreshFooter.showRemind(true);
                            getAlarms(false);
                        }
                    }
                }
            }
        });

        bind.tvSetting.setOnClickListener(this);

        adapter.setHandleClickListener(v -> {
            // The adapter puts the row position in the view's tag, and that position indexes
            // adapter.getData() directly.
            int index = (int) v.getTag();
            LogSwitch.d(TAG, "处理....." + index);
            AlarmBean bean = adapter.getData().get(index);

            AlarmHandlerWindow win = new AlarmHandlerWindow(this);
            win.bind.tvTitle.setText(String.format("处理报警-%s", bean.imei));
            win.setSimpleListener(type -> {
                if (type == HandleEnum.SURE.getType()) {
                    HandleAlarmBean req = new HandleAlarmBean();
                    req.imei = bean.imei;
                    req.alarmId = bean.alarmId;
                    req.alarmType = bean.alarmType;

                    // The radio choice maps to handleType 1, 2 or 3. If no button is checked,
                    // handleType keeps the HandleAlarmBean default.
                    int id = win.bind.rgType.getCheckedRadioButtonId();
                    if (id == R.id.rb_single) req.handleType = 1;
                    else if (id == R.id.rb_same_type) req.handleType = 2;
                    else if (id == R.id.rb_all) req.handleType = 3;
                    req.handleRemark = win.bind.etContent.getText().toString();

                    // The handler's Flag_Handle branch dismisses this loading indicator on both
                    // success and failure.
                    getLoading().show();
                    handleAlarmReq(req);
                }
                // The window closes for every choice, not only SURE.
                win.dismiss();
            });
            win.showWindow();
        });
    }

    @Override
    protected void windowInitialized() {
        // The first page load goes through the refresh view and relies on it calling onRefresh,
        // which then calls getAlarms(true).
        bind.layoutRefresh.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If every alarm type has been switched off, for example in AlarmSettingActivity, the old
        // rows are dropped. getAlarms would refuse to load with no types anyway.
        if (TextUtils.isEmpty(AlarmSession.getSwitchAlarmTypes())) {
            adapter.clean();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean allow) {
                    // The activity finishes only when the animation listener reports true.
                    if (allow) finishActivity();
                }
            });
        } else if (v == bind.tvSetting) {
            startActivity(new Intent(getParentActivity(), AlarmSettingActivity.class));
        }
    }

    /**
     * Fills mPage and posts it. A refresh resets to page 1 with 20 rows. A load-more moves to the
     * next page. The reply arrives in the handler as Flag_Data, where a failed load-more rolls
     * pageIndex back.
     */
    private void getAlarms(boolean isRefresh) {
        String alarmTypes = AlarmSession.getSwitchAlarmTypes();
        // With all types switched off, no request goes out. The refresh stops as failed, a tip is
        // shown, and mPage is left unchanged.
        if (TextUtils.isEmpty(alarmTypes)) {
            bind.layoutRefresh.stopRefresh(false);
            refreshFooter.showRemind(true);
            getToast().showTrans(getString(R.string.tip_alarm_all_close));
            return;
        }

        if (mPage == null) mPage = new PageRealAlarmBean();
        // Every request asks for handleStatus 0 and a window from the start to the end of today.
        mPage.handleStatus = 0;
        if (isRefresh) {
            mPage.pageIndex = 1;
            mPage.pageSize = 20;
            mPage.isLoadOver = false;
        } else {
            // A refresh skips this guard. A load-more is dropped while a request is in flight or
            // after the last page.
            if (mPage.isRequesting || mPage.isLoadOver) return;
            mPage.pageIndex++;
        }
        mPage.alarmType = alarmTypes;
        if (TextUtils.isEmpty(mImei)) mPage.key = bind.etSearch.getText().toString().trim();
        else mPage.key = mImei;
        mPage.startTime = FriendlyShow.getTodayStartTimestamp();
        mPage.endTime = FriendlyShow.getTodayEndTimestamp();

        // Set before enqueueing, so scroll-idle events ask for nothing more until the handler
        // clears the flag.
        mPage.isRequesting = true;
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/searchAlarm", mPage);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends an empty Flag_Data message after one second. The handler
                // still runs, so the refresh stops and isRequesting is cleared.
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Data;
                ResponseBody body = response.body();
                // The body is read on the OkHttp callback thread and handed over as a String. A
                // null body leaves obj null.
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts the handling request as a form. The result comes back as Flag_Handle, and a network
     * failure is reported after three seconds.
     */
    private void handleAlarmReq(HandleAlarmBean bean) {
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/handleAlarm", bean);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_Handle, 3000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Handle;
                ResponseBody body = response.body();
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

}
