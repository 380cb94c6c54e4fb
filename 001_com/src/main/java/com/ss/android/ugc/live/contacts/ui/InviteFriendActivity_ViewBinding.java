/*
 * Binds InviteFriendActivity's views and click handlers through ButterKnife, and undoes that in
 * unbind. The constructor looks up each id under a root view, assigns the activity's fields, and
 * keeps the two clickable views so unbind can remove their listeners. unbind then nulls every
 * bound field.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View inviteView;

  private View backView;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // With only an activity to work from, the window's decor view serves as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_f, "field 'invite' and method 'onInviteClick'");
    target.invite = Utils.castView(view, R.id.f_f, "field 'invite'", TextView.class);
    inviteView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so rapid repeat
    // taps on the invite button do not each reach onInviteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteClick();
      }
    });
    target.contactTitleLayout = Utils.findRequiredView(source, R.id.eji, "field 'contactTitleLayout'");
    view = Utils.findRequiredView(source, R.id.e6v, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.invite = null;
    target.contactTitleLayout = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
