/*
 * An activity that only runs the base onCreate, setting no content view and adding no behaviour.
 */
package com.telbenex.launcher.theme;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class PassThroughActivityDelta extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
