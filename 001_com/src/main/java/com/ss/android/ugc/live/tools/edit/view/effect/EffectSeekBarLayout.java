/*
 * Draws the effect-editing timeline: a strip of video thumbnails, a seek bar that paints effect
 * segments, a draggable playhead cursor and, for time effects, a draggable window. init must run
 * after construction and before other calls, since it supplies the WorkModel, VEEditor and
 * TimeEffectManager that the conversions and seeks read. Touches on the cursor, the window or the
 * layout pause playback, turn a pixel x into a time scaled by the video length and seek the
 * editor; initInterval goes the other way, polling the editor's time and moving the cursor to
 * match. Segments are added to both effectSegments and allSegments, stretched by
 * updateSeekBarStatus and removed by deleteLastSegment, and in reverse mode times are mirrored as
 * duration minus time.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectManager;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.SPEffectSeekBar;
import com.ss.android.ugc.live.tools.edit.view.caption.CaptionSlideView;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.ugc.live.tools.utils.FrameExtractor;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 时间特效时间轴
 */
public class EffectSeekBarLayout extends RelativeLayout {

    /**
     * Callbacks the layout fires around input: onVideoPause on a touch-down on the cursor, the
     * drag window or the layout itself, and onVideoPlay after the drag window is released.
     */
    public interface OperateVideoPlayListener {

        void onVideoPause();

        void onVideoPlay();
    }

    /**
     * Receives the current time and its pixel offset on each 45 ms tick of initInterval.
     */
    public CaptionSlideView.PositionListener onCurrentPositionListener;

    public static final String TAG = EffectSeekBarLayout.class.getSimpleName();

    private RelativeLayout seekBarWrapper;

    private SPEffectSeekBar seekBar;

    private RelativeLayout cursorWrapper;

    public RelativeLayout mCursorRl;

    public LinearLayout mDragAreaLl;

    public LinearLayout mImageContainerLl;

    private ImageView iconCenter;

    private ImageView iconLeft;

    private ImageView iconRight;

    private ImageView cursorIcon;

    /**
     * 得到的起点时间
     */
    public int curTimePosition;

    /**
     * 游标在seekbar上的位置
     */
    public int curPosition;

    /**
     * 游标和seekbar之间的间隙
     */
    private int cursorOffset;

    /**
     * 时间特效，值为拖拽面板的位置对应的时间数值
     */
    private int dragAreaTimePoint;

    /**
     * 时间特效，值为拖拽面板的x坐标
     */
    public int mDragViewX;

    /**
     * 下一张缩略图插入的下标
     */
    public int mThumbPosition;

    /**
     * 可拖拽区域的宽度
     */
    private int dragAreaWidth;

    /**
     * Raw screen x of the finger at ACTION_DOWN on the cursor, and the cursor's own x then;
     * moveCursorByTouch adds the finger's travel to the latter, so a drag from 400 with the cursor
     * at 300 that reaches 450 puts the cursor at 350 before clamping.
     */
    public int mDownRawX;
    public int mViewRelativeX;
    /**
     * Set in init to an even width of mSeekBarWidth / 15 and an even height of 48dp.
     */
    private int thumbWidth, thumbHeight;
    private MvCoverFetcher mvThumbLoader;

    /**
     * Frame extraction and position polling; onDestroy disposes the first, releaseInterval the
     * second.
     */
    private Disposable framesDisposable, intervalDisposable;
    /**
     * Set on the first loadThumbs call so thumbnails are requested once per view.
     */
    private boolean framesRequested;
    private int sidePadding;

    /**
     * Computed once in initViews; each time-to-pixel and pixel-to-time conversion scales by it.
     */
    public int mSeekBarWidth;

    /**
     * 当前的特效片段
     */
    private EffectSegment curSegment;

    /**
     * 存储所有片段
     */
    private List<EffectSegment> allSegments = new ArrayList<>();

    /**
     * 滤镜或者人物特效的Segment
     */
    private List<EffectSegment> effectSegments;
    /**
     * Receives the revoke event sent by deleteLastSegment.
     */
    private ILogService logService;

    public OperateVideoPlayListener mOperateVideoPlayListener;

