package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.script.ScriptEngine;

/**
 * Entered by its IF; reached in order, it ends the block before it.
 */
public class ElseCommand extends Command {

    ElseCommand(int index) {
        super(index);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ElseCommand(index);
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        return IfCommand.pastEndIf(frame.commands, index);
    }
}
