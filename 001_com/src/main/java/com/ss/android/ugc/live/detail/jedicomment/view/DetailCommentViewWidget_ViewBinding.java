/*
 * Connects a DetailCommentViewWidget to its layout. Eight views are looked up by id into the
 * widget's fields, and three of them, closeComment, closeEmptyArea and tempView, get click
 * listeners that all call dissmissDialog(). tempView also forwards raw touches to
 * onTouchOutside(). The three clickable views are kept in this object's own fields as well, so
 * unbind() can detach the listeners after the widget's fields are nulled.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

public final class DetailCommentViewWidget_ViewBinding implements Unbinder {
  private DetailCommentViewWidget target;
  /**
   * Kept apart from the widget fields because unbind() nulls those first; the anonymous listeners
   * capture target, so detaching them through these references frees the widget from these views.
   */
  private View target_doClick_1;
  private View target_doClick_0;
  private View target_doClick_2;

  public DetailCommentViewWidget_ViewBinding(final DetailCommentViewWidget target, View source) {
    this.target = target;
    target.commentList = Utils.findRequiredView(source, R.id.eij, "field 'commentList'");
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.eiu, "field 'commentTitle'", TextView.class);
    target.mTitleLy = Utils.findRequiredView(source, R.id.eiv, "field 'mTitleLy'");
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.eq6, "field 'dragContainer'", DraggableRelativeLayout.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.etv, "field 'fakeStatusBar'");
    View view = Utils.findRequiredView(source, R.id.egx, "field 'closeComment' and method 'dissmissDialog'");
    target.closeComment = view;
    this.target_doClick_0 = view;
    // DebouncingOnClickListener drops a click that arrives right after another accepted debounced
    // click, so a quick double tap calls dissmissDialog() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dissmissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.eic, "field 'closeEmptyArea' and method 'dissmissDialog'");
    target.closeEmptyArea = view;
    this.target_doClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dissmissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.glx, "field 'tempView', method 'dissmissDialog', and method 'onTouchOutside'");
    target.tempView = view;
    this.target_doClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dissmissDialog();
      }
    });
    // onTouchOutside()'s return value becomes the touch listener's result. When it returns true,
    // the event counts as consumed and the view's own click handling does not run, so the click
    // listener above calls dissmissDialog() only for touches that onTouchOutside() lets through.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchOutside(v, event);
      }
    });
  }

    @Override
  public void unbind() {
    DetailCommentViewWidget target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.commentList = null;
      target.commentTitle = null;
      target.mTitleLy = null;
      target.dragContainer = null;
      target.fakeStatusBar = null;
      target.closeComment = null;
      target.closeEmptyArea = null;
      target.tempView = null;
      this.target_doClick_0.setOnClickListener(null);
      this.target_doClick_0 = null;
      this.target_doClick_1.setOnClickListener(null);
      this.target_doClick_1 = null;
      this.target_doClick_2.setOnClickListener(null);
      this.target_doClick_2.setOnTouchListener(null);
      this.target_doClick_2 = null;
    }
  }
}
