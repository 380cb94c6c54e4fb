/*
 * Connects NotificationMergeFriendViewHolder's annotated fields to views in the given row and
 * reverses that in unbind. The constructor looks up the head, content and time views, sends clicks
 * on head and content to onClickContent, and reads two strings from resources. It keeps the two
 * clickable views so unbind can detach their listeners.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class NotificationMergeFriendViewHolder_ViewBinding implements Unbinder {
  private NotificationMergeFriendViewHolder target;

  private View headClickView;

  private View contentClickView;

  public NotificationMergeFriendViewHolder_ViewBinding(final NotificationMergeFriendViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent, so the layout must contain
    // every view bound here.
    view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickContent'");
    target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", HSImageView.class);
    headClickView = view;
    // ButterKnife's debouncing wrapper ignores further clicks until the pending one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onClickContent'");
    target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent();
      }
    });
    // The time view has no click handler, so no reference to it is kept.
    target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.seeRecommendFriendsDesc = res.getString(R.string.jwr);
    target.mergeTitle = res.getString(R.string.jws);
  }

  @Override
  public void unbind() {
    NotificationMergeFriendViewHolder target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.contentView = null;
    target.contentViewTime = null;

    // Clearing the listeners stops these views from keeping the holder reachable through the
    // anonymous classes.
    headClickView.setOnClickListener(null);
    headClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
  }
}
