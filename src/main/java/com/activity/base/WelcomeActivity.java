/*
 * Runs the launch screen: it sets up the map and location libraries, shows the app name with its
 * version, and asks the server for the latest app version before moving on. The server reply goes
 * from the OkHttp callback to the handler as a Flag_SystemUpdate message. A newer version opens
 * the update dialog, and the next screen is scheduled only after that dialog closes; otherwise it
 * is scheduled at once. The Flag_Timer message then picks login or main by the stored token and
 * closes this screen.
 */
package com.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.activity.main.MainActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityWelcomeBinding;
import com.eltaza.bean.ResultBean;
import com.eltaza.bean.VersionBean;
import com.eltaza.data.Keys;
import com.eltaza.net.HttpClient;
import com.eltaza.util.HandlerController;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.UpdateDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Delay in milliseconds before leaving the screen, set in initData. It is counted from the
     * update check's reply, so a failed request waits 1000 ms plus this value, for example 2500 ms
     * in release builds.
     */
    private int skipTimer;
    private ActivityWelcomeBinding bind;
    private final int Flag_Timer = 200;
    private final int Flag_SystemUpdate = 201;

    /**
     * Created on the first newer-version reply and kept, so its dismiss listener is attached only
     * once.
     */
    private UpdateDialog dialogUpdate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a granted install permission to the update dialog; nothing happens if no dialog
        // has been opened yet.
        if (resultCode == RESULT_OK) {
            // request code used for the install-permission screen
            if (requestCode == InstallCode) {
                if (dialogUpdate != null) {
                    dialogUpdate.setInstallPermission(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        // Release builds hold the screen for 1500 ms, other builds for 250 ms.
        if (Keys.isRelease) {
            skipTimer = 1500;
        } else {
            skipTimer = 250;
        }
        // A map initialization failure is only logged, so the launch flow still continues.
        try {
            MapsInitializer.initialize(mContext);
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }

        // Records that the privacy notice was shown and agreed to, and turns off info collection
        // in the AMap libraries.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        AMapUtilCoreApi.setCollectInfoEnable(false);
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void windowInitialized() {
        String value = getString(R.string.app_name) + AppUtils.getAppVersionName();
        bind.tvVersion.setText(value);

        // Starts the update check after the version text is set; leaving this screen waits on its
        // reply.
        getUpdateInfo();
    }

    @Override
    public void onClick(View v) {

    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive after the screen is destroyed, so a late reply or timer
            // never starts another screen.
            if (hasDestroy()) {
                return;
            }
            if (msg.what == Flag_Timer) {
                // An empty stored token leads to login and any other value to the main screen.
                // This screen is then finished, so it leaves the back stack.
                if (TextUtils.isEmpty(preferences.read("Local_Token"))) {
                    startActivity(new Intent(getParentActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getParentActivity(), MainActivity.class));
                }
                finishActivity();
            } else if (msg.what == Flag_SystemUpdate) {
                VersionBean bean = null;
                // A missing or empty body, a parse error, or a version not above the installed
                // version code leaves bean null, which schedules navigation below. For example,
                // server 12 against installed 12 goes straight on, while 13 opens the dialog.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    try {
                        ResultBean result = JSON.parseObject(msg.obj.toString(), ResultBean.class);
                        if (!TextUtils.isEmpty(result.data)) {
                            VersionBean version = JSON.parseObject(result.data, VersionBean.class);
                            if (version.version > AppUtils.getAppVersionCode()) {
                                if (dialogUpdate == null) {
                                    dialogUpdate = new UpdateDialog(getParentActivity());
                                    // Navigation resumes only when the dialog is dismissed,
                                    // however it closes.
                                    dialogUpdate.setOnDismissListener(dialog -> handler.sendEmptyMessageDelayed(Flag_Timer, skipTimer));
                                }
                                dialogUpdate.showWindow(version);
                                bean = version;
                            }
                        }
                    } catch (Exception e) {
                        LogSwitch.e(TAG, e);
                    }
                }
                if (bean == null) {
                    handler.sendEmptyMessageDelayed(Flag_Timer, skipTimer);
                }
            }
        }
    };

    private void getUpdateInfo() {
        JSONObject json = new JSONObject();
        json.put("type", "0");
        json.put("channel", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getAppInfo", json);
        Call call = HttpClient.getDefault().newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request still produces an empty Flag_SystemUpdate message a second
                // later, which falls through to normal navigation.
                handler.sendEmptyMessageDelayed(Flag_SystemUpdate, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the body is read here and only its text goes
                // to the handler for parsing and view work.
                Message msg = new Message();
                msg.what = Flag_SystemUpdate;
                ResponseBody body = response.body();
                if (body != null) {
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }
}
