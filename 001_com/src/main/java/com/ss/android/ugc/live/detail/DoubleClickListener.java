/*
 * Single-method callback invoked with the MotionEvent of a double click.
 */
package com.ss.android.ugc.live.detail;

import android.view.MotionEvent;

public interface DoubleClickListener {
    void onDoubleClick(MotionEvent motionEvent);
}
