/*
 * Drives a single-clip video trim control: a horizontally scrolling strip of thumbnails, a left
 * and a right drag handle that bound the selected range, a playback cursor, and a slow/normal/fast
 * speed picker, all kept in step with a VEEditor. The caller must supply the edit model, the
 * VEEditor and the VideoCutViewModel before calling tryRestore or refreshControllUI, because both
 * read all three. refreshControllUI measures the strip from every model in MediaSelectManager's
 * single-edit list, derives the ms-per-pixel ratios, sets the play range, starts playback and
 * starts a 20 ms timer that moves the cursor. Handle drags, cursor drags and strip scrolling each
 * turn pixel positions into times through calculateSeekStartTime and these ratios, seek or
 * re-range the editor, and save the trim and handle positions back into the edit model through
 * updateOutInAndPtsMs.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.ContextUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ThumbHelper;
import com.ss.android.ugc.live.tools.album.adapter.ThumbAdapter;
import com.ss.android.ugc.live.tools.album.viewmodel.VideoCutViewModel;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SingleCutControllerView extends RelativeLayout {

    /**
     * Length of the current selection in ms on the speed-adjusted timeline, capped at
     * ShortVideoConfig.getMaxCutTime(); the cursor listener reuses it as an offset from the
     * selection start.
     */
    public double selectDuration;
    /**
     * Speed-adjusted total duration (getSingleDuration(false)); with totalThumbWidth it fixes
     * msPerPixel and pixelsPerMs.
     */
    public long totalDuration;
    /**
     * Full pixel width of all thumbnails, measured before maxLeftMarginOfRightDrag is clamped to
     * the screen, so it can exceed the visible range and the rest is reached by scrolling.
     */
    public int totalThumbWidth;
    /**
     * Duration from getSingleDuration(true), used for the origin* times that are written to the
     * model's trim in and out.
     */
    public long originTotalDuration;
    private RecyclerView thumbList;
    public ImageView draftRight;

    public ImageView dragLeft;
    private RelativeLayout lineContainer;
    /**
     * Largest left margin the right handle may take: padding plus the strip width, clamped to
     * screen width minus padding.
     */
    public int maxLeftMarginOfRightDrag;

    /**
     * In dp; converted with EnvUtils.dp2px wherever it is used.
     */
    public static final int padding = 32;
    /**
     * Selection end on the speed-adjusted timeline in ms; the progress timer stops moving the
     * cursor once the play position passes it.
     */
    public int endPlayTime;
    public int originEndPlayTime;
    public VEEditor veEditor;
    private MultiCutVideoModel editModel;
    private RadioGroup speedGroup;
    private RadioButton slowRadioButton;
    private RadioButton normalRadioButton;
    private RadioButton fastRadioButton;
    private float speed = 1;
    private Vibrator vibrator;
    /**
     * Replaced in refreshControllUI by the smaller of totalDuration and the max cut time;
     * getMinDistance divides by it.
     */
    private long maxSelectDuration =
            ShortVideoSettingKeys.CAMERA_MAX_CUT_TIME.getValue().longValue() * 1000;
    private Disposable progressSubscription;
    /**
     * msPerPixel, pixelsPerMs and originMsPerPixel are all set only in refreshControllUI, so any
     * seek before that uses 0.
     */
    private float msPerPixel;
    private float pixelsPerMs;
    private float originMsPerPixel;
    /**
     * Starts true so speed-button changes made while restoring do not re-apply speed;
     * refreshControllUI clears it at its end.
     */
    private boolean isRestoring = true;
    private ThumbAdapter thumbAdapter;
    private VideoCutViewModel videoCutViewModel;
    public float touchViewX;
    public View cursorView;
    public float downX;
    public float targetWidth;
    /**
     * Running sum of the strip's horizontal scroll dx; refreshControllUI resets it to 0.
     */
    public int mOverallXScroll;
    /**
     * Read by the progress timer; false stops cursor updates without stopping the timer.
     */
    public boolean isPlaying = true;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCheckProgress();
    }

    /**
     * Scrolling the strip fires onScrolled, which adds the negative dx to mOverallXScroll and
     * seeks.
     */
    public void resetScrollStatus() {
        thumbList.scrollToPosition(0);
    }

    public SingleCutControllerView(Context context) {
        this(context, null);
    }

    public SingleCutControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleCutControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each check change resets all three labels to 14sp, enlarges the chosen one to 16sp and sets
     * speed to 0.5, 1 or 2. While isRestoring is set it stops there; otherwise it rebuilds
     * thumbnail timestamps, has the editor update the scene for the new speed over the normal trim
     * range, and remeasures the whole control with refreshControllUI(false).
     */
    private void setupSpeedSelection() {
        speedGroup.setOnCheckedChangeListener((group, checkedId) -> {

            resetRadioTextSizes();
            if (checkedId == R.id.ghh) {
                slowRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                speed = 0.5f;
            } else if (checkedId == R.id.ghg) {
                normalRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                speed = 1f;
            } else if (checkedId == R.id.ghf) {
                fastRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                speed = 2f;
            }

            if (isRestoring) {
                return;
            }
            applySpeed(speed);
            veEditor.updateSceneTime(
                    MediaSelectManager.changeSingleSpeedAndInOutParams(speed, editModel.getNormalTrimIn(),
                            editModel.getNormalTrimOut(), editModel.getPath()));
            refreshControllUI(false);
        });
    }

    /**
     * Short 25 ms pulse, fired whenever a drag hits a clamp.
     */
    protected void vibrate() {
        if (vibrator != null) {
            vibrator.vibrate(25L);
        }
    }

    /**
     * Sets the flag first so setSpeedChecked's listener callback only updates labels, then
     * rebuilds the UI from the positions saved in the model.
     */
    public void tryRestore() {
        isRestoring = true;
        setSpeedChecked(editModel.getSpeed());
        refreshControllUI(true);
    }


    private void bindTouchListeners() {
        dragLeft.setOnTouchListener(new DragLeftTouchListener());
        draftRight.setOnTouchListener(new DraftRightTouchListener());
        cursorView.setOnTouchListener(new CursorTouchListener());
    }

    private void resetRadioTextSizes() {
        slowRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        normalRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        fastRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Pixel width equal to 500 ms when the visible strip spans maxSelectDuration. For example, 900
     * px of strip and maxSelectDuration 15000 give 900 * 500 / 15000 = 30 px, the least gap kept
     * between the two handles.
     */
    public int getMinDistance() {
        return (int) ((maxLeftMarginOfRightDrag - EnvUtils.dp2px(padding)) * 1.0f * 500 / maxSelectDuration);
    }

    /**
     * Also marks playback stopped and cancels any running vibration.
     */
    public void stopCheckProgress() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        setPlaying(false);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Order matters: views must be found before listeners and the strip adapter are attached.
     */
    private void initView() {

        inflate(getContext(), R.layout.hup, this);
        findViews();
        setupSpeedSelection();

        bindTouchListeners();
        handleThumbAndController();

        // May be null, which vibrate and stopCheckProgress check for.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Shows cached thumbnails at once, restores the saved scroll offset (which fires onScrolled
     * and seeks), starts play after 100 ms, then asks the view model to extract thumbnails for
     * every single-edit model at the size from ThumbHelper.thumbSizeInfo().
     */
    private void initThumbs() {
        videoCutViewModel.clearObtainThumbs();
        thumbAdapter.setThums(MediaSelectManager.getExistsThumbs(editModel));

        thumbList.scrollBy(editModel.getScrollX(), 0);

        thumbList.postDelayed(new Runnable() {
            @Override
            public void run() {
                veEditor.play();
                isPlaying = true;
            }
        }, 100);

        videoCutViewModel.obtainVideoThumbs(MediaSelectManager.getSingleEditModels(),
                ThumbHelper.thumbSizeInfo()[0],
                ThumbHelper.thumbSizeInfo()[1],
                false);
    }

    /**
     * Ticks every 20 ms and observes on the main thread so the cursor can be moved from the
     * callback. onBackpressureBuffer keeps ticks from being dropped when the main thread is busy.
     */
    private void startProgressSync() {
        progressSubscription = Flowable.interval(0, 20, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isPlaying) {
                        int currentVideoTime = veEditor.getCurPosition();
                        // Play position relative to the selection start; for example with the left
                        // handle at 48 px, 16dp at 48 px, position 3000, start 1000 and
                        // pixelsPerMs 0.06 the cursor goes to 48 + 48 + 2000 * 0.06 = 216.
                        int currentDisCardTime = currentVideoTime - calculateSeekStartTime();
                        if (currentVideoTime <= endPlayTime) {
                            cursorView.setX((dragLeft.getX() + EnvUtils.dp2px(16))
                                    + currentDisCardTime * pixelsPerMs);
                        }
                    }
                });
    }

    /**
     * Moves the selection start. The handle is clamped between 16dp and the right handle minus the
     * minimum gap and 16dp; width, duration and end times are recomputed on every move, and on
     * release the range is saved and applied before play resumes.
     */
    class DragLeftTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Keeps the parent from taking the gesture as a scroll while the handle is dragged.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen X is used so the offset stays correct while the handle itself
                    // moves.
                    downX = event.getRawX();
                    touchViewX = dragLeft.getX();
                    if (veEditor != null) {
                        veEditor.pause();
                        isPlaying = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float move = event.getRawX() - downX;
                    float realMove = move + touchViewX;
                    if (realMove < EnvUtils.dp2px(16)) {
                        realMove = EnvUtils.dp2px(16);
                        vibrate();
                    }

                    if (realMove > draftRight.getX() - getMinDistance() - EnvUtils.dp2px(16)) {
                        realMove = draftRight.getX() - getMinDistance() - EnvUtils.dp2px(16);
                        vibrate();
                    }

                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
                    // Set before calculateSeekStartTime below, which reads this margin, so the
                    // seek targets the new start.
                    layoutParams.leftMargin = (int) realMove;

                    // The selection spans from 16dp past the left handle up to the right handle's
                    // X.
                    targetWidth = draftRight.getX() - realMove - EnvUtils.dp2px(16);
                    updateLineContainerParams(realMove + EnvUtils.dp2px(16), targetWidth);

                    // Width share of the whole strip times the total duration; e.g. 300 px of 1200
                    // px with 60000 ms gives 15000 ms.
                    selectDuration = totalDuration * 1f * targetWidth / totalThumbWidth;
                    if (selectDuration > ShortVideoConfig.getMaxCutTime()) {
                        selectDuration = ShortVideoConfig.getMaxCutTime();
                    }

                    endPlayTime = (int) (calculateSeekStartTime() + selectDuration);
                    originEndPlayTime =
                            (int) (calculateSeekOriginStartTime() + originTotalDuration * 1f * targetWidth / totalThumbWidth);
                    if (selectTimeChangeListener != null) {
                        selectTimeChangeListener.onSelectTimeChange((int) selectDuration);
                    }

                    // Cursor snaps to the new selection start, matching the seek target.
                    cursorView.animate().x(realMove + EnvUtils.dp2px(16)).setDuration(0).start();
                    veEditor.seek(calculateSeekStartTime(),
                            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateIn);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    updateOutInAndPtsMs();
                    // The AFTER_SPEED mode matches these times, which come from the speed-adjusted
                    // msPerPixel.
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime,
                            VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    veEditor.play();
                    isPlaying = true;
                    break;
            }
            return true;
        }
    }


    /**
     * Moves the selection end, clamped between the left handle plus 16dp plus the minimum gap and
     * maxLeftMarginOfRightDrag; it mirrors the left listener but seeks to the selection end.
     */
    class DraftRightTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    touchViewX = draftRight.getX();
                    if (veEditor != null) {
                        veEditor.pause();
                        isPlaying = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float move = event.getRawX() - downX;
                    float realMove = move + touchViewX;
                    if (realMove < dragLeft.getX() + EnvUtils.dp2px(16) + getMinDistance()) {
                        realMove = dragLeft.getX() + EnvUtils.dp2px(16) + getMinDistance();
                        vibrate();
                    }

                    if (realMove > maxLeftMarginOfRightDrag) {
                        realMove = maxLeftMarginOfRightDrag;
                        vibrate();
                    }

                    // Measured from the left handle, so it uses the same 16dp offset as the left
                    // listener.
                    targetWidth = realMove - dragLeft.getX() - EnvUtils.dp2px(16);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) draftRight.getLayoutParams();
                    layoutParams.leftMargin = (int) realMove;
                    updateLineContainerParams(dragLeft.getX() + EnvUtils.dp2px(16), targetWidth);

                    selectDuration = totalDuration * 1f * targetWidth / totalThumbWidth;
                    if (selectDuration > ShortVideoConfig.getMaxCutTime()) {
                        selectDuration = ShortVideoConfig.getMaxCutTime();
                    }

                    endPlayTime = (int) (calculateSeekStartTime() + selectDuration);
                    originEndPlayTime =
                            (int) (calculateSeekOriginStartTime() + originTotalDuration * 1f * targetWidth / totalThumbWidth);
                    if (selectTimeChangeListener != null) {
                        selectTimeChangeListener.onSelectTimeChange((int) selectDuration);
                    }

                    // Cursor sits 8dp left of the right handle, close to the end frame being
                    // shown.
                    cursorView.animate().x(realMove - EnvUtils.dp2px(8)).setDuration(0).start();
                    // Seeks to start plus the capped duration, which is the same value stored in
                    // endPlayTime.
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration),
                            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateOut);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    updateOutInAndPtsMs();
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime,
                            VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    veEditor.play();
                    isPlaying = true;
                    break;
            }
            return true;
        }
    }

    /**
     * Pixel distance from the strip start to the right end of the visible range; while restoring
     * with a saved scroll it uses the saved scroll, since mOverallXScroll has just been reset to
     * 0.
     */
    private int getTotalDistance() {
        if (isRestoring && editModel.getScrollX() > 0) {
            return (int) (editModel.getScrollX() + maxLeftMarginOfRightDrag - EnvUtils.dp2px(padding));
        }
        return (int) (mOverallXScroll + maxLeftMarginOfRightDrag - EnvUtils.dp2px(padding));
    }

    /**
     * Builds one timestamp per sample step across the trim range, starting at trimIn and capped at
     * the normal trim length, and stores them as the model's ptsMs.
     */
    public void updateFinalPtsmMs() {
        long spcet = ThumbHelper.sSAMPLETIME;
        int videoDuration = editModel.getTrimOut() - editModel.getTrimIn();
        int normalTrimoutTime = (editModel.getNormalTrimOut() - editModel.getNormalTrimIn());
        int thumbCount = MediaSelectManager.getThumbCount(spcet, videoDuration);
        int[] ptsMs = new int[thumbCount];
        for (int i = 0; i < thumbCount; ++i) {
            int pts = (int) (editModel.getTrimIn() + i * spcet);
            if (pts > normalTrimoutTime) {
                pts = normalTrimoutTime;
            }
            ptsMs[i] = pts;
        }
        editModel.setPtsMs(ptsMs);
    }

    /**
     * Saves the current range, both handle margins and the scroll into the model;
     * refreshControllUI(true) reads these back when restoring.
     */
    public void updateOutInAndPtsMs() {
        editModel.setTrimIn(calculateSeekOriginStartTime());
        editModel.setTrimOut(originEndPlayTime);

        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
        RelativeLayout.LayoutParams right =
                (RelativeLayout.LayoutParams) draftRight.getLayoutParams();
        editModel.setDragLeftX(left.leftMargin);
        editModel.setDragRightX(right.leftMargin);
        editModel.setScrollX(mOverallXScroll);
    }

    private void findViews() {
        speedGroup = (RadioGroup) findViewById(R.id.g8i);
        slowRadioButton = (RadioButton) findViewById(R.id.ghh);
        normalRadioButton = (RadioButton) findViewById(R.id.ghg);
        fastRadioButton = (RadioButton) findViewById(R.id.ghf);
        thumbList = (RecyclerView) findViewById(R.id.g6w);
        lineContainer = (RelativeLayout) findViewById(R.id.fhp);
        draftRight = (ImageView) findViewById(R.id.eq9);
        dragLeft = (ImageView) findViewById(R.id.eq8);
        cursorView = findViewById(R.id.elu);
    }

    /**
     * Same pixel offset as calculateSeekStartTime but scaled by originMsPerPixel, giving the start
     * on the timeline used for the model's trim in.
     */
    public int calculateSeekOriginStartTime() {
        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
        int currentScrollX;
        if (isRestoring && editModel.getScrollX() > 0) {
            currentScrollX =
                    (int) (editModel.getScrollX() + left.leftMargin + EnvUtils.dp2px(16) - EnvUtils.dp2px(padding));
        } else {
            currentScrollX =
                    (int) (mOverallXScroll + left.leftMargin + EnvUtils.dp2px(16) - EnvUtils.dp2px(padding));
        }

        if (currentScrollX < 0) {
            currentScrollX = 0;
        }
        // Negative offsets are clamped to 0 above, so the result is never negative.
        return (int) (currentScrollX * originMsPerPixel);
    }

    /**
     * Turns the left handle's strip position into ms on the speed-adjusted timeline; e.g. scroll
     * 100, margin 16dp and msPerPixel 20 give 100 * 20 = 2000 ms.
     */
    public int calculateSeekStartTime() {
        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
        int currentScrollX;
        if (isRestoring && editModel.getScrollX() > 0) {
            currentScrollX =
                    (int) (editModel.getScrollX() + left.leftMargin + EnvUtils.dp2px(16) - EnvUtils.dp2px(padding));
        } else {
            currentScrollX =
                    (int) (mOverallXScroll + left.leftMargin + EnvUtils.dp2px(16) - EnvUtils.dp2px(padding));
        }

        if (currentScrollX < 0) {
            currentScrollX = 0;
        }
        return (int) (currentScrollX * msPerPixel);
    }

    /**
     * Sets up the horizontal strip and its adapter. While the strip scrolls, each dx is summed and
     * the editor seeks to the new selection start; once scrolling goes idle the end times are
     * recomputed from the unchanged targetWidth, the range is applied and saved, and play resumes.
     */
    public void handleThumbAndController() {
        LinearLayoutManager manager = new SSLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbList.setLayoutManager(manager);
        thumbAdapter = new ThumbAdapter();
        thumbList.setAdapter(thumbAdapter);

        thumbList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    mOverallXScroll += dx;
                    veEditor.seek(calculateSeekStartTime(),
                            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    // Halts cursor updates during the scroll; the editor itself is not paused
                    // here.
                    isPlaying = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state.
                if (newState == 0) {
                    endPlayTime = (int) (calculateSeekStartTime()
                            + (totalDuration * 1f) * targetWidth / totalThumbWidth);
                    originEndPlayTime = (int) (calculateSeekOriginStartTime() +
                            (originTotalDuration * 1f) * targetWidth / totalThumbWidth);
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime,
                            VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    updateOutInAndPtsMs();
                    veEditor.play();
                    isPlaying = true;
                }
            }
        });


        // Logs an analytics event carrying the current totalDuration.
        Map<String, String> params = new HashMap<>();
        params.put("video_duration", String.valueOf(totalDuration));
        EnvUtils.logService().onMobCombinerEventV3("gallery_upload_features", params);
    }

    public void setCurEditModel(MultiCutVideoModel curVideoModel) {
        this.editModel = curVideoModel;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelectTimeChangeListener(SelectTimeChangeListener selectTimeChangeListener) {
        this.selectTimeChangeListener = selectTimeChangeListener;
    }

    public SelectTimeChangeListener selectTimeChangeListener;

    public void setVeEditor(VEEditor veEditor) {
        this.veEditor = veEditor;
    }

    /**
     * The view's activity must be a LifecycleOwner for the cast; new thumbnail bitmaps from the
     * LiveData are pushed into the adapter.
     */
    public void setVideoCutViewModel(VideoCutViewModel viewModel) {
        this.videoCutViewModel = viewModel;
        LifecycleOwner activity =
                (LifecycleOwner) ContextUtil.getActivityFromView(SingleCutControllerView.this);
        viewModel.getBitmapMutableLiveData().observe(activity, thumbs -> thumbAdapter.updateThumbs(thumbs));
    }

    /**
     * Clearing first makes the following check fire the listener even when the same button stays
     * chosen. Floats are compared exactly, and any value other than 0.5 or 1 selects the fast
     * button.
     */
    private void setSpeedChecked(float speed) {
        speedGroup.clearCheck();
        if (speed == 0.5f) {
            slowRadioButton.setChecked(true);
        } else if (speed == 1f) {
            normalRadioButton.setChecked(true);
        } else {
            fastRadioButton.setChecked(true);
        }
    }

    /**
     * Stores the speed and the unscaled sample time, then builds timestamps i * sample capped at
     * the clip length and stores them as both current and origin pts.
     */
    private void applySpeed(float speed) {
        editModel.setSpeed(speed);
        int duration = editModel.getNormalTrimOut() - editModel.getNormalTrimIn();
        long sample = ThumbHelper.calculateSampleTime(duration);
        editModel.setSampleTime(sample);

        // The sample step scales with speed only for clips longer than the max cut time, except at
        // 2x when the clip is shorter than twice that limit; e.g. with a 15000 ms limit, a 20000
        // ms clip at 2x keeps its step, while a 30000 ms clip at 2x doubles it.
        if (duration > ShortVideoConfig.getMaxCutTime()) {
            if (speed != 2 || duration >= 2 * ShortVideoConfig.getMaxCutTime()) {
                sample *= speed;
            }
        }

        int videoleng = duration;
        int thumbCount = MediaSelectManager.getThumbCount(sample, videoleng);
        int[] ptsMs = new int[thumbCount];
        for (int i = 0; i < thumbCount; ++i) {
            int pts = (int) (i * sample);
            if (pts > videoleng) {
                pts = videoleng;
            }
            ptsMs[i] = pts;
        }
        editModel.setPtsMs(ptsMs);
        editModel.setOriginPtsMs(ptsMs);
    }

    /**
     * Remeasures everything from scratch: clears thumbnails, resets the scroll sum, rebuilds strip
     * width and ratios, places handles, line and cursor at the full visible range, then applies
     * either the saved range (restoring) or the computed one, and starts play, thumbnails and the
     * progress timer. The ratios below divide by totalThumbWidth, so at least one model with a
     * non-zero duration is needed.
     */
    public void refreshControllUI(boolean isRestoring) {
        if (thumbAdapter != null) {
            thumbAdapter.clearDatas();
        }
        mOverallXScroll = 0;
        List<MultiCutVideoModel> modelList = MediaSelectManager.getSingleEditModels();
        maxLeftMarginOfRightDrag = (int) (EnvUtils.dp2px(padding));

        for (int i = 0; i < modelList.size(); i++) {
            MultiCutVideoModel videoModel = modelList.get(i);
            long originDuration = ThumbHelper.getOriginSingleDuration(videoModel);
            long sampleTime = ThumbHelper.calculateSampleTime((int) originDuration);
            videoModel.setSampleTime(sampleTime);

            // An exact multiple of the step fills whole thumbnails; otherwise the last one is
            // fractional. For example 10500 ms with a 1000 ms step and 60 px thumbs gives 11
            // thumbs, remainder 500, and width 0.5 * 60 + 10 * 60 = 630 px.
            if (originDuration % sampleTime == 0) {
                int thumbCount = (int) (originDuration / sampleTime);
                maxLeftMarginOfRightDrag += thumbCount * ThumbHelper.thumbSizeInfo()[0];
            } else {
                if (originDuration > ShortVideoConfig.getMaxCutTime()) {
                    if (speed != 2 || originDuration >= 2 * ShortVideoConfig.getMaxCutTime()) {
                        sampleTime *= speed;
                    }
                }
                int thumbCount = (int) (originDuration / sampleTime + 1);
                int last = (int) (originDuration % sampleTime);
                double every =
                        1d * last / sampleTime * ThumbHelper.thumbSizeInfo()[0] + (thumbCount - 1) * ThumbHelper.thumbSizeInfo()[0];
                maxLeftMarginOfRightDrag += (int) every;
            }
        }
        // Taken before the screen clamp so the ratios cover the full strip, not just the visible
        // part.
        totalThumbWidth = maxLeftMarginOfRightDrag - (int) EnvUtils.dp2px(padding);

        if (maxLeftMarginOfRightDrag > EnvUtils.screenWidth() - EnvUtils.dp2px(padding)) {
            maxLeftMarginOfRightDrag =
                    (int) (EnvUtils.screenWidth() - EnvUtils.dp2px(padding));
        }

        // Both handles start at the outer limits, selecting the whole visible range.
        setDragMargins((int) EnvUtils.dp2px(16), maxLeftMarginOfRightDrag);

        totalDuration = MediaSelectManager.getSingleDuration(false);
        originTotalDuration = MediaSelectManager.getSingleDuration(true);

        maxSelectDuration = Math.min(totalDuration, ShortVideoConfig.getMaxCutTime());
        msPerPixel = totalDuration * 1.0f / totalThumbWidth;
        originMsPerPixel = originTotalDuration * 1.0f / totalThumbWidth;
        pixelsPerMs = totalThumbWidth * 1.0f / totalDuration;

        // Uses the visible strip distance, so the end covers only what fits on screen plus any
        // scroll.
        endPlayTime = (int) (totalDuration * 1f * (getTotalDistance()) / totalThumbWidth);
        originEndPlayTime = (int) (originTotalDuration * 1f * (getTotalDistance()) / totalThumbWidth);

        targetWidth = maxLeftMarginOfRightDrag - EnvUtils.dp2px(padding);
        // The line starts at padding, which equals the left handle's 16dp margin plus the 16dp
        // offset used throughout.
        updateLineContainerParams(EnvUtils.dp2px(padding), targetWidth);
        cursorView.setX(EnvUtils.dp2px(padding));

        // Puts back the timestamps saved as origin pts, since applySpeed stores the same array in
        // both.
        if (isRestoring) {
            editModel.setPtsMs(editModel.getOriginPtsMs());
        }

        if (isRestoring) {
            // The saved trims are on the timeline before speed, so BEFORE_SPEED is used here;
            // saved handle margins of 0 leave the defaults from setDragMargins.
            veEditor.setInOut(editModel.getTrimIn(), editModel.getTrimOut(),
                    VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_BEFORE_SPEED);

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) lineContainer.getLayoutParams();

            if (editModel.getDragLeftX() != 0) {
                RelativeLayout.LayoutParams left =
                        (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
                left.leftMargin = editModel.getDragLeftX();
                layoutParams.leftMargin = (int) (editModel.getDragLeftX() + EnvUtils.dp2px(16));
            }
            if (editModel.getDragRightX() != 0) {
                RelativeLayout.LayoutParams right =
                        (RelativeLayout.LayoutParams) draftRight.getLayoutParams();
                right.leftMargin = editModel.getDragRightX();
                layoutParams.width =
                        (int) (editModel.getDragRightX() - editModel.getDragLeftX() - EnvUtils.dp2px(16));
            }
        } else {
            veEditor.setInOut(calculateSeekStartTime(), endPlayTime,
                    VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
            // A fresh layout saves its computed range at once so a later restore has values to
            // read.
            updateOutInAndPtsMs();
        }
        veEditor.play();
        isPlaying = true;
        initThumbs();
        startProgressSync();
        if (!isRestoring) {
            // The reported length is capped to the max cut time whenever the total alone exceeds
            // it.
            long selectTime = (long) (totalDuration * 1f * (targetWidth) / totalThumbWidth);
            if (totalDuration > ShortVideoConfig.getMaxCutTime() || selectTime > ShortVideoConfig.getMaxCutTime()) {
                selectTime = ShortVideoConfig.getMaxCutTime();
            }
            if (selectTimeChangeListener != null) {
                selectTimeChangeListener.onSelectTimeChange((int) selectTime);
            }
        }
        // Cleared last so every step above still sees the restore state passed in through the
        // flag.
        this.isRestoring = false;
    }

    private void setDragMargins(int leftMargin, int rightMargin) {
        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) dragLeft.getLayoutParams();
        RelativeLayout.LayoutParams right =
                (RelativeLayout.LayoutParams) draftRight.getLayoutParams();
        left.leftMargin = leftMargin;
        right.leftMargin = rightMargin;
    }

    public void updateLineContainerParams(float leftMargin, float lineWidth) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) lineContainer.getLayoutParams();
        layoutParams.leftMargin = (int) leftMargin;
        // Widened by 2dp beyond the selection width.
        layoutParams.width = (int) (lineWidth + EnvUtils.dp2px(2));
        lineContainer.setLayoutParams(layoutParams);
    }

    public interface SelectTimeChangeListener {
        void onSelectTimeChange(int selectDuration);
    }

    /**
     * Lets the user scrub within the selection. The cursor is clamped between the selection start
     * and the right handle, each move seeks with the OnGoing flag, and release does a final seek
     * whose callback resumes play.
     */
    class CursorTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    touchViewX = cursorView.getX();
                    if (veEditor != null) {
                        veEditor.pause();
                        isPlaying = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float move = event.getRawX() - downX;
                    float realMove = move + touchViewX;
                    if (realMove < dragLeft.getX() + EnvUtils.dp2px(16)) {
                        realMove = dragLeft.getX() + EnvUtils.dp2px(16);
                        vibrate();
                    }
                    if (realMove > draftRight.getX()) {
                        realMove = draftRight.getX();
                        vibrate();
                    }
                    float lineWidth = realMove - dragLeft.getX() - EnvUtils.dp2px(16);

                    cursorView.animate().x(realMove).setDuration(0).start();
                    // Reuses selectDuration as the cursor's offset from the selection start, so a
                    // later handle drag overwrites it.
                    selectDuration = (lineWidth * (totalDuration * 1f)) / totalThumbWidth;
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration),
                            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration),
                            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, success -> {
                                veEditor.play();
                                isPlaying = true;
                            });
                    break;
            }
            return true;
        }
    }
}
