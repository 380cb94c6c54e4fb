/*
 * Holds the text, color style and optional click listener of one dialog button item.
 */
package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle

open class ButtonItem(val textParams: TextParams,
    val colorStyle: ButtonColorStyle,
    val onDialogItemClickListener: ItemClickListener? = null) : ButtonDialogItem()
