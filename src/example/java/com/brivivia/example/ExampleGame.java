/*
 * Runs one Robolectric test that acts as a game host. The custom Application starts the framework
 * so activity lifecycles are tracked. play() then sets the SDK config, a user id, a registration
 * config and a tip list, builds an activity with a float view, and drives each SDK dialog in turn.
 * After each dialog, print() advances the main looper so posted work runs, then reads the title,
 * message and button of whatever DialogHolder holds. The run ends with a logout and prints the
 * resulting activity, session, settings and float view state.
 */
package com.brivivia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.SdkConfig;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ExchangeCodeInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.InviteCodeDialogs;
import com.brivivia.sdk.common.utils.LogoutHelper;
import com.brivivia.sdk.common.utils.R;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.ui.dialog.DialogHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * 示例游戏：以 Robolectric 为 Android 宿主，演示游戏如何接入 SDK。
 * 运行：mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGame.GameApplication.class)
public class ExampleGame {

    /**
     * 游戏的 Application，启动时初始化 SDK
     */
    public static class GameApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // FwManager.init must run before any activity is built, because the lifecycle
            // registration here is what lets the top-activity lookup see the activity created in
            // play().
            FwManager.init(this);
        }
    }

    @Test
    public void play() {
        Gson gson = new Gson();
        // InviteCodeDialogsTest expects canShowInviteCode to return true with sdk type 0 and a
        // registration config that has both a title and a placeholder.
        SdkConfig.setSdkType(0);
        SdkConfig.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogout() {
                System.out.println("游戏收到 onLogout");
            }
        });
        // 以下代替本代码之外的部分：登录、服务端配置下发、展示浮标
        UserSession.setUserId("10086");
        // Gson fills the private fields of RegConnectionInfo and its nested JumpInfo by field
        // name, so the JSON keys must match title, placeholder and jumpInfo exactly.
        SdkGlobalConfig.getInstance().setRegConnectionInfo(gson.fromJson("{\"title\":\"填写邀请码\","
                + "\"placeholder\":\"输入好友的邀请码，领取新手礼包\","
                + "\"jumpInfo\":{\"title\":\"去填写\",\"url\":\"https://reg.test/invite\"}}", RegConnectionInfo.class));
        SdkSettings settings = SdkSettings.getDefault();
        // SdkSettingsTest expects getRandomAppTip to read this key as a JSON string array and
        // return one element, or an empty string when the list is missing, empty or malformed.
        settings.putString("APP_TIPS_LIST_JSON", "[\"每日签到可领金币\",\"邀请好友得礼包\"]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        View floatView = new View(activity);
        content.addView(floatView);
        // Registering the view lets logout detach it later; the final print checks this by testing
        // for a null parent.
        SDKApi.setFloatView(floatView);

        settings.setSdkRedDotMsg(3);
        settings.setConnectionVipDialogNoRemind(true);
        System.out.println("设置：用户 " + UserSession.getUserId() + " 红点消息数 " + settings.getSdkRedDotMsg()
                + "，建联VIP弹框需提示 " + settings.isConnectionVipDialogDismissed()
                + "，随机提示 " + settings.getRandomAppTip());

        System.out.println("可展示邀请码：" + InviteCodeDialogs.canShowInviteCode());
        // InviteCodeDialogsTest expects this variant to record the forced registration guide as
        // shown, so a second call with the same settings shows nothing.
        InviteCodeDialogs.showInviteCodeDialogIfNeeded(activity);
        print("邀请码弹框");
        System.out.println("强制注册引导已展示：" + settings.isForceRegGuideShowed());

        InviteCodeDialogs.showMessageDialog(activity, "邀请码可以在好友分享的链接里找到。");
        print("说明弹框");

        // The anonymous TypeToken subclass keeps the generic List<ExchangeCodeInfo> type at
        // runtime, so Gson builds ExchangeCodeInfo objects rather than maps.
        List<ExchangeCodeInfo> codes = gson.fromJson("[{\"name\":\"新手礼包\",\"code\":\"NEW2026\"},"
                + "{\"name\":\"节日礼包\",\"code\":\"FEST88\"}]", new TypeToken<List<ExchangeCodeInfo>>() {
        }.getType());
        // No activity is passed; InviteCodeDialogsTest expects the dialog to attach to the most
        // recently created live activity, with one "name：code" line per entry.
        InviteCodeDialogs.showExchangeCodeDialog(codes);
        print("兑换码弹框");

        LogoutHelper.getInstance().logout();
        // Idling the main looper runs any work that logout posted there, so the values printed
        // below reflect the finished logout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("退出登录：界面关闭 " + activity.isFinishing() + "，用户 '" + UserSession.getUserId()
                + "'，已退出 " + settings.isUserLogout() + "，自动登录 " + settings.isUserAutoLogin()
                + "，浮标移除 " + (floatView.getParent() == null));
    }

    private static void print(String name) {
        // Advancing the clock 10 ms covers the short delay after which InviteCodeDialogsTest
        // expects the invite dialog to appear; a longer delay would leave an earlier dialog, or
        // null, in DialogHolder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Reads the last dialog whose show() ran, so if the intended dialog never shows, this
        // prints the previous dialog's text, or throws when no dialog has been shown yet.
        Dialog dialog = DialogHolder.getCurrentDialog();
        System.out.println(name + "：[" + text(dialog, R.id.sdk_dialog_title) + "] "
                + text(dialog, R.id.sdk_dialog_message) + " [" + text(dialog, R.id.sdk_dialog_button) + "]");
    }

    private static String text(Dialog dialog, int id) {
        // Assumes the dialog uses the shared message layout; if the id is missing, findViewById
        // returns null and this line throws.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
