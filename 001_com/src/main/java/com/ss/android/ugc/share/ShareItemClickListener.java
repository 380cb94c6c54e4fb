/*
 * Click listener for one share item row that hands the item and its permission to the row's view
 * holder.
 */
package com.ss.android.ugc.share;

import android.view.View;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.SharePermission;

final class ShareItemClickListener implements View.OnClickListener {
	private final RecyclerShareDialog2.ShareItemViewHolder2 holder;
	private final IShareItem shareItem;
	private final SharePermission permission;

	ShareItemClickListener(RecyclerShareDialog2.ShareItemViewHolder2 holder, IShareItem shareItem, SharePermission permission) {
		this.holder = holder;
		this.shareItem = shareItem;
		this.permission = permission;
	}

	public void RecyclerShareDialog2$ShareItemViewHolder2$$Lambda$0__onClick$___twin___(View view) {
		holder.onShareItemClick(shareItem, permission, view);
	}

	@Override
	public void onClick(View view) {
		// Goes through ClickViewLancetHelper, which calls the method above to run
		// holder.onShareItemClick and then logs the click with ActionLogger.
		ClickViewLancetHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
	}
}
