/*
 * Returns the newest live activity recorded by ActivityHolder, or null when none is recorded, for
 * example before FwManager.init has registered the callbacks.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;

import com.brivivia.framework.helper.ActivityHolder;

/**
 * 获取栈顶 Activity
 */
public class SdkTopActivityHolder {

    public static Activity getTopActivity() {
        return ActivityHolder.getInstance().getTopActivity();
    }
}
