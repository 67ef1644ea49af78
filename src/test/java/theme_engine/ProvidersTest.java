/*
 * Calls each script function provider directly by name, as a theme script would, and checks
 * results through ParameterObject's float, boolean, string and float-array fields. It covers
 * arithmetic and logic, quaternion-to-Euler conversion, date, product and settings queries,
 * ThemeCommonUtils helpers, math functions, canvas scaling and drag state. Several providers read
 * static state (ScreenInfo, CanvasInfo, RenderCanvas and the SettingsManager singleton), so tests
 * set those values before calling. An unknown function name gives a null result, on which num and
 * bool would throw a NullPointerException.
 */
package theme_engine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.cmcm.gl.engine.c3dengine.common.ScreenInfo;
import com.cmcm.gl.engine.c3dengine.screen.CanvasInfo;
import com.elbelix.engine.script.CanvasCommands;
import com.engine.script.commands.functions.CalculateCommands;
import com.engine.script.commands.functions.MatrixUtils;
import com.engine.script.commands.functions.ProductCommands;
import com.engine.script.commands.functions.SettingsCommands;
import com.engine.script.commands.functions.TimeDateCommands;
import com.pelvero.engine.core.theme.RenderCanvas;
import com.pelvero.engine.core.utils.SettingsManager;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xxhdpi")
public class ProvidersTest {

    static ParameterObject f(float v) {
        return new ParameterObject(v);
    }

    static float num(ScriptFunctionProvider p, String name, ParameterObject... args) {
        return p.execute(name, args).mFValue;
    }

    static boolean bool(ScriptFunctionProvider p, String name, ParameterObject... args) {
        return p.execute(name, args).mBValue;
    }

    @Test
    public void calculateDoesArithmeticComparisonsAndLogic() {
        CalculateCommands c = new CalculateCommands();
        assertEquals(5f, num(c, "add", f(2), f(3)), 0);
        assertEquals(-1f, num(c, "sub", f(2), f(3)), 0);
        assertEquals(6f, num(c, "mul", f(2), f(3)), 0);
        assertEquals(1.5f, num(c, "div", f(3), f(2)), 0);
        assertEquals(1f, num(c, "mod", f(7), f(3)), 0);
        assertTrue(bool(c, "greater", f(3), f(2)));
        assertFalse(bool(c, "less", f(3), f(2)));
        assertTrue(bool(c, "equal", f(2), f(2)));
        ParameterObject t = new ParameterObject(true), n = new ParameterObject(false);
        assertFalse(bool(c, "and", t, n));
        assertTrue(bool(c, "or", t, n));
        assertTrue(bool(c, "not", n));
        // pow is not a Calculate function, so execute returns null rather than throwing.
        assertNull(c.execute("pow", f(2), f(3)));
    }

    @Test
    public void sensorConverterGivesEulerAnglesInRadians() {
        // With s = sqrt(0.5) ≈ 0.7071, {0, 0, s, s} is a quarter turn about z in x, y, z, w order;
        // in the three-element form w = sqrt(1 - 0.5) = s again, giving a quarter turn about x.
        float s = (float) Math.sqrt(0.5);
        float[] quarterTurnZ = new MatrixUtils().execute("toEulerAngles",
                new ParameterObject(new float[]{0, 0, s, s})).mFAValue;
        assertArrayEquals(new float[]{0, 0, (float) (Math.PI / 2)}, quarterTurnZ, 1e-5f);
        // without w it is taken from the unit length
        assertArrayEquals(new float[]{(float) (Math.PI / 2), 0, 0},
                MatrixUtils.toEulerAngles(new float[]{s, 0, 0}), 1e-3f);
    }

