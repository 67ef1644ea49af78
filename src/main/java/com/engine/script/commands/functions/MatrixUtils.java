package com.engine.script.commands.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Sensor conversions, registered for scripts as "SensorConverter".
 */
public class MatrixUtils implements ScriptFunctionProvider {

    /**
     * Rotation vector (x, y, z and, when present, w of the unit quaternion) to the rotation about
     * the x, y and z axes, in radians.
     */
    public static float[] toEulerAngles(float[] rotationVector) {
        double x = rotationVector[0];
        double y = rotationVector[1];
        double z = rotationVector[2];
        double w = rotationVector.length > 3 ? rotationVector[3]
                : Math.sqrt(Math.max(0, 1 - x * x - y * y - z * z));
        double sinY = Math.max(-1, Math.min(1, 2 * (w * y - z * x)));
        return new float[]{
                (float) Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y)),
                (float) Math.asin(sinY),
                (float) Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z))};
    }

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {
        if ("toEulerAngles".equals(functionName)) {
            return new ParameterObject(toEulerAngles(parameters[0].mFAValue));
        }
        return null;
    }
}
