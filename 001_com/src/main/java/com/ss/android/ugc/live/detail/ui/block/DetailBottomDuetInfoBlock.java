/*
 * Shows a duet entry in the video detail bottom area and opens the duet page when it is tapped.
 * Once the view is created, each non-null Media emitted to the block decides again whether the
 * entry is visible and replaces the click listener. The listener therefore always acts on the
 * latest media, even when the view is reused for another video. The layout is chosen from the
 * detail style.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

public class DetailBottomDuetInfoBlock extends ReusableViewBlock {

    @BindView(R.layout.bzo) View mDuetLayout;

    @Override
    public boolean enableReuseView() {
        // Always reusable, unlike the hashtag block, whose reuse depends on which layout was
        // picked.
        return true;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailBottomDuetInfoBlock";
    }

    @Override
    protected void doOnViewCreated() {
        // Binding must come before the subscription, because the subscriber touches mDuetLayout.
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(Media.class)
                .subscribe(
                        media -> {
                            // The entry is shown only when all three conditions hold. For example,
                            // a duetItemId of 0, any non-empty tag list, or a non-international
                            // build hides it with GONE.
                            if (media.getDuetItemId() > 0 && CollectionUtils.isEmpty(media.getTagList()) && AppConfig2.IS_I18N) {
                                mDuetLayout.setVisibility(View.VISIBLE);
                                // The listener captures this emission's media, replacing the one
                                // set for any earlier media.
                                mDuetLayout.setOnClickListener(v -> onDuetClick(media, v));
                            } else {
                                mDuetLayout.setVisibility(View.GONE);
                            }
                        }, throwable -> { }));
    }

    @Override
    public int getLayoutResource() {
        // Several styles share a layout. For example, style 13 gives hir, style 16 gives hiq, and
        // any style not listed gives hip.
        switch (DetailStyleHelper.getDetailStyle()) {
            case 8:
                return R.layout.his;
            case 9:
                return R.layout.hit;
            case 10:
            case 11:
            case 16:
                return R.layout.hiq;
            case 12:
            case 13:
            case 14:
            case 15:
                return R.layout.hir;
            default:
                return R.layout.hip;
        }
    }

    final void onDuetClick(Media media, View view) {
        Music music = media.getMusic();
        final HashTag hashTag = media.getHashTag();

        // A missing music or hashtag is logged as empty strings rather than being left out.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("multifunction")
                .put("video_id", media.getId())
                .put("enter_from", getString("enter_from"))
                .put("music", music == null ? "" : music.getMusicName())
                .put("music_id", music == null ? "" : music.getId())
                .put("hashtag_content", hashTag == null ? "" : hashTag.getTitle())
                .put("hashtag_id", hashTag == null ? "" : hashTag.getId())
                .submit("cooperation_click");

        // Passes both the current video id and its duet item id, so the opened page has both.
        HashTagUnionActivity.startDuet(view.getContext(), media.getId(),
                media.getDuetItemId(), "video_detail");
    }
}
