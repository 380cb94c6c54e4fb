/*
 * ButterKnife binding for NoCameraPermissionActivity. The constructor looks up three views under a
 * root view (by default the window's decor view), stores the back and gallery views into the
 * activity's fields, and attaches debounced click listeners that call onBackClick, onGalleryClick
 * and showQrcode. It keeps its own view references so that unbind can clear the listeners and the
 * activity's fields, and unbind may be called only once.
 */
package com.ss.android.ugc.live.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class NoCameraPermissionActivity_ViewBinding implements Unbinder {
  private NoCameraPermissionActivity target;

  private View mBtnBackView;

  private View mBtnGalleryView;

  private View showQrcodeView;

  public NoCameraPermissionActivity_ViewBinding(NoCameraPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoCameraPermissionActivity_ViewBinding(final NoCameraPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.fam, "field 'mBtnBack' and method 'onBackClick'");
    target.mBtnBack = Utils.castView(view, R.id.fam, "field 'mBtnBack'", ImageView.class);
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.egb, "field 'mBtnGallery' and method 'onGalleryClick'");
    target.mBtnGallery = Utils.castView(view, R.id.egb, "field 'mBtnGallery'", TextView.class);
    mBtnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    // This view gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.gyu, "method 'showQrcode'");
    showQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrcode();
      }
    });
  }

  @Override
  public void unbind() {
    NoCameraPermissionActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnGallery = null;

    // The saved view references let the listeners be removed even though the activity's fields
    // were nulled above.
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnGalleryView.setOnClickListener(null);
    mBtnGalleryView = null;
    showQrcodeView.setOnClickListener(null);
    showQrcodeView = null;
  }
}
