/*
 * Share channel contract for sending a plain text message from an Activity.
 */
package com.ss.android.ugc.share.sharelet;

import android.app.Activity;

public interface TextSharelet extends Sharelet {
    boolean share(Activity activity, String message);
}
