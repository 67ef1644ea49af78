// Stand-in for the maker's GL render state (com.cmcm.gl.engine, not served): it holds the matrices
// the renderer (here the host) sets, and the last matrix and alpha applied.
package com.cmcm.gl.engine.render;

public class GLRenderState {
    public static float[] projectionMatrix = new float[16];
    public static float[] inverseViewProjMatrix = new float[16];
    public static float[] mvpMatrix = new float[16];
    public static float[] appliedMatrix;
    public static float appliedAlpha;

    public static void applyMatrix(float[] matrix, float alpha) {
        appliedMatrix = matrix.clone();
        appliedAlpha = alpha;
    }
}
