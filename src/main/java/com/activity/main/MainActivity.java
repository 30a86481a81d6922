/*
 * Hosts the app's bottom tabs over a ViewPager of fragments, with the tab set chosen by the
 * Local_AccountType preference. initData builds the fragment list, with HomeFragment first only
 * for type "1". windowInitialized selects the starting tab and loads page 0, and tab clicks switch
 * pages and the status bar style. It also routes permission and activity results to fragments or
 * the share SDK, turns a quick double back press into minimizing the task, and handles the
 * device-select event posted from InfoActivity.
 */
package com.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarevex.main.DeviceFragment;
import com.quarevex.main.FormFragment;
import com.quarevex.main.HomeFragment;
import com.quarevex.main.MineFragment;
import com.ralbeto.yugo.databinding.ActivityMainBinding;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.bean.EventBean;
import com.eltaza.util.ActivityManager;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.BaseFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    private ActivityMainBinding bind;

    /**
     * Time of the last back press that showed the hint; it stays 0 until the first press.
     */
    private long lastExit;
    /**
     * The currently selected tab layout, kept so its selected state can be cleared on the next
     * click.
     */
    private LinearLayout layoutLast;
    private DeviceFragment fragmentDevice;
    private MineFragment fragmentMine;
    private List<BaseFragment> listFragments;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10001 is forwarded, and only to the device fragment.
        if(requestCode==10001){
            fragmentDevice.onRequestPermissionsResult(permissions,grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 10086 marks install permission as granted on the mine
        // fragment. Every other result goes to UMShareAPI so share flows can complete.
        if(resultCode==RESULT_OK && requestCode==10086){
            if(fragmentMine!=null){
                fragmentMine.setHasInstallPermission(true);
            }
        }else{
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0,true);
        setEnableEventBus(true);
        bind=ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        listFragments=new ArrayList<>();

        // Type "0" hides the home tab and adds no HomeFragment, giving three pages. Type "1" puts
        // HomeFragment at index 0, giving four.
        String accountType= preferences.read("Local_AccountType");
        if("0".equals(accountType)){
            bind.layoutHome.setVisibility(View.GONE);
            bind.layoutParent.setFitsSystemWindows(true);
            setSystemTopBarTextColor(false);
        }else if("1".equals(accountType)){
            bind.layoutHome.setVisibility(View.VISIBLE);
            listFragments.add(new HomeFragment());
        }

        listFragments.add(fragmentDevice=new DeviceFragment());
        listFragments.add(new FormFragment());
        listFragments.add(fragmentMine=new MineFragment());

        bind.vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(),listFragments));
        // A limit equal to the page count keeps every fragment alive while switching tabs.
        bind.vpContent.setOffscreenPageLimit(listFragments.size());
    }

    @Override
    protected void bindListener() {
        bind.layoutHome.setOnClickListener(this);
        bind.layoutDevice.setOnClickListener(this);
        bind.layoutForm.setOnClickListener(this);
        bind.layoutMine.setOnClickListener(this);

        bind.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection asks that fragment to load its data again.
                listFragments.get(position).loadData(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void windowInitialized() {
        String accountType= preferences.read("Local_AccountType");
        if("0".equals(accountType)){
            layoutLast=bind.layoutDevice;
        }else if("1".equals(accountType)){
            layoutLast=bind.layoutHome;
        }
        layoutLast.setSelected(true);
        // Page 0 is loaded directly here because no page change has happened yet. It is the device
        // page for type "0" and home for type "1".
        listFragments.get(0).loadData(true);
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already selected does nothing.
        if(layoutLast==view){
            return;
        }
        if(layoutLast!=null){
            layoutLast.setSelected(false);
        }
        layoutLast=(LinearLayout)view;
        layoutLast.setSelected(true);

        AnimManager.setShakeAnimListener(view,null);
        if(view==bind.layoutHome){
            bind.vpContent.setCurrentItem(0);

            bind.layoutParent.setFitsSystemWindows(false);
            setSystemTopBar(0,true);
        }else if(view==bind.layoutDevice){
            // Indices count from the end so they hold whether or not the home page exists. For
            // example, device is index 1 with four pages and index 0 with three.
            bind.vpContent.setCurrentItem(listFragments.size()-3);

            bind.layoutParent.setFitsSystemWindows(true);
            setSystemTopBarTextColor(false);
        }else if(view==bind.layoutForm){
            bind.vpContent.setCurrentItem(listFragments.size()-2);

            bind.layoutParent.setFitsSystemWindows(true);
            setSystemTopBarTextColor(false);
        }else if(view==bind.layoutMine){
            bind.vpContent.setCurrentItem(listFragments.size()-1);

            bind.layoutParent.setFitsSystemWindows(false);
            setSystemTopBar(0,true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // A second press within 1000 ms of the first minimizes the task instead of finishing
            // it. Presses 800 ms apart minimize, while presses 1200 ms apart just reset the timer
            // and show the hint again. Back is always consumed here.
            if(lastExit!=0 && System.currentTimeMillis()-lastExit<=1000){
                getToast().dismiss();
                moveTaskToBack(true);
            }else{
                lastExit=System.currentTimeMillis();
                getToast().showTrans("再次操作可最小化",1500);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Runs on the main thread through the EventBus use enabled in onCreate. Closing every activity
     * above the first one, then clicking the device tab, runs onClick so the pager switches to the
     * device page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean){
        //前往车辆列表
        if(eventBean.cmd==EventBean.Page_Device_Select){
            ActivityManager.finishWithoutFirst();
            bind.layoutDevice.performClick();
        }
    }

}
