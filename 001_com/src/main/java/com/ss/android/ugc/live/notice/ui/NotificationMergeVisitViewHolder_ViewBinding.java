/*
 * Binds the view fields and click handlers of a NotificationMergeVisitViewHolder to views inside a
 * source view, and undoes that binding in unbind. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. For clickable views it also keeps
 * its own reference and attaches a debouncing listener that calls a target method. It finishes by
 * loading one string resource into the target. Bindings can be cleared only once: a second unbind
 * throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class NotificationMergeVisitViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private NotificationMergeVisitViewHolder target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's own
   * fields have been nulled.
   */
  private View viewHeadView;

  private View viewContentView;

  private View viewCoverView;

  private View viewSourceContentText;

  public NotificationMergeVisitViewHolder_ViewBinding(final NotificationMergeVisitViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names both the field
    // and the handler for that error message.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    viewHeadView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
    target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
    viewContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onContentClicked();
      }
    });
    // No click handler for the time text, so no reference is kept for unbind.
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onCoverClicked'");
    target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onCoverClicked();
      }
    });
    // The source text shares onContentClicked with contentView, so taps on either line take the
    // same path.
    view = Utils.findRequiredView(source, R.id.ek8, "field 'sourceContentText' and method 'onContentClicked'");
    target.sourceContentText = Utils.castView(view, R.id.ek8, "field 'sourceContentText'", TextView.class);
    viewSourceContentText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onContentClicked();
      }
    });

    // The string is resolved through the source view's context, so it follows that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
      target.accessYou = res.getString(R.string.ijk);

  }

  @Override
  public void unbind() {
    NotificationMergeVisitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;
    target.coverView = null;
    target.sourceContentText = null;

    // Listeners are removed through the stored references because the target fields were already
    // set to null above.
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    viewContentView.setOnClickListener(null);
    viewContentView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    viewSourceContentText.setOnClickListener(null);
    viewSourceContentText = null;
  }
}
