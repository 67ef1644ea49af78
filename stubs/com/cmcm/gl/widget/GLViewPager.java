/*
 * Stand-in for the GL UI renderer's pager (com.cmcm.gl.widget.GLViewPager), built on an Android
 * view group. It asks its adapter for every page, shows the current one, and turns a horizontal
 * drag into scroll state 1 (dragging), a page change and scroll state 0 (idle). Like a pager, it
 * refuses a page change while the adapter's count differs from the pages it was last told of.
 */
package com.cmcm.gl.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cmcm.gl.view.GLView;
import com.cmcm.gl.view.GLViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GLViewPager extends GLViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final int touchSlop;
    private final List<Object> items = new ArrayList<Object>();
    private GLPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int offscreenPageLimit;
    private int currentItem;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downX;

    public GLViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The limit is only stored: populate instantiates every page the adapter counts, whatever the
     * limit.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(GLPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.setPager(this);
        populate();
    }

    public void setCurrentItem(int item) {
        if (adapter.getCount() != items.size()) {
            throw new IllegalStateException("The adapter changed without notifyDataSetChanged");
        }
        if (item != currentItem) {
            currentItem = item;
            if (listener != null) {
                listener.onPageSelected(item);
            }
        }
        showCurrent();
    }

    /**
     * Every call destroys all held pages and instantiates each one afresh, with no reuse of
     * unchanged pages.
     */
    void populate() {
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(this, i, items.get(i));
        }
        items.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = currentItem < items.size() && child instanceof GLView
                    && adapter.isViewFromObject((GLView) child, items.get(currentItem));
            child.setVisibility(current ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    private boolean trackDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(dx) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING && listener != null && getWidth() > 0) {
                    listener.onPageScrolled(currentItem, Math.abs(dx) / getWidth(), (int) Math.abs(dx));
                }
                break;
            // A drag past the slop moves exactly one page by its direction, on UP or CANCEL alike,
            // with no fling, settling state or distance threshold; a leftward drag (dx < 0) goes
            // to currentItem + 1.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int target = currentItem + (dx < 0 ? 1 : -1);
                    if (target >= 0 && target < items.size()) {
                        setCurrentItem(target);
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                    return true;
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    private void setScrollState(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
