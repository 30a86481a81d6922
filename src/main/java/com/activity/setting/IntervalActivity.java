/*
 * Sends a single time-interval setting for one device through the sendCommand HTTP endpoint.
 * initData reads the device JSON and the command code from the intent. windowInitialized shows a
 * toast and closes the screen when no device could be parsed. The send button checks the entered
 * value, shows the loading view and posts the imei, command code and value. The OkHttp callback
 * forwards the response as a Flag_Send message to the handler, which finishes on success or shows
 * the returned text.
 */
package com.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.databinding.ActivitySettingIntervalBinding;
import com.eltaza.bean.DeviceBean;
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

public class IntervalActivity extends BaseActivity implements View.OnClickListener{

    private ActivitySettingIntervalBinding bind;

    private DeviceBean mDevice;
    /**
     * Command code from the Intent_Title extra, sent unchanged as cmdCode.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置透明顶部状态栏
        setSystemTopBar(Color.TRANSPARENT, false);

        //绑定并设置Activity主页面
        bind = ActivitySettingIntervalBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        String intervalData = getIntent().getStringExtra("Intent_Data");
        if(!TextUtils.isEmpty(intervalData)){
            mDevice = JSON.parseObject(intervalData, DeviceBean.class);
        }
        mCode = getIntent().getStringExtra("Intent_Title");
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void bindListener() {
        //触发了返回按键
        bind.ivBack.setOnClickListener(this);

        //用户执行保存
        bind.tvSend.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // mDevice stays null when Intent_Data is missing or empty; sending needs mDevice.imei, so
        // the screen shows an error and finishes once the toast is dismissed.
        if(mDevice == null) {
            getToast().showFocus("设备信息有误");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //退出当前页面
                    finishActivity();
                }
            });
        }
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
        }else if(v == bind.tvSend) {
            //用户触发了提交
            hideKeyboard(bind.etWake);

            String intervalValue = bind.etWake.getText().toString();
            // Empty input only shows a prompt. A value above 43200 is rejected with the message
            // the code gives as a 30-day limit, so 43200 itself is sent and 43201 is not.
            if(TextUtils.isEmpty(intervalValue)) {
                //未输入时间间隔
                getToast().showTrans("请输入时间间隔");

            }else if(Integer.parseInt(intervalValue) > 43200){
                //不允许超过30天
                getToast().showTrans("时间间隔不大于30天");

            }else{
                //提交命令设置时间间隔
                getLoading().show();
                hideKeyboard(bind.etWake);
                // The send button is not disabled here, so it stays tappable while the request
                // runs.
                sendCommand(mDevice.imei, mCode, intervalValue);

            }
        }
    }

    //项目发送命令的状态
    private final int Flag_Send = 100;

    /**
     * 发送命令到服务器
     * @param imei 设备IMEI
     * @param cmdCode 命令编码
     * @param cmdData 命令数据
     */
    private void sendCommand(String imei, String cmdCode, String cmdData) {
        JSONObject param = new JSONObject();
        param.put("imei", imei);
        param.put("cmdCode", cmdCode);
        param.put("cmdData", cmdData);

        //构建请求
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/sendCommand", param);

        //发起请求
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            // On network failure an empty Flag_Send message is posted after one second, so the
            // handler reports a result with no response text.
            @Override
            public void onFailure(Call call, IOException e) {
                //发生异常
                handler.sendEmptyMessageDelayed(Flag_Send, 1 * 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response arrives on an OkHttp background thread, so its body text is passed
                // to the handler as msg.obj.
                Message msg = new Message();
                msg.what = Flag_Send;
                ResponseBody body = response.body();
                if(body != null) {
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    private final HandlerController handler = new HandlerController(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results that arrive after the screen is destroyed are ignored.
            if(hasDestroy()){
                return;
            }

            // Success depends on arg1, which the callbacks never set, so it reflects what
            // super.handleMessage leaves in the message.
            if(msg.what == Flag_Send){
                //处理命令发送的返回
                if(msg.arg1 == Arg1Success){
                    getToast().showFocus("下发成功");
                    // The activity finishes only when the success toast is dismissed.
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //关闭返回
                            finishActivity();
                        }
                    });

                }else {
                    // On failure the raw response text is shown and the screen stays open for
                    // another try.
                    getToast().showTrans(msg.obj);
                }
            }
        }
    };
}
