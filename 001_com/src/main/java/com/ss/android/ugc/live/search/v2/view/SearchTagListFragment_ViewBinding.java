/*
 * ButterKnife binding for SearchTagListFragment. The constructor finds the recycler and refresh
 * views by id and assigns them to the target, and unbind clears them.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SearchTagListFragment_ViewBinding implements Unbinder {
    private SearchTagListFragment target;

    public SearchTagListFragment_ViewBinding(SearchTagListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type, so
        // a layout lacking either view fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.g78, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchTagListFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
