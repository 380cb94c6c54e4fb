/*
 * Shows a score as a seek bar the user cannot drag, next to the current user's avatar, a score
 * label and two pop-up hints. setScoroe maps the raw score onto the bar with a curve of two
 * slopes, then calls hintScoreLevel, which picks a rating image for high values and shows a "+N"
 * text. Each hint scales and fades in over 400 ms and is hidden by a shared Runnable 500 ms after
 * its animation ends. reset returns the bar, the label and both hints to their empty state.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class VEKSongScoreSeekBar extends RelativeLayout {

    private SeekBar progressView;
    private SimpleDraweeView imgView;
    private TextView scoreText;
    public TextView scoreHintTv;
    public ImageView scoreHintImg;

    public VEKSongScoreSeekBar(Context context) {
        super(context);
        init();
    }

    public VEKSongScoreSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VEKSongScoreSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VEKSongScoreSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated into this view before initView looks up the children, which would
        // not be found otherwise.
        inflate(getContext(), R.layout.hsa, this);
        initView();
    }

    private void setImg() {
        IUserInput userInput = EnvUtils.liveStreamService().getCurUser();
        // Sets the first avatar thumbnail URL only when both a user and a thumbnail exist;
        // otherwise the image stays as laid out.
        if (userInput != null && userInput.getAvatarThumb() != null) {
            imgView.setImageURI((String) userInput.getAvatarThumb().getUrls().get(0));
        }
    }

    public void reset() {
        progressView.setProgress(0);
        scoreText.setText(String.format("%d分", 0));
        scoreHintImg.setVisibility(INVISIBLE);
        scoreHintTv.setVisibility(INVISIBLE);
    }


    private void initView() {
        progressView = findViewById(R.id.g26);
        imgView = findViewById(R.id.f8j);
        scoreText = findViewById(R.id.gap);
        scoreHintTv = findViewById(R.id.gam);
        scoreHintImg = findViewById(R.id.gan);
        setImg();

        // Consumes every touch so the bar cannot be dragged; it shows only progress set in code.
        progressView.setOnTouchListener((v, event) -> true);
    }

    public void setScoroe(int score, int max, int scoreLevel) {

        // Score as a percentage clamped to 0–100; max must be non-zero, and score * 100 is integer
        // math, so 45 of 60 gives 75.
        int progress = Math.min(Math.max(score * 100 / max, 0), 100);//进度条满分为一百
        // 0-60 映射到 0-80，60-100 映射到 80-100
        if (progress < 60) {
            // Below 60 the slope is 4/3, e.g. 45 gives 60.
            progress = (int) ((float) progress * 1.3333334F);
        } else {
            // From 60 up the slope is 1/2, e.g. 75 gives 80 + 15 * 20 / 40 = 87.
            progress -= 60;
            progress = 80 + progress * 20 / 40;
        }

        // The animated setProgress overload exists only from API 24, so older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressView.setProgress(progress, true);
        } else {
            progressView.setProgress(progress);
        }

        scoreText.setText(String.format("%d分", score));

        hintScoreLevel(scoreLevel);
    }

    private void hintScoreLevel(int combo) {
        // Values of 90 or more, 80–89 and 70–79 each pick one image, lower values show no image,
        // and any positive value also shows the +N text.
        if (combo >= 90) {
            hintWorld(R.drawable.ca8);
        } else if (combo >= 80) {
            hintWorld(R.drawable.ca6);
        } else if (combo >= 70) {
            hintWorld(R.drawable.ca7);
        }

        if (combo > 0) {
            hintScore(combo);
        }
    }

    private void hintScore(int score) {
        scoreHintTv.clearAnimation();
        // Removing the pending hide first keeps an earlier hint's timer from hiding this new one
        // early.
        removeCallbacks(hideTvRunnable);

        scoreHintTv.setVisibility(VISIBLE);
        scoreHintTv.setText(String.format("+%d", score));
        scoreHintTv.setScaleX(0.1f);
        scoreHintTv.setScaleY(0.1f);
        scoreHintTv.setAlpha(0.0f);

        scoreHintTv.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setInterpolator(new OvershootInterpolator(4.0f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        scoreHintTv.setScaleX(1.0f);
                        scoreHintTv.setScaleY(1.0f);
                        scoreHintTv.setAlpha(1.0f);

                        // Posted on the layout itself, the same view removeCallbacks uses above,
                        // so a later hint can cancel it.
                        postDelayed(hideTvRunnable, 500);
                    }
                })
                .setDuration(400)
                .start();
    }

    private void hintWorld(int res) {
        scoreHintImg.clearAnimation();
        removeCallbacks(hideImgRunnable);

        scoreHintImg.setVisibility(VISIBLE);
        scoreHintImg.setImageResource(res);
        scoreHintImg.setScaleX(0.1f);
        scoreHintImg.setScaleY(0.1f);
        scoreHintImg.setAlpha(0.0f);

        scoreHintImg.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setInterpolator(new OvershootInterpolator(4.0f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        scoreHintImg.setScaleX(1.0f);
                        scoreHintImg.setScaleY(1.0f);
                        scoreHintImg.setAlpha(1.0f);
                        scoreHintImg.postDelayed(hideImgRunnable, 500);
                    }
                })
                .setDuration(400)
                .start();
    }

    /**
     * A single shared instance, so removeCallbacks can find and cancel the posted Runnable.
     */
    public Runnable hideTvRunnable = new Runnable() {
        @Override
        public void run() {
            scoreHintTv.setVisibility(INVISIBLE);
        }
    };

    public Runnable hideImgRunnable = new Runnable() {
        @Override
        public void run() {
            scoreHintImg.setVisibility(INVISIBLE);
        }
    };
}
