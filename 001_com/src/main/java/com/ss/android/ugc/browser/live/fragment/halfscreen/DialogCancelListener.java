/*
 * A one-method callback that receives the DialogInterface being cancelled.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.content.DialogInterface;

public interface DialogCancelListener {
    void onCancel(DialogInterface dialog);
}
