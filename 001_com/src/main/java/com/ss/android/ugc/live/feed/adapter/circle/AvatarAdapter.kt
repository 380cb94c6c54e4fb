/*
 * Shows a list of image models in a RecyclerView, one item per image. The constructor copies the
 * given list into its own ArrayList. onCreateViewHolder inflates the byb layout through
 * CircleLayoutInflaterFactory. onBindViewHolder passes the image at each position to the holder,
 * which loads it with Fresco, in RGB_565, into b10.
 */
package com.ss.android.ugc.live.feed.adapter.circle

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import kotlinx.android.synthetic.main.byb.view.*

class AvatarAdapter(avatars: List<ImageModel>) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    // Holds its own references, so adding or removing items in the caller's list later does not
    // change the item count.
    private val avatarList = ArrayList<ImageModel>()

    init {
        avatarList.clear()
        avatarList.addAll(avatars)
    }

    override fun getItemCount() = avatarList.size

    override fun onBindViewHolder(viewHolder: AvatarViewHolder, position: Int) {
        viewHolder.bind(avatarList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AvatarViewHolder {
        val itemView = CircleLayoutInflaterFactory.createInflater(viewGroup.context).inflate(R.layout.byb, viewGroup, false)
        return AvatarViewHolder(itemView)
    }

    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(avatar: ImageModel) {
            FrescoImages.load(avatar)
                    .bmp565(true)
                    .into(itemView.b10)
        }
    }


}