    @Test
    public void timeDateProductAndSettings() {
        Calendar now = Calendar.getInstance();
        TimeDateCommands time = new TimeDateCommands();
        assertEquals(now.get(Calendar.YEAR), num(time, "getCurrentYear"), 0);
        // Calendar months start at 0 and the provider must match that; the day comes back as a
        // string.
        assertEquals(now.get(Calendar.MONTH), num(time, "getCurrentMonth"), 0);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), time.execute("getCurrentDay").mSValue);

        ProductCommands product = new ProductCommands();
        assertEquals(10106f, num(product, "getVersionCode"), 0);
        assertEquals("cute.bear.teddy.icon.pack.launcher", product.execute("getPackageName").mSValue);
        assertFalse(bool(product, "isDebug"));

        final List<String> changed = new ArrayList<String>();
        SettingsManager.getInstance().addListener(new SettingsManager.SettingsListener() {
            public void onSettingsChanged(String name) {
                changed.add(name);
            }
        });
        SettingsCommands settings = SettingsCommands.getSettings();
        // set returns null, notifies SettingsManager listeners with the name and stores the value,
        // which get hands back as the same object.
        assertNull(settings.execute("set", new ParameterObject("speed"), f(4)));
        assertEquals("[speed]", changed.toString());
        assertEquals(4f, num(settings, "get", new ParameterObject("speed")), 0);
        assertSame(SettingsManager.getInstance().get("speed"), settings.execute("get", new ParameterObject("speed")));
    }

    @Test
    public void themeCommonUtilsRules() {
        ThemeCommonUtils utils = new ThemeCommonUtils();
        ParameterObject arr = new ParameterObject(new float[]{1, 2});
        // The index 1.9 is truncated to 1, giving 2; index 2 is past the end of a two-element
        // array and gives 0 instead of throwing.
        assertEquals(2f, num(utils, "getFloatFromArray", arr, f(1.9f)), 0);
        assertEquals(0f, num(utils, "getFloatFromArray", arr, f(2)), 0);
        ScreenInfo.halfWidth = 540;
        ScreenInfo.halfHeight = 960;
        // With half sizes 540 and 960, the screen point (0, 0) maps to (-halfWidth, halfHeight).
        assertArrayEquals(new float[]{-540, 960}, utils.execute("conversionCoordinatesSG", f(0), f(0)).mFAValue, 0);
        int digits = utils.execute("getTimeArray").mFAValue.length;
        // The time array has one more entry once the hour has two digits.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 10 ? 6 : 5, digits);
        assertNull(utils.execute("unknown"));
    }

    @Test
    public void mathAndCanvasRules() {
        ScriptFunctionProvider math = new CanvasCommands.MathCommands();
        assertEquals(180f, num(math, "toDegrees", f((float) Math.PI)), 1e-3f);
        // The argument 2 is outside [-1, 1], so arcsin gives NaN.
        assertTrue(Float.isNaN(num(math, "arcsin", f(2))));
        float r = num(math, "getRandom", f(3));
        // getRandom(3) must give a whole number 0, 1 or 2.
        assertTrue(r >= 0 && r < 3 && r == (int) r);

        CanvasCommands canvas = new CanvasCommands();
        CanvasInfo.width = 1440;
        // With CanvasInfo.width at 1440, xxhdpi scales 30 to 40, a factor of 4/3; getDPfromPX
        // divides by the xxhdpi density of 3, so 30 px is 10 dp.
        assertEquals(40f, num(canvas, "xxhdpi", f(30)), 1e-4f);
        assertEquals(10f, num(canvas, "getDPfromPX", f(30)), 0);
        // The drag start is kept after the move: the start X stays 5 while the current Y follows
        // to 60, and endDrag clears the dragging state.
        RenderCanvas.startDrag(5, 6);
        RenderCanvas.moveDrag(50, 60);
        assertTrue(canvas.isDragging());
        assertEquals(5f, num(canvas, "getDragIconStartX"), 0);
        assertEquals(60f, num(canvas, "getDragIconY"), 0);
        RenderCanvas.endDrag();
        assertFalse(canvas.isDragging());
    }
}
