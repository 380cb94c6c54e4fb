/*
 * An EditText that accepts digits only, up to passwordLength, and draws one circle per digit slot
 * instead of the text. Circles for typed digits are filled and the rest are outlined. Every text
 * change invalidates the view, so onDraw redraws using the new length. Paints and input settings
 * are created in initView, which only the attribute-set constructor calls.
 */
package com.ss.android.ugc.live.minor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.ss.android.ugc.core.utils.ResourceUtils;

public class PasswordInputView extends AppCompatEditText {

    private Paint emptyPaint;
    private Paint filledPaint;
    private int strokeColor = Color.BLACK;
    private int strokeWidth = ResourceUtils.dp2Px(1.0F);
    /**
     * Sets the length filter, the number of circles drawn and the completion length that
     * MinorControlPasswordActivity checks.
     */
    private int passwordLength = 4;
    private int circleRadius = ResourceUtils.dp2Px(12.0F);

    public PasswordInputView(Context context) {
        super(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public int getTextLength() {
        return getText() != null ? getText().length() : 0;
    }

    private void initView(Context context, AttributeSet attrs) {
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackgroundDrawable(null);

        // Numeric input, single-line mode and a length filter together limit entry to
        // passwordLength digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});

        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setColor(strokeColor);
        emptyPaint.setStrokeWidth(strokeWidth);
        emptyPaint.setStyle(Paint.Style.STROKE);
        filledPaint = new Paint();
        filledPaint.setAntiAlias(true);
        filledPaint.setColor(strokeColor);
        filledPaint.setStrokeWidth(strokeWidth);
        filledPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The slot width uses integer division. A width of 400 with 4 digits gives 100, so circle
        // centers fall at 50, 150, 250 and 350, vertically centered. The drawn radius is
        // circleRadius / 2, which is also integer division. Circles whose index is below the text
        // length use the filled paint, so two typed digits fill the first two circles.
        float circleSpace = w / passwordLength;
        float circleY = h / 2;
        float circleX = circleSpace / 2;
        for (int i = 0; i < passwordLength; ++i) {
            canvas.drawCircle(circleX, circleY, circleRadius / 2,
                    (i < getTextLength() ? filledPaint : emptyPaint));
            circleX += circleSpace;
        }
    }
}
