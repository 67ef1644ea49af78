package com.telbenex.base.util;

import android.content.Context;

import com.telbenex.launcher.cmbase.utils.ThemeUtils;

import java.io.File;

/**
 * The download folder sits in the app's files dir (res/xml/file_paths.xml shares it through the
 * FileProvider). The downloaded file is the APK that is installed.
 */
public class DownloadPaths {
    private static final String DIR_NAME = "download";
    private static final String APK_FILE_NAME = "theme.apk";

    public static File getDownloadDir(Context context, String dirName) {
        return new File(context.getFilesDir(), dirName);
    }

    public static String getDownloadDirName() {
        return DIR_NAME;
    }

    public static void prepare() {
        getDownloadDir(ThemeUtils.getContext(), DIR_NAME).mkdirs();
    }

    public static String getDownloadFileName() {
        return APK_FILE_NAME;
    }

    public static String getApkFileName() {
        return APK_FILE_NAME;
    }
}
