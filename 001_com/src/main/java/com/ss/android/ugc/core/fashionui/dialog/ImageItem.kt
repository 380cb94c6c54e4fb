package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.ImageLoader2

/**
 * 图片URL及其加载方式
 */
class ImageItem(textParams: TextParams,
    val imageLoader: ImageLoader2,
    onDialogItemClickListener: ItemClickListener? = null) : DialogItem(textParams, onDialogItemClickListener)