    public VEEditor veEditor;
    public TimeEffectManager mTimeEffectManager;
    public WorkModel workModel;
    /**
     * Holds the key argument of setEffectType, compared with "time_effect".
     */
    private String effectType;

    /**
     * With key "time_effect" segments are hidden and type picks the layout: "0" and "1" hide the
     * drag window with the default or the alternate background, "2" and "3" show a window whose
     * icons and width depend on the type. Any other key hides the window and gives effectSegments
     * to the seek bar to paint. In the time-effect branch type must not be null, since a switch on
     * a String dereferences it.
     */
    public void setEffectType(String type, String key) {
        setSeekbarVisibility(View.VISIBLE);
        effectType = key;
        if (TextUtils.equals(effectType, "time_effect")) {
            showFilterSegment(false);
            switch (type) {
                case "0":
                    setDragAreaVisibility(View.INVISIBLE);
                    showEffectTimeBackBg(false);
                    break;
                case "1":
                    setDragAreaVisibility(View.INVISIBLE);
                    showEffectTimeBackBg(true);
                    break;
                case "2": {
                    setDragAreaVisibility(View.VISIBLE);
                    iconLeft.setImageResource(R.drawable.ckn);
                    iconCenter.setImageResource(R.drawable.ckm);
                    iconRight.setImageResource(R.drawable.cko);

                    // The window spans 1800 units of the video length scaled to the bar: length
                    // 9000 on a 900 px bar gives 180 px. The min caps it at the whole bar when the
                    // video is shorter; a zero length gives a float infinity, which casts to
                    // Integer.MAX_VALUE and is capped the same way.
                    int effectWidth = (int) (1800f / workModel.getVideoLength() * mSeekBarWidth);
                    effectWidth = Math.min(mSeekBarWidth, effectWidth);
                    ViewGroup.LayoutParams layoutParams = mDragAreaLl.getLayoutParams();
                    layoutParams.width = effectWidth;
                    // Kept so moveDrag can center and clamp the window.
                    dragAreaWidth = effectWidth;
                    mDragAreaLl.setLayoutParams(layoutParams);
                    mDragAreaLl.setVisibility(View.VISIBLE);
                    // Restores the window at its last released x.
                    mDragAreaLl.setX(mDragViewX);
                    showEffectTimeBackBg(false);
                    break;
                }
                case "3": {
                    setDragAreaVisibility(View.VISIBLE);
                    iconLeft.setImageResource(R.drawable.ckr);
                    iconCenter.setImageResource(R.drawable.ckq);
                    iconRight.setImageResource(R.drawable.cks);

                    // Same sizing with 5000 units: length 10000 on a 1000 px bar gives 500 px.
                    int effectWidth = (int) (5000f / workModel.getVideoLength() * mSeekBarWidth);
                    effectWidth = Math.min(mSeekBarWidth, effectWidth);
                    ViewGroup.LayoutParams layoutParams = mDragAreaLl.getLayoutParams();
                    layoutParams.width = effectWidth;
                    dragAreaWidth = effectWidth;
                    mDragAreaLl.setLayoutParams(layoutParams);
                    mDragAreaLl.setVisibility(View.VISIBLE);
                    mDragAreaLl.setX(mDragViewX);
                    showEffectTimeBackBg(false);
                    break;
                }
                default:
                    break;
            }
        } else {
            setDragAreaVisibility(View.INVISIBLE);
            seekBar.setEffectSegments(effectSegments);
            showEffectTimeBackBg(false);
            showFilterSegment(true);
        }
    }

    /**
     * Passes any View visibility value straight to the drag window.
     */
    public void setDragAreaVisibility(int gone) {
        mDragAreaLl.setVisibility(gone);
    }

    public void setSeekbarVisibility(int visibility) {
        seekBar.setVisibility(visibility);
    }

    public void showFilterSegment(boolean show) {
        seekBar.showSegments(show);
    }

