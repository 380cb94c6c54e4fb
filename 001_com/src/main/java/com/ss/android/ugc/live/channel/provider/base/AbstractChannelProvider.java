/*
 * Base for the channel providers. Subclasses only locate a channel file, and getPreInstallChannel
 * reads it once and caches the trimmed text.
 */
package com.ss.android.ugc.live.channel.provider.base;

import android.content.Context;

import com.bytedance.common.utility.io.FileUtils;

public abstract class AbstractChannelProvider implements ChannelProvider {
    boolean loaded;
    String channel;

    protected abstract String findChannelFile(Context context);

    public AbstractChannelProvider() {
    }

    @Override
    public String getPreInstallChannel(Context context) {
        if (!this.loaded) {
            // The flag is set before reading, so a missing path or failed read is not retried and
            // channel stays null for later calls.
            this.loaded = true;

            try {
                byte[] channelData = FileUtils.getByteArray(this.findChannelFile(context));
                if (channelData != null) {
                    // Bytes are decoded with the default charset, and trim drops surrounding
                    // whitespace, so "abc\n" becomes "abc".
                    this.channel = new String(channelData).trim();
                }
            } catch (Exception e) {
            }
        }

        return this.channel;
    }
}
