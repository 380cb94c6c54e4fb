package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Watches the app's activities. App states: 1 not alive, 2 alive, 3 foreground, 4 background;
 * {@link #appState()} emits 1 on the first create, 2 when the last activity is destroyed, 3 and 4
 * on foreground and background. Activity states use the codes of {@link ActivityEvent}.
 */
public interface ActivityMonitor {

    /** An activity that shows nothing of its own (a router or trampoline). */
    interface NoViewActivity {
    }

    interface IntentMatcher {
        boolean match(Intent intent);
    }

    Observable<Integer> appState();

    Observable<Integer> appQuit();

    void onAppQuit();

    int currentAppState();

    int currentActivityState();

    Observable<ActivityEvent> activityStatus();

    Observable<Pair<WeakReference<Activity>, Boolean>> focusChangeEvent();

    /** The resumed activity, or null while none is resumed. */
    Activity currentActivity();

    /** The last resumed activity, still set after it pauses. */
    Activity topActivity();

    List<Activity> getActivityStack();

    Activity getPreviousActivity();

    /**
     * The nearest unfinished activity created before the given one; with intercepNoView false,
     * {@link NoViewActivity}s are passed over.
     */
    Activity getPreviousActivity(Activity activity, boolean intercepNoView);

    void closeByClass(Class<?> c);

    void closeActivityByIntent(IntentMatcher intentMatcher);

    boolean isActivityStarted(Class<?> clazz);

    long getActivityPauseTime();

    long getActivityResumeTime();

    long getAppActiveTime();

    long getAppSessionTime();

    long getLastForeGroundTime();
}
