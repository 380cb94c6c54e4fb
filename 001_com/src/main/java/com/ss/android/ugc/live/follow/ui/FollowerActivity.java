/*
 * A follower-list screen built on BaseFollowActivity: it sets the follower title, supplies a
 * FollowerFragment as the content, and passes RobotVerifyEvent to the app-wide verification helper
 * while its view is still valid. Each method first asks PatchProxy whether to redirect the call;
 * when it does, accessDispatch runs and the body below is skipped.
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
 * @see FollowerFragment
 */
public class FollowerActivity extends BaseFollowActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initViews() {
        // When PatchProxy reports a redirect, the base setup and the title change are both
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12760, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12760, new Class[0], Void.TYPE);
            return;
        }
        super.initViews();
        title.setText(R.string.follower);
    }

    @Override
    public Fragment getFragment() {
        // Returns a new FollowerFragment on every call unless the call is redirected.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12761, new Class[0], Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12761, new Class[0], Fragment.class) : new FollowerFragment();
    }

    public void onEventMainThread(RobotVerifyEvent event) {
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12762, new Class[]{RobotVerifyEvent.class}, Void.TYPE)) {
            // Events that arrive after the view is no longer valid are dropped, so the helper
            // never gets this screen's fragment manager once it is gone.
            if (isViewValid()) {
                ((AppComponent) AppGraphHolder.graph()).getRobotVerifyHelper().handleRobotVerifyEvent(event, getSupportFragmentManager());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 12762, new Class[]{RobotVerifyEvent.class}, Void.TYPE);
    }
}
