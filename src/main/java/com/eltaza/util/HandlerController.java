/*
 * Turns a raw server response, carried as text in msg.obj, into a parsed result before
 * handleMessage sees it. Messages whose what is at least What_Transfer pass through untouched.
 * Other messages are parsed as a ResultBean, and arg1, arg2 and obj are rewritten so that arg1
 * holds one of the Arg1 codes and obj holds data or a message. errcode 1004 clears the saved
 * token, opens WelcomeActivity and consumes the message, so it is never dispatched.
 */
package com.eltaza.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.activity.base.WelcomeActivity;
import com.alibaba.fastjson.JSON;
import com.eltaza.bean.ResultBean;
import com.eltaza.data.Preferences;
import com.eltaza.widget.BaseActivity;

public class HandlerController extends Handler {

    /**
     * Bands of what: 200 and above pass through, 100 to 199 get errmsg on success, and 0 to 99 get
     * data on success.
     */
    public static int What_Result = 100;
    public static int What_Normal = 0;
    public static int What_Transfer = 200;

    /**
     * Codes written into arg1; on Arg1Fail the server errcode is also copied into arg2.
     */
    public static int Arg1NetError = -3;
    public static int Arg1DataError = -2;
    public static int Arg1Fail = -1;
    public static int Arg1Success = 0;

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what >= What_Transfer) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogSwitch.e("HandlerController What_Transfer", e);
            }
            return;
        }

        // A null or empty obj is treated as a network failure and dispatched with Arg1NetError.
        if (msg.obj != null && msg.obj.toString().length() != 0) {
            try {
                String response = msg.obj.toString();
                LogSwitch.d("Response OK:", response);
                ResultBean entityJson = JSON.parseObject(response, ResultBean.class);
                if (entityJson == null) {
                    msg.arg1 = Arg1DataError;
                    msg.obj = "服务器维护中";
                } else {
                    // Finishes every activity but the last, clears the stored token, and starts
                    // WelcomeActivity from that last one.
                    if (entityJson.errcode == 1004) {
                        BaseActivity lastActivity = ActivityManager.finishWithoutLast();
                        if (lastActivity != null) {
                            Preferences.getInstance().save("Local_Token", null);
                            lastActivity.startActivity(new Intent(lastActivity, WelcomeActivity.class));
                            lastActivity.finishActivity();
                        }
                        return;
                    }
                    if (entityJson.errcode == 0) {
                        if (msg.what >= What_Result) {
                            msg.arg1 = Arg1Success;
                            msg.obj = entityJson.errmsg;
                        } else if (msg.what >= What_Normal) {
                            // Success with null data is reported as a data error carrying errmsg.
                            if (entityJson.data == null) {
                                msg.arg1 = Arg1DataError;
                                msg.obj = entityJson.errmsg;
                            } else {
                                msg.arg1 = Arg1Success;
                                msg.obj = entityJson.data;
                            }
                        }
                    } else {
                        msg.arg1 = Arg1Fail;
                        msg.arg2 = entityJson.errcode;
                        msg.obj = entityJson.errmsg;
                    }
                }
            } catch (Exception e) {
                // JSON that cannot be parsed ends up here and is still dispatched as a data error.
                msg.arg1 = Arg1DataError;
                msg.obj = "服务器维护中";
            }

            // Exceptions thrown by handleMessage are logged and swallowed.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogSwitch.e("HandlerController", e);
            }
        } else {
            msg.arg1 = Arg1NetError;
            msg.obj = "网络不给力";
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogSwitch.e("HandlerController Arg1NetError", e);
            }
        }
    }
}
