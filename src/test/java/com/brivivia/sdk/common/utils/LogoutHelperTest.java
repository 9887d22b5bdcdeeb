/*
 * Robolectric tests that LogoutHelper.logout ends a session fully. Logout must finish the tracked
 * activities, dismiss the shown dialog, detach the float view, clear the user id and auto-login,
 * set the logout flag, broadcast the state change and call the game's listener once. The second
 * test checks that a listener throwing an exception does not stop the other steps. assertLoggedOut
 * idles the main looper first, because part of the logout may be posted there.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.SdkConfig;
import com.brivivia.sdk.common.helper.UserStateHelper;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.ui.dialog.DialogHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FwManager.init(app);
        SdkSettings.INSTANCE = null;
        UserSession.setUserId("u1");
        // Auto-login starts true so the test can see logout turn it off.
        SdkSettings.getDefault().setUserAutoLogin(true);
    }

    private void assertLoggedOut() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SdkSettings.getDefault().isUserLogout());
        assertFalse(SdkSettings.getDefault().isUserAutoLogin());
        assertEquals("", UserSession.getUserId());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Checks only the most recent broadcast, which must be the login state change with state
        // true.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(UserStateHelper.ACTION_LOGIN_STATE_CHANGED, last.getAction());
        assertTrue(last.getBooleanExtra(UserStateHelper.EXTRA_STATE, false));
        // Logout must clear the tracked dialog as well as dismiss it.
        assertNull(DialogHolder.getCurrentDialog());
    }

    @Test
    public void logoutClosesScreensClearsSessionAndTellsGame() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing the dialog on second and idling makes it the tracked current dialog before
        // logout.
        InviteCodeDialogs.showMessageDialog(second, "m");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = DialogHolder.getCurrentDialog();
        // A bare FrameLayout is enough, since detaching only needs the view to have a ViewGroup
        // parent.
        FrameLayout parent = new FrameLayout(first);
        View icon = new View(first);
        parent.addView(icon);
        SDKApi.setFloatView(icon);
        // One-element array so the anonymous listener can increment a count that the test reads
        // afterwards.
        final int[] logouts = {0};
        SdkConfig.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogout() {
                logouts[0]++;
            }
        });

        LogoutHelper.getInstance().logout();

        assertLoggedOut();
        // Both activities must be finishing, not only the top one.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(icon.getParent());
        assertEquals(1, logouts[0]);
    }

    @Test
    public void throwingListenerDoesNotStopLogout() {
        SdkConfig.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogout() {
                throw new IllegalStateException("game failed");
            }
        });

        LogoutHelper.getInstance().logout();

        assertLoggedOut();
    }
}
