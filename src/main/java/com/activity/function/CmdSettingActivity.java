/*
 * Lists the commands a device supports and sends a chosen one to the server. The device arrives as
 * JSON in the Intent_Data extra. windowInitialized fetches that device's command list through
 * getData; if no device was passed, the page closes once an error toast is dismissed. Tapping a
 * command does one of three things: it opens a separate settings screen, it asks for a value or a
 * confirmation in a popup and then calls sendCommand, or it reports the command as unsupported.
 * Both network calls pass their result to the handler field as a Message tagged Flag_Data or
 * Flag_Send, and the handler updates the UI.
 */
package com.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.activity.setting.ClockActivity;
import com.activity.setting.IntervalActivity;
import com.activity.setting.WeekActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.databinding.ActivitySettingCmdBinding;
import com.eltaza.adapter.CmdAdapter;
import com.eltaza.bean.CmdBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.interfas.StandardListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.CmdWindow;
import com.eltaza.window.DispatchWindow;
import com.eltaza.window.SwitcherWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 指令下发
 */
public class CmdSettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingCmdBinding bind;

    private CmdAdapter adapter;

    private DispatchWindow windowDispatch;

    /**
     * Parsed from the Intent_Data extra. It stays null when the extra is missing or empty, and
     * windowInitialized checks for that before any network call.
     */
    private DeviceBean mDevice;

    /**
     * Message what codes that tell handleMessage which request a result belongs to: Flag_Data for
     * the command list fetch and Flag_Send for a command send.
     */
    private final int Flag_Data = 0;
    private final int Flag_Send = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemTopBar(0, false);
        bind = ActivitySettingCmdBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new CmdAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        String str = getIntent().getStringExtra("Intent_Data");
        if (!TextUtils.isEmpty(str)) {
            mDevice = JSON.parseObject(str, DeviceBean.class);
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);

        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long type, int position, Object object) {
                // The cast runs before the type check, so every callback from CmdAdapter must pass
                // a CmdBean.
                CmdBean bean = (CmdBean) object;
                if (type == HandleEnum.SELECT.getType()) {
                    if (bean.code.equals("CC_10")) {
                        // CC_10, CC_14 and CC_16 each open their own screen, passing the device
                        // JSON and the command code as Intent_Title. Nothing is sent from this
                        // page for them.
                        Intent intent = new Intent(getParentActivity(), IntervalActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
                        intent.putExtra("Intent_Title", bean.code);
                        startActivity(intent);
                    } else if (bean.code.equals("CC_14")) {
                        Intent intent = new Intent(getParentActivity(), ClockActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
                        intent.putExtra("Intent_Title", bean.code);
                        startActivity(intent);
                    } else if (bean.code.equals("CC_16")) {
                        Intent intent = new Intent(getParentActivity(), WeekActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
                        intent.putExtra("Intent_Title", bean.code);
                        startActivity(intent);
                    } else if (bean.code.equals("CC_23")
                            || bean.code.equals("CC_24")
                            || bean.code.equals("CC_25")) {
                        // CC_23 to CC_25 ask SwitcherWindow for a value. Whatever object it
                        // returns on SURE is sent unchanged as cmdData.
                        SwitcherWindow window = new SwitcherWindow(getParentActivity());
                        window.setStandardListener(new StandardListener() {
                            @Override
                            public void result(long type, Object value) {
                                // The window is dismissed for any result type. Only SURE shows the
                                // loading view and sends the command.
                                window.dismiss();
                                if (type == HandleEnum.SURE.getType()) {
                                    getLoading().show();
                                    sendCommand(mDevice.imei, bean.code, value);
                                }
                            }
                        });
                        window.showWindow("确定下发" + bean.description + "指令吗?");
                    } else if (bean.code.equals("CC_26")
                            || bean.code.equals("CC_38")
                            || bean.code.equals("CC_39")) {
                        // For CC_26, CC_38 and CC_39 the popup is only a confirmation. The data
                        // sent is always the constant 1.
                        CmdWindow window = new CmdWindow(getParentActivity());
                        window.setSimpleListener(new SimpleListener() {
                            @Override
                            public void result(long type) {
                                window.dismiss();
                                if (type == HandleEnum.SURE.getType()) {
                                    getLoading().show();
                                    sendCommand(mDevice.imei, bean.code, 1);
                                }
                            }
                        });
                        window.showWindow("确定下发" + bean.description + "指令吗?");
                    } else if (bean.code.equals("CC_100")) {
                        // DispatchWindow is created once and reused. Its listener is replaced on
                        // every tap, so the callback captures the bean that was just tapped.
                        if (windowDispatch == null)
                            windowDispatch = new DispatchWindow(getParentActivity());
                        windowDispatch.setStandardListener(new StandardListener() {
                            @Override
                            public void result(long type, Object object) {
                                windowDispatch.dismiss();
                                if (type == HandleEnum.SURE.getType()) {
                                    getLoading().show();
                                    // Unlike the switcher case, the window's result is turned into
                                    // a String before it goes into cmdData.
                                    sendCommand(mDevice.imei, bean.code, object.toString());
                                }
                            }
                        });
                        windowDispatch.showWindow("调度下发");
                    } else {
                        // Any other code is reported as not supported, and nothing is sent.
                        getToast().showTrans("暂不支持");
                    }
                }
            }
        });
    }

    @Override
    protected void windowInitialized() {
        // Without a device there is nothing to query. The page shows an error toast and finishes
        // when that toast is dismissed.
        if (mDevice == null) {
            getToast().showFocus("设备信息有误");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
        } else {
            getLoading().show();
            // getData reads mDevice.imei, which is non-null on this branch.
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isPlayEnd) {
                    if (isPlayEnd) {
                        finishActivity();
                    }
                }
            });
        }
    }

    /**
     * Posts the device imei as a form to the command-list endpoint. The response body text, if
     * there is one, becomes msg.obj of a Flag_Data message.
     */
    private void getData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("imei", mDevice.imei);

        String url = "http://api.tracker-service.example:9000/api/device/getCommands";
        Request.Builder builder = MakeBuilder.make().postForm(url, jsonObj);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure, an empty Flag_Data message is posted after one second.
                // handleMessage therefore still runs for this request, but with no body attached.
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_Data;
                ResponseBody body = response.body();
                if (body != null) {
                    // body.string() reads the whole body inside the callback, before the message
                    // is handed to the handler.
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the form fields imei, cmdCode and cmdData. Depending on the command, cmdData holds the
     * switcher value, the constant 1 or the dispatch string.
     */
    private void sendCommand(String imei, String code, Object data) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("imei", imei);
        jsonObj.put("cmdCode", code);
        jsonObj.put("cmdData", data);

        String url = "http://api.tracker-service.example:9000/api/device/sendCommand";
        Request.Builder builder = MakeBuilder.make().postForm(url, jsonObj);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed send posts an empty Flag_Send message after one second, so the handler
                // still reports on it.
                handler.sendEmptyMessageDelayed(Flag_Send, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_Send;
                ResponseBody body = response.body();
                if (body != null) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Handles the results of both requests. It returns early once the activity is destroyed, so
     * late replies do not touch views that are gone.
     */
    private final HandlerController handler = new HandlerController() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;
            if (msg.what == Flag_Data) {
                if (msg.arg1 == Arg1Success) {
                    getToast().dismiss();
                    // The body is parsed as a JSON array of CmdBean, and null entries are dropped
                    // before the list reaches the adapter.
                    List<CmdBean> list = JSON.parseArray(msg.obj.toString(), CmdBean.class);

                    List<CmdBean> commands = new ArrayList<>();
                    for (CmdBean bean : list) {
                        if (bean != null)
                            commands.add(bean);
                    }
                    // cleanAndAdd replaces the whole list, so fetching again does not duplicate
                    // rows.
                    adapter.cleanAndAdd(commands);
                } else {
                    // For a non-success result, the raw message object is shown as the toast text.
                    getToast().showTrans(msg.obj);
                }
            } else if (msg.what == Flag_Send) {
                if (msg.arg1 == Arg1Success) {
                    // A successful send only shows a toast; the command list is not reloaded.
                    getToast().showTrans("下发成功");
                } else {
                    getToast().showTrans(msg.obj);
                }
            }
        }
    };
}
