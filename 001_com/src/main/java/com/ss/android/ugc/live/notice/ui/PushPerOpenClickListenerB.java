/*
 * Click listener bound to a NoticePushPerOpenView and a Context. onClick passes through
 * ViewClickLancet2, which calls dispatchClick to run onFirstViewClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

final class PushPerOpenClickListenerB implements View.OnClickListener {
	private final NoticePushPerOpenView pushPerOpenView;
	private final Context context;

	PushPerOpenClickListenerB(NoticePushPerOpenView pushPerOpenView, Context context) {
		this.pushPerOpenView = pushPerOpenView;
		this.context = context;
	}

	public void dispatchClick(View v) {
		pushPerOpenView.onFirstViewClick(context, v);
	}

	@Override
	public void onClick(View v) {
		ViewClickLancet2.onClickView(this, v);
	}
}
