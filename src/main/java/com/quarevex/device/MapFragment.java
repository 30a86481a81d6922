/*
 * Shows the account's tracking devices on an AMap map view, together with the user's own position,
 * a detail panel for the selected device and a repeating auto-refresh. Data moves through a chain
 * of asynchronous okhttp requests. Each callback posts a Message to one handler: the device list
 * (only after a group change), then the selected device's fixed info, then its latest unhandled
 * alarm, then the live state of every device, after which markers are drawn and a countdown
 * restarts the chain at getDeviceInfo. All results are merged into mapDeviceParent, keyed by IMEI,
 * which also owns each device's map marker; marker titles carry the same IMEI so taps can be
 * mapped back to their entry. The selected device comes from DeviceSession and is mirrored in
 * mDevice, while the car and people toggles decide whether the camera follows the device or the
 * user.
 */
package com.quarevex.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.activity.function.CmdSettingActivity;
import com.activity.function.PenListActivity;
import com.activity.function.PlaybackActivity;
import com.activity.function.RealAlarmActivity;
import com.activity.main.InfoActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.FragmentDeviceMapBinding;
import com.ralbeto.yugo.databinding.ItemMarkerSelBinding;
import com.ralbeto.yugo.databinding.ItemMarkerSimpleBinding;
import com.eltaza.bean.AlarmBean;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.bean.DeviceParentBean;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.PageDeviceBean;
import com.eltaza.bean.PageRealAlarmBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.bean.RealInfoBean;
import com.eltaza.bean.ResultBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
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
import com.eltaza.widget.LabelView;
import com.eltaza.window.ConfirmWindow;
import com.eltaza.window.MarkerSelWindow;
import com.eltaza.window.MonitorShareWindow;
import com.eltaza.window.NaviWindow;
import com.share.ShareManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own button clicks and marker taps. Network results reach views and mapDeviceParent
 * only through the handler, never directly from the okhttp callbacks.
 */
public class MapFragment extends BaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener {

    /**
     * View binding, set to null in onDestroy, which is why the handler and the address callback
     * check hasDestroy before touching views.
     */
    private FragmentDeviceMapBinding bind;
    /**
     * Map controller taken from the map view in initData; every marker and camera move goes
     * through it.
     */
    private AMap mAmap;
    /**
     * Created only when a visible load finds location permission granted, and destroyed when the
     * fragment is hidden, so null means location updates are off.
     */
    private LocationManager mLocationManager;
    /**
     * The user's own position marker; removed on every visible load and re-created lazily on the
     * next location fix.
     */
    private Marker mMarker;
    /**
     * Set once the user cancels the enable-GPS prompt; after that a missing fix no longer shows
     * the prompt for this fragment instance.
     */
    private boolean hasCancelGPS;
    /**
     * Per-device state keyed by IMEI: device bean, fixed info, live state, latest alarm list and
     * map marker. Rebuilt on every visible load in group 0 and on group changes; live-state
     * replies may add entries that have no device bean.
     */
    private Map<String, DeviceParentBean> mapDeviceParent;
    /**
     * Group id seen by the previous visible load; a different non-zero value triggers a full
     * device list reload.
     */
    private long mLastGroupId;
    /**
     * Selected device, copied from DeviceSession or set from a tapped marker; requests, focus
     * actions and the detail panel all work on this device.
     */
    private DeviceBean mDevice;
    /**
     * Z-index for the next detailed marker. A list load sets it to the device count and showInfo
     * resets it to 1 after one use, so with 5 devices the first detailed marker after a reload
     * gets 5 and later ones get 1.
     */
    private float mMarkerZIndex = 1f;
    /**
     * True when the running refresh came from a user action such as a tap or a switch; showInfo
     * then opens the detail panel and centers on the device. Cleared by handleFailReq.
     */
    private boolean mTouchRefresh = false;
    /**
     * Enable-GPS prompt, shown when the location manager reports a null fix.
     */
    private ConfirmWindow windowConfirm;
    /**
     * Location permission rationale prompt, used by checkPermission.
     */
    private ConfirmWindow windowPermission;
    private MonitorShareWindow windowShare;
    private NaviWindow windowNavi;

