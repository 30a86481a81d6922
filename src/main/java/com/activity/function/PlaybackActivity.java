/*
 * Shows a device's historical track on an AMap map. The user picks a date range and location
 * sources, getTrace posts them with OkHttp, and the reply comes back to the main thread as a
 * Flag_Data message; the handler parses the points and calls showPath to draw the route with stop,
 * start and end markers. Playback is a loop of Flag_Play messages: each one calls playPath, which
 * draws point indexPath, advances it and reposts itself after playSpeed ms while the play button
 * is selected. The seek bar, play button and speed picker cancel and reschedule that same message.
 */
package com.activity.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityPlayBackBinding;
import com.ralbeto.yugo.databinding.ItemMarkerInfoBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.DeviceInfoBean;
import com.eltaza.bean.PathBean;
import com.eltaza.bean.WheelBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.AddressListener;
import com.eltaza.interfas.DateListener;
import com.eltaza.interfas.MultiListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.DateWindow;
import com.eltaza.window.SelectWindow;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 历史轨迹界面
 */
public class PlaybackActivity extends BaseActivity implements View.OnClickListener , AMap.OnMarkerClickListener {
    /**
     * Builds the launch Intent. The device is serialized with fastjson under "Intent_Data", and
     * initData parses it back. "deviceText" holds the trimmed device name, or the imei when the
     * name is null or empty. deviceInfo itself must not be null.
     */
    public static void goThisAct(Context from, DeviceBean device, DeviceInfoBean deviceInfo) {
        Intent intent = new Intent(from, PlaybackActivity.class);
        intent.putExtra("Intent_Data", JSON.toJSONString(device));
        intent.putExtra("deviceText", TextUtils.isEmpty(deviceInfo.deviceName) ? deviceInfo.imei : deviceInfo.deviceName.trim());
        from.startActivity(intent);
    }

    private ActivityPlayBackBinding bind;

    private DeviceBean mDevice;//当前设备
    private String mDeviceText;//设备标识显示文字

