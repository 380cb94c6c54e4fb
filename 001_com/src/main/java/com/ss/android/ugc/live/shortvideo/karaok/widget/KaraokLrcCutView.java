/*
 * Lets the user pick a contiguous range of lyric lines by dragging two handles over a scrolling
 * lyric list. The scroll view reports each scroll offset, and both handles are shifted by the same
 * delta so they stay on the same lines. A drag updates the pixel bounds startY and endY and
 * repaints the highlighted region; when the drag ends, refreshUi snaps both bounds to whole lines
 * read back from the scroll view. A runnable posted after each layout waits until line geometry
 * exists, places the handles on the initial range and scrolls it into view. A message handler
 * keeps scrolling in 200-pixel steps while a handle sits in an edge band.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;

import java.util.ArrayList;
import java.util.List;

public class KaraokLrcCutView extends RelativeLayout {
    public List <LyricsLineInfo> lines = new ArrayList<>();

    /**
     * Line indices, inclusive at both ends, seeded from KSongManager when the view is constructed.
     */
    public int startline = KSongManager.inst().getStartIndex();
    public int endline = KSongManager.inst().getEndIndex();
    /**
     * Pixel bounds of the selection in the scroll view's content coordinates: the top of the first
     * line and the bottom of the last line.
     */
    float startY;
    float endY;

    CutLrcHandlerView mEndHandle;
    CutLrcHandlerView mStartHandle;
    KaraokLrcScrollView lrcScrollView;

    /**
     * Last scroll offset seen; it is subtracted when turning a content y into a handle
     * translation.
     */
    int lastScrollTop;
    public Handler handler = new Handler();
    public int getEndline() {
        return endline;
    }

    public int getStartline() {
        return startline;
    }

    /**
     * Sums each selected line's own duration, so gaps between lines are not counted: lines at
     * 0–2000 ms and 2500–4000 ms give 3500, not 4000. startline..endline must be valid indices
     * into lines.
     */
    public long getSelectTime() {
        long time = 0;
        for (int i=startline;i<=endline;i++) {
            time += (lines.get(i).getEndTime() - lines.get(i).getStartTime());
        }
        return time;
    }

    public KaraokLrcCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending posts of the placement runnable on this handler, so its 500 ms retry loop
        // stops once the view is detached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEndHandle = (CutLrcHandlerView) findViewById(R.id.f3_);
        lrcScrollView = (KaraokLrcScrollView) findViewById(R.id.ffg);
        mStartHandle = (CutLrcHandlerView) findViewById(R.id.f3a);

        // Both calls use the child views found just above, so they must come after the lookups.
        lrcScrollView.setScrollViewListener(scrollChangeListener);
        initDragListener();
    }

    /**
     * 刷新歌词，根据滑动高度去滑动Y轴数值控件也滑动位移
     */
    private KaraokLrcScrollView.ScrollChangeListener scrollChangeListener = new KaraokLrcScrollView.ScrollChangeListener() {
        @Override
        public void scrollChange(int scrollY) {
            // Example: a scroll from 100 to 160 gives diff 60, and both handles get
            // translateBy(60). refreshUi then re-snaps the bounds to whole lines.
            int diff = scrollY - lastScrollTop; // 垂直方向滑动的距离
            lastScrollTop = scrollY;
            mStartHandle.setLastScrollTop(lastScrollTop);
            mEndHandle.setLastScrollTop(lastScrollTop);
            mStartHandle.translateBy(diff);
            mEndHandle.translateBy(diff);
            refreshUi();
        }
    };

    private Runnable runnable = new Runnable() {
        private boolean isDone;
        @Override
        public void run() {
            handler.removeCallbacksAndMessages(this);
            if (!isDone && lines != null && lines.size() != 0) {
                int height = 0;
                // The first line's height stays zero until the scroll view has recorded geometry
                // in a layout pass; until then the runnable reposts itself every 500 ms.
                if (lrcScrollView.getItemBottoms().size() > 0) {
                    height = lrcScrollView.getItemBottoms().get(0) - lrcScrollView.getItemTops().get(0);
                }
                if (height > 0) {
                    initSrartAndEndLine();
                    startY = lrcScrollView.getTargetViewTop(startline);
                    endY = lrcScrollView.getTargetViewBottom(endline);
                    // Subtracting half the handle height centers each handle on its boundary line.
                    mStartHandle.setTranslationY(startY - mStartHandle.getHeight() / 2);
                    mEndHandle.setTranslationY(endY - mEndHandle.getHeight() / 2);
                    refreshLrcView();
                    // isDone is set before scrolling and is never reset, so every later post of
                    // this runnable (one per onLayout) does nothing.
                    isDone = true;
                    scrollToLastPosition();
                }
            }
            if (!isDone) {
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * 刷新KaraokLrcScrollView的选区
     */
    final void refreshLrcView() {
        // The scroll view marks as selected every line that overlaps this pixel range.
        lrcScrollView.refreshSelectRegion(startY, endY);
    }

    private void initDragListener() {
        mStartHandle.setOnDragListener(new CutLrcHandlerView.DragListener() {
            @Override
            public void dragFinish() {
                mEndHandle.setCanScroll(true);
                refreshUi();
            }

            @Override
            public void onDraging(float y) {
                // Keeps the start at least one line above the end. With itemH 60 and endY 300,
                // dragging start to 270 exceeds 240, so endY is pushed to 330, capped at the total
                // height.
                startY = y;
                //移动马达高度大于尾马达的动态位置
                if (startY > endY - lrcScrollView.getItemH()) {
                    //最后一行的情况，此时start和end都应该停在最后一句歌词处
                    if (startY >= lrcScrollView.getTotalHeight() - lrcScrollView.getItemH()) {
                        startY = lrcScrollView.getTotalHeight() - lrcScrollView.getItemH();
                    }
                    //endY比startY大一行高度
                    endY = startY + lrcScrollView.getItemH();
                    //最后一行的情况
                    if (endY >= lrcScrollView.getTotalHeight()) {
                        endY = lrcScrollView.getTotalHeight();
                    } else {
                        // The handle is only moved when the end is not at the bottom;
                        // lastScrollTop converts the content y into a visible translation.
                        mEndHandle.setTranslationY(endY - mEndHandle.getHeight() / 2 - lastScrollTop);
                    }
                    // The pushed handle stops scrolling until this drag's dragFinish re-enables
                    // it.
                    mEndHandle.setCanScroll(false);
                }
                refreshLrcView();
            }
        });
        mEndHandle.setOnDragListener(new CutLrcHandlerView.DragListener() {
            @Override
            public void dragFinish() {
                mStartHandle.setCanScroll(true);
                refreshUi();
            }

            @Override
            public void onDraging(float y) {
                // Mirrors the start handle: when the end comes within one line of the start, the
                // start is pulled up to endY - itemH, but never above half the handle height.
                endY = y;
                //endY 小于 startY + itemH 时，start跟着end向上移动
                if (endY < startY + lrcScrollView.getItemH()) {
                    startY = endY - lrcScrollView.getItemH();
                    //startY 往上不能超过最顶部，不能超出最顶部的情况
                    //需要强制设置为顶部
                    if (startY <= mStartHandle.getHeight()/2) {
                        startY = mStartHandle.getHeight()/2;
                    } else {
                        mStartHandle.setTranslationY(startY - mStartHandle.getHeight()/2 - lastScrollTop);
                    }
                    mStartHandle.setCanScroll(false);
                }
                refreshLrcView();
            }
        });

        // Each move of either handle checks whether it has entered an edge band that should
        // trigger auto scrolling.
        mStartHandle.setMovingListener(() -> {
            handleEdgeScroll(true);
        });

        mEndHandle.setMovingListener(() -> {
            handleEdgeScroll(false);
        });
    }

    /**
     * 调整start和end的数值，不能超出数组最大索引值，end不能小于start
     */
    private void regulateValue() {
        // Clamps both indices to the last line and raises endline to startline if needed. With an
        // empty list both become -1.
        startline = startline > lines.size() - 1 ? lines.size() - 1 : startline;
        endline = endline > lines.size() - 1 ? lines.size() - 1 : endline;
        endline = (endline >= startline ? endline : startline);
    }

    //将选区起始位置滚动到屏幕中间附近
    public void scrollToLastPosition() {
        // top is the screen's vertical middle measured from the scroll view's top. Screen 2000,
        // view at y 400 gives top 600; startY 900 scrolls by 300. Nothing happens when startY is
        // already above the middle.
        int size = UIUtils.getScreenHeight(getContext());
        if (size > 0) {
            int[] location = new int[2];
            lrcScrollView.getLocationOnScreen(location);
            int y = location[1];
            int top = size / 2 - y;
            if (startY > top) {
                lrcScrollView.smoothScrollBy(0, (int)(startY - top));
            }
        }
    }

    public void initSrartAndEndLine() {
        startline = startline < 0 ? 0 : startline;
        endline = endline < 0 ? 0 : endline;
        if (startline == 0 && endline == 0) {//未初始化时
            long sTime = lines.get(0).getStartTime();
            endline = 0;
            // 默认选取30s的歌词
            for (int i=0;i<lines.size()&&(lines.get(i).getEndTime()-sTime) < 30*1000;i++) {
                endline++;
            }
            if (endline > lines.size()-1) {
                endline = lines.size()-1;
            }
        }
        regulateValue();
    }

    /**
     * 刷新滑块y方向的位置
     */
    protected final void refreshUi() {
        // Converts the scroll view's selected flags back into line indices, then into pixel
        // bounds, so the handles snap to whole lines. regulateValue runs only after the pixel
        // bounds are taken.
        Pair <Integer, Integer> pair = lrcScrollView.getSelectRange();
        startline = pair.first;
        endline = pair.second;
        startY = lrcScrollView.getTargetViewTop(startline);
        endY = lrcScrollView.getTargetViewBottom(endline);
        regulateValue();
        mStartHandle.translateToWithAnim(startY - mStartHandle.getHeight()/2 - lastScrollTop);
        mEndHandle.translateToWithAnim(endY - mEndHandle.getHeight()/2 - lastScrollTop);
        //同时刷新歌词选区
        refreshLrcView();
    }

    public void setEndline(int endline) {
        this.endline = endline;
    }

    public void setStartline(int startline) {
        this.startline = startline;
    }

    public void setLyrics(List<LyricsLineInfo> lines) {
        // Keeps the caller's list and rebuilds the text views. Line geometry only appears after
        // the next layout pass, which the placement runnable waits for.
        this.lines = lines;
        lrcScrollView.init(lines);
    }

    /**
     * Returns false only for the start handle when its getCurrentY is at most a third of a line,
     * which blocks upward auto scrolling.
     */
    public boolean checkStartEdge(boolean isStart) {
        if (isStart && mStartHandle.getCurrentY() <= (lrcScrollView.getItemH()/3)) {//滑动到最上面
           return false;
        }
        return true;
    }

    /**
     * Returns false only for the end handle when its getCurrentY reaches the content height minus
     * the handle height minus a third of a line, which blocks downward auto scrolling.
     */
    public boolean checkEndEdge(boolean isEnd) {
        if (isEnd && mEndHandle.getCurrentY() >= lrcScrollView.getChildAt(0).getHeight()
                -mEndHandle.getHeight()-(lrcScrollView.getItemH()/3)) {//滑动到最下面
            return false;
        }
        return true;
    }

    public boolean isAutoScrolling = false;
    /**
     * 马达移动到边缘时自动向上或者向下滚动
     */
    public Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int step = 200;
            boolean isStart = (boolean)msg.obj;
            float translateY = 0;
            if (isStart) {//头滑块
                translateY = mStartHandle.getTranslationY();
            } else {//结尾滑块
                translateY = mEndHandle.getTranslationY();
            }
            float bottomEdge = getHeight()-mEndHandle.getHeight()-(lrcScrollView.getItemH()/3);
            float upEdge = lrcScrollView.getItemH()/3;
            int curY = lrcScrollView.getScrollY();
            int targetY = curY;
            // checkStartEdge always passes for the end handle, and checkEndEdge always passes for
            // the start handle, so each check only limits the handle it names.
            if ((translateY <= upEdge && checkStartEdge(isStart))) {//移动中滑块的位置小于顶部
                targetY = curY - step;
            } else if ((translateY >= bottomEdge && checkEndEdge(!isStart))) {//移动中滑块的位置大于底部
                targetY = curY + step;
            } else {//不满足条件这不作处理
                mAutoScrollHandler.removeMessages(1);
                isAutoScrolling = false;
                return;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(curY, targetY);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(animation -> {
                int scrollY = (int)animation.getAnimatedValue();
                //与当前滚动位置相差过大时不滚动
                if (Math.abs(scrollY - lrcScrollView.getScrollY()) <= 200 && isAutoScrolling) {
                    lrcScrollView.scrollTo(0, scrollY);
                }
            });
            valueAnimator.start();
            Message msg2 = new Message();
            msg2.what = 1;
            msg2.obj = isStart;
            mAutoScrollHandler.sendMessageDelayed(msg2, 500);
        }
    };

    /**
     * Starts the handler loop only when isAutoScrolling is false, so repeated move events do not
     * queue parallel loops. Leaving the bands clears the flag, which stops the remaining animation
     * frames from scrolling.
     */
    private void handleEdgeScroll(boolean isStart) {
        float bottomEdge = getHeight() - mEndHandle.getHeight() - (lrcScrollView.getItemH() / 3);
        float upEdge = lrcScrollView.getItemH() / 3;
        float translateY = 0;
        if (isStart) {//头滑块
            translateY = mStartHandle.getTranslationY();
        } else {//结尾滑块
            translateY = mEndHandle.getTranslationY();
        }
        if ((translateY <= upEdge || (translateY >= bottomEdge))) {
            if (!isAutoScrolling) {
                isAutoScrolling = true;
                Message msg2 = new Message();
                msg2.obj = isStart;
                msg2.what = 1;
                mAutoScrollHandler.sendMessage(msg2);
            }
        } else {
            isAutoScrolling = false;
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        int theHeight = mStartHandle.getHeight();
        // Each handle receives two bounds derived from this view's height, the line height and the
        // handle height. The placement runnable is then posted after every layout.
        mStartHandle.layout(0, height - lrcScrollView.getItemH() + theHeight);
        mEndHandle.layout(lrcScrollView.getItemH() -  theHeight, height);
        handler.post(runnable);
    }


}
