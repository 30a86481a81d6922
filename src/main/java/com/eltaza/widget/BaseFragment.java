/*
 * Base for fragments. Setup is deferred: resetView runs toInitialize when auto-init is on, and
 * toInitialize calls initWidget, initData, bindListener and makeData in order, then marks the
 * fragment initialized. With auto-init off, the subclass calls toInitialize itself. Like
 * BaseActivity, it keeps three lazily created popups, dismisses the others when one is fetched,
 * and clears popups and EventBus in onDestroy.
 */
package com.eltaza.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbeto.yugo.R;
import com.eltaza.data.Preferences;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.window.LoadingWindow;
import com.eltaza.window.RemindWindow;
import com.eltaza.window.ToastWindow;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 标识
     */
    protected String TAG;
    /*参数值*/
    protected Preferences preferences;

    /**
     * Set to true after any startActivity call from this fragment; nothing here sets it back to
     * false.
     */
    protected boolean hasStartPage;
    private boolean isInitialized = false;
    /**
     * 是否允许初始化函数设置当fragment非当前的viewpager非当前页初始化时将不会被主动初始化
     */
    private boolean isAutoInit = true;

    private RemindWindow remindWindow;
    private ToastWindow toastWindow;
    private LoadingWindow loadingWindow;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        hasStartPage = true;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is first set here, so it is still null in anything that runs before onCreate.
        preferences = Preferences.getInstance();
        TAG = getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSwitch.v(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogSwitch.v(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        // Logs before super.onDestroy, then dismisses any showing popup and unregisters from
        // EventBus if registered.
        LogSwitch.v(TAG, "onDestroy");
        super.onDestroy();
        if (toastWindow != null && toastWindow.isShowing())
            toastWindow.dismiss();
        if (loadingWindow != null && loadingWindow.isShowing())
            loadingWindow.dismiss();
        if (remindWindow != null && remindWindow.isShowing())
            remindWindow.dismiss();
        setEnableEventBus(false);
    }

    /**
     * 加载函数 有些页面初始化不必太早
     */
    protected void toInitialize() {
        // With no attached activity nothing runs and isInitialized stays false; nothing checks
        // isInitialized, so every call reruns all four hooks.
        if (getActivity() != null) {
            initWidget();
            initData();
            bindListener();
            makeData();
            isInitialized = true;
        }
    }

    /**
     * 设置是否自动初始化
     *
     * @param isInit true
     */
    protected void setAutoInitState(boolean isInit) {
        // Must be set before resetView is called to take effect; false leaves the call to
        // toInitialize to the subclass.
        isAutoInit = isInit;
    }

    /**
     * 获取初始化状态
     *
     * @return true初始化完成
     */
    protected boolean getInitializedStatus() {
        return isInitialized;
    }

    /**
     * 初始化后在主动获取数据
     */
    protected void makeData() {/*对应toInitialize()*/
    }

    /**
     * 重设view字体大小
     *
     * @param view view
     * @return view
     */
    protected View resetView(View view) {
        // Hooks run before the view is scaled, so with auto-init on each resetView call also runs
        // initialization.
        if (getActivity() != null && isAutoInit) {
            toInitialize();
        }
        ViewReset.reset(view);
        return view;
    }

    /**
     * 启用/禁用EventBus事件接收站
     *
     * @param enable true:启用
     */
    protected void setEnableEventBus(boolean enable) {
        if (enable) {
            EventBus.getDefault().register(this);
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 得到cache路径
     *
     * @return 路径
     */
    protected String getCachePath() {
        // Gives an empty path when no activity is attached, so callers should check before
        // building file names.
        if (getActivity() != null)
            return getActivity().getCacheDir() + "/";
        else
            return "";
    }

    /**
     * 获取软件文件夹
     *
     * @return fileFolder
     */
    protected File getAppFolder() {/*判断文件夹是否存在，不存在则创建，路径为外部存储根目录下以应用名命名的文件夹*/
        // The folder sits under the external storage root, named after app_name; if it is missing
        // and mkdirs fails, null is returned and an error is logged, so callers must handle null.
        File appFolder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), getString(R.string.app_name));
        /*创建目录地址*/
        if (!appFolder.exists())
            if (!appFolder.mkdirs()) {
                appFolder = null;
                LogSwitch.e(TAG, "系统下载目录里创建文件夹失败");
            }
        return appFolder;
    }

    /**
     * Null when the fragment is not attached.
     */
    public FragmentManager getSupportFragmentManager() {
        if (getActivity() != null)
            return getActivity().getSupportFragmentManager();
        else
            return null;
    }

    /**
     * Null when detached; a host that is not a BaseActivity throws ClassCastException.
     */
    public BaseActivity getParentActivity() {
        return ((BaseActivity) getActivity());
    }

    protected void hideKeyboard(EditText editText) {
        if (getActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Empty by default; subclasses override it to load or refresh.
     */
    public void loadData(boolean refresh) {
    }

    /**
     * Empty by default; subclasses override it to accept data of any type.
     */
    public void setData(Object data) {
    }

    public ToastWindow getToast() {
        if (remindWindow != null && remindWindow.isShowing()) { /*隐藏提醒*/
            remindWindow.dismiss();
        }

        if (loadingWindow != null && loadingWindow.isShowing()) { /*隐藏Loading*/
            loadingWindow.dismiss();
        }
        if (toastWindow == null) {
            // Created with the activity attached at first use and then reused, even if later calls
            // come while attached to another activity.
            toastWindow = new ToastWindow(getActivity());
        }
        return toastWindow;
    }


    public RemindWindow getRemind() {
        if (toastWindow != null && toastWindow.isShowing()) { /*隐藏toast*/
            toastWindow.dismiss();
        }
        if (loadingWindow != null && loadingWindow.isShowing()) { /*隐藏Loading*/
            loadingWindow.dismiss();
        }
        if (remindWindow == null) {
            remindWindow = new RemindWindow(getActivity());
        }
        return remindWindow;
    }


    /**
     * 获取loading弹窗
     */
    public LoadingWindow getLoading() {
        if (toastWindow != null && toastWindow.isShowing()) { /*隐藏toast*/
            toastWindow.dismiss();
        }

        if (remindWindow != null && remindWindow.isShowing()) { /*隐藏提醒*/
            remindWindow.dismiss();
        }
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(getActivity());
        }
        return loadingWindow;
    }

    public boolean hasDestroy() {
        // True when detached or when the host's fragment manager has been destroyed.
        if (getActivity() == null || getActivity().getSupportFragmentManager().isDestroyed()) {
            LogSwitch.w(TAG, "page has destroy!");
            return true;
        }
        return false;
    }

}
