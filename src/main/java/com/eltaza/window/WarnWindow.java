/*
 * Shows a centered 300dp confirmation dialog whose message and button labels come from one of
 * several show variants, then reports the pressed button to a SimpleListener as a HandleEnum type.
 * A button click never dismisses the dialog, so the listener decides whether to close it. All
 * variants write to the same views, so labels and visibility set by one call stay for later calls
 * on the same instance.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowWarnBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

/**
 * 确认提示弹窗
 */
public class WarnWindow extends BaseDialog implements View.OnClickListener {

    private LayoutWindowWarnBinding bind;

    /**
     * Must be set before any button is clicked, since onClick calls it directly.
     */
    private SimpleListener mSimpleListener;

    public void setSimpleListener(SimpleListener simpleListener) {
        this.mSimpleListener = simpleListener;
    }

    public WarnWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding built from the inflated view; initWidget must run before any show method touches
        // bind.
        bind = LayoutWindowWarnBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_warn));
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewReset.dp2px(300f);
            window.setAttributes(lp);
        }

        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    //---------------------【具体弹窗】---------------------

    //默认提示窗口
    public void showWindow(String warnContent) {
        // Keeps whatever button labels and visibility earlier calls on this instance left.
        bind.tvContent.setText(warnContent);
        show();
    }

    //只显示确定按钮的提示窗口
    public void showWindowOnlySure(String warnContent) {
        bind.tvContent.setText(warnContent);
        // Cancel stays hidden for any later variant shown by this instance.
        bind.tvCancel.setVisibility(View.GONE);
        bind.tvSure.setText("知道了");
        show();
    }

    //手机号验证提示窗口
    public void showPhoneWindow() {
        bind.tvContent.setText("需要验证您的手机号才能进行申请");
        bind.tvCancel.setText("再想想");
        bind.tvSure.setText("去验证");
        show();
    }

    //添加黑名单窗口
    public void showBlackListWindow(String userName) {
        // A null name becomes empty text, so the sentence still reads correctly and the colored
        // span is empty.
        String content = "确定要拉黑" + (userName == null ? "" : userName) + "吗?";
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Colors only the name, which starts at index 5, right after the five-character prefix
        // "确定要拉黑"; a 3-character name covers indices 5 to 7.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF833D")), 5, 5 + (userName == null ? 0 : userName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bind.tvContent.setText(ssb);
        show();
    }

    //---------------------【子View点击】---------------------

    @Override
    public void onClick(View v) {
        // Only reports the choice; dismissal is left to the listener.
        if (v == bind.tvCancel) {
            mSimpleListener.result(HandleEnum.CANCEL.getType());
        } else if (v == bind.tvSure) {
            mSimpleListener.result(HandleEnum.SURE.getType());
        }
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {

    }
}
