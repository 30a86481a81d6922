/*
 * Presents a screen with a back button and a share button, both handled by one onClick. Back plays
 * a shake animation on the button and closes the activity once the animation reports it has
 * finished. Share hands an image built from the ic_app_qcode drawable to ShareManager's share
 * dialog. Results returned from other activities are passed on to UMShareAPI so the share SDK can
 * complete its flow.
 */
package com.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.ActivityAppShareBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;
import com.share.ShareManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

public class AppShareActivity extends BaseActivity implements View.OnClickListener{

    private ActivityAppShareBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置透明顶部状态栏
        setSystemTopBar(Color.TRANSPARENT, false);

        //绑定并设置Activity主页面
        bind = ActivityAppShareBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void bindListener() {
        //用户触发了返回键
        bind.ivBack.setOnClickListener(this);

        //用户触发了分享操作
        bind.ivShare.setOnClickListener(this);
    }

    @Override
    protected void windowInitialized() {

    }

    @Override
    public void onClick(View v) {
        if(v == bind.ivBack) {
            //返回页面
            AnimManager.setShakeAnimListener(v, status -> {
                // The activity closes only when the animation callback reports true; a false
                // status leaves the screen open.
                if(status) {
                    finishActivity();
                }
            });
        } else if(v == bind.ivShare) {
            //执行分享
            ShareManager.getInstance().openShareDlg(this, new UMImage(this, R.drawable.ic_app_qcode));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class runs first, then the result goes to UMShareAPI so share screens launched
        // from the dialog can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
