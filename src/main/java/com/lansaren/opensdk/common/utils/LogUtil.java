/*
 * Static wrappers over android.util.Log for debug and error lines; the tests read these lines back
 * by tag.
 */
package com.lansaren.opensdk.common.utils;

import android.util.Log;

public class LogUtil {
    private LogUtil() {
        // prevents access
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
