/*
 * Thin horizontal track for trimming music: a translucent segment left of a cut position, a solid
 * segment right of it, and a white knob on the boundary. Positions are in pixels and take effect
 * on the next draw.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CutMusicSeekBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaint;
    private String mCutColor = "#ff0000";
    private int mCutLeft = 0;
    private String mUnCutColor = "#51ffffff";
    private int mUnCutLeft = 0;

    public CutMusicSeekBar(Context context) {
        this(context, null);
    }

    public CutMusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutMusicSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setUnCutLeft(int unCutLeft) {
        this.mUnCutLeft = unCutLeft;
    }

    /**
     * Pixel offset of the cut; drawing adds 5dp to it, and since the setter does not redraw, the
     * caller has to trigger a redraw for it to show.
     */
    public void setCutLeft(int cutLeft) {
        this.mCutLeft = cutLeft;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], Void.TYPE);
            return;
        }
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17690, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17690, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Colors are parsed from their hex strings on every draw.
        this.mPaint.setColor(Color.parseColor(this.mUnCutColor));
        // The bar spans from 28dp in from the left to 28dp short of the screen's right edge and is
        // 6dp tall, starting 2dp from the top.
        int unCutLeft = (int) UIUtils.dip2Px(getContext(), 28.0f);
        int top = (int) UIUtils.dip2Px(getContext(), 2.0f);
        // The cut point sits 5dp right of mCutLeft; on a 2x density screen, mCutLeft 100 puts it
        // at 110 pixels.
        int cutLeft = (int) (((float) this.mCutLeft) + UIUtils.dip2Px(getContext(), 5.0f));
        int bottom = ((int) UIUtils.dip2Px(getContext(), 6.0f)) + top;
        canvas.drawRoundRect(new RectF((float) unCutLeft, (float) top, (float) cutLeft, (float) bottom), 10.0f, 10.0f, this.mPaint);
        this.mPaint.setColor(Color.parseColor(this.mCutColor));
        // The right end is computed from the screen width, not the view width, so it lines up only
        // when the view starts at the screen's left edge and spans it.
        canvas.drawRoundRect(new RectF((float) cutLeft, (float) top, (float) ((int) (((float) UIUtils.getScreenWidth(getContext())) - UIUtils.dip2Px(getContext(), 28.0f))), (float) bottom), 10.0f, 10.0f, this.mPaint);
        this.mPaint.setColor(-1);
        // Knob of radius 5dp centred at top plus 3dp, which is the vertical middle of the 6dp bar.
        canvas.drawCircle((float) cutLeft, ((float) top) + UIUtils.dip2Px(getContext(), 3.0f), UIUtils.dip2Px(getContext(), 5.0f), this.mPaint);
    }
}
