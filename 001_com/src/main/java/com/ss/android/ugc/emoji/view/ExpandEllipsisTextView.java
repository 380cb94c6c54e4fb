/*
 * Detects when the text is cut at the max line limit and, if an append text is set, rewrites the
 * last allowed line to end in an ellipsis plus that text. setRealText and setMaxLines store the
 * full text and the limit, then post a check that runs after layout, and size changes repeat it.
 * The check records hasEllipsis and notifies the status listener. onTouchEvent uses that flag,
 * with a rectangle at the end of the last line, to report taps on the append text.
 */
package com.ss.android.ugc.emoji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;

/**
 * Use Layout class to calculate ellipsis text and offer append text check and click callback.
 * <p>
 * {@link #setAppendText(CharSequence)}: Offer an appending text which shows behind the ellipsis.
 * <p>
 * {@link #hasEllipsis()}: If the text is collapsed or not, which means by check whether there is an ellipsis behind the text.
 * <p>
 * {@link #setOnEllipsisStatusChangedListener(OnEllipsisStatusChangedListener)}: Notified with the ellipsis state each time it is checked.
 * <p>
 * {@link #setOnAppendTextClickListener(OnAppendTextClickListener)}: Notified when the appended text is touched and released.
 */

public class ExpandEllipsisTextView extends AutoRTLTextView {
    /**
     * Set on ACTION_DOWN when the touch lands inside appendBounds; while it is true, onTouchEvent
     * claims the event.
     */
    protected boolean appendPressed;
    private OnAppendTextClickListener appendClickListener;
    public OnEllipsisStatusChangedListener onEllipsisStatusChangedListener;
    /**
     * Text shown after the ellipsis; null turns off both the rewriting and the tap area.
     */
    public CharSequence appendText;
    /**
     * Full text from setRealText, compared with the shown text to tell whether it was shortened.
     */
    public CharSequence realText;
    // Max line limit requested through setMaxLines(); Integer.MAX_VALUE when unlimited.
    public int desiredMaxLine = Integer.MAX_VALUE;
    /**
     * Result of the last posted check; onTouchEvent allows append taps only while it is true.
     */
    public boolean hasEllipsis;
    /**
     * Touch area of the appended text
     */
    private Rect appendBounds;

    public CharSequence getAppendText() {
        return appendText;
    }

    public CharSequence getRealText() {
        return realText;
    }

    public boolean hasEllipsis() {
        return hasEllipsis;
    }

    /**
     * Posted so that the check reads the Layout built by the pending layout pass, not a stale or
     * null one.
     */
    private void updateEllipsisStatus() {
        post(new Runnable() {
            @Override
            public void run() {
                boolean hasEllipsis = false;
                Layout layout = getLayout();
                if (layout != null && desiredMaxLine > 0) {
                    final int lineCount = layout.getLineCount();
                    // Example: with a limit of 3 and exactly 3 lines, line index 2 having 5
                    // ellipsized characters makes the text collapsed.
                    if (lineCount > desiredMaxLine || lineCount == desiredMaxLine && layout.getEllipsisCount(desiredMaxLine - 1) > 0) {
                        hasEllipsis = true;
                    }
                    if (hasEllipsis && appendText != null && !TextUtils.isEmpty(realText)) {
                        final int i = desiredMaxLine - 1;
                        int start = layout.getLineStart(i);
                        int end = layout.getLineEnd(i);
                        // Keeps the layout offset within the shown text before subSequence uses
                        // it.
                        if (end <= getText().length()) {
                            String appendString = "\u2026" + appendText;
                            int cut = cutLength(appendString, start, end);
                            // Removes at least as many characters as the ellipsis-plus-append
                            // string has. Example: with end 120 and a 5-character string, a cut of
                            // 8 gives 112 and a cut of 3 gives 115.
                            end = end - Math.max(cut, appendString.length());
                            CharSequence oriText = end > 0 ? getText().subSequence(0, end) : "";
                            SpannableStringBuilder ssb = new SpannableStringBuilder(oriText);
                            ssb.append("\u2026").append(appendText);
                            // Only the shown text changes; realText keeps the full text, so later
                            // checks still see a difference.
                            setText(ssb, TextView.BufferType.SPANNABLE);
                        }
                    }
                }
                // The shown text already differs from the real text, so it still counts as collapsed.
                if (!hasEllipsis) {
                    hasEllipsis = !TextUtils.equals(realText, getText());
                }
                if (hasEllipsis != ExpandEllipsisTextView.this.hasEllipsis) {
                    ExpandEllipsisTextView.this.hasEllipsis = hasEllipsis;
                }
                if (onEllipsisStatusChangedListener != null) {
                    onEllipsisStatusChangedListener.onEllipsisStatusChanged(ExpandEllipsisTextView.this, hasEllipsis);
                }
            }
        });
    }

