/*
 * Returns the absolute path of one fixed file under /system/etc/ when it exists and is non-empty,
 * otherwise null, for the base class to read.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.io.File;

public class MeizuChannelProvider extends AbstractChannelProvider {
    public MeizuChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        File file = new File("/system/etc/", "bytedance_huoshan_meizu_yz1.txt");
        return file.exists() && file.length() > 0L ? file.getAbsolutePath() : null;
    }
}
