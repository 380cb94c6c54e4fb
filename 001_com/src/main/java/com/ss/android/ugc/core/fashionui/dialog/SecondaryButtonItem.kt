package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle

/**
 * 默认使用第二种按钮颜色：按钮背景为灰色，字为黑色色
 */
class SecondaryButtonItem(textParams: TextParams,
    onDialogItemClickListener: ItemClickListener? = null) : ButtonItem(textParams, ButtonColorStyle.SECONDARY_GRAY_BLACK, onDialogItemClickListener)
