/*
 * Shows the details of the device tied to the stored member, in three network steps that all
 * report to one main-thread handler. loadData(true) initializes the fragment if needed and calls
 * getDevices. getDevices fetches the first page of devices and looks for one whose imei equals the
 * member's phone. Once one matches, it is saved to DeviceSession and two requests go out in
 * parallel: getDeviceInfo fills the static fields and getStateInfo fills the live status. The live
 * status chooses between the wired and wireless layouts.
 */
package com.quarevex.device;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.FragmentDeviceDetailBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.bean.MemberBean;
import com.eltaza.bean.PageDeviceBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.bean.RealInfoBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.interfas.AddressListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseFragment;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DetailFragment extends BaseFragment implements View.OnClickListener {
    private FragmentDeviceDetailBinding bind;

    private DeviceBean mDevice;

    private MemberBean member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentDeviceDetailBinding.inflate(inflater);
        // Initialization is left to loadData, which calls toInitialize the first time an update is
        // requested.
        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped here; handler and address callbacks check hasDestroy before
        // touching it.
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean update) {
        super.loadData(update);
        // Only update=true does anything; initialization runs before getDevices reads member.
        if (update) {
            if (!getInitializedStatus()) toInitialize();
            getLoading().show();
            getDevices();
        }
    }

    @Override
    protected void initWidget() {
        // Both detail layouts stay hidden until a state reply decides whether the device is wired
        // or wireless.
        bind.tvState.setVisibility(View.GONE);
        bind.layoutWired.setVisibility(View.GONE);
        bind.layoutWireless.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The member stored under Local_Device supplies the phone and organId used to search for
        // the device.
        member = preferences.read("Local_Device", MemberBean.class);
    }

    @Override
    protected void bindListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Asks for page 1 with 20 rows, filtered by the member's phone and organ; only this first page
     * is ever searched.
     */
    private void getDevices() {
        PageDeviceBean bean = new PageDeviceBean();
        bean.pageIndex = 1;
        bean.pageSize = 20;
        bean.isLoadOver = false;
        bean.key = member.phone;
        bean.organId = member.organId;
        bean.isRequesting = true;
        Request.Builder request = MakeBuilder.make()
                .postForm("http://api.tracker.example:9000/api/device/getDevices", bean);
        HttpClient.getDefault().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the handler gets an empty Flag_Devices message after one second, with
                // no body.
                handler.sendEmptyMessageDelayed(Flag_Devices, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Devices;
                ResponseBody body = response.body();
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Unlike the other two requests, this sends JSON as the body rather than a form; it runs only
     * after mDevice has been matched.
     */
    private void getDeviceInfo() {
        JSONObject send = new JSONObject();
        send.put("imei", mDevice.imei);
        Request.Builder request = MakeBuilder.make()
                .postBody("http://api.tracker.example:9000/api/device/getCarInfo", send);
        HttpClient.getDefault().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_Device, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Device;
                ResponseBody body = response.body();
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    private void getStateInfo() {
        JSONObject send = new JSONObject();
        // The single imei is sent under the key "imeis", and the reply is parsed as a list.
        send.put("imeis", mDevice.imei);
        Request.Builder request = MakeBuilder.make()
                .postForm("http://api.tracker.example:9000/api/device/getState", send);
        HttpClient.getDefault().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_State, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_State;
                ResponseBody body = response.body();
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The three codes 0, 1 and 2 tell the handler which of the three requests a message belongs
     * to.
     */
    private final int Flag_Device = 0;
    private final int Flag_State = Flag_Device + 1;
    private final int Flag_Devices = Flag_State + 1;

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;
            // Device list reply: on a match the search stops, and the two detail requests go out;
            // their replies may arrive in either order.
            if (msg.what == Flag_Devices) {
                if (msg.arg1 == Arg1Success) {
                    PageResultBean pageBean = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    List<DeviceBean> list = JSON.parseArray(pageBean.rows, DeviceBean.class);
                    if (!CollectionUtils.isEmpty(list)) {
                        for (DeviceBean device : list) {
                            // The first device whose imei equals the member's phone is used.
                            // Loading is dismissed here without waiting for the detail replies.
                            if (member.phone.equals(device.imei)) {
                                mDevice = device;
                                DeviceSession.getInstance().addDevice(mDevice);
                                getDeviceInfo();
                                getStateInfo();
                                bind.tvName.setText(mDevice.deviceName);
                                getLoading().dismiss();
                                return;
                            }
                        }
                    }
                    // An empty list or no match replaces the body with a generic failure text, so
                    // the toast below shows that instead of raw JSON.
                    msg.obj = getString(R.string.tip_get_msg_fail);
                }
                getToast().showTrans(msg.obj);
            } else if (msg.what == Flag_Device) {
                if (msg.arg1 == Arg1Success) {
                    DeviceInfoBean info = JSON.parseObject(msg.obj.toString(), DeviceInfoBean.class);
                    bind.tvGroup.setText(info.organName);
                    bind.tvDeviceNo.setText(info.imei);
                    bind.tvDeviceName.setText(info.deviceName);
                    bind.tvIccid.setText(info.iccid);
                    bind.tvSimNo.setText(info.simNo);
                    bind.tvPlateNo.setText(info.plateNo);
                    // Times come in seconds and are multiplied by 1000 for milliseconds, e.g.
                    // 1,000 s becomes 1,000,000 ms; a zero leaves the field unchanged.
                    if (info.activeTime != 0) {
                        bind.tvActiveTime.setText(FriendlyShow.getDateYMDHMS(info.activeTime * 1000L));
                    }
                    if (info.serviceEndTime != 0) {
                        bind.tvServiceEndTime.setText(FriendlyShow.getDateYMDHMS(info.serviceEndTime * 1000L));
                    }
                }
            } else if (msg.what == Flag_State) {
                if (msg.arg1 == Arg1Success) {
                    // Only the first state entry is shown, since the request carried a single
                    // imei.
                    List<RealInfoBean> list = JSON.parseArray(msg.obj.toString(), RealInfoBean.class);
                    if (!CollectionUtils.isEmpty(list)) {
                        RealInfoBean real = list.get(0);
                        MapFragment.setLvContentViewData(real, null,
                                bind.lvContent, true);
                        bind.tvState.setVisibility(View.VISIBLE);
                        MapFragment.setDeviceStateText(real, bind.tvState);
                        // deviceType 2: wired device
                        if (real.deviceType == 2) {
                            bind.layoutWired.setVisibility(View.VISIBLE);
                            bind.layoutWireless.setVisibility(View.GONE);
                            // Negative speed or mileage and non-positive times are skipped,
                            // leaving whatever text the field already had.
                            if (real.speed >= 0) bind.tvSpeed.setText(real.speed + "km/h");
                            if (real.totalMileage >= 0f)
                                bind.tvMileage.setText(real.totalMileage + "公里");
                            if (real.signalTime > 0L) {
                                bind.tvSignalTime.setText(FriendlyShow.getDateYMDHMS(real.signalTime * 1000L));
                            }
                            if (real.locTime > 0L) {
                                bind.tvLocationTime.setText(FriendlyShow.getDateYMDHMS(real.locTime * 1000L));
                            }
                            // An address lookup runs only when both coordinates are positive.
                            if (real.lat > 0d && real.lon > 0d) {
                                AddressUtils addressUtils = new AddressUtils(getParentActivity());
                                addressUtils.getAddress(real.lat, real.lon, real.imei, new AddressListener() {
                                    @Override
                                    public void result(String imei, String address) {
                                        if (hasDestroy()) return;
                                        // The imei check keeps an address result for another
                                        // device from overwriting this field.
                                        if (imei.equals(real.imei)) bind.tvAddressCurrent.setText(address);
                                    }
                                });
                            }
                        } else {
                            bind.layoutWired.setVisibility(View.GONE);
                            bind.layoutWireless.setVisibility(View.VISIBLE);
                            // Only modes 1, 3, 4 and 6 have labels; any other value leaves the
                            // previous text.
                            if (real.workMode == 1) {
                                bind.tvNowModule.setText("闹钟模式");
                            } else if (real.workMode == 3) {
                                bind.tvNowModule.setText("追踪模式");
                            } else if (real.workMode == 4) {
                                bind.tvNowModule.setText("星期模式");
                            } else if (real.workMode == 6) {
                                bind.tvNowModule.setText("月模式");
                            }
                            if (real.electricity >= 0) bind.tvElectric.setText(real.electricity + "%");
                            if (real.nextLocTime > 0L) {
                                bind.tvNextWake.setText(FriendlyShow.getDateYMDHMS(real.nextLocTime * 1000L));
                            }
                            if (real.locTime > 0L) {
                                bind.tvLocationTime.setText(FriendlyShow.getDateYMDHMS(real.locTime * 1000L));
                            }
                            if (real.lat > 0d && real.lon > 0d) {
                                AddressUtils addressUtils = new AddressUtils(getParentActivity());
                                addressUtils.getAddress(real.lat, real.lon, real.imei, new AddressListener() {
                                    @Override
                                    public void result(String imei, String address) {
                                        // This lookup replies later, so it checks again that the
                                        // fragment still exists before using the binding.
                                        if (hasDestroy()) return;
                                        if (imei.equals(real.imei)) bind.tvAddressCurrent.setText(address);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    };
}
