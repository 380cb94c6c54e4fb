/*
 * Wires NotificationSystemViewHolder's views. The constructor finds the head, main text, time,
 * secondary text and see-more views in the row and assigns them to the holder's fields, failing
 * when one is missing or of the wrong type. It also attaches debounced click listeners that call
 * onContentClick to two views: the secondary text and one more view that has no field. unbind
 * nulls the fields, detaches both listeners and drops the view references; a second call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class NotificationSystemViewHolder_ViewBinding implements Unbinder {
  private NotificationSystemViewHolder target;

  private View secondContentView;

  private View contentClickView;

  public NotificationSystemViewHolder_ViewBinding(final NotificationSystemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.f4q, "field 'headView'", LiveHeadView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.ek7, "field 'contentView'", TextView.class);
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    // The secondary text is looked up once as a plain view, so the same instance fills
    // contentViewSec, gets the click listener and is kept in secondContentView for unbind.
    view = Utils.findRequiredView(source, R.id.ek8, "field 'contentViewSec' and method 'onContentClick'");
    target.contentViewSec = Utils.castView(view, R.id.ek8, "field 'contentViewSec'", TextView.class);
    secondContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    target.seeMoreBtn = Utils.findRequiredViewAsType(source, R.id.gc7, "field 'seeMoreBtn'", TextView.class);
    // This view only forwards clicks, so it is kept just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ejx, "method 'onContentClick'");
    contentClickView = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSystemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;
    target.contentViewSec = null;
    target.seeMoreBtn = null;

    // Detaching the listeners stops the views from calling back into a holder that has been
    // unbound.
    secondContentView.setOnClickListener(null);
    secondContentView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
  }
}
