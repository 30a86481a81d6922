/*
 * Lets the user type a query, then pages through matching devices from a server and shows them in
 * a list with pull-to-refresh and load-on-scroll. Text edits, the keyboard search key, pull-down
 * and scrolling all funnel into getDevices. getDevices fills the shared mPage paging state and
 * posts a request. The HTTP callback hands the body back to the handler as a Flag_Devices message,
 * where the page is parsed, merged into the adapter and the requesting flag is cleared. Picking a
 * device either opens a detail screen or returns it to the caller, depending on the type in the
 * launching intent.
 */
package com.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.databinding.ActivitySearchBinding;
import com.eltaza.adapter.DeviceAdapter;
import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.EventBean;
import com.eltaza.bean.MemberBean;
import com.eltaza.bean.PageDeviceBean;
import com.eltaza.bean.PageResultBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.net.HttpClient;
import com.eltaza.util.HandlerController;
import com.eltaza.util.MakeBuilder;
import com.eltaza.widget.BaseActivity;
import com.eltaza.widget.RefreshFooter;
import com.eltaza.widget.RefreshHeader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {


    // region [ Variable ]

    // View
    private ActivitySearchBinding bind;

    // Adapter
    private DeviceAdapter adapter;
    private RefreshFooter refreshFooter;

    // Model
    private int mType;
    /**
     * Paging state shared by getDevices, the handler and the scroll listener; it stays null until
     * the first search that passes the length filter, which is why the scroll listener checks it
     * for null.
     */
    private PageDeviceBean mPage;
    // endregion

    /// <summary>
    /// 无参构造
    /// </summary>
    public SearchActivity() {
        // Assigned in the constructor because the field is final; it receives both the delayed
        // Flag_Search posted while typing and the Flag_Devices result posted from the HTTP
        // callback.
        handler = new HandlerController() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Drops messages that arrive after the screen is destroyed, such as a late network
                // reply, so the binding and adapter are not touched.
                if (hasDestroy())
                    return;

                if (msg.what == Flag_Search) {
                    getDevices(true);
                } else if (msg.what == Flag_Devices) {
                    if (msg.arg1 == Arg1Success) {
                        bind.layoutRefresh.stopRefresh(true);
                        // The reply is a page wrapper whose rows field is itself JSON text, so it
                        // is parsed twice: once into PageResultBean, then rows into a list of
                        // DeviceBean.
                        PageResultBean pageResult = JSON.parseObject(msg.obj.toString(), PageResultBean.class);
                        List<DeviceBean> items = JSON.parseArray(pageResult.rows, DeviceBean.class);
                        // Page 1 means a new search or refresh and replaces the list; later pages
                        // append to it.
                        if (mPage.pageIndex == 1) {
                            adapter.cleanAndAdd(items);
                        } else {
                            adapter.addData(items);
                        }
                        // 是否全部加载完毕
                        if (adapter.getData().size() >= pageResult.total) {
                            // Once the list holds as many items as the server total, for example
                            // 40 after two pages of 20 with a total of 40, further loads are
                            // blocked by isLoadOver and the footer hint is hidden.
                            mPage.isLoadOver = true;
                            refreshFooter.showRemind(false);
                        } else {
                            refreshFooter.showRemind(true);
                        }
                    } else {
                        getToast().showTrans(msg.obj);
                        bind.layoutRefresh.stopRefresh(false);
                        // The page index is rolled back so the next load retries the same page: a
                        // failed page 3 leaves pageIndex at 2, and the next getDevices(false) asks
                        // for 3 again.
                        if (mPage.pageIndex > 1) mPage.pageIndex -= 1;
                    }
                    // Cleared on both branches so a later scroll or refresh can start a new
                    // request.
                    mPage.isRequesting = false;
                }
            }
        };
    }

    //region [ Override ]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(0, false);

        bind = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //endregion

    //region [ modifier ]
    @Override
    protected void initWidget() {
        bind.layoutRefresh.setDampingRatio(4f);
        bind.layoutRefresh.setPinnedTime(250);
        bind.layoutRefresh.setPullRefreshEnable(true);
        bind.layoutRefresh.enableReleaseToLoadMore(false);
        // Load-more from the refresh layout stays off; further pages are requested by the scroll
        // listener instead.
        bind.layoutRefresh.setPullLoadEnable(false);
        bind.layoutRefresh.setCustomHeaderView(new RefreshHeader(getParentActivity()));
        refreshFooter = new RefreshFooter(getParentActivity());
        bind.layoutRefresh.setCustomFooterView(refreshFooter);
        // 禁止刷新闪烁和丢帧（ 可能存在列表显示异常 ）
        bind.rvContent.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        adapter = new DeviceAdapter(getParentActivity());
        bind.rvContent.setAdapter(adapter);

        // With no Intent_Data extra the screen behaves as SEARCH_DETAIL, so a selection opens the
        // detail screen.
        mType = getIntent().getIntExtra("Intent_Data", HandleEnum.SEARCH_DETAIL.getType());
    }

    @Override
    protected void bindListener() {
        bind.tvCancel.setOnClickListener(this);
        bind.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(bind.etSearch);
                getDevices(true);
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
        bind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is cleared at once, without any request, when the box is emptied.
                final String search = bind.etSearch.getText().toString();
                if (search.isEmpty()) {
                    bind.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    adapter.clean();
                } else {
                    bind.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    // Each edit queues another Flag_Search 500 ms out without cancelling earlier
                    // ones. The first to fire calls getDevices, which removes the rest, so a burst
                    // of typing triggers one search about half a second after its first keystroke.
                    handler.sendEmptyMessageDelayed(Flag_Search, 500);  // 隔半秒搜索
                    adapter.setKey(search);
                }
            }
        });
        // 下拉、上拉刷新
        bind.layoutRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Pull-down always restarts from page 1 with the current text.
                getDevices(true);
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
        // 回调
        adapter.setMultiListener(new MultiListener() {
            @Override
            public void item(long type, int position, Object obj) {
                if (type == HandleEnum.SELECT.getType()) {
                    DeviceBean bean = (DeviceBean) obj;
                    // The device is stored in DeviceSession before either branch runs, so it is
                    // recorded however the screen was opened.
                    DeviceSession.getInstance().addDevice(bean);
                    if (mType == HandleEnum.SEARCH_DETAIL.getType()) {
                        Intent intent = new Intent(getParentActivity(), InfoActivity.class);
                        intent.putExtra("Intent_Data", JSON.toJSONString(obj));
                        startActivity(intent);
                        // Posted after starting InfoActivity; this screen stays open beneath the
                        // detail screen.
                        EventBus.getDefault().post(new EventBean(EventBean.Page_Device_Select));
                    } else if (mType == HandleEnum.SEARCH_FORM.getType()) {
                        // The launching intent is reused as the result, so the caller gets back
                        // its own extras with Intent_Data replaced by the chosen device's JSON.
                        Intent intent = getIntent();
                        intent.putExtra("Intent_Data", JSON.toJSONString(obj));
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                }
            }
        });
        // 滑动到底部自动加载更多
        bind.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling stops, and not while mPage is null, a request is in
                // flight or every row is loaded.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                if (mPage == null || mPage.isRequesting || mPage.isLoadOver) return;
                // The cast requires the list to use a LinearLayoutManager or a subclass of it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Loads the next page when the last fully visible row is within five of the
                    // end. With 20 items, position 15 gives 20 > 20 and does nothing; position 16
                    // gives 21 > 20 and triggers a load.
                    if (lastPosition + 5 > layoutManager.getItemCount()) {
                        refreshFooter.showRemind(true);
                        getDevices(false);
                    }
                }
            }
        });
    }

    @Override
    protected void windowInitialized() {
        bind.etSearch.requestFocus();
        showKeyboard(bind.etSearch);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.tvCancel) {
            finishActivity();
        }
    }
    //endregion

    //region [ Private ]
    private static boolean filterInvalidSearch(String search){
        if (search == null) return true;
        // Null and queries under 3 UTF-8 bytes are rejected: "ab" is 2 bytes and fails, while a
        // single CJK character is 3 bytes and passes.
        return search.getBytes(StandardCharsets.UTF_8).length < 3;
    }

    private void getDevices(boolean isRefresh) {
        // 先移除之前的搜索
        handler.removeMessages(Flag_Search);

        // The text is read when the call runs, so a delayed search uses what is in the box when it
        // fires.
        final String search = bind.etSearch.getText().toString();
        if (filterInvalidSearch(search)) {
            // A too-short query clears the list on refresh but leaves it untouched on load-more.
            if (isRefresh) adapter.clean();
            return;
        }

        // 如果从来没有请求, 新建实例
        if (mPage == null) mPage = new PageDeviceBean();
        if (isRefresh) {
            mPage.pageIndex = 1;
            mPage.pageSize = 20;
            mPage.isLoadOver = false;
            // 获取当前客户编号
            MemberBean member = "0".equals(preferences.read("Local_AccountType")) ? preferences.read("Local_Device", MemberBean.class) : preferences.read("Local_User", MemberBean.class);
            mPage.organId = member.organId;
            mPage.key = search;
        } else {
            // Load-more is refused while a request is in flight or all rows are loaded; otherwise
            // it advances one page, for example from 2 to 3.
            if (mPage.isRequesting) return;
            if (mPage.isLoadOver) return;
            mPage.pageIndex += 1;
        }
        // Set before sending and cleared only when the handler processes Flag_Devices.
        mPage.isRequesting = true;

        // 发起请求
        Request.Builder builder = MakeBuilder.make().postForm("http://api.trackerhub.example:9000/api/device/getDevices", mPage);
        HttpClient.getDefault().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is reported through the handler as an empty Flag_Devices
                // message one second later, not acted on here.
                handler.sendEmptyMessageDelayed(Flag_Devices, 1000);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs off the UI thread, so the body is read here and only the string is passed
                // to the handler; obj stays null when there is no body.
                Message message = new Message();
                message.what = Flag_Devices;
                ResponseBody body = response.body();
                if (body != null) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
    //endregion

    //region [ HandleTool ]
    private final int Flag_Devices = 0;
    /**
     * Kept distinct from Flag_Devices so removeMessages(Flag_Search) in getDevices never discards
     * a pending result.
     */
    private final int Flag_Search = 200;
    private final HandlerController handler;
    //endregion
}
