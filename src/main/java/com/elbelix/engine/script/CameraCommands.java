/*
 * Keeps a script-controlled camera made of an eye, a target and a per-axis rotation. When this
 * camera differs from the engine's own camera, it re-projects draw matrices through itself.
 * Scripts call execute by name: setters change the eye, target or rotation and raise viewDirty,
 * getters return the stored values, and the Dp variants convert through DpUnits on the way in or
 * out. updateViewMatrix must run after such changes and before draw, because it rebuilds
 * viewMatrix and viewProjMatrix and decides lookAtDirty, which only draw reads. If that call is
 * skipped, draw keeps using the previous decision and matrices.
 */
package com.elbelix.engine.script;

import android.opengl.Matrix;

import com.cmcm.gl.engine.c3dengine.Engine3D;
import com.cmcm.gl.engine.math.Vec3;
import com.cmcm.gl.engine.render.GLRenderState;
import com.elbelix.engine.script.util.DpUnits;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

public class CameraCommands implements ScriptFunctionProvider {

    /**
     * Set only by updateViewMatrix; it is true when the last rebuild found this camera different
     * from the engine camera, which tells draw to re-project.
     */
    private boolean lookAtDirty;
    /**
     * Fixed at (0,1,0), since nothing in this class changes it after the constructor.
     */
    private Vec3 up;
    private final static String SET_CAMERA_X = "setCameraX";
    private final static String SET_CAMERA_Y = "setCameraY";
    private final static String SET_CAMERA_Z = "setCameraZ";
    private final static String SET_ROTATION_CAMERA_Y = "setRotationCameraY";
    private final static String SET_ROTATION_CAMERA_X = "setRotationCameraX";
    private final static String SET_ROTATION_CAMERA_Z = "setRotationCameraZ";


    private final static String SET_CAMERA_TARGET_X = "setCameraTargetX";
    private final static String SET_CAMERA_TARGET_Y = "setCameraTargetY";
    private final static String SET_CAMERA_TARGET_Z = "setCameraTargetZ";

    private final static String GET_CAMERA_X = "getCameraX";
    private final static String GET_CAMERA_Y = "getCameraY";
    private final static String GET_CAMERA_Z = "getCameraZ";

    private final static String GET_CAMERA_TARGET_X = "getCameraTargetX";
    private final static String GET_CAMERA_TARGET_Y = "getCameraTargetY";
    private final static String GET_CAMERA_TARGET_Z = "getCameraTargetZ";

    private final static String SET_CAMERA_TARGET_DP_X = "setCameraTargetDpX";
    private final static String SET_CAMERA_TARGET_DP_Y = "setCameraTargetDpY";
    private final static String SET_CAMERA_TARGET_DP_Z = "setCameraTargetDpZ";

    private final static String SET_CAMERA_DP_X = "setCameraDpX";
    private final static String SET_CAMERA_DP_Y = "setCameraDpY";
    private final static String SET_CAMERA_DP_Z = "setCameraDpZ";

    private final static String GET_CAMERA_DP_X = "getCameraDpX";
    private final static String GET_CAMERA_DP_Y = "getCameraDpY";
    private final static String GET_CAMERA_DP_Z = "getCameraDpZ";

    private final static String GET_CAMERA_TARGET_DP_X = "getCameraTargetDpX";
    private final static String GET_CAMERA_TARGET_DP_Y = "getCameraTargetDpY";
    private final static String GET_CAMERA_TARGET_DP_Z = "getCameraTargetDpZ";

    /**
     * Every flag starts false, so until a setter raises viewDirty, updateViewMatrix does nothing
     * and draw passes matrices through unchanged. The eye starts 2000 units along +Z, looking at
     * the origin.
     */
    public CameraCommands() {
        lookAtDirty = false;
        eye = new Vec3(0,0,2000);
        target = new Vec3(0,0,0);
        up = new Vec3(0,1,0);
        rotation = new Vec3(0,0,0);
        viewDirty = false;
        viewMatrix = new float[16];
        tempMatrix = new float[16];
        resultMatrix = new float[16];
        viewProjMatrix = new float[16];
        matrixCount = 0;
    }

