/*
 * Shows one tracker device's details and live state, taking the device as JSON from the launching
 * intent. getDeviceInfo and getStateInfo post the device's imei to two endpoints and hand each raw
 * response body to handler as a Message tagged Flag_Device or Flag_State. The handler parses the
 * body and fills the bound views. Both requests run once the window is initialized and again on
 * every onRestart, so the screen refreshes after returning from the detail screens it opens.
 * Clicks open those screens with the same device JSON, copy the imei, or post a device-select
 * event that MainActivity handles.
 */
package com.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.activity.function.CmdSettingActivity;
import com.activity.function.PenListActivity;
import com.activity.function.PlaybackActivity;
import com.activity.function.RealAlarmActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClipboardUtils;
import com.quarevex.device.MapFragment;
import com.ralbeto.yugo.databinding.ActivityInfoBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.RealInfoBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.interfas.AddressListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class InfoActivity extends BaseActivity implements View.OnClickListener{

    private ActivityInfoBinding bind;

    /**
     * Message.what codes that tell the handler which request a response belongs to.
     */
    private final int Flag_Device=0,Flag_State=1;
    /**
     * Parsed from the Intent_Data extra in initData. It stays null when the extra is missing or
     * empty, and then windowInitialized closes the screen instead of loading.
     */
    private DeviceBean mDevice;
    /**
     * Set only after a getCarInfo response parses. Until then the track playback link does
     * nothing.
     */
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * The network callbacks send their results here, so parsing and view updates happen in
     * handleMessage rather than inside the OkHttp callbacks.
     */
    private final HandlerController handler=new HandlerController(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses can arrive after the activity is destroyed, and touching the binding then
            // is skipped.
            if(hasDestroy()){
                return;
            }
            if(msg.what==Flag_Device){
                if(msg.arg1==Arg1Success){
                    // Any parse or binding failure is swallowed, so views that were not reached
                    // keep their earlier text.
                    try {
                        mDeviceInfoBean= JSON.parseObject(msg.obj.toString(),DeviceInfoBean.class);
                        bind.tvGroup.setText(mDeviceInfoBean.organName);
                        // The imei is followed by a space and a label. The tvDeviceNo click splits
                        // on that space to copy only the imei.
                        bind.tvDeviceNo.setText(mDeviceInfoBean.imei+" 复制");
                        bind.tvDeviceName.setText(mDeviceInfoBean.deviceName);
                        bind.tvIccid.setText(mDeviceInfoBean.iccid);
                        bind.tvSimNo.setText(mDeviceInfoBean.simNo);
                        bind.tvPlateNo.setText(mDeviceInfoBean.plateNo);
                        // Zero means no time is recorded, so the view keeps its layout text. Times
                        // are in seconds, and multiplying by 1000L gives milliseconds as a long,
                        // e.g. 1000 s becomes 1000000 ms.
                        if(mDeviceInfoBean.activeTime!=0){
                            bind.tvActiveTime.setText(FriendlyShow.getDateYMDHMS(mDeviceInfoBean.activeTime*1000L));
                        }
                        if(mDeviceInfoBean.serviceEndTime!=0){
                            bind.tvServiceEndTime.setText(FriendlyShow.getDateYMDHMS(mDeviceInfoBean.serviceEndTime*1000L));
                        }
                    }catch (Throwable throwable){}
                }
            }else if(msg.what==Flag_State){
                if(msg.arg1==Arg1Success){
                    // getState is sent a single imei, so only the first entry is used. An empty
                    // list leaves every view unchanged.
                    List<RealInfoBean> list= JSON.parseArray(msg.obj.toString(),RealInfoBean.class);
                    if(list.size()>0){
                        RealInfoBean real=list.get(0);
                        MapFragment.setLvContentViewData(real,null,bind.lvContent,true);

                        // tvState starts hidden in initWidget and is shown once state data exists.
                        bind.tvState.setVisibility(View.VISIBLE);
                        MapFragment.setDeviceStateText(real,bind.tvState);

                        // deviceType 2 shows layoutWired with speed, mileage and signal time. Any
                        // other value shows layoutWireless with mode, battery, voltage and next
                        // wake time.
                        if(real.deviceType==2){
                            bind.layoutWired.setVisibility(View.VISIBLE);
                            bind.layoutWireless.setVisibility(View.GONE);

                            // Negative values are treated as not reported and leave the previous
                            // text in place.
                            if(real.speed>=0){
                                bind.tvSpeed.setText(real.speed+"km/h");
                            }
                            if(real.totalMileage>=0){
                                bind.tvMileage.setText(real.totalMileage+"公里");
                            }
                            if(real.signalTime>0){
                                bind.tvSignalTime.setText(FriendlyShow.getDateYMDHMS(real.signalTime*1000L));
                            }
                            if(real.locTime>0){
                                bind.tvLocationTime.setText(FriendlyShow.getDateYMDHMS(real.locTime*1000L));
                            }
                            // Only positive latitude and longitude start an address lookup.
                            // Otherwise tvAddressCurrent keeps its earlier text.
                            if(real.lat>0 && real.lon>0){
                                AddressUtils addressUtils=new AddressUtils(getParentActivity());
                                addressUtils.getAddress(real.lat, real.lon, real.imei, new AddressListener() {
                                    @Override
                                    public void result(String imei, String address) {
                                        // The lookup is asynchronous, so the activity may already
                                        // be destroyed when the address returns.
                                        if (hasDestroy()) {
                                            return;
                                        }
                                        // The address is applied only when it belongs to the imei
                                        // that was looked up.
                                        if (imei.equals(real.imei)) {
                                            bind.tvAddressCurrent.setText(address);
                                        }
                                    }
                                });
                            }
                        }else{
                            bind.layoutWired.setVisibility(View.GONE);
                            bind.layoutWireless.setVisibility(View.VISIBLE);

                            // workMode values other than 1, 3, 4 and 6 leave tvNowModule
                            // unchanged.
                            if(real.workMode==1){
                                bind.tvNowModule.setText("闹钟模式");
                            }else if(real.workMode==3){
                                bind.tvNowModule.setText("追踪模式");
                            }else if(real.workMode==4){
                                bind.tvNowModule.setText("星期模式");
                            }else if(real.workMode==6){
                                bind.tvNowModule.setText("月模式");
                            }
                            if(real.electricity>=0){
                                bind.tvElectric.setText(real.electricity+"%");
                            }
                            if(real.voltage>=0){
                                bind.tvVoltage.setText(real.voltage+"V");
                            }
                            if(real.nextLocTime>0){
                                bind.tvNextWake.setText(FriendlyShow.getDateYMDHMS(real.nextLocTime*1000L));
                            }
                            if(real.locTime>0){
                                bind.tvLocationTime.setText(FriendlyShow.getDateYMDHMS(real.locTime*1000L));
                            }
                            // Same lookup as in the deviceType 2 branch; location time and address
                            // are shown in both layouts.
                            if(real.lat>0 && real.lon>0){
                                AddressUtils addressUtils=new AddressUtils(getParentActivity());
                                addressUtils.getAddress(real.lat, real.lon, real.imei, new AddressListener() {
                                    @Override
                                    public void result(String imei, String address) {
                                        if (hasDestroy()) {
                                            return;
                                        }
                                        if (imei.equals(real.imei)) {
                                            bind.tvAddressCurrent.setText(address);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0,false);
        bind=ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    /**
     * Reloads both requests when the user comes back from a screen opened here, such as
     * EditActivity, so changes show up. It is skipped when no device was parsed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(mDevice!=null){
            getDeviceInfo();
            getStateInfo();
        }
    }

    @Override
    protected void initWidget() {
        // Every state-dependent part stays hidden until the first state response picks which
        // layout to show.
        bind.tvState.setVisibility(View.GONE);
        bind.layoutWired.setVisibility(View.GONE);
        bind.layoutWireless.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String data=getIntent().getStringExtra("Intent_Data");
        if(!TextUtils.isEmpty(data)){
            mDevice=JSON.parseObject(data,DeviceBean.class);
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.layoutMonitor.setOnClickListener(this);
        bind.tvEdit.setOnClickListener(this);
        bind.tvDetailPath.setOnClickListener(this);
        bind.tvDetailCmd.setOnClickListener(this);
        bind.tvDetailPen.setOnClickListener(this);
        bind.tvDetailAlarm.setOnClickListener(this);
        bind.tvDeviceNo.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // Without a device nothing can be requested, so a message is shown and the activity
        // finishes once that message is dismissed.
        if(mDevice==null){
            getToast().showFocus("设备信息不正确");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
        }else{
            getDeviceInfo();
            getStateInfo();
            bind.tvName.setText(mDevice.deviceName);
        }
    }

    @Override
    public void onClick(View view) {
        if(view==bind.ivBack){
            // Finishing waits for the shake animation and happens only when the listener reports
            // it played to the end.
            AnimManager.setShakeAnimListener(view, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean hasPlayEnd) {
                    if(hasPlayEnd){
                        finishActivity();
                    }
                }
            });
        }else if(view==bind.layoutMonitor){
            // Adds this device to the shared DeviceSession and posts Page_Device_Select.
            // MainActivity answers that event by closing the activities above the first one and
            // switching to its device tab.
            DeviceSession.getInstance().addDevice(mDevice);
            EventBus.getDefault().post(new EventBean(EventBean.Page_Device_Select));
        }else if(view==bind.tvEdit){
            Intent intent=new Intent(getParentActivity(),EditActivity.class);
            // Each detail screen gets the device as the same Intent_Data JSON this activity was
            // started with.
            intent.putExtra("Intent_Data",JSON.toJSONString(mDevice));
            startActivity(intent);
        }else if(view==bind.tvDetailPath){
            // Playback also needs the car info, so the click is ignored until getCarInfo has
            // answered.
            if(mDeviceInfoBean!=null){
                PlaybackActivity.goThisAct(this,mDevice,mDeviceInfoBean);
            }
        }else if(view==bind.tvDetailCmd){
            Intent intent=new Intent(getParentActivity(),CmdSettingActivity.class);
            intent.putExtra("Intent_Data",JSON.toJSONString(mDevice));
            startActivity(intent);
        }else if(view==bind.tvDetailPen){
            Intent intent=new Intent(getParentActivity(),PenListActivity.class);
            intent.putExtra("Intent_Data",JSON.toJSONString(mDevice));
            startActivity(intent);
        }else if(view==bind.tvDetailAlarm){
            Intent intent=new Intent(getParentActivity(),RealAlarmActivity.class);
            intent.putExtra("Intent_Data",JSON.toJSONString(mDevice));
            startActivity(intent);
        }else if(view==bind.tvDeviceNo){
            // Takes the text before the first space, so an imei 123 shown with its label copies as
            // 123.
            String deviceNo=bind.tvDeviceNo.getText().toString().split(" ")[0];

            ClipboardUtils.copyText(deviceNo);
            Toast.makeText(this,"设备号已复制到粘贴板",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the imei as a JSON body to getCarInfo. On an IOException, an empty Flag_Device message
     * with no body is sent after 1 s. On any response, whatever its HTTP status, the body string
     * (or null when there is none) goes to the handler.
     */
    private void getDeviceInfo(){
        JSONObject object=new JSONObject();
        object.put("imei",mDevice.imei);

        Request.Builder builder= MakeBuilder.make().postBody("http://api.tracker.example:9000/api/device/getCarInfo",object);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_Device,1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=new Message();
                msg.what=Flag_Device;
                ResponseBody body=response.body();
                if(body!=null){
                    // body.string() reads the whole response on the callback thread, and an OkHttp
                    // body can be read only once.
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same flow as getDeviceInfo, except the imei is sent as the form field imeis to getState and
     * the message is tagged Flag_State.
     */
    private void getStateInfo(){
        JSONObject object=new JSONObject();
        object.put("imeis",mDevice.imei);

        Request.Builder builder= MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getState",object);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_State,1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=new Message();
                msg.what=Flag_State;
                ResponseBody body=response.body();
                if(body!=null){
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

}
