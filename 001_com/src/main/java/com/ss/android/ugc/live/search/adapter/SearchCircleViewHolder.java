/*
 * Shows a circle search result: a title, an optional subtitle, an icon, a stats line and up to
 * three video covers. The constructor requires a map of logging fields as its first extra
 * argument, then injects the intent factory and binds views. bind fills the header and passes the
 * media list to bindCovers, which binds the covers after the layout pass. A cover click opens a
 * video feed built from the same media list, and the circle itself opens the community page.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchCircleViewHolder extends BaseViewHolder2<SearchResultItem>
    implements View.OnClickListener {
  /**
   * The bound result; onCoverClick and onCircleClick read its circle from here.
   */
  private SearchResultItem item;
  @BindView(R.layout.htm) View mCoverLayout;
  @BindView(R.id.gle) TextView mTagName;
  @BindView(R.id.gln) TextView mViceTagName;
  @BindView(R.id.gl3) TextView mTagDesc;
  @BindView(R.id.fs1) HSImageView circleIcon;
  @BindViews({ R.layout.c1z, R.id.gc1, R.id.gms })
  List<ImageView> coverViews;

  private String eventPage;
  private String enterFrom;
  private String source;
  private String module;
  private String categoryId;
  private String categoryContent;

  /**
   * Media list of the current result, kept so a cover click can find the clicked media and build
   * the feed from all of them.
   */
  private List<Media> medias;

  @Inject DetailIntentFactory feedRouter;

  /**
   * Three cover slots; in this class only its length is used, as the number of slots bindCovers
   * fills.
   */
  public final int[] coverId = {
      R.layout.c1z, R.id.gc1, R.id.gms
  };

  @Override public void unbind() {
    super.unbind();

    // Cancels the image load of every cover slot.
    for (int i = 0; i < coverViews.size(); i++) {
      ImageLoadUtils.cancelRequest(coverViews.get(i));
    }
  }

  /**
   * Wraps each media, in list order, as a FeedItem of type 3, so the opened feed matches the
   * covers.
   */
  private List<FeedItem> buildFeedItems() {
    List<FeedItem> items = new ArrayList<>();
    for (Media media : medias) {
      FeedItem item = new FeedItem();
      item.type = 3;
      item.item = media;
      items.add(item);
    }

    return items;
  }

  final void onCircleClick(View view) {
    openCommunity(item);
  }

  /**
   * Opens the community page with fixed page values rather than the fields parsed from the
   * constructor map.
   */
  private void openCommunity(SearchResultItem item) {
    CommunityActivity.start(itemView.getContext(), item.getContent().getCircle(),
        0L, "", "", "search_discover", "recommend", "");
  }

  /**
   * A null or empty list hides the cover area. Otherwise binding is posted so it runs after the
   * area is visible and laid out, because bindCover sizes each image from the cover's measured
   * width.
   */
  private void bindCovers(final List<Media> originMedias) {
    this.medias = originMedias;
    if (originMedias != null && !originMedias.isEmpty()) {
      mCoverLayout.setVisibility(View.VISIBLE);
      mCoverLayout.post(new Runnable() {
        @Override public void run() {
          if (originMedias != null && !originMedias.isEmpty()) {
            // Binds at most three covers. With two media, slots 0 and 1 are filled and slot 2 is
            // made invisible but keeps its space; with five media, only the first three show.
            for (int i = 0; i < originMedias.size() && i < coverId.length; i++) {
              bindCover(coverViews.get(i), originMedias.get(i));
            }
            for (int i = originMedias.size(); i < coverId.length; i++) {
              coverViews.get(i).setVisibility(View.INVISIBLE);
            }
          }
        }
      });
    } else {
      mCoverLayout.setVisibility(View.GONE);
    }
  }

  // Handles cover clicks; reached through the click hook in onClick.
  public void onCoverClick(View view) {
    // The index follows the order of coverViews: ew7, gc1 and gms are slots 0, 1 and 2.
    int i = -1;
    if (view.getId() == R.id.ew7) {
      i = 0;
    } else if (view.getId() == R.id.gc1) {
      i = 1;
    } else if (view.getId() == R.id.gms) {
      i = 2;
    }
    Media media = medias.get(i);
    if (media != null) {
      long circleId = item.getContent().getCircle().getId();
      // The data key is built from the circle id, which also appears in its request path.
      FeedDataKey dataKey = FeedDataKey.buildKey("search_discover",
          "/hotsoon/circle/items/?type=video&circle_id=" + circleId, circleId);
      feedRouter.withStore(itemView.getContext(), buildFeedItems(),
          media, dataKey, module, eventPage)
          .v1Source("search_recommend")
          .categoryId(categoryId)
          .categoryContent(categoryContent)
          .jump();
    }
  }

  /**
   * Unlike FollowViewHolder, a missing or non-map first argument throws IllegalArgumentException,
   * so construction fails. Values are cast to String and throw ClassCastException if they are of
   * another type.
   */
  private void parseParams(Object... args) {
    if (args.length > 0 && args[0] instanceof Map) {
      Map params = (Map) args[0];
      eventPage = (String) params.get("event_page");
      enterFrom = (String) params.get("enter_from");
      source = (String) params.get("source");
      module = (String) params.get("event_module");
      categoryId = (String) params.get("category_id");
      categoryContent = (String) params.get("category_content");
    } else {
      throw new IllegalArgumentException();
    }
  }

  public void bindCover(ImageView coverView, Media media) {
    // Media without a video model is skipped, and that slot stays as it was.
    if (coverView != null && media != null && media.getVideoModel() != null) {
      coverView.setOnClickListener(this);
      coverView.setVisibility(View.VISIBLE);
      media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
      // The height is 1.33 times the width, truncated: a cover 300 pixels wide loads at 300 by
      // 399.
      ImageLoadUtils.loadImage(
          coverView, media.getVideoModel().getCoverMediumModel(),
          coverView.getWidth(), (int) (coverView.getWidth() * 1.33),
          R.drawable.c0n, null);
    }
  }

  @Override
  public void bind(SearchResultItem item, int position) {
    this.item = item;
    Circle circle = item.getContent().getCircle();
    mTagName.setText(circle.getTitle());
    if (!TextUtils.isEmpty(item.getContent().getDesc())) {
      mViceTagName.setText(item.getContent().getDesc());
      mViceTagName.setVisibility(View.VISIBLE);
    } else {
      mViceTagName.setVisibility(View.GONE);
    }
    // Always computed, but shown only when stats are not hidden and the circle has no entry
    // description.
    String followerCountStr = CountFormatter.getDisplayCountWithSuffix(circle.getMemberCount(),
        circle.getMemberNickname(), ResourceUtils.getString(R.string.cm0));
    // Falls back to a bundled drawable when the circle has no background image.
    if (circle.getBackgroundImage() != null) {
      FrescoImages.load(circle.getBackgroundImage()).bmp565(true).into(circleIcon);
    } else {
      circleIcon.setActualImageResource(R.drawable.d24);
    }
    if (circle.isHideStats()) {
      mTagDesc.setText("");
    } else if (!TextUtils.isEmpty(circle.getEntryDes())) {
      mTagDesc.setText(circle.getEntryDes());
    } else {
      mTagDesc.setText(followerCountStr);
    }
    bindCovers(item.getContent().getMedias());
  }

  public SearchCircleViewHolder(final View itemView, MembersInjector<SearchCircleViewHolder> injector, Object... args) {
    super(itemView);
    // Parsing comes first, so a bad argument list throws before injection or view binding.
    parseParams(args);
    injector.injectMembers(this);
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(new CircleClickListener(this));
  }

  @Override
  public void onClick(View v) {
    // The cover views register this holder as their listener in bindCover, so their clicks arrive
    // here and are forwarded, with the holder, to SearchCircleClickLancet.onClickView.
    SearchCircleClickLancet.onClickView(this, v);
  }
}
