/*
 * Connects a scripted theme to a GL wallpaper. bindScript takes the shared script engine from the
 * theme context, allocates an id and registers this object as a function provider. For each
 * callback the script defines, it also registers a listener that copies event data into script
 * variables and calls the matching script function. Each frame, draw stores the scroll percent,
 * clears depth when needed, passes offsets on and advances the offscreen buffer effect. drawFrame
 * then pushes canvas size variables, calls the script and renders the scene. bindScript must run
 * before draw, because drawFrame uses scriptEngine, which is null until bindScript sets it.
 */
package com.pelvero.engine.core.wallpaper;

import android.hardware.Sensor;
import android.opengl.GLES20;

import com.cmcm.gl.engine.c3dengine.common.ScreenInfo;
import com.cmcm.gl.engine.c3dengine.util.CoordinateUtil;
import com.elbelix.engine.script.ThemeContext;
import com.engine.script.commands.functions.MatrixUtils;
import com.elbelix.engine.script.ScriptCallbacks;
import com.pelvero.engine.core.theme.InputConfig;
import com.pelvero.engine.core.theme.InteractionState;
import com.pelvero.engine.core.utils.SettingsManager;
import com.mimemex.u2cau2cb.u2cau2cb.particle.OffscreenBuffer;

import theme_engine.model.ModelNode;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.ScriptFunctionProvider;
import theme_engine.script.ScriptMonitor;

public class ScriptWallpaper extends WallpaperBase implements ScriptFunctionProvider {

    /**
     * Written by draw on every frame and returned to the script through execute, so a script call
     * made during that frame's drawFrame sees the current value.
     */
    private float wallpaperPercent;
    private ScriptEngine scriptEngine;
    /**
     * Comes from allocateScriptId and is passed to every setVariable and callFunction call, which
     * keeps this binding's variables separate from those of other scripts.
     */
    private int scriptId;
    private String scriptName;

    /**
     * These start at 0, so the first drawFrame with a non-zero size always pushes the size
     * variables. For width, that first frame also runs the script's init.
     */
    protected int canvasWidth = 0;
    protected int canvasHeight = 0;

    /**
     * The name a script calls to read wallpaperPercent through execute. Scripts must use this
     * exact spelling.
     */
    public static final String WALLPAPER_PERCENT_FUNCTION = "getWallpaperPrecent";

    /**
     * Each listener is created only when the script defines the matching function. If the script
     * defines both sensor functions, this field ends up holding the rotation listener, but both
     * listeners stay registered with the dispatcher.
     */
    protected ScriptCallbacks.SensorListener sensorListener;
    protected ScriptCallbacks.DragListener dragListener;
    protected ScriptCallbacks.DesktopEffectListener effectListener;
    protected ScriptCallbacks.TouchListener touchListener;
    protected ScriptCallbacks.ClickListener clickListener;
    protected SettingsManager.SettingsListener settingsListener;

    /**
     * effectActive is true only while offscreenBuffer holds a buffer, so the end call further down
     * never sees a null buffer.
     */
    private boolean effectActive = false;
    private OffscreenBuffer offscreenBuffer = null;

    public ScriptWallpaper(ThemeContext themeContext) {
        super(themeContext);
    }

    /**
     * Starts, updates or ends the buffer while the interaction state is active.
     */
    private void updateOffscreenBuffer() {
        if (getScene() == null) {
            return;
        }

        // On the first active frame, the interaction point is converted to GL coordinates and a
        // buffer is requested there. If the request returns null, effectActive stays false and a
        // new buffer is requested on the next active frame.
        if (InteractionState.isActive() && !effectActive) {
            float[] glPoint = CoordinateUtil.toGLCoordinates(InteractionState.getX(),
                    InteractionState.getY());
            offscreenBuffer = getScene().obtainBuffer(glPoint[0], glPoint[1]);
        }

        // The first frame with a buffer calls begin and later frames call update. Once the
        // interaction stops, the else branch calls end once and releases the buffer.
        if (InteractionState.isActive() && offscreenBuffer != null) {
            if (!effectActive) {
                effectActive = true;
                offscreenBuffer.getController().begin(InteractionState.getX(),
                        InteractionState.getY());
            } else {
                offscreenBuffer.getController().update(InteractionState.getX(),
                        InteractionState.getY());
            }
        } else if (effectActive) {
            effectActive = false;
            offscreenBuffer.getController().end(InteractionState.getX(),
                    InteractionState.getY());
            offscreenBuffer = null;
        }
    }

