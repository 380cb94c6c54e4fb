/*
 * Shows a notice row about moving fans from an old user to a new one, and lets a tap cancel that
 * move. bind stores the item, fills the avatar, title, time and a message naming both users, then
 * sets a click listener that opens a confirm dialog on the top activity. Confirming calls
 * cancelTransferFans, which sends both encrypted ids to the repository. The dialog and the request
 * subscription are kept in fields so the buttons can dismiss the dialog and detaching from the
 * window can dispose the request.
 */
package com.ss.android.ugc.live.notice.ui.vcdnotice

import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.notice.model.NotificationItem
import com.ss.android.ugc.live.notice.ui.NotificationViewHolder
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository
import dagger.Lazy
import dagger.MembersInjector
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class VcdNoticeViewHolder(itemView: View, injector: MembersInjector<VcdNoticeViewHolder>) : NotificationViewHolder(itemView) {

    @Inject
    lateinit var activityMonitor: Lazy<ActivityMonitor>
    @Inject
    lateinit var vcdRepository: Lazy<VcdGrantRepository>
    var dialog: AlertDialog? = null

    private var disposable: Disposable? = null
    private var notice: NotificationItem? = null

    init {
        // Fills the @Inject fields here, so they can be read once construction ends; both are
        // Lazy, so the monitor and repository are only obtained on their first get().
        injector.injectMembers(this)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // Disposing the latest cancel request stops its error handler from running after the row
        // has left the window.
        disposable?.dispose()
    }

    fun cancelTransferFans() {
        val repo = vcdRepository.get()
        // A missing notice, user or id becomes an empty string, and the request is still sent.
        val oldId = notice?.content?.oldUser?.encryptedId ?: ""
        val newId = notice?.content?.newUser?.encryptedId ?: ""

        // Success is ignored; only errors are handled, using whichever activity is on top when the
        // error arrives.
        disposable = repo.cancelFansTransfer(oldId, newId)
                .subscribe({}, { ApiErrorHelper.handleException(activityMonitor.get().topActivity(), it) })
    }

    fun showConfirmDialog() {
        val activity = activityMonitor.get().topActivity()
        // With no top activity, no dialog is created and the tap does nothing.
        if (activity != null) {
            val b = AlertDialog.Builder(activity)
            b.setTitle(R.string.kq0)
                    .setMessage(ResourceUtils.getString(R.string.ctq))
                    .setNegativeButton(R.string.iux, { _, _ -> dialog?.dismiss() })
                    .setPositiveButton(R.string.j3a, { _, _ ->
                        dialog?.dismiss()
                        // The dialog is dismissed first, and then the cancel request is started.
                        cancelTransferFans()
                    })
            dialog = b.create()
            dialog?.show()
        }
    }

    override fun bind(data: NotificationItem?) {
        super.bind(data)

        // A null item changes nothing, so the earlier notice, labels and listener stay in place.
        if (data != null) {
            notice = data
            // Hides the gc7 view for this row type.
            itemView.findViewById<TextView?>(R.id.gc7)?.visibility = View.GONE
            val content = data.content

            val user = content.user
            val headView = itemView.findViewById<LiveHeadView?>(R.id.f4q)
            headView?.disableAllLiveEffect()
            NoticeViewUtils.bindHead(headView, user)

            val titleView = itemView.findViewById<TextView>(R.id.ek7)
            titleView.text = ResourceUtils.getString(R.string.cpn)

            itemView.findViewById<TextView?>(R.id.ek_)?.text = data.howOldReceive() ?: ""

            itemView.findViewById<TextView?>(R.id.ek8)?.let { v ->
                v.text = ResourceUtils.getString(R.string.csm, data.content?.oldUser?.nickName ?: "", data.content?.newUser?.nickName ?: "")
            }

            // The listener is set again on each non-null bind and reads the notice stored above.
            itemView?.setOnClickListener(ViewClickListener { view ->
                showConfirmDialog()
            })
        }
    }
}
