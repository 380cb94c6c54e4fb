/*
 * Binds ChatRestrictionActivity's RecyclerView and title fields to views in its layout and routes
 * taps on the e6v view to finishActivity; unbind undoes both. The binding holds the target until
 * unbind, which may run only once.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ChatRestrictionActivity_ViewBinding implements Unbinder {
  private ChatRestrictionActivity target;

  private View finishActivityView;

  public ChatRestrictionActivity_ViewBinding(ChatRestrictionActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRestrictionActivity_ViewBinding(final ChatRestrictionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type; the quoted text names the field in that
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fhy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.e6v, "method 'finishActivity'");
    finishActivityView = view;
    // Debouncing drops further clicks until the first one has been handled, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRestrictionActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;

    finishActivityView.setOnClickListener(null);
    finishActivityView = null;
  }
}
