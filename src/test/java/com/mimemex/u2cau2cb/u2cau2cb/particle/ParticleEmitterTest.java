/*
 * Tests ParticleEmitter with ParticleItem's handleCommand replaced by the BaseItem shadow, so the
 * base item only records command names. applyParams parses each string parameter by its kind into
 * the emitter's ParticleEmitterCore and then commits. handleCommand sets core fields and still
 * passes every command on to the base item. JUnit makes a fresh instance for each method, so each
 * test gets a new emitter and core.
 */
package com.mimemex.u2cau2cb.u2cau2cb.particle;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.app.theme.engine.particle.render.emitter.ParticleEmitterCore;

import theme_engine.script.CommandParser.ParameterObject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ParticleEmitterTest.BaseItem.class,
        instrumentedPackages = "com.mimemex.u2cau2cb.u2cau2cb.particle.ParticleItem")
public class ParticleEmitterTest {

    /** Records the commands that reach the base item. */
    @Implements(ParticleItem.class)
    public static class BaseItem {
        /**
         * Static, so it outlives each test instance; the command test clears it before use.
         */
        static List<String> commands = new ArrayList<String>();

        @Implementation
        public ParameterObject handleCommand(String name, ParameterObject... params) {
            commands.add(name);
            return null;
        }
    }

    ParticleEmitter emitter = new ParticleEmitter(null, "snow", 2);
    ParticleEmitterCore core = emitter.getView();

    @Test
    public void applyParamsParsesEachKindThenCommitsOnce() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParticleEmitter.PARTICLE_START_COLOR, "#80FF0000");
        params.put(ParticleEmitter.PARTICLES_MAX, "100");
        params.put(ParticleEmitter.PARTICLE_WIDTH, "2.5");
        params.put(ParticleEmitter.IS_PARTICLE_SQUARE_SIZE, "TRUE");
        params.put(ParticleEmitter.PARTICLE_TYPE, "star");
        assertSame(emitter, ParticleEmitter.applyParams(params, emitter));
        // Eight hex digits are read as ARGB, so #80FF0000 keeps its 0x80 alpha.
        assertEquals(0x80FF0000, core.particleStartColor.argb);
        assertEquals(100, core.maxParticles);
        assertEquals(2.5f, core.particleWidth, 0);
        assertTrue(core.isParticleSquareSize);
        assertEquals("star", core.particleType);
        // Keys absent from the map leave their core fields untouched, here still null.
        assertNull(core.particleEndColor);
        assertEquals(1, core.commitCount);

        // A null map returns the emitter without a second commit, and a null emitter returns null,
        // so commitCount stays 1.
        assertSame(emitter, ParticleEmitter.applyParams(null, emitter));
        assertNull(ParticleEmitter.applyParams(params, null));
        assertEquals(1, core.commitCount);
    }

    @Test
    public void badNumberStopsPartWayWithoutCommit() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParticleEmitter.PARTICLE_END_COLOR, "#00FF00");
        // 100.0 is not an integer, so parsing the maximum count throws NumberFormatException.
        params.put(ParticleEmitter.PARTICLES_MAX, "100.0");
        params.put(ParticleEmitter.PARTICLE_WIDTH, "3");
        try {
            ParticleEmitter.applyParams(params, emitter);
            fail();
        } catch (NumberFormatException expected) {
        }
        // The six-digit color gets an opaque FF alpha and is already set when the count fails. The
        // width stays 0 and nothing is committed.
        assertEquals(0xFF00FF00, core.particleEndColor.argb);
        assertEquals(0f, core.particleWidth, 0);
        assertEquals(0, core.commitCount);
    }

    @Test
    public void commandsSetTheCoreAndAllReachTheBaseItem() {
        BaseItem.commands.clear();
        // One X and one Y value set both the minimum and the maximum start position, so every
        // particle starts from a single point.
        emitter.handleCommand(ParticleEmitter.START_EMITTER, new ParameterObject(30f), new ParameterObject(40f));
        assertEquals(30f, core.particleStartPositionXMin, 0);
        assertEquals(30f, core.particleStartPositionXMax, 0);
        assertEquals(40f, core.particleStartPositionYMin, 0);
        assertEquals(40f, core.particleStartPositionYMax, 0);
        assertEquals(1, core.startCount);
        emitter.handleCommand(ParticleEmitter.SET_MAX_PARTICLES, new ParameterObject(2.9f));
        // 2.9 is cut down to 2, not rounded.
        assertEquals(2, core.maxParticles);
        emitter.handleCommand("noSuchCommand");
        // Handled and unknown commands alike reach the base item in order, and none of them
        // commits the core.
        assertEquals("[startEmitter, setMaxParticles, noSuchCommand]", BaseItem.commands.toString());
        assertEquals(0, core.commitCount);

        emitter.draw();
        emitter.reset();
        assertEquals(1, core.drawCount);
        assertEquals(1, core.resetCount);
    }
}
