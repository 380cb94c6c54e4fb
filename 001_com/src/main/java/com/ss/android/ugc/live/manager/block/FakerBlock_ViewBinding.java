/*
 * Fills FakerBlock's input field and clear icon from a source view. Clicks on the clear icon go to
 * clearInputText and clicks on a confirm view go to okFaker. Each lookup throws when a required
 * view is missing or has the wrong type. unbind runs only once: it nulls the block's fields,
 * removes both listeners, and throws if called again.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FakerBlock_ViewBinding implements Unbinder {

  private FakerBlock target;

  private View clearFakerIdView;
  private View okFakerView;

  public FakerBlock_ViewBinding(final FakerBlock target, View source) {
    this.target = target;

    View view;
    // Throws unless the view exists and is an EditText.
    target.inputFakerId = Utils.findRequiredViewAsType(source, R.id.ety, "field 'inputFakerId'",
        EditText.class);
    // One lookup serves as both the clear icon field and the click source; castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.etx, "field 'clearFakerId' and method 'clearInputText'");
    target.clearFakerId = Utils.castView(view, R.id.etx, "field 'clearFakerId'", ImageView.class);
    clearFakerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    // The confirm view is bound only for its click; the block keeps no field for it.
    view = Utils.findRequiredView(source, R.id.eu0, "method 'okFaker'");
    okFakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okFaker();
      }
    });
  }

  @Override public void unbind() {
    FakerBlock target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputFakerId = null;
    target.clearFakerId = null;

    // Removing listeners drops the references they hold to the cleared block.
    clearFakerIdView.setOnClickListener(null);
    clearFakerIdView = null;
    okFakerView.setOnClickListener(null);
    okFakerView = null;
  }
}
