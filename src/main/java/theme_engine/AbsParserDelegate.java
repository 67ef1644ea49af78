/*
 * Base for theme parsers that, on construction, registers a fixed set of script function providers
 * with the given script engine under the names scripts use to reach them.
 */
package theme_engine;

import com.engine.script.commands.functions.MatrixUtils;
import com.engine.script.commands.functions.TimeDateCommands;
import com.engine.script.commands.functions.ProductCommands;
import com.engine.script.commands.functions.CalculateCommands;
import com.engine.script.commands.functions.SettingsCommands;
import com.elbelix.engine.script.CameraCommands;
import com.elbelix.engine.script.CanvasCommands;

import theme_engine.model.ParserModelBase;
import theme_engine.script.ScriptEngine;

public abstract class AbsParserDelegate extends ParserModelBase {

    private static String TAG = "AbsParserDelegate";

    protected ScriptEngine scriptEngine;

    /**
     * The engine is stored before registration because registerFunctions reads it, so subclasses
     * see every provider already registered when their own constructor body runs.
     */
    protected AbsParserDelegate(ScriptEngine engine) {
        this.scriptEngine = engine;

        registerFunctions();
    }

    /**
     * Each provider is bound under one name; "Settings" gets the object returned by
     * SettingsCommands.getSettings, while every other name gets a fresh instance for each parser.
     */
    private void registerFunctions() {
        scriptEngine.getFunctionProvider().register("Math",
                new CanvasCommands.MathCommands());
        scriptEngine.getFunctionProvider().register("Calculate",
                new CalculateCommands());
        scriptEngine.getFunctionProvider().register("ThemeCommonUtils",
                new ThemeCommonUtils());
        scriptEngine.getFunctionProvider().register("SensorConverter",
                new MatrixUtils());
        scriptEngine.getFunctionProvider().register("Product",
                new ProductCommands());
        scriptEngine.getFunctionProvider().register("TimeDate",
                new TimeDateCommands());
        scriptEngine.getFunctionProvider().register("Settings",
                SettingsCommands.getSettings());
        scriptEngine.getFunctionProvider().register("Canvas",
                new CanvasCommands());
        scriptEngine.getFunctionProvider().register("Camera",
                new CameraCommands());
    }
}
