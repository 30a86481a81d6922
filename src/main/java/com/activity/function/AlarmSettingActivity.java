/*
 * Shows the alarm switch list and keeps it in step with AlarmSession. windowInitialized loads the
 * stored list into the adapter. Every single-item toggle or select-all tap writes the whole list
 * back through AlarmSession.saveConfigList. The ivAll selector reflects whether every item is
 * selected and is recomputed after each change. The adapter is built in initData and used by
 * bindListener and windowInitialized, so it must exist before either of them runs.
 */
package com.activity.function;

import android.os.Bundle;
import android.view.View;

import com.ralbeto.yugo.databinding.ActivityAlarmOpenBinding;
import com.eltaza.adapter.AlarmOpenAdapter;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;

import java.util.List;

/**
 * 报警设置
 */
public class AlarmSettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAlarmOpenBinding bind;

    private AlarmOpenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemTopBar(0, false);
        bind = ActivityAlarmOpenBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        // Removing the item animator lets the row refreshes from setData redraw in place, without
        // the default change animation.
        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new AlarmOpenAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.ivAll.setOnClickListener(this);

        adapter.setMultiListener((type, index, obj) -> {
            if (type == HandleEnum.SELECT.getType()) {
                List<AlarmConfigBean> list = adapter.getData();
                // allMatch returns true for an empty list, so ivAll shows as selected when there
                // are no items.
                bind.ivAll.setSelected(list.stream().allMatch(bean -> bean.isSelected));
                // The full list is saved rather than just the changed item, so the stored config
                // always matches what the adapter holds.
                AlarmSession.saveConfigList(list);
            }
        });
    }

    @Override
    protected void windowInitialized() {
        List<AlarmConfigBean> list = AlarmSession.getSwitchList();
        adapter.addData(list);
        bind.ivAll.setSelected(list.stream().allMatch(bean -> bean.isSelected));
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isPlayEnd) {
                    if (isPlayEnd) {
                        finishActivity();
                    }
                }
            });
        } else if (v == bind.ivAll) {
            // Select-all is a toggle. For example, with three items and one unselected, ivAll is
            // off, so a tap sets all three to true; a second tap clears all three.
            boolean isAll = !bind.ivAll.isSelected();
            bind.ivAll.setSelected(isAll);

            List<AlarmConfigBean> list = adapter.getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                AlarmConfigBean bean = list.get(i);
                bean.isSelected = isAll;
                // Each bean is changed in place and its row refreshed by index. The list is
                // persisted once, after the loop.
                adapter.setData(i, bean);
            }
            AlarmSession.saveConfigList(list);
        }
    }

}
