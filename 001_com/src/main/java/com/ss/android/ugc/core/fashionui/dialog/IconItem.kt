package com.ss.android.ugc.core.fashionui.dialog

import android.support.annotation.DrawableRes

/**
 * 图片资源ID（一般是[R.drawable]里面的资源）
 */
class IconItem(textParams: TextParams,
    @DrawableRes
    val iconResId: Int,
    onDialogItemClickListener: ItemClickListener? = null) : DialogItem(textParams, onDialogItemClickListener)
