/*
 * Shows a video's author row on the detail page: the avatar, the nickname and an optional
 * organization or enterprise label. Taps on any of them only open MinorFeatureInvalidDialog, or a
 * toast when the org label is tapped offline, instead of navigating. onViewCreated binds the views
 * and then subscribes to the block's keyed observables. The visibility-hint key starts
 * profile-click reporting from the activity-scoped DetailAndProfileViewModel. The primary key
 * starts the live avatar animation and its event, and every Item emission runs bindAuthor.
 * Play-end events are filtered to the item currently shown, using getCurrentItemId.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;

public class MinorDetailBottomNameBlock extends InjectableBlock2 {
    @Inject
    IUserCenter userCenter;
    @Inject
    Provider<AppVersionProvider> eventProvider;

    @Inject
    GuideViewTracker detailHelper;

    @Inject
    IHSHostConfig hostConfig;

    @Inject
    IVideoActionMocService videoActionMocService;

    @Inject
    DetailNavManager detailNavigator;

    @Inject
    FlashRankingRenderer flashHelper;

    @Inject
    FlashSendView flashController;

    /**
     * Looked up by plain findViewById in onViewCreated rather than by ButterKnife, so it is null
     * when the inflated layout has no such view; the Media handler in bindAuthor checks for that.
     */
    protected TextView userSelfSeeView;
    @BindView(R.layout.hfb)
    protected LiveHeadView mAvatarView;
    @BindView(R.id.fvc)
    protected TextView mNameView;
    @BindView(R.id.fxk)
    protected TextView mOrgEntName;
    /**
     * Set from the current Item by bindAuthor and read by the follow-state handler; null until an
     * Item arrives or when the item has no author.
     */
    protected IUser author;
    /**
     * Pixel size filled by the binding class from a dimension resource; bindAuthor passes it as
     * both width and height of the avatar image.
     */
    @BindDimen(R.drawable.c16)
    int size;

    /**
     * Taken from the activity's ViewModelProviders, so the same instance is shared by everything
     * hosted in that activity.
     */
    private DetailAndProfileViewModel profileViewModel;

    /**
     * Reached only from the "event_first_play_end" subscription, after the event's id has matched
     * getCurrentItemId.
     */
    private void onFirstPlayEnd() {
        onPlayEnd();
    }

    private void onEachPlayEnd() {
    }

    private void onPlayEnd() {
    }

    @Override
    protected void onBlockRefresh() {
        super.onBlockRefresh();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns 0 when there is no FeedItem or it carries no item, so play-end events are matched
     * against 0 in that state.
     */
    private long getCurrentItemId() {
        FeedItem data = getData(FeedItem.class);
        return data != null && data.item != null ? data.item.getId() : 0;
    }

    @OnClick(R.id.fxk)
    public void onClickOrgEnt() {
        // With no network only the toast is shown; with a network only the dialog is shown, so
        // this label never opens an organization page.
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(this.mContext);
        if (!isNetWorkAvailable) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            MinorFeatureInvalidDialog.show((AppCompatActivity)getActivity());
        }
    }

    private void showLiveHeadAnimation() {
        Item item = getData(Item.class);
        // Runs only for an author whose live room id is positive; authors who are not live get no
        // animation and no live_view event.
        if (item == null || item.author() == null || item.author().getLiveRoomId() <= 0) {
            return;
        }
        this.mAvatarView.getHeadView().setVAble(false);
        // The setting selects the head style only when its value is exactly 1; any other value,
        // including unset defaults, passes false.
        boolean isHotSoonStyle = SettingKeys2.HOTSOON_LIVE_DETAIL_HEAD_STYLE.getValue() == 1;
        this.mAvatarView.showLiveAnimation(LiveHeadView.LiveAnimationColor.WHITE, true, 1600, isHotSoonStyle);
        sendLiveViewEvent(item);
    }

    @Override
    protected void onViewCreated() {
        // Must come first: it fills mAvatarView, mNameView, mOrgEntName and size, which every
        // later step and bindAuthor use.
        ButterKnife.bind(this, this.mView);
        userSelfSeeView = (TextView) this.mView.findViewById(R.id.g1m);

        profileViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);

        // When the hint turns true and the style is neither new14 nor new15, each module string
        // emitted by the profile LiveData is sent as a profile click event.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(b1 -> {
            if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15() && (b1)) {
                profileViewModel.userProfileMoc().observe(getLifeCyclerOwner(), s -> sendProfileClickEvent(s));
            }
        }, NullConsumer.INSTANCE));
        // Becoming the primary fragment under the same style condition is what triggers the live
        // avatar animation.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(b1 -> {
            if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15() && (b1)) {
                showLiveHeadAnimation();
            }
        }, SkipConsumer.INSTANCE));

        // The filter drops play-end events for other item ids, so only the item bound to this
        // block reacts; the same applies to the each-play-end stream below.
        register(this.getObservableNotNull("event_first_play_end", Long.class)
                .filter((l) -> l == this.getCurrentItemId())
                .subscribe((l) -> {
                    this.onFirstPlayEnd();
                }, MuteConsumer.INSTANCE));

        register(this.getObservableNotNull("event_each_play_end", Long.class)
                .filter((l) -> l == getCurrentItemId())
                .subscribe((l) -> {
                    onEachPlayEnd();
                }, NopConsumer.INSTANCE));

        // Every Item emission rebinds the author row, so a new item fully replaces the avatar,
        // name and label state.
        this.getObservableNotNull(Item.class).subscribe((item) -> {
            this.bindAuthor(item);
        }, ItemErrorConsumer.INSTANCE);
    }

    @OnClick({R.id.aby, R.id.fvc})
    public void onAuthorClick(View v) {
        // Either id being reported as a double click suppresses the tap. The binding class already
        // debounces each listener, so this is a second guard over the two views together.
        if (ClickGuard.isDoubleClick(R.id.aby) || ClickGuard.isDoubleClick(R.id.fvc)) {
            return;
        }
        MinorFeatureInvalidDialog.show((AppCompatActivity)getActivity());
    }

    /**
     * Sends two events for one head click: a V3 click event named from "enter_profile" and a V1
     * event named from "other_profile". Both names go through EventNameFormatter with the ad flag,
     * so ad items are reported under ad-specific names.
     */
    private void sendProfileClickEvent(String module) {
        Item item = getData(Item.class);
        if (item == null || item.author() == null) {
            return;
        }

        boolean isAd = AdHelper.isAd(item);
        String otherProfileEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
        String enterProfileEvent = EventNameFormatter.formatEvent(isAd, "enter_profile");

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule(module)
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .putActionType("click_head")
                .putVideoId(item.getId())
                .putUserId(item.author().getId())
                .putRequestId(getString("request_id"))
                .putLogPB(getString("log_pb"))
                .compatibleWithV1()
                .submit(enterProfileEvent);

        EventFactory.newEvent(otherProfileEvent, "video_play", item.author().getId())
                .vid(item.getId())
                .logPB(getString("log_pb"))
                .source(getString("v1_source"))
                .requestId(getString("request_id"))
                .submit();
    }

    /**
     * Builds the live_view event from the author's id and live room id together with the page's
     * request, log_pb and source strings, and submits it as "livesdk_live_show".
     */
    private void sendLiveViewEvent(Item item) {
        if (item == null || item.author() == null) {
            return;
        }
        long userId = item.author().getId();
        long roomId = item.author().getLiveRoomId();
        V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "video_detail")
                .put("event_module", "author_tab")
                .put("anchor_id", userId)
                .put("request_id", getString("request_id"))
                .put("log_pb", getString("log_pb"))
                .put("enter_from", getString("enter_from"))
                .put("room_id", roomId)
                .put("sdk_version", 1300)
                .put("video_id", item.getId())
                .put("enter_from_merge", getString("v1_source"))
                .put("enter_method", "video_head")
                .put("_param_live_platform", "live")
                .put("action_type", "click")
                .submit("livesdk_live_show");
    }

    /**
     * Refreshes follow state from the user cache, draws the avatar and its decoration, sets the
     * name text and the org label, then listens for Media to toggle the self-see marker.
     */
    protected void bindAuthor(Item item) {
        this.author = item.author();

        if (this.author == null) {
            return;
        }

        // A cached user's follow status overrides the one on the item. When nothing is cached,
        // this author is stored, so later lookups for the same id find it.
        IUser cachedUser = this.userCenter.getCacheUser(this.author.getId());

        if (cachedUser != null) {
            this.author.setFollowStatus(cachedUser.getFollowStatus());
        } else {
            this.userCenter.cache(this.author);
        }

        this.register(this.userCenter.followStateChanged(this.author.getId()).subscribe((followPair) -> {
            if (followPair.getUserId() == this.author.getId()) {
                if (followPair.getFollowStatus() != 0 && followPair.getFollowStatus() != 4) {
                }
            }
        }, VoidConsumer.INSTANCE));
        FrescoImages.bindAvatar(this.mAvatarView.getHeadView(), this.author.getAvatarThumb(), this.size, this.size);
        // Only authors who are not live have their live effects cleared. They get a market border
        // pendant when one is present and otherwise the verification badge, so a live author keeps
        // the live ring and gets neither.
        if (this.author.getLiveRoomId() <= 0) {
            this.mAvatarView.disableAllLiveEffect();
            if (author.getMarketBorderDetail() != null) {
                mAvatarView.showAvatarPendant(author.getMarketBorderDetail());
            } else
                UserVerifyUtils.addAvatarV(this.author, this.mAvatarView.getHeadView());
        }
        // Text shadow is added for every style except the new vertical one.
        if (!DetailStyleHelper.isNewVertical()) {
            mNameView.setShadowLayer(3f, 0, 1, ResourceUtils.getColor(R.color.aor));
        }

        // New14 and new15 styles wrap the nickname in a format string; other styles show the bare
        // nickname.
        if (DetailStyleHelper.isNew14() || DetailStyleHelper.isNew15()) {
            mNameView.setText(ResourceUtils.getString(R.string.krl, author.getNickName()));
        } else {
            mNameView.setText(author.getNickName());
        }
        // A bound org shows its name as stored with one icon, while a bound enterprise shows the
        // name through UserRankUtils.getDisplayEntName with another icon. With no binding the
        // label is GONE and takes no space.
        if (author.isBindOrgEnt()) {
            final String entName = this.author.getOrgEntBindInfo().getName();
            if (author.isBindOrg()) {
                mOrgEntName.setText(entName);
                mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cvm, 0, 0, 0);
            } else {
                mOrgEntName.setText(UserRankUtils.getDisplayEntName(entName));
                mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cvl, 0, 0, 0);
            }
            mOrgEntName.setVisibility(View.VISIBLE);
        } else {
            mOrgEntName.setVisibility(View.GONE);
        }

        // The self-see marker is VISIBLE only when getUserSelfSee() returns 1; 0 or any other
        // value hides it.
        register(getObservableNotNull(Media.class).subscribe(new Consumer<Media>() {
            @Override
            public void accept(Media media) throws Exception {
                if (userSelfSeeView != null) {
                    userSelfSeeView.setVisibility(media.getUserSelfSee() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }

    /**
     * Inflates without attaching to the container; the host attaches the view and then calls
     * onViewCreated, where binding happens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.d, container, false);
    }
}
