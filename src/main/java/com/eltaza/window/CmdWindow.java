/*
 * Shows a centered confirmation dialog that asks for the login password and reports confirm only
 * if the typed text equals the stored password. showWindow sets the message and shows the dialog.
 * The sure button reads the stored device and user records, picks one by the stored account type,
 * and checks the entry; the cancel button reports at once. A failed check shows a toast inside the
 * dialog and leaves it open. The listener must be set before a button is pressed.
 */
package com.eltaza.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowCmdBinding;
import com.eltaza.bean.MemberBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

/**
 * 校验登录密码后再确认的弹窗
 */

public class CmdWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowCmdBinding bind;
    private SimpleListener mSimpleListener;

    public CmdWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind = LayoutWindowCmdBinding.bind(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        //初始化布局
        setContentView(getViewByLayout(R.layout.layout_window_cmd));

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

    @Override
    public void onClick(View v) {
        if (v == bind.tvCancel) {
            mSimpleListener.result(HandleEnum.CANCEL.getType());
        } else if (v == bind.tvSure) {
            // Both records are read from mActivity.preferences under fixed keys.
            MemberBean memberDevice = mActivity.preferences.read("Local_Device", MemberBean.class);
            MemberBean memberUser = mActivity.preferences.read("Local_User", MemberBean.class);
            // Account type "0" selects the device record's password and any other value selects
            // the user record's; only the chosen record is dereferenced.
            String savedPassword = "0".equals(mActivity.preferences.read("Local_AccountType")) ? memberDevice.password : memberUser.password;
            // The checks run in order, empty entry first and then mismatch; each shows its own
            // toast and returns without calling the listener.
            if (bind.etPassword.getText().toString().length() == 0) {
                mActivity.getToast().showTransInDialog(bind.getRoot(), "请输入登录密码");
                return;
            }
            if (!savedPassword.equals(bind.etPassword.getText().toString())) {
                mActivity.getToast().showTransInDialog(bind.getRoot(), "输入的密码不正确");
                return;
            }
            // Reached only when the entry matches the stored password exactly, including case and
            // spacing.
            mSimpleListener.result(HandleEnum.SURE.getType());
        }
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.mSimpleListener = simpleListener;
    }

}
