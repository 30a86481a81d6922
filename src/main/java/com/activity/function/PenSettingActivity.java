/*
 * Lets the user create, edit or delete a circular fence around a tracked device on an AMap map.
 * The device or an existing fence arrives as JSON in the launching Intent. Once the window is
 * ready, the device's live state is fetched, its marker is placed, and the fence circle is drawn
 * either at the device or at the stored fence point. The name field, the three type selectors and
 * the seek bar all feed the shared PenBean mPen, which the save and delete requests send to the
 * server. Every network reply is passed as a message to one HandlerController, keyed by a flag per
 * request, so results are handled in handleMessage rather than inside the OkHttp callbacks.
 */
package com.activity.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityPenSettingBinding;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.PenBean;
import com.eltaza.bean.RealInfoBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.SimpleListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.ConfirmWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PenSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Device passed in as Intent_Title; when present, its imei is used for the state request and
     * is copied into a new fence on save.
     */
    private DeviceBean mDevice;
    /**
     * Fence being edited: parsed from Intent_Data, or created in showDevice or on save, and it
     * holds every value the save and delete requests send.
     */
    private PenBean mPen;
    private ActivityPenSettingBinding bind;
    private AMap mAmap;
    /**
     * Created once in showDevice and only moved afterwards; drawn above the circle.
     */
    private Marker mMarker;
    /**
     * Created once in showPenInfo, after which only its radius changes; saving is refused while it
     * is null.
     */
    private Circle mCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);
        bind = ActivityPenSettingBinding.inflate(getLayoutInflater());
        // The MapView must receive each activity lifecycle call, starting with the saved state
        // before the layout is shown.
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

    @Override
    protected void initWidget() {
        // The panel stays hidden until showDevice has the device state.
        bind.layoutHandle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mAmap = bind.mvContent.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        mAmap.getUiSettings().setRotateGesturesEnabled(false);// 禁止通过手势更改地图的旋转角度
        mAmap.setTrafficEnabled(false);// 实时交通图
        // Both extras are JSON. A device extra means a new fence, so Clear is hidden; a fence
        // extra means editing. Data is checked second, so if both are given Clear ends up visible.
        String title = getIntent().getStringExtra("Intent_Title");
        String data = getIntent().getStringExtra("Intent_Data");
        if (!TextUtils.isEmpty(title)) {
            mDevice = JSON.parseObject(title, DeviceBean.class);
            bind.tvClear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data)) {
            mPen = JSON.parseObject(data, PenBean.class);
            bind.tvClear.setVisibility(View.VISIBLE);
        }
        // Fixed starting view at zoom 14, replaced once the device position arrives.
        LatLng latLng = new LatLng(22.68051143550132, 114.27902257398411);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.layoutHandle.setOnClickListener(this);
        bind.layoutPenIn.setOnClickListener(typeListener);
        bind.layoutPenOut.setOnClickListener(typeListener);
        bind.layoutPenInOut.setOnClickListener(typeListener);
        bind.sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including setProgress calls from showDevice. The
                // circle is redrawn only on user drags because showDevice calls showPenInfo itself
                // after setting the progress.
                bind.tvArrange.setText(String.format("范围:%s米", progress));
                if (fromUser) {
                    showPenInfo();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bind.tvClear.setOnClickListener(this);
        bind.tvSave.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // The device's imei wins over the fence's. With neither there is nothing to locate, so a
        // toast is shown and the screen closes when it is dismissed.
        String imei = "";
        if (mDevice != null) {
            imei = mDevice.imei;
        } else if (mPen != null) {
            imei = mPen.imei;
        }
        if (TextUtils.isEmpty(imei)) {
            getToast().showFocus("围栏信息不正确");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
            return;
        }
        // The loading view is dismissed in the handler once the state reply succeeds.
        getLoading().show();
        getRealInfo(imei);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            // Back closes the screen only after the shake animation reports it played to the end.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean status) {
                    if (status) {
                        finishActivity();
                    }
                }
            });
        } else if (v == bind.tvClear) {
            ConfirmWindow window = new ConfirmWindow(getParentActivity());
            window.setSimpleListener(new SimpleListener() {
                @Override
                public void result(long type) {
                    window.dismiss();
                    // Any answer other than SURE just closes the dialog.
                    if (type != HandleEnum.SURE.getType()) {
                        return;
                    }
                    getLoading().show();
                    // Disabled so a second tap cannot send another delete while one is pending;
                    // re-enabled only when the delete fails.
                    bind.tvClear.setEnabled(false);
                    removeFence();
                }
            });
            window.showWindow("确定要删除围栏吗?");
        } else if (v == bind.tvSave) {
            hideKeyboard(bind.etName);
            if (mPen == null) {
                // mPen normally exists after showDevice; it is created here so validation still
                // runs if device info has not arrived.
                mPen = new PenBean();
            }
            mPen.fenceName = bind.etName.getText().toString();
            // Type codes: inside 1, outside 2, both 3. With nothing selected inOut keeps its
            // previous value, so a new fence stays at 0 and fails the check below.
            if (bind.layoutPenIn.isSelected()) {
                mPen.inOut = 1;
            } else if (bind.layoutPenOut.isSelected()) {
                mPen.inOut = 2;
            } else if (bind.layoutPenInOut.isSelected()) {
                mPen.inOut = 3;
            }
            // A new fence takes the device's imei; an edited fence keeps its own.
            if (TextUtils.isEmpty(mPen.imei) && mDevice != null) {
                mPen.imei = mDevice.imei;
            }
            mPen.shapeScope = bind.sbPlay.getProgress();
            // Checks run in order and the first failure shows its toast; only when all pass is the
            // centre copied and the request sent.
            if (TextUtils.isEmpty(mPen.fenceName)) {
                getToast().showFocus("请输入围栏名称");
            } else if (mPen.inOut == 0) {
                getToast().showFocus("请选择围栏类型");
            } else if (mPen.shapeScope <= 0) {
                getToast().showFocus("请选择有效的围栏半径");
            } else if (mCircle == null) {
                getToast().showFocus("围栏信息有误");
            } else {
                // The centre is read from the circle, which is in map coordinates.
                mPen.lat = mCircle.getCenter().latitude;
                mPen.lon = mCircle.getCenter().longitude;
                getLoading().show();
                bind.tvSave.setEnabled(false);
                saveFence();
            }
        }
    }

    /**
     * Currently selected type row, shared by typeListener and showDevice.
     */
    private LinearLayout layoutType;
    /**
     * Keeps at most one type row selected: the previous one is cleared before the tapped one is
     * marked.
     */
    private final View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (layoutType != null) {
                layoutType.setSelected(false);
            }
            layoutType = (LinearLayout) v;
            layoutType.setSelected(true);
        }
    };

    // 获取车辆位置
    private final int Flag_RealInfo = 1;

    /**
     * Posts the imei as the imeis form field; the reply text goes to the handler under
     * Flag_RealInfo.
     */
    private void getRealInfo(String imei) {
        JSONObject js = new JSONObject();
        js.put("imeis", imei);
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/getState", js);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, an empty Flag_RealInfo message with no obj reaches the
                // handler one second later.
                handler.sendEmptyMessageDelayed(Flag_RealInfo, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread and passed on as a string; obj
                // stays null when there is no body.
                Message message = new Message();
                message.what = Flag_RealInfo;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    // 保存电子围栏
    private final int Flag_PenSave = 100;

    private void saveFence() {
        Request.Builder builder;
        // A fence with no id is posted to saveFence; one with an id goes to updateFence. The whole
        // bean is sent as the form.
        if (mPen.id == null) {
            builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/saveFence", mPen);
        } else {
            builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/updateFence", mPen);
        }
        HttpClient.getDefault().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Same failure path as the state request: an empty Flag_PenSave message after one
                // second.
                handler.sendEmptyMessageDelayed(Flag_PenSave, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_PenSave;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    // 移除电子围栏
    private final int Flag_PenRemove = 101;

    private void removeFence() {
        JSONObject js = new JSONObject();
        // Only the fence id is sent.
        js.put("id", mPen.id);
        Request.Builder builder = MakeBuilder.make().postForm("http://api.tracker.example:9000/api/device/removeFence", js);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_PenRemove, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_PenRemove;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages that arrive after the activity is destroyed, such as the delayed failure
            // messages, are dropped.
            if (hasDestroy()) {
                return;
            }
            if (message.what == Flag_RealInfo) {
                // arg1 is compared with Arg1Success after super.handleMessage has run. On success
                // obj is parsed as a list of RealInfoBean and the first entry is shown, since one
                // imei was requested.
                if (message.arg1 == Arg1Success) {
                    getLoading().dismiss();
                    List<RealInfoBean> array = JSON.parseArray(message.obj.toString(), RealInfoBean.class);
                    if (array != null && array.size() > 0) {
                        showDevice(array.get(0));
                    } else {
                        getToast().showTrans(getString(R.string.tip_get_msg_fail));
                    }
                } else {
                    getToast().showTrans(message.obj);
                }
            } else if (message.what == Flag_PenSave) {
                if (message.arg1 == Arg1Success) {
                    getToast().showTrans("保存成功");
                    // The screen closes when the success toast is dismissed.
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finishActivity();
                        }
                    });
                } else {
                    // Re-enabled on failure so the user can try again.
                    bind.tvSave.setEnabled(true);
                    getToast().showTrans(message.obj);
                }
            } else if (message.what == Flag_PenRemove) {
                if (message.arg1 == Arg1Success) {
                    getToast().showTrans("清除成功");
                    getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finishActivity();
                        }
                    });
                } else {
                    bind.tvClear.setEnabled(true);
                    getToast().showTrans(message.obj);
                }
            }
        }
    };

    // 显示设备
    private void showDevice(RealInfoBean bean) {
        bind.layoutHandle.setVisibility(View.VISIBLE);
        // The marker is built once, so its rotation and icon come from the first reply only.
        // rotateAngle is 360 minus direct; for example, direct 90 gives 270.
        if (mMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 0.5f);
            options.rotateAngle(360 - bean.direct);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_device_park);
            // The icon is scaled to 20 dp wide.
            Bitmap resizeBitmap = resizeBitmap(bitmap, ViewReset.dp2px(20));
            options.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap));
            mMarker = mAmap.addMarker(options);
            mMarker.setZIndex(2.0f);
        }
        LatLng latLng = new LatLng(bean.lat, bean.lon);
        // Device lat/lon are treated as GPS and converted to map coordinates before they place the
        // marker or seed a new fence.
        CoordinateConverter converter = new CoordinateConverter(getParentActivity());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        mMarker.setPosition(desLatLng);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(desLatLng, 15));
        // Without a fence, a new one is centred on the device with the current seek bar radius;
        // otherwise the form is filled from the stored fence.
        if (mPen == null) {
            mPen = new PenBean();
            mPen.lat = desLatLng.latitude;
            mPen.lon = desLatLng.longitude;
            mPen.shapeScope = bind.sbPlay.getProgress();
        } else {
            bind.etName.setText(mPen.fenceName);
            if (mPen.inOut == 1) {
                layoutType = bind.layoutPenIn;
            } else if (mPen.inOut == 2) {
                layoutType = bind.layoutPenOut;
            } else if (mPen.inOut == 3) {
                layoutType = bind.layoutPenInOut;
            }
            // Assigning layoutType here lets a later tap on another type clear this one.
            layoutType.setSelected(true);
            // setProgress triggers onProgressChanged with fromUser false, which updates only the
            // label.
            bind.sbPlay.setProgress(mPen.shapeScope);
        }
        // showPenInfo zooms to 18 after the zoom-15 move above, so the fence view is the final
        // camera position.
        showPenInfo();
    }

    // 显示围栏
    private void showPenInfo() {
        // a fence is kept in the map's own coordinates (mapType 2)
        LatLng latLng = new LatLng(mPen.lat, mPen.lon);
        // Centres the camera on the fence at zoom 18.
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        // The circle is created once at the first centre; later calls do not move it and only
        // update the radius.
        if (mCircle == null) {
            CircleOptions options = new CircleOptions();
            options.center(latLng);
            options.fillColor(Color.parseColor("#802A68F2"));
            options.strokeColor(Color.parseColor("#2A68F2"));
            options.strokeWidth(ViewReset.dp2px(2));
            mCircle = mAmap.addCircle(options);
        }
        // Radius in metres straight from the seek bar, matching the label's units.
        mCircle.setRadius(bind.sbPlay.getProgress());
        // z-index 1 keeps the circle under the marker, which has 2.
        mCircle.setZIndex(1.0f);
    }

    // 设置图片大小
    private Bitmap resizeBitmap(Bitmap originalBitmap, int width) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        // One factor from the target width scales both axes, keeping the aspect ratio. For
        // example, 80x60 scaled to 40 uses 0.5 and gives 40x30.
        float scaleWidth = ((float) width) / originalWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
    }
}
