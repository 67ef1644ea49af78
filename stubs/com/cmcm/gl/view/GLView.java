/*
 * Stand-in for the maker's GL UI renderer view (com.cmcm.gl.view.GLView), which is not served. It
 * is a plain Android View, so it sits in an Android layout; a click reaches its
 * GLView.OnClickListener.
 */
package com.cmcm.gl.view;

import android.content.Context;
import android.view.View;

public class GLView extends View {

    public interface OnClickListener {
        void onClick(GLView v);
    }

    public GLView(Context context) {
        super(context);
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(GLView.this);
            }
        });
    }
}
