/*
 * Does the view binding for the post screen. It finds each required view by id, assigns it to the
 * activity's fields and routes clicks on the post button, the debate label and the close button
 * through debouncing listeners to postPicText, seeMoreDebates and closePost. unbind reverses all
 * of this and can run only once.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CirclePicTextPostActivity_ViewBinding implements Unbinder {
  private CirclePicTextPostActivity target;

  private View postView;

  private View debateLabelView;

  private View closeView;

  /**
   * Uses the window's decor view as the root in which every id is searched.
   */
  public CirclePicTextPostActivity_ViewBinding(CirclePicTextPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePicTextPostActivity_ViewBinding(final CirclePicTextPostActivity target, View source) {
    this.target = target;

    View view;
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.b4x, "field 'imageRecyclerView'", RecyclerView.class);
    // Each description string names the field or method, so a missing required view fails with a
    // message naming what needed it.
    view = Utils.findRequiredView(source, R.id.b50, "field 'postTv' and method 'postPicText'");
    target.postTv = Utils.castView(view, R.id.b50, "field 'postTv'", TextView.class);
    postView = view;
    // The debouncing listener drops rapid repeat taps before postPicText runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postPicText();
      }
    });
    target.postInputBox = Utils.findRequiredViewAsType(source, R.id.b4y, "field 'postInputBox'", PicTextPostInputBox.class);
    target.debateDivider = Utils.findRequiredView(source, R.id.aia, "field 'debateDivider'");
    view = Utils.findRequiredView(source, R.id.aid, "field 'debateLabelContainer' and method 'seeMoreDebates'");
    target.debateLabelContainer = view;
    debateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeMoreDebates();
      }
    });
    target.debateTv = Utils.findRequiredViewAsType(source, R.id.aic, "field 'debateTv'", TextView.class);
    target.debateArrow = Utils.findRequiredView(source, R.id.ai7, "field 'debateArrow'");
    target.debateRecyclerView = Utils.findRequiredViewAsType(source, R.id.aih, "field 'debateRecyclerView'", RecyclerView.class);
    // The close button has no activity field; it is kept here only so its listener can be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.b4v, "method 'closePost'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePost();
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it clears every bound field and
   * detaches all three click listeners.
   */
  @Override
  public void unbind() {
    CirclePicTextPostActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageRecyclerView = null;
    target.postTv = null;
    target.postInputBox = null;
    target.debateDivider = null;
    target.debateLabelContainer = null;
    target.debateTv = null;
    target.debateArrow = null;
    target.debateRecyclerView = null;

    postView.setOnClickListener(null);
    postView = null;
    debateLabelView.setOnClickListener(null);
    debateLabelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
