/*
 * Adds the engine and version request parameters on top of BaseRequest's parameter store, each
 * under a fixed short key.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public abstract class EngineParams extends BaseRequest {
    private static final String ENGINE_KEY = "engine";
    private static final String VERSION_KEY = "v";

    protected void setEngine(final String engine) {
        addParam(ENGINE_KEY, engine);
    }

    protected void setVersion(final String version) {
        addParam(VERSION_KEY, version);
    }
}
