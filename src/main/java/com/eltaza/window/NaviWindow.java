/*
 * Bottom sheet that offers two navigation apps for one destination point. showWindow stores the
 * point and shows the dialog. A tap on tvAmap or tvBaidu dismisses the sheet, checks through the
 * package manager that the matching app is installed, and starts it with a deep-link URI built
 * from the stored point; if the app is missing, a toast is shown instead. Only the tvBaidu route
 * first converts the point from GCJ-02 to BD-09 with gcj02tobd09.
 */
package com.eltaza.window;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowNaviBinding;
import com.eltaza.interfas.MultiListener;
import com.eltaza.widget.BaseDialog;

/**
 * 地图
 */
public class NaviWindow extends BaseDialog implements View.OnClickListener {
    private LayoutWindowNaviBinding bind;
    private LatLng mLatLng;
    private MultiListener mMultiListener;

    public NaviWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // bind is assigned only here, so every method that reads it, such as bindListener and
        // onClick, needs initWidget to have run first.
        bind = LayoutWindowNaviBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_navi));
        //点击Dialog以外区域 弹窗消失
        setCanceledOnTouchOutside(true);
        //点击返回按钮时 弹窗消失
        setCancelable(true);
        //设置弹窗属性
        Window window = getWindow();
        // A full-width, content-height window pinned to the bottom makes the dialog a bottom
        // sheet; without a window this styling is skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimations);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        bind.tvAmap.setOnClickListener(this);
        bind.tvBaidu.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showWindow(LatLng latLng) {
        // onClick reads this point, so showWindow must run before either option is tapped.
        mLatLng = latLng;
        show();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first closes the sheet whichever option is tapped, even when the chosen app
        // turns out to be missing.
        dismiss();
        if (view == bind.tvAmap) {
            if (isAppInstalled("com.autonavi.minimap")) {
                // These coordinates go into the URI unconverted, unlike in the tvBaidu branch.
                LatLng endLatlng = new LatLng(mLatLng.latitude, mLatLng.longitude);
                String url = "androidamap://navi?sourceApplication=我的位置&lat="
                        + endLatlng.latitude
                        + "&lon="
                        + endLatlng.longitude
                        + "&dev=0";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // setPackage limits resolution to the package just checked, so no other handler or
                // chooser receives the URI.
                intent.setPackage("com.autonavi.minimap");
                mActivity.startActivity(intent);
            } else {
                mActivity.getToast().showTrans("未安装高德地图");
            }

        } else if (view == bind.tvBaidu) {
            if (isAppInstalled("com.baidu.BaiduMap")) {
                // This intent carries only a data URI with no explicit package, so the system
                // resolves it by the URI's scheme.
                Intent intent = new Intent();
                LatLng endLatlng = gcj02tobd09(new LatLng(mLatLng.latitude, mLatLng.longitude));
                intent.setData(Uri.parse("baidumap://map/navi?location="
                        + endLatlng.latitude
                        + ","
                        + endLatlng.longitude
                        + "&type=TIME&src=thirdapp.navi.hndist.sydt"
                        + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
                mActivity.startActivity(intent);
            } else {
                mActivity.getToast().showTrans("未安装百度地图");
            }
        }
    }

    /**
     * gcj02坐标系转为百度bd09
     */
    private LatLng gcj02tobd09(LatLng latLng) {
        // x is longitude and y is latitude. The formula treats the point as a vector, nudges its
        // length and angle by small sine and cosine terms, then adds fixed offsets. For example,
        // (0, 0) gives z = 0 and theta = 0.000003, so the result is about longitude 0.0065,
        // latitude 0.006.
        double x = latLng.longitude;
        double y = latLng.latitude;
        // This is pi times 3000/180, about 52.36. It scales the small sine and
        // cosine corrections below.
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * Takes a package name and fetches only basic info with flags 0.
     * A NameNotFoundException means the app is not installed and yields false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mActivity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void setMultiListener(MultiListener multiListener) {
        this.mMultiListener = multiListener;
    }
}
