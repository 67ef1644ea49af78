package com.pelvero.engine.core.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * The settings store that scripts reach through SettingsCommands. Each set tells every listener
 * the name that changed. Listeners are held weakly: each stays only while its owner keeps it.
 */
public class SettingsManager {

    public interface SettingsListener {
        void onSettingsChanged(String name);
    }

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Map<String, ParameterObject> values = new HashMap<String, ParameterObject>();
    private final Set<SettingsListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<SettingsListener, Boolean>());

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SettingsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    public ParameterObject get(String name) {
        return values.get(name);
    }

    public void set(String name, ParameterObject value) {
        values.put(name, value);
        for (SettingsListener listener : listeners) {
            listener.onSettingsChanged(name);
        }
    }
}
