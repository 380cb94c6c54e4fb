/*
 * Binds the activity's title, list and status views and wires the back control to onBackPressed,
 * then undoes all of this in unbind. The one-argument constructor searches the window's decor
 * view. unbind can run only once: it clears the target first, so a second call throws.
 */
package com.ss.android.ugc.live.follow.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class FollowSocialActivity_ViewBinding implements Unbinder {
  private FollowSocialActivity target;

  private View backView;

  public FollowSocialActivity_ViewBinding(FollowSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowSocialActivity_ViewBinding(final FollowSocialActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the live R class and the other ids from the boom R class, so each
    // class must define its id. A missing view fails here with the quoted field name.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fi7, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.giq, "field 'statusView'", LoadingStatusView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onBackPressed'");
    backView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    FollowSocialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.statusView = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
