/*
 * Main-screen form tab whose four entry rows open the alarm, park, mileage and command activities.
 * Setup is lazy: loadData runs toInitialize only on the first call with a visible hint, and only
 * bindListener has work to do, wiring every row to onClick.
 */
package com.quarevex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.form.AlarmActivity;
import com.activity.form.CmdActivity;
import com.activity.form.MileageActivity;
import com.activity.form.ParkActivity;
import com.ralbeto.yugo.databinding.FragmentMainFormBinding;
import com.eltaza.widget.BaseFragment;

/**
 * 主界面-表单页面
 */
public class FormFragment extends BaseFragment implements View.OnClickListener {

    private FragmentMainFormBinding bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentMainFormBinding.inflate(inflater);

        // Left off so setup waits for loadData instead of running at creation.
        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding once the fragment is destroyed.
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean isVisibleToUserHint) {
        super.loadData(isVisibleToUserHint);
        if (isVisibleToUserHint && !getInitializedStatus()) {
            toInitialize();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 绑定控件事件监听
     */
    @Override
    protected void bindListener() {
        bind.layoutAlarm.setOnClickListener(this);
        bind.layoutPark.setOnClickListener(this);
        bind.layoutMileage.setOnClickListener(this);
        bind.layoutCmd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the binding's views, and each opens its activity
        // with no extras.
        if (v == bind.layoutAlarm) {
            startActivity(new Intent(getParentActivity(), AlarmActivity.class));
        } else if (v == bind.layoutPark) {
            startActivity(new Intent(getParentActivity(), ParkActivity.class));
        } else if (v == bind.layoutMileage) {
            startActivity(new Intent(getParentActivity(), MileageActivity.class));
        } else if (v == bind.layoutCmd) {
            startActivity(new Intent(getParentActivity(), CmdActivity.class));
        }
    }
}
