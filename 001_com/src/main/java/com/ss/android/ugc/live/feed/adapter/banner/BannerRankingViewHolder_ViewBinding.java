/*
 * Binds BannerRankingViewHolder's views: the constructor looks up each required view by id and
 * stores it in the holder's fields, and unbind clears those fields exactly once.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BannerRankingViewHolder_ViewBinding implements Unbinder {
    private BannerRankingViewHolder target;

    public BannerRankingViewHolder_ViewBinding(BannerRankingViewHolder target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.g45, "field 'iconView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.g4b, "field 'titleView'", TextView.class);
        target.crownView = Utils.findRequiredViewAsType(source, R.id.g42, "field 'crownView'", ImageView.class);
        // The list order is the slot order that bind relies on for right-alignment and per-slot
        // backgrounds. listFilteringNull leaves out any null entries.
        target.avatars = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.e68, "field 'avatars'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.e69, "field 'avatars'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.e6_, "field 'avatars'", ImageView.class));
    }

    @Override
    public void unbind() {
        BannerRankingViewHolder target = this.target;
        // Clearing target before the fields are nulled makes any later unbind call throw, instead
        // of silently acting on the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.titleView = null;
        target.crownView = null;
        target.avatars = null;
    }
}
