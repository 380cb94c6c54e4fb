/*
 * Abstract feed-item holder that splits one community media card into sections, each rendered by
 * its own view unit inside a fixed container. The constructor binds the containers, injects
 * members, reads the tracking params and then builds the units, taking the media unit from the
 * subclass. bind stores log fields in the shared params map, then shows or hides every container
 * according to the media's data, the order type, the position and whether the holder is in a
 * detail page. Outside detail, a tap on the item opens the moment detail page and logs a go_detail
 * event.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewUnitHolder;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDesViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleGoodsInfoViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleOuterCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleSendFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewHolder;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Inject;

public abstract class CircleFeedBaseViewHolder extends ViewUnitHolder<CommunityFeedItem> {

  /**
   * Injectors handed to the units that need field injection; the description and goods units are
   * built without one.
   */
  @Inject MembersInjector<CircleUserViewUnit> userInjector;
  @Inject MembersInjector<CircleDebateViewHolder> debateInjector;
  @Inject MembersInjector<CircleSendFlameViewUnit> flameInjector;
  @Inject MembersInjector<CircleOuterCommentViewUnit> outerCommentInjector;
  @Inject MembersInjector<CircleBottomOperatorViewUnit> bottomOperatorInjector;
  @Inject MembersInjector<CommentInputViewHolder> commentInputInjector;


  // 容器和加载顺序：用户信息，辩论，描述，货架，视频，点赞区，评论，底部运营，评论输入框
  @BindView(2131498092) ViewGroup userContainer;
  @BindView(R.layout.hur) ViewGroup debateContainer;
  @BindView(R.layout.hvo) ViewGroup desContainer;
  @BindView(R.layout.i8d) ViewGroup goodsContainer;
  @BindView(R.id.fpp) ViewGroup mediaContainer;
  @BindView(R.id.b_o) ViewGroup sendFlameContainer;
  @BindView(R.layout.hqi) ViewGroup commentContainer;
  @BindView(R.layout.hip) ViewGroup operatorContainer;
  @BindView(R.layout.hqp) ViewGroup commentInputContainer;

  /**
   * Protected so subclasses can reach the flame unit; showFlamePanel forwards to it.
   */
  protected CircleSendFlameViewUnit flameUnit;

  /**
   * Current media and its circle, set in bindMedia and read later by openDetail, showFlamePanel
   * and subclasses.
   */
  protected Media media;
  protected Circle circle;
  @Inject MediaDetailActionModel detailViewModel;
  protected HashMap<String, String> params = new HashMap<>();

  /**
   * Fixed at construction from the tracking params; it gates pin styling, the debate section and
   * the item click listener.
   */
  protected boolean fromDetail;

  private CircleUserViewUnit userUnit;
  private CircleDebateViewHolder debateUnit;
  private CircleDesViewUnit desUnit;
  private CircleGoodsInfoViewUnit goodsUnit;
  private CircleOuterCommentViewUnit outerCommentUnit;
  private CircleBottomOperatorViewUnit bottomUnit;
  private CommentInputViewHolder commentInputUnit;

  protected TrackingParams mocHelper;

  /**
   * Called from the base constructor, before subclass field initializers and constructor bodies
   * run, so implementations must not depend on subclass fields.
   */
  protected abstract CircleMediaViewHolder createExtraUnit();

  /**
   * Called from bindMedia after the goods section and before the flame section, with media and
   * circle already stored.
   */
  protected abstract void bindExtra(Media media, int position);

  CircleFeedBaseViewHolder(View itemView, MembersInjector injector, HashMap<String, String> params) {
    super(itemView);
    // Views are bound and members injected before initViewUnits, because the units are built from
    // both the containers and the injectors.
    ButterKnife.bind(this, itemView);
    injector.injectMembers(this);
    if (params != null) {
      this.params = params;
    }
    // Built from the argument as given, so a null argument reaches TrackingParams as null while
    // this.params keeps its empty map.
    mocHelper = new TrackingParams(params);
    fromDetail = mocHelper.isFromDetail();
    initViewUnits();
  }

  private void initViewUnits() {
    userUnit = new CircleUserViewUnit(userInjector, context, userContainer, mocHelper);
    debateUnit = new CircleDebateViewHolder(debateInjector, context, debateContainer, mocHelper);
    desUnit = new CircleDesViewUnit(context, desContainer, mocHelper);
    goodsUnit = new CircleGoodsInfoViewUnit(context, goodsContainer, mocHelper);
    flameUnit = new CircleSendFlameViewUnit(flameInjector, context, sendFlameContainer, mocHelper);
    outerCommentUnit = new CircleOuterCommentViewUnit(outerCommentInjector, context, commentContainer, mocHelper);
    bottomUnit = new CircleBottomOperatorViewUnit(bottomOperatorInjector, context, operatorContainer, mocHelper);
    commentInputUnit = new CommentInputViewHolder(commentInputInjector, context, commentInputContainer, mocHelper);
    // Units are added in the same order as the containers listed above, with the subclass media
    // unit in the video slot.
    addViewUnits(userUnit, debateUnit, desUnit, goodsUnit, createExtraUnit(), flameUnit, outerCommentUnit, bottomUnit, commentInputUnit);
  }

  public int getUserContainerBottom() {
    // getBottom is measured relative to the parent view, not to the screen.
    return userContainer.getBottom();
  }

  public int getVideoContainerBottom() {
    return mediaContainer.getBottom();
  }

  protected void openDetail() {
    // Repeated taps flagged by the double-click check, keyed on the item view id, are ignored.
    if (DoubleClickUtils.isDoubleClick(itemView.getId())) {
      return;
    }
    // The author id falls back to 0 when the media has no author.
    MomentDetailLauncher.with(context, media.getId(),
        media.getAuthor() == null ? 0 : media.getAuthor().getId(), media.getMediaType(),
        mocHelper.getModule(), mocHelper.getPage())
        .setParamsMap(mocHelper.getMocParamsMap())
        .jump();

    // The circle fields fall back to empty strings when the media has no circle; the Object cast
    // lets the conditional mix the id with a String.
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocHelper.getPage())
        .putModule("all")
        .putEnterFrom(mocHelper.getEnterFrom())
        .put("click_area", "content")
        .put("item_id", media.getId())
        .put("item_type", TrackingParams.getItemType(media))
        .put("circle_id", circle != null ? (Object) circle.getId() : "")
        .put("circle_content", circle != null ? circle.getTitle() : "")
        .put("tab", params.get("circle_aggregation_tab"))
        .putRequestId(mocHelper.getRequestId())
        .putLogPB(mocHelper.getLogPB())
        .submit("go_detail");
  }

  final void onContentClick(View v) {
    openDetail();
  }

  // order type 3 marks a pinned item
  private boolean isPinOrder(CommunityFeedItem item) {
    // Pin styling is never applied in detail pages, whatever the order type.
    return !fromDetail && item.orderType == 3;
  }

  // order types 5 and 4 are shown in announcement style
  private boolean isAnnounceOrder(CommunityFeedItem item) {
    return item.orderType == 5 || item.orderType == 4;
  }

  public void showFlamePanel(boolean isLeft) {
    // Only the left side opens the panel; any other call does nothing.
    if (isLeft) {
      flameUnit.showFlamePanel(media);
    }
  }

  private boolean hasDescription(Media media) {
    // Media of type 4 also counts as described when its text is non-empty, even with an empty
    // description.
    return !TextUtils.isEmpty(media.getDescription()) || (media.mediaType == 4 && !TextUtils.isEmpty(media.getText()));
  }

  private void bindLogParams(CommunityFeedItem item) {
    // Only non-empty values are written, so an item without them leaves the previous item's log_pb
    // and request_id in the map.
    if (!TextUtils.isEmpty(item.getLogPb())) {
      params.put("log_pb", item.getLogPb());
    }
    if (!TextUtils.isEmpty(item.getRequestId())) {
      params.put("request_id", item.getRequestId());
    }
  }

  @Override
  public void bind(CommunityFeedItem item, int position) {
    // A null item or media returns early and leaves the previous bind on screen.
    if (item == null || item.getMedia() == null) {
      return;
    }
    bindLogParams(item);
    bindMedia(item, position);

    // In detail pages no whole-item click listener is set.
    if (!fromDetail) {
      itemView.setOnClickListener(new FeedBaseClickListener(this));
    }
  }

  private void bindMedia(CommunityFeedItem item, int position) {
    media = item.getMedia();
    circle = media.getCircle();
    if (circle != null) {
      putDataInAllViewUnits("hash_tag", circle);
    }
    if (media.getAuthor() != null) {
      userContainer.setVisibility(View.VISIBLE);
      userUnit.bind(media, position);
    } else {
      userContainer.setVisibility(View.GONE);
    }

    // The debate section needs an open-debate circle, debate data on the media and either a detail
    // page or the circle union page.
    if (circle != null && circle.isOpenDebate() && media.getCircleDebate() != null && (fromDetail || mocHelper.isCircleUnionPage())) {
      debateContainer.setVisibility(View.VISIBLE);
      debateUnit.bind(media, position);
    } else {
      debateContainer.setVisibility(View.GONE);
    }

    // Pinned and announcement items keep the description section even when they have no
    // description text.
    if (hasDescription(media) || isPinOrder(item) || isAnnounceOrder(item)) {
      desContainer.setVisibility(View.VISIBLE);
      desUnit.bind(media, position);
    } else {
      desContainer.setVisibility(View.GONE);
    }
    // The pin and announce types never overlap, since 3 differs from 4 and 5; in a detail page a
    // type 3 item gets neither style.
    if (isPinOrder(item)) {
      desUnit.setPinIcon(media);
    } else if (isAnnounceOrder(item)) {
      desUnit.setAnnounceStyle(media);
    }

    if (!Lists.isEmpty(media.getGoodsInfos())) {
      goodsContainer.setVisibility(View.VISIBLE);
      goodsUnit.bind(media, position);
      goodsUnit.mocShowEvent(media);
    } else {
      goodsContainer.setVisibility(View.GONE);
    }

    bindExtra(media, position);

    // Announcement types 4 and 5 never show the flame section, whatever the media allows.
    if (item.orderType == 5 || item.orderType == 4
        || !com.ss.android.ugc.live.community.analytics.CircleUtils.enableSendFlame(media)) {
      sendFlameContainer.setVisibility(View.GONE);
    } else {
      sendFlameContainer.setVisibility(View.VISIBLE);
      flameUnit.bind(media, position);
    }

    // A negative position, e.g. -1, hides the outer comments and also the bottom operator section
    // below.
    if (Lists.isEmpty(media.getItemComments()) || position < 0) {
      commentContainer.setVisibility(View.GONE);
    } else {
      commentContainer.setVisibility(View.VISIBLE);
      outerCommentUnit.bind(media, position);
    }

    if (position < 0) {
      operatorContainer.setVisibility(View.GONE);
    } else {
      operatorContainer.setVisibility(View.VISIBLE);
      bottomUnit.bind(item, position);
    }

    // Whether the comment guide appears is left to CircleUtils, given the position, the union-page
    // flag and the media.
    if (com.ss.android.ugc.live.community.analytics.CircleUtils.enableCommentGuide(position, mocHelper.isCircleUnionPage(), media)) {
      commentInputContainer.setVisibility(View.VISIBLE);
      commentInputUnit.bind(item, position);
    } else {
      commentInputContainer.setVisibility(View.GONE);
    }
  }
}
