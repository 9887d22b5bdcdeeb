/*
 * Ends a login session. closeAllScreens finishes the tracked activities and dismisses the current
 * dialog. performLogoutCleanup then stores the logged-out flags, clears the login info, removes
 * the float view, queues the login-state change and session clearing, and calls the host's
 * OnLoginListener. logout runs both steps in that order, and performLogoutCleanup can also be
 * called alone to clear state without closing screens.
 */
package com.brivivia.sdk.common.utils;

import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.SdkConfig;
import com.brivivia.sdk.common.core.ThreadUtils;
import com.brivivia.sdk.common.helper.SessionCleaner;
import com.brivivia.sdk.common.helper.UserStateHelper;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.ui.dialog.DialogHolder;

/**
 * 退出登录管理类
 */
public class LogoutHelper {

    public static LogoutHelper INSTANCE = null;


    /**
     * Lazily creates the shared instance; the method is synchronized so that concurrent first
     * calls build only one.
     */
    public static synchronized LogoutHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogoutHelper();
        }
        return INSTANCE;
    }

    public final void closeAllScreens() {
        //关闭所有界面
        ActivityHolder.getInstance().finishCurrAllActivities();
        //关闭当前弹框
        if (DialogHolder.getCurrentDialog() != null) {
            DialogHolder.getCurrentDialog().dismiss();
        }
    }

    public void logout() {
        closeAllScreens();
        performLogoutCleanup();
    }

    public final void performLogoutCleanup() {
        SdkSettings.getDefault().setUserLogout(true);
        SdkSettings.getDefault().setUserAutoLogin(false);
        UserSession.clearLoginInfo();
        // 隐藏浮标
        SDKApi.removeFloatView();
        // The login-state change and SessionCleaner run in a posted task, not inline with the
        // steps above.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                UserStateHelper.onLoginStateChanged(true);
                SessionCleaner.clear();
            }
        });
        OnLoginListener listener = SdkConfig.getLoginListener();
        if (listener != null) {
            // Exceptions from the host's callback are caught and printed so they do not escape
            // logout.
            try {
                listener.onLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
