/*
 * Click listener tied to one SearchActivityV2. onClick goes through SearchActivityClickLancet,
 * which first calls the body that forwards the view to the activity's onRetryClick and then logs
 * the click.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

final class SearchActivityClickListener implements View.OnClickListener {
    private final SearchActivityV2 activity;

    SearchActivityClickListener(SearchActivityV2 activity) {
        this.activity = activity;
    }

    public void SearchActivityV2$$Lambda$1__onClick$___twin___(View view) {
        this.activity.onRetryClick(view);
    }

    @Override
    public void onClick(View view) {
        SearchActivityClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

}
