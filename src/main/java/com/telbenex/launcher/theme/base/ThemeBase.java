package com.telbenex.launcher.theme.base;

/**
 * A theme named by its package.
 */
public class ThemeBase {
    public String packageName;
}
