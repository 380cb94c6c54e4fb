// Stand-in for the live-stream SDK's schema action service factory.
package com.bytedance.android.livesdk.schema;

import com.bytedance.android.livesdkapi.host.IHostAction;

public final class ActionServiceFactory {
    private ActionServiceFactory() {
    }

    public static ActionService fromHostAction(IHostAction hostAction) {
        return new ActionService() {
        };
    }
}
