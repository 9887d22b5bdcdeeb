/*
 * Static reference to the SDK dialog shown most recently; MessageDialog.show sets it and
 * SessionCleaner clears it, but dismissing a dialog leaves it in place.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Dialog;

/**
 * 当前展示的 SDK 弹框
 */
public class DialogHolder {

    private static Dialog sCurrentDialog;

    public static Dialog getCurrentDialog() {
        return sCurrentDialog;
    }

    public static void setCurrentDialog(Dialog dialog) {
        sCurrentDialog = dialog;
    }
}
