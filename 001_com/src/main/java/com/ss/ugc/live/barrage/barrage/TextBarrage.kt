/*
 * Draws a text string into a bitmap on a pool thread once the barrage is prepared, then sizes the
 * rect to that bitmap and calls buildComplete. The paint is built lazily from the given text size.
 */
package com.ss.ugc.live.barrage.barrage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.AsyncTask

open class TextBarrage(val mText: String, val textSize: Float) : Barrage() {

    companion object

    /**
     * Built on first access, so textSize is read only at that point.
     */
    val mPaint : Paint by lazy {
        val paint = Paint()
        paint.textSize = textSize
        paint.color = Color.parseColor("#FFD630")
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.style = Paint.Style.FILL
        paint.isDither = true
        paint.isAntiAlias = true
        paint
    }

    var mBitmap: Bitmap? = null

    /**
     * Stays null until the background task in onPrepared has drawn the text.
     */
    override fun getBitmap(): Bitmap?{
        return  mBitmap
    }

    override fun onPrepared() {
        super.onPrepared()
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val borderSize = 15
            // 初始化bitmap
            val measureWidth = mPaint.measureText(mText).toInt() + borderSize * 2
            val initY = 0
            mBitmap = Bitmap.createBitmap(measureWidth, initY + (mPaint.descent() - mPaint.ascent()).toInt(), Bitmap.Config.ARGB_8888)
            // 画布
            val canvas = Canvas(mBitmap!!)
            // 画文本
            canvas.drawText(mText, borderSize.toFloat(), (initY + canvas.height).toFloat(), mPaint)
            // 设置区域
            rect.left = 0f
            rect.top = 0f
            rect.right = mBitmap?.width?.toFloat() ?: 0f
            rect.bottom = mBitmap?.height?.toFloat() ?: 0f
            buildComplete()
        }
    }
}
