/*
 * Finds PoiCellCommentViewUnit's views in the source layout by id, assigns them to its fields, and
 * wires the thumb-up container's clicks to onClickThumbUp. unbind clears those fields and the
 * click listener. It can run only once.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.VHeadView;

public class PoiCellCommentViewUnit_ViewBinding implements Unbinder {
  private PoiCellCommentViewUnit target;

  private View thumbUpContainerView;

  public PoiCellCommentViewUnit_ViewBinding(final PoiCellCommentViewUnit target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'avatar'", VHeadView.class) ;
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userNameText'", TextView.class);
    target.commentContentText = Utils.findRequiredViewAsType(source, R.id.ei7, "field 'commentContentText'", MentionTextView.class);
    target.diggView = Utils.findRequiredViewAsType(source, R.id.eoe, "field 'diggView'", TextView.class);
    target.thumbUpAnim = Utils.findRequiredViewAsType(source, R.id.gn5, "field 'thumbUpAnim'", LottieAnimationView.class);
    // The container is both a field and a click target. The view is kept so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.gn6, "field 'thumbUpContainer' and method 'onClickThumbUp'");
    target.thumbUpContainer = Utils.castView(view, R.id.gn6, "field 'thumbUpContainer'", LinearLayout.class) ;
    thumbUpContainerView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to
    // onClickThumbUp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThumbUp(v);
      }
    });
    target.hotCommentIv = Utils.findRequiredView(source, R.id.f6s, "field 'hotCommentIv'") ;
    target.layoutView = Utils.findRequiredView(source, R.id.ej7, "field 'layoutView'");
  }

  @Override
  public void unbind() {
    PoiCellCommentViewUnit target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userNameText = null;
    target.commentContentText = null;
    target.diggView = null;
    target.thumbUpAnim = null;
    target.thumbUpContainer = null;
    target.hotCommentIv = null;
    target.layoutView = null;

    // Removing the listener stops it from calling into the unbound target.
    thumbUpContainerView.setOnClickListener(null);
    thumbUpContainerView = null;
  }
}
