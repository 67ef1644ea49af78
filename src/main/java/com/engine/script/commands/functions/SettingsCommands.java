/*
 * Connects scripts to the shared SettingsManager instance. get returns the stored ParameterObject
 * itself, or null for a name that was never set; set stores the given object as it is and returns
 * null.
 */
package com.engine.script.commands.functions;

import com.pelvero.engine.core.utils.SettingsManager;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * get(name) and set(name, value) on SettingsManager's store; a set notifies its listeners.
 */
public class SettingsCommands implements ScriptFunctionProvider {
    /**
     * The single shared instance, handed out by getSettings; the class keeps no state of its own.
     */
    private static final SettingsCommands SETTINGS = new SettingsCommands();

    public static SettingsCommands getSettings() {
        return SETTINGS;
    }

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {
        if ("get".equals(functionName)) {
            return SettingsManager.getInstance().get(parameters[0].mSValue);
        } else if ("set".equals(functionName)) {
            SettingsManager.getInstance().set(parameters[0].mSValue, parameters[1]);
        }
        return null;
    }
}
