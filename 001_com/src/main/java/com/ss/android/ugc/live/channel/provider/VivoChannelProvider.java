/*
 * Builds the channel file path from the directory in the "ro.preinstall.path" system property plus
 * a fixed file name. It returns that path only when the file exists and is non-empty.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.io.File;
import java.lang.reflect.Method;

public class VivoChannelProvider extends AbstractChannelProvider {
    public VivoChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        // Any reflection or file-access exception becomes null, which the base class treats as no
        // channel.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String prop = (String)method.invoke(clazz, "ro.preinstall.path");
            File file = new File(prop, "huoshan_vivo_yz1.txt");
            return file.exists() && file.length() > 0L ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
