/*
 * Hosts the main vehicle tab: a ViewPager whose first page depends on the stored account type
 * (DetailFragment for "0", ListFragment for "1") and whose second page is always the map. Setup is
 * lazy: loadData with a visible hint calls toInitialize once, and the init methods then work on
 * the bind created in onCreateView. Tab taps, swipes back to page 0 and an EventBus event all move
 * the pager and tell the affected child page through loadData whether it is now visible.
 * Permission results are forwarded to the map page.
 */
package com.quarevex.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.activity.main.SearchActivity;
import com.quarevex.device.DetailFragment;
import com.quarevex.device.ListFragment;
import com.quarevex.device.MapFragment;
import com.ralbeto.yugo.databinding.FragmentMainDeviceBinding;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.bean.EventBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.util.ActivityManager;
import com.eltaza.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页-我的车辆页面
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message code the handler answers by exiting the whole application.
     */
    private final int Flag_DelayExit = 0;
    private FragmentMainDeviceBinding bind;
    private List<BaseFragment> listFragments;
    /**
     * Kept apart from listFragments so permission results and the page-change listener can reach
     * the map page directly; set in initData.
     */
    private MapFragment fragmentMap;

    /**
     * Forwards permission results to the map page, so it relies on initData having already created
     * fragmentMap.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        fragmentMap.onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentMainDeviceBinding.inflate(inflater);

        // Turned off so that setup goes through loadData below, on its first visible call.
        setAutoInitState(false);
        // Needed for onMessageEvent to receive EventBus events.
        setEnableEventBus(true);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding; the handler checks hasDestroy first so late messages never reach
        // it.
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean isVisibleToUserHint) {
        super.loadData(isVisibleToUserHint);
        // Runs the one-time setup the first time the tab is shown; later visible calls add nothing
        // here.
        if (isVisibleToUserHint && !getInitializedStatus()) {
            toInitialize();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        // The search bar is shown only for account type "1"; for "0" a divider replaces it, and
        // any other value leaves both views as inflated.
        String type = preferences.read("Local_AccountType");
        if ("0".equals(type)) {
            bind.layoutSearch.setVisibility(View.GONE);
            bind.vDivider.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
            bind.layoutSearch.setVisibility(View.VISIBLE);
            bind.vDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        listFragments = new ArrayList<>();

        // Page 0 follows the same account type as initWidget; the map is appended after it, so
        // with any type other than "0" or "1" the map is the only page, at index 0.
        String type = preferences.read("Local_AccountType");
        if ("0".equals(type)) {
            listFragments.add(new DetailFragment());
        } else if ("1".equals(type)) {
            listFragments.add(new ListFragment());
        }
        fragmentMap = new MapFragment();
        listFragments.add(fragmentMap);

        bind.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), listFragments));
        // Keeps every page alive off screen so switching tabs does not recreate the child
        // fragments.
        bind.vpContent.setOffscreenPageLimit(listFragments.size());

        // The first page is the one on screen after setup, so it is told right away that it is
        // visible.
        listFragments.get(0).loadData(true);
    }

    /**
     * 绑定控件事件监听
     */
    @Override
    protected void bindListener() {
        bind.tvDevice.setOnClickListener(this);
        bind.tvMap.setOnClickListener(this);
        bind.layoutSearch.setOnClickListener(this);
        bind.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Swiping back to page 0 tells the map page it is hidden; reaching the map by
                // swipe calls no loadData here.
                if (position == 0) {
                    fragmentMap.loadData(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == bind.tvDevice) {
            bind.vpContent.setCurrentItem(0);

            // Tab taps both move the pager and mark the target page visible, since onPageSelected
            // only reacts to page 0.
            listFragments.get(0).loadData(true);
        } else if (v == bind.tvMap) {
            bind.vpContent.setCurrentItem(1);

            listFragments.get(1).loadData(true);
        } else if (v == bind.layoutSearch) {
            Intent intent = new Intent(getParentActivity(), SearchActivity.class);
            // The SEARCH_DETAIL type is passed under "Intent_Data" for SearchActivity to read.
            intent.putExtra("Intent_Data", HandleEnum.SEARCH_DETAIL.getType());
            startActivity(intent);
        }
    }

    /**
     * 主线程接收EventBus消息回调接口
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.cmd == EventBean.Page_Device_Select) {
            // Goes through the map tab's click path so the pager moves and the map page is marked
            // visible.
            bind.tvMap.performClick();
        }
    }

    /**
     * 收到延迟退出消息时退出应用程序
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment is destroyed are ignored; otherwise
            // Flag_DelayExit exits the application through ActivityManager.
            if (hasDestroy()) {
                return;
            }

            if (msg.what == Flag_DelayExit) {
                ActivityManager.exitApplication();
            }
        }
    };
}