    @Override
    public ParameterObject execute(String name, ParameterObject... params) {
        // This is the only function name handled here. Any other name returns null.
        if (WALLPAPER_PERCENT_FUNCTION.equals(name)) {
            return new ParameterObject(getWallpaperPercent());
        }

        return null;
    }

    /**
     * draw frame
     *
     * @param surfaceWidth  The surface width.
     * @param surfaceHeight The surface height.
     */
    public void drawFrame(final int surfaceWidth, final int surfaceHeight) {
        // Only a width change re-runs init, and the width variables are set before it so init
        // reads the new width. A height-only change updates the globals without calling init.
        if (canvasWidth != surfaceWidth) {
            canvasWidth = surfaceWidth;
            scriptEngine.setVariable(scriptId, "drawWallpaper_width",
                    new ParameterObject(canvasWidth));
            scriptEngine.setGlobalVariable("canvasWidth", new ParameterObject(canvasWidth));
            // For example, a width of 720 gives 720/1080 ≈ 0.667 here and 720/540 ≈ 1.333 for
            // CANVAS_SCALE_FROM540. The float cast prevents integer division, which would give 0.
            float scalexxhdpi = (float) canvasWidth / 1080;
            scriptEngine.setGlobalVariable("canvasScaleXXHDPI", new ParameterObject(scalexxhdpi));
            scriptEngine.setGlobalVariable("CANVAS_WIDTH", new ParameterObject(canvasWidth));
            scriptEngine.setGlobalVariable("CANVAS_SCALEXXHDPI", new ParameterObject(scalexxhdpi));
            scriptEngine.setGlobalVariable("CANVAS_SCALE_FROM540", new ParameterObject((float) canvasWidth / 540));
            scriptEngine.callFunction(scriptId, scriptName, "init");
        }

        if (canvasHeight != surfaceHeight) {
            canvasHeight = surfaceHeight;
            scriptEngine.setGlobalVariable("canvasHeight",
                    new ParameterObject(canvasHeight));
            scriptEngine.setGlobalVariable("CANVAS_HEIGHT",
                    new ParameterObject(canvasHeight));
        }

        // Without a scene, the script draws everything itself. With a scene, at most one per-frame
        // hook runs, onDrawStart taking priority over onUpdate, and then the scene renders.
        if (getScene() == null) {
            scriptEngine.callFunction(scriptId, scriptName, "drawWallpaper");
        } else {
            if (scriptEngine.hasFunction(scriptName, "onDrawStart")) {
                scriptEngine.callFunction(scriptId, scriptName, "onDrawStart");
            } else if (scriptEngine.hasFunction(scriptName, "onUpdate")) {
                scriptEngine.callFunction(scriptId, scriptName, "onUpdate");
            }
            getScene().render();
        }
        if (ScriptMonitor.getInstance().isEnabled() && ScriptMonitor.getInstance().isActive())
            ScriptMonitor.getInstance().getTracker().onFrameDrawn();
    }

    public final void draw(final int surfaceWidth, final int surfaceHeight,
                           float percent, float[] offsets) {
        wallpaperPercent = percent;
        // The depth clear happens before the script and scene draw, so depth values left over from
        // the previous frame cannot hide new geometry.
        if (needsDepthClear()) {
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
        }

        // Offsets are passed on before the buffer update and drawFrame, so this frame's script and
        // render both see the current offsets.
        themeContext.getOffsetController().setOffsets(offsets);
        updateOffscreenBuffer();
        drawFrame(surfaceWidth, surfaceHeight);
    }

    public float getWallpaperPercent() {
        return wallpaperPercent;
    }

