/*
 * Row that shows the label of the shared FollowFansOrderMenu's current entry, and on tap advances
 * that menu and reports the new sort type to the listener.
 */
package com.ss.android.ugc.live.follower.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.follower.order.FollowFansOrderMenu

class FollowFansSortViewHolder(itemView: View, var notiTop: SortChangeListener?) :
    BaseViewHolder2<Any>(itemView) {

  private fun refreshMenuDes() {
    itemView.findViewById<TextView>(R.id.b18).text =
        FollowFansOrderMenu.getCurrentFollowFansSortDes()
  }

  /**
   * The index is advanced first, so both the label and the value sent with CHANGE_RELE_TYPE_KEY
   * reflect the new entry; with two menu entries, a tap moves time to affinity and back.
   */
  fun triggerMenuChange() {
    FollowFansOrderMenu.triggerMenuChange()
    val menuValue = FollowFansOrderMenu.getCurrentFollowFansSortType()
    refreshMenuDes()
    notiTop?.notiActionToTop(CHANGE_RELE_TYPE_KEY, menuValue)
  }

  override fun bind(data: Any?, position: Int) {
    refreshMenuDes()
    itemView.findViewById<LinearLayout>(R.id.b1a).onClick { triggerMenuChange() }
  }

  companion object {
    @JvmField
    var CHANGE_RELE_TYPE_KEY = 1
  }
}
