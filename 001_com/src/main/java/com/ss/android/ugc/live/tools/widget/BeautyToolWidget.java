package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.liveshortvideo_so.I18nFlags;
import com.ss.android.ugc.live.shortvideo.MainProcecor;
import com.ss.android.ugc.live.shortvideo.ar.senor.ARSenorPresenter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UserPngInfo;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.plugin.EffectStickerPresenter;
import com.ss.android.ugc.live.shortvideo.plugin.StickerTypeUtils;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.presenter.StickerPresenter;
import com.ss.android.ugc.live.shortvideo.senor.NewArExecutor;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PngCreator;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;
import com.ss.android.ugc.live.shortvideo.widget.StickerUnionView;
import com.ss.android.ugc.live.tools.gesture.GestureManager;
import com.ss.android.ugc.live.tools.gesture.GestureListener;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VERecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeautyToolWidget extends Widget implements Observer<KVData>, FilterManager.FilterDownLoadListener, FilterManager.RemoteFilterGetListener, IStickerSelectView,
        IViewpagerView, GestureListener {
    //元数据
    private int stickerMode = 4;
    public HashTag hashTag;
    /**
     * Tab type from "update_tab_type": 1 is the video tab and 2 the live tab, as onChanged handles
     * them; any value other than 1 hides the filter and sticker containers.
     */
    private int currentTabType =1;
    private List<String> stickerDescriptions = new ArrayList<>();
    /**
     * Position in the live filter list, restored from the "live_filter_id" preference in
     * initPresenters and kept apart from currentFilterIndex so each mode remembers its own choice.
     */
    private int liveFilterIndex = 0;
    /**
     * Makes restoreCameraEffectLevel run its work once per widget, even though
     * "native_init_finish" can arrive more than once.
     */
    private boolean cameraEffectRestored;
    /**
     * Position in the video filter list; selectOrDownloadFilter compares against it to pick the
     * animation direction.
     */
    private int currentFilterIndex;
    /**
     * Index of a filter whose download was started by selectOrDownloadFilter, or -1 for none;
     * onDownLoadedInAll applies only a download matching it, and switchFilter resets it so a late
     * download cannot override a newer choice.
     */
    private int pendingFilterIndex = -1;
    public BeautyToolsDialog mBeautyToolsDialog;
    private StickerDialog stickerDialog;
    /**
     * The list in use for the current mode, replaced by setAllFilters, onGet and prepareFilters;
     * every index field refers into whichever list is stored here at the time.
     */
    public List<FilterModel> allFilters;
    /**
     * Set once initFilterUi has run; until then filter changes do not set HAS_USED_FILTER, so the
     * restore done during startup is not counted as the user choosing a filter.
     */
    public boolean hasInitFilter;
    public BeautyToolsManager mBeautyToolsManager;

    private IStickerPresenter stickerPresenter;
    /**
     * Sticker last applied by setStickerEffect, or null for none; drives the sticker button icon
     * and is re-applied when the video tab is selected again.
     */
    private StickerBean currentSticker;
    /**
     * Sticker parsed from JSON in applyStickerJson; applySelectedSticker falls back to it when the
     * presenter has no selected item.
     */
    private StickerBean defaultSticker;
    private View hostView;

    //handlers
    public Runnable mHintRunnable;
    public Runnable mGuideTextDisappearRunnable;
    /**
     * True for a fling and false for a panel click; reported as "draw" or "click" in the
     * select_filter event when the filter animation ends.
     */
    public boolean isFilterSlideSelect;
    /**
     * When true, onSelectStickerSuccess hides the sticker hint layout for every sticker.
     */
    private boolean stickerHidden;
    public boolean onLive;
    /**
     * Set when a "hash_mode" value arrives; initViews then applies the hashtag sticker instead of
     * the special sticker.
     */
    private boolean hasHashMode;
    /**
     * The one filter blend animation that may run; hintFilter cancels a running one before
     * starting another.
     */
    private ValueAnimator filterAnimator;
    /**
     * Set by setStickerEffect from the sticker type bits; together with touchMoveSticker it
     * decides whether gestures are sent to the recorder's SLAM calls.
     */
    private boolean arStickerSelected;
    private boolean touchMoveSticker;
    private float lastTouchX;
    /**
     * Set by onDown and cleared by the first following onScroll, which then takes the gesture's
     * start point as the pan origin.
     */
    private boolean touchDown ;
    /**
     * With userNameImagePath and userNameTextTag, describes the rendered user-name PNG so
     * applyBeautyEffects can bind it to the recorder again later.
     */
    private boolean hasUserNameSticker;
    private String userNameImagePath;
    private String userNameTextTag;

    //views
     private RelativeLayout stickerContainer;
    public ImageView btnStickerIcon;
    public View filterNameLayout;

    public TextView filterNameTv;
    public ImageView hintPicGuide;
    private RelativeLayout guideTextLayout;
    private TextView guideTextView;

    private LinearLayout filterContainer;
    private LinearLayout stickerLayout;
    private StickerUnionView unionStickerView;
    private LinearLayout beautyEntry;
    private ImageView pannelRedDot;
    private ImageView beautyBtnIcon;
    public LottieAnimationView arHint;
    public LinearLayout hintAction;
    private TextView hintTextView;

    //sensor
    private OrientationEventListener orientationListener;
    private SensorEventListener rotationListener;
    private SensorEventListener gravityListener;
    private Sensor gravitySensor;
    private ARSenorPresenter arSensorPresenter;
    private SensorManager sensorManager;
    private Sensor rotationSensor;

    //ar滑动相关
    private PointF lastTouchPoint = new PointF(-2, -2);
    /**
     * lastScaleFactor holds the previous detector factor and currentScale the running product of
     * factors; onScaleEnd resets both to 1.
     */
    private float lastScaleFactor = 1.0f;
    private float currentScale = 1.0f;

    /**
     * Set by applyStickerJson so that a later setHashTag does not apply a second sticker over the
     * one already applied.
     */
    private boolean hasStickerApplied = false;



    @Override
    public int getLayoutId() {
        return R.layout.ifz;
    }

    /**
     * Returns false for pointer down and up, so this widget does not claim these events.
     */
    @Override
    public boolean onPointerDown() {
        return false;
    }

    @Override
    public boolean onPointerUp() {
        return false;
    }

    /**
     * Sensors are registered on every resume because onPause releases them and clears the
     * SensorManager reference.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerSensors();
    }

    /**
     * Checks the presenter's current selection against its descriptions, unlike the
     * arStickerSelected field, which setStickerEffect derives from the sticker type bits.
     */
    private boolean isArStickerSelected(){
        return	StickerManager.getInstance().isStickerUsed() && stickerPresenter != null && stickerPresenter.getSelectedItem() != null
                && StickerUtils.checIsArSticker(stickerPresenter.getSelectedItem().getDescriptions());

    }

    /**
     * True only when a sticker is in use and the selected item carries the "no_face_remind" tag;
     * onSelectStickerSuccess then hides the sticker hint layout.
     */
    private boolean isNoFaceRemindSticker() {
        return StickerManager.getInstance().isStickerUsed() && stickerPresenter != null &&
                stickerPresenter.getSelectedItem() != null &&
                !Lists.isEmpty(stickerPresenter.getSelectedItem().getTags())
                && stickerPresenter.getSelectedItem().getTags().contains("no_face_remind");
    }


    /**
     * Writing "window_status" false for each hidden dialog lets onChanged bring back the filter
     * container and refresh the beauty button.
     */
    private void hideDialogs() {
        if (stickerDialog != null && stickerDialog.isVisible()) {
            stickerDialog.hide();
            dataCenter.put("window_status", false);
        }
        if (this.mBeautyToolsDialog != null && mBeautyToolsDialog.isVisible()) {
            mBeautyToolsDialog.hide();
            dataCenter.put("window_status", false);
        }
    }



    /**
     * The button shows as active when the unique eye level or the beauty level is nonzero, or the
     * current "filter_id" (default "0") maps to a non-empty filter directory; for example both
     * levels 0 and no directory for the filter id gives the inactive icon.
     */
    public void checkBeautyBtnState() {
        String	filterId = dataCenter.get("filter_id", "0");
        //只要有一个地方开启了就激活，否则为灰色未激活状态
        if (mBeautyToolsManager.getUniqueEyesLevel() != 0||
                mBeautyToolsManager.getBeautyLevel() != 0||
                !TextUtils.isEmpty(FilterManager.inst().getFilterDir(filterId))){
            beautyBtnIcon.setImageResource(R.drawable.ctp);
        }else {
            beautyBtnIcon.setImageResource(R.drawable.ctu);
        }

    }

    /**
     * Drops every listener added in onCreate and initPresenters; the sensors are handled
     * separately because onPause already releases them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GestureManager.inst().removeGestureObsever(this);
        FilterManager.inst().removeRemoteFilterListener(this);
        FilterManager.inst().removeDownLoadListener(this);
        dataCenter.removeObserver(this);
        destroyStickerCallBack();
    }

    private void onBeautyDialogDismiss() {
    }

    /**
     * 取消贴纸相关订阅
     */
    public void destroyStickerCallBack() {
        // The presenter exists only after initViews has run initPresenters.
        if (stickerPresenter != null) {
            stickerPresenter.onDestroy();
        }
    }


    /**
     * Read from dataCenter on each call, so it can be null until the recorder is stored there;
     * most callers check before use.
     */
    public VERecorder getVERecorder() {
        return dataCenter.get("ve_recorder");
    }

    /**
     * 显示已选贴纸的提示
     */
    private void applySelectedSticker() {
        // Shows a hint only while a sticker is marked as used, preferring the presenter's
        // selection and falling back to the sticker from applyStickerJson.
        if (StickerManager.getInstance().isStickerUsed()) {
            StickerBean sticker = null;
            if (stickerPresenter.getSelectedItem() != null) {
                sticker = stickerPresenter.getSelectedItem();
            } else {
                sticker = defaultSticker;
            }
              if (sticker != null)
                showStickerHint(sticker);
        }
    }

    /**
     * Two eye levels are kept: the normal enlarge level applies while a sticker is used, the
     * unique level otherwise.
     */
    public int getEnlargeEyeLevel() {
        return StickerManager.getInstance().isStickerUsed() ? mBeautyToolsManager.getEnLargeEyesLevel()
                : mBeautyToolsManager.getUniqueEyesLevel();
    }


    /**
     * Clearing the SLAM detect listener stops a late detection from registering AR sensors while
     * the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterSensors();
        FaceBeautyInvoker.setSlamDetectListener(null);
        if (getVERecorder() != null) {
            getVERecorder().setEffectBgmEnable(false);
        }
    }

    /**
     * Marks the effects restored even when the live tab is active and nothing was applied, so a
     * later switch to the video tab relies on onChanged to apply them.
     */
    public void restoreCameraEffectLevel() {
        if (cameraEffectRestored) {
            return;
        }
        if (!dataCenter.get("turn_to_live_tab", false)) {
            applyBeautyEffects();
        }
        cameraEffectRestored = true;
    }

    @Override
    public void onFirstUseStickerSuccess() {

    }

    /**
     * Uses window id 2 where the sticker dialog uses 1; writing "window_status" true makes
     * onChanged hide the filter container while the dialog is open.
     */
    public void showBeautyToolsDialog() {
        if (mBeautyToolsDialog != null && !mBeautyToolsDialog.isVisible()) {
            dataCenter.put("cur_show_window", 2);
            dataCenter.put("window_status", true);
            mBeautyToolsDialog.show(hostView.getId());
        }
    }

    public HashTag getHashTag() {
        return this.hashTag;
    }

    /**
     * Clearing sensorManager makes registerSensors fetch a new one; the orientation listener is
     * only disabled, and registerSensors replaces it with a new instance. Exceptions while
     * unregistering are ignored.
     */
    private void unregisterSensors() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(rotationListener);
                sensorManager.unregisterListener(gravityListener);
                rotationListener = null;
                gravitySensor = null;
                gravityListener = null;
                rotationSensor = null;
                sensorManager = null;
            }
            if (orientationListener != null) {
                orientationListener.disable();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the default sensor of type 9 when the device has one, sampled every 100000 microseconds
     * (100 ms); otherwise falls back to an OrientationEventListener. Both paths send the recorder
     * an angle rounded to 0, 90, 180 or 270.
     */
    private void registerSensors() {
            if (this.sensorManager == null) {
                this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            }
            this.gravitySensor = this.sensorManager.getDefaultSensor(9);
            if (this.gravitySensor == null) {
                this.orientationListener = new OrientationEventListener(context) {
                    public void onOrientationChanged(int orientation) {
                        // Rounds to the nearest quarter turn: below 45 or above 315 gives 0, (45,
                        // 135] gives 90, (135, 225] gives 180 and (225, 315] gives 270; the
                        // listener's unknown value of -1 falls below 45 and becomes 0.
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

                        // Two specific device models always report 0, whatever the sensor reads.
                        if (android.os.Build.MODEL.equals("vivo X9") || android.os.Build.MODEL.equals("vivo X9L")) {
                            orientation = 0;
                        }
                        if (getVERecorder() != null) {
                            getVERecorder().updateRotation(0f, 0f, orientation);
                        }
                    }
                };
                this.orientationListener.enable();
            } else {
                this.rotationListener = new SensorEventListener() {
                    public void onSensorChanged(SensorEvent event) {
                        // Picks the axis with the largest positive reading: y gives 0, x gives
                        // 270, negative y gives 180, and the remaining case keeps 90; for example
                        // x=0.5, y=9.7 gives 0, and x=-9.5, y=1 gives 90. The z value is read but
                        // not used.
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        int orientation = 90;
                        if (y > 0.0F && Math.abs(x) < y) {
                            orientation = 0;
                        } else if (x > 0.0F && Math.abs(y) < x) {
                            orientation = 270;
                        } else if (y < 0.0F && Math.abs(x) < -y) {
                            orientation = 180;
                        }

                        if (Build.MODEL.equals("vivo X9") || Build.MODEL.equals("vivo X9L")) {
                            orientation = 0;
                        }
                        if (getVERecorder() != null) {
                            getVERecorder().updateRotation(0f, 0f, orientation);
                        }
                    }

                    public void onAccuracyChanged(Sensor sensor, int accuracy) {

                    }
                };
                this.sensorManager.registerListener(this.rotationListener, this.gravitySensor, 100000);
            }
    }

    /**
     * Needs stickerPresenter from initPresenters. Dismissing the sticker dialog refreshes the
     * sticker button, and the default-sticker callback sets the button icon only when no hashtag
     * sticker is present, so a hashtag icon is not overwritten.
     */
    private void initDialogs() {
        stickerDialog = StickerDialog.newInstance(context, stickerPresenter, () -> {

        }, mBeautyToolsManager, dialog -> {
            updateStickerIconAndHint();
        }, new StickerDialog.SelectDefaultStickerListener() {
            @Override
            public void onSelectDefaultSticker(String id, UrlModel urlModel) {
                if (hashTag == null || TextUtils.isEmpty(hashTag.getStickerStr())) {
                     setImage(urlModel.getUri(), urlModel.getUrlList(), btnStickerIcon);
                     setImageSize((int) EnvUtils.dp2px(32));
                }
            }
        }, null, 0);
        // Tells the dialog whether a special sticker was passed in through dataCenter, the same
        // flag initPresenters gives the presenter.
        stickerDialog.setHasSpecialSticker(!TextUtils.isEmpty(dataCenter.get("special_sticker", "")));
        stickerPresenter.setStickerDialog(stickerDialog);
         mBeautyToolsDialog = BeautyToolsDialog.newInstance(context, mBeautyToolsManager, new IBottomDialogView() {
            @Override
            public void onBottomDialogDismiss() {}
        }, this, (v) -> onBeautyDialogDismiss(), 888);
        mBeautyToolsDialog.setVESDK(true);

         // An "auto_show_sticker" value of 1 opens the sticker dialog as soon as it is built.
         if (dataCenter.get("auto_show_sticker", 0) == 1) {
            showStickerDialog();
        }
    }

    /**
     * A selected sticker gets its remote icon at 32dp, no sticker gets the placeholder drawable at
     * 48dp. The AR guide plays once: after it is shown the preference is set so that
     * getShouldShowArGuide stops allowing it, and the animation's end hides both hint views.
     */
    private void updateStickerIconAndHint() {
        if (currentSticker != null) {
            setImageSize((int) UIUtils.dip2Px(context,  32));
            com.ss.android.ugc.live.shortvideo.model.UrlModel uri = currentSticker.getIconUrl();
            setImage(uri.getUri(), uri.getUrlList(), btnStickerIcon);
        } else {
            setImageSize((int) UIUtils.dip2Px(context,  48));
            btnStickerIcon.setImageResource(R.drawable.d5w);
        }
        if (isArStickerSelected() && SharedPrefUtil.getShouldShowArGuide(context)) {
            hintTextView.setText(R.string.m0x);
            showHintView( hintAction, 2000);
            arHint.setVisibility(View.VISIBLE);
            arHint.setAnimation("gesture_ar_largesmall.json");
            arHint.loop(false);
            arHint.playAnimation();
            arHint.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hintAction.setVisibility(View.INVISIBLE);
                    arHint.setVisibility(View.GONE);
                    arHint.cancelAnimation();
                }
            });
            SharedPrefUtil.setNotArOnce(context);

        }
    }

    /**
     * Reloads the list for the current mode when it is empty, then clamps the mode's index: a
     * negative index or one above the size is reset to 0, while an index equal to the size is kept
     * and reported as not ready. For example with 5 filters, index 7 becomes 0 and returns true,
     * and index 5 returns false; an empty list always returns false.
     */
    private boolean prepareFilters() {
        boolean prepared = true;
        if (allFilters == null || allFilters.size() <= 0) {
            allFilters = onLive ? FilterManager.inst().getAllLiveFilter() : FilterManager.inst().getAllFilter();
        }
        if (onLive) {
            if (liveFilterIndex < 0 || liveFilterIndex > allFilters.size()) {
                liveFilterIndex = 0;
            }
            prepared = liveFilterIndex < allFilters.size() ? prepared : false;
        } else {
            if (currentFilterIndex < 0 || currentFilterIndex > allFilters.size()) {
                currentFilterIndex = 0;
            }
            prepared = currentFilterIndex < allFilters.size() ? prepared : false;
        }
        return prepared;
    }


    /**
     * 返回滤镜的渲染素材路径
     *
     * @param filter 业务端使用的滤镜路径
     * @return 渲染素材路径
     */
    String getFilterDirOrEmpty(String filter) {
        // An empty or null directory becomes the empty raw filter directory, so a blend always
        // receives two paths.
        return TextUtils.isEmpty(filter) ? FilterManager.inst().getEmptyRawFilterDir() : filter;
    }

    /**
     * 应用大眼和美颜等级
     */
    private void applyBeautyEffects() {
        // Chooses the eye level the same way getEnlargeEyeLevel does.
        if (StickerManager.getInstance().isStickerUsed()) {
            VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getEnLargeEyesLevel());
        } else  {
            VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
        }
        VEBeautyManager.inst().switchBeautyLevel(getBeautyLevel());
        // The user-name texture is bound again only when its PNG still exists and a recorder is
        // available.
        if (hasUserNameSticker && EnvUtils.fileOperation().checkFileExists(userNameImagePath) &&
                getVERecorder() != null) {
            getVERecorder().setRenderCacheTexture(userNameTextTag, userNameImagePath);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscriptions are set up before initViews, so values written during view, presenter and
        // dialog setup reach onChanged.
        dataCenter.observeForever("is_recording", this)
                .observeForever("window_status", this, true)
                .observeForever("hide_window", this)
                .observeForever("count_down_start", this)
                .observeForever("change_live_filter", this, true)
                .observeForever("first_change_backcamera", this, true)
                .observeForever("update_tab_type", this)
                .observe("native_init_finish", this, true)
                .observe("hash_mode", this, true);
        GestureManager.inst().addGestureObsever(this);
        allFilters = FilterManager.inst().getAllFilter();
        // Publishes the manager built in the constructor so other widgets sharing dataCenter can
        // read the same levels.
        dataCenter.put("beauty_tool_manager", mBeautyToolsManager);
        initViews();
    }

    @Override
    public void selectNoneSticker() {
        stickerLayout.setVisibility(View.INVISIBLE);
        StickerManager.getInstance().setIsStickerUsed(false);
        if (mBeautyToolsDialog != null) {
            mBeautyToolsDialog.enableRadioGroup();
            VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
        }
        setStickerEffect(null, new ArrayList<>());
        dataCenter.put("sticker_effect_id", "0");
        dataCenter.put("sticker_id", "0");
        dataCenter.put("challenge_id", 0l);
        hasUserNameSticker = false;
    }

    public void showStickerDialog() {
        // Uses window id 1; a union sticker already in use gets its child list shown again with
        // height adjustment.
        if (stickerDialog != null && !stickerDialog.isVisible()) {
            dataCenter.put("cur_show_window", 1);
            dataCenter.put("window_status", true);
            stickerDialog.show(hostView.getId());
            if (currentSticker != null && StickerUtils.checkIsUnionSticker(currentSticker)) {
                updateUnionChildren(currentSticker.getChildEffects(), true);
            }
        }
    }

    private void initPresenters() {
        // The presenter type depends on StickerUtils.useNewStickerPlantForm; the filter listeners
        // added here are removed in onDestroy.
        stickerPresenter = StickerUtils.useNewStickerPlantForm() ?
                new EffectStickerPresenter(this) : new StickerPresenter(
                this, EnvUtils.logService(), EnvUtils.liveStreamService(),
                EnvUtils.graph().getShortVideoSettings());
        FilterManager.inst().addDownLoadListener(this);
        FilterManager.inst().addRemoteFilterGetListener(this);
        stickerPresenter.setHasSpecialSticker(!TextUtils.isEmpty(dataCenter.get("special_sticker", "")));
         // Preloads with the hashtag's sticker id when a hashtag is set, otherwise with null.
         stickerPresenter.preloadStickerApi(hashTag != null ? hashTag.getStickerId() : null);
        FilterManager.inst().loadRemoteFilter();
        FilterManager.inst().loadLiveRemoteFilter();
        //获取保存的直播滤镜位置
        if (context != null) {
            liveFilterIndex = SharedPrefHelper.from(context).getInt("live_filter_id", 0);
        }

        // When the screen opens on the live tab, switches to the live list, clears any sticker
        // effect and applies the saved live index at once, without a hint; needAdd false applies
        // it even if the id equals the old index's.
        if (dataCenter.get("turn_to_live_tab", false)) {
              setAllFilters(true, FilterManager.inst().getAllLiveFilter());
            if (getVERecorder() != null) {
                getVERecorder().switchEffect("");
            }
            switchFilter(false, liveFilterIndex,0,false);
        }
    }

    /**
     * 滤镜ui相关调整
     */
    private void initFilterUi() {
        // Runs once, and only after filters exist. On first entry it shows the red dot and the
        // guide text (the text view in I18N builds, the whole layout otherwise); on later entries
        // it hides them and, in I18N builds with the experiment value 1, restores the last used
        // filter.
        if (!CollectionUtils.isEmpty(allFilters) && !hasInitFilter) {
            if (Properties.FIRST_ENTER_VIDEO_RECORD.getValue()) {
                Properties.FIRST_ENTER_VIDEO_RECORD.setValue(false);
                pannelRedDot.setVisibility(View.VISIBLE);
                if (I18nFlags.I18N) {
                    startGuideTextAnimation(guideTextView);
                } else {
                    startGuideTextAnimation(guideTextLayout);
                }
            } else {
                pannelRedDot.setVisibility(View.GONE);
                guideTextLayout.setVisibility(View.GONE);
                guideTextView.setVisibility(View.GONE);
                //国际版按实验配置恢复上次使用的滤镜
                    if (I18nFlags.I18N && ExperimentConfigs.getVigoDefaultFilterExVal(true).intValue() == 1) {
                        //获取上次的
                        dataCenter.put("filter_id", Properties.LAST_USED_FILTER_ID.getValue());
                        int index = findFilterIndex(Properties.LAST_USED_FILTER_ID.getValue());
                        // findFilterIndex returns 0 both for the first filter and for an unknown
                        // id, and 0 is already the starting index, so only a positive result needs
                        // a switch; "filter_id" has already been written either way.
                        if (index > 0) {
                            switchFilter(false, index, 0, false);
                        }
                    }
                }

            hasInitFilter = true;
        }
    }

    private void initViews() {
        // Some views come from contentView and others from containerView.
        filterContainer = contentView.findViewById(R.id.e8c);
        stickerContainer = contentView.findViewById(R.id.g9x);
        beautyEntry = contentView.findViewById(R.id.ec2);
        pannelRedDot = contentView.findViewById(R.id.fdp);
        beautyBtnIcon = contentView.findViewById(R.id.eb6);
        btnStickerIcon = containerView.findViewById(R.id.eb7);
        guideTextLayout = contentView.findViewById(R.id.evt);
        guideTextView = containerView.findViewById(R.id.h6o);
        stickerLayout = contentView.findViewById(R.id.eth);
        arHint = contentView.findViewById(R.id.e4u);
        hintAction = contentView.findViewById(R.id.f5o);
        hintPicGuide = containerView.findViewById(R.id.f5v);
        hintTextView = containerView.findViewById(R.id.f61);
        filterNameLayout = contentView.findViewById(R.id.g9j);
        filterNameTv = contentView.findViewById(R.id.gup);
        unionStickerView = contentView.findViewById(R.id.gj2);
        //有分段视频时调整底部边距
         String splitVideoPath = ((WorkModel) dataCenter.get("work_model")).getSplitVideoPath();
        if (!TextUtils.isEmpty(splitVideoPath)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterContainer.getLayoutParams();
            layoutParams.bottomMargin = (int)EnvUtils.dp2px(175);
            filterContainer.setLayoutParams(layoutParams);
        }
        if (dataCenter.get("turn_to_live_tab", false)) {
            filterContainer.setVisibility(View.INVISIBLE);
        }
         beautyEntry.setOnClickListener(v -> {
            // 美颜入口
            EnvUtils.logService().onMobCombinerEventV3("video_take_click_beauty_icon", null);
            showBeautyToolsDialog();
        });
         stickerContainer.setOnClickListener( v -> {
            EnvUtils.logService().onMobCombinerEventV3("video_take_click_sticker", null);
            showStickerDialog();
        });
        // Presenters must exist before the dialogs that take them; a hashtag with a sticker takes
        // precedence over the special sticker JSON.
        initPresenters();
        initDialogs();
        if (hasHashMode && hashTag != null) {
            setHashTag(hashTag);
        } else if (!TextUtils.isEmpty(dataCenter.get("special_sticker", ""))) {
            applyStickerJson(dataCenter.get("special_sticker", ""));
        }
    }

    @Override
    public boolean onDoubleClick(MotionEvent event) {
        return false;
    }




    @Override
    public void onDownLoadedFailure(int index) {

    }

    @Override
    public boolean onRecordBtnTouchDown() {
        return false;
    }

    @Override
    public boolean onRecordBtnTouchMove(float xOffset) {
        return false;
    }

    @Override
    public boolean onRecordBtnToucnUp() {
        return false;
    }



    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true keeps the ScaleGestureDetector sending onScale for this gesture.
        return true;
    }

    /**
     *
     * 来自滤镜面板的点击事件
     */
    @Override
    public void onFilterItemClick(int position) {
        // Clears the slide flag so the analytics event reports a click; setFilter ignores
        // positions outside the list.
        isFilterSlideSelect = false;
          setFilter(position);
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        // Resets scale tracking so the next pinch starts from 1.
        lastScaleFactor = 1.0f;
        currentScale = 1.0f;
        return false;
    }


    @Override
    public void setPannelRedDot(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the dot's layout space when hidden.
        pannelRedDot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onGet(boolean isFilterUpdate) {
        if (onLive) {
            allFilters = FilterManager.inst().getAllLiveFilter();
        } else {
            allFilters = FilterManager.inst().getAllFilter();
            initFilterUi();
        }
    }


    @Override
    public boolean onRotation(float rotation) {
        if (touchMoveSticker || arStickerSelected) {
            if (getVERecorder() != null) {
                getVERecorder().slamProcessRotationEvent(-rotation, 6);
            }
        }
        return false;
    }

    @Override
    public boolean onRotationEnd(float rotation) {
        if (touchMoveSticker || arStickerSelected) {
            if (getVERecorder() != null) {
                getVERecorder().slamProcessRotationEvent(-rotation, 6);
            }
        }
        return false;
    }

    public void setFilter(int position) {
        // Ignores empty lists and out-of-range positions; reached from panel clicks and from
        // "change_live_filter".
        if (!Lists.isEmpty(allFilters)) {
            if (position < 0 || position >= allFilters.size())
                return;
            selectOrDownloadFilter(true, position);
        }
    }
    /**
     * DESC: 设置话题，话题带贴纸时应用该贴纸
     */
    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
        // A sticker applied earlier, from special sticker JSON or a previous hashtag, keeps this
        // one from being applied.
        if (hashTag != null && !TextUtils.isEmpty(hashTag.getStickerStr())) {
            if (!hasStickerApplied) {
               applyStickerJson(hashTag.getStickerStr());
            }
        }

    }
    public int getBeautyLevel() {
        return mBeautyToolsManager.getBeautyLevel();
    }


    @Override
    public boolean onDown(MotionEvent e) {
        if (touchMoveSticker || arStickerSelected) {
            getVERecorder().slamProcessTouchEventByType(
                    MotionEvent.ACTION_DOWN, e.getX() / EnvUtils.screenWidth(),
                    e.getY() / EnvUtils.screenHeight(), 0);
            touchDown = true;
        }
        return false;
    }

    @Override
    public void onDownLoadedInAll(int index) {

        // Applies the download only when it is the filter last requested and is now on disk;
        // needAdd true skips it when that filter is already active.
        if (index >= 0 && allFilters!= null && index < allFilters.size()) {
            if (pendingFilterIndex == index) {
                if (FilterManager.inst().isFilterDownloaded(allFilters.get(index))) {
                    switchFilter(false, index,0,true);
                }
            }
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Divides the running product by the previous factor: with factors 1.1, 1.2 and 1.05 the
        // calls send 1.1, 1.2 and about 1.155 (1.386 / 1.2).
        if (touchMoveSticker || arStickerSelected) {
            currentScale *= detector.getScaleFactor();
            float scale = currentScale / lastScaleFactor;
            if (getVERecorder() != null) {
                getVERecorder().slamProcessScaleEvent(scale, 3.0f);
            }
            lastScaleFactor = detector.getScaleFactor();
        }
        return false;
    }

    @Override
    public boolean onSingleTabUp(MotionEvent e) {
        // Sends the tap position normalised by screen size, as onDown does.
        if (touchMoveSticker|| arStickerSelected) {
            getVERecorder().slamProcessTouchEvent(e.getX()
                            / EnvUtils.screenWidth(),
                    e.getY() / EnvUtils.screenHeight());
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
           // 点击互动贴纸
        if (dataCenter.get("touch_sticker_select", false) && getVERecorder() != null) {
            getVERecorder().processTouchEvent(e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        // Ends the SLAM touch with type 2, where onDown used ACTION_DOWN, and clears touchDown.
        if (touchMoveSticker || arStickerSelected) {
            getVERecorder().slamProcessTouchEventByType(
                    2,  e.getX() / EnvUtils.screenWidth(), e.getY() / EnvUtils.screenHeight(), 0);
            this.touchDown = false;
        }
        return false;
    }


    /**
     * Shows the view for 3 seconds, then hides it; the timer starts when the first posted runnable
     * runs on the view's queue, and an earlier pending hide is removed only when guideTextLayout
     * exists.
     */
    public void startGuideTextAnimation(View view){
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        if (mGuideTextDisappearRunnable != null && guideTextLayout != null) {
            view.removeCallbacks(mGuideTextDisappearRunnable);
        }
        mGuideTextDisappearRunnable = new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    mGuideTextDisappearRunnable = null;
                }
            }
        };
        view.post(() -> view.postDelayed(mGuideTextDisappearRunnable, 3 * 1000));
    }

    public BeautyToolWidget(View hostView) {
        this.hostView = hostView;
        // Defaults are on unless the live-stream service reports isVigo and the setting is not 1.
        // A negative saved level means unset and becomes 0, or the shooting config's level when
        // defaults are on; for example a saved -1 with defaults on and a configured beauty level
        // of 3 gives 3.
        boolean defaultOpen = !(EnvUtils.liveStreamService().isVigo() && ShortVideoSettingKeys.DEFAULT_ENABLE_BEAUTY_UNIQUE_ENLARGE.getValue() != 1);
        int beautyValue = Properties.BEAUTY_LEVEL.getValue();
        if (beautyValue < 0) {
               beautyValue =0;
            if (defaultOpen) beautyValue=ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getBeautyEffectLevel();
        }
        int enlargeEyeValue = Properties.UNIQUE_ENLARGE_EYES_LEVEL.getValue();
        if (enlargeEyeValue < 0) {
            enlargeEyeValue = 0;
            if (defaultOpen) enlargeEyeValue= ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getFaceReshapeLevel();
        }
        // The normal enlarge-eye level is passed as saved, with no default applied.
        int normalEnlargeEyesLevel = Properties.ENLARGE_EYES_LEVEL.getValue();
        mBeautyToolsManager = new BeautyToolsManager(0, beautyValue, normalEnlargeEyesLevel, enlargeEyeValue,0);
    }


    private void showStickerHint(final StickerBean sticker) {
           // Text priority, lowest to highest: the sticker's own hint, the rain text, the AR text.
           String hintText = sticker.getHint();
           boolean rainy = StickerUtils.checkIsCrtrlRain(sticker);
            if (rainy ) {
                 hintText = context.getString(R.string.kvt);
            }
           if(sticker != null && StickerUtils.checIsArSticker(sticker.getDescriptions())){
            hintText = context.getString(R.string.inc);
        }
        hintTextView.setText(hintText);
        hintTextView.setVisibility(TextUtils.isEmpty(hintText)? View.GONE : View.VISIBLE);
        boolean hasHintPic = false;
        com.ss.android.ugc.live.shortvideo.model.UrlModel urlModel = sticker.getPicHintUrl();
        //以下为处理提示性图片
        if (urlModel != null && !CollectionUtils.isEmpty(urlModel.getUrlList())) {
            hasHintPic = true;
        }
            hintPicGuide.setVisibility(hasHintPic ? View.VISIBLE : View.GONE);
        if (hasHintPic) {
            EnvUtils.frescoHelper().getImageBitmap(urlModel.getUrlList().get(0),context,new OnImageReadyListener(){
                @Override
                public void onImageLoadFail(Exception e) {

                }
                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    if (bitmap != null)
                        hintPicGuide.setImageBitmap(bitmap);
                }
            });

        }
        // Rain stickers keep the hint for 5000 ms, others for 3000 ms; with neither text nor
        // picture nothing is shown.
        if (!TextUtils.isEmpty(hintText) || hasHintPic) {
            showHintView( hintAction, rainy ? 5000 : 3000);
        }
    }
    /**
     * 来自直接下发的面具数据
     */
    private void applyStickerJson(String sticker) {
        // The parsed sticker is marked used and handed to onSelectStickerSuccess like a user
        // selection; the button icon is set here at 32dp.
        defaultSticker = JSON.parseObject(sticker, StickerBean.class);
        setImageSize((int) EnvUtils.dp2px(32));
        com.ss.android.ugc.live.shortvideo.model.UrlModel urlModel = defaultSticker.getIconUrl();
        setImage(urlModel.getUri(), urlModel.getUrlList(), btnStickerIcon);
        if (stickerDialog != null) {
            stickerDialog.setDefaultStickerId(defaultSticker.getEffectId());
        }
        StickerManager.getInstance().setIsStickerUsed(true);
        if (StickerUtils.checkIsUnionSticker(defaultSticker) && unionStickerView != null) {
            unionStickerView.setDefaultPostion(defaultSticker.getSelectedChildPos());
        }
        //调用选择贴纸成功
        onSelectStickerSuccess(defaultSticker);
        hasStickerApplied = true;
        // For a union sticker, the selected child must lie within the child list (0 to 2 for three
        // children) before its unzip path is sent to the recorder, under the id of currentSticker
        // as set by onSelectStickerSuccess.
        if (StickerUtils.checkIsUnionSticker(defaultSticker)) {
            List<Effect> effects = defaultSticker.getChildEffects();
            if (!CollectionUtils.isEmpty(effects) && defaultSticker.getSelectedChildPos() >= 0 && defaultSticker.getSelectedChildPos() <= effects.size() - 1 && getVERecorder() != null) {
                getVERecorder().switchEffect(effects.get(defaultSticker.getSelectedChildPos()).getUnzipPath(),
                        Integer.valueOf(currentSticker.getEffectId()), (int) System.currentTimeMillis() / 1000,
                        ShortVideoSettingKeys.ENABLE_NEW_EFFECT_ENGINE.getValue());
            }
        }
    }
    @Override
    public void onSelectStickerSuccess(StickerBean sticker) {
        // Works only while the widget's view is valid. Reshape stickers hide the enlarge-eyes
        // option, and the beauty radio group stays disabled until selectNoneSticker enables it
        // again.
        if(this.isViewValid()){
            stickerDescriptions = sticker.getDescriptions();
            if (sticker != null){
                StickerUtils.getStickerPath(sticker);
                setStickerEffect(sticker, stickerDescriptions);
                if (TextUtils.equals(sticker.getEffectId(), stickerDialog.getDefaultStickerId())) {
                   stickerDialog.updateTagsTime(sticker.getEffectId(), stickerDialog.getDefaultTagUpdate(), () -> {
                    });
                }
            }
            // Hidden, cat, AR and no-face-remind stickers all keep the hint layout invisible.
            if (stickerHidden ||  StickerUtils.checkIsCatSticker(stickerDescriptions) ||  StickerUtils.checIsArSticker(stickerDescriptions) || isNoFaceRemindSticker()) {
                stickerLayout.setVisibility(View.INVISIBLE);
            }
            StickerManager.getInstance().setIsStickerUsed(true);
            if (stickerMode == 4 ||
                    StickerUtils.checkIsCatSticker(stickerDescriptions) || StickerUtils.checkIsCrtrlRain(sticker) || StickerUtils.checIsArSticker(stickerDescriptions)
                    ) {
                applySelectedSticker();
            }

            if (stickerDialog != null && !StickerUtils.checkIsReshape(stickerDescriptions)) {
               stickerDialog.showEnlargeEyes();
            } else {
                stickerDialog.hideEnlargeEyes();
            }

            if (mBeautyToolsDialog != null){
                mBeautyToolsDialog.disableRadioGroup();
            }

            // Publishes the ids that selectNoneSticker resets to "0" and 0L.
            dataCenter.put("sticker_id", sticker.getEffectId());
            dataCenter.put("sticker_effect_id", sticker.getEffectId());
            dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(sticker));
        }

    }

    private void adjustUnionStickerMargin(List<Effect> effectList) {
        // The child list is n times 36dp plus (n - 1) times 8dp tall and is centred in the screen
        // height less 326dp, then moved down 44dp. For example 3 children give 124dp; on a
        // 1920-pixel screen at density 3 the top margin is (1920 - 978 - 372) / 2 + 132 = 417
        // pixels.
        if (!CollectionUtils.isEmpty(effectList)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) unionStickerView.getLayoutParams();
            int childStickerCount = effectList.size();
            int margin = childStickerCount * 36 + (childStickerCount - 1) * 8;
            margin = (int) EnvUtils.dp2px(margin);
            float topMargin = ((float) (EnvUtils.screenHeight() - EnvUtils.dp2px(326) - margin)) * 1f / 2 + EnvUtils.dp2px(44);
            layoutParams.topMargin = (int) topMargin;
            unionStickerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Each key comes from the subscriptions made in onCreate.
        switch (kvData.getKey()) {
            case "is_recording":
                if (((boolean) kvData.getData())) {
                    filterContainer.setVisibility(View.INVISIBLE);
                } else {
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.bringToFront();
                }
                break;
            case "count_down_start": {
                filterContainer.setVisibility(View.INVISIBLE);
            }
            break;
            case "window_status":
                // A closed window also hides the union child list and refreshes the beauty button,
                // since levels or filters may have changed in the dialog.
                if (((boolean) kvData.getData())) {
                    filterContainer.setVisibility(View.INVISIBLE);
                } else {
                    unionStickerView.setVisibility(View.GONE);
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.bringToFront();
                    checkBeautyBtnState();
                }
                break;
            case "hide_window":
                hideDialogs();
                break;
            case "update_tab_type":
                 // Leaving the video tab hides the filter, sticker and guide views and cancels the
                 // guide timer. Tab 2 switches to the live list and clears the sticker effect; tab
                 // 1 restores the video list, re-applies currentSticker, the video filter and the
                 // beauty levels.
                 currentTabType = (int) kvData.getData();
                     if (currentTabType != 1) {
                    filterContainer.setVisibility(View.INVISIBLE);
                    stickerLayout.setVisibility(View.INVISIBLE);
                    guideTextLayout.setVisibility(View.INVISIBLE);
                    if (mGuideTextDisappearRunnable != null) {
                        guideTextLayout.removeCallbacks(mGuideTextDisappearRunnable);
                        mGuideTextDisappearRunnable = null;
                    }
                } else {
                    filterContainer.setVisibility(View.VISIBLE);
                }
                if (currentTabType == 2) {
                    // 直播
                    setAllFilters(true,FilterManager.inst().getAllLiveFilter());
                    if (getVERecorder() != null) {
                        getVERecorder().switchEffect("");
                    }
                    switchFilter(false, liveFilterIndex,0,false);
                } else if (currentTabType == 1) {
                    // 视频
                    setAllFilters(false,FilterManager.inst().getAllFilter());
                    if (currentSticker != null && getVERecorder() != null) {
                        getVERecorder().switchEffect(
                                StickerUtils.getStickerPath(currentSticker),
                                Integer.valueOf(currentSticker.getEffectId()), (int) System.currentTimeMillis() / 1000,
                                ShortVideoSettingKeys.ENABLE_NEW_EFFECT_ENGINE.getValue());
                    }
                    switchFilter(false, currentFilterIndex,0,false);
                    applyBeautyEffects();
                }
                break;
            case "hash_mode": {
                // Stored here and applied by initViews, which checks hasHashMode.
                hashTag = (HashTag) kvData.getData();
                hasHashMode = true;
            }break;
            case "first_change_backcamera": {

                // Resets beauty to 0, saves it, syncs the dialog and refreshes the button; I18N
                // builds also show the guide text while no filter has been used.
                if (mBeautyToolsManager != null && mBeautyToolsDialog != null) {
                    if (I18nFlags.I18N && !Properties.HAS_USED_FILTER.getValue()) {
                        startGuideTextAnimation(guideTextView);
                    }
                    mBeautyToolsManager.setAndSaveBeautyLevel(0);
                    mBeautyToolsDialog.checkBeautyLevel(0);
                    checkBeautyBtnState();
                }
            }break;
            case "change_live_filter": {
                // The value is a filter position passed to setFilter, which ignores out-of-range
                // positions.
                setFilter((Integer)kvData.getData());
            }break;
            case "native_init_finish": {
                // Runs on the main thread: a value of 0 restores effects and filter UI, while any
                // other value shows a toast and finishes the host activity.
                TaskManager.inst().postMain(() -> {
                    if ((int) kvData.getData() == 0) {
                        restoreCameraEffectLevel();
                        initFilterUi();
                        checkBeautyBtnState();
                    } else {
                        IESUIUtils.displayToast(EnvUtils.context(), R.string.klk);
                        RecorderActivity activity = (RecorderActivity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });

            }
            default:
                break;
        }
    }

    /**
     * Only swaps the mode and the list; the live and video indices are left as they were, so each
     * mode keeps its own position.
     */
    public void setAllFilters(boolean isLive,List<FilterModel> models){
        onLive = isLive;
        allFilters = models;
    }

    private void showHintView(final View view, final int showTime) {
        // Replaces any pending hide with a new one after showTime milliseconds.
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        if (mHintRunnable != null) {
            view.removeCallbacks(mHintRunnable);
            mHintRunnable = null;
        }
        mHintRunnable = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                mHintRunnable = null;
            }
        };
        view.postDelayed(mHintRunnable, showTime);

    }

    private void updateUnionChildren(List<Effect> children,boolean needAdjustHeight) {
        // The child list starts off-screen to the right and fully transparent, then slides in over
        // 320 ms to 48dp from the right edge; choosing a child publishes that child's ids.
        float tx = EnvUtils.screenWidth();
        unionStickerView.setX(tx);
        unionStickerView.setAlpha(0.0f);
        unionStickerView.setVisibility(View.VISIBLE);
        adjustUnionStickerMargin(children);
        unionStickerView.updateChildSticker(children, new MainProcecor(getVERecorder()), needAdjustHeight, (effect) -> {
            dataCenter.put("sticker_effect_id", effect.getEffectId());
            dataCenter.put("sticker_id", effect.getEffectId());
            dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean(effect)));
        });
        float toX = EnvUtils.screenWidth() - EnvUtils.dp2px(48);
        unionStickerView.animate().setDuration(320).alpha(1.0f).x(toX).start();
    }


    public void setStickerEffect(StickerBean sticker, List<String> signs) {
        // Re-selecting the union sticker that is already current changes nothing, so the chosen
        // child effect stays active.
        boolean nextUnionStickerUpdated = StickerUtils.checkIsUnionSticker(sticker);
        boolean lastIsUnionSticker = currentSticker != null && nextUnionStickerUpdated && TextUtils.equals(currentSticker.getEffectId(), sticker.getEffectId());
        if (!lastIsUnionSticker) {
            currentSticker = sticker;
            // Bit 0x10 of the sticker type decides AR handling; for AR stickers every SLAM
            // detection replaces the ARSenorPresenter with a new registered one.
            boolean isArSticker =  (StickerTypeUtils.getStickerType(sticker) &
                    0x10) > 0;
            if (isArSticker) {
                arStickerSelected = true;
                dataCenter.put("ar_sticker_select", true);
                FaceBeautyInvoker.setSlamDetectListener((detect) -> {
                    if (detect) {
                        if (arSensorPresenter != null) {
                            arSensorPresenter.unRegister();
                        }
                        if (getVERecorder() != null) {
                            arSensorPresenter = new ARSenorPresenter(context, null,new NewArExecutor(getVERecorder() ), true);
                            arSensorPresenter.register();
                        }
                    }
                });
            } else {
                arStickerSelected = false;
                dataCenter.put("ar_sticker_select", false);
                if (arSensorPresenter != null) {
                    arSensorPresenter.unRegister();
                    this.arSensorPresenter = null;
                    FaceBeautyInvoker.setSlamDetectListener(null);
                }
            }
            touchMoveSticker = StickerUtils.checkIsTouchMoveSticker(sticker);
            dataCenter.put("touch_sticker_select", StickerUtils.checkIsTouchSticker(sticker));

            // 组合贴纸且贴纸面板可见时展示子贴纸列表
            if (nextUnionStickerUpdated && stickerDialog != null && stickerDialog.isVisible()) {
                if (getVERecorder() != null) {
                    getVERecorder().switchEffect("");
                }
                updateUnionChildren(sticker.getChildEffects(), false);
            } else {
                unionStickerView.setVisibility(View.GONE);
                if (getVERecorder() != null) {
                    getVERecorder().switchEffect(StickerUtils.getStickerPath( currentSticker),
                            currentSticker == null ? 0: Integer.valueOf(currentSticker.getEffectId()), (int) System.currentTimeMillis() / 1000,
                            ShortVideoSettingKeys.ENABLE_NEW_EFFECT_ENGINE.getValue());
                }
            }
            // 判断是不是文字贴纸
            Map<String, String> info = StickerUtils.getUserNameStickerInfo(sticker);
            //用户名贴纸相关
            if (info != null && info.size() > 0) {
                hasUserNameSticker = true;
                String userName = EnvUtils.liveStreamService().getCurUser().getNickName();
                if (TextUtils.isEmpty(userName)) {
                    userName = info.get("default_text");
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = "火山小可爱";
                }
                String userNameMd5 = DigestUtils.md5Hex(userName);
                userNameImagePath = (String) dataCenter.get("cur_work_root") + userNameMd5 + ".png";
                userNameTextTag = info.get("text_tag");
                String fontPath = StickerUtils.getStickerPath(currentSticker) + "/" + "font.ttf";
                if (!EnvUtils.fileOperation().checkFileExists(userNameImagePath)) {
                    UserPngInfo.Builder builder = new UserPngInfo.Builder();
                    builder.setFontColor("#" + info.get("text_color"))
                            .setFontSize(Integer.valueOf(info.get("text_size")))
                            .setFontFile(fontPath)
                            .setHasShadow(TextUtils.equals(info.get("has_shadow"), "1"))
                            .setWidth(Integer.valueOf(info.get("text_width")))
                            .setHeight(Integer.valueOf(info.get("text_height")))
                            .setText(userName)
                            .setSaveTo(userNameImagePath)
                            .setTextAlign("" + info.get("text_alignment"));
                    PngCreator.createTextPng(builder.build());

                }
                if(getVERecorder()!=null){
                    getVERecorder().setRenderCacheTexture(userNameTextTag,userNameImagePath);
                }
            } else {
                hasUserNameSticker = false;
            }
        }
    }

    private void selectOrDownloadFilter(boolean showHint, int position){
        // A downloaded filter is applied with direction 0 when moving to a higher position and 1
        // otherwise; a missing one starts a download unless one is already running, and becomes
        // pending either way.
        FilterModel filter = allFilters.get(position);
        if (FilterManager.inst().isFilterDownloaded(filter)) {
            int fromIndex = position > currentFilterIndex ? 0 : 1;
            switchFilter(showHint, position,fromIndex,true);
        } else {
            if (!FilterManager.inst().isFilterDownloading(filter)) {
                if (onLive) {
                     FilterManager.inst().downloadLiveFilter(filter);
                } else {
                    FilterManager.inst().downloadFilter(filter);
                }
            }
            pendingFilterIndex = position;
        }
    }

    /**
     * DESC: 加载图片到ImageView
     */
    public void setImage(String uri, List<String> urls, ImageView view) {
        // Requests the image at 32dp square, with the placeholder drawable shown until it loads.
        ImageModel preview = new ImageModel();
        preview.setUri(uri);
        preview.setUrls(urls);
        preview.setHeight((int) UIUtils.dip2Px(context,  32));
        preview.setWidth((int) UIUtils.dip2Px(context,  32));
        EnvUtils.frescoHelper().bindImage(view, preview, R.drawable.d5w);
    }

    /**
     * DESC:设置面具图标的图片大小
     */
    public void setImageSize(int width) {
        // Sets a square size in pixels; the button must sit in a LinearLayout for this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnStickerIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        btnStickerIcon.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only outside SLAM mode, and only for a horizontal travel over 100 pixels with a speed
        // over 50 pixels per second; for example moving from x=600 to x=400 goes to the next
        // filter with direction 0, the reverse to the previous one with direction 1.
        if (e1 != null && e2 != null) {
            if(!(touchMoveSticker || arStickerSelected)){
                isFilterSlideSelect = true;
                if ((e1.getX() - e2.getX()) > 100 && Math.abs(velocityX) > 50) {
                    switchToNextFilter(0);
                }
                // from left slide
                if ((e2.getX() - e1.getX()) > 100 && Math.abs(velocityX) > 50) {
                    switchToPreviousFilter(1);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Sends the current position and the step since the last position, both normalised by
        // screen size; unlike the other handlers it returns true.
        if (touchMoveSticker || arStickerSelected) {
            if (touchDown) {
                lastTouchPoint.x = e1.getX();
                lastTouchPoint.y = e1.getY();
                touchDown = false;
            }
            float dx = e2.getX() - lastTouchPoint.x;
            float dy = e2.getY() - lastTouchPoint.y;

            getVERecorder().slamProcessPanEvent(e2.getX() / EnvUtils.screenWidth(), e2.getY() / EnvUtils.screenHeight(), dx
                            / EnvUtils.screenWidth(), dy
                            / EnvUtils.screenHeight(),
                    1f);
            lastTouchPoint.x = e2.getX();
            lastTouchPoint.y = e2.getY();
            if (e1 != null) {
                if (e1.getX() != lastTouchX) {
                    lastTouchX = e1.getX();
                }
            }
        }
        return true;
    }



   public void onScrollFilter(int fromIndex, FilterModel fromModel, int toIndex, FilterModel toModel, float offSet) {
        // Filter directories come from the live or video source according to onLive, and empty
        // ones are replaced before blending.
        String fromDir = getFilterDirOrEmpty(
                onLive ? FilterManager.inst().getLiveFilterDir(fromModel.getFilterId())
                        : FilterManager.inst().getFilterDir(fromModel.getFilterId()));
        String toDir = getFilterDirOrEmpty( onLive ? FilterManager.inst().getLiveFilterDir(toModel.getFilterId())
                : FilterManager.inst().getFilterDir(toModel.getFilterId()));
        VEBeautyManager.inst().setFilter(fromDir, toDir, offSet);
    }

public void hintFilter(int fromIndex, final int toIndex,final String filterName,int direction,boolean needAdd) {
        // An empty name skips the whole method, including applying the filter. Over 600 ms,
        // direction 0 calls onScrollFilter from the old filter to the new with 1 minus the
        // progress, and direction 1 with the pair reversed and the progress itself; needAdd false
        // skips the blending.
        if (!TextUtils.isEmpty(filterName)) {
            if (filterAnimator != null && filterAnimator.isRunning()) {
                filterAnimator.cancel();
            }
            filterAnimator = ValueAnimator.ofFloat(0f, 1f);
            filterAnimator.setDuration(600);
            filterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            filterAnimator.addUpdateListener((valueAnimator) -> {
                final float offSet = (float) valueAnimator.getAnimatedValue();
                if (fromIndex >= 0 && fromIndex <= allFilters.size() - 1 && toIndex >= 0 && toIndex <= allFilters.size() - 1) {
                    if (needAdd) {
                        if (direction == 0) {
                            onScrollFilter(fromIndex, allFilters.get(fromIndex), toIndex,allFilters.get(toIndex), 1 - offSet);
                        } else {
                            onScrollFilter(toIndex,allFilters.get(toIndex), fromIndex, allFilters.get(fromIndex), offSet);
                        }
                    }
                }
            });
            filterAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the target filter is set directly; the video mode also records
                    // the id, preference and analytics event (skipped for id "0") and then syncs
                    // the manager and the dialog.
                    if (toIndex >= 0 && toIndex <= allFilters.size() - 1) {
                        if (onLive) {
                            VEBeautyManager.inst().setFilter(FilterManager.inst().getLiveFilterDir(allFilters.get(toIndex).getFilterId()), true);
                        } else {
                            VEBeautyManager.inst().setFilter(FilterManager.inst().getFilterDir(allFilters.get(toIndex).getFilterId()), false);
                            dataCenter.put("filter_id", allFilters.get(toIndex).getFilterId());
                            Properties.LAST_USED_FILTER_ID.setValue(allFilters.get(toIndex).getFilterId());
                            if (!TextUtils.equals(allFilters.get(toIndex).getFilterId(), "0")) {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "video_take").put("action_type", isFilterSlideSelect ? "draw" : "click").put("filter_id", allFilters.get(toIndex).getFilterId()).submit("select_filter");
                            }
                            if (hasInitFilter) {
                                Properties.HAS_USED_FILTER.setValue(true);
                            }
                            checkBeautyBtnState();
                        }
                        //直接修改index
                        if (toIndex != mBeautyToolsManager.getSelectedFilterIndex()) {
                            mBeautyToolsManager.setSelectedFilterIndex(toIndex);
                        }
                        if (mBeautyToolsDialog != null) {
                            mBeautyToolsDialog.selectFilterIndex(toIndex);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            filterAnimator.setRepeatCount(0);
            filterAnimator.start();
            if (!onLive) {
                if (filterNameLayout.getAnimation() != null) {
                    filterNameLayout.getAnimation().cancel();
                }
                // The name label slides in from one side to 50 pixels off centre over 300 ms,
                // drifts 200 ms to the opposite 50 pixels, then fades out toward the far side over
                // 300 ms; direction 0 starts it on the right.
                final int offset = direction == 0 ? 1 : -1;
                filterNameLayout.animate().cancel();
                filterNameLayout.clearAnimation();
                filterNameTv.setText(filterName);
                filterNameLayout.setVisibility(View.VISIBLE);
                filterNameLayout.setAlpha(0);
                filterNameLayout.setTranslationX(offset * (EnvUtils.screenWidth() - filterNameTv.getWidth()) / 2);
                filterNameLayout.animate().translationX(offset * 100 / 2).alpha(1).setInterpolator(new LinearOutSlowInInterpolator()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        filterNameLayout.animate().setDuration(200).translationX(offset * -1 * 100 / 2).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                filterNameLayout.animate().alpha(0).translationX(offset * -1 * (EnvUtils.screenWidth() - filterNameTv.getWidth()) / 2).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        filterNameLayout.setVisibility(View.INVISIBLE);
                                    }
                                }).setDuration(300).start();
                            }
                        }).start();
                    }
                }).start();
            }

        }
    }

    /**
     * 上一个滤镜
     */
    private void switchToPreviousFilter(int fromIndex) {
        // Walks backward through the list with wraparound, skipping filters not downloaded: with 5
        // filters and index 0 it checks 4 first. If none other is ready, the last step reaches the
        // current filter, which switchFilter skips because its id is unchanged.
        prepareFilters();
        for (int i = 1;i <= allFilters.size();i++) {
            int index = ((onLive ? liveFilterIndex : currentFilterIndex) + allFilters.size() - i) % allFilters.size();
            FilterModel previousFilter = allFilters.get(index);
            if (FilterManager.inst().isFilterDownloaded(previousFilter)) {
                switchFilter(true, index,fromIndex,true);
                break;
            }
        }
    }

    /**
     * 下一个滤镜
     */
    private void switchToNextFilter(int fromIndex) {
        // Walks forward with wraparound, for example from index 4 of 5 to 0; an empty list gives
        // no steps.
        prepareFilters();
        for (int i = 1; i <= allFilters.size();i++) {
            int index = ((onLive ? liveFilterIndex : currentFilterIndex) + i) % allFilters.size();
            FilterModel nextFilter = allFilters.get(index);
            if (FilterManager.inst().isFilterDownloaded(nextFilter)) {
                switchFilter(true, index,fromIndex,true);
                break;
            }
        }
    }

    /**
     * needAdd true returns early when the new filter has the same id as the old one. With showHint
     * the filter is applied when the animation ends; otherwise it is applied now, and the video
     * mode also syncs the manager, the dialog, "filter_id" and the preferences.
     */
    void switchFilter(boolean showHint, int index,int direction,boolean needAdd) {
        int oldIndex;
        pendingFilterIndex = -1;
        if (onLive) {
            oldIndex = liveFilterIndex;
        } else {
            oldIndex = currentFilterIndex;
        }
        if (prepareFilters()) {
            if (oldIndex >= 0 && oldIndex < allFilters.size() && index >= 0 && index < allFilters.size()) {
                FilterModel filter = allFilters.get(index);
                if (TextUtils.equals(allFilters.get(oldIndex).getFilterId(), filter.getFilterId()) && needAdd) {
                    return;
                }
                if (onLive) {
                    liveFilterIndex = index;
                    dataCenter.put("live_filter_select", index);
                } else {
                    currentFilterIndex = index;
                }
                if (showHint) {
                  hintFilter(oldIndex, index,filter.getName(),direction,needAdd);
                } else {
                    if (onLive) {
                        VEBeautyManager.inst().setFilter(FilterManager.inst().getLiveFilterDir(filter.getFilterId()), true);
                    } else {
                        VEBeautyManager.inst().setFilter(FilterManager.inst().getFilterDir(filter.getFilterId()), false);
                        if (index != mBeautyToolsManager.getSelectedFilterIndex()) {
                            mBeautyToolsManager.setSelectedFilterIndex(index);
                        }
                        if (mBeautyToolsDialog != null) {
                            mBeautyToolsDialog.selectFilterIndex(index);
                        }
                        dataCenter.put("filter_id", filter.getFilterId());
                        Properties.LAST_USED_FILTER_ID.setValue(filter.getFilterId());
                        if (hasInitFilter) {
                            Properties.HAS_USED_FILTER.setValue(true);
                        }
                        checkBeautyBtnState();
                    }
                }
            }
        }
    }

    /**
     * 查找滤镜索引
     */
    private int findFilterIndex(String filterId) {
        // Returns 0 for an unknown id or an empty list, the same value as for the first filter.
        if (!CollectionUtils.isEmpty(allFilters)) {
            for (int i = 0;i < allFilters.size();i++) {
                FilterModel filter = allFilters.get(i);
                if (filter != null && TextUtils.equals(filter.getFilterId(), filterId)) {
                    return i;
                }
            }
        }
        return 0;
    }

}
