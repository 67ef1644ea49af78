/*
 * Stand-in for the GL UI renderer's pager adapter (com.cmcm.gl.widget.GLPagerAdapter): it makes
 * and drops the pages of the GLViewPager it is set on.
 */
package com.cmcm.gl.widget;

import com.cmcm.gl.view.GLView;
import com.cmcm.gl.view.GLViewGroup;

public abstract class GLPagerAdapter {
    private GLViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(GLViewGroup container, int position);

    public abstract void destroyItem(GLViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(GLView view, Object object);

    void setPager(GLViewPager pager) {
        this.pager = pager;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
