/*
 * Binds the views of a PromotionOrderViewHolder. bind finds each required view by id in the source
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target, then
 * reads the cover size from the source context's resources. unbind clears the view references
 * again. Both methods first ask PatchProxy whether a redirect is registered for them.
 */
package com.ss.android.ugc.live.commerce.promotion.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class PromotionOrderViewHolder$$ViewBinder<T extends PromotionOrderViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // When PatchProxy reports a redirect for this method, the call is handed to
        // PatchProxy.accessDispatch with the same arguments and the binding below is skipped
        // entirely.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10050, new Class[] { ButterKnife.Finder.class, PromotionOrderViewHolder.class, Object.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10050, new Class[] { ButterKnife.Finder.class, PromotionOrderViewHolder.class, Object.class }, Void.TYPE);
          return;
        }
    // findRequiredView takes a description of the field; the Finder uses it when the id is missing
    // from the source, so a layout without this id fails here instead of leaving a null field.
    target.mDivider = (View) finder.findRequiredView(source, R.id.promotion_order_divider, "field 'mDivider'");
    target.mCoverView =
        (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_order_cover, "field 'mCoverView'"), R.id.promotion_order_cover, "field 'mCoverView'");
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_order_title, "field 'mTitleView'"), R.id.promotion_order_title, "field 'mTitleView'");
    target.mTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_order_time, "field 'mTimeView'"), R.id.promotion_order_time, "field 'mTimeView'");
    target.mStatusView =
        (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_order_status, "field 'mStatusView'"), R.id.promotion_order_status, "field 'mStatusView'");
    // The dimension is read in pixels once per bind, so the holder can size cover images without
    // touching resources again.
    Resources res = finder.getContext(source).getResources();
    target.mCoverSize = res.getDimensionPixelSize(R.dimen.promotion_item_cover_size);
  }

  /**
   * Only the view fields are cleared; mCoverSize is a primitive and keeps its value after unbind.
   */
  @Override public void unbind(T target) {
    target.mDivider = null;
    target.mCoverView = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mStatusView = null;
  }
}
