package com.pelvero.engine.core.theme;

/**
 * The current touch: active from down until up, at the last position.
 */
public class InteractionState {
    private static boolean active;
    private static float x;
    private static float y;

    public static void update(boolean touching, float touchX, float touchY) {
        active = touching;
        x = touchX;
        y = touchY;
    }

    public static boolean isActive() {
        return active;
    }

    public static float getX() {
        return x;
    }

    public static float getY() {
        return y;
    }
}
