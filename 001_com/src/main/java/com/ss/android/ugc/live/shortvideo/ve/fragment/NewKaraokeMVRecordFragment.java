/*
 * Runs the karaoke MV recording screen. It builds a SurfaceView and creates a KaraokeRecorder only
 * once the surface exists and the fragment is selected, then releases the recorder when the
 * fragment is deselected or detached. setSelected drives processCreate and processDestroy, and the
 * inherited processedCreate flag stops creation or teardown from running twice in a row. The host
 * activity, kept in onAttach as INewKaraokeActivityView, supplies the video root, the sticker view
 * and the countdown views, and it receives the recorder callbacks. The camera facing is saved at
 * teardown so the next recorder opens on the same camera.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.LayoutUtils;
import com.ss.android.ugc.live.shortvideo.util.ScrollViewUtil;
import com.ss.android.ugc.live.shortvideo.ve.view.INewKaraokeActivityView;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongStickerView;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewKaraokeMVRecordFragment extends NewKaraokeRecordBaseFragment {
    public static final String TAG = NewKaraokeMVRecordFragment.class.getSimpleName();
    private ScrollView mScrollView;
    private LinearLayout surfaceRoot;
    private SurfaceView mSurfaceView;
    private VEKSongStickerView stickerView;
    /**
     * Facing used when the next recorder is built. It starts at FACING_FRONT and is overwritten
     * from the live recorder in realProcessDestroy, so a recreated recorder keeps the last camera.
     */
    VECameraSettings.CAMERA_FACING_ID cameraPosition = VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
    /**
     * Set once the SurfaceView exists. Together with selected it gates recorder creation in
     * processCreate.
     */
    private boolean surfaceCreate = false;
    private boolean isMusicOperation = false;
    public INewKaraokeActivityView karaokeActivityView;

    /**
     * The recorder, audio and camera roles are all served by the same KaraokeRecorder, so each of
     * these getters returns null until processCreate has built it.
     */
    @Override
    public KaraokeRecorder getMediaRecordPresenter() {
        return veRecorder;
    }

    @Override
    public KaraokeRecorder getAudioTask() {
        return veRecorder;
    }

    @Override
    public KaraokeRecorder getCameraTask() {
        return veRecorder;
    }

    @Override
    public void resetRecord() {
    }

    @Override
    public void updateLrcSegmentInfo(int[] timelines) {

    }

    @Override
    public void updateMusic(Music music) {

    }

    @Override
    public int getRecordType() {
        return 0;
    }

    /**
     * Called from initViewAndTask after the SurfaceView is built. It marks the surface ready and
     * attempts creation, which only goes ahead if the fragment is already selected; otherwise a
     * later setSelected(true) completes it.
     */
    private void initSurfaceView() {
        surfaceCreate = true;
        processCreate();
    }

    @Override
    public void updateMidiSegmentMatch(long midiProgress) {
    }

    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(long startTime, long endTime) {
        return null;
    }


    /**
     * The argument bundle is empty; nothing in this class reads from it.
     */
    public static NewKaraokeMVRecordFragment newInstance() {
        Bundle args = new Bundle();
        NewKaraokeMVRecordFragment fragment = new NewKaraokeMVRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Teardown path for deselection. It returns early only while the fragment is still selected
     * with a surface. Because setSelected stores false before calling this, the guard lets the
     * full release run in that case.
     */
    private void processDestroy() {
        if (selected && surfaceCreate) {
            return;
        }
        realProcessDestroy();
    }

    /**
     * realProcessDestroy frees the recorder only if one is live. veRecorder is never set back to
     * null, so any recorder ever created also gets onDestroy here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        realProcessDestroy();
        if (veRecorder != null) {
            veRecorder.onDestroy();
        }
    }

    @Override
    public void setPreviewSize() {

    }

    @Override
    public void reverseCamera() {
        // Does nothing before the recorder is built.
        if (veRecorder != null) {
            veRecorder.changeCamera();
        }
    }

    /**
     * 保证surface不会创建多次
     */
    private void addSurfaceInView() {
        // The child check lets the method run again without adding the view twice. After
        // removeSurfaceInView empties the root, the same SurfaceView is added back and resized
        // through LayoutUtils.
        if (surfaceRoot != null) {
            surfaceRoot.setVisibility(View.VISIBLE);
            if (surfaceRoot.getChildAt(0) != mSurfaceView) {
                surfaceRoot.addView(mSurfaceView);
                surfaceRoot.requestLayout();
                surfaceRoot.invalidate();
                LayoutUtils.resizeSurface(getContext(), mSurfaceView);
                mSurfaceView.requestLayout();
            }
        }
    }

    /**
     * Hides the root and detaches the SurfaceView. It first stores the current child back into
     * mSurfaceView so that addSurfaceInView can reattach that same instance on the next selection.
     */
    public void removeSurfaceInView() {
        if (surfaceRoot != null) {
            surfaceRoot.setVisibility(View.GONE);
            if (surfaceRoot.getChildCount() > 0)
                mSurfaceView = (SurfaceView) surfaceRoot.getChildAt(0);
            surfaceRoot.removeAllViews();
        }
    }

    private void processCreate() {
        // The scroll view is shown whenever the fragment is selected, even if the surface is not
        // ready yet.
        if (selected && mScrollView != null) {
            mScrollView.setVisibility(View.VISIBLE);
        }
        // 需要surface和selected同时为true，才创建record和其他资源
        if (selected && surfaceCreate && !processedCreate) {
            // When the experiment returns 1, the static karaoke config is set before the recorder
            // is constructed.
            if (ExperimentConfigs.isEnableNewCamera(true) == 1) {
                KaraokeRecorder.setKaraokeConfig(1);
            }
            // The recorder renders into mSurfaceView and is published through MRPresenterProvider.
            // realProcessDestroy clears that reference again.
            veRecorder = new KaraokeRecorder(karaokeActivityView.getVideoRoot(), EnvUtils.context(), mSurfaceView);
            MRPresenterProvider.inst().setVeRecorder(veRecorder);
            initRecorder();
            addSurfaceInView();
            // processedCreate marks the recorder as live. Teardown here and the base class resume,
            // pause and destroy hooks all check it.
            processedCreate = true;
        }
    }

    /**
     * Wires the recorder callbacks to the host activity, then builds the camera and encoder
     * settings and initialises the SDK. A non-zero init result shows a toast and finishes the
     * activity.
     */
    private void initRecorder() {
        veRecorder.setAudioPlayCompletedCallback(registerInterface((AudioPlayCompletedCallback) completed -> {
            karaokeActivityView.onComplete(completed);

        }));
        veRecorder.setRecorderStateListener(registerInterface(new VEListener.RecorderStateListener() {
            @Override
            public void onNativeInit(int errCode,String msg) {
                karaokeActivityView.onNativeInitCallBack(errCode);
            }

            @Override
            public void onHardEncoderInit(boolean support) {

            }
        }));
        // When the preview starts, the activity builds its media, beauty and sticker tools. The
        // sticker view then starts face detection and gravity sensing, which realProcessDestroy
        // undoes with unRegisterSensor.
        veRecorder.setRecorderPreviewListener(registerInterface((VEListener.RecorderPreviewListener) (degree, previewSize)
                -> {
            karaokeActivityView.initMediaProcess();
            karaokeActivityView.initBeautiToolsDialog();
            karaokeActivityView.initStickerView();
            if(mSurfaceView!=null) {
                // Setting the same layout params again makes the view lay out afresh now that the
                // preview has started.
                mSurfaceView.setLayoutParams(mSurfaceView.getLayoutParams());
                mSurfaceView.requestLayout();
            }

            if (stickerView!=null){
                stickerView.initFaceDetect();
                stickerView.registerGravitySensor();
            }
            // onResume is posted to the surface root, so it runs on the UI thread after this
            // callback returns.
            surfaceRoot.post(()-> veRecorder.onResume());
        }));
        veRecorder.setCameraStateListener(registerInterface(new VEListener.CameraOpenCallback() {
            @Override
            public void cameraOpenSuccess() {

            }

            @Override
            public void cameraOpenFailed(int errorCode) {

            }
        }));

        // Camera preview and video encode resolution are both 720x1280. When
        // ENABLE_CONFIG_FROM_VESDK is 1, each builder lets the SDK's cloud config override these
        // values.
        VECameraSettings.Builder builder = new VECameraSettings.Builder();
        builder.setOptionFlag((byte) 0x03)
                .setCameraFacing(cameraPosition)
                .setPreviewSize(720, 1280)
                .setCameraType(getCameraType(ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.getValue().getCameraType()));//设置相机属性
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            builder.overrideWithCloudConfig();
        }
        VECameraSettings cameraSettings = builder.build();
        VEVideoEncodeSettings.Builder mVideoEncodeSettings = new VEVideoEncodeSettings.Builder(1);
        mVideoEncodeSettings.setVideoRes(720, 1280)
                .setSupportHwEnc(ShortVideoSettingKeys.VIDEO_IS_HARDWARE.getValue())
                .setSWCRF(ShortVideoSettingKeys.VIDEO_RECORD_CRF.getValue());
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            mVideoEncodeSettings.overrideWithCloudConfig();
        }
        VEVideoEncodeSettings videoEncodeSettings = mVideoEncodeSettings.build();
        VEAudioEncodeSettings audioEncodeSettings = new VEAudioEncodeSettings();
        int errorcode = veRecorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, 4, Integer.MAX_VALUE);//初始化VESDK
        // Runs before the error check, so it is called whatever init returned.
        veRecorder.getRenderView().preSurfaceCreated();

        if (errorcode != 0) {
            IESUIUtils.displayToast(getContext(), "init fail...");
            getActivity().finish();
        }
    }

    /**
     * Full release. Apart from hiding the scroll view, only the first call after a creation does
     * any work, because processedCreate is checked and then cleared. The order matters: the facing
     * is read before onDestroy, the provider is cleared and the recorder paused before the surface
     * is detached, a recording still running is stopped through the activity, and surface
     * callbacks are cleared before onDestroy.
     */
    private void realProcessDestroy() {
        if (mScrollView != null) {
            mScrollView.setVisibility(View.GONE);
        }
        if (processedCreate) {

            if (veRecorder != null) {
                cameraPosition = veRecorder.getCameraFacing();
            }
            MRPresenterProvider.inst().setVeRecorder(null);
            veRecorder.onPause();
            removeSurfaceInView();
            if (karaokeActivityView != null && karaokeActivityView.getCountDownView() != null) {
                karaokeActivityView.getCountDownView().stop();
            }
            if (karaokeActivityView != null) {
                karaokeActivityView.getCountDownParent().removeAllViews();
            }
            if (karaokeActivityView != null && !karaokeActivityView.getHasStopRecord()) {
                karaokeActivityView.onStopRecord();
            }
            if (veRecorder != null && veRecorder.getRenderView() != null) {
                veRecorder.getRenderView().clearSurfaceCallbacks();
            }
            if (veRecorder != null) {
                veRecorder.onDestroy();
            }
            if (karaokeActivityView != null) {
                karaokeActivityView.hideDialog();
            }
            FaceBeautyInvoker.setNativeInitListener(null);
            if(stickerView!=null) {
                stickerView.unRegisterSensor();
            }
            // Both flags are reset so the next selection rebuilds the recorder and
            // initKaraokeEchoEnv sets up the echo environment again.
            processedCreate = false;
            isInited = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is captured here, before onCreate, which reads its sticker view.
        if (context instanceof INewKaraokeActivityView) {
            karaokeActivityView = (INewKaraokeActivityView) context;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // selected is stored before dispatching because both processCreate and processDestroy read
        // it.
        this.selected = selected;

        if (selected) {
            processCreate();
        } else {
            processDestroy();
        }
    }

    @Override
    public Single<Pair<String, String>> concatVideo(long duration) {
        // concat runs on the io scheduler, and the first two entries of its result array become
        // the pair.
        return Single.fromCallable(() -> veRecorder.concat()).subscribeOn(Schedulers.io()).map(strings ->
                Pair.create(strings[0], strings[1]));
    }

    /**
     * surfaceRoot and the SurfaceView must exist before initSurfaceView, because processCreate may
     * immediately build the recorder into mSurfaceView and add it to surfaceRoot.
     */
    private void initViewAndTask(View view) {
        surfaceRoot = view.findViewById(R.id.fmr);
        mScrollView = view.findViewById(R.id.gb5);
        ScrollViewUtil.disableScroll(mScrollView);
        mSurfaceView = new SurfaceView(getContext());
        initSurfaceView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore from saved state, the fragment removes itself instead of rebuilding, and any
        // exception from that transaction is ignored. Otherwise it takes the sticker view from the
        // host activity.
        if (null != savedInstanceState){
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {

            }
        }else {
            this.stickerView =karaokeActivityView.getStickerView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.htn, null);
        initViewAndTask(view);
        return view;
    }

    @Override
    public int[] getToneRange() {
        return null;
    }
}
