/*
 * Pairs a display string with a feed order type and converts between the forms an order can take:
 * the enum, its type string, and the integer constants. Every contribute type is labelled with
 * R.string.cer and every time type with R.string.ces. Toggling swaps contribute and time order
 * within the same scope (all, week or works). Tab keys decide which scope an integer sort type or
 * a pushed type string maps to.
 */
package com.ss.android.ugc.flame.util

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.flameapi.util.FlameConstants

/**
 * Both fields are var, so a returned instance can be changed after the factory builds it.
 */
class FlameSortOrderDes(var orderTextDes : String,var orderTypeType: FlameFeedOrderType) {

    companion object FlameSortOrderFactory {

        fun getAllContributeOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.cer), FlameFeedOrderType.ALL_CONTRIBUTE)
        }

        fun getAllRecentOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.ces), FlameFeedOrderType.ALL_TIME)
        }

        fun getWeekContributeOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.cer), FlameFeedOrderType.WEEK_CONTRIBUTE)
        }

        fun getWeekRecentOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.ces), FlameFeedOrderType.WEEK_TIME)
        }


        fun getWorksContriTimeOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.ces), FlameFeedOrderType.WORKS_TIME)
        }


        fun getWorksContributeOrder(): FlameSortOrderDes {
            return FlameSortOrderDes(ResourceUtils.getString(R.string.cer), FlameFeedOrderType.WORKS_CONTRIBUTE)
        }

        /**
         * For example, "week" parses to WEEK_CONTRIBUTE and toggles to WEEK_TIME. An unparseable
         * string throws from getFlameOrderByString before any toggling.
         */
        fun triggerChangeFeedOrderByType(order: String): FlameFeedOrderType? {
            return triggerChangeFeedOrderType(getFlameOrderByString(order))
        }

        /**
         * Matches the type field first, so "all_time" gives ALL_TIME. It then falls back to the
         * constant name, so "ALL_TIME" also works. Enum.valueOf throws IllegalArgumentException
         * for any other string, so this never returns null.
         */
        fun getFlameOrderByString(type: String): FlameFeedOrderType {
            FlameFeedOrderType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }

            return FlameFeedOrderType.valueOf(type)
        }


        /**
         * These values are shared by getGeneralOrderDesByOrderType and getSpecificSortOrder to
         * tell contribute order from time order.
         */
        var ORDER_BY_CONTRIBUTE = 1
        var ORDER_BY_TIME = 2

        /**
         *  获取通用 flame num  数值的排序 orderby des
         */
        fun getGeneralOrderDesByOrderType(type: Int): String {
            // Any integer other than the two constants throws, instead of returning a default
            // label.
            return when (type) {
                ORDER_BY_TIME -> {
                    ResourceUtils.getString(R.string.ces)
                }
                ORDER_BY_CONTRIBUTE -> {
                    ResourceUtils.getString(R.string.cer)
                }
                else -> {
                    throw IllegalArgumentException("must be order constants")
                }
            }
        }


        /**
         * Each type maps to its partner in the same scope, so toggling twice gives back the
         * starting type.
         */
        fun triggerChangeFeedOrderType(orderType: FlameFeedOrderType): FlameFeedOrderType? {
            return when (orderType) {
                FlameFeedOrderType.ALL_CONTRIBUTE -> {
                    FlameFeedOrderType.ALL_TIME
                }
                FlameFeedOrderType.ALL_TIME -> {
                    FlameFeedOrderType.ALL_CONTRIBUTE
                }
                FlameFeedOrderType.WEEK_CONTRIBUTE -> {
                    FlameFeedOrderType.WEEK_TIME
                }
                FlameFeedOrderType.WEEK_TIME -> {
                    FlameFeedOrderType.WEEK_CONTRIBUTE
                }
                FlameFeedOrderType.WORKS_CONTRIBUTE -> {
                    FlameFeedOrderType.WORKS_TIME
                }
                FlameFeedOrderType.WORKS_TIME -> {
                    FlameFeedOrderType.WORKS_CONTRIBUTE
                }

                else -> {
                    null
                }
            }
        }

        /**
         * Compares only against type strings. "all_time" gives a description, but "ALL_TIME" gives
         * null, even though getFlameOrderByString accepts it.
         */
        fun getFlameOrderDesByOrderType(orderType: String): FlameSortOrderDes? {
            return when (orderType) {
                FlameFeedOrderType.ALL_CONTRIBUTE.type -> {
                    getAllContributeOrder()
                }
                FlameFeedOrderType.ALL_TIME.type -> {
                    getAllRecentOrder()
                }
                FlameFeedOrderType.WEEK_CONTRIBUTE.type -> {
                    getWeekContributeOrder()
                }
                FlameFeedOrderType.WEEK_TIME.type -> {
                    getWeekRecentOrder()
                }

                FlameFeedOrderType.WORKS_TIME.type -> {
                    getWorksContriTimeOrder()
                }
                FlameFeedOrderType.WORKS_CONTRIBUTE.type -> {
                    getWorksContributeOrder()
                }

                else -> {
                    null
                }
            }
        }

        /**
         * 根据 managerSortType type里面的sortType 来获取对应float tab的 OrderType
         */
        fun getSpecificSortOrder(managerSortType: Int, tabKey: String): String {
            // Only the total and week tabs are handled. Any other tab key, or an unknown sort
            // constant, gives an empty string. For example, ORDER_BY_TIME on WEEK_TAB gives
            // "week_time".
            if (tabKey == FlameConstants.RankTab.TOTOAL_TAB) {
                return if (managerSortType == ORDER_BY_CONTRIBUTE) {
                    FlameFeedOrderType.ALL_CONTRIBUTE.type
                } else if (managerSortType == ORDER_BY_TIME) {
                    FlameFeedOrderType.ALL_TIME.type
                } else {
                    ""
                }
            } else if (tabKey == FlameConstants.RankTab.WEEK_TAB) {
                return if (managerSortType == ORDER_BY_CONTRIBUTE) {
                    FlameFeedOrderType.WEEK_CONTRIBUTE.type
                } else if (managerSortType == ORDER_BY_TIME) {
                    FlameFeedOrderType.WEEK_TIME.type
                } else {
                    ""
                }
            }
            return ""
        }


        /**
         * 保证排序类型与 tab 对应，不匹配时回退到该 tab 的贡献排序
         */
        fun promseSortOrderTypeRight(tabKey: String, pushRankType: String): String {
            // For example, WEEK_TAB with "all_time" gives "week", because only "week_time"
            // survives on that tab. Tabs other than the item and week tabs are treated as the
            // total tab.
            if (FlameConstants.RankTab.ITEM_TAB== tabKey){
                return if (FlameFeedOrderType.WORKS_TIME.type == pushRankType) pushRankType else FlameFeedOrderType.WORKS_CONTRIBUTE.type
            } else if (FlameConstants.RankTab.WEEK_TAB== tabKey){
                return if (FlameFeedOrderType.WEEK_TIME.type == pushRankType) pushRankType else FlameFeedOrderType.WEEK_CONTRIBUTE.type
            }
            return if (FlameFeedOrderType.ALL_TIME.type == pushRankType) pushRankType else FlameFeedOrderType.ALL_CONTRIBUTE.type
        }
    }

    /**
     * The type string is what getFlameOrderByString, getFlameOrderDesByOrderType and
     * promseSortOrderTypeRight compare against.
     */
    enum class FlameFeedOrderType(var type: String) {
        WEEK_CONTRIBUTE("week"),
        ALL_CONTRIBUTE("all"),
        WEEK_TIME("week_time"),
        ALL_TIME("all_time"),
        WORKS_CONTRIBUTE("works"),
        WORKS_TIME("works_time")
    }
}
