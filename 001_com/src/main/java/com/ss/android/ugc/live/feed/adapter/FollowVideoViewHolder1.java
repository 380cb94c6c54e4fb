/*
 * Shows one video in the follow feed and handles taps on it. bind() stores the FeedItem, sizes the
 * cover to half the screen width and loads it with a listener that may preload the video and
 * reports load metrics. It also fills in the avatar, title, relative publish time and tag, and may
 * show a dislike button. The avatar, cover and follow paths read the stored feedItem, so they act
 * on the last bound item. followUser goes through a follow service, created on first use, that
 * only offers an unfollow.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.app.e.ImageLoadMonitor;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;

import io.reactivex.subjects.PublishSubject;

public class FollowVideoViewHolder1 extends BaseFeedViewHolder {
    @BindView(R.id.h4t)
    HSImageView mVideoCoverView;
    @BindView(R.layout.i4e)
    AutoRTLTextView mFollowVideoTagTv;
    @BindView(R.id.h29)
    VHeadView mAvatarView;
    @BindView(R.id.h5v)
    TextView mVideoTitle;
    @BindView(R.id.g2v)
    TextView mPublishTime;
    @BindDimen(R.drawable.c1w)
    int size;
    @BindView(R.layout.bx6)
    ImageView mDislike;
    /**
     * Constructor arguments kept for bind and the click paths; followService stays null until the
     * first follow() call.
     */
    private PublishSubject<FeedItem> followSubject;
    private IFollowService followService;
    private String sourceLabel;
    private FeedDataKey feedDataKey;
    private FeedDataManager itemDeleter;
    private FeedItem feedItem;
    private DetailIntentFactory jumper;
    private final IPreloadService preloadService;
    private FeedVideoMonitor feedMonitor;
    private IUserCenter userCenter;

    public FollowVideoViewHolder1(View itemView, DislikeRepository dislikeRepository, FeedDataManager itemDeleter, FeedDataKey feedDataKey, String source, PublishSubject<FeedItem> followSubject, TabRepository repository, DetailIntentFactory jumper, IPreloadService preloadService, FeedVideoMonitor feedMonitor, IUserCenter userCenter) {
        super(itemView, dislikeRepository, itemDeleter, feedDataKey, repository);
        // ButterKnife.bind fills only the view and dimension fields, so running it before the
        // field assignments is fine.
        ButterKnife.bind(this, itemView);
        this.feedDataKey = feedDataKey;
        this.followSubject = followSubject;
        this.sourceLabel = source;
        this.itemDeleter = itemDeleter;
        this.jumper = jumper;
        this.preloadService = preloadService;
        this.feedMonitor = feedMonitor;
        this.userCenter = userCenter;
    }

    @Override
    protected View getCoverView() {
        return null;
    }

    public void mocFollowTabVideoTagShow() {
        // Logs moment_label_show only when the bound item has an author and a follow-tab tag;
        // label_type is "top" when the tag type is 2, otherwise "normal". The item is cast to
        // Media.
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
            Media mediaItem = (Media) feedItem.item;
            if (mediaItem == null || mediaItem.getFollowTabVideoTag() == null) {
                return;
            }
            IUser userItem = mediaItem.author();
            int isTopTag = 2 == mediaItem.getFollowTabVideoTag().getType() ? 1 : 0;
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "moment")
                    .put("video_id", feedItem.item.getId())
                    .put("user_id", userItem != null ? userItem.getId() : 0L)
                    .put("label_type", isTopTag == 1 ? "top" : "normal")
                    .submit("moment_label_show");
        }
    }

    @OnClick(R.id.h29)
    public void onEnterProfileClick() {

        // Before bind() has stored an item with content, the tap does nothing.
        if (feedItem == null || (feedItem != null && feedItem.item == null)) {
            return;
        }

        User author = ((Media) feedItem.item).getAuthor();
        if (author != null) {
            Bundle bundle = new Bundle();
            bundle.putString("v3_source", "video");
            // Opens the author's profile, passing -1L as the third id argument and the feed label
            // as both source labels, then logs the entry.
            UserProfileActivity.startActivity(itemView.getContext(), author.getId(), author.getEncryptedId(),
                    -1L, feedItem.item.getId(), feedDataKey.getLabel(), feedDataKey.getLabel(),
                    feedItem.resId, feedItem.logPb, bundle);
            reportProfileEnter();
        }

    }

    /**
     * Returns early without an author or feedDataKey. Otherwise it sends two events for one
     * profile entry, a v1 event and a v3 click marked compatibleWithV1(); both names come from
     * EventNameFormatter using whether the item is an ad.
     */
    private void reportProfileEnter() {
        if (feedItem == null || (feedItem != null && feedItem.item == null) || feedItem.item.author() == null) {
            return;
        }
        if (feedDataKey == null) {
            return;
        }
        IUser user = feedItem.item.author();

        boolean isAd = AdHelper.isAd(feedItem.item);
        String otherProfileEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
        String enterProfileEvent = EventNameFormatter.formatEvent(isAd, "enter_profile");

        EventFactory.newEvent(otherProfileEvent, feedDataKey.getLabel(), user.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("vid", feedItem.item.getId())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.getLabel())
                .putModule("video")
                .put("user_id", user.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("video_id", feedItem.item.getId())
                .compatibleWithV1()
                .submit(enterProfileEvent);
    }

    /**
     * These dislike hooks add no behaviour in this holder.
     */
    @Override
    protected void onDislikeWithReason(Item item) {

    }

    @Override
    protected void onDislikeCompleted(Item item) {

    }

    @Override
    protected void onReportDislike(Item item) {

    }


    /**
     * Offline, it only shows a toast. Online, it logs the item, emits it on followSubject, then
     * opens the detail page with the cover as the zoom view and the feed label as the v1 source.
     */
    final void onFollowClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
        } else {
            ALogWrapper.debug("VideoPlay", "follow click: " + feedItem + "::" + feedDataKey);
            followSubject.onNext(feedItem);

            jumper.with(itemView.getContext(), feedDataKey, feedItem, "video")
                    .v1Source(feedDataKey.getLabel())
                    .zoomView(mVideoCoverView)
                    .jump();
        }
    }

    private void setCoverSize(int coverWidth, int coverHeight) {
        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        // Layout params are changed only when the size differs, so rebinding a cover of the same
        // size does not request a new layout; CENTER_CROP is set together with the new size.
        if (params.width != coverWidth || params.height != coverHeight) {
            params.width = coverWidth;

            params.height = coverHeight;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(params);
        }
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        // A null item or null content ends bind early, leaving the views from the previous bind.
        if (this.feedItem == null || this.feedItem.item == null) {
            return;
        }
        Media media = (Media) this.feedItem.item;
        VideoModel videoModel = media.getVideoModel();
        // Everything below, including avatar, title, tag and dislike button, is set only when the
        // media has a video model.
        if (videoModel != null) {
            // Cover width is half the screen (540 px on a 1080 px screen); FeedCoverHeightUtils
            // derives the height for that width.
            int picWidth = ResourceUtils.getScreenWidth() / 2;
            setCoverSize(picWidth, FeedCoverHeightUtils.getCoverHeightAB(media, picWidth));
            // The placeholder colour comes from the cover's average colour, or is null when there
            // is no cover model.
            Drawable placeholder = videoModel.getCoverModel() != null ? FeedPlaceholders.getPlaceholderColor(videoModel.getCoverModel().avgColor) : null;
            mVideoCoverView.setBackgroundDrawable(placeholder);
            mVideoCoverView.setOnClickListener(new VideoCoverClickListener(this));
            // Read before the load starts, so the reported cover time runs from bind to a
            // successful load.
            long beginBindTime = System.currentTimeMillis();
            FrescoImages.load(videoModel.getCoverModel()).bmp565(true)
                    .listener(new ImageLoadMonitor(videoModel.getCoverModel(), feedDataKey.getLabel(),
                            String.valueOf(media.getId()), feedMonitor, (isSuccess, duration) -> {
                        // The callback can arrive after the holder is detached. Preloading needs
                        // attachment, success and the VIDEO_PRELOAD_AFTER_COVER setting; the
                        // cover-load report needs attachment and success. The page-pic event is
                        // reported in every case, using this.feedItem as read at callback time.
                        if (isAttached() && isSuccess && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                            preloadService.preloadFeed(media);
                        }
                        if (isAttached() && isSuccess) {
                            CoverLoadMonitor.INSTANCE.reportVideoCoverLoad(beginBindTime);
                        }
                        GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                                .onRefreshPagePicShow(feedDataKey, this.feedItem, isSuccess);
                    }))
                    .into(mVideoCoverView);
            User author = media.getAuthor();
            if (author != null) {
                FrescoImages.bindAvatar(mAvatarView, author.getAvatarThumb(), size, size);
            }

            if (!TextUtils.isEmpty(media.getText())) {
                mVideoTitle.setVisibility(View.VISIBLE);
                mVideoTitle.setText(media.getText());
            } else {
                mVideoTitle.setVisibility(View.GONE);
            }

            // The publish time is hidden when the formatter returns an empty string.
            String publish = RelativeTimeFormatter.convertTime(media.getCreateTime());
            if (TextUtils.isEmpty(publish)) {
                mPublishTime.setVisibility(View.GONE);
            } else {
                mPublishTime.setVisibility(View.VISIBLE);
                mPublishTime.setText(publish);
            }

            // The tag view is hidden when there is no follow-tab tag and shows the tag message
            // otherwise.
            if (media.getFollowTabVideoTag() == null) {
                mFollowVideoTagTv.setVisibility(View.GONE);
            } else {
                mFollowVideoTagTv.setVisibility(View.VISIBLE);
                mFollowVideoTagTv.setText(media.getFollowTabVideoTag().getMessage());
            }

            // The dislike button is made visible only in the IS_VIGO config, for a known author
            // whose id differs from the current user's.
            if (author != null && AppConfig2.IS_VIGO && userCenter.currentUserId() != author.getId()) {
                mDislike.setVisibility(View.VISIBLE);
                mDislike.setOnClickListener(new DislikeClickListener(this, feedItem, author));
            }
        }
    }

    final void followUser(FeedItem item, User user, View v) {
        // Items without content are ignored; otherwise the item's mix id and the holder's source
        // label are passed on.
        if (item.item != null) {
            follow(feedDataKey, item.item.getMixId(), user, sourceLabel);
        }
    }

    private void follow(FeedDataKey feedDataKey, String dataId, IUser user, String source) {
        // The service is created once per holder, with the item view's context cast to
        // FragmentActivity and the user from that first call. Its state stream is filtered to
        // results tagged with this holder's hashCode. The subscriber keeps the feedDataKey and
        // dataId of that first call and deletes that id when a result reports isResume().
        if (followService == null) {
            followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService((FragmentActivity) itemView.getContext(), user);
            register(followService.observeFollowState().filter(result -> result.equalsFrom(String.valueOf(hashCode())))
                    .subscribe(result -> {
                        if (result.isResume()) {
                            itemDeleter.deleteItem(feedDataKey, dataId);
                        }
                    })
            );
        }
        // only an unfollow is offered here
        if (!user.notFollowed()) {
            // The hashCode string tags the action, so the filtered subscription above receives its
            // results; both the query label and the follow source are the holder's source label.
            followService.act(InterrupterFactory.INSTANCE.createUnfollowOnly((FragmentActivity) itemView.getContext(), user), new PageParams.Builder().queryLabel(source).followSource(source).build(), String.valueOf(hashCode()));
        }
    }
}
