/*
 * A record-screen widget that shows a gallery entry with the newest local photo as its thumbnail
 * and opens AlbumActivity when tapped. It loads photos through a MattingPhotoViewModel shared at
 * activity scope. The entry's visibility follows data-center keys for recording, countdown, game
 * sticker, tab switches, window status and removing the last segment. The entry is hidden whenever
 * the work model has a split video path or a draft is being edited, and only updateEntryVisibility
 * can show it again. onCreate must run before onChanged, because it binds the views that the
 * handlers use.
 */
package com.ss.android.ugc.live.tools.widget;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.matting.MattingPhotoViewModel;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.album.AlbumActivity;
import com.ss.android.ugc.live.tools.flowmemory.TabTipPopup;

import java.util.ArrayList;

public class AlbumWidget extends Widget implements Observer<KVData> {
    /**
     * Window length in milliseconds: one day times the FLOW_MEMORY_POP_SHOW_DAY setting, read once
     * when the class loads. For example, a setting of 3 gives 3 × 86,400,000 = 259,200,000 ms.
     */
    public static final long MS_LIMIT_DAY = 24 * 60 * 60 * 1000L * CoreSettingKeys.FLOW_MEMORY_POP_SHOW_DAY.getValue();
    private LinearLayout galleryContainer;
    public IFrescoHelper frescoHelper;
    /**
     * Public because AlbumWidget$3 anchors its popup here; the photo observer also loads the
     * newest image into it.
     */
    public SimpleDraweeView albumIv;
    private MattingPhotoViewModel galleryViewModel;
    /**
     * Assigned by AlbumWidget$3 when the tip popup is shown, and null until then.
     */
    public TabTipPopup pop;

    public AlbumWidget() {
        this.frescoHelper = EnvUtils.frescoHelper();
    }

    public int getLayoutId() {
        return R.layout.bn0;
    }

    private void updateEntryVisibility() {
        // Only ever makes the entry visible, and only with no split video path and
        // is_origin_status true (true when the key is absent). It never hides the entry, so each
        // caller does its own hiding.
        if (TextUtils.isEmpty(((WorkModel)this.dataCenter.get("work_model")).getSplitVideoPath()) && this.dataCenter.get("is_origin_status", true)) {
            this.galleryContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the shot challenge id and the chat topic on the WorkModel before handing it to
     * AlbumActivity, so the album flow starts without them.
     */
    public void onGoGallery() {
        EnvUtils.logService().onMobCombinerEventV3("gallery", null);
        WorkModel workModel = (WorkModel)this.dataCenter.get("work_model");
        workModel.setShotChallengeId(0L);
        workModel.setChatTopicId("");
        workModel.setChatTopicTitle("");
        Intent intent = new Intent(this.context, AlbumActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
        // The origin voice length defaults to 0 when the data center has no value.
        intent.putExtra("extra_origin_voice_length", (Long)this.dataCenter.get("origin_voice_length", 0L));
        // The model's getMicoSource() value doubles as the request code for the result.
        this.startActivityForResult(intent, workModel.getMicoSource());
    }

    public void onCreate() {
        super.onCreate();
        this.galleryContainer = (LinearLayout)this.contentView.findViewById(R.id.aas);
        this.albumIv = (SimpleDraweeView)this.contentView.findViewById(R.id.aar);
        // Each of these six keys is handled in onChanged below.
        this.dataCenter.observeForever("window_status", this).observeForever("is_recording", this).observeForever("count_down_start", this).observeForever("is_game_sticker", this).observeForever("delete_last_finish", this).observeForever("update_tab_type", this);
        // The ViewModel is scoped to the hosting activity, so the context must be a
        // FragmentActivity and the instance is shared with anything else in that activity.
        this.galleryViewModel = (MattingPhotoViewModel) ViewModelProviders.of((FragmentActivity)this.context).get(MattingPhotoViewModel.class);
        this.galleryViewModel.getPhotoListLiveData().observe(this, new Observer<ArrayList<LocalImage>>() {
            public void onChanged(ArrayList<LocalImage> photos) {
                // Only the first photo becomes the thumbnail; an empty list leaves the previous
                // image in place.
                if (!CollectionUtils.isEmpty(photos)) {
                    AlbumWidget.this.frescoHelper.loadGif(AlbumWidget.this.albumIv, (photos.get(0)).getContentUri());
                }

            }
        });
        // Results are delivered through the LiveData observer registered above.
        this.galleryViewModel.getLatestTwentyPhotos(this.context, "all_piv_id", 20, 0);
        this.galleryContainer.setOnClickListener(new View.OnClickListener() {
            // Holds the real click body; onClick goes through AlbumClickHook so that the tap is
            // logged.
            public void AlbumWidget$2__onClick$___twin___(View v) {
                AlbumWidget.this.onGoGallery();
            }

            @Override
            public void onClick(View view) {
                AlbumClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });
        // Visible by default, then hidden below when a draft is being edited or a split video
        // already exists.
        this.galleryContainer.setVisibility(View.VISIBLE);
        boolean isDraftEditing = (Boolean)this.dataCenter.get("is_draft_editing", false);
        WorkModel workModel = (WorkModel)this.dataCenter.get("work_model");
        if (isDraftEditing || !TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            this.galleryContainer.setVisibility(View.GONE);
        }

    }

    public void onChanged(KVData data) {
        switch(data.getKey()) {
        case "count_down_start":
        case "is_game_sticker":
        case "is_recording":
            // Recording, countdown start and game-sticker events all hide the entry, whatever the
            // new value is.
            this.galleryContainer.setVisibility(View.GONE);
            break;
        case "delete_last_finish":
            WorkModel workModel = (WorkModel)this.dataCenter.get("work_model");
            boolean isDraftEditing = (Boolean)this.dataCenter.get("is_draft_editing", false);
            boolean isGameSticker = (Boolean)this.dataCenter.get("is_game_sticker", false);
            // After the last segment is removed, the entry can come back only if there is no split
            // video, no draft being edited and no game sticker.
            if (!TextUtils.isEmpty(workModel.getSplitVideoPath()) || isDraftEditing || isGameSticker) {
                break;
            }

            this.updateEntryVisibility();
            break;
        case "update_tab_type":
            int selectedIndex = (Integer)data.getData();
            // Index 1 is the only tab on which the entry may appear; every other index hides it.
            if (selectedIndex != 1) {
                this.galleryContainer.setVisibility(View.GONE);
            } else {
                this.updateEntryVisibility();
            }
            break;
        case "window_status":
            boolean show = (Boolean)data.getData();
            // A true value hides the entry; false re-checks the draft and split-video state before
            // handing over to updateEntryVisibility.
            if (show) {
                this.galleryContainer.setVisibility(View.GONE);
            } else {
                WorkModel model = (WorkModel)this.dataCenter.get("work_model");
                if ((Boolean)this.dataCenter.get("is_draft_editing", false) || !TextUtils.isEmpty(model.getSplitVideoPath())) {
                    break;
                }

                this.updateEntryVisibility();
            }
        }

    }
}
