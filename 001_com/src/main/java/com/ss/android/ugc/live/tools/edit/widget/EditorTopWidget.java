/*
 * Builds the editor's top bar of entry buttons (subtitle, caption, sound effect, useful sticker)
 * and a filter dot, and coordinates with sibling widgets only through the shared dataCenter
 * key-value store. onCreate looks up the views, reads "work_model" and "editor", subscribes to
 * "show_content" and "is_show_filter_dot", then sets each entry's visibility from the build flag,
 * the current user and chat mode. The click handlers log a "video_edit" event with an edit_type
 * and write a new "show_content" bitmask; the bar itself is shown only while bit 4 is set. The
 * filter dot is driven by FilterManager: onFilterOver writes "is_show_filter_dot", and onChanged
 * asks the manager whether the panel has new tags.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.vesdk.VEEditor;

import java.util.HashMap;
import java.util.Map;

public class EditorTopWidget extends Widget
        implements Observer<KVData>, FilterManager.OnLoadOverListener {
    private static final String TAG = EditorTopWidget.class.getSimpleName();
    private LinearLayout subtitleLayout;
    private LinearLayout captionLayout;
    private LinearLayout soundEffectLayout;
    private LinearLayout usefulStickerLayout;
    private ILogService logService;
    private VEEditor editor;
    private WorkModel workModel;

    private ImageView stickerIcon;
    private ImageView soundEffectIcon;
    /**
     * Public; onFilterClick hides it, and the "is_show_filter_dot" handler sets it from
     * FilterManager's tag check.
     */
    public View mFilterDot;

    private ImageView effectIcon;
    private ImageView extraIcon;

    @Override
    public int getLayoutId() {
        return R.layout.hfs;
    }


    /**
     * Hides the subtitle entry when the work model says the filter was chosen on the record page.
     */
    private void updateSubtitleVisibility() {
        subtitleLayout.setVisibility(
                WorkModelHelper.isRecordPageChooseFilter(workModel) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCenter.removeObserver(this);
        // FilterManager is a process-wide instance, so clearing the listener stops it from calling
        // onFilterOver on this destroyed widget.
        FilterManager.inst().setOnLoadOverListener(null);
    }

    @Override
    public void onFilterOver() {
        // The dot logic is not run here; it is routed through dataCenter so that onChanged handles
        // it.
        if (dataCenter != null) {
            dataCenter.put("is_show_filter_dot", true);
        }
    }

    private void bindClickListeners() {
        subtitleLayout.setOnClickListener(new EditorTopClickListener0(this));

        captionLayout.setOnClickListener(new EditorTopClickListener1(this));

        soundEffectLayout.setOnClickListener(new EditorTopClickListener2(this));

        usefulStickerLayout.setOnClickListener(new EditorTopClickListener3(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logService = EnvUtils.graph().getLogService();
        stickerIcon = contentView.findViewById(R.id.fdq);
        soundEffectIcon = contentView.findViewById(R.id.fbm);
        subtitleLayout = (LinearLayout) contentView.findViewById(R.id.fm4);
        mFilterDot = contentView.findViewById(R.id.evm);
        captionLayout = (LinearLayout) contentView.findViewById(R.id.fmp);
        effectIcon = contentView.findViewById(R.id.fay);
        soundEffectLayout = (LinearLayout) contentView.findViewById(R.id.fl1);
        usefulStickerLayout = (LinearLayout) contentView.findViewById(R.id.azo);
        extraIcon = (ImageView) contentView.findViewById(R.id.aws);

        // Read before updateSubtitleVisibility and the isChat checks below, which all depend on
        // it.
        workModel = (WorkModel) dataCenter.get("work_model");
        editor = (VEEditor) dataCenter.get("editor");

        dataCenter.observe("show_content", this, true);
        contentView.setVisibility(View.VISIBLE);
        dataCenter.observe("is_show_filter_dot", this, true);

        updateSubtitleVisibility();

        bindClickListeners();


        // Paired with the null reset in onDestroy.
        FilterManager.inst().setOnLoadOverListener(this);

        // Non-I18N builds never show the caption entry.
        if (!AppBuildConfig.I18N) {
            captionLayout.setVisibility(View.GONE);
        }

        // The useful-sticker entry shows only on non-I18N builds when there is no current user or
        // that user may generate useful votes; outside chat it also resets "addUsefulSticker" to
        // false.
        if (!AppBuildConfig.I18N && (EnvUtils.liveStreamService().getCurUser() == null
                || EnvUtils.liveStreamService().getCurUser().isEnableGenerateUsefulVote())) {
            usefulStickerLayout.setVisibility(View.VISIBLE);
            if (!WorkModelHelper.isChat(workModel)) {
                dataCenter.put("addUsefulSticker", false);
            }
        } else {
            usefulStickerLayout.setVisibility(View.GONE);
        }


        soundEffectLayout.setVisibility(View.VISIBLE);

        // Runs after the branches above, so chat mode overrides them and hides all four entries.
        if (WorkModelHelper.isChat(workModel)) {
            subtitleLayout.setVisibility(View.GONE);
            captionLayout.setVisibility(View.GONE);
            soundEffectLayout.setVisibility(View.GONE);
            usefulStickerLayout.setVisibility(View.GONE);
        }
    }

    final void onUsefulStickerClick(View v) {
        dataCenter.put("addUsefulSticker", true);
    }

    final void onSoundEffectClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("edit_type", "sound_effect");
        logService.onMobCombinerEventV3("video_edit", params);
        dataCenter.put("dismiss_recommend_popup_window", true);
        // 2048 has none of bits 4, 0x40 or 0x80, so this bar, the filter panel and the filter
        // scroll layer all hide.
        dataCenter.put("show_content", 2048);
    }

    final void onSubtitleClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("edit_type", "subtitle");
        logService.onMobCombinerEventV3("video_edit", params);
        dataCenter.put("startCaptionScale", true);
        dataCenter.put("dismiss_recommend_popup_window", true);
        // 4096 likewise clears all three bits, hiding this bar and both filter widgets.
        dataCenter.put("show_content", 4096);
        dataCenter.put("enterAddCaptionWidget", true);
    }

    final void onFilterClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("edit_type", "filter");
        logService.onMobCombinerEventV3("video_edit", params);
        // Hides the dot at once, without waiting for FilterManager's tag check.
        mFilterDot.setVisibility(View.INVISIBLE);
        FilterManager.inst().setHasClickFilter(true);
        FilterManager.inst().updatePanel(new IUpdateTagListener() {
            @Override
            public void onFinally() {

            }
        });
        dataCenter.put("dismiss_recommend_popup_window", true);
        // 192 is 0x80 | 0x40, which shows the filter panel and scroll layer; bit 4 is clear, so
        // this bar hides.
        dataCenter.put("show_content", 192);
    }


    @Override
    public void onChanged(KVData kvData) {
        // Ignores updates once the views are no longer valid, or when the key is empty.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                // Bit 4 decides visibility: for example 1349 (0x545) contains 4 and shows the bar,
                // while 192 (0xC0) does not and hides it.
                if ((((int) kvData.getData()) & 4) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "is_show_filter_dot": {
                // Only a true value triggers the tag check; false leaves the dot as it is.
                if ((boolean) kvData.getData()) {
                    FilterManager.inst().isPanelUpdated(new IIsTagNeedUpdatedListener() {
                        @Override
                        public void onTagNeedNotUpdate() {
                            // The listener's results are posted to the dot view, so the visibility
                            // change runs on its UI thread queue.
                            mFilterDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mFilterDot.setVisibility(View.INVISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onTagNeedUpdate() {
                            mFilterDot.post(new Runnable() {
                                @Override
                                public void run() {
                                    mFilterDot.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }
            }
            break;
        }
    }
}
