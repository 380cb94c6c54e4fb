/*
 * Has the same fields as LayoutDialogItem, a layout id plus an optional listener, but as custom
 * content.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.support.annotation.LayoutRes
import com.ss.android.ugc.core.fashionui.ViewInflatedListener

class LayoutItem(@LayoutRes val layoutResId: Int,
    val onViewInflatedListener: ViewInflatedListener? = null) : ContentCustom()
