/*
 * Base for group-icon merge strategies. It paints a 150×150 light-grey canvas and lets a subclass
 * place its member bitmaps as 69 px squares.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

abstract class IconMerger : IconMergeStrategy {

    companion object {
        val ICON_BACKGROUND_COLOR: Int = Color.parseColor("#F8F8F8")
    }

    val size = 69

    /**
     * Uses the whole source bitmap, so each icon is scaled into the square even if it is not
     * square.
     */
    fun getBitmapRect(bmp: Bitmap) = Rect(0, 0, bmp.width, bmp.height)

    fun getDrawIconRect(left: Int, top: Int) = Rect(left, top, left + size, top + size)

    abstract fun draw(canvas: Canvas, bmpList: List<Bitmap>): Unit

    /**
     * Marked final so every strategy shares the same canvas size and background before its draw
     * runs.
     */
    final override fun merge(bmpList: List<Bitmap>): Bitmap {
        val bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(ICON_BACKGROUND_COLOR)
        draw(canvas, bmpList)
        canvas.save()
        canvas.restore()
        return bmp
    }

}
