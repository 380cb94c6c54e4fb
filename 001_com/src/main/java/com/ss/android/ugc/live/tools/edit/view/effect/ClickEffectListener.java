/*
 * Handles a tap on a transition-effect row. If the effect is not yet downloaded, it starts the
 * download and turns on the row's loading state. Otherwise it clears any leftover loading state
 * and passes the model to the adapter's selection listener. onClick goes through
 * ViewClickLancet.onClickView, which runs onClickBody and then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;

class ClickEffectListener implements View.OnClickListener {
    final FilterEffectListAdapter.ClickEffectViewHolder viewHolder;
    final FilterEffectListAdapter adapter;

    ClickEffectListener(FilterEffectListAdapter.ClickEffectViewHolder viewHolder, FilterEffectListAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewClickLancet.onClickView(this, v);
    }

    public void onClickBody(View v) {
        // The position is read at tap time, not bind time. It is -1 when the holder has no adapter
        // position, and the bounds check drops such taps.
        int position = viewHolder.getAdapterPosition();
        if (position >= 0 && position < adapter.mfilterEffectDatas.size()) {
            final FilterEffectModel model = adapter.mfilterEffectDatas.get(position);
            if (!FilterEffectProvider.inst().isDownloadEffect(model)) {
                model.setShowLoading(true);
                // The list is redrawn before the download starts so the spinner shows at once. The
                // listener passed to downloadEffect clears the spinner again.
                adapter.notifyDataSetChanged();
                FilterEffectProvider.inst().downloadEffect(model, position, new EffectDownloadListener(this, model));
            } else {
                if (model.isShowLoading()) {
                    model.setShowLoading(false);
                    adapter.notifyDataSetChanged();
                }

                // If no listener is set, a tap on a downloaded effect only clears its loading
                // state.
                if (adapter.mSelectFilterEffectListener != null) {
                    adapter.mSelectFilterEffectListener.onClickEffect(model);
                }
            }
        }
    }
}
