/*
 * Connects PromotionOrderActivity's fields and back button to the views of a given source, and
 * clears those fields again. bind looks up four required views by id and casts each into a field
 * of the activity. It then gives the back button a debouncing click listener that forwards to
 * onBackClick. unbind nulls the same four fields, so they must not be read after it runs.
 */
package com.ss.android.ugc.live.commerce.promotion.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class PromotionOrderActivity$$ViewBinder<T extends PromotionOrderActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // When the patch dispatch is taken, none of the lookups below run and the activity's view
        // fields stay unset.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10120, new Class[]{ButterKnife.Finder.class, PromotionOrderActivity.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10120, new Class[]{ButterKnife.Finder.class, PromotionOrderActivity.class, Object.class}, Void.TYPE);
        } else {
            // The description string is what ButterKnife reports if the id is missing from the
            // layout; castView then checks that the found view has the expected type before the
            // assignment.
            target.mTitleView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
            target.mTitleBarDividerView = (View)finder.findRequiredView(source, R.id.v_divider, "field 'mTitleBarDividerView'");
            target.mOrderListView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.promotion_order_list, "field 'mOrderListView'"), R.id.promotion_order_list, "field 'mOrderListView'");
            target.mLoadingStatusView = (LoadingStatusView)finder.castView((View)finder.findRequiredView(source, R.id.promotion_order_list_status, "field 'mLoadingStatusView'"), R.id.promotion_order_list_status, "field 'mLoadingStatusView'");
            ((View)finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps on back
                // triggers onBackClick once.
                @Override
                public void doClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10121, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10121, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.onBackClick();
                    }

                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set on the back button in bind stays
        // attached to that view.
        target.mTitleView = null;
        target.mTitleBarDividerView = null;
        target.mOrderListView = null;
        target.mLoadingStatusView = null;
    }
}
