/*
 * ButterKnife binding for ReportActivity. The constructor finds the list, title and submit views
 * in the given root and wires the submit and back views to debounced click listeners that call
 * submit and back. unbind clears those fields and listeners and can run only once.
 */
package com.ss.android.ugc.live.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View submitBtnView;
    private View backView;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Binds against the window's decor view, so setContentView must have run first, as it does
        // in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when a view is missing or has the wrong type, and the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g57, "field 'recyclerView'", RecyclerView.class);
        target.reportTitle = Utils.findRequiredViewAsType(source, R.id.g80, "field 'reportTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gja, "field 'submitBtn' and method 'submit'");
        target.submitBtn = Utils.castView(view, R.id.gja, "field 'submitBtn'", TextView.class);
        submitBtnView = view;
        // Debouncing drops extra taps that arrive before the posted reset runs, so a double tap
        // calls submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.g7m, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.reportTitle = null;
        target.submitBtn = null;

        // Clears the listeners so the views stop holding the anonymous classes that reference the
        // activity.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
