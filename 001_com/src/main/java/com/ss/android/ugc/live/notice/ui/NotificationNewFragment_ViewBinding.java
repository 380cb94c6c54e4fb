/*
 * Copies seven views from the inflated layout into the fragment's fields and clears them again.
 * findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong type,
 * so the layout must contain all seven. unbind nulls each field and the target reference, and a
 * second unbind throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBottomView;

public class NotificationNewFragment_ViewBinding implements Unbinder {
    private NotificationNewFragment target;

    public NotificationNewFragment_ViewBinding(NotificationNewFragment target, View source) {
        this.target = target;

        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.gkr, "field 'mTabStrip'", SSPagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h6c, "field 'mViewPager'", RtlViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.e4a, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBannerView = Utils.findRequiredView(source, R.id.g_r, "field 'mBannerView'");
        target.root = Utils.findRequiredView(source, R.id.ekm, "field 'root'");
        target.perOpenView = Utils.findRequiredViewAsType(source, R.id.fzh, "field 'perOpenView'", NoticePushPerOpenView.class);
        target.vcdGrantMessageView = Utils.findRequiredViewAsType(source, R.id.adm, "field 'vcdGrantMessageView'", VcdGrantBottomView.class);
    }

    @Override
    public void unbind() {
        NotificationNewFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTabStrip = null;
            target.mViewPager = null;
            target.mAppBarLayout = null;
            target.mBannerView = null;
            target.root = null;
            target.perOpenView = null;
            target.vcdGrantMessageView = null;
        }
    }
}
