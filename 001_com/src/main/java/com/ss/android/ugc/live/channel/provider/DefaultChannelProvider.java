/*
 * Looks for a non-empty channel file among three known names, checking /data/etc/ before
 * /system/etc/ for each name. It returns the first match's absolute path or null, and the base
 * class reads that file.
 */
package com.ss.android.ugc.live.channel.provider;

import android.content.Context;

import com.ss.android.ugc.live.channel.provider.base.AbstractChannelProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultChannelProvider extends AbstractChannelProvider {
    private static final List<String> CHANNEL_FILES = Arrays.asList("huoshan_chuizi2019ota_yz1.txt", "huoshan_yz1.channel", "huoshan_yz1.txt");

    public DefaultChannelProvider() {
    }

    @Override
    protected String findChannelFile(Context context) {
        Iterator iterator = CHANNEL_FILES.iterator();

        // Name order outranks directory order. If only /system/etc/huoshan_yz1.txt and
        // /data/etc/huoshan_yz1.channel exist, the latter is returned because its name comes
        // earlier in the list.
        while(iterator.hasNext()) {
            String channelFile = (String)iterator.next();
            File file = new File("/data/etc/", channelFile);
            File file2 = new File("/system/etc/", channelFile);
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
