/*
 * Shows a summary after an answer is revealed, with two counts. The first is how many players are
 * still in: the first correct option's chooser count plus the players who used a life. The second
 * is how many used a life. Every constructor loads both format strings from resources, and
 * onFinishInflate binds the two TextViews. showSummary then reads the current answer from
 * FantasyManager, writes both lines as styled spans and fades the view in.
 */
package com.alvabex.feature.fantasy.feature.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.base.config.FantasyLocale;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.model.AnswerData;
import com.alvabex.feature.fantasy.model.AnswerOption;
import com.alvabex.feature.fantasy.utils.NumberFormatUtil;

public class AnswerSummaryView extends FrameLayout {
    private TextView lifeCountView;
    private TextView resurgenceCountView;
    /**
     * Each format takes one placeholder for the display number. Every constructor loads them, so
     * they are ready before updateCounts runs.
     */
    private String lifeCountFormat;
    private String resurgenceCountFormat;

    public AnswerSummaryView(@NonNull Context context) {
        super(context);
        initFormats(context, null, 0, 0);
    }

    public AnswerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFormats(context, attrs, 0, 0);
    }

    public AnswerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFormats(context, attrs, defStyleAttr, 0);
    }

    public AnswerSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFormats(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initFormats(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        lifeCountFormat = context.getString(R.string.still_alive_count);
        resurgenceCountFormat = context.getString(R.string.resurgence_life_count);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from the inflated XML, so updateCounts needs this to have run, and
        // both ids must exist in the layout that holds this view.
        lifeCountView = (TextView) findViewById(R.id.life_count);
        resurgenceCountView = (TextView) findViewById(R.id.resurgence_count);
    }

    /**
     * The text is filled in before the view is shown. The view then starts fully transparent and
     * fades to opaque over 500 ms, after a 1 s delay.
     */
    void showSummary() {
        updateCounts();
        setVisibility(VISIBLE);
        setAlpha(0.0f);
        animate().alpha(1.0f).setStartDelay(1000L).setDuration(500L).start();
    }

    /**
     * Returns without touching either line when there is no answer. If no option is marked right,
     * the alive line keeps its old text but the revive line is still updated.
     */
    private void updateCounts() {
        AnswerData answerData = FantasyManager.inst().getAnswer();
        if (answerData == null) {
            return;
        }
        // Only the first correct option is counted
        for (AnswerOption option : answerData.mOptionList) {
            if (!option.right) {
                continue;
            }
            // Example: 10430 choosers of the right option plus 200 players who used a life gives
            // 10630, which is then formatted for display. The spans below assume this number fills
            // characters 0 to first.length() of the formatted text, so each format must start with
            // its placeholder.
            String first = NumberFormatUtil.getI18nDisplayNumberFormat(option.choosenUsers + answerData.useLifeUsers);
            String second = String.format(FantasyLocale.getLocale(), lifeCountFormat, first);
            SpannableString string = new SpannableString(second);
            // The number is drawn at 32 dip, since true makes the size density-independent. The
            // rest of the text gets RoundedTextSpan with 28. The revive line below uses the same
            // layout at 16 and 14.
            string.setSpan(new AbsoluteSizeSpan(32, true), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new RoundedTextSpan(getContext(), 28), first.length(), second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lifeCountView.setText(string);
            break;
        }
        String third = NumberFormatUtil.getI18nDisplayNumberFormat(answerData.useLifeUsers);
        String second = String.format(FantasyLocale.getLocale(), resurgenceCountFormat, third);
        SpannableString string2 = new SpannableString(second);
        string2.setSpan(new AbsoluteSizeSpan(16, true), 0, third.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string2.setSpan(new RoundedTextSpan(getContext(), 14), third.length(), second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resurgenceCountView.setText(string2);
    }
}