    /**
     * Keeps a cursor x in [cursorOffset, mSeekBarWidth + cursorOffset]; with a 36 px offset and a
     * 1008 px bar, 10 becomes 36, 1100 becomes 1044 and 500 stays.
     */
    private int clampToBounds(int candidateX) {
        int outerLeft = cursorOffset;
        int outerRight = mSeekBarWidth + cursorOffset;
        if (candidateX < outerLeft) {
            return outerLeft;
        } else if (candidateX > outerRight) {
            return outerRight;
        } else {
            return candidateX;
        }
    }

    /**
     * Derives the pixel offset as time / videoLength * width in double arithmetic: 2500 of 10000
     * on a 1000 px bar gives 250.
     */
    private void setCurrentTimePosition(int currentTimePosition) {
        curTimePosition = currentTimePosition;
        curPosition = (int) ((curTimePosition * 1.0 / workModel.getVideoLength()) * mSeekBarWidth);
    }

    /**
     * Puts the cursor at the touch's raw screen x, clamped; duration 0 makes the move immediate.
     */
    public void moveCursorBySeekbar(MotionEvent event) {
        int rawX = (int)event.getRawX();
        int cursorX = rawX;
        cursorX = clampToBounds(cursorX);
        mCursorRl.animate().x(cursorX).setDuration(0).start();
    }

    /**
     * Moves by the finger's travel relative to where the cursor was at touch-down, so the cursor
     * does not jump under the finger.
     */
    public void moveCursorByTouch(MotionEvent event) {
        int eventX = (int)event.getRawX();
        int eventXDiff = eventX - mDownRawX;
        int cursorX = eventXDiff + mViewRelativeX;

        cursorX = clampToBounds(cursorX);

        mCursorRl.animate().x(cursorX).setDuration(0).start();
    }

    /**
     * Centers the window on the finger and keeps it in [0, mSeekBarWidth - dragAreaWidth]: bar
     * 1000, window 180, finger at 950 gives 860, clamped to 820.
     */
    public void moveDrag(MotionEvent event) {
        int rawX = (int) event.getRawX();
        rawX -= dragAreaWidth / 2;
        int cursorX = rawX;
        cursorX = cursorX >= 0 ? cursorX : 0;
        cursorX = cursorX <= mSeekBarWidth - dragAreaWidth ? cursorX : mSeekBarWidth - dragAreaWidth;
        mDragAreaLl.animate().x(cursorX).setDuration(0).start();
    }

    /**
     * true gives the alternate background used by time-effect type "1"; false restores the
     * default.
     */
    public void showEffectTimeBackBg(boolean show) {
        if (show) {
            seekBar.setBackgroundColor(getResources().getColor(R.color.ag3));
        } else {
            seekBar.setBackgroundColor(getResources().getColor(R.color.awy));
        }
    }

    public List<EffectSegment> getAllEffectSegments() {
        return allSegments;
    }

    public EffectSegment getCurSegment() {
        return curSegment;
    }

    public int getCurrentPosition() {
        return curPosition;
    }

    public int getCurrentTimePosition() {
        return curTimePosition;
    }

    public int getDragAreaTimePoint() {
        return dragAreaTimePoint;
    }

    public List<EffectSegment> getEffectSegments() {
        return effectSegments;
    }

    /**
     * Returns the newest filter segment, or null on an empty list; the list itself must be
     * non-null, as init leaves it.
     */
    public EffectSegment getLastSegment() {
        EffectSegment lastSegment = null;
        if (effectSegments.size() == 0) {
            return null;
        } else {
            lastSegment = effectSegments.get(effectSegments.size() - 1);
        }
        return lastSegment;
    }

