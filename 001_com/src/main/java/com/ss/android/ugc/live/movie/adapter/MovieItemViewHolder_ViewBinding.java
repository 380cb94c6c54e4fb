/*
 * Binds a MovieItemViewHolder's views and wires five click handlers to its methods. The
 * constructor looks up every required view and stores most of them on the holder. Each clickable
 * view is also kept in a private field of this binding, so that unbind can later null the holder's
 * fields, take the listeners off those five views and drop them. Every listener is debounced, and
 * each one passes the clicked view on to its target method.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.movie.widget.MovieProgressBar;

public final class MovieItemViewHolder_ViewBinding implements Unbinder {
  private MovieItemViewHolder target;

  /**
   * These five fields hold only the clickable views, so that unbind can reach them; two of them
   * are never stored on the holder.
   */
  private View initIconView;

  private View playIconView;

  private View videoViewTarget;

  private View watchWholeMovieView;

  private View reloadView;

  public MovieItemViewHolder_ViewBinding(final MovieItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatar'", HSImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.b2l, "field 'nick'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.en9, "field 'desc'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fnc, "field 'loadingView'");
    // One lookup serves both the field and the click method. castView then checks that the view
    // really is an ImageView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.bl5, "field 'initIcon' and method 'initPlay'");
    target.initIcon = Utils.castView(view, R.id.bl5, "field 'initIcon'", ImageView.class);
    initIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h5j, "field 'playIcon' and method 'playMovie'");
    target.playIcon = Utils.castView(view, R.id.h5j, "field 'playIcon'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playMovie(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.el2, "field 'cover'", HSImageView.class);
    // The TextureView that is kept as videoView is the same view that receives clickVideoView.
    view = Utils.findRequiredView(source, R.id.h5t, "field 'videoView' and method 'clickVideoView'");
    target.videoView = Utils.castView(view, R.id.h5t, "field 'videoView'", TextureView.class);
    videoViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoView(p0);
      }
    });
    target.playControlContainer = Utils.findRequiredViewAsType(source, R.id.b57, "field 'playControlContainer'", ViewGroup.class);
    target.playControl = Utils.findRequiredViewAsType(source, R.id.b58, "field 'playControl'", MovieProgressBar.class);
    target.movieLoadFailedTips = Utils.findRequiredViewAsType(source, R.id.b21, "field 'movieLoadFailedTips'", ViewGroup.class);
    // This view is looked up by a raw numeric id and gets only a listener, with no holder field,
    // so the binding keeps its own reference to it.
    view = Utils.findRequiredView(source, 2131498341, "method 'watchWholeMovie'");
    watchWholeMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchWholeMovie(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131495918, "method 'reloadMovie'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadMovie(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MovieItemViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nick = null;
    target.time = null;
    target.title = null;
    target.desc = null;
    target.loadingView = null;
    target.initIcon = null;
    target.playIcon = null;
    target.cover = null;
    target.videoView = null;
    target.playControlContainer = null;
    target.playControl = null;
    target.movieLoadFailedTips = null;

    // Each anonymous listener holds the final target, so it is removed here before the view
    // reference is dropped.
    initIconView.setOnClickListener(null);
    initIconView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    videoViewTarget.setOnClickListener(null);
    videoViewTarget = null;
    watchWholeMovieView.setOnClickListener(null);
    watchWholeMovieView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
