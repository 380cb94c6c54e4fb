package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Guide that shows a still picture (the swipe-up hint) in place of the animation; the guide block
 * fades the picture in and out through setUpDownViewAlpha.
 */
public class GuideImageView extends GuideView {
    private final ImageView imageView;

    public GuideImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = dp(160);
        content.addView(imageView, 0, new LinearLayout.LayoutParams(size, size));
        animationView.setVisibility(View.GONE);
    }

    public void setSingleImage(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Alpha of the picture, 0 to 1.
     */
    public void setUpDownViewAlpha(float alpha) {
        imageView.setAlpha(alpha);
    }
}
