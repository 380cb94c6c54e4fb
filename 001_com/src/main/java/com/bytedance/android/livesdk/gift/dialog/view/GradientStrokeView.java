/*
 * Draws a rounded rectangle filled with one colour and, when enabled, a thin outline shaded by a
 * diagonal gradient. All geometry and both paints are built once in the constructor from fixed dp
 * sizes, so the drawing does not follow the view's measured size. setShowStroke flips the outline
 * flag and asks for a redraw, and onDraw reads that flag on each pass.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.android.livesdk.utils.ContextInflaterUtil;
import com.ss.android.ugc.boom.R;

public class GradientStrokeView extends View {
    private RectF fillRect;
    private RectF strokeRect;
    private Paint fillPaint;
    private Paint strokePaint;
    private int cornerRadius;
    private boolean showStroke;

    public GradientStrokeView(Context context) {
        this(context, null);
    }

    public GradientStrokeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GradientStrokeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Params();
    }

    /**
     * Builds a fixed 89 by 33 dp shape with a 17 dp corner radius and a 1 dp stroke, converted to
     * pixels with the current density.
     */
    private void Params() {
        int dip2px = (int) ContextInflaterUtil.dip2Px(getContext(), 89.0f);
        int dip2px2 = (int) ContextInflaterUtil.dip2Px(getContext(), 33.0f);
        int strokeWidth = (int) ContextInflaterUtil.dip2Px(getContext(), 1.0f);
        // Integer division happens before the float conversion, so a 3 px stroke gives f = 1.0 and
        // a 1 px stroke gives f = 0.
        float f = strokeWidth / 2;
        this.cornerRadius = (int) ContextInflaterUtil.dip2Px(getContext(), 17.0f);
        this.fillRect = new RectF(f, f, (float) dip2px, (float) dip2px2);
        // The outline rectangle starts at 2f and stops f short of the fill's right and bottom
        // edges; a stroke is centred on its path, so half its width lies on each side of these
        // edges.
        this.strokeRect = new RectF(f * 2.0f, f * 2.0f, ((float) dip2px) - f, ((float) dip2px2) - f);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(getResources().getColor(R.color.gj));
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        int color = getResources().getColor(R.color.gl);
        // The gradient runs from the bottom-left corner (0, height) to the top-right corner
        // (width, 0), from colour gl to colour gk, and CLAMP repeats the end colours past those
        // points.
        LinearGradient linearGradient = new LinearGradient(0.0f, (float) dip2px2, (float) dip2px, 0.0f, color, getResources().getColor(R.color.gk), Shader.TileMode.CLAMP);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setShader(linearGradient);
        this.strokePaint.setStrokeWidth((float) strokeWidth);
    }

    public void setShowStroke(boolean z) {
        this.showStroke = z;
        // postInvalidate can be called from any thread; the flag is read on the next draw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn on every pass and the outline is painted over it only while showStroke
        // is true.
        canvas.drawRoundRect(this.fillRect, (float) this.cornerRadius, (float) this.cornerRadius, this.fillPaint);
        if (this.showStroke) {
            canvas.drawRoundRect(this.strokeRect, (float) this.cornerRadius, (float) this.cornerRadius, this.strokePaint);
        }
    }
}
