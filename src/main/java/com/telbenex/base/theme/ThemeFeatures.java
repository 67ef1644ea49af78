/*
 * Holds compile-time boolean switches and a default theme name.
 */
package com.telbenex.base.theme;

public class ThemeFeatures {

    public static final boolean ENABLE_FEATURE_ONE = true;
    public static final boolean ENABLE_FEATURE_TWO = true;
    /**
     * Both DISABLE_ switches are false while every ENABLE_ switch is true.
     */
    public static final boolean DISABLE_FEATURE_THREE = false;
    public static final boolean ENABLE_FEATURE_FOUR = true;
    public static final boolean ENABLE_FEATURE_FIVE = true;
    public static final boolean DISABLE_FEATURE_SIX = false;

    public static final String DEFAULT_THEME_NAME = "themedefault";
}
