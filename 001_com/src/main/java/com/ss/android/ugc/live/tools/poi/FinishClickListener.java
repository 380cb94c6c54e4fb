/*
 * Routes a tap through ClickTraceLancet, which runs handleClick and then logs the click;
 * handleClick asks the activity to finish.
 */
package com.ss.android.ugc.live.tools.poi;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final PoiSearchActivity activity;

    FinishClickListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        ClickTraceLancet.traceClick(this, view);
    }

    public void handleClick(View view) {
        activity.onBackClick(view);
    }
}
