/*
 * Shows the fence for one device and reloads it with an XRefreshView pull-to-refresh. The device
 * comes from the Intent_Data extra, otherwise from DeviceSession, or later from a screen result
 * under RequestCode1. The device picker row is hidden only when the device came from the extra.
 * Every reload path (first display, onRestart, picking a device) calls startRefresh, whose
 * onRefresh listener runs getPens. The reply goes through the handler, which rebuilds the list
 * with at most one PenBean and shows the create button when there is no fence.
 */
package com.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.databinding.ActivityPenListBinding;
import com.eltaza.adapter.PenListAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.PenBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.RefreshFooter;
import com.eltaza.widget.RefreshHeader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 电子围栏
 */
public class PenListActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPenListBinding bind;

    private PenListAdapter adapter;

    private RefreshFooter refreshFooter;

    private DeviceBean mDevice;

    /**
     * The what code for the fence request, and the only code this handler acts on.
     */
    private final int Flag_Data = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for RequestCode1 that carries data switches the device. The new
        // device's name is shown and a refresh starts for it.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode1 && data != null) {
                mDevice = JSON.parseObject(data.getStringExtra("Intent_Data"), DeviceBean.class);
                bind.tvDevice.setText(mDevice.deviceName);
                bind.layoutRefresh.startRefresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemTopBar(0, false);
        bind = ActivityPenListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshing on every restart means that coming back from PenSettingActivity reloads the
        // fence.
        bind.layoutRefresh.startRefresh();
    }

    @Override
    protected void initWidget() {
        // The create button stays hidden until a reply shows there is no fence.
        bind.tvCreate.setVisibility(View.GONE);

        bind.layoutRefresh.setDampingRatio(4.0f);
        bind.layoutRefresh.setPinnedTime(250);
        // Only pull-down refresh is enabled. Load-more is off, since one fence reply fills the
        // whole list.
        bind.layoutRefresh.setPullRefreshEnable(true);
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));

        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);

        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new PenListAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        String str = getIntent().getStringExtra("Intent_Data");
        // A passed device fixes the page to that device, so the picker row is hidden. Without one,
        // the row is shown and the device is resolved in windowInitialized.
        if (!TextUtils.isEmpty(str)) {
            bind.layoutSelected.setVisibility(View.GONE);
            mDevice = JSON.parseObject(str, DeviceBean.class);
        } else {
            bind.layoutSelected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.tvCreate.setOnClickListener(this);

        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Without a device, the refresh is ended at once as failed and no request is made.
                if (mDevice == null) {
                    bind.layoutRefresh.stopRefresh(false);
                    getToast().showTrans("未选择设备");
                } else {
                    getPens();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
                super.onHeaderMove(headerMovePercent, offsetY);
            }
        });

        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long type, int position, Object object) {
                if (type == HandleEnum.SELECT.getType()) {
                    // Tapping a fence opens PenSettingActivity with that fence's JSON as
                    // Intent_Data.
                    Intent intent = new Intent(getParentActivity(), PenSettingActivity.class);
                    intent.putExtra("Intent_Data", JSON.toJSONString(object));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void windowInitialized() {
        // Falls back to the session device only when the intent carried no device.
        if (mDevice == null) {
            mDevice = DeviceSession.getInstance().getDevice();
        }
        if (mDevice == null) {
            getToast().showTrans("请选择设备");
        } else {
            bind.tvDevice.setText(mDevice.deviceName);
            bind.layoutRefresh.startRefresh();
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
        } else if (v == bind.tvCreate) {
            Intent intent = new Intent(getParentActivity(), PenSettingActivity.class);
            // For creating a fence, the device JSON is passed under Intent_Title, not Intent_Data.
            intent.putExtra("Intent_Title", JSON.toJSONString(mDevice));
            startActivity(intent);
        }
    }

    private void getPens() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("imei", mDevice.imei);

        String url = "http://api.tracker-service.example:9000/api/device/getFence";
        Request.Builder builder = MakeBuilder.make().postForm(url, jsonObj);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure, an empty Flag_Data message is posted after one second, so the
                // handler still ends the refresh.
                handler.sendEmptyMessageDelayed(Flag_Data, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_Data;
                ResponseBody body = response.body();
                if (body != null) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    private final HandlerController handler = new HandlerController() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasDestroy()) return;
            if (msg.what == Flag_Data) {
                // The list is cleared before either branch runs, so a failed refresh leaves it
                // empty.
                adapter.clean();
                if (msg.arg1 == Arg1Success) {
                    bind.layoutRefresh.stopRefresh(true);
                    // A success with no body counts as no fence, so the create button appears.
                    if (msg.obj == null) {
                        getToast().showFocus("暂无数据");
                        bind.tvCreate.setVisibility(View.VISIBLE);
                    } else {
                        // The body is parsed as a single PenBean object, so the list never holds
                        // more than one row.
                        PenBean bean = JSON.parseObject(msg.obj.toString(), PenBean.class);
                        adapter.addData(bean);
                        bind.tvCreate.setVisibility(View.GONE);
                    }
                    refreshFooter.showRemind(true);
                } else {
                    getToast().showFocus("暂无数据");
                    bind.tvCreate.setVisibility(View.VISIBLE);
                    // stopRefresh(false) ends the refresh as failed, in contrast to the true
                    // passed on success.
                    bind.layoutRefresh.stopRefresh(false);
                }
            }
        }
    };
}
