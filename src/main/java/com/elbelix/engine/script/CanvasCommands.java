/*
 * Answers script queries by name about the drawing canvas: its bounds and size, the drag-icon
 * positions, xxhdpi scaling and pixel-to-dp conversion. Each getter reads static state from
 * CanvasInfo or RenderCanvas at call time. The class holds no state, so results follow whatever
 * those classes hold when the script runs. The nested MathCommands serves math function names the
 * same way and returns floats.
 */
package com.elbelix.engine.script;

import com.cmcm.gl.engine.c3dengine.screen.CanvasInfo;
import com.pelvero.engine.core.theme.RenderCanvas;
import com.elbelix.engine.script.util.DpUnits;

import java.util.Random;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

public class CanvasCommands implements ScriptFunctionProvider {
    public float getCanvasTop() {
        return CanvasInfo.top;
    }

    public float scaleToXxhdpi(float xPx) {
        return CanvasInfo.toXxhdpi(xPx);
    }

    /**
     * Drag values come straight from RenderCanvas on every call; nothing is cached here.
     */
    public boolean isDragging() {
        return RenderCanvas.isDragging();
    }

    public float getDragIconX() {
        return RenderCanvas.getDragIconX();
    }


    public float getDragIconY() {
        return RenderCanvas.getDragIconY();
    }

    public float getDragIconStartY() {
        return RenderCanvas.getDragIconStartY();
    }

    public float getDragIconStartX() {
        return RenderCanvas.getDragIconStartX();
    }

    public float getCanvasBottom() {
        return CanvasInfo.bottom;
    }

    public float getCanvasRight() {
        return CanvasInfo.right;
    }

    public float getCanvasHeight() {
        return CanvasInfo.height;
    }

    public float getCanvasWidth() {
        return CanvasInfo.width;
    }

    public float getCanvasLeft() {
        return CanvasInfo.left;
    }

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {


        // functionName must not be null, since equals is called on it. Only xxhdpi and getDPfromPX
        // read parameters[0]; the other names take no parameters.
        if (functionName.equals("xxhdpi")) {
            return new ParameterObject(scaleToXxhdpi(parameters[0].mFValue));
        } else if (functionName.equals("getCanvasRight")) {
            return new ParameterObject(getCanvasRight());
        } else if (functionName.equals("getCanvasLeft")) {
            return new ParameterObject(getCanvasLeft());
        } else if (functionName.equals("getCanvasBottom")) {
            return new ParameterObject(getCanvasBottom());
        } else if (functionName.equals("getCanvasTop")) {
            return new ParameterObject(getCanvasTop());
        } else if (functionName.equals("getDragIconX")) {
            return new ParameterObject(getDragIconX());
        } else if (functionName.equals("getDragIconY")) {
            return new ParameterObject(getDragIconY());
        } else if (functionName.equals("getDragIconStartX")) {
            return new ParameterObject(getDragIconStartX());
        } else if (functionName.equals("getDragIconStartY")) {
            return new ParameterObject(getDragIconStartY());
        } else if (functionName.equals("getCanvasWidth")) {
            return new ParameterObject(getCanvasWidth());
        } else if (functionName.equals("getCanvasHeight")) {
            return new ParameterObject(getCanvasHeight());
        } else if (functionName.equals("getDPfromPX")) {
            return new ParameterObject(DpUnits.pxToDp(parameters[0].mFValue));
        }
        // Unknown names return null.
        return null;
    }

    /**
     * Static, so it uses nothing from a CanvasCommands instance and needs none to run.
     */
    public static class MathCommands implements ScriptFunctionProvider {

        @Override
        public ParameterObject execute(String functionName, ParameterObject... parameters) {
            // Trig inputs are in radians, and results are narrowed from double to float. arcsin
            // and arccos give NaN for inputs outside -1..1.
            if (functionName.equals("sin")) {
                return new ParameterObject((float) Math.sin(parameters[0].mFValue));
            } else if (functionName.equals("cos")) {
                return new ParameterObject((float) Math.cos(parameters[0].mFValue));
            } else if (functionName.equals("tan")) {
                return new ParameterObject((float) Math.tan(parameters[0].mFValue));
            } else if (functionName.equals("arcsin")) {
                return new ParameterObject((float) Math.asin(parameters[0].mFValue));
            } else if (functionName.equals("arccos")) {
                return new ParameterObject((float) Math.acos(parameters[0].mFValue));
            } else if (functionName.equals("arctan")) {
                return new ParameterObject((float) Math.atan(parameters[0].mFValue));
            } else if ("getPI".equals(functionName)) {
                // getPI is the only name here that reads no parameter.
                return new ParameterObject((float) Math.PI);
            } else if ("abs".equals(functionName)) {
                return new ParameterObject(Math.abs(parameters[0].mFValue));

            } else if ("toDegrees".equals(functionName)) {
                return new ParameterObject((float) Math.toDegrees(parameters[0].mFValue));

            } else if ("toRadians".equals(functionName)) {
                return new ParameterObject((float) Math.toRadians(parameters[0].mFValue));
            } else if ("getRandom".equals(functionName)) {
                // The float is truncated toward zero, so 6.9 becomes 6 and the result is a whole
                // number from 0 to 5. A value below 1 becomes 0 or less, and Random.nextInt throws
                // IllegalArgumentException for such a bound.
                return new ParameterObject(randomInt((int) parameters[0].mFValue));
            }

            return null;
        }

        /**
         * One generator, shared by every MathCommands instance and created once when the class
         * loads.
         */
        private static final Random random = new Random();

        /**
         * The int is widened to float for ParameterObject; whole numbers up to 2^24 keep their
         * exact value.
         */
        public final static  float randomInt(int maxValue) {
            return random.nextInt(maxValue);
        }
    }

}
