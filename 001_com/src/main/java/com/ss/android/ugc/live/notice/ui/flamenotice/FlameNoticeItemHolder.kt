/*
 * Renders a flame notification row and routes a tap on it to the matching detail page. A tap is
 * ignored if it repeats within a second, shows a toast if the flame entry is switched off, and
 * otherwise goes through jump. jump picks one of three targets: a circle detail page, the plain
 * video detail page, or a flame detail page built by openFlameDetail. openFlameDetail stores the
 * media in the feed data service before it starts the activity. Binding sets the timestamp and
 * comment text, then applies comment and reply emoji images after the parent's bind.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.util.FeedItemFactory
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.flame.span.EmojiHelper
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.tools.utils.ClickGuard

open class FlameNoticeItemHolder(view: View) : FlameNoticeViewHolder4(view) {

    override fun initJumpEvent(item: NotificationItem?) {
        itemView?.setOnClickListener(ViewClickListener({ v ->
            // ignore repeated clicks within 1000 ms
            if (!ClickGuard.isDoubleClick(R.id.flame_notice_item_click, 1000)) {
                // This check comes before the null check, so the toast shows even when there is no
                // item to open.
                if (FlameGate.isFlameEntryAllClose()) {
                    IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.flame_entry_closed))
                } else {
                    if (item != null) {
                        jump(item)
                    }
                }
            }
        }))
    }

    override fun bindTimeStamp(item: NotificationItem?) {
        // createTime is in seconds and is scaled to milliseconds, so 1,000 becomes 1,000,000 ms; a
        // null item or time gives 0.
        itemView.findViewById<AutoFontTextView>(R.id.timestamp).text =
                ResourceUtils.getString(R.string.flame_notice_time,
                        TimeFormatUtils2.getTimeDescription(context, (item?.createTime ?: 0L) * 1000L))
    }

    override fun initCommentView(item: NotificationItem?) {
        // When the comment text is null, nothing here changes, and the view keeps the visibility
        // and text from its previous binding.
        item?.content?.comment?.text?.let {
            view.findViewById<MentionTextView>(R.id.comment_text)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<MentionTextView>(R.id.comment_text)?.text = it
        }
    }

    open fun jump(data: NotificationItem) {
        // The circle route takes priority; the experiment is read only for notices that don't go
        // to a circle.
        if (NoticeViewUtils.shouldJumpToCircle(data)) {
            NoticeViewUtils.jumpCircleDetail(context, data)
        } else {
            val videoDetailFlameV2 = ExperimentConfigs.videoDetailFlameV2(true)
            // only an explicit 0 keeps the plain video detail page
            if (videoDetailFlameV2 == 0) {
                jumpVideoDetail(data)
            } else {
                openFlameDetail(data)
            }
        }
    }

    private fun openFlameDetail(item: NotificationItem) {
        val intent = SmartRouter.buildRoute(context, "//item").buildIntent()
        // The new-task flag lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The media is stored under singleWithIdKey before the intent is sent, and the same
        // "single_with_id" key goes into extra_key_detail_type.
        GraphProvider.combinationGraph().provideIFeedDataProvideService().apply {
            this.storeItem(this.singleWithIdKey, FeedItemFactory.toFeedItem(item.content?.media))
        }
        intent.putExtra("extra_key_detail_type", FeedDataKey.buildKey("single_with_id"))
        intent.putExtra("source", "message")
        intent.putExtra("extra_key_id", item.content?.media?.id)
        intent.putExtra("extra_mix_id", item.content?.media?.mixId)
        intent.putExtra("enter_from", "message")

        // Carries the current user's encrypted id, not the notice sender's.
        intent.putExtra("FLAME_RANK_TOP_USER_ID", GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId())
        intent.putExtra("v1_source", "message")
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", -1)
        // Uses elapsedRealtime, which counts from boot and is unaffected by wall-clock changes.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime())
        intent.putExtra("FLAME_SHOW_SEND_PANNEL", true)
        intent.putExtra(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)
        context.startActivity(intent)
    }

    override fun bind(item: NotificationItem?, position: Int) {
        // super.bind runs first, so the emoji calls below act on views the parent has already
        // filled.
        super.bind(item, position)
        item?.content?.comment?.let {
            val commentModel = it.imageModel
            val replyComments = it.replyComments
            val replyModel = replyComments?.get(0)?.imageModel
            EmojiHelper.setCommentOrRelyEmoji(commentModel, itemView.findViewById(R.id.comment_text))
            if (replyModel != null) {
                val replyView = itemView.findViewById<MentionTextView>(R.id.reply_text)
                // An image-only reply gets placeholder text first, so the reply view has text for
                // the emoji call to work with.
                if (TextUtils.isEmpty(replyView.text)) {
                    replyView.text = ResourceUtils.getString(R.string.flame_reply_image)
                }
                EmojiHelper.setCommentOrRelyEmoji(replyModel, replyView)
            }
        }
    }
}
