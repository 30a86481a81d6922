package com.eltaza.data;

import com.ralbeto.yugo.BuildConfig;

/**
 * 全局开关
 */
public class Keys {
    /*正式版*/
    public static final boolean isRelease = !BuildConfig.DEBUG;
}
