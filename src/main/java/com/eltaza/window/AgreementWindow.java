/*
 * Shows a centered, cancelable agreement dialog. Its body text has two tappable links that open
 * WebActivity with a title and a page address, and its two buttons report a cancel or confirm code
 * to a SimpleListener. initWidget inflates the layout; that goes through the setContentView
 * override, which creates the view binding, and then initWidget sizes the window and wires the
 * buttons. showWindow builds the styled text and shows the dialog. The listener must be set before
 * either button is pressed, and the buttons only report the choice.
 */
package com.eltaza.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.activity.base.WebActivity;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowAgreementBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

public class AgreementWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowAgreementBinding bind;
    private SimpleListener mSimpleListener;
    /**
     * Opens the user agreement page in WebActivity, passing the app name plus a fixed suffix as
     * "Intent_Title" and the page address as "Intent_Data".
     */
    private final ClickableSpan clickableSpanUser = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "用户协议");
            intent.putExtra("Intent_Data", "http://doc.app.example/userProtocol.html");
            mActivity.startActivity(intent);
        }
    };
    /**
     * Works like the user span but opens the privacy page and uses the privacy title suffix.
     */
    private final ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "隐私协议");
            intent.putExtra("Intent_Data", "http://doc.app.example/privacyPolicy.html");
            mActivity.startActivity(intent);
        }
    };

    /**
     * Repaints the link range in the link color and turns off the underline that ClickableSpan's
     * default drawing would otherwise add.
     */
    private final class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A68F2"));
            ds.setUnderlineText(false);
        }
    }

    public AgreementWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The binding is rebuilt on every content view change, so bind always matches the view on
        // screen; initWidget relies on this before it wires tvCancel and tvSure.
        bind = LayoutWindowAgreementBinding.bind(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        //初始化布局
        setContentView(getViewByLayout(R.layout.layout_window_agreement));

        //设置属性
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = this.getWindow();
        if (null != window) {
            //设置Gravity
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Anim_WindowCenter);
            //大小设置
            WindowManager.LayoutParams wl = window.getAttributes();
            // Converts 325dp to pixels; the height keeps the window's existing value.
            wl.width = ViewReset.dp2px(325f);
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
        String temp = "欢迎使用" + mActivity.getString(R.string.app_name) + "APP，根据《常见类型移动互联网应用程序必要个人信息范国规定》，本APP属于实用工具类，本APP不涉及个人信息的收集，详见";
        // The offsets below depend on this 14-character suffix: "《 用户协议》" (including its space) is
        // 7 characters and "《隐私协议》" is the last 6. With temp of length L, the user link covers [L,
        // L+7), "和" at L+7 stays plain, and the privacy link covers [L+8, L+14). If the suffix
        // text changes, both numbers must be recounted.
        SpannableStringBuilder style = new SpannableStringBuilder(temp + "《 用户协议》和《隐私协议》");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2A68F2")), temp.length(), temp.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanUser, temp.length(), temp.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new NoUnderlineSpan(), temp.length(), temp.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // style.length() is the full text length here, because nothing is appended after the first
        // spans.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2A68F2")), style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanPrivacy, style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new NoUnderlineSpan(), style.length() - 6, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bind.tvContent.setText(style);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        bind.tvContent.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可以点击
        bind.tvContent.setHighlightColor(Color.TRANSPARENT); //设置点击超链接后的颜色为透明
        show();
    }

    @Override
    public void onClick(View v) {
        // Only reports the choice; the dialog stays open unless the listener closes it.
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
