/*
 * Connects ContactAuthViewHolder's view fields and click handlers to the item view, and releases
 * them in unbind. Utils.findRequiredView throws when a required id is not found in the view. Each
 * of the three clickable layouts is also kept in a field of its own, so unbind can remove its
 * listener later. Each layout's click is routed to the matching handler on the holder.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ContactAuthViewHolder_ViewBinding implements Unbinder {
  private ContactAuthViewHolder target;

  /**
   * Kept only so unbind can detach the listeners; the holder's own fields are nulled separately.
   */
  private View contactLayoutClick;
  private View weiboLayoutClick;
  private View facebookLayoutClick;

  public ContactAuthViewHolder_ViewBinding(final ContactAuthViewHolder target, View source) {
    this.target = target;

    View view;
    target.mContactAuth = Utils.findRequiredViewAsType(source, R.id.gl2, "field 'mContactAuth'", TextView.class);
    target.mPhoneIcon = Utils.findRequiredViewAsType(source, R.id.glw, "field 'mPhoneIcon'", ImageView.class);
    target.mWeiboAuth = Utils.findRequiredViewAsType(source, R.id.glr, "field 'mWeiboAuth'", TextView.class);
    target.mContactNewCount = Utils.findRequiredViewAsType(source, R.id.ejk, "field 'mContactNewCount'", TextView.class);
    target.mWeiboNewCount = Utils.findRequiredViewAsType(source, R.id.h8h, "field 'mWeiboNewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ejj, "field 'mContactLayout' and method 'onContactClick'");
    target.mContactLayout = view;
    contactLayoutClick = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread
    // re-enables clicking, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.h8g, "field 'mWeiboLayout' and method 'onWeiboClick'");
    target.mWeiboLayout = view;
    weiboLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClick();
      }
    });
    target.mWeiboIcon = Utils.findRequiredViewAsType(source, R.id.h8f, "field 'mWeiboIcon'", ImageView.class);
    target.mFacebookAuth = Utils.findRequiredViewAsType(source, R.id.gl4, "field 'mFacebookAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etp, "field 'mFacebookLayout' and method 'onFacebookClick'");
    target.mFacebookLayout = view;
    facebookLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    target.mFacebookIcon = Utils.findRequiredViewAsType(source, R.id.eto, "field 'mFacebookIcon'", ImageView.class);
  }

  /**
   * Only the first unbind does anything; later calls throw. target is cleared before the fields,
   * and the listeners are removed last.
   */
  @Override
  public void unbind() {
    ContactAuthViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContactAuth = null;
    target.mPhoneIcon = null;
    target.mWeiboAuth = null;
    target.mContactNewCount = null;
    target.mWeiboNewCount = null;
    target.mContactLayout = null;
    target.mWeiboLayout = null;
    target.mWeiboIcon = null;
    target.mFacebookAuth = null;
    target.mFacebookLayout = null;
    target.mFacebookIcon = null;

    contactLayoutClick.setOnClickListener(null);
    contactLayoutClick = null;
    weiboLayoutClick.setOnClickListener(null);
    weiboLayoutClick = null;
    facebookLayoutClick.setOnClickListener(null);
    facebookLayoutClick = null;
  }
}
