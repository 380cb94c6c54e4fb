/*
 * A LinearLayout that holds a vertical four-column grid RecyclerView of caption templates.
 * Selection state and the callback live in its CaptionTemplateAdapter. The grid stays empty until
 * init() is called, so curTemplate throws before that, while index already reads 0.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.template

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ss.android.ugc.live.shortvideo.model.CaptionTemplate
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionTemplateContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val adapter = CaptionTemplateAdapter(context)
    private val recyclerView = RecyclerView(context)
    private val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    val curTemplate: CaptionTemplate
        get() = adapter.curTemplate
    val index: Int
        get() = adapter.index

    init {
        setupRecyclerView()
    }

    /**
     * Replaces the adapter's list with a new list from the provider on each call, but leaves the
     * selected index as it was.
     */
    fun init() {
        adapter.captionTemplates = CaptionTemplateProvider.instance.initList(context)
        adapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Redraws the grid without calling the callback.
     */
    fun setSelectIndex(index: Int) {
        adapter.setSelectIndex(index)
    }

    fun setCallback(callback: TypedAction<CaptionTemplate>) {
        adapter.callback = callback
    }
}
