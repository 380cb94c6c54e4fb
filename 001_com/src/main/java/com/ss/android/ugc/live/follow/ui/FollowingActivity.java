/*
 * A following-list screen on BaseFollowActivity that differs from the follower screen only in its
 * title text and in supplying a FollowingFragment. RobotVerifyEvent is handed to the shared
 * verification helper with this activity's fragment manager, but only while the view is valid.
 * Every method can be redirected through PatchProxy, which then replaces the whole body.
 */
package com.ss.android.ugc.live.follow.ui;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.event.RobotVerifyEvent;

/**
 * @see FollowingFragment
 */
public class FollowingActivity extends BaseFollowActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initViews() {
        // A redirect replaces the base setup as well as the title text.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12766, new Class[0], Void.TYPE);
            return;
        }
        super.initViews();
        title.setText(R.string.people_following);
    }

    @Override
    public Fragment getFragment() {
        // A fresh FollowingFragment is created for each call when no redirect applies.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12767, new Class[0], Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12767, new Class[0], Fragment.class) : new FollowingFragment();
    }

    public void onEventMainThread(RobotVerifyEvent event) {
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12768, new Class[]{RobotVerifyEvent.class}, Void.TYPE)) {
            // An invalid view means the screen is finishing or gone, so the event is ignored
            // rather than shown on it.
            if (isViewValid()) {
                ((AppComponent) AppGraphHolder.graph()).getRobotVerifyHelper().handleRobotVerifyEvent(event, getSupportFragmentManager());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 12768, new Class[]{RobotVerifyEvent.class}, Void.TYPE);
    }
}
