/*
 * Drives a video-effect editing panel on top of a VEEditor, covering filter effects drawn as timed
 * segments on a seek bar and whole-video time effects chosen by key. onCreate pulls the shared
 * managers, work model and editor from dataCenter, binds views, listeners and the two list
 * adapters, and registers for three dataCenter keys whose changes onChanged turns into showing,
 * hiding, animating or refreshing the panel. Filter-list callbacks add segments to
 * EffectSeekBarLayout and pass their start and end times to FilterEffectManager, while time-effect
 * selection restarts playback from zero. Confirm writes the chosen segments and time effect into
 * WorkModel, and back discards them. play and pause keep the play and undo buttons in step with
 * the editor.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.adapter.HorizontalPaddingItemDecoration;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectManager;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectManager;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectProvider;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.tools.edit.view.effect.EffectBottomTab;
import com.ss.android.ugc.live.tools.edit.view.effect.EffectSeekBarLayout;
import com.ss.android.ugc.live.tools.edit.view.effect.FilterEffectListAdapter;
import com.ss.android.ugc.live.tools.edit.view.effect.FilterEffectListener;
import com.ss.android.ugc.live.tools.edit.view.effect.TimeEffectListAdapter;
import com.ss.android.ugc.live.tools.view.LoadingView;
import com.ss.android.vesdk.VEEditor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with dataCenter and with the FilterEffectProvider singleton in onCreate, and
 * onDestroy removes both registrations.
 */
public class EffectWidget extends Widget implements Observer<KVData>, FilterEffectProvider.OnLoadOverListener {

    public static final String TAG = EffectWidget.class.getSimpleName();

    public VEEditor            mVEEditor;
    public WorkModel           mWorkModel;
    public TimeEffectManager mTimeEffectManager;
    public TimeEffectProvider  mTimeEffectProvider;
    public FilterEffectManager mFilterEffectManager;
    public FilterEffectProvider mFilterEffectProvider;

