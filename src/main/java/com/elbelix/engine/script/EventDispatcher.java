/*
 * Holds one list per listener kind, filled by the addListener overloads, and sends each launcher
 * event to that list in the order the listeners were added. Sensor listeners are the exception:
 * they are registered straight with the SensorManager and never stored here. Drag and touch events
 * first write the shared static state in RenderCanvas or InteractionState and only then call the
 * listeners, so a listener that reads that state sees the current event. Adding a listener while a
 * dispatch loop is running over the same list makes the ArrayList iterator throw.
 */
package com.elbelix.engine.script;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pelvero.engine.core.theme.InputConfig;
import com.pelvero.engine.core.theme.InteractionState;
import com.pelvero.engine.core.theme.RenderCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the launcher's events to the listeners added here. Touch events update InteractionState
 * and drag events RenderCanvas; touch moves reach the listeners only while
 * InputConfig.Touch.moveEventsEnabled.
 */
public class EventDispatcher {
    /**
     * Used only to reach the sensor service.
     */
    private final Context context;
    private final List<ScriptCallbacks.DragListener> dragListeners = new ArrayList<ScriptCallbacks.DragListener>();
    private final List<ScriptCallbacks.DesktopEffectListener> effectListeners = new ArrayList<ScriptCallbacks.DesktopEffectListener>();
    private final List<ScriptCallbacks.TouchListener> touchListeners = new ArrayList<ScriptCallbacks.TouchListener>();
    private final List<ScriptCallbacks.ClickListener> clickListeners = new ArrayList<ScriptCallbacks.ClickListener>();
    private final List<ScriptCallbacks.LifecycleListener> lifecycleListeners = new ArrayList<ScriptCallbacks.LifecycleListener>();

    public EventDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Registers with the SensorManager for the default sensor of the type and forwards each
     * event's values.
     */
    public void addSensorListener(final ScriptCallbacks.SensorListener listener, int sensorType) {
        // sensorType is one of the Sensor.TYPE_* constants, and events are delivered at the
        // SENSOR_DELAY_GAME rate.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The raw values array is passed through unchanged; its length and meaning depend
                // on the sensor type, for example three axis values for an accelerometer.
                listener.onSensorChanged(event.values);
            }

            // Accuracy changes are not forwarded, but SensorEventListener requires this method.
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice for each event.
     */
    public void addListener(ScriptCallbacks.DragListener listener) {
        dragListeners.add(listener);
    }

    public void addListener(ScriptCallbacks.DesktopEffectListener listener) {
        effectListeners.add(listener);
    }

    public void addListener(ScriptCallbacks.TouchListener listener) {
        touchListeners.add(listener);
    }

    public void addListener(ScriptCallbacks.ClickListener listener) {
        clickListeners.add(listener);
    }

    public void addListener(ScriptCallbacks.LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * RenderCanvas is set first because DragListener callbacks receive no coordinates and must
     * read the start point from RenderCanvas.
     */
    public void dispatchDragStart(float x, float y) {
        RenderCanvas.startDrag(x, y);
        for (ScriptCallbacks.DragListener listener : dragListeners) {
            listener.onDragStart();
        }
    }

    public void dispatchDragMove(float x, float y) {
        // Moves reach no listener, since DragListener has no move callback; scripts read the
        // current point from RenderCanvas instead.
        RenderCanvas.moveDrag(x, y);
    }

    public void dispatchDragEnd() {
        // Only the dragging flag is cleared, so onDragEnd can still read the last drag position.
        RenderCanvas.endDrag();
        for (ScriptCallbacks.DragListener listener : dragListeners) {
            listener.onDragEnd();
        }
    }

    public void dispatchEffectStart() {
        for (ScriptCallbacks.DesktopEffectListener listener : effectListeners) {
            listener.onEffectStart();
        }
    }

    public void dispatchEffectEnd() {
        for (ScriptCallbacks.DesktopEffectListener listener : effectListeners) {
            listener.onEffectEnd();
        }
    }

    public void dispatchClick(float x, float y) {
        for (ScriptCallbacks.ClickListener listener : clickListeners) {
            listener.onClick(x, y);
        }
    }

    public void dispatchTouchDown(float x, float y) {
        // The touch is marked active before the listeners run.
        InteractionState.update(true, x, y);
        for (ScriptCallbacks.TouchListener listener : touchListeners) {
            listener.onTouchDown(x, y);
        }
    }

    public void dispatchTouchMove(float x, float y) {
        // The state is updated even while move events are switched off, so code that reads
        // InteractionState still follows the finger.
        InteractionState.update(true, x, y);
        if (InputConfig.Touch.moveEventsEnabled) {
            for (ScriptCallbacks.TouchListener listener : touchListeners) {
                listener.onTouchMove(x, y);
            }
        }
    }

    public void dispatchTouchUp(float x, float y) {
        // Clears the active flag but keeps the release point as the last position.
        InteractionState.update(false, x, y);
        for (ScriptCallbacks.TouchListener listener : touchListeners) {
            listener.onTouchUp(x, y);
        }
    }

    /**
     * The lifecycle calls are forwarded as they arrive; nothing here enforces the create, pause,
     * resume, destroy order.
     */
    public void dispatchCreate() {
        for (ScriptCallbacks.LifecycleListener listener : lifecycleListeners) {
            listener.onCreate();
        }
    }

    public void dispatchPause() {
        for (ScriptCallbacks.LifecycleListener listener : lifecycleListeners) {
            listener.onPause();
        }
    }

    public void dispatchResume() {
        for (ScriptCallbacks.LifecycleListener listener : lifecycleListeners) {
            listener.onResume();
        }
    }

    public void dispatchDestroy() {
        for (ScriptCallbacks.LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy();
        }
    }
}
