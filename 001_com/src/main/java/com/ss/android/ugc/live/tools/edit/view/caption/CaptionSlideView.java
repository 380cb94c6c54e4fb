/*
 * Builds a horizontal timeline strip for a video. It fetches frame thumbnails of the work's video,
 * lays them side by side, then places one segment view per caption sticker at a left offset
 * proportional to the sticker's start time. The strip's pixel width mAllLength and the editor's
 * duration are the two scales behind every pixel-to-time conversion, so init must supply the
 * editor and work model before initThumb runs. mAllLength is set only once all thumbnails have
 * arrived. A 45 ms polling loop started by initInterval maps playback time to a pixel offset and
 * reports both to a listener, and onDestroy disposes that loop and the frame subscription.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSeekbarLayout;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.ugc.live.tools.utils.FrameExtractor;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CaptionSlideView extends RelativeLayout {

    private static final String TAG = SoundEffectSeekbarLayout.class.getSimpleName();

    /**
     * Receives the editor's playback time and the matching pixel offset along the strip, on the
     * main thread, on each interval tick.
     */
    public interface PositionListener {
        void getCurrentPosition(int curTime, int position);
    }

    /**
     * Called after the sticker segments have been added, and only when the work has at least one
     * sticker.
     */
    public interface ThumbLoadListener {
        void onFinish();
    }

    /**
     * Supplies duration, playback position and, for MV works, the thumbnail images; it must be set
     * through init before any time conversion.
     */
    public VEEditor veEditor;

    /**
     * Pixel offset along the strip, kept in step with curTimePosition, which holds the same point
     * in editor time units.
     */
    public int curPosition;
    public int curTimePosition;

    /**
     * Counts thumbnails received so far; when it equals mThumbCount the strip is laid out.
     */
    public int curThumbPosition = 0;

    private boolean thumbsInitialized = false;

    private int thumbHeight; // 视频帧高度
    /**
     * Starts at minus one thumb width in initThumb, so the first thumbnail's leftMargin, which
     * adds one thumb width, comes out as zero; it grows by one width per thumbnail.
     */
    private int thumbOffset; // 视频帧位置offset
    public int mAllLength;//总长度
    private int visibleLength;//现屏幕内部宽
    private int initLeftMargin; // 左边初始margin

    private int leftOver;//左边滚出屏幕的距离
    private int rightOver;//超过右边屏幕多少距离

    public int mThumbCount;//展示多少个视频帧封面
    public int mThumbWidth;//每一个视频帧封面的宽度

    public List<ImageView> mThumbList = new ArrayList<>();
    private ThumbLoadListener loadThumbListener;

    public PositionListener onCurrentPositionListener;
    private List<CaptionSegmentView> segments = new ArrayList<>();

    private CaptionSegmentView selectedSegment;
    private Disposable intervalDisposable;

    private CaptionSegmentView.TouchSegmentListener touchSegmentListener;

    private MvCoverFetcher mvThumbFetcher;

    private Disposable thumbDisposable;

    private WorkModel workModel;

    public CaptionSlideView(Context context) {
        this(context, null);
    }

    public CaptionSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFetcher();
    }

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

    /**
     * rightOver is what remains of the strip past the visible area once leftOver has scrolled off
     * the left: mAllLength 1400, visibleLength 1000 and leftOver 150 give rightOver 250.
     */
    public void setOverScreenData(int leftOver) {
        this.leftOver = leftOver;
        this.rightOver = mAllLength - visibleLength - leftOver;
    }

    /**
     * Converts a pixel offset to editor time by its share of the strip: with mAllLength 1400 and
     * duration 14000, pixel 700 maps to 7000. mAllLength is zero until addThumb runs, so
     * thumbnails must be laid out first.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        this.curTimePosition = (int) (this.curPosition * 1.0 / mAllLength * veEditor.getDuration());
    }

    /**
     * Deselects the previous segment, then selects s and raises it above its siblings so it draws
     * over any overlapping segment; s is dereferenced, so it cannot be null.
     */
    public void setSelect(CaptionSegmentView s) {
        if (selectedSegment != null) {
            selectedSegment.setSelect(false);
        }
        selectedSegment = s;
        selectedSegment.setSelect(true);
        selectedSegment.bringToFront();
    }

    public void clearSelect() {
        if (selectedSegment != null) {
            selectedSegment.setSelect(false);
            selectedSegment = null;
        }
    }

    /**
     * Stops at the first segment whose model id matches, removing it from both the list and the
     * view hierarchy; nothing happens when none matches.
     */
    public void removeSegment(CaptionItemModel captionItemModel) {
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).getModel().id == captionItemModel.id) {
                CaptionSegmentView view = segments.get(i);
                segments.remove(view);
                removeView(view);
                break;
            }
        }
    }

    /**
     * Matches on the caption's sticker id, not the model id used by removeSegment; only the first
     * match is selected, and nothing changes if none matches.
     */
    public void setSelectById(String id) {
        for (CaptionSegmentView segment : segments) {
            if (segment.getModel().caption.getStickerId().equals(id)) {
                setSelect(segment);
                break;
            }
        }
    }

    public CaptionItemModel getCurSegment() {
        return selectedSegment == null ? null : selectedSegment.getModel();
    }

    /**
     * Runs from the constructor: it fixes the left margin at 20dp and creates the fetcher for MV
     * works. Each frame callback adds an image of the editor's current display at thumb width, and
     * the callback that brings the count to mThumbCount triggers layout.
     */
    private void initFetcher() {
        initLeftMargin = (int) UIUtils.dip2Px(getContext(), 20);
        mvThumbFetcher = new MvCoverFetcher(new MvFrameGetListener() {
            @Override
            public void onMvFrameGet(Bitmap bitmap) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(veEditor.getCurrDisplayImage(mThumbWidth));
                mThumbList.add(imageView);
                curThumbPosition++;
                if(curThumbPosition == mThumbCount) {
                    addThumb();
                }
            }
        });
    }

    /**
     * Must run before initThumb, since thumbnail fetching and segment placement both read the
     * editor and the work model.
     */
    public void init(VEEditor editor, WorkModel workModel) {
        this.veEditor = editor;
        this.workModel = workModel;
    }


    public void releaseInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /**
     * Clears selection and playback position but leaves segments and thumbnails in place;
     * clearSegment is the call that removes segments.
     */
    public void reset() {
        if (selectedSegment != null) {
            selectedSegment.setSelect(false);
            selectedSegment = null;
        }
        curPosition = 0;
        curTimePosition = 0;
    }

    /**
     * Detaches every segment view and empties the list; the selection reference is dropped without
     * a setSelect(false) call.
     */
    public void clearSegment() {
        for (int i = 0; i < segments.size(); i++) {
            removeView(segments.get(i));
        }
        segments.clear();
        selectedSegment = null;
    }

    /**
     * Disposes any earlier loop first, so only one poller runs at a time. Every 45 ms on the main
     * thread it reads the playback position and converts it to pixels: at 7000 of a 14000 duration
     * on a 1400 px strip, curPosition becomes 700. Errors go to a no-op consumer.
     */
    public void initInterval() {
        releaseInterval();
        intervalDisposable = Flowable.interval(45, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        curTimePosition = veEditor.getCurPosition();
                        curPosition = (int) (curTimePosition * 1.0f / veEditor.getDuration() * mAllLength);
                        if (onCurrentPositionListener != null) {
                            onCurrentPositionListener.getCurrentPosition(curTimePosition, curPosition);
                        }

                    }
                }, NoOpConsumerAlt.INSTANCE);
    }

    public void onDestroy() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        if (thumbDisposable != null && !thumbDisposable.isDisposed()) {
            thumbDisposable.dispose();
        }
    }

    /**
     * Places each sticker at startTime / videoLength of the strip width: a sticker starting at
     * 3000 in a 15000 video on a 1400 px strip gets leftX 280. With no stickers, nothing is added
     * and the load listener is not called.
     */
    private void addStickerSegments() {
        if (!CollectionUtils.isEmpty(workModel.getCaptionModel().stickers)) {
            for (int i = 0; i < workModel.getCaptionModel().stickers.size(); i++) {
                CaptionItemModel captionItemModel = workModel.getCaptionModel().stickers.get(i);
                addSegment(captionItemModel, (int) (captionItemModel.startTime * 1.0 / workModel.getVideoLength() * getAllLength()));
            }
            if (loadThumbListener != null) {
                loadThumbListener.onFinish();
            }
        }
    }

    private void getThumb() {
        mThumbList.clear();
        // Videos longer than 15000 get one thumbnail per 2000 of length, so 31000 gives 15;
        // shorter ones get 7, which matches the seven-per-screen thumb width from initThumb, so
        // the strip then spans about one screen.
        if(workModel.getVideoLength() > 15 * 1000) {
            mThumbCount = workModel.getVideoLength() / 2000;
        } else {
            mThumbCount = 7;
        }
        // MV works take frames at evenly spaced times through the editor via the fetcher; other
        // works decode frames directly from the first video file.
        if(!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            int[] times = FrameExtractor.getDefault(0, workModel.getVideoLength(), mThumbCount);
            mvThumbFetcher.fetMvCoverThumbs(times, veEditor, mThumbWidth, 0);
        } else {
            int startTime = 0;
            int endTime = workModel.getVideoLength();
            // Fast-imported works sample only the cut range, so the thumbnails cover the trimmed
            // part of the clip.
            if(workModel.getIsFastImport()) {
                startTime = workModel.getCutStartTime();
                endTime = workModel.getCutEndTime();
            }
            thumbDisposable = FrameExtractor.getFrames(mThumbCount, mThumbWidth, thumbHeight
                    , startTime, endTime, workModel.getVideoFilePaths()[0])
                    .subscribe(bitmap -> {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(bitmap);
                        mThumbList.add(imageView);
                        curThumbPosition++;
                        if (curThumbPosition == mThumbCount) {
                            addThumb();
                        }
                    }, NoOpConsumer.INSTANCE);
        }
    }

    /**
     * Resizes this view to exactly mThumbCount thumbnails wide and records that width as
     * mAllLength, which every time conversion then divides by. The parent's layout params must be
     * FrameLayout params, or the cast fails.
     */
    public void addThumb() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = mThumbCount * mThumbWidth;
        mAllLength = params.width;//缩略图列表占的长度
        setLayoutParams(params);

        for (int i = 0; i < mThumbList.size(); i++) {
            ImageView view = mThumbList.get(i);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams viewParam = new LayoutParams(mThumbWidth, thumbHeight);
            // With thumbOffset starting at -mThumbWidth, thumbnail i lands at leftMargin i *
            // mThumbWidth: for width 152 that is 0, 152, 304 and so on.
            viewParam.leftMargin = mThumbWidth + thumbOffset;
            viewParam.topMargin = (int) UIUtils.dip2Px(getContext(), 4);
            viewParam.bottomMargin = (int) UIUtils.dip2Px(getContext(), 4);
            addView(view, viewParam);
            thumbOffset += mThumbWidth;
        }

        // Segments are added only now, once mAllLength is known, because their offsets and lengths
        // scale by it.
        addStickerSegments();
    }

    public void initThumb() {

        // Runs once per view instance. Thumb width is a seventh of the visible width, bumped to
        // even: 1060 visible gives 151, then 152. The 56dp height is also made even.
        if (!thumbsInitialized) {
            thumbHeight = (int) UIUtils.dip2Px(getContext(), 56);
            visibleLength = UIUtils.getScreenWidth(getContext()) - initLeftMargin;
            mThumbWidth = visibleLength / 7;
            if (mThumbWidth % 2 == 1) {
                mThumbWidth += 1;
            }
            if(thumbHeight %2 == 1) {
                thumbHeight += 1;
            }
            thumbOffset = -mThumbWidth;
            thumbsInitialized = true;
            getThumb();
        }
    }

    public void setOnCurrentPositionListener(PositionListener listener) {
        this.onCurrentPositionListener = listener;
    }

    public void setOnLoadThumbListener(CaptionSlideView.ThumbLoadListener listener) {
        this.loadThumbListener = listener;
    }

    public void setOnTouchSegmentListener(CaptionSegmentView.TouchSegmentListener segmentListener) {
        this.touchSegmentListener = segmentListener;
    }

    /**
     * Replaces the list that the frame callbacks append to and that addThumb lays out.
     */
    public void setThumbList(List<ImageView> mThumbList) {
        this.mThumbList = mThumbList;
    }

    /**
     * Lets the segment size itself from its model, the video length and the strip width, centres
     * it vertically at leftX, records leftX on the segment as well as in its margin, and attaches
     * the shared touch listener.
     */
    public CaptionSegmentView addSegment(CaptionItemModel model, int leftX) {
        CaptionSegmentView segmentView = new CaptionSegmentView(getContext());
        segmentView.init(model, workModel.getVideoLength(), mAllLength);
        LayoutParams segmentParams = new LayoutParams(segmentView.getLength(), LayoutParams.WRAP_CONTENT);
        segmentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        segmentParams.leftMargin = leftX;
        segmentView.setLeftX(leftX);

        addView(segmentView, segmentParams);
        segments.add(segmentView);
        segmentView.setOnTouchSegmentListener(touchSegmentListener);
        return segmentView;
    }

}
