/*
 * Receives the result of a download that ClickEffectListener started. On success and on failure
 * alike, it clears the model's loading flag and redraws the whole list through the click
 * listener's adapter. The reported position is not used.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;

class EffectDownloadListener implements FilterEffectProvider.EffectItemDownLoadListener {
    final ClickEffectListener clickListener;
    final FilterEffectModel model;

    EffectDownloadListener(ClickEffectListener clickListener, FilterEffectModel model) {
        this.clickListener = clickListener;
        this.model = model;
    }

    @Override
    public void onDownLoadedSuccess(int position) {
        model.setShowLoading(false);
        clickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownLoadedFailure(int position) {
        model.setShowLoading(false);
        clickListener.adapter.notifyDataSetChanged();
    }
}
