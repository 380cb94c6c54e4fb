/*
 * Binds ReportJumpActivity's views and click handlers to the views under a root and clears them on
 * unbind. The constructor looks up each required view by id, stores it in the activity's field,
 * and wires the submit and back views to debounced listeners that call the activity's methods.
 * unbind nulls every bound field and detaches both listeners, and works only once per binding.
 */
package com.ss.android.ugc.live.report;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ReportJumpActivity_ViewBinding implements Unbinder {
  private ReportJumpActivity target;

  private View submitView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ReportJumpActivity_ViewBinding(ReportJumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportJumpActivity_ViewBinding(final ReportJumpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the view is missing from the
    // layout.
    target.reportPublishLayout = Utils.findRequiredViewAsType(source, R.id.g7v, "field 'reportPublishLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g7x, "field 'recyclerView'", RecyclerView.class);
    target.reportDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.g7p, "field 'reportDescriptionTitle'", TextView.class);
    target.reportImageTitle = Utils.findRequiredViewAsType(source, R.id.g7w, "field 'reportImageTitle'", TextView.class);
    target.reportJumpDesc = Utils.findRequiredViewAsType(source, R.id.g7t, "field 'reportJumpDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gja, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.gja, "field 'submitBtn'", TextView.class);
    // Kept so unbind can detach the listener later.
    submitView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before it calls
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.g80, "field 'reportTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.g7m, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportJumpActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportPublishLayout = null;
    target.recyclerView = null;
    target.reportDescriptionTitle = null;
    target.reportImageTitle = null;
    target.reportJumpDesc = null;
    target.submitBtn = null;
    target.reportTitle = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
