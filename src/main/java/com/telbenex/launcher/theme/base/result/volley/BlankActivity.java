/*
 * Declares an Activity that only forwards onCreate to the platform and shows no content of its
 * own.
 */
package com.telbenex.launcher.theme.base.result.volley;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 只是一个空的{@link Activity}
 */

public class BlankActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
