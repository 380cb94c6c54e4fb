/*
 * Attaches the eight views VideoPromotionActivity needs to its fields when bind runs, and sets the
 * same fields back to null in unbind. The activity calls ButterKnife.bind(this) in onCreate right
 * after setContentView, so the lookups search that activity's layout.
 */
package com.ss.android.ugc.live.commerce.promotion.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class VideoPromotionActivity$$ViewBinder<T extends VideoPromotionActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch instead, and no view is looked up or assigned.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10192, new Class[]{ButterKnife.Finder.class, VideoPromotionActivity.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10192, new Class[]{ButterKnife.Finder.class, VideoPromotionActivity.class, Object.class}, Void.TYPE);
        } else {
            // findRequiredView fails, naming the quoted field, when the id is absent from the
            // bound layout, so every id used here must exist in that layout.
            target.mBackView = finder.findRequiredView(source, R.id.back_btn, "field 'mBackView'");
            // castView turns the found View into the field's TextView type and reports the id and
            // field name if the view is of another class.
            target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
            target.mTitleBarDivider = finder.findRequiredView(source, R.id.v_divider, "field 'mTitleBarDivider'");
            target.mPromotionContainer = finder.findRequiredView(source, R.id.promotion_container, "field 'mPromotionContainer'");
            target.mPromotionErrorContainer = finder.findRequiredView(source, R.id.promotion_error_container, "field 'mPromotionErrorContainer'");
            target.mPromotionErrorSummaryView = finder.castView(finder.findRequiredView(source, R.id.promotion_error_summary, "field 'mPromotionErrorSummaryView'"), R.id.promotion_error_summary, "field 'mPromotionErrorSummaryView'");
            target.mPromotionErrorDetailView = finder.castView(finder.findRequiredView(source, R.id.promotion_error_detail, "field 'mPromotionErrorDetailView'"), R.id.promotion_error_detail, "field 'mPromotionErrorDetailView'");
            target.mPromotionErrorActionView = finder.castView(finder.findRequiredView(source, R.id.promotion_error_action, "field 'mPromotionErrorActionView'"), R.id.promotion_error_action, "field 'mPromotionErrorActionView'");
        }
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity's views are null after unbind.
        target.mBackView = null;
        target.mTitleView = null;
        target.mTitleBarDivider = null;
        target.mPromotionContainer = null;
        target.mPromotionErrorContainer = null;
        target.mPromotionErrorSummaryView = null;
        target.mPromotionErrorDetailView = null;
        target.mPromotionErrorActionView = null;
    }
}
