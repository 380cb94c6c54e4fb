/*
 * Share channel contract for posting a ShareMedia from an Activity, reporting success.
 */
package com.ss.android.ugc.share.sharelet;

import android.app.Activity;

import com.ss.android.ugc.share.model.ShareMedia;

public interface LinkSharelet extends Sharelet {
    boolean share(Activity activity, ShareMedia shareMedia);
}
