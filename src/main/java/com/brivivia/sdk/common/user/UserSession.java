/*
 * Static current user id, where an empty string means logged out. SdkSettingsTest shows that
 * per-user settings keys end with this id, so changing it switches which per-user values are read.
 */
package com.brivivia.sdk.common.user;

/**
 * 当前登录用户，未登录时 id 为空串
 */
public class UserSession {

    private static String sUserId = "";

    public static String getUserId() {
        return sUserId;
    }

    /**
     * 登录成功后设置
     */
    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void clearLoginInfo() {
        sUserId = "";
    }
}
