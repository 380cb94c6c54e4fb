package com.ss.android.ugc.login.thirdplatform;

import android.content.Context;

import com.ss.android.ugc.core.depend.IThirdSDK;

/**
 * Sets up the third-party sign-in SDKs. The sign-in services in this build are stand-ins that need
 * no setup, so both entry points only keep their place in the start sequence.
 */
public class ThirdPlatformInit implements IThirdSDK {
    private final Context context;

    public ThirdPlatformInit(Context context) {
        this.context = context;
    }

    /**
     * Runs once from UrgentSDKInitTask, before the first screen.
     */
    @Override
    public void initUrgent() {
        initKakao(context);
    }

    /**
     * Called by every new KakaoTalkAuth before it opens a session.
     */
    public static void initKakao(Context context) {
    }
}
