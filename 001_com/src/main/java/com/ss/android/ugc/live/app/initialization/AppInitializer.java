/*
 * Drives the app's launch stages on a HornStages instance and exposes them as flags, timed waits
 * and CPU/IO yield and awake requests. aware subscribes once to feed, settings, activity and focus
 * events and turns them into stage calls; the constructor's fragment observer yields CPU work
 * while a created fragment awaits its next lifecycle event. Boot finish comes from
 * stageBootFinish, or two seconds after both the first focus gain and the feed end; the latter
 * stage follows 25 seconds later or on stageLatter. ActionGate holds the uiShown and feedEnd
 * stages until boot finish has also started, and one-shot latches let other threads wait with a
 * timeout.
 */
package com.ss.android.ugc.live.app.initialization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.apm.trace.LaunchTraceManager;
import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.message.sswo.SswoActivity;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.di.injection.InjectorRegistry;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.RuntimeTask;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;
import com.ss.android.ugc.live.app.initialization.executor.BackgroundExecutor;
import com.ss.android.ugc.live.app.initialization.executor.BackgroundIdleExecutor;
import com.ss.android.ugc.live.app.initialization.executor.CpuIdleExecutor;
import com.ss.android.ugc.live.app.initialization.executor.ExecutorThrottle;
import com.ss.android.ugc.live.app.initialization.executor.HomeCpuExecutor;
import com.ss.android.ugc.live.app.initialization.executor.HomeIoExecutor;
import com.ss.android.ugc.live.app.initialization.executor.IoExecutor;
import com.ss.android.ugc.live.app.launchstage.LaunchStageTracker;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInitializer implements HornBootService {

    /**
     * These six type keys are matched in tryDelayAfterBootFinish when HornStages refuses a task:
     * the three delay keys go to the background-idle, CPU-idle and IO executors, the three
     * app_home keys to the background, home CPU and home IO executors.
     */
    private final static String APP_HOME_BACKGROUND = "app_home_background";

    private final static String APP_HOME_CPU = "app_home_cpu";

    private final static String APP_HOME_IO = "app_home_io";

    private final static String DELAY_BACKGROUND = "delay_background";

    private final static String DELAY_CPU = "delay_cpu";

    private final static String DELAY_IO = "delay_io";

    /**
     * Both gates share bootFinishStarted as their second condition, so each stage is dispatched by
     * whichever comes later: its own event or boot finish.
     */
    private final ActionGate uiShownGate;
    private final ActionGate feedEndGate;
    /**
     * awareCalled, uiShownStarted, bootFinishStarted and feedEndReached are flipped by
     * compareAndSet, so aware, onUiShown, stageBootFinish and onFeedEnd act only on their first
     * call; the gates read the last three.
     */
    private final AtomicBoolean awareCalled = new AtomicBoolean(false);
    private final AtomicBoolean uiShownStarted = new AtomicBoolean(false);
    private final AtomicBoolean bootFinishStarted = new AtomicBoolean(false);
    private final AtomicBoolean feedEndReached = new AtomicBoolean(false);
    private final AtomicBoolean latterStarted = new AtomicBoolean(false);
    /**
     * Activities created but not yet resumed or destroyed, and fragments created but not yet past
     * a later lifecycle event; removing an entry is what requests the matching CPU awake.
     */
    private final HashSet<Activity> pendingActivities = new HashSet<>();
    private final HashSet<InjectableFragment> pendingFragments = new HashSet<>();

    /**
     * Maps a caller's key to its pending delayed awake from yieldComputeTaskWithPeriod; an entry
     * exists only until that awake runs, and while it exists further yields for the key are
     * skipped.
     */
    public final ConcurrentHashMap<String, Runnable> periodYieldRequest = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ActionGate> actionGates = new ArrayList<>();
    /**
     * Each latch starts at 1 and is counted down when its stage is reached, which releases every
     * thread blocked in the matching wait method; the is* checks read the same count.
     */
    private final CountDownLatch bootFinishLatch = new CountDownLatch(1);
    private final CountDownLatch latterLatch = new CountDownLatch(1);
    private final CountDownLatch uiShownLatch = new CountDownLatch(1);
    private HornStages hornStages;
    private boolean trackActivities;

    /**
     * The fragment observer is registered at construction, so fragment yields apply before aware
     * runs and regardless of trackActivities.
     */
    public AppInitializer(HornStages hornStages, boolean trackActivities) {
        this.hornStages = hornStages;
        this.trackActivities = trackActivities;

        uiShownGate = new ActionGate(uiShownStarted, bootFinishStarted,
                new NamedTask("uiShown", UiShownTask.create(hornStages)), mainHandler);
        actionGates.add(uiShownGate);

        feedEndGate = new ActionGate(feedEndReached, bootFinishStarted,
                new NamedTask("feedEnd", FeedEndTask.create(hornStages)), mainHandler);
        actionGates.add(feedEndGate);
        registerFragmentObserver();
    }

    private void registerFragmentObserver() {
        // onCreate yields CPU work for a new fragment; the four later events all call
        // awakeTaskOnDiFragment, which awakes only while the fragment is still pending, so only
        // the first of them counts.
        InjectorRegistry.LifecycleObserver2 observer = new InjectorRegistry.LifecycleObserver2() {
            @Override
            public void onCreate(InjectableFragment e) {
                if (e != null) {
                    yieldTaskOnDiFragment(e);
                }
            }

            @Override
            public void onResume(InjectableFragment e) {
                if (e != null) {
                    awakeTaskOnDiFragment(e);
                }
            }

            @Override
            public void onPause(InjectableFragment e) {
                if (e != null) {
                    awakeTaskOnDiFragment(e);
                }
            }

            @Override
            public void onDestroyView(InjectableFragment e) {
                if (e != null) {
                    awakeTaskOnDiFragment(e);
                }
            }

            @Override
            public void onDestroy(InjectableFragment e) {
                if (e != null) {
                    awakeTaskOnDiFragment(e);
                }
            }
        };
        InjectorRegistry.getInstance().addObserver(observer);
    }

    /**
     * Both the 25-second timer and stageLatter call this; a countDown on an already released latch
     * does nothing, so repeated calls are harmless.
     */
    private void markLatter() {
        latterStarted.compareAndSet(false, true);
        latterLatch.countDown();
    }


    @Override
    public void awakeComputeTask() {
        ExecutorThrottle.getInstance().requestCpuAwake();
    }

    @Override
    public void awakeIoTask() {
        ExecutorThrottle.getInstance().requestIoAwake();
    }

    /**
     * Returns 0 when the launch-improve experiment config is absent, so the feature reads as off
     * by default.
     */
    @Override
    public int getEnableDispatchOther() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        return config == null ? 0 : config.enableDispatchOther;
    }

    @Override
    public int getEnablePreloadDraw() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        return config == null ? 0 : config.enablePreloadDraw;
    }

    /**
     * The core setting acts as a switch: a null or 0 value returns 0 without reading the
     * experiment; otherwise the experiment's enableDispatchNetwork decides, again 0 if the config
     * is absent.
     */
    @Override
    public int getEnableDispatchNetwork() {
        Integer settingValue = CoreSettingKeys.USER_LAUNCH_IMPROVE_V2_NETWORK_DISPATCH.getValue();
        if (settingValue == null || settingValue == 0) {
            return 0;
        } else {
            UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
            return config == null ? 0 : config.enableDispatchNetwork;
        }
    }

    @Override
    public boolean isBootFinish() {
        return bootFinishLatch.getCount() <= 0;
    }

    @Override
    public boolean isLatter() {
        return latterLatch.getCount() <= 0;
    }

    @Override
    public void stageAnyActivity(Activity activity) {
        LaunchStageTracker.beginStage("anyActivity");
        hornStages.stageAnyActivity(() -> activity);
        LaunchStageTracker.beginStage("anyActivityOrBootFinish");
        hornStages.stageAnyActivityOrBootFinish();
    }

    @Override
    public void stageBootFinish() {
        if (bootFinishStarted.compareAndSet(false, true)) {
            tryAllActionGates();
            bootFinishLatch.countDown();
            LaunchStageTracker.beginStage("bootFinish");
            hornStages.stageBootFinish();

            // Schedules the latter stage 25 seconds after boot finish, in case stageLatter has not
            // been called by then.
            mainHandler.postDelayed(() -> {
                markLatter();
            }, 25 * 1000);
        }
    }

    @Override
    public void stageLatter() {
        markLatter();
    }

    @Override
    public void traceBeginSection(String key) {
        LaunchStageTracker.beginSection(key);
    }

    @Override
    public void traceEndSection(String key) {
        LaunchStageTracker.endSection(key);
    }

    /**
     * HornStages is offered the task under the bootFinish stage first; only if it refuses and the
     * runnable is non-null does the type pick an executor. An unknown type such as "other" runs
     * the runnable at once on the calling thread. A true result means HornStages took the task and
     * it is not run here.
     */
    @Override
    public boolean tryDelayAfterBootFinish(RuntimeTask typeWrapper, String type,
                                           Runnable runnable) {
        boolean handle = hornStages.buryRuntimeTask(typeWrapper, "bootFinish", type);
        if (!handle && runnable != null) {
            if (TextUtils.equals(type, DELAY_BACKGROUND)) {
                BackgroundIdleExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else if (TextUtils.equals(type, DELAY_CPU)) {
                CpuIdleExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else if (TextUtils.equals(type, DELAY_IO)) {
                IoExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else if (TextUtils.equals(type, APP_HOME_BACKGROUND)) {
                BackgroundExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else if (TextUtils.equals(type, APP_HOME_CPU)) {
                HomeCpuExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else if (TextUtils.equals(type, APP_HOME_IO)) {
                HomeIoExecutor
                        .getInstance()
                        .execute(new PriorityTask(runnable));
            } else {
                runnable.run();
            }
        }
        return handle;
    }

    @Override
    public void waitForBootFinish() throws InterruptedException {
        bootFinishLatch.await(5000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void waitForBootFinish(long millisecond) throws InterruptedException {
        bootFinishLatch.await(millisecond, TimeUnit.MILLISECONDS);
    }

    @Override
    public void waitForLatter() throws InterruptedException {
        latterLatch.await(5000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void waitForLatter(long millisecond) throws InterruptedException {
        latterLatch.await(millisecond, TimeUnit.MILLISECONDS);
    }

    @Override
    public void waitForUiShow() throws InterruptedException {
        uiShownLatch.await(5000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void waitForUiShow(long millisecond) throws InterruptedException {
        uiShownLatch.await(millisecond, TimeUnit.MILLISECONDS);
    }

    /**
     * Releases the yield taken in yieldTaskOnDiFragment; a fragment no longer pending, for example
     * one already resumed, triggers no awake, so each fragment yield is matched by at most one
     * awake.
     */
    public void awakeTaskOnDiFragment(InjectableFragment fragment) {
        if (pendingFragments.remove(fragment)) {
            awakeComputeTask();
        }
    }

    /**
     * Called from stageBootFinish so that a gate whose event came before boot finish runs now;
     * gates whose event has not happened stay closed until their own tryAction.
     */
    private void tryAllActionGates() {
        for (ActionGate actionGate : actionGates) {
            actionGate.tryAction();
        }
    }

    /**
     * Called when the feed reports its end state.
     */
    private void onFeedEnd() {
        // The first emission ends the launch trace, then offers the feedEnd gate; later emissions
        // are ignored.
        if (feedEndReached.compareAndSet(false, true)) {
            AppVersionProvider provider = GraphProvider.combinationGraph().hostApp();
            // 1 when the version changed since the last launch, otherwise 2
            int launchType = 2;
            // A null provider keeps 2; with versionCode 120 and lastVersionCode 110 the result is
            // 1.
            if (provider != null) {
                launchType = provider.getVersionCode() != provider.getLastVersionCode() ? 1 : 2;
            }
            // Exceptions from ending the trace are swallowed so the gate and the boot-finish
            // scheduling below still run.
            try {
                LaunchTraceManager.endTrace(launchType, MainActivity.class.getCanonicalName(),
                        10000L);
            } catch (Exception ignored) {
            }

            feedEndGate.tryAction();

            // This and onUiShown both run on the main thread through observeOn, so only the later
            // of the two sees the other's flag set and posts the boot-finish call, 2000 ms after
            // that later event.
            if (uiShownStarted.get()) {
                mainHandler.postDelayed(() -> {
                    LaunchStageTracker.beginStage("anyActivityOrBootFinish");
                    hornStages.stageAnyActivityOrBootFinish();
                    stageBootFinish();
                }, 2000);
            }
        }
    }

    /**
     * Called when an activity first gains window focus.
     */
    private void onUiShown() {
        // uiShownLatch is released only after the gate has either run the uiShown stage or left it
        // for boot finish.
        if (uiShownStarted.compareAndSet(false, true)) {
            uiShownGate.tryAction();

            uiShownLatch.countDown();
            // Mirrors the check in onFeedEnd: if the feed already ended, this later event
            // schedules boot finish 2000 ms out.
            if (feedEndReached.get()) {
                mainHandler.postDelayed(() -> {
                    LaunchStageTracker.beginStage("anyActivityOrBootFinish");
                    hornStages.stageAnyActivityOrBootFinish();
                    stageBootFinish();
                }, 2000);
            }
        }
    }

    /**
     * A successful load also signals settingEndOrError, so stages waiting on either outcome
     * advance; the failure path reaches only onSettingEndOrError.
     */
    private void onSettingEnd() {
        LaunchStageTracker.beginStage("settingEnd");
        hornStages.stageSettingEnd();
        LaunchStageTracker.beginStage("settingEndOrError");
        hornStages.stageSettingEndOrError();
    }

    private void onSettingEndOrError() {
        LaunchStageTracker.beginStage("settingEndOrError");
        hornStages.stageSettingEndOrError();
    }

    /**
     * Same pairing as onSettingEnd, for the tt settings streams.
     */
    private void onTtSettingEnd() {
        LaunchStageTracker.beginStage("ttsettingEnd");
        hornStages.stageTtSetingEnd();
        LaunchStageTracker.beginStage("ttsettingEndOrError");
        hornStages.stageTtSettingEndOrError();
    }

    private void onTtSettingEndOrError() {
        LaunchStageTracker.beginStage("ttsettingEndOrError");
        hornStages.stageTtSettingEndOrError();
    }

    /**
     * MainActivity is left out of anyActivity here, but still dispatches anyActivityOrBootFinish.
     */
    private void dispatchAnyActivity(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            LaunchStageTracker.beginStage("anyActivity");
            hornStages.stageAnyActivity(() -> activity);
        }
        LaunchStageTracker.beginStage("anyActivityOrBootFinish");
        hornStages.stageAnyActivityOrBootFinish();
    }

    /**
     * The matching awake comes from untrackPendingActivity when the activity resumes or is
     * destroyed.
     */
    private void trackPendingActivity(Activity activity) {
        pendingActivities.add(activity);
        yieldComputeTask();
    }

    /**
     * Only an activity still in the set triggers an awake, so a resume followed by a destroy
     * awakes once.
     */
    private void untrackPendingActivity(Activity activity) {
        if (pendingActivities.remove(activity)) {
            awakeComputeTask();
        }
    }


    /**
     * Repeated onCreate calls for the same fragment yield only once, keeping yields and awakes
     * paired.
     */
    public void yieldTaskOnDiFragment(InjectableFragment fragment) {
        if (!pendingFragments.contains(fragment)) {
            pendingFragments.add(fragment);
            yieldComputeTask();
        }
    }


    @Override
    public void yieldIoTask() {
        ExecutorThrottle.getInstance().requestIoYield();
    }

    @Override
    public void yieldComputeTask() {
        ExecutorThrottle.getInstance().requestCpuYield();
    }

    @Override
    public void yieldComputeTaskWithPeriod(final String key, long timeMs) {
        if (key == null) {
            return;
        }
        // The first call for a key yields CPU work and posts an awake after timeMs; calls with the
        // same key before it fires change nothing, not even the delay. E.g. key "scroll" with 300
        // then 500 ms awakes 300 ms after the first call, and the runnable removes the key so a
        // later call yields again.
        Runnable runnable = periodYieldRequest.get(key);
        if (runnable == null) {
            yieldComputeTask();
            runnable = new Runnable() {
                @Override
                public void run() {
                    awakeComputeTask();
                    periodYieldRequest.remove(key);
                }
            };
            periodYieldRequest.put(key, runnable);
            mainHandler.postDelayed(runnable, timeMs);
        }
    }

    @Override
    public HornStages horn() {
        return hornStages;
    }

    /**
     * A second call is ignored unless ChannelUtils.isOpen() is true, in which case it throws.
     */
    public void aware(ActivityMonitor activityMonitor,
                      FeedDataManager feedDataManager,
                      ISettingService settingService) {
        if (awareCalled.compareAndSet(false, true)) {
            feedDataManager.feedEndState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> onFeedEnd(), e -> {
                        throw new RuntimeException(e);
                    });

            settingService.settingsLoadedEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onSettingEnd(), e -> {
                        throw new RuntimeException(e);
                    });
            // Only Throwable emissions pass, so this subscription covers the failure path; success
            // arrives through settingsLoadedEvent above.
            settingService.settingsLoadedOrFailedEvent()
                    .filter(p -> p instanceof Throwable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onSettingEndOrError(), e -> {
                    });

            settingService.ttSettingsLoadedEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onTtSettingEnd(), e -> {
                    });

            settingService.ttsettingsLoadedOrFailedEvent()
                    .filter(p -> p instanceof Throwable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onTtSettingEndOrError(), e -> {
                    });

            // With trackActivities false no activity or focus events are observed, so onUiShown is
            // never reached, onFeedEnd never schedules boot finish, and boot finish needs an
            // explicit stageBootFinish.
            if (this.trackActivities) {
                // These activity subscriptions have no observeOn, so they run on whatever thread
                // activityStatus emits on.
                activityMonitor.activityStatus()
                        .filter(ActivityEvent::isCreate)
                        .subscribe(activityEvent -> {
                            Activity activity = activityEvent.activity.get();
                            // An SswoActivity dispatches no stage but is still tracked, holding a
                            // CPU yield until it resumes or is destroyed.
                            if (activity != null && !(activity instanceof SswoActivity)) {
                                dispatchAnyActivity(activityEvent.activity.get());
                            }
                            if (activity != null) {
                                trackPendingActivity(activity);
                            }
                        }, e -> {
                            throw new RuntimeException(e);
                        });

                activityMonitor.activityStatus()
                        .filter(ActivityEvent::isResume)
                        .subscribe(activityEvent -> {
                            Activity activity = activityEvent.activity.get();
                            if (activity != null) {
                                untrackPendingActivity(activity);
                            }
                        }, e -> {
                            throw new RuntimeException(e);
                        });

                activityMonitor.activityStatus()
                        .filter(ActivityEvent::isDestroy)
                        .subscribe(activityEvent -> {
                            Activity activity = activityEvent.activity.get();
                            if (activity != null) {
                                untrackPendingActivity(activity);
                            }
                        }, e -> {
                            throw new RuntimeException(e);
                        });

                activityMonitor.focusChangeEvent()
                        .filter(p -> p != null && p.first != null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(p -> {
                            Activity activity = p.first.get();
                            // Only a focus gain, with second true, on an activity other than
                            // SswoActivity counts; onUiShown acts on the first such event only.
                            if (activity != null && !(activity instanceof SswoActivity) && p.second) {
                                onUiShown();
                            }
                        }, NoOpConsumer.noOp);
            }
        } else if (ChannelUtils.isOpen()) {
            throw new RuntimeException("don't call aware more than once");
        }
    }

    /**
     * compareTo returns 0 against every task, so any ordering by this comparison treats all
     * wrapped tasks as equal.
     */
    private static class PriorityTask implements Comparable<Runnable>, Runnable {

        private Runnable task;

        PriorityTask(Runnable task) {
            this.task = task;
        }

        @Override
        public int compareTo(Runnable o) {

            return 0;
        }

        @Override
        public void run() {
            task.run();
        }
    }


    /**
     * Records the stage name with LaunchStageTracker just before the wrapped HornStages call, as
     * the directly dispatched stages do.
     */
    private static class NamedTask implements Runnable {
        private Runnable task;
        private String name;

        NamedTask(String name, Runnable task) {
            this.name = name;
            this.task = task;
        }

        @Override
        public void run() {
            LaunchStageTracker.beginStage(name);

            task.run();
        }
    }

    /**
     * Runs its action synchronously, on the thread that calls tryAction, once both its trigger
     * flag and the boot-finish flag are set.
     */
    private static class ActionGate {
        private final Runnable action;
        private final AtomicBoolean triggered;
        private final AtomicBoolean bootFinished;
        private final Handler handler;

        public void tryAction() {
            tryRun(-1);
        }

        /**
         * tryAction passes -1, so an unmet condition returns without posting anything; a positive
         * delay would post the action to the handler without rechecking the flags.
         */
        private void tryRun(long delay) {
            if (triggered.get() && bootFinished.get()) {
                action.run();
            } else if (delay > 0) {
                handler.postDelayed(action, delay);
            }
        }


        private ActionGate(AtomicBoolean triggered, AtomicBoolean bootFinished, Runnable action,
                           Handler handler) {
            this.bootFinished = bootFinished;
            this.triggered = triggered;
            this.action = action;
            this.handler = handler;
        }
    }
}
