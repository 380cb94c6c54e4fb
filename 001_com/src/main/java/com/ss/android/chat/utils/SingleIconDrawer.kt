/*
 * Draws the first bitmap, using the rectangle from getBitmapRect, into a 150 by 150 area at the
 * canvas origin; any other bitmaps in the list are ignored.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

class SingleIconDrawer : IconMerger() {
  override fun draw(canvas: Canvas, bmpList: List<Bitmap>) {
    log("SingleIcon")
    val bmp = bmpList[0]
    val src = getBitmapRect(bmp)
    canvas.drawBitmap(bmp, src, Rect(0, 0, 150, 150), null)
  }
}
