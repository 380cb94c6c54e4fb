/*
 * Routes a delete-button click through DeleteClickLancet, which calls performClick to reach
 * ImageListAdapter.onDeleteClick and only then logs the view click.
 */
package com.ss.android.ugc.live.report.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    private final ImageListAdapter adapter;

    DeleteClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DeleteClickLancet.handleClick(this, v);
    }

    public void performClick(View v) {
        adapter.onDeleteClick(v);
    }
}
