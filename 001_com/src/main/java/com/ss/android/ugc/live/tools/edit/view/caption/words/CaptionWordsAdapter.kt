/*
 * Shows caption words as a vertical list of cards and reports which one the user picks. The
 * container fills words and may set index. Each bind shows the mask image on the row whose
 * position equals index, and reads the card text from the word's effect extra. A card tap logs a
 * click event with the effect id, stores the tapped position in index and passes the word to
 * callback.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.words

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.CaptionWord
import com.ss.android.ugc.live.shortvideo.util.EffectExtraProvider
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionWordsAdapter(private val context: Context) : RecyclerView.Adapter<CaptionWordsAdapter.WordViewHolder>() {

    /**
     * The container replaces this with the provider's own list object, so later refills by the
     * provider change what this adapter shows.
     */
    var words= arrayListOf<CaptionWord>()

    val logService: ILogService = EnvUtils.graph().logService

    var callback: TypedAction<CaptionWord>? = null
    /**
     * Position of the selected word in words, or -1 when nothing is selected; tapping the third
     * card sets it to 2.
     */
    var index = -1

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bnr, parent, false)
        return WordViewHolder(view)
    }

    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val wordTv = itemView.findViewById<TextView>(R.id.bm6)
        val wordCard = itemView.findViewById<CardView>(R.id.bm5)
        val maskIv = itemView.findViewById<ImageView>(R.id.b0w)


        init {
            wordCard.onClick {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no bound
                // position, so such a tap is ignored rather than indexing words with -1.
                if (adapterPosition > -1) {
                    val hashMap = HashMap<String,String>()
                    hashMap["event_page"] = "shayari"
                    hashMap["shayari_id"] = words[adapterPosition].effect.id
                    logService.onMobCombinerEventV3("pm_shayari_content_click",hashMap)
                    index = adapterPosition
                    callback?.run(words[adapterPosition])
                }
            }
        }

        fun bind() {
            if (index == adapterPosition) {
                maskIv.visibility = View.VISIBLE
            } else {
                maskIv.visibility = View.INVISIBLE
            }
            val text = EffectExtraProvider.getInstance().getStringByExtra(words[adapterPosition].effect,"caption_word_content")
            wordTv.text = text
        }
    }
}
