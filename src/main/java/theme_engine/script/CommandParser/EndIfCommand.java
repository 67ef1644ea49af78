/*
 * Marks the end of an IF block; running it just moves on, while IfCommand's branch searches stop
 * at it.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.script.ScriptEngine;

public class EndIfCommand extends Command {

    EndIfCommand(int index) {
        super(index);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new EndIfCommand(index);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        return index + 1;
    }
}
