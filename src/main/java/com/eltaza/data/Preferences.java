/*
 * Wraps the app's private SharedPreferences file, named after the package, as a string store, with
 * an object layer that turns beans to and from JSON through fastjson. Saving null removes the key,
 * so read returns null both for keys never written and for keys cleared. Writes use apply, so they
 * return before the data reaches disk.
 */
package com.eltaza.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.eltaza.util.ActivityManager;

/**
 * 本地键值存储，对象以JSON保存，值为null时删除该键
 */
public class Preferences {
    private static Preferences preferences;
    private final SharedPreferences sharedPreferences;

    private Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Built on the application context of the first registered activity, so call it only after
     * ActivityManager.add.
     */
    public static Preferences getInstance() {
        if (preferences == null) {
            // The application context outlives the activity, so keeping it in the static instance
            // does not hold that activity.
            preferences = new Preferences(ActivityManager.getFirstActivity().getApplicationContext());
        }
        return preferences;
    }

    public String read(String key) {
        return sharedPreferences.getString(key, null);
    }

    public <T> T read(String key, Class<T> clazz) {
        String value = read(key);
        // A missing key yields null without calling the parser.
        return value == null ? null : JSON.parseObject(value, clazz);
    }

    public void save(String key, String value) {
        if (value == null) {
            // Removing instead of storing keeps null meaning "absent" for both read methods.
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public void save(String key, Object bean) {
        save(key, bean == null ? null : JSON.toJSONString(bean));
    }
}
