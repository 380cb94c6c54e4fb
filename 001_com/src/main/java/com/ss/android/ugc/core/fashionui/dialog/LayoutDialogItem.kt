/*
 * Names a layout resource to inflate, with an optional listener for the inflated view.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.support.annotation.LayoutRes
import com.ss.android.ugc.core.fashionui.ViewInflatedListener

class LayoutDialogItem(@LayoutRes val layoutResId: Int,
    val onViewInflatedListener: ViewInflatedListener? = null) : DialogExtension()
