/*
 * Draws a progress ring as a stroked arc that starts at twelve o'clock and sweeps clockwise in
 * proportion to progress/max. The constructor reads the radii, max, progress and color from XML
 * attributes and turns the radius difference into the stroke width. onLayout fits a square bounds
 * rect inset by half the stroke, and onDraw sweeps the arc inside it. setProgress clamps its input
 * to 0..max and requests a redraw unless an in-range value equals the stored one.
 */
package com.ss.android.ies.live.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;

public class RedEnvelopeProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint paint;
    /**
     * Current value, kept within 0..max by setProgress.
     */
    private int progress;
    /**
     * Full-scale value; progress equal to max draws a full 360-degree ring.
     */
    private int max;

    /**
     * Stroke thickness in pixels, equal to outer minus inner radius; with the defaults that is 106
     * - 100 = 6.
     */
    private int ringWidth;

    /**
     * Fallback radii in raw pixels, used when the attributes are absent or form an invalid pair.
     */
    private int defaultOuterRadius = 106;
    private int defaultInnerRadius = 100;

    /**
     * Arc bounds, sized in onLayout and reused on every draw.
     */
    private RectF rect;

    public RedEnvelopeProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public RedEnvelopeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeProgressBar(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int outerRadius = defaultOuterRadius;
        int innerRadius = defaultInnerRadius;
        max = 100;
        progress = 0;
        int progressColor = 0xf6f1d7;

        if (attrs != null) {
            // Each attribute overrides its default only when it is present in the XML.
            TypedArray types = context.getResources().obtainAttributes(attrs, R.styleable.RedEnvelopeProgressBar);

            if (types.hasValue(R.styleable.RedEnvelopeProgressBar_outer_radius)) {
                outerRadius = types.getDimensionPixelSize(R.styleable.RedEnvelopeProgressBar_outer_radius, defaultOuterRadius);
            }

            if (types.hasValue(R.styleable.RedEnvelopeProgressBar_inner_radius)) {
                innerRadius = types.getDimensionPixelSize(R.styleable.RedEnvelopeProgressBar_inner_radius, defaultInnerRadius);
            }

            if (types.hasValue(R.styleable.RedEnvelopeProgressBar_max)) {
                max = types.getInt(R.styleable.RedEnvelopeProgressBar_max, 100);
            }

            if (types.hasValue(R.styleable.RedEnvelopeProgressBar_progress)) {
                progress = types.getInt(R.styleable.RedEnvelopeProgressBar_progress, 0);
            }

            if (types.hasValue(R.styleable.RedEnvelopeProgressBar_progress_color)) {
                progressColor = types.getColor(R.styleable.RedEnvelopeProgressBar_progress_color, 0xf6f1d7);
            }
            types.recycle();
        }

        // Any pair that would give a non-positive radius or ring width resets both values to the
        // defaults together. For example, outer 50 with inner 60 becomes 106 and 100.
        if (outerRadius <= innerRadius || outerRadius <= 0 || innerRadius <= 0) {
            outerRadius = defaultOuterRadius;
            innerRadius = defaultInnerRadius;
        }

        ringWidth = outerRadius - innerRadius;

        paint = new Paint();
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        // A stroke is centered on its path, so onLayout insets the arc rect by half this width to
        // keep the ring inside the view.
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);

        rect = new RectF();

        // Passes the XML progress through the same clamping. An in-range value already equals the
        // stored field, so it returns early without invalidating.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 4511, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, 4511, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Out-of-range values are clamped and always invalidate. An in-range value equal to the
        // current one returns without a redraw. For example, with max 100, setProgress(150) stores
        // 100.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > max) {
            this.progress = max;
        } else {
            if (progress == this.progress) {
                return;
            }
            this.progress = progress;
        }

        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 4512, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 4512, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // Uses the shorter side for both dimensions, so the ring is a circle in the top-left
        // square. For example, a 200x150 layout gives a 150x150 square.
        if (width > height) {
            width  = height;
        } else if (width < height) {
            height = width;
        }

        // With ringWidth 6 and a 150 square, the rect spans 3 to 147, so the outer edge of the
        // stroke touches 0 and 150.
        rect.set(ringWidth / 2, ringWidth / 2, width - ringWidth / 2, height - ringWidth / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4513, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4513, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Example: progress 25 of max 100 gives 0.25, which becomes a 90-degree sweep; the sweep
        // is truncated to whole degrees.
        Float percent = progress * 1.0f / max;
        int arc = (int)(percent * 360);
        // A start angle of -90 is twelve o'clock and a positive sweep runs clockwise. useCenter
        // false draws only the ring, not a filled wedge.
        canvas.drawArc(rect, -90, arc, false, paint);
    }
}
