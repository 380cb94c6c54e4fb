/*
 * Renders a view, or a freshly inflated layout, into its drawing cache and hands that bitmap to a
 * listener on the calling thread. The listener is not called when the cache is null or recycled.
 * Any exception inside the try, including one thrown by the listener, is swallowed.
 */
package com.ss.ugc.live.barrage.convert

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View

object ViewBitmapConverter {

    /**
     * View -> Bitmap
     */
    fun convertViewToBitmap(view: View, listener: ConvertListener) {
        // 对控件进行测量
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED specs let the view take the size it asks for. Laying it out at the origin
        // gives it those bounds before it is drawn.
        view.measure(widthMeasureSpec, heightMeasureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        view.isDrawingCacheEnabled = true
        try {
            val bitmap = view.drawingCache
            if (bitmap != null && !bitmap.isRecycled) {
                listener.onConverted(view, bitmap)
            }
        } catch (e: Exception) {
            // 忽略获取绘制缓存时的异常
        }
    }

    /**
     * layout 布局文件 -> Bitmap
     */
    fun convertLayoutToBitmap(
        context: Context,
        layoutResId: Int,
        listener: ConvertListener
    ) {
        // Inflated with no parent, so the root's layout params from the file are not applied.
        val contentView = LayoutInflater.from(context).inflate(layoutResId, null)
        convertViewToBitmap(contentView, listener)
    }

    interface ConvertListener {
        fun onConverted(view: View, bitmap: Bitmap)
    }
}
