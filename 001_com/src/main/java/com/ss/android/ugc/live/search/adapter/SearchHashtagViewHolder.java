/*
 * Renders one hashtag search result row with the tag title, a description, a video count line, an
 * optional activity banner and an embedded video gallery. The constructor reads tracking values
 * from a map, injects dependencies, binds views, attaches the row click listener, then builds the
 * gallery unit inside videoGalleryUnitGroup and registers it as a child view unit. bind stores the
 * item and fills the views, then hands the item's media list to the gallery with the hashtag as
 * its content. A row click opens the hashtag page for the last bound item and logs a click event.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewUnitHolder;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;
import com.ss.android.ugc.live.search.v2.view.SearchActivityV2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchHashtagViewHolder extends ViewUnitHolder<SearchResultItem> {
    private final int[] viewIds = new int[]{R.id.ew7, R.id.gc1, R.id.gms};

    /**
     * Tracking values copied from the params map in parseParams; each is null when its key is
     * absent.
     */
    private String enterFrom;
    private String eventPage;
    private String source;
    private String eventModule;
    private String categoryId;
    private String categoryContent;

    private List<Media> medias;

    @BindView(2131497250) TextView mTagName;
    @BindView(2131497259)
    TextView mViceTagName;
    @BindView(2131497239)
    TextView mTagDesc;

    @BindView(R.layout.hbt)
    TextView activityText;

    @BindView(R.layout.c4r)
    ViewGroup hashtagLayout;

    @BindView(R.layout.i_b)
    ImageView hashTagIcon;

    @BindView(R.id.h58)
    ViewGroup videoGalleryUnitGroup;

    /**
     * Child view unit that shows the item's videos; created in the constructor after the group
     * view is bound.
     */
    private SearchVideoGalleryViewHolder videoGalleryUnit;

    @Inject
    MembersInjector<SearchVideoGalleryViewHolder> membersInjector;

    @Inject
    DetailIntentFactory detailService;

    /**
     * Item from the most recent bind; clicks read it, so a click before the first bind has no item
     * to use.
     */
    private SearchResultItem searchItem;

    private Context context;

    @Override
    public void unbind() {
        super.unbind();
    }

    /**
     * Forwards the currently bound item rather than one captured earlier, so a click follows
     * rebinds.
     */
    final void onClick(final View view) {
        onHashtagClicked(searchItem);
    }

    /**
     * Opens SearchActivityV2 when the SEARCH_DEFAULT_PAGE setting is 1 and SearchActivity for any
     * other value, e.g. 0 or 2.
     */
    public static void start(Context context) {
        if (SettingKeys2.SEARCH_DEFAULT_PAGE.getValue() == 1) {
            context.startActivity(new Intent(context, SearchActivityV2.class));
        } else {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }

    /**
     * Opens the hashtag union page with fixed source labels and -1 as the third argument, then
     * submits hashtag_discover_click with the tag's id and title.
     */
    private void onHashtagClicked(SearchResultItem searchItem) {
        HashTagUnionActivity.startHashTag(itemView.getContext(), searchItem.getContent().getHashtag(),
                -1, "search_discover", "recommend");

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover")
                .putModule("recommend")
                .put("hashtag_id", searchItem.getContent().getHashtag().getId())
                .put("hashtag_content", searchItem.getContent().getHashtag().getTitle())
                .submit("hashtag_discover_click");
    }

    /**
     * The first argument must be a Map: an empty array or another type throws
     * IllegalArgumentException. A present value that is not a String throws ClassCastException on
     * its cast.
     */
    private void parseParams(final Object... params) {
        if (params.length <= 0 || !(params[0] instanceof Map)) {
            throw new IllegalArgumentException();
        }

        Map map = (Map) params[0];
        eventPage = (String) map.get("event_page");
        enterFrom = (String) map.get("enter_from");
        source = (String) map.get("source");
        eventModule = (String) map.get("event_module");
        categoryId = (String) map.get("category_id");
        categoryContent = (String) map.get("category_content");
        putDataInAllViewUnits("MAP_PARAMS", map);
    }

    @Override
    protected ViewUnitMessageHandler.ReturnSign handleHolderMessage(int message, Object data) {
        return super.handleHolderMessage(message, data);
    }

    @Override
    public void bind(final SearchResultItem model, int position) {
        searchItem = model;
        HashTag hashTag = model.getContent().getHashtag();
        mTagName.setText(hashTag.getTitle());
        mViceTagName.setText(model.getContent().getDesc());
        // Joins the display form of the tag's video count and a string resource with one space,
        // e.g. count text A and resource text B give "A B".
        String desc = String.format("%s %s", DisplayCountUtils.getDisplayCount(model.getContent().getHashtag().getVideoCount()),
                itemView.getResources().getString(R.string.jzr));
        mTagDesc.setText(desc);
        String activityTextStr = hashTag.getActivityText();
        // Null and empty both count as no banner; visibility is set on both branches so a holder
        // rebound from an item with a banner hides it when the new item has none.
        if (TextUtils.isEmpty(activityTextStr)) {
            this.activityText.setVisibility(View.GONE);
        } else {
            this.activityText.setText(activityTextStr);
            this.activityText.setVisibility(View.VISIBLE);
        }
        bindMedias(model.getContent().getMedias(), position);
    }

    /**
     * Media type 1 and the hashtag are put before bind so the unit can read them; an empty list
     * hides the gallery container instead of binding it.
     */
    private void bindMedias(List<Media> medias, int position) {
        this.medias = medias;
        videoGalleryUnit.putData("SEARCH_MEDIA_TYPE", 1);
        videoGalleryUnit.putData("content", searchItem.getContent().getHashtag());
        if (Lists.isEmpty(this.medias)) {
            videoGalleryUnit.getParentContainerView().setVisibility(View.GONE);
        } else {
            videoGalleryUnit.getParentContainerView().setVisibility(View.VISIBLE);
            videoGalleryUnit.bind(this.medias, position);
        }
    }

    public SearchHashtagViewHolder(final View itemView,
                                   MembersInjector<SearchHashtagViewHolder> membersInjector,
                                   final Object... params) {
        super(itemView);
        // Runs first; construction stops here when params has no leading Map.
        parseParams(params);
        this.context = ActivityUtils.getActivity(itemView.getContext());
        // Must precede the gallery construction below, which passes the injected membersInjector
        // field.
        membersInjector.injectMembers(this);
        // Fills videoGalleryUnitGroup, which the gallery unit needs as its container.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new SearchHashtagClickListener(this));
        this.videoGalleryUnit = new SearchVideoGalleryViewHolder(context, videoGalleryUnitGroup,
                this.membersInjector);
        addViewUnit(this.videoGalleryUnit);
    }
}
