/*
 * Handles a voter row click by calling the holder's onProfileClick first and only then logging the
 * view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VoterHolderClickLancet {
    public static void onClickView(VoteResultDialogFragment.VoterAdapter.VoterHolder holder, View v) {
        holder.onProfileClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
