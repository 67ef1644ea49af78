/*
 * Calls a function of a provider registered under a name, passing resolved arguments, and can keep
 * the result in a variable of the running script.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

public class CallMethodCommand extends Command {
    private final String target;
    private final String method;
    private final String args;
    private final String argsType;
    private final String name;

    CallMethodCommand(int index, XmlPullParser parser) {
        super(index);
        target = parser.getAttributeValue(null, XmlTags.TARGET);
        method = parser.getAttributeValue(null, XmlTags.METHOD);
        args = parser.getAttributeValue(null, XmlTags.ARGS);
        argsType = parser.getAttributeValue(null, XmlTags.ARGS_TYPE);
        name = parser.getAttributeValue(null, XmlTags.NAME);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new CallMethodCommand(index, parser);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        // The provider is looked up by target on every run, so a provider registered after parsing
        // is still found.
        ParameterObject result = frame.engine.getFunctionProvider().get(target)
                .execute(method, values(frame, args, argsType));
        // Without a name attribute the result is discarded.
        if (name != null) {
            frame.engine.setVariable(frame.scriptId, name, result);
        }
        return index + 1;
    }
}
