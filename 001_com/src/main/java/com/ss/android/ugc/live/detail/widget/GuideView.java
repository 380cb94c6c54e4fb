package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.live.detail.DoubleClickListener;

/**
 * Full-screen gesture guide laid over the detail page: a dimmed background, a gesture animation in
 * the middle and a line of text under it. The guide block adds it to its container and removes it
 * when the guide ends.
 */
public class GuideView extends FrameLayout {
    protected final LinearLayout content;
    protected final LottieAnimationView animationView;
    protected final TextView destText;
    private GestureDetector gestureDetector;

    public GuideView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        animationView = new LottieAnimationView(context);
        int size = dp(160);
        content.addView(animationView, new LinearLayout.LayoutParams(size, size));

        destText = new TextView(context);
        destText.setTextColor(Color.WHITE);
        destText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        destText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(8);
        content.addView(destText, textParams);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Dims the page behind the guide; alpha is 0 (clear) to 255 (black).
     */
    public void setBackgroundAlpha(int alpha) {
        setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * Plays the gesture animation from the assets file, looping until the guide goes.
     */
    public void setAnimResource(String fileName) {
        animationView.setAnimation(fileName);
        animationView.loop(true);
        animationView.playAnimation();
    }

    /**
     * Plays the animation once; its images are read from imagesFolder in the assets.
     */
    public void setAnimResourcePlaySingle(String fileName, String imagesFolder) {
        animationView.setImageAssetsFolder(imagesFolder);
        animationView.setAnimation(fileName);
        animationView.loop(false);
        animationView.playAnimation();
    }

    public void setDestText(String text) {
        destText.setText(text);
    }

    /**
     * A double tap on the guide is handed to the listener with its touch event.
     */
    public void setOnDoubleClickListener(final DoubleClickListener doubleClickListener) {
        if (doubleClickListener == null) {
            gestureDetector = null;
            return;
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleClickListener.onDoubleClick(e);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * True while the guide is attached and visible.
     */
    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        animationView.cancelAnimation();
        super.onDetachedFromWindow();
    }
}
