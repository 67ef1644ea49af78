/*
 * Both methods use the system display density; for example, at density 2.0, 16 dp becomes 32 px
 * and 32 px becomes 16 dp.
 */
package com.elbelix.engine.script.util;

import android.content.res.Resources;

/**
 * dp and px at the display's density.
 */
public class DpUnits {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
