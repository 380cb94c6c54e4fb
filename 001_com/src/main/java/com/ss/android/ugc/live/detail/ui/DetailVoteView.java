/*
 * Renders a two-option poll in the detail screen: a title, two bars that act as the vote buttons,
 * and a tappable result strip. setText fills in the question and either the plain option labels or
 * the result texts. move animates from the unvoted look to the result split, and reset puts bars,
 * texts and translation back to the starting layout. Both bars share a 186 dp track whose split
 * follows the vote counts, clamped by calcBarWidth. A setting may defer inflation, so initView
 * must run before any method that touches the child views; clicks are handed to a
 * VoteActionListener.
 */
package com.ss.android.ugc.live.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class DetailVoteView extends RelativeLayout {
    private static final String TAG = DetailVoteView.class.getSimpleName();
    /**
     * Each side has a plain label (mTvLeft, mTvRight) shown before a result, plus a small option
     * text and a ratio text shown with the result. All of these are assigned in initView, not in
     * the constructor.
     */
    public TextView mTvLeftRatio;
    public TextView mTvLeft;
    public TextView mTvLeftLittle;
    public TextView mTvRightRatio;
    public TextView mTvRight;
    public TextView mTvRightLittle;
    public Context mContext;
    private TextView tvTitle;
    private ImageView ivIcon;
    private RelativeLayout layoutLeftBar;
    private RelativeLayout layoutRightBar;
    private LinearLayout containerResult;
    private View viewIndicator;
    private VoteActionListener voteClickListener;
    /**
     * Holds the last value passed to setText. It gates whether the result strip may become visible
     * and whether zero vote counts are replaced by an even split.
     */
    private boolean showResult;
    /**
     * True from the start to the end of the hide animation, so another animated hide requested
     * meanwhile is ignored; isShowing does the same for the show animation.
     */
    public boolean isHiding;
    public boolean isShowing;
    //优化配置
    private boolean detailVoteOptimized;
    /**
     * Set by whichever of the constructor or initView inflates the layout first, so the layout is
     * added to this view once.
     */
    private boolean isLayoutInflated;

    public LinearLayout getContainerResult() {
        return containerResult;
    }

    /**
     * Restores the unvoted look: result texts and strip hidden, indicator margin zero, and both
     * bars at 93 dp, half of the 186 dp track. It also zeroes the translation that
     * translationXBy/YBy in the show and hide animations add on every run.
     */
    public void reset() {
        containerResult.setVisibility(GONE);
        mTvLeftLittle.setVisibility(GONE);
        mTvLeftRatio.setVisibility(GONE);
        mTvRightLittle.setVisibility(GONE);
        mTvRightRatio.setVisibility(GONE);

        MarginLayoutParams params = (MarginLayoutParams) viewIndicator.getLayoutParams();
        params.leftMargin = 0;
        viewIndicator.setLayoutParams(params);

        int w = (int) UIUtils.dip2Px(mContext, 93);
        ViewGroup.LayoutParams layoutParams = layoutLeftBar.getLayoutParams();
        layoutParams.width = w;
        layoutLeftBar.setLayoutParams(layoutParams);

        layoutParams = layoutRightBar.getLayoutParams();
        layoutParams.width = w;
        layoutRightBar.setLayoutParams(layoutParams);

        setTranslationX(0);
        setTranslationY(0);
    }

    /**
     * Inflation happens here only when the constructor skipped it under the optimization setting.
     * The child-view fields are assigned here, so reset, setText and move need this call first.
     */
    public void initView() {
        if (!isLayoutInflated) {
            InflaterFactory.createInflater(getContext()).inflate(R.layout.hvz, this);
            isLayoutInflated = true;
        }
        tvTitle = (TextView) findViewById(R.id.gw5);
        containerResult = (LinearLayout) findViewById(R.id.fn4);

        ivIcon = (ImageView) findViewById(R.id.fce);
        viewIndicator = findViewById(R.id.h72);
        RelativeLayout containerVoteBar = (RelativeLayout) findViewById(R.id.fp0);
        layoutLeftBar = (RelativeLayout) findViewById(R.id.ejt);
        mTvLeftRatio = (TextView) findViewById(R.id.gxi);
        mTvLeft = (TextView) findViewById(R.id.gxg);
        mTvLeftLittle = (TextView) findViewById(R.id.gxh);
        layoutRightBar = (RelativeLayout) findViewById(R.id.ejs);
        mTvRightRatio = (TextView) findViewById(R.id.gwn);
        mTvRight = (TextView) findViewById(R.id.gwl);
        mTvRightLittle = (TextView) findViewById(R.id.gwm);
        // Starts with only the plain labels visible, the same state reset produces.
        containerResult.setVisibility(GONE);
        mTvLeftLittle.setVisibility(GONE);
        mTvLeftRatio.setVisibility(GONE);
        mTvRightLittle.setVisibility(GONE);
        mTvRightRatio.setVisibility(GONE);

        layoutLeftBar.setOnClickListener(
                new VoteAClickListener(DetailVoteView.this));
        layoutRightBar.setOnClickListener(
                new VoteBClickListener(DetailVoteView.this));
        ivIcon.setOnClickListener(
                new DetailVoteDeleteClickListener(DetailVoteView.this));
        containerResult.setOnClickListener(
                new DetailVoteResultTipsClickListener(DetailVoteView.this));
    }

    public void setOnVoteClickListener(VoteActionListener listener) {
        voteClickListener = listener;
    }

    public DetailVoteView(final Context context) {
        this(context, null);
    }

    /**
     * These click hooks do nothing when no listener has been set.
     */
    final void onDeleteViewClick(View view) {
        if (voteClickListener != null) {
            voteClickListener.onDeleteClick();
        }
    }

    final void onNegativeViewClick(View view) {
        if (voteClickListener != null) {
            voteClickListener.onNegativeClick();
        }
    }

    final void onPositiveViewClick(View view) {
        if (voteClickListener != null) {
            voteClickListener.onPositiveClick();
        }
    }

    /**
     * Has no effect unless the last setText call passed showResult as true.
     */
    public void showOrHideVoteResultTips(boolean show) {
        if (showResult) {
            containerResult.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Private boolean overload. true shows the small option and ratio texts and hides the plain
     * labels; false does the reverse. The result strip follows only while showResult is set.
     */
    private void setVisibility(boolean selected) {
        if (showResult) {
            containerResult.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        mTvLeftLittle.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvLeftRatio.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvRightLittle.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvRightRatio.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvLeft.setVisibility(selected ? View.GONE : View.VISIBLE);
        mTvRight.setVisibility(selected ? View.GONE : View.VISIBLE);
    }

    /**
     * Forwards only while the result strip is visible, so a tap on a hidden strip is ignored.
     */
    final void onShowResultClick(View view) {
        if (voteClickListener != null && containerResult.getVisibility() == View.VISIBLE) {
            voteClickListener.showVoteResult();
        }
    }

    public DetailVoteView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One value drives alpha and both scales, so the text fades and grows together.
     */
    private void applyTextScale(TextView textView, float alpha) {
        textView.setAlpha(alpha);
        textView.setScaleX(alpha);
        textView.setScaleY(alpha);
    }

    /**
     * Returns the left bar width in dp: option A's share of the 186 dp track, clamped to 55..133
     * so the right bar keeps at least 53 dp. Example: 3 and 1 votes give 0.75 * 186 = 139.5,
     * clamped to 133, leaving 53 for the right bar. 1 and 1 give 93 each.
     */
    private float calcBarWidth(long numberA, long numberB) {
        float offsetF = numberA * 1.0f / (numberA + numberB) * 93 * 2;
        if (offsetF < 55) {
            offsetF = 55;
        } else if (offsetF > 133) {
            offsetF = 133;
        }
        return offsetF;
    }

    /**
     * Readies a text for the grow-in: it is fully transparent and scaled to zero, but already
     * VISIBLE, so animateVoteResult can scale it up from 0.
     */
    private void setTextAndShow(TextView textView, String text) {
        textView.setAlpha(0);
        textView.setScaleX(0);
        textView.setScaleY(0);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the result state at once, with no animation.
     */
    private void bindVoteOptions(VoteInfo.VoteOptionStruct optionA, VoteInfo.VoteOptionStruct optionB) {
        setVisibility(true);
        mTvLeftLittle.setText(optionA.getOptionText());
        mTvLeftRatio.setText(optionA.getOptionRatio());
        mTvRightLittle.setText(optionB.getOptionText());
        mTvRightRatio.setText(optionB.getOptionRatio());
        updateBarWidths(optionA, optionB);
    }

    /**
     * Sets the final bar widths directly in pixels; the right bar takes whatever remains of the
     * 186 dp track.
     */
    private void updateBarWidths(VoteInfo.VoteOptionStruct optionA, VoteInfo.VoteOptionStruct optionB) {
        if (optionA == null || optionB == null) {
            return;
        }
        long numberA = optionA.getVoteCount();
        long numberB = optionB.getVoteCount();
        // When results are forced on and nobody has voted, counts of 1 and 1 give an even 93/93
        // split instead of dividing zero by zero.
        if (showResult && numberA == 0 && numberB == 0) {
            numberA = 1;
            numberB = 1;
        }
        float offsetLeft = calcBarWidth(numberA, numberB);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutLeftBar.getLayoutParams();
        params.width = (int) UIUtils.dip2Px(mContext, offsetLeft);
        layoutLeftBar.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) layoutRightBar.getLayoutParams();
        params.width = (int) UIUtils.dip2Px(mContext, 186 - offsetLeft);
        layoutRightBar.setLayoutParams(params);
    }

    /**
     * Decides from myChoice alone: any positive value counts as voted, and the option arguments
     * are not read.
     */
    public boolean hasVoted(VoteInfo.VoteOptionStruct optionA, VoteInfo.VoteOptionStruct optionB, long myChoice) {
        return myChoice > 0;
    }

    /**
     * Reads the optimization setting once. When it is off, the layout is inflated right away;
     * otherwise inflation waits for initView.
     */
    public DetailVoteView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        detailVoteOptimized = CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getDetailVote();
        if (!detailVoteOptimized) {
            InflaterFactory.createInflater(getContext()).inflate(R.layout.hvz, this);
            isLayoutInflated = true;
        }
    }

    /**
     * Without animation, this hides at once and skips the isHiding check. With animation, the view
     * fades and shrinks to zero over 500 ms while moving by the given offsets, then becomes GONE.
     */
    public void hideVoteView(final float offsetX, final float offsetY, boolean animate) {
        if (!animate) {
            this.setVisibility(GONE);
            return;
        }
        if (isHiding) {
            return;
        }
        // Starts from full size so the animation always runs from 1 down to 0.
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .translationXBy(offsetX)
                .translationYBy(offsetY)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE is an int, so this reaches View.setVisibility and not the private
                        // boolean overload.
                        setVisibility(GONE);
                        isHiding = false;
                    }

                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        isHiding = true;
                    }
                })
                .start();
    }

    /**
     * Animates from the current layout to the result for the given counts. The target width is
     * converted to pixels here because animateVoteResult works in pixels. ratio 0 marks the left
     * bar selected, 1 marks the right, and any other value leaves the selection as it is.
     */
    public void move(VoteInfo.VoteOptionStruct optionA, VoteInfo.VoteOptionStruct optionB, int ratio) {
        if (optionA == null || optionB == null) {
            return;
        }

        long numberA = optionA.getVoteCount();
        long numberB = optionB.getVoteCount();
        float offsetLeft = calcBarWidth(numberA, numberB);
        animateVoteResult(
                optionA.getOptionText(),
                optionB.getOptionText(),
                optionA.getOptionRatio(),
                optionB.getOptionRatio(),
                UIUtils.dip2Px(mContext, offsetLeft));


        if (ratio == 0) {
            this.layoutLeftBar.setSelected(true);
            this.layoutRightBar.setSelected(false);
        } else if (ratio == 1) {
            this.layoutLeftBar.setSelected(false);
            this.layoutRightBar.setSelected(true);
        }
    }

    /**
     * Mirror of hideVoteView: the view grows from zero to full size over 500 ms. It is set VISIBLE
     * only when the animation ends, or at once when animate is false.
     */
    public void showVoteView(final float offsetX, final float offsetY, boolean animate) {
        if (!animate) {
            this.setVisibility(VISIBLE);
            return;
        }
        if (isShowing) {
            return;
        }
        setAlpha(0f);
        setScaleX(0f);
        setScaleY(0f);
        animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationXBy(offsetX)
                .translationYBy(offsetY)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(VISIBLE);
                        isShowing = false;
                    }

                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        isShowing = true;
                    }
                })
                .start();
    }

    /**
     * showResult is stored before the null check, so the flag changes even when an option is
     * missing. Result texts are shown when the user has voted or showResult is true; otherwise
     * only the plain labels, filled with the option texts.
     */
    public void setText(String question, VoteInfo.VoteOptionStruct optionA,
                        VoteInfo.VoteOptionStruct optionB, boolean showResult, long myChoice) {
        this.showResult = showResult;
        if (optionA == null || optionB == null) {
            return;
        }
        tvTitle.setText(question);
        boolean alreadyVoted = hasVoted(optionA, optionB, myChoice);
        if (alreadyVoted) {
            bindVoteOptions(optionA, optionB);
        } else {
            if (this.showResult) {
                bindVoteOptions(optionA, optionB);
            } else {
                setVisibility(false);
                mTvLeft.setText(optionA.getOptionText());
                mTvRight.setText(optionB.getOptionText());
            }
        }
    }

    /**
     * Runs two animators together for 500 ms. One moves the left bar from its current pixel width
     * to barWidth, and the right bar takes the rest of 186 dp. The other grows the four result
     * texts from 0 to 1 while shrinking the plain labels from 1 to 0. As the setTextAndShow calls
     * show, textLR carries the right option text and textRL the left ratio.
     */
    private void animateVoteResult(String textLL, String textLR, String textRL, String textRR, final float barWidth) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(layoutLeftBar.getWidth(), barWidth);
        valueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) layoutLeftBar.getLayoutParams();
            params.width = (int) (value);
            layoutLeftBar.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutRightBar.getLayoutParams();
            params.width = (int) (UIUtils.dip2Px(mContext, 186) - value);
            layoutRightBar.setLayoutParams(params);
        });
        setTextAndShow(mTvLeftLittle, textLL);
        setTextAndShow(mTvLeftRatio, textRL);
        setTextAndShow(mTvRightLittle, textLR);
        setTextAndShow(mTvRightRatio, textRR);
        mTvLeft.setAlpha(1);
        mTvRight.setAlpha(1);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1);
        scaleAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            applyTextScale(mTvLeftLittle, value);
            applyTextScale(mTvLeftRatio, value);
            applyTextScale(mTvRightLittle, value);
            applyTextScale(mTvRightRatio, value);
            applyTextScale(mTvLeft, 1 - value);
            applyTextScale(mTvRight, 1 - value);
        });
        // The plain labels become GONE once fully shrunk, so they stop taking space in the bars.
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                mTvLeft.setVisibility(GONE);
                mTvRight.setVisibility(GONE);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(valueAnimator, scaleAnimator);
        // After both animators finish, the left texts get an 8 dp left margin and the right texts
        // an 8 dp right margin.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvLeftLittle.getLayoutParams();
                layoutParams.leftMargin = (int) UIUtils.dip2Px(mContext, 8);
                mTvLeftLittle.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) mTvLeftRatio.getLayoutParams();
                layoutParams.leftMargin = (int) UIUtils.dip2Px(mContext, 8);
                mTvLeftRatio.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) mTvRightLittle.getLayoutParams();
                layoutParams.rightMargin = (int) UIUtils.dip2Px(mContext, 8);
                mTvRightLittle.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) mTvRightRatio.getLayoutParams();
                layoutParams.rightMargin = (int) UIUtils.dip2Px(mContext, 8);
                mTvRightRatio.setLayoutParams(layoutParams);
            }
        });
        animatorSet.start();
    }

    public interface VoteActionListener {
        void onDeleteClick();
        void onPositiveClick();
        void onNegativeClick();
        void showVoteResult();
    }

}
