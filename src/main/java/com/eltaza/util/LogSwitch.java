/*
 * Wraps android.util.Log with a level check, a marker prefix and, in the three-argument forms, a
 * source name followed by a separator. A method prints only when the public static log value is
 * greater than its own level, which runs from 1 for verbose to 5 for error, so raising log enables
 * more levels. The default, Log.ERROR, equals 6, which lets all five levels through; a value of 1
 * or less silences every method.
 */
package com.eltaza.util;

import android.util.Log;

public class LogSwitch {
    private static final String author = "------>";
    private static final String sign = "()->";
    /**
     * Public and mutable, so any code can widen or narrow the output at run time.
     */
    public static int log = Log.ERROR;
    //日志级别：1 详细 2 调试 3 信息 4 警告 5 错误，log 大于级别时输出
    private static final int v = 1;
    private static final int d = 2;
    private static final int i = 3;
    private static final int w = 4;
    private static final int e = 5;

    public static void v(String TAG, String Msg) {
        if (log > v) {
            Log.v(TAG, author + Msg);
        }
    }

    public static void v(String TAG, String Source, String Msg) {
        if (log > v) {
            Log.v(TAG, author + Source + sign + Msg);
        }
    }

    public static void d(String TAG, String Msg) {
        if (log > d) {
            Log.d(TAG, author + Msg);
        }
    }

    public static void d(String TAG, String Source, String Msg) {
        if (log > d) {
            Log.d(TAG, author + Source + sign + Msg);
        }
    }

    public static void i(String TAG, String Msg) {
        if (log > i) {
            Log.i(TAG, author + Msg);
        }
    }

    public static void i(String TAG, String Source, String Msg) {
        if (log > i) {
            Log.i(TAG, author + Source + sign + Msg);
        }
    }

    public static void w(String TAG, String Msg) {
        if (log > w) {
            Log.w(TAG, author + Msg);
        }
    }

    public static void w(String TAG, String Source, String Msg) {
        if (log > w) {
            Log.w(TAG, author + Source + sign + Msg);
        }
    }

    public static void e(String TAG, String Msg) {
        if (log > e) {
            Log.e(TAG, author + Msg);
        }
    }

    public static void e(String TAG, Throwable tr) {
        if (log > e) {
            // The throwable goes to Log.e, which prints its stack trace.
            Log.e(TAG, author + sign , tr);
        }
    }

    public static void e(String TAG, String Source, String Msg) {
        if (log > e) {
            Log.e(TAG, author + Source + sign + Msg);
        }
    }

    public static void e(String TAG, String Msg, Throwable tr) {
        if (log > e) {
            // Here the throwable is joined as text through toString, so no stack trace is printed.
            Log.e(TAG, author + Msg + sign + tr);
        }
    }

    public static void e(String TAG, String Source, String Msg, Throwable tr) {
        if (log > e) {
            Log.e(TAG, author + Source + sign + Msg + "↓");
            // A second entry, tagged with the source name, prints the stack trace under an empty
            // message.
            Log.e(Source + "():", "", tr);
        }
    }
}
