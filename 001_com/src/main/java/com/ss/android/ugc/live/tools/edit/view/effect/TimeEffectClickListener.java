/*
 * Handles a tap on a time-effect row. It gives the adapter's selection listener the effect's color
 * from TimeEffectProvider, the effect key, and the holder's current position. onClick goes through
 * TimeViewClickLancet.onClickView, which runs onClickBody and then reports the click.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;

class TimeEffectClickListener implements View.OnClickListener {
    final TimeEffectListAdapter.TimeEffectViewHolder viewHolder;
    final TimeEffectListAdapter adapter;
    final SPEffectModel model;

    TimeEffectClickListener(TimeEffectListAdapter.TimeEffectViewHolder viewHolder, TimeEffectListAdapter adapter, SPEffectModel model) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        TimeViewClickLancet.onClickView(this, v);
    }

    public void onClickBody(View v) {
        if (adapter.mOnSelectTimeEffectListener != null) {
            // The key comes from the model captured at bind time, while the position is read at
            // tap time. The position is -1 if the holder has no adapter position.
            adapter.mOnSelectTimeEffectListener.onSelectItem(adapter.mTimeEffectProvider.getEffectColorByKey(model.getKey()), model.getKey(), viewHolder.getAdapterPosition());
        }
    }
}
