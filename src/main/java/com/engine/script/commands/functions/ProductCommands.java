/*
 * Answers script queries about the build from the generated BuildConfig constants. Each constant
 * is wrapped in a ParameterObject, and the constructor overload used follows the constant's Java
 * type. The parameters are ignored in every case.
 */
package com.engine.script.commands.functions;

import cute.bear.teddy.icon.pack.launcher.BuildConfig;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * The product's build values.
 */
public class ProductCommands implements ScriptFunctionProvider {

    @Override
    public ParameterObject execute(String functionName, ParameterObject... parameters) {
        if ("getPackageName".equals(functionName)) {
            return new ParameterObject(BuildConfig.PACKAGE_NAME);
        } else if ("getVersionName".equals(functionName)) {
            return new ParameterObject(BuildConfig.VERSION_NAME);
        } else if ("getVersionCode".equals(functionName)) {
            return new ParameterObject(BuildConfig.VERSION_CODE);
        } else if ("getVersionSuffix".equals(functionName)) {
            return new ParameterObject(BuildConfig.VERSION_SUFFIX);
        } else if ("getBuildType".equals(functionName)) {
            return new ParameterObject(BuildConfig.BUILD_TYPE);
        } else if ("isDebug".equals(functionName)) {
            return new ParameterObject(BuildConfig.DEBUG);
        }
        // Any unknown name returns null.
        return null;
    }
}
