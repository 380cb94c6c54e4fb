/*
 * Runs a camera-and-audio karaoke recording page whose recording pipeline exists only while two
 * things are true at once: the page is selected and its preview surface exists. setSelected and
 * the SurfaceHolder callbacks both lead into processCreate and processDestory, and the
 * processedCreate flag makes the build and the teardown each run once per cycle. processCreate
 * configures the shared camera manager, creates a CameraTask, then creates an AudioTask on that
 * task's MediaRecordPresenter, and starts the camera on the surface. Native-init,
 * playback-completion and concat results are forwarded to the hosting IKaraokeActivityView.
 */
package com.ss.android.ugc.live.shortvideo.karaok.fragment;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ss.android.medialib.camera.CameraConfig;
import com.ss.android.medialib.camera.CameraManager;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.listener.IPlayCompletionCallback;
import com.ss.android.medialib.coexist.listener.NativeInitListener;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.task.AudioTask;
import com.ss.android.ugc.live.shortvideo.karaok.task.CameraTask;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.karaok.view.IKaraokeActivityView;
import com.ss.android.ugc.live.shortvideo.ksong.widget.KSongStickerView;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ScrollViewUtil;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;

import io.reactivex.Single;

import java.util.List;

public class KaraokeMVRecordFragment extends KaraokeRecordBaseFragment implements IPlayCompletionCallback, NativeInitListener, AudioTask.OnAudioTimeStampCallBack, CameraTask.OnConcatFinishCallBack {
    /**
     * Changed only through setSelected; together with surfaceCreate it decides whether
     * processCreate builds the tasks.
     */
    private boolean selected;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True between the surfaceCreated and surfaceDestroyed callbacks of mSurfaceHolder.
     */
    public boolean surfaceCreate;
    private LinearLayout surfaceRoot;
    private KSongStickerView stickerView;
    private ScrollView mScrollView;
    private SurfaceView mSurfaceView;
    /**
     * True from a successful build in processCreate until realProcessDestory finishes. It stops a
     * second CameraTask from being built while one is live, and it turns teardown into a no-op
     * when nothing was built.
     */
    private boolean processedCreate;
    /**
     * Set in onAttach only when the host implements IKaraokeActivityView. Several methods use it
     * without a null check, so they need such a host.
     */
    private IKaraokeActivityView karaokeActivityView;

    @Override
    public AudioTask getAudioTask() {
        return mAudioTask;
    }

    @Override
    public CameraTask getCameraTask() {
        return mCameraTask;
    }

    @Override
    public int getRecordType() {
        return 0;
    }

    @Override
    public void resetRecord() {
    }

    private AudioTask mAudioTask;
    private CameraTask mCameraTask;
    /**
     * Starts at the front camera and is refreshed from mCameraTask on every teardown, so a rebuilt
     * CameraTask reopens the camera that was last in use.
     */
    int cameraPosition = Camera.CameraInfo.CAMERA_FACING_FRONT;

    @Override
    public int getCameraPosition() {
        // Reads from the live task, so processCreate must have built mCameraTask before this is
        // called.
        return mCameraTask.getCameraPosition();
    }

    @Override
    public MediaRecordPresenter getMediaRecordPresenter() {
        return mCameraTask.getMediaRecordPresenter();
    }

    public static KaraokeMVRecordFragment newInstance() {
        Bundle b = new Bundle();
        KaraokeMVRecordFragment f = new KaraokeMVRecordFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tears down whatever the selection or surface state is, because the fragment is leaving
        // its host.
        realProcessDestory();
        if (mAudioTask != null) {
            mAudioTask.exit();
        }
    }

    public void processDestory() {
        // Teardown is held back only while the page is selected and its surface still exists.
        // surfaceDestroyed clears surfaceCreate before calling here, and setSelected(false) clears
        // selected, so both of those callers reach realProcessDestory.
        if (selected && surfaceCreate) {
            //S当且仅当当前fragment可见才需要进行延时destory(两个fragment surface均一致)
        } else {
            realProcessDestory();
        }
    }

