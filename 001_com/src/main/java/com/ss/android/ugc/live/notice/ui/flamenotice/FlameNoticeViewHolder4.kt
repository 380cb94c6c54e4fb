/*
 * Fills one flame notification row: the sender's avatar, nickname, time, text and cover, plus
 * click handling that opens a profile, a circle detail, a video detail or a flame aggregation
 * route. bind is the entry point and must run first, because it sets the shared context that every
 * click listener and bindTimeStamp read later. Within bind the steps run in order and write to the
 * same R.id.eis text view, so later steps can replace earlier ones. Subclasses can override the
 * comment, jump and timestamp steps.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.content.Intent
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.core.utils.ContextUtil
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.ImageModel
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
import com.ss.android.ugc.live.flame.span.EmojiHelper
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeEventUtils
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard

open class FlameNoticeViewHolder4(val view: View) : NotificationViewHolder(view) {

    companion object {}

    /**
     * Set on each bind call; reading it before the first bind throws, since it is lateinit.
     */
    lateinit var context: FragmentActivity

    override fun bind(item: NotificationItem?, position: Int) {
        // The !! makes bind fail with a NullPointerException when the context cannot be resolved
        // to a FragmentActivity.
        context = ContextUtil.contextToFragmentActivity(view.context)!!
        // Null or empty content text leaves R.id.eis untouched, so its visibility stays as the
        // layout or an earlier bind left it.
        if(item?.content != null && !TextUtils.isEmpty(item.content?.content)){
            view.findViewById<MentionTextView>(R.id.eis)
                .apply {
                    visibility = View.VISIBLE
                    this.text = item.content?.content
                }
        }

        bindHeader(item)
        bindTimeStamp(item)
        item?.content?.media?.let {
            bindCover(it)
        }

        // Runs after the content text is set, so a positive flashCount replaces that text with the
        // count string.
        initCommentView(item)
        initJumpEvent(item)

        // Runs last, after initCommentView has applied the comment emoticon, so the content image
        // is the final one applied to R.id.eis.
        EmojiHelper.setCommentOrRelyEmoji(
            item?.content?.contentImage, itemView.findViewById<MentionTextView>(R.id.eis)
        )
    }

    private fun bindHeader(item: NotificationItem?) {
        // A missing user skips the avatar, nickname and both profile click handlers, but the time
        // is still bound below.
        val user = item?.content?.user ?: null
        user?.let {
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby),
                it.avatarThumb, ResourceUtils.dp2Px(40f),
                ResourceUtils.dp2Px(40f))
            itemView.findViewById<AutoFontTextView>(R.id.h34).text = it.nickName
            // The nickname and the avatar open the same profile, using the user id captured by the
            // let block.
            itemView.findViewById<AutoFontTextView>(R.id.h34)?.setOnClickListener(
                ViewClickListener { _ ->
                    UserProfileActivity.startActivity(context, it.id, "", "", "", "")
                }
            )

            itemView.findViewById<HSImageView>(R.id.aby)?.setOnClickListener(
                ViewClickListener { _ ->
                    UserProfileActivity.startActivity(context, it.id, "", "", "", "")
                }
            )
        }
        // bind also calls bindTimeStamp, so the time text is set twice in one bind with the same
        // result.
        bindTimeStamp(item)
    }

    fun bindCover(media: Media) {
        // the cover stays hidden when the flame v2 experiment value is 0
        ExperimentConfigs.videoDetailFlameV2(true)?.let {
            if (it == 0) {
                return
            }
        }

        val coverView = view.findViewById<HSImageView>(R.id.el2)
        // Made visible before the media type is checked, so a type other than 4 or 5 shows the
        // view without loading an image.
        coverView.visibility = View.VISIBLE
        var imageModel: ImageModel? = null
        when (media.mediaType) {
            // Type 4 takes the video's cover thumbnail.
            4 -> {
                imageModel = media?.videoModel?.coverThumbModel
                FrescoImages.load(imageModel).bmp565(true)
                    .into(
                        view.findViewById<HSImageView>(R.id.el2)
                    )
            }

            // Type 5 takes the thumbnail of the first single picture; an empty or null list loads
            // nothing.
            5 -> {
                val singlePicModelList = media.picTextModel?.singlePicModelList
                if (!singlePicModelList.isNullOrEmpty()) {
                    imageModel = singlePicModelList[0]?.thumbImage
                    FrescoImages.load(imageModel).bmp565(true)
                        .into(
                            view.findViewById<HSImageView>(R.id.el2)
                        )
                }
            }

            else -> {
            }
        }
    }

    open fun initCommentView(item: NotificationItem?) {
        item?.content?.let {
            val commentCount = it.flashCount
            // Zero or a negative count keeps the existing text; for example, a count of 3 is
            // formatted into R.string.cen and shown.
            if (commentCount > 0) {
                val comment =
                    ResourceUtils.getString(R.string.cen, commentCount)

                view.findViewById<MentionTextView>(R.id.eis)
                    .apply {
                        visibility = View.VISIBLE
                        this.text = comment
                    }
            }
        }

        val firstComment = item?.content?.comment?.replyComments?.get(0)
        val cEmoticon = item?.content?.comment?.imageModel
        // The comment's emoticon goes to R.id.eis and the first reply's emoticon to R.id.g7k.
        val rEmoticon = firstComment?.imageModel

        EmojiHelper.setCommentOrRelyEmoji(
            cEmoticon,
            itemView.findViewById<MentionTextView>(R.id.eis)
        )

        EmojiHelper.setCommentOrRelyEmoji(
            rEmoticon,
            itemView.findViewById<MentionTextView>(R.id.g7k)
        )
    }

    open fun initJumpEvent(item: NotificationItem?) {
        itemView?.setOnClickListener(ViewClickListener {
            // Repeated clicks are filtered by ClickGuard keyed on R.id.av6 with 1000, so a quick
            // second tap does nothing.
            if (!ClickGuard.isDoubleClick(R.id.av6, 1000)) {
                // When every flame entry is closed, only a toast is shown and no navigation
                // happens.
                if (FlameGate.isFlameEntryAllClose()) {
                    IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.ceo))
                } else {
                    // A null experiment value counts as open; only 0 closes it. For example, value
                    // 2 gives true and opens a circle or video detail, while value 0 uses the
                    // aggregation route below.
                    val isOpen = ExperimentConfigs.videoDetailFlameV2(true)
                        ?.let { it != 0 } ?: true
                    if (isOpen) {
                        item?.run {
                            // NoticeViewUtils decides between the circle detail and the video
                            // detail.
                            if (NoticeViewUtils.shouldJumpToCircle(this))
                                NoticeViewUtils.jumpCircleDetail(context, this)
                            else
                                jumpVideoDetail(this)
                        }
                    } else {
                        //跳转到榜单
                        SmartRouter.buildRoute(context, "//flame_receive_aggregatione")
                            .withParam("enter_from", "message")
                            .withParam(FlameConstants.FLAME_RANK_INIT_POS_KEY, 2)
                            .withParam(
                                "FLAME_RANK_TOP_USER_ID",
                                item?.content?.user?.encryptedId
                            )
                            .open()

                        NoticeViewUtils.mobGoToProfile(
                            context,
                            item?.content?.user?.id ?: 0L
                        )

                        NoticeEventUtils.mocCellClick(
                            context,
                            item, "click_cell", false
                        )
                    }
                }
            }
        })
    }

    open fun bindTimeStamp(item: NotificationItem?) {
        val tvTime = itemView.findViewById<AutoFontTextView>(R.id.gnm)
        // createTime is in seconds and is scaled to milliseconds; for example, 1500 becomes
        // 1,500,000, and a null time is treated as 0.
        tvTime.text =
            TimeFormatUtils2.getTimeDescription(
                context,
                (item?.createTime ?: 0L) * 1000L
            )
    }

    open fun jumpVideoDetail(data: NotificationItem) {
        val intent =
            SmartRouter.buildRoute(context, "//item").buildIntent()
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val feedDataProvideService = Graph.combinationGraph()
            .provideIFeedDataProvideService()
        // The media is stored under the single-with-id key before the intent starts, so it is in
        // place when the detail screen is opened with that detail type.
        feedDataProvideService.storeItem(
            feedDataProvideService.getSingleWithIdKey(),
            FeedItemFactory.toFeedItem(data.content?.media)
        )
        intent.putExtra(
            "extra_key_detail_type",
            FeedDataKey.buildKey("single_with_id") as Parcelable
        )
        intent.putExtra("source", "message")
        val media = data.content?.media
        // The id and mix id are null when the notification has no media.
        intent.putExtra("extra_key_id", media?.id)
        intent.putExtra("extra_mix_id", media?.mixId)
        intent.putExtra("enter_from", "message")
        intent.putExtra("v1_source", "message")
        intent.putExtra(
            "FLAME_RANK_TOP_USER_ID",
            data.content?.user?.encryptedId ?: ""
        )

        intent.putExtra(
            "com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE",
            -1
        )
        // Records the click time from the elapsed-time clock, which is unaffected by changes to
        // the wall clock.
        intent.putExtra(
            "com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME",
            SystemClock.elapsedRealtime()
        )

        intent.putExtra(
            "FLAME_SHOW_SEND_PANNEL",
            true
        )
        // Uses the same key as the earlier put, so this value replaces the earlier one and can be
        // null when there is no encrypted id.
        intent.putExtra(
            "FLAME_RANK_TOP_USER_ID", data?.content?.user?.encryptedId
        )
        // Position 0 here, unlike the 2 used by the aggregation route.
        intent.putExtra(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)

        context.startActivity(intent)
    }
}
