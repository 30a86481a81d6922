/*
 * Lets a user sign in with either a device code or an account, but only after the user and privacy
 * agreements have been accepted. When the window is ready, saved preferences restore the agreement
 * tick, the remember-password switch and the login type. setLoginType then fills the form from the
 * MemberBean stored for that type. Tapping login builds a JSON body and passes it to userLogin,
 * whose OkHttp callback forwards the reply to the handler as a Message; the handler completes and
 * stores the bean and its token, then opens MainActivity.
 */
package com.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.activity.main.MainActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityLoginBinding;
import com.eltaza.bean.MemberBean;
import com.eltaza.data.UmInitConfig;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewStatus;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.AgreementWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before setContentView; every widget access in this class goes through
     * it.
     */
    private ActivityLoginBinding bind;
    /**
     * Created on the first login tap made without the agreement ticked, then reused; a new
     * listener is attached each time it is shown.
     */
    private AgreementWindow windowAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        bind.tvOneKey.setVisibility(View.GONE);
    }

    @Override
    protected void bindListener() {
        bind.layoutTypeDevice.setOnClickListener(this);
        bind.layoutTypeCompany.setOnClickListener(this);
        bind.ivScan.setOnClickListener(this);
        bind.layoutRememberPassword.setOnClickListener(this);
        bind.tvLogin.setOnClickListener(this);
        bind.ivPrivacy.setOnClickListener(this);
        bind.tvUser.setOnClickListener(this);
        bind.tvPrivacy.setOnClickListener(this);
        // Both fields share one watcher, so any edit re-checks both fields and the login button
        // together.
        bind.etAccount.addTextChangedListener(mTextWatcher);
        bind.etPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void windowInitialized() {
        // Only whether a value is present matters here, not what it holds; the toggles below write
        // TAG when selected and null when cleared.
        bind.ivPrivacy.setSelected(!TextUtils.isEmpty(preferences.read("Local_Agreement_V4")));
        bind.layoutRememberPassword.setSelected(!TextUtils.isEmpty(preferences.read("Local_Password")));
        String type = preferences.read("Local_AccountType");
        // Device login is the default: a missing type or "0" selects it, and any other value, such
        // as the "1" written by setLoginType, selects account login.
        setLoginType(TextUtils.isEmpty(type) || type.equals("0"));
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text grows from 14sp to 18sp once the trimmed text is non-empty, so a field holding
            // only spaces keeps the smaller size.
            String account = bind.etAccount.getText().toString().trim();
            if (account.length() > 0) {
                bind.etAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                bind.etAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            String pass = bind.etPassword.getText().toString().trim();
            if (pass.length() > 0) {
                bind.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                bind.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // Enabled only when both trimmed values are non-empty; for example, account "abc" with
            // password "   " leaves login disabled.
            bind.tvLogin.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pass));
        }
    };

    @Override
    public void onClick(View v) {
        if (v == bind.layoutTypeDevice) {

            setLoginType(true);

        } else if (v == bind.layoutTypeCompany) {

            setLoginType(false);

        } else if (v == bind.ivScan) {
            // 扫码
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (hasDestroy()) return;

                }
            });

        } else if (v == bind.layoutRememberPassword) {

            bind.layoutRememberPassword.setSelected(!bind.layoutRememberPassword.isSelected());
            // Persisted at once, so windowInitialized restores the switch next time; this is
            // separate from the per-bean rememberPassword flag, which is set only on a successful
            // login.
            preferences.save("Local_Password", bind.layoutRememberPassword.isSelected() ? TAG : null);

        } else if (v == bind.tvLogin) {

            // A login request is sent only when the agreement tick is set; otherwise the agreement
            // window is shown first.
            if (bind.ivPrivacy.isSelected()) {
                JSONObject obj = new JSONObject();
                // The selection state set by setLoginType decides the key: the account text goes
                // under "imei" for device login and under "phone" for account login.
                if (bind.layoutTypeDevice.isSelected()) {
                    obj.put("imei", bind.etAccount.getText().toString().trim());
                } else {
                    obj.put("phone", bind.etAccount.getText().toString().trim());
                }
                obj.put("password", bind.etPassword.getText().toString().trim());

                getLoading().show(false);
                // Disabled while the request is in flight so a second tap cannot send another one;
                // the handler re-enables it when the reply is not a success.
                bind.tvLogin.setEnabled(false);
                userLogin(obj, bind.layoutTypeDevice.isSelected());

            } else {
                if (windowAgreement == null) {
                    windowAgreement = new AgreementWindow(getParentActivity());
                }
                windowAgreement.showWindow();
                windowAgreement.setSimpleListener(new SimpleListener() {
                    @Override
                    public void result(long type) {
                        windowAgreement.dismiss();
                        // Accepting records the agreement, then clicks login again; the tick check
                        // now passes, so the request goes out without a second tap.
                        if (type == HandleEnum.SURE.getType()) {
                            bind.ivPrivacy.setSelected(true);
                            preferences.save("Local_Agreement_V4", TAG);

                            bind.tvLogin.performClick();
                        }
                    }
                });
            }

        } else if (v == bind.ivPrivacy) {

            bind.ivPrivacy.setSelected(!bind.ivPrivacy.isSelected());
            // The same marker that the agreement window writes on acceptance, so a manual tick and
            // an accepted dialog are stored the same way.
            preferences.save("Local_Agreement_V4", bind.ivPrivacy.isSelected() ? TAG : null);

        } else if (v == bind.tvUser) {

            ViewStatus.viewDelayToEnable(v, 1000);
            Intent intent = new Intent(mActivity, WebActivity.class);
            // WebActivity reads Intent_Title and Intent_Data; the title is the app name followed
            // by the document label.
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "用户协议");
            intent.putExtra("Intent_Data", "http://doc.gps-service.example/userProtocol.html");
            startActivity(intent);

        } else if (v == bind.tvPrivacy) {

            ViewStatus.viewDelayToEnable(v, 1000);
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "隐私协议");
            intent.putExtra("Intent_Data", "http://doc.gps-service.example/privacyPolicy.html");
            startActivity(intent);

        }
    }

    /**
     * Switches the form between device and account login and saves the choice as "0" or "1". Each
     * type has its own saved bean, Local_Device or Local_User, so switching refills the account
     * field from that bean's phone. The password is filled only when rememberPassword was true;
     * when no bean exists, both fields are cleared.
     */
    private void setLoginType(boolean isDevice) {
        preferences.save("Local_AccountType", isDevice ? "0" : "1");

        if (isDevice) {
            bind.layoutTypeDevice.setSelected(true);
            bind.layoutTypeCompany.setSelected(false);
            bind.tvTypeDevice.getPaint().setFakeBoldText(true);
            bind.tvTypeCompany.getPaint().setFakeBoldText(false);
            // INVISIBLE keeps the scan icon's space in device mode, while GONE removes it from the
            // layout in account mode.
            bind.ivScan.setVisibility(View.INVISIBLE);
            bind.etAccount.setHint("请输入设备码");
            MemberBean memberBean = preferences.read("Local_Device", MemberBean.class);
            if (null != memberBean) {
                bind.etAccount.setText(memberBean.phone);
                if (memberBean.rememberPassword) {
                    bind.etPassword.setText(memberBean.password);
                    // Places the cursor after the restored password, using the length of its
                    // trimmed text.
                    bind.etPassword.setSelection(bind.etPassword.getText().toString().trim().length());
                } else {
                    bind.etPassword.requestFocus();
                }
            } else {
                bind.etAccount.setText("");
                bind.etPassword.setText("");
                bind.etAccount.requestFocus();
            }
        } else {
            bind.layoutTypeDevice.setSelected(false);
            bind.layoutTypeCompany.setSelected(true);
            bind.tvTypeDevice.getPaint().setFakeBoldText(false);
            bind.tvTypeCompany.getPaint().setFakeBoldText(true);
            bind.ivScan.setVisibility(View.GONE);
            bind.etAccount.setHint("请输入账号");
            MemberBean memberBean = preferences.read("Local_User", MemberBean.class);
            if (null != memberBean) {
                bind.etAccount.setText(memberBean.phone);
                if (memberBean.rememberPassword) {
                    bind.etPassword.setText(memberBean.password);
                    bind.etPassword.setSelection(bind.etPassword.getText().toString().trim().length());
                } else {
                    bind.etPassword.requestFocus();
                }
            } else {
                bind.etAccount.setText("");
                bind.etPassword.setText("");
                bind.etAccount.requestFocus();
            }
        }
    }

    /**
     * Message.what codes: userLogin tags each reply 0 or 1 by login type; the handler checks only
     * these two.
     */
    private final int Flag_Login_Device = 0;
    private final int Flag_Login_Member = 1;
    private final int Flag_User_Info = 2;
    /**
     * Runs login results on the handler's thread, away from the OkHttp callback thread, and drops
     * them once the activity is destroyed so no torn-down view is touched. Success is judged by
     * comparing arg1 with Arg1Success; otherwise obj's text is shown as a toast.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;

            if (msg.what == Flag_Login_Device) {
                getLoading().dismiss();
                if (msg.arg1 == Arg1Success) {
                    // The reply JSON fills the bean, then phone, password and the remember flag
                    // are copied from the form as it stands when the reply arrives, and isCompany
                    // records the type.
                    MemberBean memberBean = JSON.parseObject(msg.obj.toString(), MemberBean.class);
                    memberBean.phone = bind.etAccount.getText().toString().trim();
                    memberBean.password = bind.etPassword.getText().toString().trim();
                    memberBean.rememberPassword = bind.layoutRememberPassword.isSelected();
                    memberBean.isCompany = false;

                    // One token key serves both types, while each bean goes under its type's own
                    // key, which setLoginType reads back.
                    preferences.save("Local_Token", memberBean.token);
                    preferences.save("Local_Device", memberBean);
                    gotoMainAct();
                } else {
                    getToast().showTrans(msg.obj.toString());
                    bind.tvLogin.setEnabled(true);
                }
            } else if (msg.what == Flag_Login_Member) {
                getLoading().dismiss();
                if (msg.arg1 == Arg1Success) {
                    MemberBean memberBean = JSON.parseObject(msg.obj.toString(), MemberBean.class);
                    memberBean.phone = bind.etAccount.getText().toString().trim();
                    memberBean.password = bind.etPassword.getText().toString().trim();
                    memberBean.rememberPassword = bind.layoutRememberPassword.isSelected();
                    memberBean.isCompany = true;

                    preferences.save("Local_Token", memberBean.token);
                    preferences.save("Local_User", memberBean);
                    gotoMainAct();
                } else {
                    getToast().showTrans(msg.obj.toString());
                    bind.tvLogin.setEnabled(true);
                }
            }
        }
    };

    /**
     * Chooses the device or member endpoint and posts obj as a form, then enqueues the call.
     * Because the callbacks run off the main thread, results reach the views only through handler
     * messages.
     */
    private void userLogin(JSONObject obj, boolean isDevice) {
        Request.Builder builder;
        if (isDevice) {
            builder = MakeBuilder.make().postForm("http://api.gps-service.example:9000/api/member/deviceLogin",obj);
        } else {
            builder = MakeBuilder.make().postForm("http://api.gps-service.example:9000/api/member/login",obj);
        }
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isDevice) {
                    // A network failure is reported one second later as an empty message carrying
                    // the same what code.
                    handler.sendEmptyMessageDelayed(Flag_Login_Device, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(Flag_Login_Member, 1000);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                if (isDevice) {
                    message.what = Flag_Login_Device;
                } else {
                    message.what = Flag_Login_Member;
                }
                ResponseBody body = response.body();
                // A missing body leaves obj null; body.string() reads the whole reply here on the
                // callback thread.
                if (null != body) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    private void gotoMainAct() {
        // UmInitConfig is set up only after a successful login, just before MainActivity starts
        // and this screen finishes.
        new UmInitConfig().init(getApplication());

        startActivity(new Intent(getParentActivity(), MainActivity.class));
        finishActivity();
    }

}
