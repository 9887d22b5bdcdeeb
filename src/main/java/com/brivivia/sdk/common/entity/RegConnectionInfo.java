/*
 * Invite code prompt config filled by Gson from the keys title, placeholder and jumpInfo;
 * LoginReminderDialog uses the placeholder as its message body.
 */
package com.brivivia.sdk.common.entity;

/**
 * 注册建联配置
 */
public class RegConnectionInfo {

    private String title;
    private String placeholder;
    private JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
