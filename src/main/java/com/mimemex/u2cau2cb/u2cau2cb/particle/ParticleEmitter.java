/*
 * Connects a particle emitter engine object to a theme scripting system. Each instance wraps one
 * ParticleEmitterCore, which the constructor creates and hands to ParticleItem, and its setters
 * pass every setting straight to that core. Settings arrive by two routes. applyParams reads a
 * string-to-string map keyed by the lowercase constants, parses each value that is present and
 * ends with commit. handleCommand matches a script command name against the set-prefixed
 * constants, reads values that are already typed from ParameterObject, and then always passes the
 * same command on to ParticleItem. reset and draw run the inherited step before the core's own
 * step.
 */
package com.mimemex.u2cau2cb.u2cau2cb.particle;

import android.graphics.Color;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;
import com.elbelix.engine.script.ThemeContext;
import com.app.theme.engine.particle.render.emitter.ParticleEmitterCore;
import com.cmcm.gl.engine.color.GLColor;

/**
 * Holds no state of its own besides core, and every setter only forwards its value. How and when a
 * setting takes effect is therefore decided by ParticleEmitterCore. applyParams finishes each
 * batch with commit, but handleCommand never calls it.
 */
public class ParticleEmitter extends ParticleItem {
    /**
     * applyParams looks up the lowercase keys in this group in a Map<String,String>. The key text
     * must match exactly because containsKey is case-sensitive. An absent key leaves that setting
     * as it was.
     */
    public static final String EMITTER_COUNT = "emitterCount";

    /**
     * Read by applyParams and passed to setParticleType as raw text, without parsing.
     */
    public static final String PARTICLE_TYPE = "particleType";
    public static final String TYPE = "type";

    /**
     * Both colour keys go through Color.parseColor, which accepts forms such as #RRGGBB, #AARRGGBB
     * and a set of colour names, and throws IllegalArgumentException for anything else. The
     * resulting int is then wrapped in a GLColor.
     */
    public static final String PARTICLE_START_COLOR = "particleStartColor";
    public static final String PARTICLE_END_COLOR = "particleEndColor";
    /**
     * Parsed with Integer.parseInt, so a value such as 200.0 throws NumberFormatException instead
     * of being truncated. The generator interval, lifespan, fade time, alpha bound and emitter
     * count keys work the same way.
     */
    public static final String PARTICLES_MAX = "particlesMax";
    public static final String GENERATOR_INTERVAL = "generatorInterval";
    /**
     * Parsed with Float.parseFloat, like every key here that is not an integer, colour, boolean or
     * plain string key. For example, the text 0.5 arrives as 0.5f.
     */
    public static final String GENERATOR_PERCENTAGE_PER_FRAME = "generatorPercentagePerFrame";
    public static final String PARTICLE_LIFESPAN = "particleLifespan";
    public static final String PARTICLE_LIFE_VARIANCE = "particleLifeVariance";
    /**
     * Each axis has a min key and a max key. applyParams passes each bound to its own setter
     * without comparing the two, so any ordering between them is handled by the core.
     */
    public static final String PARTICLE_START_POSITION_X_MIN = "particleStartPositionXMin";
    public static final String PARTICLE_START_POSITION_X_MAX = "particleStartPositionXMax";
    public static final String PARTICLE_START_POSITION_Y_MIN = "particleStartPositionYMin";
    public static final String PARTICLE_START_POSITION_Y_MAX = "particleStartPositionYMax";
    public static final String PARTICLE_START_POSITION_Z_MIN = "particleStartPositionZMin";
    public static final String PARTICLE_START_POSITION_Z_MAX = "particleStartPositionZMax";
    public static final String PARTICLE_START_SPEED_X_MIN = "particleStartSpeedXMin";
    public static final String PARTICLE_START_SPEED_X_MAX = "particleStartSpeedXMax";
    public static final String PARTICLE_START_SPEED_Y_MIN = "particleStartSpeedYMin";
    public static final String PARTICLE_START_SPEED_Y_MAX = "particleStartSpeedYMax";
    public static final String PARTICLE_START_SPEED_Z_MIN = "particleStartSpeedZMin";
    public static final String PARTICLE_START_SPEED_Z_MAX = "particleStartSpeedZMax";
    public static final String PARTICLE_START_ROTATION_MIN = "particleStartRotationMin";
    public static final String PARTICLE_START_ROTATION_MAX = "particleStartRotationMax";
    public static final String PARTICLE_FADING_IN_ANIMATION_TIME = "particleFadingInAnimationTime";
    public static final String PARTICLE_FADING_OUT_ANIMATION_TIME = "particleFadingOutAnimationTime";
    public static final String PARTICLE_WIDTH = "particleWidth";
    public static final String PARTICLE_HEIGHT_VARIANCE = "particleHeightVariance";
    public static final String PARTICLE_WIDTH_VARIANCE = "particleWidthVariance";
    public static final String PARTICLE_HEIGHT = "particleHeight";
    /**
     * Both flag keys go through Boolean.parseBoolean, which gives true only for the text true in
     * any letter case. Any other value, such as yes or 1, sets false and does not throw.
     */
    public static final String IS_PARTICLE_SQUARE_SIZE = "isParticleSquareSize";
    public static final String IS_PARTICLE_CROSS_FLIP = "isParticleCrossFlip";
    public static final String PARTICLE_START_SIZE_SCALE = "particleStartSizeScale";
    public static final String PARTICLE_START_SIZE_SCALE_VARIANCE = "particleStartSizeScaleVariance";
    public static final String PARTICLE_END_SIZE_SCALE = "particleEndSizeScale";
    public static final String PARTICLE_END_SIZE_SCALE_VARIANCE = "particleEndSizeScaleVariance";
    public static final String PARTICLE_GRAVITY_X = "particleGravityX";
    public static final String PARTICLE_GRAVITY_Y = "particleGravityY";
    public static final String PARTICLE_GRAVITY_Z = "particleGravityZ";
    public static final String PARTICLE_FLOATING_SPEED_X = "particleFloatingSpeedX";
    public static final String PARTICLE_FLOATING_SPEED_Y_VARIANCE = "particleFloatingSpeedYVariance";
    public static final String PARTICLE_FLOATING_SPEED_Y = "particleFloatingSpeedY";
    public static final String PARTICLE_FLOATING_SPEED_X_VARIANCE = "particleFloatingSpeedXVariance";
    /**
     * Alpha bounds are integers in the map. The matching commands in handleCommand cast the script
     * float, so 127.9 becomes 127.
     */
    public static final String PARTICLE_START_ALPHA_MIN = "particleStartAlphaMin";
    public static final String PARTICLE_START_ALPHA_MAX = "particleStartAlphaMax";

