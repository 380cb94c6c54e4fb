/*
 * Connects a user row's views to PoiUserViewUnit after the row is inflated. The header image and
 * user name are stored in the target's fields, and their taps go to target.onClick. The follow tap
 * goes to onFollowClick. unbind clears the fields and click listeners, and it must run at most
 * once per binding.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.widget.FollowButton;

public class PoiUserViewUnit_ViewBinding implements Unbinder {
  private PoiUserViewUnit target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the target's
   * fields are cleared.
   */
  private View viewHeaderImage;

  private View viewUserName;

  private View viewFollow;

  public PoiUserViewUnit_ViewBinding(final PoiUserViewUnit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.f51, "field 'headerImage' and method 'onClick'");
    target.headerImage = Utils.castView(view, R.id.f51, "field 'headerImage'", HSImageView.class);
    viewHeaderImage = view;
    // The debouncing listener is used for the header image and the user name, and both taps go to
    // the same target method, so onClick must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h34, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.h34, "field 'userName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.gnm, "field 'timestamp'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followBtn'", FollowButton.class);
    // The follow tap is set on a different view id from the one bound to followBtn, so the tap
    // area and the button field can be separate views.
    view = Utils.findRequiredView(source, R.id.exq, "method 'onFollowClick'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
  }

  @Override
  public void unbind() {
    PoiUserViewUnit target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.userName = null;
    target.timestamp = null;
    target.followBtn = null;

    viewHeaderImage.setOnClickListener(null);
    viewHeaderImage = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
  }
}
