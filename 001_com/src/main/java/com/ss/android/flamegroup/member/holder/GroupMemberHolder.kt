/*
 * Binds one group member to a list row with a name and avatar, and opens the profile route on tap
 * while enableClickToProfile returns true. The init block runs member injection, so
 * chatUserService is set before any bind. When the bound user's id equals ownerId and its nickname
 * is empty, bindOwner asks the chat user service for the owner's info. It writes the returned name
 * and avatar into the row and copies the name back onto user.
 */
package com.ss.android.flamegroup.member.holder

import android.arch.lifecycle.ViewModelProvider
import android.view.View
import android.widget.TextView
import com.bytedance.im.core.internal.utils.GsonUtils
import com.bytedance.router.SmartRouter
import com.ss.android.chat.ImChatUserService
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.ConversationInfo
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

open class GroupMemberHolder(
    itemView: View,
    var factory: ViewModelProvider.Factory,
    val ownerId: Long,
    val injector: MembersInjector<GroupMemberHolder>
) : BaseViewHolder2<User>(itemView) {

    /**
     * Last item passed to bind. Subclasses read it when handling clicks.
     */
    var user: User? = null

    var nameTv: TextView = itemView.findViewById(R.id.b2n)

    var avatarIv: HSImageView = itemView.findViewById<VHeadView>(R.id.aby)

    @Inject
    lateinit var chatUserService: ImChatUserService

    init {
        // Must run during construction, because bind can call bindOwner, which needs
        // chatUserService.
        injector.injectMembers(this)
    }

    /**
     * Subclasses return false to keep rows from opening the profile.
     */
    open fun enableClickToProfile() = true

    // The owner's nickname may be missing; load name and avatar from the chat user service.
    fun bindOwner() {
        // Fetches only while the nickname is empty. Once a result arrives the name is stored on
        // user, so a later bind of that same object skips the request.
        if (user?.nickName.isNullOrEmpty()) {
            chatUserService.getUserInfo("", ownerId).subscribe(Consumer<ConversationInfo> {
                nameTv.text = it.name
                // The service returns the avatar as a JSON string, which is parsed into an
                // ImageModel for Fresco.
                val avatar = GsonUtils.GSON.fromJson<ImageModel>(it.avatar, ImageModel::class.java)
                FrescoImages.bindImage(avatarIv, avatar)
                user?.nickName = it.name
            }, IgnoreErrorConsumer)
        }
    }

    override fun bind(item: User?, position: Int) {
        if (item != null) {
            user = item
            // Only the owner's row can trigger the fetch. Other rows use the item's own fields.
            if (item.id == ownerId) {
                bindOwner()
            }
            nameTv.text = item.nickName
            FrescoImages.bindAvatar(avatarIv, item.avatarThumb, 96, 96)
            if (enableClickToProfile()) {
                itemView.setOnClickListener {
                    SmartRouter.buildRoute(itemView.context, "//profile")
                        .withParam("user_id", item.id)
                        .withParam("source", "")
                        .withParam("enter_from", "")
                        .open()
                }
            }
        }
    }

    companion object {
        // Errors while loading the owner's info are ignored.
        private object IgnoreErrorConsumer : Consumer<Throwable> {
            override fun accept(p0: Throwable) {
            }
        }
    }
}
