/*
 * Plays a guide video fullscreen with a scripted two-question quiz on top of it, then hands off to
 * FantasyActivity. onCreate sets up the MediaPlayer listeners, and startGuideVideo prepares the
 * URL taken from settings. Once the video is prepared it starts, and a repeating
 * MSG_CHECK_VIDEO_STATUS pass reads the playback position. When the position enters one of several
 * fixed one-second windows, that pass posts question, pause, answer and resume codes. The
 * show-once flags, waitingForAnswer, resumeRequested and questionIndex are shared by that pass,
 * onAnswerClick, the lifecycle callbacks and handleMsg. Skip, back, video completion, onStop and
 * player exceptions all end by launching FantasyActivity and finishing.
 */
package com.alvabex.feature.fantasy;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.feature.GuideLiveRootView;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.EventReporter;
import com.alvabex.feature.fantasy.utils.FullscreenUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handleMsg is the f.a_2 override and switches on the MSG_ codes below; messageHandler is built
 * with this activity in onCreate.
 */
public class FantasyGuideActivity extends FantasyBaseActivity implements f.a_2 {
    /**
     * Codes handled in handleMsg: the _2 variants drive the second question, and
     * MSG_CHECK_VIDEO_STATUS is the repeating position check.
     */
    private static final int MSG_GOTO_LIVE = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_RESUME = 3;
    private static final int MSG_GUIDE_QUESTION = 10;
    private static final int MSG_GUIDE_ANSWER = 11;
    private static final int MSG_GUIDE_QUESTION_2 = 12;
    private static final int MSG_GUIDE_ANSWER_2 = 13;
    private static final int MSG_CHECK_VIDEO_STATUS = 18;

    private GuideLiveRootView rootView;
    private SurfaceView videoView;
    private f messageHandler;
    /**
     * Created once in onCreate and released in onDestroy; calls on it are wrapped so that a
     * failure falls back to launchLiveAndFinish.
     */
    MediaPlayer guideVideoPlayer;
    private TextView skipView;
    private ProgressBar progressBar;

    /**
     * Set in onPrepared; onResume and MSG_RESUME only call start() once it is true.
     */
    private boolean videoPrepared;
    /**
     * The position check runs about every 100 ms and can land in the same one-second window
     * several times, so each flag lets its window post exactly once.
     */
    private boolean firstQuestionShown = false;
    private boolean firstPauseDone = false;
    private boolean firstAnswerShown = false;
    private boolean secondQuestionShown = false;
    private boolean secondAnswerShown = false;

    /**
     * True while the video is held for an answer, set at the first pause and at the second answer;
     * onResume will not restart playback while it is set.
     */
    private boolean waitingForAnswer;
    /**
     * Set by onAnswerClick for the first question only; the position check turns it into a single
     * MSG_RESUME while the player is not playing.
     */
    private boolean resumeRequested = false;

    /**
     * Playback position in milliseconds, refreshed only while the player is playing;
     * getSkipPosition classifies it.
     */
    private int playbackPosition = 0;
    /**
     * Stays 0 through the first question; MSG_GUIDE_ANSWER bumps it to 1, so the second question
     * and answer both use index 1.
     */
    private int questionIndex = 0;

    /**
     * Static weak references let other code close the guide, or be told it was destroyed, without
     * keeping either object alive.
     */
    private static WeakReference<Activity> guideActivityRef;
    private static WeakReference<OnFinishListener> onFinishListenerRef;

    /**
     * Finishes the guide if it is still reachable, then clears the reference so a second call does
     * nothing.
     */
    public static void tryFinishGuide() {
        if (null != guideActivityRef && null != guideActivityRef.get()) {
            guideActivityRef.get().finish();
            guideActivityRef.clear();
        }
    }