    /**
     * The core is built in the argument to super, so ParticleItem's constructor receives it before
     * this class's field initialisers run. type and mode go only to the core.
     */
    public ParticleEmitter(ThemeContext ctx, String type, int mode) {
        super(ctx, new ParticleEmitterCore(type, mode));
    }

    /**
     * Field initialisers run after super returns, so this captures the view reference that
     * ParticleItem holds at that point. draw later reaches the same object through view.
     */
    private final ParticleEmitterCore core = view;

    // Pins the spawn area to a single point, then starts emitting from it
    public void startEmitter(float particlePositionX, float particlePositionY) {
        // Overwrites both X bounds and both Y bounds, so spawn ranges set earlier through
        // applyParams or handleCommand are replaced. The Z range is left as it was. For example,
        // startEmitter(120, 300) leaves both X bounds at 120 and both Y bounds at 300 until they
        // are set again.
        setParticleStartPositionXMin(particlePositionX);
        setParticleStartPositionXMax(particlePositionX);
        setParticleStartPositionYMin(particlePositionY);
        setParticleStartPositionYMax(particlePositionY);
        // Called last, so the four bounds above have already reached the core when it starts.
        core.startEmitter();
    }

    /**
     * Reached from scripts by the startBoosting command, which reads no parameters. No map key
     * leads here.
     */
    public void startBoosting() {
        core.startBoosting();
    }

    /**
     * Reached from the emitterCount map key, parsed as an int, and from the
     * setEmitterParticleCount command, where the script float is truncated.
     */
    public void setEmitterParticleCount(int count) {
        core.setEmitterParticleCount(count);
    }

