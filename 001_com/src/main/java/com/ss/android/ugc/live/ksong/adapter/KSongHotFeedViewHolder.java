/*
 * Renders one hot-list video card and opens its detail page when the cover is tapped. bind()
 * stores the item and sizes the cover to half the screen width at a fixed 3:4 ratio. It then loads
 * the cover over an average-colour placeholder, fills the title, author name and avatar, and shows
 * a rank badge for positions 0 to 2. coverClick() depends on an earlier bind(), because it reads
 * the stored feedItem.
 */
package com.ss.android.ugc.live.ksong.adapter;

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
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.subjects.PublishSubject;

public class KSongHotFeedViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Comes from the factory's first argument and may be null. coverClick() reads its label and
     * passes it to the detail router.
     */
    private FeedDataKey feedDataKey;
    private PublishSubject<FeedItem> clickSubject;
    /**
     * Last item accepted by bind(). coverClick() does nothing while it is null.
     */
    private FeedItem feedItem;
    private DetailIntentFactory detailRouter;
    public final IPreloadService preloadService;

    /**
     * Set by the generated binding to a pixel dimension, and used as both the avatar width and
     * height.
     */
    @BindDimen(R.drawable.ly)
    int size;
    @BindView(R.id.h4t)
    HSImageView mVideoCoverView;
    @BindView(R.id.h29)
    VHeadView mUserAvatar;
    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView mUserTitleView;
    @BindView(R.id.h5v)
    TextView mVideoTitleView;
    @BindView(R.id.g3y)
    ImageView rankImageView;

    public KSongHotFeedViewHolder(View itemView,FeedDataKey feedDataKey, PublishSubject<FeedItem> clickSubject, DetailIntentFactory detailRouter, IPreloadService preloadService) {
        super(itemView);
        this.feedDataKey = feedDataKey;
        this.clickSubject = clickSubject;
        this.detailRouter = detailRouter;
        this.preloadService = preloadService;
        // Runs after the fields are assigned. It fills the view fields and size through the
        // generated binding class.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.h4t)
    public void coverClick() {
        // Repeat taps on the cover id within the 500 ms window skip everything below.
        if (!ClickGuard.isDoubleClick(R.id.h4t, 500L)) {
            // When offline, only a toast is shown: neither the subject nor the router is touched.
            if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            } else {
                if (feedItem != null) {
                    // Subscribers learn of the tap before the detail page is opened.
                    clickSubject.onNext(feedItem);
                    detailRouter.with(itemView.getContext(),feedDataKey,feedItem,"video")
                            .v1Source(feedDataKey.getLabel())
                            .zoomView(mVideoCoverView)
                            .jump();
                }
            }

        }
    }

    private void setCoverSize(int width, int height) {
        // Edits the current params in place, then reassigns them so the new size is applied.
        ViewGroup.LayoutParams lp = mVideoCoverView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(lp);
    }

    @Override
    public void bind(FeedItem item,int position) {
        // A null item or payload returns early, so feedItem and the views keep what an earlier
        // bind set.
        if (item == null || item.item == null) {
            return;
        }
        feedItem = item;

        // Assumes the payload is a Media; any other type throws ClassCastException.
        final Media media = (Media)feedItem.item;
        VideoModel videoModel = media.getVideoModel();
        // Without a VideoModel every step below is skipped, including the title, author and rank
        // badge.
        if (videoModel != null) {
            int videoWidth = videoModel.getWidth();
            int videoHeight = videoModel.getHeight();
            // A zero video width keeps the existing cover size. The height never depends on the
            // video's dimensions.
            if (videoWidth != 0) {
                // For example, a 1080 px screen gives coverWidth 540, and computeCoverHeight turns
                // that into 720.
                int coverWidth = ResourceUtils.getScreenWidth() / 2;
                setCoverSize(coverWidth,
                        computeCoverHeight(coverWidth, videoWidth, videoHeight));
            }
            videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
            // The placeholder comes from the cover's average colour. With no cover model, the
            // background is set to null.
            Drawable drawable = videoModel.getCoverModel() != null
                    ? FeedPlaceholders.getPlaceholderColor(videoModel.getCoverModel().avgColor)
                    : null;
            mVideoCoverView.setBackgroundDrawable(drawable);
            ImageLoadUtils.loadImage(mVideoCoverView, videoModel.getCoverModel(), new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                @Override
                public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                    super.onLoadSuccess(imageModel, width, height);
                    // isAttached() skips preloading if the holder is detached by the time the load
                    // succeeds. The setting can turn preloading off entirely.
                    if (isAttached() && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                        preloadService.preloadFeed(media);
                    }
                }
            });

            mVideoTitleView.setText(media.getText());

            User user = media.getAuthor();
            // With no author, the name and avatar keep what an earlier bind set.
            if (user != null) {
                mUserTitleView.setText(user.getNickName());
                FrescoImages.bindAvatar(mUserAvatar, user.getAvatarThumb(),size,size);
            }
            // Positions 0, 1 and 2 each get their own badge. Any other position hides it with
            // GONE, so it takes no layout space.
            if (position == 0) {
                rankImageView.setVisibility(View.VISIBLE);
                rankImageView.setImageResource(R.drawable.cyl);
            } else if (position == 1) {
                rankImageView.setVisibility(View.VISIBLE);
                rankImageView.setImageResource(R.drawable.cym);
            } else if (position == 2) {
                rankImageView.setVisibility(View.VISIBLE);
                rankImageView.setImageResource(R.drawable.cyn);
            } else {
                rankImageView.setVisibility(View.GONE);

            }
        }
    }

    // fixed 3:4 cover regardless of the video's own size
    private int computeCoverHeight(int coverWidth, int videoWidth, int videoHeight) {
        // Integer division truncates: coverWidth 541 gives 721.
        return  coverWidth * 4 / 3;
    }
}
