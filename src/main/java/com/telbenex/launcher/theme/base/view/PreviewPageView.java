/*
 * Draws the given bitmap stretched to the view's full width and height; setBitmap stores the
 * bitmap and invalidates the view so the next draw uses it.
 */
package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cmcm.gl.view.GLView;

/**
 * One preview page: the bitmap scaled to the page's size.
 */
public class PreviewPageView extends GLView {
    /**
     * Bitmap filtering smooths the scaling when the bitmap's size differs from the view's.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private Bitmap bitmap;

    public PreviewPageView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no bitmap set, only the base view draws.
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }
}
