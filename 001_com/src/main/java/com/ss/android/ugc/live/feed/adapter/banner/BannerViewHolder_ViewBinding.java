/*
 * Binds BannerViewHolder's pager and indicator by id into the holder's fields, and nulls them
 * again on unbind.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.h6k, "field 'viewPager'", ViewPager.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.f9c, "field 'mIndicatorView'", RoundIndicatorView.class);
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mIndicatorView = null;
    }
}
