/*
 * Hosts one live-room fragment that the live service builds from a room id and merged intent
 * extras; onCreate adds it, and onNewIntent replaces it when a different room id arrives. When
 * either of two settings is on, touches below a 110dp top band feed a slide gesture detector, and
 * a left slide opens the current streamer's profile and logs an event. On non-RTL devices above
 * KitKat that have a previous activity, the content is wrapped in a slide layout. Dragging it
 * moves a snapshot of the previous window, and a near-full slide finishes this activity.
 * pluginInstalled becomes true only after a fragment is created, and it gates calls into the live
 * service on exit and destroy.
 */
package com.ss.android.ugc.live.live.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bytedance.android.livesdk.log.filter.LogFilter;
import com.bytedance.android.livesdk.log.LogManager;
import com.bytedance.android.livesdk.log.model.LogEventBuilder;
import com.bytedance.android.livesdkapi.LiveActivityResultHost;
import com.bytedance.android.livesdkapi.depend.live.ILiveRoomPlayFragment;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomHost;
import com.bytedance.android.livesdkapi.view.IBackPress;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.statusbar.StatusBarUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IRoomService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.SlideGestureListener;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.DigHoleHelper;
import com.ss.android.ugc.core.widget.SlideFrameLayout;
import com.ss.android.ugc.live.detail.click.ActivityTranslucentHelper;
import com.ss.android.ugc.live.live.provider.RoomListProviders;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * A screen to play one live room.
 */
public class LiveDetailActivity extends InjectableActivity implements LiveActivityResultHost {
    /**
     * The room fragment now shown, read by onBackPressed, the left-slide handler and onNewIntent;
     * it stays null if the first creation fails.
     */
    Fragment fragment;
    /**
     * Pixel threshold: only touches with y at or above it reach slideHelper. It stays 0, so every
     * touch is fed, unless onCreate enables the left slide.
     */
    int minTouchY;
    /**
     * Set in onCreate only after the room fragment was created; onDestroy and the slide-exit path
     * check it before calling into the live service.
     */
    public boolean pluginInstalled;
    /**
     * Fed from dispatchTouchEvent; its onLeftSlide stream is subscribed only when onCreate enables
     * the left slide.
     */
    SlideGestureListener slideHelper = new SlideGestureListener();
    /**
     * Target for forwarded onActivityResult calls; the last listener set replaces any earlier one,
     * and null stops forwarding.
     */
    private LiveActivityResultHost.OnLiveActivityResultListener liveActivityResultListener;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    IUserCenter userCenter;
    /**
     * Assigned only when setupSlideLayout wraps the content; onConfigurationChanged does nothing
     * while it is null.
     */
    public SlideFrameLayout mSlideFrameLayout;

