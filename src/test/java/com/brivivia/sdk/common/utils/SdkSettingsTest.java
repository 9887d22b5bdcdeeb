/*
 * Robolectric tests of SdkSettings. They cover defaults and sentinel values, storage in the
 * "btgo_setting" preferences file, per-user keys that follow the current UserSession id, and "no
 * remind" flags that lapse against local midnight or a three-day boundary. They also check that
 * random tips come from a stored JSON list. setUp clears the singleton and sets user u1, so each
 * test starts with fresh settings bound to the same user.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SdkSettingsTest {

    private Application app;
    private SdkSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FwManager.init(app);
        SdkSettings.INSTANCE = null;
        UserSession.setUserId("u1");
        settings = SdkSettings.getDefault();
    }

    @Test
    public void storesValuesInSettingsFileWithDefaultsAndSentinels() {
        // Unset values fall back to non-zero defaults: 1 for the first config load and -1 for the
        // push message id.
        assertEquals(1, settings.getFirstLoadSdkConfig());
        assertEquals(-1, settings.getAppPushMsgId());
        settings.setUserAutoLogin(true);
        assertTrue(settings.isUserAutoLogin());
        // Reads the raw preferences file to confirm the file name and key under which auto-login
        // is stored.
        assertTrue(app.getSharedPreferences("btgo_setting", 0).getBoolean("USER_IS_AUTO_LOGIN", false));

        assertFalse(settings.hasDebugScreenOrientation());
        assertEquals(0, settings.getDebugScreenOrientation());
        settings.setDebugScreenOrientation(1);
        assertTrue(settings.hasDebugScreenOrientation());
        // -100 works as the "no debug orientation" sentinel, so storing it makes the has-check
        // false again, while 0 is what an unset value reads as.
        settings.setDebugScreenOrientation(-100);
        assertFalse(settings.hasDebugScreenOrientation());

        assertFalse(settings.hasSdkRedDotVersion(2));
        assertEquals("", settings.getSdkRedDotVersion(2));
        // Presence is tracked separately from the value: an explicitly stored empty string counts
        // as set.
        settings.setSdkRedDotVersion(2, "");
        assertTrue(settings.hasSdkRedDotVersion(2));

        // Reading an empty id gives 0 even after 5 was stored for it, while a real id such as p1
        // reads back 5.
        settings.setPromotionFloatViewId("", 5);
        assertEquals(0, settings.getPromotionFloatViewId(""));
        settings.setPromotionFloatViewId("p1", 5);
        assertEquals(5, settings.getPromotionFloatViewId("p1"));

        assertEquals(-1, settings.getServerHostType("api"));
        settings.setServerHostType("api", 2);
        assertEquals(2, settings.getServerHostType("api"));
        // Host types are stored per name; a name never set reads -1.
        assertEquals(-1, settings.getServerHostType("pay"));
    }

    @Test
    public void perUserKeysFollowUserId() {
        settings.setSdkRedDotMsg(3);
        settings.setSdkRedDotVersion(0, "v1");
        settings.setGameActivityNoticeNoRemindToday(true);
        settings.setPmdTopNoticeReminder(true);

        // After switching to u2, u1's per-user values are not visible: the red dot count reads 0,
        // version 0 is unset, and the activity notice check returns true, as it does for a user
        // who never set it.
        UserSession.setUserId("u2");
        assertEquals(0, settings.getSdkRedDotMsg());
        assertFalse(settings.hasSdkRedDotVersion(0));
        assertTrue(settings.isGameActivityNoticeDismissedToday());
        assertFalse(settings.isPmdTopNoticeReminderDismissed());

        // Switching back restores 3, v1 and false, showing u1's values were kept under u1's keys
        // rather than overwritten.
        UserSession.setUserId("u1");
        assertEquals(3, settings.getSdkRedDotMsg());
        assertEquals("v1", settings.getSdkRedDotVersion(0));
        assertFalse(settings.isGameActivityNoticeDismissedToday());
    }

    @Test
    public void reminderSuppressionLapsesAtLocalMidnight() {
        TimeZone saved = TimeZone.getDefault();
        // Pins the default zone so the midnight computed here matches the one SdkSettings
        // computes, whatever zone the machine uses.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            // Times are compared in whole seconds since the epoch, so milliseconds are divided by
            // 1000.
            long today = midnight.getTimeInMillis() / 1000;
            assertEquals(today, settings.getStartTimeOfToday());
            midnight.add(Calendar.DAY_OF_MONTH, 3);
            // The three-day boundary is local midnight three days ahead, which in this zone is
            // today's value plus 259200 seconds.
            assertEquals(midnight.getTimeInMillis() / 1000, settings.getStartTimeOfThreeDay());

            // Returns true when nothing is stored, false once no-remind-today is set, and true
            // again after the stored time is moved to the previous midnight, 86400 seconds
            // earlier.
            assertTrue(settings.isConnectionVipDialogDismissedToday());
            settings.setConnectionVipDialogNoRemindToday(true);
            assertFalse(settings.isConnectionVipDialogDismissedToday());
            // Per-user keys are a fixed prefix, an underscore and the user id.
            settings.putLong("BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_u1", today - 24 * 3600);
            assertTrue(settings.isConnectionVipDialogDismissedToday());

            assertTrue(settings.isSuperCardReminderDismissed());
            settings.setSuperCardReminder(true);
            assertFalse(settings.isSuperCardReminderDismissed());
            // A stored time one second in the past counts as expired, so the check returns true
            // again.
            settings.putLong("SUPER_CARD_NO_REMINDER_THREEDAY_u1", System.currentTimeMillis() / 1000 - 1);
            assertTrue(settings.isSuperCardReminderDismissed());
            settings.setSuperCardReminder(true);
            // Passing false right after true leaves the check true, so false undoes the
            // suppression set just before.
            settings.setSuperCardReminder(false);
            assertTrue(settings.isSuperCardReminderDismissed());
        } finally {
            // Restores the zone so later tests in the same JVM are unaffected.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void randomAppTipComesFromStoredJsonList() {
        // No stored list, an empty array and malformed JSON each give an empty string, and the
        // malformed case must not throw.
        assertEquals("", settings.getRandomAppTip());
        settings.putString("APP_TIPS_LIST_JSON", "[\"a\",\"b\"]");
        assertTrue(Arrays.asList("a", "b").contains(settings.getRandomAppTip()));
        settings.putString("APP_TIPS_LIST_JSON", "[]");
        assertEquals("", settings.getRandomAppTip());
        settings.putString("APP_TIPS_LIST_JSON", "{bad");
        assertEquals("", settings.getRandomAppTip());
    }
}
