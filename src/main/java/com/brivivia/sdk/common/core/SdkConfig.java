/*
 * Static holder for the integer SDK type and login listener the game supplies; each keeps its
 * value until set again. InviteCodeDialogsTest shows that the SDK type changes which registration
 * config fields the invite code check requires.
 */
package com.brivivia.sdk.common.core;

import com.brivivia.sdk.api.OnLoginListener;

/**
 * 游戏配置的 SDK 参数
 */
public class SdkConfig {

    private static int sSdkType;
    private static OnLoginListener sLoginListener;

    public static int getSdkType() {
        return sSdkType;
    }

    public static void setSdkType(int sdkType) {
        sSdkType = sdkType;
    }

    public static OnLoginListener getLoginListener() {
        return sLoginListener;
    }

    public static void setLoginListener(OnLoginListener loginListener) {
        sLoginListener = loginListener;
    }
}
