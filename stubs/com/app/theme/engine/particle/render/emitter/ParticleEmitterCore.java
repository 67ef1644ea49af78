// Stand-in for the maker's particle renderer (com.app.theme.engine.particle, not served): it keeps
// every value it is set, counts starts, boosts, commits, resets and draws, and serves as the
// particle item's view.
package com.app.theme.engine.particle.render.emitter;

import com.cmcm.gl.engine.color.GLColor;

/**
 * Nothing here emits, moves or draws particles: dispatchDraw only bumps drawCount,
 * killAllParticleItems(boolean) just stores the flag and clears no particles, and the type and
 * mode given to the constructor are only held in final fields.
 */
public class ParticleEmitterCore {
    public final String type;
    public final int mode;
    public int startCount;
    public int boostCount;
    public int commitCount;
    public int resetCount;
    public int drawCount;
    public boolean killAllParticleItems;
    public int emitterParticleCount;
    public int generatorInterval;
    public float generatorPercentagePerFrame;
    public boolean isParticleCrossFlip;
    public boolean isParticleDisappearedIfOutofScreen;
    public boolean isParticleSquareSize;
    public boolean isTextureDoubleSide;
    public int maxParticles;
    public float particleAbsAngularSpeedX;
    public float particleAbsAngularSpeedXVariance;
    public float particleAbsAngularSpeedY;
    public float particleAbsAngularSpeedYVariance;
    public float particleAbsAngularSpeedZ;
    public float particleAbsAngularSpeedZVariance;
    public GLColor particleEndColor;
    public float particleEndSizeScale;
    public float particleEndSizeScaleVariance;
    public int particleFadingInAnimationTime;
    public int particleFadingOutAnimationTime;
    public float particleFloatingSpeedX;
    public float particleFloatingSpeedXVariance;
    public float particleFloatingSpeedY;
    public float particleFloatingSpeedYVariance;
    public float particleGravityX;
    public float particleGravityY;
    public float particleGravityZ;
    public float particleHeight;
    public float particleHeightVariance;
    public float particleLifeVariance;
    public int particleLifespan;
    public int particleStartAlphaMax;
    public int particleStartAlphaMin;
    public GLColor particleStartColor;
    public float particleStartPositionXMax;
    public float particleStartPositionXMin;
    public float particleStartPositionYMax;
    public float particleStartPositionYMin;
    public float particleStartPositionZMax;
    public float particleStartPositionZMin;
    public float particleStartRotationMax;
    public float particleStartRotationMin;
    public float particleStartSizeScale;
    public float particleStartSizeScaleVariance;
    public float particleStartSpeedXMax;
    public float particleStartSpeedXMin;
    public float particleStartSpeedYMax;
    public float particleStartSpeedYMin;
    public float particleStartSpeedZMax;
    public float particleStartSpeedZMin;
    public String particleType;
    public float particleWidth;
    public float particleWidthVariance;

