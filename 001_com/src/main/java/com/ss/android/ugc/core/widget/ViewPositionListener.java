/*
 * Callback that receives the view together with its new left, top, right and bottom edges after
 * its position changes.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

/**
 * 用于监听View位置改变
 */
public interface ViewPositionListener {
    void onViewPositionChanged(View view, int left, int top, int right, int bottom);
}
