package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle

/**
 * 两个Button 并排放置于dialog 具有默认样式，可设置点击回调
 */
class TwoButtonItem @JvmOverloads constructor(
        val leftTextParams: TextParams,
        val rightTextParams: TextParams,
        val onDialogLeftButtonClickListener: ItemClickListener? = null,
        val onDialogRightButtonClickListener: ItemClickListener? = null,
        val leftColorStyle: ButtonColorStyle = ButtonColorStyle.SECONDARY_GRAY_RED,
        val rightColorStyle: ButtonColorStyle = ButtonColorStyle.SECONDARY_GRAY_BLACK
) : ButtonDialogItem()
