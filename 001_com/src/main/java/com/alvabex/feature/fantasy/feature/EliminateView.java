/*
 * The overlay card shown when a player is eliminated, in one of two styles. STYLE_NORMAL shows the
 * user's avatar, the question and the option they chose, or a "not answered" bar. STYLE_BEAT shows
 * how many people were defeated. show rebuilds the card's content for the requested style, slides
 * it up and records the current question. Later clicks and share-item picks build share content
 * from that question. Any tap outside the share button, including on the dimmed background, slides
 * the card away.
 */
package com.alvabex.feature.fantasy.feature;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.base.locale.FantasyLocale;
import com.alvabex.feature.fantasy.depend.AvatarView;
import com.alvabex.feature.fantasy.depend.BusinessDepend;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.feature.question.AnswerBarView;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.model.AnswerData;
import com.alvabex.feature.fantasy.model.AnswerOption;
import com.alvabex.feature.fantasy.model.QuestionData;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.EventReporter;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItemClickListener;
import com.alvabex.feature.fantasy.widget.share.ShareLayout;
import com.alvabex.feature.fantasy.widget.utils.SimpleAnimationListener;

/**
 * EliminateView:答错了，淘汰的窗口
 */
public class EliminateView extends FrameLayout implements View.OnClickListener, ShareItemClickListener {

    /**
     * Style codes passed to show, which pick the layout and the kind of share content.
     */
    public static final int STYLE_NORMAL = 1024;
    public static final int STYLE_BEAT = 1025;

    private TextView shareText;
    private View shareContainer;
    private TextView continueWatchText;
    private View contentView;
    private int style;
    private Context context;
    private ShareDialog shareDialog;
    private long defeatCount;
    /**
     * Guards slideOut, so the exit animation runs only once per show.
     */
    private boolean visible;
    private QuestionData question;

    public EliminateView(Context context) {
        super(context);
        this.context = context;
    }

    public EliminateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EliminateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Existing children are removed first, so calling show again replaces the previous card
     * instead of stacking cards. The question is read after the card is built, and onClick and
     * onShareItemClick use it for share content.
     */
    public void show(int style, long count) {
        this.style = style;
        this.defeatCount = count;
        removeAllViews();
        switch (style) {
            case STYLE_NORMAL:
                inflateLayout(R.layout.fantasy_view_eliminate_normal);
                fillNormalView();
                break;
            case STYLE_BEAT:
                inflateLayout(R.layout.fantasy_view_eliminate_beat);
                showDefeatCount(count);
                break;
            default:
                break;
        }
        slideIn();
        question = FantasyManager.inst().getQuestion();
    }

