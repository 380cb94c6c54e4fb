/*
 * Wires an OrgEntInfoBlock to its layout: the constructor looks up each required child view by id
 * under the given root, type-checks it into the block's fields and attaches debounced click
 * listeners that forward to the block's handler methods. The views that get listeners are also
 * kept here, so unbind can later detach them. unbind clears the block's fields and these
 * references and can run only once per binding. A missing id or wrong view type fails during
 * construction, before the block uses any field.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class OrgEntInfoBlock_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the block's fields; set to null by unbind, which marks the binding as
   * used up.
   */
  private OrgEntInfoBlock target;

  /**
   * This field and the seven view fields after it exist only so unbind can remove the click
   * listeners; they mirror the views passed to setOnClickListener in the constructor.
   */
  private View officialLinkView;

  private View telephoneView;

  private View downloadView;

  private View eCommerceShopView;

  private View microAppView;

  private View popShopView;

  private View operationView;

  private View orgEntNameView;

  public OrgEntInfoBlock_ViewBinding(final OrgEntInfoBlock target, View source) {
    this.target = target;

    // Reused scratch reference for each view that is both a field and a click source, so the same
    // instance is stored, cast and given a listener.
    View view;
    // findRequiredView throws when the id is absent under source; the quoted text names the field
    // in that error message.
    target.mOrgEntContainerView = Utils.findRequiredView(source, R.id.fxe, "field 'mOrgEntContainerView'");
    target.mOrgEntLinksContainer = Utils.findRequiredView(source, R.id.fxi, "field 'mOrgEntLinksContainer'");
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.fxo, "field 'mUserSignature'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.fxk, "field 'mName'", TextView.class);
    // The description names both the field and the handler, so the error says which binding needed
    // this view.
    view = Utils.findRequiredView(source, R.id.fxr, "field 'mOfficialLink' and method 'onOfficialLinkClick'");
    // castView checks that the view found by id is a TextView before assigning it, failing with
    // the field name if it is not.
    target.mOfficialLink = Utils.castView(view, R.id.fxr, "field 'mOfficialLink'", TextView.class);
    officialLinkView = view;
    // The debouncing listener drops rapid repeated clicks, so onOfficialLinkClick is not
    // re-entered by a double tap; each view below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfficialLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxm, "field 'mTelephone' and method 'onPhoneClick'");
    target.mTelephone = Utils.castView(view, R.id.fxm, "field 'mTelephone'", TextView.class);
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxg, "field 'mDownload' and method 'onDownloadClick'");
    target.mDownload = Utils.castView(view, R.id.fxg, "field 'mDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxf, "field 'mECommerceShop' and method 'onECommerceShopClick'");
    target.mECommerceShop = Utils.castView(view, R.id.fxf, "field 'mECommerceShop'", TextView.class);
    eCommerceShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onECommerceShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxj, "field 'mMicroApp' and method 'onMicroAppClick'");
    target.mMicroApp = Utils.castView(view, R.id.fxj, "field 'mMicroApp'", TextView.class);
    microAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicroAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxn, "field 'mPopShop' and method 'onPopShopClick'");
    target.mPopShop = Utils.castView(view, R.id.fxn, "field 'mPopShop'", TextView.class);
    popShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.avd, "field 'mOperation' and method 'onOperationClick'");
    target.mOperation = Utils.castView(view, R.id.avd, "field 'mOperation'", TextView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperationClick();
      }
    });
    // The verify icon is bound as a field only; it gets no click handler and so no view field of
    // its own here.
    target.mVerifyIcon = Utils.findRequiredViewAsType(source, R.id.ave, "field 'mVerifyIcon'", HSImageView.class);
    // This view is bound for its click handler only; the block has no field for it, which is why
    // unbind does not clear a target field for it.
    view = Utils.findRequiredView(source, R.id.b_r, "method 'onOrgEntNameClick'");
    orgEntNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrgEntNameClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrgEntInfoBlock target = this.target;
    // A second unbind fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later call hit the guard above.
    this.target = null;

    target.mOrgEntContainerView = null;
    target.mOrgEntLinksContainer = null;
    target.mUserSignature = null;
    target.mName = null;
    target.mOfficialLink = null;
    target.mTelephone = null;
    target.mDownload = null;
    target.mECommerceShop = null;
    target.mMicroApp = null;
    target.mPopShop = null;
    target.mOperation = null;
    target.mVerifyIcon = null;

    // Detaching each listener drops the anonymous listeners, which hold the final target
    // reference, before the view references are released.
    officialLinkView.setOnClickListener(null);
    officialLinkView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    eCommerceShopView.setOnClickListener(null);
    eCommerceShopView = null;
    microAppView.setOnClickListener(null);
    microAppView = null;
    popShopView.setOnClickListener(null);
    popShopView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    orgEntNameView.setOnClickListener(null);
    orgEntNameView = null;
  }
}
