/*
 * Searches two channel file names under appchannel directories, checking /data/etc/appchannel/
 * before /system/etc/appchannel/ for each name. It returns the first non-empty file's absolute
 * path, or null.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class OppoChannelProvider extends AbstractChannelProvider {
    private static final List<String> CHANNEL_FILES = Arrays.asList("huoshan_oppo_yz1", "huoshan_oppo_yz1.channel");

    public OppoChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        Iterator iterator = CHANNEL_FILES.iterator();

        // The extension-less name is tried first. So /system/etc/appchannel/huoshan_oppo_yz1 wins
        // over /data/etc/appchannel/huoshan_oppo_yz1.channel.
        while(iterator.hasNext()) {
            String channelFile = (String)iterator.next();
            File file = new File("/data/etc/appchannel/", channelFile);
            File file2 = new File("/system/etc/appchannel/", channelFile);
            if (file.exists() && file.length() > 0L) {
                return file.getAbsolutePath();
            }

            if (file2.exists() && file2.length() > 0L) {
                return file2.getAbsolutePath();
            }
        }

        return null;
    }
}
