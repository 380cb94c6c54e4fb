/*
 * Supplies the fallback list of tab items in display order.
 */
package com.ss.android.ugc.live.main.tab.config;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

public interface DefaultTabProvider {
    List<TabItem> getDefaultTabs();
}
