/*
 * Binds one ad cell of the video feed grid: the SSAd taken from a FeedItem is drawn as cover,
 * title, author, labels, action button and ad-choice badge. Symphony types 0 and 1 are drawn from
 * the SSAd's own fields, while type 2 reads an INativeAd from getSdkAdInfo and hands its clicks
 * and media to that SDK object. bind sets feedItem and mAdItem first, checks the ad, runs the
 * parent bind, fills the extra views, registers the SDK ad and subscribes to dislike, refresh,
 * reload and visibility streams; unbind unregisters the SDK ad. Dislikes go through a popup of
 * filter words, a set of selected reasons and DislikeRepository.dislikeAd, and on success the item
 * is deleted from the feed data and a toast is shown.
 */
package com.ss.android.ugc.live.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.ad.symphony.listener.nativead.NativeAdListener;
import com.bytedance.ad.symphony.nativead.admob.AdmobNativeAd;
import com.bytedance.ad.symphony.nativead.fb.FacebookNativeAd;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.commerce.ad.AdPreloadService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdAuthor;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.ad.SSAdLabel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.ad.widget.FlowNewLineTextView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.symphony.ISymphonyImageService;
import com.ss.android.ugc.live.feed.symphony.ImageFillConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.widget.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FeedAdViewHolder extends VideoViewHolder implements View.OnClickListener {
  /**
   * Event tag chosen once per build: "feed_ad" on international builds, otherwise "embeded_ad";
   * validateAd writes it into SDK ad metadata and onEnterProfileClick uses it for the click event.
   */
  private static final String eventTag = AppConfig2.IS_I18N ? "feed_ad" : "embeded_ad";
  @BindView(R.layout.i0j)
  ViewGroup mAdChoiceContainer;
  @BindView(2131498213)
  View mVideoCoverLayerView;
  @BindView(R.layout.bwq)
  TextView mDiggCount;
  @BindView(R.layout.i0i)
  TextView mAdAction;
  @BindView(R.layout.i0k)
  View mDislikeButton;

  @BindView(R.layout.i10)
  ViewGroup mSdkMediaContainer;

  @BindView(R.layout.i0l)
  View mAdInfoContainer;//广告文字内容的容器，容器的背景颜色被服务端控制

  @BindView(R.layout.i0o)
  TextView mAdNickName;

  @BindView(R.layout.i0n)
  TextView mLabelTwo;

  @BindView(R.layout.i0m)
  TextView mLabelOne;

  /**
   * The ad derived from feedItem in bind; nearly every method reads it, and several
   * (resumeAdTrack, registerNativeAd, submitDislikeFeedback) dereference it without a null check,
   * so they assume bind has run.
   */
  public SSAd mAdItem;
  /**
   * Reasons the user has ticked in the dislike popup; created lazily and cleared on each bind, on
   * each popup build and on dismissal, so a selection never outlives one popup.
   */
  private Set<SSAdDislikeReason> selectedDislikeReasons;
  /**
   * The popup and its submit and close views exist only after shouldShowDislikeReason has run;
   * until then updateDislikeText does nothing because dislikeSubmitView is null.
   */
  private PopupWindow dislikePopup;
  private TextView dislikeSubmitView;
  private View dislikeCloseView;
  private FeedItem feedItem;
  /**
   * May be null; bindSdkMedia then falls back to the plain fill color for the blur and palette
   * fill types.
   */
  private ISymphonyImageService symphonyImageService;
  private PublishSubject<Object> refreshSubject;
  private PublishSubject<Object> reloadSubject;
  private PublishSubject<Boolean> visibilitySubject;

  /**
   * The refresh and reload subjects go to the parent and are also kept here for bind's
   * subscriptions; the visibility subject and the image service are used only by this class.
   */
  public FeedAdViewHolder(View view, FeedDataKey feedDataKey, PublishSubject<FeedItem> feedSubject, PublishSubject<Object> refreshSubject, PublishSubject<Object> reloadSubject, PublishSubject<Boolean> visibilitySubject, PublishSubject<Integer> videoBindSubject, PublishSubject<Boolean> volumeOffSubject, PublishSubject<Boolean> videoContinuePlaySubject, PublishSubject<Boolean> pausePublishSubject, FeedDataManager dataCenter, DislikeRepository dislikeController, TabRepository categoryController, FeedVideoMonitor monitor, DetailIntentFactory detailIntentFactory, ILaunchMonitor launchMonitor, IPreloadService preloadService, ListenableMediaPlayer videoPlayer, ISymphonyImageService symphonyImageService, GestureGuideService gestureGuideService) {
    super(view, feedDataKey, feedSubject, refreshSubject, reloadSubject, dataCenter, dislikeController, categoryController, monitor, detailIntentFactory, launchMonitor, preloadService);
    this.refreshSubject = refreshSubject;
    this.reloadSubject = reloadSubject;
    this.visibilitySubject = visibilitySubject;
    this.symphonyImageService = symphonyImageService;
  }

  /**
   * Runs for a reason chip in the popup: the chip's tag holds the SSAdDislikeReason set in
   * shouldShowDislikeReason, and a second tap removes what the first added, keeping the chip's
   * selected state and the set in step before the submit text is refreshed.
   */
  final void toggleDislikeReason(View view) {
    if (selectedDislikeReasons == null) {
      selectedDislikeReasons = new HashSet<>();
    }
    final SSAdDislikeReason reason = (SSAdDislikeReason) view.getTag();
    if (selectedDislikeReasons.contains(reason)) {
      view.setSelected(false);
      selectedDislikeReasons.remove(reason);
    } else {
      view.setSelected(true);
      selectedDislikeReasons.add(reason);
    }
    updateDislikeText();
  }

  @Override protected boolean isSimpleMode() {
    return true;
  }

  /**
   * Common route for taps on title, cover and profile; positionFrom is only passed on to the click
   * report, e.g. "title", "photo", "video" or "image".
   */
  private void handleAdClick(SSAd ad, String positionFrom) {
    if (ad == null) {
      return;
    }
    // Type 2 ads stop here: their views are handed to the SDK ad in registerNativeAd instead.
    if (ad.getSymphonyType() == 2) {
      return;
    }

    Context context = getActivityContext();
    if (context == null) {
      return;
    }

    // Calls the parent's openDetailNoZoom directly; calling the override in this class would route
    // back into handleAdClick.
    if (SettingKeys2.VIGO_FEED_AD_DETAIL.getValue() && AdHelper.isNativeAd(feedItem)) {
      super.openDetailNoZoom(feedItem);
    } else {
      // Non-video ads go through openAdLanding, which picks web or app handling; video ads open
      // the compound landing page with position 1.
      if (!ad.isVideoAd()) {
        this.openAdLanding(ad);
      } else {
        AdOpenHelper.handleCompoundLandingAd(context, feedItem, 1, feedItem.resId, feedDataKey);
      }
    }
    // Reported after every branch above, but not when the method returned early for a null ad, a
    // type 2 ad or a missing context.
    AdEventReporter2.onFeedCellClick(context, mAdItem, positionFrom);
  }

  private void resetAdState() {
  }

  private void prepareEnterDetailCover() {
  }

  /**
   * Logs a dislike event for this ad at display position 1; both dislike paths call it right after
   * sending their request.
   */
  private void updateContentDescription() {
    AdEventReporter2.onDislikeEvent(mAdItem, 1);
  }

  @OnClick(2131498252) public void onTitleClick() {
    handleAdClick(mAdItem, "title");
  }

  /**
   * Unregistering lets the next bind register the SDK ad again, since registerNativeAd returns
   * early while the flag is still set.
   */
  @Override public void unbind() {
    super.unbind();
    resetAdState();
    unregisterNativeAd();
  }

  @Override
  public void onViewAttachedToWindow() {
    super.onViewAttachedToWindow();
    // Each attach asks the preload service, when provided, to preload this ad's id with its
    // preload-web setting.
    AdPreloadService preloadService =
            GraphProvider.combinationGraph().provideIAdPreloadService();
    if (preloadService != null && mAdItem != null) {
      preloadService.preload(mAdItem.getId(), mAdItem.getPreloadWeb());
    }
  }

  @Override
  public void onViewDetachedFromWindow() {
    super.onViewDetachedFromWindow();
  }

  /**
   * Success handler of every dislike request: removing the item by mix id from the feed data takes
   * the cell out of the feed, then a toast confirms.
   */
  private void bindRecommendReason() {
    // 删除该条目并显示不喜欢 Toast
    feedDataManager.deleteItem(feedDataKey, feedItem.item.getMixId());
    IESUIUtils.displayToast(itemView.getContext(), R.string.j75);
  }

  /**
   * Also empties the selection, so a later popup starts without leftover reasons;
   * submitDislikeFeedback therefore joins the ids before calling this.
   */
  private void dismissDislikePopup() {
    if (dislikePopup != null && dislikePopup.isShowing()) {
      dislikePopup.dismiss();
    }

    if (selectedDislikeReasons != null) {
      selectedDislikeReasons.clear();
    }
  }

  /**
   * Opens the ad report screen instead of a local dialog, with feed logging fields in the bundle;
   * nothing happens if the view, feed item or ad is missing.
   */
  @Override protected void onDislikeStarted() {
    if (itemView == null || feedItem == null || mAdItem == null) return;
    Context context = itemView.getContext();
    // Tells the report screen whether the ad came with its own report reasons.
    boolean reportReasonExist = !Lists.isEmpty(mAdItem.getReportReasons());
    Bundle bundle = new Bundle();
    bundle.putString("enter_from", "feed");
    bundle.putString("source", "dislike");
    bundle.putString("log_pb", feedItem.logPb);
    bundle.putString("request_id", feedItem.requestId());
    bundle.putString("superior_page_from", "feed");
    ReportActivity.startAdReportActivity(context, mAdItem, 0L, reportReasonExist,
            1, "creative", bundle);
  }

  /**
   * Prefers the item view's context when it is an Activity, otherwise asks the activity monitor
   * for the current one; the result can still be null, and every caller returns early in that
   * case.
   */
  private Context getActivityContext() {
    Context context = null;
    if (itemView != null) {
      context = itemView.getContext();
    }
    if (context != null && context instanceof Activity) {
      return context;
    }
    return GraphProvider.depends().activityMonitor().currentActivity();
  }

  /**
   * Action-button tap: type 2 ads are skipped here like in handleAdClick, others open the landing
   * page and report an action click.
   */
  @OnClick(2131494316)
  public void onAdActionClick() {
    if (mAdItem == null) {
      return;
    }
    if (mAdItem.getSymphonyType() == 2) {
      return;
    }
    //打开落地页

    Context context = getActivityContext();
    if (context == null) {
      return;
    }
    this.openAdLanding(mAdItem);
    AdEventReporter2.onFeedActionClick(context, mAdItem);
  }

  /**
   * Shows one label while no reason is ticked and another once at least one is.
   */
  private void updateDislikeText() {
    if (this.dislikeSubmitView != null) {
      if (selectedDislikeReasons == null || selectedDislikeReasons.isEmpty()) {
        dislikeSubmitView.setText(R.string.k2c);
      } else {
        dislikeSubmitView.setText(R.string.is6);
      }
    }
  }

  /**
   * Long press is wired only for type 2 ads, covering the first label, the cover layer, the cover
   * and the title so a long press there also reaches the dislike flow.
   */
  private void bindLongClickListeners() {
    if (mAdItem == null || mAdItem.getSymphonyType() != 2) {
      return;
    }
    this.mLabelOne.setOnLongClickListener(v -> {
      return this.handleLongClick(v);
    });
    mVideoCoverLayerView.setOnLongClickListener(v -> {
      return this.handleLongClick(v);
    });
    mVideoCoverView.setOnLongClickListener(v -> {
      return this.handleLongClick(v);
    });
    mVideoTitleView.setOnLongClickListener(v -> {
      return this.handleLongClick(v);
    });
  }

  /**
   * Synchronized with registerNativeAd on this holder; it unregisters only when a registration is
   * recorded and the SDK ad is still present, then clears the flag.
   */
  private synchronized void unregisterNativeAd() {
    if (!nativeAdRegistered || mAdItem == null || mAdItem.getSdkAdInfo() == null) return;
    ((INativeAd) mAdItem.getSdkAdInfo()).unregisterView(true);
    nativeAdRegistered = false;
  }

  @Override public boolean isDislikeReasonSupport() {
    return true;
  }

  /**
   * Dislike reasons are offered only when the cell is at least as tall as it is wide and the ad
   * has filter words; for example a 528 by 704 cell gives 1.33 and passes, a 528 by 400 cell does
   * not.
   */
  @Override public boolean isDislikeReasonEnabled() {
    return (float) this.itemView.getHeight() / (float) this.itemView.getWidth() >= 1.0F
            && this.mAdItem != null
            && !Lists.isEmpty(this.mAdItem.getFilterWords());
  }

  /**
   * Real native ads open the profile through the parent and log "click_source"; any other ad
   * treats the tap as a "photo" click.
   */
  @Override public void onEnterProfileClick() {
    if (feedItem == null || feedItem.item == null) {
      return;
    }
    if (AdHelper.isRealNativeAd(feedItem)) {
      super.onEnterProfileClick();
      AdEventReporter3.onEvent(itemView.getContext(),
              eventTag,
              "click_source",
              this.mAdItem.getId(),
              0L,
              this.mAdItem.buildEventCommonParams(1));
    } else {
      this.handleAdClick(this.mAdItem, "photo");
    }
  }

  /**
   * A null feed item or inner item leaves the holder untouched; otherwise mAdItem is used right
   * away and must be non-null.
   */
  @Override public void bind(final FeedItem feedItem, int itemPosition) {
    if (feedItem == null || feedItem.item == null) {
      return;
    }
    this.feedItem = feedItem;
    mAdItem = AdHelper.fromFeed(feedItem);

    // dislikeSupported and the dislike button in reportProfileEvent both follow the ad's own
    // allow-dislike flag.
    dislikeSupported = mAdItem.isAllowDislike();

    // Marks the ad as shown at position 1, the same position used for its log extra and reports.
    mAdItem.setCurrentDisplayPosition(1);

    // Runs before the parent bind: it tags the SDK ad metadata and, for invalid type 1 ads,
    // deletes the item from the feed data.
    validateAd();
    super.bind(feedItem, itemPosition);

    showLiveTagAnimation();
    reportProfileEvent();

    // resumeAdTrack sets the action text and then lets reportAdClick swap it for a digg count;
    // pauseAdTrack then sets the ad-choice badge.
    resumeAdTrack();
    pauseAdTrack();
    itemView.setOnClickListener(this);
    itemView.setOnLongClickListener(v -> this.handleLongClick(v));

    prepareEnterDetailCover();
    // Must follow the view binding above, since the SDK registration receives the title, cover and
    // action views.
    this.registerNativeAd();
    // Each subscription is handed to register; refresh re-runs validateAd, reload goes to
    // hideLiveTagAnimation_reload, and a true visibility value calls prepareEnterDetailCover.
    register(GraphProvider.combinationGraph()
            .provideIAdDislikeSubject()
            .adDislikeSubject(1)
            .subscribe(event -> this.onAdDislikeEvent(event), IgnoringConsumer2.INSTANCE));
    if (this.refreshSubject != null) {
      register(this.refreshSubject.subscribe(obj -> this.hideLiveTagAnimation(), IgnoringConsumer3.INSTANCE));
    }
    if (this.reloadSubject != null) {
      register(this.reloadSubject.subscribe(obj -> this.hideLiveTagAnimation_reload(), IgnoringConsumer4.INSTANCE));
    }
    if (this.visibilitySubject != null) {
      register(this.visibilitySubject.subscribe(visiable -> {
        if (visiable) {
          this.prepareEnterDetailCover();
        }
      }, NoopConsumer.INSTANCE));
    }
  }

  private void hideLiveTagAnimation_reload() {
    resetAdState();
  }

  /**
   * Refresh handler: re-checks the ad, which may delete an invalid type 1 item.
   */
  private void hideLiveTagAnimation() {
    prepareEnterDetailCover();
    validateAd();
  }

  /**
   * Clears the reason set for the new item, then shows the dislike button unless the ad disallows
   * dislike or the setting requires filter words and the ad has none.
   */
  private void reportProfileEvent() {
    if (mAdItem == null || mDislikeButton == null) return;
    if (selectedDislikeReasons == null) {
      selectedDislikeReasons = new HashSet<>();
    } else {
      selectedDislikeReasons.clear();
    }

    boolean disLikeButtonVisibility = mAdItem.isAllowDislike();

    if ((SettingKeys2.FEED_DISLIKE_WITHOUT_FILTER.getValue() && Lists.isEmpty(
        mAdItem.getFilterWords())) || !disLikeButtonVisibility) {
      mDislikeButton.setVisibility(View.GONE);
    } else {
      mDislikeButton.setVisibility(View.VISIBLE);
      mDislikeButton.setOnClickListener(new FeedAdClickListener(this));
    }
  }

  /**
   * Places the ad label and the tag label: with no tag text only the first label view is used and
   * the second is hidden; a tag at position 1 puts the ad label in the second view and the tag in
   * the first; any other position keeps the ad label first.
   */
  private void showLiveTagAnimation() {
    if (mAdItem == null || mLabelOne == null || mLabelTwo == null) return;
    String labelText = "";
    if (this.hasTagLabel(mAdItem) && !TextUtils.isEmpty(mAdItem.getTagLabel().getText())) {
      labelText = mAdItem.getTagLabel().getText();
    }

    if (TextUtils.isEmpty(labelText)) {
      this.mLabelTwo.setVisibility(View.GONE);
      this.bindLabelViews(this.mLabelOne, (TextView) null);
    } else if (mAdItem.getTagLabel().getPosition() == 1) {
      this.bindLabelViews(this.mLabelTwo, this.mLabelOne);
    } else {
      this.bindLabelViews(this.mLabelOne, this.mLabelTwo);
    }
  }

  /**
   * Ad-choice badge by type: type 1 builds a view through AdViewHelper, type 2 gives the container
   * to the SDK ad, and every other type hides it.
   */
  private void pauseAdTrack() {
    if (mAdItem == null) return;

    switch (mAdItem.getSymphonyType()) {
      case 1:
        this.bindAdChoiceView();
        break;
      case 2:
        INativeAd nativeAd = (INativeAd) mAdItem.getSdkAdInfo();
        if (nativeAd != null) {
          this.mAdChoiceContainer.setVisibility(View.VISIBLE);
          nativeAd.setAdChoiceContainer(this.mAdChoiceContainer);
        }
        break;
      default:
        mAdChoiceContainer.setVisibility(View.GONE);
        break;
    }


  }

  /**
   * A null view from the helper hides the container; otherwise old children are removed first so
   * repeated binds do not stack badges.
   */
  private void bindAdChoiceView() {
    View view = AdViewHelper.createAdChoiceView(this.getActivityContext(), this.mAdItem);
    if (view == null) {
      this.mAdChoiceContainer.setVisibility(View.GONE);
    } else {
      this.mAdChoiceContainer.removeAllViews();
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
      this.mAdChoiceContainer.addView(view, params);
      this.mAdChoiceContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Two independent checks by type; the type 2 tag lets SDK events carry this cell's event tag.
   */
  private void validateAd() {
    if (mAdItem == null) return;
    if (mAdItem.getSymphonyType() == 2 && mAdItem.getSdkAdInfo() != null) {
      INativeAd nativeAd = (INativeAd) mAdItem.getSdkAdInfo();
      if (nativeAd != null) {
        nativeAd.getMetaData().setTag(eventTag);
      }
    }

    // A type 1 ad that fails the inline VAST check is dropped from the feed; any exception from
    // the delete is swallowed so binding continues.
    if (mAdItem.getSymphonyType() == 1
            && !AdHelper.isValidInLineVastAd(mAdItem)) {
      try {
        feedDataManager.deleteItem(feedDataKey, feedItem.item.getMixId());
      } catch (Exception e) {
        //ignore this exception
      }
    }
  }

  /**
   * Type 2 takes the call-to-action from the SDK ad, which must be present; all other types use
   * the server button text, and empty text hides the button.
   */
  private void resumeAdTrack() {
    String callToAction;
    switch (mAdItem.getSymphonyType()) {
      case 2:
        callToAction = ((INativeAd) mAdItem.getSdkAdInfo()).getCallToAction();
        break;

      default:
        callToAction = mAdItem.getButtonText();
        break;
    }
    if (!TextUtils.isEmpty(callToAction)) {
      this.mAdAction.setText(callToAction);
      this.mAdAction.setVisibility(View.VISIBLE);
    } else {
      this.mAdAction.setVisibility(View.GONE);
    }

    // Runs last because it may hide the action button just shown, replacing it with a digg count.
    reportAdClick(feedItem);
  }

  /**
   * True while the SDK ad holds this holder's views; set in registerNativeAd and cleared in
   * unregisterNativeAd.
   */
  private boolean nativeAdRegistered;

  /**
   * Returns early when already registered or when the ad has no SDK object, so only ads with SDK
   * info are registered.
   */
  private synchronized void registerNativeAd() {
    if (nativeAdRegistered) {
      return;
    }

    INativeAd ad = (INativeAd) mAdItem.getSdkAdInfo();
    if (ad == null)
      return;

    ad.setNativeAdListener(new NativeAdListener() {
      @Override public void onAdClick() {

      }

      @Override public void onAdShow() {

      }

      @Override public void onVideoPlay() {

      }

      @Override public void onVideoPause() {

      }

      @Override public void onVideoComplete() {

      }
    });

    // The flag is set before the type check, so an SDK ad that is neither Facebook nor Admob is
    // still counted as registered and is unregistered on unbind.
    nativeAdRegistered = true;
    // Facebook registration gets the whole item view plus the action view; Admob also gets an
    // explicit list of clickable views.
    if (ad instanceof FacebookNativeAd) {
      ad.registerViewForInteraction((ViewGroup) this.itemView, mAdAction);
    } else if (ad instanceof AdmobNativeAd) {
      List<View> clickViews = new ArrayList<>();
      clickViews.add(mVideoTitleView);
      clickViews.add(mVideoCoverView);
      clickViews.add(mVideoCoverLayerView);
      clickViews.add(itemView);
      clickViews.add(mUserAvatarView);
      ad.registerViewForInteraction((ViewGroup) this.itemView, this.mAdAction, clickViews);
    }

    //绑定长按事件，长按屏蔽
    bindLongClickListeners();
  }

  //仅负责Admob sdk广告中媒体素材显示的bind
  private void bindSdkMedia(INativeAd ad, int bindMediaWidth) {
    // Only Admob ads with positive image sizes and a height-to-width ratio of at most 1.6 get a
    // sized media container; anything else gets the fallback drawable and a full-size container.
    if (ad == null
            || !(ad instanceof AdmobNativeAd)
            || ad.getImageWidth() <= 0
            || ad.getImageHeight() <= 0
            || (ad.getImageHeight() * 1.0f / ad.getImageWidth() > 1.6f)) {
      this.mVideoCoverView.setImageResource(R.drawable.c75);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      params.addRule(15, -1);
      this.mSdkMediaContainer.setLayoutParams(params);
      return;
    }

    // Keeps the image's aspect at the given width, e.g. a 1200 by 628 image at width 528 gives 628
    // * 528 / 1200 = 276.
    int bindMediaHeight = (int) (ad.getImageHeight() * bindMediaWidth * 1.0f / ad.getImageWidth());
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bindMediaWidth, bindMediaHeight);
    params.addRule(15, -1);
    this.mSdkMediaContainer.setLayoutParams(params);

    long startFillCoverTime = System.currentTimeMillis();
    // With no configured fill a new config with fill type 0 is used, so the cover gets a solid
    // fill color.
    final ImageFillConfig imageFillConfig = SettingKeys2.SYMPHONY_IMAGE_CONFIG.getValue();
    ImageFillConfig usedImageFillConfig;
    if (imageFillConfig == null) {

      usedImageFillConfig = new ImageFillConfig();
      usedImageFillConfig.setFillType(0);
    } else {
      usedImageFillConfig = imageFillConfig;
    }

    // Parsed before the empty-URL check because every fallback below paints this color.
    final int fillColor = Color.parseColor(usedImageFillConfig.getFillColor());
    if (TextUtils.isEmpty(ad.getImageUrl())) {
      this.mVideoCoverView.setBackgroundColor(fillColor);
      return;
    }
    this.mVideoCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
    // Fill type 2 blurs the image URL, 3 takes a palette color from it, 0 paints the fill color, 1
    // loads the image itself; unknown types leave the cover as it is.
    switch (usedImageFillConfig.getFillType()) {
      case 2:
        if (this.symphonyImageService == null) {
          this.mVideoCoverView.setBackgroundColor(fillColor);
        } else {
          this.symphonyImageService.blur(ad.getImageUrl(),
                  0,
                  0,
                  usedImageFillConfig.getBlurMethod(),
                  usedImageFillConfig.getBlurRadius(),
                  new ISymphonyImageService.ImageCallback() {

                    @Override public void onFailed(int errorCode, String errorMsg) {
                      FeedAdViewHolder.this.mVideoCoverView.setBackgroundColor(fillColor);
                    }

                    @Override public void onSuccess(int width, Bitmap bitmap) {
                      if (bitmap != null) {
                        FeedAdViewHolder.this.mVideoCoverView.setImageBitmap(bitmap);
                      } else {
                        FeedAdViewHolder.this.mVideoCoverView.setBackgroundColor(fillColor);
                      }
                    }
                  });
        }
        break;
      case 3:
        if (this.symphonyImageService == null) {
          this.mVideoCoverView.setBackgroundColor(fillColor);
        } else {
          this.symphonyImageService.palette(ad.getImageUrl(),
                  0,
                  0,
                  usedImageFillConfig.getPaletteType(),
                  new ISymphonyImageService.ImageCallback() {
                    // On palette success the first integer argument is applied as the background
                    // color.
                    @Override
                    public void onSuccess(int errorCode, Bitmap bitmap) {
                      FeedAdViewHolder.this.mVideoCoverView.setBackgroundColor(errorCode);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                      FeedAdViewHolder.this.mVideoCoverView.setBackgroundColor(fillColor);
                    }
                  });
        }
        break;
      case 0:
        this.mVideoCoverView.setBackgroundColor(fillColor);
        break;
      case 1:
        FrescoImages.bindImage(this.mVideoCoverView, ad.getImageUrl());
        break;
      default:
        break;
    }
  }

  /**
   * Detail opening is replaced by an ad click labelled "video" or "image" according to the ad.
   */
  @Override protected void openDetailNoZoom(FeedItem feedItem) {
    if (mAdItem != null) {
      String postionType = mAdItem.isVideoAd() ? "video" : "image";
      handleAdClick(mAdItem, postionType);
    }
  }

  /**
   * Native ads use the parent's avatar binding; types 0 and 1 use the ad author's image and
   * nickname, type 2 the SDK icon and advertiser; the nickname is written only when not hidden and
   * not empty.
   */
  @Override protected void bindAuthorAvatar() {
    if (AdHelper.isNativeAd(feedItem)) {
      super.bindAuthorAvatar();
    } else if (mAdItem != null) {
      if (mAdItem.getSymphonyType() == 0
              || mAdItem.getSymphonyType() == 1) {
        SSAdAuthor adAuthor = mAdItem.getAdAuthor();
        if (adAuthor != null && adAuthor.getImageModel() != null) {
          FrescoImages.bindImage(mUserAvatarView, adAuthor.getImageModel());
        }
        if (!mAdItem.isHideNickName() && !TextUtils.isEmpty(mAdItem.getNickName())) {
          mAdNickName.setText(mAdItem.getNickName());
        }
      } else if (mAdItem.getSymphonyType() == 2) {
        INativeAd nativeAd = (INativeAd) mAdItem.getSdkAdInfo();
        if (nativeAd != null) {

          FrescoImages.bindImage(mUserAvatarView, nativeAd.getIconUrl());
          if (!mAdItem.isHideNickName() && !TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            mAdNickName.setText(nativeAd.getAdvertiser());
          }
        }
      }
    }
  }

  /**
   * Types 0 and 1 style the info container from the server background; type 2 only sets the SDK
   * body text at two lines.
   */
  @Override protected void bindTitleAndStats() {
    if (mAdItem == null || feedItem == null) {
      return;
    }
    if (mAdItem.getSymphonyType() == 0
            || mAdItem.getSymphonyType() == 1) {
      String title = mAdItem.getText();
      if (AdHelper.isNativeAd(feedItem)) {
        title = ((Media) feedItem.item).getText();
      }
      try {
        // An empty background selects the default style with a transparent container; any other
        // value must parse as a color, and a parse failure skips the styling through the catch
        // below.
        boolean useDefaultStyle = TextUtils.isEmpty(mAdItem.getBackground());
        int backgroundColor = 0;
        if (!useDefaultStyle) {
          backgroundColor = Color.parseColor(mAdItem.getBackground());
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mAdInfoContainer.getLayoutParams();
        // Default style pins the info container to the parent bottom with the cover layer visible;
        // a server color places it below another view and hides the layer, and adding a rule with
        // 0 removes that rule.
        if (useDefaultStyle) {
          layoutParams.addRule(RelativeLayout.BELOW, 0);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
          mVideoCoverLayerView.setVisibility(View.VISIBLE);
        } else {
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
          layoutParams.addRule(RelativeLayout.BELOW, R.id.h4t);
          mVideoCoverLayerView.setVisibility(View.GONE);
        }
        mAdInfoContainer.setBackgroundColor(backgroundColor);
        mAdInfoContainer.setLayoutParams(layoutParams);
      } catch (Exception e) {
      }

      if (!TextUtils.isEmpty(title)) {
        int maxTLine = mAdItem == null ? 2 : mAdItem.getFeedAdTitleLines();
        mVideoTitleView.setMaxLines(maxTLine);
        mVideoTitleView.setText(title);
      }
    } else if (mAdItem.getSymphonyType() == 2) {
      INativeAd nativeAd = (INativeAd) mAdItem.getSdkAdInfo();
      if (nativeAd != null
              && !TextUtils.isEmpty(nativeAd.getBody())) {
        mVideoTitleView.setText(nativeAd.getBody());
        mVideoTitleView.setMaxLines(2);

      }
      // The container is laid out again after the type 2 text change.
      mAdInfoContainer.requestLayout();
    }
  }

  /**
   * Size source is the ad, or the media for native ads; the cover is sized first, then filled by
   * type.
   */
  @Override protected void bindCover() {
    if (feedItem == null || mAdItem == null) {
      return;
    }
    int width = mAdItem.getCellWidth();
    int height = mAdItem.getCellHeight();
    ImageModel imageModel = mAdItem.getImageModel();
    if (AdHelper.isNativeAd(feedItem)) {
      width = ((Media) feedItem.item).getCellWidth();
      height = ((Media) feedItem.item).getCellHeight();
      imageModel = ((Media) feedItem.item).getVideoCoverImage();
    }

    // Half the screen width after padding, e.g. (1080 - 24) >> 1 = 528.
    int coverWidth = (ResourceUtils.getScreenWidth() - horizontalPadding) >> 1;
    resizeCover(width, height, coverWidth);

    if (mAdItem.getSymphonyType() == 0
            || mAdItem.getSymphonyType() == 1) {
      mSdkMediaContainer.setVisibility(View.GONE);
      mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      mVideoCoverView.setVisibility(View.VISIBLE);

      if (imageModel != null) {
        FrescoImages.bindImage(mVideoCoverView, imageModel, new ImageLoadUtils.ImageLoadListener() {
          @Override public void onLoadStarted(ImageModel model) {

          }

          @Override public void onLoadFailed(ImageModel model, Exception exception) {
            // Failure and success both report the ad id, the image's URLs joined with "$$$" after
            // each one, and the image size, or zero when the model is null.
            StringBuilder sb = new StringBuilder();
            if (model != null && !Lists.isEmpty(model.getUrls())) {
              for (String url : model.getUrls()) {
                sb.append(url).append("$$$");
              }
            }
            MonitorEvents.monitorAdFeedImageLoad(mAdItem.getId(), false, sb.toString(),
                    exception == null ? "" : exception.getMessage(),
                    mAdItem.getLogExtraByShowPosition(1), model == null ? 0 : model.getWidth(),
                    model == null ? 0 : model.getHeight());
          }

          @Override public void onLoadSuccess(ImageModel model, int width, int height) {
            StringBuilder sb = new StringBuilder();
            if (model != null && !Lists.isEmpty(model.getUrls())) {
              for (String url : model.getUrls()) {
                sb.append(url).append("$$$");
              }
            }
            MonitorEvents.monitorAdFeedImageLoad(mAdItem.getId(), true, sb.toString(), "",
                    mAdItem.getLogExtraByShowPosition(1), model == null ? 0 : model.getWidth(),
                    model == null ? 0 : model.getHeight());
          }
        });
      }
    } else if (mAdItem.getSymphonyType() == 2) {
      INativeAd nativeAd = (INativeAd) mAdItem.getSdkAdInfo();
      if (nativeAd != null) {
        // SDK ads with a media view size the container through bindSdkMedia before the SDK binds
        // into it; others show the SDK image URL in the cover.
        if (nativeAd.isMediaViewSupported()) {
          //媒体素材的bind
          bindSdkMedia(nativeAd, coverWidth);
          this.mSdkMediaContainer.setVisibility(View.VISIBLE);
          nativeAd.bindMediaView(this.mSdkMediaContainer);
        } else {
          this.mSdkMediaContainer.setVisibility(View.GONE);
          if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            FrescoImages.bindImage(mVideoCoverView, nativeAd.getImageUrl());
          }
        }
      }
    }
  }

  /**
   * adjust cover view size according to image width&height.
   *
   * @param coverWidth width of coverView
   * @return height of coverView
   */
  private int resizeCover(int width, int height, int coverWidth) {
    // A zero width or height hides the info container and first label and gives the cover zero
    // width; otherwise the height follows the aspect ratio capped at 1.6, and the returned height
    // is 0 in the hidden case.
    int coverHeight = 0;
    if (width == 0 || height == 0) {
      //view 不显示
      this.mAdInfoContainer.setVisibility(View.GONE);
      this.mLabelOne.setVisibility(View.GONE);
      ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
      layoutParams.width = 0;
      mVideoCoverView.setLayoutParams(layoutParams);
    } else {
      // With coverWidth 528, a 720 by 1280 source (ratio 1.78) gives 528 * 1.6 = 844, while 720 by
      // 960 gives 528 * 960 / 720 = 704.
      if ((float) height / (float) width > 1.6f) {
        coverHeight = (int) (coverWidth * 1.6f);
      } else {
        coverHeight = coverWidth * height / width;
      }

      ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
      layoutParams.width = coverWidth;
      layoutParams.height = coverHeight;
      mVideoCoverView.setLayoutParams(layoutParams);

      // Type 2 also sets the item view and the media container to the cover size so the SDK media
      // fills exactly the cell.
      if (mAdItem.getSymphonyType() == 2) {
        final ViewGroup.LayoutParams layoutParams1 = this.itemView.getLayoutParams();
        layoutParams1.width = coverWidth;
        layoutParams1.height = coverHeight;
        this.itemView.setLayoutParams(layoutParams1);
        final ViewGroup.LayoutParams layoutParams2 = this.mSdkMediaContainer.getLayoutParams();
        layoutParams2.width = coverWidth;
        layoutParams2.height = coverHeight;
        this.mSdkMediaContainer.setLayoutParams(layoutParams2);
      }
    }
    return coverHeight;
  }

  @Override public void onClick(View v) {
    AdContextClickLancet.onClickView(this, v);
  }

  /**
   * When the parent's dislike handling takes the long press, the parent view is told not to
   * intercept the touch stream.
   */
  public boolean onAdLongClick(View v) {
    boolean isHandled = handleDislike(feedItem.item);
    if (isHandled) v.getParent().requestDisallowInterceptTouchEvent(true);
    return isHandled;
  }

  public void onAdClick(View v) {
    if (mAdItem != null) {
      String postionType = mAdItem.isVideoAd() ? "video" : "image";
      handleAdClick(mAdItem, postionType);
    }
  }

  private boolean handleLongClick(View view) {
    return AdContextClickLancet.onLongClickView(this, view);
  }

  /**
   * Handles dislike events from the shared ad dislike stream and acts only when the event id
   * equals this item's id; the event's reasons and log extra are sent, and success removes the
   * cell.
   */
  private void onAdDislikeEvent(AdDislikeEvent event) {
    if (feedItem == null || feedItem.item == null) {
      return;
    }
    if (dislikeRepository != null
            && event != null
            && event.getId() == feedItem.item.getId()) {
      String filterWords = joinDislikeIds(event.getReasons());
      dislikeRepository.dislikeAd(event.getId(), "ad", filterWords, event.getLogExtra())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(o -> bindRecommendReason(), e -> ApiErrorHelper.handleException(itemView.getContext(), e));

      // Logged right after the request is sent, without waiting for its result.
      updateContentDescription();
    }
  }

  /**
   * Plain dislike without reasons: joinDislikeIds(null) gives an empty string, sent with the ad's
   * log extra.
   */
  @Override
  protected void onDislike(Item item) {
    if (dislikeRepository != null) {
      String filterWords = joinDislikeIds(null);
      dislikeRepository.dislikeAd(item.getId(), "ad", filterWords, mAdItem.getLogExtra())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(o -> bindRecommendReason(), e -> ApiErrorHelper.handleException(itemView.getContext(), e));
      updateContentDescription();
    }
  }

  /**
   * The landing type is read from mAdItem: "web" opens the compound page for video ads and the web
   * page otherwise, "app" opens the app handler, and other types do nothing.
   */
  private void openAdLanding(SSAd adData) {
    if (adData == null) {
      return;
    }

    Context context = getActivityContext();
    if (context == null) {
      return;
    }
    String type = mAdItem.getType();
    switch (type) {
      case "web":
        if (adData.isVideoAd()) {
          AdOpenHelper.handleCompoundLandingAd(context, feedItem, 1, feedItem.resId, feedDataKey);
        } else {
          AdOpenHelper.handleWebItem(context, mAdItem, 1, feedItem.resId);
        }
        break;
      case "app":
        AdOpenHelper.handleWebAppItem(context, mAdItem, 1, feedItem.resId);
        break;
      default:
        break;
    }
  }

  /**
   * Joins the ids of non-null reasons with non-empty ids, comma separated, e.g. "1:2" and "3" give
   * "1:2,3" or "3,1:2" in set order; a null or empty set gives "".
   */
  private String joinDislikeIds(Set<SSAdDislikeReason> selectedDislikeReasons) {
    StringBuilder sb = new StringBuilder();
    if (selectedDislikeReasons != null && !selectedDislikeReasons.isEmpty()) {
      boolean flag = true;
      Iterator<SSAdDislikeReason> it = selectedDislikeReasons.iterator();
      while (it.hasNext()) {
        SSAdDislikeReason reason = it.next();
        if (reason != null && !TextUtils.isEmpty(reason.getId())) {

          if (flag) {
            flag = false;
          } else {
            sb.append(",");
          }

          sb.append(reason.getId());
        }
      }
    }
    return sb.toString();
  }

  /**
   * Only for Media items: an origin, pure-show ad whose digg count exceeds the configured minimum
   * shows that count in place of the action button; otherwise the count is hidden.
   */
  private void reportAdClick(FeedItem item) {
    if (!(item.item instanceof Media)) {
      return;
    }
    Media media = (Media) item.item;
    if (mAdItem.isOrigin()
            && mAdItem.isPureshow()
            && media.getItemStats() != null
            && media.getItemStats().getDiggCount() > SettingKeys2.FEED_VIDEO_MIN_DIGG.getValue()) {
      mDiggCount.setVisibility(View.VISIBLE);
      mAdAction.setVisibility(View.GONE);
      mDiggCount.setText(
              DisplayCountUtils.getDisplayCount(media.getItemStats().getDiggCount()));
    } else {
      mDiggCount.setVisibility(View.GONE);
    }
  }

  final void onDismissClick(View dismissView) {
    dismissDislikePopup();
  }

  @Override protected boolean shouldShowReportOption(Item item) {
    return true;
  }

  /**
   * Builds and shows the reason popup and returns true; it returns false without a popup when any
   * part of the cell lies outside its visible rect.
   */
  @Override protected boolean shouldShowDislikeReason(Item item) {
    Rect sRect = new Rect();
    this.itemView.getGlobalVisibleRect(sRect);
    if (sRect.bottom - sRect.top < itemView.getHeight()) return false;
    final Context context = this.getActivityContext();
    View view = View.inflate(context, R.layout.i0_, null);
    FlowLayout flowItem = (FlowLayout) view.findViewById(R.id.e1u);
    this.dislikeCloseView = view.findViewById(R.id.e1r);
    this.dislikeSubmitView = (TextView) view.findViewById(R.id.e1q);
    this.dislikeCloseView.setOnClickListener(new FeedAdBindClickListener(this));
    this.dislikeSubmitView.setOnClickListener(new FeedAdContextClickListener(this, context));
    List<SSAdDislikeReason> filterWords = this.mAdItem.getFilterWords();
    final LayoutInflater newInflater = AdContextClickLancet.createInflater(context);
    // Starts a fresh selection; reasons marked selected by the server are added back below.
    if (this.selectedDislikeReasons == null) {
      this.selectedDislikeReasons = new HashSet<>();
    } else {
      this.selectedDislikeReasons.clear();
    }
    // A chip starts a new line when its id prefix before ":" differs from the last recorded prefix
    // or its id has no ":"; the first chip is never checked and the prefix is recorded from the
    // second chip on.
    String groupId = "";
    boolean newLine = false;
    int i = 0;
    for (SSAdDislikeReason dislikeReason : filterWords) {
      if (dislikeReason != null && !TextUtils.isEmpty(dislikeReason.getName())) {
        // 原因 id 的前缀（":" 之前）变化时换行
        if (i > 0) {
          if (!TextUtils.isEmpty(dislikeReason.getId()) && dislikeReason.getId().contains(":")) {
            String reasonGroupId = dislikeReason.getId().split(":")[0];
            if (!TextUtils.equals(groupId, reasonGroupId)) {
              groupId = reasonGroupId;
              newLine = true;
            } else {
              newLine = false;
            }
          } else {
            groupId = "";
            newLine = true;
          }
        }

        // Only reasons with a non-null name become chips; i counts shown chips, not list
        // positions.
        FlowNewLineTextView deglikeItem = (FlowNewLineTextView) newInflater.inflate(R.layout.hpc, (ViewGroup) view, false);
        String reasonLabel = dislikeReason.getName();
        // Names longer than 8 characters are cut, e.g. a 10-character name shows its first 8
        // characters followed by "...".
        if (reasonLabel.length() > 8) {
          reasonLabel = reasonLabel.substring(0, 8) + "...";
        }

        if (dislikeReason.isSelected()) {
          deglikeItem.setSelected(true);
          this.selectedDislikeReasons.add(dislikeReason);
        }

        deglikeItem.setText(reasonLabel);
        // The tag carries the reason so toggleDislikeReason can find it from the tapped view.
        deglikeItem.setTag(dislikeReason);
        deglikeItem.setOnClickListener(new FeedAdViewClickListener(this));
        deglikeItem.setNewLineView(newLine);
        flowItem.addView(deglikeItem);
        i++;
      }
    }

    this.updateDislikeText();
    // The popup covers exactly the cell's size and is focusable and dismissible by outside touch.
    this.dislikePopup = new PopupWindow(view, this.itemView.getWidth(), this.itemView.getHeight(), true);
    this.dislikePopup.setOutsideTouchable(true);
    this.dislikePopup.setBackgroundDrawable(new BitmapDrawable());
    this.dislikePopup.setClippingEnabled(false);
    // Shown in a posted runnable so the cell's window location is read after the current layout
    // pass.
    this.itemView.post(() -> {
      int[] location = new int[2];
      this.itemView.getLocationInWindow(location);
      this.dislikePopup.setAnimationStyle(R.style.mh5);
      this.dislikePopup.showAtLocation(this.itemView, 51, location[0], location[1]);
    });
    return true;
  }

  /**
   * Sends the selected reason ids with the position-1 log extra; the subscription is registered,
   * and the popup is dismissed and the selection cleared only after the ids are joined.
   */
  final void submitDislikeFeedback(Context context, View submitView) {
    String filterWords = this.joinDislikeIds(this.selectedDislikeReasons);
    String logExtra = this.mAdItem.getLogExtraByShowPosition(1);
    this.register(this.dislikeRepository.dislikeAd(this.mAdItem.getId(), "ad", filterWords, logExtra)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> this.bindRecommendReason(),
                    e -> ApiErrorHelper.handleException(context, e)));
    this.dismissDislikePopup();
  }

  final void onDislikeItemClick(View view) {
    handleDislike(this.feedItem.item);
  }

  private boolean hasAdLabel(SSAd ad) {
    return ad != null && ad.getAdLabel() != null;
  }

  private boolean hasTagLabel(SSAd ad) {
    return ad != null && ad.getTagLabel() != null;
  }

  /**
   * The ad label text wins when present, otherwise the plain label; the second view is filled with
   * the tag label only when the first has text, and is otherwise left as it was.
   */
  private void bindLabelViews(TextView lableView1, TextView lableView2) {
    String labelText = "";
    if (hasAdLabel(mAdItem) && !TextUtils.isEmpty(mAdItem.getAdLabel().getText())) {
      labelText = mAdItem.getAdLabel().getText();
    } else {
      labelText = mAdItem.getLabel();
    }
    if (TextUtils.isEmpty(labelText)) {
      lableView1.setVisibility(View.GONE);
    } else {
      lableView1.setText(labelText);
      lableView1.setVisibility(View.VISIBLE);
      if (hasAdLabel(mAdItem)) {
        applyLabelStyle(lableView1, mAdItem.getAdLabel());
      } else {
        lableView1.setTextColor(ResourceUtils.getColor(R.color.ajp));
        lableView1.setBackgroundResource(R.drawable.c1q);
      }

      if (lableView2 != null) {
        lableView2.setText(mAdItem.getTagLabel().getText());
        lableView2.setVisibility(View.VISIBLE);
        applyLabelStyle(lableView2, mAdItem.getTagLabel());
      }
    }
  }

  /**
   * Text color and a left-to-right two-color gradient come from the label, with resource colors as
   * defaults.
   */
  private void applyLabelStyle(TextView view, SSAdLabel ssAdLabel) {
    view.setTextColor(
            ResourceUtils.getColor(ssAdLabel.getTextColor(), ResourceUtils.getColor(R.color.ajm)));

    String first = "";
    String second = "";
    if (ssAdLabel.getColors() != null && ssAdLabel.getColors().length > 0) {
      first = ssAdLabel.getColors()[0];
    }

    if (ssAdLabel.getColors() != null && ssAdLabel.getColors().length > 1) {
      second = ssAdLabel.getColors()[1];
    }

    // A missing first or second color entry is passed as an empty string together with its
    // resource default.
    int[] colors = new int[]{
            ResourceUtils.getColor(first, ResourceUtils.getColor(R.color.ak9)),
            ResourceUtils.getColor(second, ResourceUtils.getColor(R.color.ak8))
    };
    GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, colors);
    //圆角渐变背景
    drawable.setCornerRadius(ResourceUtils.dp2Px(4f));
    view.setBackgroundDrawable(drawable);
  }
}
