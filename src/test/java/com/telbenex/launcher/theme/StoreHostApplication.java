package com.telbenex.launcher.theme;

import android.content.ComponentName;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.vending.ReferrerService;

import static org.robolectric.Shadows.shadowOf;

/**
 * ThemeApplication as the device runs it, with the store's referrer service stand-in bound in the
 * store's place before the app starts. The referrer it answers is set by the run.
 */
public class StoreHostApplication extends ThemeApplication {
    static final ReferrerService STORE = new ReferrerService();

    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(InstallReferrerClient.STORE_PACKAGE, "ReferrerService"), STORE);
        super.onCreate();
    }
}
