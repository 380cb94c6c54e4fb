/*
 * Refines the hooks of FlameNoticeViewHolder2 for flame notifications: click handling, a prefixed
 * timestamp and an optional comment line. A row tap first checks the double-click guard, then the
 * global flame gate, then calls jump. jump is open so subclasses can redirect it. It may open a
 * circle detail page, then either the author profile or a single-item detail page, depending on an
 * experiment. The detail page gets its media through the shared feed data service before the
 * intent starts.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.content.Intent
import android.os.Parcelable
import android.os.SystemClock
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
import com.ss.android.ugc.live.feed.util.FeedItemFactory
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.tools.utils.ClickGuard

open class FlameNoticeViewHolder(view: View) : FlameNoticeViewHolder2(view) {

    override fun initJumpEvent(item: NotificationItem?) {
        itemView.setOnClickListener(fun(v: View?) {
            // The guard is keyed on the fixed id av6, not on the tapped view, with a 1000 ms
            // window.
            if (ClickGuard.isDoubleClick(R.id.av6, 1000)) {
                return
            }
            // When every flame entry is closed, only a toast is shown and no navigation happens.
            if (FlameGate.isFlameEntryAllClose()) {
                IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.ceo))
            } else {
                val notificationItem = item ?: return

                jump(notificationItem)
            }
        })
    }


    override fun bindTimeStamp(item: NotificationItem?) {
        val timeText = itemView.findViewById<AutoFontTextView>(R.id.gnm)
        // createTime is multiplied by TIME_UNIT (1000 by default), so 1700 becomes 1,700,000
        // before it is formatted; a null item gives 0.
        timeText.text = ResourceUtils.getString(R.string.jax, TimeFormatUtils2.getTimeDescription(context, (item?.createTime ?: 0L) * TIME_UNIT))
    }

    override fun initCommentView(item: NotificationItem?) {
        val text = item?.content?.comment?.getText()
        // This override only makes the comment view VISIBLE; with null text its visibility is left
        // as it was.
        text?.let {
            val commentTextView = view.findViewById<MentionTextView>(R.id.eis)
            commentTextView.visibility = View.VISIBLE
            commentTextView.text = text
        }

    }

    open fun jump(data: NotificationItem) {
        // The circle jump does not return, so the profile or flame-detail jump below still runs
        // after it.
        if (NoticeViewUtils.shouldJumpToCircle(data)) {
            NoticeViewUtils.jumpCircleDetail(context, data)
        }
        // The experiment flag picks the target: false opens the author profile, true opens the
        // flame detail page.
        val isFlameFull = ExperimentConfigs.isFlameViewShow(true)

        if (!isFlameFull) {
            jumpAuthorProfile(data)
        } else {
            jumpToFlameDetail(data)
        }
    }

    private fun jumpToFlameDetail(item: NotificationItem) {
        val intent = SmartRouter.buildRoute(context, "//item").buildIntent()
        // NEW_TASK lets startActivity work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //数据
        GraphProvider.combinationGraph().provideIFeedDataProvideService().let {
            // The media is stored under the service's single-with-id key before launch, and the
            // detail-type extra below is built from the same "single_with_id" name.
            it.storeItem(it.singleWithIdKey, FeedItemFactory.toFeedItem(item.content?.media))
        }
        //baseKey
        intent.putExtra("extra_key_detail_type", FeedDataKey.buildKey("single_with_id") as Parcelable)
        //source
        intent.putExtra("source", "message")
        //mediaId
        intent.putExtra("extra_key_id", item.content?.media?.id)

        intent.putExtra("extra_mix_id", item.content?.media?.mixId)

        intent.putExtra("enter_from", "message")
        intent.putExtra("v1_source", "message")
        // The current user's encrypted id is sent as the top user for the flame rank.
        intent.putExtra("FLAME_RANK_TOP_USER_ID", GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId())
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", -1)
        // 详情页停留时长
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime())
        intent.putExtra("FLAME_SHOW_SEND_PANNEL", true)
        // The flame rank starts at position 0, and the send panel is asked to show.
        intent.putExtra(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0)
        context.startActivity(intent)
    }

    companion object {
        /**
         * This is a mutable companion field, so any change applies to every instance's timestamp.
         */
        var TIME_UNIT: Long = 1000
    }
}
