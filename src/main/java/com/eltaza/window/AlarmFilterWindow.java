/*
 * Shows a full-width bottom sheet that lists alarm types from a caller-supplied list, lets the
 * user select or clear all of them, and saves the choice. The list passed to the constructor is
 * kept by reference, so the toggle changes the caller's beans in place, and llContent is redrawn
 * from them. Save requires at least one selected bean, persists the list through AlarmSession and
 * then reports a confirm code to the SimpleListener.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowAlarmFilterBinding;
import com.eltaza.bean.AlarmConfigBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.widget.BaseDialog;

import java.util.List;

/**
 * 报警过滤弹窗
 */

public class AlarmFilterWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowAlarmFilterBinding bind;
    private SimpleListener mSimpleListener;
    private final List<AlarmConfigBean> listAlarms;

    public AlarmFilterWindow(Context context, List<AlarmConfigBean> listAlarm) {
        super(context);
        listAlarms = listAlarm;

        // bind is assigned only in setContentView, so this line needs super(context) to have
        // already inflated the layout.
        bind.llContent.setData(listAlarms);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = LayoutWindowAlarmFilterBinding.bind(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        //初始化布局
        setContentView(getViewByLayout(R.layout.layout_window_alarm_filter));

        //设置属性
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = this.getWindow();
        if (null != window) {
            //设置Gravity
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimations);
            //大小设置
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }


    @Override
    protected void bindListener() {
        bind.tvReset.setOnClickListener(this);
        bind.tvSave.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showWindow() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == bind.tvReset) {
            // Label trace: "全选" becomes "反选" and every bean is cleared; "反选" becomes "全选" and
            // every bean is selected; any other label stays as it is and every bean is cleared,
            // since select starts false.
            boolean select = false;
            if ("全选".equals(bind.tvReset.getText().toString())) {
                bind.tvReset.setText("反选");
            } else if ("反选".equals(bind.tvReset.getText().toString())) {
                bind.tvReset.setText("全选");
                select = true;
            }
            for (int i = 0; i < listAlarms.size(); i++) {
                AlarmConfigBean bean = listAlarms.get(i);
                bean.isSelected = select;
                // Writes back the same object, so the list's size and order do not change.
                listAlarms.set(i, bean);
            }
            bind.llContent.setData(listAlarms);
        } else if (v == bind.tvSave) {
            // Example: with three beans and none selected, sum is 0, so a toast shows inside the
            // dialog and nothing is saved or reported.
            int sum = 0;
            for (AlarmConfigBean bean : listAlarms) {
                if (bean.isSelected) sum += 1;
            }
            if (sum == 0) {
                mActivity.getToast().showTransInDialog(bind.getRoot(), "请至少选择1种报警类型");
                return;
            }
            // If no listener is set, Save neither persists nor reports.
            if (mSimpleListener != null) {
                AlarmSession.saveFormList(listAlarms);
                mSimpleListener.result(HandleEnum.SURE.getType());
            }
        }
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.mSimpleListener = simpleListener;
    }

}
