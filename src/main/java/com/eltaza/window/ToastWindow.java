/*
 * Shows short messages in a popup near the bottom of the activity and removes them through a
 * delayed Flag_Dismiss message on handler. Each show method fills tvMessage and the optional
 * ivType icon, calls setTrans and shows the popup. All except showAlways then schedule a dismiss
 * after 1250 or 2500 ms. Every show path first removes any pending dismiss so an older timer
 * cannot close a newer message. dismiss removes it again and resets the touch flags and the icon.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowToastBinding;
import com.eltaza.enums.RemindEnum;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseWindow;

/**
 * 提示弹窗
 */
public class ToastWindow extends BaseWindow {
    private LayoutWindowToastBinding bind;
    /**
     * Bottom offsets in dp: 225 for messages over the activity and 75 for messages shown inside a
     * dialog.
     */
    private int marginBottomDefault = 225;
    private int marginBottomSmall = 75;
    private final int Flag_Dismiss = 0;
    /**
     * Handler() binds to the looper of the thread that constructs the window, so delayed dismisses
     * run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Flag_Dismiss) {
                dismiss();
            }
        }
    };

    public ToastWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        //宽和高都要适应
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //点击弹窗以外 消失
        setFocusable(true);
        setOutsideTouchable(true);
        //透明背景
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void initWidget() {
        bind = LayoutWindowToastBinding.bind(getViewByLayout(R.layout.layout_window_toast));
        setContentView(bind.getRoot());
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
        // Restores focus and outside-touch, makes the popup non-touchable and hides ivType so the
        // next message starts without an icon.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(false);
        bind.ivType.setVisibility(View.GONE);
        if (handler.hasMessages(Flag_Dismiss)) {
            handler.removeMessages(Flag_Dismiss);
        }
    }

    /**
     * @param marginBottom 底部边界dp
     */
    private void showWindow(int marginBottom) {
        // Clearing the listener and any pending Flag_Dismiss before showing keeps an earlier timer
        // from closing this message.
        setOnDismissListener(null);
        handler.removeMessages(Flag_Dismiss);
        try {
            // The bottom margin in dp is converted to pixels, and the popup is centered
            // horizontally.
            showAtLocation(getActivityRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ViewReset.dp2px(marginBottom));
        } catch (Exception e) {
            LogSwitch.e(TAG, activity.getClass().getName() + "未运行时显示Window");
        }
    }

    /**
     * Dialog窗体中 Toast提醒
     */
    public void showTransInDialog(View parent, Object message) {
        // Repeats showWindow's steps by hand because this path anchors to the given parent view
        // and uses the smaller 75dp margin.
        setOnDismissListener(null);
        handler.removeMessages(Flag_Dismiss);
        bind.ivType.setVisibility(View.GONE);
        bind.tvMessage.setText(message == null ? "" : message.toString());
        setTrans(true);
        try {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    ViewReset.dp2px(marginBottomSmall));
        } catch (Exception e) {
            LogSwitch.e(TAG, activity.getClass().getName() + "未运行时显示Window");
        }
        // The timer is posted even when showing failed; dismiss removes it again.
        handler.sendEmptyMessageDelayed(Flag_Dismiss, 1250);
    }

    /**
     * 透明提示  时长 1.25s
     */
    public void showTrans(Object message) {
        showTrans(message, 1250);
    }

    /**
     * 透明提示  自定义时长
     */
    public void showTrans(Object message, long showTime) {
        bind.ivType.setVisibility(View.GONE);
        bind.tvMessage.setText(message == null ? "" : message.toString());
        setTrans(true);
        showWindow(marginBottomDefault);
        handler.sendEmptyMessageDelayed(Flag_Dismiss, showTime);
    }

    /**
     * 带阴影提示
     */
    public void showFocus(Object message) {
        // Plain reminder with no icon, not transparent, dismissed after 1250 ms.
        setTrans(false);
        showFocus(RemindEnum.REMIND, false, message);
    }

    /**
     * 带阴影提示
     */
    public void showFocus(RemindEnum remindEnum, Object message) {
        showFocus(remindEnum, false, message);
    }


    /**
     * 带阴影提示
     */
    public void showFocus(RemindEnum remindEnum, boolean trans, Object message) {
        showAlways(remindEnum, trans, message);
        // trans true keeps the message for 2500 ms; false keeps it for 1250 ms.
        if (trans) {
            handler.sendEmptyMessageDelayed(Flag_Dismiss, 2500);
        } else {
            handler.sendEmptyMessageDelayed(Flag_Dismiss, 1250);
        }
    }

    /**
     * 总显示
     */
    public void showAlways(RemindEnum remindEnum, boolean trans, Object message) {
        //根据类型显示不同图标
        if (remindEnum == RemindEnum.REMIND) {
            // REMIND shows text only, while SUCCESS, FAIL and WARN each set their own icon. Any
            // other enum value would show ivType with whatever image it last held.
            bind.ivType.setVisibility(View.GONE);
        } else {
            if (remindEnum == RemindEnum.SUCCESS) {
                bind.ivType.setImageResource(R.drawable.ic_window_success);
            } else if (remindEnum == RemindEnum.FAIL) {
                bind.ivType.setImageResource(R.drawable.ic_window_fail);
            } else if (remindEnum == RemindEnum.WARN) {
                bind.ivType.setImageResource(R.drawable.ic_window_warn);
            }
            bind.ivType.setVisibility(View.VISIBLE);
        }
        setTrans(trans);
        showWindow(marginBottomDefault);
        // A null message shows the default failure text here, while the showTrans paths show an
        // empty string. showAlways posts no timer, so the popup stays until something dismisses
        // it.
        bind.tvMessage.setText(message == null ? "操作失败" : message.toString());
    }
}