    // Builds an own view only when this camera differs from the engine's camera.
    public void updateViewMatrix() {
        // Each change is handled once: the flag is cleared before the rebuild, so later calls with
        // no new setter keep the previous lookAtDirty and matrices.
        if (this.viewDirty) {
            this.viewDirty = false;
            this.lookAtDirty = true;
            Vec3 camEye = Engine3D.getInstance().getCamera().getPosition();
            Vec3 camTarget = Engine3D.getInstance().getCamera().getTarget();
            // If eye and target match the engine camera and there is no rotation, lookAtDirty stays
            // false and draw passes matrices through unchanged. The up vector is not compared.
            if (camEye.isEqualTo(this.eye) && camTarget.isEqualTo(this.target)
                    && rotation.x == 0 && rotation.y == 0 && rotation.z == 0) {
                this.lookAtDirty = false;
            } else {
                // Example: with eye (0,0,2000), target at the origin and rotation.y of 30, the
                // result is LookAt·T(0)·Ry(-30)·T(0). That is the look-at view turned -30 degrees
                // about the Y axis through the origin.
                Matrix.setLookAtM(this.viewMatrix, 0, this.eye.x, this.eye.y, this.eye.z, this.target.x, this.target.y, this.target.z, this.up.x, this.up.y, this.up.z);
                // The rotation, in degrees, turns the camera about its target: the scene turns
                // the other way about the target.
                Matrix.translateM(this.viewMatrix, 0, this.target.x, this.target.y, this.target.z);
                Matrix.rotateM(this.viewMatrix, 0, -rotation.x, 1, 0, 0);
                Matrix.rotateM(this.viewMatrix, 0, -rotation.y, 0, 1, 0);
                Matrix.rotateM(this.viewMatrix, 0, -rotation.z, 0, 0, 1);
                Matrix.translateM(this.viewMatrix, 0, -this.target.x, -this.target.y, -this.target.z);
                // The projection is read here, at rebuild time, and viewProjMatrix keeps this
                // product until the next rebuild.
                Matrix.multiplyMM(this.viewProjMatrix, 0, GLRenderState.projectionMatrix, 0, this.viewMatrix, 0);
            }
        }
    }


    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {


        // Every setter branch reads parameters[0].mFValue, so those names need at least one
        // parameter.
        if (SET_CAMERA_X.equals(functionName)) {
            setCameraX(parameters[0].mFValue);
        } else if (SET_CAMERA_Y.equals(functionName)) {
            setCameraY(parameters[0].mFValue);

        } else if (SET_CAMERA_Z.equals(functionName)) {
            setCameraZ(parameters[0].mFValue);

        } else if (SET_ROTATION_CAMERA_X.equals(functionName)) {
            // Rotation values go to Matrix.rotateM, which takes degrees.
            rotation.x = parameters[0].mFValue;
            this.viewDirty = true;
        } else if (SET_ROTATION_CAMERA_Y.equals(functionName)) {
            rotation.y = parameters[0].mFValue;
            this.viewDirty = true;
        } else if (SET_ROTATION_CAMERA_Z.equals(functionName)) {
            rotation.z = parameters[0].mFValue;
            this.viewDirty = true;
        } else if (SET_CAMERA_TARGET_X.equals(functionName)) {
            setCameraTargetX(parameters[0].mFValue);

        } else if (SET_CAMERA_TARGET_Y.equals(functionName)) {
            setCameraTargetY(parameters[0].mFValue);

        } else if (SET_CAMERA_TARGET_Z.equals(functionName)) {
            setCameraTargetZ(parameters[0].mFValue);
        } else if (GET_CAMERA_X.equals(functionName)) {
            return new ParameterObject(getCameraX());
        } else if (GET_CAMERA_Y.equals(functionName)) {
            return new ParameterObject(getCameraY());
        } else if (GET_CAMERA_Z.equals(functionName)) {
            return new ParameterObject(getCameraZ());
        } else if (GET_CAMERA_TARGET_X.equals(functionName)) {
            return new ParameterObject(getCameraTargetX());
        } else if (GET_CAMERA_TARGET_Y.equals(functionName)) {
            return new ParameterObject(getCameraTargetY());
        } else if (GET_CAMERA_TARGET_Z.equals(functionName)) {
            return new ParameterObject(getCameraTargetZ());

        } else if (SET_CAMERA_DP_X.equals(functionName)) {
            // Dp setters convert the script value to pixels first, so eye and target are always
            // stored in pixels; the Dp getters below convert back with pxToDp.
            setCameraX(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (SET_CAMERA_DP_Y.equals(functionName)) {
            setCameraY(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (SET_CAMERA_DP_Z.equals(functionName)) {
            setCameraZ(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (SET_CAMERA_TARGET_DP_X.equals(functionName)) {
            setCameraTargetX(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (SET_CAMERA_TARGET_DP_Y.equals(functionName)) {
            setCameraTargetY(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (SET_CAMERA_TARGET_DP_Z.equals(functionName)) {
            setCameraTargetZ(DpUnits.dpToPx(parameters[0].mFValue));
        } else if (GET_CAMERA_DP_X.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraX()));
        } else if (GET_CAMERA_DP_Y.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraY()));
        } else if (GET_CAMERA_DP_Z.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraZ()));
        } else if (GET_CAMERA_TARGET_DP_X.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraTargetX()));
        } else if (GET_CAMERA_TARGET_DP_Y.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraTargetY()));
        } else if (GET_CAMERA_TARGET_DP_Z.equals(functionName)) {
            return new ParameterObject(DpUnits.pxToDp(getCameraTargetZ()));
        }

        // Setters and unknown names both end here and return null; only getters return a value.
        return null;
    }

