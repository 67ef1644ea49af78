/*
 * Full-screen black pager that shows theme preview bitmaps, one PreviewPageView per page.
 * showBitmaps unwraps the given drawables into the bitmap list that the inner adapter reads, then
 * moves to the requested start page. A tap on any page reaches onClick and is forwarded to the
 * TapListener. The page-change listener sends at most one click report per drag gesture, using
 * statsSent as a latch that is set on dragging and cleared on idle.
 */
package com.telbenex.launcher.theme.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cmcm.gl.view.GLView;
import com.cmcm.gl.view.GLViewGroup;
import com.cmcm.gl.widget.GLFrameLayout;
import com.cmcm.gl.widget.GLPagerAdapter;
import com.cmcm.gl.widget.GLViewPager;
import com.telbenex.base.theme.BeautifyReportKeys;
import com.telbenex.launcher.theme.base.stats.ThemeStats;
import com.telbenex.launcher.theme.base.view.PreviewPageView;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailView extends GLFrameLayout implements GLView.OnClickListener{

    public interface TapListener {
        void onTap();
    }

    private GLViewPager pager;
    private List<Bitmap> bitmaps;
    private PageAdapter adapter;
    private TapListener tapListener;
    private boolean statsSent = false;//为多张主题详情预览图片产生的点击量上报做标记

    public ThemeDetailView(Context context) {
        super(context);

        setBackgroundColor(Color.BLACK);
        pager = new GLViewPager(getContext());
        // Keeps two pages on each side of the current one built, so neighbouring previews are
        // ready before they are swiped into view.
        pager.setOffscreenPageLimit(2);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(pager, pagerParams);

        bitmaps = new ArrayList<Bitmap>();
        adapter = new PageAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GLViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //状态为拖动时才上报数据，避免重复上报
                if (state == ThemeConstants.ScrollState.STATE_DRAGGING) {
                    // The latch stops repeated DRAGGING events from reporting twice before the
                    // pager goes idle. For example, drag, settle, idle sends one report, and only
                    // the next drag sends another.
                    if (!statsSent) {
                        ThemeStats.report(false, BeautifyReportKeys.BEAUTIFY_THEME_DETAIL, BeautifyReportKeys.CLICK,
                                BeautifyReportKeys.CODE_14, BeautifyReportKeys.INLET, "2", BeautifyReportKeys.CONTEXT, "1");
                        statsSent = true;
                    }
                } else if (state == ThemeConstants.ScrollState.STATE_IDLE) {
                    statsSent = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
		});
    }

    @Override
    public void onClick(GLView v) {
        // Taps are ignored until setTapListener has been called.
        if (tapListener != null) {
            tapListener.onTap();
        }
    }

    /**
     * Appends rather than replaces, so two calls show both lists one after the other. Every
     * drawable must be a BitmapDrawable, or the cast throws ClassCastException. initPos is applied
     * after notifyDataSetChanged so the pager already counts the new pages.
     */
    public void showBitmaps(int initPos, List<Drawable> bitmaps) {
        for (Drawable d : bitmaps) {
            this.bitmaps.add(((BitmapDrawable)d).getBitmap());
        }
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(initPos);
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    private class PageAdapter extends GLPagerAdapter {
        private LayoutParams layoutParams;

        PageAdapter() {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        @Override
        public void destroyItem(GLViewGroup container, int position, Object object) {
            // Undoes the addView in createPageView. object is the page view that instantiateItem
            // returned.
            container.removeView((GLView) object);
        }

        @Override
        public int getCount() {
            return bitmaps == null ? 0 : bitmaps.size();
        }

        @Override
        public Object instantiateItem(GLViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public boolean isViewFromObject(GLView view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the very view it
            // added.
            return view == object;
        }

        public GLView createPageView(GLViewGroup parent, int position) {
            PreviewPageView pageView = new PreviewPageView(getContext());
            // Every page shares the outer view as its click listener, so all taps route through
            // one onClick.
            pageView.setOnClickListener(ThemeDetailView.this);
            pageView.setBitmap(bitmaps.get(position));
            // The adapter adds the page to the container itself. One shared LayoutParams makes
            // every page fill the pager.
            parent.addView(pageView, layoutParams);
            return pageView;
        }
    }
}
