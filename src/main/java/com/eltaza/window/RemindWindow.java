/*
 * Centered popup for important messages that dims the host activity while it is visible. show and
 * showLottery first set focus and outside-touch through setMask. showWindow then lowers the
 * activity window's alpha to 0.75 with FLAG_DIM_BEHIND and shows the popup 50dp above center,
 * after which tvContent is filled. dismiss undoes the dimming, resets the text gravity and unmasks
 * the popup. tvSure either dismisses or, when a SimpleListener is set, only reports
 * HandleEnum.SURE and leaves closing to that listener.
 */
package com.eltaza.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowRemindBinding;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.BaseWindow;

/**
 * 重要提醒的全局弹窗
 */
public class RemindWindow extends BaseWindow implements View.OnClickListener {
    private LayoutWindowRemindBinding bind;
    private SimpleListener mSimpleListener;

    public RemindWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        // Width is fixed at 300dp while height follows the content.
        setWidth(ViewReset.dp2px(300));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击弹窗以外 消失
        setFocusable(true);
        setOutsideTouchable(true);
        //透明背景
        setBackgroundDrawable(new ColorDrawable());
        //设置动画效果
        setAnimationStyle(R.style.Anim_WindowCenter);
    }

    @Override
    protected void initWidget() {
        // bind is created here and the tvSure listener attached, so every other method that reads
        // bind needs initWidget to have run.
        bind = LayoutWindowRemindBinding.bind(getViewByLayout(R.layout.layout_window_remind));
        setContentView(bind.getRoot());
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
        // This reset keeps a START gravity chosen by show or showLottery from carrying into the
        // next message.
        bind.tvContent.setGravity(Gravity.CENTER);
        // context is cast to BaseActivity, so the popup must be built with a BaseActivity. The
        // alpha and flag restored here are the ones showWindow changed.
        Window window = ((BaseActivity) context).getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        // Unmasking after each dismiss makes the next showing cancellable unless show passes mask
        // true again.
        setMask(false);
    }

    @Override
    public void onClick(View view) {
        if (view == bind.tvSure) {
            if (mSimpleListener == null) {
                dismiss();
            } else {
                mSimpleListener.result(HandleEnum.SURE.getType());
            }
        }
    }

    /**
     * 设置是否能获取焦点 是否能关闭弹窗
     */
    private void setMask(boolean mask) {
        // With mask true the popup is neither focusable nor outside-touchable, so back presses and
        // outside taps do not close it; only tvSure or a dismiss call does.
        setFocusable(!mask);
        setOutsideTouchable(!mask);
    }

    private void showWindow() {
        try {
            Window window = ((BaseActivity) context).getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 0.75f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(layoutParams);
            }
            // Any previously set dismiss listener is cleared before showing.
            setOnDismissListener(null);
            //居中显示，向上偏移50dp，所以y是负的
            showAtLocation(getActivityRootView(), Gravity.CENTER, 0, -ViewReset.dp2px(50));
        } catch (Exception e) {
            // A failure while showing, such as when the activity is not running, is only logged,
            // and the dimming already applied stays until dismiss.
            LogSwitch.e(TAG, activity.getClass().getName() + "未运行时显示Window");
        }
    }

    public void show(boolean mask, Object content) {
        // setMask runs before showWindow because PopupWindow applies its focusable and
        // outside-touchable settings when it is shown.
        setMask(mask);
        showWindow();
        String message;
        if (content == null) {
            message = "操作失败";
        } else {
            message = content.toString();
        }
        TextPaint textPaint = bind.tvContent.getPaint();
        // Matching the paint size to tvContent makes measureText return the single-line width of
        // the text in this view. For example, a one-line message measuring 320dp is left-aligned,
        // while a message containing a newline stays centered at any width.
        textPaint.setTextSize(bind.tvContent.getTextSize());
        int textWidth = (int) textPaint.measureText(message);
        bind.tvContent.setText(message);
        //宽度大于270dp 且无换行符 则 左对齐 否则居中显示
        if (textWidth > ViewReset.dp2px(270) && !message.contains("\n")) {
            bind.tvContent.setGravity(Gravity.START);
        } else {
            bind.tvContent.setGravity(Gravity.CENTER);
        }
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        mSimpleListener = simpleListener;
    }

    public void showLottery() {
        setMask(false);
        showWindow();
        bind.tvContent.setText("本功能仅限于体育彩票和福利彩票开奖结果查询，查询结果仅供参考以官方公布的结果为准。此应用程序不提供其他任何与彩票相关的服务！");
        bind.tvContent.setGravity(Gravity.START);
        // dismiss resets only tvContent's gravity, so this button label stays for later show
        // calls.
        bind.tvSure.setText("我知道了");
    }
}
