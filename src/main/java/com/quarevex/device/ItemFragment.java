/*
 * Shows one paged list of devices, filtered by a state value and an organisation id, fetched with
 * OkHttp and parsed with fastjson. getDevices builds the page request and posts the raw response
 * body to the handler, which fills the adapter, updates the footer and reports the server total
 * through mSimpleListener. A pull-to-refresh, a group change or an EventBus Page_List_Update
 * starts again from page one. Scrolling near the end asks for the next page, and a Flag_Refresh
 * timer reloads page one every 30 seconds. The shared PageDeviceBean mPage holds the paging state
 * and the isRequesting flag that keeps requests from overlapping.
 */
package com.quarevex.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.CollectionUtils;
import com.ralbeto.yugo.databinding.FragmentDeviceChildBinding;
import com.eltaza.adapter.DeviceAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.MemberBean;
import com.eltaza.bean.PageDeviceBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseFragment;
import com.eltaza.widget.RefreshFooter;
import com.eltaza.widget.RefreshHeader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备列表
 */
public class ItemFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes for the handler: Flag_Devices carries a device-page response and Flag_Refresh
     * triggers the periodic reload. Both go through the same handler, so they must stay distinct.
     */
    private final int Flag_Devices = 0;
    private final int Flag_Refresh = 200;
    /**
     * Used both as the page size sent to the server and as the largest number of devices handed to
     * DeviceSession when a device is selected.
     */
    private static final int REQ_PAGE_SIZE = 100;

    private FragmentDeviceChildBinding bind;
    private RefreshFooter refreshFooter;
    private DeviceAdapter adapter;
    /**
     * Created by the first getDevices call and null until then, which the scroll listener checks
     * before it asks for another page.
     */
    private PageDeviceBean mPage;
    /**
     * State filter sent with every page-one request; it stays null for a list that does not filter
     * by state.
     */
    private Integer mState;
    /**
     * Organisation filter. If it is still null on a page-one request, it falls back to the stored
     * member's organId and keeps that value afterwards.
     */
    private Long mGroupId;
    private SimpleListener mSimpleListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = FragmentDeviceChildBinding.inflate(inflater);
        setEnableEventBus(true);
        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released here; handler messages that arrive later are stopped by the
        // hasDestroy check before they touch bind.
        bind = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        // Expects an Integer or null; any other type fails this cast.
        mState = (Integer) object;
    }

    @Override
    public void loadData(boolean selected) {
        super.loadData(selected);
        if (selected) {
            // Initialization happens on first selection, so the widgets, adapter and listeners
            // exist before the adapter is read on the next line.
            if (!getInitializedStatus()) toInitialize();
            // Only an empty list starts the refresh header, whose onRefresh listener then triggers
            // the actual load; a tab that already has rows keeps them.
            if (CollectionUtils.isEmpty(adapter.getData())) bind.layoutRefresh.startRefresh();
        }
    }

    @Override
    protected void initWidget() {
        bind.layoutRefresh.setDampingRatio(4f);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);
        // Pull-to-load-more is off; further pages come only from the scroll listener in
        // bindListener.
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));
        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);
        // Item animations are disabled, so replacing or appending rows redraws without change
        // animations.
        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new DeviceAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Posts a global event instead of loading directly, so every initialized
                // ItemFragment subscribed to EventBus reloads page one, not only this one.
                EventBus.getDefault().post(new EventBean(EventBean.Page_List_Update));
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
            public void item(long msgType, int index, Object o) {
                if (msgType == HandleEnum.SELECT.getType()) {
                    // The chosen device is recorded in DeviceSession in both branches below.
                    DeviceSession.getInstance().addDevice((DeviceBean) o);
                    // When hosted by DeviceActivity, the device goes back to the caller as JSON in
                    // Intent_Data with RESULT_OK.
                    if (getParentActivity().getClass().getSimpleName().equals("DeviceActivity")) {
                        Intent intent = getParentActivity().getIntent();
                        intent.putExtra("Intent_Data", JSON.toJSONString(o));
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                        getParentActivity().finishActivity();
                    } else {
                        // hand over the selected device and up to a page of the following ones
                        List<DeviceBean> devices = adapter.getData();
                        // The window starts at the tapped row and is clamped to the list end. With
                        // 80 devices and index 30, position 130 becomes 80, so rows 30 to 79 (50
                        // devices) are handed over.
                        int size = devices.size(), position = index + REQ_PAGE_SIZE;
                        if (position > size) position = size;
                        DeviceSession.getInstance().addDevices(devices.subList(index, position), 0);
                        EventBus.getDefault().post(new EventBean(EventBean.Page_Device_Select));
                    }
                }
            }
        });
        bind.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling stops, a page exists, no request is in flight and more
                // rows remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mPage != null && !mPage.isRequesting && !mPage.isLoadOver) {
                    // Scrolling moves the next automatic page-one reload to 15 seconds from now;
                    // removing the old message first keeps only one pending.
                    handler.removeMessages(Flag_Refresh);
                    handler.sendEmptyMessageDelayed(Flag_Refresh, 15 * 1000L);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Loads ahead when fewer than five rows remain past the last fully visible
                        // one. With 100 items, index 95 gives 100, which is not greater, so
                        // nothing happens; index 96 gives 101 and fetches the next page.
                        if ((lastVisibleItem + 5) > layoutManager.getItemCount()) {
                            refreshFooter.showRemind(true);
                            getDevices(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * init=true restarts at page one with fresh filters and is skipped while a request is in
     * flight. init=false advances pageIndex and is skipped while requesting or after the last
     * page. The increment happens before the request, so the handler rolls it back if that page
     * fails.
     */
    private void getDevices(boolean init) {
        if (mPage == null) mPage = new PageDeviceBean();
        if (init) {
            if (mPage.isRequesting) return;
            mPage.pageIndex = 1;
            mPage.pageSize = REQ_PAGE_SIZE;
            mPage.isLoadOver = false;
            MemberBean member;
            // Account type "0" reads the member from Local_Device and any other value from
            // Local_User; the member is dereferenced only when mGroupId is still null.
            if ("0".equals(preferences.read("Local_AccountType")))
                member = preferences.read("Local_Device", MemberBean.class);
            else member = preferences.read("Local_User", MemberBean.class);
            mPage.state = mState;
            if (mGroupId == null) mGroupId = member.organId;
            mPage.organId = mGroupId;
        } else {
            if (mPage.isRequesting || mPage.isLoadOver) return;
            mPage.pageIndex += 1;
        }
        // Set before enqueueing and cleared only in the handler's Flag_Devices branch, so both a
        // response and a failure must reach that branch.
        mPage.isRequesting = true;
        final Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getDevices", mPage);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure arrives one second later as a Flag_Devices message with no
                // body, which goes through the same branch that clears isRequesting.
                handler.sendEmptyMessageDelayed(Flag_Devices, 1000);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Devices;
                ResponseBody body = response.body();
                // The body is read on OkHttp's callback thread and only its text is passed on;
                // with no body, obj stays null.
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops here once the fragment is destroyed, since bind is null by then.
            if (hasDestroy()) return;
            if (msg.what == Flag_Devices) {
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);
                    PageResultBean result = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    if (mSimpleListener != null) mSimpleListener.result(result.total);
                    List<DeviceBean> devices = JSON.parseArray(result.rows, DeviceBean.class);
                    // Page one replaces the rows; later pages append to them.
                    if (mPage.pageIndex == 1) adapter.cleanAndAdd(devices);
                    else adapter.addData(devices);
                    // Paging ends when the adapter holds at least the server total. With a total
                    // of 230 and pages of 100, the third page brings the count to 230 and sets
                    // isLoadOver.
                    if (adapter.getData().size() >= result.total) {
                        mPage.isLoadOver = true;
                        refreshFooter.showRemind(false);
                    } else refreshFooter.showRemind(true);
                } else {
                    getToast().showTrans(msg.obj);
                    bind.layoutRefresh.stopRefresh(false);
                    // A failed later page rolls pageIndex back, so the next scroll asks for the
                    // same page again.
                    if (mPage.pageIndex > 1) mPage.pageIndex -= 1;
                }
                mPage.isRequesting = false;
                // Every finished request restarts the 30-second reload timer.
                handler.removeMessages(Flag_Refresh);
                handler.sendEmptyMessageDelayed(Flag_Refresh, 30 * 1000L);
            } else if (msg.what == Flag_Refresh) {
                // periodic reload of the first page
                handler.removeMessages(Flag_Refresh);
                // Rescheduled before loading so the reload keeps repeating; getDevices(true)
                // returns silently if a request is still running.
                handler.sendEmptyMessageDelayed(Flag_Refresh, 30 * 1000L);
                getDevices(true);
            }
        }
    };

    public void setGroupId(Long groupId) {
        // Takes effect on the next page-one request, not on the rows already shown.
        this.mGroupId = groupId;
    }

    public void setSimpleListener(SimpleListener listener) {
        mSimpleListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // Fragments that are not yet initialized ignore the event and load when they are first
        // selected.
        if (bean.cmd == EventBean.Page_List_Update && getInitializedStatus()) getDevices(true);
    }
}
