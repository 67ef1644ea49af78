/*
 * Stand-in for the maker's analytics SDK reporter (com.cm.base.infoc.InfocReporter), which is not
 * served by any registry. It sends nothing: while its switch is OPEN it keeps each report it is
 * handed, as "table data", in memory.
 */
package com.cm.base.infoc;

import android.content.Context;

import com.cm.base.infoc.config.InfocConfig;
import com.cm.base.infoc.config.SwitchState;

import java.util.ArrayList;
import java.util.List;

public class InfocReporter {
    private static final List<String> reports = new ArrayList<String>();
    private static SwitchState reportSwitch = SwitchState.CLOSED;
    private static boolean debugMode;
    private static String serverUrl;
    private static String product;
    private static int version;
    private static InfocConfig config;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setReportSwitch(Context context, SwitchState state) {
        reportSwitch = state;
    }

    public static void init(Context context, String productName, int productVersion, int productId,
                            InfocConfig infocConfig) {
        product = productName;
        version = productVersion;
        config = infocConfig;
    }

    public static void setVersion(Context context, int productVersion) {
        version = productVersion;
    }

    public static synchronized void report(String table, String data, boolean force) {
        if (reportSwitch == SwitchState.OPEN) {
            reports.add(table + " " + data);
        }
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<String>(reports);
    }
}
