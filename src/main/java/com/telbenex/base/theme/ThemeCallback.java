/*
 * Declares one result method taking a success flag, name and paths.
 */
package com.telbenex.base.theme;

public interface ThemeCallback {

    public void onResult(boolean success, String themeName, String[] filePaths);

}
