/*
 * Shows one notification group's feed. fetchData reads the group and sub-group ids from the
 * arguments and asks the view model for that group. Once the view exists, pull-to-refresh is
 * turned off. Each time the view model reports non-empty data, the fragment sends a red-point
 * change event carrying the group id and a load-success flag.
 */
package com.ss.android.ugc.live.notice.ui.sub

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.live.notice.ui.NotificationFeedFragment
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel

class NotificationSubPageFragment : NotificationFeedFragment() {
    /**
     * Exposed as a Java field. The data observer reads whatever value fetchData stored last, or 0
     * if fetchData has not run.
     */
    @JvmField
    var groupId: Int = 0

    private var subGroupId: Long = 0L

    override fun fetchData(model: NotificationViewModel) {
        groupId = arguments?.getInt("extra_notice_group_id") ?: 0
        // Missing arguments or a missing key both give 0 for the sub-group.
        subGroupId = arguments?.getLong("extra_notice_sub_group_id", 0) ?: 0L
        model.fetchGroupNew(groupId, subGroupId)
    }

    override fun initExtras() {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the superclass call, so the value is already in the arguments when that call
        // runs. Nothing happens if there are no arguments.
        arguments?.putBoolean("with_margin", false)

        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout.isEnabled = false
        notificationViewModel.isDataEmpty().observe(this, Observer {
            // Comparing with false means both null and true send nothing.
            if (it == false) {
                val bundle = Bundle()
                bundle.putInt("extra_notice_group_id", groupId)
                bundle.putBoolean("extra_notice_load_success", true)
                GraphProvider.combinationGraph().provideIRedPointManager().onRedPointChangeEvent().onNext(Pair.create(RedPointKeys.RP_NAV_MSG_MSG_NUM.id, bundle))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
