/*
 * Routes an add-tile click through AddClickLancet, which calls performClick to reach
 * ImageListAdapter.onAddClick and only then logs the view click.
 */
package com.ss.android.ugc.live.report.adapter;

import android.view.View;

final class AddClickListener implements View.OnClickListener {

    private final ImageListAdapter adapter;

    AddClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AddClickLancet.handleClick(this, v);
    }

    public void performClick(View v) {
        adapter.onAddClick(v);
    }
}
