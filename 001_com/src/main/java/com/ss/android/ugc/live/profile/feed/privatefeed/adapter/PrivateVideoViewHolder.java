/*
 * One cell of the private video grid. bind sizes the cover to one third of the screen width less
 * spacing, loads the cover image, and can start a feed preload once the image has loaded. A tap on
 * the cover goes through PrivateVideoClickListener back to handleClick, which opens the detail
 * screen for the item set by the last bind.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.ad.adapter.AdStyle;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.subjects.PublishSubject;

public class PrivateVideoViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Passed to ClickGuard.isDoubleClick together with the cover id, so taps closer together than
     * this are ignored.
     */
    private static final Integer CLICK_INTERVAL = 500;

    private ImageView coverView;
    private PublishSubject<FeedItem> itemSubject;
    private DetailIntentFactory detailRouter;
    /**
     * Set only by bind(FeedItem, int); until then it is null and taps do nothing.
     */
    private FeedItem feedItem;
    private FeedDataKey dataKey;
    public final IPreloadService preloadService;

    public PrivateVideoViewHolder(View itemView,
                                  FeedDataKey dataKey,
                                  PublishSubject<FeedItem> itemSubject,
                                  DetailIntentFactory detailRouter,
                                  IPreloadService preloadService) {
        super(itemView);
        coverView = itemView.findViewById(R.id.h4t);
        coverView.setOnClickListener(new PrivateVideoClickListener(this));
        this.dataKey = dataKey;
        this.itemSubject = itemSubject;
        this.detailRouter = detailRouter;
        this.preloadService = preloadService;
    }

    /**
     * Order matters: the double-tap check comes first, then a toast and early return when there is
     * no network, and only then is the item published on itemSubject before the jump to the detail
     * screen.
     */
    private void jumpToDetail() {
        if (!ClickGuard.isDoubleClick(R.id.h4t, CLICK_INTERVAL)) {
            if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
                return;
            }
            if (feedItem != null) {
                itemSubject.onNext(feedItem);
                detailRouter
                        .with(itemView.getContext(), dataKey, feedItem, "video")
                        .v1Source(dataKey.getLabel())
                        .zoomView(coverView)
                        .jump();
            }
        }
    }

    final void handleClick(View v) {
        jumpToDetail();
    }

    /**
     * Returns early when the media or its video model is null, leaving the previous cover and size
     * in place.
     */
    public void bind(Media item) {
        if (item == null) {
            return;
        }
        VideoModel videoModel = item.getVideoModel();
        if (videoModel == null) {
            return;
        }

        // Landscape videos (width > height) use the regular cover model; others use the medium
        // one.
        int width = videoModel.getWidth(), height = videoModel.getHeight();
        final Media media = item;
        ImageModel coverModel = videoModel.getCoverMediumModel();
        if (width > height) {
            coverModel = videoModel.getCoverModel();
        }
        // Example: a 1080px screen with 3dp at 9px gives (1080 - 9) / 3 = 357 for the width; with
        // both sides known, the height is (int)(357 / 0.7515...) = 475. When width is 0 the size
        // is not changed.
        if (width != 0) {
            int screenWidth = (ResourceUtils.getScreenWidth()
                    - COVER_SPACING) / 3;
            int expectedCoverHeight = adjustWidthByRatio(screenWidth,
                    width, height);
            setCoverSize(screenWidth, expectedCoverHeight);
        }
        // Changes the cover type on the shared VideoModel itself, not on a copy held by this cell.
        videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
        Drawable placeholder = AdStyle.getPlaceholderColor(videoModel.getCoverModel().getAvgColor());
        coverView.setBackgroundDrawable(placeholder);
        ImageLoadUtils.loadImage(coverView, coverModel, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
            @Override
            public void onLoadSuccess(ImageModel imageModel, final int actualWidth, final int actualHeight) {
                super.onLoadSuccess(imageModel, actualWidth, actualHeight);
                // The load may finish after the cell has been detached, so the preload is skipped
                // then and also when VIDEO_PRELOAD_AFTER_COVER is off.
                if (!PrivateVideoViewHolder.this.isAttached()){
                    return;
                }
                if (PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                    preloadService.preloadFeed(media);
                }
            }
        });
    }


    /**
     * CENTER_CROP fills the fixed box and crops whatever part of the image does not fit the box's
     * ratio.
     */
    private void setCoverSize(int coverSetWidth, int height) {
        final ViewGroup.LayoutParams layoutParams = coverView
                .getLayoutParams();
        layoutParams.width = coverSetWidth;
        layoutParams.height = height;
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setLayoutParams(layoutParams);

    }

    /**
     * Ignores a null item or a null payload and keeps the old state; the payload is cast to Media
     * without a check.
     */
    @Override
    public void bind(FeedItem item, int position) {
        if (item != null && item.item != null) {
            this.feedItem = item;
            this.bind((Media) item.item);
        }
    }


    // Covers with a known size use a fixed aspect ratio, regardless of the video's own ratio
    private int adjustWidthByRatio(int displayWidth, int actualWidth, int actualHeight) {
        // Returns the height; for example, a displayWidth of 300 gives (int)(300 / 0.7515...) =
        // 399, and a size of 0 or below on either side returns displayWidth, which gives a square.
        if (actualWidth > 0 && actualHeight > 0) {
            return (int) (displayWidth / 0.7515151515151515);
        } else {
            return displayWidth;
        }
    }

    /**
     * Space taken from the screen width before it is split into three columns.
     */
    private static final int COVER_SPACING = ResourceUtils.dp2Px(3.0f);
}
