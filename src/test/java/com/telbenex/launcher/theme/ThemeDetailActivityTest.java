/*
 * Checks that a started ThemeDetailActivity shows its resources' name, version and author strings
 * and two preview pages, found by walking the content container's view tree. It also checks that
 * one onFinished call on a ThemeCallbackHolder finishes every activity still alive.
 */
package com.telbenex.launcher.theme;

import android.view.View;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.ThemeCallbackHolder;
import com.telbenex.launcher.theme.base.ThemeUtils;
import com.telbenex.launcher.theme.base.view.PreviewPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cute.bear.teddy.icon.pack.launcher.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {

    @Test
    public void startShowsTheThemeFromTheAppResources() {
        // setup runs the activity through create, start and resume, so its views exist without
        // running the looper.
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        ArrayList<View> views = new ArrayList<View>();
        ThemeUtils.collectChildViews(activity.getContentContainer(), views);
        List<CharSequence> texts = new ArrayList<CharSequence>();
        int previews = 0;
        for (View v : views) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText());
            } else if (v instanceof PreviewPageView) {
                previews++;
            }
        }
        assertTrue(texts.contains(activity.getString(R.string.app_name)));
        assertTrue(texts.contains(activity.getString(R.string.app_version_name)));
        assertTrue(texts.contains(activity.getString(R.string.theme_author)));
        assertEquals(2, previews);
    }

    @Test
    public void finishedCallbackFinishesEveryLiveActivity() {
        ThemeDetailActivity first = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        ThemeDetailActivity second = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        // A new holder, tied to neither activity, still reaches both, so onFinished acts on every
        // live instance rather than only on one it owns.
        new ThemeCallbackHolder().onFinished();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
