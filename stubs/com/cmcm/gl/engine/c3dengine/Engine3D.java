// Stand-in for the maker's 3D engine singleton (com.cmcm.gl.engine, not served): only its camera,
// which holds the position and target it is given.
package com.cmcm.gl.engine.c3dengine;

import com.cmcm.gl.engine.math.Vec3;

public class Engine3D {
    private static final Engine3D INSTANCE = new Engine3D();
    private final Camera camera = new Camera();

    public static Engine3D getInstance() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return camera;
    }

    public static class Camera {
        private final Vec3 position = new Vec3(0, 0, 0);
        private final Vec3 target = new Vec3(0, 0, 0);

        public Vec3 getPosition() {
            return position;
        }

        public Vec3 getTarget() {
            return target;
        }
    }
}
