/*
 * Runs the example theme's script through ScriptWallpaper and checks the script variables it
 * leaves behind. Before each test, bind builds a fresh ThemeContext, script engine and wallpaper
 * for a screen whose half size is 540 × 960. Frames are driven with draw(width, height, offset,
 * offsets). Input comes through the theme's EventDispatcher, sensors and settings, and results are
 * read as scope 0 variables.
 */
package com.pelvero.engine.core.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.cmcm.gl.engine.c3dengine.common.ScreenInfo;
import com.cmcm.gl.engine.c3dengine.scene.Scene;
import com.elbelix.engine.script.EventDispatcher;
import com.elbelix.engine.script.ThemeContext;
import com.mimemex.u2cau2cb.u2cau2cb.particle.OffscreenBuffer;
import com.pelvero.engine.core.theme.InputConfig;
import com.pelvero.engine.core.theme.InteractionState;
import com.pelvero.engine.core.theme.RenderCanvas;
import com.pelvero.engine.core.utils.SettingsManager;

import theme_engine.ThemeXmlParser;
import theme_engine.example.EngineExample;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScriptWallpaperTest {
    ThemeContext theme;
    ScriptEngine engine;
    ScriptWallpaper wallpaper;
    EventDispatcher events;
    float[] offsets = {0, 0};

    @Before
    public void bind() {
        ScreenInfo.halfWidth = 540;
        ScreenInfo.halfHeight = 960;
        // InteractionState is static, so this clears any touch left over from an earlier test.
        InteractionState.update(false, 0, 0);
        theme = new ThemeContext(RuntimeEnvironment.getApplication());
        engine = theme.getScriptEngine();
        wallpaper = new ScriptWallpaper(theme);
        wallpaper.bindScript(new ThemeXmlParser(engine, EngineExample.MODELS).parseFile(EngineExample.themePath(), null));
        events = theme.getEventDispatcher();
    }

    ParameterObject var(String name) {
        return engine.getVariable(0, name);
    }

    @Test
    public void initRunsOnWidthChangeAndDrawWallpaperEachFrame() {
        // At width 1080 the script's init runs and sets centerX to half the width, 540. The
        // per-frame drawWallpaper call sets scrollX to offset × width, 0.25 × 1080 = 270.
        wallpaper.draw(1080, 1920, 0.25f, offsets);
        assertEquals(540f, var("centerX").mFValue, 0);
        assertEquals(270f, var("scrollX").mFValue, 0);
        assertEquals(1080f, var("drawWallpaper_width").mFValue, 0);
        assertEquals(1f, var("CANVAS_SCALEXXHDPI").mFValue, 0);
        engine.setVariable(0, "centerX", new ParameterObject(-1f));
        // Only the height changes, so init does not run again and centerX keeps -1. The per-frame
        // values still update: the height becomes 2000 and scrollX becomes 0.5 × 1080 = 540.
        wallpaper.draw(1080, 2000, 0.5f, offsets);
        assertEquals(-1f, var("centerX").mFValue, 0);
        assertEquals(2000f, var("CANVAS_HEIGHT").mFValue, 0);
        assertEquals(540f, var("scrollX").mFValue, 0);
        // The new width 720 reruns init, giving centerX 360, and frames counts all three draws.
        wallpaper.draw(720, 2000, 0.5f, offsets);
        assertEquals(360f, var("centerX").mFValue, 0);
        assertEquals(3f, var("frames").mFValue, 0);
        assertEquals(0.5f, wallpaper.execute("getWallpaperPrecent").mFValue, 0);
    }

    @Test
    public void sceneRunsOnUpdateAndRendersAndTouchDrivesTheBuffer() {
        Scene scene = new Scene();
        wallpaper.setScene(scene);
        // With a scene set, the frame runs the update path and renders the scene. scrollX stays
        // unset, so the drawWallpaper path is not taken.
        wallpaper.draw(1080, 1920, 0, offsets);
        assertEquals(1f, var("frames").mFValue, 0);
        assertNull(var("scrollX"));
        assertEquals(1, scene.renderCount);

        events.dispatchTouchDown(100, 200);
        wallpaper.draw(1080, 1920, 0, offsets);
        OffscreenBuffer.Controller controller = scene.buffer.getController();
        // Touch (100, 200) maps to GL coordinates with the origin at the screen center and y
        // pointing up: 100 − 540 = −440 and 960 − 200 = 760.
        assertEquals(-440f, scene.bufferX, 0);
        assertEquals(760f, scene.bufferY, 0);
        assertTrue(controller.isRunning());
        events.dispatchTouchMove(150, 250);
        wallpaper.draw(1080, 1920, 0, offsets);
        assertEquals(150f, controller.getX(), 0);
        events.dispatchTouchUp(160, 260);
        wallpaper.draw(1080, 1920, 0, offsets);
        assertFalse(controller.isRunning());
        assertEquals(260f, controller.getY(), 0);
        wallpaper.draw(1080, 1920, 0, offsets);
        // There is one render per draw, five in all, and the same controller is kept throughout.
        assertEquals(5, scene.renderCount);
        assertSame(controller, scene.buffer.getController());
    }

    @Test
    public void eventsReachTheScript() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // the listeners registered in bind saw no sensor; register again with both present
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(gravity);
        sensors.addSensor(rotation);
        bind();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[]{1, 1, 0}).build());
        // Gravity (1, 1, 0) has equal x and y parts, so the tilt is atan2(1, 1) = 45°.
        assertEquals(45f, var("tiltDegrees").mFValue, 1e-4f);
        // The rotation vector (0, 0, √0.5, √0.5) is a 90° turn about z, since sin 45° = cos 45° =
        // √0.5, which gives a heading of 90.
        float s = (float) Math.sqrt(0.5);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0, 0, s, s}).build());
        assertEquals(90f, var("headingDegrees").mFValue, 1e-3f);

        events.dispatchDragStart(10, 20);
        assertTrue(var("iconDragging").mBValue);
        events.dispatchDragMove(30, 40);
        assertEquals(30f, RenderCanvas.getDragIconX(), 0);
        events.dispatchDragEnd();
        assertFalse(var("iconDragging").mBValue);
        assertFalse(RenderCanvas.isDragging());

        events.dispatchEffectStart();
        assertEquals("running", var("effect").mSValue);
        events.dispatchEffectEnd();
        assertEquals("done", var("effect").mSValue);

        wallpaper.draw(1080, 1920, 0, offsets);
        // x 600 lies right of the center at 540.
        events.dispatchClick(600, 10);
        assertTrue(var("clickedRight").mBValue);

        events.dispatchTouchDown(100, 200);
        assertTrue(var("touching").mBValue);
        assertEquals(-440f, var("onTouchDown_x_GL").mFValue, 0);
        assertEquals(760f, var("onTouchDown_y_GL").mFValue, 0);
        events.dispatchTouchUp(90, 300);
        assertFalse(var("touching").mBValue);
        // y 300 maps to 960 − 300 = 660 in GL coordinates.
        assertEquals(660f, var("onTouchUp_y_GL").mFValue, 0);

        SettingsManager.getInstance().set("volume", new ParameterObject(7f));
        // Setting changes reach the script through the settings listener registered when the theme
        // is bound.
        assertEquals("volume", var("onSettingsChange_name").mSValue);
        assertEquals(7f, var("settingValue").mFValue, 0);

        events.dispatchPause();
        assertEquals("paused", var("state").mSValue);
        events.dispatchResume();
        assertEquals("resumed", var("state").mSValue);
    }

    @Test
    public void aRebindLeavesOneSettingsListener() {
        wallpaper.bindScript(new ThemeXmlParser(engine, EngineExample.MODELS).parseFile(EngineExample.themePath(), null));
        SettingsManager.getInstance().set("volume", new ParameterObject(3f));
        // bind had already bound the script once. After the second bindScript only one listener
        // remains, so a single change counts once in scope 1's settingsChanges.
        assertEquals(1f, engine.getVariable(1, "settingsChanges").mFValue, 0);
    }

    @Test
    public void touchMovesGoOutOnlyWhileEnabled() {
        assertTrue(InputConfig.Touch.moveEventsEnabled);
        InputConfig.Touch.moveEventsEnabled = false;
        events.dispatchTouchDown(100, 200);
        events.dispatchTouchMove(130, 200);
        assertNull(var("onTouchMove_x"));
        // With move events off, the script sees no move, but InteractionState still tracks the
        // finger.
        assertEquals(130f, InteractionState.getX(), 0);
        // Restored so that later tests start with move events on.
        InputConfig.Touch.moveEventsEnabled = true;
        events.dispatchTouchMove(150, 200);
        // dragDx is measured from the touch-down point, 150 − 100 = 50, and not from the unsent
        // move at 130.
        assertEquals(50f, var("dragDx").mFValue, 0);
    }
}
