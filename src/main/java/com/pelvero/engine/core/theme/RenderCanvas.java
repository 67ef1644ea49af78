/*
 * Process-wide static drag state. startDrag sets the flag plus both the start and current points,
 * moveDrag updates only the current point, and endDrag clears only the flag.
 */
package com.pelvero.engine.core.theme;

/**
 * Drag state of the icon being dragged on the canvas, set where drag events are dispatched.
 */
public class RenderCanvas {
    private static boolean dragging;
    private static float dragIconX;
    private static float dragIconY;
    private static float dragIconStartX;
    private static float dragIconStartY;

    public static void startDrag(float x, float y) {
        dragging = true;
        // Start and current begin equal, so the offset is current minus start: a drag from (100,
        // 200) moved to (130, 180) gives (30, -20).
        dragIconStartX = dragIconX = x;
        dragIconStartY = dragIconY = y;
    }

    public static void moveDrag(float x, float y) {
        dragIconX = x;
        dragIconY = y;
    }

    public static void endDrag() {
        // The positions are kept, so the getters return the last drag until the next startDrag.
        dragging = false;
    }

    public static boolean isDragging() {
        return dragging;
    }

    public static float getDragIconX() {
        return dragIconX;
    }

    public static float getDragIconY() {
        return dragIconY;
    }

    public static float getDragIconStartX() {
        return dragIconStartX;
    }

    public static float getDragIconStartY() {
        return dragIconStartY;
    }
}
