/*
 * A horizontal timeline for placing sound effects on a video. It lays out a strip of frame
 * thumbnails whose total width, mAllLength, is the scale between pixels and video milliseconds,
 * and it adds one draggable SoundEffectSegmentView per segment. init must come first: its first
 * call sizes the thumbnails and starts fetching frames, and when the last frame arrives addThumb
 * widens the layout and restores saved segments. initInterval polls the editor every 45 ms to move
 * the playhead. A new effect passes checkAddSegment, then coverSegment replaces any overlapping
 * segments. Drags are clamped between neighbours and rewrite the segment's times.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.ugc.live.tools.utils.FrameExtractor;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SoundEffectSeekbarLayout extends RelativeLayout {
    private static final String TAG = SoundEffectSeekbarLayout.class.getSimpleName();
    /**
     * Pixel widths of the strip hidden left and right of the visible area, as set by
     * setOverScreenData.
     */
    private int leftOver;
    private int rightOver;
    /**
     * Playhead in pixels along the strip, from 0 to mAllLength; curTimePosition holds the same
     * point in milliseconds.
     */
    public int curPosition;
    private int thumbHeight;
    private int thumbWidth;
    /**
     * Kept sorted by sequence-in time after each add, because the limit searches walk it in start
     * order.
     */
    private List<SoundEffectSegmentView> segmentViews = new ArrayList<>();
    private int initLeftMargin;
    private int thumbLeft;
    /**
     * Full strip width in pixels, thumbWidth * mThumbCount. It stays 0 until every thumbnail has
     * arrived, and checkAddSegment refuses to add while it is 0.
     */
    public int mAllLength;
    public int curTimePosition;
    public VEEditor veEditor;
    private MvCoverFetcher mvThumbFetcher;
    /**
     * Screen width minus the 20 dp left margin; thumbnails are sized so that 15 of them fill it.
     */
    private int visibleLength;
    private WorkModel workModel;
    public int mThumbCount;
    /**
     * Count of thumbnails received so far; reaching mThumbCount triggers addThumb.
     */
    public int curThumbPosition = 0;
    /**
     * Guards the one-time sizing and thumbnail fetch in init; later init calls only rebind the
     * editor and model and reset the playhead.
     */
    private boolean initialized = false;
    private Disposable thumbDisposable;
    public OnSelectItemListener onSelectItemListener;
    public OnCurrentPositionListener onCurrentPositionListener;
    private SoundEffectSegmentView selectedSegmentView;
    public List<ImageView> mThumbList = new ArrayList<>();
    private Disposable intervalDisposable;
    /**
     * Drag state for the touched segment: the finger's screen x at ACTION_DOWN, the view's x at
     * that moment, and the allowed range for its left edge in pixels.
     */
    public float mDownRawX;
    public float mViewRelativeX;
    public Pair<Integer, Integer> mLimitPair;

    public int getAllLength() {
        return mAllLength;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public int getCurTimePosition() {
        return curTimePosition;
    }

    public int getInitLeftMargin() {
        return initLeftMargin;
    }

    public int getLeftOver() {
        return leftOver;
    }

    public int getRightOver() {
        return rightOver;
    }

    public int getVisibleLength() {
        return visibleLength;
    }

    private void resetSegmentOrder() {
        for (int i = 0; i < segmentViews.size(); i++) {
        }
    }

    public void clearSelect() {
        if (selectedSegmentView != null) {
            selectedSegmentView.setSelect(false);
            selectedSegmentView = null;
        }
    }

    /**
     * Null when no segment is selected.
     */
    public SoundEffectSegment getCurSegment() {
        return selectedSegmentView == null ? null : selectedSegmentView.getSegment();
    }

    /**
     * Closed-interval test, so spans that share only an endpoint count as overlapping: [0,1000]
     * and [1000,2000] give max 1000 <= min 1000, true.
     */
    private boolean isOverlapping(int start1, int end1, int start2, int end2) {
        return Math.max(start1, start2) <= Math.min(end1, end2);
    }

    /**
     * Runs from the constructor, so initLeftMargin is set before init computes visibleLength. Each
     * MV frame adds one thumbnail, and the frame that completes the count lays them all out.
     */
    private void initThumbFetcher() {
        initLeftMargin = (int) UIUtils.dip2Px(getContext(), 20);
        mvThumbFetcher = new MvCoverFetcher(new MvFrameGetListener() {
            @Override
            public void onMvFrameGet(Bitmap bitmap) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(bitmap);
                mThumbList.add(imageView);
                curThumbPosition++;

                if (curThumbPosition == mThumbCount) {
                    addThumb();
                }
            }
        });
    }

    /**
     * Does nothing when polling never started or is already disposed.
     */
    public void releaseInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    public void clearSegment() {
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView view = segmentViews.get(i);
            removeView(view);
        }
        segmentViews.clear();
        selectedSegmentView = null;
    }

    /**
     * Disposes any earlier poll first, so repeated calls keep a single timer. Each tick reads the
     * editor position on the main thread and scales it to pixels: 3000 ms of a 12000 ms video on a
     * 1200 px strip gives curPosition 300. Ticks that pile up while the main thread is busy are
     * buffered.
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
                        curPosition = (int) (curTimePosition * 1.0f / veEditor.getDuration() * mAllLength);
                        if (onCurrentPositionListener != null) {
                            onCurrentPositionListener.getCurrentPosition(curTimePosition, curPosition);
                        }
                    }
                }, NoOpAcceptConsumer.instance);

    }

    private boolean destroyed;

    /**
     * Stops the position poll and the frame extraction subscription if they are still running.
     */
    public void onDestroy() {
        destroyed = true;
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        if (thumbDisposable != null && !thumbDisposable.isDisposed()) {
            thumbDisposable.dispose();
        }

    }

    /**
     * Rebuilds views for the segments saved in the work model, converting each start time to a
     * pixel offset: a segment at 4500 ms of a 15000 ms video on a 1500 px strip starts at 450 px.
     */
    private void restoreSegments() {
        if (!CollectionUtils.isEmpty(workModel.getSoundEffectSegmentList())) {
            for (int i = 0; i < workModel.getSoundEffectSegmentList().size(); i++) {
                SoundEffectSegment segment = (SoundEffectSegment) workModel.getSoundEffectSegmentList().get(i);
                int left = (int) (segment.getSequenceIn() * 1.0 / workModel.getVideoLength() * mAllLength);
                addSegment(segment, left);
            }
        }
    }

    /**
     * Fetches one thumbnail per second for videos over 15 s and a fixed 15 otherwise. By integer
     * division a 42000 ms video gets 42, a 15500 ms one gets 15, and a 9000 ms one also gets 15.
     */
    private void getThumb() {
        mThumbList.clear();
        if (workModel.getVideoLength() > 15000) {
            mThumbCount = workModel.getVideoLength() / 1000;
        } else {
            mThumbCount = 15;
        }
        // MV works take frames through the editor at the times FrameExtractor.getDefault gives
        // over the whole length; other works decode frames from the first video file.
        if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            int[] times = FrameExtractor.getDefault(0, workModel.getVideoLength(), mThumbCount);
            mvThumbFetcher.fetMvCoverThumbs(times, veEditor, thumbWidth, 0);
        } else {
            int start = 0;
            int duration = workModel.getVideoLength();
            // For a fast import only the cut range is sampled, with the cut end time passed as the
            // duration argument.
            if (workModel.getIsFastImport()) {
                start = workModel.getCutStartTime();
                duration = workModel.getCutEndTime();
            }
            // Each bitmap becomes an ImageView, and the one that completes the count triggers
            // addThumb; errors go to NoOpConsumer.
            thumbDisposable = FrameExtractor.getFrames(mThumbCount, thumbWidth, thumbHeight, start, duration, workModel.getVideoFilePaths()[0]).subscribe((bitmap) -> {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(bitmap);
                mThumbList.add(imageView);
                curThumbPosition++;

                if (curThumbPosition == mThumbCount) {
                    addThumb();
                }
            }, NoOpConsumer.instance);
        }

    }

    /**
     * Widens this layout to fit every thumbnail and fixes mAllLength, which every pixel/time
     * conversion uses. The parent must give this view FrameLayout.LayoutParams, or the cast
     * throws.
     */
    public void addThumb() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.width = thumbWidth * mThumbCount;
        mAllLength = layoutParams.width;
        setLayoutParams(layoutParams);
        for (int i = 0; i < mThumbList.size(); i++) {
            ImageView imageView = mThumbList.get(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
            // thumbLeft starts at -thumbWidth, so the first thumbnail sits at 0 and each later one
            // is one width further right: with 48 px thumbnails, the margins are 0, 48, 96.
            params.leftMargin = thumbLeft + thumbWidth;
            params.topMargin = (int) UIUtils.dip2Px(getContext(), 4);
            params.bottomMargin = (int) UIUtils.dip2Px(getContext(), 4);
            addView(imageView, params);
            thumbLeft += thumbWidth;
        }
        // Saved segments are restored only now, because their pixel offsets need the final
        // mAllLength.
        restoreSegments();
    }

    /**
     * Returns the largest left edge the selection may be dragged to. That is the first other
     * segment, in start order, whose left edge is at or right of the selection's right end, minus
     * the selection's length; with no such segment it is the strip end minus that length. A 100 px
     * selection with its next neighbour at x 600 gives 500. A segment must be selected.
     */
    public int getSegmentLimitMax() {
        List<SoundEffectSegmentView> list = new ArrayList<>(segmentViews);
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView view = segmentViews.get(i);
            // Takes the selection out of the copy so it is not measured as its own neighbour.
            if (view.isEqual(selectedSegmentView)) {
                list.remove(selectedSegmentView);
                break;
            }
        }
        if (list.size() == 0) {
            return mAllLength - selectedSegmentView.getLength();
        } else {
            for (int j = 0; j < list.size(); j++) {
                SoundEffectSegmentView view = list.get(j);
                float left = view.getX();
                if (selectedSegmentView.getX() + selectedSegmentView.getLength() <= left) {
                    return (int) (left - selectedSegmentView.getLength());
                }
            }
            return mAllLength - selectedSegmentView.getLength();
        }
    }

    /**
     * Returns the smallest left edge for the selection. Scanning from the end of the start-ordered
     * list, it takes the right end of the last other segment that ends at or before the
     * selection's x, or 0 if there is none. A neighbour at x 200 with length 150 gives 350.
     */
    public int getSegmentLimitMin() {
        List<SoundEffectSegmentView> list = new ArrayList<>(segmentViews);
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView view = segmentViews.get(i);
            if (view.isEqual(selectedSegmentView)) {
                list.remove(selectedSegmentView);
                break;
            }
        }
        if (list.size() == 0) {
            return 0;
        } else {
            for (int j = list.size() - 1; j >= 0; j--) {
                SoundEffectSegmentView view = list.get(j);
                float left = view.getX();
                float right = left + view.getLength();
                if (selectedSegmentView.getX() >= right) {
                    return (int) right;
                }
            }
            return 0;
        }
    }

    /**
     * Receives the playhead in milliseconds and in pixels on every poll tick.
     */
    public interface OnCurrentPositionListener {
        void getCurrentPosition(int timePosition, int position);
    }

    /**
     * Touch callbacks for a segment: down after it becomes selected, move after each drag step
     * updates its times, and up after its final times are written.
     */
    public interface OnSelectItemListener {
        void onSelectItemDown(SoundEffectSegment segment);

        void onSelectItemUp(SoundEffectSegment segment);

        void onSelectItemMove(SoundEffectSegment segment);
    }

    public void setOnCurrentPositionListener(OnCurrentPositionListener onCurrentPositionListener) {
        this.onCurrentPositionListener = onCurrentPositionListener;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public void setThumbList(List<ImageView> thumbList) {
        this.mThumbList = thumbList;
    }

    public SoundEffectSeekbarLayout(Context context) {
        this(context, null);
    }

    public SoundEffectSeekbarLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SoundEffectSeekbarLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initThumbFetcher();
    }

    /**
     * Orders segment views by ascending sequence-in time.
     */
    private class SegmentComparator implements Comparator<SoundEffectSegmentView> {
        @Override
        public int compare(SoundEffectSegmentView f1, SoundEffectSegmentView f2) {
            return f1.getSegment().getSequenceIn() < f2.getSegment().getSequenceIn() ? -1 : f1.getSegment().getSequenceIn() == f2.getSegment().getSequenceIn() ? 0 : 1;
        }
    }

    /**
     * With a 2000 px strip, 1000 px visible and a scroll of 300, leftOver is 300 and rightOver is
     * 700.
     */
    public void setOverScreenData(int scrollLeft) {
        leftOver = scrollLeft;
        rightOver = mAllLength - visibleLength - scrollLeft;
    }

    /**
     * Reverses the poll's scaling: a pixel playhead of 300 on a 1200 px strip over 12000 ms gives
     * 3000 ms.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        curTimePosition = (int) (this.curPosition * 1.0 / mAllLength * veEditor.getDuration());
    }

    /**
     * Deselects the previous view before selecting the new one, so at most one segment shows as
     * selected; the argument must not be null.
     */
    public void setSelect(SoundEffectSegmentView selectedSegment) {
        if (selectedSegmentView != null) {
            selectedSegmentView.setSelect(false);
        }
        selectedSegmentView = selectedSegment;
        selectedSegmentView.setSelect(true);
    }

    /**
     * Removes only the first view whose segment has this creation id; an unknown id changes
     * nothing.
     */
    public void deleteSegment(String creationId) {
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView segmentView = segmentViews.get(i);
            if (segmentView.getSegment().getCreationId().equals(creationId)) {
                segmentViews.remove(segmentView);
                removeView(segmentView);
                break;
            }
        }
    }

    //为1有覆盖关系 为2可以添加 为3长度过短
    public int checkAddSegment (final SoundEffectModel model) {
        // Builds a trial segment at the playhead and tests it. Code 3 also comes back before the
        // thumbnails are laid out (mAllLength 0), for a segment of 500 ms or less, or when no more
        // than 500 ms of video remains. Overlap uses closed intervals, so touching an existing
        // segment at an endpoint returns 1.
        SoundEffectSegment segment = buildNewSegmentByItem(model);
        if (segment == null || mAllLength == 0) {
            return 3;
        }
        if (segment.getTrimOut() <= 500 || veEditor.getCurPosition() + 500 >= veEditor.getDuration()) {
            return 3;
        }
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView segmentView = segmentViews.get(i);
            SoundEffectSegment seg = segmentView.getSegment();
            if (isOverlapping(segment.getSequenceIn(), segment.getSequenceOut(), seg.getSequenceIn(), seg.getSequenceOut())) {
                //有重叠
                return 1;
            }
        }
        return 2;
    }

    /**
     * Starts the segment at the editor's current position and trims it to end by the video's end:
     * with the playhead at 9000 ms, a 3000 ms effect and a 10000 ms video, trimOut is 1000 and the
     * segment spans 9000 to 10000.
     */
    public SoundEffectSegment buildNewSegmentByItem(SoundEffectModel model) {
        SoundEffectSegment segment = new SoundEffectSegment();
        segment.setName(model.getName());
        segment.setPath(model.getPath());
        segment.setDuration(model.getDuration());
        segment.setId(model.getId());
        // The volume comes from the work model's music volume, and the creation id is the current
        // time in milliseconds.
        segment.setAudioVol(workModel.getMusicVolume());
        segment.setCreationId(String.valueOf(System.currentTimeMillis()));
        if (curTimePosition + segment.getDuration() > veEditor.getDuration()) {
            segment.setTrimIn(0);
            segment.setTrimOut(veEditor.getDuration() - curTimePosition);
            segment.setSequenceIn(veEditor.getCurPosition());
            segment.setSequenceOut(veEditor.getCurPosition() + segment.getTrimOut());
        } else {
            segment.setTrimIn(0);
            segment.setTrimOut(model.getDuration());
            segment.setSequenceIn(veEditor.getCurPosition());
            segment.setSequenceOut(veEditor.getCurPosition() + segment.getTrimOut());
        }
        return segment;
    }

    /**
     * Removes the view of every existing segment that overlaps the new one, adds the new segment
     * at the pixel playhead and selects it, then returns the removed segments.
     */
    public List<SoundEffectSegment> coverSegment (SoundEffectSegment segment) {
        List<SoundEffectSegment> coverSegment = new ArrayList<>();
        for (int i = 0; i < segmentViews.size(); i++) {
            SoundEffectSegmentView segmentView = segmentViews.get(i);
            SoundEffectSegment seg = segmentView.getSegment();
            if (isOverlapping(seg.getSequenceIn(), seg.getSequenceOut(), segment.getSequenceIn(), segment.getSequenceOut())) {
                //有重叠
                coverSegment.add(seg);
            }
        }
        // Views are matched to the overlapping segments by creation id.
        for (int i = 0; i < coverSegment.size(); i++) {
            String creationId = coverSegment.get(i).getCreationId();
            for (int j = 0; j < segmentViews.size(); j++) {
                SoundEffectSegmentView segmentView = segmentViews.get(j);
                if (segmentView.getSegment().getCreationId().equals(creationId)) {
                    SoundEffectSegmentView segView = segmentViews.get(j);
                    removeView(segView);
                    segmentViews.remove(segView);
                }
            }
        }
        SoundEffectSegmentView segmentView = addSegment(segment, curPosition);
        setSelect(segmentView);
        return coverSegment;
    }

    /**
     * Creates a view for the segment at the given pixel offset, sized by its init from the video
     * length and strip width, and attaches drag handling.
     */
    public SoundEffectSegmentView addSegment(SoundEffectSegment segment, int left) {
        SoundEffectSegmentView selectedSegment = new SoundEffectSegmentView(getContext());
        selectedSegment.setSegment(segment);
        selectedSegment.init(workModel.getVideoLength(), mAllLength, segment.getName());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.width = selectedSegment.getLength();
        OnTouchListener onTouchListener = new OnTouchListener() {

            // Keeps the left edge within the range computed at ACTION_DOWN.
            private float clampX(float x) {
                int minLimit = mLimitPair.first;
                int maxLimit = mLimitPair.second;
                if (x < minLimit) {
                    x = minLimit;
                }
                if (x > maxLimit) {
                    x = maxLimit;
                }
                return x;
            }


            // Converts the view's pixel span back to milliseconds: x 300 and length 100 on a 1200
            // px strip of a 12000 ms video give 3000 to 4000 ms.
            private void updateSequence() {
                int sequenceIn = (int) (selectedSegment.getX()
                        * 1.0 / mAllLength * veEditor.getDuration());
                int sequenceOut = (int) ((selectedSegment.getX() + selectedSegment.getLength())
                        * 1.0 / mAllLength * veEditor.getDuration());
                segment.setSequenceIn(sequenceIn);
                segment.setSequenceOut(sequenceOut);
            }

            private void moveView(View view, MotionEvent event) {
                // The new left edge is the finger's travel since ACTION_DOWN added to the view's x
                // at that moment, so the segment follows the finger without jumping.
                float newX = clampX(event.getRawX() - mDownRawX + mViewRelativeX);
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = (int) newX;
                view.setLayoutParams(layoutParams);
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean consume = true;
                // Stops the parent scroll view from taking over the gesture while a segment is
                // touched.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (onSelectItemListener != null) {
                            setSelect(selectedSegment);
                            // Limits are computed once per gesture, after the segment is selected,
                            // because both searches measure against the selection.
                            mLimitPair = new Pair<>(getSegmentLimitMin(), getSegmentLimitMax());
                            mDownRawX = motionEvent.getRawX();
                            mViewRelativeX = view.getX();
                            onSelectItemListener.onSelectItemDown(selectedSegment.getSegment());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        updateSequence();
                        if (onSelectItemListener != null) {
                            onSelectItemListener.onSelectItemUp(selectedSegment.getSegment());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveView(view, motionEvent);
                        updateSequence();
                        if (onSelectItemListener != null) {
                            onSelectItemListener.onSelectItemMove(selectedSegment.getSegment());
                        }
                        break;
                    default:
                        break;
                }
                // Every touch event is consumed, so the segment receives the whole gesture.
                return consume;
            }
        };
        selectedSegment.setOnTouchListener(onTouchListener);
        addView(selectedSegment, layoutParams);
        segmentViews.add(selectedSegment);
        // Re-sorts after each add so the neighbour searches see the segments in start order.
        Collections.sort(segmentViews, new SegmentComparator());
        resetSegmentOrder();
        return selectedSegment;
    }

    /**
     * Each call rebinds the editor and model, clears the selection and resets the playhead to 0;
     * sizing and fetching run only on the first call. The thumbnail width is visibleLength / 15,
     * raised to the next even number when odd: 1060 px gives 70, and 1065 gives 71, raised to 72.
     * The 36 dp height is evened the same way.
     */
    public void init(VEEditor editor, WorkModel model) {
        veEditor = editor;
        workModel = model;
        if (selectedSegmentView != null) {
            selectedSegmentView.setSelect(false);
            selectedSegmentView = null;
        }
        curPosition = 0;
        curTimePosition = 0;
        if (!initialized) {
            thumbHeight = (int) UIUtils.dip2Px(getContext(), 36);
            visibleLength = UIUtils.getScreenWidth(getContext()) - initLeftMargin;
            thumbWidth = visibleLength / 15;
            if (thumbWidth % 2 == 1) {
                thumbWidth += 1;
            }
            if (thumbHeight % 2 == 1) {
                thumbHeight += 1;
            }
            // Starts one width left of 0 so that addThumb places the first thumbnail at margin 0.
            thumbLeft = -thumbWidth;
            initialized = true;
            getThumb();
        }
    }
}
