/*
 * Renders one link-player slot. A slot with a positive interactId shows the user's nickname and
 * avatar, and any other slot shows the placeholder icon, a default name and a default drawable.
 * Each view is looked up once and may be null, in which case its update is skipped.
 */
package com.ss.android.ugc.live.feed.adapter.live

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.live.model.LinkPlayerInfo
import com.ss.android.ugc.live.live.model.LinkUser

class LinkPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
    }

    private var playerInfo: LinkPlayerInfo? = null
    private val avatarView: HSImageView? = itemView.findViewById(R.id.abg)
    private val placeholderView: ImageView? = itemView.findViewById(R.id.abf)
    private val nameView: TextView? = itemView.findViewById(R.id.abh)

    /**
     * The placeholder is made visible again here because a recycled holder may have hidden it in
     * showUser.
     */
    private fun showEmptyState() {
        placeholderView?.visibility = View.VISIBLE
        nameView?.text = itemView.context.resources.getString(R.string.cox)
        avatarView?.let { FrescoImages.bindDrawableResource(it, R.drawable.ko) }
    }

    private fun showUser() {
        placeholderView?.visibility = View.GONE
        val nickName = playerInfo?.user?.nickName
        // A null or empty nickname falls back to the same default text that empty slots use.
        nameView?.text = if (TextUtils.isEmpty(nickName)) itemView.context.resources.getString(R.string.cox) else nickName
        avatarView?.let {
            val model = toImageModel(playerInfo?.user?.avatarMedium)
            // A user with no medium avatar gets the same drawable as an empty slot.
            if(model == null) FrescoImages.bindDrawableResource(it, R.drawable.ko)
            else FrescoImages.bindAvatar(it, model, it.width, it.height)
        }
    }

    /**
     * This copies the uri and url list into the core ImageModel type, and a null input stays null.
     */
    private fun toImageModel(model: LinkUser.ImageModel?) =
            if (model == null) null else ImageModel(model.mUri, model.mUrls)

    fun bind(playerInfo: LinkPlayerInfo?) {
        this.playerInfo = playerInfo
        // The positive-interactId rule matches the view-type rule in
        // LinkPlayerAdapter.getItemViewType.
        if (playerInfo != null && playerInfo.interactId > 0)
            showUser()
        else
            showEmptyState()
    }
}
