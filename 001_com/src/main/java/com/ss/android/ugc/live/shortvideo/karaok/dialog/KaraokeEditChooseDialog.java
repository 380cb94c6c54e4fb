/*
 * Shows a bottom dialog for picking a time window of a video for karaoke editing. A horizontally
 * scrolling RecyclerView shows a strip of thumbnails, and two draggable handles mark the start and
 * end of the selection. initView sizes the thumbnails and reads the video info, then starts
 * thumbnail extraction: the FFMpegManager path runs on a TaskManager task, the VEEditor path on an
 * RxJava Flowable. Scrolling the strip and dragging a handle both turn pixel positions into a
 * start time and duration through getStartTime and calculateTime, then report them through
 * OnChooseVideoListener. mStop is set on detach and halts extraction, and mBitmaps is the list
 * that the extractors fill and the adapter reads.
 */
package com.ss.android.ugc.live.shortvideo.karaok.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.AudioFileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One OnTouchListener serves both handles; onTouch tells them apart by the "left" or "right" tag
 * set in initSlide.
 */
public class KaraokeEditChooseDialog extends BaseBottomDialog implements View.OnTouchListener {
    public static final String TAG = KaraokeEditChooseDialog.class.getSimpleName();
    /**
     * 裁剪每帧的大小
     */
    private int mCropWidth, mCropHeight;
    /**
     * 时间轴手动滑动时，范围最大值
     */
    private int mSlideRangeMax;
    /**
     * 右侧滑条的初始位置
     */
    private int mInitRightSlideLeftMargin;

    private RecyclerView mRecyclerView;
    private TextView mTimeSelected;

    /**
     * 整个时间轴总的滑过的距离
     */
    public int mOverallXScroll;

    /**
     * 视频缩略图的宽高
     */
    private int mThumbWidth, mThumbHeight, mSlideWidth;
    private RelativeLayout mBottom;
    private View totalSelectTimeTv;
    private float mDownX, mSlideNowX;

    /**
     * 手动滑动改变时间轴
     */
    private ImageView mRightSlide, mLeftSlide;
    /**
     * 视频底部时间选择框的左边距
     */
    private int mBottomLeftMargin;

    /**
     * Written on the main thread in onDetach and read by the extraction loop in setThumb and the
     * frame callback in setThumbV2, so both stop soon after the dialog detaches.
     */
    private volatile boolean mStop;

    /**
     * onChangeTime fires with isNeedPlay false while scrolling or dragging, and with true when the
     * scroll goes idle or the finger lifts; onDone fires from the done button.
     */
    public interface OnChooseVideoListener {
        void onChangeTime(int startTime, int duration, boolean isNeedPlay);

        void onDone(int startTime, int duration);
    }

    private OnChooseVideoListener onChooseVideoListener;
    private RecycleViewAdapter mRecycleViewAdapter;

    private View thumbContainer;

    /**
     * Subscription of the setThumbV2 frame stream, disposed in onDetach.
     */
    private Disposable thumbFlowable;

    /**
     * Smallest pixel gap allowed between the handles; it is set only by calculateTime, so it stays
     * 0 until cutVideo first runs.
     */
    private int minDistance;
    public int mDuration;
    private int mStartTime;
    private String mVideoPath;
    private VEEditor mVEEditor;
    private int mVideoLength;

    /**
     * Time in ms that whole mode scrolls the strip to when the dialog resumes or is shown again.
     */
    private long seekTime;
    private FFMpegManager ffMpegManager;
    public boolean isNeedPlay;
    private boolean isWholeMode;
    private boolean hasSkipPrelude;
    private boolean isNewEditor;

    /**
     * 抽帧和裁剪每帧的时间
     */
    private int mSampleTime;
    /**
     * 可裁剪最大时长
     */
    private long mMaxCutTime;

