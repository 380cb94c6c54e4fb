/*
 * Drives the quiz card: a question title, a list of options, a countdown bar, a tip badge and an
 * answer summary. setLiveRootView picks the mode. A GuideLiveRootView gets a GuideAdapter fed with
 * built-in sample questions and answers, and any other listener gets an OptionAdapter fed from
 * FantasyManager. Every show method checks the adapter type and returns early, so setLiveRootView
 * must come first. startCountdown registers callbacks with CountdownManager, which then drive the
 * progress bar and counting tip, and reset clears them again.
 */
package com.alvabex.feature.fantasy.feature.question;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.CountdownManager;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.base.GuideAnswerListener;
import com.alvabex.feature.fantasy.base.config.FantasyLocale;
import com.alvabex.feature.fantasy.event.QuestionEventTracker;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.feature.GuideLiveRootView;
import com.alvabex.feature.fantasy.model.AnswerData;
import com.alvabex.feature.fantasy.model.AnswerOption;
import com.alvabex.feature.fantasy.model.QuestionData;
import com.alvabex.feature.fantasy.widget.HorizontalCountDownProgressBar;
import com.alvabex.feature.fantasy.widget.LineFadeInTextLayout;
import com.alvabex.feature.fantasy.widget.MeasureLinearLayoutManager;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

import java.util.ArrayList;
import java.util.List;

public class QuestionView extends RelativeLayout {
    /**
     * Read once in init. Each time the title changes, the space left below the card (screenHeight
     * - cardView.getBottom()) is reported to liveRootView.
     */
    private int screenHeight = 0;
    private HorizontalCountDownProgressBar countdownBar;
    private View cardView;
    private TextView titleView;
    private TipView tipView;
    private LineFadeInTextLayout titleFadeLayout;
    private RecyclerView optionList;
    private AnswerSummaryView answerSummaryView;
    private RecyclerView.Adapter adapter;
    private GuideAnswerListener liveRootView;
    /**
     * True from a real slideIn until slideOut. It makes a second slideIn, or a slideOut while not
     * slid in, do nothing.
     */
    private boolean slidingIn = false;
    private Context context;

