/*
 * TextureView whose content is resized or rotated by a transform matrix built around the view
 * center and applied through setTransform. One Matrix is created on first use and reset before
 * each call, so each resize or rotate replaces the previous transform instead of adding to it.
 * getScale derives the per-axis factors for five scale types from the view and video sizes.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TextureView;

import com.bytedance.common.utility.Logger;

public class FixedTextureView extends TextureView {
    private Matrix matrix;

    public FixedTextureView(Context context) {
        super(context);
    }

    public FixedTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Background and foreground requests are ignored, since the framework TextureView does not
     * support drawing either.
     */
    public void setBackgroundDrawable(Drawable background) {
    }

    public void setForeground(Drawable foreground) {
    }

    public void resize(int viewWidth, int viewHeight, float scaleX, float scaleY) {
        if (this.matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }
        // Pivoting at the view center keeps the scaled content centered.
        this.matrix.postScale(scaleX, scaleY, ((float) viewWidth) / 2.0f, ((float) viewHeight) / 2.0f);
        setTransform(this.matrix);
        invalidate();
    }

    public void resize(int scaleType, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        // Only types 0 to 4 are accepted, matching the cases in getScale.
        if (scaleType < 0 || scaleType > 4) {
            throw new IllegalArgumentException("Illegal scale type " + scaleType);
        }
        if (this.matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }
        float[] scale = getScale(scaleType, viewWidth, viewHeight, videoWidth, videoHeight);
        this.matrix.postScale(scale[0], scale[1], ((float) viewWidth) / 2.0f, ((float) viewHeight) / 2.0f);
        if (Logger.debug()) {
        }
        setTransform(this.matrix);
        invalidate();
    }

    /**
     * A rotate of 0 leaves the transform untouched, 1 applies a 90-degree turn, and any other
     * value resets the transform to identity.
     */
    public void rotate(int rotate, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        if (rotate != 0) {
            if (this.matrix == null) {
                this.matrix = new Matrix();
            } else {
                this.matrix.reset();
            }
            if (rotate == 1) {
                // Rotate by 90 degrees around the view center and rescale to fit
                float centerX = ((float) viewWidth) / 2.0f;
                float centerY = ((float) viewHeight) / 2.0f;
                // Both factors take the larger of two axis ratios: with view 1080x1920 and video
                // 1920x1080, preScale is max(1.78, 0.56) = 1.78 and postScale is max(1.0, 1.0) =
                // 1.0.
                float preScale = Math.max((float) videoWidth / viewWidth, (float) videoHeight / viewHeight);
                float postScale = Math.max((float) viewWidth / videoHeight, (float) viewHeight / videoWidth);
                this.matrix.preScale(preScale, preScale, centerX, centerY);
                this.matrix.postRotate(90.0f, centerX, centerY);
                this.matrix.postScale(postScale, postScale, centerX, centerY);
            }
            if (Logger.debug()) {
            }
            setTransform(this.matrix);
            invalidate();
        }
    }

    /**
     * f is the fit-inside ratio: the width ratio when the video is wider than the view, else the
     * height ratio. Example: view 1080x1920 and video 1920x1080 give ratioW 0.5625 and ratioH
     * 1.78; videoRatio 1.78 exceeds viewRatio 0.5625, so f = 0.5625.
     */
    public float[] getScale(int scaleType, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        float f;
        float ratioW = ((float) viewWidth) / ((float) videoWidth);
        float ratioH = ((float) viewHeight) / ((float) videoHeight);
        float videoRatio = ((float) videoWidth) / ((float) videoHeight);
        float viewRatio = ((float) viewWidth) / ((float) viewHeight);
        if (videoRatio > viewRatio) {
            f = ratioW;
        } else {
            f = ratioH;
        }
        float scaleX;
        float scaleY;
        switch (scaleType) {
            case 0:
                // Type 0 scales both axes by 1 / f, 1.78 in the example.
                scaleX = 1.0f / f;
                scaleY = 1.0f / f;
                break;
            case 1:
                // Type 1 zooms uniformly by the larger aspect ratio over the smaller, but only for
                // videos at or below the 0.590625 width-to-height threshold; otherwise it leaves
                // the content unscaled.
                if (videoRatio <= 0.590625f) {
                    if (videoRatio > viewRatio) {
                        scaleY = viewHeight / ((float) videoHeight * viewWidth / videoWidth);
                        scaleX = viewHeight / ((float) videoHeight * viewWidth / videoWidth);
                        break;
                    }
                    scaleY = viewWidth / ((float) videoWidth * viewHeight / videoHeight);
                    scaleX = viewWidth / ((float) videoWidth * viewHeight / videoHeight);
                    break;
                }
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;
            case 2:
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;
            case 3:
                // Type 3 scales one axis by that same aspect-ratio quotient: Y when the video is
                // wider than the view, X otherwise.
                if (videoRatio > viewRatio) {
                    scaleY = viewHeight / ((float) videoHeight * viewWidth / videoWidth);
                    scaleX = 1.0f;
                    break;
                }
                scaleX = viewWidth / ((float) videoWidth * viewHeight / videoHeight);
                scaleY = 1.0f;
                break;
            case 4:
                // Type 4 scales uniformly by the larger axis ratio over the smaller, 1.78 / 0.5625
                // ≈ 3.16 in the example; non-positive ratios fall back to 1.
                if (ratioW <= 0.0f || ratioH <= 0.0f) {
                    scaleX = 1.0f;
                    scaleY = 1.0f;
                    break;
                }
                scaleX = Math.max(ratioW, ratioH) * 1.0f / Math.min(ratioW, ratioH);
                scaleY = scaleX;
                break;
            default:
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;
        }
        return new float[]{scaleX, scaleY};
    }
}
