/*
 * Horizontal colour picker: a LinearLayout holding a RecyclerView that shows the fixed COLOS
 * palette through CaptionColorAdapter, laid out by CenterLayoutManager. init builds the views and
 * wires the adapter callback. That callback forwards a selection to this view's callback and
 * smooth-scrolls to it, then the palette is loaded. getCurColor, setIndex and getIndex read or
 * write the adapter's selection index.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.color

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.CaptionColor
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.edit.view.caption.add.CenterLayoutManager

class ColorViewContainer @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var callback : TypedAction<CaptionColor>? = null

    lateinit var mRecyclerView : RecyclerView

    lateinit var mLayoutManager: CenterLayoutManager

    /**
     * Declared above the init block, so it already exists when init runs; Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val adapter = CaptionColorAdapter()

    /**
     * setIndex does no bounds check, so an index outside the 16 palette entries makes this throw.
     */
    fun getCurColor() : CaptionColor {
        return adapter.mColors[adapter.mSelectIndex]
    }

    /**
     * Changes only the highlight; it neither calls callback nor scrolls.
     */
    fun setIndex(index: Int) {
        adapter.mSelectIndex = index
        adapter.notifyDataSetChanged()
    }

    fun getIndex() = adapter.mSelectIndex


    private fun setupRecyclerView() {
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = mLayoutManager

        val colors = ArrayList<CaptionColor>()

        // Each colour resource id becomes one item, in palette order.
        COLOS.forEach {
            colors.add(CaptionColor(it))
        }

        adapter.mColors = colors
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * List order fixes item positions; the first entry, R.color.ba, is also ColorView's
         * default check colour.
         */
        val COLOS = intArrayOf(R.color.ba, R.color.bi, R.color.bj, R.color.bk, R.color.bl,R.color.bm, R.color.bn, R.color.bo, R.color.bp, R.color.bb, R.color.bc, R.color.bd, R.color.be, R.color.bf, R.color.bg, R.color.bh)
    }

    init {
        mRecyclerView = RecyclerView(context)
        mLayoutManager = CenterLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        addView(mRecyclerView)

        adapter.callback = object : TypedAction<CaptionColor> {
            override fun run(t: CaptionColor) {
                callback?.run(t)
                // The adapter has already stored the clicked index, so getIndex returns the new
                // selection here.
                mLayoutManager.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), getIndex())
            }
        }

        setupRecyclerView()
    }
}
