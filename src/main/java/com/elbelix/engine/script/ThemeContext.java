package com.elbelix.engine.script;

import android.content.Context;

import theme_engine.script.ScriptEngine;

/**
 * What a running theme shares: its script engine, the dispatcher of launcher events and the
 * wallpaper offsets.
 */
public class ThemeContext {

    /**
     * Holds the wallpaper offsets the launcher hands over with each frame.
     */
    public static class OffsetController {
        private float[] offsets;

        public void setOffsets(float[] offsets) {
            this.offsets = offsets;
        }
    }

    private final ScriptEngine scriptEngine = new ScriptEngine();
    private final EventDispatcher eventDispatcher;
    private final OffsetController offsetController = new OffsetController();

    public ThemeContext(Context context) {
        eventDispatcher = new EventDispatcher(context);
    }

    public ScriptEngine getScriptEngine() {
        return scriptEngine;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public OffsetController getOffsetController() {
        return offsetController;
    }
}
