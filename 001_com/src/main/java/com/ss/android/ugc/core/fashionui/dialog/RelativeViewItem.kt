/*
 * Pairs a ready View with optional RelativeLayout params as a dialog extension.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.view.View
import android.widget.RelativeLayout

class RelativeViewItem(val view: View,
    val layoutParams: RelativeLayout.LayoutParams? = null) : DialogExtension()
