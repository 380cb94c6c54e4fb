/*
 * The constructor stacks two children: the avatar, then a hidden pendant image over it. The ring
 * and its tag are painted by dispatchDraw whenever isShowLiving is set. showLiveAnimation sets
 * that flag, shrinks the avatar by scale and may build an endlessly repeating scale animator.
 * disableAllLiveEffect undoes all three. breathAnimator is shared with the attach and detach
 * callbacks, which start and cancel it, so breathing only runs while the view is in a window.
 */
package com.ss.android.ugc.core.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;

/**
 * A user's avatar ({@link VHeadView}) that can show a "living" ring around it, a breathing
 * animation while the user is live, and an avatar pendant on top.
 */
public class LiveHeadView extends FrameLayout {

    /**
     * Colours for the ring and its tag; a null colour passed to showLiveAnimation means RED.
     */
    public enum LiveAnimationColor {
        RED(Color.parseColor("#FF2B54")),
        WHITE(Color.WHITE);

        final int color;

        LiveAnimationColor(int color) {
            this.color = color;
        }
    }

    /**
     * Avatar scale while the ring shows, drawing it 14% smaller inside the ring.
     */
    private static final float HEAD_SCALE_WITH_RING = 0.86f;

    private final VHeadView headView;
    private final HSImageView pendantView;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 1.5dp in pixels, e.g. 4.5 px at density 3; it also pulls the ring in so the stroke stays
     * inside the view.
     */
    private final float ringWidth;

    private boolean isShowLiving;
    private boolean liveTagVisible = true;
    /**
     * Defaults to 1, so the avatar shrinks unless this is set to 0.
     */
    private int updateMarginFlag = 1;
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator breathAnimator;

    public LiveHeadView(Context context) {
        this(context, null);
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);

        headView = new VHeadView(context);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the avatar so it draws over it; it stays hidden until a pendant is given.
        pendantView = new HSImageView(context);
        pendantView.setVisibility(View.GONE);
        addView(pendantView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAuthor(boolean author) {
        headView.setAuthor(author);
    }

    /**
     * 0 keeps the avatar at full size inside the live ring; any other value shrinks it to leave
     * room for the ring.
     */
    public void setUpdateMarginFlag(int flag) {
        this.updateMarginFlag = flag;
    }

    public void showDefaultLiveAnimation() {
        showLiveAnimation(LiveAnimationColor.RED, true, 1600, true);
    }

    public void hideLiveTag() {
        liveTagVisible = false;
        invalidate();
    }

    public void showLiveTag() {
        liveTagVisible = true;
        invalidate();
    }

    public VHeadView getHeadView() {
        return headView;
    }

    public boolean isShowLiving() {
        return isShowLiving;
    }

    public void showLiveAnimation(LiveAnimationColor color, boolean animate) {
        showLiveAnimation(color, animate, 1600, true);
    }

    public void showLiveAnimation(LiveAnimationColor color, boolean animate, int duration) {
        showLiveAnimation(color, animate, duration, true);
    }

    /**
     * Shows the ring in the given color. With animate the ring and avatar breathe once per
     * duration milliseconds; with shrinkHead the avatar is drawn smaller so the ring sits outside
     * it.
     */
    public void showLiveAnimation(LiveAnimationColor color, boolean animate, int duration, boolean shrinkHead) {
        isShowLiving = true;
        ringPaint.setColor((color == null ? LiveAnimationColor.RED : color).color);
        // The avatar shrinks only when shrinkHead is true and updateMarginFlag is not 0.
        float headScale = shrinkHead && updateMarginFlag != 0 ? HEAD_SCALE_WITH_RING : 1f;
        // The old animator is cancelled before the new scale is set, so it cannot overwrite that
        // scale.
        stopBreathing();
        headView.setScaleX(headScale);
        headView.setScaleY(headScale);
        if (animate && duration > 0) {
            // Each cycle goes from the base scale down to 94% of it and back, e.g. 0.86 to 0.8084
            // to 0.86 with a shrunk avatar.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, headScale, headScale * 0.94f, headScale);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, headScale, headScale * 0.94f, headScale);
            breathAnimator = ObjectAnimator.ofPropertyValuesHolder(headView, scaleX, scaleY);
            breathAnimator.setDuration(duration);
            breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Redraws this view on each frame so the ring is painted again along with the scaled
            // avatar.
            breathAnimator.addUpdateListener(animation -> invalidate());
            // A view not yet attached keeps the animator, and onAttachedToWindow starts it. With
            // animate false or a duration of 0 or less, the ring stays still.
            if (isAttachedToWindow()) {
                breathAnimator.start();
            }
        }
        invalidate();
    }

    /**
     * Removes the ring and the animation and puts the avatar back to full size.
     */
    public void disableAllLiveEffect() {
        isShowLiving = false;
        stopBreathing();
        headView.setScaleX(1f);
        headView.setScaleY(1f);
        invalidate();
    }

    public void showAvatarPendant(ImageModel pendant) {
        if (pendant == null) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        pendantView.setVisibility(View.VISIBLE);
        FrescoImages.bindImage(pendantView, pendant);
    }

    public void hideAvatarPendant() {
        pendantView.setVisibility(View.GONE);
    }

    private void stopBreathing() {
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts an animator built while detached, or one cancelled by a detach; a cancelled
        // animator reports that it is not started.
        if (breathAnimator != null && !breathAnimator.isStarted()) {
            breathAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled but kept, so reattaching resumes the breathing; only
        // stopBreathing drops it.
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ring and tag are drawn after the children, so they sit on top of the avatar and the
        // pendant.
        super.dispatchDraw(canvas);
        if (isShowLiving) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Pulling in by half the stroke keeps the whole ring inside the view: 120x120 with a
            // 4.5 px stroke gives a radius of 57.75 around (60, 60). A view too small for the
            // stroke draws nothing.
            float radius = Math.min(cx, cy) - ringWidth / 2f;
            if (radius > 0) {
                canvas.drawCircle(cx, cy, radius, ringPaint);
                if (liveTagVisible) {
                    tagPaint.setColor(ringPaint.getColor());
                    // The tag is a pill centred under the ring. Its bottom is cy plus the smaller
                    // half-size, which is the view's bottom edge when the view is no taller than
                    // it is wide; in the example it is about 52 px wide and 16 px high and ends at
                    // y = 120.
                    float tagHalfWidth = radius * 0.45f;
                    float tagHeight = radius * 0.28f;
                    float bottom = cy + radius + ringWidth / 2f;
                    canvas.drawRoundRect(cx - tagHalfWidth, bottom - tagHeight, cx + tagHalfWidth, bottom,
                            tagHeight / 2f, tagHeight / 2f, tagPaint);
                }
            }
        }
    }
}
