/*
 * Routes a tap through SearchClickLancet, which runs handleClick and then logs it; handleClick
 * asks the activity to hide the keyboard and search again with loading shown.
 */
package com.ss.android.ugc.live.tools.poi;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private final PoiSearchActivity activity;

    SearchClickListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        SearchClickLancet.traceClick(this, view);
    }

    public void handleClick(View view) {
        activity.onSearchClick(view);
    }
}
