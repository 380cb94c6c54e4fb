package com.ss.android.ugc.live.follower.order

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

object FollowFansOrderMenu {
  // Declared before init so the index chosen by resetOrder() is not overwritten afterwards.
  var currentOrderIndex: Int = 0

  const val API_SORT_KEY: String = "sort_type"

  data class OrderMenuItem(var des: String, var orderType: String) {
    override fun toString(): String = "OrderMenu(des=$des, orderType=$orderType)"
  }

  var orderMenu: MutableList<OrderMenuItem> = mutableListOf()

  /**
   * Insertion order fixes index 0 as "time" and 1 as "affinity", which resetOrder() relies on.
   */
  init {
    orderMenu.add(OrderMenuItem(ResourceUtils.getString(R.string.cgp), "time"))
    orderMenu.add(OrderMenuItem(ResourceUtils.getString(R.string.cgo), "affinity"))
    resetOrder()
  }

  @JvmStatic
  fun getCurrentFollowFansSortDes(): String {
    // The modulo keeps any stored index inside the list; an empty list would make it throw
    // instead.
    return orderMenu[currentOrderIndex % orderMenu.size].des
  }

  @JvmStatic
  fun getCurrentFollowFansSortType(): String {
    return orderMenu[currentOrderIndex % orderMenu.size].orderType
  }

  @JvmStatic
  fun triggerMenuChange() {
    // With the two entries this toggles 0 → 1 → 0.
    currentOrderIndex = (currentOrderIndex + 1) % orderMenu.size
  }

  // Experiment value 0 starts with the time ordering; anything else (or no value) with affinity.
  @JvmStatic
  fun resetOrder() {
    currentOrderIndex = if (ExperimentConfigs.followFansPageType(true) == 0) 0 else 1
  }
}
