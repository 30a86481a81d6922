/*
 * Lets the user turn a device's weekly wake schedule on or off and send it to the server as a
 * device command. The device JSON and the command code arrive in the launching Intent. initData
 * creates the weekday adapter and windowInitialized fills it with seven rows. On send, onClick
 * validates the input and builds a comma-separated command string. sendCommand posts it
 * asynchronously, and the callbacks pass the reply to the main-thread handler, which either closes
 * the screen or shows the error and re-enables sending.
 */
package com.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.databinding.ActivitySettingWeekBinding;
import com.eltaza.adapter.WeekOpenAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.WeekOpenBean;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WeekActivity extends BaseActivity implements View.OnClickListener {
    private DeviceBean mDevice;
    private String mCode;
    private WeekOpenAdapter adapter;

    private ActivitySettingWeekBinding bind;
    /**
     * What code the network callbacks put in Message.what and the handler checks; its value only
     * has to match on both sides.
     */
    private final int Flag_Send = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivitySettingWeekBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        // With no item animator, toggling a day redraws its row at once instead of running a
        // change animation.
        bind.rvOpen.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // Intent_Data carries the device as JSON; Intent_Title is what gets sent as cmdCode.
        // mDevice is only set when the extra is non-empty.
        String data = getIntent().getStringExtra("Intent_Data");
        mCode = getIntent().getStringExtra("Intent_Title");
        if (!TextUtils.isEmpty(data)) {
            mDevice = JSON.parseObject(data, DeviceBean.class);
        }
        // windowInitialized adds the weekday rows to this adapter, so the adapter must exist
        // before then.
        adapter = new WeekOpenAdapter(getParentActivity());
        bind.rvOpen.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.ivWake.setOnClickListener(this);
        bind.tvSend.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // The labels run Monday to Sunday and are paired by index with the values 1 to 7, which
        // become the digits of the cycle string.
        String[] name = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        String[] value = new String[]{"1", "2", "3", "4", "5", "6", "7"};
        for (int i = 0; i < name.length; i++) {
            WeekOpenBean bean = new WeekOpenBean();
            bean.name = name[i];
            bean.value = value[i];
            adapter.addData(bean);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            // The screen finishes only after the shake animation reports it has played to the end.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean playEnd) {
                    if (playEnd) finishActivity();
                }
            });
        } else if (v == bind.ivWake) {
            // The selected state of the wake icon is the on/off switch; it is only read when Send
            // is pressed.
            bind.ivWake.setSelected(!bind.ivWake.isSelected());
        } else if (v == bind.tvSend) {
            hideKeyboard(bind.etWake);
            if (bind.ivWake.isSelected()) {
                String wakeTime = bind.etWake.getText().toString();
                if (!checkTimeFormat(wakeTime, "上传时间")) return;
                // Selected day values are joined in adapter order with no separator, e.g. Monday
                // and Wednesday give "13".
                String cycleValue = "";
                for (WeekOpenBean bean : adapter.getData()) {
                    if (bean.isSelected) cycleValue += bean.value;
                }
                if (TextUtils.isEmpty(cycleValue)) {
                    getToast().showTrans("每周请至少选择1天");
                    return;
                }
                // Loading is shown and Send disabled so a second command can't be queued; the
                // handler re-enables it only on failure.
                getLoading().show();
                bind.tvSend.setEnabled(false);
                // E.g. Monday and Wednesday at 0730 produce "1,13,0730".
                String cmdData = "1," + cycleValue + "," + wakeTime;
                sendCommand(cmdData);
            } else {
                getLoading().show();
                bind.tvSend.setEnabled(false);
                // Turning the schedule off sends flag 0 with all seven days and time 0000,
                // skipping validation.
                String cmdData = "0,1234567,0000";
                sendCommand(cmdData);
            }
        }
    }

    /**
     * Accepts only a four-character HHMM string whose first two digits are at most 23 and last two
     * at most 59: "0730" passes, "2460" fails on the hour. Empty input gets its own "not set"
     * toast; every failure toasts using the given field name.
     */
    private boolean checkTimeFormat(String time, String name) {
        boolean flag = false;
        if (time.length() == 0) {
            getToast().showTrans(name + "未设置");
            return false;
        }
        if (time.length() != 4) getToast().showTrans(name + "不正确");
        else if (Integer.parseInt(time.substring(0, 2)) > 23 ||
                Integer.parseInt(time.substring(2)) > 59) {
            getToast().showTrans(name + "不正确");
        } else flag = true;
        return flag;
    }

    /**
     * Posts imei, cmdCode and cmdData as a form; OkHttp calls back off the main thread, so results
     * go only through the handler.
     */
    private void sendCommand(String cmdData) {
        JSONObject send = new JSONObject();
        send.put("imei", mDevice.imei);
        send.put("cmdCode", mCode);
        send.put("cmdData", cmdData);
        Request.Builder request = MakeBuilder.make()
                .postForm("http://api.tracker.example:9000/api/device/sendCommand", send);
        HttpClient.getDefault().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is retried as nothing; it just reaches the handler one second
                // later with no body attached.
                handler.sendEmptyMessageDelayed(Flag_Send, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Send;
                ResponseBody body = response.body();
                // The body is read here, on the callback thread, because string() reads the whole
                // stream.
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply can arrive after the screen has closed, so nothing is touched then.
            if (hasDestroy()) return;
            if (msg.what == Flag_Send) {
                if (msg.arg1 == Arg1Success) {
                    getToast().showTrans("下发成功");
                    // Finishing waits for the success toast to dismiss so the user sees it.
                    getToast().setOnDismissListener(() -> finishActivity());
                } else {
                    getToast().showTrans(msg.obj);
                    bind.tvSend.setEnabled(true);
                }
            }
        }
    };
}
