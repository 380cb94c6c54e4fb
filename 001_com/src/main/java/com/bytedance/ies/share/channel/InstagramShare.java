/*
 * Singleton share channel identified by the Instagram Android package name. Its shareText override
 * is empty, so text sharing through this channel does nothing, and all other behaviour comes from
 * ShareAppBase.
 */
package com.bytedance.ies.share.channel;

import android.content.Context;

import com.bytedance.ies.share.core.ShareAppBase;

public class InstagramShare extends ShareAppBase {
    private static class SingletonHolder {
        public static InstagramShare instance = new InstagramShare();
    }

    public static InstagramShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }

    @Override
    public void shareText(Context context, String string) {
    }
}
