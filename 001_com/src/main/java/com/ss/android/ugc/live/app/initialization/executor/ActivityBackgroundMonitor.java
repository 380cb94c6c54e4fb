/*
 * Tracks whether the app has stayed in the background, using the app-state stream that init
 * subscribes to. States 1 or 3 clear the flag at once and cancel any pending switch. States 2 or 4
 * post a runnable that sets the flag only after 25 seconds and then wakes BackgroundWaiter's
 * waiters. The subscriber and the runnable both run on the main looper.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ActivityBackgroundMonitor {

    /**
     * Becomes true only after 25 seconds pass with no state 1 or 3.
     */
    public boolean inBackground;
    /**
     * True while the delayed runnable is posted, so repeated states 2 or 4 post it only once.
     */
    public boolean setBackgroundInHandler;

    public void tryAwakeWaiter() {
        BackgroundWaiter.getInstance().notifyWaiters();
    }


    /**
     * mainProcess starts false, so this reports background until setMainProcess(true) is called.
     */
    public boolean isInBackground() {
        //非主进程时始终视为后台
        return mainProcess ? inBackground : true;
    }


    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean mainProcess;
    private Lazy<ActivityMonitor> activityMonitor;

    private Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            // Waiters are woken only on the change into background, not every time the runnable
            // fires.
            if (!inBackground) {
                inBackground = true;
                tryAwakeWaiter();
            }
            setBackgroundInHandler = false;
        }
    };

    private static ActivityBackgroundMonitor instance;

    public static ActivityBackgroundMonitor getInstance() {
        if (instance == null) {
            synchronized (ActivityBackgroundMonitor.class) {
                if (instance == null) {
                    instance = new ActivityBackgroundMonitor();
                }
            }
        }
        return instance;
    }

    private ActivityBackgroundMonitor() {
    }


    public void setMainProcess(boolean mainProcess) {
        this.mainProcess = mainProcess;
    }

    public void init(final Lazy<ActivityMonitor> activityMonitor) {
        this.activityMonitor = activityMonitor;
        activityMonitor.get().appState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (integer == 1 || integer == 3) {
                    if (inBackground) {
                        inBackground = false;
                    }
                    if (setBackgroundInHandler) {
                        handler.removeCallbacks(backgroundRunnable);
                        setBackgroundInHandler = false;
                    }
                } else if (integer == 4 || integer == 2) {
                    // Example: state 2 at t=0 and state 4 at t=5s schedule one switch at t=25s; a
                    // state 1 before then cancels it.
                    if (!inBackground && !setBackgroundInHandler) {
                        setBackgroundInHandler = true;
                        handler.postDelayed(backgroundRunnable, 25 * 1000);
                    }
                }
            }
        });
    }
}
