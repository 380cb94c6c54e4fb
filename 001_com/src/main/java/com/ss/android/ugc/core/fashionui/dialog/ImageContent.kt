package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.ImageLoader2

/**
 * 图片内容通过 com.ss.android.ugc.core.fashionui.ImageLoader2 接口加载图片
 */
class ImageContent(val imageLoader: ImageLoader2) : ContentImage()
