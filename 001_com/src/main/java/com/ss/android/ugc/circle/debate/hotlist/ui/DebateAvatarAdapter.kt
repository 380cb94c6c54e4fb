/*
 * Adapts a fixed list of avatar images for a RecyclerView, with one inflated row per image. Each
 * row's holder loads its image through FrescoImages into the image view it finds on bind. The list
 * is copied once at construction and is never changed afterwards, so the item count stays fixed.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView

class DebateAvatarAdapter(avatars: List<ImageModel>) :
        RecyclerView.Adapter<DebateAvatarAdapter.AvatarViewHolder>() {

    private val avatars = ArrayList<ImageModel>()

    /**
     * Copying into the adapter's own ArrayList means later changes to the caller's list do not
     * change what the adapter shows.
     */
    init {
        this.avatars.clear()
        this.avatars.addAll(avatars)
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun onBindViewHolder(viewHolder: AvatarViewHolder, position: Int) {
        val avatar = avatars[position]
        viewHolder.bind(avatar)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AvatarViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(R.layout.bpd, viewGroup, false)
        return AvatarViewHolder(view)
    }

    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up again on every bind rather than kept in a field of the
         * holder.
         */
        fun bind(avatar: ImageModel) {
            FrescoImages.load(avatar)
                    .bmp565(true)
                    .into(itemView.findViewById<HSImageView>(R.id.h29))
        }
    }
}
