/*
 * Listener contracts that EventDispatcher calls in the order they were added. No method returns a
 * value, and each receives only its own parameters, so drag listeners read positions from
 * RenderCanvas.
 */
package com.elbelix.engine.script;

/**
 * The launcher events a script wallpaper listens to, through the EventDispatcher.
 */
public interface ScriptCallbacks {

    interface SensorListener {
        /**
         * newValues is the SensorEvent.values array, unchanged.
         */
        void onSensorChanged(float[] newValues);
    }

    interface DragListener {
        void onDragStart();

        void onDragEnd();
    }

    interface DesktopEffectListener {
        void onEffectStart();

        void onEffectEnd();
    }

    interface TouchListener {
        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);
    }

    interface ClickListener {
        void onClick(float x, float y);
    }

    interface LifecycleListener {
        void onCreate();

        void onPause();

        void onResume();

        void onDestroy();
    }
}
