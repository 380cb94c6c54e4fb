/*
 * Paging view model behind the mine circle screens, holding top-circle items, the joined-list
 * order and a visibility flag. Three loaders, for the moment list, the circle list and the top
 * circles, run only while visible and share one started flag. Whichever loader runs first
 * therefore blocks the other two for the life of this instance. forceRefresh and
 * requestCircleMineTopsForce skip that gate. The chosen joined order is written to Properties and
 * also published through a LiveData for observers.
 */
package com.ss.android.ugc.live.moment.mine.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.discovery.model.CircleTopItem
import com.ss.android.ugc.live.community.settings.CircleSettings
import com.ss.android.ugc.live.community.settings.model.CircleJoinedOrder
import com.ss.android.ugc.live.moment.mine.model.CircleMineReqData
import com.ss.android.ugc.live.moment.mine.model.MomentMineService
import com.ss.android.ugc.live.setting2.Properties
import io.reactivex.functions.Consumer

class MomentMineViewModel(repository: MomentMineService) : PagingViewModel<MomentMineItem>() {
    internal var repository : MomentMineService
    @JvmField
    val circleMineTops = MutableLiveData<List<CircleTopItem>>()
    private val joinedOrderTypeData = MutableLiveData<String>()
    // Set once a request has been registered, so that it is sent only once
    private var started = false
    private var visible = false

    val joinedOrderType: LiveData<String>
        get() = joinedOrderTypeData

    /**
     * At most the first two configured orders are offered; lastSelectedOrder needs at least one,
     * because it falls back to orders[0].
     */
    val joinedOrders: List<CircleJoinedOrder>
        get() = CircleSettings.CIRCLE_JOINED_ORDERS().take(2)

    // The stored order, or the first one if none matches
    val lastSelectedOrder: CircleJoinedOrder
        get() {
            val orders = joinedOrders
            val type = Properties.CIRCLE_JOINED_LIST_ORDER.value
            return orders.firstOrNull({
                it.type == type })?: orders[0]
        }

    init {
        this.repository = repository
    }

    fun getCircleMineTops(): LiveData<List<CircleTopItem>> {
        return circleMineTops
    }

    fun forceRefresh(typeMap: Map<String, CircleMineReqData>) {
        // The repository's type map is updated before the refresh, so the reload uses the new map;
        // the started flag is not checked.
        repository.updateTypeMap(typeMap)
        this.refresh()
    }


    private fun loadMomentMine(type : Int){
        if (visible && !started) {
            register(this.repository.getMomentMine(type))
            started = true
        }
    }

    fun changeJoinedOrderType(type: String) {
        // The order is persisted first and then published; a later read of lastSelectedOrder
        // returns the matching entry if the order is among joinedOrders.
        Properties.CIRCLE_JOINED_LIST_ORDER.value = type
        joinedOrderTypeData.value = type
    }

    fun requestCircleMineTopsForce(count: Int = 5) {
        // No visibility or started check is made here; each call registers a new subscription that
        // writes its result into circleMineTops.
        register(repository.getCircleMineTops(count).subscribe(Consumer { t: List<CircleTopItem>? ->  circleMineTops.value = t }))
    }

    /**
     * Returns false when no favorite row has this id; otherwise it clears that row's update count
     * in place and asks the adapter to redraw its index.
     */
    fun markRead(targetId: Long):Boolean {
        val item = find(ItemIdMatcher(targetId))
        if (item is MomentMineFavoriteItem) {
            item.data.updateCount = 0
            updateAdapterItem(indexOf(item))
            return true
        }

        return false
    }


    fun isStarted(): Boolean {
        return started
    }

    /**
     * A call with visible set to false only records the flag; a later call with true starts the
     * load if no loader has started yet.
     */
    fun onFragmentUserVisibleHint(visible: Boolean,type: Int) {
        this.visible = visible
        loadMomentMine(type)
    }

    fun requestCircleMineTops(visible: Boolean, count: Int = 5) {
        this.visible = visible
        if (this.visible && !started) {
            requestCircleMineTopsForce(count)
            started = true
        }
    }

    private fun loadCircleMine(typeMap: Map<String, CircleMineReqData>, scene: String) {
        if (visible && !started) {
            register(this.repository.getCircleMine(typeMap, scene))
            started = true
        }
    }

    /**
     * The default scene is "favorite_new"; this overload uses the same visible-and-not-started
     * gate as the moment overload.
     */
    fun onFragmentUserVisibleHint(visible: Boolean, typeMap: Map<String, CircleMineReqData>, scene: String = "favorite_new") {
        this.visible = visible
        loadCircleMine(typeMap, scene)
    }


}
