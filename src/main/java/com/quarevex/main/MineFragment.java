/*
 * Shows the signed-in account's profile screen: it fills in the version name and account phone
 * from stored preferences, sends row taps to other activities, copies and then deletes the local
 * log file, runs a logout confirmation and checks a remote endpoint for a newer app version. Setup
 * waits until loadData reports the fragment visible, and the base class's initialization hooks
 * then fill and wire the views. The update check crosses threads: getUpdateInfo enqueues an OkHttp
 * call whose callbacks only post a message, and the handler then parses the reply, touches the
 * views and restores the update row.
 */
package com.quarevex.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.activity.base.LoginActivity;
import com.activity.mine.AboutActivity;
import com.activity.mine.RefreshActivity;
import com.activity.setting.AppShareActivity;
import com.activity.setting.PasswordActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.FragmentMainMineBinding;
import com.eltaza.bean.MemberBean;
import com.eltaza.bean.ResultBean;
import com.eltaza.bean.VersionBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.ActivityManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.LogsFile;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseFragment;
import com.eltaza.window.ConfirmWindow;
import com.eltaza.window.UpdateDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : 个人
 * </pre>
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateView and set to null in onDestroy, so code that can run after destruction
     * must check hasDestroy() before using it.
     */
    private FragmentMainMineBinding bind;

    private UpdateDialog dialogUpdate;
    private ConfirmWindow windowExit;
    /**
     * Message id shared by both network callbacks and the handler; a failure and a response arrive
     * under the same what value and differ only in whether obj holds text.
     */
    private final int Flag_SystemUpdate = 201;

    /**
     * Turns the update reply into either an update dialog or a toast; every path past the destroy
     * check re-enables the update row and dismisses the loading indicator shown by onClick.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the fragment is destroyed, when bind is already null, so
            // the handler stops here instead of touching views.
            if (hasDestroy()) return;
            if (msg.what == Flag_SystemUpdate) {
                bind.layoutUpdate.setEnabled(true);
                getLoading().dismiss();
                VersionBean bean = null;
                // The tip depends on what was received: a null or empty obj (the failure path)
                // keeps the network message, any text switches to the maintenance message, and
                // only a fully parsed reply reaches the up-to-date message.
                String tip = "网络不给力";
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    tip = "服务器维护中";
                    try {
                        ResultBean resultBean = JSON.parseObject(msg.obj.toString(), ResultBean.class);
                        VersionBean versionBean = JSON.parseObject(resultBean.data, VersionBean.class);
                        // Example: a reply with version 26 on an install whose version code is 25
                        // opens the dialog and sets bean, so no toast is shown. A reply with 25
                        // leaves bean null, and the up-to-date tip is toasted. The dialog is
                        // created once and then reused.
                        if (versionBean.version > AppUtils.getAppVersionCode()) {
                            if (dialogUpdate == null) {
                                dialogUpdate = new UpdateDialog(getParentActivity());
                            }
                            dialogUpdate.showWindow(versionBean);
                            bean = versionBean;
                        }
                        tip = "已是最新版本";
                    } catch (Exception e) {
                        LogSwitch.e(TAG, e);
                    }
                }
                if (bean == null) {
                    getToast().showTrans(tip);
                }
            }
        }
    };

    /**
     * Passes the install-permission result to the update dialog; a call made before any dialog
     * exists does nothing.
     */
    public void setHasInstallPermission(boolean hasPermission) {
        if (dialogUpdate != null) {
            dialogUpdate.setInstallPermission(hasPermission);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentMainMineBinding.inflate(inflater);
        // Turns off automatic initialization so toInitialize runs only from loadData once the
        // fragment is visible.
        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean onVisible) {
        super.loadData(onVisible);
        // The initialized flag stops later visibility changes from filling the views again.
        if (onVisible && !getInitializedStatus()) {
            toInitialize();
        }
    }

    @Override
    protected void initWidget() {
        // The log row and its divider start hidden; initData shows them only when the log file has
        // content.
        bind.layoutLogs.setVisibility(View.GONE);
        bind.vLogs.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String logs = new LogsFile(getParentActivity()).readLogs();
        if (!TextUtils.isEmpty(logs)) {
            bind.layoutLogs.setVisibility(View.VISIBLE);
            bind.vLogs.setVisibility(View.VISIBLE);
        }

        bind.tvVersion.setText(AppUtils.getAppVersionName());
        // Account type "0" selects the stored device record; any other value, including a missing
        // one, uses the stored user record.
        if ("0".equals(preferences.read("Local_AccountType"))) {
            MemberBean bean = preferences.read("Local_Device", MemberBean.class);
            bind.tvName.setText(bean.phone);
            bind.tvType.setText("设备账号");
        } else {
            MemberBean bean = preferences.read("Local_User", MemberBean.class);
            bind.tvName.setText(bean.phone);
            bind.tvType.setText("企业账号");
        }
    }

    @Override
    protected void bindListener() {
        bind.layoutRefresh.setOnClickListener(this);
        bind.layoutPassword.setOnClickListener(this);
        bind.layoutAppShare.setOnClickListener(this);
        bind.layoutAbout.setOnClickListener(this);
        bind.layoutLogs.setOnClickListener(this);
        bind.layoutUpdate.setOnClickListener(this);
        bind.tvExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.layoutRefresh) {
            startActivity(new Intent(getParentActivity(), RefreshActivity.class));
        } else if (v == bind.layoutPassword) {
            startActivity(new Intent(getParentActivity(), PasswordActivity.class));
        } else if (v == bind.layoutAppShare) {
            startActivity(new Intent(getParentActivity(), AppShareActivity.class));
        } else if (v == bind.layoutAbout) {
            startActivity(new Intent(getParentActivity(), AboutActivity.class));
        } else if (v == bind.tvExit) {
            // The confirm window is built once and reused; its listener is set again on every tap
            // and replaces the previous one.
            if (windowExit == null) {
                windowExit = new ConfirmWindow(getParentActivity());
            }
            windowExit.showExit();
            windowExit.setSimpleListener(new SimpleListener() {
                @Override
                public void result(long index) {
                    windowExit.dismiss();
                    if (index == HandleEnum.SURE.getType()) {
                        // The token is cleared first, then ActivityManager.finishWithoutLast runs,
                        // the login screen is started with the parent as context, and only after
                        // that is the parent itself finished.
                        preferences.save("Local_Token", null);
                        ActivityManager.finishWithoutLast();
                        startActivity(new Intent(getParentActivity(), LoginActivity.class));
                        getParentActivity().finishActivity();
                    }
                }
            });
        } else if (v == bind.layoutUpdate) {
            // The row stays disabled and the loading indicator stays up until the handler
            // processes the reply, which blocks a second request while one is pending.
            bind.layoutUpdate.setEnabled(false);
            getLoading().show();
            getUpdateInfo();
        } else if (v == bind.layoutLogs) {
            String logs = new LogsFile(getParentActivity()).readLogs();
            if (TextUtils.isEmpty(logs)) {
                getToast().showTrans("暂无日志信息");
            } else {
                // Logs go to the clipboard with the app name as the label, then the file is
                // deleted and the row hidden, so the same logs are copied at most once.
                ClipboardManager manager = (ClipboardManager) getParentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), logs));
                getToast().showTrans("已复制到粘贴板");
                new LogsFile(getParentActivity()).deleteLogs();
                bind.layoutLogs.setVisibility(View.GONE);
                bind.vLogs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取更新信息
     */
    private void getUpdateInfo() {
        // Sends a form POST with type "0" and the channel read from the UMENG_CHANNEL manifest
        // metadata.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "0");
        jsonObject.put("channel", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        Request.Builder builder = MakeBuilder.make().postForm("http://api.service.example:9000/api/device/getAppInfo", jsonObject);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A failed call posts an empty message after one second, so the handler sees a
                // null obj and shows the network tip.
                handler.sendEmptyMessageDelayed(Flag_SystemUpdate, 1000);
            }

            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_SystemUpdate;
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body on the callback thread, and only the text goes
                    // to the handler, which does the parsing. A missing body leaves obj null,
                    // which the handler treats the same as a failure.
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
