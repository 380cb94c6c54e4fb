/*
 * Shows the caption templates as a list of selectable icons and keeps track of which one is
 * selected. The selected position lives in index, which both bind (to pick the highlight
 * background) and the click handler (to change the selection) read. A tap updates index, passes
 * the tapped template to callback, then redraws every row. setSelectIndex changes the selection
 * from outside without calling callback.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.template

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.model.CaptionTemplate
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionTemplateAdapter(val context: Context) : RecyclerView.Adapter<CaptionTemplateAdapter.CaptionTemplateViewHolder>() {

    var captionTemplates = ArrayList<CaptionTemplate>()
    var index = 0
    var callback: TypedAction<CaptionTemplate>? = null

    /**
     * Reads captionTemplates[index] directly, so it throws while the list is still empty or if
     * index is outside 0 until size.
     */
    val curTemplate: CaptionTemplate
        get() = captionTemplates[index]

    fun setSelectIndex(index: Int) {
        this.index = index
        notifyDataSetChanged()
    }

    override fun getItemCount() = captionTemplates.size
    /**
     * position is not passed on; bind looks up its own item through adapterPosition.
     */
    override fun onBindViewHolder(holder: CaptionTemplateViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaptionTemplateViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.bnt, parent, false).let {
            CaptionTemplateViewHolder(it)
        }

    inner class CaptionTemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconRl: RelativeLayout = itemView.findViewById(R.id.ati)
        val iconIv: ImageView = itemView.findViewById(R.id.aeq)

        init {
            iconRl.onClick {
                // adapterPosition is -1 when the holder is no longer bound to an item, so the
                // guard keeps the click from indexing the list with -1.
                if (adapterPosition > -1) {
                    index = adapterPosition
                    callback?.run(captionTemplates[adapterPosition])
                    // A full refresh is needed so that the previously selected row also loses its
                    // highlight.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind() {
            val captionTemplate = captionTemplates[adapterPosition]
            iconIv.visibility = View.VISIBLE
            iconIv.setImageResource(captionTemplate.icon)
            // Only the row equal to index gets ow; every other row is set to ox, which also clears
            // the highlight on recycled views.
            if (index == adapterPosition)
                iconIv.setBackgroundResource(R.drawable.ow)
            else
                iconIv.setBackgroundResource(R.drawable.ox)
        }
    }
}
