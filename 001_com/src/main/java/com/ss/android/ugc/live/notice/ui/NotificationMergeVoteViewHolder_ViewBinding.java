/*
 * Binds the NotificationMergeVoteViewHolder's view fields, click handlers and two resources to
 * views inside a source view, and clears them again in unbind. Each required view is looked up by
 * id and cast to the field's type. Clickable views are also stored here with a debouncing listener
 * that forwards to a holder method. The avatar and cover each have their own handler, while the
 * content and comment text share onContentClicked. Bindings can be cleared only once: a second
 * unbind throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.res.Resources;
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

public class NotificationMergeVoteViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null makes a second unbind throw instead of clearing twice.
   */
  private NotificationMergeVoteViewHolder target;

  /**
   * These five references exist only so unbind can detach listeners after the holder's fields are
   * nulled.
   */
  private View viewHeadView;

  private View viewContentView;

  private View viewCoverView;

  private View viewCommentContentText;

  private View viewThumbLayout;

  public NotificationMergeVoteViewHolder_ViewBinding(final NotificationMergeVoteViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    viewHeadView = view;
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
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    // The cover goes to onClickCover, which opens detail without logging, while the thumbnail
    // layout below goes to onCoverClicked, which logs first.
    view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onClickCover'");
    target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickCover();
      }
    });
    // The comment line shares onContentClicked with the main text, so both feed the same debounce
    // check.
    view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContentText' and method 'onContentClicked'");
    target.commentContentText = Utils.castView(view, R.id.ek8, "field 'commentContentText'", TextView.class);
    viewCommentContentText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onContentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
    target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
    viewThumbLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onCoverClicked();
      }
    });
    // thumbText and contentRoot receive no clicks, so they are assigned directly and not tracked
    // here.
    target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
    target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");

    Context context = source.getContext();
    Resources res = context.getResources();
      // Pixel size from a dimension resource; the holder uses it for both the avatar's width and
      // height.
      target.size = res.getDimensionPixelSize(R.dimen.bkq);
      target.likeVideoLable = res.getString(R.string.joi);

  }

  @Override
  public void unbind() {
    NotificationMergeVoteViewHolder target = this.target;
    // Guard against reuse: once cleared, this binding cannot be applied again.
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

    // Listeners are removed through the stored views because the holder fields were already set to
    // null above.
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    viewContentView.setOnClickListener(null);
    viewContentView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    viewCommentContentText.setOnClickListener(null);
    viewCommentContentText = null;
    viewThumbLayout.setOnClickListener(null);
    viewThumbLayout = null;
  }
}
