/*
 * Draws a vertical strip of index labels and turns touches on it into jumps in a list. The labels
 * are either the fixed A to Z and # set or, when real indexing is on, the distinct tags of the
 * data list in first-seen order. Each label gets a cell as tall as the view is wide, plus a
 * divider gap. Touch Y divided by that cell height picks a label, which is highlighted, echoed in
 * an optional cursor TextView and used to scroll an optional LinearLayoutManager to the first item
 * with that tag. setNeedRealIndex resets the labels, so it must be called before
 * setRecyclerDataList.
 */
package com.ss.android.ugc.live.shortvideo.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.music.model.IndexTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagIndexBar extends View {
    /**
     * Used as the labels when real indexing is off; Arrays.asList wraps it as a fixed-size list,
     * so labels cannot be added or cleared in that mode.
     */
    private static final String[] DEFAULT_INDEX_LETTER = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I" , "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S"
            , "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private List<String> mIndexList;
    private List<? extends IndexTag> mRecyclerDataList;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Height in pixels of one label cell, shared by drawing and touch mapping; until onSizeChanged
     * supplies a width it equals only the divider height.
     */
    private int mLetterHeight;
    private int mDividerHeight;
    private int mCurSelectIndex = -1;
    private int mPressedBackground;
    private int mPressedTextBgColor;
    private int mNormalTextColor;
    private int mPressedTextColor;
    private Rect indexBounds;
    private boolean isNeedRealIndex;

    private TextView mCursorTextView;

    private LinearLayoutManager mLayoutManager;

    /**
     * A cell is a square the width of the view plus the divider gap below it; for example, a 40 px
     * width and a 6 px divider give 46 px cells.
     */
    private void computeLetterHeight() {
        mLetterHeight = mWidth + mDividerHeight;
    }

    /**
     * Real indexing starts from an empty list that coverList fills, so switching mode discards the
     * current labels.
     */
    private void initIndexList() {
        if (isNeedRealIndex) {
            mIndexList = new ArrayList<>();
        } else {
            mIndexList = Arrays.asList(DEFAULT_INDEX_LETTER);
        }
    }

    /**
     * A null or empty data list changes nothing and leaves the previous labels; without real
     * indexing the data only triggers a redraw.
     */
    private void initSourceDatas() {
        if(mRecyclerDataList == null || mRecyclerDataList.isEmpty()) {
            return;
        }
        if (isNeedRealIndex) {
            coverList();
            computeLetterHeight();
        }
        invalidate();
    }

    /**
     * Rebuilds the labels as the distinct tags of the data in first-appearance order, dropping
     * repeats; tags B, A, B give labels B, A.
     */
    public void coverList() {
        mIndexList.clear();
        for (int i = 0, size = mRecyclerDataList.size(); i < size; i++) {
            String tag = mRecyclerDataList.get(i).getIndexTag();
            if (!mIndexList.contains(tag)) {
                mIndexList.add(tag);
            }
        }
    }

    private void init() {
        // Text size is 10 sp and the divider 2 dp, both converted to pixels for the display
        // density.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        mDividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        initIndexList();
        mPressedTextColor = 0xFFFFFFFF;
        mPressedTextBgColor = Color.parseColor("#ff4e33");
        mNormalTextColor = Color.parseColor("#404040");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setColor(mNormalTextColor);
        indexBounds = new Rect();
        // mWidth is still 0 here, so this only seeds the cell height with the divider;
        // onSizeChanged sets the real value.
        computeLetterHeight();
    }

    public void setCursorTextView(TextView cursorTextView) {
        this.mCursorTextView = cursorTextView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public TagIndexBar(Context context) {
        this(context, null);
    }

    /**
     * Replaces the label list immediately; with true it stays empty until setRecyclerDataList
     * supplies data.
     */
    public void setNeedRealIndex(boolean isNeedRealIndex) {
        this.isNeedRealIndex = isNeedRealIndex;
        initIndexList();
    }

    public void setRecyclerDataList(List<? extends IndexTag> recyclerDataList) {
        mRecyclerDataList = recyclerDataList;
        initSourceDatas();
    }

    /**
     * Linear scan for the first item whose tag equals the given one, returning -1 when the data or
     * the tag is empty or nothing matches.
     */
    private int getPosByTag(String tag){
        if (CollectionUtils.isEmpty(mRecyclerDataList) || TextUtils.isEmpty(tag)){
            return -1;
        }
        for (int i = 0; i < mRecyclerDataList.size(); i++){
            if (tag.equals(mRecyclerDataList.get(i).getIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move both map Y, minus the top padding, to a label, so dragging slides the
        // selection; y 100, padding 8 and 46 px cells give 92 / 46 = index 2. Every other action
        // clears the selection and hides the cursor, and always returning true keeps the rest of
        // the gesture coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                final int pressIndex = (int)((event.getY() - getPaddingTop()) / mLetterHeight);
                    onIndexPressed(pressIndex);
                break;
            case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
            default:
                    setBackgroundResource(android.R.color.transparent);
                    if (mCursorTextView != null) {
                        mCursorTextView.setVisibility(View.GONE);
                    }
                mCurSelectIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    private void onIndexPressed(int pressedIndex) {
        // Out-of-range indexes are ignored and keep the previous selection; a touch less than one
        // cell into the top padding truncates to 0 and still selects the first label.
        if (pressedIndex >= 0 && pressedIndex < mIndexList.size()) {
            mCurSelectIndex = pressedIndex;
            String tag = mIndexList.get(pressedIndex);
            if (mCursorTextView != null) {
                mCursorTextView.setText(tag);
                // Vertical center of the square part of the selected cell. Adding getTop() moves
                // it into the bar's parent coordinates, and subtracting half the cursor height
                // centers the cursor there; this lines up when the cursor shares that parent.
                int textY = (mLetterHeight * mCurSelectIndex) + (mLetterHeight - mDividerHeight) / 2;
                mCursorTextView.setY(textY + getTop() - mCursorTextView.getHeight() / 2);
                mCursorTextView.setVisibility(View.VISIBLE);
            }
            if (mLayoutManager != null) {
                int position = getPosByTag(tag);
                if (position != -1) {
                    // Offset 0 puts the first item of the section at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
            invalidate();
        }
    }

    public TagIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingTop = getPaddingTop();
        for (int i = 0; i < mIndexList.size(); i++) {
            String text = mIndexList.get(i);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Centers the text vertically in the square part of the cell; with a 40 px square,
            // font top -28 and bottom 8, the baseline is (40 - 8 + 28) / 2 = 30.
            int baseLine = (int) ((mLetterHeight - mDividerHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            float x = mWidth / 2 - mPaint.measureText(text) / 2;
            float y = paddingTop + (i * mLetterHeight) + baseLine;
            // The color is reset for each label so the pressed colors do not carry over to the
            // next one.
            mPaint.setColor(mNormalTextColor);
            if (mCurSelectIndex == i) {
                mPaint.setColor(mPressedTextBgColor);
                // The circle is as wide as the view and is drawn before the text, so the white
                // label stays on top of it.
                canvas.drawCircle(mWidth / 2, i * mLetterHeight + mWidth / 2, mWidth / 2, mPaint);
                mPaint.setColor(mPressedTextColor);
            }
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        // The natural width is that of the widest label's glyph bounds; an empty label list
        // measures to zero height unless the parent forces a size.
        for (int i = 0; i < mIndexList.size(); i++) {
            String letter = mIndexList.get(i);
            mPaint.getTextBounds(letter, 0, letter.length(), indexBounds);
            width = Math.max(indexBounds.width(), width);
            height = Math.max(indexBounds.height(), height);
        }
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                    width = Math.min(width, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                    width = widthSize;
                break;
            default:
                break;
        }

        // Each label gets the larger of the square-plus-divider cell or the tallest glyph; 27
        // labels with a 40 px width and a 6 px divider ask for 27 * 46 = 1242 px.
        int finalHeight = Math.max(mDividerHeight + width, height) * mIndexList.size();
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(finalHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
                break;
            default:
                break;
        }

        setMeasuredDimension(width, finalHeight);
    }

    public TagIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Skipped while there are no labels; in real-index mode initSourceDatas recomputes the
        // cell height once tags arrive.
        if (!CollectionUtils.isEmpty(mIndexList)) {
            computeLetterHeight();
        }
    }
}