    private AMap mAmap;//地图对象
    private String startTime;
    private String endTime;
    private DateWindow windowStart;//选择日期
    private DateWindow windowEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivityPlayBackBinding.inflate(getLayoutInflater());
        // The MapView must receive onCreate with the saved state before getMap is used in
        // initData, and the overrides below forward pause, resume and destroy to it in the same
        // way.
        bind.mvContent.onCreate(savedInstanceState);
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        bind.mvContent.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bind.mvContent.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.mvContent.onDestroy();
    }

    //初始化控件
    @Override
    protected void initWidget() {
        // Starting state: only the search panel is shown, and tvPlay stays disabled until
        // myTextWatcher sees text in both date fields.
        bind.layoutSearch.setVisibility(View.VISIBLE);
        bind.layoutPlay.setVisibility(View.GONE);
        bind.tvList.setVisibility(View.GONE);
        bind.tvMonth.setVisibility(View.GONE);
        bind.tvPlay.setEnabled(false);
    }

    @Override
    protected void initData() {
        String deviceStr = getIntent().getStringExtra("Intent_Data");
        if (!TextUtils.isEmpty(deviceStr)) {
            mDevice = JSON.parseObject(deviceStr, DeviceBean.class);
            // Type 1 shows the list and 30-day buttons, and type 2 hides them. Any other type
            // keeps the hidden state set in initWidget.
            if (mDevice.deviceType == 1) {
                bind.tvList.setVisibility(View.VISIBLE);
                bind.tvMonth.setVisibility(View.VISIBLE);
            } else if (mDevice.deviceType == 2) {
                bind.tvList.setVisibility(View.GONE);
                bind.tvMonth.setVisibility(View.GONE);
            }
        }

        mDeviceText = getIntent().getStringExtra("deviceText");

        //初始化地图
        mAmap = bind.mvContent.getMap();
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏地图放大缩小按钮
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        mAmap.setTrafficEnabled(false);//实时路况

        // Marker clicks reach onMarkerClick, which reads the PathBean JSON stored in each marker's
        // title.
        mAmap.setOnMarkerClickListener(this);//标记监听
    }

    //绑定事件
    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.tvList.setOnClickListener(this);
        bind.tvToday.setOnClickListener(this);
        bind.tvYesterday.setOnClickListener(this);
        bind.tvYesterday2.setOnClickListener(this);
        bind.tvYesterday3.setOnClickListener(this);
        bind.tvYesterday7.setOnClickListener(this);
        bind.tvMonth.setOnClickListener(this);
        bind.tvDateStart.setOnClickListener(this);
        bind.tvDateStart.addTextChangedListener(myTextWatcher);
        bind.tvDateEnd.setOnClickListener(this);
        bind.tvDateEnd.addTextChangedListener(myTextWatcher);
        // These toggles only flip their selected state. getTrace reads that state later to build
        // the locType filter.
        bind.layoutCheckGps.setOnClickListener(typeListener);
        bind.layoutCheckWifi.setOnClickListener(typeListener);
        bind.layoutCheckLbs.setOnClickListener(typeListener);
        bind.tvPlay.setOnClickListener(this);
        bind.layoutPlayChild.setOnClickListener(this);//播放控制条

        bind.tvDatePicker.setOnClickListener(this);
        bind.ivPlayState.setOnClickListener(this);
        bind.tvPlaySpeed.setOnClickListener(this);
        bind.sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move playback; the setProgress calls inside playPath
                // report fromUser false, so they do not call back into playPath. For example,
                // dragging to 40 sets indexPath to 40, playPath draws point 40 and leaves the
                // index at 41.
                if (fromUser) {
                    indexPath = progress;
                    playPath();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the tick while the thumb is being dragged, so the timer does not fight the
                // user.
                handler.removeMessages(Flag_Play);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reschedules whether or not playback is on; playPath only keeps the loop going
                // while ivPlayState is selected.
                handler.sendEmptyMessageDelayed(Flag_Play, playSpeed);
            }
        });
    }

    //窗口加载完成
    @Override
    protected void windowInitialized() {
        // mDevice is null when the Intent had no device extra. The toast's dismiss closes the
        // activity, and the return skips the defaults below.
        if (mDevice == null) {
            getToast().showFocus("设备信息不正确");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
            return;
        }

        // Type 1 devices start with all three location sources selected, and every other type
        // starts with GPS only.
        if (mDevice.deviceType == 1) {
            bind.layoutCheckGps.setSelected(true);
            bind.layoutCheckLbs.setSelected(true);
            bind.layoutCheckWifi.setSelected(true);
        } else {
            bind.layoutCheckGps.setSelected(true);
        }
        // The argument is a day offset from today, as the shortcut buttons below show. Setting the
        // text fires myTextWatcher, which enables tvPlay.
        startTime = FriendlyShow.dateStartYMDHMS(0);
        endTime = FriendlyShow.dateEndYMDHMS(0);
        bind.tvDateStart.setText(startTime);
        bind.tvDateEnd.setText(endTime);

        // Fixed starting camera at zoom 14. showPath moves the camera to the first track point
        // once a track loads.
        LatLng mCurrLatLong = new LatLng(22.68051143550132, 114.27902257398411);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrLatLong, 14));
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean end) {
                    if (end) {
                        finishActivity();
                    }
                }
            });
        } else if (v == bind.tvList) {
            // listPath stays null until the first reply is parsed and is empty after a reply with
            // no points. The list screen gets only the imei, and it reads the points that the
            // handler stored in DeviceSession.
            if (listPath == null) {
                getToast().showFocus("请先查询轨迹信息");
            } else if (listPath.size() == 0) {
                getToast().showFocus("暂无轨迹信息");
                bind.layoutSearch.setVisibility(View.VISIBLE);
            } else {
                Intent intent = new Intent(getParentActivity(), PathListActivity.class);
                intent.putExtra("Intent_Data", mDevice.imei);
                startActivity(intent);
            }
        } else if (v == bind.tvToday) {
            // The shortcuts update both the fields and the text views, but tvPlay and getTrace
            // read only the text views. The offsets are: yesterday -1..-1, tvYesterday2 -1..0,
            // tvYesterday3 -2..0 (three days), tvYesterday7 -6..0 (seven days), tvMonth -30..0.
            startTime = FriendlyShow.dateStartYMDHMS(0);
            endTime = FriendlyShow.dateEndYMDHMS(0);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvYesterday) {
            startTime = FriendlyShow.dateStartYMDHMS(-1);
            endTime = FriendlyShow.dateEndYMDHMS(-1);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvYesterday2) {
            startTime = FriendlyShow.dateStartYMDHMS(-1);
            endTime = FriendlyShow.dateEndYMDHMS(0);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvYesterday3) {
            startTime = FriendlyShow.dateStartYMDHMS(-2);
            endTime = FriendlyShow.dateEndYMDHMS(0);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvYesterday7) {
            startTime = FriendlyShow.dateStartYMDHMS(-6);
            endTime = FriendlyShow.dateEndYMDHMS(0);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvMonth) {
            startTime = FriendlyShow.dateStartYMDHMS(-30);
            endTime = FriendlyShow.dateEndYMDHMS(0);
            bind.tvDateStart.setText(startTime);
            bind.tvDateEnd.setText(endTime);
        } else if (v == bind.tvDateStart) {
            // The date windows are created once and reused. Their listener is replaced on every
            // open, so only the latest one writes the field.
            if (windowStart == null) {
                windowStart = new DateWindow(getParentActivity());
            }
            windowStart.showWindow(bind.tvDateStart.getHint().toString());
            windowStart.setDateListener(new DateListener() {
                @Override
                public void result(int[] result, String date) {
                    bind.tvDateStart.setText(date);
                }
            });
        } else if (v == bind.tvDateEnd) {
            if (windowEnd == null) {
                windowEnd = new DateWindow(getParentActivity());
            }
            windowEnd.showWindow(bind.tvDateEnd.getHint().toString());
            windowEnd.setDateListener(new DateListener() {
                @Override
                public void result(int[] result, String date) {
                    // Replaces the last two characters with "59", so the end time includes the
                    // whole last minute, for example "23:59:00" becomes "23:59:59".
                    date = date.substring(0, date.length() - 2) + "59";
                    bind.tvDateEnd.setText(date);
                }
            });
        } else if (v == bind.tvPlay) {
            // A negative day distance means the end is before the start. Type 1 allows at most 30
            // days and type 2 at most 7. Other types have no limit.
            int mDistance = FriendlyShow.getDistanceDay(bind.tvDateStart.getText().toString(), bind.tvDateEnd.getText().toString());
            if (mDistance < 0) {
                getToast().showTrans("结束日期不正确");
                return;
            } else if (mDevice.deviceType == 1) {
                if (mDistance > 30) {
                    getToast().showTrans("只能查询近30天的数据");
                    return;
                }
            } else if (mDevice.deviceType == 2) {
                if (mDistance > 7) {
                    getToast().showTrans("只能查询近7天的数据");
                    return;
                }
            }

            // The loading view stays until the handler handles the reply. The search panel is
            // hidden now, and the handler shows it again on an error or an empty result.
            getLoading().showKeep();
            bind.layoutSearch.setVisibility(View.GONE);
            getTrace(bind.tvDateStart.getText().toString(), bind.tvDateEnd.getText().toString());
        } else if (v == bind.tvDatePicker) {
            bind.layoutSearch.setVisibility(View.VISIBLE);
            bind.layoutPlay.setVisibility(View.GONE);
        } else if (v == bind.ivPlayState) {
            //播放按钮
            setIvPlayStateSel(!bind.ivPlayState.isSelected());
            // Any pending tick is removed before playback may restart, so toggling never leaves an
            // old timer running beside a new one.
            handler.removeMessages(Flag_Play);
            if (bind.ivPlayState.isSelected()) {
                handler.sendEmptyMessageDelayed(Flag_Play, playSpeed);
            }
        } else if (v == bind.tvPlaySpeed) {
            // The speed window is built once. Each value is the delay in ms between ticks, so the
            // first option (100) plays fastest and the last (500) slowest.
            if (windowSpeed == null) {
                windowSpeed = new SelectWindow(getParentActivity());
                List<WheelBean> list = new ArrayList<>();
                String[] names = new String[]{"高", "中", "低"};
                int[] values = new int[]{100, 200, 500};
                for (int i = 0; i < names.length; i++) {
                    WheelBean wheel = new WheelBean();
                    wheel.name = names[i];
                    wheel.value = String.valueOf(values[i]);
                    list.add(wheel);
                }
                windowSpeed.setData(list);
            }
            windowSpeed.setMultiListener(new MultiListener() {
                @Override
                public void item(long type, int position, Object object) {
                    windowSpeed.dismiss();
                    WheelBean wheel = (WheelBean) object;
                    // Only a confirm action applies the choice. The new delay takes effect at once
                    // by rescheduling the pending tick.
                    if (type == HandleEnum.SURE.getType()) {
                        bind.tvPlaySpeed.setText("速度:" + wheel.name);
                        playSpeed = Integer.parseInt(wheel.value);

                        handler.removeMessages(Flag_Play);
                        if (bind.ivPlayState.isSelected()) {
                            handler.sendEmptyMessageDelayed(Flag_Play, playSpeed);
                        }
                    }
                }
            });
            windowSpeed.showWindow("请选择播放速度");
        }
    }

    //地图标记监听
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The moving, start and end markers have no title, so clicks on them are consumed with no
        // action. Returning true tells AMap the click was handled.
        String data = marker.getTitle();
        if (TextUtils.isEmpty(data)) {
            return true;
        }
        PathBean path = JSON.parseObject(data, PathBean.class);
        // showPath writes every stop marker with showTop false, and the title rewrite below keeps
        // that value, so those markers always take the address branch.
        if (path.showTop) {
            //点击播放标记
            setIvPlayStateSel(true);
            bind.ivPlayState.performClick();
            bind.layoutPlay.setVisibility(View.VISIBLE);
            bind.layoutPlayInfoTop.setVisibility(View.VISIBLE);
        } else {
            //显示地址
            ItemMarkerInfoBinding bindMarker = ItemMarkerInfoBinding.inflate(LayoutInflater.from(getParentActivity()));
            ViewReset.reset(bindMarker.getRoot());
            path.show = !path.show;
            if (path.show) {
                marker.setAnchor(0.5f, 0.893f);//设置标记中心位置
                bindMarker.layoutInfo.setVisibility(View.VISIBLE);
            } else {
                marker.setAnchor(0.5f, 0.5f);//设置标记中心位置
                bindMarker.layoutInfo.setVisibility(View.GONE);
            }
            bindMarker.ivDevice.setImageResource(R.drawable.ic_park);
            bindMarker.tvDeviceText.setText(TextUtils.isEmpty(mDeviceText) ? "-" : mDeviceText);
            setLocationTypeText(bindMarker.tvIndex, path.locType);
            // locTime is in seconds. Multiplying by 1000L gives milliseconds in a long, so large
            // values do not overflow an int.
            bindMarker.tvTime.setText(FriendlyShow.getDateYMDHMS(path.locTime * 1000L));
            bindMarker.tvParkTime.setText(FriendlyShow.getPeriod(path.stopPeriod));

            mAmap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));//平滑到所选内容
            // The toggled state is saved before the address lookup starts, so the next click sees
            // it even if the lookup has not returned yet.
            marker.setTitle(JSON.toJSONString(path));//保存最新状态

            //获取地址
            String addressTag = path.lat + "," + path.lon;
            new AddressUtils(getParentActivity()).getAddress(path.lat, path.lon, addressTag, new AddressListener() {
                @Override
                public void result(String tag, String address) {
                    if (hasDestroy()) {
                        return;
                    } else if (!tag.equals(addressTag)) {
                        return;
                    }
                    // An empty address string is treated as a failed lookup.
                    if (address.length() == 0) {
                        bindMarker.tvAddress.setText("地址查询失败");
                    } else {
                        bindMarker.tvAddress.setText(address);
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromView(bindMarker.getRoot()));
                }
            });
        }
        return true;
    }

    /**
     * listPath is replaced by every successful query, and indexPath is the next point playPath
     * will draw.
     */
    private List<PathBean> listPath;//当前轨迹点
    private int indexPath;//当前位置索引
    /**
     * The delay in ms between playback ticks. 100 matches the fastest option in the speed window.
     */
    private int playSpeed = 100;//播放速度
    private SelectWindow windowSpeed;//选择速度
    private final View.OnClickListener typeListener = v -> v.setSelected(!v.isSelected());

    //获取轨迹信息
    private void getTrace(String start, String end) {
        // The form sends the imei, the start and end times in Unix seconds parsed in the default
        // time zone, and a comma-separated list of location codes.
        JSONObject json = new JSONObject();
        json.put("imei", mDevice.imei);//设备标识

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long timeStart, timeEnd;
        try {
            // If either text fails to parse, the error is logged and both times are left out of
            // the request.
            timeStart = format.parse(start).getTime() / 1000;
            timeEnd = format.parse(end).getTime() / 1000;
            json.put("startTime", timeStart);
            json.put("endTime", timeEnd);
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }

        // Each selected source adds a leading comma, and the first comma is then removed. For
        // example, GPS and WIFI give ",1,3" and then "1,3". With nothing selected, locType is an
        // empty string. The codes match setLocationTypeText.
        StringBuilder builder = new StringBuilder();
        if (bind.layoutCheckGps.isSelected()) {
            builder.append(",1");
        }
        if (bind.layoutCheckLbs.isSelected()) {
            builder.append(",2");
        }
        if (bind.layoutCheckWifi.isSelected()) {
            builder.append(",3");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        json.put("locType", builder.toString());

        Request.Builder request = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getTrace", json);
        // The OkHttp callbacks run off the main thread, so their results are passed to the
        // handler. On failure, Flag_Data is sent after one second with no obj. body.string() reads
        // the whole body before the message is posted.
        HttpClient.getDefault().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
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

    //设置播放状态
    private void setIvPlayStateSel(boolean select) {
        // The date picker entry is hidden while playing and shown again when paused.
        bind.ivPlayState.setSelected(select);
        bind.tvDatePicker.setVisibility(select ? View.INVISIBLE : View.VISIBLE);
    }

    //绘制行驶路径
    private void showPath() {
        // Precondition: listPath is non-empty, because get(0) is used below. The handler calls
        // this only in that case. Each new track starts paused at index 0.
        indexPath = 0;
        bind.layoutPlayInfoTop.setVisibility(View.GONE);
        setIvPlayStateSel(false);

        //底部进度条
        bind.sbPlay.setMax(listPath.size());
        bind.sbPlay.setProgress(0);

        // The previous route line is removed and the point list is rebuilt, so a new search never
        // draws on top of the old route.
        if (lineDriver != null) {
            lineDriver.remove();//移除行驶路线
        }
        listLatLng = new ArrayList<>();//轨迹点

        // One converter is reused for every point. Each coord() followed by convert() turns a raw
        // GPS fix into the map's own coordinate system, and listLatLng holds only converted
        // points.
        CoordinateConverter converter = new CoordinateConverter(mActivity);// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);

        for (int i = 0; i < listPath.size(); i++) {
            PathBean path = listPath.get(i);

            //将GPS坐标转为高德坐标
            converter.coord(new LatLng(path.lat, path.lon));
            LatLng latLng = converter.convert();

            listLatLng.add(latLng);

            // A stopPeriod of -1 marks a moving point. Every other point gets a stop marker whose
            // title carries the point's JSON for onMarkerClick.
            if (path.stopPeriod != -1) {
                //绘制停车点
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 1.0f);//设置标记中心位置
                options.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_park), ViewReset.dp2px(25))));
                options.position(latLng);
                path.showTop = false;
                options.title(JSON.toJSONString(path));
                Marker marker = mAmap.addMarker(options);
                marker.setClickable(true);

                // The handler removes every marker in this list from the map before it calls
                // showPath again.
                if (listMarks == null) {
                    listMarks = new ArrayList<>();
                }
                listMarks.add(marker);
            }
        }

        //绘制路径
        BitmapDescriptor colorPath = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_driveline);//花体路径纹理
        // This route is 10dp wide. playPath draws a 15dp line only when no line exists.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setCustomTexture(colorPath);
        polylineOptions.width(ViewReset.dp2px(10));
        polylineOptions.useGradient(true);//绘制渐变路径
        polylineOptions.setPoints(listLatLng);
        lineDriver = mAmap.addPolyline(polylineOptions);

        //移动地图到第一个轨迹点
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(listLatLng.get(0), 16));

        //设置轨迹信息
        PathBean pathTop = listPath.get(0);
        bind.tvTime.setText(FriendlyShow.getDateYMDHMS(pathTop.locTime * 1000L));
        bind.tvSpeed.setText(pathTop.speed + "km/h");
        setLocationTypeText(bind.tvLocationType, pathTop.locType);

        //移动标记点
        if (mMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 0.5f);//设置标记中心位置
            // AMap rotates counter-clockwise, so the heading is mirrored. For example, a direct of
            // 90 gives an angle of 270.
            options.rotateAngle(360 - pathTop.direct);//逆时针
            options.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_device_park), ViewReset.dp2px(20))));
            mMarker = mAmap.addMarker(options);
        }
        mMarker.setPosition(listLatLng.get(0));
        mMarker.setVisible(false);

        //起点
        if (markerStart == null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 1.0f);//设置标记中心位置
            options.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_start), ViewReset.dp2px(25))));
            markerStart = mAmap.addMarker(options);
        }
        markerStart.setPosition(listLatLng.get(0));
        markerStart.setVisible(true);

        if (markerEnd == null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 1.0f);//设置标记中心位置
            options.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_end), ViewReset.dp2px(25))));
            markerEnd = mAmap.addMarker(options);
        }
        // For a track with a single point, the start and end markers sit on the same spot.
        markerEnd.setPosition(listLatLng.get(listLatLng.size() - 1));
        markerEnd.setVisible(true);
    }

    //设置定位类型文字
    private void setLocationTypeText(TextView textView, int locType) {
        // The codes are the same ones getTrace sends as the locType filter: 1, 2 and 3.
        if (locType == 1) {
            textView.setText("GPS");
        } else if (locType == 2) {
            textView.setText("基站");
        } else if (locType == 3) {
            textView.setText("WIFI");
        } else {
            textView.setText("-");
        }
    }

    //调整bitmap大小
    private Bitmap resizeBitmap(Bitmap bitmap, int width) {
        // Scales both axes by width/w to keep the aspect ratio. For example, a 100x150 bitmap
        // resized to width 50 uses factor 0.5 and becomes 50x75. The filter flag smooths the
        // result.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = ((float) width / w);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * The what codes used by the handler: Flag_Data carries a network reply, and Flag_Play is one
     * playback tick.
     */
    private final int Flag_Data = 0;
    private final int Flag_Play = 200;
    private List<LatLng> listLatLng;//路线坐标点集合
    private Polyline lineDriver;//行驶路线,包含多个点组成
    private List<Marker> listMarks;//停留点
    private Marker mMarker;//运动车辆

    private Marker markerStart;//起点标记
    private Marker markerEnd;//终点标记

    //播放路径
    private void playPath() {
        // Draws point indexPath and then advances the index. At the end it resets to 0 and pauses,
        // so pressing play again restarts from the first point.
        bind.sbPlay.setProgress(indexPath);//底部进度条
        // For example, with 5 points, after point 4 is drawn indexPath is 5. The next tick lands
        // here, rewinds and stops without rescheduling.
        if (listLatLng == null || listLatLng.size() == 0 || indexPath >= listLatLng.size()) {
            indexPath = 0;
            bind.sbPlay.setProgress(indexPath);
            setIvPlayStateSel(false);
            return;
        }
        bind.layoutPlayInfoTop.setVisibility(View.VISIBLE);
        bind.layoutPlay.setVisibility(View.VISIBLE);
        // The next tick is rescheduled before drawing, so the rate stays fixed and pausing just
        // stops the chain.
        handler.removeMessages(Flag_Play);
        if (bind.ivPlayState.isSelected()) {
            //循环播放轨迹
            handler.sendEmptyMessageDelayed(Flag_Play, playSpeed);
        }
        // showPath normally creates the line already. This branch only covers the case where no
        // line exists yet.
        if (lineDriver == null) {
            //绘制轨迹行驶路径
            BitmapDescriptor colorPath = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_driveline);//花体路径纹理
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setCustomTexture(colorPath);
            polylineOptions.width(ViewReset.dp2px(15));
            polylineOptions.useGradient(true);//绘制渐变路径
            polylineOptions.setPoints(listLatLng);
            lineDriver = mAmap.addPolyline(polylineOptions);
        }
        //移动地图
        if (indexPath < listLatLng.size() - 2) {
            //只有可视范围内才移动地图
            if (!mAmap.getProjection().getVisibleRegion().latLngBounds.contains(listLatLng.get(indexPath + 2))) {
                mAmap.moveCamera(CameraUpdateFactory.changeLatLng(listLatLng.get(indexPath + 2)));
            }
        }

        //设置标记最新位置
        mMarker.setPosition(listLatLng.get(indexPath));
        PathBean pathTop = listPath.get(indexPath);
        mMarker.setRotateAngle(360 - pathTop.direct);//逆时针
        mMarker.setVisible(true);
        bind.tvDeviceText.setText(TextUtils.isEmpty(mDeviceText) ? "-" : mDeviceText);
        setLocationTypeText(bind.tvLocationType, pathTop.locType);
        bind.tvTime.setText(FriendlyShow.getDateYMDHMS(pathTop.locTime * 1000L));//轨迹时间
        bind.tvSpeed.setText(pathTop.speed + "km/h");

        //运动里程
        try {
            // Mileage is converted to whole meters by truncation and counted from the first point,
            // then shown in km. For example, 12.3456 and 10.0 give 12345 - 10000 = 2345, shown as
            // 2.345. Any failure shows "-".
            int mile = (int) (pathTop.mile * 1000);//当前里程
            int mileStart = (int) (listPath.get(0).mile * 1000);//第一段里程
            bind.tvMileageTotal.setText(((mile - mileStart) / 1000f) + "公里");
        } catch (Throwable ignored) {
            bind.tvMileageTotal.setText("-");
        }
        // The index advances after drawing, so the next tick or seek shows the following point.
        indexPath++;//定时移动使用
    }

    private final TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This only checks that both fields are non-empty. The date order and range limits are
            // checked when tvPlay is clicked.
            String startText = bind.tvDateStart.getText().toString();
            String endText = bind.tvDateEnd.getText().toString();
            bind.tvPlay.setEnabled(startText.length() > 0 && endText.length() > 0);
        }
    };

    //UI消息回执
    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies and ticks that arrive after the activity is destroyed are dropped, because
            // network callbacks may return late.
            if (hasDestroy()) {
                return;
            }
            if (msg.what == Flag_Data) {
                if (msg.arg1 == Arg1Success) {
                    // On success, obj is the reply text parsed as a JSON array of points.
                    listPath = JSON.parseArray(msg.obj.toString(), PathBean.class);
                    if (listPath.size() == 0) {
                        getToast().showFocus("暂无轨迹信息");
                        bind.layoutSearch.setVisibility(View.VISIBLE);
                        bind.tvList.setVisibility(View.GONE);
                    } else {
                        //移除原标记
                        if (listMarks != null) {
                            for (Marker m : listMarks) {
                                m.remove();
                            }
                        }

                        getLoading().dismiss();
                        bind.layoutSearch.setVisibility(View.GONE);
                        bind.layoutPlay.setVisibility(View.VISIBLE);
                        // The list is shared through DeviceSession, because PathListActivity
                        // receives only the imei.
                        DeviceSession.getInstance().setListPath(listPath);

                        bind.tvList.setVisibility(View.VISIBLE);//显示历史列表
                        bind.layoutPlayInfoTop.setVisibility(View.VISIBLE);
                        bind.layoutPlayChild.setVisibility(View.VISIBLE);
                        indexPath = 0;
                        showPath();//绘制行驶路径
                    }
                } else {
                    // On failure, obj is shown as the toast text, and the search panel comes back
                    // so the user can try again.
                    getToast().showTrans(msg.obj);
                    bind.layoutSearch.setVisibility(View.VISIBLE);//重新显示查询界面
                }
            } else if (msg.what == Flag_Play) {
                // Each tick draws one point, and playPath decides whether to schedule the next
                // tick.
                playPath();
            }
        }
    };
}