    /**
     * Screen width less 24dp: a 1080 px screen at density 3 gives 1008 px.
     */
    public int getSeekBarWidth() {
        return (int) (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 24));
    }

    public void onDestroy() {
        if (framesDisposable != null && !framesDisposable.isDisposed()) {
            framesDisposable.dispose();
        }
    }

    public void releaseInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /**
     * 根据拖拽面板更新起点时间点。
     */
    public void updateStartTimeByDragView() {

        // The seek uses the drag time as stored; only the value kept as the current position is
        // clamped to [0, videoLength].
        int startTime = getDragAreaTimePoint();

        veEditor.seek(startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);

        if (startTime >= workModel.getVideoLength()) {
            startTime = workModel.getVideoLength();
        }
        if (startTime < 0) {
            startTime = 0;
        }

        setCurrentTimePosition(startTime);
    }

    /**
     * True when the current segment has positive extent in the playback direction: start before
     * end normally, start after end in reverse. No segment, or an end still equal to its start,
     * gives false.
     */
    public boolean checkCurSegment() {
        if (curSegment != null) {
            if (mTimeEffectManager.isReverse()) {
                return curSegment.getStartTime() > curSegment.getEndTime();
            } else {
                return curSegment.getStartTime() < curSegment.getEndTime();
            }
        }
        return false;
    }

    /**
     * releaseInterval first so only one poller runs. Every 45 ms on the main thread it reads the
     * editor's time, moves the cursor and notifies onCurrentPositionListener; onBackpressureBuffer
     * queues ticks the main thread has not yet handled instead of failing.
     */
    public void initInterval() {
        releaseInterval();
        intervalDisposable = Flowable.interval(45, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   curTimePosition = veEditor.getCurPosition();
                                   curPosition = (int) (curTimePosition * 1.0f / veEditor.getDuration() * mSeekBarWidth);
                                   moveCursor(curTimePosition, mTimeEffectManager.isReverse());
                                   if (onCurrentPositionListener != null) {
                                       onCurrentPositionListener.getCurrentPosition(curTimePosition, curPosition);
                                   }
                               }
                           }
                );
    }

    /**
     * 重置时间轴
     */
    public void reset() {
        // Returns cursor, current time and drag time to 0; allSegments is left untouched.
        moveCursor(0, mTimeEffectManager.isReverse());
        setCurrentTimePosition(0);
        setDragAreaTimePoint(0, 0);
        if (effectSegments != null) {
            // Cleared in place, so a list passed in through setEffectSegments is emptied for its
            // owner as well.
            effectSegments.clear();
        }
        mDragAreaLl.setVisibility(View.INVISIBLE);
        // The seek bar gets a new empty list to paint.
        seekBar.setEffectSegments(new ArrayList<>());
    }

    /**
     * Loads thumbnails once, then places the drag window at the saved time-effect start: start
     * 2000 of length 10000 on a 1000 px bar gives x 200, after which the editor seeks there and
     * the current time is set.
     */
    public void showEffect() {
        loadThumbs();
        int startTimePoint = workModel.getTimeEffectStart();
        int startX = (int) (1.0f * mSeekBarWidth / workModel.getVideoLength() * startTimePoint);

        setDragAreaTimePoint(startTimePoint, startX);
        updateStartTimeByDragView();
        seekBar.setVideoDuration(workModel.getVideoLength());
    }

    /**
     * 更新seekbar的显示效果
     * 实时改变终点位置
     */
    public void updateSeekBarStatus() {
        // Stretches the newest segment's end to the current time, which completes segments opened
        // by addSegmentStart; in reverse the end is mirrored, so time 3000 of duration 10000 gives
        // end 7000.
        if (getLastSegment() != null) {
            if (!CollectionUtils.isEmpty(effectSegments)) {
                // 如果当前是倒放，在倒放起点移动的时候实际是终点时间移动
                if (mTimeEffectManager.isReverse()) {
                    getLastSegment().setEndTime(veEditor.getDuration() - curTimePosition);
                } else {
                    getLastSegment().setEndTime(curTimePosition);
                }
            }
            seekBar.invalidate();
        }
    }

    /**
     * MV work takes 15 frame times from FrameExtractor.getDefault and gets bitmaps back through
     * the MvCoverFetcher listener; other work extracts 15 frames from its first video file.
     */
    private void loadThumbs() {
        if (!framesRequested) {
            framesRequested = true;
            if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
                int[] frameTimes = FrameExtractor.getDefault(0, workModel.getVideoLength(), 15);
                mvThumbLoader.fetMvCoverThumbs(frameTimes, veEditor, thumbWidth, 0);
            } else {
                int startTime = 0;
                int endTime = workModel.getVideoLength();
                // Fast-imported work takes frames only from its cut range.
                if (workModel.getIsFastImport()) {
                    startTime = workModel.getCutStartTime();
                    endTime = workModel.getCutEndTime();
                }
                framesDisposable = FrameExtractor.getFrames(
                        15,
                        thumbWidth,
                        thumbHeight,
                        startTime,
                        endTime,
                        workModel.getVideoFilePaths()[0]
                ).subscribe(bitmap -> {
                    ImageView frame = new ImageView(getContext());
                    frame.setImageBitmap(bitmap);
                    frame.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                    // Each bitmap goes in at mThumbPosition, which then advances, so thumbnails
                    // stay in arrival order; the MV listener in init shares the same counter.
                    mImageContainerLl.addView(frame, mThumbPosition, params);
                    mThumbPosition++;
                }, NoOpConsumer.NO_OP);
            }
        }
    }

    public EffectSeekBarLayout(Context context) {
        this(context, null);
    }

    public EffectSeekBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the children at construction; the editor objects arrive later through init.
     */
    public EffectSeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void init(WorkModel workModel, VEEditor veEditor, TimeEffectManager timeEffectManager) {
        this.mTimeEffectManager = timeEffectManager;
        this.workModel = workModel;
        this.veEditor = veEditor;
        thumbHeight = (int) UIUtils.dip2Px(getContext(), 48);
        // mSeekBarWidth is already set by initViews: a 1008 px bar gives 67, made even as 68.
        thumbWidth = mSeekBarWidth / 15;
        // 缩略图宽高取偶数
        if (thumbWidth % 2 == 1) {
            thumbWidth++;
        }
        if (thumbHeight % 2 == 1) {
            thumbHeight++;
        }
        sidePadding = (int) UIUtils.dip2Px(getContext(), 8);
        cursorOffset = (int) UIUtils.dip2Px(getContext(), 12);
        // init starts with an empty filter list; setEffectSegments may replace it.
        effectSegments = new ArrayList<>();
        // MV thumbnails arrive here and are inserted exactly as extracted frames are.
        mvThumbLoader = new MvCoverFetcher(new MvFrameGetListener() {
            @Override
            public void onMvFrameGet(Bitmap bitmap) {
                ImageView frame = new ImageView(getContext());
                frame.setImageBitmap(bitmap);
                frame.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                mImageContainerLl.addView(frame, mThumbPosition, params);
                mThumbPosition++;
            }
        });
    }

    /**
     * 初始化View
     */
    private void initViews() {
        inflate(getContext(), R.layout.i2l, this);
        logService = EnvUtils.graph().getLogService();
        /** 缩略图 */
        mImageContainerLl = (LinearLayout) findViewById(R.id.f8a);
        mDragAreaLl = (LinearLayout) findViewById(R.id.eq5);
        mCursorRl = (RelativeLayout) findViewById(R.id.elt);
        iconCenter = (ImageView) findViewById(R.id.fh7);
        iconLeft = (ImageView) findViewById(R.id.fqt);
        iconRight = (ImageView) findViewById(R.id.g91);
        seekBar = (SPEffectSeekBar) findViewById(R.id.erw);
        seekBarWrapper = (RelativeLayout) findViewById(R.id.erx);
        cursorIcon = (ImageView) findViewById(R.id.els);
        cursorWrapper = (RelativeLayout) findViewById(R.id.ek4);

        // Measured from the screen, so conversions do not depend on a layout pass.
        mSeekBarWidth = getSeekBarWidth();
        // Cursor drag: touch-down pauses and records finger and cursor x; each move repositions
        // and seeks with the on-going flag; release or cancel seeks once more with the last-seek
        // flag. Returning true keeps the rest of the gesture coming here.
        mCursorRl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mOperateVideoPlayListener != null) {
                            mOperateVideoPlayListener.onVideoPause();
                        }
                        mDownRawX = (int) event.getRawX();
                        mViewRelativeX = (int) mCursorRl.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        updateStartTimeByCursor(VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveCursorByTouch(event);
                        updateStartTimeByCursor(VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Drag window: touch-down pauses and rewinds to 0 only when a play listener is set; moves
        // recenter the window; release converts its x to time, stores both, returns the cursor to
        // 0, starts the current time effect there and resumes play. x 300 on a 1000 px bar with
        // length 10000 gives 3000.
        mDragAreaLl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mOperateVideoPlayListener != null) {
                            mOperateVideoPlayListener.onVideoPause();
                            veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mDragViewX = (int) mDragAreaLl.getX();
                        int currentPosition = (int) (mDragViewX * 1.0f / mSeekBarWidth * workModel.getVideoLength());
                        setDragAreaTimePoint(currentPosition, mDragViewX);
                        moveCursor(0, mTimeEffectManager.isReverse());
                        mTimeEffectManager.startTimeEffect(mTimeEffectManager.getCurTimeEffect(), currentPosition);
                        if (mOperateVideoPlayListener != null) {
                            mOperateVideoPlayListener.onVideoPlay();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveDrag(event);
                        break;
                }
                return true;
            }
        });
        // A tap on the layout jumps the cursor to the tap and seeks there; returning false lets
        // the view's own onTouchEvent see the event too.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mOperateVideoPlayListener != null) {
                            mOperateVideoPlayListener.onVideoPause();
                        }
                        moveCursorBySeekbar(event);
                        updateStartTimeByCursor(VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 根据游标位置，按照SEEK_MODE更新开始时间和预览时间。
     */
    public void updateStartTimeByCursor(VEEditor.SEEK_MODE seekMode) {
        // 0 <= startTimePoint <= duration
        int startTimePoint = 0;

        // Maps cursor x to time as x * length / width: x 250 on a 1000 px bar with length 10000
        // gives 2500; the clamps below keep it in [0, length].
        startTimePoint = (int) (((int) mCursorRl.getX() * workModel.getVideoLength() * 1.0f) / mSeekBarWidth);

        if (startTimePoint >= workModel.getVideoLength()) {
            startTimePoint = workModel.getVideoLength();
        }

        if (startTimePoint < 0) {
            startTimePoint = 0;
        }

        // In reverse the time is mirrored before seeking, so 2500 becomes 7500 of 10000.
        if (mTimeEffectManager.isReverse()) {
            veEditor.seek(workModel.getVideoLength() - startTimePoint, seekMode);
            setCurrentTimePosition(workModel.getVideoLength() - startTimePoint);
        } else {
            veEditor.seek(startTimePoint, seekMode);
            setCurrentTimePosition(startTimePoint);

        }
    }

    /**
     * Removes the newest filter segment from both lists, logs a revoke event with its key, then
     * moves playback to the end of the segment now last, or to 0 if none is left. At least one
     * segment must exist, since the removed segment's key is read for the log.
     */
    public void deleteLastSegment() {
        EffectSegment deleteSegment = getLastSegment();
        effectSegments.remove(deleteSegment);
        allSegments.remove(deleteSegment);
        Map<String, String> params = new HashMap<>();
        params.put("event_type", "click");
        params.put("event_belong", "video");
        params.put("event_page", "sp_effect_page");
        params.put("effect_id", deleteSegment.getKey());
        logService.onMobCombinerEventV3("sp_effect_revoke", params);
        EffectSegment lastSegment = getLastSegment();
        if (lastSegment != null) {
            int position = 0;
            // A reverse segment stores mirrored times, so its end is mirrored back: end 4000 of
            // 10000 gives 6000. A forward segment's end is mirrored only if the manager is now in
            // reverse.
            if (lastSegment.isReverse()) {
                position = (veEditor.getDuration() - lastSegment.getEndTime());
                veEditor.seek(position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
            } else {
                position = lastSegment.getEndTime();
                if (mTimeEffectManager.isReverse()) {
                    veEditor.seek(veEditor.getDuration() - position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                } else {
                    veEditor.seek(position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                }
            }
            moveCursor(position, lastSegment.isReverse());
        } else {
            moveCursor(0, mTimeEffectManager.isReverse());
            veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        }
        seekBar.invalidate();
    }

    /**
     * 移动游标位置，更新当前时间。
     */
    public void moveCursor(int currentTimePoint, boolean isReverse) {
        // Stores the unmirrored time, mirroring only to draw: time 2500 in reverse with duration
        // 10000 draws at 7500, which on a 1000 px bar with length 10000 and a 36 px offset is x
        // 786.
        setCurrentTimePosition(currentTimePoint);

        int cursorPosition = currentTimePoint;
        if (isReverse) {
            cursorPosition = veEditor.getDuration() - currentTimePoint;
        }

        float seekedPosition = 1.0f * cursorPosition / workModel.getVideoLength() * mSeekBarWidth;

        int targetX = clampToBounds((int) seekedPosition + cursorOffset);
        mCursorRl.animate().x(targetX).setDuration(0).start();
    }

    /**
     * 增加片段
     */
    public boolean addSegment(FilterEffectModel map) {
        // Adds a segment of the effect's full duration at the current time, refused with false
        // unless more than 100 units remain: at 9900 of 10000 it is refused. Forward ends are
        // capped at the length, so start 8000 plus 3000 ends at 10000; reverse starts at the
        // mirrored time and the end falls by the duration, floored at 0.
        boolean result = false;
        if (curTimePosition + 100 < workModel.getVideoLength()) {
            String key = map.getEffect().getEffectId();
            int color = FilterEffectProvider.inst().getColorByKey(key);
            curSegment = new EffectSegment();
            int endTime;
            if (mTimeEffectManager.isReverse()) {
                curSegment.setStartTime(veEditor.getDuration() - curTimePosition);
                endTime = Math.max(curSegment.getStartTime() - map.getDuration(), 0);
                curSegment.setEndTime(endTime);
                curSegment.setReverse(true);
            } else {
                curSegment.setStartTime(curTimePosition);
                endTime = Math.min(curSegment.getStartTime() + map.getDuration(), workModel.getVideoLength());
                curSegment.setEndTime(endTime);
                curSegment.setReverse(false);
            }
            curSegment.setSelectColor(color);
            curSegment.setKey(key);
            curSegment.setTypeKey(FilterEffectProvider.inst().getEffectTypeById(key));
            effectSegments.add(curSegment);
            allSegments.add(curSegment);
            seekBar.invalidate();
            result = true;
        }
        return result;
    }

    /**
     * Opens a segment under the same 100-unit rule but without an end; updateSeekBarStatus fills
     * the end in and checkCurSegment tells whether it has grown. The seek bar is not invalidated
     * here.
     */
    public boolean addSegmentStart(FilterEffectModel map) {
        boolean result = false;
        if (curTimePosition + 100 < workModel.getVideoLength()) {
            String key = map.getEffect().getEffectId();
            int color = FilterEffectProvider.inst().getColorByKey(key);
            curSegment = new EffectSegment();
            if (mTimeEffectManager.isReverse()) {
                curSegment.setStartTime(veEditor.getDuration() - curTimePosition);
                curSegment.setReverse(true);
            } else {
                curSegment.setReverse(false);
                curSegment.setStartTime(curTimePosition);
            }
            curSegment.setSelectColor(color);
            curSegment.setKey(key);
            curSegment.setTypeKey(FilterEffectProvider.inst().getEffectTypeById(key));
            effectSegments.add(curSegment);
            allSegments.add(curSegment);
            result = true;
        }
        return result;
    }

    /**
     * Replaces the list object that deleteLastSegment and the add methods then change.
     */
    public void setAllSegments(List<EffectSegment> effectSegments) {
        this.allSegments = effectSegments;
    }

    /**
     * Stores the window's start time and its x together; callers pass matching values.
     */
    public void setDragAreaTimePoint(int dragAreaTimePoint, int dragViewX) {
        this.dragAreaTimePoint = dragAreaTimePoint;
        this.mDragViewX = dragViewX;
    }

    /**
     * Replaces the list the add, delete and status methods work on.
     */
    public void setEffectSegments(List<EffectSegment> effectSegments) {
        this.effectSegments = effectSegments;
    }

    public void setOnCurrentPositionListener(CaptionSlideView.PositionListener onCurrentPositionListener) {
        this.onCurrentPositionListener = onCurrentPositionListener;
    }

    public void setOperateVideoPlayListener(OperateVideoPlayListener operateVideoPlayListener) {
        mOperateVideoPlayListener = operateVideoPlayListener;
    }
}
