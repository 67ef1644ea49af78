/*
 * Reads the referrer channel from the preferences that ThemeUtils.saveReferrer writes, using
 * ThemeUtils' file and key names so both sides agree.
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.Context;

public class AppUtils {
    private static final String DEFAULT_CHANNEL = "10000000";

    /**
     * The channel that ThemeUtils.saveReferrer stored, DEFAULT_CHANNEL before any.
     */
    public static String getChannel(Context context) {
        return context.getSharedPreferences(ThemeUtils.REFERRER_PREFS, Context.MODE_PRIVATE)
                .getString(ThemeUtils.KEY_CN, DEFAULT_CHANNEL);
    }
}
