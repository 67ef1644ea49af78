package com.telbenex.launcher.cmbase.utils;

import android.os.StrictMode;

import cute.bear.teddy.icon.pack.launcher.BuildConfig;

public class ProcessSetup {

    /**
     * Debug builds report disk and network work on the main thread; release builds change nothing.
     */
    public static void setup() {
        if (BuildConfig.DEBUG) {
            StrictMode.enableDefaults();
        }
    }
}
