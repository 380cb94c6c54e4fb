/*
 * Runs the bottom action bar of a community feed item, which holds the like, comment, share and
 * more/manage controls, and keeps its counters in step with the repository's like, comment and
 * share streams. The constructor binds views and injects members first, because the share helper
 * and the like presenter are built from the injected injectors and the bound views. bind stores
 * the item and its media, fills the three counters, chooses between the manage and more buttons,
 * and registers the streams once until detach clears the flag. Each click handler first checks the
 * unplayable flag in the unit data. Otherwise it hands off to the helpers and submits a tracking
 * event.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper;
import com.ss.android.ugc.live.community.widgets.likes.VideoLikePresenter;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;

import dagger.MembersInjector;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.inject.Inject;

public class CircleBottomOperatorViewUnit extends BaseViewUnit<CommunityFeedItem> {

    @BindView(R.id.fhd)
    ViewGroup likeLayout;

    @BindView(R.id.eiz)
    TextView commentTv;
    @BindView(R.id.fha)
    LottieAnimationView likeAnimateView;
    @BindView(R.id.fhg)
    TextView likeTextView;
    @BindView(R.id.gex)
    ImageView shareVideoIcon;
    @BindView(R.id.gf9)
    TextView shareText;
    @BindView(R.id.ej1)
    View commentLayout;
    @BindView(R.id.gf0)
    View shareLayout;
    @BindView(R.id.fsw)
    View more;
    @BindView(R.id.fp5)
    View manage;

    @Inject
    IUserCenter userCenter;

    @Inject
    MembersInjector<VideoLikePresenter> likeInjector;

    @Inject
    MembersInjector<HashTagShareHelper> shareInjector;

    @Inject
    CommunityMediaRepository actionRepository;

    private FragmentActivity activity;
    private VideoLikePresenter likeAnimator;
    private HashTagShareHelper shareHelper;

    private TrackingParams mocHelper;

    private Media media;
    private CommunityFeedItem feedItem;
    private Circle circle;
    /**
     * True once the three streams are registered for the current media. It stops attach and bind
     * from registering them again until detach resets it.
     */
    private boolean subscribed;
    /**
     * One-shot flag set by likeClick, so the next matching like action from the stream plays the
     * full animation instead of only updating the like state.
     */
    private boolean playingLikeAnim;
    /**
     * Read once from the tracking params in the constructor. It hides the manage button and is
     * passed to the share helper.
     */
    private boolean circleDiscoveryPage;

    @Override
    public void detach() {
        super.detach();
        // Clearing the flag lets the next attach or bind register the streams again.
        subscribed = false;
    }

    @Override
    public void attach() {
        // Before bind has set a media with a positive id, subscribeToActions returns false, so the
        // flag stays false and a later call tries again.
        if (!subscribed) {
            subscribed = subscribeToActions();
        }
    }

    @Override
    public int getLayoutId() {
        // Picks one of two layouts from the current value of the quality setting.
        return QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.getValue() ? R.layout.bph : R.layout.bpg;
    }

    /**
     * Returns true only when the media has a positive id and all three streams have been
     * registered; otherwise it registers nothing and returns false.
     */
    private boolean subscribeToActions() {
        boolean subscribed = false;
        if (media != null && media.getId() > 0) {
            register(actionRepository.subscribeLike(media.getId())
                    .subscribe(action -> {
                        // Drops actions for any other media id. It also re-reads media, which a
                        // later bind may have replaced.
                        if (media != null && action.getId() == media.getId()) {
                            // A like that started from this unit's own click plays the animation
                            // once and clears the flag. Changes that come from elsewhere only
                            // refresh the displayed state.
                            if (playingLikeAnim) {
                                playingLikeAnim = false;
                                likeAnimator.playLikeVideoAnim(media, action.getUserDigg() == 1);
                            } else {
                                likeAnimator.updateLikeVideoAnim(action.getUserDigg() == 1, media);
                            }
                            if (media.getItemStats() != null) {
                                MediaItemStats stats = media.getItemStats();
                                if (media != null && stats != null) {
                                    // Writes the new state back into the media, so a later bind
                                    // and the cell_like/cell_unlike choice in likeClick see it.
                                    media.setUserDigg(action.getUserDigg());
                                    stats.setDiggCount(action.getDiggCount());
                                    likeTextView.setText(CountFormatter.getDisplayCount(stats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                                }
                            }
                        }
                    }, throwable -> {
                    }));

            // Comment count stream: a null count is ignored, and the text changes only when the
            // media has stats to store the count in.
            register(actionRepository.subscribeComment(media.getId()).subscribe(integer -> {
                if (integer != null) {
                    MediaItemStats stats = media.getItemStats();
                    if (stats != null) {
                        stats.setCommentCount(integer);
                        commentTv.setText(CountFormatter.getDisplayCount(integer, ResourceUtils.getString(R.string.j2i)));
                    }
                }
            }, throwable -> {
            }));

            // Share stream: the label is updated from the action even when the media has no stats
            // to write the count into.
            register(actionRepository.subscribeShare(media.getId()).subscribe((Consumer<DetailAction>) action -> {
                if (action != null) {
                    MediaItemStats stats;
                    if (media != null && (stats = media.getItemStats()) != null) {
                        stats.setShareCount(action.getShareCount());
                    }
                    shareText.setText(CountFormatter.getDisplayCount(action.getShareCount(), ResourceUtils.getString(R.string.j2z)));
                }
            }));

            subscribed = true;
        }

        return subscribed;
    }

    @OnClick(R.id.fhd)
    public void likeClick() {
        // The is_media_disable_play flag comes from the unit's shared data and defaults to false.
        // When it is set, deletion tips are shown instead of liking.
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(activity);
        } else if (media != null) {
            likeAnimator.onVideoLikeClick(media);
            // Set after the click, so the like action that comes back from the stream plays the
            // animation.
            playingLikeAnim = true;
            // The event name is read from userDigg before the stream updates it. If the item is
            // currently liked (userDigg 1), the click is logged as cell_unlike.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocHelper.getPage())
                    .putModule(mocHelper.getModule())
                    .putSource(mocHelper.getV3Source())
                    .putEnterFrom(mocHelper.getEnterFrom())
                    .put("item_id", media.getId())
                    .putIfNotNull(media.getAuthor(), "user_id", BaseUser::getId)
                    .putIfNotNull(media.getCircle(), "circle_id", Circle::getId)
                    .putIfNotNull(media.getCircle(), "circle_content", Circle::getTitle)
                    .putLogPB(mocHelper.getLogPB())
                    .putRequestId(mocHelper.getRequestId())
                    .put("item_type", TrackingParams.getItemType(media))
                    .put("circle_id", circle != null ? circle.getId() : "")
                    .put("circle_content", circle != null ? circle.getTitle() : "")
                    .put("tab", mocHelper.getTabType())
                    .submit(media.getUserDigg() == 1 ? "cell_unlike" : "cell_like");
        }
    }

    /**
     * More button: opens the share helper with true as the third argument, while shareClick passes
     * false.
     */
    @OnClick(R.id.b1u)
    public void onMoreClick(final View anchor) {
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(activity);
        } else if (media != null) {
            shareHelper.onShareClick(anchor, feedItem, true, mocHelper);
        }
    }

    @OnClick(R.id.gf0)
    public void shareClick(final View anchor) {
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(activity);
        } else if (media != null) {
            // After the share panel is opened, a share_show event is submitted with the item id,
            // item type and tab.
            shareHelper.onShareClick(anchor, feedItem, false, mocHelper);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.HASHTAG, mocHelper.getPage())
                    .putModule(mocHelper.getModule())
                    .put("item_id", media.getId())
                    .put("item_type", TrackingParams.getItemType(media))
                    .put("tab", mocHelper.getTabType())
                    .submit("share_show");
        }
    }

    @Override
    public void bind(CommunityFeedItem item, final int position) {
        // Item and media are stored before anything else, so click handlers and stream callbacks
        // see the new item.
        this.feedItem = item;
        this.media = item.getMedia();
        shareLayout.setVisibility(View.VISIBLE);
        // When the media has no stats, the counters, buttons, comment listener and subscription
        // all stay as a previous bind left them.
        if (media.getItemStats() != null) {
            MediaItemStats stats = media.getItemStats();
            // The circle is read from the unit data under hash_tag and is used for the manager
            // check and for tracking. It is refreshed only on this branch.
            circle = (Circle) getData("hash_tag");
            commentTv.setText(CountFormatter.getDisplayCount(stats.getCommentCount(), ResourceUtils.getString(R.string.j2i)));
            likeTextView.setText(CountFormatter.getDisplayCount(stats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
            shareText.setText(CountFormatter.getDisplayCount(stats.getShareCount(), ResourceUtils.getString(R.string.j2z)));

            // Manage is shown only to a manager of the circle and only outside the discovery page.
            // Everyone else gets the more button.
            if (CircleUtils.isManager(circle, userCenter.currentUserId()) && !circleDiscoveryPage) {
                manage.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                manage.setVisibility(View.GONE);
            }

            likeAnimator.updateLikeVideoAnim(media.getUserDigg() == 1, media);

            // The listener captures this bind's position and stats, so the comment count it checks
            // is the one stored on this media.
            commentLayout.setOnClickListener(view -> onCommentClick(position, stats, view));

            if (!subscribed) {
                subscribed = subscribeToActions();
            }
        }

    }

    /**
     * Checks run in order: unplayable media shows deletion tips, disallowed comments show a toast,
     * and a negative position does nothing. Only then is go_detail logged and the detail page
     * opened.
     */
    final void onCommentClick(final int position, final MediaItemStats stats, View anchor) {
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(activity);
        } else if (SharePermissions.disAllowDisplayComment(media)) {
            IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.cbv));
        } else if (position >= 0) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocHelper.getPage())
                    .putModule(mocHelper.getModule())
                    .putEnterFrom(mocHelper.getEnterFrom())
                    .put("click_area", "comment_icon")
                    .put("item_id", media.getId())
                    .putLogPB(mocHelper.getLogPB())
                    .putRequestId(mocHelper.getRequestId())
                    .put("hashtag_id", circle != null ? circle.getId() : "")
                    .put("hashtag_content", circle != null ? circle.getTitle() : "")
                    .put("item_type", TrackingParams.getItemType(media))
                    .put("tab", mocHelper.getTabType())
                    .submit("go_detail");
            // The launcher gets its own copy of the tracking map rather than the shared one.
            HashMap<String, String> paramsMapCopy = new HashMap<>(mocHelper.getMocParamsMap());
            // With zero comments the detail opens with the keyboard forced up and no header
            // scroll. With, say, 3 comments it scrolls past the header and does not force the
            // keyboard.
            MomentDetailLauncher.with(activity, media.getId(), media.getAuthor().getId(), media.getMediaType(), mocHelper.getModule(), mocHelper.getPage())
                    .setParamsMap(paramsMapCopy)
                    .setForceShowIme(stats.getCommentCount() == 0)
                    .setScrollOverHeader(stats.getCommentCount() > 0)
                    .jump();
        }
    }

    public CircleBottomOperatorViewUnit(MembersInjector<CircleBottomOperatorViewUnit> membersInjector, FragmentActivity activity, ViewGroup parent, TrackingParams mocHelper) {
        super(activity, parent);
        // Views must be bound before the like presenter below receives likeAnimateView and
        // likeTextView.
        ButterKnife.bind(this, contentView);
        // Injection must happen before the helpers are built, because they take shareInjector and
        // likeInjector.
        membersInjector.injectMembers(this);
        this.activity = activity;
        this.mocHelper = mocHelper;
        this.circleDiscoveryPage = this.mocHelper.isCircleDiscoveryPage();
        shareHelper = new HashTagShareHelper(this.activity, shareInjector, circleDiscoveryPage, parent);
        likeAnimator = new VideoLikePresenter(this.activity, likeAnimateView, likeTextView, likeInjector);
    }
}
