/*
 * Connects NotificationMergeLikeViewHolder's annotated fields to views in a row and reverses it in
 * unbind. The constructor finds each required view, sends head taps to onClickHead, content and
 * comment text to onContentClicked, cover to onClickCover and thumbnail layout to onCoverClicked,
 * then reads the avatar size and three strings from resources. The five clickable views are kept
 * so unbind can detach their listeners.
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

public class NotificationMergeLikeViewHolder_ViewBinding implements Unbinder {
  private NotificationMergeLikeViewHolder target;

  private View headClickView;

  private View contentClickView;

  private View coverClickView;

  private View commentClickView;

  private View thumbClickView;

  public NotificationMergeLikeViewHolder_ViewBinding(final NotificationMergeLikeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is missing, so the layout must
    // provide every view bound here.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
    headClickView = view;
    // ButterKnife's debouncing wrapper ignores further clicks until the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
    // This id is one of the two guard keys checked in onContentClicked.
    view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
    target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
    // This id is the guard key used by both onClickCover and onCoverClicked.
    view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onClickCover'");
    target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover();
      }
    });
    // Shares onContentClicked with contentView; its id is the second guard key checked there.
    view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContentText' and method 'onContentClicked'");
    target.commentContentText = Utils.castView(view, R.id.ek8, "field 'commentContentText'", TextView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    // The thumbnail layout opens the media through onCoverClicked, which passes no comment ids.
    view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
    target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
    thumbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClicked();
      }
    });
    target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
    // Stored as a plain View, so no cast is needed.
    target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the avatar request.
    target.size = res.getDimensionPixelSize(R.dimen.bkq);
    target.likeCommentLabel = res.getString(R.string.j6k);
    target.likeVideoLable = res.getString(R.string.joi);
    target.myCommentPrefix = res.getString(R.string.jz9);
  }

  @Override
  public void unbind() {
    NotificationMergeLikeViewHolder target = this.target;
    // Calling unbind twice is an error rather than a no-op.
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

    // Each kept view loses its listener so it no longer keeps the holder reachable through the
    // anonymous classes.
    headClickView.setOnClickListener(null);
    headClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    thumbClickView.setOnClickListener(null);
    thumbClickView = null;
  }
}
