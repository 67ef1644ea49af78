package com.mimemex.u2cau2cb.u2cau2cb.particle;

import com.app.theme.engine.particle.render.emitter.ParticleEmitterCore;
import com.elbelix.engine.script.ThemeContext;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * The base particle item: its theme context and its view, the particle core. The base item
 * reads no parameter, serves no command and draws nothing of its own.
 */
public class ParticleItem {
    protected final ThemeContext context;
    protected final ParticleEmitterCore view;

    public ParticleItem(ThemeContext context, ParticleEmitterCore view) {
        this.context = context;
        this.view = view;
    }

    public ParticleEmitterCore getView() {
        return view;
    }

    /**
     * The base parameters of the map; there are none, so the item comes back as it is.
     */
    public static ParticleItem applyBaseParams(Map<String, String> params, ParticleItem item) {
        return item;
    }

    /**
     * Every command ends here; the base item answers null.
     */
    public ParameterObject handleCommand(String name, ParameterObject... params) {
        return null;
    }

    public void reset() {
    }

    public void draw() {
    }
}
