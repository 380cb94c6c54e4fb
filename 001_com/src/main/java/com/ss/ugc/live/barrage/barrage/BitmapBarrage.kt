/*
 * Shows a ready-made bitmap as a barrage, sized to that bitmap when it is constructed.
 */
package com.ss.ugc.live.barrage.barrage

import android.graphics.Bitmap

open class BitmapBarrage(
    private val bitmap: Bitmap
) : Barrage() {

    /**
     * 直接返回bitmap
     */
    override fun getBitmap(): Bitmap = bitmap

    /**
     * 初始化完成
     */
    init {
        // The size is set before buildComplete, and the current left and top are kept.
        rect.right = rect.left + bitmap.width
        rect.bottom = rect.top + bitmap.height
        buildComplete()
    }
}
