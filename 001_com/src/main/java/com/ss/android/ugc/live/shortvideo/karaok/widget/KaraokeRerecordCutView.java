/*
 * Lets the user pick a contiguous range of lyric lines by dragging a start handle and an end
 * handle over a scrolling lyric list. The selection is kept as startY and endY in the list's
 * content coordinates, and each handle's translation is that value minus half the handle's height
 * minus the current scroll offset. After each layout a runnable polls every 500 ms until the list
 * has laid-out rows, then selects the first lines, places the handles and scrolls. Drags move the
 * boundaries freely, and finishing a drag or scrolling snaps them back to whole lines through
 * refreshUi. setLyrics only works after inflation, because the child views are looked up in
 * onFinishInflate.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;

import java.util.ArrayList;
import java.util.List;

public class KaraokeRerecordCutView extends RelativeLayout {
    /**
     * Replaced by setLyrics; the lyric list copies the lines, so later changes to this list do not
     * reach the rows.
     */
    public List<LyricsLineInfo> lines = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Initial values only; initSrartAndEndLine overwrites both once the first layout with rows has
     * been seen.
     */
    public int startline = KSongManager.inst().getStartIndex();
    public int endline = KSongManager.inst().getEndIndex();
    CutLrcHandlerView mEndHandle;
    KaraokeRerecordLrcScrollView lrcScrollView;
    CutLrcHandlerView mStartHandle;
    /**
     * Top of the start line minus the row padding, in content coordinates of the lyric list.
     */
    float startY;
    /**
     * Bottom of the end line plus the row padding, in the same coordinates as startY.
     */
    float endY;
    /**
     * Latest vertical scroll offset of the lyric list, subtracted from content Y values to get
     * handle translations.
     */
    int lastScrollTop;
    /**
     * Sends the scroll delta and the new offset to both handles, then snaps to whole lines; for
     * example a scroll from 100 to 130 gives dis = 30.
     */
    private KaraokeRerecordLrcScrollView.ScrollChangeListener scrollChangeListener = new KaraokeRerecordLrcScrollView.ScrollChangeListener() {
        @Override
        public void scrollChange(int scrollTop) {
            int dis = scrollTop - lastScrollTop;
            lastScrollTop = scrollTop;

            mStartHandle.setLastScrollTop(lastScrollTop);
            mEndHandle.setLastScrollTop(lastScrollTop);

            mStartHandle.translateBy(dis);
            mEndHandle.translateBy(dis);

            refreshUi();
        }
    };
    /**
     * Keeps rescheduling itself until the rows have been measured, so the handles are first placed
     * from real row bounds.
     */
    private Runnable runnable = new Runnable() {
        // Belongs to this one runnable instance, so once set, the posts from later layouts end
        // without doing anything.
        private boolean isDone;

        @Override
        public void run() {
            handler.removeCallbacksAndMessages(this);
            if (!isDone && lines != null && lines.size() != 0) {

                // Zero until the lyric list's onLayout has recorded bounds; for example a first
                // row from 0 to 120 gives 120.
                int itemH = lrcScrollView.getItemBottoms().size() > 0 ? (lrcScrollView.getItemBottoms().get(0) - lrcScrollView.getItemTops().get(0)) : 0;
                if (itemH > 0) {
                    // 初始化开始结束的行号
                    initSrartAndEndLine();

                    // Boundaries come from the recorded row bounds, and each handle is centred on
                    // its boundary.
                    startY = lrcScrollView.getTargetViewTop(startline);
                    endY = lrcScrollView.getTargetViewBottom(endline);
                    mStartHandle.setTranslationY(startY - mStartHandle.getHeight() / 2);
                    mEndHandle.setTranslationY(endY - mEndHandle.getHeight() / 2);
                    refreshLrcView();

                    isDone = true;
                    scrollToLastPosition();
                }
            }
            // Retries while the lines are empty or the rows have no height yet.
            if (!isDone) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public int getEndline() {
        return endline;
    }

    public int getStartline() {
        return startline;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback, which stops the polling once the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    final void refreshLrcView() {
        lrcScrollView.refreshSelectRegion(startY, endY);
    }

    private void initDragListener() {
        // The start handle must stay at least one row height (getItemH) above the end boundary.
        // Pushing past it drags the end boundary along, and startY is capped at total height minus
        // one row. For example, with a row height of 100 and endY 500, dragging to 450 gives endY
        // 550 and moves the end handle. While pushed, the end handle has scrolling turned off
        // until the drag finishes.
        mStartHandle.setOnDragListener(new CutLrcHandlerView.DragListener() {
            @Override
            public void dragFinish() {
                mEndHandle.setCanScroll(true);
                refreshUi();
            }

            @Override
            public void onDraging(float y) {
                startY = y;
                if (startY > endY - lrcScrollView.getItemH()) {
                    if (startY >= lrcScrollView.getTotalHeight() - lrcScrollView.getItemH()) {
                        startY = lrcScrollView.getTotalHeight() - lrcScrollView.getItemH();
                    }
                    endY = startY + lrcScrollView.getItemH();

                    if (endY >= lrcScrollView.getTotalHeight()) {
                        // At the bottom limit endY is clamped and the end handle keeps its current
                        // translation.
                        endY = lrcScrollView.getTotalHeight();
                    } else {
                        mEndHandle.setTranslationY(endY - mEndHandle.getHeight() / 2 - lastScrollTop);
                    }
                    mEndHandle.setCanScroll(false);
                }

                refreshLrcView();
            }
        });
        // Mirrors the start handle: the start boundary is pushed up to stay one row height above
        // endY, but never above half the start handle's height.
        mEndHandle.setOnDragListener(new CutLrcHandlerView.DragListener() {
            @Override
            public void dragFinish() {
                mStartHandle.setCanScroll(true);
                refreshUi();
            }

            @Override
            public void onDraging(float y) {
                endY = y;
                if (endY < startY + lrcScrollView.getItemH()) {
                    startY = endY - lrcScrollView.getItemH();
                    if (startY <= mStartHandle.getHeight() / 2) {
                        startY = mStartHandle.getHeight() / 2;
                    } else {
                        mStartHandle.setTranslationY(startY - mStartHandle.getHeight() / 2 - lastScrollTop);
                    }
                    mStartHandle.setCanScroll(false);
                }
                refreshLrcView();
            }
        });
    }

    /**
     * Selects from the first line to index 4 when there are more than five lines, otherwise to the
     * last line; 3 lines give 0..2 and 8 lines give 0..4.
     */
    public void initSrartAndEndLine() {
        startline = 0;
        if (lines.size() > 5) {
            endline = 4;
        } else {
            endline = lines.size() - 1;
        }
        regulateValue();
    }

    /**
     * Caps both indices at the last line and lifts endline to at least startline; with 3 lines,
     * start 5 and end 7 both become 2.
     */
    private void regulateValue() {
        startline = startline > lines.size() - 1 ? lines.size() - 1 : startline;
        endline = endline > lines.size() - 1 ? lines.size() - 1 : endline;
        endline = endline >= startline ? endline : startline;
    }

    /**
     * Adds end time minus start time for every line from startline to endline inclusive, in the
     * time unit of LyricsLineInfo; both indices must be valid for lines.
     */
    public long getSelectTime() {
        long time = 0;
        for (int i = startline; i <= endline; i++) {
            time += (long) (lines.get(i).getEndTime() - lines.get(i).getStartTime());
        }
        return time;
    }


    /**
     * Looks up the handles and the lyric list and attaches the listeners; this must happen before
     * setLyrics or any drag.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEndHandle = (CutLrcHandlerView) findViewById(R.id.f3_);
        lrcScrollView = (KaraokeRerecordLrcScrollView) findViewById(R.id.ffg);
        mStartHandle = (CutLrcHandlerView) findViewById(R.id.f3a);
        lrcScrollView.setScrollViewListener(scrollChangeListener);
        initDragListener();
    }


    /**
     * If the start boundary lies below the screen's vertical middle, measured from the list's top
     * on screen, scrolls so it reaches the middle. For example, a screen height of 2000 and a list
     * top of 400 give a middle of 600, so startY 900 scrolls by 300.
     */
    public void scrollToLastPosition() {

        int screenHeight = UIUtils.getScreenHeight(getContext());
        if (screenHeight > 0) {
            int[] location = new int[2];
            lrcScrollView.getLocationOnScreen(location);
            int mY = location[1];
            int middle = (screenHeight / 2) - mY;
            if (startY > middle) {
                lrcScrollView.smoothScrollBy(0, (int) (startY - middle));
            }
        }
    }

    /**
     * Takes the first and last rows the list currently marks as selected, recomputes both
     * boundaries from their bounds, animates the handles there and repaints the highlight.
     */
    protected final void refreshUi() {
        Pair<Integer, Integer> selectRange = lrcScrollView.getSelectRange();
        startline = selectRange.first;
        endline = selectRange.second;
        startY = lrcScrollView.getTargetViewTop(startline);
        endY = lrcScrollView.getTargetViewBottom(endline);
        regulateValue();
        mStartHandle.translateToWithAnim(startY - mStartHandle.getHeight() / 2 - lastScrollTop);
        mEndHandle.translateToWithAnim(endY - mEndHandle.getHeight() / 2 - lastScrollTop);
        refreshLrcView();
    }


    public void setEndline(int endline) {
        this.endline = endline;
    }

    public void setStartline(int startline) {
        this.startline = startline;
    }

    public KaraokeRerecordCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The lyric list builds one row per line with its score, and the polling runnable then reads
     * these lines for the initial range.
     */
    public void setLyrics(List<LyricsLineInfo> lines, List<Integer> lineScores, boolean isAccurate) {
        this.lines = lines;

        lrcScrollView.init(this.lines, lineScores, isAccurate);
    }

    /**
     * Each layout pass posts the runnable again; once it has placed the handles, later posts do
     * nothing.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        int halfSH = mStartHandle.getHeight();
        mStartHandle.layout(0, (height - lrcScrollView.getItemH() + halfSH));
        mEndHandle.layout((lrcScrollView.getItemH() - halfSH), height);
        handler.post(runnable);
    }
}
