/*
 * Click listener for one CollectionHashTagHolder. onClick hands itself to HashTagClickLancet,
 * which calls back onItemClick to open the hashtag and then logs the click.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.view.View;

final class HashTagClickListener implements View.OnClickListener {
    private final CollectionHashTagHolder holder;

    HashTagClickListener(CollectionHashTagHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        HashTagClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);

    }

    public void onItemClick(View v) {
        holder.onItemClick(v);
    }

}
