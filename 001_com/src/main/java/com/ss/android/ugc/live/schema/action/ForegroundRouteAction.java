/*
 * Base class for schema actions that need to know whether the app is in the foreground. It reads
 * the state from ActivityMonitor once in the constructor and then follows changes through the
 * appState() stream; isActive() also accepts a short window after the last return to the
 * foreground.
 */
package com.ss.android.ugc.live.schema.action;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.route.action.SchemaAction;

public abstract class ForegroundRouteAction extends SchemaAction {
    private ActivityMonitor monitor;
    private boolean inForeground = true;

    protected boolean isActive() {
        return inForeground || isRecentlyForeground();
    }

    // True for less than two seconds after the app last came to the foreground.
    private boolean isRecentlyForeground() {
        long elapseTime = System.currentTimeMillis() - monitor.getLastForeGroundTime();
        return elapseTime > 0 && elapseTime < 2000;
    }

    private void updateAppState(int newState) {
        // Any state other than 3 counts as foreground.
        inForeground = newState != 3;
    }

    public ForegroundRouteAction(ActivityMonitor monitor) {
        this.monitor = monitor;
        updateAppState(monitor.currentAppState());
        // Stream errors go to NoOpConsumer and are dropped.
        monitor.appState().subscribe(integer -> updateAppState(integer.intValue()), NoOpConsumer.INSTANCE);
    }
}
