/*
 * Binds the cover image and the two text views of a MovieCircleViewHolder from its item view, and
 * clears them again on unbind.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public final class MovieCircleViewHolder_ViewBinding implements Unbinder {
  private MovieCircleViewHolder target;

  public MovieCircleViewHolder_ViewBinding(MovieCircleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, and the
    // quoted text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.b1x, "field 'cover'", HSImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.b1z, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.b1y, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieCircleViewHolder target = this.target;
    // A second unbind call throws, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.desc = null;
  }
}
