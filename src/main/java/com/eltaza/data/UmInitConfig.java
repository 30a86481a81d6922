/*
 * Registers the app key and the distribution channel with the Umeng share SDK, then the Weixin and
 * QQ sharing credentials; the channel is read from the manifest meta-data entry UMENG_CHANNEL.
 */
package com.eltaza.data;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟分享初始化，登录后调用。渠道取自清单的 UMENG_CHANNEL
 */
public class UmInitConfig {

    public void init(Application application) {
        PlatformConfig.init(application, "YOUR_APP_KEY", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
