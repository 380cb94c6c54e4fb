/*
 * Click handler bound to one adapter row. It keeps the row's position and debate from bind time.
 * On click it passes itself to ClickLancetHelper, which calls dispatchClick to reach the adapter
 * and then records the view click.
 */
package com.ss.android.ugc.live.tools.publish.debate;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.DebateModel;

final class DebateItemClickListener implements View.OnClickListener {
    private final int position;
    private final DebateModel debate;
    private final DebateRecommendAdapter adapter;

    DebateItemClickListener(DebateRecommendAdapter adapter, int position, DebateModel debate){
        this.adapter = adapter;
        this.position = position;
        this.debate = debate;
    }

    public void dispatchClick(View view) {
        this.adapter.dispatchItemClick(position, debate, view);
    }

    @Override
    public void onClick(View v) {
        ClickLancetHelper.handleClickView(this, v);
    }
}
