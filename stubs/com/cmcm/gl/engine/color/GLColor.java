// Stand-in for the maker's GL colour (com.cmcm.gl.engine, not served): a colour from an ARGB int.
package com.cmcm.gl.engine.color;

public class GLColor {
    public final int argb;

    public GLColor(int argb) {
        this.argb = argb;
    }
}
