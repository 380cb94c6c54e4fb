/*
 * Turns a view, or a layout inflated from a resource id, into a bitmap barrage. Conversion runs in
 * onPrepared, and again whenever updateView is called while the state is Started or Prepared.
 * ConvertCallback keeps a copy of the result, sets the rect size and calls buildComplete. onHide
 * drops the view and recycles the bitmap.
 */
package com.ss.ugc.live.barrage.barrage

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.ss.ugc.live.barrage.convert.ViewBitmapConverter

open class ViewBarrage private constructor(private val context: Context) : Barrage() {

    /**
     * 添加的View或LayoutId
     */
    var view: View? = null
    /**
     * Used only when view is null; updateView(View) stores -1 here.
     */
    private var layoutId: Int = 0

    var bitmap: Bitmap? = null

    /**
     * 转换完成回调
     */
    private val convertCallback = ConvertCallback()

    constructor(view: View) : this(view.context) {
        updateView(view)
    }

    constructor(context: Context, layoutId: Int) : this(context) {
        updateView(layoutId)
    }

    fun updateView(id : Int) {
        applyView(null, id)
    }

    fun updateView(view : View) {
        applyView(view, -1)
    }

    /**
     * Both fields are replaced together, so passing a view clears the layout id, and passing an id
     * clears the view.
     */
    private fun applyView(v: View?, id: Int) {
        this.view = v
        this.layoutId = id
        // 当前处于Started或Prepared状态的布局必须重新转换
        val state = getState()
        if (state == Barrage.BarrageState.Started || state == Barrage.BarrageState.Prepared) {
            if (view != null) {
                ViewBitmapConverter.convertViewToBitmap(view!!, convertCallback)
            } else {
                ViewBitmapConverter.convertLayoutToBitmap(context, layoutId, convertCallback)
            }
        }
    }

    /**
     * 直接返回bitmap
     */
    override fun getBitmap(): Bitmap? = bitmap

    /**
     * 释放资源
     */
    override fun onHide() {
        // After this, getBitmap returns null until another conversion finishes.
        super.onHide()
        view?.destroyDrawingCache()
        view = null
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * 将View或布局转换为bitmap
     */
    override fun onPrepared() {
        super.onPrepared()

        if (view != null) {
            ViewBitmapConverter.convertViewToBitmap(view!!, convertCallback)
        } else {
            ViewBitmapConverter.convertLayoutToBitmap(context, layoutId, convertCallback)
        }
    }

    /**
     * 转换完成后更新bitmap和区域
     */
    inner class ConvertCallback : ViewBitmapConverter.ConvertListener {

        override fun onConverted(view: View, bitmap: Bitmap) {
            this@ViewBarrage.view = view
            // 每次重新new一个Bitmap
            this@ViewBarrage.bitmap = if (bitmap.isRecycled) Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_4444) else bitmap.copy(Bitmap.Config.ARGB_8888, true)
            this@ViewBarrage.view?.destroyDrawingCache()

            // Width and height fall back to 0 if no bitmap is set.
            rect.right = rect.left + (this@ViewBarrage.bitmap?.width?:0)
            rect.bottom = rect.top + (this@ViewBarrage.bitmap?.height?:0)

            buildComplete()
        }
    }
}
