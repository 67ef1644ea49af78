/*
 * Picks its result by function name. The three boolean operators are tried first and read only
 * mBValue. Every other name reads two floats and then chooses an arithmetic or comparison result.
 */
package com.engine.script.commands.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Arithmetic and comparisons for scripts, whose commands hold no expressions. Numbers are read
 * from mFValue, booleans from mBValue; comparisons answer a boolean for IF.
 */
public class CalculateCommands implements ScriptFunctionProvider {

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {
        if ("not".equals(functionName)) {
            return new ParameterObject(!parameters[0].mBValue);
        } else if ("and".equals(functionName)) {
            return new ParameterObject(parameters[0].mBValue && parameters[1].mBValue);
        } else if ("or".equals(functionName)) {
            return new ParameterObject(parameters[0].mBValue || parameters[1].mBValue);
        }
        // Every non-boolean name reaches this step, unknown names included, so parameters must
        // hold at least two entries even when the call then returns null.
        float a = parameters[0].mFValue;
        float b = parameters[1].mFValue;
        if ("add".equals(functionName)) {
            return new ParameterObject(a + b);
        } else if ("sub".equals(functionName)) {
            return new ParameterObject(a - b);
        } else if ("mul".equals(functionName)) {
            return new ParameterObject(a * b);
        } else if ("div".equals(functionName)) {
            // Float division does not throw on zero: 1/0 gives Infinity and 0/0 gives NaN.
            return new ParameterObject(a / b);
        } else if ("mod".equals(functionName)) {
            // The float remainder keeps the sign of a, so -7 % 3 gives -1.
            return new ParameterObject(a % b);
        } else if ("greater".equals(functionName)) {
            return new ParameterObject(a > b);
        } else if ("less".equals(functionName)) {
            return new ParameterObject(a < b);
        } else if ("equal".equals(functionName)) {
            // The floats are compared exactly, so values produced by rounded arithmetic may not
            // match.
            return new ParameterObject(a == b);
        }
        // Any unknown name returns null.
        return null;
    }
}