    /**
     * Used by the catch blocks around player and surface calls: it opens the live page and closes
     * the guide.
     */
    private void launchLiveAndFinish() {
        launchFantasyActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the flag is already false even if the guide finishes
        // early below.
        FantasySettings.inst().mGuideShouldShown.set(false);
        super.onCreate(savedInstanceState);
        Logger.d("ToGui", "FantasyGuideActivity onCreate");
        setContentView(R.layout.activity_fantasy_new_user_guide);

        EventReporter.onEventV3("million_guide_show");

        // Recorded for tryFinishGuide.
        guideActivityRef = new WeakReference<>(this);

        FullscreenUtils.enterFullscreen(this);

        rootView = (GuideLiveRootView) findViewById(R.id.guide_root_view);
        rootView.onCreate(savedInstanceState);

        videoView = (SurfaceView) findViewById(R.id.fantasy_new_user_guide_video_view);
        skipView = (TextView) findViewById(R.id.skip_guide);
        progressBar = (ProgressBar) findViewById(R.id.guide_progress);

        // Built before any listener or startGuideVideo can send a code through it.
        messageHandler = new f(this);

        guideVideoPlayer = new MediaPlayer();

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSkip("skip_button");
            }
        });

        try {
            // The player draws only once a surface exists: setDisplay attaches it on creation, and
            // null detaches it on destruction so the player does not keep a dead surface.
            videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        guideVideoPlayer.setDisplay(holder);
                    } catch (Exception e) {
                        launchLiveAndFinish();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    try {
                        guideVideoPlayer.setDisplay(null);
                    } catch (Throwable throwable) {
                        launchLiveAndFinish();
                    }
                }
            });

            // Reaching the end of the video goes to the live page the same way a skip does.
            guideVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GOTO_LIVE));
                }
            });

            guideVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Marks the video as prepared before starting it, so later onResume and
                    // MSG_RESUME calls may also start it, and hides the loading spinner.
                    videoPrepared = true;
                    UIUtils.setViewVisibility(progressBar, View.GONE);
                    try {
                        guideVideoPlayer.start();
                    } catch (Exception e) {
                        launchLiveAndFinish();
                    }
                }
            });

            // Returning false tells MediaPlayer the error is unhandled, so it then calls the
            // completion listener, which sends MSG_GOTO_LIVE.
            guideVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
        } catch (Exception e) {
            launchLiveAndFinish();
        }

        if (CountdownManager.inst().shouldCloseGuide()) {
            finish();
        }

        startGuideVideo();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it is reported as a skip and then goes to the live page.
        reportSkip("back_out");
    }

    /**
     * Reports the quiz stage and the trigger, then sends MSG_GOTO_LIVE; a JSON failure only drops
     * fields, and the event and navigation still happen.
     */
    private void reportSkip(String skipPosition) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip_oppo", getSkipPosition());
            jsonObject.put("skip_position", skipPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.onEventV3("million_guide_skip", jsonObject);
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GOTO_LIVE));
    }

    /**
     * Maps the position to a quiz stage by millisecond range: 30000 falls between 28000 and 32000
     * and gives answer_1, while 65000 gives over. A skip during a pause reports the stage where
     * the video stopped, since the position is not refreshed then.
     */
    private String getSkipPosition() {
        if (playbackPosition >= 0 && playbackPosition < 28000) {
            return "ask_1";
        } else if (playbackPosition > 28000 && playbackPosition < 32000) {
            return "answer_1";
        } else if (playbackPosition > 32000 && playbackPosition < 49000) {
            return "ask_2";
        } else if (playbackPosition > 49000 && playbackPosition < 60000) {
            return "answer_2";
        } else {
            return "over";
        }
    }

    /**
     * With no URL in settings it goes straight to live. Otherwise preparation runs asynchronously
     * and onPrepared starts playback. The position check is first requested 100 ms later and keeps
     * rescheduling itself even before playback begins.
     */
    private void startGuideVideo() {
        String url = (String) FantasySettings.inst().mGuidePlayVideoUrl.get();
        if (TextUtils.isEmpty(url)) {
            //无视频的情况下 直接跳直播页面
            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GOTO_LIVE));
        } else {
            try {
                guideVideoPlayer.setDataSource(this, Uri.parse(url));
                guideVideoPlayer.prepareAsync();
                messageHandler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, 100);
            } catch (Throwable throwable) {
                launchLiveAndFinish();
            }
        }
    }

    /**
     * Called on an answer tap: it clears the hold and, for the first question only, asks the
     * position check to resume. The second question resumes by itself through the delayed
     * MSG_RESUME.
     */
    public void onAnswerClick() {
        waitingForAnswer = false;
        if (questionIndex == 0) {
            resumeRequested = true;
        }
    }

    @Override
    protected void onResume() {
        // Does not restart while an answer is awaited, so coming back to the screen cannot run the
        // video past a question pause.
        if (null != guideVideoPlayer && !waitingForAnswer && videoPrepared) {
            try {
                guideVideoPlayer.start();
            } catch (Exception e) {
                launchLiveAndFinish();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        try {
            if (null != guideVideoPlayer && guideVideoPlayer.isPlaying()) {
                guideVideoPlayer.pause();
            }
        } catch (Exception e) {
            launchLiveAndFinish();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        // Leaving the foreground sends MSG_GOTO_LIVE, so the guide hands off to the live page
        // rather than resuming later.
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GOTO_LIVE));
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Releases the player and re-enables auto-entry to live. It then drops all pending codes,
        // which stops the 100 ms position check and any delayed MSG_RESUME.
        try {
            guideVideoPlayer.release();
        } catch (Throwable throwable) {
            launchLiveAndFinish();
        }
        CountdownManager.inst().setCanAutoGoToLive(true);

        messageHandler.removeCallbacksAndMessages(null);

        super.onDestroy();

        // The listener is told only after super.onDestroy, and only if it is still reachable.
        if (onFinishListenerRef != null && onFinishListenerRef.get() != null) {
            OnFinishListener onFinishListener = onFinishListenerRef.get();
            onFinishListener.onFinish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Pauses the video first so its audio stops before the live page opens.
            case MSG_GOTO_LIVE: {
                try {
                    if (null != videoView && guideVideoPlayer.isPlaying()) {
                        guideVideoPlayer.pause();
                    }
                    launchFantasyActivity();
                    finish();
                } catch (Exception e) {
                    launchLiveAndFinish();
                }
            }
            break;
            // Holds the video at the end of the first question; removeMessages drops any other
            // MSG_PAUSE still queued.
            case MSG_PAUSE: {
                CountdownManager.inst().stopAllMusic();
                try {
                    if (null != guideVideoPlayer && guideVideoPlayer.isPlaying()) {
                        try {
                            guideVideoPlayer.pause();
                        } catch (Exception e) {
                            launchLiveAndFinish();
                        }
                        messageHandler.removeMessages(MSG_PAUSE);
                    }
                } catch (Exception e) {
                    launchLiveAndFinish();
                }
            }
            break;
            // Restarts only a prepared player, clears the hold, and dismisses the question or
            // answer overlay.
            case MSG_RESUME: {
                if (null != guideVideoPlayer) {
                    if (videoPrepared) {
                        try {
                            guideVideoPlayer.start();
                        } catch (Exception e) {
                            launchLiveAndFinish();
                        }
                    }
                    waitingForAnswer = false;
                }
                if (null != rootView) {
                    rootView.dismissView();
                }
            }
            break;
            // Here questionIndex is 0; the _2 case below sees 1 after MSG_GUIDE_ANSWER.
            case MSG_GUIDE_QUESTION: {
                if (null != rootView) {
                    rootView.showQuestion(questionIndex);
                }
            }
            break;
            case MSG_GUIDE_ANSWER: {
                if (null != rootView) {
                    rootView.showAnswer(questionIndex);
                    // Only this case advances the index, moving to the second question.
                    questionIndex++;
                }
            }
            break;
            case MSG_GUIDE_QUESTION_2: {
                if (null != rootView) {
                    rootView.showQuestion(questionIndex);
                }
            }
            break;
            // Shows the second answer and pauses; MSG_RESUME was already queued 3000 ms later, so
            // playback continues without a tap.
            case MSG_GUIDE_ANSWER_2: {
                if (null != rootView) {
                    rootView.showAnswer(questionIndex);
                    try {
                        if (null != guideVideoPlayer && guideVideoPlayer.isPlaying()) {
                            guideVideoPlayer.pause();
                        }
                    } catch (Exception e) {
                        launchLiveAndFinish();
                    }
                    messageHandler.removeMessages(MSG_GUIDE_ANSWER_2);
                }
            }
            break;

            // Timeline in ms of playback: 15000–16000 first question, 27000–28000 pause for the
            // answer, 31000–32000 first answer, 48000–49000 second question, 59000–60000 second
            // answer with a 3 s hold. Each window is 1000 ms wide and checks run about every 100
            // ms, so a window is normally seen several times.
            case MSG_CHECK_VIDEO_STATUS: {
                try {
                    if (null != guideVideoPlayer && guideVideoPlayer.isPlaying()) {
                        playbackPosition = guideVideoPlayer.getCurrentPosition();
                        if (playbackPosition > 15000 && playbackPosition < 16000) {
                            if (firstQuestionShown == false) {
                                firstQuestionShown = true;
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GUIDE_QUESTION));
                            }
                        } else if (playbackPosition > 27000 && playbackPosition < 28000) {
                            if (firstPauseDone == false) {
                                firstPauseDone = true;
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_PAUSE));
                                waitingForAnswer = true;
                            }
                        } else if (playbackPosition > 31000 && playbackPosition < 32000) {
                            if (firstAnswerShown == false) {
                                firstAnswerShown = true;
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GUIDE_ANSWER));
                            }
                        } else if (playbackPosition > 48000 && playbackPosition < 49000) {
                            if (secondQuestionShown == false) {
                                secondQuestionShown = true;
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GUIDE_QUESTION_2));
                            }
                        } else if (playbackPosition > 59000 && playbackPosition < 60000) {
                            if (secondAnswerShown == false) {
                                secondAnswerShown = true;
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GUIDE_ANSWER_2));
                                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_RESUME), 3000);
                                waitingForAnswer = true;
                            }
                        }
                    } else {
                        // While playback is stopped, a resumeRequested from onAnswerClick is used
                        // once.
                        if (resumeRequested) {
                            resumeRequested = false;
                            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_RESUME));
                        }
                    }
                } catch (Exception e) {
                    launchLiveAndFinish();
                }
                // Rescheduled after every pass, even one that caught an exception, until onDestroy
                // removes the pending codes.
                messageHandler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, 100);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Reuses the incoming intent so its extras reach FantasyActivity; a new Intent is made only
     * when there is none.
     */
    private void launchFantasyActivity() {
        Intent intent = getIntent();
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(this, FantasyActivity.class);
        startActivity(intent);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Held weakly, so the caller must keep its own strong reference or the listener may be
     * collected before onDestroy calls it.
     */
    public static void setOnFinishListener(OnFinishListener onFinishListener) {
        onFinishListenerRef = new WeakReference<>(onFinishListener);
    }
}
