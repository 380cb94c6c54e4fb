/*
 * Connects the holder's three view fields to views in the item layout and sends clicks on the
 * image view to openWeb through a debouncing listener. The constructor fails through
 * findRequiredView if any of these views is missing. unbind clears the fields and detaches the
 * listener. A second unbind throws IllegalStateException because the target has already been
 * cleared.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BannerItemViewHolder_ViewBinding implements Unbinder {
    private BannerItemViewHolder target;

    private View clickView;

    public BannerItemViewHolder_ViewBinding(final BannerItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.f86, "field 'image' and method 'openWeb'");
        target.image = Utils.castView(view, R.id.f86, "field 'image'", ImageView.class);
        // Kept so that unbind can remove the click listener from this same view.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openWeb();
            }
        });
        target.text = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.text, "field 'text'", TextView.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.ffj, "field 'labelView'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerItemViewHolder target = this.target;
        // Clearing target first makes this check reject a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.text = null;
        target.labelView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
