/*
 * Connects an EventSendHostBlock to views found under a source view. It fills the block's host
 * view, host edit text and OK-button fields, sends clicks on the OK button to saveEventHost and
 * sends clicks on a scan view to onScan. The constructor does every lookup at once and throws if a
 * required view is absent. unbind undoes this a single time.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class EventSendHostBlock_ViewBinding implements Unbinder {

  /**
   * Holds the block only until unbind; null after that means the bindings are already cleared.
   */
  private EventSendHostBlock target;

  /**
   * Kept only so unbind can remove the click listener, since these listeners capture target.
   */
  private View saveEventHostView;
  private View scanView;

  public EventSendHostBlock_ViewBinding(final EventSendHostBlock target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, so a layout without this view fails here,
    // at bind time, and not later on first use.
    target.mEventHostView = Utils.findRequiredView(source, R.id.et1, "field 'mEventHostView'");
    target.mEventHostEditText = Utils
        .findRequiredViewAsType(source, R.id.f6o, "field 'mEventHostEditText'",
            EditText.class);
    // A single lookup serves both the OK-button field and the saveEventHost click source.
    view = Utils.findRequiredView(source, R.id.f6q, "field 'mEventHostOkBtn' and method 'saveEventHost'");
    target.mEventHostOkBtn = view;
    saveEventHostView = view;
    // A debouncing listener drops a click that comes right after another, so a quick double tap
    // calls saveEventHost only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEventHost();
      }
    });
    view = Utils.findRequiredView(source, R.id.fdf, "method 'onScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
  }

  @Override
  public void unbind() {
    EventSendHostBlock target = this.target;
    // Calling unbind a second time fails loudly here and does not clear again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEventHostView = null;
    target.mEventHostEditText = null;
    target.mEventHostOkBtn = null;

    // Removing the listeners means the views no longer reach the block through their anonymous
    // listeners.
    saveEventHostView.setOnClickListener(null);
    saveEventHostView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
