/*
 * Streams bottom-tab tags and top-tab types, and takes requests to change either tab.
 */
package com.ss.android.ugc.live.main.tab.switcher;

import io.reactivex.Observable;

public interface TabSwitcher {
    Observable<String> switchTabBottom();

    Observable<Long> switchTabTop();

    void changeBottomTab(String tag);

    void changeTopTab(long tabType);
}
