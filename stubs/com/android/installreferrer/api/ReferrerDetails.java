/*
 * Stand-in for the install-referrer client library's reply
 * (com.android.installreferrer.api.ReferrerDetails): the values of the store's reply Bundle.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

/**
 * Getters read the reply Bundle; the library's server-timestamp and install-version getters are
 * absent here.
 */
public class ReferrerDetails {
    public static final String KEY_INSTALL_REFERRER = "install_referrer";
    public static final String KEY_CLICK_TIMESTAMP = "referrer_click_timestamp_seconds";
    public static final String KEY_INSTALL_BEGIN_TIMESTAMP = "install_begin_timestamp_seconds";
    public static final String KEY_INSTANT = "google_play_instant";

    private final Bundle reply;

    ReferrerDetails(Bundle reply) {
        this.reply = reply;
    }

    public String getInstallReferrer() {
        return reply.getString(KEY_INSTALL_REFERRER);
    }

    public long getReferrerClickTimestampSeconds() {
        return reply.getLong(KEY_CLICK_TIMESTAMP);
    }

    public long getInstallBeginTimestampSeconds() {
        return reply.getLong(KEY_INSTALL_BEGIN_TIMESTAMP);
    }

    public boolean getGooglePlayInstantParam() {
        return reply.getBoolean(KEY_INSTANT);
    }
}