    public QuestionView(Context context) {
        super(context);
        init(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        screenHeight = UIUtils.getScreenHeight(context);
        LayoutInflater.from(context).inflate(R.layout.fantasy_view_question, this);
        countdownBar = (HorizontalCountDownProgressBar) findViewById(R.id.countdown_progress);
        cardView = findViewById(R.id.card);
        titleView = (TextView) findViewById(R.id.title);
        tipView = (TipView) findViewById(R.id.time_up);
        titleFadeLayout = (LineFadeInTextLayout) findViewById(R.id.title_fade_in_layout);
        // Passes the card background colour and 36 dp converted to pixels to the fade-in layout.
        titleFadeLayout.setAttrs(ContextCompat.getColor(this.context, R.color.fantasy_card_bg), (int) UIUtils.dip2Px(this.context, 36));
        optionList = (RecyclerView) findViewById(R.id.option_list);
        optionList.setLayoutManager(new MeasureLinearLayoutManager(context));
        answerSummaryView = (AnswerSummaryView) findViewById(R.id.answer_summary);
    }

    public void showHintText() {
    }

    public void hideHintText() {
    }

    /**
     * The runtime type of the listener decides the adapter. That choice gates showQuestion and
     * showAnswer (OptionAdapter only) and the fake and guide methods (GuideAdapter only).
     */
    @SuppressWarnings("unchecked")
    public void setLiveRootView(GuideAnswerListener liveRootView) {
        this.liveRootView = liveRootView;
        if (this.liveRootView instanceof GuideLiveRootView) {
            adapter = new GuideAdapter(this.context);
            ((GuideAdapter) adapter).setLiveRootView(this.liveRootView);
        } else {
            adapter = new OptionAdapter(this.context);
            ((OptionAdapter) adapter).setLiveRootView(this.liveRootView);
        }
        optionList.setAdapter(adapter);
    }

    /**
     * Cancels any running animation and resets the adapter. It clears the countdown callback so
     * later ticks no longer reach this view, and zeroes both progress values. It also shows the
     * comment and login views again, undoing hideCommentViews, and hides the summary and tip.
     */
    public void reset() {
        animate().cancel();
        if (adapter instanceof GuideAdapter) {
            ((GuideAdapter) adapter).reset();
        } else if (adapter instanceof OptionAdapter) {
            ((OptionAdapter) adapter).reset();
        }
        CountdownManager.inst().setQuestionCallback(null);
        countdownBar.setSecondaryProgress(0);
        countdownBar.setProgress(0);
        if (liveRootView != null) {
            liveRootView.setCommentSectionVisibility(VISIBLE);
            liveRootView.setLoginViewVisibility(VISIBLE);
        }
        answerSummaryView.setVisibility(GONE);
        tipView.reset();
    }

    /**
     * When already slid in, the listener is called at once with a null Animator, so the caller's
     * follow-up still runs. Listeners must therefore accept null. Otherwise the card grows from
     * half scale, 160 dp lower and transparent, to full size over 700 ms.
     */
    public void slideIn(final Animator.AnimatorListener listener) {
        if (slidingIn) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        slidingIn = true;
        setVisibility(View.VISIBLE);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setTranslationY(UIUtils.dip2Px(this.context, 160));
        setAlpha(0.0f);
        animate().scaleY(1.0f).scaleX(1.0f).translationY(0.0f).alpha(1.0f).setDuration(700L)
                .setInterpolator(new DecelerateInterpolator2(1.8f)).setListener(listener).start();
    }

    /**
     * Shrinks to half scale and fades out over 200 ms. Only when the animation ends is the view
     * set GONE and liveRootView told about the height and the hidden tip.
     */
    public void slideOut() {
        if (!slidingIn) {
            return;
        }
        slidingIn = false;
        animate().scaleY(0.5f).scaleX(0.5f).alpha(0.0f).setDuration(200L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setVisibility(GONE);
                        liveRootView.onCommentListHeightChange(-1);
                        liveRootView.onWatchTipHide();
                    }
                }).setInterpolator(new DecelerateInterpolator2(2.0f)).start();
    }

    @SuppressWarnings("unchecked")
    public void showQuestion() {
        // Live mode only; guide mode goes through showFakeQuestion.
        if (!(adapter instanceof OptionAdapter)) {
            return;
        }
        QuestionData data = FantasyManager.inst().getQuestion();
        if (data == null) {
            return;
        }
        FantasyManager.inst().setSelectMode(true);
        // Reads back the select mode set on the line above to record it on the question event.
        QuestionEventTracker.inst().getQuestionEvent().selMo = FantasyManager.inst().isInSelectMode() ? 1 : 2;
        setQuestionText(data.questionId, data.text);
        // Posted so it runs after layout. Only then does cardView.getBottom() reflect the height
        // of the new title.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleFadeLayout.show();
                liveRootView.onCommentListHeightChange(screenHeight - cardView.getBottom());
            }
        });
        QuestionEventTracker.inst().getQuestionEvent().showT = System.currentTimeMillis();
        ((OptionAdapter) adapter).showQuestion();
        startCountdown();
    }

    /**
     * posi 0 shows the first sample question without a countdown. Any other value shows the second
     * sample and also starts CountdownManager itself for 10 000 ms, but only when posi is exactly
     * 1.
     */
    public void showFakeQuestion(int posi) {
        if (!(adapter instanceof GuideAdapter)) {
            return;
        }
        final QuestionData data = createFakeQuestion(posi);
        if (data == null) {
            return;
        }
        setQuestionText(data.questionId, data.text);
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleFadeLayout.show();
                liveRootView.onCommentListHeightChange(screenHeight - cardView.getBottom());
            }
        });
        ((GuideAdapter) adapter).setQuestion(data);
        if (posi == 1) {
            startCountdown();
            CountdownManager.inst().startCountingDown(10000L);
        }
    }

    @SuppressWarnings("AccessStaticViaInstance")
    QuestionData createFakeQuestion(int posi) {
        QuestionData data = new QuestionData();
        AnswerOption option;
        List<AnswerOption> options = new ArrayList<>();
        if (posi == 0) {
            for (int i = 0; i < 3; ++i) {
                option = new AnswerOption();
                option.right = i == 2;
                option.text = String.valueOf(i + 2) + context.getString(R.string.one);
                option.optionId = (i + 1) * 100000;
                options.add(option);
            }
            data.questionId = 1;
            data.text = context.getString(R.string.how_much_season);
            data.mOptionList = options;
        } else {
            for (int i = 0; i < 3; ++i) {
                option = new AnswerOption();
                option.right = i == 1;
                option.text = String.valueOf(i + 55);
                option.optionId = (i + 1) * 10000;
                options.add(option);
            }
            data.questionId = 2;
            data.text = context.getString(R.string.how_much_nation);
            data.mOptionList = options;
        }
        return data;
    }

    private void setQuestionText(long questionId, String text) {
        // A non-positive id or null text leaves the previous title in place.
        if (questionId <= 0 || text == null) {
            return;
        }
        // Tabs and line breaks become spaces and the ends are trimmed. For example, id 2 with "How
        // many\nnations? " shows "2. How many nations?".
        text = text.replaceAll("[\r\n\t]", " ");
        titleView.setText(String.format(FantasyLocale.getLocale(), "%d. %s", questionId, text.trim()));
    }

    private void startCountdown() {
        // True only in live mode with a non-zero auth status. Then the card slides in and progress
        // goes to the secondary bar, with no counting tip. Otherwise progress goes to the primary
        // bar and the per-second tip is shown.
        final boolean slide = !(adapter instanceof GuideAdapter) && FantasyManager.inst().getAuthStatus() != 0;
        if (slide) {
            slideIn(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (liveRootView != null) {
                        liveRootView.onWatchTipShow(false);
                    }
                }
            });
        }
        CountdownManager.inst().setQuestionCallback(new CountdownManager.CountdownCallback() {
            @Override
            public void onCountStart(long duration) {
                if (!slide) {
                    // The duration comes in milliseconds. 10000 gives 10, which is above 8, so the
                    // tip starts hidden.
                    int tipType = (int) (duration / 1000);
                    updateCountdown(tipType);
                }
            }

            @Override
            public void onProgressUpdate(float progress) {
                if (slide) {
                    // Each update zeroes the other bar, so only one of the two bars ever shows
                    // progress.
                    countdownBar.setProgress(0);
                    countdownBar.setSecondaryProgress(progress / 100);
                } else {
                    countdownBar.setProgress(progress / 100);
                    countdownBar.setSecondaryProgress(0);
                }
            }

            @Override
            public void onTick(int i) {
                if (!slide) {
                    updateCountdown(i);
                }
            }

            @Override
            public void onTimeUp() {
                liveRootView.onQuestionTimeUp();
            }
        }
        );
    }

    /**
     * At 8 seconds or fewer, the live pop-up is dismissed and the tip shows seconds + 1, so
     * onTick(8) displays "9". At 2 or fewer, each tick also vibrates for 200 ms. Above 8 the tip
     * is hidden.
     */
    private void updateCountdown(int seconds) {
        if (seconds <= 8) {
            liveRootView.onLivePopDismiss();
            UIUtils.setViewVisibility(tipView, VISIBLE);
            tipView.setCountingText(String.valueOf(seconds + 1));
            tipView.show(TipView.STYLE_COUNTING);
            if (seconds <= 2) {
                CountdownManager.inst().vibrator(context, 200);
            }
        } else {
            UIUtils.setViewVisibility(tipView, GONE);
        }
    }

    /**
     * Needs both the question and the answer. The title appears at once rather than fading in, and
     * select mode is switched off. Whatever the adapter type, the comment and login views are
     * hidden and the summary is shown.
     */
    @SuppressWarnings("unchecked")
    public void showAnswer() {
        final QuestionData data = FantasyManager.inst().getQuestion();
        if (FantasyManager.inst().getAnswer() == null || data == null) {
            return;
        }
        setQuestionText(data.questionId, data.text);
        titleView.post(new Runnable() {
            @Override
            public void run() {
                liveRootView.onCommentListHeightChange(screenHeight - cardView.getBottom());
            }
        });
        titleFadeLayout.showDirectly();
        FantasyManager.inst().setSelectMode(false);
        if (adapter instanceof OptionAdapter) {
            ((OptionAdapter) adapter).showAnswer();
        }
        hideCommentViews();
    }

    /**
     * reset sets both views back to VISIBLE.
     */
    private void hideCommentViews() {
        liveRootView.setCommentSectionVisibility(GONE);
        liveRootView.setLoginViewVisibility(GONE);
        answerSummaryView.showSummary();
    }

    /**
     * Guide mode only. The same posi must be used as for showFakeQuestion, so the title and the
     * answer options belong together. Unlike showAnswer, no summary is shown.
     */
    public void showFakeAnswer(final int posi) {
        if (!(adapter instanceof GuideAdapter)) {
            return;
        }
        final QuestionData data = createFakeQuestion(posi);
        setQuestionText(data.questionId, data.text);
        titleView.post(new Runnable() {
            @Override
            public void run() {
                liveRootView.onCommentListHeightChange(screenHeight - cardView.getBottom());
            }
        });
        ((GuideAdapter) adapter).setAnswer(createFakeAnswer(posi));
    }

    /**
     * Always false in live mode.
     */
    public boolean isGuideQuestionRight() {
        return adapter instanceof GuideAdapter && ((GuideAdapter) adapter).isSecondQuestionRight();
    }

    @SuppressWarnings("AccessStaticViaInstance")
    AnswerData createFakeAnswer(int posi) {
        AnswerData data = new AnswerData();
        AnswerOption option;
        List<AnswerOption> options = new ArrayList<>();
        if (posi == 0) {
            for (int i = 0; i < 3; ++i) {
                option = new AnswerOption();
                option.right = i == 2;
                option.text = String.valueOf(i + 2) + context.getString(R.string.one);
                switch (i) {
                    case 0:
                        option.choosenUsers = 1043;
                        option.percent = 0.22f;
                        break;
                    case 1:
                        option.choosenUsers = 530;
                        option.percent = 0.12f;
                        break;
                    case 2:
                        option.choosenUsers = 10430;
                        option.percent = 0.66f;
                        break;
                }
                option.optionId = (i + 10) * 200000;
                options.add(option);
            }
        } else {
            for (int i = 0; i < 3; ++i) {
                option = new AnswerOption();
                option.right = i == 1;
                option.text = String.valueOf(i + 55);
                switch (i) {
                    case 0:
                        option.choosenUsers = 1231;
                        option.percent = 0.1f;
                        break;
                    case 1:
                        option.choosenUsers = 8880;
                        option.percent = 0.78f;
                        break;
                    case 2:
                        option.choosenUsers = 1280;
                        option.percent = 0.12f;
                        break;
                }
                option.optionId = (i + 1) * 10000;
                options.add(option);
            }
        }
        data.mOptionList = options;
        return data;
    }

    public void hideProgress() {
    }

    /**
     * fromSetting lets the time-up tip show even when the auth status would otherwise hide it.
     */
    public void showTip(int type, boolean fromSetting) {
        tipView.show(type, fromSetting);
    }

    public void dismissTip() {
        tipView.dismiss();
    }
}
