package com.ss.android.ugc.live.moment.mine.ui

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.analytics.CircleShowTracker
import com.ss.android.ugc.live.community.moment.MomentReadStore
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel
import dagger.MembersInjector
import javax.inject.Inject

/**
 * Favorite circle row. When payloads[0] is the Int 1, the row is in choose mode: it hides the
 * update badge and hands taps to the activity.
 */
class MomentMineFavoriteViewHolder(itemView: View, injector: MembersInjector<MomentMineFavoriteViewHolder>, payloads: Array<out Any>) : BaseViewHolder2<MomentMineItem>(itemView) {

    companion object {}

    private val avatarView: HSImageView = itemView.findViewById(R.id.fs7)
    private val titleView: TextView = itemView.findViewById(R.id.fs_)
    private val descView: TextView = itemView.findViewById(R.id.fs8)
    private val entranceView: TextView = itemView.findViewById(R.id.fs9)

    @JvmField
    var type: Int = 0

    @Inject
    lateinit var readService: MomentReadStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @JvmField
    val currentActivity: FragmentActivity = ActivityUtils.getActivity(itemView.context)

    @JvmField
    val viewModel: MomentMineViewModel

    init {
        injector.injectMembers(this)
        if (payloads.isNotEmpty() && payloads[0] is Int) {
            type = payloads[0] as Int
        }
        // Scoped to the activity, so every row shares one view model with the screen.
        viewModel = ViewModelProviders.of(currentActivity, viewModelFactory).get(MomentMineViewModel::class.java)
    }

    override fun bind(data: MomentMineItem, position: Int) {
        if (data !is MomentMineFavoriteItem) {
            return
        }
        // A null circle leaves the views as they were.
        val circle = data.data ?: return
        if (circle.backgroundImage != null) {
            FrescoImages.load(circle.backgroundImage).into(avatarView)
        } else {
            avatarView.setActualImageResource(R.drawable.d24)
        }
        titleView.text = circle.title
        val entryDes = circle.entryDes
        // A blank or missing description falls back to the member count text.
        if (entryDes != null && entryDes.isNotBlank()) {
            descView.text = entryDes
        } else {
            descView.text = CountFormatter.getDisplayCountWithSuffix(circle.memberCount, circle.memberNickname, ResourceUtils.getString(R.string.cm0))
        }

        if (type == 1) {
            entranceView.visibility = View.GONE
        } else {
            entranceView.visibility = View.VISIBLE
            val content: String = if (circle.updateCount != 0) {
                if (!readService.isTodayRead(circle.id)) {
                    val updateCount = circle.updateCount
                    // The count is capped for display: 150 gives "99+" and 7 gives "7". The badge
                    // shows only when there are updates not yet read today.
                    val countText = if (updateCount > 99) "99+" else updateCount.toString()
                    ResourceUtils.getString(R.string.jut, countText)
                } else {
                    ""
                }
            } else {
                ""
            }
            entranceView.text = content
        }

        // The listener is replaced on every bind so it captures the current circle.
        itemView.setOnClickListener {
            if (type == 1) {
                // If the activity doesn't implement the listener, taps in choose mode do nothing.
                // Banned circles show a toast instead of being chosen.
                if (currentActivity is MomentMineChooseListener) {
                    if (circle.isBanned) {
                        IESUIUtils.displayToast(it.context, R.string.cl8)
                    } else {
                        currentActivity.onChooseCircle(circle, 1)
                    }
                }
            } else {
                // The read store is written at most once a day. markRead is called on every tap.
                if (circle.updateCount > 0) {
                    if (!readService.isTodayRead(circle.id)) {
                        readService.updateRead(circle.id)
                    }
                }
                viewModel.markRead(circle.id)
                CommunityActivity.start(currentActivity, circle, 0, "", "", "my_circle", "", "")
            }
        }

        // The show event fires on every bind, so a recycled row reports again.
        val isUnread = circle.updateCount > 0 && !readService.isTodayRead(circle.id)
        CircleShowTracker.mocFavoriteShow(circle, isUnread)
    }
}
