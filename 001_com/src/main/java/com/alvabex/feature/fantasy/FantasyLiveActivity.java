/*
 * Hosts the live page's LiveRootView and keeps it registered with CountdownManager, as live-view
 * observer and guide-answer listener, from onCreate to onDestroy. onCreate picks the view's
 * starting mode from FantasyManager's current activity state, passing the count_down_time extra
 * when counting down. Lifecycle callbacks are forwarded to the view. finish() is overridden so
 * leaving may first ask for confirmation, while onFinish is the plain close that the prompts call.
 * onDestroy undoes the registrations, runs CommentPoster recovery for the timed-out question and
 * records exit tracking.
 */
package com.alvabex.feature.fantasy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.base.GuideAnswerListener;
import com.alvabex.feature.fantasy.base.LiveViewObserver;
import com.alvabex.feature.fantasy.depend.BusinessDepend;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.FoundationDepend;
import com.alvabex.feature.fantasy.comment.CommentPoster;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.feature.LiveRootView;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.CountDownFormatter;
import com.alvabex.feature.fantasy.utils.FantasyTracker;

public class FantasyLiveActivity extends FantasyBaseActivity {

    private LiveRootView liveRootView;

    /**
     * Passes the countdown value as an extra, which onCreate reads with 0 as the default.
     */
    public static void startActivity(Context context, long countDownTime) {
        Intent intent = new Intent(context, FantasyLiveActivity.class);
        intent.putExtra("count_down_time", countDownTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasy_live);

        liveRootView = (LiveRootView) findViewById(R.id.live_player_root_view);
        liveRootView.onCreate(savedInstanceState);
        CountdownManager.inst().registerLiveViewObserver((LiveViewObserver) liveRootView);

        CountdownManager.inst().setGuideAnswerListener((GuideAnswerListener) liveRootView);
        CommentPoster.inst().setupComment();
        CommentPoster.inst().checkLifesWithDelay();

        // States 0 and 1 start the countdown, and 2, 4 and 6 start the live view; 3 also opens the
        // current question. Any other state closes through finish(). With a null intent none of
        // this runs.
        Intent intent = getIntent();
        if (null != intent) {
            long countDownTime = intent.getLongExtra("count_down_time", 0);
            switch (FantasyManager.inst().getCurrentActivityState()) {
                case 0:
                case 1: {
                    liveRootView.onCountingDown(countDownTime);
                }
                break;
                case 2:
                    liveRootView.onLiveStart();
                    break;
                case 3:
                    liveRootView.onLiveStart();
                    liveRootView.onQuestionStart();
                    break;
                case 4:
                    liveRootView.onLiveStart();
                    break;
                case 6:
                    liveRootView.onLiveStart();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != liveRootView) {
            liveRootView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != liveRootView) {
            liveRootView.onResume();
            // Keep-screen-on lasts only while the page is resumed and is turned off again in
            // onPause.
            liveRootView.setKeepScreenOn(true);
        }
    }

    @Override
    protected void onPause() {
        if (null != liveRootView) {
            liveRootView.onPause();
            liveRootView.setKeepScreenOn(false);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (null != liveRootView) {
            liveRootView.onStop();
        }
        super.onStop();
    }

    /**
     * Decides whether leaving needs a prompt. Missing dependencies or no activity config close at
     * once. Before the question phase, mExitLivePageSwitch closes directly; otherwise a tip dialog
     * is shown. During Q&A, a logged-in user with getAuthStatus() 0 gets a quit confirmation.
     * Otherwise a logged-in user who is not in the error-or-late state leaves directly, and the
     * rest leave only when showShare() returns false.
     */
    @Override
    public void finish() {
        final FoundationDepend foundationDepend = DependManager.getFoundationDepend();
        final BusinessDepend businessDepend = DependManager.getBusinessDepend();
        if (null != foundationDepend && null != businessDepend && null != FantasyManager.inst().getCurrentActivityConfig()) {
            if (FantasyManager.inst().isBeforeQustion()) {
                if (FantasySettings.inst().mExitLivePageSwitch.enable()) {
                    onFinish();
                } else {
                    String leaveTipText = (String) FantasySettings.inst().mLeaveLiveTipText.get();
                    // An empty tip in settings falls back to the string resource, formatted with
                    // the prize and its unit.
                    foundationDepend.showAlertDialog(this, null, TextUtils.isEmpty(leaveTipText) ?
                                    String.format(getString(R.string.fantasy_default_leave_live_tip), CountDownFormatter
                                            .getMoneyWithUnit(FantasyManager.inst().getCurrentActivityConfig().prize)) : leaveTipText, getString(R.string.fantasy_stay),
                            getString(R.string.fantasy_leave), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Dialog callbacks call onFinish rather than finish, so
                                    // closing does not run these checks again and show the dialog
                                    // a second time.
                                    onFinish();
                                }
                            }, true);
                }
            } else if (FantasyManager.inst().isQuestionAndAnswer()
                    && businessDepend.isUserLogin() && FantasyManager.inst().getAuthStatus() == 0) {
                foundationDepend.showAlertDialog(this, null, getString(R.string.fantasy_quit_confirm), getString(R.string.fantasy_yes), getString(R.string.fantasy_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onFinish();
                            }
                        }, null, true);
            } else if (!FantasyManager.inst().isErrorQuestionOrLate() && businessDepend.isUserLogin()) {
                onFinish();
            } else if (!liveRootView.showShare()) {
                onFinish();
            }
        } else {
            onFinish();
        }
    }

    /**
     * The plain close: it lets the view tear down, then calls the base finish without any of the
     * prompts above.
     */
    public void onFinish() {

        if (null != liveRootView) {
            liveRootView.onFinish();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (null != liveRootView) {
            CountdownManager.inst().unregisterLiveViewObserver(liveRootView);
            // Undoes both registrations made in onCreate before the view is destroyed.
            CountdownManager.inst().setGuideAnswerListener((GuideAnswerListener) null);
            liveRootView.onDestroy();
        }
        // Recovery and exit tracking run even when liveRootView is null.
        CommentPoster.inst().exitRecovery(FantasyManager.inst().getSubmitTimeOutQuestionId());
        FantasyTracker.setIsClose();
        FantasyTracker.setLiveEndTime();
        FantasyTracker.setSwitchEndTime();
        FantasyTracker.exitLive();
        super.onDestroy();
    }

    @Override
    protected void reEnterFantasy() {
        FantasyTracker.reEnterFantasyEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
