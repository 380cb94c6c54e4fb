/*
 * Shows a horizontal strip of video thumbnails with two draggable handles that select a time
 * range, plus a playhead indicator that follows playback or can be dragged. Callers supply
 * timings, the work model and the editor through the setters, call setRecyclerScrollEnable, and
 * then call restoreState, which lays out the strip, places the handles, loads thumbnails and
 * starts a 45 ms timer. Pixels convert to time at mSampleTime per mCropWidth pixels, measured from
 * mBottomLeftMargin. calculateTime turns the handle gap into mDuration and the scroll plus the
 * left handle position into mStartTime. Changes go out through SlideEventListener and
 * SlideIndicatorCallback.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.ugc.live.tools.utils.FrameExtractor;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SlideView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Created in setupRecyclerView over mBitmaps, and told to refresh each time a thumbnail is
     * appended.
     */
    public RecycleViewAdapter mRecycleViewAdapter;
    public RelativeLayout mIndicatorRl;
    /**
     * The indicator X and the raw touch X are both captured on ACTION_DOWN, so a move shifts the
     * indicator by the finger's delta instead of jumping it to the finger.
     */
    public int mIndicatorRLX;
    public int mTouchIndicatorX;
    /**
     * Running sum of the strip's horizontal scroll deltas, in pixels. calculateStartTime adds it
     * to the left handle position.
     */
    public int mOverallXScroll;
    /**
     * X where the thumbnail strip ends: mBottomLeftMargin plus the strip width, capped at screen
     * width minus mBottomLeftMargin. It is the indicator's right limit and the right end of the
     * timer's mapping.
     */
    public int mInitRightSlideLeftMargin;
    public int mStartTime;
    public int mDuration;
    /**
     * Playhead time, taken from mSlideCurPosCallback by the timer or derived from the indicator's
     * position while it is dragged.
     */
    public float mCurTime;
    /**
     * Pixel width of the selected range as last passed to changeLine. The indicator drag divides
     * by it.
     */
    public int mProgressWidth;
    /**
     * Left origin of the strip, one twelfth of the screen width. A handle's inner edge at this X
     * means time zero.
     */
    public int mBottomLeftMargin;
    /**
     * Farthest X the right handle may reach, set equal to mInitRightSlideLeftMargin.
     */
    private int mMaxRightSlideLeftX;
    public ImageView mLeftSlide;
    public ImageView mRightSlide;
    public int mSlideWidth;
    public int mVideoLength;
    public SlideEventListener callBack;
    public Context mContext;
    public SlideIndicatorCallback mSlideIndicatorCallback;
    private RecyclerView mRecyclerView;
    private SSLinearLayoutManager mLayoutManager;
    private View mShadowView;
    private RelativeLayout mContainer;
    private View mTopLine, mBottomLine;
    private float mDownRawX;
    private float mDownSlideX;
    /**
     * Pixel width of one thumbnail, kept even. One thumbnail covers mSampleTime of video.
     */
    private int mCropWidth;
    private int mCropHeight;
    private WorkModel mWorkModel;
    private VEEditor mVeEditor;
    /**
     * Video time covered by one thumbnail. It must be non-zero, because computeRightSlideMargin
     * and getThumb use it as an integer divisor.
     */
    private long mSampleTime;
    private int mMaxCutTime;
    /**
     * Smallest pixel gap allowed between the handles, recomputed by calculateTime from
     * mMinCutTime.
     */
    private int mMinSlideGap;
    private int mMinCutTime;
    private RelativeLayout.LayoutParams mTopLineParams, mBottomLineParams;
    private Disposable mTimerDisposable;
    private ImageView mIndicatorImage;
    private int mIndicatorWidth;
    /**
     * The indicator timer acts only on the values 1 and 6; any other value leaves the indicator
     * where it is.
     */
    private int mCurStatus;
    private SlideView.CurPositionProvider mSlideCurPosCallback;
    private Disposable mFrameDisposable;
    private MvCoverFetcher mMvFrameFetcher;
    /**
     * Shared with the adapter. Appended by both thumbnail paths and cleared at the start of
     * getThumb.
     */
    public List<Bitmap> mBitmaps = new ArrayList<Bitmap>();

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the crop size and the child views are set up here. Geometry, thumbnails and the timer
     * wait for restoreState, which needs the setter values first.
     */
    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(getContext(), R.layout.iev, this);
        // Each frame from the fetcher is appended in arrival order and the whole adapter is
        // refreshed.
        mMvFrameFetcher = new MvCoverFetcher(new MvFrameGetListener() {
            @Override
            public void onMvFrameGet(Bitmap bitmap) {
                mBitmaps.add(bitmap);
                mRecycleViewAdapter.notifyDataSetChanged();
            }
        });
        computeCropSize();
        initViews();
    }

    public int getCutDuration() {
        return mDuration;
    }

    public int getOverallXScroll() {
        return mOverallXScroll;
    }

    public int getStartTime() {
        return mStartTime;
    }

    /**
     * Converts the left handle's inner edge plus the strip scroll into time. For example, scroll
     * 236, left X 42, handle width 48 and margin 90 give 236 pixels; at 118 pixels per 1000 that
     * yields 2000. Negative offsets clamp to 0.
     */
    public int calculateStartTime() {
        int temp = (int) (mOverallXScroll + mLeftSlide.getX() + mSlideWidth - mBottomLeftMargin);
        if (temp < 0) {
            temp = 0;
        }
        return (int) (temp * mSampleTime / mCropWidth);
    }

    /**
     * Stops only the indicator timer; the thumbnail subscription is not touched here.
     */
    public void onDismiss() {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
    }

    public void setIndicatorToEnd() {
        // A zero-duration animation, so the indicator jumps to the right handle's X at once.
        mIndicatorRl.animate().x(mRightSlide.getX()).setDuration(0).start();
    }

    public void setIndicatorToLeft() {
        // The left handle's inner edge, which is where the selected range begins.
        final float pointX = mLeftSlide.getX() + mSlideWidth;
        mIndicatorRl.animate().x(pointX).setDuration(0).start();
    }

    public void setIndicatorToStart() {
        mIndicatorRl.animate().x(mBottomLeftMargin).setDuration(0).start();
    }

    private void startIndicatorTimer() {
        // Ticks every 45 ms starting immediately. The interval runs on the io scheduler and
        // updates are handed to the main thread, so view changes happen on the UI thread.
        mTimerDisposable = Flowable.interval(0, 45, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   // status 1 restarts from the beginning, status 6 follows the playback position
                                   switch (mCurStatus) {
                                       case 1:
                                           mCurTime = 0;
                                           mCurStatus = 6;
                                           break;
                                       case 6:
                                           if (mSlideCurPosCallback != null) {
                                               mCurTime = mSlideCurPosCallback.getCurPosition();
                                           }

                                           // Maps playback time linearly onto the strip. For
                                           // example, 2250 of 4500 with a strip from 90 to 621
                                           // gives 0.5 * 531 + 90 = 355. At or past the end, the
                                           // status goes back to 1 and the indicator jumps to the
                                           // start, so the next tick resets mCurTime.
                                           if (mCurTime < mVideoLength) {
                                               int pointX = (int) ((1.0 * mCurTime / mVideoLength) * (mInitRightSlideLeftMargin - mBottomLeftMargin) + mBottomLeftMargin);
                                               mIndicatorRl.animate().x(pointX).setDuration(0).start();
                                           } else {
                                               mCurStatus = 1;
                                               setIndicatorToStart();
                                           }
                                           break;
                                       default:
                                           break;
                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    /**
     * With a 1080-pixel screen at density 3, the margins are 192 pixels, so the width is (1080 -
     * 192) / 7.5 = 118 and the height is 174. Odd results are bumped by one to keep both even.
     */
    private void computeCropSize() {
        int screenWidth = UIUtils.getScreenWidth(getContext());
        float margins = UIUtils.dip2Px(getContext(), 64);
        mCropWidth = (int) ((screenWidth - margins) / 7.5F);
        mCropHeight = (int) UIUtils.dip2Px(getContext(), 58);
        if (mCropWidth % 2 == 1) {
            mCropWidth = mCropWidth + 1;
        }
        if (mCropHeight % 2 == 1) {
            mCropHeight = mCropHeight + 1;
        }
    }

    /**
     * Whole thumbnails contribute mCropWidth each and a remainder adds a fraction of one. For
     * example, length 4500 with sample 1000, crop 118 and margin 90 gives 90 + 4 * 118 + 0.5 * 118
     * = 621. A result wider than the screen minus the margin is capped there.
     */
    private void computeRightSlideMargin() {
        int times = (int) (mVideoLength / mSampleTime);
        if (mVideoLength % mSampleTime == 0) {
            mInitRightSlideLeftMargin = (int) (mBottomLeftMargin + times * mCropWidth);
        } else {
            int leftVideoLength = (int) (mVideoLength % mSampleTime);
            mInitRightSlideLeftMargin = (int) (mBottomLeftMargin + times * mCropWidth + (leftVideoLength * 1.0 / mSampleTime) * mCropWidth);
        }
        int maxWidth = UIUtils.getScreenWidth(getContext()) - mBottomLeftMargin;
        if (mInitRightSlideLeftMargin > maxWidth) {
            mInitRightSlideLeftMargin = maxWidth;
        }
        mMaxRightSlideLeftX = mInitRightSlideLeftMargin;
    }

    /**
     * This sets mBottomLeftMargin, which every later geometry step in restoreState depends on. It
     * also installs mLayoutManager, so setRecyclerScrollEnable must run before restoreState.
     */
    private void setupRecyclerView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.width = UIUtils.getScreenWidth(getContext());
        int screenWidth = UIUtils.getScreenWidth(getContext());
        mBottomLeftMargin = (int) ((1.0 * screenWidth) / 12);
        layoutParams.leftMargin = 0;
        layoutParams.height = mCropHeight;
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecycleViewAdapter = new RecycleViewAdapter(getContext(), mBitmaps, mCropWidth, mCropHeight, mVideoLength, mBottomLeftMargin);
        mRecyclerView.setAdapter(mRecycleViewAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Times are recomputed only once scrolling settles, then the listener is told that
                // scrolling ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateTime();
                    if (callBack != null) callBack.onRecyclerEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical-only or zero callbacks are skipped so mOverallXScroll and the listener
                // see only real horizontal moves.
                if (dx == 0) return;
                mOverallXScroll += dx;
                int startTime = calculateStartTime();
                if (callBack != null) callBack.onRecyclerScrolling(startTime);
            }
        });
    }

    /**
     * The indicator container is 24 by 70 dp while its image is mIndicatorWidth (8 dp) wide. The
     * move to the start is posted so it runs after layout.
     */
    private void setupIndicator() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(mContext, 24),
                        (int) UIUtils.dip2Px(mContext, 70));
        layoutParams.leftMargin = mBottomLeftMargin;
        layoutParams.topMargin = (int) UIUtils.dip2Px(mContext, 14);
        mIndicatorRl.setLayoutParams(layoutParams);
        mIndicatorRl.post(new Runnable() {
            @Override
            public void run() {
                setIndicatorToStart();
            }
        });
        mIndicatorImage.setBackgroundResource(R.drawable.c70);
        RelativeLayout.LayoutParams lm =
                new RelativeLayout.LayoutParams(mIndicatorWidth, (int) UIUtils.dip2Px(mContext, 70));
        mIndicatorImage.setLayoutParams(lm);
        mIndicatorRl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchIndicatorX = (int) event.getRawX();
                        mIndicatorRLX = (int) mIndicatorRl.getX();
                        if (mSlideIndicatorCallback != null) {
                            mSlideIndicatorCallback.onDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mSlideIndicatorCallback != null) {
                            mSlideIndicatorCallback.onUp(mCurTime);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The drag is clamped between the strip's start and its end. Time is
                        // measured from the left handle's inner edge: for example, a 100-pixel
                        // offset over mProgressWidth 200 with duration 3000 and start 1000 gives
                        // 2500.
                        float moveX = event.getRawX() - mTouchIndicatorX + mIndicatorRLX;
                        moveX = Math.min(moveX, mInitRightSlideLeftMargin);
                        moveX = Math.max(moveX, mBottomLeftMargin);
                        mCurTime = (float) ((moveX - mLeftSlide.getX() - mSlideWidth) / mProgressWidth * mDuration + mStartTime);
                        mIndicatorRl.animate().x(moveX).setDuration(0).start();
                        if (mSlideIndicatorCallback != null) {
                            mSlideIndicatorCallback.onMove(mCurTime);
                        }
                        break;
                }
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            }
        });
    }

    private void getThumb() {
        mBitmaps.clear();
        // Rounds up so a partial tail still gets a thumbnail: 4500 / 1000 gives 5.
        final int count = (int) ((mVideoLength % mSampleTime) == 0 ? (mVideoLength / mSampleTime) : (mVideoLength / mSampleTime + 1));
        // A work model with an MV source path takes frames through the cover fetcher over the full
        // length. Any other model decodes from its first video file, limited to the cut range when
        // it is a fast import.
        if (!TextUtils.isEmpty(mWorkModel.getMvSourcePath())) {
            int[] frames = FrameExtractor.getDefault(0, mWorkModel.getVideoLength(), count);
            mMvFrameFetcher.fetMvCoverThumbs(frames, mVeEditor, mCropWidth, 0);
        } else {
            int start = 0;
            int end = mWorkModel.getVideoLength();
            if (mWorkModel.getIsFastImport()) {
                start = mWorkModel.getCutStartTime();
                end = mWorkModel.getCutEndTime();
            }

            mFrameDisposable = FrameExtractor.getFrames(count, (int) mCropWidth, mCropHeight, start, end, mWorkModel.getVideoFilePaths()[0])
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            mBitmaps.add(bitmap);
                            mRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * The reference width is the full span between the two margins when mMaxCutTime reaches the
     * configured maximum, and the strip width otherwise. For example, width 531, max 4500 and min
     * 1000 give a minimum gap of 118 pixels; a handle gap of 531 gives 4500. The duration is
     * clamped to between mMinCutTime and mVideoLength.
     */
    public void calculateTime() {
        int width = 0;
        if (mMaxCutTime >= ShortVideoConfig.getMaxCutTime()) {
            width = UIUtils.getScreenWidth(mContext) - 2 * mBottomLeftMargin;
        } else {
            width = mInitRightSlideLeftMargin - mBottomLeftMargin;
        }
        mMinSlideGap = (int) ((1.0f * width * mMinCutTime) / mMaxCutTime);
        long duration = (int) (1.0 * mMaxCutTime * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / width);
        int startTime = calculateStartTime();
        if (duration < mMinCutTime) {
            duration = mMinCutTime;
        }
        if (duration > mVideoLength) {
            duration = mVideoLength;
        }
        mDuration = (int) duration;
        // The listener is called before mStartTime is updated, so reading getStartTime inside
        // onSelectDuration returns the previous start.
        if (callBack != null) callBack.onSelectDuration(mDuration);
        mStartTime = startTime;
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.g6r);
        mShadowView = findViewById(R.id.e8w);
        mContainer = (RelativeLayout) findViewById(R.id.g_8);
        mShadowView.setAlpha(0.16f);
        // The handles, the range lines and the indicator are built in code. The tags "left" and
        // "right" are what onTouch uses to tell the handles apart.
        mRightSlide = new ImageView(getContext());
        mLeftSlide = new ImageView(getContext());
        mTopLine = new View(mContext);
        mBottomLine = new View(mContext);
        mTopLine.setBackgroundColor(getResources().getColor(R.color.auc));
        mBottomLine.setBackgroundColor(getResources().getColor(R.color.auc));
        mLeftSlide.setScaleType(ImageView.ScaleType.FIT_XY);
        mLeftSlide.setImageResource(R.drawable.c8y);
        mRightSlide.setScaleType(ImageView.ScaleType.FIT_XY);
        mRightSlide.setImageResource(R.drawable.c8z);
        mRightSlide.setOnTouchListener(this);
        mRightSlide.setTag("right");
        mLeftSlide.setOnTouchListener(this);
        mLeftSlide.setTag("left");
        mIndicatorImage = new ImageView(mContext);
        mIndicatorRl = new RelativeLayout(mContext);
        mIndicatorWidth = (int) UIUtils.dip2Px(mContext, 8);
        addView(mRightSlide);
        addView(mLeftSlide);
        addView(mTopLine);
        addView(mBottomLine);
        mIndicatorRl.addView(mIndicatorImage);
        addView(mIndicatorRl);
        // Both lines start at width 0 and get their position and width only through changeLine.
        mTopLineParams = new RelativeLayout.LayoutParams(0, (int) UIUtils.dip2Px(getContext(), 3));
        mTopLineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTopLineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mBottomLineParams = new RelativeLayout.LayoutParams(0, (int) UIUtils.dip2Px(getContext(), 3));
        mBottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mBottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public void setCallBack(SlideEventListener callBack) {
        this.callBack = callBack;
    }

    public void setCurStatus(int status) {
        this.mCurStatus = status;
    }

    public void setMaxCutTime(int time) {
        this.mMaxCutTime = time;
    }

    public void setMinCutTime(int time) {
        this.mMinCutTime = time;
    }

    public void setSampleTime(int time) {
        this.mSampleTime = time;
    }

    public void setSlideCurPosCallback(CurPositionProvider callback) {
        this.mSlideCurPosCallback = callback;
    }

    public void setSlideIndicatorCallback(SlideIndicatorCallback callback) {
        this.mSlideIndicatorCallback = callback;
    }

    public void setVeEditor(VEEditor editor) {
        this.mVeEditor = editor;
    }

    public void setVideoLength(int length) {
        this.mVideoLength = length;
    }

    public void setWorkModel(WorkModel model) {
        this.mWorkModel = model;
    }

    /**
     * 设置裁剪的长度
     */
    public void setCropWidth(int cropWidth) {
        this.mCropWidth = cropWidth;
        if (mCropWidth % 2 == 1) {
            mCropWidth++;
        }
    }

    /**
     * This builds a new layout manager but does not attach it. It takes effect only when
     * setupRecyclerView runs, so it must be called before restoreState.
     */
    public void setRecyclerScrollEnable(final boolean enable) {
        mLayoutManager = new SSLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return enable;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * The right handle cannot pass mMaxRightSlideLeftX and cannot come closer than mMinSlideGap to
     * the left handle's inner edge. The lines are redrawn over the gap plus 1 dp.
     */
    private void moveRightSlide(final float touchX) {
        float moveX = touchX - mDownRawX + mDownSlideX;
        if (moveX > mMaxRightSlideLeftX) {
            moveX = mMaxRightSlideLeftX;
        }
        if ((moveX - mLeftSlide.getX() - mSlideWidth) < mMinSlideGap) {
            moveX = mMinSlideGap + mSlideWidth + mLeftSlide.getX();
        }
        mRightSlide.animate().x(moveX).y(mRightSlide.getY()).setDuration(0).start();
        changeLine((int) mLeftSlide.getX() + mSlideWidth, (int) (moveX - mLeftSlide.getX() - mSlideWidth + UIUtils.dip2Px(getContext(), 1)));
    }

    /**
     * 移动左边slide
     */
    private void moveLeftSlide(final float touchX) {
        float moveX = touchX - mDownRawX + mDownSlideX;
        // The gap check runs first and the margin check second. If both apply, the margin wins,
        // keeping the inner edge at or right of mBottomLeftMargin.
        if ((mRightSlide.getX() - moveX - mSlideWidth) < mMinSlideGap) {
            moveX = mRightSlide.getX() - mSlideWidth - mMinSlideGap;
        }
        if (moveX < mBottomLeftMargin - mSlideWidth) {
            moveX = mBottomLeftMargin - mSlideWidth;
        }
        mLeftSlide.animate().x(moveX).y(mLeftSlide.getY()).setDuration(0).start();
        changeLine((int) moveX + mSlideWidth, (int) (mRightSlide.getX() - moveX - mSlideWidth + UIUtils.dip2Px(getContext(), 1)));
    }

    /**
     * The order matters. The recycler sets the margin and the adapter; the right margin needs the
     * margin; the slide positions need the right margin; the thumbnails need the adapter;
     * calculateTime needs the placed handles; the timer starts last.
     */
    public void restoreState(int startTime, int endTime) {
        setupRecyclerView();
        mRecycleViewAdapter.setSampleTime(mSampleTime);
        computeRightSlideMargin();
        applySlidePositions(startTime, endTime);
        setupIndicator();
        getThumb();
        calculateTime();
        startIndicatorTimer();
    }

    /**
     * It also stores the width as mProgressWidth, which the indicator drag uses for its time math.
     * The top line sits 16 dp down and the bottom line sits 19 dp plus the thumbnail height down.
     */
    public void changeLine(int leftMargin, int width) {
        this.mProgressWidth = width;
        mTopLineParams.width = width;
        mTopLineParams.leftMargin = leftMargin;
        mTopLineParams.topMargin = (int) UIUtils.dip2Px(getContext(), 16);
        mTopLine.setLayoutParams(mTopLineParams);
        mBottomLineParams.width = width;
        mBottomLineParams.leftMargin = leftMargin;
        mBottomLineParams.topMargin = (int) UIUtils.dip2Px(getContext(), 19) + mCropHeight;
        mBottomLine.setLayoutParams(mBottomLineParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops parent views from taking over the drag, for example scrolling the strip while a
        // handle moves.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        String tag = (String) v.getTag();
        // Any tag other than "left" is handled as the right handle.
        if (tag == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                if (tag.equals("left")) {
                    mDownSlideX = mLeftSlide.getX();
                    if (callBack != null) callBack.onControlLeftSlideDown();
                } else {
                    mDownSlideX = mRightSlide.getX();
                    if (callBack != null) callBack.onControlRightSlideDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                calculateTime();
                if (tag.equals("left")) {
                    if (callBack != null) callBack.onControlLeftSlideUp(mStartTime, mStartTime + mDuration);
                } else {
                    if (callBack != null) callBack.onControlRightSlideUp(mStartTime, mStartTime + mDuration);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tag.equals("left")) {
                    moveLeftSlide(event.getRawX());
                    int startTime = calculateStartTime();
                    if (callBack != null) callBack.onControlLeftSlideMove(startTime);
                } else {
                    moveRightSlide(event.getRawX());
                    // This reports mStartTime + mDuration from the previous calculateTime, because
                    // the recalculation for this move happens only afterwards.
                    if (callBack != null) callBack.onControlRightSlideMove(mStartTime + mDuration);
                }
                calculateTime();
                break;
        }
        return true;
    }

    /**
     * Handles are 16 dp wide and 64 dp tall, placed 16 dp from the top. With start 1000, end 3500,
     * length 4500, strip 90 to 621 and handle width 48, the left X is 90 + 118 - 48 = 160 and the
     * right X is 90 + 413 = 503.
     */
    private void applySlidePositions(final int startTime, final int endTime) {
        final int heightMargin = (int) UIUtils.dip2Px(getContext(), 64);
        mSlideWidth = (int) UIUtils.dip2Px(getContext(), 16);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(mSlideWidth, heightMargin);
        rightParams.topMargin = (int) (UIUtils.dip2Px(getContext(), 16));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int rightLeftMargin = (int) (mBottomLeftMargin + (1.0 * endTime / mVideoLength) * mProgressWidth);
        rightParams.leftMargin = rightLeftMargin;
        mRightSlide.setLayoutParams(rightParams);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(mSlideWidth, heightMargin);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.topMargin = (int) (UIUtils.dip2Px(getContext(), 16));
        int leftLeftMargin = (int) (mBottomLeftMargin + (1.0 * startTime / mVideoLength) * mProgressWidth - mSlideWidth);
        leftParams.leftMargin = leftLeftMargin;
        mLeftSlide.setLayoutParams(leftParams);
        RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) mShadowView.getLayoutParams();
        shadowParams.leftMargin = mBottomLeftMargin;
        mShadowView.setLayoutParams(shadowParams);

        // From here on, positions use the strip width computed by computeRightSlideMargin.
        mProgressWidth = (int) (mInitRightSlideLeftMargin - mBottomLeftMargin);
        leftLeftMargin = (int) (mBottomLeftMargin + (1.0 * startTime / mVideoLength) * (mInitRightSlideLeftMargin - mBottomLeftMargin) - mSlideWidth);
        rightLeftMargin = (int) (mBottomLeftMargin + (1.0 * endTime / mVideoLength) * (mInitRightSlideLeftMargin - mBottomLeftMargin));

        mLeftSlide.setX(leftLeftMargin);
        mRightSlide.setX(rightLeftMargin);

        final int finalLeftLeftMargin = leftLeftMargin;
        final int finalRightLeftMargin = rightLeftMargin;
        // Posted so the lines and the final handle positions are applied after the recycler view
        // has been laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int left = (int) (mBottomLeftMargin + (1.0 * startTime / mVideoLength) * mProgressWidth);
                int width = (int) ((1.0 * (endTime - startTime)) / mVideoLength * mProgressWidth);
                changeLine(left, width);
                mLeftSlide.animate().x(finalLeftLeftMargin).y((int) (UIUtils.dip2Px(mContext, 16))).start();
                mRightSlide.animate().x(finalRightLeftMargin).y((int) (UIUtils.dip2Px(mContext, 16))).start();
            }
        });
    }

    public interface SlideIndicatorCallback {
        void onDown();

        void onMove(float time);

        void onUp(float time);
    }

    /**
     * Lets the timer read the current playback position while the status is 6.
     */
    public interface CurPositionProvider {
        int getCurPosition();
    }
}