    public void removeSurfaceInView() {
        // Removes every child of the container, including the SurfaceView that addSurfaceInView
        // put there.
        if (surfaceRoot != null)
            surfaceRoot.removeAllViews();
    }

    @Override
    public void reverseCamera() {
        if (mCameraTask != null) {
            mCameraTask.reverseCamera();
        }
    }

    @Override
    public void setPreviewSize() {
        if (mCameraTask != null) {
            mCameraTask.setPreviewSize();
        }
    }

    private void addSurfaceInView() {
        // Checks only index 0, so repeated calls do not re-add the SurfaceView while it sits first
        // in the container.
        if (surfaceRoot != null && surfaceRoot.getChildAt(0) != mSurfaceView) {

            surfaceRoot.addView(mSurfaceView);
        }
    }

    private void initSurfaceView() {
        int width = EnvUtils.screenWidth();
        int height = ExtraUIUtil.getRealDisplayHeight(getActivity());
        // Fits a 9:16 frame into the full screen size. The result gives the x offset at index 0
        // and the width and height at indexes 2 and 3; index 1 is not read here.
        float[] paramsArr = ExtraUIUtil.calScreenSurfaceLocation(getContext(), width, height, 9, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (paramsArr[2]), (int) (paramsArr[3]));
        mSurfaceView.setLayoutParams(params);
        mSurfaceView.setX(paramsArr[0]);
        mSurfaceHolder = mSurfaceView.getHolder();
        // These callbacks start and stop the pipeline when the surface appears or goes away while
        // the page is already selected.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceCreate = true;
                processCreate();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceCreate = false;
                processDestory();
            }
        });
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void realProcessDestory() {
        if (mCameraTask != null) {
            // Saves the camera facing before the task is destroyed so that the next processCreate
            // restores it.
            cameraPosition = mCameraTask.getCameraPosition();
        }
        if (mScrollView != null) {
            // Hidden on every call, even when nothing was built; processCreate shows it again once
            // the page is selected.
            mScrollView.setVisibility(View.GONE);
        }
        if (processedCreate) {
            // The countdown is stopped before its parent is cleared, and recording is stopped only
            // if the host has not already stopped it.
            if (karaokeActivityView != null && karaokeActivityView.getCountDownView() != null) {
                karaokeActivityView.getCountDownView().stop();
            }
            if (karaokeActivityView != null) {
                karaokeActivityView.getCountDownParent().removeAllViews();
            }
            if (karaokeActivityView != null && !karaokeActivityView.getHasStopRecord()) {
                karaokeActivityView.onStopRecord();
            }
            // AudioTask.exit calls into the presenter that came from mCameraTask, and here it runs
            // before mCameraTask.onDestroy.
            if (mAudioTask != null) {
                mAudioTask.exit();
            }
            if (mCameraTask != null) {
                mCameraTask.onDestroy();
            }
            if (karaokeActivityView != null)
                karaokeActivityView.hideDialog();
            // Clears the native listener so that onNativeInitCallBack no longer reaches this
            // fragment after teardown.
            FaceBeautyInvoker.setNativeInitListener(null);
            if (stickerView != null) {
                stickerView.unRegisterSensor();
            }
            // Reset last, so a later surfaceCreated or setSelected(true) can build again.
            processedCreate = false;
        }
    }

    public void processCreate() {
        // The scroll view is shown as soon as the page is selected, even before the surface
        // exists.
        if (selected && mScrollView != null) {
            mScrollView.setVisibility(View.VISIBLE);
        }
        // Example: setSelected(true) arrives before surfaceCreated; the scroll view shows but
        // nothing is built. When surfaceCreated later sets surfaceCreate and calls back here, this
        // check passes and the build happens once.
        if (selected && surfaceCreate && !processedCreate) {
            // The camera manager gets the camera type and hardware level from settings before any
            // CameraTask is made.
            CameraConfig config = new CameraConfig(getContext().getApplicationContext(), ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraType());
            config.mCameraHardwareSupportLevel = ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraHWLevel();
            CameraManager.getInstance().init(config);
            // The callback given here asks the host to set up media processing, video restore,
            // beauty tools and the sticker view. It then re-applies the surface layout params and
            // starts face detection and the gravity sensor on the sticker view.
            mCameraTask = new CameraTask(getActivity(), cameraPosition, this, () -> {
                karaokeActivityView.initMediaProcess();
                karaokeActivityView.tryRestoreVideo();
                karaokeActivityView.initBeautiToolsDialog();
                karaokeActivityView.initStickerView();

                if (mSurfaceView != null) {
                    mSurfaceView.setLayoutParams(mSurfaceView.getLayoutParams());
                    mSurfaceView.requestLayout();
                }
                if (stickerView != null) {
                    stickerView.initFaceDetect();
                    stickerView.registerGravitySensor();
                }
            });
            // Takes the presenter from mCameraTask, so it must come after the CameraTask is
            // created; this fragment receives its timestamp and play-completion callbacks.
            mAudioTask = new AudioTask(this, this, getContext(), mCameraTask.getMediaRecordPresenter());
            FaceBeautyInvoker.setNativeInitListener(this);
            if (mCameraTask != null) {
                // The camera runs on this fragment's surface holder and uses the host's video root
                // layout.
                LinearLayout cameraLayout = karaokeActivityView.getVideoRoot();
                mCameraTask.initCamera(mSurfaceHolder, cameraLayout);
            }
            processedCreate = true;
        }
    }


    @Override
    public void onAudioTimeStampChange(long audioTimeStamp) {
    }

    @Override
    public void onNativeInitCallBack(int result) {
        karaokeActivityView.onNativeInitCallBack(result);
    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int ret) {

    }

    @Override
    public void onComplete(boolean playSuccess) {
        karaokeActivityView.onComplete(playSuccess);
    }

    @Override
    public void updateMusic(Music musicModel) {
    }

    @Override
    public void updateLrcSegmentInfo(int[] lrcSegArray) {
    }

    @Override
    public void updateMidiSegmentMatch(long midiSegmentMatch) {
    }

    @Override
    public void setOriginalEnable(boolean enable) {
        // mAudioTask exists only after processCreate has built it.
        mAudioTask.setOriginalEnable(enable);
    }


    @Override
    public void onSTCallBack(int i) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves karaokeActivityView null.
        if (context instanceof IKaraokeActivityView) {
            karaokeActivityView = ((IKaraokeActivityView) context);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is one input to the create/destroy gate; the surface state from the holder
        // callbacks is the other.
        this.selected = selected;
        if (selected) {
            processCreate();
        } else {
            processDestory();
        }
    }


    @Override
    public void onConcatFinish(int ret) {
        karaokeActivityView.onConcatFinish(ret);
    }

    private void initViewAndTask(View view) {
        surfaceRoot = view.findViewById(R.id.fmr);
        mScrollView = view.findViewById(R.id.gb5);
        ScrollViewUtil.disableScroll(mScrollView);
        mSurfaceView = view.findViewById(R.id.gjn);
        initSurfaceView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated from saved state, it removes itself instead of
        // rebuilding, and any exception from that transaction is caught and dropped. Only a fresh
        // creation takes the sticker view from the host.
        if (savedInstanceState != null) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {

            }
        } else {
            stickerView = karaokeActivityView.getStickerView();
        }
    }

    @Override
    public void concatVideo(long totalVideoDuration, String audioPath, String outputPath, String keyFrameVideoPath) {
        // Only the output path, the key-frame path and the duration reach the camera task;
        // onConcatFinish passes the result code on to the host.
        mCameraTask.concatVideo(outputPath, keyFrameVideoPath, totalVideoDuration);
    }

    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(long startBufferTime, long endBufferTime) {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        // The surface callback is registered before the view is returned.
        View layout = inflater.inflate(R.layout.htn, null);
        initViewAndTask(layout);
        return layout;
    }

}
