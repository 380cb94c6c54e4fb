/*
 * Runs the function panel of the camera recording screen. It wires the sticker, beauty, countdown,
 * speed, stop-point, flash and camera buttons, and it turns taps, swipes, pinches and rotations
 * into calls on the VERecorder that it fetches from the shared dataCenter. The widget both
 * observes and writes many dataCenter keys, such as "window_status", "sticker_id" and "filter_id",
 * so other widgets work with it only through that store. Filters go from FilterManager lists
 * through switchFilter, applyFilter and the animated hintFilter into VEBeautyManager. Stickers go
 * from the sticker dialog, the update_sticker_info key or a hash-tag JSON through
 * onSelectStickerSuccess, applySticker and setStickerEffect. onCreate runs initDialogs before
 * initViews, and onResume and onPause pair sensor registration with its removal.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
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
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.listener.SlamDetectListener;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.MainProcecor;
import com.ss.android.ugc.live.shortvideo.ar.senor.ARSenorPresenter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.ChooseStopPointPopWindow;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.EffectSdkExtra;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.TemplateModel;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.model.UserPngInfo;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.plugin.EffectStickerPresenter;
import com.ss.android.ugc.live.shortvideo.plugin.StickerTypeUtils;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.senor.NewArExecutor;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PngCreator;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.shortvideo.widget.RecommendPhotoPanel;
import com.ss.android.ugc.live.shortvideo.widget.StickerUnionView;
import com.ss.android.ugc.live.tools.cover.widget.VHeadView;
import com.ss.android.ugc.live.tools.gesture.GestureObserver;
import com.ss.android.ugc.live.tools.gesture.GestureObserverManager;
import com.ss.android.ugc.live.tools.newalbum.usage.PhotoAlbumFragment;
import com.ss.android.ugc.live.tools.photoalbum.MvTemplateDownloader;
import com.ss.android.ugc.live.tools.photoalbum.MvTemplateLoader;
import com.ss.android.ugc.live.tools.photoalbum.TemplateViewModel;
import com.ss.android.ugc.live.tools.photoalbum.newmv.PhotoAlbumDetailActivity;
import com.ss.android.ugc.live.tools.test.BeautyAdjustDialog;
import com.ss.android.vesdk.VERecorder;

import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class FunctionWidget extends Widget implements Observer<KVData>, FilterManager.FilterDownLoadListener, FilterManager.RemoteFilterGetListener, IStickerSelectView, IViewpagerView, GestureObserver {
    /**
     * Running product of the pinch scale factors within one gesture. onScaleEnd resets it and
     * prevScale to 1 so the next pinch starts fresh.
     */
    private float totalScale;
    /**
     * Last finger position, used to compute pan deltas in onScroll. The first scroll after onDown
     * replaces the starting -2 values with the gesture's start point, so those values are never
     * used in a delta.
     */
    private PointF lastScrollPoint;
    /**
     * Set in setStickerEffect for stickers that StickerUtils reports as touch-move. Together with
     * isArSticker it decides whether the gesture handlers forward events to the recorder's slam
     * calls.
     */
    private boolean isTouchMoveSticker;
    /**
     * When true, every filter path uses the live filter list and liveFilterIndex instead of the
     * normal list and filterIndex. It is set through setAllFilters.
     */
    public boolean onLive;
    private TextView flashBtn;
    private LinearLayout recordLayout;
    public LottieAnimationView arHint;
    private RelativeLayout controlLayout;
    /**
     * The shown code only sets this to 4, in the constructor, so the first test of the hint
     * condition in applySticker holds.
     */
    private int stickerKind;
    private List<String> stickerDescriptions;
    private ChooseStopPointPopWindow stopPointWindow;
    public LinearLayout hintAction;
    private ImageView hintPicView;
    private HSImageView hintImageView;
    public BeautyToolsDialog mBeautyToolsDialog;
    private TextView beautyBtn;
    /**
     * Index of the selected live filter. initTemplateData loads it from the "live_filter_id"
     * shared preference, and applyFilter writes it in live mode and publishes it as
     * "live_filter_select".
     */
    private int liveFilterIndex;
    /**
     * Index into allFilters of the current non-live filter. selectNextFilter, selectPrevFilter and
     * switchFilter compare against it.
     */
    private int filterIndex;
    /**
     * Index of a filter whose download switchFilter started; -1 means none. onDownLoadedInAll
     * applies a finished download only when its index matches this, and applyFilter clears it back
     * to -1.
     */
    private int pendingFilterIndex;
    /**
     * Filter list currently in use, either the live list or the normal list. onGet, setAllFilters
     * and ensureFilterList replace it, and the hint animator closures read it when they run.
     */
    public List<FilterModel> allFilters;
    public StickerDialog mStickerDialog;
    private IStickerPresenter stickerPresenter;
    private VHeadView avatarView;
    private TextView nickNameTv;
    private TextView testBtn;
    public PhotoAlbumFragment functionAlbumFragment;
    private boolean isTouchDown;
    private TemplateViewModel templateViewModel;
    private MvTemplateLoader photoAlbumHelper;
    public StickerBean mStickerBean;
    /**
     * True while the current sticker carries user-name text. applyEffectLevels then re-sends the
     * cached name texture at namePngPath under nameTextTag.
     */
    private boolean hasNameSticker;
    private String namePngPath;
    private String nameTextTag;
    private TextView countDownBtn;
    /**
     * Lets applyEffectLevels(true) push the beauty and eye levels only the first time. A call with
     * false bypasses this guard.
     */
    private boolean isBeautyApplied;
    private boolean isArSticker;
    private BeautyAdjustDialog testDialog;
    private WorkModel workModel;
    /**
     * Makes setHashTag apply the hash-tag sticker at most once. restoreStickerFromJson sets it as
     * well, so a special sticker blocks a later hash-tag sticker.
     */
    private boolean isHashTagApplied;
    private String curWorkRoot;
    /**
     * Receives author lookups that applySticker requests from the live stream service. The
     * subscription in initViews shows the result.
     */
    private PublishSubject<IUserInput> userInputSubject;
    /**
     * Receives photos picked in the album fragment. The subscription in initDialogs closes the
     * panels and applies the photo as the matting picture.
     */
    private PublishSubject<LocalImage> photoSubject;
    private HashTag hashTag;
    private boolean hasHashTag;
    private LinearLayout userInfoLayout;
    /**
     * Remembers that a makeup sticker unloaded the makeup, so the next non-makeup sticker restores
     * the beauty level exactly once.
     */
    private boolean isMakeupStickerUsed;
    /**
     * Compared with 888 across the class to switch to the chat variant: a different event page
     * name, the "chat" sticker resource, and hidden camera, speed and test buttons.
     */
    private int pageType;
    private Handler mainHandler;
    /**
     * Posted on mainHandler when a game sticker's window gets focus back. It re-applies the
     * sticker and resumes effect audio and background music, which the focus-loss branch of
     * window_focus_change turned off.
     */
    private Runnable effectRestoreRunnable;
    public View rootView;
    /**
     * Only one of the two inputs is active at a time. gravityListener on gravitySensor is used
     * when the device has a gravity sensor; otherwise orientationListener is used. Both feed the
     * recorder's rotation.
     */
    private SensorEventListener gravityListener;
    private SensorManager sensorManager;
    private Sensor gravitySensor;
    private OrientationEventListener orientationListener;
    private SensorEventListener rotationListener;
    private float lastScrollX;
    public BeautyToolsManager mBeautyToolsManager;
    public ARSenorPresenter mISenorPresenter;
    /**
     * Set once initFilter has run with a non-empty list. After that, filter changes also store
     * HAS_USED_FILTER.
     */
    public boolean hasInitFilter;
    private float prevScale;
    public TextView hintTextGuide;
    public View filterNameLayout;
    public TextView filterNameTv;
    private ImageView pannelRedDot;
    private StickerUnionView stickerUnionView;
    private ImageView stickerIconView;
    private TextView stickerBtn;
    private TextView changeCameraBtn;
    private TextView speedBtn;
    /**
     * True when a fling chose the filter and false when an item click did. The hint animator logs
     * it as "draw" or "click".
     */
    public boolean isFilterSlideSelect;
    /**
     * Sticker parsed from a hash-tag JSON or from the special_sticker key. refreshSelectedHint
     * falls back to it when the presenter has no selected item.
     */
    private StickerBean hashTagSticker;
    /**
     * Pending hide task from showHint. A new hint removes the old task so that only the latest
     * delay hides the view.
     */
    public Runnable mHintRunnable;
    /**
     * Blend animation from hintFilter. A new filter change cancels a running one before starting
     * its own.
     */
    private ValueAnimator filterHintAnimator;

    /**
     * Sets the gesture and filter defaults, then builds the BeautyToolsManager from the stored
     * levels. Views, dialogs and the dataCenter are not touched until onCreate.
     */
    public FunctionWidget(View rootView, int pageType) {
        this.totalScale = 1.0F;
        this.prevScale = 1.0F;
        this.lastScrollPoint = new PointF(-2.0F, -2.0F);
        this.onLive = false;
        this.stickerKind = 4;
        this.stickerDescriptions = new ArrayList();
        this.liveFilterIndex = 0;
        this.pendingFilterIndex = -1;
        this.userInputSubject = PublishSubject.create();
        this.photoSubject = PublishSubject.create();
        this.isHashTagApplied = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.effectRestoreRunnable = new Runnable() {
            public void run() {
                if (FunctionWidget.this.getVERecorder() != null) {
                    FunctionWidget.this.getVERecorder().switchEffect(StickerUtils.getStickerPath(FunctionWidget.this.mStickerBean));
                    FunctionWidget.this.getVERecorder().setEffectBgmEnable(true);
                    FunctionWidget.this.getVERecorder().pauseEffectAudio(false);
                }

            }
        };
        this.rootView = rootView;
        this.pageType = pageType;
        boolean isVESDK = !AppConfig2.IS_VIGO;
        // A negative stored beauty level means no level was saved. The level then comes from the
        // shooting config when not IS_VIGO, or is 0 otherwise; for example, a stored -1 under
        // IS_VIGO gives 0.
        int beautyLevel = Properties.BEAUTY_LEVEL.getValue();
        if (beautyLevel < 0) {
            if (isVESDK) {
                beautyLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getBeautyEffectLevel();
            } else {
                beautyLevel = 0;
            }
        }

        // Same fallback as the beauty level, for the unique enlarge-eyes level. The plain
        // ENLARGE_EYES_LEVEL below is passed as stored, with no fallback.
        int reshapeLevel = Properties.UNIQUE_ENLARGE_EYES_LEVEL.getValue();
        if (reshapeLevel < 0) {
            if (isVESDK) {
                reshapeLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getFaceReshapeLevel();
            } else {
                reshapeLevel = 0;
            }
        }

        this.mBeautyToolsManager = new BeautyToolsManager(0, beautyLevel, Properties.ENLARGE_EYES_LEVEL.getValue(), reshapeLevel, 0);
    }

    public int getLayoutId() {
        return R.layout.ig0;
    }

    public void onCreate() {
        super.onCreate();
        // initDialogs must come first: initViews may call restoreStickerFromJson and
        // showStickerDialog, which use the mStickerDialog and stickerPresenter created there.
        this.initDialogs();
        this.initViews();
        // Registers this widget for every key handled in onChanged. onDestroy removes all of them
        // with a single removeObserver call.
        this.dataCenter.observeForever("auto_stop_status", this).observeForever("window_status", this, true).observeForever("work_model", this, true).observeForever("cur_work_root", this, true).observeForever("is_recording", this).observeForever("on_back", this).observeForever("delete_last_finish", this).observeForever("count_down_start", this).observeForever("camera_position", this, true).observeForever("music_union_mode", this, true).observeForever("hash_mode", this, true).observeForever("music_draft_restore", this, true).observeForever("segment_list", this, true).observeForever("restore_effect", this, true).observeForever("update_tab_type", this).observeForever("change_live_filter", this).observeForever("first_change_backcamera", this).observeForever("enable_unique_enlarge_eye", this).observeForever("hide_window", this).observeForever("mv_notify_go_detail", this).observeForever("notify_open_sticker_tab", this).observeForever("is_game_sticker", this, true).observeForever("game_sticker_close", this, true).observeForever("update_sticker_info", this).observeForever("window_focus_change", this);
        GestureObserverManager.inst().addGestureObsever(this);
        this.photoAlbumHelper = new MvTemplateDownloader();
        this.allFilters = FilterManager.inst().getAllFilter();
        // Shares the same BeautyToolsManager instance with other widgets, so the level changes
        // made here are the ones they read.
        this.dataCenter.put("beauty_tool_manager", this.mBeautyToolsManager);
        // workModel here is the one assigned by the "work_model" branch of onChanged. The chat
        // page uses the "chat" sticker resource, and a non-zero duet id selects "duet".
        if (this.pageType == 888) {
            this.stickerPresenter.setResource("chat");
        } else if (this.workModel.getDuetId() != 0L) {
            this.stickerPresenter.setResource("duet");
        }

        try {
            EffectManager effectManager = ShortVideoEffectManager.inst().getEffectManager();
            // When the log service has no device id, the effect manager gets the literal "1" and
            // the case is logged. Any exception in this block is swallowed so creation continues.
            if (TextUtils.isEmpty(EnvUtils.logService().getDeviceId())) {
                if (effectManager != null) {
                    effectManager.updateDeviceId("1");
                }

                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "================deviceId is null when fetch");
            } else if (effectManager != null) {
                effectManager.updateDeviceId(EnvUtils.logService().getDeviceId());
            }
        } catch (Exception e) {
            ;
        }

        // Runs last because it uses stickerPresenter and hashTag, which the steps above prepare.
        this.initTemplateData();
    }

    @Override
    public void onDestroy() {
        // Undoes the gesture, filter-listener and dataCenter registrations made in onCreate and
        // initTemplateData. The sticker presenter is torn down separately through
        // destroyStickerCallBack.
        super.onDestroy();
        GestureObserverManager.inst().removeGestureObsever(this);
        FilterManager.inst().removeRemoteFilterListener(this);
        FilterManager.inst().removeDownLoadListener(this);
        this.dataCenter.removeObserver(this);
    }

    public void onPause() {
        super.onPause();
        // Stops rotation updates while paused and drops the slam listener that setStickerEffect
        // installs for AR stickers. A music preview in an open stop-point window is also stopped.
        this.unregisterSensors();
        FaceBeautyInvoker.setSlamDetectListener((SlamDetectListener)null);
        if (this.stopPointWindow.isShowing()) {
            this.stopPointWindow.stopMusic();
        }

    }

    /**
     * Clears the sensor fields, including sensorManager, so the next registerSensors fetches the
     * service again. The orientation listener is only disabled, and registerSensors builds a new
     * one if it is needed. Exceptions are ignored.
     */
    private void unregisterSensors() {
        try {
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this.gravityListener);
                this.sensorManager.unregisterListener(this.rotationListener);
                this.gravityListener = null;
                this.gravitySensor = null;
                this.rotationListener = null;
                this.sensorManager = null;
            }

            if (this.orientationListener != null) {
                this.orientationListener.disable();
            }

        } catch (Exception e) {
            ;
        }
    }

    /**
     * True only when a sticker is in use, the presenter has a selected item, and that item's
     * descriptions mark it as AR. It is used to decide whether to show the one-time AR gesture
     * guide.
     */
    private boolean isArStickerActive() {
        return StickerManager.getInstance().isStickerUsed() && this.stickerPresenter != null && this.stickerPresenter.getSelectedItem() != null && StickerUtils.checIsArSticker(this.stickerPresenter.getSelectedItem().getDescriptions());
    }

    public void onResume() {
        super.onResume();
        // Pairs with unregisterSensors in onPause. For a self-defined matting sticker the dialog's
        // photo list is refreshed on each resume.
        this.registerSensors();
        if (this.mStickerDialog != null && StickerUtils.checkIsMattingSelfDef(this.mStickerBean)) {
            this.mStickerDialog.checkPhotoList();
        }

        if (this.stopPointWindow.isShowing()) {
            this.stopPointWindow.onResume();
        }

    }

    /**
     * Tab type 2 is the tab where update_tab_type zeroes beauty and uses live filters. There the
     * restore is handed off by posting notify_live_effect; otherwise the levels are applied here,
     * once.
     */
    public void restoreCameraEffectLevel() {
        if (this.dataCenter.get("update_tab_type", 1) == 2) {
            this.dataCenter.put("notify_live_effect", true);
        } else {
            this.applyEffectLevels(true);
        }

    }

    /**
     * Re-sends state the recorder may have lost: the user-name texture, the game sticker effect,
     * and the beauty and eye levels. With onlyOnce true, the levels are pushed only if
     * isBeautyApplied is still false.
     */
    private void applyEffectLevels(boolean onlyOnce) {
        if (this.hasNameSticker && EnvUtils.fileOperation().checkFileExists(this.namePngPath) && this.getVERecorder() != null) {
            this.getVERecorder().setRenderCacheTexture(this.nameTextTag, this.namePngPath);
        }

        // For a game sticker the effect is switched again, with effect id 0 when no sticker bean
        // is set and the new-engine flag from settings.
        if ((Boolean)this.dataCenter.get("is_game_sticker", false) && this.getVERecorder() != null) {
            this.getVERecorder().switchEffect(StickerUtils.getStickerPath(this.mStickerBean), this.mStickerBean == null ? 0 : Integer.valueOf(this.mStickerBean.getEffectId()), (int)System.currentTimeMillis() / 1000, (Boolean)ShortVideoSettingKeys.ENABLE_NEW_EFFECT_ENGINE.getValue());
        }

        // While a sticker is used, the general enlarge-eyes level applies; otherwise the unique
        // level applies. For example, with no sticker, unique level 30 and general level 50, the
        // recorder gets 30.
        if (!this.isBeautyApplied || !onlyOnce) {
            if (StickerManager.getInstance().isStickerUsed()) {
                VEBeautyManager.inst().switchEnlargeEyesLevel(this.mBeautyToolsManager.getEnLargeEyesLevel());
            } else {
                VEBeautyManager.inst().switchEnlargeEyesLevel(this.mBeautyToolsManager.getUniqueEyesLevel());
            }

            VEBeautyManager.inst().switchBeautyLevel(this.getBeautyLevel());
            this.isBeautyApplied = true;
        }

    }

    public int getBeautyLevel() {
        return this.mBeautyToolsManager.getBeautyLevel();
    }

    public void destroyStickerCallBack() {
        if (this.stickerPresenter != null) {
            this.stickerPresenter.onDestroy();
        }

    }

    /**
     * Looked up from the dataCenter on every call and may be null. Many callers check it, but the
     * gesture handlers for single tap up, down, scroll and up call it directly.
     */
    public VERecorder getVERecorder() {
        return (VERecorder)this.dataCenter.get("ve_recorder");
    }

    /**
     * Shows the hint only while a sticker is in use. It prefers the presenter's selection and
     * falls back to hashTagSticker, and does nothing if both are null.
     */
    private void refreshSelectedHint() {
        if (StickerManager.getInstance().isStickerUsed()) {
            StickerBean stickerBean = this.stickerPresenter.getSelectedItem();
            if (stickerBean == null) {
                stickerBean = this.hashTagSticker;
            }

            if (stickerBean != null) {
                this.showStickerHint(stickerBean);
            }
        }

    }

    private void hideHintImage() {
        // Visibility 0 is View.VISIBLE. The guide text is hidden only together with a visible
        // image, so a text-only hint stays until showHint's timer hides its container.
        if (this.hintImageView.getVisibility() == 0) {
            this.hintImageView.setVisibility(View.GONE);
            this.hintTextGuide.setVisibility(View.GONE);
        }

    }

    /**
     * Runs when the sticker dialog is dismissed. A chosen sticker shows its icon at 32 dp, and no
     * sticker shows the default drawable at 48 dp.
     */
    private void updateStickerIcon() {
        if (this.mStickerBean != null) {
            this.setStickerIconSize((int) UIUtils.dip2Px(this.context, 32.0F));
            UrlModel url = this.mStickerBean.getIconUrl();
            this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
        } else {
            this.setStickerIconSize((int) UIUtils.dip2Px(this.context, 48.0F));
            this.stickerIconView.setImageResource(R.drawable.d5w);
        }

        // The AR gesture guide plays once. setNotArOnce records the shown state in preferences,
        // and the animation end listener hides the Lottie view and the hint container.
        if (this.isArStickerActive() && SharedPrefUtil.getShouldShowArGuide(this.context)) {
            this.hintTextGuide.setText(R.string.m0x);
            this.showHint(this.hintAction, 2000);
            this.arHint.setVisibility(View.VISIBLE);
            this.arHint.setAnimation("gesture_ar_largesmall.json");
            this.arHint.loop(false);
            this.arHint.playAnimation();
            this.arHint.addAnimatorListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    FunctionWidget.this.hintAction.setVisibility(View.INVISIBLE);
                    FunctionWidget.this.arHint.setVisibility(View.GONE);
                    FunctionWidget.this.arHint.cancelAnimation();
                }
            });
            SharedPrefUtil.setNotArOnce(this.context);
        }

    }

    public void onFirstUseStickerSuccess() {
    }

    /**
     * Resets the sticker state to none: the used flags go off, the eye and beauty levels are
     * restored, the effect is cleared through setStickerEffect(null, ...), and "0" or 0L is
     * published for the sticker, effect and challenge ids.
     */
    public void selectNoneSticker() {
        if (this.isViewValid()) {
            StickerManager.getInstance().setIsStickerUsed(false);
            VEBeautyManager.inst().setMakeupStickerUsing(false);
            if (this.mBeautyToolsDialog != null) {
                this.mBeautyToolsDialog.enableRadioGroup();
                VEBeautyManager.inst().switchEnlargeEyesLevel(this.mBeautyToolsManager.getUniqueEyesLevel());
            }

            VEBeautyManager.inst().switchBeautyLevel(this.mBeautyToolsManager.getBeautyLevel());
            this.setStickerEffect(null, new ArrayList<>());
            this.dataCenter.put("sticker_effect_id", "0");
            this.dataCenter.put("sticker_id", "0");
            this.dataCenter.put("challenge_id", 0L);
            // The sticker music id is reset only before anything is recorded and with no split
            // video, and only when music is set and was chosen from a sticker, so user-picked
            // music is kept.
            if ((Long)this.dataCenter.get("cur_recording_time", 0L) == 0L && TextUtils.isEmpty(this.workModel.getSplitVideoPath())) {
                boolean isEmpty = TextUtils.isEmpty(this.workModel.getMusicPath());
                boolean chooseFromSticker = (Boolean)this.dataCenter.get("is_choose_from_sticker", false);
                if (!isEmpty && chooseFromSticker) {
                    this.dataCenter.put("sticker_music_id", "0");
                }
            }

            this.hasNameSticker = false;
            this.hideHintImage();
        }
    }

    public void onFilterItemClick(int index) {
        // Marks the change as a click for logging. setFilter then checks the index range before
        // switching with a hint.
        this.isFilterSlideSelect = false;
        this.setFilter(index);
    }

    /**
     * Toggles "show_speed_panel". The button's drawable and text show the new state, and the speed
     * panel itself is driven by whatever observes that key.
     */
    final void onSpeedClick(View view) {
        if (!(Boolean)this.dataCenter.get("show_speed_panel", false)) {
            this.speedBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ctx), null, null);
            this.speedBtn.setText(R.string.kor);
            this.dataCenter.put("show_speed_panel", true);
        } else {
            this.speedBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ctw), null, null);
            this.speedBtn.setText(R.string.koq);
            this.dataCenter.put("show_speed_panel", false);
        }
    }

    final void onStopPointClick(View view) {
        this.showStopPointWindow();
    }

    final void onCountDownClick(View view) {
        Map<String, String> params = new HashMap();
        params.put("take_type", "delay");
        params.put("event_page", this.pageType == 888 ? "chat_video_take" : "video_take");
        EnvUtils.logService().onMobCombinerEventV3("video_take", params);
        // The toast, icon and stored flag all reflect the toggled value; for example, count_down
        // false shows the first toast and icon, then stores true.
        boolean countDown = (Boolean)this.dataCenter.get("count_down", false);
        if (!countDown) {
            IESUIUtils.displayToast(this.context, R.string.kjo);
            this.countDownBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ctg), null, null);
        } else {
            this.countDownBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ctf), null, null);
            IESUIUtils.displayToast(this.context, R.string.kjn);
        }

        this.dataCenter.put("count_down", !countDown);
    }

    final void onStickerClick(View view) {
        this.showStickerDialog();
    }

    final void onBeautyClick(View view) {
        this.showBeautyToolsDialog();
    }

    final void onFlashClick(View view) {
        // The torch is switched before the state is stored, and the icon follows the new value.
        // getVERecorder is not null-checked here.
        boolean open = !(Boolean)this.dataCenter.get("flash_light_open", false);
        this.getVERecorder().setTorch(open);
        this.dataCenter.put("flash_light_open", open);
        this.flashBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(open ? R.drawable.ctk : R.drawable.ctj), null, null);
    }

    final void onChangeCameraClick(View view) {
        Map<String, String> params = new HashMap();
        params.put("take_type", "camera");
        params.put("song_id", this.workModel.getMusicId());
        params.put("event_page", this.pageType == 888 ? "chat_video_take" : "video_take");
        EnvUtils.logService().onMobCombinerEventV3("video_take", params);
        // Only logs the event and posts "btn_change_camera"; the camera itself is switched by
        // whoever observes that key.
        this.dataCenter.put("btn_change_camera", true);
    }

    final void onTestClick(View view) {
        if (this.testDialog == null) {
            this.testDialog = new BeautyAdjustDialog(this.context);
        }

        // The dialog is reused, but it gets the current recorder on every click. "window_status"
        // is true while it shows, and the dismiss listener set on each click puts it back to
        // false.
        this.testDialog.setVERecorder(this.getVERecorder());
        if (!this.testDialog.isShowing()) {
            this.dataCenter.put("window_status", true);
            this.testDialog.show();
        }

        this.testDialog.setOnDismissListener((dialogInterface) -> {
            this.dataCenter.put("window_status", false);
        });
    }

    public boolean onPointerDown() {
        return false;
    }

    public boolean onPointerUp() {
        return false;
    }

    /**
     * Works only for touch-move or AR stickers. It sends totalScale divided by the previous
     * factor; for example, factors 1.1 then 1.2 send 1.1, then 1.32 / 1.1 = 1.2.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            this.totalScale *= detector.getScaleFactor();
            float currentScale = this.totalScale / this.prevScale;
            if (this.getVERecorder() != null) {
                this.getVERecorder().slamProcessScaleEvent(currentScale, 3.0F);
            }

            this.prevScale = detector.getScaleFactor();
            return false;
        }
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    public boolean onScaleEnd(ScaleGestureDetector detector) {
        // Clears both scale trackers so the ratio in onScale starts again from 1 on the next
        // pinch.
        this.prevScale = 1.0F;
        this.totalScale = 1.0F;
        return false;
    }

    /**
     * Sends the tap as coordinates normalised by screen size; for example, x 540 on a 1080 px wide
     * screen becomes 0.5.
     */
    public boolean onSingleTabUp(MotionEvent motionEvent) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            this.getVERecorder().slamProcessTouchEvent(motionEvent.getX() / (float) EnvUtils.screenWidth(), motionEvent.getY() / (float)EnvUtils.screenHeight());
            return false;
        }
    }

    /**
     * Forwards taps for touch stickers only. The y value is normalised by the real display height
     * instead of EnvUtils.screenHeight, while x still uses the screen width.
     */
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        int screenHeight;
        if ((Boolean)this.dataCenter.get("touch_sticker_select", false) && this.getVERecorder() != null) {
            screenHeight = ExtraUIUtil.getRealDisplayHeight(EnvUtils.context());
            this.getVERecorder().processTouchEvent(motionEvent.getX() * 1.0F / (float)EnvUtils.screenWidth(), motionEvent.getY() * 1.0F / (float)screenHeight);
        }

        return false;
    }

    public boolean onRecordBtnTouchDown() {
        return false;
    }

    public boolean onRecordBtnTouchMove(float delta) {
        return false;
    }

    public boolean onRecordBtnToucnUp() {
        return false;
    }

    public boolean onDoubleClick(MotionEvent motionEvent) {
        return false;
    }

    public boolean onDown(MotionEvent motionEvent) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            // Event type 0 starts a slam touch. isTouchDown tells the next onScroll to take its
            // start point from the gesture's first event.
            this.getVERecorder().slamProcessTouchEventByType(0, motionEvent.getX() / (float) EnvUtils.screenWidth(), motionEvent.getY() / (float)EnvUtils.screenHeight(), 0);
            this.isTouchDown = true;
            return false;
        }
    }

    /**
     * Fling only changes filters when no AR, touch-move or game sticker is active. A leftward
     * swipe of more than 100 px at over 50 px/s selects the next filter (type 0); a rightward one
     * selects the previous filter (type 1).
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null && !this.isArSticker && !this.isTouchMoveSticker && !(Boolean)this.dataCenter.get("is_game_sticker", false)) {
            this.isFilterSlideSelect = true;
            if (e1.getX() - e2.getX() > 100.0F && Math.abs(velocityX) > 50.0F) {
                this.selectNextFilter(0);
            }

            if (e2.getX() - e1.getX() > 100.0F && Math.abs(velocityX) > 50.0F) {
                this.selectPrevFilter(1);
            }
        }

        return false;
    }

    /**
     * Returns true without acting when no gesture sticker is active. Otherwise it sends the
     * current point and the movement since the last point, both normalised; for example, a move
     * from (100, 200) to (154, 200) on a 1080 px wide screen gives a deltaX of 0.05.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return true;
        } else {
            if (this.isTouchDown) {
                this.lastScrollPoint.x = e1.getX();
                this.lastScrollPoint.y = e1.getY();
                this.isTouchDown = false;
            }

            float deltaX = e2.getX() - this.lastScrollPoint.x;
            float deltaY = e2.getY() - this.lastScrollPoint.y;
            this.getVERecorder().slamProcessPanEvent(e2.getX() / (float)EnvUtils.screenWidth(), e2.getY() / (float)EnvUtils.screenHeight(), deltaX / (float)EnvUtils.screenWidth(), deltaY / (float)EnvUtils.screenHeight(), 1.0F);
            this.lastScrollPoint.x = e2.getX();
            this.lastScrollPoint.y = e2.getY();
            if (e1 != null && e1.getX() != this.lastScrollX) {
                this.lastScrollX = e1.getX();
            }

            return true;
        }
    }

    /**
     * Hides the avatar when there is no thumbnail, and makes the name invisible but still in the
     * layout when it is empty, so the layout keeps its height.
     */
    private void showUserInfo(IUserInput user) {
        this.userInfoLayout.setVisibility(View.VISIBLE);
        if (user.getAvatarThumb() != null) {
            EnvUtils.frescoHelper().loadRoundImage(this.avatarView, user.getAvatarThumb());
            this.avatarView.setVAble(user.isVerified());
        } else {
            this.avatarView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(user.getNickName())) {
            this.nickNameTv.setVisibility(View.INVISIBLE);
        } else {
            this.nickNameTv.setText(user.getNickName());
        }

    }

    public boolean onRotation(float rotation) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            if (this.getVERecorder() != null) {
                // The angle is negated before being passed with a factor of 6.0, so the rotation
                // is reversed. onRotationEnd sends the final angle the same way.
                this.getVERecorder().slamProcessRotationEvent(-rotation, 6.0F);
            }

            return false;
        }
    }

    public boolean onRotationEnd(float rotation) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            if (this.getVERecorder() != null) {
                this.getVERecorder().slamProcessRotationEvent(-rotation, 6.0F);
            }

            return false;
        }
    }

    public boolean onUp(MotionEvent ev) {
        if (!this.isTouchMoveSticker && !this.isArSticker) {
            return false;
        } else {
            // Event type 2 ends the slam touch started in onDown. Clearing isTouchDown stops a
            // late scroll from re-seeding the start point.
            this.getVERecorder().slamProcessTouchEventByType(2, ev.getX() / (float) EnvUtils.screenWidth(), ev.getY() / (float)EnvUtils.screenHeight(), 0);
            this.isTouchDown = false;
            return false;
        }
    }

    /**
     * Called when a remote filter list arrives. In live mode only the live list is taken;
     * otherwise the normal list is taken and initFilter may restore the last used filter.
     */
    public void onGet(boolean success) {
        if (this.onLive) {
            this.allFilters = FilterManager.inst().getAllLiveFilter();
        } else {
            this.allFilters = FilterManager.inst().getAllFilter();
            this.initFilter();
        }

    }

    /**
     * state is a filter index. The finished download is applied only if the user is still waiting
     * for that index; for example, pending 3 and state 3 with the filter now downloaded applies
     * index 3 with no hint.
     */
    public void onDownLoadedInAll(int state) {
        if (state >= 0 && this.allFilters != null && state < this.allFilters.size() && this.pendingFilterIndex == state && FilterManager.inst().isFilterDownloaded((FilterModel)this.allFilters.get(state))) {
            this.applyFilter(false, state, 0, true);
        }

    }

    public void onDownLoadedFailure(int state) {
    }

    /**
     * Applies a sticker given as JSON from the "special_sticker" key during initViews. It shows
     * the icon, marks the sticker as the dialog default, runs the normal selection path and sets
     * isHashTagApplied.
     */
    private void restoreStickerFromJson(String json) {
        this.hashTagSticker = (StickerBean) JSON.parseObject(json, StickerBean.class);
        this.setStickerIconSize((int) EnvUtils.dp2px(32.0F));
        UrlModel url = this.hashTagSticker.getIconUrl();
        this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
        if (this.mStickerDialog != null) {
            this.mStickerDialog.setDefaultStickerId(this.hashTagSticker.getEffectId());
        }

        StickerManager.getInstance().setIsStickerUsed(true);
        if (StickerUtils.checkIsUnionSticker(this.hashTagSticker) && this.stickerUnionView != null) {
            this.stickerUnionView.setDefaultPostion(this.hashTagSticker.getSelectedChildPos());
        }

        this.onSelectStickerSuccess(this.hashTagSticker);
        this.isHashTagApplied = true;
        // For a union sticker, a valid selected child is switched in directly and its ids are
        // published. An empty child list or an out-of-range position returns early, which also
        // skips the auto-show check below.
        if (StickerUtils.checkIsUnionSticker(this.hashTagSticker)) {
            List<Effect> list = this.hashTagSticker.getChildEffects();
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            if (this.hashTagSticker.getSelectedChildPos() < 0 || this.hashTagSticker.getSelectedChildPos() > list.size() - 1) {
                return;
            }

            if (this.getVERecorder() != null) {
                this.dataCenter.put("sticker_effect_id", ((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getEffectId());
                this.dataCenter.put("sticker_id", ((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getEffectId());
                this.dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean((Effect)list.get(this.hashTagSticker.getSelectedChildPos()))));
                this.getVERecorder().switchEffect(((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getUnzipPath(), Integer.valueOf(this.mStickerBean.getEffectId()), (int)System.currentTimeMillis() / 1000, false);
            }
        }

        // An "auto_show_sticker" value of 1 opens the sticker panel right after the restore.
        if ((Integer)this.dataCenter.get("auto_show_sticker", 0) == 1) {
            this.showStickerDialog();
        }

    }

    /**
     * Sends the picked photo's path to the recorder under the image key from the sticker's SDK
     * extra. Nothing happens when the sticker has no extra.
     */
    public void setMattingPic(LocalImage localImage) {
        EffectSdkExtra effectSdkExtra = StickerUtils.getEffectSDKExtra(this.mStickerBean);
        if (effectSdkExtra != null) {
            this.getVERecorder().animateImageToPreview(effectSdkExtra.getPl().getImgK(), localImage.getPath());
        }
    }

    /**
     * Entry point for a chosen sticker. Game stickers, found by "game_sticker" in the extra, first
     * close the panel and set "is_game_sticker"; all stickers then go through applySticker and log
     * their path and size.
     */
    public void onSelectStickerSuccess(StickerBean stickerInfo) {
        if (this.isViewValid()) {
            if (stickerInfo != null) {
                if (stickerInfo.getExtra() != null && stickerInfo.getExtra().contains("game_sticker")) {
                    // If speed segments were already recorded, a system dialog asks first: one
                    // callback resets the dialog to no sticker, the other goes ahead with the game
                    // sticker.
                    if (!CollectionUtils.isEmpty(((WorkModel)this.dataCenter.get("work_model")).getTimeSpeedModels())) {
                        SystemDialogUtil.showDefaultSystemDialog(this.context, null, this.context.getResources().getString(R.string.d4o), () -> {
                            this.mStickerDialog.setNoneSticker();
                        }, () -> {
                            this.hideDialog();
                            this.dataCenter.put("is_game_sticker", true);
                            this.applySticker(stickerInfo);
                        });
                        return;
                    }

                    this.hideDialog();
                    this.dataCenter.put("is_game_sticker", true);
                }

                this.applySticker(stickerInfo);
                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "==============effect path:" + stickerInfo.getUnzipPath());
                AlogSubmitter.INSTANCE.submitAlog("EFFECT", "==============effect path size:" + EnvUtils.fileOperation().getDirSize(stickerInfo.getUnzipPath()));
            }

        }
    }

    /**
     * Applies a selected sticker: it sets the effect, marks the sticker as used, may pick the
     * sticker's music, shows the hint and author, adjusts makeup and eye controls, and publishes
     * the sticker, effect and challenge ids.
     */
    private void applySticker(StickerBean stickerInfo) {
        if (this.isViewValid()) {
            this.stickerDescriptions = stickerInfo.getDescriptions();
            StickerUtils.getStickerPath(stickerInfo);
            this.setStickerEffect(stickerInfo, this.stickerDescriptions);
            // Only the dialog's default sticker gets its tag update time refreshed; the listener
            // does nothing.
            if (TextUtils.equals(stickerInfo.getEffectId(), this.mStickerDialog.getDefaultStickerId())) {
                this.mStickerDialog.updateTagsTime(stickerInfo.getEffectId(), this.mStickerDialog.getDefaultTagUpdate(), new IUpdateTagListener() {
                    public void onFinally() {
                    }
                });
            }

            StickerManager.getInstance().setIsStickerUsed(true);
            // The sticker's music is only taken before recording starts and without a split video.
            // It replaces the music only when there is none or the current one came from a
            // sticker; a sticker without music then resets the id to "0".
            if ((Long)this.dataCenter.get("cur_recording_time", 0L) == 0L) {
                List<String> musicId = stickerInfo.getMusic();
                this.workModel = (WorkModel) this.dataCenter.get("work_model");
                if (TextUtils.isEmpty(this.workModel.getSplitVideoPath())) {
                    boolean isEmpty = TextUtils.isEmpty(this.workModel.getMusicPath());
                    boolean chooseFromSticker = (Boolean)this.dataCenter.get("is_choose_from_sticker", false);
                    if (isEmpty || chooseFromSticker) {
                        if (!CollectionUtils.isEmpty(musicId)) {
                            String stickerMusicCode = (String)musicId.get(0);
                            this.dataCenter.put("sticker_music_id", stickerMusicCode);
                        } else if (chooseFromSticker) {
                            this.dataCenter.put("sticker_music_id", "0");
                        }
                    }
                }
            }

            // Because stickerKind stays 4, this check always refreshes the hint after a sticker is
            // applied.
            if (this.stickerKind == 4 || StickerUtils.checkIsCatSticker(this.stickerDescriptions) || StickerUtils.checkIsCrtrlRain(stickerInfo) || StickerUtils.checIsArSticker(this.stickerDescriptions)) {
                this.refreshSelectedHint();
            }

            // Enlarge eyes is offered only for stickers without reshape that are not game
            // stickers; otherwise it is hidden.
            if (this.mStickerDialog != null && !StickerUtils.checkIsReshape(this.stickerDescriptions) && !(Boolean)this.dataCenter.get("is_game_sticker", false)) {
                this.mStickerDialog.showEnlargeEyes();
            } else {
                this.mStickerDialog.hideEnlargeEyes();
            }

            IUserInput user;
            // Source 1 stickers with an encrypted author id show their author. A cache hit shows
            // it at once; otherwise the lookup result arrives through userInputSubject.
            if (stickerInfo.getSource() == 1 && !TextUtils.isEmpty(stickerInfo.getEnriptId())) {
                String enriptId = stickerInfo.getEnriptId();
                user = StickerUtils.getAuthorCache(enriptId);
                if (user != null) {
                    this.showUserInfo(user);
                } else {
                    EnvUtils.liveStreamService().getUserInfoByEncriptId(enriptId, this.userInputSubject);
                }
            } else {
                this.userInfoLayout.setVisibility(View.GONE);
            }

            if (this.mBeautyToolsDialog != null) {
                this.mBeautyToolsDialog.disableRadioGroup();
            }

            // A makeup sticker unloads the user's makeup. The first non-makeup sticker after it
            // puts the beauty level back and clears the flag.
            if (StickerUtils.checkIsMakeUpSticker(stickerInfo)) {
                VEBeautyManager.inst().unloadMakeup();
                this.isMakeupStickerUsed = true;
                VEBeautyManager.inst().setMakeupStickerUsing(true);
            } else {
                VEBeautyManager.inst().setMakeupStickerUsing(false);
                if (this.isMakeupStickerUsed) {
                    VEBeautyManager.inst().switchBeautyLevel(this.mBeautyToolsManager.getBeautyLevel());
                    this.isMakeupStickerUsed = false;
                }
            }

            this.dataCenter.put("sticker_id", stickerInfo.getEffectId());
            this.dataCenter.put("sticker_effect_id", stickerInfo.getEffectId());
            this.dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(stickerInfo));
            this.setStickerIconSize((int) EnvUtils.dp2px(32.0F));
            // The icon comes from mStickerBean, which setStickerEffect may keep as the previous
            // bean when the same union sticker is chosen again.
            UrlModel url = this.mStickerBean.getIconUrl();
            this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
        }
    }

    /**
     * Stores the hash tag. The first time it carries a sticker JSON, it applies that sticker the
     * same way restoreStickerFromJson does, without the auto-show step. Later calls only update
     * hashTag.
     */
    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
        if (hashTag != null && !TextUtils.isEmpty(hashTag.getStickerStr()) && !this.isHashTagApplied) {
            this.hashTagSticker = JSON.parseObject(hashTag.getStickerStr(), StickerBean.class);
            this.setStickerIconSize((int) EnvUtils.dp2px(32.0F));
            UrlModel url = this.hashTagSticker.getIconUrl();
            this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
            if (this.mStickerDialog != null) {
                this.mStickerDialog.setDefaultStickerId(this.hashTagSticker.getEffectId());
            }

            StickerManager.getInstance().setIsStickerUsed(true);
            if (StickerUtils.checkIsUnionSticker(this.hashTagSticker) && this.stickerUnionView != null) {
                this.stickerUnionView.setDefaultPostion(this.hashTagSticker.getSelectedChildPos());
            }

            this.onSelectStickerSuccess(this.hashTagSticker);
            this.isHashTagApplied = true;
            // Same union-child handling as restoreStickerFromJson; an empty list or a bad position
            // returns before any child is switched in.
            if (StickerUtils.checkIsUnionSticker(this.hashTagSticker)) {
                List<Effect> list = this.hashTagSticker.getChildEffects();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                if (this.hashTagSticker.getSelectedChildPos() < 0 || this.hashTagSticker.getSelectedChildPos() > list.size() - 1) {
                    return;
                }

                if (this.getVERecorder() != null) {
                    this.dataCenter.put("sticker_effect_id", ((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getEffectId());
                    this.dataCenter.put("sticker_id", ((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getEffectId());
                    this.dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean((Effect)list.get(this.hashTagSticker.getSelectedChildPos()))));
                    this.getVERecorder().switchEffect(((Effect)list.get(this.hashTagSticker.getSelectedChildPos())).getUnzipPath(), Integer.valueOf(this.mStickerBean.getEffectId()), (int)System.currentTimeMillis() / 1000, false);
                }
            }
        }

    }

    public void setPannelRedDot(boolean show) {
        this.pannelRedDot.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Assumes the icon's parent is a LinearLayout and sets a square size in pixels.
     */
    private void setStickerIconSize(int size) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.stickerIconView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        this.stickerIconView.setLayoutParams(lp);
    }

    @Override
    public void onChanged(KVData kvData) {
        // Every key is ignored once the view is no longer valid, so late dataCenter posts cannot
        // touch views.
        if(isViewValid()) {
            switch(kvData.getKey()) {
                // A panel opening hides the bottom buttons and the control layout. When
                // cur_show_window is 1, set by showStickerDialog (2 is beauty and 3 is the
                // stop-point window), the sticker button stays visible.
                case "window_status":
                    boolean showStickerOrBeautyPanel = (Boolean)kvData.getData();
                    int curShowWindow = (Integer)this.dataCenter.get("cur_show_window", 0);
                    if (showStickerOrBeautyPanel) {
                        if (curShowWindow == 1) {
                            this.stickerBtn.setVisibility(View.VISIBLE);
                            this.beautyBtn.setVisibility(View.INVISIBLE);
                            this.countDownBtn.setVisibility(View.INVISIBLE);
                            this.speedBtn.setVisibility(View.INVISIBLE);
                            this.changeCameraBtn.setVisibility(View.INVISIBLE);
                        } else {
                            this.beautyBtn.setVisibility(View.INVISIBLE);
                            this.countDownBtn.setVisibility(View.INVISIBLE);
                            this.speedBtn.setVisibility(View.INVISIBLE);
                            this.changeCameraBtn.setVisibility(View.INVISIBLE);
                            this.stickerBtn.setVisibility(View.INVISIBLE);
                        }

                        this.controlLayout.setVisibility(View.GONE);
                    } else {
                        this.beautyBtn.setVisibility(View.VISIBLE);
                        this.countDownBtn.setVisibility(View.VISIBLE);
                        this.stickerBtn.setVisibility(View.VISIBLE);
                        // On the chat page the speed and camera buttons stay hidden, as initViews
                        // left them. Closing a panel also hides the union child list and refreshes
                        // the beauty icon.
                        if (this.pageType != 888) {
                            this.speedBtn.setVisibility(View.VISIBLE);
                            this.changeCameraBtn.setVisibility(View.VISIBLE);
                        }

                        this.controlLayout.setVisibility(View.VISIBLE);
                        this.stickerUnionView.setVisibility(View.GONE);
                        this.checkBeautyBtnState();
                    }
                    break;
                case "work_model":
                    this.workModel = (WorkModel)kvData.getData();
                    break;
                case "is_recording":
                    // Controls come back only when recording stops and no game sticker is active.
                    // workModel is re-read then because recording may have replaced it in the
                    // dataCenter.
                    if (!(Boolean)kvData.getData() && !(Boolean)this.dataCenter.get("is_game_sticker", false)) {
                        this.recordLayout.setVisibility(View.VISIBLE);
                        this.controlLayout.setVisibility(View.VISIBLE);
                        this.recordLayout.bringToFront();
                        this.workModel = (WorkModel) this.dataCenter.get("work_model");
                    } else {
                        this.recordLayout.setVisibility(View.INVISIBLE);
                        this.controlLayout.setVisibility(View.GONE);
                    }
                    break;
                case "count_down_start":
                    this.recordLayout.setVisibility(View.INVISIBLE);
                    this.controlLayout.setVisibility(View.INVISIBLE);
                    break;
                case "change_live_filter":
                    this.setFilter((Integer)kvData.getData());
                    break;
                case "restore_effect":
                    // Posted to the main thread. A value of 0 restores the levels, filter and
                    // beauty icon; any other value shows a toast and finishes the host activity.
                    TaskManager.inst().postMain(() -> {
                        if ((Integer)kvData.getData() == 0) {
                            this.restoreCameraEffectLevel();
                            this.initFilter();
                            this.checkBeautyBtnState();
                        } else {
                            IESUIUtils.displayToast(EnvUtils.context(), R.string.klk);
                            FragmentActivity act = (FragmentActivity)this.context;
                            if (act != null) {
                                act.finish();
                            }
                        }

                    });
                    break;
                case "hash_mode":
                    // Only stores the hash tag here; the sticker in it is applied by setHashTag.
                    this.hashTag = (HashTag)kvData.getData();
                    this.hasHashTag = true;
                    break;
                case "mv_notify_go_detail":
                    String templateId = (String)kvData.getData();
                    // Opens the template with the given id from the last "new_template_data" list.
                    this.openTemplateDetail((List)this.dataCenter.get("new_template_data"), templateId);
                    break;
                case "camera_position":
                    // Only IS_VIGO builds handle this. Position 0 shows the flash button; position
                    // 1 hides it and resets its icon to the off drawable used by onFlashClick.
                    if (AppConfig2.IS_VIGO) {
                        int position = (Integer)kvData.getData();
                        if (this.flashBtn != null) {
                            this.flashBtn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                            if (position == 1) {
                                this.flashBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable( R.drawable.ctj), null, null);
                            }
                        }
                    }
                    break;
                case "hide_window":
                    this.hideDialog();
                    this.hideHintImage();
                    break;
                case "first_change_backcamera":
                    // On the first switch to the back camera, I18N builds re-apply the filter
                    // stored under filter_id, and beauty is reset to 0 and saved. filterIndex is
                    // set one past the target first, so applyFilter sees a different previous
                    // index.
                    if (this.mBeautyToolsManager != null && this.mBeautyToolsDialog != null) {
                        if (AppBuildConfig.I18N) {
                            int index = this.findFilterIndex((String)this.dataCenter.get("filter_id", "1"));
                            this.filterIndex = index + 1;
                            this.applyFilter(true, index, 0, false);
                        }

                        this.mBeautyToolsManager.setAndSaveBeautyLevel(0);
                        this.mBeautyToolsDialog.checkBeautyLevel(0);
                        this.checkBeautyBtnState();
                    }

                    this.hideDialog();
                    this.hideHintImage();
                    break;
                case "update_tab_type":
                    // Ignored while a game sticker is active. Any tab other than 1 hides the
                    // recording controls, and tab 1 shows them again.
                    int tabType = (Integer)kvData.getData();
                    if (!(Boolean)this.dataCenter.get("is_game_sticker", false)) {
                        if (tabType != 1) {
                            this.recordLayout.setVisibility(View.INVISIBLE);
                            this.controlLayout.setVisibility(View.INVISIBLE);
                        } else {
                            this.recordLayout.setVisibility(View.VISIBLE);
                            this.controlLayout.setVisibility(View.VISIBLE);
                            this.recordLayout.bringToFront();
                        }

                        // Tab 2 switches to live filters, clears the sticker effect, applies the
                        // saved live filter and zeroes beauty and eyes.
                        if (tabType == 2) {
                            this.setAllFilters(true, FilterManager.inst().getAllLiveFilter());
                            if (this.getVERecorder() != null) {
                                this.getVERecorder().switchEffect("");
                            }

                            this.applyFilter(false, this.liveFilterIndex, 0, false);
                            VEBeautyManager.inst().switchBeautyLevel(0);
                            VEBeautyManager.inst().switchEnlargeEyesLevel(0);
                        } else if (tabType == 1) {
                            this.getVERecorder().setComposerNodes(new String[0], 0);
                            this.setAllFilters(false, FilterManager.inst().getAllFilter());
                            if (this.mStickerBean != null && this.getVERecorder() != null) {
                                if (StickerUtils.checkIsUnionSticker(this.mStickerBean)) {
                                    List<Effect> list = this.mStickerBean.getChildEffects();
                                    // These returns leave onChanged, so the filter and level steps
                                    // for tab 1 are skipped when a union sticker has no valid
                                    // child.
                                    if (CollectionUtils.isEmpty(list)) {
                                        return;
                                    }

                                    if (this.mStickerBean.getSelectedChildPos() < 0 || this.mStickerBean.getSelectedChildPos() > list.size() - 1) {
                                        return;
                                    }

                                    if (this.getVERecorder() != null) {
                                        this.getVERecorder().switchEffect(((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getUnzipPath(), Integer.valueOf(((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getEffectId()), (int)System.currentTimeMillis() / 1000, false);
                                    }
                                } else {
                                    this.getVERecorder().switchEffect(StickerUtils.getStickerPath(this.mStickerBean), Integer.valueOf(this.mStickerBean.getEffectId()), (int)System.currentTimeMillis() / 1000, false);
                                }
                            }

                            this.applyFilter(false, this.filterIndex, 0, false);
                            this.applyEffectLevels(false);
                        }
                    }
                    break;
                case "cur_work_root":
                    this.curWorkRoot = (String)kvData.getData();
                    // Also updates workModel. setStickerEffect reads "cur_work_root" separately,
                    // from the dataCenter, for the name PNG path.
                    this.workModel.setWorkRoot(this.curWorkRoot);
                    break;
                case "enable_unique_enlarge_eye":
                    if ((Boolean)kvData.getData()) {
                        this.mBeautyToolsDialog.enableRadioGroup();
                    } else {
                        this.mBeautyToolsDialog.disableRadioGroup();
                    }
                    break;
                case "is_game_sticker":
                    // Hides the recording controls when a game sticker starts. Nothing is shown
                    // again here; game_sticker_close does that.
                    if ((Boolean)kvData.getData()) {
                        this.recordLayout.setVisibility(View.INVISIBLE);
                        this.controlLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "game_sticker_close":
                    // Reopens the sticker panel with no sticker, shows the record button, clears
                    // the game score and publishes the updated work model.
                    this.showStickerDialog();
                    if (this.mStickerDialog != null) {
                        this.mStickerDialog.setNoneSticker();
                    }

                    this.recordLayout.setVisibility(View.VISIBLE);
                    this.recordLayout.bringToFront();
                    this.workModel.setGameScore(null);
                    this.dataCenter.put("is_game_sticker", false);
                    this.dataCenter.put("work_model", this.workModel);
                    break;
                case "update_sticker_info":
                    // Replaces the current sticker from outside and runs the normal selection
                    // path. A valid union child is then also selected in the child list and
                    // switched in.
                    this.mStickerBean = (StickerBean)kvData.getData();
                    UrlModel url = this.mStickerBean.getIconUrl();
                    this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
                    this.setStickerIconSize((int) EnvUtils.dp2px(32.0F));
                    this.onSelectStickerSuccess(this.mStickerBean);
                    if (StickerUtils.checkIsUnionSticker(this.mStickerBean)) {
                        List<Effect> list = this.mStickerBean.getChildEffects();
                        if (!CollectionUtils.isEmpty(list) && this.mStickerBean.getSelectedChildPos() >= 0 && this.mStickerBean.getSelectedChildPos() <= list.size() - 1 && this.getVERecorder() != null) {
                            this.stickerUnionView.setDefaultPos(this.mStickerBean.getSelectedChildPos());
                            this.dataCenter.put("sticker_effect_id", ((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getEffectId());
                            this.dataCenter.put("sticker_id", ((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getEffectId());
                            this.dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean((Effect)list.get(this.mStickerBean.getSelectedChildPos()))));
                            this.getVERecorder().switchEffect(((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getUnzipPath(), Integer.valueOf(((Effect)list.get(this.mStickerBean.getSelectedChildPos())).getEffectId()), (int)System.currentTimeMillis() / 1000, false);
                        }
                    }
                    break;
                case "notify_open_sticker_tab":
                    String categoryKey = (String)kvData.getData();
                    // Only I18N builds with a non-empty category open the sticker panel at that
                    // category.
                    if (AppBuildConfig.I18N && !categoryKey.isEmpty()) {
                        if (this.mStickerDialog != null) {
                            this.mStickerDialog.setDefaultStickerCategoryKey(categoryKey);
                        }

                        this.showStickerDialog();
                    }
                    break;
                case "window_focus_change":
                    // For game stickers only. Regaining focus before the game ends restores the
                    // effect after 100 ms, and any pending restore is removed first so that only
                    // one runs. Losing focus pauses audio, stops background music, sends message
                    // 4098 and clears the effect.
                    if ((Boolean)this.dataCenter.get("is_game_sticker", false)) {
                        boolean isFocus = (Boolean)kvData.getData();
                        boolean gameEnd = (Boolean)this.dataCenter.get("game_sticker_end", false);
                        if (isFocus && !gameEnd) {
                            this.mainHandler.removeCallbacks(this.effectRestoreRunnable);
                            this.mainHandler.postDelayed(this.effectRestoreRunnable, 100L);
                        } else if ((Boolean)this.dataCenter.get("is_game_sticker", false) && this.getVERecorder() != null) {
                            this.getVERecorder().pauseEffectAudio(true);
                            this.getVERecorder().setEffectBgmEnable(false);
                            this.getVERecorder().sendEffectMsg(4098, 0L, 0L, null);
                            this.getVERecorder().switchEffect("");
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Swaps the filter list and mode but keeps both indexes, which are checked against the new
     * list later.
     */
    public void setAllFilters(boolean isLiveType, List<FilterModel> filters) {
        this.onLive = isLiveType;
        this.allFilters = filters;
    }

    /**
     * Indexes out of range, or an empty list, are ignored; valid ones switch with the name hint.
     */
    public void setFilter(int index) {
        if (!Lists.isEmpty(this.allFilters) && index >= 0 && index < this.allFilters.size()) {
            this.switchFilter(true, index);
        }
    }

    /**
     * Shows the view and hides it after the delay. Any hide task from an earlier hint is removed
     * first; for example, a 3000 ms hint followed after 1 s by a 2000 ms hint disappears 2 s after
     * the second one.
     */
    public void showHint(final View view, int delay) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        if (this.mHintRunnable != null) {
            view.removeCallbacks(this.mHintRunnable);
            this.mHintRunnable = null;
        }

        this.mHintRunnable = new Runnable() {
            public void run() {
                view.setVisibility(View.INVISIBLE);
                FunctionWidget.this.mHintRunnable = null;
            }
        };
        view.postDelayed(this.mHintRunnable, (long)delay);
    }

    /**
     * Walks forward with wrap-around and applies the first downloaded filter. For example, with 5
     * filters and index 3 it tries 4, 0, 1, 2 and then 3; applying 3 itself returns early as the
     * same filter.
     */
    private void selectNextFilter(int type) {
        this.ensureFilterList();
        int selectedFilterIndex = this.onLive ? this.liveFilterIndex : this.filterIndex;

        for(int i = 1; i <= this.allFilters.size(); ++i) {
            int curIndex = (selectedFilterIndex + i) % this.allFilters.size();
            FilterModel filter = (FilterModel)this.allFilters.get(curIndex);
            if (FilterManager.inst().isFilterDownloaded(filter)) {
                this.applyFilter(true, curIndex, type, true);
                break;
            }
        }

    }

    private void selectPrevFilter(int type) {
        this.ensureFilterList();
        int selectedFilterIndex = this.onLive ? this.liveFilterIndex : this.filterIndex;

        for(int i = 1; i <= this.allFilters.size(); ++i) {
            // Adding size before the modulo keeps the index non-negative; for example, with 5
            // filters and index 1 it tries 0, 4, 3, 2 and then 1.
            int curIndex = (selectedFilterIndex + this.allFilters.size() - i) % this.allFilters.size();
            FilterModel filter = (FilterModel)this.allFilters.get(curIndex);
            if (FilterManager.inst().isFilterDownloaded(filter)) {
                this.applyFilter(true, curIndex, type, true);
                break;
            }
        }

    }

    /**
     * Loads the list for the current mode if it is empty, and resets a negative index or one above
     * the size to 0. It returns whether the index is now below the size.
     */
    private boolean ensureFilterList() {
        if (this.allFilters == null || this.allFilters.size() <= 0) {
            this.allFilters = this.onLive ? FilterManager.inst().getAllLiveFilter() : FilterManager.inst().getAllFilter();
        }

        boolean ensured;
        if (this.onLive) {
            if (this.liveFilterIndex < 0 || this.liveFilterIndex > this.allFilters.size()) {
                this.liveFilterIndex = 0;
            }

            ensured = this.liveFilterIndex < this.allFilters.size();
        } else {
            if (this.filterIndex < 0 || this.filterIndex > this.allFilters.size()) {
                this.filterIndex = 0;
            }

            ensured = this.filterIndex < this.allFilters.size();
        }

        return ensured;
    }

    /**
     * A downloaded filter is applied at once, with a direction from its position relative to
     * filterIndex. Otherwise a download starts unless one is already running, and the index waits
     * in pendingFilterIndex for onDownLoadedInAll.
     */
    private void switchFilter(boolean hasHint, int index) {
        FilterModel filter = (FilterModel)this.allFilters.get(index);
        boolean isForward;
        if (FilterManager.inst().isFilterDownloaded(filter)) {
            isForward = index > this.filterIndex;
            this.applyFilter(hasHint, index, isForward ? 0 : 1, true);
        } else {
            if (!FilterManager.inst().isFilterDownloading(filter)) {
                if (this.onLive) {
                    FilterManager.inst().downloadLiveFilter(filter);
                } else {
                    FilterManager.inst().downloadFilter(filter);
                }
            }

            this.pendingFilterIndex = index;
        }

    }

    private void applyFilter(boolean hasHint, int toIndex, int type, boolean fromUser) {
        // Any pending download target is dropped, because an explicit apply supersedes it.
        this.pendingFilterIndex = -1;
        // The old index is read before ensureFilterList, which may reset the field, so the hint
        // blends from the filter that was really selected.
        int selectedFilterIndex = this.onLive ? this.liveFilterIndex : this.filterIndex;
        this.ensureFilterList();
        if (selectedFilterIndex >= 0 && selectedFilterIndex < this.allFilters.size() && toIndex >= 0 && toIndex < this.allFilters.size()) {
            FilterModel newFilter = (FilterModel)this.allFilters.get(toIndex);
            FilterModel selectedFilter = (FilterModel)this.allFilters.get(selectedFilterIndex);
            // A user re-selecting the filter that is already active does nothing. Calls that are
            // not from the user re-apply it anyway.
            if (TextUtils.equals(selectedFilter.getFilterId(), newFilter.getFilterId()) && fromUser) {
                return;
            }

            if (this.onLive) {
                this.liveFilterIndex = toIndex;
                this.dataCenter.put("live_filter_select", this.liveFilterIndex);
            } else {
                this.filterIndex = toIndex;
            }

            // With a hint, hintFilter animates the blend and commits the filter at the end.
            // Without one, the filter is set directly; in non-live mode this also syncs the
            // manager, the dialog, dataCenter and the stored last filter id.
            if (hasHint) {
                this.hintFilter(selectedFilterIndex, toIndex, newFilter.getName(), type, fromUser);
            } else {
                String newFilterPath;
                if (this.onLive) {
                    newFilterPath = FilterManager.inst().getLiveFilterDir(newFilter.getFilterId());
                    VEBeautyManager.inst().setFilter(newFilterPath, true);
                } else {
                    newFilterPath = FilterManager.inst().getFilterDir(newFilter.getFilterId());
                    VEBeautyManager.inst().setFilter(newFilterPath, false);
                    if (toIndex != this.mBeautyToolsManager.getSelectedFilterIndex()) {
                        this.mBeautyToolsManager.setSelectedFilterIndex(toIndex);
                    }

                    if (this.mBeautyToolsDialog != null) {
                        this.mBeautyToolsDialog.selectFilterIndex(toIndex);
                    }

                    this.dataCenter.put("filter_id", newFilter.getFilterId());
                    this.dataCenter.put("filter_name", newFilter.getName());
                    Properties.LAST_USED_FILTER_ID.setValue(newFilter.getFilterId());
                    if (this.hasInitFilter) {
                        Properties.HAS_USED_FILTER.setValue(true);
                    }

                    this.checkBeautyBtnState();
                }
            }

        }
    }

    /**
     * Starts listening for filter results, preloads stickers (with the hash tag's sticker id if
     * any), fetches remote filters, hooks the template LiveData into the dataCenter, and loads the
     * saved live filter index.
     */
    private void initTemplateData() {
        FilterManager.inst().addDownLoadListener(this);
        FilterManager.inst().addRemoteFilterGetListener(this);
        this.stickerPresenter.setHasSpecialSticker(!TextUtils.isEmpty((CharSequence)this.dataCenter.get("special_sticker", "")));
        this.stickerPresenter.preloadStickerApi(this.hashTag != null ? this.hashTag.getStickerId() : null);
        // Remote filter lists are fetched only when no sticker id and no music id came through the
        // jsb parameters.
        if (TextUtils.isEmpty((CharSequence)this.dataCenter.get("jsb_sticker_id", "")) && TextUtils.isEmpty((CharSequence)this.dataCenter.get("jsb_music_id", ""))) {
            FilterManager.inst().loadRemoteFilter();
            FilterManager.inst().loadLiveRemoteFilter();
        }

        // Requires the context to be a FragmentActivity. The observers are bound to that
        // activity's lifecycle.
        this.templateViewModel = (TemplateViewModel) ViewModelProviders.of((FragmentActivity)this.context).get(TemplateViewModel.class);
        this.templateViewModel.getTemplateLiveData().observe((FragmentActivity)this.context, (templateList) -> {
            this.dataCenter.put("template_data", templateList);
        });
        this.templateViewModel.getNewTemplateLiveData().observe((FragmentActivity)this.context, (templateList) -> {
            this.dataCenter.put("new_template_data", templateList);
            // Each new template list also tries to open the detail of "default_template_id"; an
            // empty id does nothing.
            this.openTemplateDetail(templateList, (String)this.dataCenter.get("default_template_id", ""));
        });
        this.templateViewModel.getChannelResponseLiveData().observe((FragmentActivity)this.context, (channelResponse) -> {
            this.dataCenter.put("notify_reddot_show", channelResponse);
        });
        this.templateViewModel.getTemplateFetchError().observe((FragmentActivity)this.context, (task) -> {
            this.dataCenter.put("template_data_fail", true);
        });
        this.templateViewModel.fetchTemplate();
        if (this.context != null) {
            this.liveFilterIndex = SharedPrefHelper.from(this.context).getInt("live_filter_id", 0);
        }

    }

    /**
     * Builds the sticker presenter, the stop-point window, the beauty and sticker dialogs and the
     * album fragment, and links them to the dataCenter.
     */
    private void initDialogs() {
        this.stickerPresenter = new EffectStickerPresenter(this);
        // Stores the chosen stop time; a positive time also turns auto stop on. The confirmation
        // is then logged.
        this.stopPointWindow = new ChooseStopPointPopWindow(this.context, "", null, (stopTime) -> {
            this.dataCenter.put("last_stop_time", stopTime);
            if (stopTime > 0L) {
                this.dataCenter.put("auto_stop_status", true);
            }

            Map<String, String> params = new HashMap();
            params.put("event_page", "take_page");
            params.put("take_type", "appoint_confirm");
            EnvUtils.logService().onMobCombinerEventV3("video_take", params);

        }, EnvUtils.graph().getLiveStreamService());
        this.stopPointWindow.setOnDismissListener(() -> {
            this.dataCenter.put("window_status", false);
        });
        this.mBeautyToolsDialog = BeautyToolsDialog.newInstance(this.context, this.mBeautyToolsManager, new IBottomDialogView() {
            public void onBottomDialogDismiss() {
            }
        }, this, (dialogInterface) -> {
            this.onBeautyDialogDismiss();
        }, this.pageType);
        this.mBeautyToolsDialog.setVESDK(true);
        // When the sticker dialog is dismissed, the icon is refreshed. The icon callback is
        // ignored while a hash-tag sticker with JSON is present, so that sticker's icon stays.
        this.mStickerDialog = StickerDialog.newInstance(this.context, this.stickerPresenter, () -> {
        }, this.mBeautyToolsManager, (dialogInterface) -> {
            this.updateStickerIcon();
        }, (title, url) -> {
            if (this.hashTag == null || TextUtils.isEmpty(this.hashTag.getStickerStr())) {
                this.loadStickerIcon(url.getUri(), url.getUrlList(), this.stickerIconView);
                this.setStickerIconSize((int) EnvUtils.dp2px(32.0F));
            }

        }, new RecommendPhotoPanel.OnPhotoChooseListener() {
            public void onPhotoChoose(LocalImage localImage, Boolean animate) {
                if (animate) {
                    FunctionWidget.this.hideDialog();
                }

                FunctionWidget.this.setMattingPic(localImage);
            }

            public void onGoAlbum() {
                FunctionWidget.this.functionAlbumFragment.show(FunctionWidget.this.context, FunctionWidget.this.rootView.getId(), true);
            }
        }, this.pageType);
        this.mStickerDialog.setHasSpecialSticker(!TextUtils.isEmpty((CharSequence)this.dataCenter.get("special_sticker", "")));
        this.stickerPresenter.setStickerDialog(this.mStickerDialog);
        this.dataCenter.put("handle_jsb_params", true);
        this.functionAlbumFragment = PhotoAlbumFragment.newInstance(null, null, this.workModel);
        this.functionAlbumFragment.setPhotoSubject(this.photoSubject);
        // A photo from the album resets the dialog selection, hides the album and the sticker
        // panel, closes the window state and applies the photo as the matting picture.
        this.photoSubject.subscribe((localImage) -> {
            this.mStickerDialog.resetSelectStatus(localImage);
            if (this.functionAlbumFragment != null) {
                this.functionAlbumFragment.hide(true);
            }

            if (this.mStickerDialog != null && this.mStickerDialog.isVisible()) {
                this.mStickerDialog.hide();
                this.userInfoLayout.setVisibility(View.GONE);
            }

            this.dataCenter.put("window_status", false);
            this.setMattingPic(localImage);
        });
    }

    private void onBeautyDialogDismiss() {
    }

    /**
     * Marks window 3 as open, then fills the stop-point window from the current work model, the
     * recorded time and the waveform bitmap. It is shown at the bottom of rootView (gravity 80 is
     * Gravity.BOTTOM) only if it is not already showing.
     */
    private void showStopPointWindow() {
        this.dataCenter.put("cur_show_window", 3);
        this.dataCenter.put("window_status", true);
        WorkModel workModel = (WorkModel) this.dataCenter.get("work_model");
        if (this.stopPointWindow != null && !this.stopPointWindow.isShowing()) {
            // A music type of 3001 sets the local-music flag; the start time and duration give the
            // cut range to draw.
            this.stopPointWindow.setMusicPath(workModel.getMusicPath()).setRecordedTime((Long)this.dataCenter.get("cur_recording_time", 0L)).setLocalMusic(workModel.getMusicType() == 3001).setMusicCutStartTime(workModel.getMusicStart()).setMusicTotalTime(workModel.getMusicDuration()).setWavBitmap((Bitmap)this.dataCenter.get("wav_bitmap", (Object)null)).updateDrawType().showAtLocation(this.rootView, 80, 0, 0);
        }

    }

    private void initViews() {
        // Most views come from contentView, while the record layout and the hint image and text
        // come from containerView.
        this.stickerBtn = (TextView)this.contentView.findViewById( R.id.ec8);
        this.flashBtn = (TextView)this.contentView.findViewById( R.id.eaz);
        this.beautyBtn = (TextView)this.contentView.findViewById( R.id.ea8);
        this.countDownBtn = (TextView)this.contentView.findViewById( R.id.eao);
        this.changeCameraBtn = (TextView)this.contentView.findViewById( R.id.ea7);
        this.speedBtn = (TextView)this.contentView.findViewById( R.id.eaa);
        this.recordLayout = (LinearLayout)this.containerView.findViewById( R.id.gov);
        this.controlLayout = (RelativeLayout)this.contentView.findViewById( R.id.g9x);
        this.stickerIconView = (ImageView)this.contentView.findViewById( R.id.eb7);
        this.pannelRedDot = (ImageView)this.contentView.findViewById( R.id.fdp);
        this.arHint = (LottieAnimationView)this.contentView.findViewById( R.id.e4u);
        this.hintAction = (LinearLayout)this.contentView.findViewById( R.id.f5o);
        this.hintPicView = (ImageView)this.containerView.findViewById( R.id.f5v);
        this.hintImageView = (HSImageView)this.containerView.findViewById( R.id.asf);
        this.hintTextGuide = (TextView)this.containerView.findViewById( R.id.f61);
        this.filterNameLayout = this.contentView.findViewById( R.id.g9j);
        this.filterNameTv = (TextView)this.contentView.findViewById( R.id.gup);
        this.stickerUnionView = (StickerUnionView)this.contentView.findViewById( R.id.gj2);
        this.testBtn = (TextView)this.contentView.findViewById( R.id.ec_);
        if (TextUtils.equals(EnvUtils.logService().getChannel(), "local_test")) {
            ;
        }

        this.testBtn.setVisibility(View.GONE);
        this.testBtn.setOnClickListener(new TestBtnClickListener(this));
        this.avatarView = (VHeadView)this.contentView.findViewById( R.id.e5v);
        this.nickNameTv = (TextView)this.contentView.findViewById( R.id.e5x);
        this.userInfoLayout = (LinearLayout)this.contentView.findViewById( R.id.e5w);
        // When the screen opens on the live tab, the recording controls start hidden.
        if ((Boolean)this.dataCenter.get("turn_to_live_tab", false)) {
            this.recordLayout.setVisibility(View.INVISIBLE);
            this.controlLayout.setVisibility(View.INVISIBLE);
        }

        this.stickerBtn.setOnClickListener(new StickerBtnClickListener(this));
        // The flash button exists only in IS_VIGO builds and starts visible only on camera
        // position 0.
        if (AppConfig2.IS_VIGO) {
            if ((Integer)this.dataCenter.get("camera_position", 0) == 0) {
                this.flashBtn.setVisibility(View.VISIBLE);
            }

            this.flashBtn.setOnClickListener(new FlashBtnClickListener(this));
        }

        this.beautyBtn.setOnClickListener(new BeautyBtnClickListener(this));
        this.controlLayout.setOnClickListener(new ControlLayoutClickListener(this));
        this.countDownBtn.setOnClickListener(new CountDownBtnClickListener(this));
        this.changeCameraBtn.setOnClickListener(new ChangeCameraBtnClickListener(this));
        this.speedBtn.setOnClickListener(new SpeedBtnClickListener(this));
        // A hash tag counts as present as soon as the key holds any value.
        this.hasHashTag = this.dataCenter.get("hash_mode", (Object)null) != null;
        if (!TextUtils.isEmpty((CharSequence)this.dataCenter.get("special_sticker", ""))) {
            this.restoreStickerFromJson((String)this.dataCenter.get("special_sticker", ""));
        }

        // I18N builds with a category key from jsb open the sticker panel at that category on
        // start.
        String defaultCategoryKey = (String)this.dataCenter.get("jsb_sticker_category_key", "");
        if (AppBuildConfig.I18N && !defaultCategoryKey.isEmpty()) {
            if (this.mStickerDialog != null) {
                this.mStickerDialog.setDefaultStickerCategoryKey(defaultCategoryKey);
            }

            this.showStickerDialog();
        }

        // An author result is shown only if the current sticker is still a source 1 sticker and a
        // panel is open. It is also cached by encrypted id for later applySticker calls.
        this.userInputSubject.subscribe((user) -> {
            if (user != null && this.isViewValid() && this.mStickerBean.getSource() == 1 && (Boolean)this.dataCenter.get("window_status", false)) {
                this.showUserInfo(user);
                StickerUtils.updateAuthorCache(this.mStickerBean.getEnriptId(), user);
            }

        });
        if (this.pageType == 888) {
            this.changeCameraBtn.setVisibility(View.GONE);
            this.speedBtn.setVisibility(View.GONE);
            this.testBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the plain beauty icon only when unique eyes and beauty are both 0 and the current
     * filter_id has no filter directory. Any active setting switches to the other icon.
     */
    public void checkBeautyBtnState() {
        String filterState = (String)this.dataCenter.get("filter_id", "0");
        if (this.mBeautyToolsManager.getUniqueEyesLevel() == 0 && this.mBeautyToolsManager.getBeautyLevel() == 0 && TextUtils.isEmpty(FilterManager.inst().getFilterDir(filterState))) {
            this.beautyBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ctu), null, null);
        } else {
            this.beautyBtn.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable( R.drawable.ctp), null, null);
        }

    }

    /**
     * Closes one layer per call: the album first, then the sticker panel, then the beauty panel.
     * Closing the album over the open sticker panel announces window 1 as open again.
     */
    public void hideDialog() {
        if (this.functionAlbumFragment != null && this.functionAlbumFragment.isVisible()) {
            this.functionAlbumFragment.hide(true);
            if (this.mStickerDialog != null && this.mStickerDialog.isVisible()) {
                this.dataCenter.put("cur_show_window", 1);
                this.dataCenter.put("window_status", true);
            }
        } else if (this.mStickerDialog != null && this.mStickerDialog.isVisible()) {
            this.mStickerDialog.hide();
            this.userInfoLayout.setVisibility(View.GONE);
            this.dataCenter.put("window_status", false);
        } else if (this.mBeautyToolsDialog != null && this.mBeautyToolsDialog.isVisible()) {
            this.mBeautyToolsDialog.hide();
            this.dataCenter.put("window_status", false);
        }

    }

    /**
     * Announces window 2 before showing and logs the click. A second call while the dialog is
     * visible does nothing.
     */
    public void showBeautyToolsDialog() {
        if (this.mBeautyToolsDialog != null && !this.mBeautyToolsDialog.isVisible()) {
            this.dataCenter.put("cur_show_window", 2);
            this.dataCenter.put("window_status", true);
            this.mBeautyToolsDialog.show(this.rootView.getId());
            Map<String, String> params = new HashMap();
            params.put("event_page", this.pageType == 888 ? "chat_video_take" : "video_take");
            EnvUtils.logService().onMobCombinerEventV3("video_take_click_beauty_icon", params);
        }

    }

    /**
     * Announces window 1, shows the author row for source 1 stickers, reopens the child list for
     * union stickers, clears the red dot and refreshes the photo list for matting stickers.
     */
    public void showStickerDialog() {
        if (this.mStickerDialog != null && !this.mStickerDialog.isVisible()) {
            this.dataCenter.put("cur_show_window", 1);
            this.dataCenter.put("window_status", true);
            if (this.mStickerBean != null && this.mStickerBean.getSource() == 1) {
                this.userInfoLayout.setVisibility(View.VISIBLE);
            }

            this.mStickerDialog.show(this.rootView.getId());
            this.mStickerDialog.stickerClick();
            if (this.mStickerBean != null && StickerUtils.checkIsUnionSticker(this.mStickerBean)) {
                this.showUnionStickers(this.mStickerBean.getChildEffects(), true);
            }

            Map<String, String> params = new HashMap();
            params.put("event_page", this.pageType == 888 ? "chat_video_take" : "video_take");
            EnvUtils.logService().onMobCombinerEventV3("video_take_click_sticker", params);
            this.pannelRedDot.setVisibility(View.GONE);
            if (StickerUtils.checkIsMattingSelfDef(this.mStickerBean)) {
                this.mStickerDialog.checkPhotoList();
            }

            this.mStickerDialog.updatePannelTime();
        }

    }

    /**
     * Runs once, with a non-empty list. On the first entry it only clears the stored first-entry
     * flag and shows the red dot; later entries hide the dot and, in I18N builds, restore the last
     * used filter.
     */
    private void initFilter() {
        if (!CollectionUtils.isEmpty(this.allFilters) && !this.hasInitFilter) {
            if (!Properties.FIRST_ENTER_VIDEO_RECORD.getValue() || (Boolean)this.dataCenter.get("turn_to_live_tab", false)) {
                this.pannelRedDot.setVisibility(View.GONE);
                if (AppBuildConfig.I18N) {
                    this.dataCenter.put("filter_id", Properties.LAST_USED_FILTER_ID.getValue());
                    int filterIndex = this.findFilterIndex((String)Properties.LAST_USED_FILTER_ID.getValue());
                    // findFilterIndex also returns 0 when nothing matches, so only a match above 0
                    // is applied here.
                    if (filterIndex > 0) {
                        this.applyFilter(false, filterIndex, 0, false);
                    }
                }
            } else {
                Properties.FIRST_ENTER_VIDEO_RECORD.setValue(false);
                this.pannelRedDot.setVisibility(View.VISIBLE);
            }

            this.hasInitFilter = true;
        }

    }

    /**
     * Returns the position of the first filter whose id equals id. It returns 0 for an empty list
     * or no match, the same value as a real match at position 0.
     */
    private int findFilterIndex(String id) {
        if (!CollectionUtils.isEmpty(this.allFilters)) {
            for(int i = 0; i < this.allFilters.size(); ++i) {
                FilterModel filter = (FilterModel)this.allFilters.get(i);
                if (filter != null && TextUtils.equals(filter.getFilterId(), id)) {
                    return i;
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Sensor type 9 is Sensor.TYPE_GRAVITY. Devices without it fall back to an
     * OrientationEventListener, and both paths send a rotation to the recorder.
     */
    private void registerSensors() {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        }

        this.gravitySensor = this.sensorManager.getDefaultSensor(9);
        if (this.gravitySensor == null) {
            this.orientationListener = new OrientationEventListener(this.context) {
                public void onOrientationChanged(int angle) {
                    // The angle is snapped to a quarter turn: below 45 or above 315 gives 0, up to
                    // 135 gives 90, up to 225 gives 180 and up to 315 gives 270. The -1 reported
                    // for a flat device also gives 0.
                    if (angle < 45 || angle > 315) {
                        angle = 0;
                    }

                    if (angle > 45 && angle <= 135) {
                        angle = 90;
                    }

                    if (angle > 135 && angle <= 225) {
                        angle = 180;
                    }

                    if (angle > 225 && angle <= 315) {
                        angle = 270;
                    }

                    // Two specific device models always report 0.
                    if (TextUtils.equals(Build.MODEL, "vivo X9") || TextUtils.equals(Build.MODEL, "vivo X9L")) {
                        angle = 0;
                    }

                    if (FunctionWidget.this.getVERecorder() != null) {
                        FunctionWidget.this.getVERecorder().updateRotation(0.0F, 0.0F, (float)angle);
                    }

                }
            };
            this.orientationListener.enable();
        } else {
            this.gravityListener = new SensorEventListener() {
                public void onSensorChanged(SensorEvent event) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    int topToLeft = 90;
                    // The axis with the larger magnitude decides the angle: y dominant and
                    // positive gives 0, x dominant and positive gives 270, y dominant and negative
                    // gives 180, and anything else stays 90. For example, x 0.5 and y 9.7 give 0.
                    if (y > 0.0F && Math.abs(x) < y) {
                        topToLeft = 0;
                    } else if (x > 0.0F && Math.abs(y) < x) {
                        topToLeft = 270;
                    } else if (y < 0.0F && Math.abs(x) < -y) {
                        topToLeft = 180;
                    }

                    if (TextUtils.equals(Build.MODEL, "vivo X9") || TextUtils.equals(Build.MODEL, "vivo X9L")) {
                        topToLeft = 0;
                    }

                    if (FunctionWidget.this.getVERecorder() != null) {
                        FunctionWidget.this.getVERecorder().updateRotation(0.0F, 0.0F, (float)topToLeft);
                    }

                }

                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            // A sampling period of 100000 µs asks for about ten gravity updates per second.
            this.sensorManager.registerListener(this.gravityListener, this.gravitySensor, 100000);
        }

    }

    /**
     * Centres the child list vertically in the space below a 44 dp top offset. For example, 3
     * children need 2 × 8 + 3 × 36 = 124 dp, so topMargin is (screenHeight − 326 dp − 124 dp) / 2
     * + 44 dp.
     */
    private void layoutUnionSticker(List<Effect> list) {
        if (!CollectionUtils.isEmpty(list)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.stickerUnionView.getLayoutParams();
            int size = list.size();
            int contentHeight = (int) EnvUtils.dp2px((size - 1) * 8 + size * 36);
            int topMargin = (int) ((float) (EnvUtils.screenHeight() - EnvUtils.dp2px(326.0F) - contentHeight) * 1.0F / 2.0F + EnvUtils.dp2px(44.0F));
            lp.topMargin = topMargin;
            this.stickerUnionView.setLayoutParams(lp);
        }
    }

    /**
     * Builds the guide text: the sticker's own hint, replaced by a fixed string for rain-control
     * stickers and by another for AR stickers. It then loads a picture hint if there is one, or
     * centres the text-only hint.
     */
    private void showStickerHint(StickerBean uis) {
        String hint = uis.getHint();
        boolean isCTRL = StickerUtils.checkIsCrtrlRain(uis);
        if (isCTRL) {
            hint = this.context.getString( R.string.kvt);
        }

        if (uis != null && StickerUtils.checIsArSticker(uis.getDescriptions())) {
            hint = this.context.getString( R.string.inc);
        }

        this.hintTextGuide.setText(hint);
        this.hintTextGuide.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        UrlModel url = uis.getPicHintUrl();
        boolean isPicHint = url != null && !CollectionUtils.isEmpty(url.getUrlList());
        this.hintPicView.setVisibility(View.GONE);
        this.hintImageView.setVisibility(View.GONE);
        if (isPicHint) {
            String hintPic = (String)url.getUrlList().get(0);
            this.loadHintImage(this.hintPicView, this.hintImageView, hintPic);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.hintAction.getLayoutParams();
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT and rule 12 is ALIGN_PARENT_BOTTOM; the
            // text-only hint is centred and not bottom-aligned.
            params.addRule(13, -1);
            params.addRule(12, 0);
            this.hintAction.setLayoutParams(params);
        }

        if (!TextUtils.isEmpty(hint) || isPicHint) {
            // Rain-control hints stay for 5 s and others for 3 s; a hint with no text and no
            // picture is never shown.
            this.showHint(this.hintAction, isCTRL ? 5000 : 3000);
        }

    }

    /**
     * Fetches the decoded image through Fresco and handles it on the UI thread. Animated images
     * play in the drawee view at the bottom with a guide text for 5 s; still images go into the
     * plain ImageView, centred.
     */
    private void loadHintImage(ImageView pngTarget, SimpleDraweeView frescoTarget, String url) {
        if (url != null) {
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, (Object)null);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                public void onFailureImpl(DataSource dataSource) {
                    Throwable throwable = dataSource.getFailureCause();
                    if (throwable != null) {
                        ;
                    }

                }

                public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource.isFinished()) {
                        CloseableReference<CloseableImage> ref = (CloseableReference)dataSource.getResult();
                        if (ref != null) {
                            // Works on a clone of the result reference; the finally block closes
                            // both the clone and the original.
                            CloseableReference<CloseableImage> tmpRef = ref.clone();

                            try {
                                CloseableImage tmpImage = (CloseableImage)tmpRef.get();
                                if (tmpImage instanceof CloseableAnimatedImage) {
                                    AnimatedImageResult result = ((CloseableAnimatedImage)tmpImage).getImageResult();
                                    if (result != null) {
                                        // An animated result without an image stops here; the
                                        // finally block still releases both references.
                                        if (result.getImage() == null) {
                                            return;
                                        }

                                        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder)((PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder().setOldController(frescoTarget.getController())).setImageRequest(imageRequest).setAutoPlayAnimations(true)).build();
                                        frescoTarget.setController(controller);
                                        pngTarget.setVisibility(View.GONE);
                                        frescoTarget.setVisibility(View.VISIBLE);
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)FunctionWidget.this.hintAction.getLayoutParams();
                                        params.addRule(12, -1);
                                        params.addRule(13, 0);
                                        FunctionWidget.this.hintAction.setLayoutParams(params);
                                        FunctionWidget.this.hintTextGuide.setText(EnvUtils.str( R.string.cyz));
                                        FunctionWidget.this.hintTextGuide.setVisibility(View.VISIBLE);
                                        FunctionWidget.this.showHint(FunctionWidget.this.hintAction, 5000);
                                    }
                                } else if (tmpImage instanceof CloseableBitmap) {
                                    CloseableBitmap bmpImg = (CloseableBitmap)tmpImage;
                                    Bitmap bmp = bmpImg.getUnderlyingBitmap();
                                    if (bmp != null && !bmp.isRecycled()) {
                                        // The bitmap is copied because its pooled memory is freed
                                        // when the references close in the finally block.
                                        Bitmap copyBmp = bmp.copy(bmp.getConfig(), false);
                                        pngTarget.setImageBitmap(copyBmp);
                                        pngTarget.setVisibility(View.VISIBLE);
                                        frescoTarget.setVisibility(View.GONE);
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)FunctionWidget.this.hintAction.getLayoutParams();
                                        params.addRule(13, -1);
                                        params.addRule(12, 0);
                                        FunctionWidget.this.hintAction.setLayoutParams(params);
                                    }
                                }
                            } finally {
                                CloseableReference.closeSafely(ref);
                                CloseableReference.closeSafely(tmpRef);
                            }
                        }
                    }

                }
            }, UiThreadImmediateExecutorService.getInstance());
        }

    }

    /**
     * Binds the icon at 32 dp with the default sticker drawable as placeholder.
     */
    private void loadStickerIcon(String iconUri, List<String> iconUriList, ImageView imageView) {
        ImageModel iconModel = new ImageModel();
        iconModel.setUri(iconUri);
        iconModel.setUrls(iconUriList);
        iconModel.setHeight((int) UIUtils.dip2Px(this.context, 32.0F));
        iconModel.setWidth((int)UIUtils.dip2Px(this.context, 32.0F));
        EnvUtils.frescoHelper().bindImage(imageView, iconModel, R.drawable.d5w);
    }

    /**
     * Blends two filters by weight. The recorder is handed to the MR presenter first, and an empty
     * directory is replaced by the raw empty filter so that both sides always have a path.
     */
    public void onScrollFilter(int doneIndex, FilterModel doneFilter, int upcomingIndex, FilterModel upcomingFilter, float weight) {
        if (this.isViewValid()) {
            String doneFilterDir;
            String upcomingFilterDir;
            if (this.getVERecorder() != null) {
                MRPresenterProvider.inst().setVeRecorder(this.getVERecorder());
            }

            if (this.onLive) {
                doneFilterDir = FilterManager.inst().getLiveFilterDir(doneFilter.getFilterId());
                upcomingFilterDir = FilterManager.inst().getLiveFilterDir(upcomingFilter.getFilterId());
            } else {
                doneFilterDir = FilterManager.inst().getFilterDir(doneFilter.getFilterId());
                upcomingFilterDir = FilterManager.inst().getFilterDir(upcomingFilter.getFilterId());
            }

            VEBeautyManager.inst().setFilter(this.resolveFilterDir(doneFilterDir), this.resolveFilterDir(upcomingFilterDir), weight);
        }

    }

    String resolveFilterDir(String filterDir) {
        return TextUtils.isEmpty(filterDir) ? FilterManager.inst().getEmptyRawFilterDir() : filterDir;
    }

    /**
     * Animates a 600 ms blend between the old and new filter and commits the new one when the
     * animation ends. In non-live mode the filter name also slides across the screen. An empty
     * name does nothing.
     */
    public void hintFilter(final int selectedFilterIndex, final int toIndex, final String filterName, final int type, final boolean fromUser) {
        if (!TextUtils.isEmpty(filterName)) {
            final int slideSign;
            if (this.filterHintAnimator != null && this.filterHintAnimator.isRunning()) {
                this.filterHintAnimator.cancel();
            }

            this.filterHintAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            this.filterHintAnimator.setDuration(600L);
            this.filterHintAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.filterHintAnimator.addUpdateListener((animation) -> {
                // The blend runs only for user changes with both indexes valid. Type 0 moves the
                // weight from 1 to 0 with the old filter first; type 1 moves it from 0 to 1 with
                // the new filter first, so at 0.25 progress it is 0.75 or 0.25.
                if (selectedFilterIndex >= 0 && selectedFilterIndex <= this.allFilters.size() - 1 && toIndex >= 0 && toIndex <= this.allFilters.size() - 1 && fromUser) {
                    if (type == 0) {
                        this.onScrollFilter(selectedFilterIndex, (FilterModel)this.allFilters.get(selectedFilterIndex), toIndex, (FilterModel)this.allFilters.get(toIndex), 1.0F - (Float)animation.getAnimatedValue());
                    } else {
                        this.onScrollFilter(toIndex, (FilterModel)this.allFilters.get(toIndex), selectedFilterIndex, (FilterModel)this.allFilters.get(selectedFilterIndex), (Float)animation.getAnimatedValue());
                    }
                }

            });
            this.filterHintAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationCancel(Animator animation) {
                }

                // Commits the filter even after a cancel, because cancel also triggers the end
                // callback. Non-live mode also publishes the id and name, stores it, logs the
                // selection and refreshes the beauty icon.
                public void onAnimationEnd(Animator animation) {
                    if (toIndex >= 0 && toIndex <= FunctionWidget.this.allFilters.size() - 1 && FunctionWidget.this.isViewValid()) {
                        if (FunctionWidget.this.onLive) {
                            VEBeautyManager.inst().setFilter(FilterManager.inst().getLiveFilterDir(((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId()), true);
                        } else {
                            VEBeautyManager.inst().setFilter(FilterManager.inst().getFilterDir(((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId()), false);
                            FunctionWidget.this.dataCenter.put("filter_id", ((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId());
                            FunctionWidget.this.dataCenter.put("filter_name", ((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getName());
                            Properties.LAST_USED_FILTER_ID.setValue(((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId());
                            // Filter id "0" is not logged as a selection.
                            if (!TextUtils.equals(((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId(), "0")) {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "video_take").put("action_type", FunctionWidget.this.isFilterSlideSelect ? "draw" : "click").put("filter_id", ((FilterModel)FunctionWidget.this.allFilters.get(toIndex)).getFilterId()).submit("select_filter");
                            }

                            if (FunctionWidget.this.hasInitFilter) {
                                Properties.HAS_USED_FILTER.setValue(true);
                            }

                            FunctionWidget.this.checkBeautyBtnState();
                        }

                        if (toIndex != FunctionWidget.this.mBeautyToolsManager.getSelectedFilterIndex()) {
                            FunctionWidget.this.mBeautyToolsManager.setSelectedFilterIndex(toIndex);
                        }

                        if (FunctionWidget.this.mBeautyToolsDialog != null) {
                            FunctionWidget.this.mBeautyToolsDialog.selectFilterIndex(toIndex);
                        }
                    }

                }
            });
            this.filterHintAnimator.setRepeatCount(0);
            this.filterHintAnimator.start();
            if (!this.onLive) {
                if (this.filterNameLayout.getAnimation() != null) {
                    this.filterNameLayout.getAnimation().cancel();
                }

                // The slide direction follows the filter direction: type 0 enters from the right
                // (sign 1) and type 1 from the left.
                if (type == 0) {
                    slideSign = 1;
                }else{
                    slideSign = -1;
                }

                this.filterNameLayout.animate().cancel();
                this.filterNameLayout.clearAnimation();
                this.filterNameTv.setText(filterName);
                this.filterNameLayout.setVisibility(View.VISIBLE);
                this.filterNameLayout.setAlpha(0.0F);
                // For example, on a 1080 px screen with a 200 px wide label, the label starts at
                // 440, eases to 50 in 300 ms, moves to -50 in 200 ms, then fades out at -440 in
                // 300 ms and is set INVISIBLE.
                this.filterNameLayout.setTranslationX((float)(slideSign * (EnvUtils.screenWidth() - this.filterNameTv.getWidth()) / 2));
                this.filterNameLayout.animate().translationX((float)(slideSign * 100 / 2)).alpha(1.0F).setInterpolator(new LinearOutSlowInInterpolator()).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        FunctionWidget.this.filterNameLayout.animate().setDuration(200L).translationX((float)(-1 * slideSign * 100 / 2)).setDuration(200L).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                FunctionWidget.this.filterNameLayout.animate().alpha(0.0F).translationX((float)(-1 * slideSign * (EnvUtils.screenWidth() - FunctionWidget.this.filterNameTv.getWidth()) / 2)).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        FunctionWidget.this.filterNameLayout.setVisibility(View.INVISIBLE);
                                    }
                                }).setDuration(300L).start();
                            }
                        }).start();
                    }
                }).start();
            }
        }
    }

    /**
     * Searches every template group for an effect id equal to id and returns (group, index). A
     * miss shows a toast and returns null, and an id of "-1" returns null with no toast.
     */
    private Pair<Integer, Integer> findTemplatePosition(String id, List<Pair<String, ArrayList<TemplateModel>>> templates) {
        if (!TextUtils.equals(id, "-1")) {
            for(int i = 0; i < templates.size(); ++i) {
                ArrayList<TemplateModel> templateModels = (ArrayList)((Pair)templates.get(i)).getSecond();

                for(int j = 0; j < templateModels.size(); ++j) {
                    if (TextUtils.equals(((TemplateModel)templateModels.get(j)).getEffect().getEffectId(), id)) {
                        return new Pair(i, j);
                    }
                }
            }

            IESUIUtils.displayToast(this.context,R.string.ca8);
        }

        return null;
    }

    /**
     * An empty id does nothing. A template that is not found posts "on_mv_detail_result" at once;
     * otherwise the detail activity gets that group's list, the position and the work model, under
     * request code 4567.
     */
    private void openTemplateDetail(List<Pair<String, ArrayList<TemplateModel>>> templates, String templateId) {
        if (!TextUtils.isEmpty(templateId)) {
            Pair<Integer, Integer> pos = this.findTemplatePosition(templateId, templates);
            if (pos == null) {
                this.dataCenter.put("on_mv_detail_result", true);
            } else {
                Intent intent = new Intent(this.context, PhotoAlbumDetailActivity.class);
                intent.putExtra("tem_list", (Serializable)(templates != null ? (ArrayList)((Pair)templates.get(((Integer)pos.getFirst()).intValue())).getSecond() : null));
                intent.putExtra("cur_pos", (Serializable)pos.getSecond());
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", this.workModel);
                this.startActivityForResult(intent, 4567);
            }
        }

    }

    /**
     * Applies a sticker's effect and its side features: AR sensors, touch flags, the union child
     * list, matting photos and the user-name texture. selectNoneSticker passes null, which clears
     * mStickerBean and switches with effect id 0.
     */
    public void setStickerEffect(StickerBean stickerInfo, List<String> descriptions) {
        boolean isUnionSticker = StickerUtils.checkIsUnionSticker(stickerInfo);
        // Choosing the same union sticker again keeps the current bean and does nothing more, so
        // the child selection is kept.
        if (this.mStickerBean == null || !isUnionSticker || !TextUtils.equals(this.mStickerBean.getEffectId(), stickerInfo.getEffectId())) {
            this.mStickerBean = stickerInfo;

            // Bit 16 of the sticker type marks AR. The slam listener starts the AR sensor
            // presenter only when slam is detected, and replaces any earlier presenter.
            if ((StickerTypeUtils.getStickerType(stickerInfo) & 16) > 0) {
                this.isArSticker = true;
                this.dataCenter.put("ar_sticker_select", true);
                FaceBeautyInvoker.setSlamDetectListener(new SlamDetectListener() {
                    public void onSlam(boolean slam) {
                        if (slam) {
                            if (FunctionWidget.this.mISenorPresenter != null) {
                                FunctionWidget.this.mISenorPresenter.unRegister();
                            }

                            if (FunctionWidget.this.getVERecorder() != null) {
                                FunctionWidget.this.mISenorPresenter = new ARSenorPresenter(FunctionWidget.this.context, null, new NewArExecutor(FunctionWidget.this.getVERecorder()), true);
                                FunctionWidget.this.mISenorPresenter.register();
                            }

                        }
                    }
                });
            } else {
                this.isArSticker = false;
                this.dataCenter.put("ar_sticker_select", false);
                if (this.mISenorPresenter != null) {
                    this.mISenorPresenter.unRegister();
                    this.mISenorPresenter = null;
                    FaceBeautyInvoker.setSlamDetectListener((SlamDetectListener)null);
                }
            }

            this.isTouchMoveSticker = StickerUtils.checkIsTouchMoveSticker(stickerInfo);
            this.dataCenter.put("touch_sticker_select", StickerUtils.checkIsTouchSticker(stickerInfo));
            // A union sticker chosen while the panel is visible clears the effect and shows the
            // child list, so a child can be picked. Otherwise the list is hidden and the whole
            // sticker is switched in, with the result logged.
            if (!isUnionSticker || this.mStickerDialog == null || !this.mStickerDialog.isVisible()) {
                this.stickerUnionView.setVisibility(View.GONE);
                if (this.getVERecorder() != null) {
                    String stickerPath = StickerUtils.getStickerPath(this.mStickerBean);
                    int effectId = this.mStickerBean == null ? 0 : Integer.valueOf(this.mStickerBean.getEffectId());
                    int res = this.getVERecorder().switchEffect(stickerPath, effectId,  (int)System.currentTimeMillis() / 1000, (Boolean)ShortVideoSettingKeys.ENABLE_NEW_EFFECT_ENGINE.getValue());
                    AlogSubmitter.INSTANCE.submitAlog("EFFECT", "==============effect set result:" + res);
                }
            } else {
                if (this.getVERecorder() != null) {
                    this.getVERecorder().switchEffect("");
                }

                this.showUnionStickers(this.mStickerBean.getChildEffects(), false);
            }

            // Self-defined matting stickers clear the preview image, then ask for storage read
            // permission; once it is granted, the dialog resets its selection and shows
            // recommended photos.
            if (StickerUtils.checkIsMattingSelfDef(this.mStickerBean)) {
                if (this.getVERecorder() != null) {
                    EffectSdkExtra effectSdkExtra = StickerUtils.getEffectSDKExtra(this.mStickerBean);
                    this.getVERecorder().animateImageToPreview(effectSdkExtra.getPl().getImgK(), "");
                }

                PermissionRequest.with((Activity)this.context).request(new PermissionCallback() {
                    public void onPermissionsGrant(String... permissions) {
                        FunctionWidget.this.mStickerDialog.clearSelectAndSetModelNull();
                        FunctionWidget.this.mStickerDialog.showRecommendPhotoList();
                    }

                    public void onPermissionDenied(String... permissions) {
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE");
            } else {
                this.mStickerDialog.hideRecommendPhotoList();
            }

            // Name stickers render the user's nickname, or the sticker's default text, or a fixed
            // fallback name, into a PNG that the recorder uses as a texture.
            Map textInfo = StickerUtils.getUserNameStickerInfo(this.mStickerBean);
            if (textInfo != null && textInfo.size() > 0) {
                this.hasNameSticker = true;
                String curUserName = EnvUtils.liveStreamService().getCurUser().getNickName();
                if (TextUtils.isEmpty(curUserName)) {
                    curUserName = (String)textInfo.get("default_text");
                }

                if (TextUtils.isEmpty(curUserName)) {
                    curUserName = "火山小可爱";
                }

                // The path is the work root plus the MD5 of the name plus ".png", so each name is
                // rendered only once per work root and reused afterwards.
                this.namePngPath = (String)this.dataCenter.get("cur_work_root") + DigestUtils.md5Hex(curUserName) + ".png";
                this.nameTextTag = (String)textInfo.get("text_tag");
                String fontPath = StickerUtils.getStickerPath(this.mStickerBean) + "/font.ttf";
                if (!EnvUtils.fileOperation().checkFileExists(this.namePngPath)) {
                    UserPngInfo.Builder builder = new UserPngInfo.Builder();
                    // The size values are parsed from the sticker's strings with Integer.valueOf,
                    // which throws NumberFormatException for text that is not numeric.
                    builder.setFontColor("#" + (String)textInfo.get("text_color")).setFontSize(Integer.valueOf((String)textInfo.get("text_size"))).setFontFile(fontPath).setWidth(Integer.valueOf((String)textInfo.get("text_width"))).setHeight(Integer.valueOf((String)textInfo.get("text_height"))).setText(curUserName).setSaveTo(this.namePngPath).setTextAlign((String)textInfo.get("text_alignment"));
                    PngCreator.createTextPng(builder.build());
                }

                if (this.getVERecorder() != null) {
                    this.getVERecorder().setRenderCacheTexture(this.nameTextTag, this.namePngPath);
                }
            } else {
                this.hasNameSticker = false;
            }

        }
    }

    /**
     * Places the child list just off the right edge, fully transparent, then slides it to 48 dp
     * inside the edge while fading it in over 320 ms. Picking a child publishes its effect,
     * sticker and challenge ids.
     */
    private void showUnionStickers(List<Effect> childEffects, boolean onlyInit) {
        float startPos = (float)EnvUtils.screenWidth();
        this.stickerUnionView.setX(startPos);
        this.stickerUnionView.setAlpha(0.0F);
        this.stickerUnionView.setVisibility(View.VISIBLE);
        this.layoutUnionSticker(childEffects);
        this.stickerUnionView.updateChildSticker(childEffects, new MainProcecor(this.getVERecorder()), onlyInit, (effect) -> {
            this.dataCenter.put("sticker_effect_id", effect.getEffectId());
            this.dataCenter.put("sticker_id", effect.getEffectId());
            this.dataCenter.put("challenge_id", StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean(effect)));
        });
        float endPos = (float) EnvUtils.screenWidth() - EnvUtils.dp2px(48.0F);
        this.stickerUnionView.animate().setDuration(320L).alpha(1.0F).x(endPos).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 4567, from openTemplateDetail, post "on_mv_detail_result" whatever
        // the result code is.
        if (requestCode == 4567) {
            this.dataCenter.put("on_mv_detail_result", true);
        }
    }
}
