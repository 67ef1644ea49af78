/*
 * Theme descriptor built from a base path, a package name stored in the inherited field, and a
 * theme name. getThemePath joins base "a" and theme "b" into "a/theme/b" and returns null when
 * themeName is null.
 */
package com.telbenex.launcher.theme.base;

public class ThemeLocation extends ThemeBase {
    public String basePath;
    public String themeName;

    public ThemeLocation(String path, String packageName, String theme) {
        basePath = path;
        this.packageName = packageName;
        themeName = theme;
    }

    public String getThemePath() {
        if (themeName != null) {
            return basePath + "/theme/" + themeName;
        }
        return null;
    }
}
