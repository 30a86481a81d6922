/*
 * Hosts the device list as the only page of a ViewPager and starts that list's first load once the
 * window is ready. The back button closes the screen at once.
 */
package com.activity.main;

import android.os.Bundle;
import android.view.View;

import com.quarevex.device.ListFragment;
import com.ralbeto.yugo.databinding.ActivityDeviceBinding;
import com.eltaza.adapter.FragmentAdapter;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceActivity extends BaseActivity implements View.OnClickListener {

    private ActivityDeviceBinding bind;
    private List<BaseFragment> listFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivityDeviceBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        listFragments = new ArrayList<>();
        listFragments.add(new ListFragment());

        bind.vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), listFragments));
        // The offscreen limit equals the page count, here 1, so the ViewPager keeps every fragment
        // alive instead of recreating it.
        bind.vpContent.setOffscreenPageLimit(listFragments.size());
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // Index 0 is the ListFragment added in initData, so initData must have run before this
        // call.
        listFragments.get(0).loadData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Back finishes immediately, without the shake animation that the other screens play.
        if (v == bind.ivBack) finishActivity();
    }

}
