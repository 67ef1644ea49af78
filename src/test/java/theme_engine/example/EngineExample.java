/*
 * Builds a ThemeContext under Robolectric with a fake gravity sensor, parses the theme resource
 * through MODELS and binds the root model to a ScriptWallpaper. It then feeds the wallpaper
 * frames, touches, a sensor reading, a click, a settings change and a pause. After each step show
 * prints chosen variables of script id 0, so the output traces what the theme's script did with
 * each input; nothing is asserted. The final block configures a ParticleEmitter from string
 * parameters, starts it at the touch-up point and prints its core's fields.
 */
package theme_engine.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.app.theme.engine.particle.render.emitter.ParticleEmitterCore;
import com.cmcm.gl.engine.c3dengine.common.ScreenInfo;
import com.elbelix.engine.script.EventDispatcher;
import com.elbelix.engine.script.ThemeContext;
import com.mimemex.u2cau2cb.u2cau2cb.particle.ParticleEmitter;
import com.pelvero.engine.core.utils.SettingsManager;
import com.pelvero.engine.core.wallpaper.ScriptWallpaper;

import theme_engine.ModelProvider;
import theme_engine.ThemeXmlParser;
import theme_engine.XmlTags;
import theme_engine.model.ModelNode;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

/**
 * The launcher's part: loads the example theme, runs its script wallpaper for a few frames and
 * events, and prints the script's variables after each step.
 * Run with: mvn -B test -Dtest=EngineExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineExample {

    /** The launcher's models: the engine's plain Model tag; theme files end in .xml. */
    public static final ModelProvider MODELS = new ModelProvider() {
        public Set<String> getModelKeySet() {
            // Only the Model tag counts as a model, which is why other tags, like the unknown one
            // in ThemeXmlParserTest, are passed over.
            return Collections.singleton(XmlTags.Model);
        }

        public String getPathSuffix() {
            return ".xml";
        }

        public String getEntityFullClassnamePrefix() {
            return "theme_engine.model.";
        }
    };

    /** The example theme's path, without its suffix. */
    public static String themePath() {
        // The regex strips only a trailing .xml, since the parser appends getPathSuffix itself.
        return EngineExample.class.getResource("/theme/wallpaper.xml").getPath().replaceAll("\\.xml$", "");
    }

    /**
     * Set in run before show reads from it.
     */
    ScriptEngine engine;

    void show(String step, String... names) {
        StringBuilder line = new StringBuilder(String.format("%-28s", step));
        for (String name : names) {
            // A trailing ? asks for the boolean: "touching?" looks up touching and prints mBValue;
            // otherwise the float array is preferred, then the string, then the float, and an
            // unset variable prints -.
            boolean bool = name.endsWith("?");
            ParameterObject v = engine.getVariable(0, bool ? name.substring(0, name.length() - 1) : name);
            line.append(' ').append(name).append('=').append(v == null ? "-" : bool ? v.mBValue
                    : v.mFAValue != null ? Arrays.toString(v.mFAValue) : v.mSValue != null ? v.mSValue : v.mFValue);
        }
        System.out.println(line);
    }

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        sensors.addSensor(gravity);
        // The half sizes match the 1080x1920 frames drawn next; they are static, so they are reset
        // to 720 and 1280 before the 1440x2560 frame.
        ScreenInfo.halfWidth = 540;
        ScreenInfo.halfHeight = 960;

        ThemeContext theme = new ThemeContext(app);
        engine = theme.getScriptEngine();
        ModelNode model = new ThemeXmlParser(engine, MODELS).parseFile(themePath(), null);
        ScriptWallpaper wallpaper = new ScriptWallpaper(theme);
        wallpaper.bindScript(model);  // its script id is 0, the engine's first
        EventDispatcher events = theme.getEventDispatcher();
        float[] offsets = {0, 0};

        // Three frames at the same size with scroll percent 0, 0.25 and 0.5 and zero offsets.
        for (float percent : new float[]{0f, 0.25f, 0.5f}) {
            wallpaper.draw(1080, 1920, percent, offsets);
            show("frame 1080x1920 " + percent, "percent", "frames", "centerX", "scrollX");
        }
        ScreenInfo.halfWidth = 720;
        ScreenInfo.halfHeight = 1280;
        wallpaper.draw(1440, 2560, 0.75f, offsets);
        show("frame 1440x2560 0.75", "percent", "frames", "centerX", "scrollX");

        events.dispatchTouchDown(300, 800);
        show("touch down 300,800", "touching?", "onTouchDown_x_GL", "onTouchDown_y_GL");
        // The move is 120 right and 20 down from the touch down; the up is sent at the same point
        // as the move.
        events.dispatchTouchMove(420, 820);
        show("touch move 420,820", "dragDx", "onTouchMove_x_GL", "onTouchMove_y_GL");
        events.dispatchTouchUp(420, 820);
        show("touch up 420,820", "touching?");

        // The gravity reading goes through Robolectric's sensor manager to whatever listener the
        // theme registered for the gravity sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[]{4.9f, 8.5f, 0}).build());
        show("gravity 4.9,8.5,0", "onSensorChanged_sensorX", "tilt", "tiltDegrees");
        events.dispatchClick(900, 500);
        show("click 900,500", "centerX", "clickedRight?");
        // The script sees this change through its settings listener, and onSettingsChange_name
        // shows which name it received.
        SettingsManager.getInstance().set("speed", new ParameterObject(2f));
        show("setting speed=2", "onSettingsChange_name", "settingValue");
        events.dispatchPause();
        show("pause", "state");

        // one particle emitter from a theme's map, started by a command where the touch ended
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParticleEmitter.PARTICLE_START_COLOR, "#FFFFD700");
        params.put(ParticleEmitter.PARTICLES_MAX, "200");
        params.put(ParticleEmitter.PARTICLE_WIDTH, "12.5");
        // applyParams parses the string values onto the emitter it is given and returns an emitter
        // whose core is read below.
        ParticleEmitter emitter = ParticleEmitter.applyParams(params, new ParticleEmitter(theme, "spark", 0));
        // The start position is the script's onTouchUp_x and onTouchUp_y from the touch up sent
        // earlier.
        emitter.handleCommand(ParticleEmitter.START_EMITTER, engine.getVariable(0, "onTouchUp_x"),
                engine.getVariable(0, "onTouchUp_y"));
        ParticleEmitterCore core = emitter.getView();
        // The colour is printed as eight hex digits.
        System.out.println(String.format("%-28s color=#%08X max=%d width=%s start=(%s,%s) commits=%d starts=%d",
                "particle emitter", core.particleStartColor.argb, core.maxParticles, core.particleWidth,
                core.particleStartPositionXMin, core.particleStartPositionYMin, core.commitCount, core.startCount));
    }
}
