/*
 * Connects PoiBottomViewUnit's view fields and click handlers to views found in the source view,
 * and undoes this in unbind. Each findRequiredView lookup throws with the quoted field name when
 * the view is absent. The like, share and more views get debounced listeners that forward to
 * likeClick, shareClick and onMoreClick, and each clicked view is kept so unbind can detach its
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;

public class PoiBottomViewUnit_ViewBinding implements Unbinder {
  private PoiBottomViewUnit target;

  private View likeClickView;
  private View shareClickView;
  private View moreClickView;

  public PoiBottomViewUnit_ViewBinding(PoiBottomViewUnit target, View source) {
    this.target = target;

    target.commentLayout =
        Utils.findRequiredView(source, R.id.ej1, "field 'commentLayout'");
    target.commentTv =
        Utils.findRequiredViewAsType(source, R.id.eiz, "field 'commentTv'", TextView.class);
    // A single lookup serves both the likeLayout field and its click handler; castView then checks
    // that the view is a ViewGroup.
    View view =
        Utils.findRequiredView(source, R.id.fhd, "field 'likeLayout' and method 'likeClick'");
    target.likeLayout = Utils.castView(view, R.id.fhd, "field 'likeLayout'", ViewGroup.class);
    likeClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    target.likeAnimateView =
        Utils.findRequiredViewAsType(source, R.id.fha, "field 'likeAnimateView'", LottieAnimationView.class);
    target.likeTextView =
        Utils.findRequiredViewAsType(source, R.id.fhg, "field 'likeTextView'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.gf0, "field 'shareLayout' and method 'shareClick'");
    target.shareLayout = view;
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    target.shareVideoIcon =
        Utils.findRequiredViewAsType(source, R.id.gex, "field 'shareVideoIcon'", ImageView.class);
    target.shareText =
        Utils.findRequiredViewAsType(source, R.id.gf9, "field 'shareText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fsw, "field 'more' and method 'onMoreClick'");
    target.more = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoiBottomViewUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the "Bindings already cleared." check.
    this.target = null;

    target.commentLayout = null;
    target.commentTv = null;
    target.likeLayout = null;
    target.likeAnimateView = null;
    target.likeTextView = null;
    target.shareLayout = null;
    target.shareVideoIcon = null;
    target.shareText = null;
    target.more = null;

    // Removing the listeners stops the views from holding callbacks into the unit after it is
    // unbound.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
