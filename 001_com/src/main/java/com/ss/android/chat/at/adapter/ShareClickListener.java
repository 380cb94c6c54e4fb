/*
 * Row click listener for ImShareViewHolder. onClick delegates to ShareClickTracer, which calls
 * back into invokeOnShareClick and then logs the click.
 */
package com.ss.android.chat.at.adapter;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final ImShareViewHolder holder;

    ShareClickListener(ImShareViewHolder holder) {
        this.holder = holder;
    }

    public void invokeOnShareClick(View view) {
        holder.onShareClick(view);
    }

    @Override
    public void onClick(View view) {
        ShareClickTracer.onClickView(this, view);
    }
}
