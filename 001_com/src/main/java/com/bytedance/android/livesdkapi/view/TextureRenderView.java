/*
 * Sizes a TextureView for video by first resolving the measure specs against the minimum size and
 * padding, then adjusting width or height by the current scale type and video size. setVideoSize
 * stores a positive size and requests a new layout, while setScaleType only stores the mode. reset
 * clears the size and restores mode 2 without requesting a layout.
 */
package com.bytedance.android.livesdkapi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureRenderView extends TextureView implements RenderView {
    /**
     * Height over width, used when no video size is known; it matches the 9 by 16 fallback in
     * onMeasure.
     */
    private final float aspectRatio;
    private int videoWidth;
    private int videoHeight;
    private int scaleType = 2;

    public int getTextureLayout() {
        return scaleType;
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Zero or negative sizes are ignored, and the previous size stays in effect.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void reset() {
        videoWidth = 0;
        videoHeight = 0;
        scaleType = 2;
    }

    @Override
    public void setScaleType(int scaleType) {
        // Takes effect on the next measure pass, since no layout is requested here.
        this.scaleType = scaleType;
    }


    public TextureRenderView(final Context context) {
        super(context);
        aspectRatio = 16 / 9f;
    }

    public TextureRenderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        aspectRatio = 16 / 9f;
    }

    public TextureRenderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        aspectRatio = 16 / 9f;
    }

    public TextureRenderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        aspectRatio = 16 / 9f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int height = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED leaves the minimum size plus padding, and AT_MOST caps that minimum at the
        // spec size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        // scale type 2 (or no video size yet) keeps the video's aspect ratio inside the measured bounds,
        // 1 keeps the measured size, 0 fits inside the bounds, 3 fits the width
        if (scaleType == 2
           || videoWidth == 0
           || videoHeight == 0) {
            float specAspectRatio = (float) height / width;
            final float realAspectRatio;
            int ratioWidth;
            int ratioHeight;

            if (videoWidth != 0 && videoHeight != 0) {
                realAspectRatio =  videoHeight / (float) videoWidth;
                ratioWidth = videoWidth;
                ratioHeight = videoHeight;
            } else {
                realAspectRatio = aspectRatio;
                // With no video size the fallback is portrait 9 by 16: square bounds of 1080 give
                // a height of 1080 / 9 * 16 = 1920.
                ratioWidth = 9;
                ratioHeight = 16;
            }

            // With bounds 1080 by 1920 and video 1280 by 720, 0.5625 is below 1.78, so the height
            // stays 1920 and the width becomes 1920 / 720 * 1280 = 3413; one side matches the
            // bounds and the other grows to keep the ratio.
            if (realAspectRatio > specAspectRatio) {
                height = (int) ((width / 1.0f) / ratioWidth * ratioHeight);
            } else {
                width = (int) ((height / 1.0f) / ratioHeight * ratioWidth);
            }
        } else if (scaleType == 1) {
            // keep the measured size
        } else if (scaleType == 0) {
            // Bounds 1080 by 1920 with video 1280 by 720 give a fitHeight of 607, which fits, so
            // the result is 1080 by 607.
            int fitHeight = (int) ((width / 1.0f) / videoWidth * videoHeight);
            if (fitHeight > height) {
                width = (int) ((height / 1.0f) / videoHeight * videoWidth);
            } else {
                height = fitHeight;
            }
        } else if (scaleType == 3) {
            // The height follows the width and the video ratio even when it exceeds the measured
            // height.
            height = (int) ((width / 1.0f) / videoWidth * videoHeight);
        } else {
            // Any other scale type measures the view as zero by zero.
            width = 0;
            height = 0;
        }

        setMeasuredDimension(width, height);
    }

}