    private void updateAppendBounds() {
        // Allocated before the early returns so that onTouchEvent can always call contains on it.
        if (appendBounds == null) {
            appendBounds = new Rect();
        }
        Layout layout = getLayout();
        if (layout == null || appendText == null) {
            return;
        }
        Paint layoutPaint = layout.getPaint();
        if (layoutPaint == null) {
            return;
        }
        //最后一行
        int lineCount = layout.getLineCount();
        if (lineCount <= 0) {
            return;
        }
        //最后一行占用长度
        int lastLineSize = (int) layout.getLineWidth(lineCount - 1);
        String text = appendText.toString();
        layoutPaint.getTextBounds(text, 0, text.length(), appendBounds);
        //点击块宽度
        int width = appendBounds.width();
        //点击块高度
        int height = appendBounds.height() * 2;
        //点击块在本行左边X点位
        int textLeft = lastLineSize - width + getPaddingLeft();
        //点击块在TextView底部上面、页边距下方的位置开始的画
        int textBottom = getHeight() - height - getPaddingBottom();
        appendBounds.set(textLeft, textBottom, width
                + textLeft, height + textBottom);
    }

    public void setOnAppendTextClickListener(OnAppendTextClickListener listener) {
        this.appendClickListener = listener;
    }

    public void setOnEllipsisStatusChangedListener(OnEllipsisStatusChangedListener listener) {
        onEllipsisStatusChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    public ExpandEllipsisTextView(Context context) {
        super(context);
    }


    @Override
    public void setMaxLines(int maxline) {
        // Zero or a negative value means no limit and is stored as Integer.MAX_VALUE, so the
        // line-count test can then never report a collapse.
        if (maxline > 0) {
            desiredMaxLine = maxline;
        }else{
            desiredMaxLine = Integer.MAX_VALUE;
        }
        super.setMaxLines(maxline);
        updateEllipsisStatus();
    }

    public void setRealText(CharSequence text) {
        realText = text;
        // Shows the full text first; the posted check may then replace it with the shortened
        // version.
        setText(text);
        updateEllipsisStatus();
    }

    public void setAppendText(CharSequence text) {
        // Unchanged text skips the relayout; a change does not itself rerun the ellipsis check.
        if (!TextUtils.equals(appendText, text)) {
            appendText = text;
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Append taps are tracked only while collapsed, with non-empty append text and a listener;
        // otherwise the press flag is cleared and normal handling applies.
        if (hasEllipsis && !TextUtils.isEmpty(appendText) && appendClickListener != null) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    updateAppendBounds();
                    appendPressed = appendBounds.contains(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    if (appendPressed) {
                        appendClickListener.onAppendTextClicked(this);
                    }
                    break;
            }
        } else {
            appendPressed = false;
        }
        // A press inside the append area claims the event stream, so ACTION_UP reaches this view
        // even when the superclass would not take it.
        if (appendPressed || super.onTouchEvent(event)) {
            handled = true;
        }
        return handled;
    }

    public ExpandEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandEllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns how many characters must be cut from the end of the span between start and end so that the given append text fits in its width.
     */
    public int cutLength(String append, int start, int end) {
        int len = 0;
        Layout l = getLayout();
        if (l.getPaint() != null) {
            float wordWidth = 0;
            float lineWidth = Layout.getDesiredWidth(getText(), start, end, getPaint());
            float appendWidthRemind = Layout.getDesiredWidth(append, getPaint());
            // Walks pos back from end until the width from pos to end reaches the append width.
            // That width is the whole span's width minus the width from start to pos. Example: a
            // 40 px append and remaining widths of 12, 27 and 43 px stop the walk after three
            // steps and return 3.
            int pos = end;
            while (wordWidth < appendWidthRemind && --pos >= 0 && pos < realText.length()) {
                wordWidth = lineWidth - Layout.getDesiredWidth(realText, start, pos, getPaint());
            }
            len = end - pos;
        } else {
            // With no paint, the cut falls back to the append string's character count.
            len = append.length();
        }
        return len;
    }

    // When the View changes width and height, take the opportunity to judge and record the status.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateEllipsisStatus();
    }

    public interface OnAppendTextClickListener {
        void onAppendTextClicked(View view);
    }

    /**
     * ellipsisShown is the freshly computed state, passed even when it equals the previous one.
     */
    public interface OnEllipsisStatusChangedListener {
        void onEllipsisStatusChanged(ExpandEllipsisTextView v, boolean ellipsisShown);
    }
}
