/*
 * A four-column vertical grid that hosts FontAdapter and connects it to CaptionFontProvider. On
 * construction it registers itself as the provider's load listener, starts a load and seeds the
 * list with a built-in default font. When loading is over, it appends the provider's fonts on the
 * view's thread. Selection is exposed through index and getCurFont, and the adapter's clicks are
 * forwarded to the outer callback.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.font

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.model.CaptionFont
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

class FontStyleContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LoadOverListener {

    @JvmField
    var fonts = ArrayList<CaptionFont>()
    @JvmField
    var mAdapter = FontAdapter()
    var callback: TypedAction<Int>? = null
    private val recyclerView: RecyclerView = RecyclerView(context)
    private val layoutManager: GridLayoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)

    /**
     * Reads the adapter's selection; the setter also redraws the grid so that the highlight moves.
     */
    var index: Int
        get() = mAdapter.selectIndex
        set(value) {
            mAdapter.selectIndex = value
            mAdapter.notifyDataSetChanged()
        }

    init {
        addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        // Registered before the load starts, so even a quick cache result reaches this view.
        CaptionFontProvider.instance.mOnLoadOverListener = this
        CaptionFontProvider.instance.loadRemoteCaptionFont()
        mAdapter.callback = object : TypedAction<Int> {
            override fun run(integer: Int) {
                callback?.run(integer)
            }
        }

        // onLoadOver defers its work through post, so this default font is added before any loaded
        // fonts and stays at index 0.
        addDefaultFont()
    }

    override fun onLoadOver() {
        // post runs the update on the view's thread, so the adapter's list only changes there; the
        // provider's fonts are appended after whatever is already in the list.
        post {
            fonts.addAll(CaptionFontProvider.instance.fonts)
            mAdapter.notifyDataSetChanged()
        }
    }

    fun getCurFont(): CaptionFont {
        // An out-of-range selection falls back to 0; for example, selectIndex 5 with three fonts
        // returns the default font and resets the selection.
        return if (mAdapter.selectIndex > -1 && mAdapter.selectIndex < mAdapter.fonts.size) {
            mAdapter.fonts[mAdapter.selectIndex]
        } else {
            mAdapter.selectIndex = 0
            mAdapter.fonts[mAdapter.selectIndex]
        }
    }

    // The first entry is the built-in font with no path, selected by default.
    private fun addDefaultFont() {
        val font = CaptionFont()
        // An empty Effect keeps font.effect non-null for bind and for the click handler.
        font.effect = Effect()
        font.fontPath = ""
        font.fontName = context.getString(R.string.c_6)
        fonts.add(font)
        mAdapter.fonts = fonts
        mAdapter.selectIndex = 0
        mAdapter.notifyDataSetChanged()
    }
}
