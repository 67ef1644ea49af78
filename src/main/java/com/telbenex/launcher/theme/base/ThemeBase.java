package com.telbenex.launcher.theme.base;

/**
 * What every theme location names: the package the theme comes from.
 */
public class ThemeBase {
    public String packageName;
}
