/*
 * Runs a music row's click handler first, then records the view click through ActionLogger, always
 * in that order.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicClickLancet {
public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MusicClickListener proxyMusicClickListener, View v)
{
    proxyMusicClickListener.onItemClick(v);
    ActionLogger.onViewClick(v,false);
}
}
