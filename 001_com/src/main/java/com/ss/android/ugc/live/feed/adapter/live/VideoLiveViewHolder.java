/*
 * Feed cell that shows one live room as a cover card, with extra handling when the room is a
 * promotion live ad. bindRoom fills the title, nickname, cover, avatar, audience count and
 * live-state views from the Room, sets click listeners built with this holder, and submits a live
 * show event; bindPromotionView then overrides some of those views for ads. Ad rooms are copied
 * into the AdRoomHolder instance when a room is prepared or a profile opened, and each ad event
 * carries getTag() and getDisplayPosition(). The FeedItem saved by bindRoom is what
 * reportProfileEvents reads later.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.live.HSLiveMode;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdStyle;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class VideoLiveViewHolder extends BaseLiveViewHolder {
    /**
     * These fields are filled by VideoLiveViewHolder_ViewBinding, which looks each view up by its
     * own ids and fails if one is missing.
     */
    @BindView(R.layout.bnq)
    TextView mAudienceCount;
    /**
     * Avatar size in pixels, read from a dimension resource by the binding class and used as both
     * width and height when loading the avatar.
     */
    @BindDimen(R.drawable.c1w)
    int headSize;
    @BindView(R.layout.i0z)
    View mDislikeButton;
    @BindView(2131495577)
    ImageView mLiveStateIcon;
    @BindView(2131495579)
    View mLiveStateLayout;
    @BindView(2131498213)
    View mVideoCoverLayer;
    @BindView(2131498209)
    HSImageView mVideoCoverView;
    @BindView(2131498080)
    HSImageView mAvatarView;
    @BindView(2131497368)
    TextView mNickNameView;
    @BindView(2131498252)
    TextView mVideoTitle;

    /**
     * Replaced on every bindRoom; reportProfileEvents does nothing while it is still null.
     */
    private FeedItem feedItem;

    /**
     * Fixed show position 1, passed to ad events, AdRoomHolder, the ad log extra and the profile
     * args.
     */
    public int getDisplayPosition() {
        return 1;
    }

    /**
     * Tag passed to every ad event this holder reports.
     */
    public String getTag() {
        return "feed_ad";
    }

    @Override
    protected void dislikeRoom(Room room, String title) {
        // Promotion ads go to the ad dislike request; other rooms keep the base class behaviour.
        if (room.isPromotionLiveAd()) {
            dislikeAd(room);
        } else {
            super.dislikeRoom(room, title);
        }
    }

    @Override
    protected void prepareRoom() {
        // Base preparation runs first; the current room is then recorded in AdRoomHolder if it is
        // a promotion ad.
        super.prepareRoom();
        fillAdRoomInfo(getCurRoom());
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Reports an ad "show" on each attach, so a cell that is attached again reports again;
        // getCurRoom() must not be null here.
        if (getCurRoom().isPromotionLiveAd()) {
            AdEventReporter.reportAdCommonEvent(this.itemView.getContext(), getCurRoom().adPackInfo, getTag(), "show", "", getDisplayPosition(), false);
        }
    }

    private void reportProfileEvents() {
        // Does nothing unless the feed item, its item, its author and feedDataKey are all present.
        if (this.feedItem != null && this.feedItem.item != null && this.feedItem.item.author() != null && this.feedDataKey != null) {
            IUser user = this.feedItem.item.author();
            boolean isAd = AdHelper.isAd(this.feedItem.item);
            // Both event names are formatted according to whether the item is an ad: the old-style
            // event uses "other_profile" and the V3 "relation" click is submitted under the
            // "enter_profile" name.
            String formatVideoLiveProfileEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
            String formatVideoLiveEnterProfileEvent = EventNameFormatter.formatEvent(isAd, "enter_profile");
            EventFactory.newEvent(formatVideoLiveProfileEvent, this.feedDataKey.getLabel(), user.getId()).put("log_pb", this.feedItem.logPb).put("request_id", this.feedItem.resId).put("vid", this.feedItem.item.getId()).submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", this.feedDataKey.getLabel()).putModule("video").put("user_id", user.getId()).put("log_pb", this.feedItem.logPb).put("request_id", this.feedItem.resId).put("video_id", this.feedItem.item.getId()).compatibleWithV1().submit(formatVideoLiveEnterProfileEvent);
            // Ad rooms additionally get a "click_source" ad event.
            if (getCurRoom().isPromotionLiveAd() && this.itemView != null) {
                AdEventReporter.reportAdCommonEvent(this.itemView.getContext(), getCurRoom().adPackInfo, getTag(), "click_source", "", getDisplayPosition(), false);
            }
        }
    }

    final void clickAvatar(View view) {
        // Replays a click on the avatar, so the listener bindRoom set on the avatar handles it.
        this.mAvatarView.performClick();
    }

    private void fillAdRoomInfo(Room room) {
        // Non-ad rooms leave AdRoomHolder untouched.
        if (room != null && room.isPromotionLiveAd()) {
            AdRoomHolder adRoomHolder = AdRoomHolder.getsInstance();
            // Cleared first and then filled from this room; the author id is set only when the
            // room has an author.
            adRoomHolder.reset();
            adRoomHolder.setRoomId(room.id);
            adRoomHolder.setAdItem(room.adPackInfo);
            adRoomHolder.setHasData(true);
            adRoomHolder.setDisplayPosition(getDisplayPosition());
            if (room.author() != null) {
                adRoomHolder.setAuthorId(room.author().getId());
            }
        }
    }

    private void bindPromotionView(Room room) {
        // Runs after bindRoom's defaults, so for ad rooms it overrides them: dislike button shown,
        // title view shown even if bindRoom hid it, nickname hidden, and the live-state layout
        // shown even with hideStatusTag or status 4.
        if (room != null && room.isPromotionLiveAd()) {
            this.mDislikeButton.setVisibility(0);
            this.mDislikeButton.setOnClickListener(new VideoLiveDislikeClickListener(this, room));
            // Unlike bindRoom, the count is shown as the bare number without the R.string.jqc
            // template.
            this.mAudienceCount.setText(Integer.toString(room.userCount));
            this.mVideoTitle.setVisibility(0);
            this.mNickNameView.setVisibility(8);
            this.mLiveStateLayout.setVisibility(0);
            if (room.liveTypeAudio) {
                this.mLiveStateIcon.setImageResource(R.drawable.cl3);
            } else {
                this.mLiveStateIcon.setImageResource(R.drawable.cl2);
            }
        }
    }

    private void dislikeAd(Room room) {
        if (room != null && room.isPromotionLiveAd()) {
            SSAd ssAd = room.adPackInfo;
            // The request uses the ad id, type "ad" and the log extra for display position 1;
            // results come back on the main thread, where success removes the room's mix id from
            // the feed and shows a toast, and errors go to ApiErrorHelper.
            register(this.dislikeRepository.dislikeAd(ssAd.getId(), "ad", "", ssAd.getLogExtraByShowPosition(getDisplayPosition())).observeOn(AndroidSchedulers.mainThread()).subscribe(dislikeResult -> {
                this.feedDataManager.deleteItem(this.feedDataKey, room.getMixId());
                IESUIUtils.displayToast(this.itemView.getContext(), R.string.j79);
            }, throwable -> ApiErrorHelper.handleException(this.itemView.getContext(), throwable)));
            // The "dislike" ad event is sent right away, before and regardless of the request's
            // outcome.
            AdEventReporter.reportAdCommonEvent(this.itemView.getContext(), ssAd, getTag(), "dislike", "", getDisplayPosition(), false);
        }
    }

    protected void setCoverSize(int width, int height) {
        // Negative sizes and an unbound cover view are ignored; layout params are replaced only
        // when the size actually changes, so rebinding a same-sized cell does not request a new
        // layout.
        if (height >= 0 && width >= 0 && this.mVideoCoverView != null) {
            ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                this.mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.mVideoCoverView.setLayoutParams(layoutParams);
            }
        }
    }

    final void openRoom(Room room, View view) {
        dislikeRoom(room, this.feedDataKey.getLabel());
    }

    final void openUserProfile(IUser author, Room room, View view) {
        // A second tap on the avatar id within ClickGuard's 500 window is dropped, as is a null
        // author; room must not be null since its fields are read below.
        if (!ClickGuard.isDoubleClick(this.mAvatarView.getId(), 500) && author != null) {
            // AdRoomHolder is filled from the current room, while the profile args and ids come
            // from the room argument.
            fillAdRoomInfo(getCurRoom());
            Bundle bundle = AdEventReporter.buildProfileArgs(room, getDisplayPosition());
            UserProfileActivity.startActivity(this.itemView.getContext(), author.getId(), author.getEncryptedId(), room.id, -1L, this.feedDataKey.getLabel(), this.feedDataKey.getLabel(), room.requestId, room.logPb, bundle);
            reportProfileEvents();
        }
    }

    @Override
    protected void bindRoom(FeedItem feedItem, Room room, int position) {
        this.feedItem = feedItem;
        // A hidden or empty title hides the title view and gives the cell a generic content
        // description instead.
        if (room.hideTitle || TextUtils.isEmpty(room.title)) {
            this.itemView.setContentDescription(ResourceUtils.getString(R.string.jmt));
            this.mVideoTitle.setVisibility(8);
        } else {
            this.mVideoTitle.setText(room.title);
            this.itemView.setContentDescription(room.title);
            this.mVideoTitle.setVisibility(0);
        }
        IUser author = room.author();
        // The nickname listener is attached only when the nickname is shown.
        if (room.hideNickName || author == null || TextUtils.isEmpty(author.getNickName())) {
            this.mNickNameView.setVisibility(8);
        } else {
            this.mNickNameView.setText(author.getNickName());
            this.mNickNameView.setVisibility(0);
            this.mNickNameView.setOnClickListener(new VideoLiveNickNameClickListener(this));
        }
        this.mAvatarView.setOnClickListener(new VideoLiveAvatarClickListener(this, author, room));
        ImageModel cover = room.cover();
        // f is the height-to-width factor used only when the cover has no valid size: 1.6 on
        // IS_VIGO, else 1.0.
        float f = 1.0f;
        if (AppConfig2.IS_VIGO) {
            f = 1.6f;
        }
        // On IS_VIGO a room with no cover URLs falls back to the author's medium avatar with
        // factor 1.0, so a sizeless avatar gives a square cell.
        if (AppConfig2.IS_VIGO && (cover == null || Lists.isEmpty(cover.getUrls())) && author != null) {
            cover = author.getAvatarMedium();
            f = 1.0f;
        }
        // Cells are half the screen width; for example a 1080 px screen gives 540.
        int screenWidth = ResourceUtils.getScreenWidth() / 2;
        // With no cover URLs the cell becomes a square, 540 x 540 in that example, showing a
        // bundled placeholder image.
        if (cover == null || !Lists.notEmpty(cover.urls)) {
            setCoverSize(screenWidth, screenWidth);
            this.mVideoCoverView.setImageResource(AppConfig2.IS_VIGO ? R.drawable.c0o : R.drawable.ch_);
        } else {
            // Example: a 720 x 1280 cover at width 540 gives 1280 * 540 / 720 = 960; a cover with
            // no size on IS_VIGO gives 540 * 1.6 = 864.
            setCoverSize(screenWidth, computeCoverHeight(screenWidth, cover.getWidth(), cover.getHeight(), f));
            Drawable placeholderColor = AdStyle.getPlaceholderColor(cover.getAvgColor());
            // The cover layer stays hidden until the load finishes, loaded or not; the listener
            // then shows it and tells the feed load monitor whether the picture loaded.
            this.mVideoCoverLayer.setVisibility(8);
            this.mVideoCoverView.setBackgroundDrawable(placeholderColor);
            FrescoImages.load(cover).placeHolderResId(R.drawable.c0o).listener(new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                @Override
                protected void onLoadResult(boolean loaded, ImageModel imageModel) {
                    VideoLiveViewHolder.this.mVideoCoverLayer.setVisibility(0);
                    GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                            .onRefreshPagePicShow(VideoLiveViewHolder.this.feedDataKey, feedItem, loaded);
                }
            }).into(this.mVideoCoverView);
        }
        // The avatar is loaded as a headSize square only when the author has a medium avatar.
        if (author != null && author.getAvatarMedium() != null) {
            FrescoImages.bindImage(this.mAvatarView, author.getAvatarMedium(), this.headSize, this.headSize);
        }
        if (room.hideUserCount) {
            this.mAudienceCount.setVisibility(8);
        } else {
            this.mAudienceCount.setText(TimeFormatUtils.format(this.itemView.getContext().getString(R.string.jqc), Integer.valueOf(room.userCount)));
            this.mAudienceCount.setVisibility(0);
        }
        // The live-state badge is hidden when hideStatusTag is set or status is 4; otherwise the
        // icon tells audio rooms from video rooms.
        if (room.hideStatusTag || room.status == 4) {
            this.mLiveStateLayout.setVisibility(8);
        } else {
            this.mLiveStateLayout.setVisibility(0);
            if (room.liveTypeAudio) {
                this.mLiveStateIcon.setImageResource(R.drawable.cl3);
            } else {
                this.mLiveStateIcon.setImageResource(R.drawable.cl2);
            }
        }
        // Must follow the defaults above, since ad rooms override them.
        bindPromotionView(room);
        // MEDIA streams hide the nickname last, overriding both the branch above and
        // bindPromotionView.
        if (room.getStreamType() == HSLiveMode.MEDIA) {
            this.mNickNameView.setVisibility(8);
        }
        this.itemView.setOnClickListener(new VideoLiveItemClickListener(this, room, feedItem));
        // Built as a "live_view" core event with anchor_id 0 when there is no owner; when the live
        // SDK service exists it is handed the args for hostDataMapping before the event is
        // submitted as "livesdk_live_show".
        V3Utils.EventBuilder put = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", this.feedDataKey.getLabel()).put("anchor_id", room.owner == null ? 0L : room.owner.getId()).put("request_id", feedItem.resId).put("room_id", room.getId()).put("log_pb", feedItem.logPb).put("sdk_version", 1300).put("action_type", "click");
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(put.getArgs());
        }
        put.submit("livesdk_live_show");
    }

    final void openLiveVideo(Room room, FeedItem feedItem, View v) {
        // Same 500 double-tap guard, keyed on the cover view id; when offline a toast is shown and
        // the method returns before entering the room or reporting anything.
        if (!ClickGuard.isDoubleClick(this.mVideoCoverView.getId(), 500)) {
            if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
                IESUIUtils.displayToast(this.itemView.getContext(), R.string.k1v);
                return;
            }
            // Extras for entering the room: whether the room has a title, the feed's log_pb and
            // request id, and the source from sourceProvider.
            Bundle bundle = new Bundle();
            bundle.putBoolean("with_title", !TextUtils.isEmpty(room.title));
            bundle.putString("log_pb", feedItem.logPb);
            bundle.putString("request_id", feedItem.resId);
            bundle.putLong("live.intent.extra.USER_FROM", sourceProvider.getSource());
            // Enters with "small_picture"; promotion ads then report both a "click" event, with
            // the final flag true, and a "live_click" event.
            enterRoom(feedItem, false, "small_picture", bundle);
            if (room.isPromotionLiveAd()) {
                AdEventReporter.reportAdCommonEvent(v.getContext(), room.adPackInfo, getTag(), "click", "", getDisplayPosition(), true);
                AdEventReporter.reportAdCommonEvent(v.getContext(), room.adPackInfo, getTag(), "live_click", "", getDisplayPosition(), false);
            }
        }
    }

    // Keeps the image's aspect ratio; without a valid size the width is scaled by the given factor.
    private static int computeCoverHeight(int width, int imageWidth, int imageHeight, float aspectScale) {
        // Example: width 540 with no image size gives 864 at factor 1.6 and 540 at factor 1.0.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return (int) (((float) width) * aspectScale);
        }
        // Integer division truncates: a 1000 x 333 image at width 540 gives 179820 / 1000 = 179.
        return (imageHeight * width) / imageWidth;
    }

    /**
     * All dependencies go to BaseLiveViewHolder; nothing else is set up here.
     */
    public VideoLiveViewHolder(View v, DislikeRepository dislikeRepository, FeedDataManager feedDataManager, FeedDataKey feedDataKey, TabRepository tabRepository, LiveAudioPreviewPresenter liveAudioPreviewPresenter, PublishSubject<FeedItem> liveAudioPreviewSubject, IHSLiveService liveService, IHSHostConfig hostConfig) {
        super(v, dislikeRepository, feedDataManager, feedDataKey, tabRepository, liveAudioPreviewPresenter, liveAudioPreviewSubject, liveService, hostConfig);
    }
}
