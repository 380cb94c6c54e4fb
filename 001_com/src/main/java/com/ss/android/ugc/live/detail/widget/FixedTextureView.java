/*
 * A TextureView that fits or rotates video frames by building one Matrix and applying it with
 * setTransform. resize picks per-axis scales from the view and image aspect ratios for one of four
 * scale types. rotate turns the content 90 degrees about the view centre, with a scale before and
 * after the turn. Both methods reset the same shared matrix, so each call replaces the previous
 * transform rather than adding to it.
 */
package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedTextureView extends TextureView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by whichever of resize or rotate runs first, then reset and reused by every
     * later call.
     */
    private Matrix matrix;

    public static final int SCALE_TYPE_CENTER = 0, SCALE_TYPE_CENTER_CROP = 1, SCALE_TYPE_FIT_CENTER = 2, SCALE_TYPE_FIT_XY = 3;
    public static final int ROTATE_NONE = 0, ROTATE_RIGHT = 1;

    public FixedTextureView(Context context) {
        super(context);
    }

    public FixedTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resize
     * 超宽，超高无法直接比较，所以要在实际宽高比下比较。
     *
     * @param scaleType    type
     * @param viewWth      view width
     * @param viewHeight   view height
     * @param imageWidth   image width
     * @param imageHeight  image height
     */
    public void resize(int scaleType, int viewWth, int viewHeight, int imageWidth, int imageHeight) {
        // Sizes are in pixels. A zero image or view dimension gives an infinite or NaN ratio
        // through float division instead of an exception.
        if (PatchProxy.isSupport(new Object[]{new Integer(scaleType), new Integer(viewWth), new Integer(viewHeight), new Integer(imageWidth), new Integer(imageHeight)}, this, changeQuickRedirect, false, 11642, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scaleType), new Integer(viewWth), new Integer(viewHeight), new Integer(imageWidth), new Integer(imageHeight)}, this, changeQuickRedirect, false, 11642, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Rejects types outside 0..3 before touching the matrix, so the current transform stays in
        // place.
        if (scaleType < SCALE_TYPE_CENTER || scaleType > SCALE_TYPE_FIT_XY) {
            throw new IllegalArgumentException("Illegal scale type " + scaleType);
        }
        if (null == matrix) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        float xScale = 1, yScale = 1;
        float imageRatio = imageWidth / (float) imageHeight;
        float viewRatio = viewWth / (float) viewHeight;
        // def is the uniform factor that fits the whole image inside the view. For a 1080x1920
        // view and 720x1280 image the ratios are equal, so the height branch gives 1920/1280 =
        // 1.5; for SCALE_TYPE_CENTER both scales become 1/1.5 ≈ 0.667.
        float def = imageRatio > viewRatio ? viewWth / (float) imageWidth : viewHeight / (float) imageHeight;

        switch (scaleType) {
            case SCALE_TYPE_CENTER:
                xScale = yScale = 1.0f / def;
                break;
            case SCALE_TYPE_FIT_XY:
                // Only one axis is changed, and its scale works out to the larger ratio divided by
                // the smaller. For a 1080x1920 view and 1280x720 image, yScale = 1920 /
                // (720*1080/1280) ≈ 3.16, while xScale stays 1.
                if (imageRatio > viewRatio) {
                    yScale = viewHeight / ((float) imageHeight * viewWth / imageWidth);
                } else {
                    xScale = viewWth / ((float) imageWidth * viewHeight / imageHeight);
                }
                break;
            case SCALE_TYPE_CENTER_CROP:
                //XScale/Yscale clamp 超宽
                if (imageRatio <= 0.590625f) {
                    // Only images at or below the 0.590625 width/height ratio get a uniform scale;
                    // taller or wider images keep scale 1 on both axes. For a 1080x2160 view and
                    // 720x1280 image, the first branch gives 2160/1920 = 1.125 on both axes.
                    if (imageRatio > viewRatio) {
                        xScale = yScale = viewHeight / ((float) imageHeight * viewWth / imageWidth);
                    } else {
                        xScale = yScale = viewWth / ((float) imageWidth * viewHeight / imageHeight);
                    }
                }
                break;
            default:
                break;
        }

        // Scaling about the view centre keeps the content centred while it grows or shrinks.
        matrix.postScale(xScale, yScale, viewWth / 2f, viewHeight / 2f);

        if (Logger.debug()) {
            Logger.d("FixedTextureView", String.format("Original[%d,%d,%d,%d,%d],Target scale[%f,%f], matrix[%s]",
                    scaleType, viewWth, viewHeight, imageWidth, imageHeight, xScale, yScale, matrix.toString()));
        }

        // setTransform alone does not redraw, so invalidate is called to show the new matrix.
        setTransform(matrix);
        invalidate();
    }

    /**
     * 旋转
     *
     * @param rotateType   type
     * @param viewWth      view width
     * @param viewHeight   view height
     * @param imageWidth   image width
     * @param imageHeight  image height
     */
    public void rotate(int rotateType, int viewWth, int viewHeight, int imageWidth, int imageHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rotateType), new Integer(viewWth), new Integer(viewHeight), new Integer(imageWidth), new Integer(imageHeight)}, this, changeQuickRedirect, false, 11643, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(rotateType), new Integer(viewWth), new Integer(viewHeight), new Integer(imageWidth), new Integer(imageHeight)}, this, changeQuickRedirect, false, 11643, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // ROTATE_NONE leaves the existing transform, including any earlier resize, untouched. Any
        // other value besides ROTATE_RIGHT resets the matrix to identity and applies it.
        if (rotateType == ROTATE_NONE) {
            return;
        }
        if (null == matrix) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        if (rotateType == ROTATE_RIGHT) {
            float cx = viewWth / 2f;
            float cy = viewHeight / 2f;

            //内容自适应View。
            float xScale = Math.max(imageWidth / (float) viewWth, imageHeight / (float) viewHeight);
            // The steps apply in order: pre-scale, then rotate, then post-scale, all about the
            // centre. For a 1080x1920 view and 1920x1080 image, the first scale is max(1.778,
            // 0.5625) = 1.778 and the second is max(1, 1) = 1.
            matrix.preScale(xScale, xScale, cx, cy);

            //旋转。。。
            matrix.postRotate(90, cx, cy);

            //旋转后View自适应内容
            float yScale = Math.max(viewWth / (float) imageHeight, viewHeight / (float) imageWidth);
            // After this, the matrix replaces any scaling left by an earlier resize call.
            matrix.postScale(yScale, yScale, cx, cy);
        }

        if (Logger.debug()) {
            Logger.d("FixedTextureView", String.format("Original[%d,%d,%d,%d,%d], matrix[%s]",
                    rotateType, viewWth, viewHeight, imageWidth, imageHeight, matrix.toString()));
        }
        setTransform(matrix);
        invalidate();
    }
}
