/*
 * Rounds any of the view's four corners by erasing them after the image is drawn. The constructor
 * reads one radius per corner from XML, and a single shared radius replaces all four when it is
 * non-zero. draw() renders the normal image into an offscreen layer, then each corner helper
 * paints a wedge with a DST_OUT paint that clears those pixels, and restore() puts the layer on
 * screen. The helpers share the rectF and path fields, so each one resets them before use.
 */
package com.ss.android.ugc.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ss.android.ugc.live.baseui.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * DST_OUT clears destination pixels wherever this paint draws, so painting a corner wedge
     * makes that corner transparent inside the saved layer.
     */
    private Paint roundPaint;//四个角的画笔
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Reused on each frame to avoid allocating in draw(): first as the layer bounds, then as each
     * corner's arc oval.
     */
    private RectF rectF = new RectF();
    private Path path = new Path();


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Attributes are read by styleable index with 0 as the default, and a corner with
            // radius 0 or less is never drawn.
            topLeftRadius = typedArray.getDimension(4, 0f);
            topRightRadius = typedArray.getDimension(6, 0f);
            bottomLeftRadius = typedArray.getDimension(3, 0f);
            bottomRightRadius = typedArray.getDimension(5, 0f);
            // a single overall radius overrides the per-corner values
            float round = typedArray.getDimension(2, 0f);
            // Example: round = 12px sets all four corners to 12px whatever the per-corner values
            // were, while round = 0 keeps the per-corner values.
            if (round != 0) {
                topLeftRadius = round;
                topRightRadius = round;
                bottomLeftRadius = round;
                bottomRightRadius = round;
            }
            typedArray.recycle();
        }
        roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        rectF.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // The offscreen layer is what lets DST_OUT erase only this view's own pixels rather than
        // whatever is already drawn beneath it.
        canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The corners must be drawn after super.draw(), because DST_OUT can only erase pixels that
        // are already in the layer.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Pops the saveLayer and composites the layer, now missing its corners, back onto the
        // canvas.
        canvas.restore();
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = getHeight();
            path.reset();
            path.moveTo(0, h - bottomLeftRadius);
            path.lineTo(0, h);
            path.lineTo(bottomLeftRadius, h);
            rectF.set(0, h - 2 * bottomLeftRadius, 2 * bottomLeftRadius, h);
            // Oval spans 2r by 2r in the corner, and the sweep from 90 to 180 degrees runs from
            // the bottom point (r, h) to the left point (0, h - r), so the closed path is the area
            // between the corner and the curve.
            path.arcTo(rectF, 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = getHeight();
            int w = getWidth();
            path.reset();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            rectF.set(w - 2 * bottomRightRadius, h - 2 * bottomRightRadius, w, h);
            path.arcTo(rectF, 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            path.reset();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            rectF.set(0, 0, 2 * topLeftRadius, 2 * topLeftRadius);
            // With r = 10 the oval is (0,0)-(20,20); the arc goes counter-clockwise from the top
            // point (10,0) to the left point (0,10), which joins the two straight edges into a
            // closed wedge.
            path.arcTo(rectF, -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = getWidth();
            path.reset();
            path.moveTo(w - topRightRadius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, topRightRadius);
            rectF.set(w - 2 * topRightRadius, 0, w, 2 * topRightRadius);
            path.arcTo(rectF, 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

}
