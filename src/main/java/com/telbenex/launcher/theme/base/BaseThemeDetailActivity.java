package com.telbenex.launcher.theme.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telbenex.launcher.theme.base.view.ThemeDetail;

import java.util.List;

/**
 * The theme detail screen: a container holding the ThemeDetail, which the loading overlay is added
 * over. Subclasses supply the theme through the hooks below.
 */
public abstract class BaseThemeDetailActivity extends Activity {
    private static final String PREFS = "isFirstLauncher";
    private static final String KEY_FIRST_LAUNCH = "isFirstLaunch";

    protected ThemeDetail detail;
    public boolean adEnabled;
    public Uri previewVideoUri;
    private FrameLayout contentContainer;
    private Boolean firstLaunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentContainer = new FrameLayout(this);
        detail = new ThemeDetail(this);
        contentContainer.addView(detail);
        setContentView(contentContainer);
        adEnabled = isAdEnabled();
        prepareMedia();
        refreshDetail();
    }

    /**
     * A theme with a raw "video" resource is a video theme.
     */
    protected boolean isVideoTheme() {
        return getResources().getIdentifier("video", "raw", getPackageName()) > 0;
    }

    /**
     * No store ships in this build, so every theme is unpaid.
     */
    public boolean isPurchased() {
        return false;
    }

    /**
     * True on the app's first run only: the first answer is kept, and later runs read false.
     */
    public boolean isFirstLaunch() {
        if (firstLaunch == null) {
            SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
            firstLaunch = prefs.getBoolean(KEY_FIRST_LAUNCH, true);
            prefs.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply();
        }
        return firstLaunch;
    }

    public String getThemeId() {
        return getThemeKey();
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    /**
     * A paid theme shows no ads.
     */
    public boolean isAdFree() {
        return isPurchased();
    }

    public Uri getVideoUri() {
        return previewVideoUri;
    }

    protected abstract String getThemeKey();

    protected abstract String getPackageKey();

    protected abstract String getStatsUrl();

    protected abstract void refreshDetail();

    protected abstract List<Drawable> loadPreviewDrawables();

    protected abstract boolean isAdEnabled();

    protected abstract void prepareMedia();

    protected abstract Drawable getPreviewDrawable();

    protected abstract int getIconResId();
}
