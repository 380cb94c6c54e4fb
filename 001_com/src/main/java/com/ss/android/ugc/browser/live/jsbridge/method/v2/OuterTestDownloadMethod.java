/*
 * Bridge method named outerTestDownload that starts a manual beta update check through the lazily
 * resolved IAppUpdater for the calling page's activity. The activity is passed as its own
 * IComponent when it implements one; otherwise it is wrapped in an adapter. The callback then
 * always gets a success payload whose code says whether the check started.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.uikit.base.IComponent;
import com.ss.android.ugc.core.bridge.BridgeContext;
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter;
import com.ss.android.ugc.core.bridge.IBridgeCallback;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.utils.ActivityUtils;

import dagger.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public class OuterTestDownloadMethod extends BridgeMethodAdapter {

    private final Lazy<IAppUpdater> appUpdater;

    @Override
    public String getName() {
        return "outerTestDownload";
    }

    public OuterTestDownloadMethod(Lazy<IAppUpdater> appUpdater) {
        this.appUpdater = appUpdater;
    }

    @Override
    public void callASync(final BridgeContext context, JSONObject paramJSONObject, IBridgeCallback callback) {

        // Stays 0 when the context, its reference or the activity is missing, so the page can tell
        // that no check started.
        int code = 0;

        if (context != null && context.getActivityWef() != null) {

            final Activity activity = (Activity) context.getActivityWef().get();

            if (activity instanceof IComponent) {
                appUpdater.get().checkManualUpdateBeta(activity, ((IComponent) activity));
                code = 1;
            } else if (activity != null) {
                // In this adapter, both state checks defer to ActivityUtils.isActivityOK, and
                // result requests go straight to the activity.
                IComponent component = new IComponent() {
                    @Override
                    public boolean isActive() {
                        return ActivityUtils.isActivityOK(activity);
                    }

                    @Override
                    public boolean isViewValid() {
                        return ActivityUtils.isActivityOK(activity);
                    }

                    @Override
                    public void startActivityForResult(Intent intent, int requestCode) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                };
                appUpdater.get().checkManualUpdateBeta(activity, component);
                code = 1;
            }
        }


        JSONObject data = new JSONObject();

        try {
            data.put("code", code);
        } catch (JSONException e) {
        }
        // This is reached on every path, so callback must not be null.
        callback.onSuccess(data);
    }

}
