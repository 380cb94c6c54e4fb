/*
 * Tracks the application's activities by registering Application lifecycle callbacks in the
 * constructor and turning each callback into counter updates, state fields and RxJava emissions.
 * Create and destroy callbacks maintain totalActivityCount and the weak-reference list
 * activityMap, which backs the stack queries and the close-by-class and close-by-intent
 * operations. Start and stop callbacks maintain fgActivityCount, whose 0-to-1 and 1-to-0
 * transitions mark foreground and background. Resume and pause record timestamps and the current
 * and top activity, and add to the active and session seconds. Focus changes arrive from
 * SSActivity through onWindowFocusChanged and go out on a separate stream.
 */
package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.bytedance.ies.uikit.base.SSActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityMonitorImpl
        implements SSActivity.WindowFocusChangeListener, ActivityMonitor {

    /**
     * Carries the app-level transition codes emitted by the callbacks; as a BehaviorSubject it
     * replays the latest code to each new subscriber.
     */
    public final BehaviorSubject<Integer> appEvent;
    private final BehaviorSubject<Integer> appQuit;
    /**
     * Receives every lifecycle event; as a BehaviorSubject it hands the latest event to each new
     * subscriber of activityStatus.
     */
    public final BehaviorSubject<ActivityEvent> activityEvent;
    /**
     * A PublishSubject, so subscribers see only the focus changes that happen after they
     * subscribe, each as the weakly held activity plus whether it gained focus.
     */
    private final PublishSubject<Pair<WeakReference<Activity>, Boolean>> focusActivityEvent;
    /**
     * Kept in creation order, oldest first; additions, removals and pruning scans all lock on the
     * list itself.
     */
    public final List<WeakReference<Activity>> activityMap;
    public int currentAppState;
    public int currentActivityState;
    /**
     * Counts activities created but not yet destroyed.
     */
    public volatile int totalActivityCount;
    /**
     * Counts activities started but not yet stopped; reaching 1 marks foreground and reaching 0
     * marks background.
     */
    public volatile int fgActivityCount;
    /**
     * appActiveTime and appSessionTime are in seconds and are added to on each pause;
     * appSessionTime is cleared when a resume follows a long pause.
     */
    public long appActiveTime;
    public long appSessionTime;
    public volatile long mActivityResumeTime;
    public volatile long mActivityPauseTime;
    /**
     * Wall-clock time of the last move to foreground; it stays at Long.MAX_VALUE until the first
     * one.
     */
    public long mLastFgTime;
    /**
     * mActivityRef is the resumed activity and is cleared on pause, while mTopActivityRef keeps
     * the last resumed activity across pauses.
     */
    public WeakReference<Activity> mActivityRef;
    public WeakReference<Activity> mTopActivityRef;


    public Observable<Integer> appQuit() {
        return this.appQuit;
    }

    public Observable<Integer> appState() {
        return this.appEvent;
    }

    public int currentActivityState() {
        return this.currentActivityState;
    }

    public int currentAppState() {
        return this.currentAppState;
    }

    public Observable<Pair<WeakReference<Activity>, Boolean>> focusChangeEvent() {
        return this.focusActivityEvent;
    }

    public long getActivityPauseTime() {
        return this.mActivityPauseTime;
    }

    public long getActivityResumeTime() {
        return this.mActivityResumeTime;
    }

    public long getAppActiveTime() {
        return this.appActiveTime;
    }

    public long getAppSessionTime() {
        return this.appSessionTime;
    }

    public long getLastForeGroundTime() {
        return this.mLastFgTime;
    }

    public Observable<ActivityEvent> activityStatus() {
        return this.activityEvent.filter((event) -> {
            return event != null;
        });
    }

    /**
     * Returns null between a pause and the next resume, or once the activity has been collected.
     */
    public Activity currentActivity() {
        return this.mActivityRef != null ? (Activity) this.mActivityRef.get() : null;
    }

    public void onAppQuit() {
        appQuit.onNext(0);
    }

    public Activity topActivity() {
        return this.mTopActivityRef == null ? null : (Activity) this.mTopActivityRef.get();
    }

    @Override
    public List<Activity> getActivityStack() {
        // Copies the live activities in creation order; cleared references are skipped but, unlike
        // in the close methods, not pruned.
        List<Activity> activities = new ArrayList<>();
        for (WeakReference<Activity> item : activityMap) {
            if (item != null && item.get() != null) {
                activities.add(item.get());
            }
        }
        return activities;
    }

    @Override
    public Activity getPreviousActivity() {
        // Takes the second-newest entry by position, so the result is null if that entry's
        // activity has been collected.
        if (activityMap == null || activityMap.size() < 2) {
            return null;
        }
        return activityMap.get(activityMap.size() - 2).get();
    }

    @Override
    public void closeByClass(Class<?> c) {
        synchronized (activityMap) {
            // Cleared references are gathered and removed after the loop, because removing them
            // during the for-each would throw ConcurrentModificationException. Finished activities
            // stay listed until their destroy callback removes them.
            List<WeakReference<Activity>> toDelete = new ArrayList<>();
            for (WeakReference<Activity> weakReference : activityMap) {
                if (weakReference.get() == null) {
                    toDelete.add(weakReference);
                } else {
                    Activity activity = weakReference.get();
                    if (c.isInstance(activity)) {
                        activity.finish();
                    }
                }
            }
            activityMap.removeAll(toDelete);
        }
    }

    @Override
    public boolean isActivityStarted(Class<?> clazz) {
        synchronized (activityMap) {
            List<WeakReference<Activity>> toDelete = new ArrayList<>();
            for (WeakReference<Activity> weakReference : activityMap) {
                if (weakReference.get() == null) {
                    toDelete.add(weakReference);
                } else if (clazz.isInstance(weakReference.get())) {
                    // Returns on the first live match, so pruning happens only when no match is
                    // found.
                    return true;
                }
            }
            activityMap.removeAll(toDelete);
            return false;
        }

    }

    public ActivityMonitorImpl(Application application) {
        this.appEvent = BehaviorSubject.create();
        this.appQuit = BehaviorSubject.create();
        this.activityEvent = BehaviorSubject.create();
        this.focusActivityEvent = PublishSubject.create();
        this.activityMap = new ArrayList<>();
        // The app state starts at 1, the same value written back when the last activity is
        // destroyed; an activity state of -1 means no callback has run yet.
        this.currentAppState = 1;
        this.currentActivityState = -1;
        this.totalActivityCount = 0;
        this.fgActivityCount = 0;
        this.appActiveTime = 0L;
        this.appSessionTime = 0L;
        this.mActivityResumeTime = 0L;
        this.mActivityPauseTime = 0L;
        this.mLastFgTime = Long.MAX_VALUE;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public void onActivityStopped(Activity activity) {
                // The count is decremented first; a stop at count 0 goes to -1, skips the
                // background emission, and is clamped back to 0 below.
                --ActivityMonitorImpl.this.fgActivityCount;
                if (ActivityMonitorImpl.this.fgActivityCount == 0) {
                    ActivityMonitorImpl.this.currentAppState = 4;
                    ActivityMonitorImpl.this.appEvent.onNext(4);
                }

                if (ActivityMonitorImpl.this.fgActivityCount < 0) {
                    ActivityMonitorImpl.this.fgActivityCount = 0;
                }

                ActivityMonitorImpl.this.currentActivityState = 4;
                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofStop(activity));
            }

            public void onActivityStarted(Activity activity) {
                // Only the 0-to-1 transition emits 3 and stamps mLastFgTime, so moving between two
                // visible activities changes neither.
                ++ActivityMonitorImpl.this.fgActivityCount;
                if (ActivityMonitorImpl.this.fgActivityCount == 1) {
                    ActivityMonitorImpl.this.currentAppState = 3;
                    ActivityMonitorImpl.this.appEvent.onNext(3);
                    ActivityMonitorImpl.this.mLastFgTime = System.currentTimeMillis();
                }

                ActivityMonitorImpl.this.currentActivityState = 3;
                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofStart(activity));
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityResumed(Activity activity) {
                // Both references point to the newly resumed activity; only mActivityRef is
                // cleared on the following pause.
                ActivityMonitorImpl.this.mActivityRef = new WeakReference<>(activity);
                ActivityMonitorImpl.this.mTopActivityRef = new WeakReference<>(activity);

                ActivityMonitorImpl.this.currentActivityState = 5;
                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofResume(activity));
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a pause at 1,000,000 ms and a resume at 1,200,000 ms give a 200,000 ms
                // gap, which is over 180,000, so the session total restarts at 0. The first resume
                // after launch resets it as well, because mActivityPauseTime starts at 0.
                ActivityMonitorImpl.this.mActivityResumeTime = currentTimeMillis;
                // a pause longer than three minutes starts a new session
                if (currentTimeMillis - ActivityMonitorImpl.this.mActivityPauseTime
                        > 180000L) {
                    ActivityMonitorImpl.this.appSessionTime = 0L;
                }

            }

            public void onActivityPaused(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                Activity resumedActivity = null;
                if (ActivityMonitorImpl.this.mActivityRef != null) {
                    resumedActivity = (Activity) ActivityMonitorImpl.this.mActivityRef.get();
                }

                // If the paused activity is not the one recorded as resumed, a fixed 5 seconds is
                // credited. Otherwise the elapsed seconds are truncated and floored at 2: resumed
                // at 10,000 ms and paused at 17,500 ms gives 7, while a 1,200 ms visit gives 1,
                // raised to 2.
                long activeSeconds = 5L;
                if (resumedActivity != null && resumedActivity == activity) {
                    activeSeconds = Math.max((currentTimeMillis - ActivityMonitorImpl.this.mActivityResumeTime) / 1000L, 2L);
                }

                ActivityMonitorImpl.this.appActiveTime += activeSeconds;
                ActivityMonitorImpl.this.appSessionTime += activeSeconds;
                // Stamped after the seconds are added; the next resume uses it for the
                // three-minute session check.
                ActivityMonitorImpl.this.mActivityPauseTime = currentTimeMillis;
                ActivityMonitorImpl.this.mActivityRef = null;
                ActivityMonitorImpl.this.currentActivityState = 6;
                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofPause(activity));

            }

            public void onActivityDestroyed(Activity activity) {
                // Reaching 0 emits 2 on appEvent, while currentAppState becomes 1.
                ActivityMonitorImpl.this.totalActivityCount--;
                if (ActivityMonitorImpl.this.totalActivityCount == 0) {
                    ActivityMonitorImpl.this.currentAppState = 1;
                    ActivityMonitorImpl.this.appEvent.onNext(2);
                }

                ActivityMonitorImpl.this.currentActivityState = 2;
                // A destroy without a matching create drives the count below zero and throws,
                // after the zero check has already run.
                if (ActivityMonitorImpl.this.totalActivityCount < 0) {
                    throw new RuntimeException("activity count cannot < 0. " +
                            ActivityMonitorImpl.this.totalActivityCount);
                }

                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofDestroy(activity));

                // Prunes the cleared references met before the destroyed activity, then removes
                // the first entry that holds it and stops scanning; cleared entries after it
                // remain until a later scan.
                synchronized (ActivityMonitorImpl.this.activityMap) {
                    List<WeakReference<Activity>> toDelete = new ArrayList<>();
                    for (WeakReference<Activity> weakReference : activityMap) {
                        if (weakReference.get() == null) {
                            toDelete.add(weakReference);
                        } else if (weakReference.get() == activity) {
                            toDelete.add(weakReference);
                            break;
                        }
                    }

                    activityMap.removeAll(toDelete);
                }
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Reaching 1 marks the first live activity; the emitted code is 1, while
                // currentAppState becomes 2.
                ++ActivityMonitorImpl.this.totalActivityCount;
                if (ActivityMonitorImpl.this.totalActivityCount == 1) {
                    ActivityMonitorImpl.this.currentAppState = 2;
                    ActivityMonitorImpl.this.appEvent.onNext(1);
                }

                ActivityMonitorImpl.this.activityEvent.onNext(ActivityEvent.ofCreate(activity));
                ActivityMonitorImpl.this.currentActivityState = 1;

                synchronized (ActivityMonitorImpl.this.activityMap) {
                    // Appended at the end, so the list follows creation order and the newest
                    // activity is last.
                    ActivityMonitorImpl.this.activityMap.add(new WeakReference<>(activity));
                }

                activity.setVolumeControlStream(3);
            }
        });
        // Registers this object for window-focus changes, which onWindowFocusChanged forwards to
        // focusActivityEvent.
        SSActivity.setWindowFocusLisenter(this);
    }

    @Override
    public void closeActivityByIntent(IntentMatcher intentMatcher) {

        // Uses the same prune-after-scan pattern as closeByClass; an activity whose getIntent
        // returns null is never finished here.
        synchronized (activityMap) {
            List<WeakReference<Activity>> toDelete = new ArrayList<>();
            for (WeakReference<Activity> weakReference : activityMap) {
                if (weakReference.get() == null) {
                    toDelete.add(weakReference);
                } else {
                    Activity activity = weakReference.get();
                    Intent intent = activity.getIntent();
                    if (intent != null && intentMatcher.match(intent)) {
                        activity.finish();
                    }
                }
            }
            activityMap.removeAll(toDelete);
        }

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

        // No state is kept; each change is only forwarded, with the activity held weakly.
        focusActivityEvent.onNext(Pair.create(new WeakReference<>(activity), hasFocus));

    }

    @Override
    public Activity getPreviousActivity(Activity activity, boolean intercepNoView) {
        synchronized (activityMap) {
            boolean get = false;
            // Walks from newest to oldest, skipping entries until the given activity is passed,
            // then returns the first live, non-finishing entry older than it. With intercepNoView
            // false, NoViewActivity instances are passed over and the search continues; if the
            // given activity is not in the list, the result is null.
            for (int i = activityMap.size() - 1; i >= 0; i--) {
                WeakReference<Activity> activityWeakReference = activityMap.get(i);
                if (activityWeakReference.get() == null) {
                    continue;
                }
                Activity refActivity = activityWeakReference.get();
                if (refActivity == activity) {
                    get = true;
                    continue;
                } else {
                    if (!get) {
                        continue;
                    }
                }
                if (refActivity != null && !refActivity.isFinishing()) {
                    if (intercepNoView) {
                        return refActivity;
                    }
                    if (!(refActivity instanceof NoViewActivity)) {
                        return refActivity;
                    }
                }
            }
        }
        return null;

    }
}
