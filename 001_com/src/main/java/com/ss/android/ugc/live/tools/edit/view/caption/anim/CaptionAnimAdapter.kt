/*
 * Lists caption animations in a RecyclerView and tracks which one is selected by index. Each
 * holder reads its item from anims and shows a mask on the row whose position equals mSelectIndex.
 * Tapping a card stores the new index, passes that animation to callback and rebinds all rows.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.anim

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper
import com.ss.android.ugc.live.shortvideo.model.CaptionAnim
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionAnimAdapter : RecyclerView.Adapter<CaptionAnimAdapter.CaptionAnimHolder>() {

    var mSelectIndex = 0
    var callback: TypedAction<CaptionAnim>? = null

    var anims = ArrayList<CaptionAnim>()

    val mFrescoHelper: IFrescoHelper = EnvUtils.graph().frescoHelper

    override fun getItemCount(): Int {
        return anims.size
    }

    /**
     * Ignores position; bind reads adapterPosition itself.
     */
    override fun onBindViewHolder(holder: CaptionAnimHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaptionAnimHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bnq, parent, false)
        return CaptionAnimHolder((view))
    }

    inner class CaptionAnimHolder(view: View) : RecyclerView.ViewHolder(view) {

        val animCard: CardView = view.findViewById(R.id.aax)
        val nameTv: TextView = view.findViewById(R.id.fut)
        val maskIv: ImageView = view.findViewById(R.id.b0w)

        fun bind() {
            val effect = anims[adapterPosition].effect
            // Row 0 always shows the fixed kln string instead of the effect name, since that slot
            // holds the empty entry the container inserts first.
            if (adapterPosition == 0) {
                nameTv.setText(R.string.kln)
            } else {
                nameTv.text = effect.name
            }
            if (mSelectIndex == adapterPosition) {
                maskIv.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the mask's space in the layout, so rows do not shift when the
                // selection moves.
                maskIv.visibility = View.INVISIBLE
            }
        }

        init {
            animCard.setOnClickListener {
                // adapterPosition is -1 while the holder has no position, for example during
                // removal, so this check keeps the anims lookup in range.
                if (adapterPosition > -1 && adapterPosition < anims.size) {
                    mSelectIndex = adapterPosition
                    callback?.run(anims[mSelectIndex])
                    // Full refresh so the previously selected row hides its mask.
                    notifyDataSetChanged()

                }
            }
        }

    }
}
