package com.pelvero.engine.core.wallpaper;

import com.cmcm.gl.engine.c3dengine.scene.Scene;
import com.elbelix.engine.script.ThemeContext;

/**
 * A wallpaper of a theme, with the scene it renders, if any.
 */
public abstract class WallpaperBase {
    protected final ThemeContext themeContext;
    private Scene scene;
    private boolean glSurface;

    protected WallpaperBase(ThemeContext themeContext) {
        this.themeContext = themeContext;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Called by the host's renderer once its GL surface exists.
     */
    public void onSurfaceCreated() {
        glSurface = true;
    }

    /**
     * The depth buffer is cleared each frame only on a GL surface.
     */
    protected boolean needsDepthClear() {
        return glSurface;
    }
}
