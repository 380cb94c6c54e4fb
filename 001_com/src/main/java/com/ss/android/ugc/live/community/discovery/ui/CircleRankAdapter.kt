/*
 * Shows a ranking list in which every row uses one layout, chosen by the viewType given to
 * setData. Type 1 rows show a circle's cover, title and rank. Type 2 rows show the circle
 * manager's avatar and nickname, the circle title and the rank. setData swaps the type and the
 * whole list together and redraws everything. onCreateViewHolder throws for any other type.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.discovery.model.RankElementData

class CircleRankAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays -1 until setData runs. With no items no holder is created, so the throwing branch is
     * not reached.
     */
    private var viewType = -1
    private val items = mutableListOf<RankElementData>()

    /**
     * The items are copied into the adapter's own list, so later changes to itemList do not alter
     * the rows until setData is called again.
     */
    fun setData(viewType: Int, itemList: List<RankElementData>) {
        this.viewType = viewType
        items.clear()
        items.addAll(itemList)

        // A full refresh is used because the row type and every item may have changed together.
        notifyDataSetChanged()
    }

    /**
     * Every position reports the same type, so all rows share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * The type comes from the field, not the parameter; both hold the same value because
     * getItemViewType returns the field.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // the adapter-wide type set in setData decides the layout
        when (this.viewType) {
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.bw0, viewGroup, false)
                holder = CircleRankViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.bwc, viewGroup, false)
                holder = ManagerRankViewHolder(view)
            }

            else -> {
                throw IllegalStateException("invalid view type")
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder's class decides which bind runs, and both read the item at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CircleRankViewHolder) {
            holder.bind(items[position])
        } else if (holder is ManagerRankViewHolder) {
            holder.bind(items[position])
        }
    }

    inner class CircleRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up on every bind instead of being cached in the holder.
         */
        fun bind(item: RankElementData) {
            val cover: HSImageView = itemView.findViewById(R.id.aby)
            val name: TextView = itemView.findViewById(R.id.ful)
            val index: TextView = itemView.findViewById(R.id.g3y)

            val circle = item.circle
            FrescoImages.load(circle.backgroundImage).bmp565(true).into(cover)
            name.text = circle.title
            index.text = item.rank.toString()
        }
    }

    inner class ManagerRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RankElementData) {
            val avatar: HSImageView = itemView.findViewById(R.id.aby)
            val userName: TextView = itemView.findViewById(R.id.ful)
            val circleTitle: TextView = itemView.findViewById(R.id.ffj)
            val index: TextView = itemView.findViewById(R.id.g3y)

            // When the circle has no manager, the avatar and name are not set, so a recycled row
            // keeps the values from its previous item.
            item.circle.manager?.let { manager ->
                FrescoImages.load(manager.avatarThumb).bmp565(true).into(avatar)
                userName.text = manager.nickName
            }
            circleTitle.text = ResourceUtils.getString(R.string.clm, item.circle.title)
            index.text = item.rank.toString()
        }
    }
}
