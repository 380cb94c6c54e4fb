/*
 * Keeps the server-side "hide_location" privacy flag in line with whether the app holds
 * fine-location permission. The constructor registers a listener with PermissionListenerRegistry
 * that reports when the permission is granted, and it also reports whenever the user state changes
 * to Login. onCleared removes that same listener instance. Each report sends the inverse of the
 * permission check through PrivacyManager.setPrivacy and ignores the outcome.
 */
package com.ss.android.ugc.live.main.permission.location;

import android.Manifest;

import com.ss.android.permission.PermissionListenerRegistry;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

public class LocationPermissionViewModel extends RxViewModel {
    private PrivacyManager privacyManager;
    /**
     * Kept as a field so onCleared can unregister the exact instance added in the constructor.
     */
    private PermissionListener permissionListener;

    @Override
    protected void onCleared() {
        super.onCleared();
        PermissionListenerRegistry.inst().remove(Manifest.permission.ACCESS_FINE_LOCATION, permissionListener);
    }

    public LocationPermissionViewModel(PrivacyManager privacyManager, IUserCenter userCenter) {
        this.privacyManager = privacyManager;
        permissionListener = new PermissionListener.Adapter() {
            @Override
            public void grantPermissionNow(String permission) {
                sendLocationPermissionState();
            }
        };
        PermissionListenerRegistry.inst().add(Manifest.permission.ACCESS_FINE_LOCATION, permissionListener);
        register(userCenter.currentUserStateChange().subscribe(event -> {
            // Only Login events trigger a report; logout and other statuses are ignored.
            if (event.getStatus() == IUserCenter.Status.Login) {
                sendLocationPermissionState();
            }
        }));
    }

    public void sendLocationPermissionState() {
        try {
            boolean result = PermissionUtils.hasPermissions(
                    ResourceUtils.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            // The flag is the negation of the permission check, so hide_location is true when
            // permission is missing. Both the success value and any error are discarded.
            register(privacyManager.setPrivacy("hide_location", !result).subscribe(s -> {
            }, NoOpConsumer.INSTANCE));
        } catch (Exception e) {
        }
    }
}
