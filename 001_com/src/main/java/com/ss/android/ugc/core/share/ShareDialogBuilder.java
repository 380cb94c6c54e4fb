/*
 * Builds a ShareDialog2 for an Activity and an IShareAble item.
 */
package com.ss.android.ugc.core.share;

import android.app.Activity;

import com.ss.android.ugc.core.model.share.IShareAble;

public interface ShareDialogBuilder {
    ShareDialog2 build(Activity activity, IShareAble iShareAble);
}
