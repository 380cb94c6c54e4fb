/*
 * Grid cell for one published video. bind takes the Media from a FeedItem, sizes the cover to a
 * third of the screen width minus padding, and loads the cover image. Once the image loads while
 * the holder is attached, it asks the preload service to preload the video. It then refreshes the
 * pin, like count, title, hot label and circle tag. coverClick uses the stored item to notify
 * itemClickSubject and open the detail page through the router.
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

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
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
import com.ss.android.ugc.core.setting.QualitySettingKeys;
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

public class PublishVideoViewHolderV2 extends BaseViewHolder2<FeedItem> {
    @BindView(R.id.h4t)
    ImageView mVideoCoverView;
    @BindView(R.id.h00)
    View mPinView;
    @BindView(R.layout.ibn)
    TextView mHotLabel;
    @BindView(R.id.gvs)
    TextView mLikeCount;
    @BindView(R.id.awx)
    ImageView circleVideoTag;
    @BindView(R.id.h5v)
    AutoRTLTextView mVideoTitle;
    /**
     * Pixel size of 3 dp, subtracted once from the screen width before it is split into three.
     */
    protected static final int coverPadding = ResourceUtils.dp2Px(3.0F);
    /**
     * These sizes persist across binds and change only when the video width is nonzero.
     */
    private int coverWidth;
    private int coverHeight;
    private FeedItem feedItem;
    private FeedDataKey feedDataKey;
    private PublishSubject<FeedItem> itemClickSubject;
    private Bundle enterBundle;
    private IUserCenter userCenter;
    private DetailIntentFactory router;
    public final IPreloadService preloadService;
    /**
     * Read once in the constructor; preloadAfterCover is consulted only when optNewProfile is
     * true.
     */
    public boolean optNewProfile;
    public boolean preloadAfterCover;

    @OnClick(R.id.h4t)
    public void coverClick() {
        // Returns early when ClickGuard.isDoubleClick flags this cover id with a 500L limit, in
        // addition to the binding's debouncing listener.
        if (ClickGuard.isDoubleClick(R.id.h4t, 500L)) {
            return;
        }
        // Without network only a toast is shown; nothing is emitted or opened.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            return;
        }

        // Subscribers see the item before the detail page opens. enter_from comes from the enter
        // bundle, or is empty when there is no bundle.
        if (feedItem != null) {
            itemClickSubject.onNext(feedItem);
            router
                    .with(itemView.getContext(), feedDataKey, feedItem, "video")
                    .v1Source(feedDataKey.getLabel())
                    .zoomView(mVideoCoverView)
                    .superiorPageFrom(enterBundle != null ? enterBundle.getString("enter_from") : "")
                    .jump();
        }
    }

    public PublishVideoViewHolderV2(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem> itemClickSubject, Bundle enterBundle, IUserCenter userCenter, DetailIntentFactory router, IPreloadService preloadService) {
        super(itemView);
        this.feedDataKey = feedDataKey;
        this.itemClickSubject = itemClickSubject;
        this.enterBundle = enterBundle;
        this.userCenter = userCenter;
        this.router = router;
        this.preloadService = preloadService;
        ButterKnife.bind(this, itemView);
        optNewProfile = QualitySettingKeys.OPT_NEW_PROFILE.getValue();
        preloadAfterCover = PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue();
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        // A null item or payload leaves all views and the stored item as they were.
        if (feedItem == null || feedItem.item == null) return;
        this.feedItem = feedItem;
        Media media = (Media) feedItem.item;
        VideoModel videoModel = media.getVideoModel();
        // feedItem is already stored at this point, so the cover stays clickable even though no
        // view is refreshed.
        if(videoModel == null){
            return ;
        }
        ImageModel coverImageModel;
        int w = videoModel.getWidth();
        int h = videoModel.getHeight();
        coverImageModel = videoModel.getCoverModel();

        if (w > h) {
            coverImageModel = videoModel.getCoverModel();
        }

        // Example: a 1080 px screen and 9 px padding give a cover (1080 - 9) / 3 = 357 px wide and
        // 475 px high. A width of 0 keeps the earlier sizes.
        if (videoModel.getWidth() != 0) {
            coverWidth = (ResourceUtils.getScreenWidth() - coverPadding) / 3;
            coverHeight = computeCoverHeight(coverWidth, w, h);
            setCoverSize(coverWidth, coverHeight);
        }

        if (!SettingKeys2.FIX_PROFILE_COVER_SIZE.getValue()) {
            videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
        }

        ImageModel coverModel = videoModel.getCoverModel();

        if(coverModel != null) {
            Drawable d = FeedPlaceholders.getPlaceholderColor(coverModel.avgColor);
            mVideoCoverView.setBackgroundDrawable(d);
        }

        // Crop sizes are passed only when the setting is on and both sizes are positive; otherwise
        // -1 is passed for both.
        boolean needCut = SettingKeys2.PROFILE_ITEM_COVER_CUT.getValue() && coverWidth > 0 && coverHeight > 0;

        ImageLoadUtils.loadImage(mVideoCoverView, coverImageModel, needCut ? coverWidth : -1, needCut ? coverHeight : -1, 0, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
            @Override
            public void onLoadSuccess(ImageModel model, int width, int height) {
                super.onLoadSuccess(model, width, height);
                // The new profile path uses the cached setting, while the other path reads it on
                // each load. Both preload only while isAttached() is true.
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
        updatePinView(media);
        updateLikeCount(media);
        updateTitle(media);
        // Must follow updatePinView, because the hot label shows only when the pin view is not
        // visible.
        updateHotLabel(this.feedItem, media);
        updateCircleTag(media);
    }

    /**
     * Returns coverWidth, a square, when either image dimension is not positive. Otherwise it
     * returns coverWidth / 0.7515151515151515 truncated; for example, 357 gives 475.
     */
    protected int computeCoverHeight(int coverWidth, int coverImgWidth, int coverImgHeight) {
        int coverHeight = coverWidth;

        if (coverImgWidth > 0 && coverImgHeight > 0) {
            coverHeight = (int) (coverWidth / 0.7515151515151515D);
        }
        return coverHeight;
    }

    protected void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        params.width = width;
        params.height = height;
        // CENTER_CROP fills the resized view, cropping any part of the image that does not fit its
        // ratio.
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(params);
    }
    private void updatePinView(Media media) {
        if (media != null) {
            // Shown only for pinned videos that isKoiVideo does not flag.
            mPinView.setVisibility(media.isPin() && !media.isKoiVideo() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLikeCount(Media media) {
        // Missing stats leave the previous text and visibility in place.
        if (media == null || media.getItemStats() == null) {
            return;
        }
        int diggCount = media.getItemStats().getDiggCount();

        // A zero count uses INVISIBLE, which keeps the label's space. Other counts are formatted
        // by DisplayCountUtils and drawn in bold.
        if (diggCount == 0) {
            mLikeCount.setVisibility(View.INVISIBLE);
        } else {
            String likeCountStr = String.format("%s", DisplayCountUtils.getDisplayCount(diggCount));
            mLikeCount.getPaint().setFakeBoldText(true);
            mLikeCount.setText(likeCountStr);
            mLikeCount.setVisibility(View.VISIBLE);
        }
    }

    private void updateHotLabel(FeedItem feedItem, Media media) {
        if (!media.isKoiVideo() && !TextUtils.isEmpty(feedItem.itemTag) && mPinView.getVisibility() != View.VISIBLE) {
            mHotLabel.setText(feedItem.itemTag);
            mHotLabel.setVisibility(View.VISIBLE);
        } else {
            mHotLabel.setVisibility(View.GONE);
        }
    }

    private void updateTitle(Media media) {
        if(media != null){
            mVideoTitle.setText(media.getText());
            // The text is always set, but it is visible only in I18N builds where the experiment
            // value is true.
            mVideoTitle.setVisibility(AppConfig2.IS_I18N && ExperimentConfigs.getVigoExtractUserProfileVideoTitle(true) ? View.VISIBLE :View.GONE);
        }
    }

    private void updateCircleTag(Media media) {
        // Shown only outside I18N, for media whose circle has a non-empty title.
        if (media != null && media.getCircle() != null && !TextUtils.isEmpty(media.getCircle().getTitle()) && !AppConfig2.IS_I18N) {
            circleVideoTag.setVisibility(View.VISIBLE);
        } else {
            circleVideoTag.setVisibility(View.GONE);
        }
    }
}
