/*
 * Shows a web page named by the Intent_Title and Intent_Data extras, with a progress bar until
 * loading completes. initWidget hides the page layouts and initData configures the WebView and its
 * clients. windowInitialized then sets the title and starts loading; with no URL it shows a notice
 * that closes the screen when dismissed. The back key and the back icon step through the WebView's
 * history before finishing.
 */
package com.activity.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityWebBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWebBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = ActivityWebBinding.inflate(getLayoutInflater());
        setSystemTopBar(getColor(R.color.theme_white), false);
        setContentView(bind.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding after teardown; the progress callback checks hasDestroy before
        // touching it.
        bind = null;
    }

    @Override
    protected void initWidget() {
        // Both layouts start hidden; layoutWeb appears only when progress reaches 100.
        bind.layoutWeb.setVisibility(View.GONE);
        bind.layoutContent.setVisibility(View.GONE);
        bind.wbContent.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        bind.pbWeb.setProgress(0);
        bind.pbWeb.setVisibility(View.VISIBLE);

        WebActivity.initSettings(bind.wbContent);
        bind.wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        bind.wbContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (hasDestroy()) return;
                bind.pbWeb.setProgress(newProgress);
                // Only a full 100 reveals the page; the progress bar stays gone after that,
                // because nothing in this class shows it again.
                if (newProgress == 100) {
                    bind.pbWeb.setVisibility(View.GONE);
                    bind.layoutWeb.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Static so other screens can apply the same setup: JavaScript, script-opened windows, DOM
     * storage, file access, wide-viewport fitting and pinch zoom with no on-screen controls, plus
     * media that starts without a tap.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initSettings(WebView webView) {
        // 设置webView控件属性
        webView.setSaveEnabled(false);
        WebSettings webSettings = webView.getSettings();

        // 启动 Javascript 功能
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置html页面自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 支持多媒体的使用
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        String title = getIntent().getStringExtra("Intent_Title");
        if (!TextUtils.isEmpty(title)) {
            bind.tvTitle.setText(title);
        }

        String data = getIntent().getStringExtra("Intent_Data");
        // An empty or missing URL leaves the page hidden and finishes the activity once the notice
        // is dismissed.
        if (TextUtils.isEmpty(data)) {
            getRemind().show(true, "暂无内容显示");
            getRemind().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishActivity();
                }
            });
        } else {
            bind.wbContent.loadUrl(data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    // Finishes only when the shake animation reports that it has ended.
                    if (isEnd) finishActivity();
                }
            });
        }
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before the page has fully loaded, back finishes at once; afterwards it first walks
            // the WebView history. Returning true consumes the key in every case.
            if (bind.layoutWeb.getVisibility() == View.VISIBLE) {
                if (bind.wbContent.canGoBack()) {
                    bind.wbContent.goBack();
                } else {
                    finishActivity();
                }
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