    /**
     * Proceeds with a full visible load only when no requested permission was denied; an empty
     * result array counts as granted, because the loop never clears pass.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        boolean pass = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                pass = false;
                break;
            }
        }
        if (pass) {
            loadData(true);
        } else {
            getToast().showTrans("授权失败");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view needs its lifecycle calls forwarded; onCreate must run right after
        // inflation, before initData calls getMap.
        bind = FragmentDeviceMapBinding.inflate(inflater);
        bind.mvContent.onCreate(savedInstanceState);
        //设置详情信息的高度
        bind.mvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the limit is computed once,
                // from the first measured map height.
                bind.mvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Caps the details scroll area at half the map height minus 140dp. For example, a
                // 1600px map on a 3x screen gives 800 - 420 = 380px.
                int maxHeight = bind.mvContent.getMeasuredHeight() / 2 - SizeUtils.dp2px(140);
                bind.scrollviewDetailInfo.setMaxHeight(maxHeight);

            }
        });

        // Automatic initialization is off; loadData calls toInitialize itself on the first visible
        // load instead.
        setAutoInitState(false);
        // Registers for EventBus so that onMessageEvent receives device selection events.
        setEnableEventBus(true);
        return resetView(bind.getRoot());
    }

    @Override
    public void onPause() {
        super.onPause();
        bind.mvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bind.mvContent.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed before the binding is dropped; any later handler message is ignored
        // through hasDestroy.
        bind.mvContent.onDestroy();
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean visibleReq) {
        super.loadData(visibleReq);

        if (visibleReq) {
            if (!getInitializedStatus()) {
                toInitialize();
            }
            // The own-location marker is rebuilt on the next fix, which also reapplies the camera
            // rule for a new marker.
            if (mMarker != null) {
                mMarker.remove();
                mMarker.destroy();
                mMarker = null;
            }
            long curGroupId = DeviceSession.getInstance().getGroupId();
            // Group 0 means the session already holds the device list; the rebuild only happens
            // when a device is selected, otherwise the map is left as it is.
            if (curGroupId == 0) {
                this.mDevice = DeviceSession.getInstance().getDevice();
                if (mDevice != null) {
                    if (mapDeviceParent == null || mapDeviceParent.isEmpty()) {
                        mapDeviceParent = new HashMap<>();
                    } else {
                        // Markers are removed from the map before the entries are cleared, because
                        // once the references are gone they could no longer be removed and would
                        // stay drawn.
                        for (String imei : mapDeviceParent.keySet()) {
                            DeviceParentBean parentBean = mapDeviceParent.get(imei);
                            if (parentBean != null) {
                                if (parentBean.marker != null) {
                                    parentBean.marker.remove();
                                    parentBean.marker.destroy();
                                }
                            }
                        }
                        mapDeviceParent.clear();
                    }
                    // Entries hold only the device bean here; info, state and markers are filled
                    // in by the request chain that getDeviceInfo starts.
                    if (DeviceSession.getInstance().getDevices() != null) {
                        for (DeviceBean e : DeviceSession.getInstance().getDevices()) {
                            DeviceParentBean parentBean = new DeviceParentBean();
                            parentBean.device = e;
                            mapDeviceParent.put(e.imei, parentBean);
                        }
                    }

                    // Car mode: the camera follows the selected device rather than the user.
                    bind.ivMapCar.setSelected(true);
                    bind.ivMapPeople.setSelected(false);
                    getDeviceInfo();
                }
            } else if (mLastGroupId != curGroupId) {
                //切换了分组，清除旧的设备引用
                if (mapDeviceParent != null && !mapDeviceParent.isEmpty()) {
                    for (String imei : mapDeviceParent.keySet()) {
                        DeviceParentBean parentBean = mapDeviceParent.get(imei);
                        if (parentBean != null) {
                            if (parentBean.marker != null) {
                                parentBean.marker.remove();
                                parentBean.marker.destroy();
                            }
                        }
                    }
                    mapDeviceParent.clear();
                }
                // A fresh map is used even after clearing; the Flag_Devices branch fills it when
                // the list arrives and then starts the info chain.
                mapDeviceParent = new HashMap<>();
                // Dismissed in the Flag_RealInfo branch once live state arrives successfully.
                getLoading().show();
                getDevices(curGroupId);
            }

            if (curGroupId != 0) {
                bind.ivMapCar.setSelected(true);
                bind.ivMapPeople.setSelected(false);
            }
            // Stored only after the comparison above, so the next visible load can tell whether
            // the group changed.
            mLastGroupId = curGroupId;
            // Location starts only with permission. Without it, checkPermission shows the
            // rationale prompt, and onRequestPermissionsResult calls loadData(true) again once the
            // permissions are granted.
            if (checkPermission()) {
                // Created once per visible period; a manager that is already running is kept.
                if (mLocationManager == null) {
                    mLocationManager = LocationManager.getInstance(getParentActivity());
                    mLocationManager.setOnLocationListener(mLocationListener);
                    mLocationManager.initLocation();
                }
            }
        } else {
            bind.layoutRefresh.setVisibility(View.GONE);
            if (mLocationManager != null) {
                mLocationManager.destroy();
                mLocationManager = null;
            }

        }
        // The switch bar is hidden here and shown again by addMarkers or the device list branch
        // when there is more than one device.
        if (getInitializedStatus()) {
            bind.layoutSwitch.setVisibility(View.GONE);
        }

    }

    /***
     * 定位监听
     */
    private final LocationManager.OnLocationListener mLocationListener = new LocationManager.OnLocationListener() {
        @Override
        public void result(AMapLocation mapLocation) {
            // Fixes can still arrive after destroy; the manager is stopped and no view is touched.
            if (hasDestroy()) {
                mLocationManager.destroy();
                return;
            }
            if (mapLocation == null) {
                // The prompt is reused, and its listener is attached whenever the prompt is not
                // already showing.
                if (windowConfirm == null) {
                    windowConfirm = new ConfirmWindow(getActivity());
                }
                if (!windowConfirm.isShowing()) {
                    // After one cancel the prompt is no longer shown, although its listener is
                    // still attached.
                    if (!hasCancelGPS) {
                        windowConfirm.showOpenGPS();
                    }
                    windowConfirm.setSimpleListener(new SimpleListener() {
                        @Override
                        public void result(long data) {
                            windowConfirm.dismiss();
                            // Cancel remembers the choice for this fragment; Sure opens the
                            // location settings screen.
                            if (data == HandleEnum.CANCEL.getType()) {
                                hasCancelGPS = true;
                            } else if (data == HandleEnum.SURE.getType()) {
                                Intent intent = new Intent();//跳转到GPS设置页面
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // If the location settings screen cannot be started, the
                                    // general settings screen is tried next; a second failure is
                                    // only logged.
                                    LogSwitch.e(TAG, e);
                                    intent.setAction(Settings.ACTION_SETTINGS);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception ee) {
                                        LogSwitch.e(TAG, ee);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                LatLng latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());

                // Stored as "lat,lon", the format initData splits on the comma to restore the
                // start position.
                String strLoc = new StringBuilder()
                        .append(mapLocation.getLatitude())
                        .append(",")
                        .append(mapLocation.getLongitude())
                        .toString();
                preferences.save("Local_LastLocation", strLoc);

                // First fix after the marker was dropped: the marker is built from the layout, and
                // the camera centers on the user unless car mode is on.
                if (mMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.anchor(0.5f, 0.5f);
                    View markerIcon = getLayoutInflater().inflate(R.layout.layout_marker, new LinearLayout(getActivity()), false);
                    ViewReset.reset(markerIcon);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(markerIcon));

                    mMarker = mAmap.addMarker(markerOptions);
                    if (!bind.ivMapCar.isSelected()) {
                        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                } else {
                    // Later fixes move the camera only in people mode, so in any other mode the
                    // user can pan freely.
                    if (bind.ivMapPeople.isSelected()) {
                        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }
                // The position is set on every fix, including the first, because the options above
                // carry none.
                mMarker.setPosition(latLng);
            }
        }
    };

    @Override
    protected void initWidget() {
        // Detail panel and map start hidden; initData shows the map once its camera has been set.
        bind.layoutRefresh.setVisibility(View.GONE);
        bind.layoutDetail.setVisibility(View.INVISIBLE);
        bind.mvContent.setVisibility(View.INVISIBLE);
        bind.layoutSwitch.setVisibility(View.GONE);
        // Account type "0" hides the find button and "1" shows it; any other value keeps the
        // layout's default.
        String curAccountType = preferences.read("Local_AccountType");
        if ("0".equals(curAccountType)) {
            bind.ivDetailFind.setVisibility(View.GONE);
        } else if ("1".equals(curAccountType)) {
            bind.ivDetailFind.setVisibility(View.VISIBLE);
        }

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_main_device_1, null);
        if (drawable != null) {
            int imgSize = SizeUtils.dp2px(20);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to 20dp
            // square first.
            drawable.setBounds(0, 0, imgSize, imgSize);
            bind.ivMapDevice.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    protected void initData() {
        // Runs after onCreateView has passed onCreate to the map view, so getMap returns the map
        // here.
        this.mAmap = bind.mvContent.getMap();
        // Starts from a far-out zoom, which the animated move to the start position below then
        // replaces.
        mAmap.animateCamera(CameraUpdateFactory.zoomTo(1.0f));
        // 去掉地图上的缩放按钮，禁用旋转与倾斜手势，关闭实时交通图层
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//true：显示默认的缩放按钮
        uiSettings.setRotateGesturesEnabled(false);//true：可以通过旋转手势旋转地图
        uiSettings.setTiltGesturesEnabled(false);//true：倾斜手势可用
        mAmap.setTrafficEnabled(false);//true：开启实时交通状况图层


        // The start position is the last fix saved by the location listener, or a fixed default
        // when none has been saved; either is shown at zoom 16.
        String lastLatLng = preferences.read("Local_LastLocation");
        LatLng latLng;
        if (lastLatLng == null) {
            latLng = new LatLng(22.686355, 114.285554);
        } else {
            // Expects exactly the "lat,lon" string written by the location listener.
            String[] arrLatLng = lastLatLng.split(",");
            latLng = new LatLng(Double.parseDouble(arrLatLng[0]), Double.parseDouble(arrLatLng[1]));
        }
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        bind.mvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindListener() {
        // Marker taps go to onMarkerClick and every button in the layout is routed to onClick.
        mAmap.setOnMarkerClickListener(this);
        bind.ivMapType.setOnClickListener(this);
        bind.ivMapCar.setOnClickListener(this);
        bind.ivMapPeople.setOnClickListener(this);
        bind.ivMapGuide.setOnClickListener(this);
        bind.ivMapDevice.setOnClickListener(this);

        bind.btnCloseInfoView.setOnClickListener(this);
        bind.ivDetailShare.setOnClickListener(this);
        bind.ivDetailFind.setOnClickListener(this);
        bind.tvDetailPath.setOnClickListener(this);
        bind.tvDetailCmd.setOnClickListener(this);
        bind.tvDetailPen.setOnClickListener(this);
        bind.tvDetailAlarm.setOnClickListener(this);

        bind.ivSwitchLeft.setOnClickListener(this);
        bind.ivSwitchRight.setOnClickListener(this);
        bind.ivMapBig.setOnClickListener(this);
        bind.ivMapSmall.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == bind.ivMapType) {
            // The button's selected state marks satellite mode.
            if (mAmap.getMapType() != AMap.MAP_TYPE_NORMAL) {//true 当前不是普通地图,切换到普通地图
                mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
                view.setSelected(false);
            } else {
                mAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
                view.setSelected(true);
            }
        } else if (view == bind.ivMapCar) {
            // Car mode needs a device to follow.
            if(mDevice == null){
                getToast().showTrans("未选择设备");
                return ;
            }
            // Toggles car mode. Turning it on turns people mode off and centers on the device;
            // turning it off leaves neither mode on, so the camera follows neither the device nor
            // the user.
            bind.ivMapCar.setSelected(!bind.ivMapCar.isSelected());
            if (bind.ivMapCar.isSelected()) {
                bind.ivMapPeople.setSelected(false);
                mapFocusCurDevice();
            }
        } else if (view == bind.ivMapPeople) {
            // People mode centers on the own-location marker if a fix exists; the location
            // listener keeps following while it stays selected.
            bind.ivMapPeople.setSelected(!bind.ivMapPeople.isSelected());
            if (bind.ivMapPeople.isSelected()) {
                bind.ivMapCar.setSelected(false);
                if (mMarker != null) {
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(mMarker.getPosition()));
                }
            }
        } else if (view == bind.ivMapGuide) {
            if (mDevice == null) {
                getToast().showTrans("未选择设备");
                return;
            }
            // Runs after the shake animation ends and needs the device's marker, so nothing
            // happens until live state has placed it.
            AnimManager.setShakeAnimListener(view, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean hasEnd) {
                    DeviceParentBean parentBean = mapDeviceParent.get(mDevice.imei);
                    if (hasEnd && parentBean != null && parentBean.marker != null) {
                        if (windowNavi == null) {
                            windowNavi = new NaviWindow(getParentActivity());
                        }
                        windowNavi.showWindow(parentBean.marker.getPosition());
                    }
                }
            });

        } else if (view == bind.ivMapDevice) {
            // Opens the detail panel and centers on the selected device; showInfo reaches this
            // same path after a user-triggered refresh.
            bind.layoutDetailShow.setVisibility(View.VISIBLE);
            mapFocusCurDevice();
        } else if (view == bind.btnCloseInfoView) {
            bind.layoutDetailShow.setVisibility(View.INVISIBLE);
        } else if (view == bind.ivDetailShare) {
            if (mDevice == null) {
                getToast().showTrans("未选择设备");
                return;
            }
            // The link carries the device IMEI and a mapType of 2 for satellite view or 1 for any
            // other type.
            String url = "http://cms.example/share?imei=" + mDevice.imei
                    + "&mapType=" + (mAmap.getMapType() == AMap.MAP_TYPE_SATELLITE ? "2" : "1");
            ShareManager.getInstance().showShareDialog(getParentActivity(), mDevice.deviceName, url, mDevice.imei);

        } else if (view == bind.ivDetailFind) {
            AnimManager.setShakeAnimListener(view, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean hasEnd) {
                    if (hasEnd) {
                        // Opens the info screen with the selected device serialized as JSON under
                        // "Intent_Data", the same key the other detail actions use.
                        Intent intent = new Intent(getParentActivity(), InfoActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(mDevice));
                        startActivity(intent);
                    }
                }
            });

        } else if (view == bind.tvDetailPath) {
            ViewStatus.viewDelayToEnable(view);
            // Playback needs the device's fixed info from the getCarInfo reply; until that has
            // arrived the tap does nothing.
            DeviceParentBean parentBean = mapDeviceParent.get(mDevice.imei);
            if (parentBean != null) {
                if (parentBean.deviceInfo != null) {
                    PlaybackActivity.goThisAct(getParentActivity(), mDevice, parentBean.deviceInfo);
                }
            }
        } else if (view == bind.tvDetailCmd) {
            ViewStatus.viewDelayToEnable(view);
            Intent intentCmd = new Intent(getParentActivity(), CmdSettingActivity.class);
            intentCmd.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intentCmd);
        } else if (view == bind.tvDetailPen) {
            ViewStatus.viewDelayToEnable(view);
            Intent intentPen = new Intent(getParentActivity(), PenListActivity.class);
            intentPen.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intentPen);
        } else if (view == bind.tvDetailAlarm) {
            ViewStatus.viewDelayToEnable(view);
            Intent intentAlarm = new Intent(getParentActivity(), RealAlarmActivity.class);
            intentAlarm.putExtra("Intent_Data", JSON.toJSONString(mDevice));
            startActivity(intentAlarm);
        } else if (view == bind.ivSwitchLeft) {
            AnimManager.setShakeAnimListener(view, null);
            // Both switch buttons stay disabled until the chain ends, in the Flag_RealInfo branch
            // or in handleFailReq, so repeated taps cannot start overlapping chains.
            bind.ivSwitchLeft.setEnabled(false);
            bind.ivSwitchRight.setEnabled(false);
            // DeviceSession moves its selection and returns the new device; the chain runs as a
            // user refresh, so the panel opens on that device.
            this.mDevice = DeviceSession.getInstance().switchLeft();
            getLoading().show();
            getDeviceInfo(true);
        } else if (view == bind.ivSwitchRight) {
            AnimManager.setShakeAnimListener(view, null);
            bind.ivSwitchLeft.setEnabled(false);
            bind.ivSwitchRight.setEnabled(false);
            this.mDevice = DeviceSession.getInstance().switchRight();
            getLoading().show();
            getDeviceInfo(true);
        } else if (view == bind.ivMapBig) {
            // Zooms in one level, clamped to the maximum. For example, at 19.5 with a maximum of
            // 20 the target 20.5 becomes 20, and no shake animation plays.
            float zoom = mAmap.getCameraPosition().zoom + 1;
            if (zoom > mAmap.getMaxZoomLevel()) {
                zoom = mAmap.getMaxZoomLevel();
            } else {
                AnimManager.setShakeAnimListener(view, null);
            }
            mAmap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        } else if (view == bind.ivMapSmall) {
            // Zooms out one level, clamped to the minimum in the same way.
            float zoom = mAmap.getCameraPosition().zoom - 1;
            if (zoom < mAmap.getMinZoomLevel()) {
                zoom = mAmap.getMinZoomLevel();
            } else {
                AnimManager.setShakeAnimListener(view, null);
            }
            mAmap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * Pans to the selected device's marker without changing zoom; does nothing if live state has
     * not placed the marker yet.
     */
    private void mapFocusCurDevice() {
        // 对焦到当前设备上
        if (mDevice == null) {
            getToast().showTrans("未选择设备");
            return;
        }
        DeviceParentBean parentBean = mapDeviceParent.get(mDevice.imei);
        if (parentBean != null && parentBean.marker != null) {
            mAmap.animateCamera(CameraUpdateFactory.changeLatLng(parentBean.marker.getPosition()));
        }
    }

    /***
     * 标记点击监听
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Range lookup is on, so markers lying close together on screen open a chooser instead.
        onMarkerClickReal(marker, true);

        // Returning true marks the tap as handled, so the map skips its default marker behaviour.
        return true;
    }

    /**
     * Centers on the tapped marker and selects the device named by its title, the IMEI; the
     * own-location marker has no title and only moves the camera. With range lookup, devices whose
     * markers lie within 40dp on screen are gathered. More than one, the tapped marker included,
     * opens a chooser; otherwise the device is refreshed as a user action.
     */
    private void onMarkerClickReal(Marker marker, boolean hasInRangeLookUp) {
        LatLng latLng = marker.getPosition();
        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        DeviceParentBean parentBean = mapDeviceParent.get(marker.getTitle());
        if (parentBean != null) {
            this.mDevice = parentBean.device;
            //查找附近标记点
            List<DeviceParentBean> listDeviceParentBean = new ArrayList<>();
            if (hasInRangeLookUp) {
                // Converts 40dp into meters at the current zoom. For example, 2 m per pixel and
                // 120px give a 240 m radius around the tapped marker.
                float range = mAmap.getScalePerPixel() * SizeUtils.dp2px(40);
                LogSwitch.d(TAG, "range = " + range);
                for (String imei : mapDeviceParent.keySet()) {
                    DeviceParentBean tempBean = mapDeviceParent.get(imei);
                    // Only devices that have both live state and a marker can be offered.
                    if (tempBean != null && tempBean.realInfo != null && tempBean.marker != null) {
                        if (AMapUtils.calculateLineDistance(latLng, tempBean.marker.getPosition()) <= range) {
                            listDeviceParentBean.add(tempBean);
                        }
                    }
                }
            }
            if (listDeviceParentBean.size() > 1) {
                //出现选择窗口
                showMarkerSelWindow(listDeviceParentBean);
            } else {
                //获取设备的固定信息
                getLoading().show();
                getDeviceInfo(true);
            }
        }
    }

    /**
     * Labels each choice by device name, or IMEI when the name is empty. The window reports the
     * chosen row's index through the view tag, and that marker is handled again with range lookup
     * off so the chooser does not reopen.
     */
    private void showMarkerSelWindow(List<DeviceParentBean> list) {
        int size = list.size();
        String[] items = new String[size];
        for (int i = 0; i < size; i++) {
            DeviceParentBean parentBean = list.get(i);
            items[i] = TextUtils.isEmpty(parentBean.device.deviceName) ? parentBean.device.imei : parentBean.device.deviceName;
        }
        MarkerSelWindow markerSelWindow = new MarkerSelWindow(getParentActivity());
        markerSelWindow.setItems(items, view -> {
            markerSelWindow.dismiss();
            int index = (int) view.getTag();
            DeviceParentBean parentBean = list.get(index);
            onMarkerClickReal(parentBean.marker, false);
        });
        markerSelWindow.showWindow();
    }


    /**
     * Returns true only when both fine and coarse location are granted, stopping at the first
     * missing one. Otherwise it shows a rationale prompt whose Sure button requests both
     * permissions with request code 10001, and returns false.
     */
    private boolean checkPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        boolean pass = true;
        for (String e : permissions) {
            pass = ActivityCompat.checkSelfPermission(getParentActivity(), e) == PackageManager.PERMISSION_GRANTED;
            if (!pass) {
                break;
            }
        }
        if (!pass) {
            if (windowPermission == null) {
                windowPermission = new ConfirmWindow(getParentActivity());
            }
            if (!windowPermission.isShowing()) {
                windowPermission.showWindow("用于提供精确的当前位置的服务，需要授权定位权限");
            }
            // The listener is set even when the prompt was already showing, replacing the previous
            // listener.
            windowPermission.setSimpleListener(new SimpleListener() {
                @Override
                public void result(long data) {
                    windowPermission.dismiss();
                    if (data == HandleEnum.SURE.getType()) {
                        ActivityCompat.requestPermissions(getParentActivity(),
                                permissions,
                                10001
                        );
                    }
                }
            });
        }
        return pass;
    }

