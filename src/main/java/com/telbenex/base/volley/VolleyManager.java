/*
 * Passes the application context so the queue does not hold the caller's activity; the queue that
 * is returned is not kept here.
 */
package com.telbenex.base.volley;

import android.content.Context;

import com.telbenex.launcher.theme.base.result.volley.RequestQueueFactory;

/**
 * Starts the app's shared request queue.
 */
public class VolleyManager {

    public static void init(Context context) {
        RequestQueueFactory.getRequestQueue(context.getApplicationContext());
    }
}
