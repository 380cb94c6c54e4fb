/*
 * Overlay that, on each showLikeView call, places a like icon just above the touch point and plays
 * a one-second burst: the icon shrinks into place, then after a pause it rises along its tilt,
 * grows and fades. ImageViews are reused through likeViewPool: a finished view is removed from the
 * layout and kept for reuse if fewer than five are already waiting. A single static Drawable is
 * shared by the icons of every LikeView. The icon's side length comes from the dig_view_size
 * setting in dp, with a default of 35.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

/**
 * 点赞的view
 */

public class LikeView extends FrameLayout {

    /**
     * init reads this once per LikeView and converts it to pixels for both width and height, so
     * the icon is square.
     */
    public static final SettingKey<Integer> DIG_SIZE = new InvariantSettingKey<>("dig_view_size", 35);
    private Context context;
    /**
     * Detached ImageViews waiting for reuse; the animation-end handler lets it grow to at most
     * five.
     */
    Queue<ImageView> likeViewPool = new LinkedList<>();
    int likeViewHeight = -1;
    int likeViewWidth = -1;
    Random random;
    /**
     * Static, so it is loaded from the context of the first LikeView that needs a new ImageView,
     * then shared by every later one.
     */
    private static Drawable likeDrawable;

    private Drawable getDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.ci7);
    }

    @Override
    public void removeAllViews() {
        int count = getChildCount();
        for (int i=0; i< count; i++) {
            getChildAt(i).clearAnimation();
        }
        super.removeAllViews();
    }

    public LikeView(Context context) {
        this(context, null);
    }


    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        random = new Random();
        likeViewWidth = (int) UIUtils.dip2Px(context, DIG_SIZE.getValue());
        likeViewHeight = (int) UIUtils.dip2Px(context, DIG_SIZE.getValue());
    }

    public void showLikeView(float x, float y) {
        ImageView likeView;
        // A new ImageView is made only when the pool is empty; pooled views already hold the
        // drawable.
        if (likeViewPool.isEmpty()) {
            likeView = new ImageView(context);
            if (likeDrawable == null) {
                likeDrawable = getDrawable();
            }
            likeView.setImageDrawable(likeDrawable);
        } else {
            likeView = likeViewPool.poll();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(likeViewWidth, likeViewHeight);
        // The margins put the icon's bottom-center at (x, y): a 100px icon and a touch at (300,
        // 500) give a left margin of 250 and a top margin of 400.
        layoutParams.setMargins((int) (x - (likeViewWidth / 2)), (int) (y - likeViewHeight), 0, 0);
        likeView.setLayoutParams(layoutParams);
        // Pooled views were removed in the end handler, so their parent is null and they are added
        // again; the check keeps a view from being added twice.
        if (likeView.getParent() == null) {
            addView(likeView);
        }

        animateLikeView(likeView);
    }

    private void animateLikeView(final ImageView likeView) {
        // Random tilt from -20 to 19 degrees, since nextInt(40) yields 0 to 39.
        int rotate = random.nextInt(40) - 20;
        likeView.setRotation(rotate);

        // false lets each child keep its own interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);

        // Starts at 1.6x about the center and overshoots down to normal size within 300 ms;
        // fill-before shows the 1.6x state from the first frame.
        ScaleAnimation scaleIn = new ScaleAnimation(1.6f, 1, 1.6f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setFillAfter(true);
        scaleIn.setInterpolator(new OvershootInterpolator());
        scaleIn.setFillBefore(true);
        scaleIn.setDuration(300);


        // Its three children share the decelerate interpolator and run from 500 ms to 1000 ms, so
        // the icon holds still for 200 ms after scaleIn.
        AnimationSet postScaleSet = new AnimationSet(true);
        postScaleSet.setDuration(500);
        postScaleSet.setStartOffset(500);
        postScaleSet.setFillAfter(true);
        postScaleSet.setInterpolator(new DecelerateInterpolator());

        // Final scale is 2.0 to 2.9 in steps of 0.1: nextInt(10) = 5 gives (5 + 20) / 10 = 2.5.
        float scale = (random.nextInt(10) + 20f) / 10f;

        // The pivot is the bottom-center, so the icon grows upward from its base.
        ScaleAnimation scaleOut = new ScaleAnimation(1.6f, scale, 1.6f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0f);

        int translationMax = (int)UIUtils.dip2Px(context, 50);
        // The rise is between 50 dp and just under 100 dp in pixels; it is negative because up is
        // negative y.
        float translate = -(translationMax + random.nextInt(translationMax));
        // The horizontal drift follows the tilt through tan(rotate·π/360): a 20-degree tilt with a
        // rise of -100px gives -100·tan(10°), about -17.6px.
        float translateX = (float)(translate * Math.tan((float)rotate * Math.PI / 360.0));

        TranslateAnimation translateAnimation = new TranslateAnimation(0, translateX, 0, translate);

        postScaleSet.addAnimation(scaleOut);
        postScaleSet.addAnimation(alphaOut);
        postScaleSet.addAnimation(translateAnimation);

        animationSet.addAnimation(scaleIn);
        animationSet.addAnimation(postScaleSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cleanup is posted, so the view is detached on a later turn of the message
                // loop rather than inside the animation callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // At most five idle views are kept; any extra ones are removed and
                        // dropped.
                        if (likeViewPool.size() < 5) {
                            likeViewPool.offer(likeView);
                        }
                        likeView.clearAnimation();
                        removeView(likeView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        likeView.startAnimation(animationSet);
    }


}
