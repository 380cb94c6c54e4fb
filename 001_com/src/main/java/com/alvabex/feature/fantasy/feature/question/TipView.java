/*
 * A small badge that shows either a countdown number or a text tip: time up, correct or incorrect.
 * show chooses which child is visible and which background to use, then scales and fades the badge
 * in. dismiss scales it back out, and reset cancels any animation and hides it at once.
 */
package com.alvabex.feature.fantasy.feature.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

public class TipView extends FrameLayout {

    /**
     * The style codes are 1024 to 1027. show has no case for any other value, so it then leaves
     * the view unchanged.
     */
    public static final int STYLE_TIME_UP = 1024;
    public static final int STYLE_CORRECT = STYLE_TIME_UP + 1;
    public static final int STYLE_INCORRECT = STYLE_TIME_UP + 2;
    public static final int STYLE_COUNTING = STYLE_TIME_UP + 3;
    public static final int TIP_BG_TIME_UP = R.drawable.fantasy_tip_bg_orange;
    public static final int TIP_BG_CORRECT = R.drawable.fantasy_tip_bg_blue;
    public static final int TIP_BG_INCORRECT = R.drawable.fantasy_tip_bg_red;

    private TextView countdownText;
    private TextView tipText;

    public TipView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fantasy_view_question_tip, this);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        tipText = (TextView) findViewById(R.id.tip_text);
    }

    /**
     * @param type STYLE_TIME_UP, STYLE_CORRECT, STYLE_INCORRECT or STYLE_COUNTING
     */
    public void show(final int type) {
        show(type, false);
    }

    /**
     * @param type         STYLE_TIME_UP, STYLE_CORRECT, STYLE_INCORRECT or STYLE_COUNTING
     * @param fromSettings if true, the time-up tip is shown regardless of the auth status
     */
    public void show(final int type, boolean fromSettings) {
        // The number for STYLE_COUNTING must already be set with setCountingText; this case only
        // swaps which child is visible.
        switch (type) {
            case STYLE_COUNTING:
                tipText.setVisibility(View.GONE);
                countdownText.setVisibility(View.VISIBLE);
                animateIn();
                break;
            case STYLE_TIME_UP:
                countdownText.setVisibility(View.GONE);
                // When the auth status is non-zero and the call is not from settings, the time-up
                // tip is skipped. The countdown text is still hidden, but nothing is animated in
                // and tipText keeps its old state.
                if (!fromSettings && FantasyManager.inst().getAuthStatus() != 0) {
                    break;
                }
                tipText.setBackgroundResource(TIP_BG_TIME_UP);
                tipText.setText(R.string.fantasy_time_up);
                tipText.setVisibility(View.VISIBLE);
                animateIn();
                break;
            case STYLE_CORRECT:
                countdownText.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(R.string.fantasy_answer_correct);
                tipText.setBackgroundResource(TIP_BG_CORRECT);
                animateIn();
                break;
            case STYLE_INCORRECT:
                countdownText.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(R.string.fantasy_answer_incorrect);
                tipText.setBackgroundResource(TIP_BG_INCORRECT);
                animateIn();
                break;
        }
    }

    public void setCountingText(String text) {
        countdownText.setText(text);
    }

    /**
     * The view is made visible first, then grows from zero scale and alpha to full size over 600
     * ms.
     */
    private void animateIn() {
        UIUtils.setViewVisibility(this, VISIBLE);
        setScaleX(0f);
        setScaleY(0f);
        setAlpha(0f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(600L).setInterpolator(new DecelerateInterpolator2(0.8f)).start();
    }

    /**
     * Does nothing unless the view is visible. The animation ends at zero scale and alpha but
     * leaves the view VISIBLE, so a later dismiss runs again; only reset sets it GONE.
     */
    public void dismiss() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        animate().scaleX(0).scaleY(0).alpha(0).setDuration(600).setInterpolator(new DecelerateInterpolator2(0.8f)).start();
    }

    /**
     * Cancels first, so an animateIn still running cannot leave the view partly shown after it is
     * hidden.
     */
    public void reset() {
        animate().cancel();
        setVisibility(GONE);
    }
}
