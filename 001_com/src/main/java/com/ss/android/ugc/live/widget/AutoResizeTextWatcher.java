/*
 * Shrinks a TextView's text size so that the text, measured as one line, fits the view's width
 * inside its padding. The constructor posts the first pass so that it runs after layout, and
 * afterTextChanged repeats it after every edit. The size is only ever lowered here, never raised
 * again.
 */
package com.ss.android.ugc.live.widget;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextWatcher implements TextWatcher  {
    private final TextView textView;

    public void resetTextSize() {

        try {
            // Skipped while the view has no height yet or the text is empty.
            if (textView.getHeight() > 0 && textView.getText().length() > 0) {
                final Paint paint = textView.getPaint();
                final float textWidth = paint.measureText(textView.getText(),0,
                        textView.getText().length());
                final int displayedViewWidth = textView.getWidth() -
                        textView.getPaddingLeft() - textView.getPaddingRight();
                if (textWidth > displayedViewWidth) {
                    // Scales the size by the width ratio: 150px of text in a 100px box at a 30px
                    // size gives 20px. Any exception leaves the size unchanged.
                    float textSize = ((float) displayedViewWidth / textWidth) *
                            textView.getTextSize();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        resetTextSize();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public AutoResizeTextWatcher(TextView view) {
        this.textView = view;
        this.textView.post(this::resetTextSize);
    }
}
