/*
 * Hosts a vertical RecyclerView of caption words and ties it to the shared provider. Construction
 * registers this view as the provider's load listener and starts a load. When the load reports
 * words, the adapter is pointed at the provider's list and redrawn. setIndex and getCurWordId
 * translate between an effectId and the adapter's selected position, with -1 meaning nothing is
 * chosen.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.words

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.LinearLayout

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.live.shortvideo.model.CaptionWord
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.edit.view.caption.add.LoadOverListener

class CaptionWordsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadOverListener {

    private val layoutManager = LinearLayoutManager(context)
    var mAdapter = CaptionWordsAdapter(context)
    private val recyclerView = RecyclerView(context)

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        // The listener is set before the load starts, so a result delivered during the load still
        // reaches this view; because the provider is one shared instance, the container built last
        // replaces any earlier listener.
        CaptionWordsProvider.instance.mOnLoadOverListener = this
        CaptionWordsProvider.instance.loadRemoteCaptionWords()
    }

    fun getCurWordId():String{
        return if (mAdapter.index == -1){
            ""
        }else{
            mAdapter.words[mAdapter.index].effect.effectId
        }
    }

    override fun onLoadOver() {
        if (!CollectionUtils.isEmpty(CaptionWordsProvider.instance.words)){
            // Assigns the provider's list by reference rather than copying it.
            mAdapter.words = CaptionWordsProvider.instance.words
            mAdapter.notifyDataSetChanged()
        }
    }

    fun setCallback(callback: TypedAction<CaptionWord>) {
        mAdapter.callback = callback
    }

    /**
     * Looks the id up in the provider's list, which is the adapter's list once onLoadOver has run;
     * the first match wins, and an unknown id clears the selection to -1.
     */
    fun setIndex(effectId:String){
        val size = CaptionWordsProvider.instance.words.size
        for (i in 0 until size){
            val word = CaptionWordsProvider.instance.words[i]
            if (word.effect.effectId == effectId){
                mAdapter.index = i
                mAdapter.notifyDataSetChanged()
                return
            }
        }
        mAdapter.index = -1
        mAdapter.notifyDataSetChanged()
    }
}
