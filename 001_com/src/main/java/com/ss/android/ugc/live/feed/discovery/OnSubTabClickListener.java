/*
 * Single-method callback that receives a tab id together with its TabItem.
 */
package com.ss.android.ugc.live.feed.discovery;

import com.ss.android.ugc.live.main.tab.model.TabItem;

public interface OnSubTabClickListener {
    void onClickSubTab(long tabId, TabItem tabItem);
}
