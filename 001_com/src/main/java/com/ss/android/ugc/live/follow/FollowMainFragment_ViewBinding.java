/*
 * ButterKnife binding for FollowMainFragment: the constructor finds the pager and tab strip by id
 * in the inflated view, failing if either is missing or of the wrong type, and unbind clears both
 * fields.
 */
package com.ss.android.ugc.live.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;

public class FollowMainFragment_ViewBinding implements Unbinder {
    private FollowMainFragment target;

    public FollowMainFragment_ViewBinding(FollowMainFragment target, View source) {
        this.target = target;
        target.mFollowViewPager = Utils.findRequiredViewAsType(source, R.id.ey0, "field 'mFollowViewPager'", RtlViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.ey_, "field 'mPagerTabStrip'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        FollowMainFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mFollowViewPager = null;
            target.mPagerTabStrip = null;
        }
    }
}
