/*
 * Renders its text through its own StaticLayout, centered horizontally across the view width,
 * using the current text size and color. The layout is rebuilt only in onSizeChanged, so onDraw
 * relies on a size change having happened first and draws the text and color captured at that
 * moment.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class CenterTextView extends AppCompatTextView {
    private StaticLayout layout;
    private TextPaint paint;

    private void updateLayout() {
        this.paint = new TextPaint(1);
        this.paint.setTextSize(getTextSize());
        this.paint.setColor(getCurrentTextColor());
        this.layout = new StaticLayout(getText(), this.paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    protected void onDraw(Canvas canvas) {
        this.layout.draw(canvas);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }
}
