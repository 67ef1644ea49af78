// Stand-in for the maker's GL engine screen size (com.cmcm.gl.engine, not served): it holds the
// half sizes the renderer (here the host) sets.
package com.cmcm.gl.engine.c3dengine.common;

public class ScreenInfo {
    public static float halfWidth;
    public static float halfHeight;
}
