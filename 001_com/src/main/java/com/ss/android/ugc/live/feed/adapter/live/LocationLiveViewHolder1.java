/*
 * Shows one live room in the city feed as a grid cell. The cell has a cover sized to half the
 * screen width, an avatar, an optional title, a red-envelope badge, a live-state icon and a
 * distance label that is hidden whenever a current city code is set. bindData is the entry point
 * and stores the item and room in fields that the click handlers, the draw-panel methods and
 * onPlayStatusChange read later. Depending on a setting, a cover click opens either the detail
 * screen or the room, and an avatar click opens the anchor's profile. Each bind also logs a live
 * show event and subscribes, through register, to city-code changes.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.HSLiveMode;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.ImagePlaceholderProvider;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.subjects.PublishSubject;

public class LocationLiveViewHolder1 extends BaseLiveViewHolder {
    /**
     * Supplies the current city code, whose presence decides whether the distance label is shown.
     */
    private CityService cityDataSource;
    /**
     * The view fields below are filled by LocationLiveViewHolder1_ViewBinding and nulled again by
     * its unbind.
     */
    @BindView(R.layout.i9c)
    FrameLayout mDrawContainer;
    @BindView(R.layout.hhq)
    View mBlackCover;
    /**
     * Pixel size used as both width and height when loading the avatar image.
     */
    @BindDimen(R.drawable.ly)
    int size;
    @BindView(2131495509)
    HSImageView mLiveCoverView;
    @BindView(2131498080)
    HSImageView mAvatarView;
    @BindView(2131497368)
    TextView mTitle;
    @BindView(2131495577)
    ImageView mLiveStateView;
    @BindView(R.layout.heu)
    ViewGroup mAudioLiveContainer;
    @BindView(2131495553)
    TextView mLiveLocation;
    @BindView(2131495572)
    ImageView mLiveRedPack;

    private DetailIntentFactory detailService;
    /**
     * Created on the first audio room bound to this holder and reused for later audio rooms.
     */
    private RoomPreviewViewHolder audioLiveView;

    /**
     * The last bound item and room; they stay null until bindData runs, which is why
     * showGuessDrawPanel and onPlayStatusChange check room.
     */
    FeedItem feedItem;
    Room room;

    @Override
    protected void bindData(FeedItem item, Room room, int position) {
        // Audio rooms get their preview through the shared RoomPreviewViewHolder; other rooms hide
        // the audio container so a recycled cell does not keep showing it.
        if (room.liveTypeAudio) {
            if (audioLiveView == null) {
                audioLiveView = new RoomPreviewViewHolder(itemView, 0);
            }
            audioLiveView.bind(room);
        } else {
            UIUtils.setViewVisibility(mAudioLiveContainer, View.GONE);
        }

        IUser author = room.author();

        this.feedItem = item;
        this.room = room;
        // The show event reads the room from item.item, not from the room parameter.
        sendLiveShowEvent(feedItem);
        if (author != null) {
            // The avatar is requested at size by size pixels; with a null author no image is
            // requested.
            FrescoImages.bindImage(mAvatarView, author.getAvatarMedium(), size, size);
        }

        // hasTitle goes to the cover click listener and ends up in the with_title extra when the
        // room is opened directly.
        boolean hasTitle = false;
        if (!TextUtils.isEmpty(room.title)) {
            mTitle.setText(room.title);
            hasTitle = true;
            mTitle.setVisibility(View.VISIBLE);
            // Only MEDIA streams have the title capped at two lines.
            if (room.getStreamType() == HSLiveMode.MEDIA) {
                mTitle.setMaxLines(2);
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // A count of zero or less hides the badge.
        if (room.redEnvelopeNumber > 0) {
            mLiveRedPack.setVisibility(View.VISIBLE);
        } else {
            mLiveRedPack.setVisibility(View.GONE);
        }

        // Both branches start from the room cover at ratio 1.6. Only when IS_VIGO is set does a
        // missing cover (null or without urls) switch to the author's medium avatar at ratio 1.0,
        // and the switch also needs a non-null author.
        boolean isRoomEmptyCover = false;
        ImageModel coverModel;
        float ratio;
        ImageModel cover = room.cover();
        if (AppConfig2.IS_VIGO) {
            isRoomEmptyCover = cover == null || Lists.isEmpty(cover.getUrls());
            coverModel = cover;
            ratio = 1.6F;
        } else {
            coverModel = cover;
            ratio = 1.6F;
        }
        if (AppConfig2.IS_VIGO && isRoomEmptyCover && author != null) {
            coverModel = author.getAvatarMedium();
            ratio = 1.0F;
        }
        // Two cells per row with a one-dp gap. On a 1080 px wide screen at 3x density this is
        // (1080 - 3) / 2 = 538 px after integer division.
        int coverWidth = (UIUtils.getScreenWidth(itemView.getContext()) - ResourceUtils.dp2Px(1F)) / 2;

        // An image is loaded only when the chosen model has at least one url; otherwise the
        // placeholder branch below runs.
        if (coverModel != null && !Lists.isEmpty(coverModel.urls)) {
            int coverHeight = computeCoverHeight(coverWidth, coverModel.getWidth(),
                    coverModel.getHeight(), ratio);

            setCoverSize(coverWidth, coverHeight);
            // The average-colour placeholder fills the cover background until the image arrives.
            Drawable defaultDrawable = ImagePlaceholderProvider.getPlaceholderColor(coverModel.getAvgColor());
            mLiveCoverView.setBackgroundDrawable(defaultDrawable);
            FrescoImages.load(coverModel).resize(coverWidth, coverHeight)
                    .listener(new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                        @Override protected void onFinished(boolean isSuccess, ImageModel imageModel) {
                            // Every finished cover load, successful or not, is reported to the
                            // feed load monitor with this page key and item.
                            GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(feedDataKey, item, isSuccess);
                        }
                    })
                    .into(mLiveCoverView);
        } else {
            // With no usable image the cell becomes a coverWidth square and shows a bundled
            // default picture chosen by IS_VIGO.
            setCoverSize(coverWidth, coverWidth);
            mLiveCoverView.setImageResource(AppConfig2.IS_VIGO ? R.drawable.c0o : R.drawable.ch_);
        }

        String distance = room.distance;

        // Handles later city-code changes: a non-empty code hides the distance, and an empty one
        // shows it only when the room has a distance string.
        register(cityDataSource.subscribeCurrentCityCode().subscribe(code -> {
            if (!TextUtils.isEmpty(code)) { //如果有当前城市，那么不显示下面的距离
                mLiveLocation.setVisibility(View.GONE);
            } else { //如果当前城市为空，那么显示下面的距离
                if (TextUtils.isEmpty(distance)) {
                    mLiveLocation.setVisibility(View.GONE);
                } else {
                    mLiveLocation.setVisibility(View.VISIBLE);
                    mLiveLocation.setText(distance);
                }
            }
        }));

        // Applies the same rule at once from getCurrentCityCode, so the label is set without
        // waiting for the stream to emit.
        if (!TextUtils.isEmpty(distance) && TextUtils.isEmpty(cityDataSource.getCurrentCityCode())) {
            mLiveLocation.setVisibility(View.VISIBLE);
            mLiveLocation.setText(distance);
        } else {
            mLiveLocation.setVisibility(View.GONE);
        }


        // Audio rooms and video rooms get different live-state icons.
        if (room.liveTypeAudio) {
            mLiveStateView.setImageResource(R.drawable.cl3);
        } else {
            mLiveStateView.setImageResource(R.drawable.cl2);
        }

        itemView.setOnClickListener(new LocationFeedClickListener(this, item, hasTitle));
        // author may be null here; openUserProfile ignores a null user.
        mAvatarView.setOnClickListener(new LocationUserClickListener(this, author, room));

        // Runs after the title and distance text are written, because it reads both views' text.
        updateContentDescription();

        // Every bind hides the draw container, but its children stay until hideGuessDrawPanel
        // removes them.
        if (mDrawContainer != null) {
            mDrawContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Removes any draw view and hides both the container and the dark overlay. The null checks let
     * this run on fields that unbind has already cleared.
     */
    public void hideGuessDrawPanel() {
        if (mDrawContainer != null) {
            mDrawContainer.removeAllViews();
            mDrawContainer.setVisibility(View.GONE);
        }
        if (mBlackCover != null) {
            mBlackCover.setVisibility(View.GONE);
        }
    }

    /**
     * childView is added only when it is not already in the container, sized 171 by 138 dp and
     * centred. The dark overlay appears only for a bound non-audio room. A null child or one
     * already present leaves everything unchanged.
     */
    public void showGuessDrawPanel(View childView) {
        if (mDrawContainer != null && childView != null && mDrawContainer.indexOfChild(childView) == -1) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ResourceUtils.dp2Px(171F), ResourceUtils.dp2Px(138F));
            lp.gravity = Gravity.CENTER;
            mDrawContainer.addView(childView, lp);
            mDrawContainer.setVisibility(View.VISIBLE);
            if (mBlackCover != null && room != null && !room.liveTypeAudio) {
                mBlackCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The accessibility text is the title followed by the distance with no separator. An empty
     * title falls back to a string resource, and an empty distance adds nothing.
     */
    private void updateContentDescription() {
        CharSequence name = mTitle.getText();
        CharSequence location = mLiveLocation.getText();
        String description = (!TextUtils.isEmpty(name) ? name.toString() : ResourceUtils.getString(R.string.jmt))
                + (!TextUtils.isEmpty(location)? location.toString() : "");
        itemView.setContentDescription(description);
    }

    /**
     * setLayoutParams is called only when the size changes, which avoids a layout request when a
     * recycled cell already has the right size.
     */
    private void setCoverSize(int coverWidth, int coverHeight) {
        ViewGroup.LayoutParams params = mLiveCoverView.getLayoutParams();
        if (params.width != coverWidth || params.height != coverHeight) {
            params.width = coverWidth;
            params.height = coverHeight;
            mLiveCoverView.setLayoutParams(params);
        }
    }

    /**
     * Positive image sizes only pick the formula; their values are unused. On a 1080 px screen
     * with ratio 1.6 the result is (int)(1080 / 2 * 1.6) = 864, otherwise (int)(538 * 1.6) = 860.
     * With the avatar's ratio 1.0 it is 540 or 538.
     */
    private int computeCoverHeight(int coverWidth, int width, int height, float ratio) {
        return (width > 0 && height > 0) ? (int) (UIUtils.getScreenWidth(itemView.getContext()) / 2 * ratio)
                : (int) (coverWidth * ratio);
    }

    /**
     * Acts only for audio rooms that created audioLiveView; video rooms and calls before any bind
     * are ignored.
     */
    public void onPlayStatusChange(boolean isPlaying) {
        if (audioLiveView != null && room != null && room.liveTypeAudio) {
            if (isPlaying) {
                audioLiveView.showAudioLivePreview();
            } else {
                audioLiveView.hideAudioLivePreview();
            }
        }
    }

    /**
     * A null user is ignored. Otherwise the profile opens with the page label, the source city and
     * the room's request id and log_pb, so room must be non-null.
     */
    final void openUserProfile(IUser user, Room room, View v) {
        if (user != null) {
            UserProfileActivity.startActivity(v.getContext(), user.getId(), user.getEncryptedId(), feedDataKey.getLabel(), "city", room.requestId, room.logPb);
        }
    }

    /**
     * Only items whose item is a Room are logged, and a missing owner is logged with anchor id 0.
     * When the live SDK service exists, its logger maps the arguments before the event is
     * submitted as livesdk_live_show.
     */
    private void sendLiveShowEvent(FeedItem item) {
        if (item != null && item.item instanceof Room) {
            Room room = (Room) item.item;
            if (room == null) return;

            long ownerId = room.owner == null ? 0 : room.owner.getId();

            V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "city")
                    .put("anchor_id", ownerId)
                    .put("request_id", item.resId)
                    .put("log_pb", item.logPb)
                    .put("room_id", room.getId())
                    .put("sdk_version", 1300)
                    .put("action_type", "click");
            eventBuilder.put("enter_from_merge", "city");
            eventBuilder.put("enter_method", "live_cover");
            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(eventBuilder.getArgs());
            }
            eventBuilder.submit("livesdk_live_show");
        }
    }

    /**
     * When CITY_LIVE_VIDEO_MIX is 1, the detail screen opens zooming from the cover, and an
     * offline device gets only a toast. Any other value enters the room directly with title,
     * logging and source extras and the small_picture tag.
     */
    final void onCoverClick(FeedItem item, boolean hasTitle, View v) {
        if(SettingKeys2.CITY_LIVE_VIDEO_MIX.getValue() == 1){
            if(!NetworkUtils.isNetworkAvailable(itemView.getContext())){
                IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
                return;
            }
            detailService
                    .with(itemView.getContext(), feedDataKey, item,"city")
                    .v1Source(feedDataKey.getLabel())
                    .zoomView(mLiveCoverView)
                    .jump();
        } else {
            Bundle extra = new Bundle();
            extra.putBoolean("with_title", hasTitle);
            extra.putString("log_pb", item.logPb);
            extra.putString("request_id", item.resId);
            extra.putLong("live.intent.extra.USER_FROM", sourceProvider.getSource());
            openRoom(item, false, "small_picture", extra);
        }
    }



    /**
     * Shared feed dependencies go to the base holder; the city source and the detail factory are
     * kept for bindData and onCoverClick.
     */
    public LocationLiveViewHolder1(View view, DislikeRepository dislikeRepo,
                                   FeedDataManager feedDataManager, FeedDataKey pageKey,
                                   TabRepository repository, LiveAudioPreviewPresenter audioPresenter,
                                   PublishSubject<FeedItem> observer,
                                   IHSLiveService liveManager,
                                   IHSHostConfig hostConfig,
                                   DetailIntentFactory detailService,
                                   CityService cityDataSource) {
        super(view, dislikeRepo, feedDataManager, pageKey, repository, audioPresenter, observer, liveManager, hostConfig);
        this.cityDataSource = cityDataSource;
        this.detailService = detailService;
    }
}
