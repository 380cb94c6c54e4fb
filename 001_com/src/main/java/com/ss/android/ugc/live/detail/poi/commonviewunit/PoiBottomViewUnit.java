/*
 * Shows the comment, like and share counts of one Media item in a bottom bar and routes taps on
 * those areas and on "more" to liking, sharing or opening the detail page. bind stores the media,
 * fills the counts from its item stats, installs the comment click handler and then subscribes
 * once to the like, comment and share streams the injected data center keys by the media id.
 * attach retries that subscription when it has not yet succeeded, and detach clears the flag so
 * the next attach or bind subscribes again. A like tap sets pendingLikeAnim so that the next
 * matching like update plays the full animation instead of only syncing state.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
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
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailLauncher;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiItemLikeViewModel;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiLikeController;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.inject.Inject;

public class PoiBottomViewUnit extends BaseViewUnit<Media> {

  @BindView(R.layout.hr7) View commentLayout;
  @BindView(R.layout.hr5) TextView commentTv;
  @BindView(2131495447) ViewGroup likeLayout;
  @BindView(2131495444) LottieAnimationView likeAnimateView;
  @BindView(2131495450) TextView likeTextView;
  @BindView(2131496946) View shareLayout;
  @BindView(2131496945) ImageView shareVideoIcon;
  @BindView(2131496956) TextView shareText;
  @BindView(2131495897) View more;

  @Inject PoiDetailDataCenter itemActionViewModel;
  @Inject IUserCenter userCenter;
  @Inject ShareDialogBuilder shareManager;
  @Inject IM im;
  @Inject MembersInjector<PoiLikeController> likeAnimationInjector;
  @Inject MembersInjector<PoiVideoShareHandler> shareHandlerInjector;

  PoiItemLikeViewModel likeViewModel;
  ShareRequestViewModel shareRequestViewModel;
  ShareToCopyLinkViewModel copyLinkViewModel;
  ImShareViewModel imShareViewModel;
  protected @Inject Lazy<ViewModelProvider.Factory> viewModelFactoryLazy;
  @Inject ViewModelProvider.Factory viewModelFactory;
  /**
   * True once subscribeActions has registered the three streams for a media with a positive id; it
   * guards against subscribing twice.
   */
  private boolean subscribed;
  private Media media;
  private HashTag hashTag;
  private FragmentActivity activity;
  private TrackingParams pageParams;
  private PoiLikeController likeAnimationHelper;
  /**
   * Set by likeClick and consumed by the next like action whose id matches the current media.
   */
  private boolean pendingLikeAnim;
  private PoiVideoShareHandler shareHandler;

  public PoiBottomViewUnit(MembersInjector<PoiBottomViewUnit> injector, FragmentActivity activity, ViewGroup vg,
      TrackingParams pageParams) {
    super(activity, vg);
    // Injection must run first, because viewModelFactoryLazy and shareHandlerInjector are read by
    // the lines below.
    injector.injectMembers(this);
    this.activity = activity;
    this.pageParams = pageParams;

    // ViewModelProviders.of(activity) scopes these view models to the activity's store, so every
    // unit in the same activity gets the same instance of each class.
    likeViewModel =
          ViewModelProviders.of(this.activity, viewModelFactoryLazy.get()).get(PoiItemLikeViewModel.class);
    shareRequestViewModel = ViewModelProviders.of(this.activity, viewModelFactoryLazy.get()).get(ShareRequestViewModel.class);
    shareHandler = new PoiVideoShareHandler(this.activity, shareHandlerInjector, false, vg);
    copyLinkViewModel = ViewModelProviders.of(this.activity, viewModelFactoryLazy.get()).get(ShareToCopyLinkViewModel.class);
    imShareViewModel = ViewModelProviders.of(this.activity, viewModelFactoryLazy.get()).get(ImShareViewModel.class);
    // Binding must happen before PoiLikeController is built, since likeAnimateView and
    // likeTextView are still null until ButterKnife fills them.
    ButterKnife.bind(this, contentView);
    likeAnimationHelper = new PoiLikeController(this.activity, likeAnimateView, likeTextView, likeAnimationInjector);
  }

  @Override public int getLayoutId() {
    return R.layout.hzp;
  }

  @Override public void unbind() {
    super.unbind();
  }

  @Override public void detach() {
    super.detach();
    subscribed = false;
  }

  /**
   * If bind has not yet supplied a media, subscribeActions returns false and the attempt is
   * repeated on the next attach or bind.
   */
  @Override public void attach() {
    if (!subscribed) {
      subscribed = subscribeActions();
    }
  }

  /**
   * Returns false without registering anything when media is null or its id is zero or negative.
   * Otherwise it registers the like, comment and share subscriptions through register and returns
   * true.
   */
  private boolean subscribeActions() {
    if (media != null && media.getId() > 0) {
      register(itemActionViewModel.subscribeLike(media.getId()).subscribe(action -> {
        if (media == null) return;
        // Drops updates for other items; for example, an action with id 7 is ignored while the
        // bound media has id 9.
        if (action.getId() != media.getId()) return;
        // the full animation only plays for a like started from this unit's own click
        if (pendingLikeAnim) {
          pendingLikeAnim = false;
          // A user digg of 1 is passed as liked=true, and any other value as false.
          likeAnimationHelper.playLikeVideoAnim(media, action.getUserDigg() == 1);
        } else {
          likeAnimationHelper.updateLikeVideoAnim(action.getUserDigg() == 1, media);
        }
        // Counts and the user digg are written only when item stats exist. Without them, only the
        // like animation state changes.
        MediaItemStats stats = media.getItemStats();
        if (stats != null) {
          stats.setDiggCount(action.getDiggCount());
          // Writing back into the media keeps later reads current, such as the event name
          // likeClick derives from getUserDigg.
          media.setUserDigg(action.getUserDigg());
          likeTextView.setText(
              CountFormatter.getDisplayCount(stats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
        }
      }, PoiNoOpConsumer.noOpConsumer));

      // A null count or missing item stats leaves both the stats and the text unchanged.
      register(itemActionViewModel.subscribeComment(media.getId()).subscribe(commentCount -> {
        if (commentCount == null) return;
        MediaItemStats stats = media.getItemStats();
        if (stats == null) return;
        stats.setCommentCount(commentCount);
        commentTv.setText(CountFormatter.getDisplayCount(commentCount, ResourceUtils.getString(R.string.j2i)));
      }, PoiNoOpConsumerTwo.noOpConsumer));

      // The share text is updated even when the media has no item stats; only the stored share
      // count is skipped.
      register(itemActionViewModel.subscribeShare(media.getId()).subscribe((Consumer<DetailAction>) action -> {
        if (action == null) {
          return;
        }
        if (media != null && media.getItemStats() != null) {
          media.getItemStats().setShareCount(action.getShareCount());
        }
        shareText.setText(CountFormatter.getDisplayCount(action.getShareCount(), ResourceUtils.getString(R.string.j2z)));
      }));

      return true;
    }
    return false;
  }

  /**
   * Refused with a tip when the "is_media_disable_play" data is TRUE; a missing value defaults to
   * false. The event name is picked from the user digg read at submit time: 1 gives "cell_unlike",
   * anything else "cell_like".
   */
  @OnClick(2131495447) public void likeClick() {
    if (Boolean.TRUE.equals(getData("is_media_disable_play", false))) {
      ApiErrorHelper.showMediaDeleteTips(this.activity);
      return;
    }
    if (media == null) {
      return;
    }
    likeAnimationHelper.onVideoLikeClick(media);
    // The flag is raised after the click is handed to the controller, so the resulting like action
    // plays the full animation.
    pendingLikeAnim = true;
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageParams.getPage())
        .putModule(pageParams.getModule())
        .putEnterFrom(pageParams.getEnterFrom())
        .put("item_id", media.getId())
        .putIfNotNull(media.getAuthor(), "user_id", BaseUser::getId)
        .put(media.getPoiInfo() != null ? media.getPoiInfo().getLogMap() : null)
        .submit(media.getUserDigg() == 1 ? "cell_unlike" : "cell_like");
  }

  /**
   * Uses the same disabled-media guard as likeClick, then calls the share handler with true,
   * whereas shareClick passes false.
   */
  @OnClick(2131495897) public void onMoreClick(View view) {
    if (Boolean.TRUE.equals(getData("is_media_disable_play", false))) {
      ApiErrorHelper.showMediaDeleteTips(this.activity);
      return;
    }
    if (media == null) {
      return;
    }
    shareHandler.onShareClick(view, media, true, pageParams);
  }

  /**
   * After the disabled-media and null checks, opens sharing and logs a "share_show" event with the
   * item id and item type.
   */
  @OnClick(2131496946) public void shareClick(View v) {
    if (Boolean.TRUE.equals(getData("is_media_disable_play", false))) {
      ApiErrorHelper.showMediaDeleteTips(this.activity);
      return;
    }
    if (media == null) {
      return;
    }
    shareHandler.onShareClick(v, media, false, pageParams);
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.HASHTAG, pageParams.getPage())
        .putModule(pageParams.getModule())
        .put("item_id", media.getId())
        .put("item_type", TrackingParams.getItemType(media))
        .submit("share_show");
  }

  /**
   * The media is stored even when its item stats are null. In that case bind returns before
   * setting texts, the comment listener or the subscription.
   */
  @Override public void bind(Media item, int position) {
    this.media = item;
    shareLayout.setVisibility(View.VISIBLE);
    MediaItemStats counts = this.media.getItemStats();
    if (counts == null) return;
    hashTag = getData("hash_tag");
    commentTv.setText(CountFormatter.getDisplayCount(counts.getCommentCount(), ResourceUtils.getString(R.string.j2i)));
    likeTextView.setText(CountFormatter.getDisplayCount(counts.getDiggCount(), ResourceUtils.getString(R.string.joh)));
    shareText.setText(CountFormatter.getDisplayCount(counts.getShareCount(), ResourceUtils.getString(R.string.j2z)));
    // Syncs the like icon to the stored digg state without playing the click animation.
    likeAnimationHelper.updateLikeVideoAnim(this.media.getUserDigg() == 1, this.media);
    commentLayout.setOnClickListener(view -> {
      // Checks run in order: a disabled media shows the delete tip first, and only then can a
      // media that disallows comments show the toast.
      if (Boolean.TRUE.equals(getData("is_media_disable_play", false))) {
        ApiErrorHelper.showMediaDeleteTips(this.activity);
        return;
      } else if (SharePermissions.disAllowDisplayComment(media)) {
        IESUIUtils.displayToast(this.activity, ResourceUtils.getString(R.string.cbv));
        return;
      }
      // Navigation needs a non-negative position and must not be a rapid repeat click on the same
      // view id.
      if (position >= 0 && !ClickGuard.isDoubleClick(view.getId())) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageParams.getPage())
            .putModule(pageParams.getModule())
            .putEnterFrom(pageParams.getEnterFrom())
            .put("click_area", "comment_icon")
            .putUserId(media.getAuthor() != null ? media.getAuthor().getId() : 0)
            .put("item_id", media.getId())
            .submit("go_detail");

        // Copying the entries into a new map keeps the launcher's params separate from the map
        // pageParams returned.
        HashMap<String, String> hashMap = new HashMap<>(pageParams.getMocParamsMap());

        // The comment count chosen here picks the entry mode. For example, 0 comments gives
        // setForceShowIme(true) and setScrollOverHeader(false), while 5 comments gives false and
        // true.
        PoiVideoDetailLauncher.Companion.with(this.activity, media.getId(), media.getMediaType(), pageParams.getModule(), pageParams.getPage())
            .setParamsMap(hashMap)
            .setForceShowIme(counts.getCommentCount() == 0)
            .setScrollOverHeader(counts.getCommentCount() > 0)
            .setExtraLog(pageParams.getExtraLog())
            .jump();
      }
    });
    // The subscription is attempted here because media has only just been set.
    if (!subscribed) {
      subscribed = subscribeActions();
    }
  }
}
