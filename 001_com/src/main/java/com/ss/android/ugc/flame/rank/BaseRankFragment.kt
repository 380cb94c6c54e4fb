/*
 * Base for rank-list fragments on the item, week and total tabs, holding the tab, sort type, user
 * id and top user id read from the fragment arguments. The companion builds the argument bundle
 * for each tab, and onViewCreated parses it, so these fields keep their empty defaults until the
 * view exists. Refresh requests from NotifyRefreshRank pass through shouldRefresh to decide
 * whether they apply to this tab, then reach the abstract refreshRankFeed that subclasses
 * implement.
 */
package com.ss.android.ugc.flame.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ss.android.ugc.flame.di.FlameBaseFragment
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank.RefreshType
import com.ss.android.ugc.flame.util.FlameSortOrderDes
import com.ss.android.ugc.flame.util.FlameSortOrderDes.FlameFeedOrderType
import com.ss.android.ugc.flameapi.util.FlameConstants

abstract class BaseRankFragment: FlameBaseFragment(), NotifyRefreshRank {
  /**
   * Callers that pass only a sort type get an empty top user id and a media id of 0.
   */
  abstract fun refreshRankFeed(sortType: String, topUserId: String = "", mediaId: Long = 0)
  var mockMap:Map<String,String> = mapOf()
  var mediaId:Long = 0;
  var currentTab = ""
  var rankSortType = ""
    protected set
  var uid: String = ""
    protected set
  var topUserId: String = ""
    protected set

  companion object {

    /**
     * These keys are written by the bundle builders and read back in onViewCreated, so both sides
     * must keep the same value.
     */
    var USER_ID = "user_id"
    var TOP_USER_ID = "top_user_id"

    @JvmStatic
    fun getItemTabBundle(uid:String, mediaId:Long, topUserId:String = ""): Bundle {
      val bundle = Bundle()
      bundle.putString(USER_ID, uid)
      bundle.putString(TOP_USER_ID, topUserId)
      bundle.putLong("media_id", mediaId);
      bundle.putString(FlameConstants.FLAME_TAB_KEY, FlameConstants.RankTab.ITEM_TAB)
      bundle.putString(
        FlameConstants.FLAME_RANK_PANEL_DIMENSION,
        FlameConstants.DimensionType.ITEM_DIMENSION
      )
      return bundle
    }

    @JvmStatic
    fun getAllTabBundle(
      uid: String,
      topUserId: String,
      rankType: String = FlameFeedOrderType.ALL_CONTRIBUTE.type,
      mockMap: Map<String,String> = mapOf(),
      mediaId: Long = 0,
    ): Bundle {
      val bundle = Bundle()
      bundle.putString(
        FlameConstants.FLAME_RANK_SORT_TYPE,
        FlameSortOrderDes.promseSortOrderTypeRight(FlameConstants.RankTab.TOTOAL_TAB, rankType)
      )
      bundle.putString(USER_ID, uid)
      bundle.putLong("media_id", mediaId);
      bundle.putString(FlameConstants.FLAME_TAB_KEY, FlameConstants.RankTab.TOTOAL_TAB)
      bundle.putString(TOP_USER_ID, topUserId)
      bundle.putString(
        FlameConstants.FLAME_RANK_PANEL_DIMENSION,
        FlameConstants.DimensionType.USER_DIMENSION
      )
      return bundle
    }

    @JvmStatic
    fun getWeekTabBundle(uid:String, topUserId:String, rankType:String = FlameFeedOrderType.WEEK_CONTRIBUTE.type, mockMap: Map<String,String> = mapOf(), mediaId:Long = 0): Bundle {
      val bundle = Bundle()
      bundle.putString(FlameConstants.FLAME_RANK_SORT_TYPE, FlameSortOrderDes.promseSortOrderTypeRight(FlameConstants.RankTab.WEEK_TAB, rankType))
      bundle.putString(USER_ID, uid)
      bundle.putString(TOP_USER_ID, topUserId)
      bundle.putLong("media_id", mediaId);
      bundle.putString(FlameConstants.FLAME_TAB_KEY, FlameConstants.RankTab.WEEK_TAB)
      bundle.putString(
        FlameConstants.FLAME_RANK_PANEL_DIMENSION,
        FlameConstants.DimensionType.USER_DIMENSION
      )
      return bundle
    }
  }

  override fun notifyOtherTabRefresh() {
    super<NotifyRefreshRank>.notifyOtherTabRefresh()
  }

