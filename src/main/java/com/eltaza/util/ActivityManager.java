/*
 * Keeps one static, ordered list of open BaseActivity screens, oldest first and newest last, so
 * code anywhere can finish groups of them or exit the app. Screens enter through add, which also
 * finishes an older screen of the same class, or through addNotSame, which only forgets it; remove
 * drops one entry, and the finishWithout methods trim the list from either end.
 */
package com.eltaza.util;

import android.app.Activity;

import com.eltaza.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static final List<BaseActivity> listActivity = new ArrayList<>();

    /**
     * Classes match by name, so a screen opened twice keeps only its newest instance: with [A1,
     * B1], add(A2) finishes A1 and leaves [B1, A2].
     */
    public static void add(BaseActivity object) {
        for (int i = 0; i < listActivity.size(); i++) {
            BaseActivity activity = listActivity.get(i);
            if (activity.getClass().getName().equals(object.getClass().getName())) {
                activity.finish();
                listActivity.remove(activity);
            }
        }
        listActivity.add(object);
    }

    /**
     * Same matching as add, but the older instance stays open and is only dropped from the list;
     * i-- re-checks the slot that the removal shifted down.
     */
    public static void addNotSame(BaseActivity object) {
        for (int i = 0; i < listActivity.size(); i++) {
            BaseActivity activity = listActivity.get(i);
            if (activity.getClass().getName().equals(object.getClass().getName())) {
                listActivity.remove(activity);
                i--;
            }
        }
        listActivity.add(object);
    }

    public static void remove(BaseActivity object) {
        if (listActivity.size() > 0) {
            listActivity.remove(object);
        }
    }

    /**
     * This loop leaves the list itself unchanged.
     */
    public static void finishAll() {
        for (BaseActivity activity : listActivity) {
            activity.finishActivity();
        }
    }

    /**
     * Finishes every screen, then ends the process with System.exit on a separate thread about 500
     * ms later, so this call returns at once.
     */
    public static void exitApplication() {
        for (Activity activity : listActivity) {
            activity.finish();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    System.exit(0); //正常退出App
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Always removes index 0, since index never moves; with [A, B, C] it finishes A then B and
     * returns C, the newest, or null on an empty list.
     */
    public static BaseActivity finishWithoutLast() {
        int index = 0;
        BaseActivity object = null;
        while (listActivity.size() - 1 - index > 0) {
            object = listActivity.get(index);
            listActivity.remove(object);
            object.finish();
        }
        return listActivity.isEmpty() ? null : listActivity.get(0);
    }

    /**
     * Keeps removing index 1 until one entry is left; with [A, B, C] it finishes B and C and
     * returns C, the last one finished, or null when nothing was removed.
     */
    public static BaseActivity finishWithoutFirst() {
        int index = 1;
        BaseActivity object = null;
        while (index < listActivity.size()) {
            object = listActivity.get(index);
            listActivity.remove(object);
            object.finish();
        }
        return object;
    }

    public static BaseActivity getLastActivity() {
        if (listActivity.size() > 0) {
            return listActivity.get(listActivity.size() - 1);
        }
        return null;
    }

    public static BaseActivity getFirstActivity() {
        if (listActivity.size() > 0) {
            return listActivity.get(0);
        }
        return null;
    }
}
