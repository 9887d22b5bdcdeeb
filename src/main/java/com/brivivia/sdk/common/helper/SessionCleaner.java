/*
 * Forgets the tracked current dialog by clearing DialogHolder; it does not dismiss that dialog.
 */
package com.brivivia.sdk.common.helper;

import com.brivivia.sdk.ui.dialog.DialogHolder;

/**
 * 清理本次会话保留的数据
 */
public class SessionCleaner {

    public static void clear() {
        DialogHolder.setCurrentDialog(null);
    }
}
