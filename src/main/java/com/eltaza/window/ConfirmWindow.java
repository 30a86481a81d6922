/*
 * Shows a centered, cancelable prompt 300dp wide with cancel and confirm buttons that report
 * HandleEnum codes to a SimpleListener. Each show method writes its own message, and some also
 * change button texts or visibility, before calling show. These view changes are never undone, so
 * a reused instance carries them into later calls: after showWindowOnlySure the cancel button
 * stays hidden, and showWindow keeps whatever button texts were set last.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowConfirmBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

/**
 * 通用提示弹窗
 */

public class ConfirmWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowConfirmBinding bind;
    private SimpleListener mSimpleListener;

    public ConfirmWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = LayoutWindowConfirmBinding.bind(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        //初始化布局
        setContentView(getViewByLayout(R.layout.layout_window_confirm));

        //设置属性
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = this.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            //大小设置
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewReset.dp2px(300f);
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

    public void showWindow(String content) {
        bind.tvContent.setText(content);
        show();
    }

    /**
     * Hides cancel so confirm is the only button that reports a result; back and an outside tap
     * still close the dialog without a report.
     */
    public void showWindowOnlySure(String content) {
        bind.tvContent.setText(content);
        bind.tvCancel.setVisibility(View.GONE);
        bind.tvSure.setText("知道了");
        show();
    }

    public void showPhoneState() {
        bind.tvContent.setText("获取手机状态信息失败\n" + "请检查是否使用了\"空白通行证\"");
        bind.tvCancel.setText("关闭");
        bind.tvSure.setText("去检查");
        show();
    }

    /**
     * Setting both button texts also restores labels changed by showWindowOnlySure or
     * showPhoneState, but not the cancel button's visibility.
     */
    public void showExit() {
        bind.tvContent.setText("确定要退出登录吗?");
        bind.tvCancel.setText("取消");
        bind.tvSure.setText("确定");
        show();
    }

    public void showOpenGPS() {
        bind.tvContent.setText("请打开手机GPS功能");
        bind.tvCancel.setText("取消");
        bind.tvSure.setText("去打开");
        show();
    }

    public void showBlackListWindow(String name) {
        // The prefix "确定要拉黑" is 5 characters, so the name starts at index 5; a null name becomes
        // empty text.
        SpannableStringBuilder style = new SpannableStringBuilder("确定要拉黑" + (name == null ? "" : name) + "吗?");
        // Colors only the name: for the name "abc" the text is 9 characters long and [5, 8) is
        // colored; for null the range is [5, 5), an empty span.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF833D")), 5, 5 + (name == null ? 0 : name.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bind.tvContent.setText(style);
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
