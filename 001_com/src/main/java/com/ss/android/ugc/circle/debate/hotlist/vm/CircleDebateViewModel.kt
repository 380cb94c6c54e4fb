/*
 * Keeps the state for a circle's debate page: a capped list of top debates, the selected debate
 * id, and a query of all debates run through the PagingViewModel base. Top-debate results come
 * from the repository stream and are trimmed before they go to LiveData. The full query is handed
 * to register at most once for each view model.
 */
package com.ss.android.ugc.circle.debate.hotlist.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepository
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel

class CircleDebateViewModel(private val repository: CircleDebateRepository) : PagingViewModel<CircleDebate>() {
    private val mutableTopDebates = MutableLiveData<List<CircleDebate>>()
    private val mutableSelectedDebateId = MutableLiveData<Long>()
    private var hasStartedQuery = false

    val selectedDebateId: LiveData<Long>
        get() = mutableSelectedDebateId

    val topDebates: LiveData<List<CircleDebate>>
        get() = mutableTopDebates

    fun updateSelectedDebateId(debateId: Long) {
        mutableSelectedDebateId.value = debateId
    }

    @JvmOverloads
    fun queryTopDebates(circleId: Long, limit: Int = 6) {
        // Each emission is cut to the first limit items. For example, ten debates with the default
        // limit of 6 post six, and three debates post all three.
        register(repository.queryTopDebates(circleId).subscribe { debateList ->
            val topDebates = debateList.take(limit)
            mutableTopDebates.value = topDebates
        })
    }

    // The full query starts only once, the first time the page is both visible and resumed
    fun startQueryAll(circleId: Long, visible: Boolean, resumed: Boolean) {
        // The flag is set before the query starts, so any later call does nothing, even one that
        // passes a different circleId.
        if (visible && resumed && !hasStartedQuery) {
            hasStartedQuery = true
            queryAllDebates(circleId)
        }
    }

    private fun queryAllDebates(circleId: Long) {
        register(repository.queryAllDebates(circleId))
    }

}
