/*
 * Runs the view holder's own click handling, then reports the same view to ActionLogger as a
 * click.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewHolderClickLancet {
    public static void onClickView(MusicUnionFeedViewHolder holder, View v) {
        holder.dispatchClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
