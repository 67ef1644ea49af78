/*
 * Matches each getCurrent* name to the ThemeCommonUtils call of the same field and wraps the
 * result in a ParameterObject tagged "int". The parameters are never read. Any other name returns
 * null.
 */
package com.engine.script.commands.functions;

import theme_engine.ThemeCommonUtils;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * The current date and time fields of ThemeCommonUtils, as numbers that keep their text.
 */
public class TimeDateCommands implements ScriptFunctionProvider {

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {
        if ("getCurrentYear".equals(functionName)) {
            // The "int" tag sets the ParameterObject's type, while the value is passed in exactly
            // as ThemeCommonUtils returns it.
            return new ParameterObject("int", ThemeCommonUtils.getCurrentYear());
        } else if ("getCurrentMonth".equals(functionName)) {
            return new ParameterObject("int", ThemeCommonUtils.getCurrentMonth());
        } else if ("getCurrentDay".equals(functionName)) {
            return new ParameterObject("int", ThemeCommonUtils.getCurrentDay());
        } else if ("getCurrentHour".equals(functionName)) {
            return new ParameterObject("int", ThemeCommonUtils.getCurrentHour());
        } else if ("getCurrentMinute".equals(functionName)) {
            return new ParameterObject("int", ThemeCommonUtils.getCurrentMinute());
        } else if ("getCurrentSecond".equals(functionName)) {
            return new ParameterObject("int", ThemeCommonUtils.getCurrentSecond());
        }
        return null;
    }
}
