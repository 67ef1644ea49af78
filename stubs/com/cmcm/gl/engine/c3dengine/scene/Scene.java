// Stand-in for the maker's GL scene (not served): it counts renders and hands out an offscreen
// buffer, keeping the GL point it was asked for.
package com.cmcm.gl.engine.c3dengine.scene;

import com.mimemex.u2cau2cb.u2cau2cb.particle.OffscreenBuffer;

public class Scene {
    public int renderCount;
    public float bufferX;
    public float bufferY;
    public OffscreenBuffer buffer;

    public void render() {
        renderCount++;
    }

    public OffscreenBuffer obtainBuffer(float x, float y) {
        bufferX = x;
        bufferY = y;
        buffer = new OffscreenBuffer();
        return buffer;
    }
}