    /**
     * Applies a map of text settings to an existing emitter and returns it. Inherited ParticleItem
     * keys are handled first by applyBaseParams, then each emitter key in the fixed order below,
     * then commit.
     */
    public static ParticleEmitter applyParams(
            Map<String, String> params, ParticleEmitter emitter) {
        // A null emitter is returned as null, and a null map returns the emitter unchanged. In
        // either case neither applyBaseParams nor commit runs.
        if (emitter == null) {
            return emitter;
        }
        if (params == null) {
            return emitter;
        }
        // Base keys are applied before emitter keys. The object returned here, cast back to
        // ParticleEmitter, is the one that every later setter, commit and the return value use.
        emitter = (ParticleEmitter) ParticleItem.applyBaseParams(params, emitter);

        // If a value fails to parse, the exception leaves this method. Setters that already ran
        // keep their values and commit is skipped, so a map is not applied all-or-nothing. A key
        // that is present but mapped to null also makes the parse call throw.
        if (params.containsKey(ParticleEmitter.PARTICLE_END_COLOR)) {
            emitter.setParticleEndColor(new GLColor(Color
                    .parseColor(params.get(ParticleEmitter.PARTICLE_END_COLOR))));
        }
        if (params.containsKey(ParticleEmitter.PARTICLES_MAX)) {
            emitter.setMaxParticles(Integer.parseInt(params.get(ParticleEmitter.PARTICLES_MAX)));
        }
        if (params.containsKey(ParticleEmitter.GENERATOR_INTERVAL)) {
            emitter.setGeneratorInterval(Integer.parseInt(params
                    .get(ParticleEmitter.GENERATOR_INTERVAL)));
        }
        if (params.containsKey(ParticleEmitter.GENERATOR_PERCENTAGE_PER_FRAME)) {
            emitter.setGeneratorPercentagePerFrame(Float.parseFloat(params
                    .get(ParticleEmitter.GENERATOR_PERCENTAGE_PER_FRAME)));
        }
        // Lifespan is parsed as an int, while life variance just below is parsed as a float.
        if (params.containsKey(ParticleEmitter.PARTICLE_LIFESPAN)) {
            emitter.setParticleLifespan(Integer.parseInt(params
                    .get(ParticleEmitter.PARTICLE_LIFESPAN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_LIFE_VARIANCE)) {
            emitter.setParticleLifeVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_LIFE_VARIANCE)));
        }
        // Six position bounds follow, a min and a max for each of X, Y and Z. Each is parsed as a
        // float and set on its own.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_X_MIN)) {
            emitter.setParticleStartPositionXMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_X_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_X_MAX)) {
            emitter.setParticleStartPositionXMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_X_MAX)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_Y_MIN)) {
            emitter.setParticleStartPositionYMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_Y_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_Y_MAX)) {
            emitter.setParticleStartPositionYMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_Y_MAX)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_Z_MIN)) {
            emitter.setParticleStartPositionZMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_Z_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_POSITION_Z_MAX)) {
            emitter.setParticleStartPositionZMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_POSITION_Z_MAX)));
        }
        // Start speed bounds follow the same min and max pattern per axis as the position bounds.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_X_MIN)) {
            emitter.setParticleStartSpeedXMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_X_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_X_MAX)) {
            emitter.setParticleStartSpeedXMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_X_MAX)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_Y_MIN)) {
            emitter.setParticleStartSpeedYMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_Y_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_Y_MAX)) {
            emitter.setParticleStartSpeedYMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_Y_MAX)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_Z_MIN)) {
            emitter.setParticleStartSpeedZMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_Z_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SPEED_Z_MAX)) {
            emitter.setParticleStartSpeedZMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SPEED_Z_MAX)));
        }
        // Rotation has a single min and max pair, with no per-axis split.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_ROTATION_MIN)) {
            emitter.setParticleStartRotationMin(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_ROTATION_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_ROTATION_MAX)) {
            emitter.setParticleStartRotationMax(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_ROTATION_MAX)));
        }
        // Fade-in and fade-out times are parsed as ints, so fractional text throws here.
        if (params.containsKey(ParticleEmitter.PARTICLE_FADING_IN_ANIMATION_TIME)) {
            emitter.setParticleFadingInAnimationTime(Integer.parseInt(params
                    .get(ParticleEmitter.PARTICLE_FADING_IN_ANIMATION_TIME)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_FADING_OUT_ANIMATION_TIME)) {
            emitter.setParticleFadingOutAnimationTime(Integer.parseInt(params
                    .get(ParticleEmitter.PARTICLE_FADING_OUT_ANIMATION_TIME)));
        }
        // Width and height each take a base value and a separate variance. Both are floats.
        if (params.containsKey(ParticleEmitter.PARTICLE_WIDTH)) {
            emitter.setParticleWidth(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_WIDTH)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_WIDTH_VARIANCE)) {
            emitter.setParticleWidthVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_WIDTH_VARIANCE)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_HEIGHT)) {
            emitter.setParticleHeight(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_HEIGHT)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_HEIGHT_VARIANCE)) {
            emitter.setParticleHeightVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_HEIGHT_VARIANCE)));
        }
        // Uses Boolean.parseBoolean, so this line never throws on badly formed text, unlike the
        // numeric keys.
        if (params.containsKey(ParticleEmitter.IS_PARTICLE_SQUARE_SIZE)) {
            emitter.setIsParticleSquareSize(Boolean.parseBoolean(params
                    .get(ParticleEmitter.IS_PARTICLE_SQUARE_SIZE)));
        }
        if (params.containsKey(ParticleEmitter.IS_PARTICLE_CROSS_FLIP)) {
            emitter.setIsParticleCrossFlip(Boolean.parseBoolean(params
                    .get(ParticleEmitter.IS_PARTICLE_CROSS_FLIP)));
        }
        // Start and end size scales each come with their own variance key.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SIZE_SCALE)) {
            emitter.setParticleStartSizeScale(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SIZE_SCALE)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_SIZE_SCALE_VARIANCE)) {
            emitter.setParticleStartSizeScaleVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_START_SIZE_SCALE_VARIANCE)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_END_SIZE_SCALE)) {
            emitter.setParticleEndSizeScale(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_END_SIZE_SCALE)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_END_SIZE_SCALE_VARIANCE)) {
            emitter.setParticleEndSizeScaleVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_END_SIZE_SCALE_VARIANCE)));
        }
        // Gravity is set per axis. X, Y and Z are independent, so any of them may be omitted.
        if (params.containsKey(ParticleEmitter.PARTICLE_GRAVITY_X)) {
            emitter.setParticleGravityX(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_GRAVITY_X)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_GRAVITY_Y)) {
            emitter.setParticleGravityY(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_GRAVITY_Y)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_GRAVITY_Z)) {
            emitter.setParticleGravityZ(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_GRAVITY_Z)));
        }
        // Floating speed covers only X and Y, each with its own variance key. There is no Z key.
        if (params.containsKey(ParticleEmitter.PARTICLE_FLOATING_SPEED_X)) {
            emitter.setParticleFloatingSpeedX(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_FLOATING_SPEED_X)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_FLOATING_SPEED_X_VARIANCE)) {
            emitter.setParticleFloatingSpeedXVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_FLOATING_SPEED_X_VARIANCE)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_FLOATING_SPEED_Y)) {
            emitter.setParticleFloatingSpeedY(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_FLOATING_SPEED_Y)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_FLOATING_SPEED_Y_VARIANCE)) {
            emitter.setParticleFloatingSpeedYVariance(Float.parseFloat(params
                    .get(ParticleEmitter.PARTICLE_FLOATING_SPEED_Y_VARIANCE)));
        }
        // Lookups go by key, not by map iteration order. A map holding both colour keys therefore
        // always has the end colour applied first and the start colour here, near the end.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_COLOR)) {
            emitter.setParticleStartColor(new GLColor(Color
                    .parseColor(params.get(ParticleEmitter.PARTICLE_START_COLOR))));
        }
        // The alpha bounds are ints. The code does not compare min with max.
        if (params.containsKey(ParticleEmitter.PARTICLE_START_ALPHA_MIN)) {
            emitter.setParticleStartAlphaMin(Integer.parseInt(params
                    .get(ParticleEmitter.PARTICLE_START_ALPHA_MIN)));
        }
        if (params.containsKey(ParticleEmitter.PARTICLE_START_ALPHA_MAX)) {
            emitter.setParticleStartAlphaMax(Integer.parseInt(params
                    .get(ParticleEmitter.PARTICLE_START_ALPHA_MAX)));
        }
        // Particle type and emitter count are set last, just before commit, after every other
        // setting in the map has been passed to the core.
        if (params.containsKey(ParticleEmitter.PARTICLE_TYPE)) {
            emitter.setParticleType(params.get(ParticleEmitter.PARTICLE_TYPE));
        }
        if (params.containsKey(ParticleEmitter.EMITTER_COUNT)) {
            emitter.setEmitterParticleCount(Integer.parseInt(params
                    .get(ParticleEmitter.EMITTER_COUNT)));
        }
        // Reached only when every lookup above succeeded. The same object passed in, or the one
        // applyBaseParams returned, is handed back.
        emitter.commit();
        return emitter;
    }

    /**
     * handleCommand matches the command names in this set-prefixed group with String.equals, so
     * case and spelling must be exact. Each command reads its value from paras[0], except
     * startEmitter, which reads two values, and startBoosting, which reads none.
     */
    public static final String SET_PARTICLE_END_COLOR = "setParticleEndColor";
    public static final String SET_PARTICLE_START_COLOR = "setParticleStartColor";
    public static final String SET_MAX_PARTICLES = "setMaxParticles";
    public static final String SET_GENERATOR_INTERVAL = "setGeneratorInterval";
    public static final String SET_GENERATOR_PERCENTAGE_PER_FRAME = "setGeneratorPercentagePerFrame";
    public static final String SET_PARTICLE_LIFESPAN = "setParticleLifespan";
    public static final String SET_PARTICLE_LIFE_VARIANCE = "setParticleLifeVariance";
    public static final String SET_PARTICLE_START_POSITION_X_MIN = "setParticleStartPositionXMin";
    public static final String SET_PARTICLE_START_POSITION_X_MAX = "setParticleStartPositionXMax";
    public static final String SET_PARTICLE_START_POSITION_Y_MIN = "setParticleStartPositionYMin";
    public static final String SET_PARTICLE_START_POSITION_Y_MAX = "setParticleStartPositionYMax";
    public static final String SET_PARTICLE_START_POSITION_Z_MIN = "setParticleStartPositionZMin";
    public static final String SET_PARTICLE_START_POSITION_Z_MAX = "setParticleStartPositionZMax";
    public static final String SET_PARTICLE_START_SPEED_X_MIN = "setParticleStartSpeedXMin";
    public static final String SET_PARTICLE_START_SPEED_X_MAX = "setParticleStartSpeedXMax";
    public static final String SET_PARTICLE_START_SPEED_Y_MIN = "setParticleStartSpeedYMin";
    public static final String SET_PARTICLE_START_SPEED_Y_MAX = "setParticleStartSpeedYMax";
    public static final String SET_PARTICLE_START_SPEED_Z_MIN = "setParticleStartSpeedZMin";
    public static final String SET_PARTICLE_START_SPEED_Z_MAX = "setParticleStartSpeedZMax";
    public static final String SET_PARTICLE_START_ROTATION_MIN = "setParticleStartRotationMin";
    public static final String SET_PARTICLE_START_ROTATION_MAX = "setParticleStartRotationMax";
    public static final String SET_PARTICLE_FADING_IN_ANIMATION_TIME = "setParticleFadingInAnimationTime";
    public static final String SET_PARTICLE_FADING_OUT_ANIMATION_TIME = "setParticleFadingOutAnimationTime";
    public static final String SET_PARTICLE_WIDTH = "setParticleWidth";
    public static final String SET_PARTICLE_HEIGHT_VARIANCE = "setParticleHeightVariance";
    public static final String SET_PARTICLE_WIDTH_VARIANCE = "setParticleWidthVariance";
    public static final String SET_PARTICLE_HEIGHT = "setParticleHeight";
    public static final String SET_IS_PARTICLE_SQUARE_SIZE = "setIsParticleSquareSize";
    public static final String SET_IS_PARTICLE_CROSS_FLIP = "setIsParticleCrossFlip";
    public static final String SET_PARTICLE_START_SIZE_SCALE = "setParticleStartSizeScale";
    public static final String SET_PARTICLE_START_SIZE_SCALE_VARIANCE = "setParticleStartSizeScaleVariance";
    public static final String SET_PARTICLE_END_SIZE_SCALE = "setParticleEndSizeScale";
    public static final String SET_PARTICLE_END_SIZE_SCALE_VARIANCE = "setParticleEndSizeScaleVariance";
    public static final String SET_PARTICLE_GRAVITY_X = "setParticleGravityX";
    public static final String SET_PARTICLE_GRAVITY_Y = "setParticleGravityY";
    public static final String SET_PARTICLE_GRAVITY_Z = "setParticleGravityZ";
    public static final String SET_PARTICLE_FLOATING_SPEED_X = "setParticleFloatingSpeedX";
    public static final String SET_PARTICLE_FLOATING_SPEED_X_VARIANCE = "setParticleFloatingSpeedXVariance";
    public static final String SET_PARTICLE_FLOATING_SPEED_Y = "setParticleFloatingSpeedY";
    public static final String SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "setParticleFloatingSpeedYVariance";
    public static final String SET_PARTICLE_TYPE = "setParticleType";
    public static final String START_EMITTER = "startEmitter";

    /**
     * Of this group, the boost, angular speed, off-screen, double-sided texture and kill commands
     * have no counterpart key in applyParams. Only handleCommand reaches those setters.
     */
    public static final String START_BOOSTING = "startBoosting";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_X = "setParticleAbsAngularSpeedX";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Y = "setParticleAbsAngularSpeedY";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Z = "setParticleAbsAngularSpeedZ";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE = "setParticleAbsAngularSpeedXVariance";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE = "setParticleAbsAngularSpeedYVariance";
    public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE = "setParticleAbsAngularSpeedZVariance";
    public static final String SET_EMITTER_PARTICLE_COUNT = "setEmitterParticleCount";
    public static final String SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN = "setIsParticleDisappearedIfOutofScreen";
    public static final String SET_PARTICLE_START_ALPHA_MIN = "setParticleStartAlphaMin";
    public static final String SET_PARTICLE_START_ALPHA_MAX = "setParticleStartAlphaMax";
    public static final String SET_IS_TEXTURE_DOUBLE_SIDE = "setIsTextureDoubleSide";
    public static final String KILL_ALL_PARTICLE_ITEMS = "killAllParticleItems";


    /**
     * Compares cmd against each known name in turn and runs at most one setter. It then always
     * hands the same cmd and paras to ParticleItem.handleCommand and returns that result. A name
     * known to both classes is acted on by both, and unknown names are left to the base class.
     */
    @Override
    public ParameterObject handleCommand(String cmd, ParameterObject... paras) {
        // Values arrive already typed: mSValue holds colours and the particle type, mBValue holds
        // flags and mFValue holds numbers. If paras has too few entries,
        // ArrayIndexOutOfBoundsException is thrown before the base class sees the command. A null
        // cmd matches nothing here, because equals returns false for null.
        if (SET_PARTICLE_END_COLOR.equals(cmd)) {
            setParticleEndColor(new GLColor(Color.parseColor(paras[0].mSValue)));
        } else if (SET_MAX_PARTICLES.equals(cmd)) {
            // Integer settings cast the script float, which drops the fraction toward zero: 59.7
            // gives 59 and -2.5 gives -2. Values outside the int range become Integer.MAX_VALUE or
            // MIN_VALUE, and NaN becomes 0.
            setMaxParticles((int) paras[0].mFValue);
        } else if (SET_GENERATOR_INTERVAL.equals(cmd)) {
            setGeneratorInterval((int) paras[0].mFValue);
        } else if (SET_GENERATOR_PERCENTAGE_PER_FRAME.equals(cmd)) {
            // The percentage stays a float, so no truncation happens here.
            setGeneratorPercentagePerFrame(paras[0].mFValue);
        } else if (SET_PARTICLE_LIFESPAN.equals(cmd)) {
            setParticleLifespan((int) paras[0].mFValue);
        } else if (SET_PARTICLE_LIFE_VARIANCE.equals(cmd)) {
            setParticleLifeVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_X_MIN.equals(cmd)) {
            setParticleStartPositionXMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_X_MAX.equals(cmd)) {
            setParticleStartPositionXMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_Y_MIN.equals(cmd)) {
            setParticleStartPositionYMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_Y_MAX.equals(cmd)) {
            setParticleStartPositionYMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_Z_MIN.equals(cmd)) {
            setParticleStartPositionZMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_POSITION_Z_MAX.equals(cmd)) {
            setParticleStartPositionZMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_X_MIN.equals(cmd)) {
            setParticleStartSpeedXMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_X_MAX.equals(cmd)) {
            setParticleStartSpeedXMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_Y_MIN.equals(cmd)) {
            setParticleStartSpeedYMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_Y_MAX.equals(cmd)) {
            setParticleStartSpeedYMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_Z_MIN.equals(cmd)) {
            setParticleStartSpeedZMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SPEED_Z_MAX.equals(cmd)) {
            setParticleStartSpeedZMax(paras[0].mFValue);
        } else if (SET_PARTICLE_START_ROTATION_MIN.equals(cmd)) {
            setParticleStartRotationMin(paras[0].mFValue);
        } else if (SET_PARTICLE_START_ROTATION_MAX.equals(cmd)) {
            setParticleStartRotationMax(paras[0].mFValue);
        } else if (SET_PARTICLE_FADING_IN_ANIMATION_TIME.equals(cmd)) {
            // The fade-in time here, and the fade-out time below, are truncated from float to int
            // like the other integer commands.
            setParticleFadingInAnimationTime((int) paras[0].mFValue);
        } else if (SET_PARTICLE_FADING_OUT_ANIMATION_TIME.equals(cmd)) {
            setParticleFadingOutAnimationTime((int) paras[0].mFValue);
        } else if (SET_PARTICLE_WIDTH.equals(cmd)) {
            setParticleWidth(paras[0].mFValue);
        } else if (SET_PARTICLE_WIDTH_VARIANCE.equals(cmd)) {
            setParticleWidthVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_HEIGHT.equals(cmd)) {
            setParticleHeight(paras[0].mFValue);
        } else if (SET_PARTICLE_HEIGHT_VARIANCE.equals(cmd)) {
            setParticleHeightVariance(paras[0].mFValue);
        } else if (SET_IS_PARTICLE_SQUARE_SIZE.equals(cmd)) {
            // Flag commands read mBValue directly, so no text parsing is involved, unlike
            // applyParams.
            setIsParticleSquareSize(paras[0].mBValue);
        } else if (SET_IS_PARTICLE_CROSS_FLIP.equals(cmd)) {
            setIsParticleCrossFlip(paras[0].mBValue);
        } else if (SET_PARTICLE_START_SIZE_SCALE.equals(cmd)) {
            setParticleStartSizeScale(paras[0].mFValue);
        } else if (SET_PARTICLE_START_SIZE_SCALE_VARIANCE.equals(cmd)) {
            setParticleStartSizeScaleVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_END_SIZE_SCALE.equals(cmd)) {
            setParticleEndSizeScale(paras[0].mFValue);
        } else if (SET_PARTICLE_END_SIZE_SCALE_VARIANCE.equals(cmd)) {
            setParticleEndSizeScaleVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_GRAVITY_X.equals(cmd)) {
            setParticleGravityX(paras[0].mFValue);
        } else if (SET_PARTICLE_GRAVITY_Y.equals(cmd)) {
            setParticleGravityY(paras[0].mFValue);
        } else if (SET_PARTICLE_GRAVITY_Z.equals(cmd)) {
            setParticleGravityZ(paras[0].mFValue);
        } else if (SET_PARTICLE_FLOATING_SPEED_X.equals(cmd)) {
            setParticleFloatingSpeedX(paras[0].mFValue);
        } else if (SET_PARTICLE_FLOATING_SPEED_X_VARIANCE.equals(cmd)) {
            setParticleFloatingSpeedXVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_FLOATING_SPEED_Y.equals(cmd)) {
            setParticleFloatingSpeedY(paras[0].mFValue);
        } else if (SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE.equals(cmd)) {
            setParticleFloatingSpeedYVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_START_COLOR.equals(cmd)) {
            // Parsed with Color.parseColor, as in applyParams, so an unknown colour string throws
            // before the command reaches the base class.
            setParticleStartColor(new GLColor(Color
                    .parseColor(paras[0].mSValue)));
        } else if (SET_PARTICLE_TYPE.equals(cmd)) {
            setParticleType(paras[0].mSValue);
        } else if (START_EMITTER.equals(cmd)) {
            // Reads x from paras[0] and y from paras[1], so this command needs at least two
            // entries.
            startEmitter(paras[0].mFValue, paras[1].mFValue);
        } else if (START_BOOSTING.equals(cmd)) {
            startBoosting();
        } else if (SET_EMITTER_PARTICLE_COUNT.equals(cmd)) {
            setEmitterParticleCount((int) paras[0].mFValue);
        } else if (KILL_ALL_PARTICLE_ITEMS.equals(cmd)) {
            // The flag goes to the core unchanged. What true or false does is decided there.
            killAllParticleItems(paras[0].mBValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_X.equals(cmd)) {
            setParticleAbsAngularSpeedX(paras[0].mFValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_Y.equals(cmd)) {
            setParticleAbsAngularSpeedY(paras[0].mFValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_Z.equals(cmd)) {
            setParticleAbsAngularSpeedZ(paras[0].mFValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE.equals(cmd)) {
            setParticleAbsAngularSpeedXVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE.equals(cmd)) {
            setParticleAbsAngularSpeedYVariance(paras[0].mFValue);
        } else if (SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE.equals(cmd)) {
            setParticleAbsAngularSpeedZVariance(paras[0].mFValue);
        } else if (SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN.equals(cmd)) {
            setIsParticleDisappearedIfOutofScreen(paras[0].mBValue);
        } else if (SET_IS_TEXTURE_DOUBLE_SIDE.equals(cmd)) {
            setIsTextureDoubleSide(paras[0].mBValue);
        } else if (SET_PARTICLE_START_ALPHA_MIN.equals(cmd)) {
            // Alpha bounds from scripts are truncated floats, while applyParams parses them as
            // whole-number text.
            setParticleStartAlphaMin((int) paras[0].mFValue);
        } else if (SET_PARTICLE_START_ALPHA_MAX.equals(cmd)) {
            setParticleStartAlphaMax((int) paras[0].mFValue);
        }
        // Runs whether or not a branch above matched. None of the branches calls commit.
        return super.handleCommand(cmd, paras);
    }

    /**
     * Reached from the particleFloatingSpeedX key and the matching command. Like every setter
     * below, it only forwards to core, so any checking of the value happens there.
     */
    public void setParticleFloatingSpeedX(float f) {
        core.setParticleFloatingSpeedX(f);
    }

    /**
     * Only the setParticleAbsAngularSpeedX command reaches this. No map key leads here.
     */
    public void setParticleAbsAngularSpeedX(float f) {
        core.setParticleAbsAngularSpeedX(f);
    }

    /**
     * Takes an int. The map value is parsed with Integer.parseInt, and the command value is
     * truncated from a float.
     */
    public void setGeneratorInterval(int interval) {
        core.setGeneratorInterval(interval);
    }

    public void setParticleFadingInAnimationTime(int time) {
        core.setParticleFadingInAnimationTime(time);
    }

    /**
     * The map value goes through Boolean.parseBoolean, and the command value comes from mBValue.
     */
    public void setIsParticleCrossFlip(boolean f) {
        core.setIsParticleCrossFlip(f);
    }

    /**
     * Both routes pass the string as given. applyParams calls this after every emitter key except
     * emitterCount.
     */
    public void setParticleType(String s) {
        core.setParticleType(s);
    }

    /**
     * Both applyParams and handleCommand pass a GLColor built from a Color.parseColor int.
     */
    public void setParticleEndColor(GLColor color) {
        core.setParticleEndColor(color);
    }

    public void setParticleStartSpeedZMin(float min) {
        core.setParticleStartSpeedZMin(min);
    }

    public void setParticleGravityZ(float z) {
        core.setParticleGravityZ(z);
    }

    public void setParticleHeight(float height) {
        core.setParticleHeight(height);
    }

    public void setParticleStartSizeScale(float s) {
        core.setParticleStartSizeScale(s);
    }

    public void setParticleFloatingSpeedY(float f) {
        core.setParticleFloatingSpeedY(f);
    }

    /**
     * The Z position bounds are never touched by startEmitter, so they keep whatever either route
     * last set.
     */
    public void setParticleStartPositionZMin(float f) {
        core.setParticleStartPositionZMin(f);
    }

    /**
     * startEmitter calls this with the same y as setParticleStartPositionYMax, which collapses the
     * Y range to one value.
     */
    public void setParticleStartPositionYMin(float f) {
        core.setParticleStartPositionYMin(f);
    }

    /**
     * Like the other angular speed setters, only the matching script command reaches this.
     */
    public void setParticleAbsAngularSpeedZVariance(float f) {
        core.setParticleAbsAngularSpeedZVariance(f);
    }

    public void setParticleAbsAngularSpeedZ(float f) {
        core.setParticleAbsAngularSpeedZ(f);
    }

    public void setParticleStartPositionZMax(float f) {
        core.setParticleStartPositionZMax(f);
    }

    public void setParticleFloatingSpeedYVariance(float f) {
        core.setParticleFloatingSpeedYVariance(f);
    }

    /**
     * Only the killAllParticleItems command reaches this. The boolean passes through unchanged.
     */
    public void killAllParticleItems(boolean f) {
        core.killAllParticleItems(f);
    }

    public void setParticleStartSizeScaleVariance(float f) {
        core.setParticleStartSizeScaleVariance(f);
    }

    public void setParticleStartPositionYMax(float f) {
        core.setParticleStartPositionYMax(f);
    }

    public void setParticleGravityX(float x) {
        core.setParticleGravityX(x);
    }

    public void setParticleHeightVariance(float f) {
        core.setParticleHeightVariance(f);
    }

    public void setParticleFloatingSpeedXVariance(float variance) {
        core.setParticleFloatingSpeedXVariance(variance);
    }

    public void setIsParticleSquareSize(boolean s) {
        core.setIsParticleSquareSize(s);
    }

    public void setParticleStartRotationMin(float min) {
        core.setParticleStartRotationMin(min);
    }

    public void setParticleStartSpeedYMin(float min) {
        core.setParticleStartSpeedYMin(min);
    }

    public void setParticleWidth(float width) {
        core.setParticleWidth(width);
    }

    public void setParticleAbsAngularSpeedYVariance(float f) {
        core.setParticleAbsAngularSpeedYVariance(f);
    }

    /**
     * ParticleItem's reset runs first, then the core's.
     */
    @Override
    public void reset() {
        super.reset();
        core.reset();
    }

    public void setParticleStartRotationMax(float max) {
        core.setParticleStartRotationMax(max);
    }

    /**
     * startEmitter calls this with the same x as setParticleStartPositionXMin, which collapses the
     * X range to one value.
     */
    public void setParticleStartPositionXMax(float max) {
        core.setParticleStartPositionXMax(max);
    }

    public void setParticleFadingOutAnimationTime(int time) {
        core.setParticleFadingOutAnimationTime(time);
    }

    public void setParticleStartColor(GLColor color) {
        core.setParticleStartColor(color);
    }

    /**
     * The inherited draw runs first, then dispatchDraw is called on view, which is the object also
     * held in core.
     */
    @Override
    public void draw() {
        super.draw();
        view.dispatchDraw();
    }

    /**
     * Only the setIsParticleDisappearedIfOutofScreen command reaches this.
     */
    public void setIsParticleDisappearedIfOutofScreen(boolean f) {
        core.setIsParticleDisappearedIfOutofScreen(f);
    }

    public void setParticleStartSpeedXMax(float max) {
        core.setParticleStartSpeedXMax(max);
    }

    /**
     * Receives an int from the particleStartAlphaMax key or a truncated float from the matching
     * command.
     */
    public void setParticleStartAlphaMax(int max) {
        core.setParticleStartAlphaMax(max);
    }

    public void setParticleStartSpeedYMax(float max) {
        core.setParticleStartSpeedYMax(max);


    }

    /**
     * Receives a float from either route, with no truncation.
     */
    public void setGeneratorPercentagePerFrame(float f) {
        core.setGeneratorPercentagePerFrame(f);
    }

    /**
     * Receives an int from the particleLifespan key or a truncated float from the
     * setParticleLifespan command.
     */
    public void setParticleLifespan(int lifeSpan) {
        core.setParticleLifespan(lifeSpan);
    }

    public void setParticleAbsAngularSpeedY(float f) {
        core.setParticleAbsAngularSpeedY(f);
    }

    public void setParticleStartSpeedZMax(float max) {
        core.setParticleStartSpeedZMax(max);
    }

    /**
     * Only the setIsTextureDoubleSide command reaches this.
     */
    public void setIsTextureDoubleSide(boolean f) {
        core.setIsTextureDoubleSide(f);
    }

    /**
     * startEmitter also calls this, overwriting any X minimum set through applyParams or a
     * command.
     */
    public void setParticleStartPositionXMin(float min) {
        core.setParticleStartPositionXMin(min);
    }

    public void setParticleAbsAngularSpeedXVariance(float f) {
        core.setParticleAbsAngularSpeedXVariance(f);
    }

    /**
     * The particlesMax key and the setMaxParticles command both lead here as ints.
     */
    public void setMaxParticles(int max) {
        core.setMaxParticles(max);
    }

    public void setParticleEndSizeScale(float s) {
        core.setParticleEndSizeScale(s);
    }

    public void setParticleGravityY(float y) {
        core.setParticleGravityY(y);
    }

    public void setParticleStartSpeedXMin(float min) {
        core.setParticleStartSpeedXMin(min);
    }

    public void setParticleEndSizeScaleVariance(float variance) {
        core.setParticleEndSizeScaleVariance(variance);
    }

    /**
     * Receives an int from the particleStartAlphaMin key or a truncated float from the matching
     * command.
     */
    public void setParticleStartAlphaMin(int f) {
        core.setParticleStartAlphaMin(f);
    }

    /**
     * applyParams calls this once, after all its keys. handleCommand and the individual setters do
     * not, so callers that use setters directly decide for themselves when to call it.
     */
    public void commit() {
        core.commit();
    }

    public void setParticleWidthVariance(float variance) {
        core.setParticleWidthVariance(variance);
    }

    /**
     * Receives a float from the particleLifeVariance key or the setParticleLifeVariance command.
     */
    public void setParticleLifeVariance(float f) {
        core.setParticleLifeVariance(f);
    }
}
