/*
 * Bundles what a bridge method call needs: the bridge type, the calling Activity and an optional
 * sender for named events.
 */
package com.ss.android.ugc.core.bridge;

import android.app.Activity;
import java.lang.ref.WeakReference;
import org.json.JSONObject;

public class BridgeContext {
    private final BridgeType type;
    /**
     * Held weakly so it does not keep a finished Activity alive; get() may return null.
     */
    private final WeakReference<Activity> activityWef;
    private final IEventSender eventSender;

    public BridgeContext(BridgeType type, Activity activity, IEventSender eventSender) {
        this.type = type;
        this.activityWef = new WeakReference<>(activity);
        this.eventSender = eventSender;
    }

    public BridgeType getType() {
        return type;
    }

    public WeakReference<Activity> getActivityWef() {
        return activityWef;
    }

    public void sendEventMsg(String eventName, JSONObject params) {
        // Without a sender, the event is dropped silently.
        if (eventSender != null) {
            eventSender.sendEventMsg(eventName, params);
        }
    }
}
