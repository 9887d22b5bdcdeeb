/*
 * Decides whether the registration connection info held by SdkGlobalConfig is complete enough to
 * offer an invite code, and if so shows a LoginReminderDialog with that info's title, placeholder
 * and jump info after a delay. hasInviteCodeInfo is the one gate: callers reach it through
 * canShowInviteCode, and the delayed task checks it again when it runs. A separate MessageDialog
 * path explains the invite code, with built-in fallback texts. An exchange-code list dialog is
 * shown on the top activity or on a given one.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.core.SdkConfig;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.core.ThreadUtils;
import com.brivivia.sdk.common.entity.ExchangeCodeInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.common.helper.SdkTopActivityHolder;
import com.brivivia.sdk.ui.dialog.ExchangeCodeDialog;
import com.brivivia.sdk.ui.dialog.LoginReminderDialog;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.util.List;

/**
 * 邀请码等对话框辅助类。
 * 负责邀请码的展示、登录前引导提示以及兑换码弹窗相关逻辑。
 */
public class InviteCodeDialogs {

    /**
     * 是否可以展示邀请码提示
     */
    public static boolean canShowInviteCode() {
        // Delegates entirely to hasInviteCodeInfo, so any change to the gating rules belongs
        // there.
        return hasInviteCodeInfo();
    }

    /**
     * 展示邀请码弹框
     */
    public static void showInviteCodeDialog(Activity activity) {
       // The delay of 0 is clamped to 1 by showDelayedInviteDialog, and forceRegGuide is false on
       // this path.
       showDelayedInviteDialog(activity, 0, false);
    }

    /**
     * 未展示过强制注册引导时，展示邀请码弹框
     *
     * @param activity 调用的Activity
     */
    public static void showInviteCodeDialogIfNeeded( Activity activity) {
        // Once the force-registration-guide flag stored in SdkSettings is true, this call does
        // nothing.
        if (SdkSettings.getDefault().isForceRegGuideShowed()) {
            return;
        }
        // Unlike showInviteCodeDialog, this path passes forceRegGuide as true through to
        // LoginReminderDialog.
        showDelayedInviteDialog(activity, 1, true);
    }

    /**
     * 展示说明提示框
     */
    public static void showMessageDialog(Activity activity, String message) {
        // Empty title and action make showInviteDialog fall back to its default title and button
        // text.
        showInviteDialog(activity, "", message, "");
    }

    /**
     * 展示提示框
     *
     * @param title 对话框标题，传空使用默认值。
     * @param content 对话框正文，传空使用默认值。
     * @param action 按钮文案，传空使用默认值。
     */
    public static void showInviteDialog(final Activity activity, final String title, final String content, final String action) {
        // The dialog is built inside a task given to ThreadUtils.post rather than in the calling
        // frame.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Each of the three texts falls back on its own: an empty or null content uses the
                // built-in explanation, while a given title or button text is still used.
                String message = TextUtils.isEmpty(content) ?
                        "您的隐私和安全是我们最关心的。邀请码作为一种身份验证方式，能有效减少不良用户和机器人的干扰，保护您的个人信息不被泄露。同时您将享受到独特的资源和体验，与一群志同道合的朋友共同成长。" :
                        content;
                MessageDialog dialog = new MessageDialog(activity, message);
                dialog.setMessageColor(FwManager.getContext().getResources().getColor(R.color.sdk_inverse_third));
                String titleText = TextUtils.isEmpty(title) ? "为什么需要邀请码?" : title;
                String buttonText = TextUtils.isEmpty(action) ? "知道了" : action;
                dialog.setTitle(titleText);
                dialog.setButtonText(buttonText);
                // The message is left-aligned, which suits the multi-sentence default text.
                dialog.setMessageGravity(Gravity.LEFT);
                dialog.show();
            }
        });
    }

    /**
     * 延迟展示弹框，延迟时间不大于0时按1处理
     */
    public static void showDelayedInviteDialog(final Activity activity, long delay, final boolean forceRegGuide) {
        long delayTime = delay;
        // Zero or negative delays become 1; for example, showInviteCodeDialog's 0 is posted with
        // delay 1, while a positive value such as 500 passes through unchanged.
        if (delay <= 0) {
            delayTime = 1;
        }
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The gate is checked again when the task runs, not when it is posted, so config
                // cleared during the delay suppresses the dialog.
                if (!canShowInviteCode()) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                JumpInfo jumpInfo = null;
                RegConnectionInfo info = SdkGlobalConfig.getInstance().getRegConnectionInfo();
                String placeholder = "";
                String title = "";
                // A null info would leave empty title and placeholder and a null jumpInfo, but the
                // gate above already requires info and its jump info.
                if (info != null) {
                    jumpInfo = info.getJumpInfo();
                    title = info.getTitle();
                    placeholder = info.getPlaceholder();
                }
                LoginReminderDialog.show(activity, title, placeholder, jumpInfo, forceRegGuide);
            }
        }, delayTime);
    }

    /**
     * 展示兑换码列表
     */
    public static void showExchangeCodeDialog(List<ExchangeCodeInfo> list) {
        // The top activity may be null, in which case showExchangeCodeList shows nothing.
        Activity activity = SdkTopActivityHolder.getTopActivity();
        showExchangeCodeList(activity, list);
    }

    /**
     * 是否有邀请码信息
     */
    public static boolean hasInviteCodeInfo() {
        RegConnectionInfo info = SdkGlobalConfig.getInstance().getRegConnectionInfo();
        if (info == null) {
            return false;
        }
        if (info.getJumpInfo() == null) {
            return false;
        }
        // SDK type 1 needs a non-empty placeholder, and every other type needs a non-empty title;
        // for example, type 1 with a title but an empty placeholder returns false.
        if (SdkConfig.getSdkType() == 1) {
            return !TextUtils.isEmpty(info.getPlaceholder());
        }
        return !TextUtils.isEmpty(info.getTitle());
    }

    /**
     * 显示兑换码列表信息
     */
    public static void showExchangeCodeList(Activity activity, List<ExchangeCodeInfo> list) {
        if (activity == null) {
            return;
        }
        // A null or empty list shows no dialog.
        if (list != null && list.size() > 0) {
            ExchangeCodeDialog.newInstance(activity, list).show();
        }
    }
}
