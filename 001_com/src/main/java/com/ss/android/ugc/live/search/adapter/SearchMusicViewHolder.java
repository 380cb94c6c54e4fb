/*
 * Renders one music search result row with the music name, a description, a video count line and
 * an embedded video gallery. Construction reads tracking values from a map, injects dependencies,
 * binds views, sets the row click listener and builds the gallery unit as a child view unit. bind
 * stores the item, fills the text views only when the item has music, and always passes the media
 * list to the gallery. A click opens the music page for the last bound item and logs an event.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewUnitHolder;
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

public class SearchMusicViewHolder extends ViewUnitHolder<SearchResultItem> {

    private final int[] viewIds = new int[]{R.id.ew7, R.id.gc1, R.id.gms};

    /**
     * Tracking values from the params map, null when a key is absent; enterFrom is passed on when
     * a click opens the music page.
     */
    private String enterFrom;
    private String eventPage;
    private String source;
    private String eventModule;
    private String categoryId;
    private String categoryContent;

    private List<Media> medias;

    @BindView(R.id.fu3) TextView mMusicViceName;
    @BindView(R.id.ftv) TextView mMusicName;
    @BindView(R.id.ftm) TextView mMusicDesc;

    @BindView(R.id.h58) ViewGroup videoGalleryUnitGroup;

    private SearchVideoGalleryViewHolder videoGalleryUnit;

    @Inject
    MembersInjector<SearchVideoGalleryViewHolder> membersInjector;

    @Inject
    DetailIntentFactory detailService;

    /**
     * Last bound item; clicks read it, so bind must run before any click.
     */
    private SearchResultItem searchItem;

    private Context context;

    /**
     * Forwards the currently bound item, so a click follows rebinds.
     */
    final void onClick(final View view) {
        onMusicClicked(searchItem);
    }

    /**
     * Opens SearchActivityV2 when SEARCH_DEFAULT_PAGE is 1, SearchActivity for any other value.
     */
    public static void start(Context context) {
        if (SettingKeys2.SEARCH_DEFAULT_PAGE.getValue() == 1) {
            context.startActivity(new Intent(context, SearchActivityV2.class));
        } else {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }

    /**
     * Does nothing when the item has no music; otherwise opens the music page with enterFrom and
     * fixed labels and submits music_discover_click with the music's id and name.
     */
    private void onMusicClicked(SearchResultItem searchItem) {
        if (searchItem.getContent().getMusic() != null) {
            HashTagUnionActivity.startMusic(itemView.getContext(), searchItem.getContent().getMusic(),
                    -1, "search_discover", enterFrom, "music_search");

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover")
                    .putModule("recommend")
                    .put("music_id", searchItem.getContent().getMusic().getId())
                    .put("music", searchItem.getContent().getMusic().getMusicName())
                    .submit("music_discover_click");
        }
    }

    /**
     * The first argument must be a Map, else IllegalArgumentException; a present non-String value
     * throws ClassCastException on its cast.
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

    //bind 视频 group
    private void bindMedias(List<Media> medias, int position) {
        this.medias = medias;
        videoGalleryUnit.putData("SEARCH_MEDIA_TYPE", 2);
        videoGalleryUnit.putData("content", searchItem.getContent().getMusic());
        if (Lists.isEmpty(this.medias)) {
            videoGalleryUnit.getParentContainerView().setVisibility(View.GONE);
        } else {
            videoGalleryUnit.getParentContainerView().setVisibility(View.VISIBLE);
            videoGalleryUnit.bind(medias, position);
        }
    }

    @Override
    public void bind(final SearchResultItem model, int position) {
        // Stored first so later clicks and bindMedias see this item.
        searchItem = model;

        Music music = model.getContent().getMusic();
        // Without music the three text views keep their previous text; only the gallery is
        // rebound.
        if (music != null) {
            if (AppConfig2.IS_I18N && music.getOroginalUserId() > 0) {
                if (!TextUtils.isEmpty(music.getMusicName())) {
                    mMusicName.setText(music.getMusicName());
                } else {
                    mMusicName.setText(TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            } else {
                mMusicName.setText(music.getMusicName());
            }

            mMusicName.setText(model.getContent().getMusic().getMusicName());
            mMusicViceName.setText(model.getContent().getDesc());

            // Joins the display form of the music's video count and a string resource with one
            // space.
            String desc = String.format("%s %s", DisplayCountUtils.getDisplayCount(model.getContent().getMusic().getVideoCount()),
                    itemView.getResources().getString(R.string.jzr));
            mMusicDesc.setText(desc);
        }

        bindMedias(model.getContent().getMedias(), position);
    }

    public SearchMusicViewHolder(final View itemView,
                                 MembersInjector<SearchMusicViewHolder> membersInjector,
                                 final Object... params) {
        super(itemView);
        // Runs first; construction stops here when params has no leading Map.
        parseParams(params);
        context = itemView.getContext();
        // Must precede the gallery construction, which passes the injected membersInjector field.
        membersInjector.injectMembers(this);
        // Fills videoGalleryUnitGroup, the container the gallery unit is built in.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new SearchMusicClickListener(this));
        this.videoGalleryUnit = new SearchVideoGalleryViewHolder(context, videoGalleryUnitGroup,
                this.membersInjector);
        addViewUnit(this.videoGalleryUnit);
    }
}
