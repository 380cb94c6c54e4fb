/*
 * A screen on BaseFollowActivity that shows a LiveRecordFragment under the my-live title and turns
 * off both status-bar hooks of the base class.
 */
package com.ss.android.ugc.live.follow.ui;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class LiveRecordActivity extends BaseFollowActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initViews() {
        // A PatchProxy redirect replaces the base setup and the title change.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12771, new Class[0], Void.TYPE);
            return;
        }
        super.initViews();
        title.setText(R.string.my_live);
    }

    @Override
    public Fragment getFragment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12772, new Class[0], Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12772, new Class[0], Fragment.class) : new LiveRecordFragment();
    }

    /**
     * Returning false from this hook and the next keeps this screen out of the status-bar changes
     * the base class makes when they return true.
     */
    @Override
    public boolean isNeedChangeStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }
}
