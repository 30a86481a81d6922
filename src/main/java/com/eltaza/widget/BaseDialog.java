/*
 * Base for dialogs on the Dialog_Trans style. The constructor records TAG and the context, casts
 * that context to BaseActivity (any other context throws ClassCastException), then calls
 * initWidget, initData and bindListener in that order. These hooks run inside the super
 * constructor, before subclass field initializers, so such fields are not yet set. getViewByLayout
 * inflates a layout, scales it through ViewReset and keeps it as vRoot.
 */
package com.eltaza.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralbeto.yugo.R;
import com.eltaza.util.ViewReset;

/**
 * 基类弹窗
 */

public abstract class BaseDialog extends Dialog {

    /**
     * 标识
     */
    protected String TAG;
    /*根布局*/
    protected View vRoot;
    protected BaseActivity mActivity;
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Trans);
        init(context);
    }


    private void init(Context context) {
        TAG = getClass().getSimpleName();
        mContext = context;
        mActivity = (BaseActivity) context;

        initWidget();
        initData();
        bindListener();
    }

    /**
     * 获取根布局
     */
    protected View getViewByLayout(int layoutId) {
        // The temporary LinearLayout only supplies layout params; attachToRoot false leaves the
        // view unattached for the subclass to use.
        vRoot = mActivity.getLayoutInflater().inflate(layoutId, new LinearLayout(mContext), false);
        ViewReset.reset(vRoot.getRootView());
        return vRoot;
    }

    /**
     * 窗口根布局
     */
    protected View getWindowRootView() {
        return vRoot;
    }

    /**
     * 获取父activity的根布局
     * 弹窗依赖宿主activity
     *
     * @return 根布局
     */
    protected View getActivityRootView() {
        return mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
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
}
