/*
 * Draws section headers for a RecyclerView from a tag list that must line up index-for-index with
 * the adapter's layout positions. getItemOffsets reserves a band of title height above each item
 * that starts a section, meaning position 0 or a tag different from the previous item's. onDraw
 * paints the tag into that band for each visible child, and onDrawOver paints a sticky header for
 * the first visible item that is pushed upward as the next section arrives. Items whose
 * isShowIndexTag is false get no space and no header, and the sticky header requires a
 * LinearLayoutManager.
 */
package com.ss.android.ugc.live.shortvideo.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.music.model.IndexTag;

import java.util.List;

public class TagIndexDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = Color.parseColor("#F8F8F8");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#808080");
    /**
     * Header band height in pixels, used both for the reserved offset and for header placement, so
     * the two stay in step.
     */
    private int mTitleHeight;
    private Paint mPaint;
    private Context mContext;
    private Rect mBounds;
    private List<? extends IndexTag> mTagList;
    private int mTitleFontSize;
    private int mTitleMarginLeft;

    public void setTagList(List<? extends IndexTag> tagList) {
        mTagList = tagList;
    }

    /**
     * Converts as sp despite the parameter name; the paint copies this size only in the
     * constructor, so later calls change the field but not the drawn text.
     */
    public void setTitleFontSize(int dpValue) {
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    public void setTitleHeight(int dpValue) {
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    public void setTitleMarginLeft(int dpValue) {
        mTitleMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    public TagIndexDecoration(Context context, List<? extends IndexTag> tagList) {
        // The context is stored before the setters because they read its display metrics; the
        // defaults are 14 sp text, a 32 dp band and a 12 dp left margin.
        mContext = context;
        setTitleFontSize(14);
        setTitleHeight(32);
        setTitleMarginLeft(12);
        mTagList = tagList;
        mBounds = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTitleFontSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // A position of -1, or one past the end of the tag list, is skipped.
            if (CollectionUtils.isEmpty(mTagList) || position < 0 || position >= mTagList.size()) {
                continue;
            }
            if (!mTagList.get(position).isShowIndexTag()) {
                continue;
            }
            String tag = mTagList.get(position).getIndexTag();
            // Uses the same section-start rule as getItemOffsets, so a header is drawn only where
            // space was reserved; a null tag after the first item draws nothing.
            if (position == 0) {
                drawTitleArea(c, left, right, child, params, position);
            } else {
                if (tag != null) {
                    if (!TextUtils.equals(tag, mTagList.get(position - 1).getIndexTag())) {
                        drawTitleArea(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // findFirstVisibleItemPosition returns -1 when nothing is visible, which the range check
        // below handles.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (CollectionUtils.isEmpty(mTagList) || position >= mTagList.size() || position < 0) {
            return;
        }
        if (!mTagList.get(position).isShowIndexTag()) {
            return;
        }
        String tag = mTagList.get(position).getIndexTag();
        boolean flag = false;
        View findFirstView = parent.findViewHolderForLayoutPosition(position).itemView;

        // When the next item starts a new section and the first view's bottom has risen above the
        // band height, the canvas shifts up by the difference. A 96 px band and a view bottom at
        // 40 px give a shift of -56, so the sticky header ends where the next header begins. save
        // and restore confine the shift to this drawing.
        if (tag != null && position + 1 < mTagList.size()) {
            if (!TextUtils.equals(tag, mTagList.get(position + 1).getIndexTag())) {
                if (findFirstView.getHeight() + findFirstView.getTop() < mTitleHeight) {
                    c.save();
                    flag = true;
                    c.translate(0, findFirstView.getHeight() + findFirstView.getTop() - mTitleHeight);
                }
            }
        }
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the glyph height below the band's middle; a 96 px band and a 30
        // px glyph give 96 - (48 - 15) = 63 px from the band's top.
        c.drawText(tag, findFirstView.getPaddingLeft() + mTitleMarginLeft, parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);

        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        // Only the top offset is ever set, and only for section starts; all other items keep the
        // zero rect left by the superclass.
        if (CollectionUtils.isEmpty(mTagList) || position >= mTagList.size() || position < 0) {
            return;
        }
        IndexTag tagBean = mTagList.get(position);
        if (!tagBean.isShowIndexTag()) {
            return;
        }
        if (position == 0) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            if (tagBean.getIndexTag() != null) {
                String tag = tagBean.getIndexTag();
                if (!TextUtils.equals(tag, mTagList.get(position - 1).getIndexTag())) {
                    outRect.set(0, mTitleHeight, 0, 0);
                }
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(COLOR_TITLE_BG);
        // The band spans from just above the child's top margin up by the title height, exactly
        // the space getItemOffsets reserved.
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);
        String tag = mTagList.get(position).getIndexTag();
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The text is indented by the child's left padding plus the title margin, with the same
        // half-glyph baseline offset as the sticky header.
        c.drawText(tag, child.getPaddingLeft() + mTitleMarginLeft, child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }
}
