/*
 * Hosts the sticker layer of the karaoke recording screen. It inflates a layout with guide text,
 * face and mouth hints, an AR gesture layer and a side panel for the child stickers of union
 * stickers, and drives the VERecorder and VEBeautyManager when a sticker is chosen. The
 * EffectStickerPresenter built in init calls back into onSelectStickerSuccess or
 * selectNoneSticker, and both end in setStickerEffect. That method sets beauty levels, wires AR
 * gestures and SLAM sensors, switches the recorder effect and renders a nickname texture. Callers
 * must assign the recorder and call initStickerDialog before stickers are selected, because the
 * beauty getters dereference the manager given there. Face-detect results come through a static
 * FaceBeautyInvoker listener and are re-posted to the main thread.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.listener.FaceDetectListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.VEKSongProcecor;
import com.ss.android.ugc.live.shortvideo.ar.gesture.VEARGestureDelegateListener;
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
import com.ss.android.ugc.live.shortvideo.senor.NewArExecutor;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PngCreator;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;
import com.ss.android.ugc.live.shortvideo.widget.StickerUnionView;
import com.ss.android.vesdk.VERecorder;

import java.util.List;
import java.util.Map;

public class VEKSongStickerView extends RelativeLayout implements IStickerSelectView {
    public static final String TAG = KSongSearchPresenter.class.getSimpleName();
    /**
     * Gates rotation updates from the gravity listener; it is set from outside through
     * setmIsNativeInited and also handed to ARSenorPresenter when SLAM is detected.
     */
    public boolean mIsNativeInited;
    /**
     * When null, setStickerEffect skips all engine work and reinitSticker returns early; it is
     * assigned only through setmMediaRecordPresenter.
     */
    public VERecorder mMediaRecordPresenter;
    /**
     * Pending hide task for the guide text, kept so a repeated startGuideTextAnimation can cancel
     * it before scheduling a new one.
     */
    private Runnable mGuideTextDisappearRunnable;
    /**
     * Pending hide task shared by showHint calls; the runnable clears it when it fires.
     */
    private Runnable mHintRunnable;
    /**
     * Updated only by the face-detect callback, and only for stickers that are neither AR nor
     * tagged no_face_remind.
     */
    public boolean hasFace;

    /**
     * Starts INVISIBLE and flips to VISIBLE when no face is detected for an ordinary sticker;
     * onSelectStickerSuccess shows the sticker hint only while this is INVISIBLE, unless the
     * sticker is of a special type.
     */
    public int mFacedetectVisibility = View.INVISIBLE;
    private StickerDialog mStickerDialog;
    private BeautyToolsDialog mBeautyToolsDialog;

    private BeautyToolsManager mBeautyToolsManager;

    private View mTextGuide;

    private View mFaceDetectHint;

    public TextView mOpenMouthHint;

    public IStickerPresenter mStickerPresenter;

    /**
     * Sticker currently applied, or null when none; both setStickerEffect and
     * onSelectStickerSuccess overwrite it.
     */
    private StickerBean mStickerBean;

    private LottieAnimationView mArHint;

    /**
     * Created lazily in registerGravitySensor and nulled in unRegisterSensor, so each registration
     * fetches it again.
     */
    private SensorManager mSensorManager;
    private Sensor mGravitySensor;
    private Sensor mRotationSensor;

    private SensorEventListener mGravitySensorListener;
    private VEARGestureDelegateListener arGestureDelegateListener;
    private SensorEventListener mRotationSensorListener;

    /**
     * Created only when the SLAM listener reports true for an AR sticker; it is unregistered and
     * dropped when a non-AR sticker is applied.
     */
    private ARSenorPresenter mISenorPresenter;


    private ViewStateChange stickerRedDot;

    //用于屏幕旋转的监听
    private OrientationEventListener mOrientationEventListener;
    private CameraAction cameraAction;

    /**
     * Holds the effect id of the child last picked in the union sticker panel; it stays null until
     * a child is picked.
     */
    public String getChildStickerId() {
        return childStickerId;
    }


    public StickerBean getmStickerBean() {
        return mStickerBean;
    }

    public void setmMediaRecordPresenter(VERecorder mMediaRecordPresenter) {
        this.mMediaRecordPresenter = mMediaRecordPresenter;
    }

    public void setmBeautyToolsDialog(BeautyToolsDialog mBeautyToolsDialog) {
        this.mBeautyToolsDialog = mBeautyToolsDialog;
    }

    public void setmIsNativeInited(boolean mIsNativeInited) {
        this.mIsNativeInited = mIsNativeInited;
    }

    public void setCameraAction(CameraAction cameraAction) {
        this.cameraAction = cameraAction;
    }

    /**
     * setStickerEffect reverses the camera when getCameraAction returns 1 and an AR sticker is
     * applied, and the AR gesture listener may also request a reverse.
     */
    public interface CameraAction {
        //当前相机状态
        int getCameraAction();

        //反转相机
        void reverseCamera();
    }


    public void setStickerRedDot(ViewStateChange stickerRedDot) {
        this.stickerRedDot = stickerRedDot;
    }

    /**
     * Forwards the presenter's red-dot state to the receiver set by setStickerRedDot; it does
     * nothing when none is set.
     */
    @Override
    public void setPannelRedDot(boolean redFlag) {
        if (stickerRedDot != null) {
            stickerRedDot.setVisiblity(redFlag);
        }
    }


    private StickerUnionView stickerUnionView;

    private VideoRecordGestureLayout mGestureLayout;

    private String childStickerId;


    public interface ViewStateChange {
        void setVisiblity(boolean state);
    }

    /**
     * Every constructor calls init, so the layout and presenter exist whichever inflation path
     * creates the view.
     */
    public VEKSongStickerView(Context context) {
        super(context);
        init();
    }

    public VEKSongStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VEKSongStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VEKSongStickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Depends on mBeautyToolsManager, which is assigned only in initStickerDialog, so calling this
     * earlier throws NullPointerException.
     */
    public int getBeautyLevel() {
        return mBeautyToolsManager.getBeautyLevel();
    }

    /**
     * Views are looked up before the presenter is created, so the view fields are ready before any
     * presenter callback can reach this view.
     */
    public void init() {
        initView();
        initData();
    }


    /**
     * 正在使用触屏贴纸
     */
    public boolean isUsingTouchSticker() {
        return StickerUtils.checkIsTouchSticker(mStickerBean);
    }

    /**
     * 正在使用联合贴纸
     */
    public boolean isUsingUnionSticker() {
        return StickerUtils.checkIsUnionSticker(mStickerBean);
    }

    /**
     * Forwards the panel-open tap to the dialog; it does nothing before initStickerDialog.
     */
    public void clickShowSticker() {
        if (mStickerDialog != null) {
            mStickerDialog.mobClick();
        }
    }

    public void initFaceDetect() {
        // Replaces the single global listener; onDetachedFromWindow clears it again, and each
        // result is handed to the main thread before touching views.
        FaceBeautyInvoker.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(final int type, final int ret) {
                TaskManager.inst().postMain(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            // 人脸检测
                            case 0:
                                // AR stickers and stickers tagged no_face_remind skip face
                                // bookkeeping entirely, leaving hasFace and mFacedetectVisibility
                                // as they were.
                                if (ensureCurStickerIsAr()) {
                                    break;
                                }
                                if (checkNoFaceRemind()) {
                                    break;
                                }
                                //没有人脸时才提醒
                                if (ret == 1) {
                                    // A face is present, so no no-face prompt is pending.
                                    hasFace = true;
                                    mFacedetectVisibility = View.INVISIBLE;
                                } else {
                                    hasFace = false;
                                    // With no face, the sticker hint in mOpenMouthHint is hidden;
                                    // cat, AR and ctrl-rain stickers then keep the no-face flag
                                    // INVISIBLE, while every other sticker marks it VISIBLE.
                                    mOpenMouthHint.setVisibility(View.INVISIBLE);
                                    IStickerPresenter presenter = mStickerPresenter;
                                    StickerBean bean = presenter.getSelectedItem();
                                    if (bean != null && (StickerUtils.checkIsCatSticker(bean.getDescriptions()) || StickerUtils.checIsArSticker(bean.getDescriptions()) || StickerUtils.checkIsCrtrlRain(bean))) {
                                        mFacedetectVisibility = View.INVISIBLE;
                                        break;
                                    }
                                    mFacedetectVisibility = View.VISIBLE;
                                }
                                break;
                            // 张嘴检测
                            case 1:
                                // A mouth-open result while a ctrl-rain sticker is selected hides
                                // the prompt that showStickerDetail put up for that sticker.
                                if (ret == 1 && StickerUtils.checkIsCrtrlRain(mStickerPresenter.getSelectedItem())) {
                                    mOpenMouthHint.setVisibility(View.INVISIBLE);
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

    /**
     * Returns false before initStickerDialog has created the dialog.
     */
    public boolean isStickerDialogVisible() {
        return mStickerDialog != null ? mStickerDialog.isVisible() : false;
    }

    private void initData() {
        // The presenter is bound to this view as its IStickerSelectView, which is how selection
        // results reach onSelectStickerSuccess and selectNoneSticker.
        mStickerPresenter = new EffectStickerPresenter(this);
        mStickerPresenter.setPanel("karaoke");// 设置是ktv
        mStickerPresenter.preloadStickerApi(null);
    }

    public int getEnlargeEyeLevel() {
        // While a sticker is in use, the sticker-specific enlarge-eye level applies; otherwise the
        // user's own level applies. Both come from the manager given to initStickerDialog.
        return StickerManager.getInstance().isStickerUsed() ? mBeautyToolsManager.getEnLargeEyesLevel() : mBeautyToolsManager.getUniqueEyesLevel();
    }

    @Override
    public void onFirstUseStickerSuccess() {

    }

    public void hideStickerDialog() {
        if (mStickerDialog != null) {
            mStickerDialog.hide();
        }
        // The union child panel is hidden even when no dialog exists.
        stickerUnionView.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mStickerPresenter != null) {
            // The presenter is destroyed on detach and the static face listener, whose callback
            // refers to this view, is cleared right after.
            mStickerPresenter.onDestroy();
        }
        // 退出时清空,防止内存泄漏
        FaceBeautyInvoker.setFaceDetectListener(null);

    }

    /**
     * Reapplies the current sticker through the normal selection path; for union stickers the
     * child selection is restored after the parent effect has been applied. It does nothing
     * without both a recorder and a sticker.
     */
    public void reinitSticker() {
        if (null == mMediaRecordPresenter || null == mStickerBean) {
            return;
        }
        onSelectStickerSuccess(mStickerBean);
        if (isUsingUnionSticker()) {
            stickerUnionView.restoreSticker();
        }
    }

    /**
     * 不选贴纸
     */
    @Override
    public void selectNoneSticker() {
        //注销传感器监听
        unRegisterSensor();

        if (mBeautyToolsDialog != null) {
            // Re-enables the beauty options that onSelectStickerSuccess disabled, and puts the
            // enlarge-eye level back to the user's own value.
            mBeautyToolsDialog.enableRadioGroup();
            //恢复大眼等级
            VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
        }
        // Passing null runs the same path as a selection, so the gesture layer, the SLAM sensors
        // and the recorder effect are reset together.
        setStickerEffect(null);
        this.mStickerBean = null;
    }


    /**
     * Returns true only when a sticker is in use and the selected item's tags include
     * no_face_remind; any null or empty step yields false.
     */
    public boolean checkNoFaceRemind() {
        if (StickerManager.getInstance().isStickerUsed()) {
            if (mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null) {
                List<String> mTagList = mStickerPresenter.getSelectedItem().getTags();
                if (!Lists.isEmpty(mTagList) && mTagList.contains("no_face_remind")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a sticker is in use and the selected item's descriptions mark it as
     * AR.
     */
    public boolean ensureCurStickerIsAr() {
        if (StickerManager.getInstance().isStickerUsed()) {
            if (mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null) {
                if (StickerUtils.checIsArSticker(mStickerPresenter.getSelectedItem().getDescriptions())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same checks as ensureCurStickerIsAr, but tests the selected item for the ctrl-rain sticker
     * kind.
     */
    public boolean ensureCurStickerIsCtrlRain() {
        if (StickerManager.getInstance().isStickerUsed()) {
            if (mStickerPresenter != null && mStickerPresenter.getSelectedItem() != null) {
                if (StickerUtils.checkIsCrtrlRain(mStickerPresenter.getSelectedItem())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void showStickerDialog() {
        // Acts only when the dialog exists and is hidden; for a union sticker it also reopens the
        // child panel with animation.
        if (mStickerDialog != null && !mStickerDialog.isVisible()) {
            mStickerDialog.show(R.id.g9u);
            if (null != mStickerBean && StickerUtils.checkIsUnionSticker(mStickerBean)) {
                showStickerUnonView(mStickerBean.getChildEffects(), true);
            }
        }
    }

    /**
     * Shows the guide text and hides it after 3000 ms; a pending hide from an earlier call is
     * cancelled first, so repeated calls restart the full window instead of hiding early.
     */
    public void startGuideTextAnimation() {
        mTextGuide.setVisibility(VISIBLE);
        if (mGuideTextDisappearRunnable != null && mTextGuide != null) {
            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
        }
        mGuideTextDisappearRunnable = () -> {
            if (mTextGuide != null) {
                mTextGuide.setVisibility(INVISIBLE);
                mGuideTextDisappearRunnable = null;
            }
        };

        // The delay is scheduled from inside a posted task, so the 3000 ms count starts when the
        // view's message queue runs that task.
        mTextGuide.post(() -> mTextGuide.postDelayed(mGuideTextDisappearRunnable, 3000));

    }


    /**
     * Unregisters both listeners, only one of which was set by the last registerGravitySensor
     * call, and drops the manager so the next registration fetches it again. Exceptions thrown
     * here are swallowed.
     */
    public void unRegisterSensor() {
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
                mOrientationEventListener.disable();
            }
        } catch (Exception e) { }
    }

    private void initView() {
        // Inflates into this RelativeLayout as the root, then caches the child views; the guide
        // text starts GONE until startGuideTextAnimation.
        inflate(getContext(), R.layout.hts, this);
        mTextGuide = findViewById(R.id.g_7);
        mFaceDetectHint = findViewById(R.id.eti);
        mOpenMouthHint = (TextView) findViewById(R.id.f5y);
        mGestureLayout = findViewById(R.id.f06);
        stickerUnionView = findViewById(R.id.gj2);
        mArHint = (LottieAnimationView) findViewById(R.id.e4u);
        mTextGuide.setVisibility(GONE);
    }

    /**
     * Picks the hint text in this order: the sticker's own hint, then the ctrl-rain string, then
     * the AR string, so a later match overrides an earlier one. A null result becomes empty and
     * shows nothing; the ctrl-rain hint stays 5000 ms and any other 3000 ms.
     */
    private void showStickerDetail() {
        if (StickerManager.getInstance().isStickerUsed()) {
            StickerBean stickerBean = mStickerPresenter.getSelectedItem();
            if (mStickerPresenter.getSelectedItem() != null) {
                String string = mStickerPresenter.getSelectedItem().getHint();
                boolean isCtrlRain = StickerUtils.checkIsCrtrlRain(stickerBean);
                if (isCtrlRain) {
                    string = getContext().getString(R.string.kvt);
                }
                if (stickerBean != null && StickerUtils.checIsArSticker(stickerBean.getDescriptions())) {
                    string = getContext().getString(R.string.inc);
                }
                if (string == null) {
                    string = "";
                }
                mOpenMouthHint.setText(string);
                if (!string.equals("")) {
                    showHint(mOpenMouthHint, isCtrlRain ? 5000 : 3000);
                }
            }
        }
    }

    /**
     * Reuses the manager if present. A device without a gravity sensor falls back to
     * OrientationEventListener; otherwise the gravity listener classifies the device tilt.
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

                    // Snaps the raw angle to the nearest quarter turn through sequential checks
                    // that cannot re-trigger, e.g. 100 becomes 90, 300 becomes 270, and both 350
                    // and the unknown value -1 become 0.
                    if (orientation <= 45 || orientation > 315) {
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
                    // Two specific device models always report 0.
                    if (android.text.TextUtils.equals(Build.MODEL, "vivo X9") || android.text.TextUtils.equals(Build.MODEL, "vivo X9L")) {
                        orientation = 0;
                    }

                    if (mMediaRecordPresenter != null) {
                        // Only the third argument carries the snapped angle; here the recorder is
                        // null-checked, unlike in the gravity path.
                        mMediaRecordPresenter.updateRotation((float) 0.0, (float) 0.0, orientation);
                    }
                }
            };
            mOrientationEventListener.enable();
        } else {
            mGravitySensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Whichever axis dominates picks the angle. For example, x=0.5 and y=9.7 give
                    // 0, x=9.7 gives 270, y=-9.7 gives 180, and x=-9.7 falls to 90. The final
                    // branch also catches anything the first three miss, such as x=y=0. The z
                    // value is read but not used.
                    int orientation = 0;
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    if (y > 0 && Math.abs(x) < y) {
                        orientation = 0;
                    } else if (x > 0 && Math.abs(y) < x) {
                        orientation = 270;
                    } else if (y < 0 && Math.abs(x) < -y) {
                        orientation = 180;
                    } else {
                        orientation = 90;
                    }
                    if (android.text.TextUtils.equals(Build.MODEL, "vivo X9") || android.text.TextUtils.equals(Build.MODEL, "vivo X9L")) {
                        orientation = 0;
                    }
                    // Updates are sent only after mIsNativeInited is set, so the recorder must
                    // already be assigned by then.
                    if (mIsNativeInited) {
                        mMediaRecordPresenter.updateRotation((float) 0.0, (float) 0.0, orientation);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // The last argument is the sampling period in microseconds, so gravity readings arrive
            // about every 100 ms.
            mSensorManager.registerListener(mGravitySensorListener, mGravitySensor, 100000);
        }
    }


    @Override
    public void onSelectStickerSuccess(StickerBean item) {
        // The item is dereferenced at once, so it must be non-null; a null selection has to go
        // through selectNoneSticker.
        List<String> stickerDescriptions = item.getDescriptions();
        StickerUtils.getStickerPath(item);
        this.mStickerBean = item;
        setStickerEffect(mStickerBean);

        boolean isReShapeEffect = StickerUtils.checkIsReshape(stickerDescriptions);

        // Reshape stickers hide the enlarge-eye control in the dialog; all other stickers show it.
        if (mStickerDialog != null && !isReShapeEffect) {
            mStickerDialog.showEnlargeEyes();
        } else if (mStickerDialog != null) {
            mStickerDialog.hideEnlargeEyes();
        }
        if (mBeautyToolsDialog != null) {
            // Beauty options stay disabled while a sticker is applied, until selectNoneSticker
            // re-enables them.
            mBeautyToolsDialog.disableRadioGroup();
        }
        if (StickerUtils.checkIsMakeUpSticker(mStickerBean)) {
            // A makeup sticker unloads the user's makeup and sets needRestoreMakeUp, so the next
            // non-makeup selection reapplies the beauty level exactly once.
            VEBeautyManager.inst().unloadMakeup();
            needRestoreMakeUp = true;
            VEBeautyManager.inst().setMakeupStickerUsing(true);
        } else {
            VEBeautyManager.inst().setMakeupStickerUsing(false);
            if (needRestoreMakeUp) {
                VEBeautyManager.inst().switchBeautyLevel(mBeautyToolsManager.getBeautyLevel());
                needRestoreMakeUp = false;
            }
        }

        // The sticker hint appears when no no-face prompt is pending, or for cat, ctrl-rain and AR
        // stickers, which never raise that prompt.
        if (mFacedetectVisibility == View.INVISIBLE || StickerUtils.checkIsCatSticker(stickerDescriptions)
                || StickerUtils.checkIsCrtrlRain(item)
                || StickerUtils.checIsArSticker(stickerDescriptions)) {
            showStickerDetail();
        }
    }

    /**
     * True from the moment a makeup sticker unloads makeup until a later non-makeup selection
     * restores the beauty level.
     */
    private boolean needRestoreMakeUp;

    /**
     * Records the sticker, then, only if a recorder is set, does the following in order: adjusts
     * beauty levels, sets up or tears down AR handling, switches the recorder effect and renders
     * the nickname texture.
     */
    public void setStickerEffect(StickerBean effect) {
        int effectId = 0;
        this.mStickerBean = effect;
        if (mMediaRecordPresenter != null) {
            int stickerType = StickerTypeUtils.getStickerType(effect);
            // 0x10 为AR贴纸类型位
            boolean isArEffect = (stickerType & 0x10) > 0;

            if (isArEffect) {//选择AR贴纸时关闭大眼和美颜
                VEBeautyManager.inst().switchEnlargeEyesLevel(0);
                VEBeautyManager.inst().switchBeautyLevel(0);
            } else {
                VEBeautyManager.inst().switchEnlargeEyesLevel(getEnlargeEyeLevel());
                VEBeautyManager.inst().switchBeautyLevel(getBeautyLevel());
            }

            if (isArEffect) {
                // Reverses the camera before the AR effect whenever getCameraAction reports 1.
                if (cameraAction != null && cameraAction.getCameraAction() == 1) {
                    cameraAction.reverseCamera();
                }
                mGestureLayout.setVisibility(View.VISIBLE);
                // The gesture listener is built once, with the recorder and tap listener current
                // at that time, and reused on later AR selections.
                if (arGestureDelegateListener == null) {
                    arGestureDelegateListener = new VEARGestureDelegateListener(mMediaRecordPresenter, singalTapListener, () -> {
                        if (cameraAction != null) {
                            cameraAction.reverseCamera();
                        }
                    });
                }
                mGestureLayout.setOnGestureListener(arGestureDelegateListener);
                // On each SLAM report the previous sensor presenter is unregistered before a new
                // one is made, so at most one is registered through this path.
                FaceBeautyInvoker.setSlamDetectListener(isSlam -> {
                    if (isSlam) {
                        if (mISenorPresenter != null) mISenorPresenter.unRegister();
                        mISenorPresenter = new ARSenorPresenter(getContext(), null, new NewArExecutor(mMediaRecordPresenter), mIsNativeInited);
                        mISenorPresenter.register();
                    }
                });
            } else {
                mGestureLayout.setVisibility(View.INVISIBLE);
                // The SLAM listener is cleared only when a sensor presenter exists to tear down.
                if (mISenorPresenter != null) {
                    mISenorPresenter.unRegister();
                    mISenorPresenter = null;
                    FaceBeautyInvoker.setSlamDetectListener(null);
                }
            }
            // A union sticker picked while the dialog is open clears the recorder effect and shows
            // the child panel without animation, so the effect comes from the child picked there.
            // Otherwise the panel is hidden and the sticker's own path is applied, with effect id
            // 0 when there is no sticker.
            if (StickerUtils.checkIsUnionSticker(effect) && mStickerDialog != null && mStickerDialog.isVisible()) {
                mMediaRecordPresenter.switchEffect("");
                showStickerUnonView(effect.getChildEffects(), false);
            } else {
                stickerUnionView.setVisibility(GONE);
                mMediaRecordPresenter.switchEffect(StickerUtils.getStickerPath(mStickerBean), mStickerBean != null ?
                        Integer.valueOf(mStickerBean.getEffectId()) : effectId, (int) System.currentTimeMillis() / 1000, true);
            }


            //昵称
            Map<String, String> nameInfo = StickerUtils.getUserNameStickerInfo(effect);
            // The PNG is named by the md5 hex of the nickname, so each nickname is rendered once
            // and reused. An empty nickname falls back to a fixed default. The size fields go
            // through Integer.valueOf, so non-numeric values throw NumberFormatException. The
            // texture is then bound under the text_tag key.
            if (nameInfo != null && nameInfo.size() > 0) {
                String nickName = EnvUtils.liveStreamService().getCurUser().getNickName();
                if (TextUtils.isEmpty(nickName)) nickName = "火山小可爱";
                String pngName = ShortVideoConfig.sDir + DigestUtils.md5Hex(nickName) + ".png";
                if (!EnvUtils.fileOperation().checkFileExists(pngName)) {
                    UserPngInfo.Builder builder = new UserPngInfo.Builder();
                    builder.setFontColor("#" + nameInfo.get("text_color"))
                            .setFontSize(Integer.valueOf(nameInfo.get("text_size")))
                            .setWidth(Integer.valueOf(nameInfo.get("text_width")))
                            .setHeight(Integer.valueOf(nameInfo.get("text_height")))
                            .setText(nickName)
                            .setSaveTo(pngName);
                    PngCreator.createTextPng(builder.build());
                }
                mMediaRecordPresenter.setRenderCacheTexture(nameInfo.get("text_tag"), pngName);
            }

        }

    }
    public void processTouchEvent(float x, float y) {
        // Forwards screen touches to the recorder; it does nothing before a recorder is set.
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.processTouchEvent(x, y);
        }
    }

    /**
     * It must be set before the first AR selection, because the gesture listener receives it only
     * when it is first built.
     */
    private SViewPager.OnSingleTapListener singalTapListener;

    public void setSingalTapListener(SViewPager.OnSingleTapListener singalTapListener) {
        this.singalTapListener = singalTapListener;
    }

    /**
     * Stores the manager that the beauty getters need and builds the dialog. The hide callback
     * reads mStickerDialog when it fires, so it passes the dialog assigned here. The presenter is
     * then linked back to the dialog.
     */
    public void initStickerDialog(BeautyToolsManager beautyToolsManager, BaseBottomDialog.OnHideListener onHideListener) {
        this.mBeautyToolsManager = beautyToolsManager;
        mStickerDialog = StickerDialog.newInstance(
                getContext(), mStickerPresenter, () -> {
                    if (onHideListener != null) {
                        onHideListener.onHide(mStickerDialog);
                    }
                }, beautyToolsManager,
                onHideListener, null, null, 0);
        mStickerPresenter.setStickerDialog(mStickerDialog);
    }

    private void showHint(final View hint, int delay) {
        // The hint is raised above its siblings. A new call cancels the pending hide before
        // scheduling its own, so the hint stays up for the full new delay.
        hint.setVisibility(View.VISIBLE);
        hint.bringToFront();
        if (mHintRunnable != null) {
            hint.removeCallbacks(mHintRunnable);
            mHintRunnable = null;
        }
        mHintRunnable = () -> {
            hint.setVisibility(View.INVISIBLE);
            mHintRunnable = null;
        };

        hint.postDelayed(mHintRunnable, delay);
    }


    /**
     * The panel starts off-screen at the right edge, fully transparent, then slides to 48dp from
     * that edge over 320 ms while fading in. For example, at 1080 px width and density 3 it moves
     * from x=1080 to x=936. Picking a child stores its id in childStickerId.
     */
    private void showStickerUnonView(List<Effect> effects, boolean withAnim) {
        float x = EnvUtils.screenWidth();
        stickerUnionView.setX(x);
        stickerUnionView.setAlpha(0);
        stickerUnionView.setVisibility(View.VISIBLE);
        setTopMargin(effects);
        stickerUnionView.updateChildSticker(effects,
                new VEKSongProcecor(mMediaRecordPresenter), withAnim, effect -> childStickerId = effect.getEffectId());

        float newX = EnvUtils.screenWidth() - EnvUtils.dp2px(48f);
        stickerUnionView.animate().setDuration(320).alpha(1).x(newX).start();
    }

    /**
     * Each child takes 36dp with 8dp gaps, so 3 children need 124dp. The column is centered in the
     * screen height minus 326dp and shifted down 44dp. At 2340 px and density 3, that gives
     * (2340-978-372)/2+132 = 627 px. An empty list leaves the margin unchanged.
     */
    private void setTopMargin(List<Effect> effects) {
        if (!CollectionUtils.isEmpty(effects)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerUnionView.getLayoutParams();
            int childCount = effects.size();
            int itemHeight = childCount * 36 + (childCount - 1) * 8;
            int heightDp = (int) EnvUtils.dp2px(itemHeight);
            int topMargin = (int) (((EnvUtils.screenHeight() - EnvUtils.dp2px(326) - heightDp) * 1.0f / 2 + EnvUtils.dp2px(44f)));
            layoutParams.topMargin = topMargin;
            stickerUnionView.setLayoutParams(layoutParams);
        }

    }
}
