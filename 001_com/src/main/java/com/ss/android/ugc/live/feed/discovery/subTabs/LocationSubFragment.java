/*
 * A discovery sub-tab that shows moment cards from its own adapter. When it becomes the primary
 * fragment and is visible, it asks once for fine location permission. If no earlier prompt was
 * recorded, it requests the permission and logs both the show and the user's answer. After that,
 * any answer marks the dialog as shown. newInst also stores a "has_parent" flag, and
 * isVisibleToUser uses the hasParent field to decide whether parent visibility counts.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverMomentCardAdapter;
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.tools.utils.PopupEventV3;

import javax.inject.Inject;

public class LocationSubFragment extends DiscoverySubFragment implements
        SingleFragmentActivity.SupportAsyncInflate {
    @Inject
    DiscoverMomentCardAdapter locationAdapter;

    /**
     * Overriding this sends locationAdapter to both the feed and the play component host, which
     * reaches the adapter through createAdapter.
     */
    @Override
    protected FeedAdapter3 createAdapter() {
        return locationAdapter;
    }

    /**
     * Returns 0. Async inflation is turned off and any inflater that is handed in is ignored.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean needAsyncInflate() {
        return false;
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
    }

    @Override
    public void onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment();
        // Without a context, the permission and dialog checks cannot run.
        if (getContext() == null) return;
        // A request is made only when the fragment is visible, the permission is missing and no
        // earlier prompt was recorded.
        if (getUserVisibleHint() && !LocationPermissionHelper.hasLocationPermission(getContext())
                && !LocationPermissionHelper.isDialogShow(getContext())) {
            requestLocationPermission(getContext());
        }
    }

    @Override
    protected boolean isVisibleToUser(boolean value) {
        // With a parent, the parent's visibility is required. Without one, the fragment's own flag
        // is returned unchanged.
        if (hasParent) {
            return super.isVisibleToUser(value);
        }
        return value;
    }

    private void requestLocationPermission(final Context context) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // The visibility and permission are checked again against the activity just before the
        // request is made.
        if (getUserVisibleHint() && !LocationPermissionHelper
                .hasLocationPermission(activity)) {
            PermissionRequest.with(getActivity()).neverAskDialog(new PermissionRequest.DefaultNeverAskDialog()).request(
                    new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(String... strings) {
                            // The denial is logged with false. Both callbacks record that the
                            // dialog was shown, so it is not asked again.
                            PopupEventV3.onEventV3Click("android.permission" + ".ACCESS_FINE_LOCATION", false, "city");
                            LocationPermissionHelper.updateDialogShow(context);
                        }

                        @Override
                        public void onPermissionsGrant(String... strings) {
                            PopupEventV3.onEventV3Click("android.permission" + ".ACCESS_FINE_LOCATION", true, "city");
                            LocationPermissionHelper.updateDialogShow(context);
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION);
            // The show event is logged when the request is issued, not when the user answers.
            PopupEventV3.onEventV3Show("android.permission" + ".ACCESS_FINE_LOCATION", "city");
        }
    }


    /**
     * Builds the arguments the same way as DiscoverySubFragment.newInst and adds "has_parent".
     */
    public static LocationSubFragment newInst(TabItem tabItem, boolean userVisible, boolean hasParent) {
        LocationSubFragment baseDiscoverySubFragment = new LocationSubFragment();
        Bundle bundle = new Bundle();
        tabItem.storeItem(bundle);
        bundle.putBoolean("user_visible", userVisible);
        bundle.putBoolean("has_parent", hasParent);
        baseDiscoverySubFragment.setArguments(bundle);
        baseDiscoverySubFragment.setUserVisibleHint(userVisible);
        return baseDiscoverySubFragment;
    }


}
