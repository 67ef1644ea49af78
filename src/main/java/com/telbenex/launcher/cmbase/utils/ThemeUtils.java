/*
 * Static helpers that use either a per-call context or one stored application context. initUtils
 * must run before getContext or getUniqueId, because both read the stored context. The class also
 * decides process identity, checks whether the version changed since ProcessState last recorded
 * it, and tests the country against string-array resources. saveReferrer stores the channel pair
 * that AppUtils.getChannel reads.
 */
package com.telbenex.launcher.cmbase.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telbenex.base.util.ProcessState;
import com.telbenex.launcher.theme.base.stats.ThemeStats;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cute.bear.teddy.icon.pack.launcher.R;

/**
 * Process, region and referrer helpers shared by the app.
 */
public class ThemeUtils {
    /**
     * Package-private so that AppUtils reads the same preferences file and key.
     */
    static final String REFERRER_PREFS = "referrer";
    static final String KEY_CN = "cn";
    static final String KEY_CN2 = "cn2";

    private static Context context;

    public static void initUtils(Context ctx) {
        // The application context is stored so the static field never holds an activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True in the process named after the package, and when the running processes can't be read.
     */
    public static boolean isPrimaryProcess(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // Secondary processes have names of the form package:suffix, so for them this
                    // comparison is false.
                    return ctx.getPackageName().equals(info.processName);
                }
            }
        }
        // Also reached when this process's pid is not in the list.
        return true;
    }

    /**
     * True when the installed version differs from the one ProcessState last recorded, which
     * includes the first start.
     */
    public static boolean needsRestart(Context ctx) {
        // ProcessState.update must run after this check; writing the current version first would
        // make this return false.
        return ProcessState.getRecordedVersion(ctx) != ThemeStats.getVersion(ctx);
    }

    public static boolean isEuropeUnionRegion(Context ctx) {
        return isCountryIn(ctx, R.array.eu_countries);
    }

    public static boolean isBlockedRegion(Context ctx) {
        return isCountryIn(ctx, R.array.blocked_countries);
    }

    /**
     * The SIM's country, else the locale's, compared without case against the listed ISO codes.
     */
    private static boolean isCountryIn(Context ctx, int listRes) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // TextUtils.isEmpty covers both a missing TelephonyManager (null) and a device without a
        // SIM (empty string).
        if (TextUtils.isEmpty(country)) {
            // The locale's country can itself be empty, for example a locale with no region; then
            // only an empty entry in the list would match.
            country = ctx.getResources().getConfiguration().locale.getCountry();
        }
        List<String> countries = Arrays.asList(ctx.getResources().getStringArray(listRes));
        // Locale.US keeps case mapping independent of the device language, and the listed codes
        // must be lower case: a SIM country of "DE" becomes "de".
        return countries.contains(country.toLowerCase(Locale.US));
    }

    public static void saveReferrer(Context ctx, String cn, String cn2) {
        // Both values go in one edit, so they are saved together.
        ctx.getSharedPreferences(REFERRER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CN, cn).putString(KEY_CN2, cn2).apply();
    }

    public static String getUniqueId() {
        // Reads the stored context, which is null until initUtils has run.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
