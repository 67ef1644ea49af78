/*
 * Stand-in for the install-referrer client library's listener
 * (com.android.installreferrer.api.InstallReferrerStateListener), which no registry serves.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
