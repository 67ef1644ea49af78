/*
 * A theme detail screen that fills in the base activity's hooks for this package. onCreate picks a
 * video helper or a preview helper before the base onCreate runs. Detail refresh, media
 * preparation and back handling go to that helper. The other hooks give the package name as key,
 * bundled preview drawables, the launcher icon and ads turned on. The stats URL is joined from
 * StringCodec-decoded constants and ThemeUtils.getUniqueId().
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.cm.base.infoc.InfocReporter;
import com.telbenex.base.util.StringCodec;
import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.BaseThemeDetailActivity;
import com.telbenex.launcher.theme.base.stats.ThemeStats;
import com.telbenex.launcher.theme.base.view.ThemeDetail;

import cute.bear.teddy.icon.pack.launcher.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemeDetailActivity extends BaseThemeDetailActivity {

    private static final String PLACEHOLDER_A = "";
    private static final String PLACEHOLDER_B = "";
    private static final String PLACEHOLDER_C = "";

    /**
     * Chosen once in onCreate and never replaced. Every hook that delegates reads it through
     * getThemeHelper.
     */
    private BaseThemeHelper themeHelper;

    private BaseThemeHelper getThemeHelper() {
        return themeHelper;
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the helper's canGoBack returns false.
        if (getThemeHelper().canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is set before super.onCreate, so it already exists if the base class calls
        // refreshDetail or prepareMedia while creating.
        themeHelper = isVideoTheme() ? new VideoThemeHelper(this)
            : new PreviewThemeHelper(this);
        super.onCreate(savedInstanceState);
        InfocReporter.setVersion(getApplicationContext(),
                ThemeStats.getVersion(getApplicationContext()));
    }

    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    @Override
    protected String getThemeKey() {
        return PLACEHOLDER_A;
    }

    @Override
    protected String getPackageKey() {
        return getPackageName();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network. Otherwise it returns true if that network
        // is connected or connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Lists one asset directory and compares each entry name exactly with path, so path must be a
     * bare file name from that listing. Empty input, or an IOException while listing, gives false.
     */
    public boolean isAssetPresent(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        AssetManager assetManager = getAssets();
        try {
            String[] arr = assetManager.list(PLACEHOLDER_B);
            for (int i = 0; i < arr.length; i++) {
                if (path.equals(arr[i])) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected String getStatsUrl() {
        // The theme key sits between two StringCodec-decoded parts, and the unique id is appended
        // last.
        return StringCodec.decode(PLACEHOLDER_C)
                + PLACEHOLDER_A
                + StringCodec.decode(PLACEHOLDER_B)
                + ThemeUtils.getUniqueId();
    }

    @Override
    protected void refreshDetail() {
        getThemeHelper().populateDetail();
    }

    @Override
    protected List<Drawable> loadPreviewDrawables() {
        List<Drawable> previewDrawables = new ArrayList<>();
        // Previews are returned in this order: launcher_preview1, then launcher_preview2.
        previewDrawables.add(getResources().getDrawable(R.drawable.launcher_preview1));
        previewDrawables.add(getResources().getDrawable(R.drawable.launcher_preview2));
        return previewDrawables;
    }

    ThemeDetail getThemeDetail() {
        return super.detail;
    }

    @Override
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void prepareMedia() {
        getThemeHelper().prepareMedia();
    }

    @Override
    protected Drawable getPreviewDrawable() {
        return getResources().getDrawable(R.drawable.launcher_preview3);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_launcher;
    }
}
