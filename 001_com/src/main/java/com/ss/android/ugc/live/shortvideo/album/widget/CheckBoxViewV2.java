/*
 * A fixed 32 dp round check marker. onDraw paints a white ring over a translucent black disk; when
 * checked, it covers that with a white disk holding either the count in red (NUM) or a bitmap
 * (PIC). setBoxCheckable and setCheckNum redraw at once, while setDrawType waits for the next
 * draw. All paints and the bitmap are created in the three-argument constructor, which the other
 * two constructors reach.
 */
package com.ss.android.ugc.live.shortvideo.album.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ss.android.ugc.boom.R;

public class CheckBoxViewV2 extends View {
    private Bitmap bitmap;
    private boolean check;
    /**
     * Number drawn in NUM mode; it is set only through setCheckNum.
     */
    private int curNums;
    private Paint greyBgPaint;
    private TextPaint textPaint;
    private Paint picPaint;
    private Rect dstRect;
    public enum DrawType {
        PIC,
        NUM,
    }
    private DrawType drawType;

    public void setDrawType(DrawType drawType) {
        this.drawType = drawType;
    }

    private Paint strokePaint;
    private Paint bgPaint;
    /**
     * Diameter in dp, overwritten on every draw: 20 for NUM, and 28 otherwise, including when
     * drawType is null.
     */
    private int diameter = 20;

    public CheckBoxViewV2(Context context) {
        this(context, (AttributeSet) null);
    }

    public void setBoxCheckable(boolean check) {
        this.check = check;
        invalidate();
    }

    /**
     * Also marks the box checked, so showing a number needs no separate setBoxCheckable(true).
     */
    public void setCheckNum(int curNums) {
        this.check = true;
        this.curNums = curNums;
        invalidate();
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dip2Px(getContext(), 2.0F));
        strokePaint.setColor(-1);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(-1);

        greyBgPaint = new Paint();
        greyBgPaint.setAntiAlias(true);
        greyBgPaint.setStyle(Paint.Style.FILL);
        greyBgPaint.setColor(Color.BLACK);
        // An alpha of 61 out of 255 gives roughly 24 percent opacity.
        greyBgPaint.setAlpha(61);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(sp2px(getContext(), 14.0F));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setColor(Color.RED);

        picPaint = new Paint();
        picPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawType == DrawType.NUM) {
            diameter = 20;
        } else {
            diameter = 28;
        }

        // Every circle is centered at half of dip2Px(32). For example, at density 3 the center is
        // 96.5/2 = 48.25 px, and in NUM mode the ring radius is 60.5/2 = 30.25 px.
        canvas.drawCircle(dip2Px(getContext(), 32.0F) / 2.0F, dip2Px(getContext(), 32.0F) / 2.0F, (dip2Px(getContext(), diameter)) / 2.0F, strokePaint);
        // The diameter is 2 dp smaller, so the grey fill reaches the middle of the 2 dp stroke.
        canvas.drawCircle(dip2Px(getContext(), 32.0F) / 2.0F, dip2Px(getContext(), 32.0F) / 2.0F, (dip2Px(getContext(), diameter - 2)) / 2.0F, greyBgPaint);
        if (check) {
            canvas.drawCircle(dip2Px(getContext(), 32.0F) / 2.0F, dip2Px(getContext(), 32.0F) / 2.0F, (dip2Px(getContext(), diameter)) / 2.0F, bgPaint);

            if (drawType == DrawType.NUM) {
                String text = String.valueOf(curNums);
                // The ascent is negative, so subtracting both the descent and the ascent drops the
                // baseline just enough to center the glyphs vertically.
                canvas.drawText(text, (int) (canvas.getWidth() - textPaint.measureText(text)) / 2, (int) (canvas.getHeight() - textPaint.descent() - textPaint.ascent()) / 2, textPaint);
            } else if (drawType == DrawType.PIC) {
                // (32 - diameter)/2 uses integer division. In PIC mode it gives 2 dp, so the
                // bitmap fills a 28 dp square inset 2 dp.
                dstRect.left = (int) dip2Px(getContext(), (32 - diameter)/ 2);
                dstRect.top = (int) dip2Px(getContext(), (32 - diameter)/ 2);
                dstRect.right = (int) (dstRect.left + dip2Px(getContext(), diameter));
                dstRect.bottom = (int) (dstRect.top + dip2Px(getContext(), diameter));
                canvas.drawBitmap(bitmap, null, dstRect, picPaint);
            }

        }

    }

    public CheckBoxViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static float dip2Px(Context context, float value) {
        // The added 0.5 makes an int cast round to the nearest pixel. For example, 32 dp at
        // density 2.0 gives 64.5, which casts to 64.
        return 0.5F + context.getResources().getDisplayMetrics().density * value;
    }

    public static float sp2px(Context context, float value) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the user's font scale applies.
        return TypedValue.applyDimension(2, value, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, and the view always measures exactly 32 dp square.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) dip2Px(getContext(), 32.0F), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) dip2Px(getContext(), 32.0F), MeasureSpec.EXACTLY));
    }

    public CheckBoxViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paints must exist before the first draw, and the constructor chain guarantees this.
        initPaint();
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coc);
        dstRect = new Rect();
    }
}
