/*
 * Runs the not-started screen of a fantasy live event: it asks for room and pre-activity data,
 * waits for results through roomListener, and decides when to open FantasyLiveActivity. A
 * countdown read from the room config either opens the live screen at once, when it is below the
 * settings limit, or schedules message 1024 through handler so handleMsg opens it once the
 * remaining time reaches the limit. The liveStarted flag is set before each launch from these
 * paths and from onLiveInfoReceived, and each of them checks it, so none launches again. A guide
 * or policy screen may be started from onCreate, and onFinish resumes the countdown after the
 * guide closes. onDestroy removes the registrations made in onCreate and clears the shared
 * singletons.
 */
package com.alvabex.feature.fantasy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.base.LiveViewObserver;
import com.alvabex.feature.fantasy.base.utils.FantasyLocale;
import com.alvabex.feature.fantasy.controller.CommentPoster;
import com.alvabex.feature.fantasy.controller.InviteGenerator;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.feature.notstarted.LegacyNotStartedView;
import com.alvabex.feature.fantasy.feature.notstarted.NewNotStartedView;
import com.alvabex.feature.fantasy.feature.notstarted.NotStartedView;
import com.alvabex.feature.fantasy.model.PreActivityInfo;
import com.alvabex.feature.fantasy.model.RoomInfo;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.utils.ToastUtils;
import com.alvabex.feature.fantasy.utils.UpdateViewManager;

/**
 * Implements handleMsg for the delayed launch message and onFinish, which is called when the guide
 * screen closes.
 */
public class FantasyActivity extends FantasyBaseActivity implements f.a_2, FantasyGuideActivity.OnFinishListener
{
    public static final String BUNDLE_IS_STANDALONE_APP = "is_standalone_app";
    public static final String BUNDLE_IS_STANDALONE_DEBUG_MODE = "is_standalone_debug_mode";
    public static final String BUNDLE_ENTER_FROM = "enter_from";
    public static final String BUNDLE_EVER_SHOW_POLICY = "ever_show_policy";

    private boolean firstResume = true;
    private NotStartedView notStartedView;
    private InviteGenerator liveController;
    private f handler;
    /**
     * Set true just before the first live-screen launch; onGetRoomIndex, onLiveInfoReceived and
     * handleMsg check it so none of them launches again.
     */
    private boolean liveStarted;
    private boolean liveCardShown;
    /**
     * Wall-clock time in ms when the guide was opened from onCreate; 0 means no guide timing is
     * pending, and the room-index and live-info paths reset it to 0 so onFinish does nothing.
     */
    private long guideStartTime;
    /**
     * Raw countdown in seconds from the latest room config, stored before clamping, so it may be
     * negative; onFinish subtracts the guide's duration from it.
     */
    private int countdownSeconds;

