/*
 * Click listener bound to a NoticePushPerOpenView and a Context. onClick passes through
 * ViewClickLancetAlt, which calls dispatchClick to run onSecondViewClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

final class PushPerOpenClickListenerA implements View.OnClickListener {
	private final NoticePushPerOpenView pushPerOpenView;
	private final Context context;

	PushPerOpenClickListenerA(NoticePushPerOpenView pushPerOpenView, Context context) {
		this.pushPerOpenView = pushPerOpenView;
		this.context = context;
	}

	public void dispatchClick(View v) {
		pushPerOpenView.onSecondViewClick(context, v);
	}

	@Override
	public void onClick(View v) {
		ViewClickLancetAlt.onClickView(this, v);
	}
}
