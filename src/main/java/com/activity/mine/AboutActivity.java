/*
 * Shows the app name with its version and opens the user agreement, the privacy policy and a
 * filing-record page in WebActivity. The title and page address go in the Intent_Title and
 * Intent_Data extras. The back button closes the screen only after its shake animation reports
 * that it has ended.
 */
package com.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.activity.base.WebActivity;
import com.blankj.utilcode.util.AppUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityAboutBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {


    //region [ Variable ]
    // View
    private ActivityAboutBinding bind;
    //endregion

    //region [ Override ]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);

        bind = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //endregion

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.tvUser.setOnClickListener(this);
        bind.tvPrivacy.setOnClickListener(this);
        bind.tvIcp.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {
        // The name and version name are joined with no separator between them.
        String version = getString(R.string.app_name) + AppUtils.getAppVersionName();
        bind.tvVersion.setText(version);
    }


    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    // The screen closes only when the animation reports it finished; otherwise it
                    // stays open.
                    if (isEnd)
                        finishActivity();
                }
            });
        } else if (v == bind.tvUser) {
            // mActivity from BaseActivity serves as the context for both building and starting the
            // intent.
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "用户协议");
            intent.putExtra("Intent_Data", "http://doc.trackerhub.example/userProtocol.html");
            mActivity.startActivity(intent);
        } else if (v == bind.tvPrivacy) {
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("Intent_Title", mActivity.getString(R.string.app_name) + "隐私协议");
            intent.putExtra("Intent_Data", "http://doc.trackerhub.example/privacyPolicy.html");
            mActivity.startActivity(intent);
        } else if (v == bind.tvIcp) {
            Intent intent = new Intent(mActivity, WebActivity.class);
            // An empty title is passed, so this page opens without one.
            intent.putExtra("Intent_Title", "");
            intent.putExtra("Intent_Data", "https://beian.miit.gov.cn/#/home");
            mActivity.startActivity(intent);
        }
    }
}
