/*
 * Connects MyQrcodeActivity's annotated fields to views and dimensions and undoes this on unbind.
 * The constructor looks up each view by id in the source view, casts it to the field's type, and
 * stores three of them (retry, back, share) so that their click listeners can be removed later.
 * Clicks on those three go through DebouncingOnClickListener to the activity's handlers. Four
 * dimension resources are read as pixel sizes, and unbind nulls every view field and clears the
 * three listeners.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.SpecialIdLayout;

public class MyQrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value means the bindings are already released.
   */
  private MyQrcodeActivity target;

  /**
   * Kept so that unbind can detach the retry listener; the same is done for the next two fields
   * with back and share.
   */
  private View view2131497880;

  private View view2131495148;

  private View view2131495269;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, as onCreate
   * does through ButterKnife.bind.
   */
  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQrcodeActivity_ViewBinding(final MyQrcodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source tree, so both layouts must contain every bound
    // id.
    view = Utils.findRequiredView(source, R.id.gy_, "field 'mRetry' and method 'onRetryClick'");
    target.mRetry = Utils.castView(view, R.id.gy_, "field 'mRetry'", TextView.class);
    view2131497880 = view;
    // A debouncing listener forwards to onRetryClick; onRetryClick also has its own three second
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fam, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.fam, "field 'mBack'", ImageView.class);
    view2131495148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fdj, "field 'mShare' and method 'onShareClick'");
    target.mShare = Utils.castView(view, R.id.fdj, "field 'mShare'", ImageView.class);
    view2131495269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // These views are bound without listeners; the scan and save buttons are wired separately in
    // the activity.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mAvatar'", HSImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'mUserName'", TextView.class);
    target.mHotsoonId = Utils.findRequiredViewAsType(source, R.id.f6y, "field 'mHotsoonId'", TextView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.fd4, "field 'mQRCode'", ImageView.class);
    target.mLayoutSharePic = Utils.findRequiredViewAsType(source, R.id.gf1, "field 'mLayoutSharePic'", RelativeLayout.class);
    target.mAvatarShare = Utils.findRequiredViewAsType(source, R.id.h2d, "field 'mAvatarShare'", ImageView.class);
    target.mUserNameShare = Utils.findRequiredViewAsType(source, R.id.h36, "field 'mUserNameShare'", TextView.class);
    target.mHotsoonIdShare = Utils.findRequiredViewAsType(source, R.id.f6z, "field 'mHotsoonIdShare'", TextView.class);
    target.mQRCodeShare = Utils.findRequiredViewAsType(source, R.id.fd5, "field 'mQRCodeShare'", ImageView.class);
    target.mScanShare = Utils.findRequiredViewAsType(source, R.id.gyj, "field 'mScanShare'", TextView.class);
    target.mSpecialIdTv = Utils.findRequiredViewAsType(source, R.id.gha, "field 'mSpecialIdTv'", SpecialIdLayout.class);
    target.mSpecialIdTvShare = Utils.findRequiredViewAsType(source, R.id.ghb, "field 'mSpecialIdTvShare'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels, and the activity adds them up
    // when it computes the QR size.
    target.mQrcodeHorizontalMargin = res.getDimensionPixelSize(R.dimen.bk4);
    target.mQrcodeLayoutMargin = res.getDimensionPixelSize(R.dimen.bk3);
    target.mQrcodeWidth = res.getDimensionPixelSize(R.dimen.bl4);
    target.mQrcodeHeight = res.getDimensionPixelSize(R.dimen.bl3);
  }

  @Override
  public void unbind() {
    MyQrcodeActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetry = null;
    target.mBack = null;
    target.mShare = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mHotsoonId = null;
    target.mQRCode = null;
    target.mLayoutSharePic = null;
    target.mAvatarShare = null;
    target.mUserNameShare = null;
    target.mHotsoonIdShare = null;
    target.mQRCodeShare = null;
    target.mScanShare = null;
    target.mSpecialIdTv = null;
    target.mSpecialIdTvShare = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity.
    view2131497880.setOnClickListener(null);
    view2131497880 = null;
    view2131495148.setOnClickListener(null);
    view2131495148 = null;
    view2131495269.setOnClickListener(null);
    view2131495269 = null;
  }
}