    /**
     * Both status-bar hooks opt out on API 19 only.
     */
    @Override
    protected boolean isNeedChangeStatusBarColor() {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected void setStatusBarColor() {
        // When DigHoleHelper reports this activity's device, the status bar is left as the base
        // class set it; otherwise it is made translucent.
        if (!DigHoleHelper.isDigHole(this)) {
            StatusBarUtils.setTranslucent(this);
        }
    }

    /**
     * On each left slide in portrait, reads USER_ID from the current play fragment's arguments
     * and, if it is positive, routes to the profile page. When the live service has a current
     * room, it then logs an enter_profile click enriched with the owner's id, log pb and request
     * id. Without a service or room, only an error is logged. Errors on the slide stream go to
     * EmptyConsumer and are dropped.
     */
    private void subscribeLeftSlide() {
        register(slideHelper.onLeftSlide.subscribe(o -> {
            boolean isPortrait;
            // A NullPointerException while reading the configuration skips the gesture instead of
            // crashing the subscriber.
            try {
                isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            } catch (NullPointerException e) {
                return;
            }
            if (!isPortrait) {
                return;
            }
            if ((fragment instanceof LiveRoomHost)) {
                ILiveRoomPlayFragment liveRoomPlayFragment = ((LiveRoomHost) fragment).getCurrentFragment();
                if (liveRoomPlayFragment == null) {
                    return;
                }
                Bundle args = liveRoomPlayFragment.getFragment().getArguments();
                if (args == null) {
                    return;
                }
                // A missing id reads as 0, so the profile page opens only for ids above zero.
                long userId = args.getLong("live.intent.extra.USER_ID", 0L);
                if (userId > 0) {
                    SmartRouter.buildRoute(LiveDetailActivity.this, "//profile")
                            .withParam("user_id", userId)
                            .withParam("from_live_detail", true)
                            .open();
                    IRoomService roomService = GraphProvider.combinationGraph().provideIHSLiveService().roomService();
                    if (roomService != null) {
                        Room room = roomService.getCurrentRoom();
                        if (room != null) {
                            LogFilter filter = LogManager.inst().getFilter(LogEventBuilder.class);
                            String enterFromMerge = "";
                            // enter_from_merge is copied from the log filter's shared map when
                            // present; otherwise an empty string is logged.
                            if (filter.getMap().containsKey("enter_from_merge")) {
                                enterFromMerge = (String) filter.getMap().get("enter_from_merge");
                            }
                            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "live").putModule("video")
                                    .putEnterFrom(enterFromMerge)
                                    .putSource("live_cover")
                                    .putActionType("left_draw");
                            User owner = room.getOwner();
                            if (owner != null) {
                                event.putUserId(owner.getId())
                                        .putLogPB(owner.getLogPb())
                                        .putRequestId(owner.getRequestId());
                            }
                            event.compatibleWithV1().submit("enter_profile");
                            // The return skips the error log, so reaching that log means the
                            // profile page opened but no room was available to log against.
                            return;
                        }
                    }
                    ALogWrapper.error("LiveDetailActivity.enableSlideProfile", "failed to get room");
                }
            }
        }, EmptyConsumer.EMPTY));
    }

