package com.telbenex.launcher.theme.privacy;

import android.content.Context;

import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.view.AgreementDialog;

import cute.bear.teddy.icon.pack.launcher.R;

/**
 * The privacy agreement flow of the detail screen. The agreement is kept in the preferences
 * "isFirstLauncher" under "isAgreeEuropeUnionProtocol", where the loading view reads it too.
 */
public enum ThemeManager {
    INSTANCE;

    public interface PrivacyCallback {
        void onShown();

        boolean needsDisplay();

        void onAgreeClicked();
    }

    public interface ViewRemovalCallback {
        void onRemoveDelayed();

        void onRemove();
    }

    private static final String PREFS = "isFirstLauncher";
    private static final String KEY_AGREED = "isAgreeEuropeUnionProtocol";

    /**
     * No ad service ships in this build, so no ad is ever ready to show in place of leaving.
     */
    private static final boolean AD_READY = false;

    private Context context;
    private boolean privacyChecked;
    private String privacyInfo;
    private PrivacyCallback privacyCallback;

    public void setup(Context context, boolean privacyChecked, String privacyInfo) {
        this.context = context.getApplicationContext();
        this.privacyChecked = privacyChecked;
        this.privacyInfo = privacyInfo;
    }

    public void registerPrivacyCallback(PrivacyCallback callback) {
        privacyCallback = callback;
        if (callback.needsDisplay()) {
            callback.onShown();
        }
    }

    public boolean isAgreementRequired() {
        return ThemeUtils.isEuropeUnionRegion(context)
                && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    /**
     * Stores the agreement and tells the registered callback.
     */
    public void acceptAgreement() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
        if (privacyCallback != null) {
            privacyCallback.onAgreeClicked();
        }
    }

    public void setFlowActive(boolean active) {
        if (!active) {
            privacyCallback = null;
        }
    }

    public void onFlowFinished() {
        setFlowActive(false);
    }

    public void setPrivacyAccepted(boolean checked) {
        privacyChecked = checked;
    }

    /**
     * Without the loading overlay, an EU user who has not agreed is asked at once.
     */
    public void startPrivacyCheck(Context context) {
        this.context = context.getApplicationContext();
        if (!isAgreementRequired()) {
            return;
        }
        AgreementDialog dialog = new AgreementDialog(context);
        dialog.setIconAndTitle(R.drawable.ic_launcher, context.getString(R.string.app_name));
        dialog.setAgreementListener(new AgreementDialog.AgreementDialogListener() {
            @Override
            public void onAgree() {
                acceptAgreement();
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.setAgreeEnabled(true);
        dialog.show();
    }

    /**
     * True when an ad is to be shown in place of leaving the screen.
     */
    public boolean shouldProceed(boolean adEnabled) {
        return adEnabled && AD_READY;
    }
}
