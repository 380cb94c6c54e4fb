/*
 * Singleton observer that passes each network refresh stat, null included, to FeedStatReporter,
 * tagged with the group API scene.
 */
package com.ss.android.ugc.live.flame.group

import android.arch.lifecycle.Observer

import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene

internal object RefreshStatObserver : Observer<NetworkStat> {
  override fun onChanged(it: NetworkStat?) {
    FeedStatReporter.onRefreshStatChange(it, HotsoonUserScene.Group.API)
  }
}