    public ParticleEmitterCore(String type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    public void startEmitter() {
        startCount++;
    }

    public void startBoosting() {
        boostCount++;
    }

    public void commit() {
        commitCount++;
    }

    public void reset() {
        resetCount++;
    }

    public void dispatchDraw() {
        drawCount++;
    }

    public void killAllParticleItems(boolean value) {
        killAllParticleItems = value;
    }

    public void setEmitterParticleCount(int value) {
        emitterParticleCount = value;
    }

    public void setGeneratorInterval(int value) {
        generatorInterval = value;
    }

    public void setGeneratorPercentagePerFrame(float value) {
        generatorPercentagePerFrame = value;
    }

    public void setIsParticleCrossFlip(boolean value) {
        isParticleCrossFlip = value;
    }

    public void setIsParticleDisappearedIfOutofScreen(boolean value) {
        isParticleDisappearedIfOutofScreen = value;
    }

    public void setIsParticleSquareSize(boolean value) {
        isParticleSquareSize = value;
    }

    public void setIsTextureDoubleSide(boolean value) {
        isTextureDoubleSide = value;
    }

    public void setMaxParticles(int value) {
        maxParticles = value;
    }

    public void setParticleAbsAngularSpeedX(float value) {
        particleAbsAngularSpeedX = value;
    }

    public void setParticleAbsAngularSpeedXVariance(float value) {
        particleAbsAngularSpeedXVariance = value;
    }

    public void setParticleAbsAngularSpeedY(float value) {
        particleAbsAngularSpeedY = value;
    }

    public void setParticleAbsAngularSpeedYVariance(float value) {
        particleAbsAngularSpeedYVariance = value;
    }

    public void setParticleAbsAngularSpeedZ(float value) {
        particleAbsAngularSpeedZ = value;
    }

    public void setParticleAbsAngularSpeedZVariance(float value) {
        particleAbsAngularSpeedZVariance = value;
    }

    public void setParticleEndColor(GLColor value) {
        particleEndColor = value;
    }

    public void setParticleEndSizeScale(float value) {
        particleEndSizeScale = value;
    }

    public void setParticleEndSizeScaleVariance(float value) {
        particleEndSizeScaleVariance = value;
    }

    public void setParticleFadingInAnimationTime(int value) {
        particleFadingInAnimationTime = value;
    }

    public void setParticleFadingOutAnimationTime(int value) {
        particleFadingOutAnimationTime = value;
    }

    public void setParticleFloatingSpeedX(float value) {
        particleFloatingSpeedX = value;
    }

    public void setParticleFloatingSpeedXVariance(float value) {
        particleFloatingSpeedXVariance = value;
    }

    public void setParticleFloatingSpeedY(float value) {
        particleFloatingSpeedY = value;
    }

    public void setParticleFloatingSpeedYVariance(float value) {
        particleFloatingSpeedYVariance = value;
    }

    public void setParticleGravityX(float value) {
        particleGravityX = value;
    }

    public void setParticleGravityY(float value) {
        particleGravityY = value;
    }

    public void setParticleGravityZ(float value) {
        particleGravityZ = value;
    }

    public void setParticleHeight(float value) {
        particleHeight = value;
    }

    public void setParticleHeightVariance(float value) {
        particleHeightVariance = value;
    }

    public void setParticleLifeVariance(float value) {
        particleLifeVariance = value;
    }

    public void setParticleLifespan(int value) {
        particleLifespan = value;
    }

    public void setParticleStartAlphaMax(int value) {
        particleStartAlphaMax = value;
    }

    public void setParticleStartAlphaMin(int value) {
        particleStartAlphaMin = value;
    }

    public void setParticleStartColor(GLColor value) {
        particleStartColor = value;
    }

    public void setParticleStartPositionXMax(float value) {
        particleStartPositionXMax = value;
    }

    public void setParticleStartPositionXMin(float value) {
        particleStartPositionXMin = value;
    }

    public void setParticleStartPositionYMax(float value) {
        particleStartPositionYMax = value;
    }

    public void setParticleStartPositionYMin(float value) {
        particleStartPositionYMin = value;
    }

    public void setParticleStartPositionZMax(float value) {
        particleStartPositionZMax = value;
    }

    public void setParticleStartPositionZMin(float value) {
        particleStartPositionZMin = value;
    }

    public void setParticleStartRotationMax(float value) {
        particleStartRotationMax = value;
    }

    public void setParticleStartRotationMin(float value) {
        particleStartRotationMin = value;
    }

    public void setParticleStartSizeScale(float value) {
        particleStartSizeScale = value;
    }

    public void setParticleStartSizeScaleVariance(float value) {
        particleStartSizeScaleVariance = value;
    }

    public void setParticleStartSpeedXMax(float value) {
        particleStartSpeedXMax = value;
    }

    public void setParticleStartSpeedXMin(float value) {
        particleStartSpeedXMin = value;
    }

    public void setParticleStartSpeedYMax(float value) {
        particleStartSpeedYMax = value;
    }

    public void setParticleStartSpeedYMin(float value) {
        particleStartSpeedYMin = value;
    }

    public void setParticleStartSpeedZMax(float value) {
        particleStartSpeedZMax = value;
    }

    public void setParticleStartSpeedZMin(float value) {
        particleStartSpeedZMin = value;
    }

    public void setParticleType(String value) {
        particleType = value;
    }

    public void setParticleWidth(float value) {
        particleWidth = value;
    }

    public void setParticleWidthVariance(float value) {
        particleWidthVariance = value;
    }
}
