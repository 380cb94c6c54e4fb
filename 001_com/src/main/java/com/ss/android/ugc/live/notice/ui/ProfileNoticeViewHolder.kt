/*
 * Binds a notification row that reports how many users an item refers to, and wires two click
 * targets. bind stops early when the item or its content is null, so views filled by an earlier
 * bind stay as they were. One button opens the short-video recorder through the dependency graph.
 * A tap anywhere else on the row opens the user's own profile and logs two click events.
 */
package com.ss.android.ugc.live.notice.ui

import android.os.Build
import android.view.View
import com.bytedance.android.live.core.utils.ContextUtil
import com.bytedance.android.live.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.uikit.util.RTLUtil
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.util.NoticeEventUtils
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph
import com.ss.android.ugc.live.tools.utils.ClickGuard

class ProfileNoticeViewHolder(itemView: View, val userCenter: IUserCenter) : NotificationViewHolder(itemView) {

    override fun bind(item: NotificationItem?) {
        val noticeItem = item ?: return
        val profileData = noticeItem.content ?: return
        val mTvFansUnfollow = itemView.findViewById<AutoRTLTextView>(R.id.fvt)

        // textDirection exists only from API 17 (JELLY_BEAN_MR1), so it is set just on those
        // builds and only when the app runs right-to-left.
        if (RTLUtil.isAppRTL(itemView.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTvFansUnfollow.textDirection = View.TEXT_DIRECTION_RTL
        }

        // fromUserCount is passed twice: once to pick the plural form and once as the format
        // argument, so a count of 3 selects the form for 3 and shows 3.
        mTvFansUnfollow.text = ResourceUtils.getQuantityString(R.plurals.c7a, profileData.fromUserCount, profileData.fromUserCount)
        NoticeViewUtils.setContentTime(itemView.findViewById(R.id.gnm), noticeItem)

        itemView.findViewById<AutoRTLTextView>(R.id.ba7)?.setOnClickListener(fun(view: View?) {
            // Taps on the same view id within 1000 ms are dropped; a null view falls back to id 0.
            if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000L)) return

            // When the current user's allowVideoStatus is 20, a toast is shown, but the code still
            // goes on to open the recorder.
            if (userCenter.currentUser()?.allowVideoStatus == 20) {
                IESUIUtils.displayToast(itemView.context, R.string.iqt)
            }

            // The recorder request needs a FragmentActivity, so nothing opens if the row's context
            // can't be resolved to one.
            val activity = ContextUtil.contextToFragmentActivity(itemView.context) ?: return
            (GraphProvider.graph() as ShortVideoGraph).shortVideoClient().requestEnterVideoRecordActivity().apply(activity)

        })

        itemView.setOnClickListener(fun(view: View?) {
            if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000L)) return

            SmartRouter.buildRoute(itemView.context, "//myprofile").open()

            // The original nullable item is passed here; it is the same object as noticeItem,
            // which was already checked for null.
            NoticeEventUtils.mocCellClick(itemView.context, item, "click_cell", false)

            V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("message").submit("my_profile_enter")

        })
    }

    companion object
}
