/*
 * Edits the car and owner details of one device. The device's imei comes from Intent_Data;
 * getDeviceInfo fetches the current record and the handler fills the form. Save stays disabled
 * until the user changes a field after loading. Saving checks the ID card format, copies the form
 * back into the loaded bean and posts it. On success the screen closes when the toast goes away.
 * On failure Save is enabled again.
 */
package com.activity.main;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbeto.yugo.databinding.ActivityEditBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.BottomItemDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message what-codes that route the load result and the save result to their branches in the
     * handler.
     */
    private final int Flag_Device = 0;
    private final int Flag_Save = 100;

    private ActivityEditBinding bind;
    private DeviceBean mDevice;
    /**
     * Stays null until the load succeeds. It is the flag that lets edits enable Save, and it is
     * the object that gets posted on save.
     */
    private DeviceInfoBean mDeviceInfo;

    private final TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The handler assigns mDeviceInfo only after all its setText calls, so filling the
            // form does not enable Save. Only edits made after loading do.
            if (mDeviceInfo != null) bind.tvSave.setEnabled(true);
        }
    };

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;

            if (msg.what == Flag_Device) {
                if (msg.arg1 == Arg1Success) {
                    DeviceInfoBean bean = JSON.parseObject(msg.obj.toString(), DeviceInfoBean.class);
                    bind.tvGroup.setText(bean.organName);
                    bind.tvDeviceImei.setText(bean.imei);
                    bind.etDeviceName.setText(bean.deviceName);
                    bind.etSimNo.setText(bean.simNo);

                    // The numeric period is shown as text. Save reads it back with Long.parseLong.
                    bind.etServicePeriod.setText(String.valueOf(bean.servicePeriod));
                    bind.etServicePwd.setText(bean.servicePswd);
                    bind.etOwnerName.setText(bean.ownerName);
                    bind.etPlateNo.setText(bean.plateNo);
                    bind.etDeviceNo.setText(bean.vinNo);
                    bind.etCardId.setText(bean.idcard);
                    bind.etPhoneNumber.setText(bean.ownerPhone);
                    bind.etCarBrand.setText(bean.carBrand);
                    bind.etCarModel.setText(bean.carModel);
                    // This assignment must stay after the setText calls above, so that the text
                    // watcher ignores the form fill.
                    mDeviceInfo = bean;
                } else {
                    getToast().showTrans(msg.obj);
                }
            } else if (msg.what == Flag_Save) {
                if (msg.arg1 == Arg1Success) {
                    getToast().showFocus("保存成功");
                    // Finishing waits until the toast is dismissed, so the success message is seen
                    // first.
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finishActivity();
                        }
                    });
                } else {
                    getToast().showTrans(msg.obj);
                    // Re-enabled so the user can retry. onClick disables Save while the request is
                    // in flight.
                    bind.tvSave.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void initWidget() {
        // Save starts disabled and waits for a change after the device info has loaded.
        bind.tvSave.setEnabled(false);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("Intent_Data");
        if (!TextUtils.isEmpty(json)) {
            mDevice = JSON.parseObject(json, DeviceBean.class);
            // A deviceType of 1 picks the first label; any other value picks the second.
            bind.tvDeviceType.setText(mDevice.deviceType == 1 ? "无线" : "有线");
            getDeviceInfo();
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.tvSave.setOnClickListener(this);
        bind.etDeviceName.addTextChangedListener(myTextWatcher);
        bind.etSimNo.addTextChangedListener(myTextWatcher);
        bind.etServicePeriod.addTextChangedListener(myTextWatcher);
        // The service period field also opens a picker when clicked, besides taking typed text.
        bind.etServicePeriod.setOnClickListener(this);
        bind.etServicePwd.addTextChangedListener(myTextWatcher);
        bind.etOwnerName.addTextChangedListener(myTextWatcher);
        bind.etPlateNo.addTextChangedListener(myTextWatcher);
        bind.etDeviceNo.addTextChangedListener(myTextWatcher);
        bind.etCardId.addTextChangedListener(myTextWatcher);
        bind.etPhoneNumber.addTextChangedListener(myTextWatcher);
        bind.etCarBrand.addTextChangedListener(myTextWatcher);
        bind.etCarModel.addTextChangedListener(myTextWatcher);
    }

    @Override
    protected void windowInitialized() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean hasEnd) {
                    if (hasEnd) finishActivity();
                }
            });
        } else if (v == bind.tvSave) {
            String cardId = bind.etCardId.getText().toString();
            // An empty ID is accepted. Otherwise the ID must be 18 characters: a nonzero digit,
            // five digits, a year beginning 18, 19 or 20, a month 01–12, a day 01–31, three
            // digits, and a final digit or X.
            if (!cardId.isEmpty() && !cardId.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9X]$")) {
                getToast().showFocus("身份证号格式不正确");
                return;
            }
            // The form is copied into the loaded bean, so fields that are not on the form, such as
            // organName and imei, are sent back unchanged.
            mDeviceInfo.deviceName = bind.etDeviceName.getText().toString();
            mDeviceInfo.simNo = bind.etSimNo.getText().toString();
            mDeviceInfo.servicePeriod = Long.parseLong(bind.etServicePeriod.getText().toString());
            mDeviceInfo.servicePswd = bind.etServicePwd.getText().toString();
            mDeviceInfo.ownerName = bind.etOwnerName.getText().toString();
            mDeviceInfo.plateNo = bind.etPlateNo.getText().toString();
            mDeviceInfo.vinNo = bind.etDeviceNo.getText().toString();
            mDeviceInfo.idcard = cardId;
            mDeviceInfo.ownerPhone = bind.etPhoneNumber.getText().toString();
            mDeviceInfo.carBrand = bind.etCarBrand.getText().toString();
            mDeviceInfo.carModel = bind.etCarModel.getText().toString();

            getLoading().show();
            // Disabled to stop a second save while this one is in flight. The failure branch
            // re-enables it.
            bind.tvSave.setEnabled(false);
            saveDeviceInfo();
        } else if (v == bind.etServicePeriod) {
            BottomItemDialog window = new BottomItemDialog(this);
            // The chosen index becomes the text. "请选择" gives 0 and "3年" gives 3, so the stored
            // number equals the year count, and 0 stands for the prompt row.
            window.setItems(new String[]{"请选择", "1年", "2年", "3年", "4年", "5年"}, (dialog, which) -> {
                window.dismiss();
                bind.etServicePeriod.setText(String.valueOf(which));
            }).show();
        }
    }

    /**
     * Posts a JSON body that holds only the imei. The reply comes back as Flag_Device, and a
     * network failure is reported after one second.
     */
    private void getDeviceInfo() {
        JSONObject params = new JSONObject();
        params.put("imei", mDevice.imei);

        Request.Builder builder = MakeBuilder.make().postBody("http://api.tracker.example:9000/api/device/getCarInfo", params);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_Device, 1000);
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

    /**
     * Posts the whole edited mDeviceInfo as the request body. The reply comes back as Flag_Save.
     */
    private void saveDeviceInfo() {
        Request.Builder builder = MakeBuilder.make().postBody("http://api.tracker.example:9000/api/device/saveCarInfo", mDeviceInfo);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure message carries no body, so the handler takes its error path, which
                // shows the toast and enables Save again.
                handler.sendEmptyMessageDelayed(Flag_Save, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_Save;
                ResponseBody body = response.body();
                if (body != null) msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

}
