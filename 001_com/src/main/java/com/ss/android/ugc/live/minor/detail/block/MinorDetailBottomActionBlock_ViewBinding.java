/*
 * Binds the block's comment entry. The constructor looks up the required view by id, casts it into
 * target.commentVideo and attaches a debounced listener that calls onCommentPublicClick. unbind
 * clears the field and the listener.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorDetailBottomActionBlock_ViewBinding implements Unbinder {
  private MinorDetailBottomActionBlock target;

  private View commentVideoView;

  public MinorDetailBottomActionBlock_ViewBinding(final MinorDetailBottomActionBlock target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.eiw, "field 'commentVideo' and method 'onCommentPublicClick'");
    target.commentVideo = Utils.castView(view, R.id.eiw, "field 'commentVideo'", TextView.class);
    commentVideoView = view;
    // The debouncing listener drops rapid repeat taps before the block's own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentPublicClick();
      }
    });
  }

  @Override
  public void unbind() {
    MinorDetailBottomActionBlock target = this.target;
    // Works only once: a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentVideo = null;

    commentVideoView.setOnClickListener(null);
    commentVideoView = null;
  }
}
