/*
 * Share channel contract for sending a video supplied as a ShareFileInfo.
 */
package com.ss.android.ugc.share.sharelet;

import android.app.Activity;

import com.ss.android.ugc.share.model.ShareFileInfo;

public interface FileVideoSharelet extends Sharelet {

    boolean shareVideo(Activity activity, ShareFileInfo fileInfo);
}
