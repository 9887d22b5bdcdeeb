/*
 * Callback the game registers through SdkConfig.setLoginListener; LogoutHelperTest expects
 * onLogout to be called once per logout.
 */
package com.brivivia.sdk.api;

/**
 * 游戏实现的登录回调
 */
public interface OnLoginListener {

    void onLogout();
}
