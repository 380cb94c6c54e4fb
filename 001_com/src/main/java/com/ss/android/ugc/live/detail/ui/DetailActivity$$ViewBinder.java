/*
 * Binds the two views DetailActivity needs from its layout into the activity's fields, and clears
 * those fields again on unbind.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.detail.widget.VerticalViewPager;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 11229, new Class[]{ButterKnife.Finder.class, DetailActivity.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 11229, new Class[]{ButterKnife.Finder.class, DetailActivity.class, Object.class}, Void.TYPE);
            return;
        }
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // checks the found view against the field's type, so a layout mismatch surfaces here at
        // bind time.
        target.mLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.detail_layout, "field 'mLayout'"), R.id.detail_layout, "field 'mLayout'");
        target.mViewPager = (VerticalViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be collected once the activity is torn down.
        target.mLayout = null;
        target.mViewPager = null;
    }
}
