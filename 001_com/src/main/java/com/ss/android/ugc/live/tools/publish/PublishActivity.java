/*
 * Hosts the publish screen. It reads a WorkModel and two draft flags from the launching Intent and
 * seeds a shared DataCenter with the cover position, hashtag, poi, circle and entry-source keys.
 * It then builds the widgets and loads them into three container views through a WidgetManager.
 * Widgets reach each other through the DataCenter and through small callback objects declared here
 * that forward to the widget fields. The order in onCreate matters: the WidgetManager and
 * DataCenter are created before loadWorkModel writes into them, and a failed load finishes the
 * activity before any widget exists. A "finish" value posted to the DataCenter closes the screen
 * while alive is true.
 */
package com.ss.android.ugc.live.tools.publish;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MentionEditText;
import com.ss.android.ugc.live.tools.publish.callback.DraftButtonView;
import com.ss.android.ugc.live.tools.publish.callback.EditDescriptionProvider;
import com.ss.android.ugc.live.tools.publish.callback.PublishButtonView;
import com.ss.android.ugc.live.tools.publish.callback.PublishChannelView;
import com.ss.android.ugc.live.tools.publish.callback.TopPublishView;
import com.ss.android.ugc.live.tools.publish.widget.BottomWidget;
import com.ss.android.ugc.live.tools.publish.widget.CoverWidget;
import com.ss.android.ugc.live.tools.publish.widget.DescriptionWidget;
import com.ss.android.ugc.live.tools.publish.widget.DraftWidget;
import com.ss.android.ugc.live.tools.publish.widget.GoodsWidget;
import com.ss.android.ugc.live.tools.publish.widget.HashTagWidget;
import com.ss.android.ugc.live.tools.publish.widget.HeatDebateWidget;
import com.ss.android.ugc.live.tools.publish.widget.PoiCnWidget;
import com.ss.android.ugc.live.tools.publish.widget.PoiVigoWidget;
import com.ss.android.ugc.live.tools.publish.widget.PublishWidget;
import com.ss.android.ugc.live.tools.publish.widget.SynToCircleTextWidget;
import com.ss.android.ugc.live.tools.publish.widget.SynToCircleWidget;
import com.ss.android.ugc.live.tools.publish.widget.SynToGroupWidget;
import com.ss.android.ugc.live.tools.publish.widget.TitleWidget;

import java.util.List;

/**
 * Registered as a forever observer of the DataCenter's "finish" key in initDataCenter; onChanged
 * handles the notifications.
 */
public class PublishActivity extends ShortVideoSSActivity implements Observer<KVData> {
    public BottomWidget bottomWidget;
    public DraftWidget draftWidget;
    public PublishWidget publishWidget;
    public DescriptionWidget descriptionWidget;
    public TitleWidget titleWidget;
    private CoverWidget coverWidget;
    private HashTagWidget hashTagWidget;
    private SynToGroupWidget synToGroupWidget;
    private HeatDebateWidget heatDebateWidget;
    private GoodsWidget goodsWidget;
    private PoiVigoWidget poiVigoWidget;
    private SynToCircleWidget synToCircleWidget;
    private PoiCnWidget poiCnWidget;
    private SynToCircleTextWidget synToCircleTextWidget;
    private View rootView;

    private DataCenter dataCenter;
    private WidgetManager widgetManager;

    private WorkModel workModel;
    /**
     * Cleared in onDestroy so that DataCenter notifications arriving after destruction are dropped
     * by onChanged.
     */
    boolean alive = true;

    /**
     * Taken from the EXTRA_VIDEO_IS_FROM_DRAFT extra; it drives the cover position, the edit lock,
     * the enter_from value and the media-info path.
     */
    private boolean isFromDraft;
    /**
     * Taken from the EXTRA_VIDEO_PUBLISH_DRFAT extra and exposed to widgets only as the
     * "enterFromDraft" key.
     */
    private boolean isDraftPublish;

