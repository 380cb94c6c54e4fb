/*
 * Wires the reminder holder's views. headView and moreBtn are found once each and get debounced
 * listeners that forward to onClickHead and onClick. contentView and contentViewTime are plain
 * typed lookups. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * may run once: it clears the four fields and removes both listeners.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class NotificationAnchorRemindViewHolder_ViewBinding implements Unbinder {
  private NotificationAnchorRemindViewHolder target;

  /**
   * These two views are kept only so unbind can detach their listeners.
   */
  private View viewHead;

  private View viewMoreBtn;

  public NotificationAnchorRemindViewHolder_ViewBinding(final NotificationAnchorRemindViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field and the click target, so the head must be a LiveHeadView.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHead();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.ek7, "field 'contentView'", AutoRTLTextView.class);
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gc7, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.gc7, "field 'moreBtn'", TextView.class);
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationAnchorRemindViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on bindings that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;
    target.moreBtn = null;

    viewHead.setOnClickListener(null);
    viewHead = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
  }
}