    @Override
    public void onBackPressed() {
        // A fragment that implements IBackPress handles back first, and the activity goes back
        // only when it returns false. With a null fragment or one without IBackPress, back does
        // nothing here.
        if ((fragment instanceof IBackPress) && !((IBackPress) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Route path shared by the SmartRouter-based buildIntent overloads.
     */
    private static String getRoutePath() {
        return "//live/detail";
    }

    /**
     * Returns the topmost View above the previous activity's decor view, or null when the monitor
     * reports no previous activity. The loop climbs parents only while they are Views, because the
     * root's parent is a ViewParent that is not a View.
     */
    private View getPreviousDecorView() {
        Activity previousActivity = activityMonitor.getPreviousActivity(this, false);
        if (previousActivity != null) {
            View view = previousActivity.getWindow().getDecorView();
            while (view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        return null;
    }

    private boolean isSlideLayoutEnabled() {
        // The ternary binds loosest, so this reads: if not RTL and API above KitKat, then
        // CITY_LIVE_VIDEO_MIX equals 1 or FOLLOW_ROOM_INSERT is on; otherwise false.
        return !RTLUtil.isAppRTL(this) && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? SettingKeys2.CITY_LIVE_VIDEO_MIX.getValue()  == 1 || SettingKeys2.FOLLOW_ROOM_INSERT.getValue(): false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the gift-play controller under this activity's hashCode, the same key onCreate
        // initialized it with. This happens only when pluginInstalled, so an activity that
        // finished before creating a fragment skips it.
        if (pluginInstalled && GraphProvider.combinationGraph().provideIHSLiveService().getLiveGiftPlayControllerManager() != null) {
            GraphProvider.combinationGraph().provideIHSLiveService().getLiveGiftPlayControllerManager().release(this.hashCode());
        }
        // The ad-room holder singleton is reset on every destroy, whatever the outcome of
        // onCreate.
        AdRoomHolder.getsInstance().reset();
    }

    /**
     * Merges, in order, the enter source (when non-empty), the contents of the ENTER_LIVE_EXTRA
     * bundle, and then all top-level extras. Later putAll calls overwrite earlier keys, so a
     * top-level extra wins over the same key inside ENTER_LIVE_EXTRA.
     */
    private Bundle getIntentArgs() {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("live.intent.extra.ENTER_LIVE_SOURCE"))) {
            args.putString("live.intent.extra.ENTER_LIVE_SOURCE", getIntent().getStringExtra("live.intent.extra.ENTER_LIVE_SOURCE"));
        }
        if (getIntent().getBundleExtra("live.intent.extra.ENTER_LIVE_EXTRA") != null) {
            args.putAll(getIntent().getBundleExtra("live.intent.extra.ENTER_LIVE_EXTRA"));
        }
        if (getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        return args;
    }

    /**
     * Without a previous activity, the plain layout is set directly; otherwise the same layout is
     * inflated into a SlideFrameLayout whose listener drives the previous-window snapshot and the
     * slide-to-exit behavior.
     */
    private void setupSlideLayout() {
        View previousView = getPreviousDecorView();
        if (previousView == null) {
            setContentView(R.layout.hc_);
        } else {
            // Held weakly so the listener does not keep the previous activity's view tree
            // reachable; once it is cleared, onPanelSlide does nothing.
            final WeakReference<View> decorViewRef = new WeakReference<>(previousView);

            View contentView = LayoutInflaterProvider.createInflater(this).inflate(R.layout.hc_, null);
            mSlideFrameLayout = new SlideFrameLayout(this);
            mSlideFrameLayout.addView(contentView);
            mSlideFrameLayout.setDefaultDisallowIntercept(false);
            mSlideFrameLayout.addSlidingListener(new SlideFrameLayout.SlidingListener() {
                // Tracks whether enableTranslucent is in effect, so each helper call happens only
                // on a change between sliding and resting at zero.
                private boolean translucent;

                @Override
                public void onSlideStateChanged(int newState) {

                }

                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    View decorView = decorViewRef.get();
                    if (decorView != null) {
                        mSlideFrameLayout.offsetPreviousSnapshot(decorView, slideOffset, null);
                        // An offset of 0.99 or more counts as a finished slide: children after the
                        // first are removed, the live service is told, and the activity finishes
                        // with the same animation in both directions. For example, 0.995 exits,
                        // 0.4 makes the window translucent, and 0.0 restores it.
                        if (slideOffset >= 0.99f) {
                            int count = mSlideFrameLayout.getChildCount();
                            if (count >= 2) {
                                try {
                                    // Failures while removing the extra children are swallowed so
                                    // that finish still runs.
                                    mSlideFrameLayout.removeViews(1, count - 1);
                                } catch (Throwable ignored) {
                                }
                            }

                            if (pluginInstalled && GraphProvider.combinationGraph().provideIHSLiveService() != null) {
                                GraphProvider.combinationGraph().provideIHSLiveService().slideToExitRoom();
                            }

                            finish();
                            superOverridePendingTransition(R.anim.by, R.anim.by);
                        } else {
                            if (slideOffset > 0.0f) {
                                if (!translucent) {
                                    ActivityTranslucentHelper.enableTranslucent(LiveDetailActivity.this);
                                    translucent = true;
                                }
                            } else {
                                if (translucent) {
                                    ActivityTranslucentHelper.disableTranslucent(LiveDetailActivity.this);
                                    translucent = false;
                                }
                            }
                        }
                    }
                }

                @Override
                public void continueSettling(View panel, boolean slideOffset) {

                }
            });
            // Shifts the preview up by the status bar height in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusBarHeight = StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
                mSlideFrameLayout.setPreviewOffsetY(-statusBarHeight);
            }
            setContentView(mSlideFrameLayout);
        }
    }

    @Override
    public void setOnLiveActivityResultListener(LiveActivityResultHost.OnLiveActivityResultListener listener) {
        liveActivityResultListener = listener;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drop the saved fragment state so fragments are not restored
            outState.putParcelable("android:support:fragments", null);
        }
    }

    /**
     * The detector only observes: the event always continues to normal dispatch whether or not it
     * was fed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getY() >= minTouchY) {
            slideHelper.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSlideFrameLayout != null) {
            // Sliding is turned off in landscape and back on for any other orientation.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mSlideFrameLayout.setSlideable(false);
            } else {
                mSlideFrameLayout.setSlideable(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The intent is replaced first, so getIntentArgs below reads the new extras.
            setIntent(intent);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // The defaults -1 and -2 differ, so a room id missing on both sides never
                    // counts as the same room. For example, current 100 and new 100 returns early,
                    // while both missing rebuilds the fragment.
                    long roomId = bundle.getLong("live.intent.extra.ROOM_ID", -1);
                    long newRoomId = intent.getLongExtra("live.intent.extra.ROOM_ID",
                            -2);
                    if (roomId == newRoomId) {
                        return;
                    }
                }
            }
            // Resolves the room id as onCreate does, defaulting to 0 when no positive id is found.
            long roomId = intent.getLongExtra("live.intent.extra.ROOM_ID", 0);
            if (roomId <= 0) {
                if (intent.getExtras() != null) {
                    roomId = intent.getExtras()
                            .getLong("live.intent.extra.ROOM_ID", 0);
                }
            }
            Bundle args = getIntentArgs();
            fragment = GraphProvider.combinationGraph().provideIHSLiveService()
                    .createLiveRoomFragment(roomId, args);

            // If the live service returns null, the activity finishes with a toast, and the
            // previous fragment stays attached until then.
            if (fragment == null) {
                finishWithToast();
                return;
            }

            // Stores the resolved id in the fragment's arguments so the next onNewIntent can
            // compare against it.
            if (fragment.getArguments() != null) {
                fragment.getArguments()
                        .putLong("live.intent.extra.ROOM_ID", roomId);
            }
            FragmentTransaction toggleIn = getSupportFragmentManager()
                    .beginTransaction();
            // replace removes whatever fragment currently sits in the container before adding the
            // new one.
            toggleIn.replace(R.id.ez1, fragment);
            toggleIn.commit();
        }
    }

    private void finishWithToast() {
        // Uses the application context for the toast, since the activity is finishing right after.
        ToastUtils.centerToast(ResourceUtils.getContext(),
                R.string.jtz);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every exit path, including both early returns, closes this trace with false before
        // returning.
        ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onCreate", true);
        // Saved state is passed as null, so the framework restores nothing here; together with
        // onSaveInstanceState, the room fragment is rebuilt from the intent each time.
        super.onCreate(null);
        if (AppConfig2.IS_FG) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onCreate", false);
            return;
        }

        ActivityDisableUtils.disable(this);
        mActivityAnimType = 1;

        // Color 0 is fully transparent, so the window background is transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (isSlideLayoutEnabled()) {
            setupSlideLayout();
        } else {
            setContentView(R.layout.hc_);
        }

        // These are the same two settings as isSlideLayoutEnabled but without the RTL and API
        // checks, so the left slide can be active without the slide layout. 110dp is converted to
        // pixels for the touch threshold.
        if (SettingKeys2.CITY_LIVE_VIDEO_MIX.getValue() == 1 || SettingKeys2.FOLLOW_ROOM_INSERT.getValue()) {
            minTouchY = ResourceUtils.dp2Px(110.0f);
            subscribeLeftSlide();
        }

        // Binding happens after setContentView so the bound views already exist.
        ButterKnife.bind(this);
        StatusBarUtils2.hideStatusBar(this);
        if (DigHoleHelper.isDigHole(this)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        long roomId = 0;
        Intent intent = getIntent();
        // fall back to the extras bundle when the room id extra is missing
        if (intent.getLongExtra("live.intent.extra.ROOM_ID", 0) > 0) {
            roomId = intent.getLongExtra("live.intent.extra.ROOM_ID", 0);
        } else {
            if (getIntent()
                    .getExtras() != null) {
                roomId = getIntent().getExtras()
                        .getLong("live.intent.extra.ROOM_ID", 0);
            }
        }
        Bundle args = getIntentArgs();
        GraphProvider.combinationGraph().provideIPlugin();
        fragment = GraphProvider.combinationGraph().provideIHSLiveService().createLiveRoomFragment(roomId, args);
        if (fragment == null) {
            finishWithToast();
            ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onCreate", false);
            return;
        }
        // Set only after a non-null fragment exists, which is what onDestroy's release relies on.
        pluginInstalled = true;
        if (GraphProvider.combinationGraph().provideIHSLiveService().getLiveGiftPlayControllerManager() != null) {
            // Keyed by this activity's hashCode; onDestroy releases the same key.
            GraphProvider.combinationGraph().provideIHSLiveService().getLiveGiftPlayControllerManager().
                initialize(this.hashCode(), this);
        }
        if (fragment.getArguments() != null) {
            fragment.getArguments()
                    .putLong("live.intent.extra.ROOM_ID", roomId);
        }
        // The first fragment is added, not replaced; commitAllowingStateLoss lets the commit go
        // through even if state has already been saved.
        transaction.add(R.id.ez1, fragment);
        transaction.commitAllowingStateLoss();
        ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Default handling runs first, and the result is then forwarded to the listener, if any.
        super.onActivityResult(requestCode, resultCode, data);
        if (liveActivityResultListener != null) {
            liveActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing for a null context. NEW_TASK is added for an Application context, since
     * starting an activity outside an activity context needs a task.
     */
    public static void start(Context context, long roomId, Bundle args) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("live.intent.extra.ROOM_ID", roomId);
        intent.putExtras(args);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Puts the room id, enter source and extras into the route as parameters; the result is
     * whatever SmartRouter builds, and it may be null.
     */
    public static Intent buildIntent(Context context, long roomId, String enterSource, Bundle args) {
        return SmartRouter.buildRoute(context, getRoutePath())
                .withParam("live.intent.extra.ROOM_ID", roomId)
                .withParam("live.intent.extra.ENTER_LIVE_SOURCE", enterSource)
                .withParam("live.intent.extra.ENTER_LIVE_EXTRA", args)
                .buildIntent();
    }

    /**
     * Carries no explicit room id parameter; the room's own arguments from RoomListProviders are
     * merged in, but only when the router produced an intent.
     */
    public static Intent buildIntent(Context context, com.ss.android.ugc.live.live.model.Room room, String enterSource, Bundle args) {
        Intent newIntent = SmartRouter.buildRoute(context, getRoutePath())
                .withParam("live.intent.extra.ENTER_LIVE_SOURCE", enterSource)
                .withParam("live.intent.extra.ENTER_LIVE_EXTRA", args)
                .buildIntent();
        if (newIntent != null) {
            newIntent.putExtras(RoomListProviders.buildRoomArgs(room));
        }
        return newIntent;
    }

    public static Intent buildIntent(Context context, IUser user, String enterSource, Bundle args) {
        // A non-null args bundle is modified in place: its ENTER_LIVE_EXTRA_V1 bundle is created
        // if absent and receives the user's live room id under "value".
        Bundle liveExtra = args == null ? new Bundle() : args;
        Bundle v1 = liveExtra.getBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1");
        if (v1 == null) {
            v1 = new Bundle();
        }
        v1.putLong("value", user.getLiveRoomId());
        liveExtra.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", v1);
        Intent newIntent = SmartRouter.buildRoute(context, getRoutePath())
                .withParam("live.intent.extra.ENTER_LIVE_SOURCE", enterSource)
                .withParam("live.intent.extra.ENTER_LIVE_EXTRA", liveExtra)
                .buildIntent();
        if (newIntent != null) {
            newIntent.putExtras(RoomListProviders.buildRoomArgs(user));
        }
        return newIntent;
    }

    /**
     * Copies the caller's bundle, adds the multi-room keys (flag, position, source, feed style,
     * swipe mask, dislike flag and room id list), and also nests the original bundle under
     * ENTER_LIVE_EXTRA. The intent targets this class directly rather than going through
     * SmartRouter.
     */
    public static Intent buildMultiIntent(Context context, int position, long[] roomIds, String enterSource, String enterFeedStyle, int swipeSwitchSlideDirectionMask, boolean disLikeEnable, Bundle bundle) {
        Bundle args = new Bundle(bundle);
        args.putBoolean("live.intent.extra.IS_MULTI", true);
        args.putInt("live.intent.extra.POSITION", position);
        args.putString("live.intent.extra.ENTER_LIVE_SOURCE", enterSource);
        args.putString("live.intent.extra.EXTRA_ENTER_FEED_STYLE", enterFeedStyle);
        args.putInt("live.intent.extra.SWIPE_SWITCH_MASK", swipeSwitchSlideDirectionMask);
        args.putBoolean("live.intent.extra.DISLIKE_ENABLED", disLikeEnable);
        args.putLongArray("live.intent.extra.ENTER_ROOM_IDS", roomIds);
        args.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", bundle);
        Intent newIntent = new Intent(context, LiveDetailActivity.class);
        newIntent.putExtras(args);
        if (context instanceof Application) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return newIntent;
    }

    @Override
    public void onResume() {
        // Brackets super.onResume with start and end trace markers.
        ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.live.ui.LiveDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
