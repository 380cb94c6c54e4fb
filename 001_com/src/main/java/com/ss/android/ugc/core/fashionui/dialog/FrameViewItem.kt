/*
 * Pairs a ready View with FrameLayout params, which may be left null.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.view.View
import android.widget.FrameLayout

class FrameViewItem(
    val view: View,
    val layoutParams: FrameLayout.LayoutParams? = null
) : ContentCustom()
