/*
 * Contract for obtaining a preinstall channel string using a Context.
 */
package com.ss.android.ugc.live.channel.provider.base;

import android.content.Context;

public interface ChannelProvider {
    String getPreInstallChannel(Context context);
}
