/*
 * Wires SearchResultHashTagItemViewHolder's fields to views in the item layout and clears them
 * again. The constructor looks up each required view by id, checked against its expected type. It
 * fills coverViews with the three cover images in the fixed order ew7, gc1, gms, the index order
 * the holder's onClick depends on. unbind nulls every bound field once; because holder is nulled
 * on that first call, a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchResultHashTagItemViewHolder_ViewBinding implements Unbinder {
    private SearchResultHashTagItemViewHolder holder;

    public SearchResultHashTagItemViewHolder_ViewBinding(SearchResultHashTagItemViewHolder target, View source) {
        this.holder = target;
        target.mCoverLayout = Utils.findRequiredView(source, R.id.elc, "field 'mCoverLayout'");
        target.mTagName = (TextView) Utils.findRequiredViewAsType(source, R.id.gle, "field 'mTagName'", TextView.class);
        target.mTagDesc = (TextView) Utils.findRequiredViewAsType(source, R.id.gl3, "field 'mTagDesc'", TextView.class);
        target.hashTagIcon = (ImageView) Utils.findRequiredViewAsType(source, R.id.f44, "field 'hashTagIcon'", ImageView.class);
        target.activityText = (TextView) Utils.findRequiredViewAsType(source, R.id.e1j, "field 'activityText'", TextView.class);
        // Each cover is looked up as a required ImageView, and the three are gathered into one
        // list through listFilteringNull.
        target.coverViews = Utils.listFilteringNull((ImageView) Utils.findRequiredViewAsType(source, R.id.ew7, "field 'coverViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.gc1, "field 'coverViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.gms, "field 'coverViews'", ImageView.class));
    }

    public void unbind() {
        SearchResultHashTagItemViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.mCoverLayout = null;
            target.mTagName = null;
            target.mTagDesc = null;
            target.hashTagIcon = null;
            target.activityText = null;
            target.coverViews = null;
        }
    }
}
