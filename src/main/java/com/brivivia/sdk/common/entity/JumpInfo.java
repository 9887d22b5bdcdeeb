/*
 * Button label and target address; LoginReminderDialog shows the title on its button and opens the
 * url on click.
 */
package com.brivivia.sdk.common.entity;

/**
 * 跳转信息：按钮文案与跳转地址
 */
public class JumpInfo {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
