/*
 * ButterKnife binding for MarketViewHolder. The constructor finds the required cover view, assigns
 * it to mCoverView and routes its debounced clicks to openWeb(); unbind() clears the field and the
 * listener.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MarketViewHolder_ViewBinding implements Unbinder {
    private MarketViewHolder target;

    private View coverView;

    public MarketViewHolder_ViewBinding(final MarketViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and uses this description in the message.
        view = Utils.findRequiredView(source, R.id.el2, "field 'mCoverView' and method 'openWeb'");
        target.mCoverView = Utils.castView(view, R.id.el2, "field 'mCoverView'", ImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openWeb();
            }
        });
    }

    @Override
    public void unbind() {
        MarketViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverView = null;

        coverView.setOnClickListener(null);
        coverView = null;
    }
}
