package com.telbenex.launcher.theme;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telbenex.launcher.cmbase.utils.AppUtils;
import com.telbenex.launcher.theme.base.ThemeUtils;
import com.telbenex.launcher.theme.base.view.PreviewPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric: the application, then the detail screen, runs the main looper
 * and prints what the screen shows. -Dreferrer sets what the store's stand-in answers, -Dlocale
 * (like de-rDE) the device's locale.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Without -Dreferrer a default referrer is used, and both timestamps are 0.
        StoreHostApplication.STORE.setReferrer(System.getProperty("referrer",
                "utm_source=google-play&pid=p1&af_siteid=s2&clickid=c3"), 0, 0);
        String locale = System.getProperty("locale");
        if (locale != null) {
            RuntimeEnvironment.setQualifiers(locale);
        }
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        // Runs the tasks already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity, "started");
        // Advances the clock by 1 s so that delayed tasks run before the second print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(activity, "after 1 s");
        System.out.println("Channel: " + AppUtils.getChannel(activity));
    }

    /**
     * Walks the content container's view tree. Text views print their text in brackets,
     * PreviewPageViews are counted, and any LoadingProgressView marks the overlay as up. Because
     * of the else-if order, a view matching several types is handled only as the first of them.
     */
    private static void print(ThemeDetailActivity activity, String when) {
        ArrayList<View> views = new ArrayList<View>();
        ThemeUtils.collectChildViews(activity.getContentContainer(), views);
        StringBuilder texts = new StringBuilder();
        int previews = 0;
        boolean overlay = false;
        for (View v : views) {
            if (v instanceof TextView) {
                texts.append(" [").append(((TextView) v).getText()).append(']');
            } else if (v instanceof PreviewPageView) {
                previews++;
            } else if (v instanceof LoadingProgressView) {
                overlay = true;
            }
        }
        System.out.println("Screen (" + when + "):" + texts);
        System.out.println("Previews: " + previews);
        System.out.println("Loading overlay: " + (overlay ? "up" : "not shown"));
        // Only the most recent dialog is checked, and only whether it is still showing.
        System.out.println("Agreement dialog: " + (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? "showing" : "not shown"));
    }
}
