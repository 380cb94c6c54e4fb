/*
 * Looks up the block's RecyclerView and loading view by id and assigns them to its fields, and
 * unbind nulls them again. A missing view makes binding throw at once. Because unbind clears its
 * target, a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorCommentListBlock_ViewBinding implements Unbinder {
    private MinorCommentListBlock target;

    public MinorCommentListBlock_ViewBinding(MinorCommentListBlock target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fi7, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.eik, "field 'loading'");
    }

    @Override
    public void unbind() {
        MinorCommentListBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading = null;
    }
}