    /**
     * Shared with the adapter by reference; the extractors append to it and then call
     * notifyDataSetChanged.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private View topView;
    private View bottomView;

    @Override
    public int getLayoutView() {
        return R.layout.htl;
    }

    /**
     * Thumbnail count is the ceiling of mVideoLength / mSampleTime, e.g. 21000 / 2000 gives 11
     * frames at 0, 2000, …, 20000 ms.
     */
    private void setThumb() {
        TaskManager.inst().commit(() -> {
            int time = 0;
            int count;
            if (mVideoLength % mSampleTime == 0) {
                count = mVideoLength / mSampleTime;
            } else {
                count = mVideoLength / mSampleTime + 1;
            }
            // The loop ends early when the dialog detaches (mStop), so no more frames are decoded
            // for a dead view.
            for (int i = 0; i < count && !mStop; i++) {
                time = mSampleTime * i;
                if (time > mVideoLength) {
                    time = mVideoLength;
                }
                // Requests one frame at time ms from the graph opened in initVideoInfo; a null
                // result ends extraction.
                int[] frames = FFMpegManager.getInstance().getFrameThumbnail(time, 1, true);
                if (frames == null) {
                    break;
                }
                // Pixel size comes from ret[4] and ret[5] of initVideoInfo, which the frame array
                // must match.
                Bitmap bitmap = Bitmap.createBitmap(frames, mThumbWidth, mThumbHeight, Bitmap.Config.ARGB_8888);

                mBitmaps.add(bitmap);
                // Adapter updates must run on the main thread, so each appended frame posts a
                // refresh there.
                TaskManager.inst().postMain(() -> mRecycleViewAdapter.notifyDataSetChanged());
            }
            // Releases the graph however the loop ended: all frames done, mStop set, or a null
            // frame.
            FFMpegManager.getInstance().uninitVideoToGraph();
            return null;
        });
    }


    public void cutVideo() {
        calculateTime();
        callBackOnChooseChanged(mStartTime, mStartTime + mDuration);
    }

