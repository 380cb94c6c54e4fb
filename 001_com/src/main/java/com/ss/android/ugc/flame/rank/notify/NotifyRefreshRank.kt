package com.ss.android.ugc.flame.rank.notify

interface NotifyRefreshRank {

    enum class RefreshType{
        ALL_TAB,
        EXCLUDE_ITEM_RANK,
        EXCLUDE_WEEK_RANK,
        EXCLUDE_TOTAL_RANK,
        ITEM_RANK_TAB,
        WEEK_RANK_TAB,
        TOTAL_RANK_TAB
    }

    fun refreshRank(reType: RefreshType, topUserId: String = "")

    /**
     * @params sortType sort type
     * @params reType refreshtype to control which ranktabs need refresh
     */
    fun refreshRankWithOrderType(sortType: String, reType: RefreshType){

    }

    /**
     * Default bodies here and below do nothing, so implementers override only the calls they
     * handle.
     */
    fun refreshRankWithGeneralOrderType(generalOrderType: Int){

    }

    fun notifyOtherTabRefresh(){}
}
