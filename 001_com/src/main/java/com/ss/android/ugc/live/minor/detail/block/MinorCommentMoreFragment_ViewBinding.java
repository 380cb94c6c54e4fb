/*
 * Looks up the fragment's views by id in the inflated root, assigns them to its fields, and routes
 * the report and dismiss clicks through debounced listeners to onReport and dissmissDialog. unbind
 * reverses all of it.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

public class MinorCommentMoreFragment_ViewBinding implements Unbinder {
    private MinorCommentMoreFragment target;

    private View reportClickView;
    private View dismissClickView;

    public MinorCommentMoreFragment_ViewBinding(final MinorCommentMoreFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent, and the field name in the message says
        // which binding failed.
        target.mParentLayout = Utils.findRequiredView(source, R.id.fsx, "field 'mParentLayout'");
        target.commentsList = Utils.findRequiredViewAsType(source, R.id.ft0, "field 'commentsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.g7l, "field 'mReportView' and method 'onReport'");
        target.mReportView = view;
        reportClickView = view;
        // A debouncing listener drops repeated taps that arrive close together, so one tap starts
        // one report or login flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReport();
            }
        });
        target.dragContainer = Utils.findRequiredViewAsType(source, R.id.eq6, "field 'dragContainer'", DraggableRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.eh2, "method 'dissmissDialog'");
        dismissClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dissmissDialog();
            }
        });
    }

    @Override
    public void unbind() {
        MinorCommentMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mParentLayout = null;
        target.commentsList = null;
        target.mReportView = null;
        target.dragContainer = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        dismissClickView.setOnClickListener(null);
        dismissClickView = null;
    }
}
