/*
 * Assigns SchemaTestBlock's three view fields from source and routes clicks on the go button to
 * testSchema. The button is stored in mSchemaTestGoBtn and also kept as clickView so unbind can
 * remove its listener. unbind clears all three fields and fails on a second call.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SchemaTestBlock_ViewBinding implements Unbinder {
  private SchemaTestBlock target;

  private View clickView;

  public SchemaTestBlock_ViewBinding(final SchemaTestBlock target, View source) {
    this.target = target;

    View view;
    target.mSchemaTestView = Utils.findRequiredView(source, R.id.gaj, "field 'mSchemaTestView'");
    target.mSchemaTestEditText = Utils.findRequiredViewAsType(source, R.id.gai, "field 'mSchemaTestEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gag, "field 'mSchemaTestGoBtn' and method 'testSchema'");
    // No cast is needed here because the field is a plain View.
    target.mSchemaTestGoBtn = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testSchema();
      }
    });
  }

  @Override
  public void unbind() {
    SchemaTestBlock target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchemaTestView = null;
    target.mSchemaTestEditText = null;
    target.mSchemaTestGoBtn = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
