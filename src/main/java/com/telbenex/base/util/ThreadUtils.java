/*
 * Posts the runnable to the main looper's queue, so it runs later even when the caller is already
 * on the main thread.
 */
package com.telbenex.base.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
