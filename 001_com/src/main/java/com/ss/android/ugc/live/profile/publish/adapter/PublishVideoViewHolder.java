/*
 * Renders one video cell of a profile's published grid and opens the detail page when its cover is
 * tapped. bind fills the cover, counts, title and badges from the Media inside a FeedItem. Setting
 * switches choose the cover size, the image resizing and whether to preload after the cover loads.
 * Whether the profile is the viewer's own, read from the extras bundle, decides between showing
 * tips and play count or showing comment count. Bind order matters: updateCircleTag reads the
 * private icon visibility that updatePrivateIcon sets just before it.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.subjects.PublishSubject;

public class PublishVideoViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Computed once at class load as 3 dp in pixels. It is subtracted once from the screen width
     * before dividing into columns.
     */
    protected static final int coverMargin = ResourceUtils.dp2Px(3);

    private int columnCount = 3;
    /**
     * Last cover size. It persists on a recycled holder when a later bind skips sizing because the
     * video width is 0.
     */
    int itemWidth;
    int itemHeight;
    @BindView(R.id.h4t)
    ImageView mVideoCoverView;
    @BindView(R.layout.hr4)
    TextView mCommentCount;
    @BindView(R.id.d8z)
    View mPinView;
    @BindView(R.id.bze)
    TextView mPlayCount;
    @BindView(R.id.bua)
    ImageView mPrivateIcon;
    @BindView(R.id.bub)
    TextView mPrivateTitleTv;
    @BindView(R.id.dhg)
    TextView mTipsView;
    @BindView(R.id.d94)
    TextView mTitleView;
    @BindView(R.id.amg)
    ImageView circleVideoTag;
    /**
     * Item from the most recent successful bind, used by coverClick. It stays null until then.
     */
    private FeedItem feedItem;
    private FeedDataKey feedDataKey;
    private PublishSubject<FeedItem> clickSubject;
    private Bundle extras;
    private IUserCenter userCenter;
    private DetailIntentFactory detailIntentFactory;
    public final IPreloadService preloadService;

    /**
     * Returns false when no extras were passed. Otherwise it compares the profile id under
     * "key_id" with the signed-in user's id.
     */
    private boolean isSelfProfile() {
        return this.extras != null
                && this.extras.getLong("key_id") == this.userCenter.currentUserId();
    }

    @OnClick(R.id.h4t)
    public void coverClick() {
        // Returns early on a repeated cover tap within 500 ms.
        if (ClickGuard.isDoubleClick(R.id.h4t, 500L)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            return;
        }
        if (feedItem != null) {
            // Subscribers are notified before the detail page opens. enter_from defaults to an
            // empty string when there are no extras.
            clickSubject.onNext(feedItem);
            detailIntentFactory.with(itemView.getContext(), feedDataKey, feedItem, "video")
                    .v1Source(feedDataKey.getLabel())
                    .zoomView(mVideoCoverView)
                    .superiorPageFrom(extras != null ? extras.getString("enter_from") : "")
                    .jump();
        }
    }


    private void updatePinView(Media media) {
        if (media == null)
            return;
        // Pinned videos show the marker unless they are koi videos. Null media leaves the marker
        // as it is.
        if (media.isPin() && !media.isKoiVideo()) {
            mPinView.setVisibility(View.VISIBLE);
        } else {
            mPinView.setVisibility(View.GONE);
        }
    }


    /**
     * Status 1 and status 2 choose different icon drawables, and any other value hides the icon.
     * The media must be non-null here.
     */
    private void updatePrivateIcon(Media media) {
        if (media.getPrivateStatus() == 1) {
            mPrivateIcon.setVisibility(View.VISIBLE);
            mPrivateIcon.setBackgroundResource(R.drawable.xm);
        } else if (media.getPrivateStatus() == 2) {
            mPrivateIcon.setVisibility(View.VISIBLE);
            mPrivateIcon.setBackgroundResource(R.drawable.uv);
        } else {
            mPrivateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is shown only for a circle with a non-empty title, outside the i18n build, and while
     * the private icon is hidden.
     */
    private void updateCircleTag(Media media) {
        if (media == null || media.getCircle() == null) {
            circleVideoTag.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(media.getCircle().getTitle())) {
            circleVideoTag.setVisibility(View.GONE);
        } else if (AppConfig2.IS_I18N) {
            circleVideoTag.setVisibility(View.GONE);
        } else if (mPrivateIcon.getVisibility() == View.VISIBLE) {
            circleVideoTag.setVisibility(View.GONE);
        } else {
            circleVideoTag.setVisibility(View.VISIBLE);
        }
    }

    protected void setCoverSize(int w, int h) {
        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        params.width = w;
        params.height = h;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(params);
    }

    @Override
    public void bind(FeedItem item, int position) {
        // Null items return before anything is reset, so a recycled cell keeps its previous
        // content.
        if (item == null || item.item == null) {
            return;
        }
        this.feedItem = item;
        Media media = (Media) item.item;
        VideoModel videoModel = media.getVideoModel();

        if (media.getUserSelfSee() == 1) {
            mPrivateTitleTv.setVisibility(View.VISIBLE);
        } else {
            mPrivateTitleTv.setVisibility(View.GONE);
        }
        // Without a video model, the cover, counts and badges are left as they were.
        if (videoModel == null) {
            return;
        }
        int width = videoModel.getWidth();
        int height = videoModel.getHeight();
        ImageModel imageModel = videoModel.getCoverModel();

        if (width > height) {
            imageModel = videoModel.getCoverModel();
        }
        if (videoModel.getWidth() != 0) {
            // Example: a 1080 px screen at density 3 gives (1080 - 9) / 3 = 357 px wide, and
            // computeCoverHeight then gives 475 px high.
            itemWidth = (ResourceUtils.getScreenWidth() - coverMargin)/(columnCount);
            itemHeight = computeCoverHeight(itemWidth, width, height);
            setCoverSize(itemWidth, itemHeight);
        }
        // The cover type switches to MEDIUM unless the fixed-size setting is on. The placeholder
        // below reads the cover model after this step, but imageModel was read before it.
        if (!SettingKeys2.FIX_PROFILE_COVER_SIZE.getValue())
            videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
        // Set the placeholder
        ImageModel coverModel = videoModel.getCoverModel();
        if (coverModel !=null) {
            Drawable placeholderColor = FeedPlaceholders.getPlaceholderColor(coverModel.avgColor);
            mVideoCoverView.setBackgroundDrawable(placeholderColor);
        }

        // Both requested sizes become -1 unless the cover-cut setting is on and both cell
        // dimensions are positive.
        boolean isFixedCoverSize = SettingKeys2.PROFILE_ITEM_COVER_CUT.getValue() &&
                itemWidth > 0 && itemHeight > 0;
        ImageLoadUtils.loadImage(mVideoCoverView, imageModel, isFixedCoverSize ? itemWidth : -1, isFixedCoverSize ? itemHeight : -1,
            0, new ImageLoadUtils.ImageLoader.SimpleImageLoadListener(){

                @Override
                public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                    super.onLoadSuccess(imageModel, width, height);
                    // The video is preloaded only if this holder is still attached when the cover
                    // arrives and the preload setting is on.
                    if (isAttached() && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                        preloadService.preloadFeed(media);
                    }
                }
            });
        mTitleView.setText(media.getText());

        if (isSelfProfile()) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(media.getTips());
        }
        // Own profile shows the play count, other profiles show the comment count
        if (isSelfProfile()) {
            if (media.getItemStats() != null && media.getItemStats().getPlayCount() > 0) {
                int showNum = media.getItemStats().getPlayCount();
                mPlayCount.setVisibility(View.VISIBLE);
                int playCountLimit = SettingKeys2.PROFILE_PLAY_COUNT_LIMIT.getValue();
                // With a limit of 100, a count of 37 shows the limit text formatted with 100,
                // while 250 shows the display form of 250. A limit of 0 or less always shows the
                // real count.
                if (playCountLimit > 0 && showNum < playCountLimit) {
                    mPlayCount.setText(String.format(ResourceUtils.getString(R.string.jof), SettingKeys2.PROFILE_PLAY_COUNT_LIMIT.getValue()));
                } else {
                    mPlayCount.setText(DisplayCountUtils.getDisplayCount(showNum));
                }
            }else if(SettingKeys2.PROFILE_PLAY_COUNT_LIMIT.getValue() > 0){
                mPlayCount.setText(String.format(ResourceUtils.getString(R.string.jof), SettingKeys2.PROFILE_PLAY_COUNT_LIMIT.getValue()));
                mPlayCount.setVisibility(View.VISIBLE);
            }else{
                mPlayCount.setVisibility(View.INVISIBLE);
            }
            mCommentCount.setVisibility(View.GONE);

        } else {
            // Other users' profiles show only a positive comment count. The play count stays
            // INVISIBLE so the layout keeps its place.
            if(media.getItemStats()!=null && media.getItemStats().getCommentCount()>0){
                mCommentCount.setVisibility(View.VISIBLE);
                mCommentCount.setText(DisplayCountUtils.getDisplayCount(media.getItemStats().getCommentCount()));
            }else{
                mCommentCount.setVisibility(View.GONE);
            }
            mPlayCount.setVisibility(View.INVISIBLE);
        }
        updatePrivateIcon(media);
        updateCircleTag(media);
        updatePinView(media);
    }

    /**
     * Ignores the video's proportions, so any positive width and height give the same height.
     * Example: 357 / 0.7515151515151515 = 475.04, truncated to 475. Non-positive dimensions give a
     * square cell.
     */
    protected int computeCoverHeight(int coverWidth, int width, int height) {
        if (width > 0 && height > 0) {
            return (int) (coverWidth / 0.7515151515151515D);
        } else {
            return coverWidth;
        }
    }

    public PublishVideoViewHolder(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem> clickSubject, Bundle extras, IUserCenter userCenter, DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
        super(itemView);
        this.feedDataKey = feedDataKey;
        this.clickSubject = clickSubject;
        this.extras = extras;
        this.userCenter = userCenter;
        this.detailIntentFactory = detailIntentFactory;
        this.preloadService = preloadService;
        // Dependencies are stored first. Views are bound here so every @BindView field is set
        // before the first bind.
        ButterKnife.bind(this, itemView);
    }

}
