/*
 * Runs the screen that takes a video shared in by another app, checks it, lets the user trim it to
 * a clip of at most 15 s, and hands the result to the publish screen. onCreate reads the caller's
 * extras into a fresh WorkModel, builds a preview editor, and runs checkShareValid, whose last
 * step asks VideoShareViewModel to judge the share; only when that reports success are the
 * thumbnail strip, the surface size and the two drag handles built. Scrolling the strip and
 * dragging the handles keep clipStartTime and clipLength in step with the handle positions and
 * seek the preview. The complete button compiles that range into split video and audio files,
 * retrying once with software encoding, then saves a cover frame, fills mWorkModel and opens
 * PublishActivity. Dialogs and onBackToShareResource report failures back to the calling package.
 */
package com.ss.android.ugc.live.tools.share;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.ugc.live.tools.publish.PublishActivity;
import com.ss.android.ugc.live.tools.share.dialog.BackHintDialog;
import com.ss.android.ugc.live.tools.share.dialog.ShareFailDialog;
import com.ss.android.ugc.live.tools.share.listener.DropVideoListener;
import com.ss.android.ugc.live.tools.share.msg.HotSoonVideoObject;
import com.ss.android.ugc.live.tools.share.signature.AppSignatureUtils;
import com.ss.android.ugc.live.tools.share.signature.ParcelUtil;
import com.ss.android.ugc.live.tools.share.viewmodel.VideoShareViewModel;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShortVideoProcessShareActivity extends ShortVideoSSActivity implements View.OnClickListener, View.OnTouchListener, DropVideoListener {
    public static final String TAG = ShortVideoProcessShareActivity.class.getSimpleName();
    /**
     * Longest clip in ms the strip maps across its visible width; set to 15000 or the video length
     * in initRecyclerView and used by updateClipDuration to turn pixels into time.
     */
    private long maxDuration;
    /**
     * Milliseconds of video covered by one thumbnail (3000); loadFrames and getStartTime divide by
     * it, so it must be set before either runs.
     */
    private long frameInterval;
    private String appName;
    /**
     * Marshalled video object from the caller's intent; parseVideoPath unmarshalls it to get the
     * shared file path.
     */
    private byte[] mediaMessage;
    private int mediaType;
    private int clipLength;
    private int clipStartTime;
    private String appKey;
    public boolean isSecondTryEncode;
    private String packageName;
    private String keystoreSignature;
    private String sdkVersionName;
    private float touchDownX;
    /**
     * mVEEditor drives the on-screen preview; mCompileEditor is a separate instance with no
     * surface, created per compile attempt in veCompile.
     */
    public VEEditor mVEEditor, mCompileEditor;
    private int videoWidth, videoHeight, videoFps;
    private BackHintDialog shareDialog;
    private ShareFailDialog shareFailDialog;
    private RelativeLayout container, bottomLayout;
    private View contentView;
    private RecyclerView recyclerView;
    private SurfaceView surfaceView;
    private ImageView leftHandle, rightHandle;
    public ImageView mSlideLine;
    private TextView durationText, hintText;
    private ImageView backButton;
    private TextView completeButton;
    public ProgressDialogHelper progressDialogHelper;

    private RecycleViewAdapter adapter;
    private int thumbWidth, thumbHeight;
    /**
     * Largest x the right handle may be dragged to; moveRightSlider clamps to it.
     */
    private int rightMaxMargin;
    /**
     * Left inset of the strip, one twelfth of the screen width (90 px on a 1080 px screen);
     * handles and time mapping are measured from it.
     */
    private int edgeMargin;
    private int handleWidth;
    /**
     * Handle x at ACTION_DOWN; each move adds the raw finger offset to it, so drags are relative
     * to the press point.
     */
    private float handleStartX;
    private List<Bitmap> frameBitmaps = new ArrayList<>();
    /**
     * Pixel x where the strip of a video of 15 s or less ends; updateClipDuration uses
     * rightBoundary - edgeMargin as the strip width in that case.
     */
    private int rightBoundary;
    private String splitVideoPath, splitAudioPath;
    /**
     * Sum of all horizontal scroll deltas of the strip, since the list does not report an absolute
     * offset; getStartTime adds it to the left handle position.
     */
    public int mOverallXScroll = 0;
    private ProgressDialog loadingDialog;
    private long seekStartTime;
    private String transaction;
    public WorkModel mWorkModel;
    @Inject
    ILogService logService;
    @Inject
    IFileOperation fileOperation;
    @Inject
    ILiveStreamService liveStreamService;
    @Inject
    IAntiSpam antiSpam;
    @Inject
    IUIService uiService;

    /**
     * Set on destroy and on complete; the frame decoding callback reads it on an IO thread and
     * returns false to stop decoding, hence volatile.
     */
    private volatile boolean destroyed;

    VideoShareViewModel shareViewModel;

    /**
     * Receives the cover frame requested by cutVideoFinish, writes it into the work root as
     * cover.png, records that path on the WorkModel, and then opens the publish page.
     */
    private MvCoverFetcher coverFetcher = new MvCoverFetcher(new MvFrameGetListener() {
        @Override
        public void onMvFrameGet(Bitmap bitmap) {
            String localCoverUrl = mWorkModel.getWorkRoot() + "cover.png";
            ShortVideoConfig.bitmap2File(localCoverUrl, bitmap);
            mWorkModel.setFinalCoverPath(localCoverUrl);

            // Posting through a view moves goPublishPage onto the main thread, since it starts an
            // activity and finishes this one.
            mSlideLine.post(new Runnable() {
                @Override
                public void run() {
                    goPublishPage();
                }
            });

        }
    });


    /**
     * mCutting is true while a compile runs, which makes onResume skip restarting the preview;
     * mCutFinished marks that a compile ended so onResume can run cutVideoFinish.
     */
    public volatile boolean mCutFinished = false;
    public volatile boolean mCutting = false;

    @Override
    public void onCancel() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Recomputes the clip range from the handles and replays the preview over it; called when a
     * drag ends, when scrolling stops and after resume.
     */
    public void cutVideo() {
        updateClipDuration();
        seekToStart();
    }

    /**
     * Passes the caller's key, package, signature and SDK version to the view model; its answer
     * arrives through the LiveData observed in parseIntent.
     */
    private void startJudging() {
        shareViewModel.startJudgingVideo(appKey, packageName, keystoreSignature, sdkVersionName, "");
    }

    /**
     * Skips the dialog if the activity's views are gone, then reports error code -4.
     */
    public void onJudgingReponseFailed() {
        if (!isViewValid()) {
            return;
        }
        showShareFailedDialog(-4);
    }

    @Override
    public void onStay() {
        // Leaves the share flow for the app's main screen.
        uiService.startMainActivity(this);
        finish();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns 0 when the shared video can be used, -9 when no path was resolved, or -7 when the
     * preview editor reports less than 3000 ms; requires initEditor to have run.
     */
    private int checkVideoError() {
        if (TextUtils.isEmpty(mWorkModel.getVideoSharePath())) {
            return -9;
        }

        int duration = mVEEditor.getDuration();
        if (duration < 3000) {
            return -7;
        }

        return 0;
    }

    // Maps the left handle's position on the thumbnail strip to a time in ms.
    public int getStartTime() {
        // Example with a 1080 px screen at density 3: thumbWidth 180, handleWidth 90, edgeMargin
        // 90 and the left handle at its start x of 0, so with no scroll the distance is 0 and the
        // time 0; after scrolling 180 px it is 180 * 3000 / 180 = 3000 ms.
        int startDistance = (int) (mOverallXScroll + leftHandle.getX() + handleWidth - edgeMargin);

        // Negative distances, from a handle left of the strip's start, are clamped to time 0.
        startDistance = startDistance < 0 ? 0 : startDistance;
        return (int) (startDistance * frameInterval / thumbWidth);
    }

    public void hideViews() {
        contentView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the trimming UI in dependency order: thumbnail size first, then the surface, then the
     * strip (which sets edgeMargin and frameInterval), then frames and handles that read those
     * values.
     */
    public void onJudgingResponseSuccess() {
        dismissLoadingDialog();
        showViews();
        calculateThumbSize();
        adjustSurfaceSize();
        initRecyclerView();
        loadFrames();
        initSliders();
    }

    public void showViews() {
        contentView.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void calculateThumbSize() {
        // Six thumbnails fill the screen width; both sizes are then rounded up to even numbers,
        // e.g. 1086 / 6 = 181 becomes 182.
        thumbWidth = UIUtils.getScreenWidth(this) / 6;
        thumbHeight = (int) UIUtils.dip2Px(this, 90);

        // Refreshes the WorkModel's size and length from the file, so clipLength below takes the
        // length read from the file.
        loadVideoInfo();
        clipLength = mWorkModel.getVideoLength();
        thumbWidth = thumbWidth % 2 == 1 ? (thumbWidth + 1) : thumbWidth;
        thumbHeight = thumbHeight % 2 == 1 ? (thumbHeight + 1) : thumbHeight;
    }

    private void seekToStart() {
        seekStartTime = System.currentTimeMillis();
        // Limits playback to the chosen range before seeking to its start; play starts only in the
        // seek callback so it begins from the new position.
        mVEEditor.setInOut(clipStartTime, clipStartTime + clipLength);
        mVEEditor.seek(clipStartTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
            @Override
            public void onSeekDone(int ret) {
                mVEEditor.play();
            }
        });
    }

    public void cutVideoFinish() {
        if (!isViewValid()) {
            return;
        }

        // Hides the progress dialog, shows a toast and requests the frame at time 0 from the
        // preview editor; the cover listener continues to the publish page.
        mCutFinished = true;
        progressDialogHelper.hideProgressDialog();
        IESUIUtils.displayToast(this, R.string.km6);
        mCutFinished = false;
        int mvImageWidth = (int) UIUtils.dip2Px(this, 120);
        coverFetcher.fetMvCoverThumbs(new int[]{0}, mVEEditor, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly: it only shows the leave dialog, if it is not
        // already showing, and logs that it was shown.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.updateAppName(appName);
            shareDialog.show();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_take", "show_SDK_middle_page").putModule("popup").submit("show_quit_popup", logService);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters this activity from both dialogs, stops frame decoding through the destroyed
        // flag, releases the preview editor and recycles every thumbnail bitmap.
        if (shareDialog != null) {
            shareDialog.unRegisterDropVideoListener();
        }

        if (shareFailDialog != null) {
            shareFailDialog.unRegisterDropVideoListener();
        }

        destroyed = true;

        mVEEditor.destroy();

        for (Bitmap bitmap : frameBitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onResume", true);
        super.onResume();

        // While a compile is running the preview is left paused and no range update is posted.
        if (mCutting) {
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onResume", false);
            return;
        }

        if (mVEEditor != null) {
            mVEEditor.play();
        }

        // Handles a compile that ended while the activity was in the background.
        if (mCutFinished) {
            cutVideoFinish();
            mCutFinished = false;
        }

        // leftHandle exists only after judging succeeds; the update is posted rather than run
        // inside onResume.
        if (leftHandle != null) {
            leftHandle.post(() -> cutVideo());
        }

        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onResume", false);
    }

    private void initEditor() {
        ToolsSourceProvider.initDownloadModel();
        // Editor setup needs surfaceView from initViews and the video path from parseIntent, so
        // this runs after both in onCreate.
        ag.init(this, ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());

        calculateThumbSize();

        mVEEditor = new VEEditor(mWorkModel.getWorkRoot(), surfaceView);

        // Loads the shared file as the only input, with the WorkModel's transitions and preview
        // ratio.
        mVEEditor.init(new String[]{mWorkModel.getVideoSharePath()}, mWorkModel.getTransitions(), null, WorkModelHelper.getPreVideoRatio(mWorkModel));

        mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
        // Preview loops over the in/out range set by seekToStart.
        mVEEditor.setLoopPlay(true);
        mVEEditor.setPageMode(1);
        mVEEditor.setPreviewFps(30);
        mVEEditor.prepare();
    }

    private void loadVideoInfo() {
        // Results are read by slot: 0 width, 1 height, 2 rotation, 3 length in ms, 7 frame rate.
        int[] info = new int[10];
        int ret = ak.getVideoFileInfo(mWorkModel.getVideoSharePath(), info);

        // A nonzero result means the file could not be read, and the screen closes.
        if (ret != 0) {
            finish();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("video_duration", String.valueOf(mWorkModel.getVideoLength()));
        logService.onMobCombinerEventV3("gallery_upload_features", params);

        clipLength = mWorkModel.getVideoLength();
        maxDuration = ShortVideoConfig.getMaxRecordingTime();

        int vRotation = info[2];
        videoWidth = info[0];
        videoHeight = info[1];

        // For a video rotated by 90 or 270 degrees the stored width and height are swapped, so a
        // 1920x1080 frame rotated 90 degrees is recorded as 1080x1920.
        if (vRotation == 90 || vRotation == 270) {
            mWorkModel.setVideoWidth(videoHeight);
            mWorkModel.setVideoHeight(videoWidth);
        } else {
            mWorkModel.setVideoWidth(videoWidth);
            mWorkModel.setVideoHeight(videoHeight);
        }

        mWorkModel.setVideoLength(info[3]);

        videoFps = info[7];
    }

    private void adjustSurfaceSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) surfaceView.getLayoutParams();
        int width = UIUtils.getScreenWidth(this);
        // Landscape fills the screen width: a 1920x1080 video on a 1080 px wide screen gets height
        // 1080 * 1080 / 1920 = 607.
        int height = (int) (mWorkModel.getVideoHeight() * width * 1.0f / mWorkModel.getVideoWidth());

        // Portrait video instead takes the screen height minus 285 dp and scales the width to keep
        // the aspect ratio.
        if (mWorkModel.getVideoWidth() < mWorkModel.getVideoHeight()) {
            height = (int) (UIUtils.getScreenHeight(this) - UIUtils.dip2Px(this, 285));
            width = (int) (mWorkModel.getVideoWidth() * height * 1.0f / mWorkModel.getVideoHeight());
        }

        layoutParams.width = width;
        layoutParams.height = height;
        surfaceView.setLayoutParams(layoutParams);
    }

    private void fillWorkModel() {
        // Replaces the shared source with the compiled split files and the trimmed length, so the
        // publish screen works on the clip rather than the original.
        mWorkModel.setAudioFilePaths(new String[]{splitAudioPath});
        mWorkModel.setVideoFilePaths(new String[]{splitVideoPath});
        mWorkModel.setVideoLength(clipLength);
        mWorkModel.setOutPutVideoFilePath(mWorkModel.getWorkRoot() + "output.mp4");
        mWorkModel.setActionId(MakeVideoPathUtil.getInstance().getActionId());
        mWorkModel.setWaveVolume(100);
        mWorkModel.setWaveVolume(100);
        mWorkModel.setPublishFrom(4097);
        mWorkModel.setSourceFrom("sdk_share");
        mWorkModel.setAppKey(appKey);
        mWorkModel.setActivityId(0L);
        mWorkModel.setNewDraft(true);
    }

    public void goPublishPage() {
        fillWorkModel();

        // Appends the page name to the tracked page list unless it is already the last entry, so
        // repeats are not stacked.
        final List<String> pageList = UmengDottedValueManager.inst().getPageList();
        if (!CollectionUtils.isEmpty(pageList)) {
            if (!TextUtils.equals(pageList.get(pageList.size() - 1), "share_clip_page")) {
                UmengDottedValueManager.inst().addPage("share_clip_page");
            }
        } else {
            if (CollectionUtils.isEmpty(pageList)) {
                UmengDottedValueManager.inst().addPage("share_clip_page");
            }
        }

        Intent i = new Intent(this, PublishActivity.class);
        i.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);
        // The WorkModel travels to the publish screen as an intent extra; this activity then
        // finishes.
        i.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
        startActivity(i);
        finish();
    }

    private void loadFrames() {
        // The adapter shares the frameBitmaps list, so old bitmaps are recycled and cleared, and
        // the adapter told, before new frames are added.
        if (frameBitmaps != null && frameBitmaps.size() > 0) {
            for (Bitmap bitmap : frameBitmaps) {
                bitmap.recycle();
            }
            frameBitmaps.clear();
            adapter.notifyDataSetChanged();
        }

        int frameCount;
        // Rounds the frame count up: a 10000 ms video at 3000 ms per frame gives 3 full intervals
        // plus one, 4 frames at 0, 3000, 6000 and 9000 ms.
        if (mWorkModel.getVideoLength() % frameInterval == 0) {
            frameCount = (int) (mWorkModel.getVideoLength() / frameInterval);
        } else {
            frameCount = (int) (mWorkModel.getVideoLength() / frameInterval + 1);
        }

        final int[] times = new int[frameCount];

        for (int i = 0; i < frameCount; i++) {
            int time = (int) (frameInterval * i);

            if (time > mWorkModel.getVideoLength()) {
                time = mWorkModel.getVideoLength();
            }

            times[i] = time;
        }

        // Frames are decoded on an IO thread and each one is emitted as a new ARGB bitmap; the
        // callback returns false once destroyed is set.
        Observable.create(emitter -> ak.getVideoFrames(
                mWorkModel.getVideoSharePath(),
                times,
                thumbWidth,
                thumbHeight,
                true,
                (buffer, width, height, ts) -> {
                    if (destroyed) {
                        return false;
                    }

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer.position(0));
                    emitter.onNext(bitmap);
                    return true;
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(frameObj -> {
                    Bitmap bitmap = (Bitmap) frameObj;
                    frameBitmaps.add(bitmap);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                });
    }

    private void initRecyclerView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = UIUtils.getScreenWidth(this);
        layoutParams.height = (int) UIUtils.dip2Px(this, 80);
        // Margin is one twelfth of the screen width, so the strip's visible part between the
        // margins spans ten twelfths.
        edgeMargin = (int) (UIUtils.getScreenWidth(this) * 1.0 / 12);
        layoutParams.leftMargin = 0;
        recyclerView.setLayoutParams(layoutParams);

        SSLinearLayoutManager linearLayoutManager = new SSLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecycleViewAdapter(this, frameBitmaps, thumbWidth, thumbHeight, mWorkModel.getVideoLength(), edgeMargin);
        recyclerView.setAdapter(adapter);
        // During a scroll the preview seeks live to the new start time; when the scroll settles,
        // cutVideo applies the range.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cutVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dx != 0) {
                    mOverallXScroll = mOverallXScroll + dx;
                    int startTime = getStartTime();
                    mVEEditor.seek(startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }
            }
        });

        // Videos longer than 15 s show a 15 s window over the strip; shorter ones map their whole
        // length; each thumbnail stands for 3000 ms either way.
        if (mWorkModel.getVideoLength() > 15000) {
            maxDuration = 15000L;
            frameInterval = 3000L;
        } else {
            maxDuration = mWorkModel.getVideoLength();
            frameInterval = 3000L;
        }

        adapter.setSampleTime(frameInterval);
        // Label shows whole seconds, rounded: 10400 ms shows 10.
        int maxSeconds = (int) Math.round(maxDuration * 1.0 / 1000);
        durationText.setText(String.format(getResources().getString(R.string.kn3), maxSeconds));
    }

    private void updateClipDuration() {
        // Width in pixels that maxDuration spans: the space between the margins for a 15 s window,
        // else the strip up to rightBoundary.
        int videoWidth = maxDuration >= 15000L ? UIUtils.getScreenWidth(this) - edgeMargin * 2 : rightBoundary - edgeMargin;
        // Example on a 1080 px screen with handleWidth and edgeMargin 90: right handle at 540 and
        // left at 0 give 15000 * (540 - 0 - 90) / 900 = 7500 ms.
        long duration = (int) (maxDuration * 1.0 * (rightHandle.getX() - leftHandle.getX() - handleWidth) / videoWidth);
        // Results under 2500 ms leave the previous range unchanged.
        if (duration < 2500L) {
            return;
        }

        int startTime = getStartTime();
        // Duration is then raised to at least 3000 ms, capped at the video length, and cut so the
        // clip ends by the video's end: start 12000 with 7500 ms on a 16000 ms video gives 4000
        // ms.
        duration = duration < 3000L ? 3000L : duration;
        duration = duration > mWorkModel.getVideoLength() ? mWorkModel.getVideoLength() : duration;
        duration = startTime + duration > mWorkModel.getVideoLength() ? mWorkModel.getVideoLength() - startTime : duration;

        clipLength = (int) duration;
        int seconds = (int) Math.round((duration * 1.0 / 1000));
        durationText.setText(String.format(getResources().getString(R.string.kn3), seconds));

        clipStartTime = startTime;
    }

    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.g_8);
        recyclerView = (RecyclerView) findViewById(R.id.g6r);
        durationText = (TextView) findViewById(R.id.gzf);
        surfaceView = (SurfaceView) findViewById(R.id.gjk);
        hintText = (TextView) findViewById(R.id.eq7);
        // Both dialogs are built here with this activity as their drop listener; appName must
        // already be parsed, which is why parseIntent runs first.
        hintText.setAlpha(0.32f);

        backButton = (ImageView) findViewById(R.id.e6v);
        backButton.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.fv9);
        bottomLayout = (RelativeLayout) findViewById(R.id.e9x);
        contentView = findViewById(R.id.ep1);
        completeButton.setOnClickListener(this);
        shareDialog = new BackHintDialog(this, 0, logService);
        shareDialog.registerDropVideoListener(this);
        shareFailDialog = new ShareFailDialog(this, 0);
        shareFailDialog.registerDropVideoListener(this);
        shareFailDialog.setAppName(appName);
    }

    private void checkShareValid() {

        // A loading dialog is created only when none is showing; each failing branch below
        // dismisses it again.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = uiService.createLoadingDialog(this, getResources().getString(R.string.lv4));
        }

        // The caller's declared package must match the signature it sent; otherwise the share
        // fails with -6.
        if (!AppSignatureUtils.checkSignature(this, packageName, keystoreSignature)) {
            dismissLoadingDialog();
            showShareFailedDialog(-6);
            return;
        }

        // Only media type 1 whose canonical path ends in .mp4, avoids the excluded directories and
        // lies outside this app's data directory goes on; anything else fails with -5.
        if (mediaType == 1 && filterVideo(mWorkModel.getVideoSharePath())
                && !isInAppDataDir(toCanonicalPath(mWorkModel.getVideoSharePath()))) {
            // Missing files fail with -3.
            if (!fileOperation.checkFileExists(mWorkModel.getVideoSharePath())) {
                dismissLoadingDialog();
                showShareFailedDialog(-3);
                return;
            }
            int errorCode = checkVideoError();
            if (errorCode == 0) {
                // A zero result means the file can be imported and judging starts; otherwise -5 is
                // shown, and showShareFailedDialog dismisses the loading dialog.
                if (ak.isCanImport(mWorkModel.getVideoSharePath()) == 0) {
                    startJudging();
                } else {
                    showShareFailedDialog(-5);
                }
            } else {
                dismissLoadingDialog();
                showShareFailedDialog(errorCode);
            }
        } else {
            dismissLoadingDialog();
            showShareFailedDialog(-5);
        }
    }

    private void parseIntent() {
        // Each share gets its own work directory named from the current time and a random part, so
        // files from separate shares do not collide.
        String workRoot = ToolFileIniter.draftDir() + String.valueOf(System.currentTimeMillis()) + "_" + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(workRoot);
        mWorkModel = new WorkModel();
        mWorkModel.setWorkRoot(workRoot);

        shareViewModel = ViewModelProviders.of(this).get(VideoShareViewModel.class);
        // Observing here, before any judging starts, means the success or failure result always
        // reaches this activity.
        shareViewModel.getJudingStatus().observe(this, (Boolean success) -> {
            if (success) {
                onJudgingResponseSuccess();
            } else {
                onJudgingReponseFailed();
            }
        });

        Intent intent = getIntent();

        if (intent != null) {
            appName = intent.getStringExtra("3trd_app_name");
            appKey = intent.getStringExtra("3trd_app_key");
            packageName = intent.getStringExtra("3trd_package_name");
            keystoreSignature = intent.getStringExtra("3trd_keystore_signature");
            sdkVersionName = intent.getStringExtra("hotsoon_sdk_version_name");
            mediaMessage = intent.getByteArrayExtra("mp_message_media");
            // Media type defaults to 1 when the extra is absent.
            mediaType = intent.getIntExtra("constatnt_media_type", 1);
            mWorkModel.setVideoSharePath(parseVideoPath(mediaMessage));
            transaction = intent.getStringExtra("hs_transaction");
        }
    }

    private void initSliders() {
        rightHandle = new ImageView(this);
        rightHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        rightHandle.setImageResource(R.drawable.cy1);
        container.addView(rightHandle);
        int sliderHeight = (int) UIUtils.dip2Px(this, 96);
        handleWidth = (int) UIUtils.dip2Px(this, 30);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(handleWidth, sliderHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        int slideLineWidth;
        // For videos of 15 s or less the right handle starts at the strip's end: a 10000 ms video
        // gives 3 segments plus 1000 ms, so with edgeMargin 90 and thumbWidth 180 the end is 90 +
        // 540 + 60 = 690 px.
        if (mWorkModel.getVideoLength() <= 15000) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            int segment = (int) (mWorkModel.getVideoLength() / 3000L);
            int segmentOffset = 0;

            if (mWorkModel.getVideoLength() % 3000L == 0) {
                rightBoundary = edgeMargin + thumbWidth * segment;
            } else {
                segmentOffset = (int) (mWorkModel.getVideoLength() % 3000L);
                rightBoundary = (int) (edgeMargin + thumbWidth * segment + segmentOffset * 1.0 / 3000.0 * thumbWidth);
            }
            params.leftMargin = rightBoundary;
            rightMaxMargin = params.leftMargin;

            slideLineWidth = (int) (segment * thumbWidth + segmentOffset * 1.0 / 3000.0 * thumbWidth);
        } else {
            slideLineWidth = UIUtils.getScreenWidth(this) - edgeMargin * 2;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = edgeMargin - handleWidth;
            rightMaxMargin = UIUtils.getScreenWidth(this) - edgeMargin;
        }
        rightHandle.setLayoutParams(params);
        rightHandle.setOnTouchListener(this);
        rightHandle.setTag("right");

        leftHandle = new ImageView(this);
        leftHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(leftHandle);
        leftHandle.setImageResource(R.drawable.cxz);
        params = new RelativeLayout.LayoutParams(handleWidth, sliderHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left handle sits just left of the strip start so its right edge lines up with
        // edgeMargin.
        params.leftMargin = edgeMargin - handleWidth;
        leftHandle.setLayoutParams(params);
        leftHandle.setOnTouchListener(this);
        leftHandle.setTag("left");

        mSlideLine = new ImageView(this);
        mSlideLine.setScaleType(ImageView.ScaleType.FIT_XY);
        mSlideLine.setImageResource(R.drawable.cy0);
        container.addView(mSlideLine);
        updateSlideLine(slideLineWidth, edgeMargin);
    }

    /**
     * Applies the current clip range to the given editor, used on the compile editor so only the
     * trimmed part is encoded.
     */
    private void setEditorInOut(VEEditor VEEditor) {
        VEEditor.setInOut(clipStartTime, clipStartTime + clipLength);
    }

    private String parseVideoPath(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // Returns null when the bytes do not unmarshall to a video object; otherwise the object's
        // path in canonical form.
        HotSoonVideoObject videoObject = (HotSoonVideoObject) ParcelUtil.unmarshall(bytes, HotSoonVideoObject.CREATOR);
        if (videoObject == null) {
            return null;
        }

        return toCanonicalPath(videoObject.getVideoPath());
    }

    /**
     * getCanonicalPath resolves relative parts and symbolic links, so later path checks act on the
     * real location; empty input or an IOException yields null.
     */
    private static String toCanonicalPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }

    private boolean isInAppDataDir(String canonicalPath) {
        // A path that could not be resolved counts as inside, which rejects it in checkShareValid.
        if (canonicalPath == null) {
            return true;
        }
        String dataDir = toCanonicalPath(getApplicationInfo().dataDir);
        // Matching the directory itself or a child with a separator keeps a sibling such as the
        // data directory name plus a suffix from passing the prefix test.
        return dataDir != null
                && (canonicalPath.equals(dataDir) || canonicalPath.startsWith(dataDir + File.separator));
    }

    /**
     * Requires a resolvable path that contains neither of the two excluded directory segments and
     * ends in .mp4 in any letter case.
     */
    public static boolean filterVideo(String path) {
        String canonicalPath = toCanonicalPath(path);
        return canonicalPath != null
                && !canonicalPath.contains("/livestream/")
                && !canonicalPath.contains("/aweme/")
                && canonicalPath.toLowerCase().endsWith(".mp4");
    }

    public void showShareFailedDialog(int errorCode) {
        // Dismisses any loading dialog, shows the failure dialog with the code, and logs the
        // failure page with the caller's app name.
        dismissLoadingDialog();
        if (shareFailDialog != null) {
            shareFailDialog.setShareErrorCode(errorCode);
            shareFailDialog.show();
        }

        V3Utils.newEvent(V3Utils.TYPE.PV, "video_take", "SDK_failed_page").put("source", appName)
                .submit("show_failed_share_page", logService);
    }

    private void moveRightSlider(MotionEvent event) {
        float moveX = event.getRawX() - touchDownX;
        float targetX = handleStartX + moveX;
        // Target is capped at rightMaxMargin; a gap to the left handle under one sixth of the
        // screen snaps it to one thumbnail width past the left handle.
        if (targetX > rightMaxMargin) {
            targetX = rightMaxMargin;
        }
        if (targetX - leftHandle.getX() - handleWidth < UIUtils.getScreenWidth(this) / 6) {
            targetX = leftHandle.getX() + thumbWidth + handleWidth;
        }
        rightHandle.animate().x(targetX).y(rightHandle.getY()).setDuration(0).start();

        int slideLineLeftMargin = (int) (leftHandle.getX() + handleWidth);
        // The highlight spans the gap between the handles plus 1 dp.
        int slideLineWidth = (int) (targetX - leftHandle.getX() - handleWidth + UIUtils.dip2Px(this, 1));
        updateSlideLine(slideLineWidth, slideLineLeftMargin);
    }

    @Override
    public void onBackToShareResource(int respCode) {
        // With no caller package the activity just closes; otherwise a result intent with the
        // code, transaction, this app's package name and signature goes to the caller's package.
        progressDialogHelper.hideProgressDialog();

        if (TextUtils.isEmpty(packageName)) {
            finish();
        } else {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putInt("hs_resp_respcode", respCode);
            data.putInt("hs_command_type", 1);
            data.putString("hs_transaction", transaction);
            data.putString("hs_package_name", liveStreamService.getLiveStreamPackageName());
            data.putString("hs_signature", AppSignatureUtils.getCurAppSignature(this));
            intent.setPackage(packageName);
            intent.setAction("com.ss.android.ugc.live.sdk.action.ACTION_SHARE_RESULT");
            intent.putExtras(data);
            // If starting the caller fails, the exception is dropped and this activity stays open.
            try {
                startActivity(intent);
                finish();
            } catch (Exception e1) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        // Services must be injected before parseIntent and initViews, which pass logService and
        // register listeners.
        EnvUtils.graph().getLiveStreamService().disableSlide(this);

        EnvUtils.graph().inject(this);
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        setContentView(R.layout.hbk);

        parseIntent();
        initViews();
        initEditor();
        calculateThumbSize();
        V3Utils.newEvent(V3Utils.TYPE.PV, "video_take", "show_SDK_middle_page").put("source", appName).submit("show_SDK_middle_page", logService);
        checkShareValid();
        // Caps the initial preview range at 15 s before the first seek.
        clipLength = Math.min(clipLength, 15000);
        seekToStart();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onCreate", false);
    }

    private boolean hardwareEncode;

    private void setEncodeResolution(VEVideoEncodeSettings.a_2 builder) {
        int videoWidth = mWorkModel.getVideoWidth();
        int videoHeight = mWorkModel.getVideoHeight();
        int targetWidth = 576;
        int targetHeight = 576;

        // The shorter side becomes 576 and the longer side keeps the ratio: 720x1280 becomes
        // 576x1024, 1920x1080 becomes 1024x576.
        if (videoHeight > videoWidth) {
            targetHeight = (int) (videoHeight * 576.0f / videoWidth);
        } else {
            targetWidth = (int) (videoWidth * 576.0f / videoHeight);
        }

        builder.setVideoRes(targetWidth, targetHeight);
    }

    private void moveLeftSlider(MotionEvent event) {
        float moveX = event.getRawX() - touchDownX;
        float targetX = handleStartX + moveX;
        // Keeps at least one sixth of the screen between the handles, then stops the left handle
        // at the strip's start.
        if (rightHandle.getX() - targetX - handleWidth < UIUtils.getScreenWidth(this) / 6) {
            targetX = rightHandle.getX() - handleWidth - UIUtils.getScreenWidth(this) / 6;
        }
        if (targetX < edgeMargin - handleWidth) {
            targetX = edgeMargin - handleWidth;
        }
        leftHandle.animate().x(targetX).y(leftHandle.getY()).setDuration(0).start();

        int slideLineLeftMargin = (int) (targetX + handleWidth);
        int slideLineWidth = (int) (rightHandle.getX() - targetX - handleWidth + UIUtils.dip2Px(this, 1));
        updateSlideLine(slideLineWidth, slideLineLeftMargin);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fv9) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_take", "show_SDK_middle_page").putModule("complete_button").put("video_length_pre", mWorkModel.getVideoLength()).put("video_length_now", clipLength).put("is_cut", clipLength < mWorkModel.getVideoLength() ? 1 : 0).submit("click_complete_button", logService);
            // Setting destroyed stops any frame decoding still running before the compile starts.
            destroyed = true;

            // Users who are not logged in get the login flow; nothing is compiled until complete
            // is pressed again.
            if (!liveStreamService.isLogin()) {
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(18)
                        .promptMsg(ResourceUtils.getString(R.string.kla)).extraInfo(null).build();
                GraphProvider.combinationGraph().provideILogin().login(this, null, loginInfo);

            } else {
                mVEEditor.pause();

                // Refreshes the range from the handles so the compile uses where they are now.
                updateClipDuration();

                progressDialogHelper.showProgressDialog(this, getResources().getString(R.string.kng));

                veCompile(false);
            }
        } else if (v.getId() == R.id.e6v) {
            onBackPressed();
        }
    }

    public void veCompile(boolean isSecondTry) {
        mCutting = true;
        // Builds a small JSON record of record flag, crop flag and time in seconds; it is
        // encrypted and stored as the output's comment metadata, and stays empty if building
        // fails.
        String tempGson = "";
        try {

            JSONObject json = new JSONObject();

            json.put("is_record", 2);

            json.put("is_cropped", 0);

            json.put("ts", System.currentTimeMillis() / 1000);

            tempGson = json.toString();
        } catch (Exception ex) {
        }

        // The first try follows the hardware setting; the retry always uses software encoding, and
        // isSecondTryEncode stays set from then on.
        if (isSecondTry) {
            hardwareEncode = false;
            isSecondTryEncode = true;
        } else {
            hardwareEncode = (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_HARDWARE.getValue()) == 1;
        }

        VEVideoEncodeSettings.a_2 builder = new VEVideoEncodeSettings.a_2(3)
                .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4)
                .setRotate(0)
                .setSupportHwEnc(hardwareEncode)
                .setGopSize(30);
        // Software encoding uses a constant rate factor of 12; hardware uses a bitrate of 4194304
        // bits per second.
        if (!hardwareEncode) {
            builder.setSWCRF(12);
        } else {
            builder.setBps(4194304);
        }

        // Sources above 30 fps are encoded at 30; otherwise -1 is passed.
        builder.setFps(videoFps * 1.0 > 30.0 ? 30 : -1);

        setEncodeResolution(builder);

        splitVideoPath = mWorkModel.getWorkRoot() + "share_split.mp4";
        splitAudioPath = mWorkModel.getWorkRoot() + "share_split.wav";

        // A fresh editor without a surface is built for each attempt, so encoding does not disturb
        // the preview editor.
        mCompileEditor = new VEEditor(mWorkModel.getWorkRoot());
        mCompileEditor.init(new String[]{mWorkModel.getVideoSharePath()}, mWorkModel.getTransitions(), null, WorkModelHelper.getPreVideoRatio(mWorkModel));
        setEditorInOut(mCompileEditor);
        mCompileEditor.prepare();

        mCompileEditor.addMetadata("description",
                MetaDataUtil.getMetaData(false, false,
                        mWorkModel.getVideoSharePath(), clipLength,
                        mWorkModel.getVideoWidth(), mWorkModel.getVideoHeight()));

        mCompileEditor.addMetadata("comment", antiSpam.encrypt(tempGson));

        mCompileEditor.compile(splitVideoPath, splitAudioPath, builder.build(), new VEListener.k() {
            @Override
            public void onCompileDone() {
                mCutFinished = true;
                mCutting = false;

                cutVideoFinish();
            }

            @Override
            public void onCompileProgress(final float progress) {
                // Progress arrives off the main thread; values at or above 100 percent are not
                // shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialogHelper.isProgressDialogShowing()) {
                            if (progress * 100 < 100) {
                                progressDialogHelper.setProgress((int) (progress * 100));
                            }
                        }
                    }
                });
            }

            @Override
            public void onCompileError(int error, int cmd, float float1, String strcompilePipe) {
                // The first error retries once with software encoding; a second error shows -8 and
                // releases the compile editor.
                if (!isSecondTryEncode) {
                    veCompile(true);
                } else {
                    mCutFinished = true;
                    mCutting = false;
                    showShareFailedDialog(-8);
                    if (mCompileEditor != null) {
                        mCompileEditor.destroy();
                    }
                }
            }
        });
    }

    /**
     * Sets the highlight bar between the handles to the given left margin and width.
     */
    private void updateSlideLine(int width, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlideLine.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.width = width;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mSlideLine.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the parent from taking the drag, so moving a handle does not scroll the strip.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        boolean ret = true;
        String tag = (String) v.getTag();
        if (tag == null) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Playback pauses while a handle is held, and the press point and handle x are
                // saved for relative moves.
                mVEEditor.pause();
                touchDownX = event.getRawX();
                if (tag.equals("left")) {
                    handleStartX = leftHandle.getX();
                } else {
                    handleStartX = rightHandle.getX();
                }
                break;

            case MotionEvent.ACTION_UP:
                cutVideo();
                break;

            case MotionEvent.ACTION_MOVE:
                if (tag.equals("left")) {
                    moveLeftSlider(event);
                    int startTime = getStartTime();
                    mVEEditor.seek(startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                } else {
                    moveRightSlider(event);
                    // Dragging the right handle seeks to the clip end from the previous update,
                    // and updateClipDuration then recomputes the range.
                    mVEEditor.seek(clipStartTime + clipLength, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }
                updateClipDuration();
                break;

            default:
                break;
        }

        // Touches on tagged handles are always consumed; untagged views return false.
        return ret;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
