/*
 * Shows a followed user's live room as a feed card with avatar, title, cover, relative start time,
 * red-packet and audio/video markers, plus a preview for audio rooms. bindData fills the card and
 * sets click handlers that open the room or the author's profile. It must run before attach,
 * because onViewAttachedToWindow reports a show event for the item it stored. A shared Boolean
 * stream can also trigger that event. The event gets link-mic details on an I/O thread before it
 * is submitted on the main thread.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.HSLiveMode;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.ImagePlaceholderProvider;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.RoomLinkInfo;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class FollowLiveViewHolder extends BaseLiveViewHolder {

    @BindView(2131495572) ImageView mLiveRedPack;

    private FeedItem feedItem;
    /**
     * Created on the first audio room bound and kept for later binds. onPlayStatusChange uses it
     * only while the current room is audio.
     */
    private RoomPreviewViewHolder audioPreviewer;
    private DetailIntentFactory detailJumper;
    private Room room;
    /**
     * Last value seen from statusSubject. A show event is sent only when true arrives while this
     * is false and the view is attached.
     */
    private boolean liveAttached;

    private PublishSubject<Boolean> statusSubject;
    @BindDimen(R.drawable.ly) int size;
    @BindView(2131498080) HSImageView mAvatarView;
    @BindView(2131495577) ImageView mLiveStateView;
    @BindView(R.layout.heu) ViewGroup mAudioLiveContainer;
    @BindView(2131495509) HSImageView mLiveCoverView;
    @BindView(2131497368) TextView mTitle;
    @BindView(2131495585) TextView mCreateTime;
    @BindView(R.layout.i9c) FrameLayout mDrawContainer;
    @BindView(R.layout.hhq) View mBlackCover;

    public FollowLiveViewHolder(View itemView, DislikeRepository repository, FeedDataManager manager, FeedDataKey key, TabRepository tabRepository, LiveAudioPreviewPresenter audioPreviewPresenter, PublishSubject<FeedItem> subject, IHSLiveService iHSLiveService, IHSHostConfig iHSHostConfig, DetailIntentFactory detailJumper, PublishSubject<Boolean> statusSubject) {
        super(itemView, repository, manager, key, tabRepository, audioPreviewPresenter, subject, iHSLiveService, iHSHostConfig);
        this.detailJumper = detailJumper;
        this.statusSubject = statusSubject;
    }

    /**
     * updateContentDescription reads the title and time text set earlier in this method, so it
     * must stay after them.
     */
    @Override // com.ss.android.ugc.live.feed.adapter.live.BaseLiveViewHolder
    protected void bindData(FeedItem item, Room room, int position) {
        if (room.liveTypeAudio) {
            if (this.audioPreviewer == null) {
                this.audioPreviewer = new RoomPreviewViewHolder(this.itemView, 1);
            }
            this.audioPreviewer.bind(room);
        } else {
            // 0 and 8 are VISIBLE and GONE. A non-audio room hides the audio container, while the
            // audio branch does not change the container's visibility here.
            UIUtils.setViewVisibility(this.mAudioLiveContainer, 8);
        }
        this.feedItem = item;
        this.room = room;
        IUser author = room.author();
        if (author != null) {
            FrescoImages.bindImage(this.mAvatarView, author.getAvatarMedium(), this.size, this.size);
        }
        if (!TextUtils.isEmpty(room.title)) {
            this.mTitle.setText(room.title);
            this.mTitle.setVisibility(0);
            // Media-stream rooms cap the title at two lines; other stream types keep the view's
            // current line limit.
            if (room.getStreamType() == HSLiveMode.MEDIA) {
                this.mTitle.setMaxLines(2);
            }
        } else {
            this.mTitle.setVisibility(8);
        }
        if (this.statusSubject != null) {
            // The lambda captures this bind's item, so a triggered event reports the item bound
            // when the subscription was made.
            register(this.statusSubject.subscribe(isFollowed -> {
                // report the show event only when the state turns on while the item is attached
                if (isFollowed && !this.liveAttached && isAttached()) {
                    this.liveAttached = true;
                    sendLiveShowEvent(item);
                }
                this.liveAttached = isFollowed;
            }, NoOpConsumer.INSTANCE));
        }
        if (room.redEnvelopeNumber > 0) {
            this.mLiveRedPack.setVisibility(0);
        } else {
            this.mLiveRedPack.setVisibility(8);
        }
        // Default cover ratio: height is 1.6 times the width.
        float f = 1.6f;
        ImageModel cover = room.cover();
        if (AppConfig2.IS_VIGO) {
        }
        // Under IS_VIGO, a room with no cover URLs falls back to the author's medium avatar, drawn
        // square with ratio 1.0.
        if (AppConfig2.IS_VIGO && author != null && (cover == null || Lists.isEmpty(cover.getUrls()))) {
            cover = author.getAvatarMedium();
            f = 1.0f;
        }
        // Cover width is half the screen width after subtracting 1dp. For example, a 1080px screen
        // with 1dp = 3px gives (1080 - 3) / 2 = 538 by integer division.
        int dp2Px = (UIUtils.getScreenWidth(this.itemView.getContext()) - ResUtil.dp2Px(1.0f)) / 2;
        // Without cover URLs the cover becomes a square placeholder drawable of that width, picked
        // by IS_VIGO.
        if (cover == null || Lists.isEmpty(cover.urls)) {
            setCoverSize(dp2Px, dp2Px);
            this.mLiveCoverView.setImageResource(AppConfig2.IS_VIGO ? R.drawable.c0o : R.drawable.ch_);
        } else {
            int calculateCoverHeight = calculateCoverHeight(dp2Px, cover.getWidth(), cover.getHeight(), f);
            setCoverSize(dp2Px, calculateCoverHeight);
            // Sets a background from the cover's average color, then binds the image at the
            // computed size.
            this.mLiveCoverView.setBackgroundDrawable(ImagePlaceholderProvider.getPlaceholderColor(cover.getAvgColor()));
            FrescoImages.bindImage(this.mLiveCoverView, cover, dp2Px, calculateCoverHeight);
        }
        String convertTime = RelativeTimeFormatter.convertTime(room.createTime);
        // An empty formatted time hides the time view.
        if (TextUtils.isEmpty(convertTime)) {
            this.mCreateTime.setVisibility(8);
        } else {
            this.mCreateTime.setVisibility(0);
            this.mCreateTime.setText(convertTime);
        }
        if (room.liveTypeAudio) {
            this.mLiveStateView.setImageResource(R.drawable.cl3);
        } else {
            this.mLiveStateView.setImageResource(R.drawable.cl2);
        }
        // Listeners are replaced on every bind, so clicks act on the latest item, room and author.
        this.itemView.setOnClickListener(v -> openLiveRoom(item, v));
        this.mAvatarView.setOnClickListener(v -> openUserProfile(author, room, v));
        updateContentDescription();
        // Binding hides the drawing panel, but its children stay until hideGuessDrawPanel removes
        // them.
        if (this.mDrawContainer != null) {
            this.mDrawContainer.setVisibility(8);
        }
    }

    final void openLiveRoom(FeedItem feedItem, View v) {
        // With no network a toast is shown and no navigation happens.
        if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
            IESUIUtils.displayToast(this.itemView.getContext(), R.string.k1v);
            return;
        }
        // Opens the detail screen with "moment" as the source, using the cover view as the zoom
        // target.
        this.detailJumper.with(this.itemView.getContext(), this.labelSource, feedItem, "moment").v1Source(this.labelSource.getLabel()).zoomView(this.mLiveCoverView).jump();
    }

    final void openUserProfile(IUser user, Room room, View view) {
        // A null author makes the avatar click do nothing.
        if (user != null) {
            UserProfileActivity.startActivity(view.getContext(), user.getId(), user.getEncryptedId(), this.labelSource.getLabel(), "moment", room.requestId, room.logPb);
        }
    }

    @Override // com.ss.android.ugc.live.feed.adapter.live.BaseLiveViewHolder
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // feedItem is null before the first bind, and sendLiveShowEvent ignores null.
        sendLiveShowEvent(this.feedItem);
    }

    @Override // com.ss.android.ugc.live.feed.adapter.live.BaseLiveViewHolder
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    public void onPlayStatusChange(boolean isPlaying) {
        // Only an audio room that has a previewer reacts; other play status changes are ignored.
        if (this.audioPreviewer != null && this.room != null && this.room.liveTypeAudio) {
            if (isPlaying) {
                this.audioPreviewer.showAudioLivePreview();
            } else {
                this.audioPreviewer.hideAudioLivePreview();
            }
        }
    }

    public void showGuessDrawPanel(View view) {
        // The view is added only if it is not already a child, so repeated calls with the same
        // view do nothing. A different view is added alongside any existing children.
        if (this.mDrawContainer != null && view != null && this.mDrawContainer.indexOfChild(view) == -1) {
            // The panel is a fixed 171 by 138 dp and centered, since gravity 17 is CENTER.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResUtil.dp2Px(171.0f), ResUtil.dp2Px(138.0f));
            layoutParams.gravity = 17;
            this.mDrawContainer.addView(view, layoutParams);
            this.mDrawContainer.setVisibility(0);
            // The black cover is shown only over non-audio rooms.
            if (this.mBlackCover != null && this.room != null && !this.room.liveTypeAudio) {
                this.mBlackCover.setVisibility(0);
            }
        }
    }

    public void hideGuessDrawPanel() {
        if (this.mDrawContainer != null) {
            this.mDrawContainer.removeAllViews();
            this.mDrawContainer.setVisibility(8);
        }
        if (this.mBlackCover != null) {
            this.mBlackCover.setVisibility(8);
        }
    }

    private void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams lp = this.mLiveCoverView.getLayoutParams();
        // Skips setLayoutParams when the size is unchanged, because that call requests a new
        // layout pass.
        if (lp.width == width && lp.height == height) {
            return;
        }
        lp.width = width;
        lp.height = height;
        this.mLiveCoverView.setLayoutParams(lp);
    }

    private void updateContentDescription() {
        CharSequence titleContent = this.mTitle.getText();
        CharSequence timeContent = this.mCreateTime.getText();
        StringBuilder sb = new StringBuilder();
        // Uses the title or a fallback string, then appends the time directly with no separator.
        sb.append(!TextUtils.isEmpty(titleContent) ? titleContent.toString() : ResUtil.getString(R.string.jmt));
        sb.append(TextUtils.isEmpty(timeContent) ? "" : timeContent.toString());
        this.itemView.setContentDescription(sb.toString());
    }

    private void sendLiveShowEvent(FeedItem feedItem) {
        long authorId;
        // Only Room items produce an event; null or other item types send nothing.
        if (feedItem != null && (feedItem.item instanceof Room)) {
            Room room = (Room) feedItem.item;
            if (room.owner == null) {
                // A room with no owner reports anchor_id 0.
                authorId = 0;
            } else {
                authorId = room.owner.getId();
            }
            V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "moment");
            builder.put("event_belong", "live_view").put("event_type", "core").put("anchor_id", authorId).put("event_page", "moment").put("enter_from_merge", "moment").put("enter_method", "live_cell_cover").put("room_id", room.getId()).put("request_id", feedItem.resId).put("log_pb", feedItem.logPb).put("sdk_version", 1300).put("action_type", "click");
            // The builder is filled synchronously. The map step runs on an I/O thread and
            // submission happens on the main thread. The empty error handler drops failures, so if
            // parsing throws, no event is sent.
            register(Observable.just(builder).map(event -> {
                // link-mic details are parsed off the main thread
                if (!StringUtils.isEmpty(room.linkMicInfo)) {
                    RoomLinkInfo linkInfo = JSON.parseObject(room.linkMicInfo, RoomLinkInfo.class);
                    if (linkInfo != null) {
                        event.put("channel_id", String.valueOf(linkInfo.channelId));
                        // No battle setting, or a duration of 0, gives "anchor". Otherwise the
                        // type is "pk", with the theme and the duration sent as a string.
                        if (linkInfo.battleSetting == null || linkInfo.battleSetting.duration == 0) {
                            event.put("connection_type", "anchor");
                        } else {
                            event.put("connection_type", "pk");
                            event.put("title", linkInfo.battleSetting.theme);
                            event.put("pk_time", String.valueOf(linkInfo.battleSetting.duration));
                        }
                        event.put("_param_live_platform", "live");
                    }
                }
                return event;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> event.submit("livesdk_live_show"), throwable -> {}));
        }
    }

    private int calculateCoverHeight(int vw, int cw, int ch, float defaultRatio) {
        int height;
        // If either cover dimension is 0 or less, height is vw times the ratio. Otherwise it is
        // half the screen width (integer division) times the ratio, truncated, so the cover's own
        // size only picks the branch. For example, vw 538 at 1.6 gives 860, and a 1080px screen
        // gives 540 × 1.6 = 864.
        if (cw <= 0 || ch <= 0) {
            height = (int) (((float) vw) * defaultRatio);
        } else {
            height = (int) (UIUtils.getScreenWidth(this.itemView.getContext()) / 2 * defaultRatio);
        }
        return height;
    }
}
