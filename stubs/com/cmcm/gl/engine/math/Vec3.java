// Stand-in for the maker's GL engine vector (com.cmcm.gl.engine, not served).
package com.cmcm.gl.engine.math;

public class Vec3 {
    public float x;
    public float y;
    public float z;

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isEqualTo(Vec3 other) {
        return x == other.x && y == other.y && z == other.z;
    }
}
