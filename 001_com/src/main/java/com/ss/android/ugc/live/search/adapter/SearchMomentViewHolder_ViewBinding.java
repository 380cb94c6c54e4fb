/*
 * Wires SearchMomentViewHolder's fields to the inflated card, and each lookup fails at once if its
 * view is missing or of another type. The three cover image views are gathered into coverViews in
 * a fixed order, and the holder's cover-index code follows that order. unbind nulls every field
 * and throws on a second call. It removes no listeners, because this binding installs none.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchMomentViewHolder_ViewBinding implements Unbinder {
    private SearchMomentViewHolder target;

    @Override
    public void unbind() {
        SearchMomentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverLayout = null;
        target.mTagName = null;
        target.mViceTagName = null;
        target.mTagDesc = null;
        target.momentIcon = null;
        target.coverViews = null;
    }

    public SearchMomentViewHolder_ViewBinding(SearchMomentViewHolder target, View source) {
        this.target = target;

        target.mCoverLayout = Utils.findRequiredView(source, R.id.elc, "field 'mCoverLayout'");
        target.mTagName = Utils.findRequiredViewAsType(source, R.id.gle, "field 'mTagName'", TextView.class);
        target.mViceTagName = Utils.findRequiredViewAsType(source, R.id.gln, "field 'mViceTagName'", TextView.class);
        target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.gl3, "field 'mTagDesc'", TextView.class);
        target.momentIcon = Utils.findRequiredViewAsType(source, R.id.fs1, "field 'momentIcon'", HSImageView.class);
        // listFilteringNull drops null entries, but each required lookup throws instead of
        // returning null, so the list always holds all three covers in this order.
        target.coverViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ew7, "field 'coverViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.gc1, "field 'coverViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.gms, "field 'coverViews'", ImageView.class)
        );
    }
}
