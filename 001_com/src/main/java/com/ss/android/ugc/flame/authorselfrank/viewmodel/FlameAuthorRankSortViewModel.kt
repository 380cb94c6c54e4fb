/*
 * Keeps the rank sort order as LiveData, starting at contribute order and switching between
 * contribute and time order each time triggerMenuChange runs.
 */
package com.ss.android.ugc.flame.authorselfrank.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.util.FlameSortOrderDes

class FlameAuthorRankSortViewModel:RxViewModel() {
    val orderType=MutableLiveData<Int>()
    private val orderTypes=ArrayList<Int>()
    fun triggerMenuChange(){
        val indexOf=orderTypes.indexOf(orderType.value)
        // Wraps around: index 1 becomes (1+1)%2 = 0, and an unknown value (index -1) becomes 0.
        orderType.value=orderTypes[(indexOf+1) % orderTypes.size]
    }
    init {
        orderTypes.add(FlameSortOrderDes.ORDER_BY_CONTRIBUTE)
        orderTypes.add(FlameSortOrderDes.ORDER_BY_TIME)
        orderType.value=FlameSortOrderDes.ORDER_BY_CONTRIBUTE
    }
}
