/*
 * Hosts the organisation tree above a five-tab pager of ItemFragment lists, one per device state
 * filter. getGroup fetches the tree, and the handler shows its single root group in the group
 * adapter. Selecting a group pushes its id into all five lists and broadcasts Page_List_Update, so
 * the initialized ones reload. Each list reports its server total back, and that number is written
 * into its tab label. A drag handle resizes the group area, and the tab layouts act as the pager's
 * selector, with tabLast remembering the highlighted one.
 */
package com.quarevex.device;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.CollectionUtils;
import com.ralbeto.yugo.databinding.FragmentDeviceListBinding;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.adapter.GroupAdapter;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.GroupBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseFragment;
import com.eltaza.widget.RefreshHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message code for a group-tree response on this fragment's own handler.
     */
    private final int Flag_Groups = 0;

    private FragmentDeviceListBinding bind;
    private GroupAdapter adapter;
    private List<BaseFragment> listFragments;
    /**
     * Kept as fields so bindListener can wire their count listeners and group ids after initData
     * has created them.
     */
    private ItemFragment allFragment, onlineFragment, sleepFragment, offlineFragment, invalidFragment;
    /**
     * The currently highlighted tab layout; it starts as the All tab in initData.
     */
    private LinearLayout tabLast;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = FragmentDeviceListBinding.inflate(inflater);
        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released here; the handler's hasDestroy check keeps late responses from
        // reaching bind.
        bind = null;
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
    }

    @Override
    public void loadData(boolean selected) {
        super.loadData(selected);
        if (selected) {
            if (!getInitializedStatus()) toInitialize();
            // Groups are fetched only while the group list is empty.
            if (CollectionUtils.isEmpty(adapter.getData())) getGroup();
            // Selecting this page also selects every child list, so each one initializes and
            // starts its first load if it is empty, not only the visible tab.
            for (int i = 0; i < listFragments.size(); i++) {
                listFragments.get(i).loadData(true);
            }
        }
    }

    @Override
    protected void initWidget() {
        bind.layoutRefresh.setDampingRatio(4f);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getActivity()));
        bind.rvGroup.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new GroupAdapter(getParentActivity());
        bind.rvGroup.setAdapter(adapter);
        tabLast = bind.layoutAll;
        tabLast.setSelected(true);
        listFragments = new ArrayList<>();
        allFragment = new ItemFragment();
        // setData(null) leaves the All list without a state filter. The others pass 1, 3, 2 and 0,
        // taking tab positions 1 to 4 in list order rather than in numeric order.
        allFragment.setData(null);
        listFragments.add(allFragment);
        onlineFragment = new ItemFragment();
        onlineFragment.setData(1);
        listFragments.add(onlineFragment);
        sleepFragment = new ItemFragment();
        sleepFragment.setData(3);
        listFragments.add(sleepFragment);
        offlineFragment = new ItemFragment();
        offlineFragment.setData(2);
        listFragments.add(offlineFragment);
        invalidFragment = new ItemFragment();
        invalidFragment.setData(0);
        listFragments.add(invalidFragment);

        // Pager positions follow the listFragments order, which the tab click handler relies on
        // when it maps each tab to an index from 0 to 4.
        bind.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), listFragments));
        // The limit equals the number of lists, so all five pages stay retained while switching
        // tabs.
        bind.vpContent.setOffscreenPageLimit(listFragments.size());
    }

    @Override
    protected void bindListener() {
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Pull-to-refresh here reloads only the group tree; each device list refreshes
                // through its own header.
                getGroup();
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
        // dragging the handle resizes the group list between 0 and the parent height
        bind.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A moveMaxY of -1 marks the first move, when the limits are measured once
                    // from the global rects, each 20 dp less. For example, parent top 200, bottom
                    // 1400, handle bottom 600 and 20 dp as 60 px give a moveMaxY of 1140 and a
                    // starting moveY of 340.
                    if (moveMaxY == -1) {
                        Rect rectParent = new Rect();
                        bind.layoutParent.getGlobalVisibleRect(rectParent);
                        Rect rectTop = new Rect();
                        bind.ivDrag.getGlobalVisibleRect(rectTop);
                        moveMaxY = rectParent.bottom - rectParent.top - ViewReset.dp2px(20);
                        moveY = rectTop.bottom - rectParent.top - ViewReset.dp2px(20);
                    } else moveY += event.getY();
                    // Clamped to the range 0 to moveMaxY before it becomes the refresh area's
                    // height.
                    if (moveY <= 0) moveY = 0;
                    else if (moveY >= moveMaxY) moveY = moveMaxY;
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bind.layoutRefresh.getLayoutParams();
                    lp.height = moveY;
                    bind.layoutRefresh.setLayoutParams(lp);
                }
                // Returning true consumes the gesture, so the handle keeps receiving the move
                // events.
                return true;
            }
        });
        bind.layoutAll.setOnClickListener(mTabClickListener);
        bind.layoutOnline.setOnClickListener(mTabClickListener);
        bind.layoutSleep.setOnClickListener(mTabClickListener);
        bind.layoutOffline.setOnClickListener(mTabClickListener);
        bind.layoutInvalid.setOnClickListener(mTabClickListener);

        // Each list's total goes into its tab label; for example, 42 shows as (42).
        allFragment.setSimpleListener(new SimpleListener() {
            @Override
            public void result(long size) {
                bind.tvAll.setText("(" + size + ")");
            }
        });
        onlineFragment.setSimpleListener(new SimpleListener() {
            @Override
            public void result(long size) {
                bind.tvOnline.setText("(" + size + ")");
            }
        });
        sleepFragment.setSimpleListener(new SimpleListener() {
            @Override
            public void result(long size) {
                bind.tvSleep.setText("(" + size + ")");
            }
        });
        offlineFragment.setSimpleListener(new SimpleListener() {
            @Override
            public void result(long size) {
                bind.tvOffline.setText("(" + size + ")");
            }
        });
        invalidFragment.setSimpleListener(new SimpleListener() {
            @Override
            public void result(long size) {
                bind.tvInvalid.setText("(" + size + ")");
            }
        });
        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long msgType, int index, Object o) {
                if (msgType == HandleEnum.SELECT.getType()) {
                    GroupBean group = (GroupBean) o;
                    // The ids are set on all five lists before the broadcast, so every list that
                    // reloads on the event already uses the new group. Uninitialized lists pick
                    // the id up on their first load.
                    allFragment.setGroupId(group.id);
                    onlineFragment.setGroupId(group.id);
                    sleepFragment.setGroupId(group.id);
                    offlineFragment.setGroupId(group.id);
                    invalidFragment.setGroupId(group.id);
                    EventBus.getDefault().post(new EventBean(EventBean.Page_List_Update));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * moveY is the group area's current height in pixels. moveMaxY stays -1 until the first drag
     * measures the parent and is never reset afterwards.
     */
    private int moveY, moveMaxY = -1;
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does nothing.
            if (v != tabLast) {
                tabLast.setSelected(false);
                tabLast = (LinearLayout) v;
                tabLast.setSelected(true);
                if (v == bind.layoutAll) bind.vpContent.setCurrentItem(0);
                else if (v == bind.layoutOnline) bind.vpContent.setCurrentItem(1);
                else if (v == bind.layoutSleep) bind.vpContent.setCurrentItem(2);
                else if (v == bind.layoutOffline) bind.vpContent.setCurrentItem(3);
                else if (v == bind.layoutInvalid) bind.vpContent.setCurrentItem(4);

                // getCurrentItem now returns the page just set, so the newly shown list
                // initializes and loads if it is still empty.
                listFragments.get(bind.vpContent.getCurrentItem()).loadData(true);
            }
        }
    };

    private void getGroup() {
        // The tree request sends no form parameters.
        final Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/member/getOrganTree", null);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure arrives one second later as a Flag_Groups message with no body
                // and goes through the same branch as a response.
                handler.sendEmptyMessageDelayed(Flag_Groups, 1000);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Groups;
                ResponseBody body = response.body();
                // Only the body text is passed to the handler; with no body, obj stays null.
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Late responses after destruction are dropped before they touch bind.
            if (hasDestroy()) return;
            if (msg.what == Flag_Groups) {
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);
                    // The response is a single root group, wrapped in a one-element list so the
                    // adapter shows the tree from that root.
                    GroupBean group = JSON.parseObject(msg.obj.toString(), GroupBean.class);
                    List<GroupBean> groups = new ArrayList<>();
                    groups.add(group);
                    adapter.cleanAndAdd(groups);
                } else {
                    // On failure, the message object is shown as a toast and the header stops in
                    // its failed state.
                    getToast().showTrans(msg.obj);
                    bind.layoutRefresh.stopRefresh(false);
                }
            }
        }
    };
}
