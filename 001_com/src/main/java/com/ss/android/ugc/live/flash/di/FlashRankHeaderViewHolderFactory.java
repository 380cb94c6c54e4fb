/*
 * Creates the rank header view holder. It inflates the bsd layout with the inflater chosen by
 * RankHeaderInflaterHelper and wraps the view in a FlashFansViewHolder.
 */
package com.ss.android.ugc.live.flash.di;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashFansViewHolder;

class FlashRankHeaderViewHolderFactory implements ViewHolderFactory {

    final FlashModule module;

    FlashRankHeaderViewHolderFactory(FlashModule module) {
        this.module = module;
    }

    @Override
    public BaseViewHolder2 create(ViewGroup container, Object... args) {
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the view. Any extra args are ignored.
        View view = RankHeaderInflaterHelper.createInflater(container.getContext()).inflate(R.layout.bsd, container, false);
        return new FlashFansViewHolder(view);
    }
}
