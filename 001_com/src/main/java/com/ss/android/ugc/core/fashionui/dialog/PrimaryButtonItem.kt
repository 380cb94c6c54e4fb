package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle

/**
 * 默认使用第一种按钮颜色：按钮背景为主题红色，字为白色
 */
class PrimaryButtonItem(textParams: TextParams,
    onDialogItemClickListener: ItemClickListener? = null) : ButtonItem(textParams, ButtonColorStyle.PRIMARY_RED_WHITE, onDialogItemClickListener)
