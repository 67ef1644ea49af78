/*
 * Parses an inline theme with ThemeXmlParser and runs its script functions through ScriptEngine.
 * The XML has a root Model clock with a global limit of 10, an unknown tag with a child that must
 * be passed over, and a child Model hand whose Script defines init, double and sign. Each test
 * gets a fresh engine, a parsed tree and a script id whose own arr is {4, 7}, so callFunction
 * results can be traced by hand.
 */
package theme_engine;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import theme_engine.example.EngineExample;
import theme_engine.model.ModelNode;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeXmlParserTest {
    /**
     * init traced: a = abs(-3) = 3 and big = 3 > 10 = false, so the ELSE calls double(3) and r =
     * 6; second = arr[1] = 7; the function returns 6.
     */
    static final String XML = "<Model name='clock'><GlobalVar name='limit' type='float' value='10'/>"
            + "<Unknown a='1'><Inner/></Unknown><Model name='hand'><Script>"
            + "<Function action='init'>"
            + "<CallMethod target='Math' method='abs' args='-3' name='a'/>"
            + "<CallMethod target='Calculate' method='greater' args='a,limit' name='big'/>"
            + "<IF judge='big'/><Command name='r' value='large' type='string'/>"
            + "<ELSE/><CallFunc model='hand' action='double' args='a' name='r'/><ENDIF/>"
            + "<CallMethod target='TimeDate' method='getCurrentYear' name='year'/>"
            + "<CallMethod target='ThemeCommonUtils' method='getFloatFromArray' args='arr,1' name='second'/>"
            + "<Return value='r'/></Function>"
            + "<Function action='double' args='x'>"
            + "<CallMethod target='Calculate' method='mul' args='x,2' name='y'/>"
            + "<Return value='y'/><Command name='after' value='1'/></Function>"
            + "<Function action='sign' args='v'>"
            + "<CallMethod target='Calculate' method='less' args='v,0' name='neg'/>"
            + "<CallMethod target='Calculate' method='equal' args='v,0' name='zero'/>"
            + "<IF judge='neg'/><IF judge='true'/><Command name='s' value='-1'/><ENDIF/>"
            + "<ELSEIF judge='zero'/><Command name='s' value='0'/>"
            + "<ELSE/><Command name='s' value='1'/><ENDIF/>"
            + "<Return value='s'/></Function>"
            + "</Script></Model></Model>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ScriptEngine engine = new ScriptEngine();
    ThemeXmlParser parser = new ThemeXmlParser(engine, EngineExample.MODELS);
    ModelNode root;
    int id;

    @Before
    public void parse() throws Exception {
        File file = folder.newFile("theme.xml");
        FileWriter writer = new FileWriter(file);
        writer.write(XML);
        writer.close();
        // The suffix is stripped because the parser adds the provider's .xml suffix itself.
        root = parser.parseFile(file.getPath().replace(".xml", ""), null);
        // Variables set under this id are not seen by calls under another id, which fall back to
        // globals such as limit.
        id = engine.allocateScriptId();
        engine.setVariable(id, "arr", new ParameterObject(new float[]{4, 7}));
    }

    @Test
    public void parsesTheTreeAndPassesOverUnknownTags() {
        assertEquals("clock", root.getName());
        assertNull(root.getParent());
        assertEquals(1, root.getChildren().size());
        ModelNode hand = root.getChildren().get(0);
        assertEquals("hand", hand.getName());
        assertSame(root, hand.getParent());
        assertTrue(engine.hasFunction("hand", "init"));
        // Functions are registered under the model whose Script holds them, so clock has none.
        assertFalse(engine.hasFunction("clock", "init"));
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(parser.parseFile(folder.getRoot() + "/none", null));
    }

    @Test
    public void callFunctionRunsCommandsThroughProviders() {
        assertEquals(6f, engine.callFunction(id, "hand", "init").mFValue, 0);
        assertFalse(engine.getVariable(id, "big").mBValue);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), engine.getVariable(id, "year").mFValue, 0);
        assertEquals(7f, engine.getVariable(id, "second").mFValue, 0);
        // Return ends the called function
        assertNull(engine.getVariable(id, "after"));
        // An action the model does not define gives null.
        assertNull(engine.callFunction(id, "hand", "none"));
    }

    @Test
    public void ownVariablesComeBeforeGlobals() {
        // An own limit of 1 shadows the global 10, so big becomes true and init returns the string
        // large; the other id still sees 10 and gets 6.
        engine.setVariable(id, "limit", new ParameterObject(1f));
        assertEquals("large", engine.callFunction(id, "hand", "init").mSValue);
        int other = engine.allocateScriptId();
        engine.setVariable(other, "arr", new ParameterObject(new float[0]));
        assertEquals(6f, engine.callFunction(other, "hand", "init").mFValue, 0);
    }

    @Test
    public void ifElseIfElseTakeOneBranchAndNest() {
        // -5 takes the IF branch and its always-true nested IF, 0 takes the ELSEIF and 5 the ELSE;
        // the nested IF has its own ENDIF, so the outer chain goes on to ELSEIF and ELSE.
        assertEquals(-1f, engine.callFunction(id, "hand", "sign", new ParameterObject(-5f)).mFValue, 0);
        assertEquals(0f, engine.callFunction(id, "hand", "sign", new ParameterObject(0f)).mFValue, 0);
        assertEquals(1f, engine.callFunction(id, "hand", "sign", new ParameterObject(5f)).mFValue, 0);
    }
}
