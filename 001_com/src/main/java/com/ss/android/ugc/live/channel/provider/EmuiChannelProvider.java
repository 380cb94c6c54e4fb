/*
 * Takes the channel file path from the "ro.com.ss.android.ugc.live" system property, read by
 * reflection on android.os.SystemProperties; the base class then reads the file at that path.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.lang.reflect.Method;

public class EmuiChannelProvider extends AbstractChannelProvider {
    public EmuiChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        return getSystemProperty("ro.com.ss.android.ugc.live");
    }

    /**
     * Any reflection failure yields null. Because get is static, invoke ignores the class object
     * passed as its receiver.
     */
    private static String getSystemProperty(String propName) {
        String line = null;

        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            line = (String)method.invoke(clazz, propName);
        } catch (Exception e) {
        }

        return line;
    }
}
