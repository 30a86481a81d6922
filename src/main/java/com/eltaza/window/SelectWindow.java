/*
 * Bottom-sheet dialog where the user picks one WheelBean from a wheel view and confirms it. mWheel
 * tracks the current pick: setData presets it to the first item, and each SELECT event from the
 * wheel replaces it with the wheel's selected item. tvSure hands mWheel to the registered
 * MultiListener without dismissing, while tvCancel only dismisses.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowSelectBinding;
import com.eltaza.bean.WheelBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.widget.BaseDialog;

import java.util.List;

/**
 * 选择
 */
public class SelectWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowSelectBinding bind;
    private MultiListener mMultiListener;
    private WheelBean mWheel;

    public SelectWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // bind exists only after initWidget calls this, so setData, showWindow and onClick need
        // initWidget to have run.
        bind = LayoutWindowSelectBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_select));
        //点击Dialog以外区域 弹窗消失
        setCanceledOnTouchOutside(true);
        //点击返回按钮时 弹窗消失
        setCancelable(true);
        //设置弹窗属性
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimations);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // The inner listener reads the selection back from the wheel and ignores the position and
        // obj it receives.
        bind.wvContent.setMultiListener(new MultiListener() {
            @Override
            public void item(long eventType, int position, Object obj) {
                if (eventType == HandleEnum.SELECT.getType()) {
                    mWheel = bind.wvContent.getSelectedItem();
                }
            }
        });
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

    public void setData(List<WheelBean> beans) {
        bind.wvContent.setData(beans);
        // With an empty list, mWheel keeps its previous value, which is null before any selection.
        if (beans.size() > 0) {
            mWheel = beans.get(0);
        }
    }

    public void showWindow() {
        show();
    }

    /**
     * The title set here persists, so a later showWindow() without a title reuses it.
     */
    public void showWindow(String title) {
        bind.tvTitle.setText(title);
        show();
    }

    @Override
    public void onClick(View view) {
        if (view == bind.tvCancel) {
            dismiss();
        } else if (view == bind.tvSure) {
            if (mMultiListener != null) {
                // Position is always 0 and the choice travels only as obj; closing the sheet is
                // left to the listener.
                mMultiListener.item(HandleEnum.SURE.getType(), 0, mWheel);
            }
        }
    }

    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }
}
