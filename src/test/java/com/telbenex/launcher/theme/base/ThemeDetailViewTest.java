/*
 * Drives a ThemeDetailView showing two previews inside a Robolectric activity and checks three
 * behaviours. A click on a preview page must reach the registered tap listener,
 * ThemeUtils.removeLayoutListener must stop further global-layout callbacks, and each horizontal
 * drag on the pager must add exactly one detail report to InfocReporter. Setup lays the view out
 * at a fixed 1080x1920 and walks its child tree, so pages and pager hold the real views the tests
 * touch.
 */
package com.telbenex.launcher.theme.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cm.base.infoc.InfocReporter;
import com.cmcm.gl.view.GLView;
import com.cmcm.gl.view.GLViewTreeObserver;
import com.cmcm.gl.widget.GLViewPager;
import com.telbenex.launcher.theme.base.view.PreviewPageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailViewTest {
    private ThemeDetailView view;
    private final List<View> pages = new ArrayList<View>();
    private GLViewPager pager;

    @Before
    public void showTwoPreviews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ThemeDetailView(activity);
        Drawable preview = new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888));
        // Both pages get the same drawable, so the tests tell pages apart only by their position
        // in pages, which follows the order collectChildViews visits them.
        view.showBitmaps(0, Arrays.asList(preview, preview));
        activity.setContentView(view);
        // Measure and layout are forced to exact sizes so the pager has a width to page across
        // before any touch is sent.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ArrayList<View> views = new ArrayList<View>();
        ThemeUtils.collectChildViews(view, views);
        for (View v : views) {
            if (v instanceof PreviewPageView) {
                pages.add(v);
            } else if (v instanceof GLViewPager) {
                pager = (GLViewPager) v;
            }
        }
    }

    /**
     * Counts every recorded report with the detail prefix, so callers compare totals rather than
     * read a single event.
     */
    private static int detailStats() {
        int count = 0;
        for (String report : InfocReporter.getReports()) {
            if (report.startsWith("beautify_theme_detail id=0024025&click=14&")) {
                count++;
            }
        }
        return count;
    }

    private void drag(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Four points: down at the start, a move halfway, a move at the end and the up there;
        // drag(800, 200) gives 800, 500, 200, 200, a leftward swipe.
        float[] xs = {fromX, (fromX + toX) / 2, toX, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // Events are 16 ms apart and all at y 900, inside the 1920-pixel height.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, actions[i], xs[i], 900, 0));
        }
    }

    @Test
    public void aTapOnAPageReachesTheTapListener() {
        // A one-element array lets the anonymous listener record the call.
        final boolean[] tapped = {false};
        view.setTapListener(new ThemeDetailView.TapListener() {
            @Override
            public void onTap() {
                tapped[0] = true;
            }
        });
        assertEquals(2, pages.size());
        pages.get(1).performClick();
        assertTrue(tapped[0]);
    }

    @Test
    public void aRemovedLayoutListenerHearsNoMoreLayouts() {
        final int[] layouts = {0};
        GLViewTreeObserver.OnGlobalLayoutListener listener = new GLViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layouts[0]++;
            }
        };
        GLView page = (GLView) pages.get(0);
        page.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The first dispatch counts one layout; the one after removal must leave the count at 1.
        page.getViewTreeObserver().dispatchOnGlobalLayout();
        ThemeUtils.removeLayoutListener(page, listener);
        page.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, layouts[0]);
    }

    @Test
    public void eachDragReportsTheStatOnce() {
        // The totals 1 and 2 hold only if no matching report exists when this test starts; the
        // leftward drag should show the second page, and the rightward one the first again.
        drag(800, 200);
        assertEquals(1, detailStats());
        assertEquals(View.VISIBLE, pages.get(1).getVisibility());
        drag(200, 800);
        assertEquals(2, detailStats());
        assertEquals(View.VISIBLE, pages.get(0).getVisibility());
    }
}
