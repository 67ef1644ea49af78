/*
 * Assigns a resolved value to a variable of the running script id.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

/**
 * The Command tag: sets variable name to value.
 */
public class SetCommand extends Command {
    private final String name;
    private final String value;
    private final String type;

    SetCommand(int index, XmlPullParser parser) {
        super(index);
        name = parser.getAttributeValue(null, XmlTags.NAME);
        value = parser.getAttributeValue(null, XmlTags.VALUE);
        type = parser.getAttributeValue(null, XmlTags.TYPE);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new SetCommand(index, parser);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        // A value naming an existing variable stores that same object; otherwise it becomes a
        // literal, parsed as float when no type is given, so "3" gives mFValue 3.0. The write
        // always goes to the script's own map and shadows any global of that name.
        frame.engine.setVariable(frame.scriptId, name, value(frame, value, type));
        return index + 1;
    }
}