  /**
   * Maps the current tab to its EXCLUDE type, so a broadcast built from it refreshes the other
   * tabs but, per shouldRefresh, not this one.
   */
  protected fun resolveExcludeType(): RefreshType {
    return when(getCurrentTabType()) {
      RefreshType.ITEM_RANK_TAB -> RefreshType.EXCLUDE_ITEM_RANK
      RefreshType.WEEK_RANK_TAB -> RefreshType.EXCLUDE_WEEK_RANK
      RefreshType.TOTAL_RANK_TAB -> RefreshType.EXCLUDE_TOTAL_RANK
      else -> RefreshType.ALL_TAB
    }
  }

  /**
   * Any tab string other than item or total, including an empty one, counts as the week tab.
   */
  protected fun getCurrentTabType(): RefreshType {
    return when (currentTab) {
      FlameConstants.RankTab.ITEM_TAB -> RefreshType.ITEM_RANK_TAB
      FlameConstants.RankTab.TOTOAL_TAB -> RefreshType.TOTAL_RANK_TAB
      else -> RefreshType.WEEK_RANK_TAB
    }
  }

  protected fun parseArguments() {
    // When arguments exist but lack the tab key, getString returns its default "", not WEEK_TAB;
    // the elvis applies only when arguments is null.
    currentTab = arguments?.getString(FlameConstants.FLAME_TAB_KEY, "") ?: FlameConstants.RankTab.WEEK_TAB
    rankSortType = if (arguments?.getString(FlameConstants.FLAME_RANK_SORT_TYPE).isNullOrEmpty()) {
      ""
    } else {
      arguments?.getString(FlameConstants.FLAME_RANK_SORT_TYPE)!!
    }
    // An absent or empty sort type takes the tab's default order.
    if (TextUtils.isEmpty(rankSortType)) {
      rankSortType = if (FlameConstants.RankTab.ITEM_TAB == currentTab) {
        FlameFeedOrderType.WORKS_CONTRIBUTE.type
      } else if (FlameConstants.RankTab.WEEK_TAB == currentTab) {
        FlameFeedOrderType.WEEK_CONTRIBUTE.type
      } else {
        FlameFeedOrderType.ALL_CONTRIBUTE.type
      }
    }
  }

  /**
   * The translated order is neither stored in rankSortType nor filtered by shouldRefresh, so every
   * tab receiving this call reloads.
   */
  override fun refreshRankWithGeneralOrderType(generalOrderType: Int) {
    val sortOrder = FlameSortOrderDes.getSpecificSortOrder(generalOrderType, currentTab)
    refreshRankFeed(sortOrder, topUserId)
  }

  /**
   * ALL_TAB matches every tab, an EXCLUDE type matches all tabs but one, and a tab type matches
   * only itself; for example, a week tab returns true for EXCLUDE_ITEM_RANK and false for
   * TOTAL_RANK_TAB.
   */
  protected fun shouldRefresh(reType: RefreshType): Boolean {
    val currentTabType = getCurrentTabType()
    return when (reType) {
      RefreshType.ALL_TAB -> true
      RefreshType.EXCLUDE_ITEM_RANK ->
        currentTabType != RefreshType.ITEM_RANK_TAB
      RefreshType.EXCLUDE_WEEK_RANK ->
        currentTabType != RefreshType.WEEK_RANK_TAB
      RefreshType.EXCLUDE_TOTAL_RANK ->
        currentTabType != RefreshType.TOTAL_RANK_TAB
      else -> currentTabType == reType
    }
  }

  /**
   * Reloads with the stored sort order; the given top user id is used for this call only and does
   * not replace the field.
   */
  override fun refreshRank(reType: RefreshType, topUserId: String) {
    if (shouldRefresh(reType)) {
      refreshRankFeed(rankSortType, topUserId)
    }
  }

  override fun refreshRankWithOrderType(sortType: String, reType: RefreshType) {
    // The order is stored even when this tab skips the reload, so a later refreshRank on it uses
    // the new order.
    rankSortType = sortType
    if (shouldRefresh(reType)) {
      refreshRankFeed(sortType)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Arguments are parsed only here, so refresh calls that arrive before the view is created see
    // empty ids and sort type.
    parseArguments()
    uid = arguments?.getString(USER_ID) ?: ""
    topUserId = arguments?.getString(TOP_USER_ID) ?: ""
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
