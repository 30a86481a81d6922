/*
 * Home tab that combines three things: a donut chart with a legend list of device counts from a
 * statistics request, a one-line banner that rotates through today's real-time alarms, and
 * shortcut rows to the report screens. Network calls finish on OkHttp threads and pass their body
 * to the handler as a message, so all parsing and view updates happen in handleMessage, which
 * drops every message once the fragment is destroyed. Statistics are fetched on each visible
 * loadData. The alarm loop starts on every onResume and then keeps itself going through Flag_Timer
 * and Flag_AlarmData_Refresh messages.
 */
package com.quarevex.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.form.AlarmActivity;
import com.activity.form.CmdActivity;
import com.activity.form.MileageActivity;
import com.activity.form.ParkActivity;
import com.activity.function.RealAlarmActivity;
import com.activity.main.SearchActivity;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.FragmentMainHomeBinding;
import com.eltaza.adapter.HomeStaticAdapter;
import com.eltaza.bean.AlarmBean;
import com.eltaza.bean.HomeStaticBean;
import com.eltaza.bean.HomeTotalBean;
import com.eltaza.bean.ModelTypeBean;
import com.eltaza.bean.OnlineStateBean;
import com.eltaza.bean.PageRealAlarmBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.data.AlarmSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.net.HttpClient;
import com.eltaza.util.AnimManager;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主界面-首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Handler message codes: 0 and 1 carry network results, 200 advances the alarm banner and 201
     * asks for a fresh alarm page; one handler reads them all, so they must stay distinct.
     */
    private static final int Flag_AlarmData_Refresh = 201;
    //实时首页警报消息显示间隔时间
    private static final long RealAlarmSwitchInterval = 3000;
    //实时首页警报消息显示条数最少条数
    private static final long RealAlarmShowNumMin = 5;
    private FragmentMainHomeBinding bind;
    private final int Flag_ChartData = 0;
    private final int Flag_AlarmData = 1;
    private final int Flag_Timer = 200;
    private HomeStaticAdapter adapter;
    /**
     * Last statistics response, cached so that toggling between the state view and the model view
     * redraws without a new request.
     */
    private HomeStaticBean mHomeStatic;
    /**
     * Alarms of the current page, shown one at a time by the banner; alarmMsgIndex is the next one
     * to show.
     */
    private List<AlarmBean> listAlarm;
    /**
     * Paging and filter state, reused across alarm requests.
     */
    private PageRealAlarmBean mPage;
    private int alarmMsgIndex;
    /**
     * Random colors by model position, kept so a slot keeps its color across redraws.
     */
    private List<Integer> listColorCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentMainHomeBinding.inflate(inflater);
        // Blank no-data text, so the empty chart shows nothing before statistics arrive.
        bind.ctContent.setNoDataText("");

        setAutoInitState(false);
        return resetView(bind.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the alarm banner loop with a fresh first page every time the fragment resumes.
        handler.sendEmptyMessage(Flag_AlarmData_Refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind = null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean isVisibleToUserHint) {
        super.loadData(isVisibleToUserHint);
        // Setup runs once, but the chart data is fetched again on every visible call, not just the
        // first.
        if (isVisibleToUserHint) {
            if (!getInitializedStatus()) {
                toInitialize();
            }

            //获取静态数据
            getStaticData();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        int colorRed = Color.parseColor("#D92222");
        String alarmContent = getString(R.string.tip_alarm_real_all_no_handle);
        SpannableStringBuilder ssb = new SpannableStringBuilder(alarmContent);
        // Colors the first five characters of the tip red; every banner text in this class uses
        // the same span range.
        ssb.setSpan(new ForegroundColorSpan(colorRed), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bind.tvAlarm.setHint(ssb);

        // With no item animator, replacing the legend list through cleanAndAdd does not animate.
        bind.rvContent.setItemAnimator(null);

        // 2.5 dp converted to pixels, used as padding around the chart on all four sides.
        int offset = ViewReset.dp2px(2.5f);
        bind.ctContent.setExtraOffsets(offset, offset, offset, offset);
        bind.ctContent.setHoleRadius(60);
        bind.ctContent.setTransparentCircleRadius(0);
        bind.ctContent.setDragDecelerationFrictionCoef(0.95f);
        bind.ctContent.setRotationAngle(0);
        bind.ctContent.setHighlightPerTapEnabled(true);
        bind.ctContent.setRotationEnabled(false);
        bind.ctContent.getLegend().setEnabled(false);
        bind.ctContent.getDescription().setEnabled(false);
        // Legend, description, slice labels and rotation are all off; the list adapter serves as
        // the legend, and taps report values through a toast.
        bind.ctContent.setDrawEntryLabels(false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        adapter = new HomeStaticAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);
    }

    /**
     * 绑定控件事件监听
     */
    @Override
    protected void bindListener() {
        bind.layoutSearch.setOnClickListener(this);
        bind.tvAlarmDetail.setOnClickListener(this);
        bind.tvDeviceState.setOnClickListener(this);
        bind.tvDeviceTotal.setOnClickListener(this);
        bind.ctContent.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Shows the tapped slice's label and its count cut to an int, so a slice valued
                // 12.0 shows its label followed by 12台.
                PieEntry pe = (PieEntry) e;
                getToast().showTrans(pe.getLabel() + " " + (int) pe.getValue() + "台");
            }

            @Override
            public void onNothingSelected() {

            }
        });

        bind.layoutFormPark.setOnClickListener(this);
        bind.layoutFormMileage.setOnClickListener(this);
        bind.layoutFormCmd.setOnClickListener(this);
        bind.layoutFormAlarm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.layoutSearch) {
            Intent intent = new Intent(getParentActivity(), SearchActivity.class);
            intent.putExtra("Intent_Data", HandleEnum.SEARCH_DETAIL.getType());
            startActivity(intent);
        } else if (v == bind.tvAlarmDetail) {
            startActivity(new Intent(getParentActivity(), RealAlarmActivity.class));
        } else if (v == bind.tvDeviceState) {
            // Both toggles redraw from the cached mHomeStatic; initChart picks its branch by
            // whichever toggle is checked.
            initChart(mHomeStatic);
        } else if (v == bind.tvDeviceTotal) {
            initChart(mHomeStatic);
        } else if (v == bind.layoutFormPark) {
            // The report screens open only after the shake animation reports that it has ended.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        startActivity(new Intent(getParentActivity(), ParkActivity.class));
                    }
                }
            });
        } else if (v == bind.layoutFormMileage) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        startActivity(new Intent(getParentActivity(), MileageActivity.class));
                    }
                }
            });
        } else if (v == bind.layoutFormCmd) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        startActivity(new Intent(getParentActivity(), CmdActivity.class));
                    }
                }
            });
        } else if (v == bind.layoutFormAlarm) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd) {
                        startActivity(new Intent(getParentActivity(), AlarmActivity.class));
                    }
                }
            });
        }
    }

    /**
     * 获取图表数据
     */
    private void getStaticData() {
        // Posts with no form body, and both outcomes reach the handler as Flag_ChartData; a
        // failure sends that message after one second with no obj.
        Request.Builder builder = MakeBuilder.make().postForm("http://api.gps-service.example:9000/api/device/homeStat", null);
        Call call = HttpClient.getDefault().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_ChartData, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_ChartData;
                if (response.body() != null) {
                    // The body is read here on the OkHttp thread, because string() does I/O and
                    // can be consumed only once; the handler gets only the text.
                    message.obj = response.body().string();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 显示图表数据
     *
     * @param response 数据
     */
    private void initChart(HomeStaticBean response) {
        // Cached before the checks below, so even an empty response replaces the data the toggle
        // buttons redraw from.
        mHomeStatic = response;

        if (bind.tvDeviceState.isChecked()) {//按照状态分类
            // With no state entries, the chart and the list keep their old contents and only a
            // toast is shown.
            if (response == null || response.onlineStateStat == null || response.onlineStateStat.size() == 0) {
                getToast().showTrans("暂无数据");
                return;
            }

            List<HomeTotalBean> listTotals = new ArrayList<>();
            List<PieEntry> pieEntries = new ArrayList<>();
            List<Integer> listColor = new ArrayList<>();
            int total = 0;
            for (OnlineStateBean item : response.onlineStateStat) {
                pieEntries.add(new PieEntry(item.deviceCount, item.onlineStateName));
                // Each online state from 0 to 3 has a fixed color; a state outside that range adds
                // no color.
                if (item.onlineState == 0) {
                    listColor.add(Color.parseColor("#B1B3C1"));
                } else if (item.onlineState == 1) {
                    listColor.add(Color.parseColor("#4F60F9"));
                } else if (item.onlineState == 2) {
                    listColor.add(Color.parseColor("#7B88FD"));
                } else if (item.onlineState == 3) {
                    listColor.add(Color.parseColor("#D9DCFE"));
                }
                total += item.deviceCount;

                HomeTotalBean totalBean = new HomeTotalBean();
                totalBean.name = item.onlineStateName;
                totalBean.count = item.deviceCount;
                // Takes the last color appended, which for states 0 to 3 is the one just picked
                // for this item, so the legend row matches its slice.
                totalBean.color = listColor.get(listColor.size() - 1);
                listTotals.add(totalBean);
            }
            adapter.cleanAndAdd(listTotals);
            // Sum of deviceCount over all states; counts of 3, 10 and 2 give 15.
            bind.tvTotal.setText(String.valueOf(total));

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setColors(listColor);//设置颜色
            dataSet.setAutomaticallyDisableSliceSpacing(false);
            dataSet.setValueLinePart1OffsetPercentage(80);
            dataSet.setValueLineColor(Color.TRANSPARENT);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(dataSet);
            // Value labels are switched off and also made transparent, so the slices carry no
            // text.
            data.setDrawValues(false);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextColor(Color.TRANSPARENT);
            data.setValueTextSize(12f);
            bind.ctContent.setData(data);

            bind.ctContent.invalidate();
        } else if (bind.tvDeviceTotal.isChecked()) {//按照型号分类
            if (response == null || response.modelStat == null || response.modelStat.size() == 0) {
                getToast().showTrans("暂无数据");
                return;
            }

            List<HomeTotalBean> listTotals = new ArrayList<>();
            List<PieEntry> pieEntries = new ArrayList<>();
            List<Integer> listColor = new ArrayList<>();
            // Created on first use and never cleared, so the colors outlive single responses.
            if (listColorCache == null) {
                listColorCache = new ArrayList<>();
            }
            int index = 0;
            for (ModelTypeBean item : response.modelStat) {
                pieEntries.add(new PieEntry(item.deviceCount, item.deviceModelName));
                int color;
                // A position seen for the first time gets a random RGB color with each channel in
                // 0..254, and a position seen before reuses its cached color. For example, a first
                // response with 3 models fills slots 0-2, and a later one with 4 models reuses
                // those three and adds one random color for slot 3.
                if (listColorCache.size() <= index) {
                    color = Color.rgb((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255));
                    listColorCache.add(color);
                } else {
                    color = listColorCache.get(index);
                }
                listColor.add(color);
                index++;

                HomeTotalBean totalBean = new HomeTotalBean();
                totalBean.name = item.deviceModelName;
                totalBean.count = item.deviceCount;
                totalBean.color = color;
                listTotals.add(totalBean);
            }
            // tvTotal is not updated in this view, so it keeps the value from the state view.
            adapter.cleanAndAdd(listTotals);

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setColors(listColor);//设置颜色
            dataSet.setAutomaticallyDisableSliceSpacing(false);
            dataSet.setValueLinePart1OffsetPercentage(80);
            dataSet.setValueLineColor(Color.TRANSPARENT);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(dataSet);
            data.setDrawValues(false);
            bind.ctContent.setData(data);

            bind.ctContent.invalidate();
        }
    }

    /**
     * 获取报警数据
     */
    private void getAlarmInfo(boolean isFresh) {
        // When no alarm types are switched on, the banner timer is cancelled, the all-closed tip
        // is shown and no request is made.
        String alarmType = AlarmSession.getSwitchAlarmTypes();
        if (TextUtils.isEmpty(alarmType)) {
            handler.removeMessages(Flag_Timer);
            int colorRed = Color.parseColor("#D92222");
            String alarmContent = getString(R.string.tip_alarm_real_all_close);
            SpannableStringBuilder ssb = new SpannableStringBuilder(alarmContent);
            ssb.setSpan(new ForegroundColorSpan(colorRed), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bind.tvAlarm.setText(ssb);
            return;
        } else {
            String alarmContent = getString(R.string.tip_alarm_real_all_close);
            // Once alarm types are back on, the all-closed tip is swapped for the no-handle tip
            // until alarms arrive.
            if (alarmContent.equals(bind.tvAlarm.getText().toString())) {
                int colorRed = Color.parseColor("#D92222");
                alarmContent = getString(R.string.tip_alarm_real_all_no_handle);
                SpannableStringBuilder ssb = new SpannableStringBuilder(alarmContent);
                ssb.setSpan(new ForegroundColorSpan(colorRed), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bind.tvAlarm.setText(ssb);
            }
        }

        if (mPage == null) {
            mPage = new PageRealAlarmBean();
        }
        // handleStatus is set to 0 on every request.
        mPage.handleStatus = 0;
        // A fresh request restarts at page 1 with 20 rows; a follow-up request moves on one page
        // unless a request is in flight or the last page has been reached.
        if (isFresh) {
            mPage.pageIndex = 1;
            mPage.pageSize = 20;
            mPage.isLoadOver = false;
        } else {
            if (mPage.isRequesting || mPage.isLoadOver) {
                return;
            } else {
                mPage.pageIndex += 1;
            }
        }
        mPage.alarmType = alarmType;
        // The window runs from today's start timestamp to today's end timestamp, worked out again
        // on each call.
        mPage.startTime = FriendlyShow.getTodayStartTimestamp();
        mPage.endTime = FriendlyShow.getTodayEndTimestamp();

        // Set before sending, so overlapping follow-up requests return early above.
        mPage.isRequesting = true;

        Request.Builder builder = MakeBuilder.make().postForm("http://api.gps-service.example:9000/api/device/searchAlarm", mPage);
        Call call = HttpClient.getDefault().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure reports Flag_AlarmData after one second with no body.
                handler.sendEmptyMessageDelayed(Flag_AlarmData, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_AlarmData;
                if (response.body() != null) {
                    message.obj = response.body().string();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 显示报警消息
     */
    private void showAlarmInfo() {
        // Cancels any pending advance, so at most one timer message is queued after this call.
        handler.removeMessages(Flag_Timer);

        // Relies on alarmMsgIndex being within listAlarm; the Flag_Timer branch wraps it to 0
        // before calling here.
        AlarmBean alarmBean = listAlarm.get(alarmMsgIndex);

        int colorRed = Color.parseColor("#D92222");
        String alarmContent = "实时警报: " + alarmBean.deviceName + " " + alarmBean.alarmName;
        SpannableStringBuilder ssb = new SpannableStringBuilder(alarmContent);
        ssb.setSpan(new ForegroundColorSpan(colorRed), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bind.tvAlarm.setText(ssb);

        // Moves on to the next alarm and schedules the next switch after RealAlarmSwitchInterval
        // (3000 ms).
        alarmMsgIndex += 1;
        handler.sendEmptyMessageDelayed(Flag_Timer, RealAlarmSwitchInterval);
    }

    private final HandlerController handler = new HandlerController() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // bind is null after onDestroy, so every late message is dropped here.
            if (hasDestroy()) {
                return;
            }

            if (msg.what == Flag_Timer) {
                // After the last alarm the index wraps to 0, and a refresh is scheduled so that a
                // full cycle spans at least RealAlarmShowNumMin switches: with 2 alarms the wait
                // is (5 - 2) * 3000 = 9000 ms, and with five or more alarms the computed delay is
                // zero or negative.
                if (alarmMsgIndex >= listAlarm.size()) {
                    long time = (RealAlarmShowNumMin - alarmMsgIndex) * RealAlarmSwitchInterval;
                    handler.sendEmptyMessageDelayed(Flag_AlarmData_Refresh, time);
                    alarmMsgIndex = 0;
                }
                showAlarmInfo();
            } else if (msg.what == Flag_AlarmData_Refresh) {
                // Removes any other queued refresh so that only one fresh load starts.
                handler.removeMessages(Flag_AlarmData_Refresh);
                getAlarmInfo(true);
            } else if (msg.what == Flag_ChartData) {
                if (msg.arg1 == Arg1Success) {
                    // Parses the statistics JSON and redraws the chart; any other result shows
                    // msg.obj as a toast.
                    HomeStaticBean homeStatic = JSON.parseObject(msg.obj.toString(), HomeStaticBean.class);
                    initChart(homeStatic);
                } else {
                    getToast().showTrans(msg.obj);
                }
            } else if (msg.what == Flag_AlarmData) {
                if (msg.arg1 == Arg1Success) {
                    PageResultBean response = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                    // A non-empty result restarts the banner from its first alarm; an empty one
                    // polls again after 15000 ms.
                    if (response.total > 0) {
                        listAlarm = JSON.parseArray(response.rows, AlarmBean.class);

                        alarmMsgIndex = 0;
                        showAlarmInfo();
                    } else {
                        handler.sendEmptyMessageDelayed(Flag_AlarmData_Refresh, 15000);
                    }
                } else {
                    // Any unsuccessful result retries the fresh load after 3000 ms.
                    handler.sendEmptyMessageDelayed(Flag_AlarmData_Refresh, 3000);
                }
            }
        }
    };
}
