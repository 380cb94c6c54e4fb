/*
 * Provides a full-screen filter picker view: horizontal flings on a touch overlay step to the next
 * or previous downloaded filter, and outside callers can select a filter by index. The layout
 * keeps one filter list plus two indices, one for normal mode and one for live mode, and the
 * liveMode flag decides which index every read and write uses. Selecting a filter that is not
 * downloaded starts its download and records a pending index, which the FilterManager download
 * callback later completes. A switch with a hint runs a 600 ms progress animation and a sliding
 * name label, and it reports the final choice through the attached FilterScrollCallback when the
 * animation ends.
 */
package com.ss.android.ugc.live.tools.edit.view.filter;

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
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class FilterScrollLayout extends FrameLayout implements FilterManager.FilterDownLoadListener, FilterManager.RemoteFilterGetListener {

  public List<FilterModel> allFilters;
  public TextView filterNameTv;
  public View filterNameLayout;
  private int filterIndex;
  private boolean liveMode;
  private int liveFilterIndex;
  private View touchOverlay;

  public boolean canScroll = true;
  public boolean canTouch = false;

  /**
   * Events forwarded to whoever is attached through attach(); onScrollFilter carries the hint
   * animation progress, and onChangeFilter carries the filter that is finally in effect.
   */
  public interface FilterScrollCallback {
    void onDown(MotionEvent e);

    void onUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onSingalTap(MotionEvent e);

    void onScrollFilter(int oldPosition, FilterModel oldFilter, int newPosition, FilterModel newFilter, float process);

    void onChangeFilter(int position, FilterModel filter);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onScale(ScaleGestureDetector detector);

    void onScaleBegin(ScaleGestureDetector detector);

    void onScaleEnd(ScaleGestureDetector detector);
  }

  public GestureDetector gestureDetector;
  public ScaleGestureDetector scaleGestureDetector;
  private ValueAnimator hintAnimator;
  public FilterScrollCallback filterScrollView;

  /**
   * Set true on each touch down and cleared by any scale callback, so a pinch within the same
   * gesture stops the fling from changing filter.
   */
  public boolean canChangeFilter;
  public int pointerCount;
  public int touchX;
  /**
   * Index waiting for a download to finish, or -1 when none; only onDownLoadedInAll reads it, and
   * every changeToFilter call clears it.
   */
  private int pendingIndex = -1;

  public List<FilterModel> getAllFilters() {
    return allFilters;
  }

  public void removeListener() {
    FilterManager.inst().removeDownLoadListener(this);
    FilterManager.inst().removeRemoteFilterListener(this);
  }

  public FilterModel getCurFilter() {
    if (!ensureFilters()) {
      return null;
    }
    // Needs ensureFilters to have checked the index; the index used depends on liveMode.
    return allFilters.get(liveMode ? liveFilterIndex : filterIndex);
  }

  public void setFilter(int filter) {
    if (Lists.isEmpty(allFilters) || filter < 0 || filter >= allFilters.size()) {
      return;
    }
    // The animated hint is shown only outside live mode; in live mode the switch is reported
    // straight away through onChangeFilter.
    selectFilter(!liveMode, filter);
  }

  /**
   * Moves the index of the current mode without checking the download, animating or calling back,
   * so the layout can follow a choice made elsewhere.
   */
  public void setFilterFromLayout(int filter){
    if (Lists.isEmpty(allFilters) || filter < 0 || filter >= allFilters.size()) {
      return;
    }
    if (liveMode){
      liveFilterIndex = filter;
    } else {
      filterIndex = filter;
    }
  }

  public int getCurFilterIndexInAll() {
    // Always the normal-mode index, even when liveMode is on.
    return filterIndex;
  }

  public String getCurFilterDir() {
    if (!ensureFilters()) {
      return null;
    }
    // Live mode and normal mode resolve the directory through different FilterManager lookups.
    return liveMode ? FilterManager.inst().getLiveFilterDir(allFilters.get(liveFilterIndex).getFilterId())
        : FilterManager.inst().getFilterDir(allFilters.get(filterIndex).getFilterId());
  }

  public String getCurFilterPath() {
    if (!ensureFilters()) {
      return null;
    }
    // Unlike getCurFilterDir, both modes resolve the path through the same getFilterPath lookup.
    return FilterManager.inst().getFilterPath(allFilters.get(liveMode ? liveFilterIndex : filterIndex).getFilterId());
  }

  /**
   * Reloads the list for the current mode when it is null or empty, resets an index below zero or
   * above the list size to 0, and returns true only when the index is a valid position in the
   * list.
   */
  private boolean ensureFilters() {
    boolean ret = true;
    if (allFilters == null || allFilters.size() <= 0) {
      allFilters = liveMode ? FilterManager.inst().getAllLiveFilter() : FilterManager.inst().getAllFilter();
    }
    if (liveMode) {
      if (liveFilterIndex < 0 || liveFilterIndex > allFilters.size()) {
        liveFilterIndex = 0;
      }

      ret = liveFilterIndex < allFilters.size();
    } else {
      if (filterIndex < 0 || filterIndex > allFilters.size()) {
        filterIndex = 0;
      }
      ret = filterIndex < allFilters.size();
    }
    return ret;
  }

  private void initLayout() {
    // Starts with the normal-mode list; setAllFilters or onGet replace it later.
    allFilters = FilterManager.inst().getAllFilter();

    InflaterHelper.createInflater(getContext()).inflate(R.layout.ht7, this, true);
    touchOverlay = findViewById(R.id.fya);
    filterNameLayout = findViewById(R.id.g9j);
    filterNameTv = (TextView) findViewById(R.id.gup);

    gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
      private MotionEvent lastDown;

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
        lastDown = e;
        touchX = (int) e.getRawX();
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        if (FilterScrollLayout.this.filterScrollView != null) {
          FilterScrollLayout.this.filterScrollView.onSingalTap(e);
        }
        return super.onSingleTapConfirmed(e);
      }

      @Override
      public boolean onScroll(
        MotionEvent e1,
        MotionEvent e2,
        float distanceX, float distanceY) {
        // Keeps the first non-null event as a fallback start point, because onFling may receive a
        // null e1.
        if (lastDown == null) {
          lastDown = e1;
        }

        if (lastDown == null) {
          lastDown = e2;
        }
        if (filterScrollView != null) {
          filterScrollView.onScroll(e1, e2, distanceX, distanceY);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Switching needs scrolling enabled, no pinch in this gesture and at most one finger on
        // the overlay.
        if (canScroll && canChangeFilter && pointerCount <= 1) {
          if (e1 == null) e1 = lastDown;
          if (e1 != null && e2 != null) {
            // A fling counts only when it travels more than 200 px and moves faster than 80 px/s.
            // A finger moving left, say from x 600 to x 300, selects the next filter (type 0), and
            // one moving right selects the previous one (type 1).
            boolean toLeft = e1.getX() - e2.getX() > 200.0F && Math.abs(velocityX) > 80.0F;
            if (toLeft) {
              chooseDownloadNextFilter(0);
            }
            boolean toRight = e2.getX() - e1.getX() > 200.0F && Math.abs(velocityX) > 80.0F;
            if (toRight) {
              chooseDownLoadPreFilter(1);
            }
          }
        }

        // Returning false leaves the fling unconsumed for the detector.
        return false;
      }
    });

    scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        canChangeFilter = false;
        if (FilterScrollLayout.this.filterScrollView != null) {
          FilterScrollLayout.this.filterScrollView.onScale(detector);
        }
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        canChangeFilter = false;
        if (FilterScrollLayout.this.filterScrollView != null) {
          FilterScrollLayout.this.filterScrollView.onScaleBegin(detector);
        }
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        canChangeFilter = false;
        if (FilterScrollLayout.this.filterScrollView != null) {
          FilterScrollLayout.this.filterScrollView.onScaleEnd(detector);
        }
      }
    });

    touchOverlay.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // With canTouch false, which is the default, the detectors get no events, so taps,
        // scrolls, scales and flings are all ignored. Down, up and cancel still reach the
        // callback. Asking the parent not to intercept keeps scroll containers from taking over
        // the gesture.
        if (canTouch) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          scaleGestureDetector.onTouchEvent(event);
          gestureDetector.onTouchEvent(event);
        }
        pointerCount = event.getPointerCount();
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            if (filterScrollView != null) {
              filterScrollView.onDown(event);
            }
            break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
            if (filterScrollView != null) {
              filterScrollView.onUp(event);
            }
            break;
        }
        // The overlay consumes every event, whether or not the detectors saw it.
        return true;
      }
    });

    // FilterManager holds these registrations until removeListener runs in onDetachedFromWindow.
    FilterManager.inst().addDownLoadListener(this);
    FilterManager.inst().addRemoteFilterGetListener(this);

    filterIndex = 0;
    if (getContext() != null) {
      // The live-mode index is restored from the saved preference, with 0 as the default, while
      // the normal index always starts at 0.
      liveFilterIndex = SharedPrefHelper.from(getContext()).getInt("live_filter_id", 0);
    }
  }


  public void attach(FilterScrollCallback filterScrollView) {
    this.filterScrollView = filterScrollView;
  }

  @Override
  public void onDownLoadedFailure(int id) {

  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }

  public void setCanTouch(boolean canTouch) {
    this.canTouch = canTouch;
  }

  public void setTopPadding(int topPadding) {
    filterNameLayout.setPadding(0,topPadding,0,0);
  }

  public FilterScrollLayout(Context context) {
    super(context);
    initLayout();
  }

  public FilterScrollLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout();
  }

  public FilterScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout();
  }

  public FilterScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initLayout();
  }

  @Override
  protected void onDetachedFromWindow() {
    if (filterNameLayout != null) {
      filterNameLayout.clearAnimation();
    }
    // Drops the touch listener and the FilterManager registrations so the singleton stops calling
    // this detached view.
    if (touchOverlay != null) touchOverlay.setOnTouchListener(null);
    removeListener();
    super.onDetachedFromWindow();
  }

  /**
   * Reloads the list for the current mode after a remote fetch, whatever the result; the indices
   * are kept as they are.
   */
  @Override
  public void onGet(boolean success) {
    if (liveMode) {
      allFilters = FilterManager.inst().getAllLiveFilter();
    } else {
      allFilters = FilterManager.inst().getAllFilter();
    }
  }

  /**
   * Walks forward through the list, wrapping around, and switches to the first downloaded filter.
   * With 5 filters and the current one at 3, it checks 4, 0, 1, 2 and finally 3. Reaching the
   * current filter itself is a no-op, because changeToFilter ignores a matching id.
   */
  public void chooseDownloadNextFilter(int type) {
    ensureFilters();
    for (int i = 1; i <= allFilters.size(); i++) {
      int downLoadIndex = ((liveMode ? liveFilterIndex : filterIndex) + i) % allFilters.size();
      FilterModel filterModel = allFilters.get(downLoadIndex);
      if (FilterManager.inst().isFilterDownloaded(filterModel)) {
        changeToFilter(!liveMode, downLoadIndex, type);
        break;
      }
    }
  }

  public void chooseDownLoadPreFilter(int type) {
    ensureFilters();
    for (int i = 1; i <= allFilters.size(); i++) {
      // Adding size before subtracting keeps the modulo operand non-negative. From index 3 of 5 it
      // checks 2, 1, 0, 4, then 3.
      int downLoadIndex = ((liveMode ? liveFilterIndex : filterIndex) + allFilters.size() - i) % allFilters.size();

      FilterModel filterModel = allFilters.get(downLoadIndex);
      if (FilterManager.inst().isFilterDownloaded(filterModel)) {
        changeToFilter(!liveMode, downLoadIndex, type);
        break;
      }
    }
  }

  /**
   * Sets the mode and the list together, because every later index lookup depends on the mode
   * matching the list.
   */
  public void setAllFilters(boolean isLiveMode, List<FilterModel> filters) {
    this.liveMode = isLiveMode;
    this.allFilters = filters;
  }

  //type 0 切换到下一个滤镜，type 1 切换到前一个滤镜
  public void changeToFilter(boolean hint, int filter, int type) {
    // Any direct switch overrides a filter still waiting on a download.
    pendingIndex = -1;
    // The old index is read before ensureFilters, which may reset it, so that the hint animates
    // from the index really in use.
    int oldFilterIndex = liveMode ? liveFilterIndex : filterIndex;
    ensureFilters();
    FilterModel currentFilterModel = allFilters.get(filter);
    FilterModel lastFilterModel = allFilters.get(liveMode ? liveFilterIndex : filterIndex);
    // Comparing filter ids rather than indices also drops a switch to a different slot holding the
    // same filter.
    if (TextUtils.equals(lastFilterModel.getFilterId(), currentFilterModel.getFilterId())) {
      return;
    }

    if (liveMode) {
      liveFilterIndex = filter;
    } else {
      filterIndex = filter;
    }

    if (hint) {
      // With a hint, onChangeFilter is sent only when the animation ends. If the name is empty,
      // hintFilter does nothing, so no callback is sent.
      hintFilter(oldFilterIndex, filter, currentFilterModel.getName(), type);
    } else if (filterScrollView != null) {
      filterScrollView.onChangeFilter(liveMode ? liveFilterIndex : filterIndex, currentFilterModel);
    }
  }

  @Override
  public void onDownLoadedInAll(int id) {
    // The id is used as a position in allFilters and acts only when it matches the filter
    // selectFilter is waiting for.
    if (id < 0 || allFilters == null || id >= allFilters.size()) return;
    if (pendingIndex != id) return;
    FilterModel filterModel = allFilters.get(id);
    if (FilterManager.inst().isFilterDownloaded(filterModel)) {
      changeToFilter(false, id, 0);
    }
  }

  private void selectFilter(boolean hint, int filterId) {
    FilterModel currentFilterModel = allFilters.get(filterId);
    if (FilterManager.inst().isFilterDownloaded(currentFilterModel)) {
      // The direction comes from comparing indices: moving from index 2 to index 5 gives type 0
      // (next), and moving from 5 to 2 gives type 1.
      changeToFilter(hint, filterId, filterId > (liveMode ? liveFilterIndex : filterIndex) ? 0 : 1);
    } else {
      // A download already in progress is not restarted; either way the index is remembered so
      // that onDownLoadedInAll can finish the switch.
      if (!FilterManager.inst().isFilterDownloading(currentFilterModel)) {
        if (liveMode) {
          FilterManager.inst().downloadLiveFilter(currentFilterModel);
        } else {
          FilterManager.inst().downloadFilter(currentFilterModel);
        }
      }
      pendingIndex = filterId;
    }
  }

  public void hintFilter(int oldFilterIndex, int filterIndex, String filterName, int type) {
    if (!TextUtils.isEmpty(filterName)) {
      // On Android, cancel also fires onAnimationEnd, so an interrupted switch still reports its
      // own target before the new animation starts.
      if (hintAnimator != null && hintAnimator.isRunning()) {
        hintAnimator.cancel();
      }
      hintAnimator = ValueAnimator.ofFloat(0f, 1f);
      hintAnimator.setDuration(600);
      hintAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      // Inside these listeners, filterIndex is the parameter, meaning the target filter, not the
      // field.
      hintAnimator.addUpdateListener(animation -> {
        if (filterScrollView != null) {
          //为0的时候是切换到下一个滤镜，为1的时候是切换到上一个滤镜
          if (type == 0) {
            // For type 0 the pair is (old, new) with progress falling from 1 to 0. For type 1 it
            // is (new, old) with progress rising from 0 to 1.
            filterScrollView.onScrollFilter(oldFilterIndex,
                allFilters.get(oldFilterIndex),
                filterIndex,
                allFilters.get(filterIndex),
                1 - (float) animation.getAnimatedValue());
          } else {
            filterScrollView.onScrollFilter(filterIndex,
                allFilters.get(filterIndex),
                oldFilterIndex,
                allFilters.get(oldFilterIndex),
                (float) animation.getAnimatedValue());
          }
        }
      });

      hintAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (filterScrollView != null) {
            filterScrollView.onChangeFilter(filterIndex, allFilters.get(filterIndex));
          }
        }
      });
      hintAnimator.setRepeatCount(0);
      hintAnimator.start();

      //如果开了直播模式就不展示滤镜标题切换
      if (liveMode) {
        return;
      }

      if (filterNameLayout.getAnimation() != null) {
        filterNameLayout.getAnimation().cancel();
      }
      int nTimes;
      if (type == 0) {
        nTimes = 1;
      } else {
        nTimes = -1;
      }
      filterNameLayout.animate().cancel();
      filterNameLayout.clearAnimation();
      filterNameTv.setText(filterName);
      filterNameLayout.setVisibility(VISIBLE);
      filterNameLayout.setAlpha(0f);

      // The label starts off to one side, half of the space left beside the text. On a 1080 px
      // screen with 280 px text, it starts at +400 for type 0 and at -400 for type 1.
      filterNameLayout.setTranslationX((EnvUtils.screenWidth() - filterNameTv.getWidth()) * nTimes / 2);

      // Fade-in phase: the label slides in to ±50 px over 300 ms.
      filterNameLayout.animate()
          .translationX((nTimes) * 100 / 2)
          .alpha(1.0f)
          .setInterpolator(new LinearOutSlowInInterpolator())
          .setDuration(300)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // Second phase: the label drifts to the opposite ±50 px over 200 ms.
              filterNameLayout
                  .animate()
                  .setDuration(200)
                  .translationX(nTimes * -1 * 100 / 2)
                  .setDuration(200)
                  .setInterpolator(new LinearInterpolator())
                  .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                      super.onAnimationEnd(animation);
                      // Final phase: the label fades out over 300 ms while sliding to the mirror
                      // of its start position, then it is hidden.
                      filterNameLayout.animate()
                          .alpha(0.0f)
                          .translationX(nTimes * -1 * (EnvUtils.screenWidth() - filterNameTv.getWidth()) / 2)
                          .setInterpolator(new FastOutSlowInInterpolator())
                          .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              filterNameLayout.setVisibility(INVISIBLE);
                            }
                          })
                          .setDuration(300)
                          .start();

                    }
                  })
                  .start();
            }
          })
          .start();
    }
  }
}
