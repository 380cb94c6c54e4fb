/*
 * Connects ContactsFriendActivity's view fields and its back and invite click handlers to views in
 * its layout, and detaches them again in unbind.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class ContactsFriendActivity_ViewBinding implements Unbinder {
  private ContactsFriendActivity target;

  private View backView;

  private View inviteView;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set.
   */
  public ContactsFriendActivity_ViewBinding(ContactsFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing, naming the field or method in the message.
   */
  public ContactsFriendActivity_ViewBinding(final ContactsFriendActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "field 'back' and method 'onBackClick'");
    target.back = view;
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fi7, "field 'recyclerView'", RecyclerView.class);
    // One view serves as the buttonTv field and as the invite click target; it is kept in
    // inviteView so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f_g, "field 'buttonTv' and method 'onInviteClick'");
    target.buttonTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.f_g, "field 'buttonTv'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteClick();
      }
    });
    target.bottomLayout = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e9x, "field 'bottomLayout'");
  }

  /**
   * target is nulled on the first call, so a second call throws; fields and listeners are cleared
   * so neither side keeps holding the other's views.
   */
  @Override
  public void unbind() {
    ContactsFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.recyclerView = null;
    target.buttonTv = null;
    target.bottomLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
