/*
 * Connects FindFriendActivity's title, list, status view, search icon and content layout to views
 * in its layout, wires the search and back clicks, and detaches everything in unbind.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class FindFriendActivity_ViewBinding implements Unbinder {
  private FindFriendActivity target;

  private View backView;

  private View searchView;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing, naming the field or method in the message.
   */
  public FindFriendActivity_ViewBinding(final FindFriendActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.g6v, "field 'recyclerView'", RecyclerView.class);
    target.loadingStatusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.giq, "field 'loadingStatusView'", LoadingStatusView.class);
    // One view serves as the searchIv field and as the search click target, kept in searchView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gb7, "field 'searchIv' and method 'onSearchClick'");
    target.searchIv = Utils.castView(view, com.ss.android.ugc.boom.R.id.gb7, "field 'searchIv'", ImageView.class);
    searchView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap opens
    // the search route once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ek2, "field 'contentLayout'", LinearLayout.class);
    // The back view is only a click target and is not stored on the activity; backView keeps it so
    // its listener can be removed.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * target is nulled on the first call, so a second call throws; fields and listeners are cleared
   * so no view stays referenced after unbinding.
   */
  @Override
  public void unbind() {
    FindFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.loadingStatusView = null;
    target.searchIv = null;
    target.contentLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
