/*
 * Binds a circle-debate notification into a list row: the sender's avatar and linked name, the
 * debate's first image thumbnail, a time label and a description span. Taps on the row or the
 * description go through onCellClick, which opens the debate feed route and logs a cell click. A
 * tap on the avatar opens the sender's live room when one is set, and otherwise the profile. Both
 * tap paths ignore repeated taps, using DoubleClickUtils keyed on the tapped view's id.
 */
package com.ss.android.ugc.live.notice.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeEventUtils
import com.ss.android.ugc.live.notice.util.NoticeTextUtils
import com.ss.android.ugc.live.notice.util.NoticeViewUtils

class CircleDebateViewHolder : NotificationViewHolder {

    private val avatarView: LiveHeadView
    private val nameView: TextView
    private val debateAvatarView: HSImageView
    private val contentLabel: TextView
    private val descView: TextView

    /**
     * Views are looked up once here and reused by every later bind call.
     */
    constructor(itemView: View) : super(itemView) {
        avatarView = itemView.findViewById(R.id.h29)
        nameView = itemView.findViewById(R.id.h34)
        debateAvatarView = itemView.findViewById(R.id.ai8)
        contentLabel = itemView.findViewById(R.id.ahb)
        descView = itemView.findViewById(R.id.ai_)
    }

    override fun bind(item: NotificationItem?) {
        item?.let {
            // Nothing is bound unless the item, its content, the content's user and its
            // circleDebate are all non-null; otherwise the row keeps whatever an earlier bind left
            // in it.
            it.content?.let { content ->
                content.user?.let { user ->
                    content.circleDebate?.let { debate ->
                        NoticeViewUtils.bindHead(avatarView, user)
                        nameView.text = NoticeTextUtils.getSpannableString(itemView.context,
                                user, item, false)
                        // LinkMovementMethod lets clickable spans inside the name react to taps,
                        // and the NoticeTextUtils touch listener is installed alongside it.
                        nameView.movementMethod = LinkMovementMethod.getInstance()
                        nameView.setOnTouchListener(NoticeTextUtils.getLister())
                        // Only the first image's thumbnail is used; a null images list yields a
                        // null image, which is passed on to FrescoImages.load as is.
                        val image = debate.images?.get(0)?.thumbImage
                        FrescoImages.load(image).bmp565(true).into(debateAvatarView)
                        NoticeViewUtils.setContentTime(contentLabel, item)
                        descView.text = NoticeTextUtils.getDebateCreateAtSpanString(item,
                                itemView.context,
                                debate)
                        descView.setTextColor(ResourceUtils.getColor(R.color.ae0))
                        descView.movementMethod = LinkMovementMethod.getInstance()
                        descView.setOnTouchListener(NoticeTextUtils.getLister())
                        // The description is hidden when its text is null or empty, for example
                        // when getDebateCreateAtSpanString returns an empty span, and shown
                        // otherwise.
                        descView.visibility = if (descView.text?.isEmpty() ?: true) View.GONE else View.VISIBLE
                        itemView.onClick { onCellClick(it, item) }
                        // The description gets the same cell handler as the whole row.
                        descView.onClick { onCellClick(it, item) }
                        avatarView.onClick {
                            if (DoubleClickUtils.isDoubleClick(it.id)) {
                                return@onClick
                            }
                            // A liveRoomId of 0 counts as no room, so the profile opens and a
                            // click_head event is logged. Any other value opens the live detail
                            // screen, with the anchor and room ids in the extras bundle and
                            // "message" as the source.
                            if (user.liveRoomId != 0L) {
                                val bundle = Bundle()
                                bundle.putString("event_belong", "live_view")
                                bundle.putLong("anchor_id", user.id)
                                bundle.putLong("room_id", user.liveRoomId)
                                bundle.putString("action_type", "click")
                                val intent = LiveDetailActivity
                                        .buildIntent(itemView.context,
                                                user,
                                                "message",
                                                bundle)
                                // buildIntent can return null, and then the tap does nothing.
                                if (intent != null) {
                                    itemView.context.startActivity(intent)
                                }
                            } else {
                                NoticeViewUtils.goToProfile(itemView.context,
                                        user)
                                NoticeEventUtils.mocCellClick(itemView.context, item,
                                        "click_head", false)
                            }
                        }
                    }
                }
            }
        }
    }

    fun onCellClick(view: View, item: NotificationItem?) {
        // Repeated taps on the same view id are dropped before any navigation happens.
        if (DoubleClickUtils.isDoubleClick(view.id).not()) {
            // Without a circleDebate nothing happens. Otherwise the feed route opens with the
            // debate id, show_circle_info set to 1 and enter_from set to "message", and then a
            // click_cell event is logged.
            item?.content?.circleDebate?.let {
                SmartRouter.buildRoute(itemView.context, "//circle_debate_feed")
                        .withParam("id", it.id)
                        .withParam("show_circle_info", 1)
                        .withParam("enter_from", "message")
                        .open()
                NoticeEventUtils.mocCellClick(itemView.context, item, "click_cell", false)
            }
        }
    }
}
