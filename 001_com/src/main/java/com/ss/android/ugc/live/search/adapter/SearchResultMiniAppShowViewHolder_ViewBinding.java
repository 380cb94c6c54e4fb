/*
 * Binds SearchResultMiniAppShowViewHolder's icon, name and description views from the layout by
 * id, and clears them on unbind. Because holder is nulled on the first unbind, a second call
 * throws IllegalStateException.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchResultMiniAppShowViewHolder_ViewBinding implements Unbinder {
    private SearchResultMiniAppShowViewHolder holder;

    public SearchResultMiniAppShowViewHolder_ViewBinding(SearchResultMiniAppShowViewHolder target, View source) {
        this.holder = target;
        // Each lookup uses findRequiredViewAsType, which fails when the id is missing or the view
        // has another type, naming the field in its message.
        target.mItemImageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.fr4, "field 'mItemImageView'", ImageView.class);
        target.mItemName = (TextView) Utils.findRequiredViewAsType(source, R.id.fr5, "field 'mItemName'", TextView.class);
        target.mItemDescription = (TextView) Utils.findRequiredViewAsType(source, R.id.fqz, "field 'mItemDescription'", TextView.class);
    }

    public void unbind() {
        SearchResultMiniAppShowViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.mItemImageView = null;
            target.mItemName = null;
            target.mItemDescription = null;
        }
    }
}
