/*
 * Lays out a thumbnail strip of the selected clips with two drag handles and a play cursor, and
 * keeps a VEEditor's playback range in line with what the user picks on it. refreshControllUI
 * turns each enabled clip's duration into a pixel span, then sets the pixel-to-time factors, the
 * first window and the editor's in/out range, and starts a 50 ms poll that moves the cursor. The
 * handle listeners, the cursor listener and the strip's scroll listener turn pixel positions back
 * into times through calculateSeekStartTime and these factors, then seek or reset the range.
 * setVeEditor and setVideoCutViewModel must be called before refreshControllUI or a speed change,
 * since both use the editor and load thumbnails through the view model.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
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
import com.ss.android.vesdk.VideoPathList;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CameraCutControllerView extends RelativeLayout {

    private RadioGroup radioGroup;
    private RadioButton slowButton;
    /**
     * touchViewX and downX are shared by all three touch listeners; each ACTION_DOWN overwrites
     * them with the touched view's x and the raw finger x, and the later moves of that gesture are
     * measured from them.
     */
    public float touchViewX;
    public float downX;
    public ImageView draftRight;
    public ImageView dragLeft;
    private RecyclerView thumbRecycler;
    private ThumbAdapter thumbAdapter;
    /**
     * Starts from a setting value scaled by 1000; refreshControllUI replaces it with the smaller
     * of totalDuration and ShortVideoConfig.getMaxCutTime(). Here it only serves as the divisor in
     * getMinDistance.
     */
    private long maxCutTime = ShortVideoSettingKeys.CAMERA_MAX_CUT_TIME.getValue() * 1000;
    private RadioButton normalButton;
    private RadioButton fastButton;
    public long totalDuration;
    private float playSpeed = 1.0f;
    /**
     * Pixel width of the whole strip over all enabled clips. It is computed before the
     * right-handle clamp, so it can be wider than the screen, and it links pixels to
     * totalDuration.
     */
    public int totalThumbWidth;
    /**
     * Inside refreshControllUI this first holds the running right edge of the strip, starting at
     * 32dp. After the clamp it holds the largest left margin the right handle may take, at most
     * the screen width minus 32dp.
     */
    public int maxLeftMarginOfRightDrag;
    /**
     * Time per strip pixel, in the unit of totalDuration; pixelsPerMs below is its inverse. Both
     * are set only in refreshControllUI.
     */
    private float secondsPerPixel;
    private float pixelsPerMs;
    private PublishSubject<Integer> playPosSubject;
    /**
     * End of the selected window in editor time. The poll moves the cursor only while the editor
     * position is at or before this value.
     */
    public int endPlayTime;
    /**
     * Total horizontal scroll of the strip, summed from onScrolled dx and reset to 0 in
     * refreshControllUI.
     */
    public int mOverallXScroll;
    private Disposable progressDisposable;
    /**
     * Gates only the cursor poll; the editor itself is paused or played separately.
     */
    public boolean isPlaying = true;
    public float targetWidth;
    /**
     * The handle listeners store the window length here, while the cursor listener reuses it for
     * the cursor's time offset from the window start.
     */
    public double selectDuration;
    /**
     * Pixel range of each enabled clip, shifted by the current scroll so it matches the cursor's
     * view x; rebuilt from standardPairs each time scrolling stops.
     */
    public List<Pair<Integer, Integer>> rangePairs = new ArrayList<>();
    /**
     * Unscrolled pixel ranges, one per enabled clip, in the order of MediaSelectManager's model
     * list.
     */
    public List<Pair<Integer, Integer>> standardPairs = new ArrayList<>();
    /**
     * Index of the range last sent on playPosSubject, so a value is emitted only when the cursor
     * enters a different clip.
     */
    private int currentRangeIndex = 0;
    private RelativeLayout lineContainer;
    public View cursorView;
    public SelectTimeChangeListener selectTimeChangeListener;
    public VEEditor veEditor;
    private Vibrator vibrator;
    private VideoCutViewModel viewModel;

    public int getEndPlayTime() {
        return endPlayTime;
    }

    /**
     * Disposing here stops the 50 ms poll from calling the editor after the view has left the
     * window.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCheckProgress();
    }

    private void setupSpeedSelector() {
        // All three buttons go back to 14sp and the checked one is set to 16sp. An unknown id
        // keeps the previous speed, which is still applied again and pushed to the editor.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            resetSpeedTextSize();
            if (i == R.id.ghh) {
                slowButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                playSpeed = 0.5f;
            } else if (i == R.id.ghg) {
                normalButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                playSpeed = 1.0f;
            } else if (i == R.id.ghf) {
                fastButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                playSpeed = 2.0f;
            }
            // The speed goes into the shared selection first, so the path list built next carries
            // the new per-clip speeds, trims, enable flags and file indexes to updateSceneTime.
            MediaSelectManager.changeWholeSpeed(playSpeed);
            VideoPathList videoPathList = new VideoPathList(MediaSelectManager.getSelectedPaths());
            videoPathList.vTrimIn = MediaSelectManager.getSelectedTrimIn();
            videoPathList.vTrimOut = MediaSelectManager.getSelectedTrimOut();
            videoPathList.speed = MediaSelectManager.getSelectedSpeed();
            videoPathList.enable = MediaSelectManager.getSeletedEnables();
            videoPathList.videoFileIndex = MediaSelectManager.getVideoFileIndexes();
            veEditor.updateSceneTime(videoPathList);
            // Rebuilding is needed because realSampleTime, and so every clip's pixel span, depends
            // on the speed. The cast requires the host context to be a FragmentActivity.
            refreshControllUI((FragmentActivity) getContext());
        });
    }

    private int getTotalDistance() {
        // Pixel span from the strip start at 32dp to the right handle's clamped maximum, which is
        // the widest window the handles can enclose.
        return (int) (maxLeftMarginOfRightDrag - EnvUtils.dp2px(32F));
    }

    protected void vibrate() {
        if (vibrator != null) {
            vibrator.vibrate(25);
        }
    }

    private void bindTouchListeners() {
        dragLeft.setOnTouchListener(new DragLeftTouchListener());
        draftRight.setOnTouchListener(new DraftRightTouchListener());
        cursorView.setOnTouchListener(new CursorTouchListener());
    }

    private void loadVideoThumbs() {
        viewModel.obtainVideoThumbs(MediaSelectManager.getMultiCutVideoModels(), ThumbHelper.thumbSizeInfo()[0], ThumbHelper.thumbSizeInfo()[1], true);
    }

    private void resetSpeedTextSize() {
        slowButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        normalButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        fastButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public int getMinDistance() {
        // Pixel width matching 3000 time units when the full distance stands for maxCutTime.
        // Example: a distance of 900 px with maxCutTime 15000 gives 900 * 3000 / 15000 = 180 px as
        // the least gap between the handles.
        return (int) (getTotalDistance() * 1.0f * 3000 / maxCutTime);
    }

    public void stopCheckProgress() {
        // Guarded so a missing or already disposed poll is skipped; the vibrator is also cancelled
        // to end any buzz from a clamp.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        setPlaying(false);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private void initView() {
        // The layout has to be inflated before bindViews looks up the children, and the children
        // have to be bound before the listeners are attached.
        View.inflate(getContext(), R.layout.hss, this);
        bindViews();
        setupSpeedSelector();
        bindTouchListeners();
        handleThumbAndController();
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void updateDragMargins() {
        RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) dragLeft.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) draftRight.getLayoutParams();
        // The left handle starts 16dp in, so its inner edge at 32dp lines up with the start of the
        // strip; the right handle goes to its clamped maximum.
        layoutParams1.leftMargin = (int) EnvUtils.dp2px(16F);
        layoutParams2.leftMargin = maxLeftMarginOfRightDrag;
        dragLeft.setLayoutParams(layoutParams1);
        draftRight.setLayoutParams(layoutParams2);
    }

    public int calculateSeekStartTime() {
        // Converts the left handle's inner edge into a pixel offset on the scrolled strip: scroll
        // + handle x + 16dp - 32dp. With 1dp = 3 px, scroll 100 and handle x 48 give 100 + 48 + 48
        // - 96 = 100 px, and at 10 time units per pixel the start is 1000. Negative offsets are
        // raised to 0.
        int startTimeOffset = (int) ((mOverallXScroll + dragLeft.getX()) + EnvUtils.dp2px(16F) - EnvUtils.dp2px(32F));
        if (startTimeOffset < 0) {
            startTimeOffset = 0;
        }
        return (int) (startTimeOffset * secondsPerPixel);
    }

    public void startUpdatePlayCursor() {
        // Polls every 50 ms on the io scheduler and handles each tick on the main thread, since it
        // moves views.
        progressDisposable = Flowable.interval(0, 50, TimeUnit.MILLISECONDS).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isPlaying) {
                int curPos = veEditor.getCurPosition();
                int veCutStartTime = calculateSeekStartTime();
                // Time played since the window start, which is turned into pixels to the right of
                // the left handle's inner edge.
                int endPos = curPos - veCutStartTime;
                if (curPos <= endPlayTime) {
                    float rightMargin = this.dragLeft.getX() + EnvUtils.dp2px(16F) + endPos * pixelsPerMs;
                    cursorView.setX(rightMargin);
                    // The cursor's x is tested against the scroll-shifted clip ranges to find
                    // which clip is playing.
                    int result = getCurPlayPosByXpixel(rightMargin);
                    if (currentRangeIndex != result) {
                        currentRangeIndex = result;
                        playPosSubject.onNext(currentRangeIndex);
                    }
                }
            }
        });
    }

    private void bindViews() {
        // Slow, normal and fast map to the same ids the speed listener checks.
        radioGroup = findViewById(R.id.g8i);
        slowButton = findViewById(R.id.ghh);
        normalButton = findViewById(R.id.ghg);
        fastButton = findViewById(R.id.ghf);
        thumbRecycler = findViewById(R.id.g6w);
        lineContainer = findViewById(R.id.fhp);
        draftRight = findViewById(R.id.eq9);
        dragLeft = findViewById(R.id.eq8);
        cursorView = findViewById(R.id.elu);
    }

    public void handleThumbAndController() {
        // The strip scrolls horizontally, and every scroll changes the window's start time without
        // moving the handles.
        RecyclerView.LayoutManager layoutManager = new SSLinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbRecycler.setLayoutManager(layoutManager);
        thumbAdapter = new ThumbAdapter();
        thumbRecycler.setAdapter(thumbAdapter);
        thumbRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the window end is the new start plus the time the
                    // current handle gap covers. The range is then reset and playback resumes.
                    endPlayTime = (int) (calculateSeekStartTime() + totalDuration * 1.0f * targetWidth / totalThumbWidth);
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    veEditor.play();
                    isPlaying = true;
                    List<Pair<Integer, Integer>> newRangeList = new ArrayList<>();
                    for (Pair<Integer, Integer> pair : standardPairs) {
                        int startTime = pair.first;
                        int endTime = pair.second;
                        // The stored ranges are shifted left by the total scroll so they stay in
                        // the same view coordinates as the cursor x.
                        newRangeList.add(new Pair<>(startTime - mOverallXScroll, endTime - mOverallXScroll));
                    }
                    rangePairs = newRangeList;
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    // Each move seeks to the new start and stops the cursor poll; playback is
                    // restarted only once the strip is idle.
                    mOverallXScroll += dx;
                    veEditor.seek(calculateSeekStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    isPlaying = false;
                }
            }
        });
        // Sends a "gallery_upload_features" event carrying totalDuration at the moment this method
        // runs.
        Map<String, String> params = new HashMap<>();
        params.put("video_duration", String.valueOf(totalDuration));
        EnvUtils.logService().onMobCombinerEventV3("gallery_upload_features", params);
    }

    public void setPlayPosSubject(PublishSubject<Integer> playPosSubject) {
        this.playPosSubject = playPosSubject;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelectTimeChangeListener(SelectTimeChangeListener selectTimeChangeListener) {
        this.selectTimeChangeListener = selectTimeChangeListener;
    }

    public void setVeEditor(VEEditor veEditor) {
        this.veEditor = veEditor;
    }

    public CameraCutControllerView(Context context) {
        this(context, null);
    }

    public void setVideoCutViewModel(VideoCutViewModel videoCutViewModel) {
        this.viewModel = videoCutViewModel;
        // Thumbnail bitmaps go to the adapter only while the hosting activity's lifecycle lets the
        // observer run, so the view must be attached to a LifecycleOwner activity.
        viewModel.getBitmapMutableLiveData().observe((LifecycleOwner) ContextUtil.getActivityFromView(CameraCutControllerView.this), bitmap -> {
            thumbAdapter.updateThumbs(bitmap);
        });
    }

    public int getCurPlayPosByXpixel(float xPixel) {
        // Returns the first range that holds x, ends included. Neighbouring ranges share an edge,
        // so an edge pixel belongs to the earlier clip; x outside every range, or an empty list,
        // gives 0.
        for (int i = 0; i < rangePairs.size(); i++) {
            Pair<Integer, Integer> pair = rangePairs.get(i);
            if (xPixel >= pair.first && xPixel <= pair.second) {
                return i;
            }
        }
        return 0;
    }

    public void refreshControllUI(FragmentActivity activity) {
        if (thumbAdapter != null) {
            thumbAdapter.clearDatas();
        }
        // The scroll and both range lists are reset because the new ranges are built from the
        // strip start with no scroll.
        mOverallXScroll = 0;
        rangePairs.clear();
        standardPairs.clear();
        List<MultiCutVideoModel> multiCutVideoModels = MediaSelectManager.getMultiCutVideoModels();
        maxLeftMarginOfRightDrag = (int) EnvUtils.dp2px(32F);
        totalDuration = MediaSelectManager.getTotalDuration(false);
        // One base sample interval for the whole selection; each clip scales it by its own speed.
        long sampleTime = ThumbHelper.calculateSampleTime((int) totalDuration);
        int sampleNum;
        for (int i = 0; i < multiCutVideoModels.size(); i++) {
            MultiCutVideoModel multiCutVideoModel = multiCutVideoModels.get(i);
            if (multiCutVideoModel.isEnablePlay()) {
                int startX = maxLeftMarginOfRightDrag;
                long currentDuration = ThumbHelper.getSingleDuration(multiCutVideoModel);
                long realSampleTime = (long) (sampleTime * multiCutVideoModel.getSpeed());
                // A clip with an exact number of sample intervals gets that many full thumbnails.
                // Otherwise the last thumbnail is only partly shown: a duration of 5000 with a
                // 2000 interval and 60 px thumbnails gives 3 samples and 2 * 60 + 0.5 * 60 = 150
                // px.
                if (currentDuration % realSampleTime == 0) {
                    sampleNum = (int) (currentDuration / realSampleTime);
                    maxLeftMarginOfRightDrag += sampleNum * ThumbHelper.thumbSizeInfo()[0];
                } else {
                    sampleNum = (int) (currentDuration / realSampleTime + 1);
                    int mod = (int) (currentDuration % realSampleTime);
                    // The compound assignment truncates the fractional width to an int, so the
                    // strip edges stay on whole pixels.
                    maxLeftMarginOfRightDrag += (sampleNum - 1) * ThumbHelper.thumbSizeInfo()[0] + ((1.0 * mod / realSampleTime) * ThumbHelper.thumbSizeInfo()[0]);
                }
                int endX = maxLeftMarginOfRightDrag;
                rangePairs.add(new Pair<>(startX, endX));
                standardPairs.add(new Pair<>(startX, endX));
                // The sample count is passed on so the thumbnail loader requests one frame per
                // drawn slot.
                updateFinalPtsmMs(multiCutVideoModel, realSampleTime, sampleNum);
            }
        }
        totalThumbWidth = maxLeftMarginOfRightDrag - (int) EnvUtils.dp2px(32f);
        totalDuration = MediaSelectManager.getTotalDuration(false);
        maxCutTime = Math.min(totalDuration, ShortVideoConfig.getMaxCutTime());
        secondsPerPixel = 1f * totalDuration / totalThumbWidth;
        pixelsPerMs = totalThumbWidth * 1f / totalDuration;
        // The right handle may not pass the screen width minus 32dp, so a long selection opens
        // with a window narrower than the full strip.
        if (maxLeftMarginOfRightDrag > (EnvUtils.screenWidth() - EnvUtils.dp2px(32F))) {
            maxLeftMarginOfRightDrag = (int) (EnvUtils.screenWidth() - EnvUtils.dp2px(32F));
        }
        // Opening window end: the time spanned by the clamped distance. Example: totalDuration
        // 30000, strip 1500 px, distance 600 px gives 12000.
        endPlayTime = (int) ((totalDuration * 1.0f * getTotalDistance()) / totalThumbWidth);
        targetWidth = maxLeftMarginOfRightDrag - EnvUtils.dp2px(32F);
        updateLineContainerParams(EnvUtils.dp2px(32f), targetWidth);
        cursorView.setX(EnvUtils.dp2px(32f));
        loadVideoThumbs();
        // The editor range is set and playback started before the poll begins, so the first ticks
        // read positions inside the new window.
        veEditor.setInOut(calculateSeekStartTime(), endPlayTime, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
        veEditor.play();
        isPlaying = true;
        startUpdatePlayCursor();
        updateDragMargins();
        // The reported length is capped at the configured maximum cut time, though the editor
        // range set above is not capped.
        float selectDuration = totalDuration * 1.0f * targetWidth / totalThumbWidth;
        if (selectDuration > ShortVideoConfig.getMaxCutTime()) {
            selectDuration = ShortVideoConfig.getMaxCutTime();
        }
        if (selectTimeChangeListener != null) {
            selectTimeChangeListener.onSelectTimeChange(selectDuration);
        }

    }

    public CameraCutControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void updateLineContainerParams(float startX, float targetWidth) {
        RelativeLayout.LayoutParams params = (LayoutParams) lineContainer.getLayoutParams();
        params.leftMargin = (int) startX;
        params.width = (int) targetWidth;
        lineContainer.setLayoutParams(params);
    }

    public CameraCutControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void updateFinalPtsmMs(MultiCutVideoModel multiCutVideoModel, long sampleTime, int sampleNum) {
        // Builds one timestamp per thumbnail slot, spaced by the speed-scaled interval and
        // starting at the clip's trim-in, then stores the interval and the timestamps on the model
        // for the thumbnail loader.
        int[] thumbPtsMs = new int[sampleNum];
        multiCutVideoModel.setSampleTime(sampleTime);
        int finalDuration = multiCutVideoModel.getNormalTrimOut() - multiCutVideoModel.getNormalTrimIn();
        for (int i = 0; i < sampleNum; i++) {
            int currentTime = (int) (multiCutVideoModel.getTrimIn() + i * sampleTime);
            // No timestamp may exceed the trimmed length taken from the normal trim values.
            if (currentTime > finalDuration) {
                currentTime = finalDuration;
            }
            thumbPtsMs[i] = currentTime;
        }
        multiCutVideoModel.setPtsMs(thumbPtsMs);
    }

    public interface SelectTimeChangeListener {
        void onSelectTimeChange(float targetWidth);
    }

    class DragLeftTouchListener implements OnTouchListener {
        @Override public boolean onTouch(View view, MotionEvent event) {
            // Stops the ancestors from taking over the gesture, so a sideways drag moves the
            // handle rather than scrolling anything around it.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    touchViewX = dragLeft.getX();
                    if (veEditor != null) {
                        veEditor.pause();
                        isPlaying = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getRawX();
                    float distance = moveX - downX;
                    float targetX = touchViewX + distance;
                    // The left handle's left edge ranges from 16dp to the right handle's x minus
                    // the minimum gap and its own 16dp width; each clamp gives a short vibration.
                    if (targetX < EnvUtils.dp2px(16F)) {
                        targetX = EnvUtils.dp2px(16F);
                        vibrate();
                    }
                    if (targetX > draftRight.getX() - getMinDistance() - EnvUtils.dp2px(16F)) {
                        targetX = draftRight.getX() - getMinDistance() - EnvUtils.dp2px(16F);
                        vibrate();
                    }
                    LayoutParams layoutParams = (LayoutParams) dragLeft.getLayoutParams();
                    layoutParams.leftMargin = (int) targetX;
                    // The window width is the gap between the left handle's inner edge and the
                    // right handle's x; the time it covers updates the window length and end.
                    targetWidth = draftRight.getX() - targetX - EnvUtils.dp2px(16F);
                    updateLineContainerParams(EnvUtils.dp2px(16F) + targetX, targetWidth);
                    selectDuration = totalDuration * 1.0f * targetWidth / totalThumbWidth;
                    endPlayTime = (int) (calculateSeekStartTime() + selectDuration);
                    if (selectTimeChangeListener != null) {
                        selectTimeChangeListener.onSelectTimeChange((int) selectDuration);
                    }
                    // The cursor jumps without animation to the window start, and the editor seeks
                    // there in the in-point update mode.
                    cursorView.animate().x(targetX + EnvUtils.dp2px(16F)).setDuration(0).start();
                    veEditor.seek(calculateSeekStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateIn);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling applies the range built during the move and resumes
                    // playback.
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    veEditor.play();
                    isPlaying = true;
                    break;
            }
            return true;
        }
    }

    class DraftRightTouchListener implements OnTouchListener {
        @Override public boolean onTouch(View view, MotionEvent event) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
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
                    float moveX = event.getRawX();
                    float distance = moveX - downX;
                    float targetX = touchViewX + distance;
                    // The right handle must stay at least the minimum gap past the left handle's
                    // inner edge and may not go beyond its clamped maximum.
                    if (targetX < dragLeft.getX() + EnvUtils.dp2px(16F) + getMinDistance()) {
                        targetX = dragLeft.getX() + EnvUtils.dp2px(16F) + getMinDistance();
                        vibrate();
                    }
                    if (targetX > maxLeftMarginOfRightDrag) {
                        targetX = maxLeftMarginOfRightDrag;
                        vibrate();
                    }
                    LayoutParams layoutParams = (LayoutParams) draftRight.getLayoutParams();
                    layoutParams.leftMargin = (int) targetX;
                    targetWidth = targetX - dragLeft.getX() - EnvUtils.dp2px(16F);
                    updateLineContainerParams(dragLeft.getX() + EnvUtils.dp2px(16F), targetWidth);
                    selectDuration = totalDuration * 1.0f * targetWidth / totalThumbWidth;
                    endPlayTime = (int) (calculateSeekStartTime() + selectDuration);
                    if (selectTimeChangeListener != null) {
                        selectTimeChangeListener.onSelectTimeChange((int) selectDuration);
                    }
                    // The cursor sits 8dp left of the right handle, and the editor seeks to the
                    // window end in the out-point update mode.
                    cursorView.animate().x(targetX - EnvUtils.dp2px(8F)).setDuration(0).start();
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateOut);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    veEditor.setInOut(calculateSeekStartTime(), endPlayTime, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
                    veEditor.play();
                    isPlaying = true;
                    break;
            }
            return true;
        }
    }

    class CursorTouchListener implements OnTouchListener {
        @Override public boolean onTouch(View view, MotionEvent event) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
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
                    float moveX = event.getRawX();
                    float distance = moveX - downX;
                    float targetX = touchViewX + distance;
                    // The cursor is held between the left handle's inner edge and the right
                    // handle's x.
                    if (targetX < dragLeft.getX() + EnvUtils.dp2px(16F)) {
                        targetX = dragLeft.getX() + EnvUtils.dp2px(16F);
                        vibrate();
                    }
                    if (targetX > draftRight.getX()) {
                        targetX = draftRight.getX();
                        vibrate();
                    }
                    float seekWidth = targetX - dragLeft.getX() - EnvUtils.dp2px(16F);
                    cursorView.animate().x(targetX).setDuration(0).start();
                    // Converts the cursor's pixel offset inside the window into time; the seek
                    // target is that offset added to the window start.
                    selectDuration = seekWidth * (totalDuration * 1.0f) / totalThumbWidth;
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The last seek uses the final-seek mode, and playback and the cursor poll
                    // resume only in its completion callback.
                    veEditor.seek((int) (calculateSeekStartTime() + selectDuration), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, seekResult -> {
                        veEditor.play();
                        isPlaying = true;
                    });
                    break;
            }
            return true;
        }
    }
}
