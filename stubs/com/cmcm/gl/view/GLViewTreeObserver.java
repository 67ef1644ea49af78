/*
 * Stand-in for the GL UI renderer's tree observer (com.cmcm.gl.view.GLViewTreeObserver). Its
 * listener is an Android ViewTreeObserver listener, so a GLView's own observer takes it.
 */
package com.cmcm.gl.view;

import android.view.ViewTreeObserver;

public final class GLViewTreeObserver {

    public interface OnGlobalLayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
    }

    private GLViewTreeObserver() {
    }
}
