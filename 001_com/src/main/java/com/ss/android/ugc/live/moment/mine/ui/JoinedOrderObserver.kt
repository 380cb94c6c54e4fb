/*
 * Observer that, on a new joined-order value, marks the fragment and forces a refresh of its view
 * model.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.arch.lifecycle.Observer
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel

class JoinedOrderObserver(
    private val viewModel: MomentMineViewModel,
    private val fragment: MomentMineFragment
) : Observer<String?> {

    override fun onChanged(joinedOrder: String?) {
        // Null or empty values are ignored, and no refresh happens.
        if (!joinedOrder.isNullOrEmpty()) {
            fragment.changeJoinedOrder = true
            viewModel.forceRefresh(fragment.getRequestTypeMap())
        }
    }
}
