// Stand-in for the Umeng share SDK's set-up, written from this app's calls; not the original library.

package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Records the app key, channel and platform app ids; the stand-in sends nothing with them.
 */
public final class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);
    private static String appKey;
    private static String channel;

    private PlatformConfig() {
    }

    public static void init(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /**
     * WeChat chat, moments and favourites share one app id. The secret is not kept.
     */
    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
        appIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
        appIds.put(SHARE_MEDIA.WEIXIN_FAVORITE, appId);
    }

    /**
     * The app key is not kept.
     */
    public static void setQQ(String appId, String key) {
        appIds.put(SHARE_MEDIA.QQ, appId);
    }
}