    /**
     * Requests the first page of at most 100 devices in the group. A network failure posts an
     * empty Flag_Devices message after one second; a response puts its body text in msg.obj.
     */
    private void getDevices(long groupId) {
        PageDeviceBean bean = new PageDeviceBean();
        bean.pageIndex = 1;
        bean.pageSize = 100;
        bean.organId = groupId;
        Request.Builder requestDevice = MakeBuilder
                .make()
                .postForm("http://api.example:9000/api/device/getDevices", bean);
        HttpClient
                .getDefault()
                .newCall(requestDevice.build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessageDelayed(Flag_Devices, 1000L);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = new Message();
                        msg.what = Flag_Devices;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // The body is read on the okhttp thread, and only the resulting string
                            // is handed to the handler.
                            msg.obj = responseBody.string();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Message codes: each request posts its own code so the handler knows which step of the chain
     * to continue.
     */
    private final int Flag_DeviceInfo = 0;
    private final int Flag_RealInfo = 1;
    private final int Flag_Devices = 2;
    private final int Flag_AlarmData = 3;
    /**
     * Countdown tick code, separate from the request replies.
     */
    private final int Flag_DeviceRecycle = 200;
    /**
     * Drives the chain: Devices leads to DeviceInfo, then AlarmData, then RealInfo, which ends in
     * markers and a countdown whose end starts DeviceInfo again. A failed step goes to
     * handleFailReq, which still starts the countdown, so the chain is retried later.
     */
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after destroy, when bind is already null.
            if (hasDestroy()) {
                return;
            }
            if (msg.what == Flag_DeviceInfo) {
                if (msg.arg1 == Arg1Success) {
                    // Filed under the IMEI in the reply rather than under mDevice, so a late reply
                    // for a previously selected device lands in that device's own entry.
                    DeviceInfoBean deviceInfoBean = JSON.parseObject(msg.obj.toString(), DeviceInfoBean.class);
                    DeviceParentBean parentBean = mapDeviceParent.get(deviceInfoBean.imei);
                    if (parentBean != null) {
                        parentBean.deviceInfo = deviceInfoBean;
                    }
                    getAlarmInfo();
                } else {
                    handleFailReq(msg.obj);
                }
            } else if (msg.what == Flag_AlarmData) {
                if (msg.arg1 == Arg1Success) {
                    PageResultBean resultBean = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    // The selected device's alarm list is cleared first, so a reply with no alarms
                    // removes an old alarm from the panel.
                    DeviceParentBean current = mapDeviceParent.get(mDevice.imei);
                    if (current != null) {
                        current.listAlarm = null;
                    }
                    if (resultBean.total > 0) {
                        // At most one alarm comes back, since the page size is 1; it is filed
                        // under the IMEI it carries.
                        List<AlarmBean> listAlarm = JSON.parseArray(resultBean.rows, AlarmBean.class);
                        if (!CollectionUtils.isEmpty(listAlarm)) {
                            DeviceParentBean parentBean = mapDeviceParent.get(listAlarm.get(0).imei);
                            if (parentBean != null) {
                                parentBean.listAlarm = listAlarm;
                            }
                        }
                    }

                    // Continues with live state for all devices in the map.
                    getRealInfos();
                } else {
                    handleFailReq(msg.obj);
                }
            } else if (msg.what == Flag_Devices) {
                if (msg.arg1 == Arg1Success) {
                    PageResultBean resultBean = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    List<DeviceBean> deviceList = JSON.parseArray(resultBean.rows, DeviceBean.class);
                    // The session's selection is read before its list is replaced.
                    DeviceBean current = DeviceSession.getInstance().getDevice();
                    DeviceSession.getInstance().getDevices().clear();
                    if (!CollectionUtils.isEmpty(deviceList)) {
                        // The device count becomes the z-index of the next detailed marker,
                        // placing it above the simple ones.
                        mMarkerZIndex = deviceList.size();
                        bind.layoutSwitch.setVisibility(deviceList.size() > 1 ? View.VISIBLE : View.GONE);
                        //刚点选的设备仍为当前设备
                        int index = 0;
                        // Keeps the previously selected device if it is in the new list, otherwise
                        // index 0. For example, a current IMEI found at position 3 gives index 3.
                        for (int i = 0; current != null && i < deviceList.size(); i++) {
                            if (deviceList.get(i).imei.equals(current.imei)) {
                                index = i;
                            }
                        }
                        DeviceSession.getInstance().addDevices(deviceList, index);
                        for (DeviceBean e : deviceList) {
                            // Existing entries are kept and only their device bean is refreshed.
                            DeviceParentBean parentBean = mapDeviceParent.get(e.imei);
                            if (parentBean == null) {
                                parentBean = new DeviceParentBean();
                            }
                            parentBean.device = e;
                            mapDeviceParent.put(e.imei, parentBean);
                        }
                        mDevice = DeviceSession.getInstance().getDevice();
                        getDeviceInfo();
                        return;
                    } else {
                        // An empty list is reported through the failure path with a generic
                        // message.
                        msg.obj = getString(R.string.tip_get_msg_fail);
                    }
                }
                // Reached for failed replies and empty lists; the chain stops here and the
                // countdown starts.
                handleFailReq(msg.obj);
            } else if (msg.what == Flag_RealInfo) {
                // The switch buttons are re-enabled whatever the outcome, ending the lock set in
                // onClick.
                bind.ivSwitchLeft.setEnabled(true);
                bind.ivSwitchRight.setEnabled(true);
                if (msg.arg1 == Arg1Success) {
                    List<RealInfoBean> list = JSON.parseArray(msg.obj.toString(), RealInfoBean.class);
                    if (!CollectionUtils.isEmpty(list)) {
                        for (RealInfoBean realInfo : list) {
                            if (realInfo != null) {
                                DeviceParentBean parentBean = mapDeviceParent.get(realInfo.imei);
                                // State for an IMEI without an entry creates an entry with no
                                // device bean; addMarkers skips such entries.
                                if (parentBean == null) {
                                    parentBean = new DeviceParentBean();
                                }
                                parentBean.realInfo = realInfo;
                                mapDeviceParent.put(realInfo.imei, parentBean);
                            }
                        }
                        getLoading().dismiss();
                        // Redraws the markers for all devices, then starts the countdown to the
                        // next refresh.
                        addMarkers();
                        sendDeviceRecycleMessage();
                        return;
                    } else {
                        msg.obj = getString(R.string.tip_get_msg_fail);
                    }
                }
                handleFailReq(msg.obj);
            } else if (msg.what == Flag_DeviceRecycle) {
                // The tag holds the seconds left, set by sendDeviceRecycleMessage. Each tick
                // decrements it; while it stays at zero or above, the label shows the new value
                // plus one and another tick follows after a second. Starting at 15, the label
                // reads 15, 14 … 1, and on the sixteenth tick the value reaches -1 and the chain
                // restarts.
                Integer curTime = (Integer) bind.tvTimer.getTag();
                if (curTime != null) {
                    if (--curTime < 0) {
                        bind.tvTimer.setVisibility(View.GONE);
                        bind.tvTimerDescribe.setText("正在刷新");
                        getDeviceInfo();
                    } else {
                        bind.tvTimer.setVisibility(View.VISIBLE);
                        bind.tvTimerDescribe.setText("秒后刷新");
                        bind.tvTimer.setText(String.valueOf(curTime + 1));
                        bind.tvTimer.setTag(curTime);
                        // Removing first leaves at most one pending tick.
                        handler.removeMessages(Flag_DeviceRecycle);
                        handler.sendEmptyMessageDelayed(Flag_DeviceRecycle, 1000);
                    }
                }
            }
        }
    };

