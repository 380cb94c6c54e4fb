/*
 * Pairs an activity with a lifecycle code: 1 create, 2 destroy, 3 start, 4 stop, 5 resume, 6
 * pause. The constructor is private, so the of* factories are the only way to build one, and the
 * is* checks and getEventStr read the same codes back.
 */
package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityEvent {
    public final byte event;
    /**
     * The activity is held weakly so that a queued or replayed event does not keep a destroyed
     * activity alive; activity() returns null once it has been collected.
     */
    public final WeakReference<Activity> activity;

    public boolean isCreate() {
        return event == 1;
    }

    public Activity activity() {
        return activity.get();
    }

    public boolean isDestroy() {
        return event == 2;
    }

    public boolean isPause() {
        return event == 6;
    }

    public boolean isResume() {
        return event == 5;
    }

    public boolean isStart() {
        return event == 3;
    }

    public boolean isStop() {
        return event == 4;
    }

    /**
     * Maps the code to its upper-case name, so 5 gives "RESUME"; any other value gives the empty
     * string.
     */
    public String getEventStr() {
        switch (event) {
            case 1:
                return "CREATE";
            case 2:
                return "DESTROY";
            case 3:
                return "START";
            case 4:
                return "STOP";
            case 5:
                return "RESUME";
            case 6:
                return "PAUSE";
            default:
                return "";
        }
    }

    public static ActivityEvent ofCreate(Activity activity) {
        return new ActivityEvent(activity, (byte) 1);
    }

    public static ActivityEvent ofDestroy(Activity activity) {
        return new ActivityEvent(activity, (byte) 2);
    }

    public static ActivityEvent ofPause(Activity activity) {
        return new ActivityEvent(activity, (byte) 6);
    }

    public static ActivityEvent ofResume(Activity activity) {
        return new ActivityEvent(activity, (byte) 5);
    }

    public static ActivityEvent ofStart(Activity activity) {
        return new ActivityEvent(activity, (byte) 3);
    }

    public static ActivityEvent ofStop(Activity activity) {
        return new ActivityEvent(activity, (byte) 4);
    }

    /**
     * The arguments come activity first, then code, the reverse of the field order.
     */
    private ActivityEvent(Activity activity, byte event) {
        this.activity = new WeakReference<>(activity);
        this.event = event;
    }
}
