/*
 * Shows the path points held in DeviceSession as a list. Tapping a point looks up its address and
 * writes it into that row. The device imei comes from the Intent_Data extra and is passed to
 * AddressUtils, so each reply can be matched against the current device. If reading the stored
 * path list throws, the page shows an error toast and closes once that toast is dismissed.
 */
package com.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.ralbeto.yugo.databinding.ActivityPathListBinding;
import com.eltaza.adapter.PathAdapter;
import com.eltaza.bean.PathBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.AddressListener;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.AddressUtils;
import com.eltaza.util.AnimManager;
import com.eltaza.util.LogSwitch;
import com.eltaza.widget.BaseActivity;

/**
 * 历史轨迹
 */
public class PathListActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPathListBinding bind;

    private PathAdapter adapter;

    private String mImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemTopBar(0, false);
        bind = ActivityPathListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new PathAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        mImei = getIntent().getStringExtra("Intent_Data");
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);

        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long type, int position, Object object) {
                if (type == HandleEnum.SELECT.getType()) {
                    PathBean path = (PathBean) object;
                    // Only points with both latitude and longitude above zero are looked up. A
                    // point with lat 0, or with any negative coordinate, never gets an address.
                    if (path.lat > 0 && path.lon > 0) {
                        getLoading().show();
                        new AddressUtils(getParentActivity()).getAddress(path.lat, path.lon, mImei, new AddressListener() {
                            @Override
                            public void result(String imei, String address) {
                                // The address arrives asynchronously, so the callback stops if the
                                // page was closed in the meantime.
                                if (hasDestroy()) return;
                                getLoading().dismiss();
                                // Loading is dismissed for every reply, but the row changes only
                                // when the reply's imei equals mImei. position and path are
                                // captured at tap time, so the address goes into the row that was
                                // tapped.
                                if (imei.equals(mImei)) {
                                    path.address = address;
                                    adapter.setData(position, path);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void windowInitialized() {
        try {
            // Any exception raised while reading the session's path list is caught here and leads
            // to the close-on-dismiss toast below.
            adapter.cleanAndAdd(DeviceSession.getInstance().getListPath());
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            getToast().showFocus("查看信息失败");
            getToast().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isPlayEnd) {
                    if (isPlayEnd) {
                        finishActivity();
                    }
                }
            });
        }
    }

}
