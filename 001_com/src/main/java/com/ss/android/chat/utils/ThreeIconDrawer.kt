/*
 * Draws the three-icon layout for IconMerger from the first three bitmaps of the list; a list with
 * fewer than three throws IndexOutOfBoundsException.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import android.graphics.Canvas

class ThreeIconDrawer : IconMerger() {
    override fun draw(canvas: Canvas, bmpList: List<Bitmap>) {
        log("ThreeIcon")
        val bmp1 = bmpList[0]
        val bmp2 = bmpList[1]
        val bmp3 = bmpList[2]

        // first icon centered on top, the other two in the bottom corners
        canvas.drawBitmap(bmp1, getBitmapRect(bmp1), getDrawIconRect((150-getSize()).div(2),4), null)
        canvas.drawBitmap(bmp2, getBitmapRect(bmp2), getDrawIconRect(4 , 146-getSize()), null)
        canvas.drawBitmap(bmp3, getBitmapRect(bmp3), getDrawIconRect(146-getSize(),146-getSize()), null)
    }
}
