package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

import theme_engine.XmlTags;
import theme_engine.script.ScriptEngine;

public class IfCommand extends Command {
    final String judge;

    IfCommand(int index, String judge) {
        super(index);
        this.judge = judge;
    }

    public static Command create(XmlPullParser parser, int index) {
        return new IfCommand(index, parser.getAttributeValue(null, XmlTags.JUDGE));
    }

    /**
     * Tests this IF, then each ELSEIF of it, and enters the first block that holds, else the ELSE
     * block, else goes past ENDIF.
     */
    @Override
    public int execute(ScriptEngine.Frame frame) {
        int i = index;
        while (frame.commands.get(i) instanceof IfCommand
                && !value(frame, ((IfCommand) frame.commands.get(i)).judge, "boolean").mBValue) {
            i = nextBranch(frame.commands, i);
        }
        return i + 1;
    }

    /**
     * The index of the ELSEIF, ELSE or ENDIF after i that belongs to the same IF.
     */
    static int nextBranch(List<Command> commands, int i) {
        int depth = 0;
        while (true) {
            Command command = commands.get(++i);
            if (command instanceof IfCommand && !(command instanceof ElseIfCommand)) {
                depth++;
            } else if (depth > 0) {
                if (command instanceof EndIfCommand) {
                    depth--;
                }
            } else if (command instanceof ElseIfCommand || command instanceof ElseCommand
                    || command instanceof EndIfCommand) {
                return i;
            }
        }
    }

    /**
     * Where a block that reached the ELSEIF or ELSE at i goes on: past the IF's ENDIF.
     */
    static int pastEndIf(List<Command> commands, int i) {
        while (!(commands.get(i) instanceof EndIfCommand)) {
            i = nextBranch(commands, i);
        }
        return i + 1;
    }
}
