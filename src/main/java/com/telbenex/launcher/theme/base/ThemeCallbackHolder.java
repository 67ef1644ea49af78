/*
 * Holds one process-wide ThemeCallback in a static field. Instance calls to onFinished are
 * forwarded to it, and getApplication returns it only when it is an Application.
 */
package com.telbenex.launcher.theme.base;

import android.app.Application;

public class ThemeCallbackHolder  implements ThemeCallback {

    /**
     * Shared by every instance and null until setCallback runs, so until then onFinished does
     * nothing.
     */
    private static ThemeCallback callback = null;

    public static Application getApplication() {
        if (callback instanceof Application) {
            return (Application) callback;
        }

        return null;
    }

    public static void setCallback(ThemeCallback callback) {
        ThemeCallbackHolder.callback = callback;
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