    private RelativeLayout layoutContainer;
    private ILogService logService = EnvUtils.logService();

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back presses go entirely to the title widget; the default super behaviour is not
        // invoked, so leaving the screen is up to that widget.
        titleWidget.onBackPressed();
    }

    /**
     * True only when the work was opened from a draft and its publishFrom is 546, 4096, 4103 or
     * 273. It needs workModel to be loaded and is published to widgets as "is_cant_edit".
     */
    private boolean isCantEdit() {
        return isFromDraft && (workModel.getPublishFrom() == 546
                || workModel.getPublishFrom() == 4096
                || workModel.getPublishFrom() == 4103
                || workModel.getPublishFrom() == 273);
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * use for directly to start publish
         */
        if (getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.DIRECT_PUBLISH")) {
            // The origin work directory is deleted on a separate thread, so publishing starts at
            // once without waiting for the deletion.
            new Thread(() -> {
                if (EnvUtils.fileOperation().checkFileExists(workModel.getOriginWorkRoot())) {
                        ToolFileUtil.deleteDirectory(workModel.getOriginWorkRoot());
                }
            }).start();

            publishWidget.clickPublish();

        }
    }

    /**
     * Sizes the cover container from the video's aspect ratio, with a 96dp base scaled by
     * height/width. For 720x1280 the scaled height is 96*1280/720 ≈ 170dp, which exceeds 96, so
     * the container becomes 170+24 = 194dp (in px). For 1280x720 it is 54dp, not above 96, so the
     * fixed 177dp is used.
     */
    private void adjustCoverHeight() {
        int defaultSize = (int) UIUtils.dip2Px(this, 96);
        int height = (int) (defaultSize * 1.0f * workModel.getVideoHeight() / workModel.getVideoWidth());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
        if (height > defaultSize) {
            layoutParams.height = (int) (height + UIUtils.dip2Px(this, 24));
        } else {
            layoutParams.height = (int) UIUtils.dip2Px(this, 177);
        }
        layoutContainer.setLayoutParams(layoutParams);
    }

    /**
     * Every widget field must already be constructed, so this runs in createWidgets after
     * construction and before any widget is loaded.
     */
    private void bindCallbacks() {
        hashTagWidget.setOnGetDescriptionCallback(editDescriptionCallback);
        poiVigoWidget.setOnGetBottomCallback(bottomCallback);
        publishWidget.setOnGetBottomCallback(bottomCallback);
        publishWidget.setOnGetDescriptionCallback(editDescriptionCallback);
        titleWidget.setOnGetPublishCallback(publishCallback);
        descriptionWidget.setOnGetTitleCallback(titleCallback);
        descriptionWidget.setOnGetBottomCallback(bottomCallback);
        descriptionWidget.setOnGetDraftCallback(draftCallback);
        descriptionWidget.setOnGetPublishCallback(publishCallback);
        descriptionWidget.setRootView(rootView);
    }


    /**
     * Each forwarding callback reads its widget field at call time, so these objects can be built
     * during field initialisation, before the widgets exist.
     */
    private EditDescriptionProvider editDescriptionCallback = new EditDescriptionProvider() {
        @Override
        public MentionEditText getEditDescription() {
            return descriptionWidget.getEditDescription();
        }
    };

    /**
     * Gives other widgets read access to the bottom widget's channel checkboxes and button
     * visibility without holding a reference to it.
     */
    private PublishChannelView bottomCallback = new PublishChannelView() {
        @Override
        public void showBtns(boolean show) {
            bottomWidget.showBtns(show);
        }

        @Override
        public boolean isToutiaoChecked() {
            return bottomWidget.isToutiaoChecked();
        }

        @Override
        public boolean isLocalChecked() {
            return bottomWidget.isLocalChecked();
        }

        @Override
        public boolean isDouYinChecked() {
            return bottomWidget.isDouYinChecked();
        }

        @Override
        public int isLocalViewVisible() {
            return bottomWidget.isLocalViewVisible();
        }
    };

    /**
     * Lets the title and description widgets show the publish button or trigger a publish through
     * the publish widget.
     */
    private PublishButtonView publishCallback = new PublishButtonView() {
        @Override
        public void showPublishBtn(boolean show) {
            publishWidget.showPublishBtn(show);
        }

        @Override
        public void onClickPublish() {
            publishWidget.clickPublish();
        }
    };

    /**
     * Lets the description widget control the title bar's top publish button and cancel button.
     */
    private TopPublishView titleCallback = new TopPublishView() {
        @Override
        public void onTopPublishHide() {
            titleWidget.onTopPublishHide();
        }

        @Override
        public void onTopPublishShow() {
            titleWidget.onTopPublishShow();
        }

        @Override
        public void onCancelBtnVisible(boolean show) {
            titleWidget.setCancelBtnVisible(show);
        }

    };

    /**
     * Lets the description widget toggle the draft button.
     */
    private DraftButtonView draftCallback = new DraftButtonView() {
        @Override
        public void showDraftBtn(boolean show) {
            draftWidget.showDraftBtn(show);
        }
    };


    /**
     * Builds every widget and wires the callbacks before loading, then places them: the title,
     * cover and description widgets each get their own container, the option widgets share
     * R.id.ek3, and the publish, draft and bottom widgets share R.id.fmh. Within a shared
     * container the widgets are loaded in the order listed.
     */
    private void createWidgets() {
        bottomWidget = new BottomWidget();
        coverWidget = new CoverWidget();
        titleWidget = new TitleWidget();
        hashTagWidget = new HashTagWidget();
        poiCnWidget = new PoiCnWidget();
        poiVigoWidget = new PoiVigoWidget();
        goodsWidget = new GoodsWidget();
        synToCircleWidget = new SynToCircleWidget();
        synToGroupWidget = new SynToGroupWidget();
        publishWidget = new PublishWidget();
        draftWidget = new DraftWidget();
        descriptionWidget = new DescriptionWidget();


        synToCircleTextWidget = new SynToCircleTextWidget();
        heatDebateWidget = new HeatDebateWidget();

        bindCallbacks();

        widgetManager.load(R.id.bdm, titleWidget, false);
        widgetManager.load(R.id.el_, coverWidget, false);
        widgetManager.load(R.id.ais, descriptionWidget, false);
        widgetManager.load(R.id.ek3, heatDebateWidget, false);
        widgetManager.load(R.id.ek3, hashTagWidget, false);

        widgetManager.load(R.id.ek3, synToCircleWidget, false);
        widgetManager.load(R.id.ek3, synToGroupWidget, false);

        widgetManager.load(R.id.ek3, poiCnWidget, false);
        widgetManager.load(R.id.ek3, poiVigoWidget, false);

        widgetManager.load(R.id.ek3, synToCircleTextWidget, false);
        widgetManager.load(R.id.ek3, goodsWidget, false);
        widgetManager.load(R.id.fmh, publishWidget, false);
        widgetManager.load(R.id.fmh, draftWidget, false);
        widgetManager.load(R.id.fmh, bottomWidget, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared right after super.onDestroy so that any later "finish" notification is ignored.
        alive = false;

        widgetManager.unload(titleWidget);
        widgetManager.unload(coverWidget);
        widgetManager.unload(hashTagWidget);
        widgetManager.unload(poiVigoWidget);
        widgetManager.unload(poiCnWidget);
        widgetManager.unload(synToCircleWidget);
        widgetManager.unload(synToGroupWidget);
        widgetManager.unload(publishWidget);
        widgetManager.unload(draftWidget);
        widgetManager.unload(bottomWidget);
        widgetManager.unload(descriptionWidget);

    }

    /**
     * Returns false when the Intent or its serialized WorkModel is missing, and onCreate then
     * finishes the activity. Otherwise it writes cover_pos, hashtag, poi, circle and optionally
     * syn_circle into the DataCenter, records the page, and logs a page-view event.
     */
    private boolean loadWorkModel() {
        Intent intent = getIntent();
        if (null == intent) return false;
        isDraftPublish = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", false);
        isFromDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);
        workModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
        if (null == workModel) return false;
        UmengDottedValueManager.inst().addPage(KEY_PUBLISH_PAGE_NAME);
        // Drafts, and works without an MV source path, use the stored cover timestamp; other MV
        // works use the MV default cover time.
        if (TextUtils.isEmpty(workModel.getMvSourcePath()) || isFromDraft) {
            dataCenter.put("cover_pos", workModel.getCoverTimeStamp());
        } else {
            dataCenter.put("cover_pos", workModel.getDefaultMvCoverTime());
        }

        // keep the cover position inside the chosen segment
        if (workModel.getChooseStartTime() >= 0 && workModel.getChooseDuration() > 0) {
            if (dataCenter.get("cover_pos", 0) < workModel.getChooseStartTime()) {
                dataCenter.put("cover_pos", workModel.getChooseStartTime());
            } else if (dataCenter.get("cover_pos", 0) > (workModel.getChooseStartTime() + workModel.getChooseDuration())) {
                dataCenter.put("cover_pos", workModel.getChooseStartTime() + workModel.getChooseDuration());
            }
        }
        dataCenter.put("hashtag", workModel.getHashTag());
        dataCenter.put("poi", workModel.getPoi());
        dataCenter.put("circle", workModel.getCircle());
        // A sync circle is set only when both the id is non-zero and the title is non-empty.
        if (workModel.getSyncCircleId() != 0 && !TextUtils.isEmpty(workModel.getSyncCircleTitle())) {
            setSynCircle(workModel.getSyncCircleId(), workModel.getSyncCircleTitle());
        }

        // Page-view event; karaoke_record_type is added only when the work carries KSong info.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, KEY_PUBLISH_PAGE_NAME)
                .put("enter_page", getEnterPage(workModel))
                .put("enter_type", "pv")
                .putIf(workModel.getKSongInfo() != null, "karaoke_record_type", () -> workModel.getKSongInfo().getType())
                .submit(KEY_PUBLISH_PAGE_NAME, EnvUtils.logService());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity first gives the description widget a chance to hide
        // the keyboard, then gets default handling.
        descriptionWidget.hideKeyBoard(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens an onCreate trace; every exit path, including the early return, closes it with the
        // matching false call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setEventPage(KEY_PUBLISH_PAGE_NAME);
        setContentView(R.layout.bod);
        rootView = findViewById(R.id.fmh);
        layoutContainer = (RelativeLayout) findViewById(R.id.g__);

        // Guards against initialising Fresco twice when it is already set up elsewhere in the
        // process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }

        // Both must exist before loadWorkModel, because that method writes into dataCenter.
        widgetManager = WidgetManager.of(this, rootView);
        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        widgetManager.setDataCenter(dataCenter);

        if (!loadWorkModel()) {
            EnvUtils.logService().onALogEvent("CameraPublish", "WorkModel null");
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onCreate", false);
            return;
        }

        // Reads the video dimensions, so it can only run after the work model has loaded.
        adjustCoverHeight();
        EnvUtils.logService().onALogEvent("CameraPublish", "new publish");

        // The DataCenter is seeded before the widgets are created and loaded.
        initDataCenter();

        createWidgets();

        saveMediaInfo();

        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onCreate", false);
    }

    /**
     * For drafts, restores the editor info held in EditorInfoBuilder from the JSON string saved on
     * the work model. Otherwise, records the extra publish info and stores the builder's
     * serialized JSON back on the work model. Both paths log how long they took.
     */
    private void saveMediaInfo() {
        if (isFromDraft) {
            long startTime = System.currentTimeMillis();
            String mediaInfo = workModel.getMediaInfo();
            if (!TextUtils.isEmpty(mediaInfo)) {
                EditorInfoBuilder.resetEditorInfo(MediaInfoUtil.INSTANCE.jsonStrToJsonObj(mediaInfo));
            }
            long cost = System.currentTimeMillis() - startTime;
            logService.onALogEvent("CameraPublish", "draft restore info cost: " + cost);
        } else {
            long startTime = System.currentTimeMillis();
            MediaInfoUtil.INSTANCE.recordExtraPublishMediaInfo(workModel);

            if (null == EditorInfoBuilder.buildEditorInfoJson()) {
                logService.onALogErrorEvent("CameraPublish", "mapEditorInfo" + null);
            } else {
                workModel.setMediaInfo(MediaInfoUtil.INSTANCE.mapToJsonStr(EditorInfoBuilder.buildEditorInfoJson()));
                long cost = System.currentTimeMillis() - startTime;
                logService.onALogEvent("CameraPublish", "save info cost: " + cost);
            }
        }
    }

    /**
     * observeForever is not tied to the lifecycle, which is why onChanged checks alive. The
     * hashtag positions start at -1, and enter_pages joins the recorded page history.
     */
    private void initDataCenter() {
        dataCenter.observeForever("finish", this);
        dataCenter.put("work_model", workModel);
        dataCenter.put("last_select_circle_id", 0L);
        dataCenter.put("hasJoinToFlameGroup", false);

        dataCenter.put("enterFromDraft", isDraftPublish);
        dataCenter.put("is_syn_flame", false);
        dataCenter.put("is_from_draft", isFromDraft);
        dataCenter.put("hashtag_start_pos", -1);
        dataCenter.put("hashtag_end_pos", -1);
        dataCenter.put("is_cant_edit", isCantEdit());

        dataCenter.put("enter_from", getEnterFrom());

        dataCenter.put("enter_pages", joinPages(UmengDottedValueManager.inst().getPageList()));
    }

    /**
     * Maps publishFrom to an analytics source; unknown codes give an empty string. Opening from a
     * draft overrides the result. For example, 4101 gives "karaoke", but "video_draft" if
     * isFromDraft is set.
     */
    private String getEnterFrom() {

        String from = "";
        switch (workModel.getPublishFrom()) {
            case 273:
                from = "gallery";
                break;
            case 546:
                from = "video";
                break;
            case 819:
                from = "video_draft";
                break;
            case 4096:
            case 4102:
            case 4103:
            case 4104:
                from = "photo_movie";
                break;
            case 4097:
                from = "sdk_share";
                break;
            case 4100:
            case 4101:
                from = "karaoke";
                break;
            default:
                break;
        }
        if (isFromDraft) {
            from = "video_draft";
        }
        return from;
    }

    /**
     * Joins up to the last six pages, newest first, separated by commas.
     */
    private String joinPages(List<String> pageList) {
        if (pageList == null) {
            return KEY_PUBLISH_PAGE_NAME;
        } else {
            StringBuilder DelimiterJoiner = new StringBuilder();
            String trimmedStr;
            // i walks from the newest entry backwards while count goes from 1 to 6, so at most six
            // pages are taken. For example, [a, b, c] gives "c,b,a,".
            for (int i = pageList.size() - 1, count = 1; i >= 0 && count < 7; i--, count++) {
                DelimiterJoiner.append(pageList.get(i)).append(",");
            }
            trimmedStr = DelimiterJoiner.toString();
            // An empty list leaves the builder empty, so the page name is returned instead of an
            // empty string.
            if (trimmedStr.length() == 0) {
                return KEY_PUBLISH_PAGE_NAME;
            } else {
                // Drops the trailing comma left by the loop.
                trimmedStr = trimmedStr.substring(0, trimmedStr.length() - 1);
            }

            return trimmedStr;
        }
    }

    /**
     * Used as the event page name, as the page recorded and logged for this screen, and as the
     * fallback result of joinPages.
     */
    private static final String KEY_PUBLISH_PAGE_NAME = "release_page";

    /**
     * Maps publishFrom to the page shown before publishing. A null model gives "", and unknown
     * codes give "edit_page". Unlike getEnterFrom, it ignores the draft flag, and it maps 4102 and
     * 4104 to "gallery".
     */
    public static String getEnterPage(WorkModel workModel) {
        String page = "";
        if (workModel == null) {
            return page;
        } else {
            switch (workModel.getPublishFrom()) {
                case 273:
                case 546:
                case 4096:
                case 4103:
                    page = "edit_page";
                    break;
                case 819:
                    page = "video_draft";
                    break;
                case 4097:
                    page = "share_page";
                    break;
                case 4100:
                    page = "part_select_page";
                    break;
                case 4101:
                    page = "karaoke_edit_page";
                    break;
                case 4102:
                case 4104:
                    page = "gallery";
                    break;
                default:
                    page = "edit_page";
                    break;
            }
        }
        return page;
    }

    /**
     * Ignores notifications after onDestroy and those with an empty key; only "finish" has an
     * effect, closing the activity.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (!alive) return;
        if (TextUtils.isEmpty(kvData.getKey())) return;

        switch (kvData.getKey()) {
            case "finish":
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * The Circle carries only an id and a title, built from the work model's sync fields and
     * stored under "syn_circle".
     */
    private void setSynCircle(long synCircleId, String synCircleTitle) {
        Circle circle = new Circle();
        circle.setId(synCircleId);
        circle.setTitle(synCircleTitle);
        dataCenter.put("syn_circle", circle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the widgets so that screens they started can report back.
        widgetManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Brackets super.onResume with a start and end trace.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onResume", false);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.publish.PublishActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
