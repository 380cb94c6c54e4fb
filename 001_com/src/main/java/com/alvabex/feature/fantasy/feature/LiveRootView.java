/*
 * Runs the live quiz screen. onCreate binds the child views, builds a LivePopController, styles
 * the loading spinner and may ask a logged-out user to log in. After that, callbacks from
 * LiveViewObserver, GuideAnswerListener, ReliveTaskView and the player drive the screen:
 * onCountingDown runs the pre-show countdown, onLiveStart starts the stream and hides the
 * countdown, and the question, answer and result callbacks slide QuestionView in and out, play
 * sounds and show tips. Timed steps are queued as integer codes with delays on mainHandler or
 * animationHandler, and handleMsg maps each code back to an action. onCreate must run before any
 * callback, because the fields are only assigned there; onDestroy clears the pending codes, stops
 * audio and releases the player.
 */
package com.alvabex.feature.fantasy.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.FantasyLiveActivity;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.CountdownManager;
import com.alvabex.feature.fantasy.base.GuideAnswerListener;
import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.base.LiveViewObserver;
import com.alvabex.feature.fantasy.depend.BusinessDepend;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.FoundationDepend;
import com.alvabex.feature.fantasy.depend.LoginCallback;
import com.alvabex.feature.fantasy.model.AnswerData;
import com.alvabex.feature.fantasy.model.CommentListResult;
import com.alvabex.feature.fantasy.model.LiveInfo;
import com.alvabex.feature.fantasy.model.PostCommentResult;
import com.alvabex.feature.fantasy.model.PreLiveActivityInfo;
import com.alvabex.feature.fantasy.model.QuestionData;
import com.alvabex.feature.fantasy.model.SubmitAnswerResult;
import com.alvabex.feature.fantasy.manager.CommentPoster;
import com.alvabex.feature.fantasy.manager.InviteGenerator;
import com.alvabex.feature.fantasy.manager.QuestionEventTracker;
import com.alvabex.feature.fantasy.feature.question.QuestionView;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.feature.success.SuccessView;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.utils.ToastUtils;
import com.alvabex.feature.fantasy.utils.TraceLogger;
import com.alvabex.feature.fantasy.player.ILivePlayer;
import com.alvabex.feature.fantasy.player.GuidePlayer;
import com.alvabex.feature.fantasy.player.IFantasyPlayer;
import com.alvabex.feature.fantasy.player.FantasyPlayer;
import com.alvabex.feature.fantasy.widget.LoadingProgressDrawable;
import com.alvabex.feature.fantasy.widget.RatioTextureView;
import com.alvabex.feature.fantasy.widget.RoundRelativeLayout;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

/**
 * One instance listens to the game flow and also receives its own delayed codes in handleMsg, so
 * what is on screen depends on both the order of the callbacks and the codes still pending at that
 * moment.
 */
