/*
 * Creates a rank list item holder. It inflates the bse layout with the inflater from
 * RankListInflaterHelper and passes the view, with a parameter map, to FlashRankViewHolder.
 */
package com.ss.android.ugc.live.flash.di;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankViewHolder;

import java.util.HashMap;
import java.util.Map;

class FlashRankListViewHolderFactory implements ViewHolderFactory {

    final FlashModule module;

    FlashRankListViewHolderFactory(FlashModule module) {
        this.module = module;
    }

    @Override
    public BaseViewHolder2 create(ViewGroup container, Object... args) {
        // The empty map is the fallback, so FlashRankViewHolder is never given null params.
        Map<String, String> params = new HashMap<>();
        View view = RankListInflaterHelper.createInflater(container.getContext()).inflate(R.layout.bse, container, false);

        // Only the first vararg is looked at, and only when it is a Map. A null array, no args or
        // any other type leaves the empty map in place.
        if (args != null && args.length >= 1 && args[0] instanceof Map) {
            params = (Map<String, String>) args[0];
        }

        return new FlashRankViewHolder(view, params);
    }
}
