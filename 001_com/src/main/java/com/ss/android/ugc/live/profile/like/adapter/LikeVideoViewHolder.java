/*
 * Binds one liked video in a three-column grid. The cover is sized from the screen width and
 * loaded over a placeholder colour taken from its average colour, and the title, like count and
 * author are filled in. The video may be preloaded once the cover has loaded. A cover tap that
 * passes the double-click and network checks emits the item on the shared click subject and opens
 * the detail screen. The constructor reads both settings once, and bind stores the item that
 * coverClick later uses.
 */
package com.ss.android.ugc.live.profile.like.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.subjects.PublishSubject;

public class LikeVideoViewHolder extends BaseViewHolder2<FeedItem> {
    /**
     * Passed to ClickGuard.isDoubleClick as the interval in milliseconds.
     */
    private static final Integer CLICK_INTERVAL_MS = 500;
    @BindView(2131498209)
    ImageView mVideoCoverView;
    @BindView(R.layout.hr4)
    TextView mDiggCount;
    @BindView(2131498080)
    VHeadView mUserAvatar;
    @BindView(2131497368)
    TextView mUserTitleView;
    @BindView(2131498252)
    TextView mVideoTitleView;
    @BindDimen(R.drawable.c1w)
    int size;

    /**
     * Set by bind once data and its item are non-null, even if the video model then turns out to
     * be null; coverClick does nothing while it is still null.
     */
    private FeedItem feedItem;
    private FeedDataKey dataKey;
    private PublishSubject<FeedItem> clickSubject;
    private DetailIntentFactory detailRouter;
    /**
     * Total horizontal gap taken off the screen width before it is split into three cover columns.
     */
    private static final int COLUMN_GAP = ResourceUtils.dp2Px(3.0F);

    public final IPreloadService preloadService;
    /**
     * Snapshots taken in the constructor. The cover-load callback uses preloadAfterCover only when
     * optNewProfile is true; otherwise it reads the setting again.
     */
    public boolean optNewProfile;
    public boolean preloadAfterCover;

    @OnClick(2131498209)
    public void coverClick() {
        // An accepted tap shows a no-network toast when offline. Otherwise, if an item is bound,
        // it notifies clickSubject first and then opens detail with the cover as the zoom view and
        // like_list as the source.
        if (!ClickGuard.isDoubleClick(R.id.h4t, CLICK_INTERVAL_MS)) {
            if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            } else if (feedItem != null) {
                clickSubject.onNext(feedItem);
                this.detailRouter.with(itemView.getContext(),
                        dataKey,
                        feedItem, "like_list")
                        .v1Source("like_list")
                        .zoomView(mVideoCoverView)
                        .jump();
            }
        }
    }

    /**
     * Forces the cover view to the given pixel size with center-crop scaling, so images of any
     * ratio fill the cell.
     */
    private void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Null data or a null payload is ignored, and the views keep what an earlier bind showed.
        if (data == null || data.item == null) {
            return;
        }
        feedItem = data;
        // The payload is cast unchecked, so a payload that is not Media throws ClassCastException.
        Media media = (Media) feedItem.item;
        VideoModel videoModel = media.getVideoModel();
        // Without a video model nothing is shown, although feedItem has already been replaced.
        if (videoModel == null) {
            return;
        }

        int actualCoverWidth = 0, actualCoverHeight = 0;

        final int videoWidth = videoModel.getWidth();
        final int videoHeight = videoModel.getHeight();
        ImageModel coverModel = videoModel.getCoverMediumModel();

        // Landscape videos use the regular cover, and all others keep the medium cover.
        if (videoWidth > videoHeight) {
            coverModel = videoModel.getCoverModel();
        }

        // If videoWidth is 0, the layout params are left untouched and both sizes stay 0.
        // Otherwise, if the screen width minus the gap is 900, the width is 300 and the height is
        // (int)(300 / 0.7515…) = 399.
        if (videoWidth != 0) {
            actualCoverWidth = (ResourceUtils.getScreenWidth() - COLUMN_GAP) / 3;
            actualCoverHeight = scaleWidthByRatio(actualCoverWidth, videoWidth, videoHeight);
            setCoverSize(actualCoverWidth, actualCoverHeight);
        }

        videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
        // The placeholder colour comes from the regular cover's average colour; an empty string is
        // passed when there is no regular cover.
        Drawable placeholderDrawable = FeedPlaceholders.getPlaceholderColor(
                videoModel.getCoverModel() == null ? "" : videoModel.getCoverModel().avgColor);
        mVideoCoverView.setBackgroundDrawable(placeholderDrawable);
        // The decode size matches the cell only when the cut setting is on and both sizes are
        // known; otherwise -1 is passed for width and height.
        boolean cutCover = SettingKeys2.PROFILE_ITEM_COVER_CUT.getValue()
                && actualCoverWidth > 0 && actualCoverHeight > 0;
        ImageLoadUtils.loadImage(mVideoCoverView, coverModel, cutCover ? actualCoverWidth : -1,
                cutCover ? actualCoverHeight : -1, 0, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                    @Override
                    public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                        super.onLoadSuccess(imageModel, width, height);

                        // Preloading happens only while the holder is still attached, so a cover
                        // load that finishes after detachment triggers nothing.
                        if (optNewProfile) {
                            if (isAttached() && preloadAfterCover) {
                                preloadService.preloadFeed(media);
                            }
                        } else {
                            if (isAttached() && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                                preloadService.preloadFeed(media);
                            }
                        }

                    }
                });

        mVideoTitleView.setText(media.getText());

        MediaItemStats medioItemStats = media.getItemStats();
        // The like count is hidden when stats are missing or the count is zero or less; otherwise
        // it is shown in display format.
        if (medioItemStats == null || medioItemStats.getDiggCount() <= 0) {
            mDiggCount.setVisibility(View.GONE);
        } else {
            mDiggCount.setVisibility(View.VISIBLE);
            mDiggCount.setText(DisplayCountUtils.getDisplayCount(medioItemStats.getDiggCount()));
        }

        User author = media.getAuthor();
        // With no author, the name and avatar views keep whatever an earlier bind put there.
        if (author != null) {
            mUserTitleView.setText(author.getNickName());
            FrescoImages.bindAvatar(mUserAvatar, author.getAvatarThumb(), size, size);
        }
    }

    // Cover height at a fixed aspect ratio when the video size is known.
    private int scaleWidthByRatio(int realWidth, int videoWidth, int videoHeight) {
        // A non-positive dimension makes the height equal the width, giving a square cell. A
        // negative videoWidth reaches this case, because bind only checks for zero.
        if (videoWidth > 0 && videoHeight > 0) {
            return (int) (realWidth / 0.7515151515151515);
        } else {
            return realWidth;
        }
    }

    public LikeVideoViewHolder(View itemView,
                               FeedDataKey dataKey,
                               PublishSubject<FeedItem> clickSubject,
                               DetailIntentFactory detailRouter,
                               IPreloadService preloadService) {
        super(itemView);
        // Fills the bound views and size and wires the cover click, so those fields are null until
        // this line runs.
        ButterKnife.bind(this, itemView);
        this.dataKey = dataKey;
        this.clickSubject = clickSubject;
        this.detailRouter = detailRouter;
        this.preloadService = preloadService;

        optNewProfile = QualitySettingKeys.OPT_NEW_PROFILE.getValue();
        preloadAfterCover = PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue();
    }
}