    public int getStartTime() {
        // Inner edge of the left handle in strip coordinates: total scroll plus the handle's x and
        // width, minus the strip's left margin. Each mCropWidth pixels stand for mSampleTime ms,
        // e.g. x = 256 with width 128 and sample 2000 gives 4000 ms.
        int x = (int) (mOverallXScroll + mLeftSlide.getX() + mSlideWidth - mBottomLeftMargin);
        if (x < 0) {
            x = 0;
        }
        int startTime = x * mSampleTime / mCropWidth;
        return startTime;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The flag is set before disposing so the legacy loop, which has no Disposable, also
        // stops.
        mStop = true;
        if (thumbFlowable != null && !thumbFlowable.isDisposed()) {
            thumbFlowable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whole mode without a skipped prelude starts at the preset seek time; after a 1 s delay
        // the strip jumps to that thumbnail. mOverallXScroll otherwise grows only by onScrolled
        // dx, so the jump is added here.
        if (isWholeMode && !hasSkipPrelude) {
            int position = seekPosOfThumb(seekTime);
            mRecyclerView.postDelayed(() -> {
                SSLinearLayoutManager layoutManager = (SSLinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
                //设置总滑动距离
                mOverallXScroll += position * mCropWidth;
            }, 1000);
        }
    }

    private void initVideoInfoV2() {
        // The new-editor path opens no FFmpeg graph; the clip length comes straight from the
        // setting, in seconds × 1000.
        mDuration = ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
        mMaxCutTime = ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
    }

    private void initRecyclerView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.width = EnvUtils.screenWidth();
        // Strip margin is one twelfth of the screen, e.g. 90 px on a 1080 px screen; the handles,
        // thumbnail container and time math all use it.
        mBottomLeftMargin = (int) (((double) EnvUtils.screenWidth()) / 12);
        layoutParams.leftMargin = 0;
        layoutParams.height = mCropHeight;
        mRecyclerView.setLayoutParams(layoutParams);
        //设置布局管理器
        SSLinearLayoutManager linearLayoutManager = new SSLinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        mRecycleViewAdapter = new RecycleViewAdapter(getContext(), mBitmaps, mCropWidth, mCropHeight, mVideoLength, mBottomLeftMargin);
        mRecyclerView.setAdapter(mRecycleViewAdapter);
        // Live scrolling reports only a shifted start with playback off; idle recomputes the full
        // window through cutVideo and asks for playback.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isNeedPlay = true;
                    cutVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx == 0) {
                    return;
                }
                mOverallXScroll += dx;
                // Only the start is refreshed here; mDuration keeps the value from the last
                // calculateTime.
                int start = getStartTime();
                isNeedPlay = false;
                callBackOnChooseChanged(start, start + mDuration);
            }
        });
        // Overrides the value set in initVideoInfo or initVideoInfoV2. With a video shorter than
        // the default clip, calculateTime then measures against the right handle's start position
        // instead of the full strip.
        mMaxCutTime = Math.min(mVideoLength, ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000);
        mRecycleViewAdapter.setSampleTime(mSampleTime);
    }

    private void initVideoInfo() {
        // ret[0] non-zero means the video could not be opened: show a toast, release the graph and
        // close the dialog.
        int[] ret = ffMpegManager.initVideoToGraph(mVideoPath);
        if (ret[0] != 0) {
            EnvUtils.displayToast(R.string.klw);
            FFMpegManager.getInstance().uninitVideoToGraph();
            hide();
        } else {
            mDuration = ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
            mMaxCutTime = ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
            mThumbWidth = ret[4];
            mThumbHeight = ret[5];
        }
    }

    /**
     * Odd crop sizes are rounded up to even, e.g. 133 becomes 134, before frames are requested at
     * the precomputed sample times.
     */
    private void setThumbV2() {
        if (!mStop) {
            int width = mCropWidth;
            int height = mCropHeight;
            width = (width % 2 == 1) ? width + 1 : width;
            height = (height % 2 == 1) ? height + 1 : height;
            int count;
            if (mVideoLength % mSampleTime == 0) {
                count = mVideoLength / mSampleTime;
            } else {
                count = mVideoLength / mSampleTime + 1;
            }
            int[] times = new int[count];
            for (int i = 0; i < count; i++) {
                int time = mSampleTime * i;
                if (time > mVideoLength) {
                    time = mVideoLength;
                }
                times[i] = time;
            }
            int finalWidth = width;
            int finalHeight = height;
            // Decoding runs on the io scheduler and each bitmap is appended on the main thread;
            // BUFFER keeps every frame until the main thread takes it.
            thumbFlowable = Flowable.create(emitter -> AudioFileUtils.getVideoFrames(mVideoPath, times, finalWidth, finalHeight, true, (buffer, width1, height1, time) -> {
                if (!mStop) {
                    Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);//RGB565更省内存
                    // copyPixelsFromBuffer reads from the buffer's current position, so it is
                    // rewound to 0 first.
                    bitmap.copyPixelsFromBuffer(((Buffer) buffer).position(0));
                    emitter.onNext(bitmap);
                    return true;
                } else {
                    // Returning false once mStop is set ends the decode loop inside
                    // getVideoFrames.
                    return false;
                }
            }), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        mBitmaps.add(bitmap);
                        mRecycleViewAdapter.notifyDataSetChanged();
                    }, throwable -> {
                    });
        }
    }

    private void calculateTime() {
        int minWidth;
        // minWidth is the pixel span that stands for mMaxCutTime: the full strip between both
        // margins, or up to the right handle's start when the video is shorter than the default
        // clip.
        if (mMaxCutTime >= ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000) {
            minWidth = EnvUtils.screenWidth() - mBottomLeftMargin * 2;
        } else {
            minWidth = mInitRightSlideLeftMargin - mBottomLeftMargin;
        }
        // Converts MIN_CHOSEN_TIME into pixels with the same scale as the span.
        minDistance = (int) ((((float) minWidth) * 1.0f * ShortVideoConfig.MIN_CHOSEN_TIME) / ((float) mMaxCutTime));

        // Gap between the handles scaled to ms, e.g. a 600 px gap on a 900 px span with a 15000 ms
        // max gives 10000 ms.
        int overAllTime = (int) (mMaxCutTime * 1.0 * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / (minWidth));
        int startTime = getStartTime();
        // The duration is held at least 3000 ms; the video-length cap comes second, so it wins for
        // videos shorter than 3 s.
        if (overAllTime < 3000) {
            overAllTime = 3000;
        }
        //这只要配置裁剪时长不超过视频时间
        if (overAllTime > mVideoLength) {
            overAllTime = mVideoLength;
        }
        mDuration = overAllTime;
        // The label shows whole seconds, rounded.
        mTimeSelected.setText(String.format(getResources().getString(R.string.kn3), Math.round(overAllTime * 1.0 / 1000)));
        mStartTime = startTime;

    }

    private void initSlide() {
        mRightSlide = new ImageView(getContext());
        mRightSlide.setScaleType(ImageView.ScaleType.FIT_XY);
        mBottom.addView(mRightSlide);
        mRightSlide.setImageResource(R.drawable.c8z);

        int height = (int) (EnvUtils.dp2px(64));
        mSlideWidth = (int) EnvUtils.dp2px(16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mSlideWidth, height);
        layoutParams.topMargin = (int) (EnvUtils.dp2px(16));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The right handle starts at the end of the strip: full thumbnails plus the part of the
        // last one. For 21000 ms, 2000 ms samples, 128 px thumbnails and a 90 margin, that is
        // 10·128 + 90 + 0.5·128 = 1434, then it is capped at the screen width minus the margin.
        int count = mVideoLength / mSampleTime;
        if (mVideoLength % mSampleTime == 0) {
            mInitRightSlideLeftMargin = count * mCropWidth + mBottomLeftMargin;
        } else {
            mInitRightSlideLeftMargin = (int) (count * mCropWidth + mBottomLeftMargin + (mVideoLength % mSampleTime * 1.0 / mSampleTime * mCropWidth));
        }
        if (mInitRightSlideLeftMargin > (EnvUtils.screenWidth() - mBottomLeftMargin)) {
            mInitRightSlideLeftMargin = EnvUtils.screenWidth() - mBottomLeftMargin;
        }
        layoutParams.leftMargin = mInitRightSlideLeftMargin;
        // The right handle can never be dragged past its start position.
        mSlideRangeMax = mInitRightSlideLeftMargin;
        mRightSlide.setLayoutParams(layoutParams);
        mRightSlide.setOnTouchListener(this);
        mRightSlide.setTag("right");


        mLeftSlide = new ImageView(getContext());
        mLeftSlide.setScaleType(ImageView.ScaleType.FIT_XY);
        mBottom.addView(mLeftSlide);
        mLeftSlide.setImageResource(R.drawable.c8y);
        layoutParams = new RelativeLayout.LayoutParams(mSlideWidth, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.topMargin = (int) (EnvUtils.dp2px(16));
        // The left handle's right edge lines up with the start of the strip.
        layoutParams.leftMargin = mBottomLeftMargin - mSlideWidth;

        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
        thumbParams.leftMargin = mBottomLeftMargin;
        thumbContainer.setLayoutParams(thumbParams);

        mLeftSlide.setLayoutParams(layoutParams);
        mLeftSlide.setOnTouchListener(this);
        mLeftSlide.setTag("left");


        // Posted so the handles are laid out and getX reflects their margins. changeYellowLine
        // needs topView and bottomView, which exist only after this runnable has run.
        mRecyclerView.post(() -> {
            topView = new View(getContext());
            bottomView = new View(getContext());
            mBottom.addView(topView);
            mBottom.addView(bottomView);
            topView.setBackgroundColor(getResources().getColor(R.color.auc));
            bottomView.setBackgroundColor(getResources().getColor(R.color.auc));
            changeYellowLine(mBottomLeftMargin, (int) (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth));
            // The first label shows the maximum clip length in seconds, because the handles start
            // out spanning it.
            int init = (int) Math.round(1.0 * mMaxCutTime / 1000);

            mTimeSelected.setTextColor(getResources().getColor(R.color.asd));
            mTimeSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            mTimeSelected.setText(String.format(Locale.US, getResources().getString(R.string.kn3), init));
            mBottom.addView(mTimeSelected);
            RelativeLayout.LayoutParams timeLayout = (RelativeLayout.LayoutParams) mTimeSelected.getLayoutParams();
            timeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            timeLayout.bottomMargin = (int) (EnvUtils.dp2px(8));
            mTimeSelected.setLayoutParams(timeLayout);
        });
    }

    public void setPreSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a hosting context that implements OnChooseVideoListener;
        // otherwise callbacks are skipped.
        if (context instanceof OnChooseVideoListener) {
            onChooseVideoListener = (OnChooseVideoListener) context;
        }
    }

    /**
     * Returns the first thumbnail index whose sample time is at least seekTime, e.g. 5000 ms with
     * 2000 ms samples gives 3. If none qualifies it returns the count, or the index reached when
     * mStop is set.
     */
    private int seekPosOfThumb(long seekTime) {
        int count;
        if (mVideoLength % mSampleTime == 0) {
            count = mVideoLength / mSampleTime;
        } else {
            count = mVideoLength / mSampleTime + 1;
        }
        int i;
        for (i = 0; i < count && !mStop; i++) {
            int time = mSampleTime * i;
            if (time > mVideoLength) {
                time = mVideoLength;
            } else if (time >= seekTime) {
                return i;
            }
        }
        return i;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view repeats the jump to the seek thumbnail, and hiding resets the
        // scroll total so the next jump's offset is not added twice.
        if (isWholeMode && !hasSkipPrelude) {
            if (!hidden) {
                int position = seekPosOfThumb(seekTime);

                mRecyclerView.post(() -> {
                    SSLinearLayoutManager layoutManager = (SSLinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    //设置总滑动距离
                    mOverallXScroll += position * mCropWidth;
                });
            } else {
                mOverallXScroll = 0;
            }
        }
    }

    /**
     * 手动滑动左滑条
     */
    private void handleLeftSlide(MotionEvent event) {
        // New x is the handle's x at ACTION_DOWN plus the finger's travel since then.
        float swimX = event.getRawX() - mDownX + mSlideNowX;
        if (mRightSlide.getX() - swimX - mSlideWidth < minDistance) {
            swimX = mRightSlide.getX() - mSlideWidth - minDistance;
        }
        // The left-bound clamp is applied after the gap clamp, so the margin limit wins when both
        // apply.
        if (swimX < mBottomLeftMargin - mSlideWidth) {
            swimX = mBottomLeftMargin - mSlideWidth;
        }
        mLeftSlide.animate().x(swimX)
                .y(mLeftSlide.getY())
                .setDuration(0)
                .start();
        // The highlight spans from the left handle's inner edge to the right handle, plus 1 dp.
        changeYellowLine((int) swimX + mSlideWidth, (int) (mRightSlide.getX() - swimX - mSlideWidth + EnvUtils.dp2px(1)));
    }

    /**
     * 手动滑动右滑条
     */
    private void handleRightSlide(MotionEvent event) {
        float swimX = event.getRawX() - mDownX + mSlideNowX;
        // The range cap is applied first, so the minimum-gap clamp below wins when both apply.
        if (swimX > mSlideRangeMax) {
            swimX = mSlideRangeMax;
        }
        if (swimX - mLeftSlide.getX() - mSlideWidth < minDistance) {
            swimX = minDistance + mSlideWidth + mLeftSlide.getX();
        }

        mRightSlide.animate().x(swimX)
                .y(mRightSlide.getY())
                .setDuration(0)
                .start();
        changeYellowLine((int) mLeftSlide.getX() + mSlideWidth, (int) (swimX - mLeftSlide.getX() - mSlideWidth + EnvUtils.dp2px(1)));
    }


    @Override
    protected void initView(View view) {
        // Steps run in order: sample time and crop sizes feed the video info, the adapter and the
        // handle layout; the adapter must exist before extraction notifies it; initSlide needs
        // mBottomLeftMargin from initRecyclerView.
        mTimeSelected = new TextView(getContext());
        view.findViewById(R.id.g__).setOnClickListener(v -> {
            hide();
            ActionLogger.onViewClick(v, false);
        });
        mBottom = view.findViewById(R.id.e9h);
        thumbContainer = view.findViewById(R.id.e8w);
        mRecyclerView = view.findViewById(R.id.g6r);
        view.findViewById(R.id.ebg).setOnClickListener(v -> {
            // choose done
            if (onChooseVideoListener != null) {
                // The end is capped at the video length, and the dialog closes only when a
                // listener exists.
                onChooseVideoListener.onDone(mStartTime, Math.min(mStartTime + mDuration, mVideoLength));
                hide();
            }
            ActionLogger.onViewClick(v, false);
        });
        thumbContainer.setAlpha(0.16f);
        // 7.5 thumbnails cover the default clip, e.g. a 15 s setting gives 2000 ms per thumbnail.
        mSampleTime = (int) ((ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000) / 7.5f);
        // Crop width fits 7.5 thumbnails into the screen minus 64 dp.
        mCropWidth = (int) ((EnvUtils.screenWidth() - EnvUtils.dp2px(64)) / 7.5f);
        mCropHeight = (int) (EnvUtils.dp2px(58));

        if (isNewEditor) {
            initVideoInfoV2();
        } else {
            initVideoInfo();
        }


        initRecyclerView();
        if (isNewEditor) {
            setThumbV2();
        } else {
            setThumb();
        }
        initSlide();
    }

    public void callBackOnChooseChanged(int startTime, int duration) {
        if (onChooseVideoListener != null) {
            // The second argument carries the end time (start + duration), capped at mVideoLength.
            onChooseVideoListener.onChangeTime(startTime, Math.min(duration, mVideoLength), isNeedPlay);
        }
    }

    private void changeYellowLine(int marginLeft, int width) {
        // Two 3 dp lines frame the selection: the top one at the handles' 16 dp top margin, the
        // bottom one just below the thumbnail strip.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(width, (int) EnvUtils.dp2px(3));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lineParams.leftMargin = marginLeft;
        lineParams.topMargin = (int) (EnvUtils.dp2px(16));
        topView.setLayoutParams(lineParams);

        lineParams = new RelativeLayout.LayoutParams(width, (int) EnvUtils.dp2px(3));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lineParams.leftMargin = marginLeft;
        lineParams.topMargin = (int) EnvUtils.dp2px(19) + mCropHeight;
        bottomView.setLayoutParams(lineParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only tagged views (the two handles) consume the gesture; any other view returns false.
        String tag = (String) v.getTag();
        if (tag != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Finger and handle positions at touch-down are the baseline for the move math
                    // in handleLeftSlide and handleRightSlide.
                    mDownX = event.getRawX();
                    if (tag.equals("left")) {
                        mSlideNowX = mLeftSlide.getX();
                    } else {
                        mSlideNowX = mRightSlide.getX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tag.equals("left")) {
                        handleLeftSlide(event);
                    } else {
                        handleRightSlide(event);
                    }
                    isNeedPlay = false;
                    if (isNewEditor) {
                        // The editor seek uses mStartTime from the previous calculateTime, because
                        // cutVideo runs after this.
                        mVEEditor.seek(mStartTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    }
                    cutVideo();
                    break;
                case MotionEvent.ACTION_UP:
                    isNeedPlay = true;
                    cutVideo();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * The dialog is built only through here, since initView reads the length, path, editor and
     * mode flags stored on the instance.
     */
    public static KaraokeEditChooseDialog newInstance(Context mContext, FFMpegManager ffMpegManager, VEEditor mVEEditor, int mVideoLength, String mVideoPath, long seekTime, boolean isWholeMode, boolean hasSkipPrelude, boolean isNewEditor) {
        KaraokeEditChooseDialog instance = new KaraokeEditChooseDialog();
        instance.mContext = mContext;
        instance.ffMpegManager = ffMpegManager;
        instance.mVEEditor = mVEEditor;
        instance.mVideoLength = mVideoLength;
        instance.mVideoPath = mVideoPath;
        instance.seekTime = seekTime;
        instance.isWholeMode = isWholeMode;
        instance.hasSkipPrelude = hasSkipPrelude;
        instance.isNewEditor = isNewEditor;
        return instance;
    }


}
