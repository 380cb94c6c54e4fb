/*
 * Hosts a vertical list of caption animations and exposes the current selection. The init block
 * attaches the adapter, registers this container as the provider's load listener, seeds an empty
 * animation at index 0 and then starts the remote load, so the empty choice always comes first.
 * When loading ends, onLoadOver appends the provider's animations after it. index, isDefaultAnim
 * and curAnim all read or write the adapter's mSelectIndex.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.anim

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.LinearLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.model.CaptionAnim
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

class CaptionAnimContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), LoadOverListener {

    private val recyclerView = RecyclerView(context)

    val mAdapter = CaptionAnimAdapter()

    /**
     * Setting refreshes the list so the mask follows the new value; no range check happens here.
     */
    var index: Int
        get() {
            return mAdapter.mSelectIndex
        }
        set(value) {
            mAdapter.mSelectIndex = value
            mAdapter.notifyDataSetChanged()
        }

    val isDefaultAnim: Boolean
        get() {
            return mAdapter.mSelectIndex == 0
        }

    /**
     * Each call appends the provider's whole list after the existing items without clearing them.
     */
    override fun onLoadOver() {
        mAdapter.anims.addAll(CaptionAnimProvider.getInstance().anims)
        mAdapter.notifyDataSetChanged()
    }

    private fun createEmptyAnim(): CaptionAnim {
        val effect = Effect()
        effect.name = resources.getString(R.string.kln)
        val caAnim = CaptionAnim(effect)
        // Gives the empty entry a path and dir under the empty sticker directory, like the loaded
        // entries carry.
        caAnim.path = ToolsSourceProvider.getEmptyStickerFileDir() + "/single.png"
        caAnim.dir = ToolsSourceProvider.getEmptyStickerFileDir()
        return caAnim
    }

    val curAnim: CaptionAnim
        get() {
            // An out-of-range index falls back to the empty entry: with 3 items and index 5, the
            // index resets to 0 and the empty animation is returned.
            if (mAdapter.mSelectIndex >= mAdapter.anims.size) {
                mAdapter.mSelectIndex = 0
            }
            return mAdapter.anims[mAdapter.mSelectIndex]
        }

    fun setCallback(callback: TypedAction<CaptionAnim>) {
        mAdapter.callback = callback
    }


    init {
        addView(
            recyclerView, LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = mAdapter
        // Set before the load starts so completion reaches this container; the provider holds a
        // single listener, so a later container replaces this one.
        CaptionAnimProvider.getInstance().mOnLoadOverListener = this

        mAdapter.anims.add(createEmptyAnim())
        mAdapter.notifyDataSetChanged()
        CaptionAnimProvider.getInstance().loadRemoteCaptionAnims()
    }
}
