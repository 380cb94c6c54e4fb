/*
 * Holds the paged list of interest items, loads it once the page is first visible, and joins
 * moments. Visibility hints from the fragment trigger the load. A join result either marks the
 * matching item as a favorite and posts its index, or posts the error, through read-only LiveData
 * views.
 */
package com.ss.android.ugc.live.follow.moment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.follow.moment.model.MomentInterestingItem
import com.ss.android.ugc.live.follow.moment.model.MomentRepository

class MomentInterestingViewModel(val repository: MomentRepository) : PagingViewModel<MomentInterestingItem>() {

    private var userVisible = false
    @JvmField
    val joinSuccess = MutableLiveData<Int>()
    @JvmField
    val joinException = MutableLiveData<Throwable>()
    public val joinMomentFailued: LiveData<Throwable>
        get() = joinException
    public val joinMomentSuccess: LiveData<Int>
        get() = joinSuccess

    // The interesting list is loaded only once, after the page first becomes visible
    private var requested = false
    fun refreshMomentInteresting() {
        // A hint of false, or any hint after the first load, does nothing. This class never resets
        // requested, so later calls never reload.
        if (userVisible && !requested) {
            register(
                    repository.getMomentInteresting()
            )
            requested = true
        }
    }


    fun onFragmentUserVisibleHint(visible: Boolean) {
        this.userVisible = visible
        refreshMomentInteresting()
    }

    public fun getRecommendList(type: String) {
        register(repository.getRecommendList(type))
    }

    public fun joinMoment(id: Long) {
        register(repository.joinMoment(id).subscribe({ data ->
            val item = find(JoinMomentPredicate(data)) ?: return@subscribe
            item.recommendMoment?.setUserFavorite(true)
            joinSuccess.value = indexOf(item)
        }, { e ->
            joinException.value = e
        }))
    }
}
