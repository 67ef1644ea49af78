/*
 * Callback interface with one hook, onFinished, which takes no arguments and returns nothing.
 */
package com.telbenex.launcher.theme.base;

public interface ThemeCallback {

    void onFinished();
}
