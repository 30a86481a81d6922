/*
 * Shows a centered, cancelable dialog 330dp wide whose cancel and confirm buttons report
 * HandleEnum codes to a SimpleListener. initWidget inflates the layout, which creates the binding
 * through the setContentView override, then sizes the window and wires both buttons. showWindow
 * only shows the dialog, so any text comes from the layout or from callers using the public bind
 * field. The listener must be set before a button is pressed.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.WindowAlarmHandleBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

/**
 * 报警处理弹窗
 */

public class AlarmHandlerWindow extends BaseDialog implements View.OnClickListener {
    /**
     * Public so callers can change the bound views before showWindow; it stays null until
     * setContentView runs.
     */
    public WindowAlarmHandleBinding bind;
    private SimpleListener mSimpleListener;

    public AlarmHandlerWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = WindowAlarmHandleBinding.bind(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        //初始化布局
        setContentView(getViewByLayout(R.layout.window_alarm_handle));

        //设置属性
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = this.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            //大小设置
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewReset.dp2px(330f);
            window.setAttributes(wl);
        }

        //设置监听事件
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }


    @Override
    protected void bindListener() {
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
        // Neither branch dismisses; closing is left to the listener.
        if (v == bind.tvCancel) {
            mSimpleListener.result(HandleEnum.CANCEL.getType());
        } else if (v == bind.tvSure) {
            mSimpleListener.result(HandleEnum.SURE.getType());
        }
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.mSimpleListener = simpleListener;
    }

}
