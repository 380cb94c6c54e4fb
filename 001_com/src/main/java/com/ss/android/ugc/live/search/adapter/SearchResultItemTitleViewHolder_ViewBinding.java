/*
 * Binds SearchResultItemTitleViewHolder's text view and container ViewGroup from the layout by id,
 * and clears both on unbind. Because holder is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchResultItemTitleViewHolder_ViewBinding implements Unbinder {
    private SearchResultItemTitleViewHolder holder;

    public SearchResultItemTitleViewHolder_ViewBinding(SearchResultItemTitleViewHolder target, View source) {
        this.holder = target;
        target.mTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.fa8, "field 'mTextView'", TextView.class);
        // The container is required and must be a ViewGroup; the holder attaches its click
        // listener to it.
        target.container = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.ejl, "field 'container'", ViewGroup.class);
    }

    public void unbind() {
        SearchResultItemTitleViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.mTextView = null;
            target.container = null;
        }
    }
}
