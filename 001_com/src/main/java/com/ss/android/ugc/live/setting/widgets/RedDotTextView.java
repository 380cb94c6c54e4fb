/*
 * A text view that can draw a filled red circle over its own text. init reads the radius and a
 * starting visibility from XML attributes, sets up the paint, and keeps the TypedArray. onDraw
 * reads the dot position from that array on every draw and draws the dot only while the visibility
 * flag is 0. setRedDotVisibility changes the flag and invalidates the view so the next draw shows
 * the change.
 */
package com.ss.android.ugc.live.setting.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.z;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class RedDotTextView extends z {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These values equal View.GONE, View.INVISIBLE and View.VISIBLE; only 0 shows the dot, while 4
     * and 8 both simply hide it.
     */
    public static final int RED_TIP_GONE = 8;
    public static final int RED_TIP_INVISIBLE = 4;
    public static final int RED_TIP_VISIBLE = 0;
    private Paint dotPaint;
    private float dotX;
    private float dotY;
    private TypedArray styledAttributes;
    private int visibility;
    private int dotRadius = 0;

    public RedDotTextView(Context context) {
        super(context);
        // Each constructor starts with the dot hidden (4), and init may replace this value from
        // XML.
        this.visibility = 4;
        init(null);
    }

    public RedDotTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.visibility = 4;
        init(attributeSet);
    }

    public RedDotTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.visibility = 4;
        init(attributeSet);
    }

    public void init(AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, 16428, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attributeSet}, this, changeQuickRedirect, false, 16428, new Class[]{AttributeSet.class}, Void.TYPE);
        } else if (attributeSet != null) {
            this.styledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.RedDotTextView);
            // Index 3 of the styleable gives the initial visibility, defaulting to 4, and index 2
            // gives the radius in pixels, defaulting to 5.
            this.visibility = this.styledAttributes.getInt(3, 4);
            this.dotRadius = this.styledAttributes.getDimensionPixelSize(2, 5);
            this.dotPaint = new Paint();
            // -65536 is 0xFFFF0000, which is opaque red in ARGB.
            this.dotPaint.setColor(-65536);
            this.dotPaint.setAntiAlias(true);
            this.dotPaint.setDither(true);
            this.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 16429, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 16429, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        if (this.visibility == 0) {
            // x comes from index 0, rounded by getDimensionPixelSize, and y comes from index 1,
            // truncated by getDimensionPixelOffset; both default to 0, the view's top-left corner.
            this.dotX = this.styledAttributes.getDimensionPixelSize(0, 0);
            this.dotY = this.styledAttributes.getDimensionPixelOffset(1, 0);
            canvas.drawCircle(this.dotX, this.dotY, this.dotRadius, this.dotPaint);
        }
    }

    public void setRedDotVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 16430, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 16430, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.visibility = visibility;
        invalidate();
    }
}
