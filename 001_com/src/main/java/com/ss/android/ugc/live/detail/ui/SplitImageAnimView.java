/*
 * Plays a split-screen transition with three images. They slide in from half a screen width off
 * each side until they meet, then slide back out after a configured delay, and the view is hidden.
 * start first checks that all three URLs are non-empty and downloaded, and ends at once otherwise,
 * or when the image views are missing or anything throws. The close set (animatorSet) and the open
 * set (openAnim) are built once in initViews. TransitionCallback gets onStart, onClosed and onEnd
 * in that order on the animated path, and only onEnd on a fallback.
 */
package com.ss.android.ugc.live.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.image.ImageHelper;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.InterpolatorUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class SplitImageAnimView extends FrameLayout {

    private HSImageView imgStart;
    private HSImageView imgLeft;
    private HSImageView imgRight;
    private AnimatorSet animatorSet;
    /**
     * Slides the images back out; start posts it after animatorSet ends.
     */
    public AnimatorSet openAnim;

    private void initViews() {
        LayoutInflaterProvider2.createLayoutInflater(getContext()).inflate(R.layout.bux, this);

        // Kept invisible until start binds the images; INVISIBLE still takes layout space, unlike
        // GONE.
        setVisibility(INVISIBLE);
        // Focus points in relative coordinates: the left image centers on its right edge and the
        // right image on its left edge, so cropping favors the sides that meet in the middle.
        PointF centerLeft = new PointF(1, 0.5f);
        PointF centerRight = new PointF(0, 0.5f);
        // Half the screen width in pixels is the off-screen distance for every slide; a 1080 px
        // screen gives 540.
        float halfWidth = ResourceUtils.getScreenWidth() * 1.0f / 2;
        imgStart = (HSImageView) findViewById(R.id.ats);
        imgLeft = (HSImageView) findViewById(R.id.att);
        imgRight = (HSImageView) findViewById(R.id.atu);

        imgLeft.getHierarchy().setActualImageFocusPoint(centerLeft);
        imgRight.getHierarchy().setActualImageFocusPoint(centerRight);

        // These start offsets match the close animation's start values, so nothing jumps when it
        // begins.
        imgStart.setTranslationX(-halfWidth);
        imgLeft.setTranslationX(-halfWidth);
        imgRight.setTranslationX(halfWidth);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(SettingKeys2.DETAIL_ANIM_DURATION.getValue());
        // imgStart and imgLeft come in from the left and imgRight from the right, all ending at
        // translation 0.
        animatorSet.playTogether(createSlideAnimator(imgStart, -halfWidth, 0), createSlideAnimator(imgLeft, -halfWidth, 0),
                createSlideAnimator(imgRight, halfWidth, 0));

        openAnim = new AnimatorSet();
        openAnim.setDuration(SettingKeys2.DETAIL_ANIM_DURATION.getValue());
        // The open animation reverses the close: each image returns to its starting off-screen
        // offset.
        openAnim.playTogether(createSlideAnimator(imgStart, 0, -halfWidth), createSlideAnimator(imgLeft, 0, -halfWidth),
                createSlideAnimator(imgRight, 0, halfWidth));
    }

    public SplitImageAnimView(Context context) {
        super(context);
        initViews();
    }

    public SplitImageAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SplitImageAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Sets alpha to 1 when the slide starts if it has any other value, so a faded view can be seen
     * during the slide.
     */
    private Animator createSlideAnimator(final View view, float start, float end) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                if (view != null && view.getAlpha() != 1) {
                    view.setAlpha(1);
                }
            }
        });
        return animator;
    }

    public void start(final String extraIconUrl, final String authorIconUrl, final String detailIconUrl,
                      final TransitionCallback callback) {
        // Any empty URL ends the transition at once, and the callback gets only onEnd.
        if (TextUtils.isEmpty(extraIconUrl) || TextUtils.isEmpty(authorIconUrl)
                || TextUtils.isEmpty(detailIconUrl)) {
            onEnd(callback);
            return;
        }
        try {
            // Unless ImageHelper.isDownloaded is true for all three URIs, the transition ends at
            // once.
            if (!ImageHelper.isDownloaded(Uri.parse(extraIconUrl)) ||
                    !ImageHelper.isDownloaded(Uri.parse(authorIconUrl)) ||
                    !ImageHelper.isDownloaded(Uri.parse(detailIconUrl))) {
                onEnd(callback);
                return;
            }

            if (imgStart == null || imgLeft == null || imgRight == null) {
                onEnd(callback);
                return;
            }
            // imgStart shows the detail icon, imgLeft the extra icon and imgRight the author icon.
            FrescoImages.bindImage(imgStart, detailIconUrl);
            FrescoImages.bindImage(imgLeft, extraIconUrl);
            FrescoImages.bindImage(imgRight, authorIconUrl);
            setVisibility(VISIBLE);
            // The transition finishes through onEnd when the open animation ends.
            if (openAnim != null) {
                openAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        onEnd(callback);
                    }
                });
                openAnim.setInterpolator(new InterpolatorUtils.CubicBezierInterpolator(0.32f, 0.94f, 0.6f, 1f));
            }

            if (animatorSet != null) {
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        if (callback != null){
                            callback.onClosed();
                        }
                        // onClosed fires as soon as the images meet. The open animation then
                        // starts after DETAIL_OUT_ANIM_DELAY milliseconds.
                        postDelayed(() -> {
                            if (openAnim != null)
                                openAnim.start();
                        }, SettingKeys2.DETAIL_OUT_ANIM_DELAY.getValue());
                    }
                });
                animatorSet.setInterpolator(new InterpolatorUtils.CubicBezierInterpolator(0.76f, 0f, 0.24f, 0.24f));
                animatorSet.start();
            }
        } catch (Throwable e) {
            onEnd(callback);
        }
    }

    /**
     * Hides the view with GONE, then reports onEnd when a callback is given.
     */
    public void onEnd(TransitionCallback callback) {
        setVisibility(GONE);
        if (callback != null) {
            callback.onEnd();
        }
    }

    public interface TransitionCallback {
        void onStart();
        void onClosed();
        void onEnd();
    }

}
