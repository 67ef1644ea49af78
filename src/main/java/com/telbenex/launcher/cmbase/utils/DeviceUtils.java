/*
 * Reads the system display metrics; for example, a 1080 by 1920 screen gives "1080x1920".
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * The screen's size in pixels, as "WIDTHxHEIGHT".
     */
    public static String getVga() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
