/*
 * Stand-in for the GL UI renderer's frame layout (com.cmcm.gl.widget.GLFrameLayout): a plain
 * Android FrameLayout.
 */
package com.cmcm.gl.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.cmcm.gl.view.GLViewGroup;

public class GLFrameLayout extends GLViewGroup {

    public GLFrameLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
