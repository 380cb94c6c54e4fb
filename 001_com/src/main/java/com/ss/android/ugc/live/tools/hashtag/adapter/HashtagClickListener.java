/*
 * Click listener for one bound hashtag row. It holds the adapter, position and item, and sends
 * each click through ClickLancet for logging. ClickLancet then calls handleClick, which hands all
 * three to the adapter's dispatchItemClick.
 */
package com.ss.android.ugc.live.tools.hashtag.adapter;

import android.view.View;

import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

final class HashtagClickListener implements View.OnClickListener {
    private final HashtagAdapter adapter;
    private final int position;
    private final HashtagItem item;

    HashtagClickListener(HashtagAdapter adapter, int position, HashtagItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClickLancet.onClickView(this, v);
    }

    public void handleClick(View view) {
        adapter.dispatchItemClick(position, item, view);
    }
}
