/*
 * Hosts the sticker layer of a karaoke recording screen and pushes sticker, beauty and rotation
 * changes into a MediaRecordPresenter. Each constructor inflates the layout and creates an
 * EffectStickerPresenter for the "karaoke" panel. That presenter calls back through
 * IStickerSelectView, and onSelectStickerSuccess or selectNoneSticker then route into
 * setStickerEffect, which configures the recorder. Face and mouth detection results arrive on a
 * static listener and are posted to the main thread, where they update hasFace,
 * mFacedetectVisibility and the hint text. Callers must inject the record presenter, the
 * BeautyToolsManager via initStickerDialog, and the optional listeners before selecting stickers,
 * because several paths dereference them without checks.
 */
package com.ss.android.ugc.live.shortvideo.ksong.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.listener.FaceDetectListener;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.KSongProcecor;
import com.ss.android.ugc.live.shortvideo.ar.gesture.ARGestureDelegateListener;
import com.ss.android.ugc.live.shortvideo.ar.senor.ARSenorPresenter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.gesture.VideoRecordGestureLayout;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongSearchPresenter;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UserPngInfo;
import com.ss.android.ugc.live.shortvideo.plugin.EffectStickerPresenter;
import com.ss.android.ugc.live.shortvideo.plugin.StickerTypeUtils;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.senor.OldArExecutor;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PngCreator;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;
import com.ss.android.ugc.live.shortvideo.widget.StickerUnionView;

import java.util.List;
import java.util.Map;

public class KSongStickerView extends RelativeLayout implements IStickerSelectView {
    public static final String TAG = KSongSearchPresenter.class.getSimpleName();
    /**
     * Pending task that hides mTextGuide; kept so a repeated startGuideTextAnimation can cancel
     * the earlier timer.
     */
    private Runnable mGuideTextDisappearRunnable;
    private VideoRecordGestureLayout mGestureLayout;
    /**
     * Created only after the native slam listener reports true, and released when a sticker
     * without bit 0x10 is applied.
     */
    private ARSenorPresenter mISenorPresenter;
    private BeautyToolsDialog mBeautyToolsDialog;
    private View mFaceDetectHint;
    private View mTextGuide;
    private ARGestureDelegateListener arGestureDelegateListener;
    private SViewPager.OnSingleTapListener singalTapListener;
    /**
     * The single pending hide task shared by every showHint call, so at most one hint timer is
     * tracked at a time.
     */
    private Runnable mHintRunnable;
    /**
     * Starts INVISIBLE and is set to VISIBLE only after a no-face result for a sticker that is not
     * cat, AR or ctrl-rain. onSelectStickerSuccess reads it to decide whether to show the sticker
     * hint.
     */
    public int mFacedetectVisibility = View.INVISIBLE;
    private SensorManager mSensorManager;
    private Sensor mGravitySensor;
    private SensorEventListener mGravitySensorListener;
    private Sensor mRotationSensor;
    private SensorEventListener mRotationSensorListener;
    public MediaRecordPresenter mMediaRecordPresenter;
    private ViewStateChange stickerRedDot;
    public IStickerPresenter mStickerPresenter;
    public boolean hasFace;
    public TextView mOpenMouthHint;
    public boolean mIsNativeInited;
    private BeautyToolsManager mBeautyToolsManager;
    private StickerDialog mStickerDialog;
    private StickerBean mStickerBean;
    private StickerUnionView stickerUnionView;
    private CameraAction cameraAction;
    private LottieAnimationView mArHint;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Effect id of the child last picked in the union view; set by the callback passed in
     * showStickerUnonView.
     */
    private String childStickerId;

    public String getChildStickerId() {
        return childStickerId;
    }

    public StickerBean getmStickerBean() {
        return mStickerBean;
    }

    @Override
    public void onFirstUseStickerSuccess() {
    }

    public int getBeautyLevel() {
        // Dereferences mBeautyToolsManager, so initStickerDialog must have been called first.
        return mBeautyToolsManager.getBeautyLevel();
    }

