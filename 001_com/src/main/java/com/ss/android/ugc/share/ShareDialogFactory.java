/*
 * Picks which share dialog to build for a shareable object.
 */
package com.ss.android.ugc.share;

import android.app.Activity;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;

public class ShareDialogFactory implements ShareDialogBuilder{
	Share share;
	public ShareDialogFactory(Share share) {
		this.share = share;
	}
	@Override
	public ShareDialog2 build(Activity context, IShareAble shareAble) {
		// Only the "item" scene gets ShareSortDialog; a null shareAble or any other scene gets
		// RecyclerShareDialog2.
		if (shareAble != null && "item".equals(shareAble.getShareScene())) {
			return new ShareSortDialog(context, shareAble, share);
		}
		return new RecyclerShareDialog2(context, shareAble, share);
	}
}
