/*
 * Lets the user switch up to four wake-up alarms on or off, check their HHmm times and send the
 * enabled ones to the device with a sendCommand HTTP call. initData reads the device JSON and the
 * command code from the intent. The send button collects the selected times, rejects bad or
 * repeated ones and joins the rest with commas. It then disables itself and posts the request. The
 * OkHttp callback turns the response into a Flag_Send message for the handler, which finishes
 * after a success toast or shows the returned text and re-enables sending.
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
import com.ralbeto.yugo.databinding.ActivitySettingClockBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ClockActivity extends BaseActivity implements View.OnClickListener{

    //数据实体
    private DeviceBean mDevice;
    /**
     * Command code read from the Intent_Title extra and sent unchanged as cmdCode.
     */
    private String mCode;

    private ActivitySettingClockBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置透明顶部状态栏
        setSystemTopBar(Color.TRANSPARENT, false);

        //绑定并设置Activity主页面
        bind =  ActivitySettingClockBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        // Intent_Data holds the device as JSON; when it is empty, mDevice stays null.
        String data = getIntent().getStringExtra("Intent_Data");
        mCode = getIntent().getStringExtra("Intent_Title");
        if(!TextUtils.isEmpty(data)){
            mDevice = JSON.parseObject(data, DeviceBean.class);
        }

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void bindListener() {
        //触发了返回按键
        bind.ivBack.setOnClickListener(this);

        //用户执行设置操作
        bind.ivWake1.setOnClickListener(this);
        // Each wake switch toggles only its own selected state in onClick, and that selected flag
        // is what the send step reads to decide whether a time is included.
        bind.ivWake2.setOnClickListener(this);
        bind.ivWake3.setOnClickListener(this);
        bind.ivWake4.setOnClickListener(this);

        //用户执行发送操作
        bind.tvSend.setOnClickListener(this);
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
        } else if(v == bind.ivWake1) {
            //用户触发了第一个闹钟
            bind.ivWake1.setSelected(!bind.ivWake1.isSelected());
        } else if(v == bind.ivWake2) {
            //用户触发了第二个闹钟
            bind.ivWake2.setSelected(!bind.ivWake2.isSelected());
        } else if(v == bind.ivWake3) {
            //用户触发了第三个闹钟
            bind.ivWake3.setSelected(!bind.ivWake3.isSelected());
        } else if(v == bind.ivWake4) {
            //用户触发了第四个闹钟
            bind.ivWake4.setSelected(!bind.ivWake4.isSelected());
        } else if(v == bind.tvSend) {
            //用户点击了下发
            hideKeyboard(bind.etWake1);

            //检查闹钟时间
            Map<String, String> storeMap = new HashMap<>();
            // Only selected alarms are checked and collected; the first one needs no duplicate
            // test because storeMap is still empty at this point.
            if(bind.ivWake1.isSelected()) {
                String timeValue = bind.etWake1.getText().toString();
                if(!checkTimeFormat(timeValue, "唤醒时间1")) {
                    //获取到时间无效，返回
                    return;
                }

                //当前时间无错误
                storeMap.put(timeValue, timeValue);
            }

            if(bind.ivWake2.isSelected()) {
                String timeValue = bind.etWake2.getText().toString();
                // The duplicate test runs before the format check and compares raw text; for
                // example, alarm 1 and alarm 2 both set to 0730 stop here with the repeat message.
                if(storeMap.get(timeValue) != null){
                    //时间有重复，则返回
                    getToast().showFocus("闹钟时间重复");
                    return;
                }

                if(!checkTimeFormat(timeValue, "唤醒时间2")) {
                    //获取到时间无效，返回
                    return;
                }

                //当前时间无错误
                storeMap.put(timeValue, timeValue);
            }

            if(bind.ivWake3.isSelected()) {
                String timeValue = bind.etWake3.getText().toString();
                if(storeMap.get(timeValue) != null){
                    //时间有重复，则返回
                    getToast().showFocus("闹钟时间重复");
                    return;
                }

                if(!checkTimeFormat(timeValue, "唤醒时间3")) {
                    //获取到时间无效，返回
                    return;
                }

                //当前时间无错误
                storeMap.put(timeValue, timeValue);
            }

            if(bind.ivWake4.isSelected()) {
                String timeValue = bind.etWake4.getText().toString();
                if(storeMap.get(timeValue) != null){
                    //时间有重复，则返回
                    getToast().showFocus("闹钟时间重复");
                    return;
                }

                if(!checkTimeFormat(timeValue, "唤醒时间4")) {
                    //获取到时间无效，返回
                    return;
                }

                //当前时间无错误
                storeMap.put(timeValue, timeValue);
            }

            //合并时间
            String storeDatas = "";
            // The map serves as a set of distinct times; its keys come back in HashMap iteration
            // order, not alarm 1 to 4, so the joined string may list times in any order.
            Set<String> storeKeys = storeMap.keySet();

            for(String key : storeKeys){
                if(!TextUtils.isEmpty(storeDatas)){
                    storeDatas += ",";
                }

                // Keys are joined with commas, so 0730 and 1200 become "0730,1200" or "1200,0730".
                storeDatas += key;
            }

            // With no alarm selected the string stays empty and no request is sent.
            if(TextUtils.isEmpty(storeDatas)){
                getToast().showFocus("未设置唤醒时间");
                return;
            }

            //提交数据
            getLoading().show();
            // The button stays disabled while the request runs and is re-enabled only on the
            // handler's failure branch.
            bind.tvSend.setEnabled(false);
            sendCommand(storeDatas);
        }
    }

    /**
     * 检查时间闹钟数据的是否有效（格式为HHmm）
     */
    private boolean checkTimeFormat(String time, String name) {
        // Accepts exactly four characters, read as a two-digit hour and a two-digit minute. 0730
        // gives hour 7 and minute 30 and passes; 2400 fails on the hour and 1260 fails on the
        // minute. Each failure shows a toast naming the alarm and returns false.
        boolean status = false;
        if (time.length() == 0) {
            getToast().showTrans(name+"未设置");
        } else if (time.length() != 4) {
            getToast().showTrans(name+"不正确");
        } else {
            int hour = Integer.parseInt(time.substring(0, 2));

            if(hour > 23 || Integer.parseInt(time.substring(2)) > 59){
                getToast().showTrans(name+"不正确");
            }else {
                status = true;
            }
        }
        return status;
    }

    //项目提交命令使用的Flag
    private final int Flag_Send = 100;

    /**
     * 发送闹钟到设备中
     * @param codeData 以逗号分隔的闹钟时间
     */
    private void sendCommand(String codeData) {
        //构建实体
        JSONObject param = new JSONObject();
        param.put("imei", mDevice.imei);
        param.put("cmdCode", mCode);
        // cmdData carries the comma-joined times built in onClick.
        param.put("cmdData", codeData);

        //构建请求
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/sendCommand", param);

        //发起请求
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure posts an empty Flag_Send message one second later, so the
                // handler reports a result with no response text.
                handler.sendEmptyMessageDelayed(Flag_Send, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls this on a background thread, so the body text is packed into a
                // message for the handler instead of touching views here.
                Message msg = new Message();
                msg.what = Flag_Send;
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
            // The request can complete after the screen is gone, so late messages are dropped.
            if(hasDestroy()){
                return;
            }

            // The callbacks never set arg1, so the success test depends on what
            // super.handleMessage leaves in the message.
            if(msg.what == Flag_Send){
                //处理提交命令的返回结果
                if(msg.arg1 == Arg1Success){
                    //提交成功
                    getToast().showTrans("下发成功");
                    // The listener is attached after the toast is shown, so the activity closes
                    // when the success toast goes away.
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //关闭返回
                            finishActivity();
                        }
                    });

                }else{
                    //提交异常
                    getToast().showTrans(msg.obj);
                    // Re-enabling the button lets the user retry after an error.
                    bind.tvSend.setEnabled(true);
                }
            }
        }
    };
}
