package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's single EffectManager, set up on first use with the sticker dir as its effect dir
 * and this device's id, channel and app version.
 */
public class ShortVideoEffectManager {
    private static final String EFFECT_SDK_VERSION = "6.5.0";

    private static volatile ShortVideoEffectManager sInstance;

    private final EffectManager mEffectManager;
    private final File mEffectDir;

    private ShortVideoEffectManager() {
        Context context = EnvUtils.context();
        mEffectDir = EnvUtils.fileOperation().getExternalStickerDir(context);
        EffectConfiguration configuration = new EffectConfiguration.Builder()
                .effectDir(mEffectDir)
                .sdkVersion(EFFECT_SDK_VERSION)
                .appVersion(EnvUtils.logService().getVersion(context))
                .channel(EnvUtils.logService().getChannel())
                .deviceId(EnvUtils.logService().getDeviceId())
                .platform("android")
                .build();
        mEffectManager = new EffectManager();
        mEffectManager.init(configuration);
    }

    public static ShortVideoEffectManager inst() {
        if (sInstance == null) {
            synchronized (ShortVideoEffectManager.class) {
                if (sInstance == null) {
                    sInstance = new ShortVideoEffectManager();
                }
            }
        }
        return sInstance;
    }

    public static String getEffectSdkVersion() {
        return EFFECT_SDK_VERSION;
    }

    public EffectManager getEffectManager() {
        return mEffectManager;
    }

    public File getEffectDir() {
        return mEffectDir;
    }

    /**
     * Hosts of the effect platform's api; urls on other hosts are file downloads. No platform host
     * is configured, so the list is empty.
     */
    public List<String> getEffectHostUrls() {
        return new ArrayList<>();
    }

    /**
     * Fetches the algorithm models effects need. Model download support is not initialized (see
     * DownloadableModelSupport), so there is nothing to fetch.
     */
    public void downloadModels() {
    }
}
