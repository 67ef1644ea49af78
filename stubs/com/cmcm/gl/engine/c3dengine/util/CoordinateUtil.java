// Stand-in for the maker's GL engine coordinate helper (com.cmcm.gl.engine, not served).
package com.cmcm.gl.engine.c3dengine.util;

import com.cmcm.gl.engine.c3dengine.common.ScreenInfo;

public class CoordinateUtil {

    /**
     * Screen px to GL coordinates: origin at the screen centre, y up.
     */
    public static float[] toGLCoordinates(float x, float y) {
        return new float[]{x - ScreenInfo.halfWidth, ScreenInfo.halfHeight - y};
    }
}
