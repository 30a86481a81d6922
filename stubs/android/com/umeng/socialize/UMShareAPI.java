// Stand-in for the Umeng share SDK's UMShareAPI, written from this app's calls; not the original library.

package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    /**
     * The context is ignored in this stub, unlike the Umeng SDK, which uses it for its set-up.
     */
    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The stand-in starts no platform app, so no result is waited for.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
