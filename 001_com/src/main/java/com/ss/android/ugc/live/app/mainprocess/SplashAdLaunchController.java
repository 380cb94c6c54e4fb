/*
 * Decides, when the user returns to the app, whether to move them to the main video feed, show a
 * splash ad, or leave them where they are, and reports warm-boot pages. init() subscribes to
 * app-state, activity-resume and app-quit streams. The background handler stamps when the app
 * left, the foreground handler arms SplashHelper's splash-check flag, and onActivityResumed reads
 * these together with the quit flag, then resets all of them. State is split between this object
 * and static SplashHelper flags.
 */
package com.ss.android.ugc.live.app.mainprocess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.splash.LiveSplashAdActivity;
import com.ss.android.ugc.live.splash.SplashHelper;
import com.ss.android.ugc.live.splash.SplashMigrationChecker;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;
import com.ss.android.ugc.thermometer.annotation.MeasureLapBefore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SplashAdLaunchController {

    private final Context context;
    private final ActivityMonitor activityMonitor;
    private final SplashMigrationChecker splashController;
    private final BitRateConfig playerService;
    private final BootService bootService;

    private boolean appInBackground = true;
    /**
     * Long.MAX_VALUE means no background time is pending; only the first background event after a
     * resume sets it, and each resume resets it.
     */
    private long backgroundTimestamp = Long.MAX_VALUE;

    /**
     * Stays true until the first resume has been handled, so the cold-start resume is never
     * treated as a warm start.
     */
    private boolean firstResume = true;

    private Map<Class, String> activityPageNames = new HashMap<>();
    /**
     * Simple class names, in the form getSimpleActivityName produces, of screens excluded from the
     * timeout feed jump and from tryShowSplashAd.
     */
    private Set<String> excludedActivityNames = new ArraySet<>();


    @Inject
    public SplashAdLaunchController(Context context, ActivityMonitor activityMonitor, SplashMigrationChecker splashController, BitRateConfig playerService, BootService bootService) {
        this.context = context;
        this.activityMonitor = activityMonitor;
        this.splashController = splashController;
        this.playerService = playerService;
        this.bootService = bootService;
    }

    public void init() {
        // 3：前台，4：后台
        activityMonitor.appState().observeOn(AndroidSchedulers.mainThread()).filter(integer -> integer == 3 || integer == 4).subscribe(integer -> {
            appInBackground = integer == 4;

            if (appInBackground) {
                SplashHelper.getSplashAdLifecycleHandler(context).onAppBackground();
                SplashHelper.isColdStart(false);

                // If several background events arrive before the next resume, the earliest stamp
                // is kept.
                if (backgroundTimestamp == Long.MAX_VALUE) {
                    backgroundTimestamp = System.currentTimeMillis();
                }
            } else {
                SplashHelper.getSplashAdLifecycleHandler(context).onAppForeground();

                // Armed here and cleared at the end of onActivityResumed, so only the first resume
                // after a foreground event runs the warm-start logic.
                SplashHelper.setSplashCheck(true);
            }
        }, SplashErrorConsumer.INSTANCE);

        activityMonitor.activityStatus().observeOn(AndroidSchedulers.mainThread()).filter(activityEvent -> activityEvent.isResume()).subscribe(activityEvent -> onActivityResumed(activityEvent), ActivityResumeErrorConsumer.INSTANCE);

        // This stream has no observeOn, so the flag is set on whatever thread it emits on; the
        // next resume then skips the splash logic and clears the flag.
        activityMonitor.appQuit().subscribe(integer -> SplashHelper.setAppQuit(true), AppQuitErrorConsumer.INSTANCE);

        activityPageNames.put(DetailActivity.class, "video_detail");
        activityPageNames.put(MainActivity.class, "feed");
        activityPageNames.put(UserProfileActivity.class, "other_profile");
        activityPageNames.put(DiscoveryActivity.class, "city");

        excludedActivityNames.add("LiveDetailActivity");
        excludedActivityNames.add("RecorderActivity");
        excludedActivityNames.add("EditorActivity");
        excludedActivityNames.add("PublishActivity");
    }

    /**
     * Reduces a default Object.toString value to a simple class name: "a.b.MainActivity@1f2e"
     * splits on dots to "MainActivity@1f2e", then on "@" to "MainActivity"; a string of only dots
     * splits to an empty array and gives "".
     */
    private String getSimpleActivityName(String activityName) {
        String[] clsNameArr = activityName.split("\\.");
        String retName = "";

        if (clsNameArr.length > 0) {
            String lastClsName = clsNameArr[clsNameArr.length - 1];
            String[] clsHashCode = lastClsName.split("@");

            if (clsHashCode.length > 0) {
                retName = clsHashCode[0];
            }
        }

        return retName;
    }

    /**
     * Sends the user to the main video feed and sets the SplashHelper flags that describe that
     * screen; it returns true even when the route builds no intent.
     */
    private boolean jumpToMainFeed(Activity act) {
        SplashHelper.setCurrentMainFragmentTabId(5L);
        SplashHelper.setIsMainActivty(true);
        SplashHelper.setNeedSplashAdId(true);

        // An existing main screen switches its feed in place. Otherwise the route is started from
        // the injected context, which needs FLAG_ACTIVITY_NEW_TASK when it is not an Activity,
        // while CLEAR_TOP removes activities above an existing target.
        if (act instanceof MainActivity) {
            ((MainActivity)act).switchFeed("video", 0L);
        } else {
            Intent intent = SmartRouter.buildRoute(context, "sslocal://main?switch_tab=main&feed_type=video").buildIntent();
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }

        SplashHelper.setIsNeedCheckSplashAd(true);

        return true;
    }

    /**
     * Only a MainActivity can block the splash, and only when its current tab id is 4 or 12; any
     * other activity is allowed.
     */
    private boolean isSplashAllowedOnTab(Activity act) {
        if (act instanceof MainActivity) {
            return (((MainActivity)act).getCurrentTabId() != 4L) && (((MainActivity)act).getCurrentTabId() != 12L);
        }

        return true;
    }

    /**
     * Returns true only when it moved the user to the main feed. That needs a screen that is
     * neither excluded nor on a blocking tab, plus a current splash ad with show type 1. The
     * video-tab check flag is off during the decision and is set back to true on every path.
     */
    private boolean tryShowSplashAd(Activity act) {
        SplashAdManager splashAdManager = SplashHelper.getSplashAdManager(ResourceUtils.getContext());
        boolean jumpedToMainFeed = false;

        SplashHelper.setNeedCheckVideoTab(false);

        // 处于闪屏广告黑名单列表的情况
        if (excludedActivityNames.contains(getSimpleActivityName(act.toString()))) {
            jumpedToMainFeed = false;
        } else if(!isSplashAllowedOnTab(act)) {
            jumpedToMainFeed = false;
        } else {
            jumpedToMainFeed = splashAdManager.hasSplashAdNow() && splashAdManager.getCurrentSplashAd() != null && splashAdManager.getCurrentSplashAd().getSplashShowType() == 1;

            if (jumpedToMainFeed) {
                SplashHelper.setNeedCheckVideoTab(true);

                jumpedToMainFeed = jumpToMainFeed(act);

                SplashHelper.setForceRefresh(true);
            }
        }

        SplashHelper.setNeedCheckVideoTab(true);

        return jumpedToMainFeed;
    }

    @MeasureLapBefore(lapKey = "app-launch", message = "AppDataMigration-taskOnActivityResume", tag = "launch-profile")
    @MeasureFunction(message = "AppDataMigration-taskOnActivityResume", tag = "launch-profile")
    private void onActivityResumed(ActivityEvent activityEvent) {
        Activity activity = activityEvent.activity.get();
        // Non-main activities resync the bit-rate config in international builds on every resume,
        // the first one included.
        if (!(activity instanceof MainActivity) && AppConfig2.IS_I18N) {
            playerService.syncBitRateConfig();
        }
        // The warm-boot event needs the flag armed by a foreground event, a resume that is not the
        // first, and a mapped page name for the exact class.
        if (SplashHelper.isSplashCheck() && activity != null && !firstResume) {
            String pageName = activityPageNames.get(activity.getClass());
            if (!TextUtils.isEmpty(pageName)) {
                V3Utils.newEvent().put("event_page", pageName).submit("pm_warm_boot");
            }
        }
        if (SplashHelper.isSplashCheck() && !firstResume && !SplashHelper.isAppQuit()) {
            SplashHelper.isColdStart(false);
            // When this status is open, shouldOpenLocal starts as true and every navigation and
            // splash step below is skipped.
            boolean shouldOpenLocal = GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen();

            // 未开启未成年人模式，且后台停留时间超过 MAIN_REFRESH_TIME_OUT
            if (!shouldOpenLocal && backgroundTimestamp != Long.MAX_VALUE && (System.currentTimeMillis() - backgroundTimestamp) > SettingKeys2.MAIN_REFRESH_TIME_OUT.getValue()) {
                // Backgrounded at 10000 ms and resumed at 50000 ms, the 40000 ms gap triggers the
                // feed jump if the timeout setting is below it, unless the screen is excluded or
                // its tab blocks it.
                if(activity != null) {
                    // 处于闪屏广告黑名单列表的情况
                    if (excludedActivityNames.contains(getSimpleActivityName(activity.toString()))) {
                        shouldOpenLocal = false;
                    } else if(!isSplashAllowedOnTab(activity)) {
                        shouldOpenLocal = false;
                    } else {
                        // 跳转到视频tab
                        shouldOpenLocal = jumpToMainFeed(activity);
                    }
                }
            }

            // Without a jump, a setting value of 1 first tries the ad-driven feed jump; failing
            // that, SplashHelper records whether the user is on the main screen and on which tab,
            // and the splash screen starts if an ad is available now.
            if (!shouldOpenLocal) {
                if (SettingKeys2.HOTVIEW_REMOVE_30_MIN.getValue() == 1) {
                    shouldOpenLocal = tryShowSplashAd(activity);
                }

                if (!shouldOpenLocal) {
                    if (activity instanceof MainActivity) {
                        SplashHelper.setCurrentMainFragmentTabId(((MainActivity) activity).getCurrentTabId());
                        SplashHelper.setIsMainActivty(true);
                    } else {
                        SplashHelper.setIsMainActivty(false);
                    }

                    // Skipping LiveSplashAdActivity keeps the splash screen from starting another
                    // copy of itself when it resumes.
                    if (activity != null && !(activity instanceof LiveSplashAdActivity)) {
                        //判断是否有广告可展示
                        if (SplashHelper.getSplashAdManager(activity.getApplicationContext()).hasSplashAdNow()) {
                            Intent intent = new Intent(activity, LiveSplashAdActivity.class);
                            activity.startActivity(intent);
                        }
                    }

                }
            }
        }
        // Reset after every resume, the first one included, so the next warm start needs a new
        // foreground event and background stamp.
        SplashHelper.setSplashCheck(false);
        firstResume = false;
        backgroundTimestamp = Long.MAX_VALUE;
        SplashHelper.setAppQuit(false);
        // With the URL dispatcher off, the config refresh is handed to the boot service instead of
        // being run here directly.
        if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
            Runnable getConfig = () -> ConfigRefresher.onActivityResume(context);

            bootService.tryDelayAfterBootFinish(
                    d -> getConfig.run(),
                    "immediate",
                    getConfig
            );
        }
        ActivityResumeHooks.onActivityResume(activity);
    }
}
