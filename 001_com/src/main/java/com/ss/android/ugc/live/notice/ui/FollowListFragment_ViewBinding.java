/*
 * Finds the fragment's recycler view, refresh layout and grant bar in the inflated view and
 * assigns them to its fields, then sets those fields back to null in unbind. Each lookup passes
 * the field's name so that findRequiredViewAsType can name it in its error when the view is
 * missing or has the wrong type.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBottomView;

public class FollowListFragment_ViewBinding implements Unbinder {
    private FollowListFragment target;


    @Override
    public void unbind() {
        FollowListFragment target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After unbind, fragment code reading these fields gets null.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.vcdGrantFollowListView = null;
    }

    public FollowListFragment_ViewBinding(FollowListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ext, "field 'recyclerView'",
                RecyclerView.class
        );
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fvy,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class
        );
        target.vcdGrantFollowListView = Utils.findRequiredViewAsType(source, R.id.adm,
                "field 'vcdGrantFollowListView'", VcdGrantBottomView.class
        );
    }
}
