/*
 * Connects DetailCommentViewBlock to its inflated layout. The constructor looks up the required
 * views by id, assigns them to the block's fields, and attaches click listeners to three views
 * that all call dissmissDialog. The touch-outside area also gets a touch listener that forwards to
 * onTouchOutside. unbind reverses all of this.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

public class DetailCommentViewBlock_ViewBinding implements Unbinder {
  private DetailCommentViewBlock target;

  private View dismissView;

  private View secondDismissView;

  private View outsideTouchView;

  /**
   * Each lookup fails at once if a required view is missing or has the wrong type; the quoted text
   * names the field or method for that error.
   */
  public DetailCommentViewBlock_ViewBinding(final DetailCommentViewBlock target, View source) {
    this.target = target;

    View view;
    target.commentList = Utils.findRequiredView(source, R.id.eij, "field 'commentList'");
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.eiu, "field 'commentTitle'", TextView.class);
    target.mTitleLy = Utils.findRequiredView(source, R.id.eiv, "field 'mTitleLy'");
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.eq6, "field 'dragContainer'", DraggableRelativeLayout.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.etv, "field 'fakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.egx, "method 'dissmissDialog'");
    dismissView = view;
    // The debouncing listener drops repeated rapid clicks before they reach the block.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dissmissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.eic, "method 'dissmissDialog'");
    secondDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dissmissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.glx, "method 'dissmissDialog' and method 'onTouchOutside'");
    outsideTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dissmissDialog();
      }
    });
    // This view has both listeners. onTouchOutside always returns true, so touches never reach the
    // click listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouchOutside(touchedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    DetailCommentViewBlock target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.commentTitle = null;
    target.mTitleLy = null;
    target.dragContainer = null;
    target.fakeStatusBar = null;

    // The listeners are cleared so the views no longer hold references to the block.
    dismissView.setOnClickListener(null);
    dismissView = null;
    secondDismissView.setOnClickListener(null);
    secondDismissView = null;
    outsideTouchView.setOnClickListener(null);
    outsideTouchView.setOnTouchListener(null);
    outsideTouchView = null;
  }
}
