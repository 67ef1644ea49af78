/*
 * A service whose onBind returns null, so no client can bind to it, and which overrides nothing
 * else.
 */
package com.telbenex.launcher.theme;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class StubServiceBeta extends Service {
    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }
}
