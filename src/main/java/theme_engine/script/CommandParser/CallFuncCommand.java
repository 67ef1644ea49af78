/*
 * Calls the script function the engine has registered for a model and action, passing arguments
 * resolved from variables or typed literals. It can keep the returned value in a variable of the
 * running script.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

public class CallFuncCommand extends Command {
    private final String model;
    private final String action;
    private final String args;
    private final String argsType;
    private final String name;

    CallFuncCommand(int index, XmlPullParser parser) {
        super(index);
        model = parser.getAttributeValue(null, XmlTags.MODEL);
        action = parser.getAttributeValue(null, XmlTags.ACTION);
        args = parser.getAttributeValue(null, XmlTags.ARGS);
        argsType = parser.getAttributeValue(null, XmlTags.ARGS_TYPE);
        name = parser.getAttributeValue(null, XmlTags.NAME);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new CallFuncCommand(index, parser);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        // The call runs under the same script id, so the callee's bound args and any variables it
        // sets go into the same map the caller reads.
        ParameterObject result = frame.engine.callFunction(frame.scriptId, model, action,
                values(frame, args, argsType));
        // With no name the result is dropped; a missing function, or one without a Return value,
        // yields null, and that null is what gets stored.
        if (name != null) {
            frame.engine.setVariable(frame.scriptId, name, result);
        }
        return index + 1;
    }
}
