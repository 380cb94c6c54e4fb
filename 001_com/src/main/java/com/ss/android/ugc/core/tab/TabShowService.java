/*
 * Reports which tab shows first, the tab strategy and the rightmost tab id, and receives the ids
 * of shown tabs.
 */
package com.ss.android.ugc.core.tab;

import java.util.List;

public interface TabShowService {

  boolean firstShowRecommend();

  boolean firstShowVideo();

  TabStrategy getStrategy();

  long getRightmostTabId();

  void onTabShow(List<Long> tabId);

}
