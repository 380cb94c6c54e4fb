package com.ss.android.ugc.core.fashionui.dialog

import android.graphics.Bitmap

/**
 * 图片是 Bitmap 对象
 */
class BitmapContent(val bitmap: Bitmap) : ContentImage()
