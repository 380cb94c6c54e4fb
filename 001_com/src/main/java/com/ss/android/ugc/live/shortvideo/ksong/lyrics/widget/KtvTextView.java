/*
 * Paints lyric text twice: TextView draws it normally, then the same text is drawn again in a
 * highlight colour, clipped so that only the part sung so far shows. updateProgress stores a
 * character index and a 0–100 fill for that character, and onDraw turns them into a clip. The clip
 * runs from the start of the line through the indexed character, covering the given fraction of
 * that character's width.
 */
package com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KtvTextView extends AppCompatTextView {
    private Rect lineRect;
    private int hlColor = EnvUtils.color(R.color.asa);
    /**
     * Index of the character being sung; its layout line is the last line that gets highlighted.
     */
    private int indexOfStr = 0;
    /**
     * How much of the character at indexOfStr is highlighted, as a percent of its measured width.
     */
    int progress = 0; //0-100

    private void init() {
        lineRect = new Rect();
    }

    public void setHintColor(int color) {
        this.hlColor = color;
    }


    public KtvTextView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getText() == null || getText().length() <= 0) {
            return;
        }
        // At index 0 with no progress, no highlight is drawn.
        if (this.indexOfStr == 0 && this.progress == 0) {
            return;
        }

        Paint paint = getPaint();
        paint.setColor(hlColor);
        // Lines above this one are drawn fully highlighted, this line is clipped, and the loop
        // ends at the first line below it.
        int dim = getLayout().getLineForOffset(indexOfStr);
        for (int i = 0; i < getLayout().getLineCount(); i++) {
            canvas.save();
            int lineBegin = getLayout().getLineStart(i);
            int lineEnd = getLayout().getLineEnd(i);
            if (i < dim) {
                canvas.drawText(getText().toString().substring(lineBegin, lineEnd), getLayout().getPrimaryHorizontal(lineBegin), getLayout().getLineBaseline(i), paint);
            } else if (i == dim) {
                getLayout().getLineBounds(i, lineRect);
                // If the index lies past this line's end, it is pulled back to the line's last
                // character and filled completely.
                if (indexOfStr >= lineEnd) {
                    indexOfStr = lineEnd - 1;
                    progress = 100;
                }
                // The right edge is the x of the indexed character plus progress percent of its
                // width, for example 50 adds half of it.
                canvas.clipRect(getLayout().getPrimaryHorizontal(lineBegin), lineRect.top, getLayout().getPrimaryHorizontal(indexOfStr)
                        + (progress / 100F) * getPaint().measureText(String.valueOf(getText().charAt(indexOfStr))), lineRect.bottom);

                canvas.drawText(getText().toString().substring(lineBegin, lineEnd), getLayout().getPrimaryHorizontal(lineBegin), getLayout().getLineBaseline(i), paint);
            } else {
                // Returning here skips restore for this line, but only after the loop is done with
                // every highlighted line.
                return;
            }
            canvas.restore();
        }
    }

    public KtvTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KtvTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void updateProgress(int indexOfStr, int progress) {
        // Wraps values above 100, for example 150 becomes 49, so a non-negative input ends up
        // between 0 and 100.
        progress = progress % 101;
        CharSequence t = getText();
        if (t == null || t.length() <= 0) {
            return;
        }

        // Indexes outside the text are ignored, and the previous highlight is kept.
        if (!(indexOfStr >= 0 && indexOfStr < getText().length())) {
            return;
        }


        // Redraws only when the index or progress actually changed.
        if (this.indexOfStr != indexOfStr || this.progress != progress) {
            this.indexOfStr = indexOfStr;
            this.progress = progress;

            invalidate();

        }
    }
}
