/*
 * Base screen class. In onCreate it draws the layout under a transparent status bar with dark
 * status icons, registers the activity with ActivityManager and loads Preferences. setContentView
 * drops a duplicate launcher entry, scales the view through ViewReset, then runs the subclass
 * hooks initWidget, initData and bindListener in that order, and windowInitialized follows once on
 * the first window focus. Three popups (toast, remind, loading) are each created lazily and
 * reused, and fetching one dismisses the other two. getResources forces a Chinese locale, and the
 * back key goes through finishActivity, which first returns a ViewPager to page 0.
 */
package com.eltaza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.eltaza.data.Preferences;
import com.eltaza.util.ActivityManager;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.window.LoadingWindow;
import com.eltaza.window.RemindWindow;
import com.eltaza.window.ToastWindow;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /*requestCode*/
    public final int RequestCode1 = 10001;
    public final int RequestCode2 = 10002;
    public final int RequestCode3 = 10003;
    public final int RequestCode4 = 10004;
    public final int RequestFinish = 10005;/*finish page*/
    public final int InstallCode = 10086;/*下载安装*/

    /*系统状态条背景*/
    private int barColorSystemTop = Color.TRANSPARENT;

    /**
     * Set to white in onCreate and replaced by setSystemBottomBarColor, which also applies it to
     * the navigation bar.
     */
    private int barColorSystemBottom;
    protected String TAG = getClass().getSimpleName();

    public Preferences preferences;
    protected BaseActivity mActivity;
    protected Context mContext;

    /**
     * Null until the window first gains focus; once set it keeps windowInitialized from running
     * again on later focus changes.
     */
    public String windowTAG;
    private ToastWindow toastWindow;
    private RemindWindow remindWindow;
    private LoadingWindow loadingWindow;

    private ViewPager mViewPager;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, so work that needs measured views or a ready window
        // belongs in windowInitialized.
        if (windowTAG == null && hasFocus) {
            windowTAG = TAG;
            windowInitialized();
        }
    }

    /**
     * Both fields point at this instance, so getParentActivity returns non-null once the object is
     * built.
     */
    protected BaseActivity() {
        mContext = this;
        mActivity = this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogSwitch.v(TAG, "onStart");
        View decorView = getWindow().getDecorView();
    /*清除状态浮动*/
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Paired with ActivityManager.remove in onDestroy.
        ActivityManager.add(mActivity);
        preferences = Preferences.getInstance();
        barColorSystemTop = Color.TRANSPARENT;
        barColorSystemBottom = Color.parseColor("#FFFFFF");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogSwitch.v(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogSwitch.v(TAG, "onDestroy");
        // Dismisses any popup still showing so none stays attached to a window that is going away.
        if (toastWindow != null && toastWindow.isShowing())
            toastWindow.dismiss();
        if (loadingWindow != null && loadingWindow.isShowing())
            loadingWindow.dismiss();
        if (remindWindow != null && remindWindow.isShowing())
            remindWindow.dismiss();
        ActivityManager.remove(mActivity);
        // Does nothing if the activity was never registered, thanks to the isRegistered check.
        setEnableEventBus(false);
    }


    @Override
    public void setContentView(View view) {
        // When the launcher starts the entry screen in a task that already exists, that screen is
        // not the root; it finishes and returns before content, scaling or any init hook runs.
        if (!isTaskRoot()) {  /*非任务栈根部的启动入口页面直接关闭*/
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finishActivity();
                return;
            }
        }
        super.setContentView(view);
        // Scaling is configured before the view is reset, and the hooks run after content is set
        // so they can find views; only this View overload runs them, not other setContentView
        // overloads.
        ViewReset.setParams(this, ViewReset.SCALE_WIDTH);
        ViewReset.reset(view);
        initWidget();
        initData();
        bindListener();
    }

    @Override
    public Resources getResources() {
        // Runs on every call: the configuration is reset to defaults, the locale set to Chinese,
        // and the process default LocaleList changed too.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        /*定义一个Configuration（配置）对象*/
        DisplayMetrics dm = res.getDisplayMetrics();
        /*重置为默认的设置*/
        config.setToDefaults();
        /*修改语言区域为中文*/
        LocaleList localeList = new LocaleList(Locale.CHINESE);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        res.updateConfiguration(config, dm);
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here, so a registered ViewPager goes back to page 0 before the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化控件
     */
    protected abstract void initWidget();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定监听
     */
    protected abstract void bindListener();

    /**
     * 设置系统状态栏颜色
     *
     * @param colorRes                    状态条颜色
     * @param fullScreenLayoutWithoutStatusBar 布局是否延伸至状态条下 true 延伸
     */
    public void setSystemTopBar(int colorRes, boolean fullScreenLayoutWithoutStatusBar) {
        // setSystemUiVisibility replaces all flags; true keeps only LAYOUT_FULLSCREEN (light
        // status icons), false adds LIGHT_STATUS_BAR (dark icons).
        barColorSystemTop = colorRes;
        if (fullScreenLayoutWithoutStatusBar) { /*布局延伸至状态栏下*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else { /*浅色状态栏样式*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorRes);
    }

    /**
     * 设置状态条文字颜色
     *
     * @param isColorDark true 深色
     */
    public void setSystemTopBarTextColor(boolean isColorDark) {
        // Both branches replace all flags, so LAYOUT_FULLSCREEN set earlier is cleared and content
        // no longer draws under the status bar.
        if (isColorDark) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置系统状态栏颜色
     *
     * @param colorRes 颜色
     */
    protected void setSystemTopBar(int colorRes) {
        // Changes only the bar colour and leaves the system UI visibility flags as they were.
        barColorSystemTop = colorRes;
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorRes);
    }

    /**
     * 设置系统底部导航栏颜色
     *
     * @param colorRes 颜色
     */
    protected void setSystemBottomBarColor(int colorRes) {
        barColorSystemBottom = colorRes;
        getWindow().setNavigationBarColor(barColorSystemBottom);
    }

    /**
     * 保持屏幕唤醒状态
     *
     * @param time 分钟
     */
    @SuppressLint("InvalidWakeLockTag")
    protected void keepScreenLightOnTime(float time) {
        // Time is in minutes: 1.5 gives 1.5 × 60 × 1000 = 90000 ms, after which the timed acquire
        // lets the lock go; no reference to the lock is kept.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            if (wakeLock != null) {
                wakeLock.acquire(((long) (time * 60 * 1000)));
            }
        }
    }

    /**
     * 启用/禁用EventBus事件接收站
     *
     * @param enable true:启用
     */
    protected void setEnableEventBus(boolean enable) {
        // EventBus rejects registering the same object twice, so enable once per instance;
        // onDestroy disables it.
        if (enable) {
            EventBus.getDefault().register(this);
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }


    /**
     * viewpager存在时由页面主动调用
     *
     * @param viewPager viewpager
     */
    protected void setHasViewpager(ViewPager viewPager) {
        // Once set, finishActivity and the back key return to page 0 before closing.
        mViewPager=viewPager;
    }


    /**
     * 返回上级/默认为退出
     */
    public void finishActivity() {
        // On any page but the first it jumps to page 0 and the screen stays open; on page 0 or
        // with no pager it finishes.
        if (mViewPager!=null&&mViewPager.getCurrentItem()!=0)
            mViewPager.setCurrentItem(0);
        else
        super.finish();
    }

    public BaseActivity getParentActivity() {
        return mActivity;
    }

    /**
     * 获取顶层View
     *
     * @return 顶层View
     */
    public View getRootView() {
        // The content frame that holds the view given to setContentView, not the whole decor.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 得到cache路径
     *
     * @return 路径
     */
    public String getCachePath() {
        // The trailing slash lets callers append a file name directly.
        return mContext.getCacheDir().toString() + "/";
    }

    public void hideKeyboard(EditText editText) {
        if (getParentActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) getParentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard(EditText editText) {
        if (getParentActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * Hides the remind and loading popups, creates the toast once on first use and returns the
     * same instance after; the caller shows it.
     */
    public ToastWindow getToast() {
        if (remindWindow != null && remindWindow.isShowing()) { /*隐藏提醒*/
            remindWindow.dismiss();
        }

        if (loadingWindow != null && loadingWindow.isShowing()) { /*隐藏Loading*/
            loadingWindow.dismiss();
        }
        if (toastWindow == null) {
            toastWindow = new ToastWindow(getParentActivity());
        }
        return toastWindow;
    }


    /**
     * Same pattern as getToast: hides the toast and loading, then returns one reused remind popup.
     */
    public RemindWindow getRemind() {
        if (toastWindow != null && toastWindow.isShowing()) { /*隐藏toast*/
            toastWindow.dismiss();
        }
        if (loadingWindow != null && loadingWindow.isShowing()) { /*隐藏Loading*/
            loadingWindow.dismiss();
        }
        if (remindWindow == null) {
            remindWindow = new RemindWindow(getParentActivity());
        }
        return remindWindow;
    }


    /**
     * 获取loading弹窗
     */
    public LoadingWindow getLoading() {
        // Hides the toast and remind popups and returns one reused loading popup.
        if (toastWindow != null && toastWindow.isShowing()) { /*隐藏toast*/
            toastWindow.dismiss();
        }

        if (remindWindow != null && remindWindow.isShowing()) { /*隐藏提醒*/
            remindWindow.dismiss();
        }
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(getParentActivity());
        }
        return loadingWindow;
    }

    public boolean hasDestroy() {
        // Since mActivity is always this, the result depends on whether the fragment manager has
        // been destroyed.
        if (mActivity == null || getSupportFragmentManager().isDestroyed()) {
            LogSwitch.w(TAG, "page has destroy!");
            return true;
        }
        return false;
    }

    /**
     * 窗口首次获得焦点时调用
     */
    protected abstract void windowInitialized();
}
