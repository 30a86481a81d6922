/*
 * Changes the signed-in account's password. Three input fields share one TextWatcher that enables
 * the confirm button only when all of them have text. On tap, the old password is compared with
 * the one saved locally for the current account type, and the new password with its confirmation.
 * The old and new values are then posted to updateUserPassword. The OkHttp callback forwards the
 * response as a Flag_Data message; on success the handler writes the new password into the same
 * stored member record and finishes after the toast, otherwise it re-enables the button.
 */
package com.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.databinding.ActivitySettingPasswordBinding;
import com.eltaza.bean.MemberBean;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PasswordActivity extends BaseActivity implements View.OnClickListener{

    private ActivitySettingPasswordBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置透明顶部状态栏
        setSystemTopBar(Color.TRANSPARENT, false);

        //绑定并设置Activity主页面
        bind = ActivitySettingPasswordBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        // The button starts disabled because all fields are empty; the text watcher enables it
        // later.
        bind.tvSure.setEnabled(false);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void bindListener() {
        //用户执行返回
        bind.ivBack.setOnClickListener(this);

        //用户执行保存
        bind.tvSure.setOnClickListener(this);

        //监听文本输入框
        bind.etPasswordOld.addTextChangedListener(myTextWatcher);
        // The same watcher is attached to all three fields, so any edit re-checks all of them.
        bind.etPasswordNew.addTextChangedListener(myTextWatcher);
        bind.etPasswordConfirm.addTextChangedListener(myTextWatcher);
    }

    @Override
    protected void windowInitialized() {

    }

    @Override
    public void onClick(View v) {
        if(v == bind.ivBack) {
            //返回页面
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean status) {
                    if(status) {
                        finishActivity();
                    }
                }
            });
        }else if(v == bind.tvSure) {
            //用户执行保存
            MemberBean device = preferences.read("Local_Device", MemberBean.class);
            MemberBean user = preferences.read("Local_User", MemberBean.class);
            String lastAccountType = preferences.read("Local_AccountType");
            String checkPassword;
            // Both records are read but only one is used: account type "0" selects Local_Device,
            // and any other value, including a missing one, selects Local_User.
            if("0".equals(lastAccountType)){
                checkPassword = device.password;
            } else {
                checkPassword = user.password;
            }

            // The checks run in order: old password first, then new against confirmation. The
            // first failure shows its toast and returns with the button still enabled.
            String oldInput = bind.etPasswordOld.getText().toString();
            String newInput = bind.etPasswordNew.getText().toString();
            String confirmInput = bind.etPasswordConfirm.getText().toString();

            //检查原密码是否有误
            if(!oldInput.equals(checkPassword)) {
                getToast().showTrans("旧密码不正确");
                return;
            }

            //检查新密码是否匹配
            if(!newInput.equals(confirmInput)){
                getToast().showTrans("两次输入的新密码不一致");
                return;
            }

            //加载接口请求
            hideKeyboard(bind.etPasswordConfirm);
            // Disabling the button before the request stops repeated taps from sending it twice;
            // the handler re-enables it on failure.
            bind.tvSure.setEnabled(false);
            getLoading().show();
            editPassword(oldInput, newInput);
        }
    }
    //请求密码修改使用的Flag
    private final int Flag_Data = 100;

    /**
     * 通知服务器修改用户密码
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    private void editPassword(String oldPassword, String newPassword) {
        //组装参数
        JSONObject param = new JSONObject();
        // Only the two passwords go into the parameters.
        param.put("oldPassword", oldPassword);
        param.put("newPassword", newPassword);

        //构建请求
        Request.Builder builder = MakeBuilder.make().postBody("http://api.tracker.example:9000/api/member/updateUserPassword", param);

        //发起请求
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure posts an empty Flag_Data message one second later, so the
                // handler takes its result path with no response text.
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback runs on an OkHttp background thread, so the body text travels to
                // the handler in msg.obj.
                Message msg = new Message();
                msg.what = Flag_Data;
                ResponseBody body = response.body();
                if(body != null){
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 处理请求结果的Handler
     */
    private final HandlerController handler = new HandlerController(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results that arrive after the screen is destroyed are dropped.
            if(hasDestroy()){
                return;
            }

            if(msg.what == Flag_Data){
                // Success is judged from arg1, which the callbacks never set, so it depends on
                // what super.handleMessage leaves there.
                if(msg.arg1 == Arg1Success){
                    //登录时保存的账号换用新密码
                    String key = "0".equals(preferences.read("Local_AccountType")) ? "Local_Device" : "Local_User";
                    MemberBean member = preferences.read(key, MemberBean.class);
                    member.password = bind.etPasswordNew.getText().toString();
                    preferences.save(key, member);
                    //处理密码修改接口返回结果
                    getToast().showTrans("修改成功");
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //关闭返回
                            finishActivity();
                        }
                    });

                }else {
                    //未修改成功
                    getToast().showTrans("修改失败");
                    // Re-enabling the button allows another attempt; the fields keep their text.
                    bind.tvSure.setEnabled(true);
                }
            }
        }
    };

    //文本框文字改变的回调
    private final TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in any field and enables the confirm button only when all
            // three have text; for example, old and new filled but confirm empty keeps it
            // disabled.
            String oldInput = bind.etPasswordOld.getText().toString();
            String newInput = bind.etPasswordNew.getText().toString();
            String confirmInput = bind.etPasswordConfirm.getText().toString();

            //任何一个为空，都不允许提交
            bind.tvSure.setEnabled(oldInput.length() > 0 && newInput.length() > 0 && confirmInput.length() > 0);
        }
    };

}
