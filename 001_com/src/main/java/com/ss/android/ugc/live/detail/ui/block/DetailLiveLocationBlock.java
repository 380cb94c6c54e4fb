/*
 * Shows the distance to the author's live room as a tappable badge, and opens that room on tap.
 * Each time the block becomes visible, it re-reads the media. It then either shows the distance
 * and logs a show event, or hides and disables the badge when there is no usable room or a
 * commerce item is showing. A preview stream fades the badge out while a live preview shows and
 * back in afterwards.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.SimpleRoomStruct;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;

/**
 * 直播附近LBS
 */

public class DetailLiveLocationBlock extends ReusableViewBlock {
    @BindView(R.id.ful)
    TextView mNameView;
    @BindView(com.ss.android.ugc.live.R.id.icon)
    ImageView mIconIv;
    private SimpleRoomStruct room;
    private Media media;
    /**
     * Set false by initBlock when there is nothing to show. Nothing in this class sets it back to
     * true, so fades stop from then on.
     */
    private boolean enabled = true;
    private ICommerceService commerceService =
            GraphProvider.combinationGraph().provideICommerceService();

    @Override
    protected String getBlockTag() {
        return "DetailLiveLocationBlock";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.buf;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    protected void cancelAnimations() {
        super.cancelAnimations();
        // Also stops any fade still running on the badge.
        mView.animate().cancel();
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        mIconIv.setImageResource(R.drawable.t7);
        mView.setVisibility(View.GONE);
        mView.setOnClickListener(view -> onClick(view));
    }

    private void initBlock() {
        media = getData(Media.class);
        // No media, no usable room, or a showing commerce item each disable the block. Otherwise,
        // room and media are kept for the click and event code.
        if (media == null || !hasRoomInfo(media) || isCommerceShown(media)) {
            enabled = false;
            mView.setVisibility(View.GONE);
        } else {
            room = media.getAuthor().getSimpleRoom();
            showRoomDistance(room);
            sendEvent("livesdk_live_poi_show");
        }
    }
    private void fadeIn() {
        // Made visible before fading so the alpha change can be seen. The alpha reset makes each
        // fade start fully transparent.
        if(mView.getVisibility() != View.VISIBLE){
            mView.setVisibility(View.VISIBLE);
        }
        mView.setAlpha(0);
        mView.animate()
                .alpha(1)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mView.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    private void fadeOut() {
        mView.setAlpha(1);
        mView.animate()
                .alpha(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE is set only when the fade ends, so the badge keeps its place in the
                        // layout while it fades.
                        mView.setVisibility(View.GONE);
                    }
                })
                .start();
    }
    @Override
    protected void onBlockReady() {
        // Re-checks the media on every visible emission, so a reused view reflects the current
        // media.
        register(observeVisible()
                .filter(v -> v)
                .subscribe(visible -> initBlock(), throwable -> {
                }));

        register(waitForVisible(getObservable("detail_live_preview_show", Boolean.class))
                .subscribe(isShow -> {
                    if (enabled && !isDestroyed) {
                        if (isShow) {
                            fadeOut();
                        } else {
                            fadeIn();
                        }
                    }
                }));




    }

    private void openLiveRoom() {
        // room stays null until initBlock finds one, and only a positive id opens a room.
        if (room != null && room.getId() > 0) {
            sendEvent("livesdk_live_poi_click");

            // A Bundle keeps only the last value for each key. So video_id ends up as the long
            // read from media_id, not the string put earlier.
            Bundle bundle = new Bundle();
            bundle.putString("request_id", getString("request_id"));
            bundle.putString("log_pb", getString("log_pb"));
            bundle.putString("superior_page_from", getString("enter_from"));
            bundle.putString("video_id", getString("video_id"));
            bundle.putString("source", "author_tab");
            bundle.putLong("video_id", getLong("media_id"));
            bundle.putString("superior_page_from", getString("enter_from"));
            bundle.putString("request_id", getString("request_id"));
            bundle.putString("live.intent.extra.REQUEST_ID", getString("request_id"));
            bundle.putString("log_pb", getString("log_pb"));
            bundle.putString("live.intent.extra.LOG_PB", getString("log_pb"));
            bundle.putString("enter_from_merge", "video");
            bundle.putString("enter_method", "video_head");
            bundle.putLong("anchor_id", room.getOwnerUserId());



            // Extras nested under live.intent.extra.ENTER_LIVE_EXTRA_V1.
            Bundle b = new Bundle();
            b.putString("enter_from", "video_detail");
            b.putString("superior_page_from", getString("v1_source"));
            b.putLong("video_id", getLong("video_id"));
            b.putString("request_id", getString("request_id"));
            b.putString("log_pb", getString("log_pb"));

            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", b);
            Intent intent = LiveDetailActivity.buildIntent(mContext, room.getId(), "video_detail", bundle);
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
    }

    final void onClick(View v) {
        openLiveRoom();
    }

    private void showRoomDistance(SimpleRoomStruct room) {
        initializeBlock();
        mView.setVisibility(View.VISIBLE);
        mNameView.setText(room.getDistance());
    }

    private boolean hasRoomInfo(Media media) {
        // The room needs a non-empty distance to display and a positive id to open.
        return media != null
                && media.getAuthor() != null
                && media.getAuthor().getSimpleRoom() != null
                && !TextUtils.isEmpty(media.getAuthor().getSimpleRoom().getDistance())
                && media.getAuthor().getSimpleRoom().getId() > 0;
    }

    private boolean isCommerceShown(Media media) {
        // Any shown commerce extra takes the badge's place. Car info counts only when the media
        // also has tags.
        return commerceService.isShowCommerceExtraInfo(
                media, ICommerceService.CommerceExtraInfo.POP_SHOP)
                || commerceService.isShowCommerceExtraInfo(
                media, ICommerceService.CommerceExtraInfo.COMMERCE_SHOP)
                || commerceService.isShowCommerceExtraInfo(
                media, ICommerceService.CommerceExtraInfo.MICRO_APP_INFO)
                || commerceService.isShowCommerceExtraInfo(
                media, ICommerceService.CommerceExtraInfo.POI_INFO)
                || (commerceService.isShowCommerceExtraInfo(
                media, ICommerceService.CommerceExtraInfo.CAR_INFO)
                && !CollectionUtils.isEmpty(media.getTagList()));
    }

    private void sendEvent(String name) {
        // Reads the room and media fields, so it may run only after initBlock has set both, which
        // both callers ensure.
        V3Utils.newEvent().put("enter_from_merge", getString("enter_from"))
                .put("enter_method", "video_head")
                .put("anchor_id", room.getOwnerUserId())
                .put("room_id", room.getId())
                .put("request_id", getString("request_id"))
                .put("log_pb", getString("log_pb"))
                .put("video_id", media.getId())
                .submit(name);
    }
}
