// Stand-in for the router library's route builder (not served by any registry).
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class SmartRoute {
    private final Context context;
    private String url;
    private final Intent extra = new Intent();

    SmartRoute(Context context) {
        this.context = context;
    }

    public SmartRoute withUrl(String url) {
        this.url = url;
        return this;
    }

    public SmartRoute withParam(Bundle bundle) {
        if (bundle != null) {
            extra.putExtras(bundle);
        }
        return this;
    }

    public SmartRoute withParam(String key, String value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, int value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, long value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, double value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, float value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Serializable value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Parcelable value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Bundle value) {
        extra.putExtra(key, value);
        return this;
    }

    public SmartRoute addFlags(int flags) {
        extra.addFlags(flags);
        return this;
    }

    /** The Intent for the mapped Activity, or null when the url maps to none or an interceptor took the route. */
    public Intent buildIntent() {
        RouteIntent routeIntent = new RouteIntent(url, new Intent(extra));
        if (SmartRouter.intercept(context, routeIntent)) {
            return null;
        }
        return SmartRouter.resolve(context, routeIntent);
    }

    public void open() {
        open(-1);
    }

    public void open(int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = buildIntent();
        if (intent == null) {
            return;
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
