/*
 * Shows one tracked device and the user's own position on an AMap map view, and keeps the device's
 * state fresh with a countdown refresh. loadData(true) does first-time setup, takes the current
 * device from DeviceSession and, once location permission is granted, starts LocationManager,
 * whose listener places the user marker. Device data comes from chained asynchronous requests
 * (getDeviceInfo then getRealInfo, or getDevices then getRealInfos). Their OkHttp callbacks only
 * post Messages to one HandlerController, so parsing and view updates all happen in its
 * handleMessage. After a good state fetch, a countdown kept in tvTimer's tag ticks every second
 * and calls getDeviceInfo again when it runs out.
 */
package com.quarevex.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.activity.function.CmdSettingActivity;
import com.activity.function.PenListActivity;
import com.activity.function.PlaybackActivity;
import com.activity.function.RealAlarmActivity;
import com.activity.main.InfoActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.FragmentDeviceMapBinding;
import com.ralbeto.yugo.databinding.ItemMarkerWiredBinding;
import com.ralbeto.yugo.databinding.ItemMarkerWirelessBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.PageDeviceBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.bean.RealInfoBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.AddressListener;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.LocationManager;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewReset;
import com.eltaza.util.ViewStatus;
import com.eltaza.widget.BaseFragment;
import com.eltaza.window.ConfirmWindow;
import com.eltaza.window.MonitorShareWindow;
import com.eltaza.window.NaviWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragmentOld extends BaseFragment implements View.OnClickListener
{
    /**
     * View binding created in onCreateView and set to null in onDestroy; handler and listener code
     * checks hasDestroy() before touching it.
     */
    private FragmentDeviceMapBinding bind;
    /**
     * Taken from mvContent in initData, so it stays null until the fragment has been initialized.
     */
    private AMap mAmap;
    /**
     * Current device from DeviceSession; getDeviceInfo reads its imei, so it must be set before
     * any info request is sent.
     */
    private DeviceBean mDevice;
    /**
     * Both markers are created lazily, mMarker on the first location fix and dMarker on the first
     * showInfo that gets past the never-online check, and are only moved after that.
     */
    private Marker mMarker, dMarker;//定位点，设备点
    /**
     * Non-null only while the fragment is selected and permission is held; loadData(false)
     * destroys it and clears it, so the next selection builds a new one.
     */
    private LocationManager mLocationManager;//定位
    /**
     * Filled by the Flag_DeviceInfo branch; its imei is the key that real-info rows and address
     * results must match before they are used.
     */
    private DeviceInfoBean mDeviceInfo;//设备信息
    /**
     * Replaced only when the first returned state row carries the same imei as mDeviceInfo; the
     * wired and wireless marker builders read all their fields from it.
     */
    private RealInfoBean mRealInfo;//设备实时信息
    private MonitorShareWindow windowShare;//分享弹框
    /**
     * Once set, later null fixes no longer open the GPS prompt for the life of this fragment.
     */
    private boolean hasCancelGPS;//是否取消GPS开启，仅仅拒绝一次
    /**
     * Both dialogs are created on first need and reused, so each listener is attached again every
     * time the dialog is offered.
     */
    private ConfirmWindow windowConfirm, windowPermission;//确认弹框，GPS
    /**
     * Created lazily and shown with the device marker's position.
     */
    private NaviWindow windowNavi;//导航提示窗

    /**
     * 定位结果回调
     */
    private final LocationManager.OnLocationListener mLocationListener = new LocationManager.OnLocationListener()
    {
        // Called by LocationManager for every fix; a null location is treated as location being
        // unavailable, and a real one moves or creates the user marker.
        @Override
        public void result(AMapLocation location)
        {
            // If the fragment is already gone, location updates are stopped here and nothing on
            // the map or views is touched.
            if (hasDestroy())
            {
                mLocationManager.destroy();
                return;
            }

            if (location == null)
            {
                if (windowConfirm == null)
                {
                    windowConfirm = new ConfirmWindow(getActivity());
                }
                // The check stops the prompt from being re-shown on every null fix while it is
                // already open.
                if (!windowConfirm.isShowing())
                {
                    if (!hasCancelGPS)
                    {
                        windowConfirm.showOpenGPS();
                    }
                    // The listener is attached even when the prompt was skipped because the user
                    // cancelled earlier.
                    windowConfirm.setSimpleListener(new SimpleListener()
                    {
                        @Override
                        public void result(long type)
                        {
                            windowConfirm.dismiss();
                            if (type == HandleEnum.CANCEL.getType())
                            {
                                // Records the refusal so that later null fixes stay silent.
                                hasCancelGPS = true;
                            }
                            else if (type == HandleEnum.SURE.getType())
                            {
                                // Opens the location-source settings screen first. If
                                // startActivity throws, it retries with the general settings
                                // screen, and a second failure is only logged.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try
                                {
                                    startActivity(intent);
                                } catch (Exception e)
                                {
                                    LogSwitch.e(TAG, e);
                                    intent.setAction(Settings.ACTION_SETTINGS);
                                    try
                                    {
                                        startActivity(intent);
                                    } catch (Exception e2)
                                    {
                                        LogSwitch.e(TAG, e2);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            else
            {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Saved as "lat,lon", for example "30.5,120.25"; initData splits this string on
                // the comma to centre the map on the next start.
                String locInfo = location.getLatitude() + "," + location.getLongitude();
                preferences.save("Local_LastLocation", locInfo);
                // On the first fix the marker is built from the inflated layout_marker view,
                // centred on the point by anchor 0.5,0.5. The camera moves there only when
                // car-follow mode is off.
                if (mMarker == null)
                {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.anchor(0.5f, 0.5f);
                    //创建View
                    View markerView = getLayoutInflater().inflate(R.layout.layout_marker, new LinearLayout(getActivity()), false);
                    ViewReset.reset(markerView);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
                    mMarker = mAmap.addMarker(markerOptions);
                    if (!bind.ivMapCar.isSelected())
                    {
                        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }
                else if (bind.ivMapPeople.isSelected())
                {
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                // Runs for both branches; a new marker gets its first position here because the
                // MarkerOptions carried none.
                mMarker.setPosition(latLng);
            }
        }
    };

    /**
     * 检查定位权限
     *
     * @return 是否拥有权限
     */
    private boolean checkPermission()
    {
        // Both fine and coarse location are required. The loop stops at the first permission that
        // is not granted, so hasPermission ends true only if every entry is granted.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean hasPermission = false;
        for (String permission : permissions)
        {
            if (ActivityCompat.checkSelfPermission(getParentActivity(), permission) == PackageManager.PERMISSION_GRANTED)
            {
                hasPermission = true;
            }
            else
            {
                hasPermission = false;
            }
            if (!hasPermission)
            {
                break;
            }
        }
        // When permission is missing, an explanation dialog is shown, and the system request (code
        // 10001) is made only if the user taps SURE. False is returned at once, so location does
        // not start until onRequestPermissionsResult calls loadData(true) again.
        if (!hasPermission)
        {
            if (windowPermission == null)
            {
                windowPermission = new ConfirmWindow(getParentActivity());
            }
            if (!windowPermission.isShowing())
            {
                windowPermission.showWindow("用于提供精确的当前位置的服务，需要授权定位权限");
            }
            windowPermission.setSimpleListener(new SimpleListener()
            {
                @Override
                public void result(long type)
                {
                    windowPermission.dismiss();
                    if (type == HandleEnum.SURE.getType())
                    {
                        ActivityCompat.requestPermissions(getParentActivity(), permissions, 10001);
                    }
                }
            });
        }
        return hasPermission;
    }

    /**
     * Any PERMISSION_DENIED entry counts as failure; an empty grantResults array leaves
     * hasPermission true because the loop never runs.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults)
    {
        boolean hasPermission = true;
        for (int grantResult : grantResults)
        {
            if (grantResult == PackageManager.PERMISSION_DENIED)
            {
                hasPermission = false;
                break;
            }
        }

        if (hasPermission)
        {
            // Running loadData(true) again makes checkPermission pass this time, so
            // LocationManager is created and started.
            loadData(true);
        }
        else
        {
            getToast().showTrans("授权失败");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The MapView must receive onCreate with the saved state before use; onPause, onResume and
        // onDestroy below pass the rest of its lifecycle on.
        bind = FragmentDeviceMapBinding.inflate(inflater);
        bind.mvContent.onCreate(savedInstanceState);
        setAutoInitState(false);
        // EventBus delivery is turned on so that onMessageEvent receives device-selection events.
        setEnableEventBus(true);
        return resetView(bind.getRoot());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        bind.mvContent.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        bind.mvContent.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        bind.mvContent.onDestroy();
        // The binding is dropped after the map is destroyed; handler branches return early through
        // hasDestroy() rather than touching it.
        bind = null;
    }

    @Override
    public void setData(Object data)
    {
        super.setData(data);
    }

    @Override
    public void loadData(boolean selected)
    {
        // selected true means the page has become visible; false stops location and hides the
        // refresh bar.
        super.loadData(selected);
        if (selected)
        {
            // One-time setup on the first selection: toInitialize runs, then, if a device is
            // already chosen, car-follow mode is turned on and its info is fetched.
            if (!getInitializedStatus())
            {
                toInitialize();

                mDevice = DeviceSession.getInstance().getDevice();
                if (mDevice != null)
                {
                    bind.ivMapCar.setSelected(true);
                    bind.ivMapPeople.setSelected(false);
                    getDeviceInfo();
                }
            }

            // Location is started at most once per selection, because mLocationManager stays
            // non-null until deselection clears it.
            if (checkPermission())
            {
                if (mLocationManager == null)//开启定位
                {
                    mLocationManager = LocationManager.getInstance(getParentActivity());
                    mLocationManager.setOnLocationListener(mLocationListener);
                    mLocationManager.initLocation();
                }
            }
        }
        else
        {
            bind.layoutRefresh.setVisibility(View.GONE);
            if (mLocationManager != null)
            {
                mLocationManager.destroy();
                mLocationManager = null;
            }
        }

        // Once initialized, the device switch bar is hidden on every call; onMessageEvent and a
        // failed info fetch make it visible again.
        if (getInitializedStatus())
        {
            bind.layoutSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget()
    {
        // Panels and the map start hidden until data arrives; initData makes the map visible after
        // it is configured.
        bind.layoutRefresh.setVisibility(View.GONE);
        bind.layoutDetail.setVisibility(View.INVISIBLE);
        bind.mvContent.setVisibility(View.INVISIBLE);
        bind.layoutSwitch.setVisibility(View.GONE);
        String accountType = preferences.read("Local_AccountType");
        // Account type "0" hides the find button and "1" shows it; any other value, or none,
        // leaves the layout default.
        if ("0".equals(accountType))
        {
            bind.ivDetailFind.setVisibility(View.GONE);
        }
        else if ("1".equals(accountType))
        {
            bind.ivDetailFind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData()
    {
        // The camera first zooms far out, then animates to the last saved user position, or to
        // fixed default coordinates when nothing was saved, at zoom 16.
        mAmap = bind.mvContent.getMap();
        //配置地图
        mAmap.animateCamera(CameraUpdateFactory.zoomTo(1));
        mAmap.getUiSettings().setZoomControlsEnabled(false);//默认true
        mAmap.getUiSettings().setRotateGesturesEnabled(false);//默认true
        mAmap.getUiSettings().setTiltGesturesEnabled(false);//默认true
        mAmap.setTrafficEnabled(false);//默认false

        String locInfo = preferences.read("Local_LastLocation");
        LatLng latLng;
        if (locInfo == null)
        {
            latLng = new LatLng(22.686355, 114.285554);
        }
        else
        {
            // Splits the "lat,lon" string written by the location listener into two parts:
            // latitude first, then longitude.
            String[] locs = locInfo.split(",");
            latLng = new LatLng(Double.parseDouble(locs[0]), Double.parseDouble(locs[1]));
        }
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        bind.mvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindListener()
    {
        // Every control sends its clicks to onClick, which picks the action by comparing the view
        // with the binding fields.
        bind.ivMapType.setOnClickListener(this);
        bind.ivMapCar.setOnClickListener(this);
        bind.ivMapPeople.setOnClickListener(this);
        bind.ivMapGuide.setOnClickListener(this);
        bind.tvDeviceGps.setOnClickListener(this);
        bind.tvDeviceLbs.setOnClickListener(this);
        bind.tvDeviceWifi.setOnClickListener(this);
        bind.ivDetailShare.setOnClickListener(this);
        bind.ivDetailFind.setOnClickListener(this);
        bind.tvDetailPath.setOnClickListener(this);
        bind.tvDetailCmd.setOnClickListener(this);
        bind.tvDetailPen.setOnClickListener(this);
        bind.tvDetailAlarm.setOnClickListener(this);
        bind.layoutDetailShow.setOnClickListener(this);
        bind.ivSwitchLeft.setOnClickListener(this);
        bind.ivSwitchRight.setOnClickListener(this);
        bind.ivMapBig.setOnClickListener(this);
        bind.ivMapSmall.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v 触发View
     */
    @Override
    public void onClick(View v)
    {
        if (v == bind.ivMapType)
        {
            // Switches between normal and satellite maps; the button's selected state is true
            // exactly while satellite is shown.
            if (mAmap.getMapType() != AMap.MAP_TYPE_NORMAL)
            {
                mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
                v.setSelected(false);
            }
            else
            {
                mAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
                v.setSelected(true);
            }
        }
        else if (v == bind.ivMapCar)
        {
            // Car-follow needs a device. Turning it on clears people-follow and centres on the
            // device marker if one exists; turning it off leaves neither mode active, so the
            // camera follows nothing.
            if (mDevice == null)
            {
                getToast().showTrans("未选择设备");
            }
            else
            {
                bind.ivMapCar.setSelected(!bind.ivMapCar.isSelected());
                if (bind.ivMapCar.isSelected())
                {
                    bind.ivMapPeople.setSelected(false);
                    if (dMarker != null)
                    {
                        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(dMarker.getPosition()));
                    }
                }
            }
        }
        else if (v == bind.ivMapPeople)
        {
            // People-follow needs no device; turning it on clears car-follow and centres on the
            // user marker if a fix has arrived.
            bind.ivMapPeople.setSelected(!bind.ivMapPeople.isSelected());
            if (bind.ivMapPeople.isSelected())
            {
                bind.ivMapCar.setSelected(false);
                if (mMarker != null)
                {
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(mMarker.getPosition()));
                }
            }
        }
        else if (v == bind.ivMapGuide)
        {
            // The navigation window opens only after the shake animation has fully ended and only
            // when a device marker exists to give a destination.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener()
            {
                @Override
                public void hasPlayEnd(boolean isOver)
                {
                    if (isOver && dMarker != null)
                    {
                        if (windowNavi == null)
                        {
                            windowNavi = new NaviWindow(getParentActivity());
                        }
                        windowNavi.showWindow(dMarker.getPosition());
                    }
                }
            });
        }
        else if (v == bind.tvDeviceGps)
        {
            // The GPS, LBS and WiFi labels only play the shake animation.
            AnimManager.setShakeAnimListener(v, null);
        }
        else if (v == bind.tvDeviceLbs)
        {
            AnimManager.setShakeAnimListener(v, null);
        }
        else if (v == bind.tvDeviceWifi)
        {
            AnimManager.setShakeAnimListener(v, null);
        }
        else if (v == bind.ivDetailShare)
        {
            // The share window is reused, and its result listener ignores every value.
            if (windowShare == null)
            {
                windowShare = new MonitorShareWindow(getParentActivity());
            }
            windowShare.showWindow();
            windowShare.setSimpleListener(new SimpleListener()
            {
                @Override
                public void result(long cmd)
                {

                }
            });
        }
        else if (v == bind.ivDetailFind)
        {
            // After the animation finishes, the device info screen opens with mDevice serialized
            // to JSON under "Intent_Data", the same extra the detail screens below use.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener()
            {
                @Override
                public void hasPlayEnd(boolean isOver)
                {
                    if (isOver)
                    {
                        Intent intent = new Intent(getParentActivity(), InfoActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
                        startActivity(intent);
                    }
                }
            });
        }
        else if (v == bind.tvDetailPath)
        {
            // Each detail button opens its screen with the current device as JSON in
            // "Intent_Data".
            ViewStatus.viewDelayToEnable(v);
            Intent intent = new Intent(getParentActivity(), PlaybackActivity.class);
            intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intent);
        }
        else if (v == bind.tvDetailCmd)
        {
            ViewStatus.viewDelayToEnable(v);
            Intent intent = new Intent(getParentActivity(), CmdSettingActivity.class);
            intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intent);
        }
        else if (v == bind.tvDetailPen)
        {
            ViewStatus.viewDelayToEnable(v);
            Intent intent = new Intent(getParentActivity(), PenListActivity.class);
            intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intent);
        }
        else if (v == bind.tvDetailAlarm)
        {
            ViewStatus.viewDelayToEnable(v);
            Intent intent = new Intent(getParentActivity(), RealAlarmActivity.class);
            intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intent);
        }
        else if (v == bind.ivSwitchLeft)
        {
            // Both arrows stay disabled until the handler re-enables them in the failed-info or
            // real-info branch, which also dismisses the loading dialog shown here.
            AnimManager.setShakeAnimListener(v, null);
            bind.ivSwitchLeft.setEnabled(false);
            bind.ivSwitchRight.setEnabled(false);
            mDevice = DeviceSession.getInstance().switchLeft();
            getLoading().show();
            getDeviceInfo();
        }
        else if (v == bind.ivSwitchRight)
        {
            AnimManager.setShakeAnimListener(v, null);
            bind.ivSwitchLeft.setEnabled(false);
            bind.ivSwitchRight.setEnabled(false);
            mDevice = DeviceSession.getInstance().switchRight();
            getLoading().show();
            getDeviceInfo();
        }
        else if (v == bind.ivMapBig)
        {
            // Zooms in by one level and clamps to the maximum; the shake plays only when no
            // clamping happened. For example, zoom 19.5 with a maximum of 20 gives 20.5, which is
            // clamped to 20 with no shake.
            float zoom = mAmap.getCameraPosition().zoom;
            zoom += 1;
            if (zoom > mAmap.getMaxZoomLevel())
            {
                zoom = mAmap.getMaxZoomLevel();
            }
            else
            {
                AnimManager.setShakeAnimListener(v, null);
            }
            mAmap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
        else if (v == bind.ivMapSmall)
        {
            // The mirror case: zoom 3.5 with a minimum of 3 gives 2.5, which is clamped to 3 with
            // no shake, while 5 simply becomes 4 and shakes.
            float zoom = mAmap.getCameraPosition().zoom;
            zoom -= 1;
            if (zoom < mAmap.getMinZoomLevel())
            {
                zoom = mAmap.getMinZoomLevel();
            }
            else
            {
                AnimManager.setShakeAnimListener(v, null);
            }
            mAmap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * 消息通知
     *
     * @param eventBean 消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean)
    {
        // On a device-selection event, the switch bar is shown if the session holds any device.
        // Car-follow mode is forced on, and info is fetched for the new current device.
        if (eventBean.cmd == EventBean.Page_Device_Select)
        {
            if (DeviceSession.getInstance().getDevices().size() > 0)
            {
                bind.layoutSwitch.setVisibility(View.VISIBLE);
            }
            else
            {
                bind.layoutSwitch.setVisibility(View.GONE);
            }
            mDevice = DeviceSession.getInstance().getDevice();
            bind.ivMapCar.setSelected(true);
            bind.ivMapPeople.setSelected(false);
            if (mDevice != null)
            {
                getDeviceInfo();
            }
        }
    }

    /**
     * 获取设备详情
     */
    private void getDeviceInfo()
    {
        // Posts a JSON body holding the current imei. On network failure, an empty Flag_DeviceInfo
        // message is posted after one second. On any response, the raw body string is read on the
        // callback thread and handed to the handler, and msg.obj stays null when there is no body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imei", mDevice.imei);
        Request.Builder requestBuilder = MakeBuilder.make().postBody("http://api.tracker.example:9000/api/device/getCarInfo", jsonObject);
        HttpClient.getDefault().newCall(requestBuilder.build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                handler.sendEmptyMessageDelayed(Flag_DeviceInfo, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Message msg = new Message();
                msg.what = Flag_DeviceInfo;
                ResponseBody responseBody = response.body();
                if (responseBody != null)
                {
                    msg.obj = responseBody.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    //标识
    private final int Flag_DeviceInfo = 0, Flag_RealInfo = 1, Flag_Devices = 2, Flag_DeviceRecycle = 200;
    /**
     * Single point where request results are applied. super.handleMessage runs first, then
     * hasDestroy() stops any view work after the fragment is gone, and msg.arg1 is compared with
     * Arg1Success to choose the success or failure path.
     */
    private final HandlerController handler = new HandlerController()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (hasDestroy())
            {
                return;
            }
            if (msg.what == Flag_DeviceInfo)//更新设备信息完成
            {
                // On success the info is parsed and the state request is chained. On failure the
                // loading dialog ends, the arrows are re-enabled, the switch bar reappears and the
                // countdown restarts.
                if (msg.arg1 == Arg1Success)
                {
                    mDeviceInfo = JSON.parseObject(msg.obj.toString(), DeviceInfoBean.class);
                    getRealInfo();
                }
                else
                {
                    getLoading().dismiss();
                    bind.ivSwitchLeft.setEnabled(true);
                    bind.ivSwitchRight.setEnabled(true);
                    bind.layoutSwitch.setVisibility(View.VISIBLE);
                    restartRecycle();
                }
            }
            else if (msg.what == Flag_Devices)
            {
                // A successful device page is added to the session and the current device is
                // re-read. Their imeis are then joined with commas, for example "111" then
                // "111,222", with the comma added only once the string is non-empty, and state is
                // fetched for them all.
                if (msg.arg1 == Arg1Success)
                {
                    PageResultBean pageResultBean = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    List<DeviceBean> devices = JSON.parseArray(pageResultBean.rows, DeviceBean.class);
                    if (devices != null && devices.size() > 0)
                    {
                        DeviceSession.getInstance().addDevices(devices, 0);
                        mDevice = DeviceSession.getInstance().getDevice();
                        String imeis = "";
                        for (DeviceBean device : devices)
                        {

                            if (!TextUtils.isEmpty(imeis))
                            {
                                imeis += ",";
                            }
                            imeis += device.imei;
                        }
                        getRealInfos(imeis);
                    }
                }
                else
                {
                    getToast().showTrans(msg.obj);
                }
            }
            else if (msg.what == Flag_RealInfo)//获取到设备信息
            {
                // Loading and the arrow lock are cleared first, whatever the outcome, because
                // every info or switch request ends in this branch.
                getLoading().dismiss();
                bind.ivSwitchLeft.setEnabled(true);
                bind.ivSwitchRight.setEnabled(true);
                if (msg.arg1 == Arg1Success)
                {
                    List<RealInfoBean> realInfos = JSON.parseArray(msg.obj.toString(), RealInfoBean.class);
                    if (realInfos != null && realInfos.size() > 0)
                    {
                        // Only the first row is used, and it is kept only if its imei matches the
                        // current device info, so a late reply for a previous device cannot
                        // replace mRealInfo. showInfo still redraws with whatever mRealInfo holds.
                        RealInfoBean info = realInfos.get(0);
                        if (mDeviceInfo != null && info.imei.equals(mDeviceInfo.imei))
                        {
                            mRealInfo = info;
                        }
                        showInfo();
                        bind.layoutRefresh.setVisibility(View.VISIBLE);
                        // The refresh interval defaults to "15" and is saved the first time. The
                        // tag holds the integer countdown that the recycle branch decrements.
                        String refreshTime = preferences.read("Local_RefreshTime");
                        if (refreshTime == null)
                        {
                            refreshTime = "15";
                            preferences.save("Local_RefreshTime", "15");
                        }
                        bind.tvTimer.setText(refreshTime);
                        bind.tvTimer.setTag(Integer.parseInt(refreshTime));
                        // Removing pending ticks before sending an immediate one keeps a single
                        // countdown chain running.
                        handler.removeMessages(Flag_DeviceRecycle);
                        handler.sendEmptyMessage(Flag_DeviceRecycle);
                    }
                    else
                    {
                        getToast().showTrans("获取信息失败");
                    }
                }
                else
                {
                    getToast().showTrans(msg.obj);
                    restartRecycle();
                }
            }
            else if (msg.what == Flag_DeviceRecycle)
            {
                // Each tick decrements the tag and shows time+1. With 15, the first tick shows 15
                // and stores 14, and one tick each second counts down to showing 1 and storing 0.
                // The next tick gives -1, which hides the timer and starts a refresh, so the cycle
                // takes about 15 seconds. The tag then stays 0 until a state reply resets it.
                Integer time = (Integer) bind.tvTimer.getTag();
                if (time != null)
                {
                    time--;
                    if (time < 0)
                    {
                        bind.tvTimer.setVisibility(View.GONE);
                        bind.tvTimerDescribe.setText("正在刷新");
                        getDeviceInfo();
                    }
                    else
                    {
                        bind.tvTimer.setVisibility(View.VISIBLE);
                        bind.tvTimerDescribe.setText("秒后刷新");
                        bind.tvTimer.setText(String.valueOf(time + 1));
                        bind.tvTimer.setTag(time);
                        handler.removeMessages(Flag_DeviceRecycle);
                        handler.sendEmptyMessageDelayed(Flag_DeviceRecycle, 1000L);
                    }
                }
            }
        }
    };


    /**
     * Counts down to the next refresh again after a failed request, once the countdown has run.
     */
    private void restartRecycle()
    {
        if (bind.tvTimer.getTag() != null)
        {
            // The interval is read back from preferences; the success branch saved it before the
            // tag was first set, so it exists whenever the tag is non-null.
            bind.tvTimer.setTag(Integer.parseInt(preferences.read("Local_RefreshTime")));
            handler.removeMessages(Flag_DeviceRecycle);
            handler.sendEmptyMessage(Flag_DeviceRecycle);
        }
    }

    private void getRealInfo()
    {
        // Does nothing without a current device; otherwise it sends the single imei as the "imeis"
        // form field, with the same failure and response handling as getDeviceInfo.
        if (mDevice == null)
        {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imeis", mDevice.imei);
        Request.Builder requestBuilder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getState", jsonObject);
        HttpClient.getDefault().newCall(requestBuilder.build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                handler.sendEmptyMessageDelayed(Flag_RealInfo, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Message msg = new Message();
                msg.what = Flag_RealInfo;
                ResponseBody responseBody = response.body();
                if (responseBody != null)
                {
                    msg.obj = responseBody.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same state request as getRealInfo but with a comma-joined imei list, so one reply can hold
     * several rows; only the first row is considered.
     */
    private void getRealInfos(String imeis)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imeis", imeis);
        Request.Builder requestBuilder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getState", jsonObject);
        HttpClient.getDefault().newCall(requestBuilder.build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                handler.sendEmptyMessageDelayed(Flag_RealInfo, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Message msg = new Message();
                msg.what = Flag_RealInfo;
                ResponseBody responseBody = response.body();
                if (responseBody != null)
                {
                    msg.obj = responseBody.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 显示设备信息
     */
    private void showInfo()
    {
        // A missing state or onlineState 0 means the device has never been online: a toast
        // appears, and the marker and panel are left as they were.
        if (mRealInfo == null || mRealInfo.onlineState == 0)
        {
            getToast().showTrans("该设备从未上线");
            return;
        }
        // The device marker is created once without an icon; each call then sets its icon, anchor
        // and position again.
        if (dMarker == null)
        {
            MarkerOptions markerOptions = new MarkerOptions();
            dMarker = mAmap.addMarker(markerOptions);
        }
        // The anchors place the point at 88.6% (wireless) or 86.7% (wired) of the icon height on
        // the coordinate. Other device types keep the previous icon.
        if (mRealInfo.deviceType == 1)//无线，定位图标
        {
            dMarker.setAnchor(0.5f, 0.886f);
            dMarker.setIcon(BitmapDescriptorFactory.fromView(getWirelessView(true)));
        }
        else if (mRealInfo.deviceType == 2)//有线，定位图标
        {
            dMarker.setAnchor(0.5f, 0.867f);
            dMarker.setIcon(BitmapDescriptorFactory.fromView(getWiredView(true)));
        }
        // The device's position is converted from GPS coordinates into the map's coordinate system
        // before the marker is placed, so it lines up with the base map.
        LatLng latLng = new LatLng(mRealInfo.lat, mRealInfo.lon);
        CoordinateConverter converter = new CoordinateConverter(getParentActivity());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        latLng = converter.convert();
        dMarker.setPosition(latLng);
        if (bind.ivMapCar.isSelected())
        {
            mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        // Signal and location times arrive in seconds and are multiplied by 1000 for the
        // formatter, so a value of 60 becomes 60000 ms.
        bind.tvDeviceSignal.setText(FriendlyShow.getDateYMDHMS(mRealInfo.signalTime * 1000L));
        bind.tvDeviceLocation.setText(FriendlyShow.getDateYMDHMS(mRealInfo.locTime * 1000L));
        bind.layoutDetail.setVisibility(View.VISIBLE);

        //回传imei的作用：防止地址解析错位
        new AddressUtils(getParentActivity()).getAddress(mRealInfo.lat, mRealInfo.lon, mDeviceInfo.imei, new AddressListener()
        {
            @Override
            public void result(String imei, String address)
            {
                // The result is dropped if the fragment is destroyed or the current device changed
                // during the lookup; an empty address shows the failure text instead.
                if (!hasDestroy() && imei.equals(mDeviceInfo.imei))
                {
                    if (address.length() == 0)
                    {
                        bind.tvDetailAddress.setText("地址查询失败");
                    }
                    else
                    {
                        bind.tvDetailAddress.setText(address);
                    }
                }
            }
        });
    }

    /**
     * 显示有线设备
     *
     * @return View
     */
    private View getWiredView(boolean isShowInfo)
    {
        // Returns null when detached. Otherwise it inflates a new marker view on each call, and
        // isShowInfo decides whether the info panel is shown.
        if (getActivity() == null)
        {
            return null;
        }
        ItemMarkerWiredBinding markerBind = ItemMarkerWiredBinding.inflate(LayoutInflater.from(getParentActivity()));
        ViewReset.reset(markerBind.getRoot());
        markerBind.layoutInfo.setVisibility(isShowInfo ? View.VISIBLE : View.GONE);

        //设备名称
        markerBind.tvName.setText(mDeviceInfo.deviceName);
        // onlineState 1 shows online and 2 shows offline; any other value keeps the layout's
        // default text and background.
        if (mRealInfo.onlineState == 1)
        {
            markerBind.tvStateDevice.setText("在线");
            markerBind.tvStateDevice.setBackgroundResource(R.drawable.rect_map_online);
        }
        else if (mRealInfo.onlineState == 2)
        {
            markerBind.tvStateDevice.setText("离线");
            markerBind.tvStateDevice.setBackgroundResource(R.drawable.rect_map_offline);
        }

        // Falls back to the imei when no plate number is set.
        markerBind.tvPlate.setText(TextUtils.isEmpty(mDeviceInfo.plateNo) ? mDeviceInfo.imei : mDeviceInfo.plateNo);

        // locType 1, 2 and 3 map to GPS, cell-tower and WiFi labels; other values leave the label
        // empty.
        if (mRealInfo.locType == 1)
        {
            markerBind.tvLocation.setText("GPS");
        }
        else if (mRealInfo.locType == 2)
        {
            markerBind.tvLocation.setText("基站");
        }
        else if (mRealInfo.locType == 3)
        {
            markerBind.tvLocation.setText("WiFi");
        }

        if (mRealInfo.speed == 0)
        {
            markerBind.tvStateDrive.setText("静止");
        }
        else
        {
            markerBind.tvStateDrive.setText("行驶中");
        }

        // While online, the alarm icon takes priority over the parked icon, and parked over
        // driving; offline always shows the offline icon.
        if (mRealInfo.onlineState == 1)//在线
        {
            if (mRealInfo.isAlarm == 1)//报警
            {
                markerBind.icDevice.setImageResource(R.drawable.ic_device_alarm);
            }
            else if (mRealInfo.speed == 0)//停止
            {
                markerBind.icDevice.setImageResource(R.drawable.ic_device_park);
            }
            else//行驶中
            {
                markerBind.icDevice.setImageResource(R.drawable.ic_device_drive);
            }
        }
        else if (mRealInfo.onlineState == 2)//离线
        {
            markerBind.icDevice.setImageResource(R.drawable.ic_device_offline);
        }

        markerBind.tvSpeed.setText("速度: " + mRealInfo.speed + "km/h");
        // A negative total mileage is shown as "-" instead of the number.
        markerBind.tvMileage.setText("里程: " + (mRealInfo.totalMileage < 0 ? "-" : mRealInfo.totalMileage) + "公里");
        // The device icon is rotated by the reported direction in degrees.
        markerBind.icDevice.setRotation(mRealInfo.direct);

        return markerBind.getRoot();

    }

    /**
     * 显示无线设备
     *
     * @return View
     */
    private View getWirelessView(boolean isShowInfo)
    {
        if (getActivity() == null)
        {
            return null;
        }
        ItemMarkerWirelessBinding markerBind = ItemMarkerWirelessBinding.inflate(LayoutInflater.from(getParentActivity()));
        ViewReset.reset(markerBind.getRoot());
        markerBind.layoutInfo.setVisibility(isShowInfo ? View.VISIBLE : View.GONE);

        //设备名称
        markerBind.tvName.setText(mDeviceInfo.deviceName);
        // The status text depends only on locTime: no location time yet means not activated,
        // otherwise dormant, and both use the offline background.
        if (mRealInfo.locTime <= 0)
        {
            markerBind.tvStateDevice.setText("未激活");
            markerBind.tvStateDevice.setBackgroundResource(R.drawable.rect_map_offline);
        }
        else
        {
            markerBind.tvStateDevice.setText("休眠");
            markerBind.tvStateDevice.setBackgroundResource(R.drawable.rect_map_offline);
        }

        markerBind.tvPlate.setText(TextUtils.isEmpty(mDeviceInfo.plateNo) ? mDeviceInfo.imei : mDeviceInfo.plateNo);

        // Signal bars use the same thresholds as the text below: above 20 is three bars, 11 to 20
        // two, 1 to 10 one, and 0 or less none with an empty label. For example, 15 gives
        // ic_signal_2 and "良".
        if (mRealInfo.signals > 20)
        {
            markerBind.ivSignal.setImageResource(R.drawable.ic_signal_3);
        }
        else if (mRealInfo.signals > 10)
        {
            markerBind.ivSignal.setImageResource(R.drawable.ic_signal_2);
        }
        else if (mRealInfo.signals > 0)
        {
            markerBind.ivSignal.setImageResource(R.drawable.ic_signal_1);
        }
        else
        {
            markerBind.ivSignal.setImageResource(R.drawable.ic_signal_0);
        }

        if (mRealInfo.signals > 20)
        {
            markerBind.tvSignal.setText("优");
        }
        else if (mRealInfo.signals > 10)
        {
            markerBind.tvSignal.setText("良");
        }
        else if (mRealInfo.signals > 0)
        {
            markerBind.tvSignal.setText("差");
        }
        else
        {
            markerBind.tvSignal.setText("");
        }

        if (mRealInfo.locType == 1)
        {
            markerBind.tvLocation.setText("GPS");
        }
        else if (mRealInfo.locType == 2)
        {
            markerBind.tvLocation.setText("基站");
        }
        else if (mRealInfo.locType == 3)
        {
            markerBind.tvLocation.setText("WiFi");
        }

        markerBind.tvStateElectric.setText("电量:" + mRealInfo.electricity + "%");

        // Only work modes 1, 3, 4 and 6 have labels; other values leave the text empty.
        if (mRealInfo.workMode == 1)
        {
            markerBind.tvModule.setText("闹钟模式");
        }
        else if (mRealInfo.workMode == 3)
        {
            markerBind.tvModule.setText("追踪模式");
        }
        else if (mRealInfo.workMode == 4)
        {
            markerBind.tvModule.setText("星期模式");
        }
        else if (mRealInfo.workMode == 6)
        {
            markerBind.tvModule.setText("月模式");
        }

        // The next wake time is shown only when positive, converted from seconds to milliseconds.
        if (mRealInfo.nextLocTime > 0)
        {
            markerBind.tvWake.setText(FriendlyShow.getDateYMDHMS(mRealInfo.nextLocTime * 1000L));
        }

        // Unlike the wired view, there is no alarm icon here; online devices are only parked or
        // driving.
        if (mRealInfo.onlineState == 1)//在线
        {
            if (mRealInfo.speed == 0)//停止
            {
                markerBind.icDevice.setImageResource(R.drawable.ic_device_park);
            }
            else//行驶中
            {
                markerBind.icDevice.setImageResource(R.drawable.ic_device_drive);
            }
        }
        else if (mRealInfo.onlineState == 2)//离线
        {
            markerBind.icDevice.setImageResource(R.drawable.ic_device_offline);
        }
        markerBind.icDevice.setRotation(mRealInfo.direct);

        return markerBind.getRoot();
    }

    /**
     * Requests the first page of up to 100 devices for an organisation; Long.parseLong throws
     * NumberFormatException if organId is not numeric. Results reach the Flag_Devices branch, and
     * network failure posts an empty message after one second.
     */
    private void getDevices(String organId)
    {
        PageDeviceBean pageDeviceBean = new PageDeviceBean();
        pageDeviceBean.pageIndex = 1;
        pageDeviceBean.pageSize = 100;
        pageDeviceBean.isLoadOver = false;
        pageDeviceBean.organId = Long.parseLong(organId);
        pageDeviceBean.isRequesting = true;
        Request.Builder requestBuilder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getDevices", pageDeviceBean);
        HttpClient.getDefault().newCall(requestBuilder.build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                handler.sendEmptyMessageDelayed(Flag_Devices, 1000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Message msg = new Message();
                msg.what = Flag_Devices;
                ResponseBody responseBody = response.body();
                if (responseBody != null)
                {
                    msg.obj = responseBody.string();
                }
                handler.sendMessage(msg);
            }
        });
    }
}
