/*
 * Click listener for one tab that holds the indicator, the tab's index, its TabItem and its text
 * view.
 */
package com.ss.android.ugc.live.feed.widget;

import android.view.View;
import android.widget.CheckedTextView;

import com.ss.android.ugc.live.main.tab.model.TabItem;

final class TabClickListener implements View.OnClickListener {
    private final LiveTabIndicator indicator;
    private final int index;
    private final TabItem tabInfo;
    private final CheckedTextView textView;

    TabClickListener(LiveTabIndicator indicator, int index, TabItem tabInfo, CheckedTextView textView) {
        this.indicator = indicator;
        this.index = index;
        this.tabInfo = tabInfo;
        this.textView = textView;
    }

    public void handleClick(View view) {
        // Passes all of them, along with the clicked view, to the indicator's onTabClicked.
        indicator.onTabClicked(index, tabInfo, textView, view);
    }

    @Override
    public void onClick(View view) {
        // Routed through ClickHookHelper, which calls handleClick and then logs the click.
        ClickHookHelper.onClickView(this, view);
    }
}
