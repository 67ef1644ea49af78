/*
 * Sets up reporting and shared utilities when the process starts, and tracks the activities that
 * are alive. onCreate registers itself as the theme callback and for lifecycle callbacks, then
 * runs the restart check, SDK setup, process setup, ThemeUtils init and Volley init, in that
 * order. Activities join the list when created and leave it when destroyed. onFinished finishes
 * the ones still listed.
 */
package com.telbenex.launcher.theme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cm.base.infoc.InfocReporter;
import com.cm.base.infoc.config.InfocConfig;
import com.cm.base.infoc.config.SwitchState;
import com.cm.depends.DependsImpl;
import com.telbenex.base.util.ProcessState;
import com.telbenex.base.volley.VolleyManager;
import com.telbenex.launcher.cmbase.utils.AppUtils;
import com.telbenex.launcher.cmbase.utils.ProcessSetup;
import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.ThemeCallback;
import com.telbenex.launcher.theme.base.ThemeCallbackHolder;
import com.telbenex.launcher.theme.base.stats.ThemeStats;

import java.util.LinkedList;
import java.util.List;

public class ThemeApplication extends Application implements Application.ActivityLifecycleCallbacks,
        ThemeCallback {
    private static ThemeApplication instance;
    /**
     * Holds activities from their created callback to their destroyed callback, in creation order,
     * for use by onFinished.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    /**
     * KInfocEnv gets its dependencies before ThemeStats init. The report switch follows
     * ThemeStats.isEnabled, and InfocReporter.init receives the app channel and version. The last
     * step starts the install referrer read, which does nothing once a read has succeeded.
     */
    private void initSdks() {
        com.cm.kinfoc.base.KInfocEnv.setDepends(new DependsImpl());
        ThemeStats.getInstance().init();
        InfocReporter.setDebugMode(false);
        InfocReporter.setServerUrl("http://collector.example");
        boolean enabled = ThemeStats.isEnabled();
        InfocReporter.setReportSwitch(
                getApplicationContext(),
                enabled ? SwitchState.OPEN : SwitchState.CLOSED);

        InfocConfig config = new InfocConfig(getApplicationContext());
        String channel = AppUtils.getChannel(getApplicationContext());
        config.setChannel(channel);
        InfocReporter.init(this, "beautify_public", ThemeStats.getVersion(getApplicationContext()),
                74, config);
        InstallReferrerManager.getInstance().init(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThemeCallbackHolder.setCallback(this);
        registerActivityLifecycleCallbacks(this);

        initIfNeeded();

        initSdks();

        ProcessSetup.setup();

        // Process state is updated in every secondary process, and in the primary process only
        // when needsRestart returns true.
        if (!ThemeUtils.isPrimaryProcess(this) || ThemeUtils.needsRestart(this)) {
            ProcessState.update(this, true);
        }

        ThemeUtils.initUtils(this);

        VolleyManager.init(this);
    }

    /**
     * Calls needsRestart only in the primary process and does not use its result. onCreate asks it
     * again when deciding whether to update the process state.
     */
    public void initIfNeeded() {
        boolean isPrimaryProcess = ThemeUtils.isPrimaryProcess(this);
        if (isPrimaryProcess) {
            ThemeUtils.needsRestart(this);
        }
    }

    @Override
    public void onFinished() {
        // Walks from the end so the newest activity is finished first. An entry leaves the list
        // only when onActivityDestroyed runs.
        for (int i=activities.size()-1; i>=0; i--) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
