/*
 * Ends the running function, optionally setting its result from a variable or a typed literal.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

public class ReturnCommand extends Command {
    private final String value;
    private final String type;

    ReturnCommand(int index, XmlPullParser parser) {
        super(index);
        value = parser.getAttributeValue(null, XmlTags.VALUE);
        type = parser.getAttributeValue(null, XmlTags.TYPE);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ReturnCommand(index, parser);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        if (value != null) {
            // Without a value, the result stays null, as it was when the frame was made.
            frame.result = value(frame, value, type);
        }
        // Answering the command count stops callFunction's loop, since next is no longer below the
        // size.
        return frame.commands.size();
    }
}
