/*
 * Stand-in for the GL UI renderer's view group (com.cmcm.gl.view.GLViewGroup): a plain Android
 * FrameLayout.
 */
package com.cmcm.gl.view;

import android.content.Context;
import android.widget.FrameLayout;

public class GLViewGroup extends FrameLayout {

    public GLViewGroup(Context context) {
        super(context);
    }
}
