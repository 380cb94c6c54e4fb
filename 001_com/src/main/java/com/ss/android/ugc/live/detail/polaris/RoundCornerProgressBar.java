/*
 * ProgressBar drawn as a rounded rectangle inset by padding, with a gradient stroke along its
 * outline. The stroke covers the progress fraction of the outline's length, starts startOffset of
 * the way around, and wraps past the path's end. The constructor reads colours, padding, radius,
 * offset and the border flag by attribute index. onDraw paints the background, then the progress.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ss.android.ugc.live.R;

public class RoundCornerProgressBar extends ProgressBar {

    private Paint backgroundPaint = new Paint();
    private Paint borderPaint = new Paint();
    private Paint progressPaint = new Paint();
    private int padding;
    private float cornerRadius;
    private float startOffset;
    private int gradientStartColor, gradientEndColor;
    /**
     * Canvas size the gradient shader was built for. Both values start at 0, so a 0-by-0 canvas
     * never builds a shader.
     */
    private int lastWidth, lastHeight;
    private boolean showBorder;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawProgress(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // Every paint's stroke width equals padding, so the outer half of each stroke stays inside
        // the view bounds.
        RectF rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        if (showBorder) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The gradient runs diagonally across the whole canvas, so it is rebuilt only when the
        // canvas size changes.
        if (width != lastWidth || height != lastHeight) {
            Shader shader = new LinearGradient(0, 0, width, height, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(shader);
            lastWidth = width;
            lastHeight = height;
        }
        RectF rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        Path path = new Path();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        Path dst = new Path();
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // Example: max 10000 and progress 2500 on a 400 px outline give a 100 px progress length.
        float progressLength = pathLength * (getProgress() * 1f / getMax());
        // With the default offset of 0.31 and a 400 px outline, the segment starts 124 px along
        // the path.
        float offset = pathLength * startOffset;
        // Example: offset 124 plus progress length 200 is 324, which is one segment from 124 to
        // 324. Full progress reaches 524 and takes the else branch instead.
        if (progressLength + offset < pathLength) {
            boolean success = pathMeasure.getSegment(offset, offset + progressLength, dst, true);
            if (success) {
                canvas.drawPath(dst, progressPaint);
            }
        } else {
            // The progress wraps past the end of the outline, so draw it in two segments.
            boolean success = pathMeasure.getSegment(offset, pathLength, dst, true);
            if (success) {
                canvas.drawPath(dst, progressPaint);
            }
            // The remainder runs from the path's start: 524 − 400 = 124 px in the full-progress
            // example. When the remainder is zero-length, getSegment returns false and no extra
            // draw happens.
            if (pathMeasure.getSegment(0, progressLength + offset - pathLength, dst, true)) {
                canvas.drawPath(dst, progressPaint);
            }
        }
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes are read by index into this styleable array, so the indices below must
        // match the array's declared order.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBarAttr);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        int backgroundColor = arr.getColor(0, 0x31000000);
        int progressColor = arr.getColor(5, Color.RED);
        // Padding defaults to 2 dp and also sets the stroke width of all three paints.
        padding = arr.getDimensionPixelSize(4, dip2Px(context, 2));
        cornerRadius = arr.getDimension(6, dip2Px(context, 12));
        float defaultStartOffset = 0.31f;
        startOffset = arr.getFloat(7, defaultStartOffset);
        gradientStartColor = arr.getColor(2, 0xffff4e33);
        gradientEndColor = arr.getColor(1, 0xffffcf44);
        // The border defaults to on, and it is stroked in the background colour over the filled
        // rectangle.
        showBorder = arr.getBoolean(3, true);

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(padding);

        borderPaint.setColor(backgroundColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(padding);

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(padding);
    }

    public static int dip2Px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 2.75 is 5.5,
        // which becomes 6.
        return (int) (dip * scale + 0.5f);
    }
}