    /**
     * eye, target and rotation hold what scripts set, and viewDirty marks that one of them changed
     * since the last updateViewMatrix.
     */
    private Vec3 eye;
    private Vec3 target;
    private Vec3 rotation;
    private boolean viewDirty;
    private int matrixCount;
    private float[] viewProjMatrix;
    /**
     * Scratch buffers shared by every draw call, so the result of one draw is valid only until the
     * next.
     */
    private float[] tempMatrix;
    private float[] resultMatrix;
    private float[] viewMatrix;

    /**
     * Getters return the stored values as set, even before updateViewMatrix has run.
     */
    public float getCameraTargetX() {
        return target.x;
    }

    /**
     * Each setter only stores the value and raises viewDirty; the matrices change on the next
     * updateViewMatrix.
     */
    public void setCameraTargetX(float targetX) {
        target.x =  targetX;
        this.viewDirty = true;
    }

    public float getCameraTargetY() {
        return target.y;
    }

    public void setCameraTargetY(float targetY) {
        target.y = targetY;
        this.viewDirty = true;
    }

    public float getCameraTargetZ() {
        return target.z;
    }

    public void setCameraTargetZ(float targetZ) {
        target.z = targetZ;
        this.viewDirty = true;
    }

    public float getCameraZ() {
        return eye.z;
    }

    public void setCameraZ(float eyeZ) {
        eye.z =  eyeZ;
        this.viewDirty = true;
    }

    public float getCameraY() {
        return eye.y;
    }

    public void setCameraY(float eyeY) {
        eye.y = eyeY;
        this.viewDirty = true;
    }

    public float getCameraX() {
        return eye.x;
    }

    public void setCameraX(float eyeX) {
        eye.x =  eyeX;
        this.viewDirty = true;
    }


    /**
     * Passes 255 as the default alpha.
     */
    public void draw(float[] matrix) {
        this.draw(matrix, 255.0F);
    }

    // With an own view active, the matrix is re-projected through this camera.
    public void draw(float[] matrix, float alpha) {
        if (matrix != null) {
            if (this.isLookAtDirty()) {
                // If matrix is the engine's view-projection times a model matrix, multiplying by
                // its inverse leaves the model matrix. The next product sends that model matrix
                // through this camera's view-projection instead.
                Matrix.multiplyMM(this.tempMatrix, 0, GLRenderState.inverseViewProjMatrix, 0, matrix, 0);
                Matrix.multiplyMM(this.resultMatrix, 0, getViewProjMatrix(), 0, this.tempMatrix, 0);
                // From here matrix aliases resultMatrix, so applyMatrix receives this object's
                // buffer, which the next draw call overwrites.
                matrix = this.resultMatrix;
            }

            GLRenderState.applyMatrix(matrix, alpha);
        }
        else {
            // With no matrix, the engine's shared mvpMatrix is rewritten in place by the same two
            // products. applyMatrix is not called, so alpha has no effect on this path.
            if (this.isLookAtDirty()) {
                Matrix.multiplyMM(this.tempMatrix, 0, GLRenderState.inverseViewProjMatrix, 0, GLRenderState.mvpMatrix, 0);
                Matrix.multiplyMM(this.resultMatrix, 0, this.getViewProjMatrix(), 0, this.tempMatrix, 0);
                System.arraycopy(this.resultMatrix, 0, GLRenderState.mvpMatrix, 0, 16);
            }

        }
    }

    public boolean isLookAtDirty() {
        return this.lookAtDirty;
    }

    public float[] getViewProjMatrix() {
        return this.viewProjMatrix;
    }

}
