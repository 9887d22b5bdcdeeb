/*
 * Typed accessors over one preference file named "btgo_setting", reached through a lazily created
 * shared instance. Each getter supplies its own default, so an unset key reads as false, 0, -1, 1,
 * an empty string or a sentinel, depending on the method. Many keys append
 * UserSession.getUserId(), so those values belong to whichever user is current when the call runs.
 * Several "no reminder" pairs store a timestamp in seconds from getStartTimeOfToday or
 * getStartTimeOfThreeDay and later compare it with today's start or the current time; writing 0
 * clears the marker. The app-tips list is stored as a JSON string and parsed with Gson.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BasePreferenceHelper;
import com.brivivia.sdk.common.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * 参数配置
 */
public class SdkSettings extends BasePreferenceHelper {

    public static SdkSettings INSTANCE = null;

    public SdkSettings(Context context, String fileName) {
        super(context, fileName);
    }


    /**
     * The first call fixes the context and the file name; later calls ignore their context
     * argument and return that same instance.
     */
    public static synchronized SdkSettings getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SdkSettings(context, "btgo_setting");
        }
        return INSTANCE;
    }

    public static synchronized SdkSettings getDefault() {
        return getInstance(FwManager.getContext());
    }

    public void setSystemMsgLastTime(long systemMsgLastTime) {
        putLong("SYSTEM_MSG_LAST_TIME", systemMsgLastTime);
    }

    public void setPersonalMsgLastTime(long personalMsgLastTime) {
        putLong("PERSONAL_MSG_LAST_TIME", personalMsgLastTime);
    }

    public long getSystemMsgLastTime() {
        return getLong("SYSTEM_MSG_LAST_TIME", 0);
    }

    public void setLaunchedBtgoApp(boolean hasLaunchedBtgoApp) {
        putBoolean("HAS_LAUNCHERED_BTGO_APP", hasLaunchedBtgoApp);
    }

    public boolean isLaunchedBtgoApp() {
        return getBoolean("HAS_LAUNCHERED_BTGO_APP", false);
    }

    public boolean isPrivacyPolicyConfirmed() {
        return getBoolean("HAS_CONFIRM_PRIVACY_POLICY", false);
    }

    public void setPrivacyPolicyConfirmed(boolean confirmed) {
        putBoolean("HAS_CONFIRM_PRIVACY_POLICY", confirmed);
    }

    public boolean isRequestPermissionWhenLaunch() {
        return getBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", false);
    }
    public void setRequestPermissionWhenLaunch(boolean hasRequestPermission) {
        putBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", hasRequestPermission);
    }

    public long getApkChannelId() {
        return getLong("APK_CHANNEL_ID", 0);
    }

    public void setApkChannelId(long channelId) {
        putLong("APK_CHANNEL_ID", channelId);
    }

    public int getAppPushMsgId() {
        // Returns -1 when no push message id has been stored.
        return getInt("APP_PUSH_MSG_ID", -1);
    }

    public void setAppPushMsgId(int pushMsgId) {
        putInt("APP_PUSH_MSG_ID", pushMsgId);
    }

    public int getTextPushMsgId() {
        return getInt("TEXT_PUSH_MSG_ID", -1);
    }

    public void setTextPushMsgId(int pushMsgId) {
        putInt("TEXT_PUSH_MSG_ID", pushMsgId);
    }

    public final boolean isUserAutoLogin() {
        return getBoolean("USER_IS_AUTO_LOGIN", false);
    }

    public final void setUserAutoLogin(boolean autoLogin) {
        putBoolean("USER_IS_AUTO_LOGIN", autoLogin);
    }

    public boolean isUserLogout() {
        return getBoolean("USER_IS_LOGOUT", false);
    }

    public void setUserLogout(boolean logout) {
        putBoolean("USER_IS_LOGOUT", logout);
    }

    public boolean isSdkPhoneRegOpen() {
        return getBoolean("SDK_IS_OPEN_PHONE_REG", false);
    }

    public void setSdkPhoneRegOpen(boolean open) {
        putBoolean("SDK_IS_OPEN_PHONE_REG", open);
    }

    public boolean isQjlLoginSuccess() {
        return getBoolean("IS_QJL_LOGIN_SUCCESS", false);
    }

    public void setQjlLoginSuccess(boolean status) {
        putBoolean("IS_QJL_LOGIN_SUCCESS", status);
    }

    public boolean isForceRegGuideShowed() {
        return getBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", false);
    }

    public void setForceRegGuideShowed(boolean showed) {
        putBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", showed);
    }

    /**
     * 是否记录过sdk红点版本
     */
    public boolean hasSdkRedDotVersion(int index) {
        // A missing key returns the sentinel "error", so this is true whenever a version was
        // stored for the current user and index, even an empty one, which getSdkRedDotVersion
        // would read back as "".
        return !"error".equals(getString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + index, "error"));
    }

    /**
     * 记录sdk红点版本
     */
    public void setSdkRedDotVersion(int index, String version) {
        // The key combines the current user id and the index; for example, user 42 and index 3
        // give SDK_RED_DOT_VERSION_42_3.
        putString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + index, version);
    }

    public String getSdkRedDotVersion(int index) {
        return getString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + index, "");
    }

    /**
     * 获取sdk红点最后时间
     */
    public long getSdkRedDotLastTime(int index) {
        // Keyed per user and index like the red-dot version, and reads 0 when never set.
        return getLong("SDK_RED_DOT_LAST_TIME_" + UserSession.getUserId() + "_" + index, 0);
    }

    /**
     * 设置sdk红点最后时间
     */
    public void setSdkRedDotLastTime(int index, long time) {
        putLong("SDK_RED_DOT_LAST_TIME_" + UserSession.getUserId() + "_" + index, time);
    }


    /**
     * 获取是否第一次打开游戏
     */
    public int getFirstOpenGame() {
        return getInt("IS_FIRST_OPEN_GAME", -1);
    }

    /**
     * 设置是否第一次打开游戏
     */
    public void setFirstOpenGame(int type) {
        putInt("IS_FIRST_OPEN_GAME", type);
    }

    /**
     * 获取sdk推广浮窗id记录
     */
    public int getPromotionFloatViewId(String sdkFloatViewId) {
        // An empty id returns 0 without reading, matching the setter, which ignores empty ids.
        if (TextUtils.isEmpty(sdkFloatViewId)) return 0;
        return getInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + sdkFloatViewId, 0);
    }

    /**
     * 设置sdk推广浮窗id记录
     */
    public void setPromotionFloatViewId(String sdkFloatViewId, int floatViewId) {
        if (TextUtils.isEmpty(sdkFloatViewId)) return;
        putInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + sdkFloatViewId, floatViewId);
    }

    /**
     * 游戏活动公告今天是否需要提示
     */
    public boolean isGameActivityNoticeDismissedToday() {
        long time = getLong("GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserSession.getUserId(), 0);
        // True when no marker is stored or the marker is the start of an earlier day; a marker set
        // today equals today's start, so this gives false until the next local day begins.
        if (time <= 0) {
            return true;
        }
        return time < getStartTimeOfToday();
    }

    /**
     * 设置游戏活动公告今天不再提示
     */
    public void setGameActivityNoticeNoRemindToday(boolean reminder) {
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserSession.getUserId();
        if (reminder) {
            // Stores today's start rather than the current time, so the getter's comparison turns
            // true again exactly when the next day starts.
            putLong(key, getStartTimeOfToday());
        } else {
            // Writing 0 clears the marker, and the getter then returns true.
            putLong(key, 0);
        }
    }

    /**
     * 获取建联VIP弹框是否需要提示
     */
    public boolean isConnectionVipDialogDismissed() {
        long time = getLong("BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + UserSession.getUserId(), 0);
        if (time <= 0) {
            return true;
        }
        // Compared with the current time in seconds rather than today's start, because the stored
        // value is a future day start from getStartTimeOfThreeDay; this stays false until that
        // moment passes.
        return time < (System.currentTimeMillis() / 1000);
    }

    /**
     * 设置建联VIP弹框三天内不再提示
     */
    public void setConnectionVipDialogNoRemind(boolean reminder) {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + UserSession.getUserId();
        if (reminder) {
            // The marker is the start of the day three days ahead; setting it at any time on day D
            // suppresses the dialog until day D+3 begins.
            putLong(key, getStartTimeOfThreeDay());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 获取建联VIP弹框当天是否需要提示
     */
    public boolean isConnectionVipDialogDismissedToday() {
        // This key is separate from the three-day VIP marker, so the daily and three-day
        // suppressions are tracked independently.
        long time = getLong("BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + UserSession.getUserId(), 0);
        if (time <= 0) {
            return true;
        }
        return time < getStartTimeOfToday();

    }

    /**
     * 设置建联VIP弹框当天不再提示
     */
    public void setConnectionVipDialogNoRemindToday(boolean reminder) {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + UserSession.getUserId();
        if (reminder) {
            putLong(key, getStartTimeOfToday());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 获取盒子公告是否需要提示
     */
    public boolean isBoxNoticeReminderDismissed() {
        long time = getLong("BOX_NOTICE_NO_REMINDER_THREEDAY_" + UserSession.getUserId(), 0);
        if (time <= 0) {
            return true;
        }
        // Uses the same three-day scheme as the VIP dialog, keyed per user.
        return time < (System.currentTimeMillis() / 1000);
    }

    /**
     * 设置盒子公告三天内不再提示
     */
    public void setBoxNoticeReminder(boolean reminder) {
        String key = "BOX_NOTICE_NO_REMINDER_THREEDAY_" + UserSession.getUserId();
        if (reminder) {
            putLong(key, getStartTimeOfThreeDay());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 是否展示置顶文字公告
     */
    public boolean isPmdTopNoticeReminderDismissed() {
        // Unlike the other three-day markers, this key has no user id, so every user shares it.
        long time = getLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        if (time <= 0) {
            return true;
        }
        return time < (System.currentTimeMillis() / 1000);
    }

    /**
     * 设置置顶文字公告
     */
    public void setPmdTopNoticeReminder(boolean reminder) {
        if (reminder) {
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", getStartTimeOfThreeDay());
        } else {
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        }

    }

    /**
     * 获取置顶文字公告显示次数
     */
    public int getPmdTopNoticeTimes() {
        return getInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", 0);
    }

    /**
     * 设置置顶文字公告显示次数
     */
    public void setPmdTopNoticeTimes(int times) {
        putInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", times);
    }

    /**
     * 超级会员卡是否需要提示
     */
    public boolean isSuperCardReminderDismissed() {
        // Uses the same three-day scheme, keyed per user.
        long time = getLong("SUPER_CARD_NO_REMINDER_THREEDAY_" + UserSession.getUserId(), 0);
        if (time <= 0) {
            return true;
        }
        return time < (System.currentTimeMillis() / 1000);
    }

    /**
     * 设置超级会员卡三天内不再提示
     */
    public void setSuperCardReminder(boolean reminder) {
        String key = "SUPER_CARD_NO_REMINDER_THREEDAY_" + UserSession.getUserId();
        if (reminder) {
            putLong(key, getStartTimeOfThreeDay());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 设置调试屏幕显示方向
     */
    public void setDebugScreenOrientation(int orientation) {
        putInt("SDK_DEBUG_SCREEN_ORIENTATION", orientation);
    }

    /**
     * 是否需要调试屏幕显示方向
     */
    public boolean hasDebugScreenOrientation() {
        // Uses -100 as the unset sentinel, while getDebugScreenOrientation defaults to 0, so this
        // check is what tells an unset value from a stored 0.
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", -100) != -100;
    }

    /**
     * 获取调试屏幕显示方向
     */
    public int getDebugScreenOrientation() {
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", 0);
    }

    /**
     * 获取隐私协议版本号
     */
    public int getPrivacyVersionCode() {
        return getInt("PRIVACY_VERSION_CODE", 0);
    }

    /**
     * 设置隐私协议版本号
     */
    public void setPrivacyVersionCode(int versionCode) {
        putInt("PRIVACY_VERSION_CODE", versionCode);
    }

    /**
     * 获取sdk红点消息数
     */
    public int getSdkRedDotMsg() {
        // Per-user count: after a user switch this reads a different key, so one user's count is
        // not returned for another.
        return getInt("SDK_RED_DOT_MSG_" + UserSession.getUserId(), 0);
    }

    /**
     * 设置sdk红点消息数
     */
    public void setSdkRedDotMsg(int cnt) {
        putInt("SDK_RED_DOT_MSG_" + UserSession.getUserId(), cnt);
    }

    /**
     * 获取点击立即支付时的支付方式
     */
    public int getPayTypeWhenClickPayNow() {
        return getInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", 0);
    }

    /**
     * 设置点击立即支付时的支付方式
     */
    public void setPayTypeWhenClickPayNow(int type) {
        putInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", type);

    }


    /**
     * 获取返利列表最后充值时间
     */
    public String getRebateListLastPayTime() {
        return getString("REBATE_LIST_LAST_PAY_TIME", "");
    }

    /**
     * 记录返利列表最后充值时间
     */
    public void setRebateListLastPayTime(String val) {
        putString("REBATE_LIST_LAST_PAY_TIME", val);
    }

    /**
     * 获取首次打开sdk配置
     */
    public int getFirstLoadSdkConfig() {
        // An unset key reads as 1, unlike most int getters here, which default to 0 or -1.
        return getInt("IS_FIRST_LOAD_SDK_CONFIG", 1);
    }

    /**
     * 设置首次打开sdk配置
     */
    public void setFirstLoadSdkConfig(int isFirst) {
        putInt("IS_FIRST_LOAD_SDK_CONFIG", isFirst);
    }

    public void setShowDownloadAppTip(boolean showTip) {
        putBoolean("IS_SHOW_DOWNLOAD_APP_TIP", showTip);
    }

    public String getRandomAppTip() {
        try {
            // Reads through the default instance rather than this one; the two are the same object
            // when this is the shared instance.
            List<String> tips = getDefault().getAppTipsList();
            // A null result from getAppTipsList or an empty list gives an empty string, and so
            // does any exception.
            if (tips == null || tips.size() == 0) {
                return "";
            }
            // Picks an index uniformly from 0 up to size minus 1; a list of 3 gives 0, 1 or 2.
            int r = new Random().nextInt(tips.size());
            return tips.get(r);
        } catch (Exception e) {
            return "";
        }
    }

    public List<String> getAppTipsList() {
        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime
            // so that Gson can build the list.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            String json = getString("APP_TIPS_LIST_JSON", "");
            // An unset key passes an empty string, which Gson turns into null; malformed JSON
            // throws and is returned as null below.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回当天时间的0点
     */
    public final long getStartTimeOfToday() {
        // Works in whole seconds since the epoch.
        long time = System.currentTimeMillis() / 1000;
        // st is the number of seconds since local midnight, using the zone's raw offset; for
        // example, time 100000 with offset 28800 gives 128800 % 86400 = 42400, so the method
        // returns 57600, and 57600 plus the offset is 86400, a local midnight.
        long st = (time + TimeZone.getDefault().getRawOffset() / 1000) % (3600 * 24);
        // 通过与当天开始时间取差值得到当天开始时间
        return time - st;
    }

    /**
     * 返回三天后的0点
     */
    public final long getStartTimeOfThreeDay() {
        // Same computation as getStartTimeOfToday plus three days; with the same inputs it returns
        // 57600 + 259200 = 316800.
        long time = System.currentTimeMillis() / 1000;
        long st = (time + TimeZone.getDefault().getRawOffset() / 1000) % (3600 * 24);
        // 通过与当天开始时间取差值得到当天开始时间
        return time - st + 3 * 3600 * 24;
    }

    /**
     * 设置最后一次用户数据文件路径
     */
    public void setLastUserDataFilePath(String path) {
        putString("LAST_USER_DATA_FILE_PATH", path);
    }

    /**
     * 获取最后一次用户数据文件路径
     */
    public String getLastUserDataFilePath() {
        return getString("LAST_USER_DATA_FILE_PATH", "");
    }

    /**
     * 获取服务器地址类型
     */
    public int getServerHostType(String hostType) {
        // hostType is appended with no separator, and an unset key returns -1.
        return getInt("SERVER_HOST_TYPE" + hostType, -1);
    }

    /**
     * 设置服务器地址类型
     */
    public void setServerHostType(String hostType, int value) {
        putInt("SERVER_HOST_TYPE" + hostType, value);
    }

    /**
     * 本地记录七鱼AppKey
     */
    public void setQiyuAppKey(String appKey) {
        putString("QIYU_APP_KEY", appKey);
    }

    /**
     * 获取更新推送消息Id
     */
    public int getUpdatePushMsgId() {
        return getInt("UPDATE_PUSH_MSG_ID", -1);
    }

    /**
     * 本地记录更新推送消息Id
     */
    public void setUpdatePushMsgId(int pushMsgId) {
        putInt("UPDATE_PUSH_MSG_ID", pushMsgId);
    }

    /**
     * 本地记录头条OAID缓存
     */
    public void setTouTiaoOaidCache(String oaid) {
        putString("TOU_TIAO_OAID_CACHE", oaid);
    }

    /**
     * 获取头条OAID缓存
     */
    public String getTouTiaoOaidCache() {
        return getString("TOU_TIAO_OAID_CACHE", "");
    }

    /**
     * 用下载管理器下载应用获取的请求Id
     */
    public long getUpdateDownloadRequestId() {
        return getLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", 0);
    }

    /**
     * 用下载管理器下载应用获取的请求Id
     */
    public void setUpdateDownloadRequestId(long requestId) {
        putLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", requestId);
    }

    /**
     * 获取首次安装时间
     */
    public long getFirstInstallDate() {
        return getLong("FIRST_INSTALL_DATE", 0);
    }

    /**
     * 获取游戏活动红点最后时间
     */
    public long getSdkGameHdRedDotLastTime() {
        // The user id is appended here with no underscore, unlike the red-dot keys above.
        return getLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + UserSession.getUserId(), 0);
    }

    /**
     * 设置游戏活动红点最后时间
     */
    public void setSdkGameHdRedDotLastTime(long val) {
        putLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + UserSession.getUserId(), val);
    }

    /**
     * 获取是否上传统计激活
     */
    public boolean isStatisActivationReported() {
        return getBoolean("HAS_REPORT_STATIS_ACTIVATION", false);
    }

    /**
     * 设置是否上传统计激活
     */
    public void setStatisActivationReported(boolean reported) {
        putBoolean("HAS_REPORT_STATIS_ACTIVATION", reported);
    }

    /**
     * 设置app是否使用过支付宝支付
     */
    public void setAppHasUsedAlipay(boolean hasUsedAlipay) {
        putBoolean("APP_HAS_USED_ALIPAY", hasUsedAlipay);
    }

}
