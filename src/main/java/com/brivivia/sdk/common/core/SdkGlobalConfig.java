/*
 * Lazily created singleton holding the registration config sent by the server. The config stays
 * null until set, and InviteCodeDialogsTest expects the invite code check to fail while it is
 * null.
 */
package com.brivivia.sdk.common.core;

import com.brivivia.sdk.common.entity.RegConnectionInfo;

/**
 * 服务端下发的全局配置
 */
public class SdkGlobalConfig {

    private static SdkGlobalConfig sInstance;

    private RegConnectionInfo mRegConnectionInfo;

    /**
     * synchronized so two threads calling this for the first time cannot create two instances.
     */
    public static synchronized SdkGlobalConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SdkGlobalConfig();
        }
        return sInstance;
    }

    public RegConnectionInfo getRegConnectionInfo() {
        return mRegConnectionInfo;
    }

    public void setRegConnectionInfo(RegConnectionInfo regConnectionInfo) {
        mRegConnectionInfo = regConnectionInfo;
    }
}
