/*
 * Small 120x90dp popup with a rotating logo and an optional message, shown as a loading indicator
 * over the activity's root view. Each public show variant sets the mask flags, the logo margin and
 * the message visibility, then goes through showWindow. A Handler message Flag_Dismiss closes it
 * after a timeout that depends on the variant: none, a caller-given number of seconds, 20 or 30
 * seconds. dismiss stops the rotation, resets the mask and cancels any pending timeout, so a later
 * show starts fresh.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowLoadingBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseWindow;

public class LoadingWindow extends BaseWindow {

    private LayoutWindowLoadingBinding bind;

    private final int Flag_Dismiss = 0;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the window; the only message it acts on is the timed dismiss.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Flag_Dismiss) {
                dismiss();
            }
        }
    };

    public LoadingWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        setWidth(ViewReset.dp2px(120));
        setHeight(ViewReset.dp2px(90));
        setFocusable(true);                             //设置可聚焦
        setOutsideTouchable(false);                     //设置外部不可点击
        setBackgroundDrawable(new ColorDrawable());     //设置背景颜色为空
        setAnimationStyle(R.style.Anim_WindowCenter);
    }

    @Override
    protected void initWidget() {
        bind = LayoutWindowLoadingBinding.bind(getViewByLayout(R.layout.layout_window_loading));
        setContentView(bind.getRoot());
        // The rotation is set again in showWindow, because dismiss clears it.
        bind.ivLogo.setAnimation(AnimManager.getRotateAnim());
        bind.ivLogo.setImageResource(R.drawable.ic_remind_loading);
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
        bind.ivLogo.clearAnimation();
        // setMask(false) turns focusable and outside-touchable back on for the next show.
        setMask(false);
        if (handler.hasMessages(Flag_Dismiss)) {
            handler.removeMessages(Flag_Dismiss);
        }
    }

    /**
     * 设置是否遮罩
     *
     * @param mask 是否遮罩
     */
    private void setMask(boolean mask) {
        setFocusable(!mask);         		//设置是否可聚焦
        setOutsideTouchable(!mask);         //设置外部是否可点击
    }

    /**
     * 启动Loading
     */
    private void showWindow() {
        // Before every show, drops any dismiss listener set earlier and any pending timeout.
        setOnDismissListener(null);
        handler.removeMessages(Flag_Dismiss);
        if (bind.ivLogo.getAnimation() == null) {
            bind.ivLogo.setAnimation(AnimManager.getRotateAnim());
        }
        try {
            // Centered 25dp above the middle of the activity root; if showing throws, the error is
            // logged and nothing is shown.
            showAtLocation(getActivityRootView(), Gravity.CENTER, 0, -ViewReset.dp2px(25));
        } catch (Exception e) {
            LogSwitch.e(TAG, activity.getClass().getName() + "未运行时显示Window");
        }
    }

    public void showWithDelay(int second, boolean mask) {
        setMask(mask);
        bind.tvMessage.setVisibility(View.GONE);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) bind.ivLogo.getLayoutParams();
        logoParams.topMargin = 0;
        bind.ivLogo.setLayoutParams(logoParams);
        showWindow();
        handler.removeMessages(Flag_Dismiss);
        if (second > 0) {
            // Cast to long before multiplying; second 3 schedules the dismiss after 3000 ms, and
            // zero or less leaves it open until dismissed.
            handler.sendEmptyMessageDelayed(Flag_Dismiss, second * (long) 1000);
        }
    }

    public void showKeep() {
        // Masked and with no timeout; the caller must dismiss it.
        setMask(true);
        bind.tvMessage.setVisibility(View.GONE);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) bind.ivLogo.getLayoutParams();
        logoParams.topMargin = 0;
        bind.ivLogo.setLayoutParams(logoParams);
        showWindow();
        handler.removeMessages(Flag_Dismiss);
    }

    public void show() {
        setMask(false);
        bind.tvMessage.setVisibility(View.GONE);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) bind.ivLogo.getLayoutParams();
        logoParams.topMargin = 0;
        bind.ivLogo.setLayoutParams(logoParams);
        showWindow();
        handler.removeMessages(Flag_Dismiss);
        // Closes itself after 20 seconds unless shown again or dismissed first.
        handler.sendEmptyMessageDelayed(Flag_Dismiss, 20 * 1000);
    }

    public void show(boolean mask) {
        show(mask, null);
    }

    public void showUpload(Object tag) {
        if (tag != null) {
            bind.tvMessage.setText(tag.toString());
            bind.tvMessage.setVisibility(View.VISIBLE);
        } else {
            bind.tvMessage.setVisibility(View.GONE);
        }
        setFocusable(false);         		//设置不可聚焦
        setOutsideTouchable(false);         //设置外部不可点击
        // No timeout is scheduled, and showWindow has cancelled any pending one, so it stays until
        // dismissed.
        setTouchable(true);
        showWindow();
    }

    public void show(boolean mask, Object tag) {
        setMask(mask);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) bind.ivLogo.getLayoutParams();
        // Only this variant gives the logo a 12.5dp top margin; the others reset it to 0.
        logoParams.topMargin = ViewReset.dp2px(12.5f);
        bind.ivLogo.setLayoutParams(logoParams);
        showWindow();
        // The message is set after showing; a null tag hides it and clears its text.
        bind.tvMessage.setVisibility(tag == null ? View.GONE : View.VISIBLE);
        bind.tvMessage.setText(tag == null ? "" : tag.toString());
        handler.removeMessages(Flag_Dismiss);
        // 30-second timeout.
        handler.sendEmptyMessageDelayed(Flag_Dismiss, 30 * 1000);
    }

}
