package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

/**
 * Tested by its IF; reached in order, it ends the block before it.
 */
public class ElseIfCommand extends IfCommand {

    ElseIfCommand(int index, String judge) {
        super(index, judge);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ElseIfCommand(index, parser.getAttributeValue(null, XmlTags.JUDGE));
    }

    @Override
    public int execute(ScriptEngine.Frame frame) {
        return pastEndIf(frame.commands, index);
    }
}
