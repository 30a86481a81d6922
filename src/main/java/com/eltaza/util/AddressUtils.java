/*
 * Turns a coordinate into an address for a device, first from the shared AddressSession cache and
 * otherwise by posting lat, lon and imei to the server's getAddress endpoint. Cache entries are
 * keyed both by the "lat,lon" text and by imei, and an entry still being requested blocks a repeat
 * request for the same key. The HTTP reply travels as a message to a handler, which fills in the
 * pending AddressStatusBean and calls the AddressListener. Each instance tracks one request at a
 * time in its fields.
 */
package com.eltaza.util;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.eltaza.bean.AddressStatusBean;
import com.eltaza.data.AddressSession;
import com.eltaza.interfas.AddressListener;
import com.eltaza.net.HttpClient;
import com.eltaza.widget.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AddressUtils {
    private final Context mContext;
    /**
     * Entry for the request this instance last started; its isRequesting flag decides whether
     * getAddress can reuse this instance.
     */
    private AddressStatusBean mAddressStatus;
    private AddressListener mAddressListener;
    /**
     * The "lat,lon" key of that request, needed again when a failed result is stored.
     */
    private String sLatLng;
    private final String TAG = getClass().getSimpleName();

    public AddressUtils(Context context) {
        mContext = context;
    }

    /**
     * The listener gets an address from the cache or the server, or an empty string on failure;
     * when the cache shows the same key still pending, this call returns with no callback at all.
     */
    public void getAddress(final double lat, final double lon, String imei, AddressListener listener) {
        // The fields below belong to a request still waiting for its reply; a new request goes
        // through an instance of its own.
        if (mAddressStatus != null && mAddressStatus.isRequesting) {
            new AddressUtils(mContext).getAddress(lat, lon, imei, listener);
            return;
        }
        mAddressListener = listener;
        AddressSession addressSession = AddressSession.getInstance();
        // Built by plain double-to-text concatenation, so 22.5 and 113.9 give "22.5,113.9"; a
        // coordinate hit needs this exact text.
        sLatLng = lat + "," + lon;
        AddressStatusBean addressByLatLng = addressSession.getAddressByLatLng(sLatLng);
        AddressStatusBean addressByImei = addressSession.getAddressByImei(imei);
        String resultAddress = null;
        // An exact coordinate hit wins over the per-device entry; an entry without an address
        // falls through to a new request.
        if (addressByLatLng != null) {
            if (addressByLatLng.isRequesting) {
                return;
            }
            if (addressByLatLng.hasAddress) {
                resultAddress = addressByLatLng.address;
            }
        } else if (addressByImei != null) {
            if (addressByImei.isRequesting) {
                return;
            }
            if (addressByImei.hasAddress) {
                LatLng curPoint = new LatLng(lat, lon);
                // The float distance is truncated to whole metres, so 6.9 m counts as 6 and reuses
                // the old address, while 7.2 m asks the server again.
                int distance = (int) AMapUtils.calculateLineDistance(curPoint, addressByImei.latLng);
                if (distance <= 6) {
                    resultAddress = addressByImei.address;
                }
                LogSwitch.d(TAG, "last distance:" + distance + "m,resultAddress=" + resultAddress);
            }
        }
        if (!TextUtils.isEmpty(resultAddress)) {
            LogSwitch.d(TAG, "repeat address=" + resultAddress);
            listener.result(imei, resultAddress);
        } else {
            // Registered under both keys before the request goes out, so later lookups for this
            // place or device find this entry.
            mAddressStatus = new AddressStatusBean();
            mAddressStatus.imei = imei;
            mAddressStatus.latLng = new LatLng(lat, lon);
            addressSession.addAddress(imei, sLatLng, mAddressStatus);
            JSONObject params = new JSONObject();
            params.put("lat", lat);
            params.put("lon", lon);
            params.put("imei", imei);
            Request.Builder builder = MakeBuilder.make().postBody("http://api.gps-tracker.example:9000/api/device/getAddress", params);
            HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(Flag_Data);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body text, when there is one, travels in obj; the handler parses it as
                    // JSON.
                    Message msg = new Message();
                    msg.what = Flag_Data;
                    ResponseBody body = response.body();
                    if (body != null) {
                        msg.obj = body.string();
                    }
                    handler.sendMessage(msg);
                }
            });
        }
    }

    private final int Flag_Data = 0;

    /**
     * Passes the result to the listener only while the owning screen is alive; mContext must be a
     * BaseActivity here, or the cast throws.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext != null && !((BaseActivity) mContext).hasDestroy()) {
                switch (msg.what) {
                    case Flag_Data:
                        // The address comes from the "address" field of the JSON body; the bean is
                        // updated before the listener runs, so a lookup made inside the callback
                        // sees the finished entry.
                        if (msg.arg1 == Arg1Success) {
                            JSONObject object = JSON.parseObject(msg.obj.toString());
                            mAddressStatus.isRequesting = false;
                            mAddressStatus.hasAddress = true;
                            mAddressStatus.address = object.getString("address");
                            mAddressListener.result(mAddressStatus.imei, mAddressStatus.address);
                            LogSwitch.d(TAG, "new address=" + mAddressStatus.address);
                        } else {
                            // Failure gives the listener an empty string and stores the entry with
                            // hasAddress false, so the next lookup of this place sends a fresh
                            // request.
                            mAddressListener.result(mAddressStatus.imei, "");
                            mAddressStatus.isRequesting = false;
                            mAddressStatus.hasAddress = false;
                            AddressSession.getInstance().addAddress(mAddressStatus.imei, sLatLng, mAddressStatus);
                            LogSwitch.d(TAG, "new address= fail");
                        }
                        break;
                }
            } else {
                // The screen closed before the reply: a later lookup of this place asks again.
                mAddressStatus.isRequesting = false;
            }
        }
    };
}
