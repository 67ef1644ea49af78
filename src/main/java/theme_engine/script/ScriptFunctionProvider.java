package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * A named set of functions that scripts call through CallMethod (target, method, args).
 */
public interface ScriptFunctionProvider {
    ParameterObject execute(String functionName, ParameterObject... parameters);
}
