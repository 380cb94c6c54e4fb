/*
 * Looks up the comment unit's views by id and stores them in its fields. Clicks on the like count
 * view and the like animation view go to the unit's handlers through debouncing listeners. Both
 * clickable views are kept so that unbind can remove their listeners after nulling the fields, and
 * a second unbind throws.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.VHeadView;

public class CircleOuterCommentViewUnit_ViewBinding implements Unbinder {
  private CircleOuterCommentViewUnit target;

  /**
   * Held only so unbind can clear the click listeners set here.
   */
  private View viewSource;
  private View viewSource2;

  public CircleOuterCommentViewUnit_ViewBinding(final CircleOuterCommentViewUnit target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'avatar'", VHeadView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userNameText'", TextView.class);
    target.commentContentText = Utils.findRequiredViewAsType(source, R.id.ei7, "field 'commentContentText'", MentionTextView.class);
    view = Utils.findRequiredView(source, R.id.eoe, "field 'diggView' and method 'onClickDiggCount'");
    target.diggView = Utils.castView(view, R.id.eoe, "field 'diggView'", TextView.class);
    viewSource = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDiggCount(clickedView);
      }
    });
    // This view leads to the same presenter call as the like count view, since both unit handlers
    // call onClickThumbUp.
    view = Utils.findRequiredView(source, R.id.gn5, "field 'thumbUpAnim' and method 'onClickThumbUp'");
    target.thumbUpAnim = Utils.castView(view, R.id.gn5, "field 'thumbUpAnim'", LottieAnimationView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickThumbUp(clickedView);
      }
    });
    target.hotCommentIv = Utils.findRequiredView(source, R.id.f6s, "field 'hotCommentIv'");
    target.layoutView = Utils.findRequiredView(source, R.id.ej7, "field 'layoutView'");
  }

  @Override
  public void unbind() {
    CircleOuterCommentViewUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userNameText = null;
    target.commentContentText = null;
    target.diggView = null;
    target.thumbUpAnim = null;
    target.hotCommentIv = null;
    target.layoutView = null;

    // Listeners are removed so the views stop calling into the unit once it is released.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
