/*
 * Binds one flame notification row: avatar and nickname, timestamp, message text, media cover and
 * click navigation. bind is the entry point. It first resolves the hosting FragmentActivity into
 * context, which every click handler reads later, then calls the helpers in a fixed order so the
 * flash-count text from initCommentView replaces the plain content text. A row tap opens the video
 * detail screen when the notification has media, and otherwise opens the flame receive aggregation
 * route. The open methods let subclasses change the timestamp, the text and the navigation.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.content.Intent
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.view.View
import com.bytedance.android.live.core.utils.ContextUtil
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.util.FeedItemFactory
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard

open class FlameNoticeViewHolder2 constructor(val view: View) : NotificationViewHolder(view) {

    /**
     * Set at the start of each bind; the listeners below read it only when clicked, so bind must
     * have run before any click.
     */
    lateinit var context: FragmentActivity

    override fun bind(item: NotificationItem?, position: Int) {
        // The !! throws a NullPointerException if the view's context cannot be turned into a
        // FragmentActivity.
        context = ContextUtil.contextToFragmentActivity(view.context)!!
        // Shows the content text only when it is non-empty; initCommentView, called later, may
        // overwrite it.
        item?.let { if (!it.content?.content.isNullOrEmpty()) {
            view.findViewById<MentionTextView>(R.id.eis).visibility = View.VISIBLE
            view.findViewById<MentionTextView>(R.id.eis).text = it.content?.content!!
        } }
        // bindUser calls bindTimeStamp itself, so the timestamp is written twice per bind.
        bindUser(item)
        bindTimeStamp(item)
        item?.content?.media?.let { bindCover(it) }
        initCommentView(item)
        initJumpEvent(item)
    }

    private fun bindUser(item: NotificationItem?) {
        // With no user, the avatar, nickname and their click listeners are left untouched.
        item?.content?.user?.let { user ->
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby), user.avatarThumb, ResourceUtils.dp2Px(40F), ResourceUtils.dp2Px(40F))
            itemView.findViewById<AutoFontTextView>(R.id.h34).text = user.nickName
            // The nickname and the avatar both open the same user profile, passing empty strings
            // for the other arguments.
            itemView.findViewById<AutoFontTextView>(R.id.h34)?.setOnClickListener (ViewClickListener{
                UserProfileActivity.startActivity(context, user.id, "", "", "", "")
            } )
            itemView.findViewById<HSImageView>(R.id.aby)?.setOnClickListener (ViewClickListener{
                UserProfileActivity.startActivity(context, user.id, "", "", "", "")
            } )
        }
        bindTimeStamp(item)
    }

    open fun bindTimeStamp(item: NotificationItem?) {
        // createTime is treated as seconds and scaled to milliseconds, e.g. 1500 becomes 1500000;
        // a null item or time gives 0.
        itemView.findViewById<AutoFontTextView>(R.id.gnm).text = TimeFormatUtils2.getTimeDescription(context, (item?.createTime ?: 0L) * 1000L)
    }

    open fun initCommentView(item: NotificationItem?) {
        item?.let {
            item.content?.let {
                // A positive flashCount is formatted into the string resource, e.g. 3 fills its
                // placeholder, and replaces any content text; zero or a negative count keeps the
                // earlier text.
                if (it.flashCount > 0) {
                    val inviteCodeContent = ResourceUtils.getString(R.string.cen, it.flashCount)
                    view.findViewById<MentionTextView>(R.id.eis).visibility = View.VISIBLE
                    view.findViewById<MentionTextView>(R.id.eis).text = inviteCodeContent
                }
            }
        }
    }

    fun bindCover(media: Media) {
        // The cover is made visible and loaded only when this experiment returns true.
        val isFlameViewShow: Boolean = ExperimentConfigs.isFlameViewShow(true)
        if (isFlameViewShow) {
            view.findViewById<HSImageView>(R.id.el2).visibility = View.VISIBLE
            when (media.mediaType) {
                // Media type 4 loads the video's cover thumbnail; type 5 loads the first picture's
                // thumbnail, and an empty or missing list loads nothing; other types load nothing.
                4 -> {
                    FrescoImages.load(media.videoModel?.coverThumbModel)
                            .bmp565(true)
                            .into(view.findViewById<HSImageView>(R.id.el2))
                }
                5 -> {
                    media.picTextModel?.let {
                        it.singlePicModelList?.let {
                            if (it.isNotEmpty()) {
                                FrescoImages.load(it[0]?.thumbImage)
                                        .bmp565(true)
                                        .into(view.findViewById<HSImageView>(R.id.el2))
                            }
                        }
                    }

                }
            }
        }
    }

    open fun initJumpEvent(item: NotificationItem?) {
        itemView?.setOnClickListener (ViewClickListener{
            // Clicks that ClickGuard reports as repeats within its 1000 window for this id do
            // nothing.
            if (!ClickGuard.isDoubleClick(R.id.av6, 1000)) {
                // When all flame entries are closed, only a toast is shown and no navigation
                // happens.
                if (FlameGate.isFlameEntryAllClose()) {
                    IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.ceo))
                } else {
                    item?.let {
                        //视频跳转详情页
                        if (it.content?.media != null) {
                            jumpVideoDetail(it)
                        } else {
                            jumpAuthorProfile(it)
                        }
                    }
                }
            }
        })
    }

    open fun jumpAuthorProfile(data: NotificationItem) {
        // Opens the aggregation screen from "message" with initial rank position 2, passing the
        // author's encrypted id; a null user passes null.
        SmartRouter.buildRoute(context,"//flame/receive/aggregation")
                .withParam("enter_from", "message")
                .withParam(FlameConstants.FLAME_RANK_INIT_POS_KEY, 2)
                .withParam("FLAME_RANK_TOP_USER_ID", data.content?.user?.encryptedId)
                .open()
    }

    fun jumpVideoDetail(item: NotificationItem) {
        val enterFrom = "message"
        // The intent comes from the "//item" route and gets FLAG_ACTIVITY_NEW_TASK before it is
        // started.
        val intent = SmartRouter.buildRoute(context, "//item").buildIntent()
        val topUserId = item.content?.user?.encryptedId
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val feedDataProvideService = GraphProvider.combinationGraph().provideIFeedDataProvideService()
        // The media is stored as a feed item under the single-with-id key before launch, and the
        // extra on the next line passes a key built from "single_with_id".
        feedDataProvideService.storeItem(feedDataProvideService.singleWithIdKey, FeedItemFactory.toFeedItem(item.content?.media))
        intent.putExtra("extra_key_detail_type", FeedDataKey.buildKey("single_with_id") as Parcelable)
        intent.putExtra("source", "message")
        intent.putExtra("extra_key_id", item.content?.media?.id)
        intent.putExtra("extra_mix_id", item.content?.media?.mixId)
        intent.putExtra("enter_from", enterFrom)
        intent.putExtra("v1_source", enterFrom)
        intent.putExtra("FLAME_RANK_TOP_USER_ID", item.content?.user?.encryptedId ?: "")
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", -1)
        // Records the click time on the elapsedRealtime clock, which keeps counting through deep
        // sleep and is unaffected by wall-clock changes.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime())
        intent.putExtra("FLAME_SHOW_SEND_PANNEL", true)
        intent.putExtra("FLAME_RANK_TOP_USER_ID", topUserId)
        // Initial rank position 0 here, unlike 2 in jumpAuthorProfile.
        intent.putExtra(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)
        context.startActivity(intent)
    }

    companion object
}
