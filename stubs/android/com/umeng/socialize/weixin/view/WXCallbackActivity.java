// Stand-in for the Umeng share SDK's WeChat callback activity, written from this app's calls; not the original library.

package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * WeChat would start this to report a share. The stand-in shares nothing, so it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
