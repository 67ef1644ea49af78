/*
 * Tests ThemeDetailActivity's consent flow by region, network and back key, driving the main
 * looper's clock by hand. Outside the EU, consent is stored without a dialog and the loading
 * overlay goes after 1 s. With the de-rDE locale, the agreement dialog shows after the entry
 * animation. Agreeing stores isAgreeEuropeUnionProtocol and closes the dialog, and the overlay
 * stays until its own finish.
 */
package com.telbenex.launcher.theme;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telbenex.launcher.cmbase.utils.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Builds the activity through its whole start-up, then runs only the tasks already due,
     * leaving delayed ones for each test to time.
     */
    private ThemeDetailActivity start() {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        looper.idle();
        return activity;
    }

    /**
     * Looks only at the container's direct children, and returns null when none of them is a
     * LoadingProgressView.
     */
    private static View overlay(ThemeDetailActivity activity) {
        FrameLayout container = activity.getContentContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof LoadingProgressView) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static boolean agreed(Context context) {
        return context.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE)
                .getBoolean("isAgreeEuropeUnionProtocol", false);
    }

    /**
     * Clicks every Button in the dialog's view tree, not just one.
     */
    private static void clickAgree(Dialog dialog) {
        ArrayList<View> views = new ArrayList<View>();
        // Fully qualified because the imported ThemeUtils is a different class.
        com.telbenex.launcher.theme.base.ThemeUtils.collectChildViews(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
    }

    @Test
    public void outsideTheEuTheOverlayFinishesAndGoesAfterTheDelay() {
        ThemeDetailActivity activity = start();
        assertNotNull(overlay(activity));
        looper.idleFor(Duration.ofSeconds(1));
        assertNull(overlay(activity));
        assertFalse(dialogShowing());
        assertTrue(agreed(activity));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void euUserAgreesAfterTheEntryAnimationAndTheOverlayGoesAfterItsFinish() {
        ThemeDetailActivity activity = start();
        // 600 ms is enough for the entry animation to end and the dialog to show.
        looper.idleFor(Duration.ofMillis(600));
        assertTrue(dialogShowing());

        clickAgree(ShadowDialog.getLatestDialog());
        assertTrue(agreed(activity));
        assertFalse(dialogShowing());
        assertNotNull(overlay(activity));
        // The overlay is still up after agreeing and goes within the next six seconds.
        looper.idleFor(Duration.ofSeconds(6));
        assertNull(overlay(activity));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void backGoesToTheDialogFirstThenLeaves() {
        ThemeDetailActivity activity = start();
        looper.idleFor(Duration.ofMillis(600));
        // The first back closes the dialog without agreeing and leaves the activity open; only the
        // second back finishes it.
        activity.onBackPressed();
        assertFalse(dialogShowing());
        assertFalse(activity.isFinishing());
        assertFalse(agreed(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void withoutNetworkNoOverlayAndTheCheckAsksDirectly() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity starts without an overlay and shows the dialog at
        // once, with no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        ThemeDetailActivity activity = start();
        assertNull(overlay(activity));
        assertTrue(dialogShowing());
        clickAgree(ShadowDialog.getLatestDialog());
        assertTrue(agreed(activity));
    }

    @Test
    public void regionComesFromTheSimBeforeTheLocale() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM country, the region falls back to the locale, which is not in the EU by
        // default.
        assertFalse(ThemeUtils.isEuropeUnionRegion(context));
        shadowOf(tm).setSimCountryIso("FR");
        assertTrue(ThemeUtils.isEuropeUnionRegion(context));
        // The SIM country replaces FR. Lower-case ir counts as blocked, and the region is no
        // longer EU.
        shadowOf(tm).setSimCountryIso("ir");
        assertTrue(ThemeUtils.isBlockedRegion(context));
        assertFalse(ThemeUtils.isEuropeUnionRegion(context));
    }
}
