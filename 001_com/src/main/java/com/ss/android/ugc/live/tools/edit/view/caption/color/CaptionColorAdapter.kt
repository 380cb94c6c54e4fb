/*
 * RecyclerView adapter for a row of CaptionColor swatches with single selection tracked by index.
 * Binding marks a ColorView as selected when its position equals mSelectIndex. A click stores the
 * new index, reports the color through callback, and rebinds every row so the old selection clears
 * and the new one animates.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.color

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.model.CaptionColor
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionColorAdapter : RecyclerView.Adapter<CaptionColorAdapter.ColorViewHolder>() {

    var mColors: ArrayList<CaptionColor> = ArrayList()

    var callback : TypedAction<CaptionColor>? = null

    /**
     * Defaults to the first item and is not bounds-checked against mColors here.
     */
    var mSelectIndex : Int = 0

    override fun getItemCount(): Int {
        return mColors.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(mColors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.bno, parent, false)
        var holder = ColorViewHolder(view)
        return holder
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mColorView: ColorView = itemView.findViewById(R.id.agn)

        init {
            mColorView.onClick {
                // Guards against RecyclerView.NO_POSITION (-1) and positions made stale by a data
                // change.
                if (adapterPosition > -1 && adapterPosition < mColors.size) {
                    mSelectIndex = adapterPosition
                    callback?.run(mColors[adapterPosition])
                    // A full refresh is needed because the previously selected row must also be
                    // redrawn as unselected.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(captionColor: CaptionColor) {
            // isSelect must be set before init, because init reads it to choose between animating
            // and resetting.
            mColorView.isSelect = mSelectIndex == adapterPosition
            mColorView.init(captionColor)
        }
    }
}
