/*
 * Wraps the permission library's PermissionRequester builder behind the bridge's IPermission
 * interfaces, so bridge code never uses that library's types. with creates one wrapper per
 * activity. Each builder call forwards to the held library builder and returns the wrapper for
 * chaining, and request ends the chain by forwarding a result callback.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.app.Activity;

import com.ss.android.permission.PermissionRequester;
import com.ss.android.permission.callback.PermissionResultCallback;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;

import javax.inject.Inject;

public class IPermissionImpl implements IPermission {


    @Inject
    public IPermissionImpl() {
    }

    @Override
    public IPermissionRequestBuilder with(Activity activity) {
        return new IPermissionRequestBuilderImpl(PermissionRequester.with(activity));
    }

    private static class IPermissionRequestBuilderImpl implements IPermissionRequestBuilder {

        /**
         * The library builder that every chained call changes; the wrapper keeps no state of its
         * own.
         */
        private PermissionRequester.PermissionRequestBuilder realBuilder;

        private IPermissionRequestBuilderImpl(PermissionRequester.PermissionRequestBuilder builder) {
            this.realBuilder = builder;
        }

        @Override
        public IPermissionRequestBuilder grantPermissionNow(Runnable r) {
            realBuilder.grantPermissionNow(r);
            return this;
        }

        @Override
        public IPermissionRequestBuilder noPermissionBefore(Runnable r) {
            realBuilder.noPermissionBefore(r);
            return this;
        }

        @Override
        public IPermissionRequestBuilder neverAskDialog(Runnable posRunnable, final String message) {
            // The dialog subclass always returns the caller's fixed message, whatever activity or
            // permissions the library passes in.
            realBuilder.neverAskDialog(new PermissionRequester.NeverAskDialog(){
                @Override
                protected String getPermissionMessage(Activity activity, String... permissions) {
                    return message;
                }
            });
            return this;
        }

        @Override
        public void request(final IPermissionRequestListener r, String... permissions) {
            // Adapts the library callback to the bridge listener. r is only dereferenced when a
            // result arrives, so a null listener fails at that point, not when request is called.
            realBuilder.request(new PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String... permissions) {
                    r.onPermissionDenied(permissions);
                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    r.onPermissionsGrant(permissions);
                }
            }, permissions);
        }
    }


}