    public LinearLayout         mBottomLayout;
    public ImageView            mUndoEffect;
    public EffectBottomTab      mEffectBottomTab;
    public EffectSeekBarLayout  mEffectSeekLayout;
    /**
     * True only while a press-and-hold filter segment opened by onStartEffect is still open. The
     * position listener and onStopEffect read it to decide whether to extend and close that
     * segment. Being volatile, a write is visible to reads on other threads.
     */
    public volatile boolean     isAddSucceed;
    public ILogService logService;
    private LoadingView loadingView;
    private TextView titleText;
    private RelativeLayout effectPanel;
    private TextView confirmButton;
    private ImageView backButton, playButton;
    private RecyclerView recyclerView;
    private FilterEffectListAdapter filterEffectAdapter;
    private TimeEffectListAdapter timeEffectAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.hft;
    }

    /**
     * False before the content view exists. onResume and the tab callback use it so that playback
     * is paused only while the panel is actually showing.
     */
    public boolean getEffectVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground with the panel open leaves the video paused, with the play
        // button shown, instead of resuming on its own.
        if (getEffectVisibility()) {
            pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEffectSeekLayout.onDestroy();
        // The provider is a singleton that outlives this widget, so the listener added in onCreate
        // must be removed here, or the provider would keep a reference to the destroyed widget.
        FilterEffectProvider.inst().removeOnLoadOverListener(this);
        dataCenter.removeObserver(this);
    }

    @Override
    public void onEffectOver() {
        logService.onALogEvent("CameraEdit", "onEffectOver");
        mEffectBottomTab.init();
        mEffectSeekLayout.setAllSegments(mEffectBottomTab.initMap(mWorkModel.getFilterEffectArr()));
    }

    /**
     * Hides both the play and undo buttons while playing, because undo is offered only in a paused
     * state (see pause). initInterval here pairs with releaseInterval in pause.
     */
    public void play() {
        mVEEditor.play();
        playButton.setVisibility(View.INVISIBLE);
        mUndoEffect.setVisibility(View.INVISIBLE);
        mEffectSeekLayout.initInterval();
    }

    /**
     * Must run after initViews, which assigns recyclerView, and before bindListeners, which sets
     * listeners on both adapters created here.
     */
    private void initRecyclerView() {
        filterEffectAdapter= new FilterEffectListAdapter(context);
        timeEffectAdapter = new TimeEffectListAdapter(context);
        SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(context);
        layoutManager.setOrientation(SSLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both values are converted from dp and truncated to int. On a density-2 screen, for
        // example, the outer padding is 18 px and the gap between items is 8 px.
        int marginHorizontal = (int) UIUtils.dip2Px(context, 9);
        int marginGap = (int) UIUtils.dip2Px(context, 4);
        recyclerView.addItemDecoration(new HorizontalPaddingItemDecoration(marginHorizontal, marginHorizontal, marginGap));
    }

    /**
     * Undo is shown only on a filter tab that has at least one segment. On the time tab it stays
     * hidden, because undo there would not remove a time effect.
     */
    public void pause() {
        mVEEditor.pause();
        playButton.setVisibility(View.VISIBLE);
        if(!mEffectBottomTab.isTimeTab()){
            mUndoEffect.setVisibility(CollectionUtils.isEmpty(mEffectSeekLayout.getEffectSegments()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            mUndoEffect.setVisibility(View.INVISIBLE);
        }
        mEffectSeekLayout.releaseInterval();
    }

    /**
     * The managers, work model and editor must already be stored in dataCenter under these keys. A
     * value of the wrong type makes its cast throw here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mTimeEffectManager = (TimeEffectManager) dataCenter.get("time_effect_manager");
        mTimeEffectProvider = TimeEffectProvider.inst();
        mFilterEffectManager = (FilterEffectManager) dataCenter.get("filter_effect_manager");
        mFilterEffectProvider = FilterEffectProvider.inst();
        logService = EnvUtils.graph().getLogService();

        dataCenter.observe("show_content", this);
        dataCenter.observe("startEffectScale", this);
        dataCenter.observe("is_finish_reverse", this, true);
        mWorkModel = (WorkModel) this.dataCenter.get("work_model");
        mVEEditor = (VEEditor) dataCenter.get("editor");

        // This order is required: initViews finds the views, initRecyclerView creates the
        // adapters, and bindListeners attaches listeners to both.
        initViews();
        initRecyclerView();
        bindListeners();

        mEffectSeekLayout.init(mWorkModel, mVEEditor, mTimeEffectManager);
        FilterEffectProvider.inst().addOnLoadOverListener(this);
        FilterEffectProvider.inst().loadRemoteEffectFilter(); //拉取特效模板
    }

    /**
     * Pauses first, then takes one of two paths. With no segments and time effect "0" there is
     * nothing to lose, so it resets at once. Otherwise it asks through a dialog, and only the
     * positive choice resets.
     */
    public void onEffectBackPressed() {
        pause();
        if(CollectionUtils.isEmpty(mEffectSeekLayout.getAllEffectSegments()) && mTimeEffectManager.getCurTimeEffect().equals("0")) {
            Map<String, String> backMap = new HashMap<>();
            backMap.put("event_type", "click");
            backMap.put("event_belong", "video");
            backMap.put("event_page", "sp_effect_page");
            backMap.put("type", "0");
            logService.onMobCombinerEventV3("sp_effect_back", backMap);
            // Clears the engine effects, the seek-bar segments and the tabs, then empties the
            // effect fields in WorkModel so that a later showEffectPanel rebuilds from nothing.
            mFilterEffectManager.deleteAllFilterEffect();
            mTimeEffectManager.deleteLastTimeEffect(mTimeEffectManager.getCurTimeEffect());
            mEffectSeekLayout.reset();
            mEffectBottomTab.reset();
            mWorkModel.setFilterEffectArr(null);
            mWorkModel.setTimeEffectKey(0);
            mWorkModel.setTimeEffectStart(0);
            dataCenter.put("startEffectScale", Boolean.valueOf(false));
            // 1349 & 0x20 is 0, so when this value reaches onChanged it takes the hide branch. The
            // panel closes after the reset.
            dataCenter.put("show_content", Integer.valueOf(1349));
            mUndoEffect.setVisibility(View.GONE);
        } else{
            Map<String, String> backMap = new HashMap<>();
            backMap.put("event_type", "click");
            backMap.put("event_belong", "video");
            backMap.put("event_page", "sp_effect_page");
            backMap.put("type", "1");
            logService.onMobCombinerEventV3("sp_effect_back", backMap);
            SystemDialogUtil.showDefaultSystemDialog(context,
                    context.getString(R.string.iy3),
                    "",
                    () -> {
                        Map<String, String> negMap = new HashMap<>();
                        negMap.put("event_type", "click");
                        negMap.put("event_belong", "video");
                        negMap.put("event_page", "sp_effect_page");
                        negMap.put("type", "0");
                        logService.onMobCombinerEventV3("sp_effect_back_popup", negMap);
                    },
                    () -> {
                        Map<String, String> posMap = new HashMap<>();
                        posMap.put("event_type", "click");
                        posMap.put("event_belong", "video");
                        posMap.put("event_page", "sp_effect_page");
                        posMap.put("type", "1");
                        logService.onMobCombinerEventV3("sp_effect_back_popup", posMap);
                        mFilterEffectManager.deleteAllFilterEffect();
                        mTimeEffectManager.deleteLastTimeEffect(mTimeEffectManager.getCurTimeEffect());
                        mEffectSeekLayout.reset();
                        mEffectBottomTab.reset();
                        // In this branch the current time effect may not be "0", so it is reset
                        // explicitly and the adapter's highlight is synced. The direct branch can
                        // skip this step because it runs only when the key is already "0".
                        mTimeEffectManager.setCurTimeEffect("0");
                        timeEffectAdapter.setCurTimeEffect(mTimeEffectManager.getCurTimeEffect());
                        mUndoEffect.setVisibility(View.GONE);
                        mWorkModel.setFilterEffectArr(null);
                        mWorkModel.setTimeEffectKey(0);
                        mWorkModel.setTimeEffectStart(0);
                        dataCenter.put("startEffectScale", Boolean.valueOf(false));
                        dataCenter.put("show_content", Integer.valueOf(1349));
                    });
        }
    }

    /**
     * When isFinish is false, the adapter shows loading on the time-back item. Resetting the list
     * from the provider makes the adapter redraw with the new flag. Before initRecyclerView has
     * run, the call does nothing.
     */
    public void setReverseFinish(final boolean isFinish) {
        if (timeEffectAdapter != null) {
            timeEffectAdapter.setShowTimebackLoading(!isFinish);
            timeEffectAdapter.setDatasAndNotify(mTimeEffectProvider.getTimeEffectList());
        }
    }

    /**
     * Makes contentView visible before animating, so the sliding layout can be seen even when
     * hiding. The hide case sets it INVISIBLE only in onAnimationEnd, after the slide has
     * finished.
     */
    private void animateBottomLayout(final boolean show) {
        contentView.setVisibility(View.VISIBLE);
        if (show) {
            effectPanel.setVisibility(View.VISIBLE);
        } else{
            effectPanel.setVisibility(View.INVISIBLE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        int bottomHeight = (int) UIUtils.dip2Px(context, 240);
        // Show slides from bottomHeight to 0, and hide slides from 0 to bottomHeight. On a
        // density-3 screen, 240 dp gives 720 px, so the layout moves through 720 px in 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", new float[]{show ? bottomHeight : 0, show ? 0 : (float) bottomHeight});
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                mBottomLayout.clearAnimation();
                if (show) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                } else {
                    contentView.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onChanged(KVData kvData) {
        // Updates that arrive after the view is no longer valid are dropped, because every branch
        // below touches views.
        if (!isViewValid()) {
            return;
        }

        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "show_content":
                    int showContent = (int) kvData.getData();
                    // Only bit 0x20 of the value matters. Any value with that bit set opens the
                    // panel. Otherwise releaseInterval stops the seek layout's interval before the
                    // view goes GONE, which matches what pause does.
                    if ((showContent & 0x20) > 0) {
                        showEffectPanel();
                        contentView.setVisibility(View.VISIBLE);
                    } else {
                        mEffectSeekLayout.releaseInterval();
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                case "startEffectScale":
                    // Forwards the same flag under "scaleSurfaceViewEffectSound" so that other
                    // observers can react, then slides the bottom layout in or out.
                    final boolean show = (boolean) kvData.getData();
                    dataCenter.put("scaleSurfaceViewEffectSound", show);
                    animateBottomLayout(show);
                    break;
                case "is_finish_reverse":
                    boolean isFinish = (boolean) kvData.getData();
                    setReverseFinish(isFinish);
                    break;
                default:break;
            }
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEffectBackPressed();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The segments are passed through FilterEffectUtil.reverseModel before they are
                // turned into strings. Both the logged effect_id and the array stored in WorkModel
                // come from this processed list.
                List<EffectSegment> segmentList = FilterEffectUtil.reverseModel(mEffectSeekLayout.getAllEffectSegments());
                String[] effectStrs = FilterEffectUtil.getEffectStringArr(segmentList);
                Map<String, String> confirmMap = new HashMap<>();
                confirmMap.put("event_type", "click");
                confirmMap.put("event_belong", "video");
                confirmMap.put("event_page", "sp_effect_page");
                confirmMap.put("effect_id", FilterEffectUtil.getStringBySegments(segmentList));
                confirmMap.put("time_effect_id", mTimeEffectProvider.getEffectNamesByKey(mTimeEffectManager.getCurTimeEffect()));
                logService.onMobCombinerEventV3("sp_effect_confirm", confirmMap);
                mWorkModel.setFilterEffectArr(effectStrs);
                mWorkModel.setTimeEffectStart(mEffectSeekLayout.getDragAreaTimePoint());
                // parseInt throws NumberFormatException for a key that is not numeric. The keys
                // "0" to "3" handled by the time-effect listener parse to 0 to 3.
                mWorkModel.setTimeEffectKey(Integer.parseInt(mTimeEffectManager.getCurTimeEffect()));
                dataCenter.put("startEffectScale", Boolean.valueOf(false));
                // Sending 1349, which has no 0x20 bit, closes the panel after the choices are
                // saved.
                dataCenter.put("show_content", Integer.valueOf(1349));
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        // A tap on the background pauses playback. mBottomLayout and effectPanel are made
        // clickable in initViews, so taps on them stay with those views.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });

        mUndoEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no segment. Otherwise it removes the last seek-bar
                // segment together with the engine effect for the current tab key. onStopEffect
                // and onClickEffect also reach this code through performClick, to drop a segment
                // they reject.
                if (mEffectSeekLayout.getLastSegment() != null) {
                    mEffectSeekLayout.deleteLastSegment();
                    mFilterEffectManager.deleteFilterEffect(mEffectBottomTab.getCurTabKey());
                    // Hides undo once nothing is left to remove, or when on the time tab, which
                    // keeps the same rule as pause.
                    if (mEffectBottomTab.isTimeTab() || mEffectSeekLayout.getEffectSegments().size() == 0) {
                        mUndoEffect.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // A tab switch logs the tab key, reloads the list and segments for that tab, and pauses if
        // the panel is showing so that the undo state is recomputed.
        mEffectBottomTab.setCallback(categoryModel -> {
            Map<String, String> tabMap = new HashMap<>();
            tabMap.put("event_page", "sp_effect_page");
            tabMap.put("effect_type", categoryModel.getKey());
            logService.onMobCombinerEventV3("effect_tab_click", tabMap);
            refreshTabContent();
            if(getEffectVisibility()){
                pause();
            }
        });

        timeEffectAdapter.setOnSelectTimeEffectListener((pos, key, effectId) -> {
            // Key "1" can be chosen only after dataCenter reports is_finish_reverse as true, with
            // false as the default. Before that, a toast is shown and the item shows loading
            // instead. Choosing the key that is already current does nothing.
            if(key.equals("1") && !dataCenter.get("is_finish_reverse", false)){
                IESUIUtils.displayToast(context,R.string.kn0);
                setReverseFinish(false);
            } else if(!key.equals(mTimeEffectManager.getCurTimeEffect())) {
                switch (key) {
                    case "0":
                        titleText.setText(context.getText(R.string.j8r));
                        mTimeEffectManager.startTimeEffect(key, 0);
                        // Key "0" also moves the drag area back to 0. Keys "2" and "3" start their
                        // effect at the current drag-area point, and "1" starts at 0.
                        mEffectSeekLayout.setDragAreaTimePoint(0, 0);
                        break;
                    case "1":
                        titleText.setText(context.getText(R.string.j8r));
                        mTimeEffectManager.startTimeEffect(key, 0);
                        break;
                    case "2":
                        titleText.setText(context.getText(R.string.j8n));
                        mTimeEffectManager.startTimeEffect(key, mEffectSeekLayout.getDragAreaTimePoint());
                        break;
                    case "3":
                        titleText.setText(context.getText(R.string.j8q));
                        mTimeEffectManager.startTimeEffect(key, mEffectSeekLayout.getDragAreaTimePoint());
                        break;
                    default:
                        break;
                }
                mEffectSeekLayout.setEffectType(key, mEffectBottomTab.getCurTabKey());
                timeEffectAdapter.setCurTimeEffect(mTimeEffectManager.getCurTimeEffect());
                mEffectSeekLayout.moveCursor(0, mTimeEffectManager.isReverse());
                // Each accepted selection rewinds the cursor and the editor to 0. Playback resumes
                // only in the seek callback, after the seek has finished.
                mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, (rst) -> { play(); });
                Map<String, String> logMap = new HashMap<>();
                logMap.put("event_page", "sp_effect_page");
                logMap.put("effect_type", "time_effect");
                logMap.put("effect_id", TimeEffectProvider.inst().getEffectNamesByKey(key));
                logService.onMobCombinerEventV3("effect_icon_click", logMap);
            }
        });

        // Two ways to add a segment. Press-and-hold uses onStartEffect to open a segment at the
        // current time and play, then onStopEffect to close it at the time playback reached. A tap
        // uses onClickEffect to add a segment of fixed extent at once.
        filterEffectAdapter.setOnSelectEffectListener(new FilterEffectListener() {
            @Override
            public void onStopEffect(FilterEffectModel data) {
                // The segment is ended only if onStartEffect opened one. isAddSucceed is cleared
                // in every case so that the position listener stops extending it.
                if (isAddSucceed) {
                    pause();
                    mFilterEffectManager.endFilterEffect(mEffectSeekLayout.getCurrentTimePosition(), mEffectBottomTab.getCurTabKey());
                }
                isAddSucceed = false;
                // When checkCurSegment rejects the segment just made, the undo handler is run
                // through performClick to remove it.
                if (!mEffectSeekLayout.checkCurSegment()) {
                    mUndoEffect.performClick();
                }
                if (mEffectSeekLayout.getLastSegment() != null) {
                }
            }

            @Override
            public void onStartEffect(FilterEffectModel data) {
                logService.onALogEvent("CameraEdit", "onStartEffect");
                Map<String, String> logMap = new HashMap<>();
                logMap.put("event_page", "sp_effect_page");
                logMap.put("effect_type", data.getCategoryModel().getKey());
                logMap.put("effect_id", data.getEffect().getEffectId());
                logService.onMobCombinerEventV3("effect_icon_click", logMap);
                // When the seek layout refuses the new segment, nothing is played or sent to the
                // engine.
                isAddSucceed = mEffectSeekLayout.addSegmentStart(data);
                if (isAddSucceed) {
                    play();
                    String effectId = data.getEffect().getEffectId();
                    logService.onALogEvent("CameraEdit", "effect size : " +  EnvUtils.fileOperation().getDirSize(data.getEffect().getUnzipPath()));
                    mFilterEffectManager.startFilterEffect(mEffectSeekLayout.getCurrentTimePosition(), mFilterEffectProvider.getEffectPathById(effectId));
                }
            }

            @Override
            public void onClickEffect(FilterEffectModel data) {
                isAddSucceed = mEffectSeekLayout.addSegment(data);
                if (isAddSucceed) {
                    String effectId = data.getEffect().getEffectId();
                    if(mTimeEffectManager.isReverse()) {
                        logService.onALogEvent("CameraEdit", "effect size : " + EnvUtils.fileOperation().getDirSize(data.getEffect().getUnzipPath()));
                        // With a reversed time effect, times are mirrored against the video
                        // duration. For a duration of 10000 and a segment from 2000 to 3000, the
                        // start is sent as 8000 and the end as 7000.
                        mFilterEffectManager.startFilterEffect(mVEEditor.getDuration() - mEffectSeekLayout.getCurSegment().getStartTime(), mFilterEffectProvider.getEffectPathById(effectId));
                        mFilterEffectManager.endFilterEffect(mVEEditor.getDuration() - mEffectSeekLayout.getCurSegment().getEndTime(), mEffectBottomTab.getCurTabKey());
                    } else {
                        logService.onALogEvent("CameraEdit", "effect size : " +  EnvUtils.fileOperation().getDirSize(data.getEffect().getUnzipPath()));
                        mFilterEffectManager.startFilterEffect(mEffectSeekLayout.getCurSegment().getStartTime(), mFilterEffectProvider.getEffectPathById(effectId));
                        mFilterEffectManager.endFilterEffect(mEffectSeekLayout.getCurSegment().getEndTime(), mEffectBottomTab.getCurTabKey());
                    }
                }
                if (!mEffectSeekLayout.checkCurSegment()) {
                    mUndoEffect.performClick();
                }
                // Cleared and followed by play whether or not the segment was added, so a tap
                // always resumes playback.
                isAddSucceed = false;
                play();
            }
        });

        mEffectSeekLayout.setOperateVideoPlayListener(new EffectSeekBarLayout.OperateVideoPlayListener() {
            @Override
            public void onVideoPause() {
                pause();
            }

            @Override
            public void onVideoPlay() {
                play();
            }
        });

        // While a held segment is open, each position update grows it on the seek bar. Otherwise,
        // when the position exactly equals the duration, the editor seeks to 0 and, in the seek
        // callback, moves the cursor and pauses, so playback stops at the start instead of
        // continuing.
        mEffectSeekLayout.setOnCurrentPositionListener((pos, index) -> {
            if (isAddSucceed) {
                mEffectSeekLayout.updateSeekBarStatus();
            } else if(pos == mVEEditor.getDuration()) {
                mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, (id)-> {
                    mEffectSeekLayout.moveCursor(0, mTimeEffectManager.isReverse());
                    pause();
                } );
            }
        });
    }

    /**
     * Rebuilds the tabs and segments from what WorkModel has saved, then loads the current tab. It
     * places the cursor and editor at 0 without starting playback. The undo rule is the same one
     * pause applies.
     */
    private void showEffectPanel() {
        logService.onALogEvent("CameraEdit", "showEffect");
        mEffectSeekLayout.showEffect();
        mEffectBottomTab.init();
        mEffectSeekLayout.setAllSegments(mEffectBottomTab.initMap(mWorkModel.getFilterEffectArr()));
        refreshTabContent();
        mEffectSeekLayout.moveCursor(0, mTimeEffectManager.isReverse());
        mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        if(!mEffectBottomTab.isTimeTab()){
            mUndoEffect.setVisibility(CollectionUtils.isEmpty(mEffectSeekLayout.getEffectSegments()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            mUndoEffect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns early when no TimeEffectManager was found in dataCenter. The time tab shows the
     * provider's time-effect list with the current key highlighted. Filter and transition tabs
     * show that tab's segments and the models for its category.
     */
    private void refreshTabContent() {
        if(mTimeEffectManager ==null){
            return;
        }
        if(mEffectBottomTab.isTimeTab()){
            List<SPEffectModel> effects = mTimeEffectProvider.getTimeEffectList();
            timeEffectAdapter.setDatasAndNotify(effects);
            timeEffectAdapter.setCurTimeEffect(mTimeEffectManager.getCurTimeEffect());
            loadingView.showLoading(false);
            recyclerView.setAdapter(timeEffectAdapter);
            titleText.setText(context.getText(R.string.j8r));
        } else {
            if(mEffectBottomTab.isTransitionTab()){
                titleText.setText(context.getText(R.string.cd6));
            } else{
                titleText.setText(context.getText(R.string.j8o));
            }
            mEffectSeekLayout.setEffectSegments(mEffectBottomTab.getEffectSegmentByKey(mEffectBottomTab.getCurTabKey()));
            List<FilterEffectModel> effectDatas = FilterEffectProvider.inst().getFilterEffectModels(mEffectBottomTab.getCurCategoryModel());
            filterEffectAdapter.setDatasAndNotify(effectDatas);
            recyclerView.setAdapter(filterEffectAdapter);
            // Loading stays visible while the chosen category has no items, for example while the
            // provider is still loading. It is hidden as soon as items exist.
            if(filterEffectAdapter==null || filterEffectAdapter.getItemCount() <= 0) {
                loadingView.showLoading(true);
            } else{
                loadingView.showLoading(false);
            }
        }
        // Runs for both kinds of tab, so the seek layout always knows the current time-effect key
        // and tab key after a refresh.
        mEffectSeekLayout.setEffectType(mTimeEffectManager.getCurTimeEffect(), mEffectBottomTab.getCurTabKey());
    }

    /**
     * The clickable flags keep taps on the bottom layout and effect panel from reaching
     * contentView's pause handler. Loading starts visible until refreshTabContent finds items to
     * show.
     */
    private void initViews() {
        mEffectBottomTab = (EffectBottomTab) contentView.findViewById(R.id.err);
        loadingView = (LoadingView) contentView.findViewById(R.id.fnl);
        backButton = (ImageView) contentView.findViewById(R.id.fbi);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.ghk);
        confirmButton = (TextView) contentView.findViewById(R.id.guq);
        mEffectSeekLayout = (EffectSeekBarLayout) contentView.findViewById(R.id.gh2);
        titleText = (TextView) contentView.findViewById(R.id.gx1);
        mUndoEffect = (ImageView) contentView.findViewById(R.id.fe3);
        effectPanel = (RelativeLayout) contentView.findViewById(R.id.go0);
        mBottomLayout = (LinearLayout) contentView.findViewById(R.id.fky);
        playButton = (ImageView) contentView.findViewById(R.id.fcy);
        mBottomLayout.setClickable(true);
        effectPanel.setClickable(true);
        loadingView.showLoading(true);
    }
}
