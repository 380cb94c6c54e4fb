/*
 * Draws two member icons side by side, vertically centred on the merged canvas.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import android.graphics.Canvas

class DoubleIconMerger : IconMerger() {
    override fun draw(canvas: Canvas, bmpList: List<Bitmap>) {
        log("DoubleIcon")
        val bmp0 = bmpList[0]
        val bmp1 = bmpList[1]
        // With size 69, the icons sit at (150 - 69) / 2 = 40 by integer division, spanning x 4..73
        // and 77..146.
        val top = (150 - size) / 2
        canvas.drawBitmap(bmp0, getBitmapRect(bmp0), getDrawIconRect(4, top), null)
        canvas.drawBitmap(bmp1, getBitmapRect(bmp1), getDrawIconRect(146 - size, top), null)
    }
}
