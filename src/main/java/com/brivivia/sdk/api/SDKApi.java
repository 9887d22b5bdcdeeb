/*
 * Remembers the float view the game shows so SDK code can later detach it from its parent and
 * forget it. Setting a new view replaces the reference without detaching the old one.
 */
package com.brivivia.sdk.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * SDK 对外接口：浮标
 */
public class SDKApi {

    private static View sFloatView;

    /**
     * 记录已展示的浮标
     */
    public static void setFloatView(View floatView) {
        sFloatView = floatView;
    }

    /**
     * 隐藏浮标
     */
    public static void removeFloatView() {
        // Calling remove twice, or before any view was set, does nothing.
        if (sFloatView == null) {
            return;
        }
        if (sFloatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sFloatView.getParent()).removeView(sFloatView);
        }
        sFloatView = null;
    }
}
