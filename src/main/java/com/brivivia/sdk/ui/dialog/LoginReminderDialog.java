/*
 * Message dialog for the invite code prompt. show() builds it with the placeholder as body and the
 * jump title as button text, shows it, and can record that the forced registration guide was
 * shown. Clicking the button opens the jump url with an ACTION_VIEW intent, then closes the
 * dialog.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * 登录引导（邀请码）提示框，按钮跳转到配置的地址
 */
public class LoginReminderDialog extends MessageDialog {

    private final JumpInfo mJumpInfo;

    private LoginReminderDialog(Activity activity, String placeholder, JumpInfo jumpInfo) {
        super(activity, placeholder);
        mJumpInfo = jumpInfo;
    }

    /**
     * @param forceRegGuide 是否为自动弹出的强制注册引导，是则记录已展示
     */
    public static void show(Activity activity, String title, String placeholder, JumpInfo jumpInfo, boolean forceRegGuide) {
        LoginReminderDialog dialog = new LoginReminderDialog(activity, placeholder, jumpInfo);
        dialog.setTitle(title);
        // Without jumpInfo, the button keeps the layout's default text and a click only closes the
        // dialog.
        if (jumpInfo != null) {
            dialog.setButtonText(jumpInfo.getTitle());
        }
        dialog.show();
        if (forceRegGuide) {
            // Recorded after show(), so if showing throws, the flag stays unset.
            SdkSettings.getDefault().setForceRegGuideShowed(true);
        }
    }

    @Override
    protected void onButtonClick() {
        if (mJumpInfo != null) {
            // Started from the dialog's context, which wraps the host activity;
            // InviteCodeDialogsTest finds this intent as that activity's next started activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mJumpInfo.getUrl())));
        }
        dismiss();
    }
}
