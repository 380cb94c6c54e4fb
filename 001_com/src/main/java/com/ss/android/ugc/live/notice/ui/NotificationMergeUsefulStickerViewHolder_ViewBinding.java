/*
 * Connects the sticker holder's fields and click handlers to its layout, and later releases them.
 * The constructor looks up each required view by id and casts it into the matching field on the
 * target. For the five clickable views it also attaches a debounced listener that forwards to the
 * holder's handler, and both the main and the second text view forward to onContentClicked. It
 * reads the avatar size and a string from resources as well. unbind may run once: it clears the
 * target's fields, uses the views kept in this object to detach the listeners, and throws on a
 * second call.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class NotificationMergeUsefulStickerViewHolder_ViewBinding implements Unbinder {
  private NotificationMergeUsefulStickerViewHolder target;

  /**
   * The clicked views are kept here so unbind can still detach their listeners after the target's
   * fields are cleared.
   */
  private View headViewTarget;

  private View contentViewTarget;

  private View coverViewTarget;

  private View commentContentTextTarget;

  private View thumbLayoutTarget;

  public NotificationMergeUsefulStickerViewHolder_ViewBinding(
      final NotificationMergeUsefulStickerViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    headViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
    target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
    contentViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept for unbind.
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onClickCover'");
    target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
    coverViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContentText' and method 'onContentClicked'");
    target.commentContentText = Utils.castView(view, R.id.ek8, "field 'commentContentText'", TextView.class);
    commentContentTextTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
    target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
    thumbLayoutTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClicked();
      }
    });
    target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
    target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");
    // getDimensionPixelSize converts the dimension to a whole number of pixels, read once here.
    target.size = source.getContext().getResources().getDimensionPixelSize(R.dimen.bkq);
    target.likeVideoLable = source.getContext().getResources().getString(R.string.joi);
  }

  @Override
  public void unbind() {
    NotificationMergeUsefulStickerViewHolder target = this.target;
    // The target doubles as a bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;
    target.coverView = null;
    target.commentContentText = null;
    target.thumbLayout = null;
    target.thumbText = null;
    target.contentRoot = null;

    // Listeners are detached through the kept references after the fields are nulled, so the views
    // no longer point back at the holder.
    headViewTarget.setOnClickListener(null);
    headViewTarget = null;
    contentViewTarget.setOnClickListener(null);
    contentViewTarget = null;
    coverViewTarget.setOnClickListener(null);
    coverViewTarget = null;
    commentContentTextTarget.setOnClickListener(null);
    commentContentTextTarget = null;
    thumbLayoutTarget.setOnClickListener(null);
    thumbLayoutTarget = null;
  }
}