    private void inflateLayout(int layout) {
        // Inflated without attaching and then added by hand, so the layout's own layout params are
        // kept under this FrameLayout.
        contentView = LayoutInflater.from(context).inflate(layout, this, false);
        addView(contentView);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fantasy_black_50));
        View closeView = findViewById(R.id.close);
        View continueWatch = findViewById(R.id.continue_watch);
        shareText = (TextView) findViewById(R.id.share);
        shareContainer = findViewById(R.id.share_container);
        continueWatchText = (TextView) findViewById(R.id.continue_watch);
        shareText.setOnClickListener(this);
        // The whole view listens for clicks so that tapping the dimmed background dismisses the
        // card. The content view is made clickable so that taps on the card itself do not fall
        // through to that dismiss.
        setOnClickListener(this);
        contentView.setClickable(true);
        closeView.setOnClickListener(this);
        continueWatch.setOnClickListener(this);
        ShareLayout shareLayout = (ShareLayout) findViewById(R.id.share_container);
        shareLayout.setOnShareItemClickListener(this);
        continueWatchText.setOnClickListener(this);
        // When card sharing is enabled, the share row replaces the continue-watching button.
        // Otherwise only the continue button is shown.
        if (FantasySettings.inst().mCardShareEnable.enable()) {
            UIUtils.setViewVisibility(continueWatchText, View.GONE);
            UIUtils.setViewVisibility(shareContainer, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(continueWatchText, View.VISIBLE);
            UIUtils.setViewVisibility(shareContainer, View.GONE);
        }
    }

    private void fillNormalView() {
        AvatarView avatarView = (AvatarView) findViewById(R.id.avatar);
        avatarView.setPlaceHolderImage(R.drawable.fantasy_avatar_placeholder);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setRoundAsCircle(true);
        TextView normalTitle = (TextView) findViewById(R.id.normal_title);
        TextView questionTitle = (TextView) findViewById(R.id.top_info);
        AnswerBarView answerView = new AnswerBarView(findViewById(R.id.answer));

        BusinessDepend businessDependency = DependManager.getBusinessDepend();
        if (businessDependency != null && businessDependency.isUserLogin()) {
            // The avatar URL is set only for a logged-in user. Otherwise the placeholder image
            // stays.
            avatarView.setUrl(businessDependency.getUserAvatarUrl());
        }

        QuestionData question = FantasyManager.inst().getQuestion();
        AnswerData answerData = FantasyManager.inst().getAnswer();
        AnswerOption selectOption = FantasyManager.inst().getSelectOption();
        // If either the question or the answer data is missing, the title and answer bar keep
        // their layout defaults.
        if (question != null && answerData != null) {
            questionTitle.setText(String.format(FantasyLocale.getLocale(), context.getString(R.string.fantasy_failed_text), question.questionId));
            normalTitle.setText(question.text);
            if (selectOption != null) {
                int size = answerData.mOptionList.size(); // 选项总数
                // Finds the option whose optionId matches the user's choice and shows that
                // option's text, chooser count and percentage in the bar.
                for (int i = 0; i < size; i++) {
                    AnswerOption option = answerData.mOptionList.get(i);
                    if (option.optionId == selectOption.optionId) {
                        answerView.setStyle(1028);
                        answerView.setText(option.text);
                        answerView.setChooseCount(option.choosenUsers);
                        answerView.setAnswerBgPercent(option.percent);
                    }
                }
            } else {
                // With no selected option, the bar shows "not answered" with a zero count and zero
                // fill.
                answerView.setStyle(1030);
                answerView.setText(context.getString(R.string.not_answer));
                answerView.setChooseCount(0L);
                answerView.setAnswerBgPercent(0.0F);
            }
        }
    }

    private void showDefeatCount(long count) {
        TextView defeatTitle = (TextView) findViewById(R.id.beat_title);
        // Formats the defeated count into the beat layout's title using the app's locale.
        defeatTitle.setText(String.format(FantasyLocale.getLocale(), context.getString(R.string.defeat_people), count));
    }

    /**
     * The card slides up with deceleration, while the dimmed background appears at once through
     * setVisibility.
     */
    private void slideIn() {
        visible = true;
        setVisibility(VISIBLE);
        Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.fantasy_card_slide_up_in);
        slideAnim.setInterpolator(new DecelerateInterpolator());
        contentView.startAnimation(slideAnim);
    }

    private void slideOut() {
        if (visible) {
            visible = false;
            Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.fantasy_card_slide_down_out);
            slideAnim.setInterpolator(new DecelerateInterpolator());
            slideAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden only after the slide-down ends, so the animation stays
                    // visible.
                    setVisibility(GONE);
                }
            });
            contentView.startAnimation(slideAnim);
        }
    }

    @Override
    public void onClick(View v) {
        // Share content depends on the style and stays null when no question was recorded. In that
        // case the share button shows nothing.
        FantasyShareContent content = null;
        switch (style) {
            case STYLE_NORMAL:
                if (question != null) {
                    content = FantasyShareContent.createForQuestion((int) question.questionId, question.uuQuestionId + "");
                }
                break;
            case STYLE_BEAT:
                if (question != null) {
                    content = FantasyShareContent.createForDefeat((int) question.questionId, defeatCount);
                }
                break;
            default:
                break;
        }
        if (v.getId() == R.id.share) {
            // The share dialog is created once, only for an Activity context, and reused. The
            // label of the share button becomes the share text.
            if (shareDialog == null && getContext() instanceof Activity) {
                shareDialog = new ShareDialog((Activity) getContext());
            }
            if (shareDialog != null && content != null) {
                content.setText(shareText.getText().toString());
                shareDialog.setShareContent(content);
                shareDialog.show();
            }
        } else if (v.getId() == R.id.continue_watch) {
            slideOut();
            trackContinueWatch();
        } else {
            slideOut();
        }
    }

    private void trackContinueWatch() {
        EventReporter.onEventV3("million_pound_continue");
    }

    /**
     * Builds the same style-specific content as onClick and hands it to ShareHelper for the chosen
     * item. The content can be null when no question was recorded.
     */
    @Override
    public void onShareItemClick(String itemName) {
        FantasyShareContent content = null;
        switch (style) {
            case STYLE_NORMAL:
                if (question != null) {
                    content = FantasyShareContent.createForQuestion((int) question.questionId, question.uuQuestionId + "");
                }
                break;
            case STYLE_BEAT:
                if (question != null) {
                    content = FantasyShareContent.createForDefeat((int) question.questionId, defeatCount);
                }
                break;
            default:
                break;
        }
        ShareHelper.share((Activity) context, itemName, content, true);
    }
}
