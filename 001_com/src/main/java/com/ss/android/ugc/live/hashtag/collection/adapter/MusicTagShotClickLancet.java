/*
 * Runs the shot button's onTagShotClick, which may start recording, then records the view click
 * through ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicTagShotClickLancet {
public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CollectionMusicHolder.TagShotClickListener proxyOnClickListener, View v)
{
    proxyOnClickListener.onTagShotClick(v);
    ActionLogger.onViewClick(v,false);
}
}