    /**
     * Each call allocates a new id, so variables set under an earlier binding are not visible
     * under the new one.
     */
    public void bindScript(ModelNode script) {
        scriptEngine = themeContext.getScriptEngine();
        scriptId = scriptEngine.allocateScriptId();
        scriptName = script.getName();

        // Registering under the script name routes that script's provider calls, such as
        // getWallpaperPrecent, to execute.
        scriptEngine.getFunctionProvider().register(scriptName, this);

        if (scriptEngine.hasFunction(scriptName, "onSensorChanged")) {
            sensorListener = new ScriptCallbacks.SensorListener() {
                @Override
                public void onSensorChanged(float[] newValues) {
                    // Reads indexes 0 to 2, so a non-null array shorter than three elements throws
                    // ArrayIndexOutOfBoundsException.
                    if (newValues != null) {
                        scriptEngine.setVariable(scriptId,
                                "onSensorChanged_sensorX", new ParameterObject(newValues[0]));
                        scriptEngine.setVariable(scriptId,
                                "onSensorChanged_sensorY", new ParameterObject(newValues[1]));
                        scriptEngine.setVariable(scriptId,
                                "onSensorChanged_sensorZ", new ParameterObject(newValues[2]));
                        scriptEngine.callFunction(scriptId, scriptName, "onSensorChanged");
                    }
                }
            };
            themeContext.getEventDispatcher().addSensorListener(sensorListener, Sensor.TYPE_GRAVITY);
        }

        if (scriptEngine.hasFunction(scriptName, "onRotationVectorSensorChanged")) {
            sensorListener = new ScriptCallbacks.SensorListener() {
                @Override
                public void onSensorChanged(float[] newValues) {
                    if (newValues != null) {
                        scriptEngine.setVariable(scriptId,
                                "onRotationVectorSensorChanged_value", new ParameterObject(newValues));
                        // The script receives both the raw rotation vector and the three Euler
                        // angles derived from it.
                        float[] euler = MatrixUtils.toEulerAngles(newValues);
                        scriptEngine.setVariable(scriptId,
                                "onRotationVectorSensorChanged_x", new ParameterObject(euler[0]));
                        scriptEngine.setVariable(scriptId,
                                "onRotationVectorSensorChanged_y", new ParameterObject(euler[1]));
                        scriptEngine.setVariable(scriptId,
                                "onRotationVectorSensorChanged_z", new ParameterObject(euler[2]));
                        scriptEngine.callFunction(scriptId, scriptName, "onRotationVectorSensorChanged");
                    }
                }
            };
            themeContext.getEventDispatcher().addSensorListener(sensorListener, Sensor.TYPE_ROTATION_VECTOR);
        }

        // Registration depends only on onIconStartDrag, but the end callback still calls
        // onIconEndDrag.
        if (scriptEngine.hasFunction(scriptName, "onIconStartDrag")) {
            dragListener = new ScriptCallbacks.DragListener() {
                @Override
                public void onDragEnd() {
                    scriptEngine.callFunction(scriptId, scriptName, "onIconEndDrag");
                }

                @Override
                public void onDragStart() {
                    scriptEngine.callFunction(scriptId, scriptName, "onIconStartDrag");
                }
            };
            themeContext.getEventDispatcher().addListener(dragListener);
        }

        if (scriptEngine.hasFunction(scriptName, "onDesktopEffectStart")) {
            effectListener = new ScriptCallbacks.DesktopEffectListener() {
                @Override
                public void onEffectEnd() {
                    scriptEngine.callFunction(scriptId, scriptName, "onDesktopEffectEnd");
                }

                @Override
                public void onEffectStart() {
                    scriptEngine.callFunction(scriptId, scriptName, "onDesktopEffectStart");
                }
            };
            themeContext.getEventDispatcher().addListener(effectListener);
        }

        if (scriptEngine.hasFunction(scriptName, "onClick")) {
            clickListener = new ScriptCallbacks.ClickListener() {
                @Override
                public void onClick(float x, float y) {
                    scriptEngine.setVariable(scriptId, "onClick_x", new ParameterObject(x));
                    scriptEngine.setVariable(scriptId, "onClick_y", new ParameterObject(y));
                    scriptEngine.callFunction(scriptId, scriptName, "onClick");
                }
            };
            themeContext.getEventDispatcher().addListener(clickListener);
        }

        if (scriptEngine.hasFunction(scriptName, "onTouchMove")
                || scriptEngine.hasFunction(scriptName, "onTouchDown")
                || scriptEngine.hasFunction(scriptName, "onTouchUp")) {
            // Move events are enabled only when the script handles moves, so scripts that handle
            // only up or down do not turn them on.
            if (scriptEngine.hasFunction(scriptName, "onTouchMove")) {
                InputConfig.Touch.moveEventsEnabled = true;
            }
            touchListener = new ScriptCallbacks.TouchListener() {
                @Override
                public void onTouchMove(float x, float y) {
                    scriptEngine.setVariable(scriptId, "onTouchMove_x", new ParameterObject(x));
                    scriptEngine.setVariable(scriptId, "onTouchMove_y", new ParameterObject(y));
                    // The GL variants move the origin to the screen centre and make y point up.
                    // For example, with halves of 540 and 960, a touch at (540, 0) becomes (0,
                    // 960).
                    scriptEngine.setVariable(scriptId, "onTouchMove_x_GL", new ParameterObject(x
                            - ScreenInfo.halfWidth));
                    scriptEngine.setVariable(scriptId, "onTouchMove_y_GL", new ParameterObject(ScreenInfo.halfHeight - y));
                    scriptEngine.callFunction(scriptId, scriptName, "onTouchMove");
                }

                @Override
                public void onTouchUp(float x, float y) {
                    scriptEngine.setVariable(scriptId, "onTouchUp_x", new ParameterObject(x));
                    scriptEngine.setVariable(scriptId, "onTouchUp_y", new ParameterObject(y));
                    scriptEngine.setVariable(scriptId, "onTouchUp_x_GL", new ParameterObject(x
                            - ScreenInfo.halfWidth));
                    scriptEngine.setVariable(scriptId, "onTouchUp_y_GL", new ParameterObject(ScreenInfo.halfHeight
                            - y));
                    scriptEngine.callFunction(scriptId, scriptName, "onTouchUp");
                }

                @Override
                public void onTouchDown(float x, float y) {
                    scriptEngine.setVariable(scriptId, "onTouchDown_x", new ParameterObject(x));
                    scriptEngine.setVariable(scriptId, "onTouchDown_y", new ParameterObject(y));
                    scriptEngine.setVariable(scriptId, "onTouchDown_x_GL", new ParameterObject(x
                            - ScreenInfo.halfWidth));
                    scriptEngine.setVariable(scriptId, "onTouchDown_y_GL", new ParameterObject(ScreenInfo.halfHeight
                            - y));
                    scriptEngine.callFunction(scriptId, scriptName, "onTouchDown");
                }
            };
            themeContext.getEventDispatcher().addListener(touchListener);
        }
        // The settings store outlives the wallpaper: a rebind drops the earlier listener, and the
        // store holds it weakly, so a discarded wallpaper's listener goes with it.
        SettingsManager.getInstance().removeListener(settingsListener);
        // A new listener is added only when the script handles settings changes. If it does not,
        // the field still holds any earlier listener, which has already been removed from the
        // store.
        if (scriptEngine.hasFunction(scriptName, "onSettingsChange")) {
            settingsListener = new SettingsManager.SettingsListener() {

                @Override
                public void onSettingsChanged(String name) {
                    scriptEngine.setVariable(scriptId, "onSettingsChange_name",
                            new ParameterObject(name));
                    scriptEngine.callFunction(scriptId, scriptName, "onSettingsChange");
                }

            };
            SettingsManager.getInstance().addListener(settingsListener);
        }

        // The listener is kept only in a local variable. The event dispatcher is the only place
        // that holds it after registration.
        if (scriptEngine.hasFunction(scriptName, "onCreate")
                || scriptEngine.hasFunction(scriptName, "onPause")
                || scriptEngine.hasFunction(scriptName, "onResume")
                || scriptEngine.hasFunction(scriptName, "onDestory")) {

            ScriptCallbacks.LifecycleListener activityLifecycleListener = new ScriptCallbacks.LifecycleListener() {
                @Override
                public void onCreate() {
                    scriptEngine.callFunction(scriptId, scriptName, "onCreate");
                }

                @Override
                public void onPause() {
                    scriptEngine.callFunction(scriptId, scriptName, "onPause");
                }

                @Override
                public void onDestroy() {
                    // The dispatcher's onDestroy calls the script function under the name
                    // onDestory, the same spelling that the registration check above uses.
                    scriptEngine.callFunction(scriptId, scriptName, "onDestory");
                }

                @Override
                public void onResume() {
                    scriptEngine.callFunction(scriptId, scriptName, "onResume");
                }
            };

            themeContext.getEventDispatcher().addListener(activityLifecycleListener);
        }
    }
}
