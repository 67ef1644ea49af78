/*
 * Tests CameraCommands against the engine camera and the static GLRenderState matrices. Script
 * setters and getters change and read the camera. updateViewMatrix rebuilds a look-at matrix and
 * marks it dirty only when the camera differs from the engine's. draw combines that matrix into
 * appliedMatrix when it is given a matrix, or into mvpMatrix when it is given null.
 */
package com.elbelix.engine.script;

import static org.junit.Assert.*;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.cmcm.gl.engine.c3dengine.Engine3D;
import com.cmcm.gl.engine.render.GLRenderState;

import theme_engine.script.CommandParser.ParameterObject;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xxhdpi")
public class CameraCommandsTest {

    static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    @Test
    public void settersThenUpdateReprojectAndGettersReadBack() {
        // The camera's z is taken from the engine camera, so getCameraZ reads 2000 and the look-at
        // eye sits at z 2000.
        Engine3D.getInstance().getCamera().getPosition().z = 2000;
        // With identity projection and inverse matrices, the applied result is the look-at matrix
        // alone, so it can be compared with one built directly.
        GLRenderState.projectionMatrix = identity();
        GLRenderState.inverseViewProjMatrix = identity();
        CameraCommands camera = new CameraCommands();

        assertNull(camera.execute("setCameraX", new ParameterObject(100f)));
        // Dp values are scaled by the xxhdpi density of 3, so 10 dp becomes a camera Y of 30, as
        // the expected eye (100, 30, 2000) shows.
        assertNull(camera.execute("setCameraDpY", new ParameterObject(10f)));
        assertFalse(camera.isLookAtDirty());
        camera.updateViewMatrix();
        assertTrue(camera.isLookAtDirty());

        float[] lookAt = new float[16];
        Matrix.setLookAtM(lookAt, 0, 100, 30, 2000, 0, 0, 0, 0, 1, 0);
        camera.draw(identity());
        assertArrayEquals(lookAt, GLRenderState.appliedMatrix, 1e-4f);
        assertEquals(255f, GLRenderState.appliedAlpha, 0);
        GLRenderState.mvpMatrix = identity();
        // With null, the look-at matrix goes into mvpMatrix instead. mvpMatrix was reset to
        // identity just before, so the result is the look-at matrix itself.
        camera.draw(null);
        assertArrayEquals(lookAt, GLRenderState.mvpMatrix, 1e-4f);

        assertEquals(100f, camera.execute("getCameraX").mFValue, 0);
        assertEquals(30f, camera.execute("getCameraY").mFValue, 0);
        assertEquals(10f, camera.execute("getCameraDpY").mFValue, 1e-4f);
        assertEquals(2000f, camera.execute("getCameraZ").mFValue, 0);

        // back on the engine's camera, matrices pass through unchanged
        camera.execute("setCameraX", new ParameterObject(0f));
        camera.execute("setCameraY", new ParameterObject(0f));
        camera.updateViewMatrix();
        // At (0, 0, 2000) the camera matches the engine's, so the flag clears and draw leaves the
        // given matrix unchanged.
        assertFalse(camera.isLookAtDirty());
        camera.draw(identity());
        assertArrayEquals(identity(), GLRenderState.appliedMatrix, 0);
    }

    @Test
    public void rotationTurnsTheCameraAboutItsTargetAndLeavesTheEye() {
        Engine3D.getInstance().getCamera().getPosition().z = 2000;
        GLRenderState.projectionMatrix = identity();
        GLRenderState.inverseViewProjMatrix = identity();
        CameraCommands camera = new CameraCommands();
        camera.execute("setCameraTargetX", new ParameterObject(100f));
        // Rotating 90° about Y moves the eye around the target (100, 0, 0). The offset (-100, 0,
        // 2000) turns into (2000, 0, 100), which gives the eye (2100, 0, 100) expected below,
        // while the stored camera Y stays 0.
        camera.execute("setRotationCameraY", new ParameterObject(90f));
        camera.updateViewMatrix();
        assertEquals(0f, camera.execute("getCameraY").mFValue, 0);

        float[] lookAt = new float[16];
        Matrix.setLookAtM(lookAt, 0, 2100, 0, 100, 100, 0, 0, 0, 1, 0);
        camera.draw(identity());
        assertArrayEquals(lookAt, GLRenderState.appliedMatrix, 1e-2f);
    }
}
