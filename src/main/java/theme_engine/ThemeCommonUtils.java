/*
 * Time helpers and array access exposed to theme scripts; execute maps four script function names
 * onto these static helpers and a coordinate conversion, wrapping each result in a
 * ParameterObject. Each time helper reads a fresh Calendar instance, so separate calls can fall on
 * different seconds.
 */
package theme_engine;

import com.cmcm.gl.engine.c3dengine.util.CoordinateUtil;

import java.util.Calendar;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Script function provider that dispatches on the function name passed to execute.
 */
public class ThemeCommonUtils implements ScriptFunctionProvider {

    private static final String FN_GET_FLOAT_FROM_ARRAY = "getFloatFromArray";
    private static final String FN_CONVERSION_COORDINATES_SG = "conversionCoordinatesSG";
    private static final String FN_GET_TIME_STRING = "getTimeString";
    private static final String FN_GET_TIME_ARRAY = "getTimeArray";

    /**
     * Out-of-range indexes yield 0 instead of throwing: for a three-element array, index 3 or -1
     * returns 0.
     */
    public static float getFloatFromArray(float[] array, int index) {
        if (index >= 0 && index < array.length) {
            return array[index];
        }
        return 0;
    }

    public static String getCurrentYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so January yields "0" and December "11".
     */
    public static String getCurrentMonth() {
        return "" + Calendar.getInstance().get(Calendar.MONTH);
    }

    // Digits of the current time; the leading hour digit is omitted when it is zero.
    public static int[] getTimeDigits() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int s = c.get(Calendar.SECOND);

        int h10 = h / 10, h01 = h - h10 * 10;
        int m10 = m / 10, m01 = m - m10 * 10;
        int s10 = s / 10, s01 = s - s10 * 10;

        int[] result;
        int index = 0;
        // Minutes and seconds always give two digits each; at 09:05:07 the result is [9, 0, 5, 0,
        // 7], and at 14:30:45 it is [1, 4, 3, 0, 4, 5].
        if (h10 > 0) {
            result = new int[6];
            result[index++] = h10;
        } else {
            result = new int[5];
        }
        result[index++] = h01;
        result[index++] = m10;
        result[index++] = m01;

        result[index++] = s10;
        result[index++] = s01;

        return result;
    }

    public static String getCurrentHour() {
        return "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getCurrentSecond() {
        return "" + Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * Fields are not zero-padded and the seconds follow a space, so 09:05:07 becomes "9:5 7".
     */
    public static String getTimeString() {
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        return hours + ":" + minutes + " " + seconds;
    }

    public static String getCurrentDay() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getCurrentMinute() {
        return "" + Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * getFloatFromArray expects a float array and then an index that is truncated from a float,
     * and conversionCoordinatesSG expects two floats; the two time functions ignore their
     * parameters, and any other name returns null.
     */
    @Override
    public ParameterObject execute(String functionName,
                                  ParameterObject... parameters) {
        if (FN_GET_FLOAT_FROM_ARRAY.equals(functionName)) {
            return new ParameterObject(getFloatFromArray(parameters[0].mFAValue,
                    (int) parameters[1].mFValue));
        } else if (FN_CONVERSION_COORDINATES_SG.equals(functionName)) {
            return new ParameterObject(CoordinateUtil.toGLCoordinates(parameters[0].mFValue,
                    parameters[1].mFValue));
        } else if (FN_GET_TIME_STRING.equals(functionName)) {
            return new ParameterObject(getTimeString());
        } else if (FN_GET_TIME_ARRAY.equals(functionName)) {
            return new ParameterObject(getTimeDigits());
        }
        return null;

    }

}
