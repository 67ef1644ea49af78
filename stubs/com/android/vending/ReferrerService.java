/*
 * Stand-in for the app store's install-referrer service, a host the app talks to over binder. It
 * answers every request with the referrer that the run gave it through setReferrer, and with no
 * reply before that. Nothing in the app sets it.
 */
package com.android.vending;

import android.os.Bundle;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.u2cbu2bf.u2cau2cb.u2cau2cb;

public class ReferrerService extends u2cau2cb.u2cau2cb_2 {
    private String referrer;
    private long clickSeconds;
    private long installSeconds;

    public void setReferrer(String referrer, long clickSeconds, long installSeconds) {
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    @Override
    public Bundle ˊˋ(Bundle params) {
        if (referrer == null) {
            return null;
        }
        Bundle reply = new Bundle();
        reply.putString(ReferrerDetails.KEY_INSTALL_REFERRER, referrer);
        reply.putLong(ReferrerDetails.KEY_CLICK_TIMESTAMP, clickSeconds);
        reply.putLong(ReferrerDetails.KEY_INSTALL_BEGIN_TIMESTAMP, installSeconds);
        return reply;
    }
}
