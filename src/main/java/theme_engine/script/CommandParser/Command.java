package theme_engine.script.CommandParser;

import theme_engine.script.ScriptEngine;

/**
 * A script command at its index within its Function.
 */
public abstract class Command {
    protected final int index;

    protected Command(int index) {
        this.index = index;
    }

    /**
     * Runs the command and answers the index of the next one to run.
     */
    public abstract int execute(ScriptEngine.Frame frame);

    /**
     * The variable named by token, else token as a literal of type (float when null).
     */
    protected static ParameterObject value(ScriptEngine.Frame frame, String token, String type) {
        ParameterObject variable = frame.engine.getVariable(frame.scriptId, token);
        return variable != null ? variable : new ParameterObject(type == null ? "float" : type, token);
    }

    protected static ParameterObject[] values(ScriptEngine.Frame frame, String args, String argsType) {
        if (args == null) {
            return new ParameterObject[0];
        }
        String[] tokens = args.split(",");
        String[] types = argsType == null ? new String[0] : argsType.split(",");
        ParameterObject[] values = new ParameterObject[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            values[i] = value(frame, tokens[i].trim(), i < types.length ? types[i].trim() : null);
        }
        return values;
    }
}
