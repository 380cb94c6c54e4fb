/*
 * Shows four notice entrance rows with count badges; tapping a row opens the notice subpage for
 * its group id and title, then logs a click event. bind subscribes to the view model's notice
 * cells, keeps a mutable copy in cellList, sets each badge by cell id 1 to 4, and publishes the
 * summed totalCount as the message red-point number. A second subscription, on red-point change
 * events for that same key, handles successful group loads: it hides the group's badge, drops its
 * cell from cellList, subtracts its count and republishes. Click events read counts from cellList,
 * so cleared groups report 0.
 */
package com.ss.android.chat.notice

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.chat.notice.model.NoticeCell
import com.ss.android.chat.notice.viewmodel.SessionListViewModel
import com.ss.android.chat.utils.getContext
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.nav.RedPointNodeImpl
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.at.model.AtSourceType
import io.reactivex.functions.Consumer

class FourNoticeEntranceViewHolder(
    view: View,
    val sessionListViewModel: SessionListViewModel,
    val redpointManager: RedPointManager
) :
    BaseViewHolder2<Any?>(view) {

    val commentRedPointView: TextView = view.findViewById(R.id.agw)
    val likeRedPointView: TextView = view.findViewById(R.id.ay9)
    val flameRedPointView: TextView = view.findViewById(R.id.ao_)

    val fansRedPointView: TextView = view.findViewById(R.id.amg)

    /**
     * Sum of counts for ids 1 to 4 only; reset on each notice-cell emission and reduced as groups
     * are cleared.
     */
    var totalCount = 0
    /**
     * Mutable copy so cleared groups can be removed; null before the first emission or after a
     * null one.
     */
    var cellList :MutableList<NoticeCell>? = null

    init {
        // group ids: 1 comment, 2 like, 3 flame, 4 fans
        view.findViewById<LinearLayout>(R.id.eih)
            .onClick {
                // mocClickEvent runs after open and reads the count still held in cellList for
                // this group.
                SmartRouter.buildRoute(
                    getContext(),
                    "//notice_subpage"
                )
                    .withParam("extra_notice_group_id", 1)
                    .withParam("com.ss.android.ugc.live.intent.extra_title", ResourceUtils.getString(R.string.cuv))
                    .open()
                mocClickEvent(1)
            }

        view.findViewById<LinearLayout>(R.id.fhd)
            .onClick {
                SmartRouter.buildRoute(getContext(), "//notice_subpage")
                    .withParam("extra_notice_group_id", 2)
                    .withParam("com.ss.android.ugc.live.intent.extra_title", ResourceUtils.getString(R.string.cuy))
                    .open()
                mocClickEvent(2)
            }

        view.findViewById<LinearLayout>(R.id.anf)
            .onClick {
                SmartRouter.buildRoute(
                    getContext(),
                    "//notice_subpage"
                )
                    .withParam("extra_notice_group_id", 3)
                    .withParam("com.ss.android.ugc.live.intent.extra_title", ResourceUtils.getString(R.string.cux))
                    .open()
                mocClickEvent(3)
            }

        view.findViewById<LinearLayout>(R.id.amd)
            .onClick {
                SmartRouter.buildRoute(
                    getContext(),
                    "//notice_subpage"
                )
                    .withParam("extra_notice_group_id", 4)
                    .withParam("com.ss.android.ugc.live.intent.extra_title", ResourceUtils.getString(R.string.cuw))
                    .open()
                mocClickEvent(4)
            }
    }


    /**
     * o and position are unused; each call registers two new subscriptions.
     */
    override fun bind(o: Any?, position: Int) {
        register(
            sessionListViewModel.getNoticeCell().subscribe({

                totalCount = 0
                // Taken before the empty check, so a null emission leaves cellList null and an
                // empty one leaves an empty list.
                cellList = it?.toMutableList()
                // Badges are hidden but updateNoticeRedPoint is not called, so the published
                // red-point number keeps its last value.
                if (it.isNullOrEmpty()) {
                    hideAllRedPoint()

                    ALogWrapper.d(
                        "NoticeRedPoint",
                        "FourNoticeEntrance getNoticeCell NullOrEmpty"
                    )
                    return@subscribe
                }

                // Example: cells (1,5), (2,120), (7,3) give comment "5", like "99+", id 7 ignored,
                // totalCount 125. Badges for ids missing from the emission are left as they were.
                for (cell in it) {
                    when (cell.id) {
                        1 -> {
                            bindCount(commentRedPointView, cell.count)
                            totalCount += cell.count
                        }
                        2 -> {
                            bindCount(likeRedPointView, cell.count)
                            totalCount += cell.count
                        }
                        3 -> {
                            bindCount(flameRedPointView, cell.count)
                            totalCount += cell.count
                        }
                        4 -> {
                            bindCount(fansRedPointView, cell.count)
                            totalCount += cell.count
                        }
                    }
                }
                updateNoticeRedPoint(totalCount)

                ALogWrapper.d("NoticeRedPoint", "FourNoticeEntrance getNoticeCell total : $totalCount , cell : $it")
            }, IgnoreThrowableConsumer))

        register(
            redpointManager.onRedPointChangeEvent()
                .subscribe({
                    if (it.first == RedPointKeys.RP_NAV_MSG_MSG_NUM.id) {
                        val bundle = it.second
                        // Only events whose bundle flags a successful load change anything.
                        if (bundle.getBoolean("extra_notice_load_success")) {
                            val type = bundle.getInt("extra_notice_group_id")

                            // With totalCount at 0 nothing is hidden, even if a badge is showing.
                            if (totalCount > 0) {
                                when(type){
                                    1 -> {
                                        gone(commentRedPointView)
                                    }
                                    2 -> {
                                        gone(likeRedPointView)
                                    }
                                    3 -> {
                                        gone(flameRedPointView)
                                    }
                                    4 -> {
                                        gone(fansRedPointView)
                                    }
                                }

                                // Only the first cell with the matching id is removed. Example:
                                // totalCount 125, type 2 with count 120 gives 5 published; a
                                // repeat event for type 2 finds no cell and subtracts 0.
                                var currentCount = 0
                                // If cellList is null, totalCount stays as it is and nothing is
                                // republished.
                                cellList?.let {
                                    var removeCell : NoticeCell? = null
                                    for( cell in it){
                                        if (cell.id == type){
                                            currentCount = cell.count
                                            removeCell = cell
                                            break
                                        }
                                    }

                                    if (removeCell != null){
                                        it.remove(removeCell)
                                    }
                                    totalCount -= currentCount
                                    updateNoticeRedPoint(totalCount)
                                }

                                ALogWrapper.d(
                                    "NoticeRedPoint",
                                    "FourNoticeEntrance onRedPointChangeEvent load success : $type, $totalCount, $currentCount"
                                )
                            }
                        }
                    }
                }, IgnoreRedPointErrorConsumer)
        )
    }

    fun hideAllRedPoint() {
        gone(commentRedPointView)
        gone(likeRedPointView)
        gone(flameRedPointView)
        gone(fansRedPointView)
    }

    /**
     * Returns the first matching cell's count, or 0 when no cell matches or cellList is null.
     */
    private fun findCountByGroupId(groupId:Int):Int{
        cellList?.let {
            for (cell in it){
                if (cell.id == groupId){
                    return cell.count
                }
            }
        }
        return 0
    }

    /**
     * Negative counts are clamped to 0 before the node is put under the message red-point key with
     * its parent and clear settings.
     */
    fun updateNoticeRedPoint(count:Int) {
        RedPointNodeImpl(
            RedPointKeys.RP_NAV_MSG_MSG_NUM.id,
            RedPointKeys.RP_NAV_MSG_MSG_NUM.parentId,
            RedPointKeys.RP_NAV_MSG_MSG_NUM.isClearBeforeChildren,
            PointType.Num(Math.max(0,count))
        ).apply {
            redpointManager.put(this)
        }
    }

    /**
     * Reports the group id, its mapped module source and its current badge count under the
     * message_module_click event.
     */
    fun mocClickEvent(groupId:Int){
        val count = findCountByGroupId(groupId)
        V3Utils.newEvent()
            .putEventPage("message_detail")
            .putEnterFrom("message")
            .put("message_module", AtSourceType.transformToSource(groupId))
            .put("group_id", groupId)
            .put("badge_number", count)
            .submit("message_module_click")

        ALogWrapper.d("NoticeRedPoint","FourNoticeEntrance clickevent  $groupId, count: $count")
    }

    /**
     * Counts of 0 or below hide the badge, 1 to 99 show exactly, and above 99 show "99+", so 100
     * displays "99+".
     */
    fun bindCount(view: TextView, count: Int) {

        if (count <= 0) {
            gone(view)
        } else {
            visible(view)
            var text = "$count"
            if (count > 99) {
                text = "99+"
            }
            view.text = text
        }
    }

    /**
     * Receives errors from the notice-cell stream and does nothing with them.
     */
    private object IgnoreThrowableConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * Receives errors from the red-point change stream and does nothing with them.
     */
    private object IgnoreRedPointErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    companion object
}
