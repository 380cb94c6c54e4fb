/*
 * Reorders a share dialog's actions before it is shown, using a priority list of action names. The
 * list comes from the server config when it is non-empty, otherwise from a built-in list chosen by
 * region. The actionNames map turns each action into a name, and that name's index in the list
 * gives the sort key. addShareItem fills shareActionList and shareActionListener, which show and
 * showOnlyAction then sort in place before the parent class draws them.
 */
package com.ss.android.ugc.share

import android.app.Activity
import android.util.Pair

import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.share.IShareAble
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.share.setting.ShareConfigKeys

import io.reactivex.functions.Action

class ShareSortDialog(context: Activity, shareData: IShareAble, shareImpl: Share) :
    RecyclerShareDialog2(context, shareData, shareImpl) {

    /**
     * Resolved once per dialog; a non-empty config list takes precedence over both built-in lists.
     */
    private val sortList =
        ShareConfigKeys.DETAIL_SHARE_ICON_SORT_LIST.value.takeIf { str -> str.isNotEmpty() }
            ?: if (AppConfig2.IS_I18N) i18nSortList else domesticSortList

    companion object {
        /**
         * Several actions share a name, such as SAVE and DISABLE_SAVE both mapping to
         * "save_video", so they get the same priority.
         */
        private val actionNames: HashMap<IShareItem, String> = hashMapOf(
            ShareAction.COPY_LINK to "copy_link",
            ShareAction.SAVE to "save_video",
            ShareAction.DISABLE_SAVE to "save_video",
            ShareAction.SAVE_AS_GIF to "save_as_gif",
            ShareAction.SET_LIVE_WALL_PAPER to "live_wall_paper",
            ShareAction.DISLIKE to "dislike",
            ShareAction.REPORT to "report",
            ShareAction.TAKE_IN_SAME_GO_RECORD to "same_sound",
            ShareAction.TAKE_CO_PRODUCE to "record_together",
            ShareAction.TAKE_IN_SAME_STICKER to "same_sticker",
            ShareAction.TAKE_IN_SAME_TEMPLATE to "same_sticker",
            ShareAction.PROMOTION to "promotion",
            ShareAction.PROMOTION_OTHERS to "promotion",
            ShareAction.DELETE to "delete",
            ShareAction.WATCH_WHOLE_VERSION to "watch_whole_version",
            ShareAction.SET_PHONE to "phone",
            ShareAction.CANCEL_PHONE to "phone",
            ShareAction.PIN to "pin",
            ShareAction.UNPIN to "pin",
            ShareAction.CHAT to "chat",
            ShareAction.CHAT_MEDIA to "chat",
            ShareAction.PRIVATE to "private"
        )
        private val domesticSortList: List<String> = listOf(
            "promotion",
            "same_sound",
            "record_together",
            "watch_whole_version",
            "delete",
            "dislike",
            "report",
            "live_wall_paper",
            "copy_link",
            "save_video",
            "save_as_gif"
        )
        private val i18nSortList: List<String> = listOf(
            "same_sound",
            "record_together",
            "same_sticker",
            "delete",
            "dislike",
            "report",
            "copy_link",
            "live_wall_paper",
            "save_video",
            "save_as_gif",
            "live_wall_paper"
        )
    }

    override fun show() {
        sortShareActions()
        super.show()
    }

    override fun showOnlyAction() {
        sortShareActions()
        super.showOnlyAction()
    }

    private fun sortShareActions() {
        // Sorting only happens when a config list is set or the build is I18N; otherwise the
        // actions keep the order they were added in.
        if (ShareConfigKeys.DETAIL_SHARE_ICON_SORT_LIST.value.isNotEmpty() || AppConfig2.IS_I18N) {
            shareActionList.run {
                // Lists with zero or one entry are already in order.
                if (this.size > 1) {
                    // sortWith is stable, so actions with equal priority, including all unranked
                    // ones, keep their insertion order.
                    this.sortWith(Comparator { s1, s2 ->
                        compareValues(getActionPriority(s1.first), getActionPriority(s2.first))
                    })
                }
            }
        }
    }

    // Items missing from the sort list are placed last.
    fun getActionPriority(shareItem: IShareItem): Int {
        // The priority is the name's position in sortList, and indexOf takes the first match. With
        // the domestic list, DELETE maps to "delete" at index 4 and COPY_LINK maps to "copy_link"
        // at index 8, so DELETE sorts first. CHAT maps to "chat", which that list lacks, so it
        // gets Int.MAX_VALUE.
        return actionNames[shareItem]?.run nameString@{
            sortList.indexOf(this@nameString).takeIf { index ->
                index != -1
            } ?: Int.MAX_VALUE
        } ?: Int.MAX_VALUE
    }

    override fun addShareItem(
        from: Int,
        sharePermission: SharePermission,
        shareItem: IShareItem,
        action: Action?
    ): ShareDialog2 {
        // GONE items are dropped entirely, so they are neither listed nor sorted. The dialog is
        // still returned for chaining.
        if (sharePermission == SharePermission.GONE) {
            return this
        }
        shareActionList.add(Pair(shareItem, sharePermission))
        // A null action still adds the item but registers no click listener for it.
        if (action != null) {
            shareActionListener.put(shareItem, action)
        }
        return this
    }
}
