/*
 * Seek bar that prints the current progress number above the track. The constructor reads text
 * color, size and bottom margin from attributes and caches the text line height. onMeasure adds
 * room for the label when the height is wrap-style. onDraw shifts the platform drawing down by a
 * label band, then draws the number at the top, roughly over the progress position.
 */
package com.ss.android.ies.live.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;

public class ScaleSeekBar extends AppCompatSeekBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int textColor = 0xFFFFFFFF;
    private float textSize = 30;
    private float textMarginBottom = 10;
    /**
     * Shared by measure and draw. textHeight is its descent minus ascent, which is the full line
     * height in pixels.
     */
    private final Paint textPaint;
    private final float textHeight;

    public ScaleSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public ScaleSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing the AppCompat seekBarStyle attribute keeps the default seek bar styling when the
        // view is inflated with attrs.
        this(context, attrs, android.support.v7.appcompat.R.attr.seekBarStyle);
    }

    public ScaleSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes keep the defaults: white text, size 30 and margin 10, in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleSeekBar);
        if (array != null) {
            textColor = array.getColor(R.styleable.ScaleSeekBar_textColor, 0xFFFFFFFF);
            textSize = array.getDimension(R.styleable.ScaleSeekBar_textSize, 30);
            textMarginBottom = array.getDimension(R.styleable.ScaleSeekBar_textMarginBottom, 10);
            array.recycle();
        }

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textHeight = textPaint.descent() - textPaint.ascent();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4514, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4514, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = getMeasuredHeight();
        // Height grows only under AT_MOST, by twice the line height plus margin. For example, line
        // height 35 and margin 10 add 90 pixels. EXACTLY and UNSPECIFIED keep the platform height.
        int newH = modeH == MeasureSpec.AT_MOST ? sizeH + ((int) ((textPaint.descent() - textPaint.ascent() + textMarginBottom) * 2)) : sizeH;
        setMeasuredDimension(getMeasuredWidth(), newH);
    }

    @Override
    public synchronized void onDraw(Canvas c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 4515, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 4515, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Top and bottom are moved inward by the band height (text height plus top padding plus
        // margin) while the superclass draws, then restored. This gives the track and thumb a
        // shorter area below the label.
        int oldBottom = getBottom();
        int oldTop = getTop();
        setBottom((int) (oldBottom - (textHeight + getPaddingTop() + textMarginBottom)));
        setTop((int) (oldTop + textHeight + getPaddingTop() + textMarginBottom));

        c.save();
        // The canvas is translated by the same band so the platform drawing lands below the label.
        // save/restore keeps the label itself unshifted.
        c.translate(0, textHeight + getPaddingTop() + textMarginBottom);
        super.onDraw(c);
        c.restore();

        setBottom(oldBottom);
        setTop(oldTop);

        int progress = getProgress();
        String text = String.valueOf(progress);
        // The x position takes progress as a share of the padded width using a divisor of 100,
        // then subtracts half the text width to center the label. For example, width 300, no
        // padding and progress 50 give 150 minus half the text width. The baseline sits at text
        // height plus top padding.
        c.drawText(text, progress * (getWidth() - getPaddingLeft() - getPaddingRight()) / 100 + getPaddingLeft() - textPaint.measureText(text) / 2, textHeight + getPaddingTop(), textPaint);
    }
}
