/*
 * Announces a login state change with a broadcast limited to this app's own package; receivers
 * read the boolean extra under EXTRA_STATE. LogoutHelperTest expects logout to send it with state
 * true.
 */
package com.brivivia.sdk.common.helper;

import android.content.Context;
import android.content.Intent;

import com.brivivia.framework.FwManager;

/**
 * 登录状态变化通知（应用内广播）
 */
public class UserStateHelper {

    public static final String ACTION_LOGIN_STATE_CHANGED = "com.brivivia.sdk.action.LOGIN_STATE_CHANGED";
    public static final String EXTRA_STATE = "state";

    public static void onLoginStateChanged(boolean state) {
        // Requires FwManager.init first; otherwise the context is null and the next lines throw
        // NullPointerException.
        Context context = FwManager.getContext();
        Intent intent = new Intent(ACTION_LOGIN_STATE_CHANGED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_STATE, state);
        context.sendBroadcast(intent);
    }
}
