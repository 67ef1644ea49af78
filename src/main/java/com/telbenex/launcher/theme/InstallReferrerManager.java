/*
 * Reads the install referrer once and keeps where the install came from. init checks a preference
 * flag and, if it is unset, connects an InstallReferrerClient. The state listener then reads the
 * data, reports a failure, or posts a reconnect on the handler. On success it saves the utm_source
 * value and a pid/af_siteid/clickid string, reports code 0, sets the flag and releases the client.
 * The client, handler and retry count are fields of the one shared instance, used by every
 * callback.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.telbenex.base.theme.BeautifyReportKeys;
import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.stats.ThemeStats;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerManager {
    private static final String TAG = "InstallReferrerManager";

    /**
     * Set to true only after a referrer has been read, saved and reported. While it is false, each
     * init call connects again.
     */
    private static final String KEY_INIT_DONE = "IS_INSTALL_REFERRER_INIT";

    private static final String PARAM_UTM_SOURCE = "utm_source";
    private static final String PARAM_PID = "pid";
    private static final String PARAM_AF_SITEID = "af_siteid";
    private static final String PARAM_CLICK_ID = "clickid";

    /**
     * These are the class's own codes, sent in the same CODE field as the library codes 1 and 2.
     * 10 means the client was gone when data arrived, and 11 means no referrer details came back.
     */
    private static final int ERROR_SERVICE_NULL = 10;
    private static final int ERROR_DATA_NULL = 11;

    /**
     * Counts posted reconnects over the singleton's life and is never reset, so at most three
     * reconnects happen, which makes four connection attempts in total.
     */
    private int retryCount = 0;
    private static final int MAX_RETRIES = 3;

    private InstallReferrerClient referrerClient;
    /**
     * The no-argument constructor ties it to the looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler();

    private static class InstanceHolder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    private InstallReferrerManager() {
    }

    public static final InstallReferrerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean isInstallReferrerInit = sharedPreferences.getBoolean(KEY_INIT_DONE, false);
        Log.d(TAG, "InstallReferrerManager:init:isInstallReferrerInit=" + isInstallReferrerInit);

        if (!isInstallReferrerInit) {
            connectReferrerService(context);
        }
    }

    public void release() {
        if (referrerClient != null) {
            referrerClient.endConnection();
            referrerClient = null;
        }

        if (handler != null) {
            // Drops any reconnect still waiting out its 2000 ms delay.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each call builds a new client and puts it in the field. An exception from build or
     * startConnection is only printed, and then no listener call and no retry follow.
     */
    private void connectReferrerService(final Context context) {
        try {
            referrerClient = InstallReferrerClient
                    .newBuilder(context).build();

            referrerClient.startConnection(createStateListener(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InstallReferrerStateListener createStateListener(
            final Context context) {
        return new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // 0, 1 and 2 are the library's OK, service-unavailable and feature-not-supported
                // codes. OK reads the data. 2 reports a failure and does not retry. 1 reports a
                // failure and then falls through to the retry. Any other code retries without a
                // report.
                switch (responseCode) {
                    case 0:
                        handleReferrerData(context);
                        return;
                    case 1:
                        onConnectFailure(responseCode);
                        break;
                    case 2:
                        onConnectFailure(responseCode);
                        return;
                    default:
                        break;
                }
                // Reconnect after a delay until the retry budget is used up.
                if (retryCount < MAX_RETRIES) {
                    retryCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectReferrerService(context);
                        }
                    }, 2000);
                } else {
                    release();
                }
            }
        };
    }

    private void onConnectFailure(int errorCode) {
        Log.d(TAG, "InstallReferrerManager:connectFailure:errorCode=" + errorCode);
        // A failure event carries "0" as the source, zero timestamps and the value "2", so only
        // the code tells failures apart.
        reportReferrer(errorCode, "0", 0, 0, false);
    }

    /**
     * 安装来源及直接体验上报
     */
    public static void reportReferrer(int result, String cn, long clickTime, long installTime,
                                      boolean instantExperienceLaunched) {
        ThemeStats.report(true,
                BeautifyReportKeys.BEAUTIFY_REFERRER,
                BeautifyReportKeys.CODE, String.valueOf(result),
                BeautifyReportKeys.URL, cn,
                BeautifyReportKeys.CLK_TIME, String.valueOf(clickTime),
                BeautifyReportKeys.IN_TIME, String.valueOf(installTime),
                BeautifyReportKeys.VALUE, (instantExperienceLaunched ? "1" : "2"));
    }

    /**
     * If the details cannot be read, it reports code 11, ends the connection and leaves the flag
     * false, with no retry.
     */
    private void handleReferrerData(Context context) {
        if (referrerClient == null) {
            onConnectFailure(ERROR_SERVICE_NULL);
            return;
        }
        String referrerUrl = "";
        String cn = null;
        String cn2 = "";
        long referrerClickTime = 0;
        long appInstallTime = 0;
        boolean instantExperienceLaunched = false;

        ReferrerDetails response = null;
        try {
            // A RemoteException is only printed and leaves response null, which leads to the code
            // 11 branch.
            response = referrerClient.getInstallReferrer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (response != null) {
            referrerUrl = response.getInstallReferrer();
            referrerClickTime = response.getReferrerClickTimestampSeconds();
            appInstallTime = response.getInstallBeginTimestampSeconds();
            instantExperienceLaunched = response.getGooglePlayInstantParam();
            Log.d(TAG, "InstallReferrerManager:handleData:referrerUrl=" + referrerUrl + ", " +
                    "referrerClickTime=" + referrerClickTime + ", appInstallTime="
                    + appInstallTime + ", instantExperienceLaunched=" + instantExperienceLaunched);

            try {
                if (!TextUtils.isEmpty(referrerUrl)) {
                    // The referrer is parsed as a query string, so
                    // "utm_source=play&utm_medium=cpc" gives cn = "play". The key is trimmed and
                    // lowercased before the match, but the value is kept unchanged. A piece that
                    // does not split into exactly two parts, such as "a=b=c", is skipped.
                    String[] params = referrerUrl.split("&");
                    if (params.length > 0) {
                        for (String param : params) {
                            String[] arr = param.split("=");
                            if (arr.length == 2 && PARAM_UTM_SOURCE.equals(arr[0].trim().toLowerCase())) {
                                cn = arr[1];
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even if parsing threw, so a source is still saved. When
                // no utm_source is found, the default "10000000" is used.
                if (TextUtils.isEmpty(cn)) {
                    cn = "10000000";
                }
                cn2 = parseReferrer(referrerUrl);
                Log.d(TAG, "handleData:cn=" + cn + ", cn2=" + cn2);

                ThemeUtils.saveReferrer(context, cn, cn2);
            }

            reportReferrer(0, cn, referrerClickTime, appInstallTime, instantExperienceLaunched);

            // The flag is set only after saving and reporting, so a failure before this line makes
            // the next init read the referrer again.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(KEY_INIT_DONE, true).apply();
            release();
        } else {
            onConnectFailure(ERROR_DATA_NULL);
            referrerClient.endConnection();
            referrerClient = null;
        }
    }

    /**
     * Joins the values of the keys that are present into pid#af_siteid#clickid.
     * "pid=a&af_siteid=s&clickid=9" gives "a#s#9", and a referrer with only pid gives "a#". Keys
     * must match case exactly, and a repeated key keeps its last value. An empty referrer, or one
     * with none of these keys, returns null.
     */
    private String parseReferrer(String referrerUrl) {
        if (TextUtils.isEmpty(referrerUrl)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();

        try {
            String[] params = referrerUrl.split("&");
            if (params.length > 0) {
                for (String param : params) {
                    String[] arr = param.split("=");
                    if (arr.length == 2) {
                        map.put(arr[0], arr[1]);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (map.containsKey(PARAM_PID)) {
            builder.append(map.get(PARAM_PID));
            builder.append("#");
        }
        if (map.containsKey(PARAM_AF_SITEID)) {
            builder.append(map.get(PARAM_AF_SITEID));
            builder.append("#");
        }
        if (map.containsKey(PARAM_CLICK_ID)) {
            builder.append(map.get(PARAM_CLICK_ID));
        }
        String result = builder.toString();
        if (result.isEmpty()) {
            result = null;
        }
        return result;
    }
}