    /**
     * Receives room results once registered with CountdownManager in onCreate, and is removed in
     * onDestroy.
     */
    private LiveViewObserver roomListener = new LiveViewObserver.Adapter() {
        @Override
        public void onGetRoomIndex(boolean succ, String msg) {
            // On success only the view's status and upgrade prompt are refreshed; the countdown
            // logic runs in the other branch, and only when the cached room passes every check
            // below.
            if (succ) {
                if (notStartedView != null) {
                    notStartedView.checkStatus();
                    notStartedView.showUpgrade();
                }
            } else {
                RoomInfo room = FantasyManager.inst().getRoom();
                // Every nested part read below must be present and the activity id positive;
                // otherwise the view is only refreshed.
                if (room != null && room.isNetSuccess()
                        && room.heartBeat != null
                        && room.activityConfig != null
                        && room.activityConfig.activityId > 0
                        && room.currentUser != null
                        && room.auth != null) {

                    int countDown = (int) room.activityConfig.countdown;
                    countdownSeconds = countDown;
                    if (notStartedView != null) {
                        notStartedView.indexSuccess();
                    }

                    if (notStartedView != null) {
                        notStartedView.checkStatus();
                    }

                    // Only status 0 drives the countdown; for any other status nothing is
                    // scheduled here.
                    if (room.heartBeat.currentActivityStatus == 0) {
                        // A negative countdown is treated as zero, so it takes the immediate
                        // branch below whenever the limit is positive.
                        if (countDown < 0) {
                            countDown = 0;
                        }

                        // Within 300 seconds of the start the guide is closed, automatic entry is
                        // re-enabled and guideStartTime is zeroed, so onFinish won't launch a
                        // second time.
                        if (countDown <= 300) {
                            CountdownManager.inst().setShouldCloseGuide(true);
                            FantasyGuideActivity.tryFinishGuide();
                            CountdownManager.inst().setCanAutoGoToLive(true);
                            guideStartTime = 0;
                        }

                        // The 1000L factor makes the multiplication long; for example a countdown
                        // of 600 seconds gives now plus 600000 ms.
                        final long startTime = System.currentTimeMillis() + countDown * 1000L;

                        final long countDownLimit = FantasySettings.inst().getCountDownLimit();
                        if (notStartedView != null) {
                            notStartedView.setExpectStartTime(startTime);
                        }
                        // Example with a limit of 120: a countdown of 90 opens the live screen now
                        // with 90; a countdown of 600 takes the else branch and schedules a
                        // message.
                        if (countDown < countDownLimit) {
                            if (!liveStarted) {
                                liveStarted = true;
                                notStartedView.hideInputDialog();
                                // Even when the guide has suppressed automatic entry, liveStarted
                                // is set here, so later messages and index results won't launch
                                // either; onFinish can still launch after the guide closes.
                                if (CountdownManager.inst().isCanAutoGoToLive()) {
                                    FantasyLiveActivity.startActivity(FantasyActivity.this, countDown);
                                }
                                UpdateViewManager.inst().hideUpdateView();
                            }
                        } else {
                            // 到达倒计时上限时再进入直播
                            Message msg1 = new Message();
                            // The what value 1024 is matched in handleMsg; obj carries the limit
                            // autoboxed to Long, which handleMsg checks with instanceof.
                            msg1.what = 1024;
                            msg1.obj = countDownLimit;
                            // The delay is the time until the countdown reaches the limit: a
                            // countdown of 600 and a limit of 120 give (600 - 120) * 1000 = 480000
                            // ms.
                            handler.sendMessageDelayed(msg1, (countDown - countDownLimit) * 1000L);

                            // In that example 480 seconds remain beyond the limit, more than the
                            // 60 needed, so the relive task view appears if its setting is on and
                            // automatic entry is allowed.
                            if (FantasySettings.inst().mReliveTaskEnable.enable() && countDown - countDownLimit > 60 && CountdownManager.inst().isCanAutoGoToLive()) {
                                notStartedView.showReliveTaskView();
                            }

                            // When the guide has suppressed automatic entry, the page may instead
                            // ask for login if mEnterAbtractPageSwitch is on.
                            if (!CountdownManager.inst().isCanAutoGoToLive() && FantasySettings.inst().mEnterAbtractPageSwitch.enable() && notStartedView != null) {
                                notStartedView.loginWhenEnterPage();
                            }
                        }
                        if (notStartedView != null) {
                            notStartedView.showUpgrade();
                        }
                    }
                } else {
                    if (notStartedView != null) {
                        notStartedView.checkStatus();
                        notStartedView.showUpgrade();
                    }
                }
            }

        }

        @Override
        public void onLiveInfoReceived() {
            // Live info means the live has begun, so this opens the live screen with a zero
            // countdown after the same guide shutdown as the 300-second branch, and records the
            // live start time for tracking.
            if (!liveStarted) {
                CountdownManager.inst().setShouldCloseGuide(true);
                FantasyGuideActivity.tryFinishGuide();
                CountdownManager.inst().setCanAutoGoToLive(true);
                guideStartTime = 0;
                liveStarted = true;
                notStartedView.hideInputDialog();
                FantasyLiveActivity.startActivity(FantasyActivity.this, 0L);
                UpdateViewManager.inst().hideUpdateView();
                FantasyTracker.setLiveStartTime();
            }
        }

        @Override
        public void onUpdateUserAuth() {
            if (notStartedView != null) {
                notStartedView.checkStatus();
                notStartedView.refreshLiveButtonState();
            }
        }

        @Override
        public void onUpdateLiveCardStatus(boolean shouldShowLiveInfo) {
            // Applied only while this activity is active or the top activity reported by
            // FantasyBaseActivity is a FantasyActivity; otherwise the call is ignored.
            if (isActive() || FantasyBaseActivity.getTopActivity() instanceof FantasyActivity) {
                CommentPoster.inst().updateAuthWhenLogin();
                FantasyActivity.this.liveCardShown = shouldShowLiveInfo;
            }
        }

        @Override
        public void onLiveOver() {
            if (notStartedView != null) {
                notStartedView.checkStatus();
                notStartedView.refreshLiveButtonState();
            }
        }

        @Override
        public void onReceivePreLiveActivityInfo(final PreActivityInfo preActivityInfo) {
            if (preActivityInfo != null) { // 未开播，拿到数据
                if (notStartedView != null) {
                    notStartedView.onReceivePreActivities(preActivityInfo);
                }
            }
        }

    };

