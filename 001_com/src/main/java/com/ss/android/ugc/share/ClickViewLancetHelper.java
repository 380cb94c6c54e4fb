package com.ss.android.ugc.share;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancetHelper {
	// Runs the original click handler, then reports the click.
	public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ShareItemClickListener listener, View view) {
		listener.RecyclerShareDialog2$ShareItemViewHolder2$$Lambda$0__onClick$___twin___(view);
		ActionLogger.onViewClick(view, false);
	}
}
