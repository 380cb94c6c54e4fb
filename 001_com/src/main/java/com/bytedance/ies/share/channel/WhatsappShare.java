/*
 * Singleton share channel that only supplies the WhatsApp Android package name; every other
 * behaviour comes from ShareAppBase unchanged.
 */
package com.bytedance.ies.share.channel;

import com.bytedance.ies.share.core.ShareAppBase;

public class WhatsappShare extends ShareAppBase {
    private static class SingletonHolder {
        public static WhatsappShare instance = new WhatsappShare();
    }

    public static WhatsappShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.whatsapp";
    }
}
