/*
 * Centered 330dp dialog with cancel and confirm buttons that reports which one was pressed to a
 * SimpleListener as a HandleEnum type. Clicks do not close the dialog here, so the listener
 * decides whether to dismiss. The dialog also closes on a back press or a touch outside it.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowShareBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

public class MonitorShareWindow extends BaseDialog implements View.OnClickListener {

    private LayoutWindowShareBinding bind;
    /**
     * Must be set before a button is pressed, because onClick calls it without a null check.
     */
    private SimpleListener mSimpleListener;

    public MonitorShareWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = LayoutWindowShareBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_share));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewReset.dp2px(330);
            window.setAttributes(lp);
        }
        // Listeners are attached here rather than in bindListener, right after the content view
        // creates bind.
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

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
    public void onClick(View view) {
        if (view == bind.tvCancel) {
            // Only the type is passed; SimpleListener carries no data.
            mSimpleListener.result(HandleEnum.CANCEL.getType());
        } else if (view == bind.tvSure) {
            mSimpleListener.result(HandleEnum.SURE.getType());
        }
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        mSimpleListener = simpleListener;
    }
}