    /**
     * Runs from every constructor: inflates and binds the child views, then creates and preloads
     * the sticker presenter.
     */
    public void init() {
        initView();
        initData();
    }

    public boolean isUsingTouchSticker() {
        return StickerUtils.checkIsTouchSticker(mStickerBean);
    }

    public boolean isUsingUnionSticker() {
        return StickerUtils.checkIsUnionSticker(mStickerBean);
    }

    public void clickShowSticker() {
        if (mStickerDialog != null) {
            mStickerDialog.mobClick();
        }
    }

    public void initFaceDetect() {
        // The listener is static on FaceBeautyInvoker, so only one view receives results;
        // onDetachedFromWindow clears it.
        FaceBeautyInvoker.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(final int type, final int ret) {
                // Results may arrive off the UI thread, and the handler touches views, so it is
                // re-posted to the main thread.
                TaskManager.inst().postMain(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            // 人脸检测
                            case 0:
                                // AR stickers and stickers tagged no_face_remind skip face
                                // handling entirely, so hasFace keeps its previous value.
                                if (ensureCurStickerIsAr()) {
                                    return;
                                } else if (checkNoFaceRemind()) {
                                    return;
                                }
                                // ret 1 means a face was found. Any other value clears hasFace and
                                // hides the mouth hint. It requests the no-face hint only when the
                                // selected sticker is not cat, AR or ctrl-rain.
                                if (ret == 1) {
                                    hasFace = true;
                                    mFacedetectVisibility = View.INVISIBLE;
                                } else {
                                    hasFace = false;
                                    mOpenMouthHint.setVisibility(INVISIBLE);
                                    StickerBean selectedItem = mStickerPresenter.getSelectedItem();
                                    if (selectedItem != null && (StickerUtils.checkIsCatSticker(selectedItem.getDescriptions()) ||
                                            StickerUtils.checIsArSticker(selectedItem.getDescriptions()) || StickerUtils.checkIsCrtrlRain(selectedItem))) {
                                        mFacedetectVisibility = View.INVISIBLE;
                                    } else {
                                        mFacedetectVisibility = View.VISIBLE;
                                    }
                                }
                                break;
                            // 张嘴检测
                            case 1:
                                // Once the mouth is reported open while a ctrl-rain sticker is
                                // selected, its instruction hint is hidden early.
                                if (ret == 1 &&
                                        StickerUtils.checkIsCrtrlRain(mStickerPresenter.getSelectedItem())) {
                                    mOpenMouthHint.setVisibility(INVISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }


    public boolean isStickerDialogVisible() {
        // False before initStickerDialog has created the dialog.
        return mStickerDialog != null ? mStickerDialog.isVisible() : false;
    }

    private void initData() {

        // Passing this makes the presenter report selections back through the IStickerSelectView
        // callbacks below.
        mStickerPresenter = new EffectStickerPresenter(this);
        mStickerPresenter.setPanel("karaoke");
        mStickerPresenter.preloadStickerApi(null);
    }

    public int getEnlargeEyeLevel() {
        // While a sticker is active the enlarge-eyes level applies; otherwise the separate
        // unique-eyes level is used.
        return StickerManager.getInstance().isStickerUsed() ? mBeautyToolsManager.getEnLargeEyesLevel() :
                mBeautyToolsManager.getUniqueEyesLevel();
    }

    public void hideStickerDialog() {
        if (mStickerDialog != null) {
            mStickerDialog.hide();
        }
        // The union child list is tied to the dialog, so it is hidden together with it.
        stickerUnionView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroys the presenter and detaches the static face listener, so native callbacks no
        // longer reach a view that has left the window.
        if (mStickerPresenter != null) {
            mStickerPresenter.onDestroy();
        }
        FaceBeautyInvoker.setFaceDetectListener(null);
    }


    /**
     * Re-applies the remembered sticker, for example after the record presenter is replaced. It
     * does nothing until both the presenter and a sticker exist. For a union sticker it also
     * restores the child selection in the union view.
     */
    public void reinitSticker() {
        if (mMediaRecordPresenter != null && mStickerBean != null) {
            onSelectStickerSuccess(mStickerBean);
            if (isUsingUnionSticker()) {
                stickerUnionView.restoreSticker();
            }
        }
    }


    @Override
    public void selectNoneSticker() {
        // Reverses the work done by onSelectStickerSuccess: it stops rotation input and re-enables
        // the beauty radio group that selection disabled. It then restores the non-sticker eye
        // level and clears the recorder's sticker.
        unRegisterSensor();
        if (mBeautyToolsDialog != null) {
            mBeautyToolsDialog.enableRadioGroup();
            VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
        }
        setStickerEffect(null);
        mStickerBean = null;
    }

    /**
     * True only when a sticker is in use, a selected item exists, and that item's tags contain
     * "no_face_remind". Null or empty tags give false.
     */
    public boolean checkNoFaceRemind() {
        if (StickerManager.getInstance().isStickerUsed() && mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null) {
            List<String> tags = mStickerPresenter.getSelectedItem().getTags();
            if (!Lists.isEmpty(tags) && tags.contains("no_face_remind")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same guards as checkNoFaceRemind, but it tests the selected item's descriptions for an AR
     * sticker.
     */
    public boolean ensureCurStickerIsAr() {
        if (StickerManager.getInstance().isStickerUsed() && mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null &&
                StickerUtils.checIsArSticker(mStickerPresenter.getSelectedItem().getDescriptions())) {
            return true;
        }
        return false;
    }

    public boolean ensureCurStickerIsCtrlRain() {
        if (StickerManager.getInstance().isStickerUsed() && mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null &&
                StickerUtils.checkIsCrtrlRain(mStickerPresenter.getSelectedItem())) {
            return true;
        }
        return false;
    }


    public void showStickerDialog() {
        // Showing is skipped when the dialog is missing or already visible, so the union view is
        // not restarted on repeated calls.
        if (mStickerDialog != null && !mStickerDialog.isVisible()) {

            mStickerDialog.show(R.id.g9u);

            if (mStickerBean != null && StickerUtils.checkIsUnionSticker(mStickerBean)) {
                // isStart true is passed here, while setStickerEffect passes false when it
                // refreshes the list.
                showStickerUnonView(mStickerBean.getChildEffects(), true);
            }
        }
    }

    public void startGuideTextAnimation() {
        // Each call shows the guide and cancels any earlier hide timer before making a new one, so
        // the 3000 ms count restarts from the latest call.
        mTextGuide.setVisibility(View.VISIBLE);
        if (mGuideTextDisappearRunnable != null && mTextGuide != null) {
            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
        }
        mGuideTextDisappearRunnable = () -> {
            if (mTextGuide != null) {
                mTextGuide.setVisibility(View.INVISIBLE);
                // Clearing the field makes the next call skip the removeCallbacks step.
                mGuideTextDisappearRunnable = null;
            }
        };
        // The outer post defers scheduling until the view's queued work has run, then the text is
        // hidden 3000 ms later.
        mTextGuide.post(() -> mTextGuide.postDelayed(mGuideTextDisappearRunnable, 3000));
    }

    public void unRegisterSensor() {
        // Nulls every sensor field so the next registerGravitySensor fetches the SensorManager and
        // sensor again. Exceptions during unregistering are swallowed.
        try {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mGravitySensorListener);
                mSensorManager.unregisterListener(mRotationSensorListener);
                mGravitySensorListener = null;
                mGravitySensor = null;
                mRotationSensorListener = null;
                mRotationSensor = null;
                mSensorManager = null;
            }
            if (mOrientationEventListener != null) {
                // The orientation listener is disabled but kept, so a later registerGravitySensor
                // without a gravity sensor replaces it with a new instance.
                mOrientationEventListener.disable();
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        inflate(getContext(), R.layout.hts, this);
        mTextGuide = findViewById(R.id.g_7);
        mFaceDetectHint = findViewById(R.id.eti);
        mOpenMouthHint = findViewById(R.id.f5y);
        mGestureLayout = (VideoRecordGestureLayout) findViewById(R.id.f06);
        stickerUnionView = (StickerUnionView) findViewById(R.id.gj2);
        mArHint = findViewById(R.id.e4u);
        // The guide starts GONE and only appears through startGuideTextAnimation.
        mTextGuide.setVisibility(GONE);
    }

    private void showStickerDetail() {
        // Picks the hint text in order. It starts with the sticker's own hint, which ctrl-rain
        // replaces with a fixed string, and AR replaces last, so AR wins if both match. A null
        // hint becomes empty, and an empty hint sets the text without showing the view.
        if (StickerManager.getInstance().isStickerUsed()) {
            StickerBean selectedItem = mStickerPresenter.getSelectedItem();
            if (mStickerPresenter.getSelectedItem() != null) {
                String hint =
                        mStickerPresenter.getSelectedItem().getHint();
                boolean checkIsCrtrlRain = StickerUtils.checkIsCrtrlRain(selectedItem);
                if (checkIsCrtrlRain) {
                    hint = getContext().getString(R.string.kvt);
                }

                if (selectedItem != null && StickerUtils.checIsArSticker(selectedItem.getDescriptions())) {
                    hint = getContext().getString(R.string.inc);
                }


                if (hint == null) {
                    hint = "";
                }
                mOpenMouthHint.setText(hint);
                if (!hint.equals("")) {
                    // Ctrl-rain hints stay 5000 ms; every other hint stays 3000 ms.
                    showHint(
                            mOpenMouthHint,
                            checkIsCrtrlRain ? 5000 : 3000);
                }
            }
        }
    }

    /**
     * Prefers the gravity sensor. Without one it falls back to OrientationEventListener. Both
     * paths feed a rotation of 0, 90, 180 or 270 into updateRotation.
     */
    public void registerGravitySensor() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (mGravitySensor == null) {

            mOrientationEventListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Snaps the raw angle to the nearest quarter turn: 40 or 330 become 0, 100
                    // becomes 90, 200 becomes 180, and 300 becomes 270. ORIENTATION_UNKNOWN (-1)
                    // also falls below 45 and becomes 0.
                    if (orientation < 45 || orientation > 315) {
                        orientation = 0;
                    }
                    if (orientation > 45 && orientation <= 135) {
                        orientation = 90;
                    }
                    if (orientation > 135 && orientation <= 225) {
                        orientation = 180;
                    }
                    if (orientation > 225 && orientation <= 315) {
                        orientation = 270;
                    }

                    // On two named device models the rotation is always forced to 0.
                    if (TextUtils.equals(android.os.Build.MODEL, "vivo X9") || TextUtils.equals(android.os.Build.MODEL, "vivo X9L")) {
                        orientation = 0;
                    }
                    // This path only needs the presenter to be set, while the gravity path below
                    // also waits for mIsNativeInited.
                    if (mMediaRecordPresenter != null) {
                        mMediaRecordPresenter.updateRotation(
                                0,
                                0,
                                orientation
                        );
                    }
                }
            };
            mOrientationEventListener.enable();
        } else {

            mGravitySensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    int degree = 90;
                    // Uses the dominant axis of gravity. Example: x 0.5 and y 9.7 give 0. x 9.6
                    // and y 1 give 270. y -9.7 gives 180. Any other case keeps 90, for example x
                    // -9.8 and y 0.2, or |x| equal to |y|.
                    if (y > 0 && Math.abs(x) < y) {
                        degree = 0;
                    } else if (x > 0 && Math.abs(y) < x) {
                        degree = 270;
                    } else if (y < 0 && Math.abs(x) < -y) {
                        degree = 180;
                    }

                    if (TextUtils.equals(android.os.Build.MODEL, "vivo X9") || TextUtils.equals(android.os.Build.MODEL, "vivo X9L")) {
                        degree = 0;
                    }
                    // Updates are dropped until the native side reports it is initialised through
                    // setmIsNativeInited.
                    if (mIsNativeInited) {
                        mMediaRecordPresenter.updateRotation(
                                0,
                                0,
                                degree
                        );
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };

            // The sampling period is given in microseconds: 100 * 1000 requests an event about
            // every 100 ms.
            mSensorManager.registerListener(mGravitySensorListener, mGravitySensor, 100 * 1000);
        }
    }

    /**
     * Shows the view on top of its siblings for showtime milliseconds. A newer call cancels the
     * pending hide only when it targets the same view, because removeCallbacks is called on the
     * view passed in.
     */
    private void showHint(final View view, final int showtime) {
        view.setVisibility(VISIBLE);
        view.bringToFront();
        if (mHintRunnable != null) {
            view.removeCallbacks(mHintRunnable);
            mHintRunnable = null;
        }
        mHintRunnable = () -> {
            view.setVisibility(View.INVISIBLE);
            mHintRunnable = null;
        };
        view.postDelayed(mHintRunnable, showtime);
    }

    /**
     * Places the union list just off the right edge at alpha 0. It sizes the top margin and loads
     * the children. Then, over 320 ms, it slides the list to 48 dp from the right edge while
     * fading it in.
     */
    private void showStickerUnonView(List<Effect> childEffects, boolean isStart) {

        float offset = EnvUtils.screenWidth();
        stickerUnionView.setX(offset);
        stickerUnionView.setAlpha(0F);
        stickerUnionView.setVisibility(View.VISIBLE);
        setTopMargin(childEffects);
        // The child-selection callback only records the chosen effect's id in childStickerId.
        stickerUnionView.updateChildSticker(childEffects, new KSongProcecor(mMediaRecordPresenter), isStart, effect ->
                childStickerId = effect.getEffectId()
        );
        float mCameraWidth = EnvUtils.screenWidth();
        float sweet = mCameraWidth - EnvUtils.dp2px(48);
        ViewPropertyAnimator animator = stickerUnionView.animate().setDuration(320)
                .alpha(1f).x(sweet);
        animator.start();
    }

    /**
     * 根据子贴纸数量调整组合贴纸视图的上边距
     */
    private void setTopMargin(List<Effect> childEffects) {
        // With no children the existing margin is left unchanged.
        if (CollectionUtils.isEmpty(childEffects)) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerUnionView.getLayoutParams();
        int childCount = childEffects.size();
        // Example with 3 children: content is 36*3 + 8*2 = 124 dp. The top margin is (screen
        // height - 326 dp - 124 dp) / 2 + 44 dp, which centres the list in the space left over and
        // then shifts it down by 44 dp.
        int contentHeight = (int) EnvUtils.dp2px(36 * childCount + 8 * (childCount - 1));
        int topMargin = (int) ((EnvUtils.screenHeight() - EnvUtils.dp2px(326) - contentHeight) * 1f / 2 + EnvUtils.dp2px(44));
        params.topMargin = topMargin;
        stickerUnionView.setLayoutParams(params);
    }

    public void setCameraAction(CameraAction cameraAction) {
        this.cameraAction = cameraAction;
    }

    public void setSingalTapListener(SViewPager.OnSingleTapListener singalTapListener) {
        this.singalTapListener = singalTapListener;
    }

    public void setStickerRedDot(ViewStateChange stickerRedDot) {
        this.stickerRedDot = stickerRedDot;
    }

    public void setmBeautyToolsDialog(BeautyToolsDialog mBeautyToolsDialog) {
        this.mBeautyToolsDialog = mBeautyToolsDialog;
    }

    public void setmIsNativeInited(boolean mIsNativeInited) {
        this.mIsNativeInited = mIsNativeInited;
    }

    public void setmMediaRecordPresenter(MediaRecordPresenter mMediaRecordPresenter) {
        this.mMediaRecordPresenter = mMediaRecordPresenter;
    }

    public interface ViewStateChange {
        void setVisiblity(boolean show);
    }

    public KSongStickerView(Context context) {
        super(context);
        init();
    }

    @Override
    public void setPannelRedDot(boolean show) {
        if (stickerRedDot != null) {
            stickerRedDot.setVisiblity(show);
        }
    }

    @Override
    public void onSelectStickerSuccess(StickerBean sticker) {
        // Stores the sticker, applies it to the recorder, and shows or hides the eye slider. It
        // also locks the beauty radio group until selectNoneSticker unlocks it.
        List<String> sGravityStickers = sticker.getDescriptions();
        StickerUtils.getStickerPath(sticker);
        mStickerBean = sticker;
        setStickerEffect(sticker);
        //如果是美型美肤，不显示大眼滑动条
        if (mStickerDialog != null && !StickerUtils.checkIsReshape(sGravityStickers)) {
            mStickerDialog.showEnlargeEyes();
        } else if (mStickerDialog != null) {
            mStickerDialog.hideEnlargeEyes();
        }
        if (mBeautyToolsDialog != null) {
            mBeautyToolsDialog.disableRadioGroup();
        }

        // The hint is shown unless a no-face prompt was last requested. Cat, ctrl-rain and AR
        // stickers show it regardless.
        if (mFacedetectVisibility == View.INVISIBLE || StickerUtils.checkIsCatSticker(sGravityStickers) ||
                StickerUtils.checkIsCrtrlRain(sticker) || StickerUtils.checIsArSticker(sGravityStickers)) {
            showStickerDetail();
        }
    }


    /**
     * Always stores the bean, but configures the recorder only when mMediaRecordPresenter is set.
     * A null bean goes through the same path, which is how selectNoneSticker clears the effect.
     */
    public void setStickerEffect(StickerBean stickerBean) {
        mStickerBean = stickerBean;
        if (mMediaRecordPresenter != null) {
            int stickerType = StickerTypeUtils.getStickerType(stickerBean);
            // Example: a type of 0x11 masks to 0x10, which is greater than 0. That takes this
            // branch, which zeroes eye and beauty levels, shows the gesture layer and turns on
            // slam.
            if ((stickerType & 0x10) > 0) {

                VEBeautyManager.inst().switchEnlargeEyesLevel(0);
                VEBeautyManager.inst().switchBeautyLevel(0);

                // When getCameraAction returns 1, the camera is reversed once on entering this
                // branch.
                if (cameraAction != null && cameraAction.getCameraAction() == 1) {
                    cameraAction.reverseCamear();
                }


                mGestureLayout.setVisibility(View.VISIBLE);

                // The gesture delegate is built once and reused. The tap listener and presenter it
                // captures are those set before the first such sticker.
                if (arGestureDelegateListener == null) {
                    arGestureDelegateListener = new ARGestureDelegateListener(mMediaRecordPresenter, singalTapListener, () -> {
                        if (cameraAction != null) {
                            cameraAction.reverseCamear();
                        }
                    });
                }

                mGestureLayout.setOnGestureListener(arGestureDelegateListener);
                mMediaRecordPresenter.enableSlam(true);
                // Every time the native side reports true, any earlier sensor presenter is
                // unregistered and a new one is registered, so only one stays active.
                FaceBeautyInvoker.setSlamDetectListener(slamTag -> {
                    if(slamTag){
                        if (mISenorPresenter != null) {
                            mISenorPresenter.unRegister();
                        }

                        mISenorPresenter = new ARSenorPresenter(getContext(), null, new OldArExecutor(mMediaRecordPresenter), mIsNativeInited);
                        mISenorPresenter.register();
                    }
                });
            } else {
                // Leaving the slam branch restores the user's beauty levels and hides the gesture
                // layer. The sensor presenter and slam listener are cleared only if a sensor
                // presenter had been created.
                VEBeautyManager.inst().switchEnlargeEyesLevel(getEnlargeEyeLevel());
                VEBeautyManager.inst().switchBeautyLevel(getBeautyLevel());

                mGestureLayout.setVisibility(INVISIBLE);
                mMediaRecordPresenter.enableSlam(false);
                if (mISenorPresenter != null) {
                    mISenorPresenter.unRegister();
                    mISenorPresenter = null;
                    FaceBeautyInvoker.setSlamDetectListener(null);
                }

            }


            // While the dialog shows a union sticker, the recorder gets an empty path and the
            // child list is shown instead. Otherwise the list is hidden and the sticker's own path
            // is applied.
            if (StickerUtils.checkIsUnionSticker(mStickerBean) && mStickerDialog != null && mStickerDialog.isVisible()) {
                mMediaRecordPresenter.setStickerPath("");
                showStickerUnonView(mStickerBean.getChildEffects(), false);
            } else {
                stickerUnionView.setVisibility(GONE);
                mMediaRecordPresenter.setStickerPath(StickerUtils.getStickerPath(mStickerBean));
            }

            Map<String, String> userNameStickerInfo = StickerUtils.getUserNameStickerInfo(stickerBean);
            // Stickers that carry user-name settings get the nickname rendered into a PNG and
            // bound to the texture tag named by text_tag. An empty nickname is replaced by a fixed
            // default.
            if (userNameStickerInfo != null && userNameStickerInfo.size() > 0) {
                String nickName = EnvUtils.liveStreamService().getCurUser().getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "火山小可爱";
                }
                // The file name is the MD5 of the nickname. The PNG is rendered only when no such
                // file exists, so later uses of the same name reuse the file.
                String filePath = ShortVideoConfig.sDir + DigestUtils.md5Hex(nickName) + ".png";
                if (!EnvUtils.fileOperation().checkFileExists(filePath)) {
                    UserPngInfo.Builder builder = new UserPngInfo.Builder();
                    // text_size, text_width and text_height go through Integer.valueOf, which
                    // throws if any of them is missing or not numeric.
                    builder.setFontColor("#" + userNameStickerInfo.get("text_color"))
                            .setFontSize(Integer.valueOf(userNameStickerInfo.get("text_size")))
                            .setWidth(Integer.valueOf(userNameStickerInfo.get("text_width")))
                            .setHeight(Integer.valueOf(userNameStickerInfo.get("text_height")))
                            .setText(nickName)
                            .setSaveTo(filePath);
                    PngCreator.createTextPng(builder.build());
                }
                mMediaRecordPresenter.setRenderCacheTexture(userNameStickerInfo.get("text_tag"), filePath);
            }
        }
    }

    public void processTouchEvent(float x, float y) {
        // Touch input is dropped until the record presenter has been injected.
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.processTouchEvent(x, y);
        }
    }

    public KSongStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Must run before stickers are applied, because it sets the BeautyToolsManager that the level
     * getters use. It creates the dialog that is then registered with the presenter. The dialog's
     * hide callback forwards that dialog to onHideListener when one is given.
     */
    public void initStickerDialog(BeautyToolsManager beautyToolsManager, BaseBottomDialog.OnHideListener onHideListener) {
        mBeautyToolsManager = beautyToolsManager;
        mStickerDialog = StickerDialog.newInstance(getContext(), mStickerPresenter, () -> {
            if (onHideListener != null) {
                onHideListener.onHide(mStickerDialog);
            }
        }, mBeautyToolsManager, onHideListener, null, null, 0);
        mStickerPresenter.setStickerDialog(mStickerDialog);
    }

    public KSongStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KSongStickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Supplied by the host screen. getCameraAction is compared with 1 in setStickerEffect, and
     * reverseCamear is also called from the AR gesture delegate.
     */
    public interface CameraAction {
        int getCameraAction();

        void reverseCamear();
    }
}
