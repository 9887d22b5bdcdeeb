/*
 * Keeps a process-wide list of live activities in creation order by acting as lifecycle callbacks:
 * onActivityCreated appends and onActivityDestroyed removes, so the last entry is the newest
 * activity still alive. SdkTopActivityHolder reads that last entry, and finishCurrAllActivities
 * finishes every entry.
 */
package com.brivivia.framework.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity：创建时加入，销毁时移除
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static ActivityHolder sInstance;

    private final List<Activity> mActivities = new ArrayList<Activity>();

    public static synchronized ActivityHolder getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityHolder();
        }
        return sInstance;
    }

    /**
     * 关闭当前所有界面
     */
    public void finishCurrAllActivities() {
        // Iterates over a copy so that a destroy callback removing an entry while finish() runs
        // cannot cause a ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * 最新创建且仍存活的界面
     */
    public Activity getTopActivity() {
        // finish() alone does not remove an activity; it stays here, and can still be returned,
        // until onActivityDestroyed runs.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
