package com.mimemex.u2cau2cb.u2cau2cb.particle;

/**
 * A buffer the scene draws a touch effect into. Its controller follows the touch from begin to
 * end; the scene reads where it is.
 */
public class OffscreenBuffer {

    public static class Controller {
        private boolean running;
        private float x;
        private float y;

        public void begin(float x, float y) {
            running = true;
            update(x, y);
        }

        public void update(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void end(float x, float y) {
            update(x, y);
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    private final Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }
}
