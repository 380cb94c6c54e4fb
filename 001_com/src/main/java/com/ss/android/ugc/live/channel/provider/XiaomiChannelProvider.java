/*
 * Asks the platform for this package's channel file path by reflection on
 * miui.os.MiuiInit.getMiuiChannelPath, and returns the answer unchanged for the base class to
 * read.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.lang.reflect.Method;

public class XiaomiChannelProvider extends AbstractChannelProvider {
    public XiaomiChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        try {
            String path = context.getPackageName();
            // Where that class is absent, Class.forName throws and the method returns null.
            Class clazz = Class.forName("miui.os.MiuiInit");
            Method method = clazz.getMethod("getMiuiChannelPath", String.class);
            String result = (String)method.invoke((Object)null, path);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
