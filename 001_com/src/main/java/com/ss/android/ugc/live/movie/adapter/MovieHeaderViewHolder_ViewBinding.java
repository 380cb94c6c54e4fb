/*
 * Binds a MovieHeaderViewHolder's avatar, title, description, description prefix and cover, and
 * wires one view's clicks to onBackClick. The constructor looks up each required view and assigns
 * it to the holder, keeping the clickable view in backView. unbind clears the holder's fields and
 * that listener, and it may run only once per binding.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public final class MovieHeaderViewHolder_ViewBinding implements Unbinder {
  private MovieHeaderViewHolder target;

  private View backView;

  public MovieHeaderViewHolder_ViewBinding(final MovieHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatar'", HSImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.en9, "field 'desc'", TextView.class);
    target.descPre = Utils.findRequiredView(source, R.id.aip, "field 'descPre'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.el2, "field 'cover'", HSImageView.class);
    // The looked-up view gets no field on the holder; it is kept in backView only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.layout.bor, "method 'onBackClick'");
    backView = view;
    // The debouncing listener filters rapid repeated clicks, and the anonymous class holds the
    // final target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MovieHeaderViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.desc = null;
    target.descPre = null;
    target.cover = null;

    // Removing the listener drops the view's reference to the holder through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
