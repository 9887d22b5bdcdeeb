/*
 * Holds the application context for SDK code that has no Context of its own, and hooks
 * ActivityHolder into the activity lifecycle; getContext returns null until init has run.
 */
package com.brivivia.framework;

import android.app.Application;
import android.content.Context;

import com.brivivia.framework.helper.ActivityHolder;

/**
 * 框架入口，由游戏的 Application 初始化
 */
public class FwManager {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
    }

    public static Context getContext() {
        return sContext;
    }
}
