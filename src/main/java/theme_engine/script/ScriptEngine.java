package theme_engine.script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;

/**
 * Holds the function providers, the global variables, the variables of each script id and the
 * functions registered per model and action, and runs those functions. A variable is looked up
 * in the script id's own variables first, then in the globals; commands write to the script id's
 * own variables.
 */
public class ScriptEngine {

    /**
     * Function providers by the name scripts call them with.
     */
    public static class FunctionRegistry {
        private final Map<String, ScriptFunctionProvider> providers = new HashMap<String, ScriptFunctionProvider>();

        public void register(String name, ScriptFunctionProvider provider) {
            providers.put(name, provider);
        }

        public ScriptFunctionProvider get(String name) {
            return providers.get(name);
        }
    }

    /**
     * One running function: the script id it runs for, its commands and its Return value.
     */
    public static class Frame {
        public final ScriptEngine engine;
        public final int scriptId;
        public final List<Command> commands;
        public ParameterObject result;

        Frame(ScriptEngine engine, int scriptId, List<Command> commands) {
            this.engine = engine;
            this.scriptId = scriptId;
            this.commands = commands;
        }
    }

    private static class Function {
        final String[] args;
        final List<Command> commands;

        Function(String args, List<Command> commands) {
            this.args = args == null ? new String[0] : args.split(",");
            this.commands = commands;
        }
    }

    private final FunctionRegistry functionProvider = new FunctionRegistry();
    private final Map<String, ParameterObject> globals = new HashMap<String, ParameterObject>();
    private final List<Map<String, ParameterObject>> scriptVariables = new ArrayList<Map<String, ParameterObject>>();
    private final Map<String, Function> functions = new HashMap<String, Function>();

    public FunctionRegistry getFunctionProvider() {
        return functionProvider;
    }

    public void setGlobalVariable(String name, ParameterObject value) {
        globals.put(name, value);
    }

    public void registerFunction(String model, String action, String args, List<Command> commands) {
        functions.put(model + ":" + action, new Function(args, commands));
    }

    public boolean hasFunction(String model, String action) {
        return functions.containsKey(model + ":" + action);
    }

    public int allocateScriptId() {
        scriptVariables.add(new HashMap<String, ParameterObject>());
        return scriptVariables.size() - 1;
    }

    public void setVariable(int scriptId, String name, ParameterObject value) {
        scriptVariables.get(scriptId).put(name, value);
    }

    public ParameterObject getVariable(int scriptId, String name) {
        ParameterObject value = scriptVariables.get(scriptId).get(name);
        return value != null ? value : globals.get(name);
    }

    /**
     * Runs the function of the model and action for the script id, binding args to the names the
     * Function declares. Answers its Return value, or null when there is no such function.
     */
    public ParameterObject callFunction(int scriptId, String model, String action, ParameterObject... args) {
        Function function = functions.get(model + ":" + action);
        if (function == null) {
            return null;
        }
        for (int i = 0; i < function.args.length && i < args.length; i++) {
            setVariable(scriptId, function.args[i].trim(), args[i]);
        }
        Frame frame = new Frame(this, scriptId, function.commands);
        int next = 0;
        while (next < function.commands.size()) {
            next = function.commands.get(next).execute(frame);
        }
        return frame.result;
    }
}
