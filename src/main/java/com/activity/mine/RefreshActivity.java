/*
 * Lets the user view and change a refresh interval in seconds, stored as a string under
 * Local_RefreshTime in preferences. initData fills the field, saving a default of 15 when nothing
 * is stored. Save checks that the value is present and between 10 and 300 before storing it and
 * closing the screen.
 */
package com.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralbeto.yugo.databinding.ActivitySettingRefreshBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.widget.BaseActivity;

public class RefreshActivity extends BaseActivity implements View.OnClickListener {


    //region [ Variable ]
    // View
    private ActivitySettingRefreshBinding bind;
    //endregion


    //region [ Override ]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemTopBar(Color.TRANSPARENT, false);
        bind = ActivitySettingRefreshBinding.inflate(getLayoutInflater());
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
    protected void windowInitialized() {
    }

    @Override
    protected void initData() {
        String time = preferences.read("Local_RefreshTime");
        int refreshTime;
        if (TextUtils.isEmpty(time)) {
            refreshTime = 15;   // 默认刷新时间 15 秒
            // The default is written back at once, so later reads of Local_RefreshTime find a
            // value even if the user never presses save.
            preferences.save("Local_RefreshTime", String.valueOf(refreshTime));
        } else {
            // Parsing assumes the stored string is numeric.
            refreshTime = Integer.parseInt(time);
        }
        bind.etRefreshTime.setText(String.valueOf(refreshTime));
    }

    @Override
    protected void bindListener() {
        bind.ivBack.setOnClickListener(this);
        bind.tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bind.ivBack) {
            // Back closes the screen only after the shake animation reports it has ended; any
            // typed value is discarded unless it was saved.
            AnimManager.setShakeAnimListener(v, new AnimManager.AnimStatusListener() {
                @Override
                public void hasPlayEnd(boolean isEnd) {
                    if (isEnd)
                        finishActivity();
                }
            });
        } else if (v == bind.tvSave) {
            final String str = bind.etRefreshTime.getText().toString();
            if (TextUtils.isEmpty(str)) {
                getToast().showTrans("请输入刷新时间");
            } else if (Integer.parseInt(str) < 10) {
                getToast().showTrans("刷新时间不少于10秒");
            } else if (Integer.parseInt(str) > 300) {
                getToast().showTrans("刷新时间不大于300秒");
            } else {
                // The text is saved as typed, so "060" is stored with its leading zero and shows
                // as 60 the next time initData parses it.
                preferences.save("Local_RefreshTime", str);
                finishActivity();
            }

        }
    }

}
