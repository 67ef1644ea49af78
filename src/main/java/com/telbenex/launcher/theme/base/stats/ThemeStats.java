package com.telbenex.launcher.theme.base.stats;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cm.base.infoc.InfocReporter;
import com.telbenex.base.theme.ReportConfig;

/**
 * Hands report events to the analytics reporter. Reporting is enabled once init has run.
 */
public class ThemeStats {
    private static final ThemeStats INSTANCE = new ThemeStats();
    private static boolean enabled = false;

    private ThemeStats() {
    }

    public static ThemeStats getInstance() {
        return INSTANCE;
    }

    public void init() {
        InfocReporter.setDebugMode(ReportConfig.DEBUG_MODE);
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The installed version code, 0 when the package can't be read.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * keysAndValues alternate key, value; the event goes to the reporter as "k1=v1&k2=v2" under
     * the report id.
     */
    public static void report(boolean force, String event, String... keysAndValues) {
        if (!enabled) {
            return;
        }
        StringBuilder data = new StringBuilder("id=" + ReportConfig.REPORT_ID);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.append('&').append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]);
        }
        InfocReporter.report(event, data.toString(), force);
    }
}
