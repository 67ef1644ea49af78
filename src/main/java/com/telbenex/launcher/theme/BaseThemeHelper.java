/*
 * Base for theme detail helpers: subclasses supply the preview drawables, populateDetail fills the
 * ThemeDetail from the host's resources, and subclass overrides then call showLoadingOverlay.
 * showLoadingOverlay takes one of two branches. It either builds a ThemeLoadController whose
 * LoadingProgressView is added to the host's content container, or it hands over to ThemeManager's
 * privacy check. canGoBack later consults that controller, the "isFirstLauncher" preferences and
 * the host's ad-free state. The controller field is shared across these methods and stays null
 * when the overlay branch was not taken.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.view.AgreementDialog;
import com.telbenex.launcher.theme.base.view.ThemeDetail;
import com.telbenex.launcher.theme.privacy.ThemeManager;

import java.util.List;

/**
 * Fills a ThemeDetail once, decides on the loading overlay, and decides whether back may leave the
 * screen or an ad shows instead.
 */
abstract class BaseThemeHelper {
    /**
     * Only the file's existence is checked, through host.fileExists. Its presence alone makes
     * shouldShowAgreement return false.
     */
    private static final String NO_AD_FLAG_PATH = "/sdcard/cml_theme.noad";

    protected ThemeDetailActivity host;
    protected ThemeDetail detail;
    protected ThemeLoadController controller;
    /**
     * Same preferences file and agreement key that LoadingProgressView reads, so both classes see
     * the same stored consent.
     */
    private final SharedPreferences prefs;

    BaseThemeHelper(ThemeDetailActivity host) {
        this.host = host;
        this.prefs = host.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE);
    }

    /**
     * All four conditions must hold: unpaid, online, no flag file and "ad_new.json" present gives
     * true. Any single failure gives false, which sends showLoadingOverlay to the privacy-check
     * branch.
     */
    private boolean shouldShowAgreement() {
        boolean paid = host.isPurchased();
        boolean hasNet = host.isNetworkAvailable();
        boolean hasNoAdFlag = host.fileExists(NO_AD_FLAG_PATH);
        boolean hasAgreement = host.isAssetPresent("ad_new.json");
        return !paid && hasNet && !hasNoAdFlag && hasAgreement;
    }

    public void populateDetail() {
        // A second call keeps the first ThemeDetail. Subclass overrides still run their own steps,
        // because they only check that detail is non-null after calling super.
        if (detail != null) {
            return;
        }
        detail = host.getThemeDetail();
        // getIdentifier returns 0 for a missing name, and getString(0) then throws
        // Resources.NotFoundException. The three string names must therefore exist, while iconRes
        // is passed on even if it is 0.
        int iconRes = host.getResources().getIdentifier("ic_launcher", "drawable", host.getPackageName());
        int nameRes = host.getResources().getIdentifier("app_name", "string", host.getPackageName());
        int versionRes = host.getResources().getIdentifier("app_version_name", "string", host.getPackageName());
        int authorRes = host.getResources().getIdentifier("theme_author", "string", host.getPackageName());
        String name = host.getResources().getString(nameRes);
        String version = host.getResources().getString(versionRes);
        String author = host.getResources().getString(authorRes);
        detail.init(iconRes, name, version, author, loadPreviewDrawables(), host.getVideoUri());
    }

    public abstract List<Drawable> loadPreviewDrawables();

    /**
     * Whether back may leave the screen: true only when proceed holds and the theme is ad-free, has
     * no controller, or canProceed refuses.
     */
    public boolean canGoBack() {
        // Pushes the host's first-launch state into ThemeManager's privacy flag before any back
        // decision is made.
        if (controller != null) {
            controller.setPrivacyChecked(host.isFirstLaunch());
        }
        boolean proceed = true;
        // The EU gate applies only until agreement is stored. While a dialog is open, the
        // controller closes it and returns false, which keeps the screen.
        if (ThemeUtils.isEuropeUnionRegion(host) && !prefs.getBoolean("isAgreeEuropeUnionProtocol", false)) {
            if (controller != null) {
                proceed = controller.handleBackPressed();
            }
            if (proceed) {
                proceed = detail.isDetailReady();
            }
        }
        // Example: outside the EU, not ad-free, with a controller whose canProceed is true, this
        // returns false and the back press is swallowed. With a null controller, it returns
        // proceed.
        if (proceed) {
            if (!host.isAdFree()) {
                if (controller != null && controller.canProceed(host.adEnabled)) {
                    return false;
                }
            }
        }
        return proceed;
    }

    /**
     * Empty hook; VideoThemeHelper overrides it to set the host's preview video URI.
     */
    public void prepareMedia() {
    }

    protected void showLoadingOverlay() {
        if (shouldShowAgreement()) {
            // Each call creates a new controller, which also sets up ThemeManager and registers
            // itself as its privacy callback.
            controller = new ThemeLoadController(host, host.isFirstLaunch(), host.getThemeId());
            final FrameLayout container = (FrameLayout) host.getContentContainer();
            final LoadingProgressView loadingView = controller.getLoadingView();
            container.addView(loadingView);
            // When the view's own requestComplete path runs without a pending agreement, it
            // replaces this listener with the controller's.
            loadingView.setOnCompleteListener(new LoadingProgressView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    container.removeView(controller.getLoadingView());
                }
            });
            loadingView.setAgreeListener(new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onAgree() {
                    ThemeManager.INSTANCE.acceptAgreement();
                }

                @Override
                public void onDismiss() {
                }
            });
            // Both removals post to the container's thread; the delayed one waits 300 ms.
            // controller is read when the Runnable runs, not when it is posted.
            controller.setListener(new ThemeManager.ViewRemovalCallback() {
                @Override
                public void onRemoveDelayed() {
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            container.removeView(controller.getLoadingView());
                        }
                    }, 300);
                }

                @Override
                public void onRemove() {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            container.removeView(controller.getLoadingView());
                        }
                    });
                }
            });
            // In a blocked region, or outside the EU, agreement is accepted at once without any
            // dialog.
            if (ThemeUtils.isBlockedRegion(host) || !ThemeUtils.isEuropeUnionRegion(host)) {
                ThemeManager.INSTANCE.acceptAgreement();
            }
            // The detail's loaded flag is true only on the overlay branch and false on the
            // privacy-check branch.
            detail.setLoaded(true);
        } else {
            ThemeManager.INSTANCE.startPrivacyCheck(host);
            detail.setLoaded(false);
        }
    }
}
