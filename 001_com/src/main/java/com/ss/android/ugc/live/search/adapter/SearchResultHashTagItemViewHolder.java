/*
 * Shows one hashtag search result card. bind reads a HashtagCell from the FeedItem, highlights the
 * title, picks a description line, fills up to three cover thumbnails after layout, and shows or
 * hides an activity label. onHashTagClick opens the hashtag page and logs a click event. Tapping a
 * cover opens the detail flow with feed items built from the card's media list. Attaching to the
 * window logs a show event from the hashtag and feedItem that bind stored, so bind has to run
 * before attach. The static start method opens one of two search screens, chosen by a setting.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter;
import com.ss.android.ugc.live.search.v2.model.card.HashtagCell;
import com.ss.android.ugc.live.search.v2.view.SearchActivityV2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SearchResultHashTagItemViewHolder extends BaseViewHolder2<FeedItem> implements View.OnClickListener {

    @BindView(R.layout.htm)
    View mCoverLayout;

    @BindView(R.id.gle)
    TextView mTagName;

    @BindView(R.id.gl3)
    TextView mTagDesc;

    @BindView(R.layout.i_b)
    ImageView hashTagIcon;

    @BindView(R.layout.hbt)
    TextView activityText;

    @Inject
    DetailIntentFactory searchJumper;
    /**
     * The three cover slots, in the fixed order ew7, gc1, gms from the view binding; slot i shows
     * mediaList item i, and onClick relies on the same order.
     */
    @BindViews({R.layout.c1z, R.id.gc1, R.id.gms}) List<ImageView> coverViews;

    private HashTag hashTag;
    private List<Media> mediaList;
    private HashtagCell hashTagData;
    private FeedItem feedItem;
    /**
     * Only its length (3) is read, as the cap on how many cover slots bindCovers fills.
     */
    public final int[] coverId = {R.id.ew7, R.id.gc1, R.id.gms};
    /**
     * Defaults to "" so the events still put a non-null tab value when no extras are passed.
     */
    private String tabContent = "";
    private Context context;

    /**
     * A SEARCH_DEFAULT_PAGE value of 1 opens SearchActivityV2; any other value opens
     * SearchActivity.
     */
    public static void start(Context context) {
        if (((Integer) SettingKeys2.SEARCH_DEFAULT_PAGE.getValue()).intValue() == 1) {
            context.startActivity(new Intent(context, SearchActivityV2.class));
        } else {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }

    /**
     * Keeps the list for later use by onClick and buildFeedItems. A null or empty list hides the
     * whole cover area with GONE (8). Otherwise the area is made VISIBLE (0) and the slots are
     * filled in a posted Runnable, so that bindCover runs after layout, when imageView.getWidth()
     * gives the real size used for the image request.
     */
    private void bindCovers(final List<Media> mediaList) {
        this.mediaList = mediaList;
        if (mediaList != null && !mediaList.isEmpty()) {
            this.mCoverLayout.setVisibility(0);
            this.mCoverLayout.post(new Runnable() {
                public void run() {
                    if (mediaList != null && !mediaList.isEmpty()) {
                        int count;
                        // Fills min(size, 3) slots: with 2 media, slots 0 and 1 get covers and
                        // slot 2 is set INVISIBLE (4), which keeps its space; with 5 media, only 3
                        // are shown and the hide loop does nothing.
                        for (count = 0; count < mediaList.size() && count < SearchResultHashTagItemViewHolder.this.coverId.length; ++count) {
                            Media media = (Media) mediaList.get(count);
                            SearchResultHashTagItemViewHolder.this.bindCover((ImageView) SearchResultHashTagItemViewHolder.this.coverViews.get(count), media);
                        }

                        // Hide the cover slots that have no media
                        for (count = mediaList.size(); count < SearchResultHashTagItemViewHolder.this.coverId.length; ++count) {
                            ((ImageView) SearchResultHashTagItemViewHolder.this.coverViews.get(count)).setVisibility(4);
                        }

                    }
                }
            });
        } else {
            // GONE (8) also removes the space the cover area would take in the layout.
            this.mCoverLayout.setVisibility(8);
        }
    }

    public boolean fullSpan() {
        return true;
    }

    /**
     * Cancels pending image loads on every cover slot, so a load started for the previous binding
     * cannot finish into a recycled view.
     */
    public void unbind() {
        super.unbind();

        for (int i = 0; i < this.coverViews.size(); ++i) {
            ImageLoadUtils.cancelRequest((ImageView) this.coverViews.get(i));
        }
    }

    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Reads hashTag and feedItem, which only bind sets.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend").put("hashtag_id", this.hashTag.getId()).put("hashtag_content", this.hashTag.getTitle()).put("tab_content", this.tabContent).put("request_id", this.feedItem.searchReqId).put("search_id", this.feedItem.searchId).submit("hashtag_result_show");
    }

    /**
     * Wraps each media of the last list passed to bindCovers, in the same order, into a FeedItem
     * of type 3 carrying this card's searchReqId. The index of a media here therefore matches its
     * index in mediaList.
     */
    List<FeedItem> buildFeedItems() {
        ArrayList<FeedItem> items = new ArrayList();
        Iterator iter = this.mediaList.iterator();

        while (iter.hasNext()) {
            Media media = (Media) iter.next();
            FeedItem item = new FeedItem();
            item.type = 3;
            item.item = media;
            item.searchReqId = this.feedItem.searchReqId;
            items.add(item);
        }

        return items;
    }

    /**
     * Delegates to jumpToHashTag with the cell from the latest bind.
     */
    final void onHashTagClick(View v) {
        this.jumpToHashTag(this.hashTagData);
    }

    /**
     * The first extra is cast to String and used as the tab label; a first extra of another type
     * throws ClassCastException.
     */
    private void setExtras(Object... extras) {
        if (extras != null && extras.length > 0) {
            this.tabContent = (String) extras[0];
        }
    }

    /**
     * Injection fills searchJumper, ButterKnife then binds the views, and the item view gets its
     * click listener before extras set tabContent.
     */
    public SearchResultHashTagItemViewHolder(View itemView, MembersInjector<SearchResultHashTagItemViewHolder> injector, Object... extras) {
        super(itemView);
        this.context = itemView.getContext();
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new HashTagItemClickListener(this));
        this.setExtras(extras);
    }

    /**
     * Does nothing when the view, the media or its video model is missing. Otherwise it makes the
     * slot clickable and visible, selects the medium cover, and requests it at the view's width
     * and 1.33 times that height, cast to int: a width of 300 gives 399.
     */
    public void bindCover(ImageView imageView, final Media media) {
        if (imageView != null && media != null && media.getVideoModel() != null) {
            imageView.setOnClickListener(this);
            imageView.setVisibility(0);
            media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
            ImageLoadUtils.loadImage(imageView, media.getVideoModel().getCoverMediumModel(), imageView.getWidth(), (int) ((float) imageView.getWidth() * 1.33F), R.drawable.c0n, null);
        }
    }

    /**
     * Description precedence: hidden stats leave it empty; otherwise a non-empty entry description
     * wins; otherwise an i18n build shows the video count followed by string jzr; otherwise a
     * plural string built from the view count is used.
     */
    public void bind(FeedItem data, int position) {
        this.feedItem = data;
        this.hashTagData = (HashtagCell) data.object;
        this.hashTag = this.hashTagData.mHashTag;
        KeywordHighlighter.setKeyWordsColorHighlight(this.hashTagData.mHashTag.getTitle(), this.hashTagData.highlightArray, this.mTagName);
        if (this.hashTag.isHideStats()) {
            this.mTagDesc.setText("");
        } else if (!TextUtils.isEmpty(this.hashTag.getEntryDes())) {
            this.mTagDesc.setText(this.hashTag.getEntryDes());
        } else if (AppConfig2.IS_I18N) {
            this.mTagDesc.setText(String.format("%s %s", new Object[]{DisplayCountUtils.getDisplayCount(((HashtagCell) data.object).mHashTag.getVideoCount()), this.itemView.getResources().getString(R.string.jzr)}));
        } else {
            this.mTagDesc.setText(ResourceUtils.getQuantityString(R.plurals.igt, ((HashtagCell) data.object).mHashTag.getVvCount(), new Object[]{DisplayCountUtils.getDisplayCount(((HashtagCell) data.object).mHashTag.getVvCount())}));
        }

        this.bindCovers(((HashtagCell) data.object).mMediaList);
        // A null or empty activity text hides the label with GONE.
        String activityUrl = this.hashTag == null ? null : this.hashTag.getActivityText();
        if (TextUtils.isEmpty(activityUrl)) {
            this.activityText.setVisibility(View.GONE);
        } else {
            this.activityText.setText(activityUrl);
            this.activityText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the hashtag page with -1L and source "search_result", then logs the click with the
     * original search query and the ids from the stored feedItem.
     */
    private void jumpToHashTag(HashtagCell hashTagCell) {
        HashTagUnionActivity.startHashTag(this.itemView.getContext(), hashTagCell.mHashTag, -1L, "search_result", "");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend").put("hashtag_id", hashTagCell.mHashTag.getId()).put("hashtag_content", hashTagCell.mHashTag.getTitle()).put("tab_content", this.tabContent).put("search_content", this.hashTagData.getOriginQuery()).put("request_id", this.feedItem.searchReqId).put("search_id", this.feedItem.searchId).submit("hashtag_result_click");
    }

    /**
     * Cover ids map to indices 0, 1 and 2; any other id keeps index 0. The index is passed to
     * mediaList.get.
     */
    public void onClick(View v) {
        // Map the clicked cover view to its position in the media list
        int i = 0;
        if (v.getId() == R.id.ew7) {
            i = 0;
        } else if (v.getId() == R.id.gc1) {
            i = 1;
        } else if (v.getId() == R.id.gms) {
            i = 2;
        }
        Media media = (Media) this.mediaList.get(i);
        if (media != null) {
            long hashind = this.hashTagData.mHashTag.getId();
            // For hashtag id 42 the path is "/hotsoon/hashtag/42/items/", combined with
            // "search_result" and the id into the feed key.
            FeedDataKey userKey = FeedDataKey.buildKey("search_result", TimeFormatUtils.format("/hotsoon/hashtag/%d/items/", new Object[]{Long.valueOf(hashind)}), hashind);
            // Hands the detail flow the whole card's feed items together with the tapped media,
            // plus the key's label, tab content and original query.
            this.searchJumper.withStore(this.itemView.getContext(), this.buildFeedItems(), media, userKey, "recommend_hashtag", "search_result").v1Source(userKey.getLabel()).tabContent(this.tabContent).searchContent(this.hashTagData.getOriginQuery()).jump();
        }

    }
}
