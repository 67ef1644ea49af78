// Stand-in for the maker's GL engine canvas bounds (com.cmcm.gl.engine, not served): it holds the
// values the renderer (here the host) sets.
package com.cmcm.gl.engine.c3dengine.screen;

public class CanvasInfo {
    public static float top;
    public static float bottom;
    public static float left;
    public static float right;
    public static float width;
    public static float height;

    /**
     * A length made for a 1080 px wide (xxhdpi) canvas, scaled to the width held here.
     */
    public static float toXxhdpi(float px) {
        return px * width / 1080;
    }
}
