/*
 * Robolectric tests of InviteCodeDialogs. They cover when the invite code may be shown, the
 * delayed invite dialog and its jump, the once-only automatic guide, the explanation dialog's
 * defaults and styling, and the exchange code list on the top activity. setUp resets the shared
 * static state (settings singleton, current dialog, SDK type, registration config) so tests cannot
 * affect one another. Each test reads results through DialogHolder after idling the main looper.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.core.SdkConfig;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ExchangeCodeInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.ui.dialog.DialogHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeDialogsTest {

    /**
     * jumpInfo fragment reused across configs, so cases differ only in title and placeholder.
     */
    private static final String JUMP = "\"jumpInfo\":{\"title\":\"去注册\",\"url\":\"https://reg.test/invite\"}";

    private Activity activity;

    @Before
    public void setUp() {
        FwManager.init(RuntimeEnvironment.getApplication());
        // Clearing INSTANCE makes getDefault build fresh settings for this test's Robolectric
        // application.
        SdkSettings.INSTANCE = null;
        DialogHolder.setCurrentDialog(null);
        SdkConfig.setSdkType(0);
        setInfo("{\"title\":\"邀请码\",\"placeholder\":\"请输入邀请码\"," + JUMP + "}");
        // Built after FwManager.init so ActivityHolder records it as the top activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void setInfo(String json) {
        SdkGlobalConfig.getInstance().setRegConnectionInfo(new Gson().fromJson(json, RegConnectionInfo.class));
    }

    private static Dialog runAndGetDialog() {
        // 10 ms lets dialogs posted with a short delay run; a dialog posted later than that would
        // read as absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return DialogHolder.getCurrentDialog();
    }

    private static TextView view(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void canShowInviteCodeBySdkType() {
        // Type 0 with title and placeholder passes. Removing the title fails at type 0 but passes
        // after switching to type 1. At type 1, a missing placeholder, a missing jumpInfo or no
        // config each fail.
        assertTrue(InviteCodeDialogs.canShowInviteCode());
        setInfo("{\"placeholder\":\"请输入邀请码\"," + JUMP + "}");
        assertFalse(InviteCodeDialogs.canShowInviteCode());
        SdkConfig.setSdkType(1);
        assertTrue(InviteCodeDialogs.canShowInviteCode());
        setInfo("{\"title\":\"邀请码\"," + JUMP + "}");
        assertFalse(InviteCodeDialogs.canShowInviteCode());
        setInfo("{\"title\":\"邀请码\",\"placeholder\":\"请输入邀请码\"}");
        assertFalse(InviteCodeDialogs.canShowInviteCode());
        SdkGlobalConfig.getInstance().setRegConnectionInfo(null);
        assertFalse(InviteCodeDialogs.canShowInviteCode());
    }

    @Test
    public void inviteCodeDialogShowsAfterDelayAndOpensJumpUrl() {
        InviteCodeDialogs.showInviteCodeDialog(activity);
        // Null right after the call shows the dialog is posted, not shown synchronously.
        assertNull(DialogHolder.getCurrentDialog());
        Dialog dialog = runAndGetDialog();
        assertTrue(dialog.isShowing());
        assertEquals("邀请码", view(dialog, R.id.sdk_dialog_title).getText().toString());
        assertEquals("请输入邀请码", view(dialog, R.id.sdk_dialog_message).getText().toString());
        assertEquals("去注册", view(dialog, R.id.sdk_dialog_button).getText().toString());

        // The click must start an ACTION_VIEW intent for the jump url and close the dialog; the
        // plain show call must leave the forced guide flag unset.
        view(dialog, R.id.sdk_dialog_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://reg.test/invite", started.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(SdkSettings.getDefault().isForceRegGuideShowed());
    }

    @Test
    public void inviteCodeDialogIfNeededShowsOnceAndSkipsWithoutConfigOrActivity() {
        // The first automatic call shows the dialog and sets the flag. After the holder is
        // cleared, a second call shows nothing because the flag is already set.
        InviteCodeDialogs.showInviteCodeDialogIfNeeded(activity);
        assertNotNull(runAndGetDialog());
        assertTrue(SdkSettings.getDefault().isForceRegGuideShowed());
        DialogHolder.setCurrentDialog(null);
        InviteCodeDialogs.showInviteCodeDialogIfNeeded(activity);
        assertNull(runAndGetDialog());

        // A null activity, or a null config, each result in no dialog.
        InviteCodeDialogs.showInviteCodeDialog(null);
        assertNull(runAndGetDialog());
        SdkGlobalConfig.getInstance().setRegConnectionInfo(null);
        InviteCodeDialogs.showInviteCodeDialog(activity);
        assertNull(runAndGetDialog());
    }

    @Test
    public void messageDialogUsesDefaultTitleAndButtonInGreyLeftAligned() {
        // Only a message is passed; the test expects the default title and button text, the
        // sdk_inverse_third body color, and left alignment.
        InviteCodeDialogs.showMessageDialog(activity, "邀请码在好友分享的链接里");
        Dialog dialog = runAndGetDialog();
        assertEquals("为什么需要邀请码?", view(dialog, R.id.sdk_dialog_title).getText().toString());
        assertEquals("知道了", view(dialog, R.id.sdk_dialog_button).getText().toString());
        TextView message = view(dialog, R.id.sdk_dialog_message);
        assertEquals("邀请码在好友分享的链接里", message.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.sdk_inverse_third), message.getCurrentTextColor());
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the horizontal
        // alignment is compared.
        assertEquals(Gravity.LEFT, message.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        view(dialog, R.id.sdk_dialog_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exchangeCodesListOnTopActivity() {
        // Empty and null lists must show nothing and must not throw.
        InviteCodeDialogs.showExchangeCodeDialog(Collections.<ExchangeCodeInfo>emptyList());
        InviteCodeDialogs.showExchangeCodeDialog(null);
        assertNull(DialogHolder.getCurrentDialog());

        // Built last, so it ends ActivityHolder's list and the dialog should attach to it.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        List<ExchangeCodeInfo> list = new Gson().fromJson(
                "[{\"name\":\"新手礼包\",\"code\":\"A1\"},{\"name\":\"节日礼包\",\"code\":\"B2\"}]",
                new TypeToken<List<ExchangeCodeInfo>>() {
                }.getType());
        InviteCodeDialogs.showExchangeCodeDialog(list);
        Dialog dialog = DialogHolder.getCurrentDialog();
        assertTrue(dialog.isShowing());
        // A Dialog wraps its activity in a ContextThemeWrapper, so the base context is unwrapped
        // before comparing with the expected activity.
        assertSame(top, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Two entries give two lines joined by one newline, with no trailing newline.
        assertEquals("新手礼包：A1\n节日礼包：B2", view(dialog, R.id.sdk_dialog_message).getText().toString());
    }
}