    /**
     * Background refresh: the panel is updated but not reopened.
     */
    private void getDeviceInfo() {
        getDeviceInfo(false);
    }

    /**
     * Starts the chain for mDevice. It stops with a toast when there is no state map, no session
     * device or no entry for mDevice; in that case nothing is sent and no countdown is started.
     */
    private void getDeviceInfo(boolean touchRefresh) {
        this.mTouchRefresh = touchRefresh;
        if (mapDeviceParent == null || DeviceSession.getInstance().getDevice() == null) {
            getToast().showTrans("未选择设备");
            return;
        }
        DeviceParentBean parentBean = mapDeviceParent.get(mDevice.imei);
        if (parentBean == null) {
            getToast().showTrans("未选择设备");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("imei", parentBean.device.imei);
        Request.Builder requestDevice = MakeBuilder
                .make()
                .postBody("http://api.example:9000/api/device/getCarInfo", json);
        HttpClient
                .getDefault()
                .newCall(requestDevice.build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessageDelayed(Flag_DeviceInfo, 1000L);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = new Message();
                        msg.what = Flag_DeviceInfo;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            msg.obj = responseBody.string();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * With no alarm types switched on, no request is sent. A result with errcode 0 and an empty
     * data object is posted directly, so the chain still goes on to live state.
     */
    private void getAlarmInfo() {
        String switchAlarmTypes = AlarmSession.getSwitchAlarmTypes();
        if (TextUtils.isEmpty(switchAlarmTypes)) {
            Message msg = new Message();
            msg.what = Flag_AlarmData;
            ResultBean resultBean = new ResultBean();
            resultBean.errcode = 0;
            resultBean.data = "{}";
            msg.obj = JSON.toJSONString(resultBean);
            handler.sendMessage(msg);
            return;
        }
        PageRealAlarmBean bean = new PageRealAlarmBean();
        bean.imei = mDevice.imei;
        //只要未处理的
        bean.handleStatus = 0;
        bean.pageIndex = 1;
        // Only the newest unhandled alarm of today, among the enabled types, is needed for the
        // panel.
        bean.pageSize = 1;
        bean.alarmType = switchAlarmTypes;
        bean.startTime = FriendlyShow.getTodayStartTimestamp();//当天0时0分0秒
        bean.endTime = FriendlyShow.getTodayEndTimestamp();//当天23时59分59秒

        Request.Builder requestDevice = MakeBuilder
                .make()
                .postForm("http://api.example:9000/api/device/searchAlarm", bean);
        HttpClient
                .getDefault()
                .newCall(requestDevice.build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure posts an empty Flag_AlarmData at once, without the
                        // one-second delay the other requests use.
                        handler.sendEmptyMessage(Flag_AlarmData);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = new Message();
                        msg.what = Flag_AlarmData;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            msg.obj = responseBody.string();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Asks for the live state of every device in the map in one request, with the IMEIs joined by
     * commas; keys A, B and C give "A,B,C". With no entries nothing is sent, and the chain stops
     * there.
     */
    private void getRealInfos() {
        if (mapDeviceParent == null || mapDeviceParent.isEmpty()) {
            return;
        }
        String strImeis = "";
        for (String e : mapDeviceParent.keySet()) {
            // A comma goes before every IMEI except the first.
            if (!TextUtils.isEmpty(strImeis)) {
                strImeis += ",";
            }
            strImeis += e;
        }
        JSONObject json = new JSONObject();
        json.put("imeis", strImeis);
        Request.Builder requestDevice = MakeBuilder
                .make()
                .postForm("http://api.example:9000/api/device/getState", json);
        HttpClient
                .getDefault()
                .newCall(requestDevice.build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessageDelayed(Flag_RealInfo, 1000L);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = new Message();
                        msg.what = Flag_RealInfo;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            msg.obj = responseBody.string();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Sets the state label: state 1 gets the online background. States 2, 3 and 0 get their own
     * texts and any other value a fallback text, all on the offline background.
     */
    public static void setDeviceStateText(RealInfoBean bean, TextView view) {
        if (bean.onlineState == 1) {
            view.setText("在线");
            view.setBackgroundResource(R.drawable.rect_map_online);
        } else {
            if (bean.onlineState == 2) {
                view.setText("离线");
            } else if (bean.onlineState == 3) {
                view.setText("休眠");
            } else if (bean.onlineState == 0) {
                view.setText("未激活");
            } else {
                view.setText("未知");
            }
            view.setBackgroundResource(R.drawable.rect_map_offline);
        }
    }

    public static void setDeviceStateIcon(RealInfoBean bean, ImageView view) {
        //无线设备不显示警报
        if (bean.deviceType != 1 && bean.isAlarm == 1) {
            view.setImageResource(R.drawable.ic_device_alarm);
        } else {
            if (bean.onlineState == 1) {
                if (bean.speed > 0) {
                    view.setImageResource(R.drawable.ic_device_drive);
                } else {
                    view.setImageResource(R.drawable.ic_device_park);
                }
            } else {
                view.setImageResource(R.drawable.ic_device_offline);
            }
        }
        // The icon is rotated by the heading; for example, direct 90 turns it 90 degrees
        // clockwise.
        view.setRotation(bean.direct);
    }

    /***
     * 显示信息详情
     */
    private void showInfo() {
        // Draws the selected device's detailed marker and fills the detail panel. It needs an
        // entry with live state whose online state is not 0; a device in state 0 only gets a
        // not-activated toast.
        if (mDevice == null) {
            getToast().showTrans("未选择设备");
            return;
        }
        DeviceParentBean parentBean = mapDeviceParent.get(mDevice.imei);
        if (parentBean == null) {
            getToast().showTrans("未选择设备");
            return;
        }
        if (parentBean.realInfo == null || parentBean.realInfo.onlineState == 0) {
            getToast().showTrans("该设备未激活");
            return;
        }
        // Reuses the entry's marker when one exists, so a simple marker drawn earlier for this
        // device becomes the detailed one; a new marker gets the IMEI as its title for tap lookup.
        if (parentBean.marker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(parentBean.device.imei);
            parentBean.marker = mAmap.addMarker(markerOptions);
        }
        parentBean.marker.setAnchor(0.5f, 0.867f);
        //使用拓展的自定义View
        parentBean.marker.setIcon(BitmapDescriptorFactory.fromView(getMarkerSelView(parentBean)));


        LatLng latLng = new LatLng(parentBean.realInfo.lat, parentBean.realInfo.lon);
        //坐标系统转换
        CoordinateConverter converter = new CoordinateConverter(getParentActivity());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng curLatLng = converter.convert();
        parentBean.marker.setPosition(curLatLng);
        // The z-index prepared by a list load is used once, then falls back to 1 for later calls.
        parentBean.marker.setZIndex(mMarkerZIndex);
        mMarkerZIndex = 1f;

        mapDeviceParent.put(parentBean.device.imei, parentBean);
        // In car mode the camera follows the device, zooming in to 16 when further out and
        // otherwise panning at the current zoom.
        if (bind.ivMapCar.isSelected()) {
            if (mAmap.getCameraPosition().zoom < 16f) {
                mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 16f));
            } else {
                mAmap.animateCamera(CameraUpdateFactory.changeLatLng(curLatLng));
            }
        }

        bind.tvDeviceName.setText(getDeviceShowText(parentBean));

        // Times arrive in seconds and are multiplied by 1000 for formatting; a value of 0 or less
        // shows the placeholder string.
        String strTimeSignal = parentBean.realInfo.signalTime > 0 ?
                FriendlyShow.getDateYMDHMS(parentBean.realInfo.signalTime * 1000L) :
                getString(R.string.holder_string);
        bind.tvTimeSignal.setText("设备信号时间: " + strTimeSignal);
        String strTimeLoc = parentBean.realInfo.locTime > 0 ?
                FriendlyShow.getDateYMDHMS(parentBean.realInfo.locTime * 1000L) :
                getString(R.string.holder_string);
        bind.tvTimeLocation.setText("设备定位时间: " + strTimeLoc);
        bind.layoutDetail.setVisibility(View.VISIBLE);

        // The address lookup is asynchronous; the reply is applied only while the fragment exists
        // and the IMEI it carries matches the one requested, and an empty address shows a
        // lookup-failed text.
        new AddressUtils(getParentActivity()).getAddress(parentBean.realInfo.lat,
                parentBean.realInfo.lon, parentBean.device.imei, (imei, address) -> {
                    if (!hasDestroy() && imei.equals(parentBean.device.imei)) {
                        if (address.isEmpty()) {
                            bind.tvDetailAddress.setText("当前位置: 地址查询失败");
                        } else {
                            bind.tvDetailAddress.setText("当前位置: " + address);
                        }
                    }
                });

        String strLocType = "-";
        if (parentBean.realInfo.locType == 1) {
            // The satellite count is clamped at 0, so -1 shows as 0.
            strLocType = String.format(Locale.getDefault(), "卫星定位%d", Math.max(parentBean.realInfo.satellite, 0));
        } else if (parentBean.realInfo.locType == 2) {
            strLocType = "基站";
        } else if (parentBean.realInfo.locType == 3) {
            strLocType = "WiFi";
        }
        bind.tvLocType.setText("定位方式: " + strLocType);
        setDeviceStateText(parentBean.realInfo, bind.tvStateDevice);
        // Device type 1 shows battery, work mode and next wake-up time; other types show speed or
        // stationary and hide the mode lines.
        if (parentBean.realInfo.deviceType == 1) {
            bind.tvDeviceType.setText("(无线)");
            bind.tvElectricSpeed.setText("电量" + parentBean.realInfo.electricity + "%");

            String strMode = "-";
            if (parentBean.realInfo.workMode == 1) {
                strMode = "闹钟模式";
            } else if (parentBean.realInfo.workMode == 3) {
                strMode = "追踪模式";
            } else if (parentBean.realInfo.workMode == 4) {
                strMode = "星期模式";
            } else if (parentBean.realInfo.workMode == 6) {
                strMode = "月模式";
            }
            bind.tvCurMode.setText("模式: " + strMode);
            String strLocTime = "-";
            if (parentBean.realInfo.nextLocTime > 0) {
                // The wake-up time also arrives in seconds.
                strLocTime = FriendlyShow.getDateYMDHMS(parentBean.realInfo.nextLocTime * 1000);
            }
            bind.tvNextLocTime.setText("下次唤醒时间: " + strLocTime);
            bind.tvCurMode.setVisibility(View.VISIBLE);
            bind.tvNextLocTime.setVisibility(View.VISIBLE);
        } else {
            bind.tvDeviceType.setText("(有线)");
            if (parentBean.realInfo.speed > 0) {
                bind.tvElectricSpeed.setText("速度: " + parentBean.realInfo.speed + "km/h");
            } else {
                bind.tvElectricSpeed.setText("静止");
            }
            bind.tvCurMode.setVisibility(View.GONE);
            bind.tvNextLocTime.setVisibility(View.GONE);
        }


        // Tags without the static extras: no satellite or battery tags, but total mileage is
        // included for devices not of type 1.
        setLvContentViewData(parentBean.realInfo, parentBean.listAlarm, bind.lvContent, false);
        // A user-triggered refresh ends by opening the panel and centering on the device, through
        // the same path as the device button.
        if (mTouchRefresh) {
            onClick(bind.ivMapDevice);
        }
    }

    /**
     * Builds the tag labels from live state. Negative values, and voltages of 0 or less, mean the
     * value is absent and are skipped. hasStatic adds satellite and battery tags and drops total
     * mileage; oil circuit appears only for type 2, light sensor and backup battery only for type
     * 1. The newest alarm, if any, is appended with its time converted from seconds.
     */
    public static void setLvContentViewData(RealInfoBean bean, List<AlarmBean> listAlarm, LabelView labelView, boolean hasStatic) {
        List<String> list = new ArrayList<>();
        if (bean.signals >= 0) {
            list.add("通讯信号" + bean.signals);
        }
        if (hasStatic && bean.satellite >= 0) {
            list.add("卫星信号" + bean.satellite);
        }
        if (bean.outsideVoltage > 0) {
            list.add("外部电压" + bean.outsideVoltage + "V");
        }
        if (hasStatic && bean.electricity >= 0) {
            list.add("电量" + bean.electricity + "%");
        }
        if (bean.voltage > 0) {
            list.add("电压" + bean.voltage + "V");
        }
        if (bean.ACC >= 0) {
            list.add("ACC" + (bean.ACC == 1 ? "开" : "关"));
        }
        if (bean.deviceType == 2) {
            if (bean.oilWay >= 0) {
                list.add("油路" + (bean.oilWay == 1 ? "断开" : "接通"));
            }
        }
        if (bean.deviceType == 1) {
            if (bean.disassemble >= 0) {
                list.add("光感" + (bean.disassemble == 1 ? "见光" : "正常"));
            }
        }
        if (bean.deviceType == 1) {
            list.add("备用电池状态良好");
        } else {
            if (!hasStatic) {
                if (bean.totalMileage >= 0) {
                    list.add(String.format("总里程%s公里", bean.totalMileage));
                }
            }
        }
        if (!CollectionUtils.isEmpty(listAlarm)) {
            list.add(listAlarm.get(0).alarmName + FriendlyShow.getDateYMDHMS(listAlarm.get(0).alarmTime * 1000L));
        }
        labelView.setData(list);
    }


    private String getDeviceShowText(DeviceParentBean parentBean) {
        // Falls back to the IMEI when the device has no name.
        return TextUtils.isEmpty(parentBean.device.deviceName) ? parentBean.device.imei : parentBean.device.deviceName;
    }

    /***
     * 和地图信息栏上的一样
     */
    private View getMarkerSelView(DeviceParentBean parentBean) {
        // Builds the detailed marker view from the device name and state icon.
        ItemMarkerSelBinding markerBind = ItemMarkerSelBinding.inflate(LayoutInflater.from(getParentActivity()));
        ViewReset.reset(markerBind.getRoot());
        markerBind.tvName.setText(getDeviceShowText(parentBean));
        setDeviceStateIcon(parentBean.realInfo, markerBind.icDevice);
        return markerBind.getRoot();
    }

    /***
     * 简单的标记点
     */
    private void addSimpleMarker(DeviceParentBean parentBean) {
        // Any old marker is removed first, so the null check further down always adds a new one.
        if (parentBean.marker != null) {
            parentBean.marker.remove();
            parentBean.marker.destroy();
            parentBean.marker = null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.677f);

        ItemMarkerSimpleBinding markerBind = ItemMarkerSimpleBinding.inflate(LayoutInflater.from(getParentActivity()));
        ViewReset.reset(markerBind.getRoot());
        // Without a name the label is made invisible rather than gone, which keeps the view's
        // size.
        if (TextUtils.isEmpty(parentBean.device.deviceName)) {
            markerBind.tvPlant.setVisibility(View.INVISIBLE);
        } else {
            markerBind.tvPlant.setText(parentBean.device.deviceName);
        }
        setDeviceStateIcon(parentBean.realInfo, markerBind.icDevice);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerBind.getRoot()));

        LatLng latLng = new LatLng(parentBean.realInfo.lat, parentBean.realInfo.lon);
        //坐标系统转换
        CoordinateConverter converter = new CoordinateConverter(getParentActivity());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng curLatLng = converter.convert();

        markerOptions.position(curLatLng);
        // The title is the IMEI, the key onMarkerClickReal looks up.
        markerOptions.title(parentBean.device.imei);
        if (parentBean.marker == null) {
            parentBean.marker = mAmap.addMarker(markerOptions);
        }
    }

    /**
     * Redraws all markers after live state arrives: the selected device through showInfo, every
     * other device as a simple marker. Entries missing live state or a device bean lose their
     * marker; if that is the selected device, the panel is hidden with a no-location toast.
     */
    private void addMarkers() {
        if (mapDeviceParent == null || mapDeviceParent.isEmpty()) {
            return;
        }
        for (String key : mapDeviceParent.keySet()) {
            DeviceParentBean parentBean = mapDeviceParent.get(key);
            if (parentBean == null) {
                continue;
            }
            if (parentBean.realInfo == null || parentBean.device == null) {
                if (parentBean.marker != null) {
                    parentBean.marker.remove();
                    parentBean.marker.destroy();
                }
                if (mDevice.imei.equals(key)) {
                    getToast().showTrans("暂无位置信息");
                    bind.layoutDetail.setVisibility(View.INVISIBLE);
                }
                continue;
            }
            if (mDevice.imei.equals(parentBean.device.imei)) {
                showInfo();
            } else {
                addSimpleMarker(parentBean);
            }
        }

        // Switching is offered only when there is more than one device.
        if (DeviceSession.getInstance().getDevices() == null || DeviceSession.getInstance().getDevices().size() <= 1) {
            bind.layoutSwitch.setVisibility(View.GONE);
        } else {
            bind.layoutSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // A device was selected elsewhere: the map follows it in car mode and refreshes in the
        // background.
        if (bean.cmd == EventBean.Page_Device_Select) {
            // Here any non-empty list shows the switch bar; addMarkers later applies its
            // more-than-one rule.
            if (DeviceSession.getInstance().getDevices().size() > 0) {
                bind.layoutSwitch.setVisibility(View.VISIBLE);
            } else {
                bind.layoutSwitch.setVisibility(View.GONE);
            }
            mDevice = DeviceSession.getInstance().getDevice();
            bind.ivMapCar.setSelected(true);
            bind.ivMapPeople.setSelected(false);
            getDeviceInfo();
        }
    }

    /**
     * Ends a failed chain: shows the message, re-enables switching, clears the user-refresh flag
     * and still starts the countdown, so the chain is retried when the countdown runs out.
     */
    private void handleFailReq(Object obj) {
        getToast().showTrans(obj);
        bind.ivSwitchLeft.setEnabled(true);
        bind.ivSwitchRight.setEnabled(true);
        mTouchRefresh = false;
        sendDeviceRecycleMessage();
    }

    /***
     * 发送刷新消息
     */
    private void sendDeviceRecycleMessage() {
        // The refresh interval in seconds comes from preferences, defaulting to "15", which is
        // also saved. A value of three or more digits gets a wider 32dp timer, for example "120";
        // shorter values use 20dp. Any pending tick is removed and the first tick is sent at once.
        bind.layoutRefresh.setVisibility(View.VISIBLE);
        String curTime = preferences.read("Local_RefreshTime");
        if (curTime == null) {
            curTime = "15";
            preferences.save("Local_RefreshTime", curTime);
        }
        bind.tvTimer.setWidth(SizeUtils.dp2px(curTime.length() > 2 ? 32 : 20));
        bind.tvTimer.setText(curTime);
        // The stored interval must be a plain integer, since Integer.parseInt reads it for the
        // countdown tag.
        bind.tvTimer.setTag(Integer.parseInt(curTime));
        handler.removeMessages(Flag_DeviceRecycle);
        handler.sendEmptyMessage(Flag_DeviceRecycle);
    }
}
