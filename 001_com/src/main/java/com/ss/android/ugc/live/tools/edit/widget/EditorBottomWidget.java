/*
 * Builds the editor's bottom toolbar, with entries for music, effects, info stickers and, for chat
 * work, auto captions, and keeps it in sync through the shared dataCenter key-value store.
 * onCreate looks up views, reads the work model and editor from dataCenter, subscribes to keys and
 * then sets visibility, click handlers and chat widgets. onChanged reacts to those keys by
 * toggling visibility, dots, the music label and caption alpha. Clicks write "show_content" and
 * "dismiss_recommend_popup_window" back into dataCenter, so the same observer path handles them.
 * onDestroy cancels the pending popup and releases observers, subscriptions and the provider
 * listener.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.aj;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditorBottomWidget extends Widget implements Observer<KVData>, FilterEffectProvider.OnLoadOverListener {

    /**
     * Taken from dataCenter under "work_model" and dereferenced at once in onCreate, so that key
     * must be set before this widget is created.
     */
    public WorkModel mWorkModel;
    public LinearLayout mCutMusicLl;
    /**
     * Stays null until the delayed popup runnable runs, which is why dismissPopupWindow checks for
     * null.
     */
    public PopupWindow popupWindow;
    /**
     * The two indicator dots are switched between VISIBLE and INVISIBLE, never GONE, so the layout
     * keeps their space.
     */
    public View mEffectDot;
    public View mInfoStickerDot;
    /**
     * Editor taken from dataCenter under "editor"; used to generate reverse video, read reverse
     * paths and set caption sticker alpha.
     */
    public VEEditor mVEEditor;
    private LinearLayout effectLl;
    private ImageView musicIcon;
    private ImageView reverseIcon;
    private TextView musicNameText;
    private ImageView editIcon;
    private LinearLayout infoStickerLl;
    private static final String logTag = EditorBottomWidget.class.getSimpleName();

    /**
     * Holds the editor returned by the fast-import reverse call so onDestroy can destroy it; null
     * if that path never ran.
     */
    private VEEditor reverseVideoEditor;
    public ILogService logService;
    private ImageView autoCaptionIcon;
    private LinearLayout autoCaptionLl;
    private TextView autoCaptionText;
    /**
     * Collects the popup timer and reverse-video subscriptions so onDestroy can dispose them in
     * one call.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        // Chooses between two layouts by the I18N build flag; both must contain every id looked up
        // in onCreate, or findViewById returns null and later calls fail.
        return AppBuildConfig.I18N.booleanValue() ? R.layout.hfr : R.layout.hfq;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logService = EnvUtils.graph().getLogService();
        effectLl = (LinearLayout) contentView.findViewById(R.id.fmq);
        musicIcon = (ImageView) contentView.findViewById(R.id.fbb);
        reverseIcon = (ImageView) contentView.findViewById(R.id.fds);
        musicNameText = (TextView) contentView.findViewById(R.id.gu1);
        mCutMusicLl = (LinearLayout) contentView.findViewById(R.id.fl9);
        editIcon = (ImageView) contentView.findViewById(R.id.fc2);
        mInfoStickerDot = contentView.findViewById(R.id.f9s);
        infoStickerLl = (LinearLayout) contentView.findViewById(R.id.fls);
        mEffectDot = contentView.findViewById(R.id.ert);
        autoCaptionIcon = (ImageView) contentView.findViewById(R.id.avq);
        autoCaptionLl = (LinearLayout) contentView.findViewById(R.id.az5);
        autoCaptionText = (TextView) contentView.findViewById(R.id.bfy);
        // These reads must come before refreshVisibility, bindClickListeners and setupChatWidgets,
        // which all dereference mWorkModel.
        mWorkModel = (WorkModel) dataCenter.get("work_model");
        mVEEditor = (VEEditor) dataCenter.get("editor");
        dataCenter.observe("dismiss_recommend_popup_window", this);
        dataCenter.observe("is_chat_auto_caption_open", this,true);
        dataCenter.observe("show_content", this, true);
        dataCenter.observe("is_show_info_sticker_icon", this, true);
        contentView.setVisibility(View.VISIBLE);
        dataCenter.observe("work_model", this);
        dataCenter.observe("is_show_effect_dot", this, true);
        dataCenter.observe("is_show_info_sticker_dot", this, true);
        // Guarantees a caption model, since setupChatWidgets reads its stickers list without a
        // null check.
        if (mWorkModel.getCaptionModel() == null) {
            mWorkModel.setCaptionModel(new CaptionModel());
        }
        refreshVisibility();
        bindClickListeners();
        setupChatWidgets();

        // Registers for onEffectOver on the provider singleton; onDestroy removes it so the
        // singleton stops calling into this widget.
        FilterEffectProvider.inst().addOnLoadOverListener(this);

        // Only a setting value of exactly 1 enables the popup; scheduleRecommendMusicPopup then
        // applies its own count and visibility checks.
        if (ShortVideoSettingKeys.OPEN_RECOMMEND_MUSIC.getValue() == 1) {
            scheduleRecommendMusicPopup();
        }
    }

    private void bindClickListeners() {
        mCutMusicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMusicClick(v);
            }
        });
        effectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEffectClick(v);
            }
        });
        infoStickerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoStickerClick(v);
            }
        });
    }

    /**
     * Builds a non-focusable popup and centres it above the music entry. Example: entry at x=100,
     * width 80, popup width 60 gives x = 100 + 40 - 30 = 110; y is the entry's top minus the popup
     * height, so the popup sits just above it.
     */
    private Runnable recommendMusicPopupRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted with a delay, so the context may be gone by the time it runs.
            if (context == null) {
                return;
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.hfj, null);
            TextView tv = (TextView)contentView.findViewById(R.id.f62);
            tv.setText(tv.getText() + "...");
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.awy));
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setContentView(contentView);
            popupWindow.setAnimationStyle(R.style.mgi);
            // Measuring with unspecified specs (0, 0) gives the wrap-content size needed to place
            // the popup before it is shown.
            contentView.measure(0,0);
            int contentH = contentView.getMeasuredHeight();
            int contentW = contentView.getMeasuredWidth();
            int[] location = new int[2];
            mCutMusicLl.getLocationOnScreen(location);
            popupWindow.showAtLocation(mCutMusicLl, Gravity.NO_GRAVITY, location[0] + mCutMusicLl.getWidth() / 2 - contentW / 2, location[1] - contentH);
            // Each display raises the persisted count; scheduleRecommendMusicPopup stops once it
            // reaches 3.
            Properties.RECOMMEND_MUSIC_POPUP_COUNT.setValue(Properties.RECOMMEND_MUSIC_POPUP_COUNT.getValue() + 1);
            // auto dismiss recommend music popup
            compositeDisposable.add(Flowable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Dismissal goes through dataCenter instead of calling
                            // dismissPopupWindow directly, so onChanged handles it on the same
                            // path as the clicks.
                            dataCenter.put("dismiss_recommend_popup_window", true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // errors are ignored
                        }
                    }));

            Map<String, String> params = new HashMap<>();
            params.put("event_page", "edit_page");
            logService.onMobCombinerEventV3("music_match_show", params);
        }
    };


    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The put re-enters onChanged under "is_show_effect_dot", which asks the provider whether the
     * panel changed before showing the dot. The null check covers a callback arriving when the
     * widget has no data center.
     */
    @Override
    public void onEffectOver() {
        if (dataCenter != null) {
            dataCenter.put("is_show_effect_dot", true);
        }
    }

    /**
     * Skips when the popup was shown three times, when a music click set the count to 3, or when
     * refreshVisibility hid the music entry.
     */
    private void scheduleRecommendMusicPopup() {
        if (Properties.RECOMMEND_MUSIC_POPUP_COUNT.getValue() >= 3 || mCutMusicLl.getVisibility() == View.GONE) {
            return;
        }
        // Posted on contentView so onDestroy can cancel it with removeCallbacks.
        contentView.postDelayed(recommendMusicPopupRunnable, 1000);
    }

    /**
     * Runs only when no reverse paths are stored yet and the view is alive, so repeated effect
     * clicks do not regenerate. In onReverseDone a negative code publishes "is_finish_reverse"
     * false; otherwise the video and audio reverse paths are read from mVEEditor, stored on the
     * model and true is published.
     */
    private void startFastImportReverse() {
        if (mWorkModel.getVideoReverseFilePaths() == null && isViewValid()) {
            aj pathList = new aj(mWorkModel.getVideoFilePaths());
            reverseVideoEditor = VEEditor.genReverseVideo(mVEEditor.getResManager(), pathList, mWorkModel.getCutStartTime(), mWorkModel.getCutEndTime(), new VEListener.l() {
                @Override
                public void onReverseProgress(double v) {
                }

                @Override
                public void onReverseDone(int retCode) {
                    if (retCode < 0) {
                        dataCenter.put("is_finish_reverse", false);
                    } else {
                        // The callback can arrive after the widget is gone; this check keeps it
                        // from writing paths into a closed page's model.
                        if (isViewValid()) {
                            mWorkModel.setVideoReverseFilePaths(mVEEditor.getReverseVideoPaths());
                            mWorkModel.setAudioReverseFilePaths(mVEEditor.getReverseAudioPaths());
                            dataCenter.put("is_finish_reverse", true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Releases everything created in onCreate and by clicks: the reverse editor, the pending popup
     * runnable, dataCenter observers, Rx subscriptions and the provider listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reverseVideoEditor != null) {
            reverseVideoEditor.destroy();
        }
        contentView.removeCallbacks(recommendMusicPopupRunnable);
        dataCenter.removeObserver(this);
        compositeDisposable.dispose();
        FilterEffectProvider.inst().removeOnLoadOverListener(this);
    }

    /**
     * Sets the default music label, then hides effects for publish-from 4096 or 4103 with no MV
     * source path, or when the video length is under 3000: a length of 2500 hides the entry, 3000
     * shows it.
     */
    private void refreshVisibility() {
        musicNameText.setText(R.string.kfu);
        if (((mWorkModel.getPublishFrom() == 4096 || mWorkModel.getPublishFrom() == 4103) && TextUtils.isEmpty(mWorkModel.getMvSourcePath())) || mWorkModel.getVideoLength() < 3000) {
            effectLl.setVisibility(View.GONE);
        } else {
            effectLl.setVisibility(View.VISIBLE);
        }

        // Despite its name, true hides the music entry. Since && binds tighter than ||, it hides
        // when music was chosen on the record page with a publish-from other than 273, 4096 and
        // 4103, or whenever a split video path is set.
        boolean isShowMusicIcon =
                WorkModelHelper.isRecordPageChooseMusic(mWorkModel)
                        && mWorkModel.getPublishFrom() != 273 && mWorkModel.getPublishFrom() != 4096 && mWorkModel.getPublishFrom() != 4103
                        || !TextUtils.isEmpty(mWorkModel.getSplitVideoPath());

        mCutMusicLl.setVisibility(isShowMusicIcon ? View.GONE : View.VISIBLE);
    }

    /**
     * Publishes "is_finish_reverse" false first, then calls genReverseVideo on an io thread and
     * handles the code on the main thread. The emitter sends -2 when there is no editor and -1 on
     * an exception; any negative code leads to false, while success stores the reverse video paths
     * and publishes true. onComplete in finally ends the stream after its single value.
     */
    private void startReverseVideoAsync() {
        if (mWorkModel.getVideoReverseFilePaths() == null && isViewValid()) {
            dataCenter.put("is_finish_reverse", false);
            compositeDisposable.add(Flowable.create(new FlowableOnSubscribe<Integer>() {
                @Override
                public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                    try {
                        if (mVEEditor == null) {
                            e.onNext(-2);
                        } else {
                            int result = mVEEditor.genReverseVideo();
                            e.onNext(result);
                        }
                    } catch (Exception e1) {
                        e.onNext(-1);
                    } finally {
                        e.onComplete();
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer result) throws Exception {
                            if (result < 0) {
                                dataCenter.put("is_finish_reverse", false);
                            } else {
                                // The result is delivered later, so the view may already be
                                // invalid; in that case nothing is stored or published.
                                if (isViewValid()) {
                                    mWorkModel.setVideoReverseFilePaths(mVEEditor.getReverseVideoPaths());
                                    dataCenter.put("is_finish_reverse", true);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // errors are ignored
                        }
                    }));
        }
    }

    /**
     * Label order: the chosen music's name when a music path exists, then a non-empty MV music
     * name, else the default label; only this fallback resets the icon.
     */
    private void updateMusicName() {
        if (!TextUtils.isEmpty(mWorkModel.getMusicPath())) {
            musicNameText.setText(mWorkModel.getMusicName());
        } else if (mWorkModel.getMvMusicInfo() != null &&
                !TextUtils.isEmpty(mWorkModel.getMvMusicInfo().getMusicName())) {
            musicNameText.setText(mWorkModel.getMvMusicInfo().getMusicName());
        } else {
            musicIcon.setImageResource(R.drawable.cny);
            musicNameText.setText(R.string.kfu);
        }
    }

    /**
     * Chat work only: hides music and effects, logs entry with enter_from "chat_video_record" for
     * publish-from 546 and "gallery" otherwise, and may enable auto captions.
     */
    private void setupChatWidgets() {
        if (WorkModelHelper.isChat(mWorkModel)) {
            mCutMusicLl.setVisibility(View.GONE);
            effectLl.setVisibility(View.GONE);
            String enterFrom = "gallery";
            if (mWorkModel.getPublishFrom() == 546) {
                enterFrom = "chat_video_record";
            }
            Map<String, String> params = new HashMap<>();
            params.put("enter_from", enterFrom);
            params.put("chat_topic_id", mWorkModel.getChatTopicId());
            params.put("camera_entrance", mWorkModel.getChatEnterFrom());
            params.put("entrance_video_id", mWorkModel.getChatVideoId());
            // The aggregation entrance is logged only when the camera entrance equals
            // "chat_aggregation".
            if (TextUtils.equals(mWorkModel.getChatEnterFrom(), "chat_aggregation")) {
                params.put("aggregation_entrance", mWorkModel.getAggEntrance());
            }
            logService.onMobCombinerEventV3("chat_video_edit_click", params);

            // auto caption
            if (ShortVideoSettingKeys.ENABLE_CHAT_AUTO_CAPTION.getValue() && mWorkModel.getPublishFrom() != 273 && !AppBuildConfig.I18N) {
                autoCaptionLl.setVisibility(View.VISIBLE);
                dataCenter.put("is_show_chat_auto_caption_hint", true);
                autoCaptionLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> icon_params = new HashMap<>();
                        icon_params.put("event_page", "chat_video_detail");
                        // Logs the state before the toggle request; a missing open flag counts as
                        // open.
                        icon_params.put("icon_name", dataCenter.get("is_chat_auto_caption_open", true) ? "subtitle_open" : "subtitle_close");
                        logService.onMobCombinerEventV3("tool_icon_click", icon_params);

                        // The add request goes through dataCenter, handled by whichever observer
                        // listens for "addChatAutoCaption".
                        dataCenter.put("addChatAutoCaption", true);
                    }
                });

                // A draft that already has caption stickers restores its saved open state and
                // hides the hint instead of adding captions again; every other case requests
                // captions at once.
                if (dataCenter.get("is_from_draft", false) && !CollectionUtils.isEmpty(mWorkModel.getCaptionModel().stickers)) {
                    dataCenter.put("is_show_chat_auto_caption_hint", false);
                    dataCenter.put("is_chat_auto_caption_open", mWorkModel.getIsOpenAutoCaption());
                } else {
                    dataCenter.put("addChatAutoCaption", true);
                }
            }
        }
    }

    /**
     * Only enables or disables the auto-caption entry; its visibility is set in setupChatWidgets.
     */
    public void setAutoCaptionEnable(boolean autoCaptionEnable) {
        autoCaptionLl.setEnabled(autoCaptionEnable);
    }

    /**
     * Switches show_content to 512, which hides this toolbar in onChanged, and hides the dot
     * before asking InfoStickerManager to update its type id with an empty callback.
     */
    final void onInfoStickerClick(View clicked) {
        Map<String,String> mapParams = new HashMap<>();
        mapParams.put("event_type", "click");
        mapParams.put("event_page",  WorkModelHelper.isChat(mWorkModel) ? "chat_video_edit" : "video_edit");
        mapParams.put("edit_type", "information_sticker");
        logService.onMobCombinerEventV3("video_edit", mapParams);

        dataCenter.put("dismiss_recommend_popup_window", true);
        dataCenter.put("show_content", 512);
        mInfoStickerDot.setVisibility(View.INVISIBLE);
        InfoStickerManager.inst().updateTypeId(new IUpdateTagListener() {
            @Override
            public void onFinally() {
            }
        });
    }

    /**
     * Setting the count to 3 stops the recommend popup for good, since scheduleRecommendMusicPopup
     * skips at 3 or more.
     */
    final void onMusicClick(View el) {
        Map<String, String> params = new HashMap<>();
        params.put("edit_type", "music");
        logService.onMobCombinerEventV3("video_edit_features", params);
        Properties.RECOMMEND_MUSIC_POPUP_COUNT.setValue(3);
        dataCenter.put("dismiss_recommend_popup_window", true);
        dataCenter.put("show_content", 8);
    }

    /**
     * Opening effects starts reverse generation on demand, by the fast-import flag choosing
     * between the two reverse paths; both return early once reverse paths exist.
     */
    final void onEffectClick(View btn) {
        Map<String, String> param = new HashMap<>();
        param.put("event_type", "click");
        param.put("event_belong", "video");
        param.put("event_page", "edit_page");
        param.put("take_type", "sp_effect");
        logService.onMobCombinerEventV3("video_take", param);

        dataCenter.put("dismiss_recommend_popup_window", true);
        dataCenter.put("show_content", 32);
        dataCenter.put("startEffectScale", true);
        mEffectDot.setVisibility(View.INVISIBLE);
        if (mWorkModel.getIsFastImport()) {
            startFastImportReverse();
        } else {
            startReverseVideoAsync();
        }
        // The update callback is empty, so nothing here waits for the panel refresh.
        FilterEffectProvider.inst().updatePanel(() -> {});
    }

    /**
     * Dispatches dataCenter changes by key; nothing happens once the view is invalid or the key is
     * empty.
     */
    @Override
    public void onChanged(KVData kvData) {
        if(!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                // show_content is a bit mask and bit value 4 keeps this toolbar visible: 12 (4|8)
                // shows it and refreshes the music label, while 8, 32 or 512 alone, as the clicks
                // set, hide it.
                if ((((Integer) kvData.getData()) & 4) > 0) {
                    updateMusicName();
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "dismiss_recommend_popup_window":
                dismissPopupWindow();
                break;
            case "work_model":
                updateMusicName();
                break;
            case "is_show_info_sticker_icon":
                // The cast assumes the value is a Boolean; a false value hides the entry with
                // GONE, removing its space.
                if ((Boolean)kvData.getData()) {
                    infoStickerLl.setVisibility(View.VISIBLE);
                } else {
                    infoStickerLl.setVisibility(View.GONE);
                }
                break;
            case "is_show_info_sticker_dot":
                if ((Boolean)kvData.getData()) {
                    // Only a true value triggers the check; the manager's answer decides the dot,
                    // and post moves each change onto the UI thread whatever thread the listener
                    // runs on.
                    InfoStickerManager.inst().isTypeUpdated(new IIsTagNeedUpdatedListener() {
                        @Override
                        public void onTagNeedNotUpdate() {
                            mInfoStickerDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInfoStickerDot.setVisibility(View.INVISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onTagNeedUpdate() {
                            mInfoStickerDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInfoStickerDot.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }
                break;
            case "is_show_effect_dot":
                if ((Boolean)kvData.getData()) {
                    // Same pattern as the info-sticker dot, but the provider decides whether the
                    // effect panel changed.
                    FilterEffectProvider.inst().isPanelUpdated(new IIsTagNeedUpdatedListener() {
                        @Override
                        public void onTagNeedUpdate() {
                            mEffectDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mEffectDot.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onTagNeedNotUpdate() {
                            mEffectDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mEffectDot.setVisibility(View.INVISIBLE);
                                }
                            });

                        }
                    });
                }
                break;
            case "is_chat_auto_caption_open":
                // A missing value counts as open. Open sets every caption sticker's alpha to 1 and
                // closed to 0, so captions are hidden without being removed from the model.
                if (kvData.getData(true)) {
                    autoCaptionIcon.setImageResource(R.drawable.or);
                    autoCaptionText.setText(R.string.c_e);
                    if (mWorkModel.getCaptionModel() != null) {
                        for (CaptionItemModel item : mWorkModel.getCaptionModel().stickers) {
                            mVEEditor.setInfoStickerAlpha(item.id, 1.0f);
                        }
                    }
                } else {
                    autoCaptionIcon.setImageResource(R.drawable.oq);
                    autoCaptionText.setText(R.string.c_b);
                    if (mWorkModel.getCaptionModel() != null) {
                        for (CaptionItemModel item : mWorkModel.getCaptionModel().stickers) {
                            mVEEditor.setInfoStickerAlpha(item.id, 0.0f);
                        }
                    }
                }
                break;
        }
    }
}
