package theme_engine.script.CommandParser;

/**
 * A script value. Each constructor fills the slot of its kind: mFValue for a number, mFAValue for
 * an array, mSValue for text, mBValue for a boolean.
 */
public class ParameterObject {
    public float mFValue;
    public float[] mFAValue;
    public String mSValue;
    public boolean mBValue;

    public ParameterObject(float value) {
        mFValue = value;
    }

    public ParameterObject(int[] values) {
        mFAValue = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            mFAValue[i] = values[i];
        }
    }

    public ParameterObject(float[] values) {
        mFAValue = values;
    }

    public ParameterObject(String value) {
        mSValue = value;
    }

    public ParameterObject(boolean value) {
        mBValue = value;
    }

    /**
     * A typed literal: "float" and "int" fill mFValue, "boolean" fills mBValue. The text is kept in
     * mSValue for every type.
     */
    public ParameterObject(String type, String value) {
        mSValue = value;
        if ("float".equals(type) || "int".equals(type)) {
            mFValue = Float.parseFloat(value);
        } else if ("boolean".equals(type)) {
            mBValue = Boolean.parseBoolean(value);
        }
    }
}
