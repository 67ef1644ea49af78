package com.telbenex.launcher.theme.base.result.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.RequestQueue;

import java.io.File;

/**
 * Creates default {@link com.android.volley.RequestQueue} instances.
 *
 */
public class RequestQueueFactory {
    private static RequestQueue sharedQueue;

    /**
     * 默认名字
     */
    private static final String CACHE_DIR_NAME = "volley";

    public static RequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context);
        }
        return sharedQueue;
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, Network network) {
        return newRequestQueue(context, stack, network, null);
    }
    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack If null, a default stack is chosen based on the SDK version.
     *
     * @param network If null, a {@link com.android.volley.toolbox.BasicNetwork} over the stack is used.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, Network network,
            Cache cache) {
        if (cache == null) {
            File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            cache = new DiskBasedCache(cacheDir);
        }

        stack = resolveStack(context, stack);

        if (network == null) {
            network = new BasicNetwork(stack);
        }

        RequestQueue queue = new RequestQueue(cache, network);
        queue.start();

        return queue;
    }

    public static HttpStack resolveStack(Context context, HttpStack stack) {
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }
        return stack;
    }
}
