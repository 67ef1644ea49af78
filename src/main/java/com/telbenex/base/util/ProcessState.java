/*
 * Keeps two values in the private "process_state" preferences, and update writes both together.
 * ThemeUtils.needsRestart compares the recorded version with the current one from ThemeStats.
 */
package com.telbenex.base.util;

import android.content.Context;

import com.telbenex.launcher.theme.base.stats.ThemeStats;

/**
 * Records the version the process last started with, and whether that start was a restart.
 */
public class ProcessState {
    private static final String PREFS = "process_state";
    private static final String KEY_VERSION = "version";
    private static final String KEY_RESTARTED = "restarted";

    public static void update(Context context, boolean restarted) {
        // apply writes to disk later, but the in-memory preferences change at once, so a
        // getRecordedVersion call right after sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_VERSION, ThemeStats.getVersion(context))
                .putBoolean(KEY_RESTARTED, restarted).apply();
    }

    public static int getRecordedVersion(Context context) {
        // Returns -1 until update has run once.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_VERSION, -1);
    }
}
