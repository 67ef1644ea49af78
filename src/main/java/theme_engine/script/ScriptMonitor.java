/*
 * Holds one shared monitor that owns a single FrameTracker, and each onFrameDrawn adds one to that
 * tracker's count and logs the new total under TAG. isEnabled reads the static ENABLED flag, which
 * starts false, while isActive reads the instance's own active flag, which starts true.
 */
package theme_engine.script;

import android.util.Log;

/**
 * Debug frame counter for script wallpapers. Off by default, like ThemeXmlParser's DEBUG_LOG.
 */
public class ScriptMonitor {

    public static class FrameTracker {
        private int frames;

        public void onFrameDrawn() {
            frames++;
            Log.d(TAG, "frames drawn: " + frames);
        }
    }

    private static String TAG = "ScriptMonitor";
    private static boolean ENABLED = false;
    private static final ScriptMonitor INSTANCE = new ScriptMonitor();

    private final FrameTracker tracker = new FrameTracker();
    private boolean active = true;

    public static ScriptMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ENABLED;
    }

    public boolean isActive() {
        return active;
    }

    public FrameTracker getTracker() {
        return tracker;
    }
}
