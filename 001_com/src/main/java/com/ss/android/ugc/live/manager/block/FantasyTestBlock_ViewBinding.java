/*
 * ButterKnife binding for FantasyTestBlock. The constructor looks up three required views in
 * source and stores them in the block's fields. It then sends clicks on the go button to
 * testSchema through a debouncing listener. unbind nulls those fields and removes the listener,
 * and it can succeed only once.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FantasyTestBlock_ViewBinding implements Unbinder {
  private FantasyTestBlock target;

  /**
   * The button is kept here so unbind can detach its listener after the block's field has been
   * cleared.
   */
  private View goButtonView;

  public FantasyTestBlock_ViewBinding(final FantasyTestBlock target, View source) {
    this.target = target;

    // findRequiredView throws at bind time if the id is missing, so a layout without these views
    // fails immediately rather than on first use.
    target.mSchemaTestView = Utils.findRequiredView(source, R.id.gaj, "field 'mSchemaTestView'");
    target.mSchemaTestEditText = Utils.findRequiredViewAsType(source, R.id.gai, "field 'mSchemaTestEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gag, "field 'mSchemaTestGoBtn' and method 'testSchema'");
    target.mSchemaTestGoBtn = view;
    goButtonView = view;
    // The debouncing listener ignores a repeated tap that arrives before its reset runs, so a
    // double tap calls testSchema once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testSchema();
      }
    });
  }

  @Override
  public void unbind() {
    FantasyTestBlock target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchemaTestView = null;
    target.mSchemaTestEditText = null;
    target.mSchemaTestGoBtn = null;

    goButtonView.setOnClickListener(null);
    goButtonView = null;
  }
}
