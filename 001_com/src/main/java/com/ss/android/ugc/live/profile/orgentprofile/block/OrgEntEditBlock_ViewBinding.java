/*
 * Wires OrgEntEditBlock's views by id when constructed and undoes that in unbind. The edit button
 * view is kept so unbind can remove its debounced click listener, which calls
 * toEditProfileActivity. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntEditBlock_ViewBinding implements Unbinder {
    private OrgEntEditBlock target;

  private View view;
  
  @Override
  public void unbind() {
    OrgEntEditBlock target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.editContainer = null;
      target.mEditBtn = null;
      this.view.setOnClickListener(null);
      this.view = null;
    }
  }

  public OrgEntEditBlock_ViewBinding(final OrgEntEditBlock target, View source) {
    this.target = target;

    target.editContainer = Utils.findRequiredView(source, R.id.fle, "field \'editContainer\'");
    // One view serves both the mEditBtn field and the click handler, so it is looked up once and
    // then cast to TextView.
    View editButton = Utils.findRequiredView(source, R.id.equ, "field \'mEditBtn\' and method \'toEditProfileActivity\'");
    target.mEditBtn = Utils.castView(editButton, R.id.equ, "field \'mEditBtn\'", TextView.class);
    this.view = editButton;
    editButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.toEditProfileActivity();
      }
    });
  }
}
