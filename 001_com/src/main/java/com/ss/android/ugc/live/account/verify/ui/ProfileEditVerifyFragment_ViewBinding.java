/*
 * Connects ProfileEditVerifyFragment to its layout. The constructor looks up the container view
 * and the hotsoon status text and stores them in the fragment's fields. It gives both a debounced
 * click listener that calls onClickHuoshanAuthen, so a tap on either starts the same flow. unbind
 * clears the fields and removes both listeners; the views are kept only so their listeners can be
 * removed.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ProfileEditVerifyFragment_ViewBinding implements Unbinder {
  private ProfileEditVerifyFragment target;

  private View viewHuoshanAuthenContainer;

  private View viewHotsoonVerifyStatus;

  public ProfileEditVerifyFragment_ViewBinding(final ProfileEditVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.f76, "field 'huoshanAuthenContainer' and method 'onClickHuoshanAuthen'");
    target.huoshanAuthenContainer = Utils.castView(view, R.id.f76, "field 'huoshanAuthenContainer'", ViewGroup.class);
    viewHuoshanAuthenContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHuoshanAuthen();
      }
    });
    // The second view is routed to the same handler as the container.
    view = Utils.findRequiredView(source, R.id.f77, "field 'hotsoonVerifyStatus' and method 'onClickHuoshanAuthen'");
    target.hotsoonVerifyStatus = Utils.castView(view, R.id.f77, "field 'hotsoonVerifyStatus'", TextView.class);
    viewHotsoonVerifyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHuoshanAuthen();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileEditVerifyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huoshanAuthenContainer = null;
    target.hotsoonVerifyStatus = null;

    // Removing the listeners stops the views from referencing the fragment.
    viewHuoshanAuthenContainer.setOnClickListener(null);
    viewHuoshanAuthenContainer = null;
    viewHotsoonVerifyStatus.setOnClickListener(null);
    viewHotsoonVerifyStatus = null;
  }
}
