/*
 * Renders one community card in search results: a title, an optional subtitle, an entry or
 * member-count line, an icon and up to three media covers. The constructor reads the event
 * parameters, injects the DetailJumper, binds the views and makes the whole card open the moment
 * page. bind stores the item and calls bindCovers, which saves the media list and, after layout,
 * loads each cover sized from its own width. onCoverClick later maps a tapped cover back to that
 * same list and opens the detail page over all of its media. unbind cancels the cover image loads.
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
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.utils.CommunityCountFormatter;
import com.ss.android.ugc.live.detail.DetailJumper;
import com.ss.android.ugc.live.search.v2.model.SearchMomentItem;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchMomentViewHolder extends BaseViewHolder<SearchMomentItem> implements View.OnClickListener {
    @Inject
    DetailJumper jumper;
    @BindView(R.layout.hu_)
    View mCoverLayout;
    @BindView(2131497266)
    TextView mTagName;
    @BindView(2131497275)
    TextView mViceTagName;
    @BindView(2131497255)
    TextView mTagDesc;
    @BindView(2131495900)
    HSImageView momentIcon;
    /**
     * Ordered as the three cover slots. Both the id-to-index mapping in onCoverClick and the
     * per-index loading in bindCovers rely on this order.
     */
    @BindViews({R.layout.i2g, 2131496848, 2131497334})
    List<ImageView> coverViews;
    /**
     * Within this class only its length, three, is read, as the cap on how many covers are filled.
     */
    public final int[] coverId = {R.layout.i2g, 2131496848, 2131497334};
    private SearchMomentItem item;
    /**
     * Media list from the last bind, shared by onCoverClick and buildFeedItems. It is null when
     * the item had no media list.
     */
    private List<Media> mediaList;
    private String eventPage;
    private String enterFrom;
    private String source;
    private String eventModule;
    private String categoryId;
    private String categoryContent;

    public SearchMomentViewHolder(View view, MembersInjector<SearchMomentViewHolder> injector, Object... eventParams) {
        super(view);
        // Runs first, so a missing or non-Map first parameter throws IllegalArgumentException
        // before any injection or binding happens.
        parseEventParams(eventParams);
        injector.injectMembers(this);
        ButterKnife.bind(this, view);
        // A tap anywhere on the card opens the moment page. Cover taps go to the listener that
        // bindCover sets.
        view.setOnClickListener(v -> onEnterClick(v));
    }

    @Override
    public void unbind() {
        super.unbind();
        int i = 0;
        // ImageLoader3 is asked to cancel each cover's pending request, so that a load started for
        // one item does not finish after the holder is rebound.
        while (i < coverViews.size()) {
            ImageLoader3.cancelRequest(coverViews.get(i));
            i++;
        }
    }

    /**
     * Wraps every media of the current item, in list order, in a FeedItem of type 3, so the detail
     * page receives the whole set rather than only the tapped cover.
     */
    private List<FeedItem> buildFeedItems() {
        List<FeedItem> feedItems = new ArrayList<>();
        for (Media it : mediaList) {
            FeedItem item = new FeedItem();
            item.type = 3;
            item.item = it;
            feedItems.add(item);
        }
        return feedItems;
    }

    final void onEnterClick(View view) {
        startMomentPage(item);
    }

    private void startMomentPage(SearchMomentItem moment) {
        // Opens the moment with fixed arguments for the search-discover source. No event is logged
        // for this click.
        CommunityActivity.startMoment(itemView.getContext(), moment.getContent().getMoment(), 0L, "", "", "search_discover", "recommend", "");
    }

    private void bindCovers(List<Media> medias) {
        mediaList = medias;
        // A null list and an empty list both hide the cover row.
        if (medias != null && !medias.isEmpty()) {
            mCoverLayout.setVisibility(View.VISIBLE);
            // bound after layout so the covers already have their width
            mCoverLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (medias != null) {
                        if (!medias.isEmpty()) {
                            int i = 0;
                            // Fills min(medias.size(), 3) slots. For example, two medias bind
                            // covers 0 and 1.
                            while (i < medias.size() && i < coverId.length) {
                                bindCover(coverViews.get(i), medias.get(i));
                                ++i;
                            }
                            // Hides the slots past the end of the list, which is cover 2 in the
                            // two-media case. With three or more medias this loop does not run.
                            // INVISIBLE keeps the layout space, so the remaining covers stay where
                            // they are.
                            for (i = medias.size(); i < coverId.length; i = i + 1) {
                                coverViews.get(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        } else {
            mCoverLayout.setVisibility(View.GONE);
        }
    }

    public void onCoverClick(View ivAction) {
        int i;
        // Maps the three cover ids, in coverViews order, to the index of the media that bindCovers
        // put in that slot.
        if (ivAction.getId() == R.id.ew7) {
            i = 0;
        } else if (ivAction.getId() == R.id.gc1) {
            i = 1;
        } else {
            int i2;
            if (ivAction.getId() == R.id.gms) {
                i2 = 2;
            } else {
                i2 = -1;
            }
            i = i2;
        }
        Media media = mediaList.get(i);
        if (media != null) {
            long id = item.getContent().getMoment().getId();
            // The key joins the search-discover label with a circle-items query built from the
            // moment id. For example, id 42 ends the path with circle_id=42.
            FeedDataKey feedDataKey = FeedDataKey.buildKey("search_discover", "/hotsoon/circle/items/?type=video&circle_id=" + id, id);
            // Opens the detail page with every media of the item, starting at the tapped one. It
            // also carries the event module, page and category values read in the constructor.
            jumper.withStore(itemView.getContext(), buildFeedItems(), media, feedDataKey, eventModule, eventPage)
                    .v1Source("search_recommend").categoryId(categoryId).categoryContent(categoryContent).jump();
        }
    }

    private void parseEventParams(Object... eventParams) {
        // The first parameter must be a Map of string keys to string values. A key that is absent
        // leaves its field null.
        if (eventParams.length <= 0 || !(eventParams[0] instanceof Map)) {
            throw new IllegalArgumentException();
        } else {
            Map<String, String> map = (Map<String, String>) eventParams[0];
            eventPage = map.get("event_page");
            enterFrom = map.get("enter_from");
            source = map.get("source");
            eventModule = map.get("event_module");
            categoryId = map.get("category_id");
            categoryContent = map.get("category_content");
        }
    }

    public void bindCover(ImageView coverView, Media media) {
        // A cover with no media or no video model is left untouched, so it keeps whatever
        // visibility and image it had before.
        if (coverView != null && media != null && media.getVideoModel() != null) {
            // The holder itself receives cover clicks, through onClick.
            coverView.setOnClickListener(this);
            coverView.setVisibility(View.VISIBLE);
            // Selects the medium cover type on the media's video model before the medium cover is
            // read.
            media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
            int width = coverView.getWidth();
            // Height is the width times 1.33, truncated. For example, a 300 px wide cover requests
            // 300 by 399. This is why the covers are bound only after layout gives them a width.
            int height = (int) (coverView.getWidth() * 1.33);
            ImageLoader3.loadImage(coverView, media.getVideoModel().getCoverMediumModel(), width, height, R.drawable.c0n, null);
        }
    }

    @Override
    public void bind(SearchMomentItem data, int pos) {
        item = data;
        Moment momentContent = data.getContent().getMoment();
        mTagName.setText(momentContent.getTitle());
        // The subtitle shows only when the item description is non-empty.
        if (!TextUtils.isEmpty(data.getContent().getDesc())) {
            mViceTagName.setText(data.getContent().getDesc());
            mViceTagName.setVisibility(View.VISIBLE);
        } else {
            mViceTagName.setVisibility(View.GONE);
        }
        // The member-count text is built on every bind but is used only as the fallback when the
        // moment has no entry description.
        String text = CommunityCountFormatter.getDisplayCountWithSuffix(momentContent.getMemberCount(), momentContent.getMemberNickname(), ResourceUtils.getString(R.string.c65));
        // Falls back to a bundled drawable when the moment has no background image.
        if (momentContent.getHashBackgroundImage() != null) {
            ImageLoader2.load(momentContent.getHashBackgroundImage()).bmp565(true).into(momentIcon);
        } else {
            momentIcon.setActualImageResource(R.drawable.d24);
        }

        if (!TextUtils.isEmpty(momentContent.getEntryDes())) {
            mTagDesc.setText(momentContent.getEntryDes());
        } else {
            mTagDesc.setText(text);
        }

        // Covers are bound last, and their images are loaded later in a posted runnable.
        bindCovers(data.getContent().getMedias());
    }

    @Override
    public void onClick(View view) {
        OperationContextLancetProxy.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
