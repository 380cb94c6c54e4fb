package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

/**
 * Finds two required views, awemeNameView by id e6t and switchView by id fvo, and assigns them
 * into SyncAwemeBlock. The constructor throws if either view is missing or of the wrong type.
 * unbind nulls both fields and the target, so a second call throws IllegalStateException.
 */
public class SyncAwemeBlock_ViewBinding implements Unbinder {
  private SyncAwemeBlock target;

  public SyncAwemeBlock_ViewBinding(SyncAwemeBlock target, View source) {
    this.target = target;

    target.awemeNameView = Utils.findRequiredViewAsType(source, R.id.e6t, "field 'awemeNameView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.fvo, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    SyncAwemeBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awemeNameView = null;
    target.switchView = null;
  }
}
