/*
 * Binds the pager and tab-strip fields of a BaseDiscoverFragment from a view hierarchy and clears
 * them on unbind. findRequiredViewAsType throws if a view is absent or has the wrong type.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;

public class BaseDiscoverFragment_ViewBinding implements Unbinder {
    private BaseDiscoverFragment target;

    @UiThread
    public BaseDiscoverFragment_ViewBinding(BaseDiscoverFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.eoo, "field 'mViewPager'", ViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.fyl, "field 'mPagerTabStrip'", SSPagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDiscoverFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.mViewPager = null;
        target.mPagerTabStrip = null;
    }
}
