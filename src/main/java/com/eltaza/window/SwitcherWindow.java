/*
 * Centered 300dp dialog with an open and a close option that act as a two-way radio group, plus
 * cancel and confirm buttons. Tapping layoutOpen or layoutClose sets opposite selected states, so
 * at most one is selected. tvSure turns that selection into status 1 or 0 for the
 * StandardListener, or shows an in-dialog toast when neither is selected. Neither button dismisses
 * the dialog; that is left to the listener.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowRadioBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.StandardListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

public class SwitcherWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowRadioBinding bind;
    private StandardListener mStandardListener;

    public SwitcherWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // bind is assigned here during initWidget, so methods that read it, including
        // bindListener, need initWidget to have run first.
        bind = LayoutWindowRadioBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_radio));
        //点击Dialog以外区域 弹窗消失
        setCanceledOnTouchOutside(true);
        //点击返回按钮时 弹窗消失
        setCancelable(true);
        //设置弹窗属性
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewReset.dp2px(300);
            window.setAttributes(layoutParams);
        }
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        bind.layoutOpen.setOnClickListener(this);
        bind.layoutClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only the text is reset, so the selection from a previous showing carries over.
     */
    public void showWindow(String content) {
        bind.tvContent.setText(content);
        show();
    }

    @Override
    public void onClick(View view) {
        if (view == bind.layoutOpen) {
            bind.layoutOpen.setSelected(true);
            bind.layoutClose.setSelected(false);
        } else if (view == bind.layoutClose) {
            bind.layoutOpen.setSelected(false);
            bind.layoutClose.setSelected(true);
        } else if (view == bind.tvCancel) {
            // Cancel reports -1 as its value, the same number used below to mean no selection.
            mStandardListener.result(HandleEnum.CANCEL.getType(), -1);
        } else if (view == bind.tvSure) {
            // For example, a selected layoutOpen gives 1 and a selected layoutClose gives 0. With
            // neither selected, status stays -1 and a toast is shown instead of calling the
            // listener.
            int status = -1;
            if (bind.layoutOpen.isSelected()) {
                status = 1;
            } else if (bind.layoutClose.isSelected()) {
                status = 0;
            }
            if (status == -1) {
                // The toast is anchored to the dialog's root view so it appears over the dialog.
                mActivity.getToast().showTransInDialog(bind.getRoot(), "请选择开或关");
            } else {
                mStandardListener.result(HandleEnum.SURE.getType(), status);
            }
        }
    }

    public void setStandardListener(StandardListener standardListener) {
        mStandardListener = standardListener;

    }
}
