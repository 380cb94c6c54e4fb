/*
 * Draws four member icons, one in each corner of the merged canvas.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import android.graphics.Canvas

class FourIconMerger : IconMerger() {
    override fun draw(canvas: Canvas, bmpList: List<Bitmap>) {
        log("FourIcon")
        val bmp0 = bmpList[0]
        val bmp1 = bmpList[1]
        val bmp2 = bmpList[2]
        val bmp3 = bmpList[3]
        // With size 69, the corners start at 4 and 146 - 69 = 77, leaving 4 px margins and a 4 px
        // gap between icons.
        canvas.drawBitmap(bmp0, getBitmapRect(bmp0), getDrawIconRect(4, 4), null)
        canvas.drawBitmap(bmp1, getBitmapRect(bmp1), getDrawIconRect(146 - size, 4), null)
        canvas.drawBitmap(bmp2, getBitmapRect(bmp2), getDrawIconRect(4, 146 - size), null)
        canvas.drawBitmap(bmp3, getBitmapRect(bmp3), getDrawIconRect(146 - size, 146 - size), null)
    }
}