public class LiveRootView extends RelativeLayout implements f.a_2, LiveViewObserver,
        GuideAnswerListener, ReliveTaskView.ReliveListener, ILivePlayer.PlayerMessageListener {

    /**
     * Delay in milliseconds before a time-up or right/wrong tip is dismissed (code 1027) and
     * before the next step (code 1024 or 1025) runs; onQuestionTimeUp and onPublishAnswer both use
     * it.
     */
    public static final long TIME_UP_TIP_DISPLAY_TIME = 1500L;

    private LottieAnimationView logoView;
    private RatioTextureView videoView;
    private CountDownView countDownView;
    private QuestionView questionView;
    private LateView lateView;
    private EliminateView resultView;
    private SuccessView successView;
    private LiveOverlayView overlayView;
    private TextView watchTipView;
    private ProgressBar loadingProgress;

    private ReliveTaskView reliveTaskView;

    /**
     * Kept from the constructor and used for dialogs, toasts, vibration and the Activity checks in
     * onLiveOver and onUpdateLiveCardStatus.
     */
    private Context context;

    /**
     * Set at the end of onLiveStart. It only guards the showLive transition, so a repeated
     * onLiveStart restarts the stream without replaying the transition.
     */
    private boolean liveStarted;

    /**
     * mainHandler carries codes 1024, 1025, 1027, 1028 and 1030, and animationHandler carries only
     * 1029, so clearing mainHandler in onQuestionStart and onPublishAnswer leaves the logo loop
     * running.
     */
    private f mainHandler;
    private f animationHandler;

    private LivePopController popController;
    /**
     * Assigned from FantasyPlayer.getInstance() in onCreate and set to null in onDestroy after
     * release, which is why every player call first checks for null.
     */
    private IFantasyPlayer player;
    /**
     * Built anew in onLiveStart for each non-empty stream URL, started there and again on
     * DISPLAYED_PLAY, and stopped and cleared in onDestroy.
     */
    private GuidePlayer audioPlayer;

    /**
     * Written only by onUpdateLiveCardStatus, and only when the live page passes its foreground
     * check.
     */
    private boolean liveCardStatus;
    /**
     * Created on the first share choice when the context is an Activity, then reused for later
     * shows.
     */
    private ShareDialog shareDialog;

    public LiveRootView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LiveRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must run after the layout is inflated, because every view is looked up by id here. It also
     * creates both code queues before any callback can use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        mainHandler = new f(this);
        animationHandler = new f(this);
        player = FantasyPlayer.getInstance();

        countDownView = (CountDownView) findViewById(R.id.fantasy_count_down_view);
        videoView = (RatioTextureView) findViewById(R.id.video_view);
        logoView = (LottieAnimationView) findViewById(R.id.logo);

        RoundRelativeLayout liveLayout = (RoundRelativeLayout) findViewById(R.id.fantasy_live_layout);

        overlayView = (LiveOverlayView) findViewById(R.id.live_overlay_view);
        questionView = (QuestionView) findViewById(R.id.fantasy_question_view);
        lateView = (LateView) findViewById(R.id.late_view);
        resultView = (EliminateView) findViewById(R.id.result_view);
        successView = (SuccessView) findViewById(R.id.success_view);

        watchTipView = (TextView) findViewById(R.id.watch_tip);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        reliveTaskView = (ReliveTaskView)findViewById(R.id.live_relive_task_view);

        // onLiveStart, onQuestionStart, onPublishAnswer, onLiveMent and code 1025 all drive this
        // controller later.
        popController = new LivePopController(context, liveLayout, videoView, logoView);

        questionView.setLiveRootView(this);
        reliveTaskView.setReliveListener(this);

        // The countdown and overlay views hold references to each other, so both links are set
        // here.
        countDownView.setLiveOverView(overlayView);
        overlayView.setCountDownView(countDownView);
        if(overlayView != null){
            overlayView.refreshLifeCardStatus();
        }

        // Styled during setup because onLiveStart shows loadingProgress as soon as it starts a
        // video stream.
        applyLoadingStyle(context, liveLayout);

        FoundationDepend fDepend = DependManager.getFoundationDepend();
        BusinessDepend businessDepend = DependManager.getBusinessDepend();
        // The login prompt appears only when the enter-live switch is on, both depend objects
        // exist, the user is logged out, isBeforeQustion is true and CountdownManager allows auto
        // entry. The page value tells tracking whether the countdown or the live stream is on
        // screen.
        if (FantasySettings.inst().mEnterLivePageSwitch.enable()
                && fDepend != null && businessDepend != null) {
            if (!businessDepend.isUserLogin() && FantasyManager.inst().isBeforeQustion()
                    && CountdownManager.inst().isCanAutoGoToLive()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBack", false);
                bundle.putString("section","login_enter_window");
                bundle.putString("page",FantasyManager.inst().isLiveNotStarted()? "count_down_page": "live_page");
                bundle.putString("oppo", FantasyTracker.getOppo());
                bundle.putString("enter_from", FantasyTracker.getEnterFrom());
                // Only a successful login runs handleViewAfterLoginSuccess; a failed or cancelled
                // login leaves the page unchanged.
                businessDepend.openLogin(context, bundle, new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean hasLogin, boolean hasWechat) {
                        super.onLoginResult(hasLogin, hasWechat);
                        if (hasLogin) {
                            handleViewAfterLoginSuccess();
                        }
                    }
                });
            }
        }
    }

    /**
     * Refreshes the pre-show state after a login. It asks for push permission if that is missing
     * and otherwise rechecks countdown status, then requests an invite and rechecks again when it
     * arrives, and hides the overlay's login button. Nothing happens while countDownView is null,
     * that is, before onCreate.
     */
    public void handleViewAfterLoginSuccess() {
        if (countDownView != null) {
            //检查推送
            if (DependManager.getBusinessDepend() != null && !DependManager.getBusinessDepend().isHasPushPermissions()) {
                countDownView.showPushPermission();
            } else {
                countDownView.checkStatus();
            }

            // Only the success callback of the invite request rechecks status, so after a failed
            // request the status stays as set by the check above.
            InviteGenerator inviteGenerator = new InviteGenerator();
            inviteGenerator.generateInvite(new InviteGenerator.InviteCallback() {
                @Override
                public void onGetInviteSuccess() {
                    if (countDownView != null) {
                        //检查invite
                        countDownView.checkStatus();
                    }
                }
            });

            if (overlayView != null) {
                overlayView.hideLoginButton();
            }
        }
    }

    /**
     * Offers the exit-share dialog at most once per activity id, because the id is stored in
     * mLastExitActivity before the dialog shows; a second back press for the same activity returns
     * false. Returns true when the dialog was shown and false when the caller should exit
     * normally. It also returns false after the live has ended or when either depend object is
     * missing.
     */
    public boolean showShare() {
        FoundationDepend foundationDepend = DependManager.getFoundationDepend();
        final BusinessDepend iBusinessDepend = DependManager.getBusinessDepend();
        if (FantasySettings.inst().mExitShareHintEnable.enable()
                && FantasySettings.inst().mLastExitActivity.get() != FantasyManager.inst().getActivityId()
                && !FantasyManager.inst().isLiveEnd() && foundationDepend != null && iBusinessDepend != null) {

            // Stored before the dialog opens, so closing the dialog without choosing still counts
            // as shown for this activity.
            FantasySettings.inst().mLastExitActivity.set(FantasyManager.inst().getActivityId());

            //退出分享
            foundationDepend.showAlertDialog(getContext(), null, getContext().getString(R.string.fantasy_relive_task_exit),
                    context.getString(R.string.go_to_get), context.getString(R.string.fantasy_exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //分享
                            if(!iBusinessDepend.isUserLogin()){
                                // A logged-out user must log in first. After login an invite is
                                // requested, and the share dialog opens when the request either
                                // succeeds or fails, so a failed invite still shows the share.
                                iBusinessDepend.openLogin(getContext(), null, new LoginCallback() {
                                    @Override
                                    public void onLoginResult(boolean hasLogin, boolean hasWechat) {
                                        super.onLoginResult(hasLogin, hasWechat);
                                        if(hasLogin){
                                            if (getContext() instanceof Activity && shareDialog == null) {
                                                shareDialog = new ShareDialog((Activity) getContext());
                                            }

                                            InviteGenerator inviteGenerator = new InviteGenerator();
                                            inviteGenerator.generateInvite(new InviteGenerator.InviteCallback() {
                                                @Override
                                                public void onGetInviteSuccess() {
                                                    if (countDownView != null) {
                                                        //检查invite
                                                        countDownView.checkStatus();
                                                    }
                                                    if (shareDialog != null) {
                                                        shareDialog.setShareContent(FantasyShareContent.create(FantasyShareContent.ShareStyle.EXIT_SHARE))
                                                                .show(ShareDialog.Style.WITH_INTRODUCE);
                                                    }
                                                }

                                                @Override
                                                public void onGetInviteFail() {
                                                    if (shareDialog != null) {
                                                        shareDialog.setShareContent(FantasyShareContent.create(FantasyShareContent.ShareStyle.EXIT_SHARE))
                                                                .show(ShareDialog.Style.WITH_INTRODUCE);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                            else{
                                if (getContext() instanceof Activity && shareDialog == null) {
                                    shareDialog = new ShareDialog((Activity) getContext());
                                }
                                if (shareDialog != null) {
                                    shareDialog.setShareContent(FantasyShareContent.create(FantasyShareContent.ShareStyle.EXIT_SHARE))
                                            .show(ShareDialog.Style.WITH_INTRODUCE);
                                }
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The exit choice finishes the page only through
                            // FantasyLiveActivity.onFinish; with any other host context the dialog
                            // just closes.
                            if (getContext() instanceof FantasyLiveActivity) {//退出
                                ((FantasyLiveActivity) getContext()).onFinish();
                            }
                        }
                    }, true);
            return true;
        }
        return false;
    }

    public void onStart() {

    }

    /**
     * Calls addLife only while the relive task view is visible.
     */
    public void onResume() {
        if (UIUtils.isViewVisible(reliveTaskView)) {
            reliveTaskView.addLife();
        }
    }

    public void onPause() {

    }

    public void onStop() {

    }

    /**
     * Order matters here. Pending codes on both queues are cleared first, so no delayed step such
     * as the 1030 music retry can start sound again after stopAllMusic. Audio and the player are
     * then released and set to null, so later callbacks skip them.
     */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        CountdownManager.inst().stopAllMusic();
        countDownView.stopCountDown();
        successView.onDestroy();

        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }

        if (questionView != null) {
            questionView.reset();
        }
        UIUtils.setViewVisibility(loadingProgress, View.GONE);

        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onFinish() {

    }

    /**
     * Only MEDIA_ERROR and COMPLETE_PLAY lead to a retry, and both go through handlePlayError, so
     * a playback that completes is handled the same way as an error. DISPLAYED_PLAY hides the
     * spinner and starts the guide audio, and MEDIA_BUFFER_DOWNGRADE switches streams.
     */
    @Override
    public void onPlayerMessage(ILivePlayer.PlayerMessage message, Object object) {
        switch (message) {
            case MEDIA_CAN_HORIZONTAL:
                Log.d("LivePlayerRootView", "MEDIA_CAN_HORIZONTAL");
                break;
            case MEDIA_DEFAULT_ERROR:
                Log.d("LivePlayerRootView", "MEDIA_DEFAULT_ERROR");
                break;
            case MEDIA_ERROR:
                Log.d("LivePlayerRootView", "MEDIA_ERROR");
                TraceLogger.onFantasyTraceLog("LiveRootView onPlayerMessage MEDIA_ERROR");
                handlePlayError((String) object);
                break;
            case DISPLAYED_PLAY:
                UIUtils.setViewVisibility(loadingProgress, View.GONE);
                if (audioPlayer != null) {
                    audioPlayer.start();
                }

                Log.d("LivePlayerRootView", "DISPLAYED_PLAY");
                break;
            case COMPLETE_PLAY:
                Log.d("LivePlayerRootView", "COMPLETE_PLAY");
                TraceLogger.onFantasyTraceLog("LiveRootView onPlayerMessage COMPLETE_PLAY");
                handlePlayError((String) object);
                break;
            case STOP_WHEN_PLAYING_OTHER:
                Log.d("LivePlayerRootView", "STOP_WHEN_PLAYING_OTHER");
                break;
            case MEDIA_BUFFER_START:
                onBufferStart();
                break;
            case MEDIA_BUFFER_DOWNGRADE:
                handleBufferDowngrade();
                break;
        }
    }

    /**
     * Switches the player to LiveInfo's downgrade URL. With no live info or an empty URL nothing
     * happens, and the player keeps its current stream.
     */
    private void handleBufferDowngrade() {
        TraceLogger.onFantasyTraceLog("onLiveBufferDowngrade");
        String retryUrl = null;
        if (FantasyManager.inst().getLiveInfo() != null) {
            retryUrl = FantasyManager.inst().getLiveInfo().getDowngradeUrl();
        }

        if (player != null) {
            if (!TextUtils.isEmpty(retryUrl)) {
                player.retry(retryUrl);
            }
        }
    }

    private void onBufferStart() {

    }

    /**
     * Chooses what to retry. With no LiveInfo or an empty error retry URL the player falls back to
     * retryWithDefaultRes; otherwise it retries on getRetryUrlWhenError. The spinner is hidden
     * first in both cases.
     */
    private void handlePlayError(String error) {
        TraceLogger.onFantasyTraceLog("onLiveplayError: " + error);
        UIUtils.setViewVisibility(loadingProgress, View.GONE);
        onBufferStart();

        if(FantasyManager.inst().getLiveInfo() == null) {
            //直播间info为空，播放默认的流
            if (player != null) {
                player.retryWithDefaultRes();
            }
            return;
        }

        String retryUrl = FantasyManager.inst().getLiveInfo().getRetryUrlWhenError();
        if (TextUtils.isEmpty(retryUrl)) {
            if (player != null) {
                player.retryWithDefaultRes();
            }
        } else {
            if (player != null) {
                player.retry(retryUrl);
            }
        }
    }

    private void traceLog(String msg) {
        TraceLogger.onFantasyTraceLog(msg, "LiveRootView");
    }

    /**
     * Acts on the delayed codes queued in this class: 1024 ends the question step through
     * onLiveMent, 1025 ends the answer tip, 1027 dismisses the question tip, 1028 hides the watch
     * tip with animation, 1029 replays the logo and 1030 starts the looping music. Any other code
     * is ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1024:
                onLiveMent();
                break;

            case 1025:
                popController.onAnswerTipEnd();
                break;

            case 1027:
                questionView.dismissTip();
                break;

            case 1028:
                hideWatchTip(true);
                break;

            case 1029:
                if (logoView != null) {
                    logoView.playAnimation();
                    // Removing the code before sending it keeps at most one 1029 pending, so the
                    // logo replays every 30 s (30 * 1000 ms) even though onLiveStart also
                    // schedules it.
                    animationHandler.removeMessages(1029);
                    animationHandler.sendEmptyMessageDelayed(1029, 30 * 1000);
                }
                break;

            case 1030:
                CountdownManager.inst().stopAllMusic();
                // A returned duration of zero or less counts as a failed start, and the code
                // queues itself again every 500 ms until a start succeeds or the queue is cleared.
                int duration = CountdownManager.inst().playLoopMusic(1031);
                if (duration <= 0) {
                    //播放没成功则 500ms 后重试
                    mainHandler.sendEmptyMessageDelayed(1030, 500);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Whether or not the room index arrived successfully, countdown status is rechecked and the
     * user count and life card status refresh; isSuccess and roomId are not read.
     */
    @Override
    public void onGetRoomIndex(boolean isSuccess, String roomId) {
        if (countDownView != null) {
            countDownView.checkStatus();
        }
        if (overlayView != null) {
            overlayView.setLiveUserCountChange();
            overlayView.refreshLifeCardStatus();
        }
    }

    @Override
    public void onInitInfoReceived() {
        if(overlayView != null){
            overlayView.refreshLifeCardStatus();
        }
    }

    /**
     * Arriving live info is what starts the live view, and onLiveStart handles repeated calls.
     */
    @Override
    public void onLiveInfoReceived() {
        onLiveStart();
    }

    @Override
    public void onUpdateUserAuth() {
        if (countDownView != null) {
            countDownView.checkStatus();
        }
        if (overlayView != null) {
            overlayView.setLiveUserCountChange();
            overlayView.refreshLifeCardStatus();
        }
    }

    /**
     * If the host is a FantasyBaseActivity that is not active, the update is kept only when the
     * top activity is FantasyLiveActivity and is dropped otherwise. A context that is not a
     * FantasyBaseActivity ignores every update.
     */
    @Override
    public void onUpdateLiveCardStatus(boolean status) {
        // 只在直播间页面处于前台时更新卡片状态
        if(context instanceof FantasyBaseActivity){
            if(!((FantasyBaseActivity)context).isActive()){
                if(!(FantasyBaseActivity.getTopActivity() instanceof FantasyLiveActivity)){
                    return;
                }
            }
            CommentPoster.inst().updateAuthWhenLogin();
            liveCardStatus = status;
        }
    }

    /**
     * A new question is shown only when FantasyManager holds one with a countdown above zero. A
     * null question, or a countdown of zero or less, leaves the screen unchanged, although showT11
     * is still stamped.
     */
    @Override
    public void onQuestionStart() {
        QuestionData question = FantasyManager.inst().getQuestion();
        QuestionEventTracker.inst().getQuestionEvent().showT11 = System.currentTimeMillis();
        if (question == null) {
            return;
        }

        long remainTime = question.getCountDownTime();
        if (remainTime > 0) {
            QuestionEventTracker.inst().getQuestionEvent().onFirstShowCountDown(remainTime);

            // Auth status 0 gets a 200 ms vibration and any nonzero status skips it. The same
            // split decides the tips and timers in onPublishAnswer and onWatchTipShow.
            boolean isAuth = FantasyManager.inst().getAuthStatus() != 0;
            if (!isAuth) {
                CountdownManager.inst().vibrator(context, 200);
            }
            hideWatchTip(false);
            popController.onPopShow();
            // Drops codes still pending from the last question or answer, such as 1024 or 1027, so
            // they cannot slide this question out early.
            mainHandler.removeCallbacksAndMessages(null);

            // reset runs before slideIn and showQuestion, so leftover answer or tip state is
            // cleared before the view appears.
            questionView.reset();
            questionView.slideIn(null);

            if (FantasyManager.inst().getCurrentUser() != null) {
                QuestionEventTracker.inst().getQuestionEvent().lifes = FantasyManager.inst().getCurrentUser().lifes;
                QuestionEventTracker.inst().getQuestionEvent().canUse = FantasyManager.inst().getCurrentUser().lifesCanUse;
            }
            QuestionEventTracker.inst().getQuestionEvent().auth = FantasyManager.inst().getAuthStatus();

            questionView.showQuestion();

            // Countdown music or music from an earlier step is stopped before the question sound
            // starts.
            CountdownManager.inst().stopAllMusic();
            CountdownManager.inst().playMusic(1024);

            FantasyTracker.releaseQuestionOnline(question);
        }
    }

    /**
     * Shows the answer for answer.countDownTime seconds, after which code 1024 runs onLiveMent;
     * for example, a countDownTime of 10 queues 1024 at 10000 ms. Returns early when either the
     * question or the answer is missing, and does nothing when the time is zero or less.
     */
    @Override
    public void onPublishAnswer() {
        QuestionData question = FantasyManager.inst().getQuestion();
        AnswerData answer = FantasyManager.inst().getAnswer();
        if (question == null || answer == null) {
            return;
        }

        long interval = answer.countDownTime;
        if (interval > 0) {
            hideWatchTip(false);
            popController.onPopShow();
            mainHandler.removeCallbacksAndMessages(null);

            questionView.reset();
            questionView.showAnswer();
            QuestionEventTracker.inst().getAnswerEvent().showT = System.currentTimeMillis();
            // When the slide-in ends, status 0 dismisses the pop, shows the right or wrong tip
            // with its sound and queues 1027 and 1025 after TIME_UP_TIP_DISPLAY_TIME. A nonzero
            // status plays sound 1029, shows the gray watch tip and hides the hint text.
            questionView.slideIn(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    boolean isAuth = FantasyManager.inst().getAuthStatus() != 0;
                    if (!isAuth) {
                        onLivePopDismiss();
                        boolean isRight = FantasyManager.inst().isAnswerRight();
                        questionView.showTip(isRight ? 1025 : 1026, false);
                        CountdownManager.inst().playMusic(isRight ? 1027 : 1028);
                        mainHandler.sendEmptyMessageDelayed(1027, TIME_UP_TIP_DISPLAY_TIME);
                        mainHandler.sendEmptyMessageDelayed(1025, TIME_UP_TIP_DISPLAY_TIME);
                    } else {
                        CountdownManager.inst().playMusic(1029);
                        onWatchTipShow(false);
                        if (questionView != null) {
                            questionView.hideHintText();
                        }
                    }
                }
            });

            // stopAllMusic runs once the slide has started, ahead of the sound that the listener
            // plays at the end of the slide.
            CountdownManager.inst().stopAllMusic();
            mainHandler.sendEmptyMessageDelayed(1024, interval * 1000);

            FantasyTracker.revealAnswerOnline(question, answer);
        }
    }

    /**
     * errorNo 1 shows the fixed timeout text, and any other error shows the result's errorTip. The
     * life card status is refreshed on every error, and the result is passed to tracking even when
     * it is null or successful.
     */
    @Override
    public void onSubmitAnswerResult(SubmitAnswerResult result) {
        if (result != null) {
            if (result.isError()) {
                if(overlayView != null){
                    //出错的时候，要注意更新卡的状态
                    overlayView.refreshLifeCardStatus();
                }
                if (result.errorNo == 1) {
                    ToastUtils.show(context, R.string.fantasy_submit_timeout);
                } else {
                    ToastUtils.show(context, result.errorTip);
                }
            }
        }
        FantasyTracker.submitAnswerResult(result);
    }

    /**
     * Builds a result with errorNo 2 so that the timeout is tracked through the same
     * submitAnswerResult path. A null answer skips both the toast and the tracking.
     */
    @Override
    public void onSubmitAnswerTimeout(AnswerData timeOutAnswer) {
        if (timeOutAnswer != null) {
            if(overlayView != null){
                //超时的时候，要注意更新卡的状态
                overlayView.refreshLifeCardStatus();
            }
            ToastUtils.show(context, R.string.fantasy_submit_timeout);

            SubmitAnswerResult timeOutResult = new SubmitAnswerResult();
            timeOutResult.answer = timeOutAnswer;
            timeOutResult.errorNo = 2;
            FantasyTracker.submitAnswerResult(timeOutResult);
        }
    }

    @Override
    public void onCeremony() {
        successView.show();
    }

    /**
     * Comments are pushed only when the result succeeded and its list is non-empty; a null list
     * counts as zero.
     */
    @Override
    public void onCommentReceived(CommentListResult commentListResult) {
        if (commentListResult != null) {
            if (commentListResult.isSuccess) {
                int commentCount = commentListResult.commentList == null ? 0
                        : commentListResult.commentList.size();
                if (commentCount > 0) {
                    overlayView.pushComments(commentListResult.commentList);
                }
            }
        }
    }

    @Override
    public void onPostCommentResult(PostCommentResult postPositionResult) {
    }

    @Override
    public void onReceivePreLiveActivityInfo(PreLiveActivityInfo activityInfo) {

    }

    /**
     * Finishes the host when it is an Activity; any other context is left open.
     */
    @Override
    public void onLiveOver() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onTechnicalDifficulty() {
    }

    @Override
    public void onCurrentUserChange() {

        overlayView.setLiveUserCountChange();
    }

    /**
     * Can run more than once. The showLive transition plays only before liveStarted is set, but
     * the stream, overlay, late view and tracking steps run on every call.
     */
    @Override
    public void onLiveStart() {
        traceLog("onLiveStart");
        if (!liveStarted) {
            // When the transition ends, the countdown is stopped and hidden, warm-up is tracked
            // only if it was still counting, and the logo loop is queued for 30 s later.
            popController.showLive(150, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (countDownView.isCountingDown()) {
                        FantasyTracker.warmUpOnline();
                    }
                    countDownView.stopCountDown();
                    UIUtils.setViewVisibility(countDownView, View.GONE);

                    if (logoView != null) {
                        animationHandler.removeMessages(1029);
                        animationHandler.sendEmptyMessageDelayed(1029, 30 * 1000);
                    }
                }
            });
        }

        LiveInfo liveInfo = FantasyManager.inst().getLiveInfo();
        String url = null;
        if (liveInfo != null) {
            url = liveInfo.getSupportLiveUrl();
        }
        // Buffer limit passed to the player; it is 0 when there is no live info.
        long maxCache = liveInfo == null ? 0 : liveInfo.defaultBufferMS;
        if (!TextUtils.isEmpty(url)) {
            // A fresh GuidePlayer is built around the current player and started before the stream
            // starts.
            audioPlayer = new GuidePlayer(context, player);
            audioPlayer.start();

            if (player != null) {
                // release runs before start, so a repeated onLiveStart does not leave the earlier
                // stream running.
                player.release();
                player.start(url, videoView, maxCache, this, liveInfo.isAudio());
            }
            // The spinner is shown for video and hidden for audio-only streams; DISPLAYED_PLAY or
            // a play error hides it again.
            UIUtils.setViewVisibility(loadingProgress, liveInfo.isAudio()? GONE:VISIBLE);
        } else {
            //流有问题
            if (player != null) {
                // With no usable URL, startWhenLiveInfoError is used instead and no GuidePlayer is
                // created.
                player.startWhenLiveInfoError(videoView, this);
            }
        }
        if (overlayView != null) {
            overlayView.setLiveUserCountChange();
            overlayView.updateInviteStatus();
            overlayView.setCommentVisibility(View.VISIBLE);
            overlayView.setLoginVisibility(View.VISIBLE);
        }
        // Auth status 2 during question and answer slides in the late view.
        if (FantasyManager.inst().isQuestionAndAnswer() &&
                FantasyManager.inst().getAuthStatus() == 2) {
            lateView.slideIn();
        }

        CountdownManager.inst().stopAllMusic();

        FantasyTracker.setLiveStartTime();
        FantasyTracker.enterLive();

        // A nonzero auth status also marks the switch start time, as onResultFailed does.
        if (FantasyManager.inst().getAuthStatus() != 0) {
            FantasyTracker.setSwitchStartTime();
        }

        liveStarted = true;
    }

    /**
     * Starts the pre-show countdown with the count clamped to 0..3600, so -5 becomes 0 and 5000
     * becomes 3600. Code 1030 is queued 500 ms later to start the looping music.
     */
    @Override
    public void onCountingDown(long count) {
        traceLog("onCountingDown: " + count);
        final long maxCount = 60 * 60;
        if (count < 0) {
            count = 0;
        }
        if (count > maxCount) {
            count = maxCount;
        }
        countDownView.startCountDown(count);
        mainHandler.sendEmptyMessageDelayed(1030, 500);

        boolean isLogin = DependManager.getBusinessDepend() != null
                && DependManager.getBusinessDepend().isUserLogin();

        // The relive task view is offered only to logged-in users when both settings are on and
        // isHasShowReliveTaskCurrentDay is false.
        if (isLogin
                && FantasySettings.inst().mReliveTaskEnable.enable()
                && FantasySettings.inst().mHasShowLifeTip.enable()
                && !FantasyManager.inst().isHasShowReliveTaskCurrentDay()) {
            reliveTaskView.show();
        }
    }

    /**
     * Time ran out before the answer came, so the progress is hidden and tip 1024 is shown. After
     * TIME_UP_TIP_DISPLAY_TIME, code 1027 dismisses the tip and code 1024 closes the pop; any 1024
     * already pending is removed first so the pop closes only once.
     */
    @Override
    public void onQuestionTimeUp() {
        questionView.hideProgress();
        questionView.showTip(1024, false);

        CountdownManager.inst().stopAllMusic();
        CountdownManager.inst().playMusic(1025);

        mainHandler.sendEmptyMessageDelayed(1027, TIME_UP_TIP_DISPLAY_TIME);
        mainHandler.removeMessages(1024);
        mainHandler.sendEmptyMessageDelayed(1024, TIME_UP_TIP_DISPLAY_TIME);
    }

    /**
     * Returns the screen to plain live viewing: it hides the watch tip and hint, slides the
     * question out, hides the pop and shows comments and login again. Code 1024 triggers it.
     */
    @Override
    public void onLiveMent() {
        hideWatchTip(false);
        questionView.slideOut();
        popController.onPopHide();
        onHideQuestionHint();
        watchTipView.setVisibility(View.GONE);
        overlayView.setCommentVisibility(View.VISIBLE);
        overlayView.setLoginVisibility(View.VISIBLE);
    }

    @Override
    public void onDeductLifeCard() {
        if(overlayView != null){
            overlayView.onDeductLifeCard();
        }
    }

    /**
     * ans is the first question's user count minus the last question's right-answer count. When
     * ans is above zero and Math.random() is at most 0.5, result 1025 shows that number; otherwise
     * result 1024 shows 0. For example, 1000 starters and 120 right answers give an ans of 880.
     */
    @Override
    public void onResultFailed() {
        traceLog("onResultFailed");
        AnswerData answer = FantasyManager.inst().getAnswer();
        if (answer != null) {
            long ans = FantasyManager.inst().getFirstQuestionUserCount() - FantasyManager.inst().getLastQuestionRightUserCount();
            if (ans > 0 && !(Math.random() > 0.5)) {
                resultView.show(1025, ans);
            } else {
                resultView.show(1024, 0L);
            }

            FantasyTracker.setSwitchStartTime();
            FantasyTracker.setErrorQuestionNum();
        }
    }

    @Override
    public void onLivePopDismiss() {
        popController.onPopDismiss();
    }

    /**
     * Every call vibrates for 10 ms, and showRight picks the white or gray style. If the tip is
     * already visible, status 0 just restarts the 1400 ms auto-hide and a nonzero status leaves it
     * as it is. Otherwise the tip scales and fades in over 600 ms; only status 0 queues the
     * auto-hide, so for any other status it stays until hideWatchTip runs.
     */
    @Override
    public void onWatchTipShow(boolean showRight) {
        CountdownManager.inst().vibrator(context, 10);
        if (showRight) {
            watchTipView.setBackgroundResource(R.drawable.bg_fantasy_watch_tip);
            watchTipView.setTextColor(ContextCompat.getColor(getContext(), R.color.fantasy_white));
        } else {
            watchTipView.setBackgroundResource(R.drawable.bg_fantasy_watch_tip_gray);
            watchTipView.setTextColor(ContextCompat.getColor(getContext(), R.color.fantasy_text_color_dark_blue));
        }

        boolean isAuth = FantasyManager.inst().getAuthStatus() != 0;
        if (!isAuth && watchTipView.getVisibility() == View.VISIBLE) {
            mainHandler.removeMessages(1028);
            mainHandler.sendEmptyMessageDelayed(1028, 1400);
            return;
        } else if (isAuth && watchTipView.getVisibility() == View.VISIBLE) {
            return;
        }

        watchTipView.setVisibility(View.VISIBLE);
        // Starts from transparent and zero scale so that the animation grows the tip to full size.
        watchTipView.setAlpha(0);
        watchTipView.setScaleX(0);
        watchTipView.setScaleY(0);
        watchTipView.animate().alpha(1).scaleX(1).scaleY(1)
                .setDuration(600).setInterpolator(new DecelerateInterpolator2(0.8f))
                .setListener(null)
                .start();
        mainHandler.removeMessages(1028);
        if (!isAuth) {
            mainHandler.sendEmptyMessageDelayed(1028, 1400);
        }
    }

    @Override
    public void onWatchTipHide() {
        hideWatchTip(false);
    }

    /**
     * Does nothing when the tip is not visible. With animation true it shrinks and fades over 600
     * ms and is set to GONE at the end; with false any running animation is cancelled and the tip
     * hides at once. Either way a pending 1028 is removed so it cannot hide a tip that is shown
     * later.
     */
    private void hideWatchTip(boolean animation) {
        if (watchTipView.getVisibility() == View.VISIBLE) {
            if (animation) {
                watchTipView.animate()
                        .scaleX(0).scaleY(0).alpha(0)
                        .setDuration(600).setInterpolator(new DecelerateInterpolator2(0.8f))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                watchTipView.setVisibility(View.GONE);
                            }
                        })
                        .start();

            } else {
                watchTipView.animate().cancel();
                watchTipView.setVisibility(View.GONE);
            }

            mainHandler.removeMessages(1028);
        }
    }

    @Override
    public void onShowQuestionHint() {
        if (questionView != null) {
            questionView.showHintText();
        }
    }

    @Override
    public void onHideQuestionHint() {
        if (questionView != null) {
            questionView.hideHintText();
        }
    }

    /**
     * These three pass straight through to overlayView, which must already be set by onCreate.
     */
    @Override
    public void onCommentListHeightChange(int height) {
        overlayView.setCommentListHeight(height);
    }

    @Override
    public void setCommentSectionVisibility(int visibility) {
        overlayView.setCommentVisibility(visibility);
    }

    @Override
    public void setLoginViewVisibility(int visibility) {
        overlayView.setLoginVisibility(visibility);
    }

    /**
     * Builds a white spinner for loadingProgress. Below API 21 a LoadingProgressDrawable is set up
     * by hand; from API 21 the indeterminate drawable of the platform's large Material progress
     * style is read. A null context or a null drawable leaves the bar unchanged.
     */
    private void applyLoadingStyle(Context context, View view) {
        if (context == null) {
            return;
        }

        Drawable drawable = null;
        //5.0 以下手动构造进度圆环
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LoadingProgressDrawable progressDrawable = new LoadingProgressDrawable(context,
                    view);
            progressDrawable.updateSizes(1);
            progressDrawable.setAlpha(255);
            progressDrawable.setStartEndTrim(0f, 0.8f);
            progressDrawable.setProgressRotation(1f);
            drawable = progressDrawable.mutate();
        } else {
            final TypedArray array = context.obtainStyledAttributes(
                    android.R.style.Widget_Material_Light_ProgressBar_Large,
                    new int[]{android.R.attr.indeterminateDrawable});
            if (array != null) {
                drawable = array.getDrawable(0);
                // The TypedArray is recycled once the drawable has been read from it.
                array.recycle();
            }
        }

        if (drawable != null) {
            // The same tinted drawable is set as both the indeterminate and the progress drawable.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.fantasy_white));
            loadingProgress.setIndeterminateDrawable(drawable);
            loadingProgress.setProgressDrawable(drawable);
        }
    }

    /**
     * After a relive the life card status refreshes, the new-card effect runs and the countdown
     * status is rechecked.
     */
    @Override
    public void onRelive() {
        if (overlayView != null) {
            overlayView.refreshLifeCardStatus();
            overlayView.onNewLifeCardGet();
        }

        if (countDownView != null) {
            //检查invite
            countDownView.checkStatus();
        }
    }
}
