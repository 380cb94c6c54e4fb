/*
 * Contract for resolving a tab id into a filled TabItem.
 */
package com.ss.android.ugc.live.main.tab.config

import com.ss.android.ugc.live.main.tab.model.TabItem

interface ItemTabConfig {
  fun getItemTab(id: Long, showDefault: Boolean): TabItem
}
