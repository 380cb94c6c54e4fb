/*
 * Backs a small RecyclerView of avatars kept in the adapter's own list, and reports each item's
 * type as its view type. Types 1 and 3 inflate layouts held by a holder that binds nothing. Type 4
 * and every other type use AvatarViewHolder, which fills in only ImageAvatarItem data. Each
 * mutator changes the list and then sends the matching notify call, so the view stays in step with
 * the list.
 */
package com.ss.android.ugc.live.community.commumembers.views

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.commumembers.model.AvatarItem
import com.ss.android.ugc.live.community.commumembers.model.ImageAvatarItem
import android.view.ViewGroup

class AvatarListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<AvatarItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * index must be within 0 until itemCount, otherwise removeAt throws IndexOutOfBoundsException.
     */
    fun removeData(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Notifies the new last position; for example, a size of 3 after adding means position 2 was
     * inserted.
     */
    fun addItem(item: AvatarItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * view.
     */
    fun setData(items: List<AvatarItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only AvatarViewHolder binds data; ItemViewHolder rows show their inflated layout as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvatarViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            4 -> {
                val view = CircleListInflaterHelper.createInflater(parent.context).inflate(R.layout.bwj, parent, false)
                holder = AvatarViewHolder(view)
            }
            1 -> {
                val view = CircleListInflaterHelper.createInflater(parent.context).inflate(R.layout.bwr, parent, false)
                holder = ItemViewHolder(view)
            }
            3 -> {
                val view = CircleListInflaterHelper.createInflater(parent.context).inflate(R.layout.bx3, parent, false)
                holder = ItemViewHolder(view)
            }
            else -> {
                val view = CircleListInflaterHelper.createInflater(parent.context).inflate(R.layout.bx9, parent, false)
                holder = AvatarViewHolder(view)
            }
        }
        return holder
    }

    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Items that are not ImageAvatarItem leave whatever the recycled view last showed.
         */
        fun bind(avatarItem: AvatarItem) {

            if (avatarItem is ImageAvatarItem) {
                FrescoImages.load(avatarItem.imageModel).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.aby))
                val markView = itemView.findViewById<ImageView>(R.id.ay5)
                // Both branches set visibility because holders are recycled; the mark shows only
                // for type 2.
                if (avatarItem.type == 2) {
                    markView.visible()
                } else {
                    markView.gone()
                }

            }
        }
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }


}
