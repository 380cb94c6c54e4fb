/*
 * A feed preview for audio live rooms, built on LinkAudioGuestHolder. bind picks one of two
 * layouts: a single-host layout with the owner avatar and an optional animation, or a link-mic
 * layout with the owner avatar and a four-column guest grid. It then binds a background image and
 * leaves the preview hidden. showAudioLivePreview later reveals the preview, and
 * hideAudioLivePreview reverses it. In IS_I18N builds the preview is never shown.
 */
package com.ss.android.ugc.live.feed.adapter.live

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.live.model.Room

class RoomPreviewViewHolder constructor(itemView: View, pageType: Int) : LinkAudioGuestHolder(itemView, pageType) {
    companion object {
    }

    /**
     * This is the room from the most recent bind, and both flags below derive from it.
     */
    private var room: Room? = null
    private val previewContainer = itemView.findViewById<ViewGroup>(R.id.abl)
    private val avatarView = itemView.findViewById<HSImageView>(R.id.abj)
    private val backgroundView = itemView.findViewById<HSImageView>(R.id.abk)
    private val animationView = itemView.findViewById<HSImageView>(R.id.abi)
    private val singleHostContainer = itemView.findViewById<ViewGroup>(R.id.abm)
    private val linkmicContainer = itemView.findViewById<ViewGroup>(R.id.aym)
    private val linkmicAvatarView = itemView.findViewById<HSImageView>(R.id.ayl)
    private val guestGridView = itemView.findViewById<RecyclerView>(R.id.ayn)

    /**
     * This is false when no room is bound or when liveTypeAudio is null or false.
     */
    private val isAudioRoom: Boolean
        get() = room?.liveTypeAudio == true

    /**
     * bind ends by calling this, so a freshly bound audio room starts hidden with its animation
     * stopped until showAudioLivePreview runs.
     */
    fun hideAudioLivePreview() {
        mUserVisibleHint = false
        previewContainer?.visibility = View.GONE
        tryStopAnimation()
    }

    /**
     * Link-mic only counts for audio rooms, so a non-audio room with withLinkmic set still yields
     * false.
     */
    private val isAudioLinkmic: Boolean
        get() = isAudioRoom && room?.withLinkmic == true

    fun showAudioLivePreview() {
        // In internationalized builds this does nothing, which matches bind keeping the container
        // gone.
        if (!AppConfig2.IS_I18N) {
            mUserVisibleHint = true
            if (isAudioRoom) {
                previewContainer?.visibility = View.VISIBLE
                if (isAudioLinkmic) {
                    // A link-mic room is rebound through the inherited bindRoom, whereas a
                    // single-host room only restarts its animation.
                    room?.let { bindRoom(it) }
                } else {
                    tryStartAnimation()
                }
            }
        }
    }

    // Audio room with guests on mic: owner avatar plus a 4-column grid of guests
    private fun getLinkApi() {
        // The two containers are mutually exclusive, and showSingleHostLayout flips them back the
        // other way.
        singleHostContainer?.visibility = View.GONE
        linkmicContainer?.visibility = View.VISIBLE
        linkmicAvatarView?.let {
            val model = room?.owner?.avatarLarge
            if (model == null) {
                FrescoImages.bindDrawableResource(it, R.drawable.ko)
            } else {
                FrescoImages.bindAvatar(it, model, it.width, it.height)
            }
        }
        // A new GridLayoutManager and a new guest adapter are installed on every call.
        guestGridView?.layoutManager = GridLayoutManager(itemView.context, 4)
        guestGridView?.adapter = getGuestAdapter()
    }

    private fun showSingleHostLayout() {
        singleHostContainer?.visibility = View.VISIBLE
        linkmicContainer?.visibility = View.GONE
        avatarView?.let {
            val model = room?.owner?.avatarLarge
            if (model == null) {
                FrescoImages.bindDrawableResource(it, R.drawable.ko)
            } else {
                FrescoImages.bindAvatar(it, model, it.width, it.height)
            }
        }
        if (animationView != null) {
            // The animation loads only when mAnimationUrl is non-empty. It is wrapped as an
            // ImageModel with no uri and a one-element url list.
            if (!TextUtils.isEmpty(mAnimationUrl)) {
                loadAnimation(animationView, ImageModel(null, mutableListOf(mAnimationUrl)))
            }
        }
    }

    fun bind(room: Room?) {
        if (AppConfig2.IS_I18N) {
            previewContainer?.visibility = View.GONE
        } else {
            this.room = room
            reset()
            // The container stays hidden for non-audio rooms, and audio rooms are hidden again by
            // hideAudioLivePreview at the end of this method.
            previewContainer?.visibility = View.GONE
            if(isAudioRoom) {
                if (isAudioLinkmic) {
                    getLinkApi()
                } else {
                    showSingleHostLayout()
                }

                // The background URL is picked from mBgUrls using the owner id. A null or empty
                // result binds nothing, so backgroundView keeps its previous image.
                pickBgUrl(mBgUrls, room?.owner?.id)?.let {
                    val bgUrl = if (it.isEmpty()) null else it
                    if (bgUrl != null && backgroundView != null) {
                        FrescoImages.bindImage(backgroundView, bgUrl)
                    }
                }
                hideAudioLivePreview()
            }
        }
    }

}
