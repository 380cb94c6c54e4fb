/*
 * Shows a heart image at a given point and animates it: it pops in, then floats upward while
 * growing and fading. showLikeView takes an ImageView from a small reuse queue, or builds a new
 * one with a drawable cached in a static field. It positions the view by its margins and passes it
 * to playLikeAnimation. When the animation set ends, a posted runnable clears the animation,
 * removes the view and queues it for reuse if fewer than five are stored. The queue has no
 * locking, so showLikeView and the posted cleanup must both run on the view's thread.
 */
package com.ss.android.ugc.live.detail.widget;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.theme.ThemeManager;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class DiggLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every DiggLayout shares the drawable loaded by the first one that needs it; later
     * theme changes do not reach it.
     */
    private static Drawable likeDrawable;
    private Context context;
    /**
     * Created in init; it picks each heart's tilt, final growth and flight distance.
     */
    Random random;
    /**
     * 回收imageview
     */
    Queue<ImageView> recycledViews = new LinkedList<>();
    /**
     * Both sizes are -1 until init converts 35dp to pixels; getDrawable and the layout params read
     * them only after that.
     */
    int likeHeight = -1;
    int likeWidth = -1;

    public DiggLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiggLayout(Context context) {
        this(context, null);
    }

    public DiggLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // When PatchProxy reports a replacement for this method, the call goes to accessDispatch
        // and the body is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11636, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11636, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        random = new Random();
        // Must run before any getDrawable call, because the theme drawable is requested at this
        // size.
        likeWidth = (int) UIUtils.dip2Px(context, 35);
        likeHeight = (int) UIUtils.dip2Px(context, 35);
    }

    /**
     * 展现
     */
    public void showLikeView(float x, float y) {
        ImageView imageView;
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 11637, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 11637, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // Reused views keep the drawable they were built with, so only new views need it set.
        if (recycledViews.isEmpty()) {
            imageView = new ImageView(context);
            if (likeDrawable == null) {
                likeDrawable = getDrawable();
            }
            imageView.setImageDrawable(likeDrawable);
        } else {
            imageView = recycledViews.poll();
        }
        LayoutParams layoutParams = new LayoutParams(likeWidth, likeHeight);
        // The heart is centred horizontally on x and its bottom edge sits on y; for example, with
        // 35dp = 105px and a touch at (300, 800), the margins are left 248 and top 695.
        layoutParams.setMargins((int) (x - likeWidth / 2), (int) (y - likeHeight), 0, 0);
        imageView.setLayoutParams(layoutParams);

        // Pooled views were removed when their animation ended, so the parent is normally null;
        // the check avoids adding a view that still has a parent, which addView rejects.
        if (imageView.getParent() == null) {
            addView(imageView);
        }
        playLikeAnimation(imageView);
    }

    /**
     * Prefers the theme's "digg_after" drawable at the heart size and falls back to the bundled
     * red heart when the theme is not ready or returns null.
     */
    private Drawable getDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0], Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0], Drawable.class);
        }
        Drawable drawable = null;
        if (ThemeManager.inst().isThemeReady()) {
            drawable = ThemeManager.inst().getThemeDrawable("digg_after", likeWidth, likeHeight, false);
        }
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_red_heart);
        }
        return drawable;
    }

    private void playLikeAnimation(final ImageView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11639, new Class[]{ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11639, new Class[]{ImageView.class}, Void.TYPE);
            return;
        }
        // Random tilt from -20 to 19 degrees, set on the view and reused below to slant the flight
        // path.
        int rotationAngle = random.nextInt(40) - 20;
        view.setRotation(rotationAngle);

        // Passing false lets each child keep its own interpolator: overshoot for the pop,
        // decelerate for the flight.
        AnimationSet finalAnimationSet = new AnimationSet(false);
        // The pop phase shrinks the heart from 1.6x to normal size about its centre over 300 ms;
        // fillBefore and fillAfter hold the end scales outside that window.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setDuration(300);

        // Passing true shares the set's decelerate interpolator and 500 ms duration with all three
        // children. The 500 ms offset starts the flight 200 ms after the pop ends, so the whole
        // effect lasts 1000 ms.
        AnimationSet flyAnimationSet = new AnimationSet(true);
        flyAnimationSet.setDuration(500);
        flyAnimationSet.setStartOffset(500);
        flyAnimationSet.setFillAfter(true);
        flyAnimationSet.setInterpolator(new DecelerateInterpolator());

        // The final scale is 2.0 to 2.9 in steps of 0.1. It is pivoted on the bottom centre so the
        // heart grows upward from its base.
        float scale = (20 + random.nextInt(10)) / 10f;
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.6f, scale, 1.6f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        int distance = (int) UIUtils.dip2Px(context, 50);
        // The upward travel is negative Y from 50dp up to just under 100dp; for example, with 50dp
        // = 150px and nextInt returning 30, toY is -180.
        float toY = -(distance + random.nextInt(distance));
        // Dividing degrees by 360 gives half the tilt in radians. For a tilt of 20 and toY -180,
        // toX = -180 * tan(10°) ≈ -31.7.
        float toX = (float)(toY * Math.tan(rotationAngle * Math.PI / 360));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toX, 0, toY);

        flyAnimationSet.addAnimation(scaleAnimation2);
        flyAnimationSet.addAnimation(alphaAnimation);
        flyAnimationSet.addAnimation(translateAnimation);

        finalAnimationSet.addAnimation(scaleAnimation);
        finalAnimationSet.addAnimation(flyAnimationSet);
        view.startAnimation(finalAnimationSet);
        // The listener is attached after startAnimation, but the animation only begins on a later
        // drawing frame, so onAnimationEnd is still delivered.
        finalAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 11640, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 11640, new Class[]{Animation.class}, Void.TYPE);
                } else {
                    // Removal is posted instead of done inline, because onAnimationEnd is called
                    // during drawing and removing a child there can disturb the parent's draw
                    // pass.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11641, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11641, new Class[0], Void.TYPE);
                            } else {
                                // The pool is capped at five. Beyond that, views are removed and
                                // dropped, so a burst of taps creates extra views that are not
                                // kept.
                                if (recycledViews.size() < 5) {
                                    recycledViews.offer(view);
                                }
                                view.clearAnimation();
                                removeView(view);
                            }
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
