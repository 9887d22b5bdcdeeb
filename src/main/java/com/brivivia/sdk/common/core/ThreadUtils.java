/*
 * Posts work to the main thread's queue through a new Handler on each call. The runnable runs
 * later even when the caller is already on the main thread.
 */
package com.brivivia.sdk.common.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class ThreadUtils {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