    /**
     * Builds the direct intent; onCreate reads activity_id, defaulting to 0, and the enter-from
     * string.
     */
    public static Intent getIntent(Context ctx, long id, String enterFrom) {
        Intent i = new Intent(ctx, FantasyActivity.class);
        i.putExtra("activity_id", id);
        i.putExtra(BUNDLE_ENTER_FROM, enterFrom);
        return i;
    }

    /**
     * In i18n builds where both the setting and the i18n dependency require it, the policy screen
     * is opened first with the same extras plus BUNDLE_EVER_SHOW_POLICY set true, which onCreate
     * reads to skip its transition style.
     */
    public static void startActivity(Context ctx, long id, String enterFrom) {
        if (DependManager.isI18n() && FantasySettings.inst().mIsShowPolicy.get() && DependManager.getI18nDepend().isShowPolicy()) {
            Intent i = new Intent(ctx, FantasyPolicyActivity.class);
            i.putExtra("activity_id", id);
            i.putExtra(BUNDLE_ENTER_FROM, enterFrom);
            i.putExtra(BUNDLE_EVER_SHOW_POLICY, true);
            ctx.startActivity(i);
        } else {
            ctx.startActivity(FantasyActivity.getIntent(ctx, id, enterFrom));
        }
        FantasyLocale.fixWebViewBug(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // True when reached through the policy screen; then the transition style below is not set.
        boolean isPolicyShown = getIntent().getBooleanExtra(BUNDLE_EVER_SHOW_POLICY, false);

        if (!isPolicyShown) {
            setTransAnimStyle(1025);
        }
        super.onCreate(savedInstanceState);

        // Non-i18n builds may show the guide; i18n builds may redirect to the policy screen
        // instead.
        if (!DependManager.isI18n()) {
            if (FantasySettings.inst().mGuideShouldShown.get() && FantasySettings.inst().mGuideSwitchOpen.enable()) {
                // getIntent() returns this activity's own intent, so setClass changes it in place;
                // its extras remain, and the reads further down still get them.
                Intent i = getIntent();
                i.setClass(this, FantasyGuideActivity.class);
                // Disables automatic entry while the guide is open; the countdown paths re-enable
                // it once 300 seconds or less remain.
                CountdownManager.inst().setCanAutoGoToLive(false);
                startActivity(i);
                // Timestamp used by onFinish to measure how long the guide stayed open.
                guideStartTime = System.currentTimeMillis();
            }
        } else {
            if (FantasySettings.inst().mIsShowPolicy.get() && DependManager.getI18nDepend().isShowPolicy()) {
                Intent i = getIntent();
                i.setClass(this, FantasyPolicyActivity.class);
                i.putExtra(BUNDLE_EVER_SHOW_POLICY, true);
                startActivity(i);
                // finish() does not leave onCreate; the remaining setup still runs, so handler and
                // notStartedView exist when onDestroy runs.
                finish();
            }
        }

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new f(this);

        // A missing id defaults to 0, which is passed on to getRoomInfo.
        long id = getIntent().getLongExtra("activity_id", 0);
        String from = getIntent().getStringExtra(BUNDLE_ENTER_FROM);
        FantasyManager.inst().setStandaloneApp(getIntent().getBooleanExtra(BUNDLE_IS_STANDALONE_APP, false));
        FantasyManager.inst().setStandaloneDebugMode(getIntent().getBooleanExtra(BUNDLE_IS_STANDALONE_DEBUG_MODE, false));
        // A missing enter-from value is recorded as "others".
        FantasyTracker.saveEnterFrom(from == null ? "others" : from);
        // The controller and observer are attached before the room and pre-activity requests are
        // issued; onDestroy detaches both.
        CommentPoster.inst().addFantasyController(CountdownManager.inst());
        CountdownManager.inst().addObserver(roomListener);
        CommentPoster.inst().getRoomInfo(id);
        CommentPoster.inst().doGetPreActivityInfo();
        FantasyTracker.setIsOpen(1);

        // The setting picks the layout and the matching NotStartedView; both layouts must provide
        // not_started_view.
        if (FantasySettings.inst().mNewNotStartViewEnable.enable()) {
            setContentView(R.layout.activity_fantasy_new);
            notStartedView = new NewNotStartedView(this, this.findViewById(R.id.not_started_view), true);
        } else {
            setContentView(R.layout.activity_fantasy);
            notStartedView = new LegacyNotStartedView(this, this.findViewById(R.id.not_started_view), true);
        }


        if (FantasyManager.inst().isStandaloneDebugMode()) {
            addDeveloperModeView();
        }

        // Registers this instance with the guide so onFinish is called when it closes.
        FantasyGuideActivity.setOnFinishListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FantasyManager.inst().setFantasyActivityForeground(true);
    }

    @Override
    protected void onStop() {
        FantasyManager.inst().setFantasyActivityForeground(false);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
        // Created on the first resume and kept for the life of the activity.
        if (this.liveController == null) {
            this.liveController = new InviteGenerator();
        }
        // Refreshed on every resume, so state changed while another screen was on top is shown on
        // return.
        if (notStartedView != null) {
            notStartedView.checkStatus();
            notStartedView.refreshLiveButtonState();
            notStartedView.addLifeForReliveTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending 1024 message so a destroyed activity cannot launch the live screen.
        handler.removeCallbacksAndMessages(null);
        CommentPoster.inst().exitLive();
        notStartedView.onDestroy();
        CommentPoster.inst().removeFantasyController(CountdownManager.inst());
        CommentPoster.inst().onDestroy();
        CountdownManager.inst().removeObserver(roomListener);
        // The singletons are cleared only after the controller and observer have been removed from
        // them.
        CountdownManager.clearInstance();
        FantasyManager.clearInstance();
        FantasyTracker.clear();
        // Resets the stored countdown play position to 0 when the screen goes away.
        FantasySettings.inst().mCountDownLastPlayPosition.set(0L);
        super.onDestroy();
    }


    @Override
    public void handleMsg(Message msg) {
        final Object obj = msg.obj;
        switch (msg.what) {
            case 1024:
                // The message is dropped, not retried, if the live already started, obj is not a
                // Long, or this activity is not in the foreground.
                if (!liveStarted && obj instanceof Long) {
                    if (FantasyManager.inst().isFantasyActivityForeground()) {
                        long countDownLimit = (Long) obj;
                        liveStarted = true;
                        notStartedView.hideInputDialog();
                        if (CountdownManager.inst().isCanAutoGoToLive()) {
                            FantasyLiveActivity.startActivity(FantasyActivity.this, countDownLimit);
                        }
                        UpdateViewManager.inst().hideUpdateView();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FantasyTracker.setIsClose();
    }


    @Override
    protected void reEnterFantasy() {
        FantasyTracker.reEnterFantasyEvent();
    }

    private void addDeveloperModeView() {
        View content = findViewById(android.R.id.content);
        // Without a ViewGroup content root the label isn't added.
        if (content == null || !(content instanceof ViewGroup)) {
            return;
        }

        TextView textView = new TextView(this);
        textView.setText(R.string.fantasy_developer_mode);
        textView.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.fantasy_white));
        textView.setTextSize(16);
        textView.setTypeface(null, Typeface.BOLD);
        // 15 dp converted to pixels for the current display density.
        int padding = (int) UIUtils.dip2Px(this, 15);
        textView.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        ((ViewGroup) content).addView(textView, lp);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checked at click time, so the developer screen opens by class name only while
                // debug mode is still on.
                if (FantasyManager.inst().isStandaloneDebugMode()) {
                    Intent intent = new Intent();
                    intent.setClassName(FantasyActivity.this, "com.alvabex.feature.mine.developer.DeveloperActivity");
                    startActivity(intent);
                }
            }
        });

        // The long-click room dialog is attached only if the test-environment setting is on when
        // the label is created.
        if (FantasySettings.inst().mUseTestEnvironment.enable()) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRoomNumberDialog();
                    return true;
                }
            });
        }
    }

    private void showRoomNumberDialog() {
        final EditText input = new EditText(this);
        // Numeric keyboard; the IME Done action and the positive button both go through
        // enterRoomByNumber.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    enterRoomByNumber(input);
                    handled = true;
                }
                return handled;
            }
        });
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.please_input_room_number))
                .setView(input)
                .setPositiveButton(getString(R.string.fantasy_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enterRoomByNumber(input);
                    }
                })
                .setNegativeButton(getString(R.string.fantasy_cancel), null)
                .show();
    }

    private void enterRoomByNumber(EditText input) {
        // Stays 0 when there is no input view.
        long roomId = 0L;
        if (input  != null) {
            try {
                // Empty text, non-digit characters or a value beyond the long range throw, which
                // shows a toast and keeps this screen open.
                roomId = Long.parseLong(input.getText().toString().trim());
            } catch (Throwable t) {
                ToastUtils.show(this, getString(R.string.please_input_right_room_number));
                return;
            }
        }

        // This screen closes first; after 500 ms a new one is started with the standalone and
        // debug extras, which onCreate copies into FantasyManager.
        finish();
        final long id = roomId;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = getIntent(FantasyActivity.this, id, "standalone_app");
                i.putExtra(BUNDLE_IS_STANDALONE_APP, true);
                i.putExtra(BUNDLE_IS_STANDALONE_DEBUG_MODE, true);
                startActivity(i);
            }
        }, 500L);
    }

    @Override
    public void onFinish() {
        // Positive only when the guide was opened from onCreate and no countdown or live-info path
        // has since zeroed it.
        if (guideStartTime > 0) {
            long guideCost = System.currentTimeMillis() - guideStartTime;
            // Integer division drops partial seconds: a countdown of 400 and a guide open for
            // 350999 ms give 400 - 350 = 50.
            long leftTime = countdownSeconds - guideCost/1000;
            // With a limit of 120, the 50 seconds above launch the live screen; a result of 0 or
            // less, or at least the limit, does nothing here.
            if (leftTime > 0 && leftTime < FantasySettings.inst().getCountDownLimit()) {
                FantasyLiveActivity.startActivity(this, leftTime);
            }
        }
    }

}
