/*
 * Declares a fluent permission request: with(activity) gives a builder. grantPermissionNow,
 * noPermissionBefore and neverAskDialog each return that builder for chaining, and request ends
 * the chain with a listener and the permission names.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.app.Activity;

public interface IPermission {
    IPermissionRequestBuilder with(Activity activity);

    interface IPermissionRequestBuilder {
        IPermissionRequestBuilder grantPermissionNow(Runnable r);

        IPermissionRequestBuilder noPermissionBefore(Runnable r);

        IPermissionRequestBuilder neverAskDialog(Runnable posRunnable, String message);

        void request(IPermissionRequestListener r, String... permissions);
    }

    /**
     * Both callbacks receive the permission names as varargs.
     */
    interface IPermissionRequestListener {
        void onPermissionDenied(String... permissions);

        void onPermissionsGrant(String... permissions);
    }
}
