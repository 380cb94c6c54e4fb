/*
 * Full-screen touch layer that lets the user swipe between filters and passes taps, pinches and
 * scrolls to an attached FilterScrollView. Touches on the inflated page feed a
 * ScaleGestureDetector and a GestureDetector. A long enough fling picks the next or previous
 * downloaded filter, and changeToFilter updates the current index. hintFilter then animates the
 * crossfade offset and slides the filter name across before reporting onChangeFilter. Two indexes
 * are kept, one for the live list and one for the normal list, and onLive decides which one each
 * method reads and writes. A filter that is not yet downloaded is held in toBeFilterIndexInAll and
 * applied when FilterManager reports its download.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class FilterScrollLayout extends FrameLayout implements FilterManager.FilterDownLoadListener, FilterManager.RemoteFilterGetListener {

    /**
     * Length in milliseconds of the offset animation in hintFilter; the name label uses its own
     * 300 ms and 200 ms steps.
     */
    private static final int duration = 600;
    public int touchX;
    public FilterScrollView filterScrollView;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Set on each touch down and cleared by every scale callback, so a pinch never ends in a
     * filter change from onFling.
     */
    public boolean canChangeFilter;
    /**
     * Pointer count of the latest touch event; onFling only acts when it is at most one.
     */
    public int pointerCount;
    public View filterNameLayout;
    public TextView filterNameTv;
    public boolean canScroll = true;
    /**
     * False by default, so the detectors get no events until setCanTouch(true); down, up and
     * cancel still reach filterScrollView.
     */
    public boolean canTouch;
    /**
     * List that both indexes point into; ensureCurIndexInAll reloads it from FilterManager when it
     * is null or empty, and onGet replaces it.
     */
    public List<FilterModel> allFilters;
    private ValueAnimator valueAnimator;
    private View page;
    private int curFilterIndexInAll;//在所有滤镜中，当前位置
    private int curLiveFilterIndex;//在直播时滤镜列表中，当前位置
    private boolean onLive;//是否为直播滤镜（直播下切换滤镜时没有提示文字）
    /**
     * Index waiting for its download to finish, or -1 when nothing is pending; each changeToFilter
     * clears it.
     */
    private int toBeFilterIndexInAll = -1;

    public FilterScrollLayout(Context context) {
        super(context);
        init();
    }

    public FilterScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FilterScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void removeListener() {
        FilterManager.inst().removeDownLoadListener(this);
        FilterManager.inst().removeRemoteFilterListener(this);
    }

    //返回当前滤镜
    public FilterModel getCurFilter() {
        if (!ensureCurIndexInAll()) {
            return null;
        }
        // Reads through the live or the normal index depending on onLive; both index into
        // allFilters, which setAllFilters and onGet fill for the same mode.
        return allFilters.get(onLive ? curLiveFilterIndex : curFilterIndexInAll);
    }

    @Override
    protected void onDetachedFromWindow() {
        //防止页面退出之后，过场动画还在进行
        if (filterNameLayout != null)
            filterNameLayout.clearAnimation();
        // Removing the touch listener stops gestures from reaching the detectors and
        // filterScrollView once the view has left the window.
        if (page != null)
            page.setOnTouchListener(null);
        removeListener();
        super.onDetachedFromWindow();
    }

    //获取当前滤镜的文件地址
    public String getCurFilterDir() {
        if (!ensureCurIndexInAll()) {
            return null;
        }
        // Live mode resolves the folder through getLiveFilterDir and normal mode through
        // getFilterDir, both keyed by the current filter's id.
        return onLive ? FilterManager.inst().getLiveFilterDir(allFilters.get(curLiveFilterIndex).getFilterId()) :
                FilterManager.inst().getFilterDir(allFilters.get(curFilterIndexInAll).getFilterId());
    }

    public String getCurFilterPath() {
        if (!ensureCurIndexInAll()) {
            return null;
        }
        // Unlike getCurFilterDir, this uses the same getFilterPath lookup in both modes.
        return FilterManager.inst().getFilterPath(allFilters.get(onLive ? curLiveFilterIndex : curFilterIndexInAll).getFilterId());
    }

    //    影响当前滤镜可用的变量：Index，allFilter
    private boolean ensureCurIndexInAll() {
        // Refetches the list for the current mode when nothing is loaded; the index checks below
        // then run against that list.
        if (allFilters == null || allFilters.size() <= 0) {
            allFilters = onLive ? FilterManager.inst().getAllLiveFilter() : FilterManager.inst().getAllFilter();
        }
        boolean effective = true;
        if (onLive) {
            // An index below zero or above the size is reset to 0, while one equal to the size
            // keeps its value and makes the method return false. Example with five filters: 7
            // becomes 0 and returns true; 5 stays and returns false; an empty list returns false.
            if (curLiveFilterIndex < 0 || curLiveFilterIndex > allFilters.size()) {
                curLiveFilterIndex = 0;
            }
            effective = curLiveFilterIndex < allFilters.size();
        } else {
            if (curFilterIndexInAll < 0 || curFilterIndexInAll > allFilters.size()) {
                curFilterIndexInAll = 0;
            }
            effective = curFilterIndexInAll < allFilters.size();
        }
        return effective;
    }

    private void init() {
        // Starts with the normal list; setAllFilters can switch to the live list later.
        allFilters = FilterManager.inst().getAllFilter();
        // Inflates through the helper, so the quality setting decides which inflater builds the
        // page.
        FilterScrollLayout$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(getContext())
                .inflate(R.layout.ht7, this, true);
        page = findViewById(R.id.fya);
        filterNameLayout = findViewById(R.id.g9j);
        filterNameTv = findViewById(R.id.gup);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            private MotionEvent downMotionEvent;

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (filterScrollView != null) {
                    filterScrollView.onDoubleTap(e);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                canChangeFilter = true;
                // Kept so onScroll and onFling have a start event when the detector passes a null
                // first event.
                downMotionEvent = e;
                touchX = (int) e.getRawX();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (filterScrollView != null) {
                    filterScrollView.onSingalTap(e);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (downMotionEvent == null) {
                    downMotionEvent = e1;
                }
                // Still null here only when e1 was also null, so the current event then serves as
                // the start.
                if (downMotionEvent == null) {
                    downMotionEvent = e2;
                }
                if (filterScrollView != null) {
                    filterScrollView.onScroll(e1, e2, distanceX, distanceY);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example: a finger moving from x=600 to x=350 travels 250 px left, above the 200
                // px threshold, so with a horizontal speed over 80 the next filter is chosen with
                // direction 0; the mirrored swipe chooses the previous one with direction 1.
                if (canScroll && canChangeFilter && pointerCount <= 1) {
                    if (e1 == null)
                        e1 = downMotionEvent;
                    if (e1 != null && e2 != null) {
                        if (e1.getX() - e2.getX() > 200 && Math.abs(velocityX) > 80) { //左滑
                            chooseDownloadNextFilter(0);
                        }
                        if (e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > 80) {
                            chooseDownLoadPreFilter(1);
                        }
                    }
                }
                // Returns false whether or not a filter changed.
                return false;
            }

        });
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clearing canChangeFilter on every scale callback stops a pinch from turning into
                // a filter swipe when its fingers lift.
                canChangeFilter = false;
                if (filterScrollView != null)
                    filterScrollView.onScale(detector);
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                canChangeFilter = false;
                if (filterScrollView != null)
                    filterScrollView.onScaleBegin(detector);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                canChangeFilter = false;
                if (filterScrollView != null)
                    filterScrollView.onScaleEnd(detector);
            }
        });
        page.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canTouch) {
                    // Stops parent views from taking over the gesture, then feeds the scale
                    // detector first, so a pinch ending on this event has cleared canChangeFilter
                    // before the gesture detector evaluates a fling.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                }
                // Updated on every event, even when touches are ignored, because onFling reads it
                // to reject multi-finger gestures.
                pointerCount = event.getPointerCount();
                // getAction is compared without masking, so only the single-pointer down, up and
                // cancel codes reach filterScrollView; pointer down and pointer up events fall
                // through.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        if (filterScrollView != null) {
                            filterScrollView.onDown(event);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (filterScrollView != null) {
                            filterScrollView.onUp(event);
                        }
                        break;
                }
                // Always consumes the event so the rest of the gesture keeps arriving here.
                return true;
            }
        });
        // Registered here and removed in onDetachedFromWindow through removeListener.
        FilterManager.inst().addDownLoadListener(this);
        FilterManager.inst().addRemoteFilterGetListener(this);
        curFilterIndexInAll = 0;
        // The live index is restored from the stored live_filter_id value, defaulting to 0, while
        // the normal index always starts at 0.
        if (getContext() != null)
            curLiveFilterIndex = SharedPrefHelper.from(getContext()).getInt("live_filter_id", 0);
    }

    //该接口即为滤镜效果回调
    public void attach(FilterScrollView filterScrollView) {
        // Every callback in this class checks this reference for null, so a layout with nothing
        // attached still handles touches but reports nothing.
        this.filterScrollView = filterScrollView;
    }

    @Override
    public void onDownLoadedFailure(int filterId) {
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setTopPadding(int top) {
        // Replaces all padding of the name label, keeping only the top value.
        filterNameLayout.setPadding(0, top, 0, 0);
    }

    @Override
    public void onGet(boolean success) {
        // Reloads the list for the current mode whatever success is; the indexes are not changed
        // here and are only checked later by ensureCurIndexInAll.
        if (onLive) {
            allFilters = FilterManager.inst().getAllLiveFilter();
        } else {
            allFilters = FilterManager.inst().getAllFilter();
        }

    }

    public void setFilter(int index) {
        // Ignores out-of-range indexes and empty lists; a valid index goes through the download
        // check with the name hint turned on.
        if (!Lists.isEmpty(allFilters) && index >= 0 && index < allFilters.size())
            setFilter(true, index);
    }

    public void setFilterFromLayout(int index) {
        // Moves the index directly, with no download check, animation or callback.
        if (!Lists.isEmpty(allFilters) && index >= 0 && index < allFilters.size()) {
            if (onLive) {
                curLiveFilterIndex = index;
            } else {
                curFilterIndexInAll = index;
            }
        }
    }

    //调用这个函数去修改滤镜
    private void setFilter(boolean transition, int filterIndex) {
        FilterModel model = allFilters.get(filterIndex);
        if (FilterManager.inst().isFilterDownloaded(model)) {
            // Direction is 0 when moving to a higher index and 1 otherwise, matching left and
            // right flings. Example: from current 2, target 4 gives 0 and target 1 gives 1.
            changeToFilter(transition, filterIndex, filterIndex > (onLive ? curLiveFilterIndex : curFilterIndexInAll) ? 0 : 1);
        } else {
            // A filter that is already downloading is not requested again, but it still becomes
            // the pending target, replacing any earlier one.
            if (!FilterManager.inst().isFilterDownloading(model)) {
                if (onLive) {
                    FilterManager.inst().downloadLiveFilter(model);
                } else {
                    FilterManager.inst().downloadFilter(model);
                }
            }
            toBeFilterIndexInAll = filterIndex;
        }
    }

    public void chooseDownLoadPreFilter(int flingDirection) {
        ensureCurIndexInAll();
        // Walks backwards around the list and stops at the first downloaded filter. Example with
        // five filters and current index 0: it tries 4, 3, 2, 1 and finally 0 itself, which
        // changeToFilter ignores as the same filter. An empty list skips the loop.
        for (int i = 1; i <= allFilters.size(); i++) {
            int index = ((onLive ? curLiveFilterIndex : curFilterIndexInAll) + allFilters.size() - i) % allFilters.size();
            FilterModel model = allFilters.get(index);
            if (FilterManager.inst().isFilterDownloaded(model)) {
                changeToFilter(true, index, flingDirection);
                break;
            }
        }
    }

    //切换到下一个已经下载完成的滤镜
    public void chooseDownloadNextFilter(int flingDirection) {
        ensureCurIndexInAll();
        for (int i = 1; i <= allFilters.size(); i++) {
            // Steps forward with wraparound; with five filters and current index 4, i=1 gives
            // index 0.
            int index = ((onLive ? curLiveFilterIndex : curFilterIndexInAll) + i) % allFilters.size();
            FilterModel model = allFilters.get(index);
            if (FilterManager.inst().isFilterDownloaded(model)) {
                changeToFilter(true, index, flingDirection);
                break;
            }
        }
    }

    @Override
    public void onDownLoadedInAll(int filterIndex) {
        if (filterIndex >= 0 && allFilters != null && filterIndex < allFilters.size()) {
            // Applies only the pending target and without the name hint, so filterScrollView gets
            // onChangeFilter at once.
            if (toBeFilterIndexInAll == filterIndex && FilterManager.inst().isFilterDownloaded(allFilters.get(filterIndex))) {
                changeToFilter(false, filterIndex, 0);
            }
        }
    }

    public void setAllFilters(boolean onLive, List<FilterModel> allFilters) {
        // Sets only the mode and the list; the indexes are checked against the new list the next
        // time they are read.
        this.onLive = onLive;
        this.allFilters = allFilters;
    }

    void changeToFilter(boolean shouldHint, int filterIndexInAll, int flingDirection) {
        toBeFilterIndexInAll = -1;
        // Read before ensureCurIndexInAll, which may reset the index, so the hint animation starts
        // from the filter shown before the change.
        int oldFilterIndex = onLive ? curLiveFilterIndex : curFilterIndexInAll;
        ensureCurIndexInAll();
        FilterModel currentModel = allFilters.get(filterIndexInAll);
        // Comparing ids rather than indexes makes a change to the filter already shown a no-op,
        // with no callback and no animation.
        if (!TextUtils.equals(allFilters.get(onLive ? curLiveFilterIndex : curFilterIndexInAll).getFilterId(), currentModel.getFilterId())) {
            if (onLive) {
                curLiveFilterIndex = filterIndexInAll;
            } else {
                curFilterIndexInAll = filterIndexInAll;
            }
            // With the hint, onChangeFilter is sent when the animation in hintFilter ends; without
            // it, it is sent at once.
            if (shouldHint) {
                hintFilter(oldFilterIndex, filterIndexInAll, currentModel.getName(), flingDirection);
            } else if (filterScrollView != null) {
                filterScrollView.onChangeFilter(onLive ? curLiveFilterIndex : curFilterIndexInAll, currentModel);
            }
        }
    }
    public void hintFilter(int oldFilterIndex, int newFilterIndex, String name, int flingDirection) {
        // An empty name skips the whole method, so neither the animation nor its onChangeFilter
        // call happens.
        if (!TextUtils.isEmpty(name)) {
            // Cancelling a running ValueAnimator also runs its onAnimationEnd, so the earlier
            // target is reported before the new animation starts.
            if (null != valueAnimator && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(duration);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                if (filterScrollView != null) {
                    // Direction 0 passes the old filter, then the new one, with offset 1 - v;
                    // direction 1 passes the new, then the old, with offset v. Example: at v=0.25
                    // a left swipe sends 0.75 and a right swipe sends 0.25.
                    if (flingDirection == 0) {
                        filterScrollView.onScrollFilter(oldFilterIndex, allFilters.get(oldFilterIndex),
                                newFilterIndex, allFilters.get(newFilterIndex), 1 - (float) animation.getAnimatedValue());
                    } else {
                        filterScrollView.onScrollFilter(newFilterIndex, allFilters.get(newFilterIndex),
                                oldFilterIndex, allFilters.get(oldFilterIndex), (float) animation.getAnimatedValue());
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (filterScrollView != null) {
                        filterScrollView.onChangeFilter(newFilterIndex, allFilters.get(newFilterIndex));
                    }
                }
            });
            valueAnimator.setRepeatCount(0);
            valueAnimator.start();
            // The name label is only shown outside live mode.
            if (!onLive) {
                if (filterNameLayout.getAnimation() != null)
                    filterNameLayout.getAnimation().cancel();
                // A left swipe (direction 0) gives +1, so the label comes in from the right and
                // leaves to the left; a right swipe mirrors this.
                int direction = flingDirection == 0 ? 1 : -1;
                int space = 100;
                AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        filterNameLayout.animate().setDuration(300)
                                .translationX(direction * -1 * (EnvUtils.screenWidth() - filterNameTv.getWidth()) / 2)
                                .alpha(0).setInterpolator(new FastOutSlowInInterpolator())
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        filterNameLayout.setVisibility(View.INVISIBLE);
                                    }
                                }).start();
                    }
                };
                // Stops any label sequence that is still running before the new name is set and
                // placed.
                filterNameLayout.animate().cancel();
                filterNameLayout.clearAnimation();
                filterNameTv.setText(name);
                filterNameLayout.setVisibility(View.VISIBLE);
                filterNameLayout.setAlpha(0);
                // Starts half the free screen width off centre. Example: a 1080 px screen and a
                // 280 px label give 400, so a left swipe goes to +400, then to +50 over 300 ms, to
                // -50 over 200 ms, and to -400 while fading out over 300 ms before the label is
                // hidden.
                filterNameLayout.setTranslationX((EnvUtils.screenWidth() - filterNameTv.getWidth()) * direction / 2);
                filterNameLayout.animate().translationX(direction * space / 2).alpha(1).setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                filterNameLayout.animate().setDuration(200)
                                        .translationX(direction * -1 * space / 2)
                                        .setDuration(200)
                                        .setInterpolator(new LinearInterpolator())
                                        .setListener(animatorListener)
                                        .start();
                            }
                        }).start();
            }
        }
    }
    /**
     * Receives touch gestures and filter changes from the layout; onScrollFilter carries the
     * crossfade progress and onChangeFilter the final filter.
     */
    public interface FilterScrollView {
        void onScrollFilter(int oldFilterIndex, FilterModel oldFilterModel, int newFilterIndex, FilterModel newFilterModel, float offset);

        void onChangeFilter(int filterIndex, FilterModel mode);

        //双击
        void onDoubleTap(MotionEvent e);

        //手指抬起
        void onUp(MotionEvent event);

        //手指落下
        void onDown(MotionEvent event);

        //单击事件，双击事件确立之后即不会触发
        void onSingalTap(MotionEvent event);

        //开始缩放
        void onScaleBegin(ScaleGestureDetector detector);

        //缩放中
        void onScale(ScaleGestureDetector detector);

        //缩放结束
        void onScaleEnd(ScaleGestureDetector detector);

        //滑动滤镜
        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }
}
