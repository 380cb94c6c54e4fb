/*
 * Music search result card. bind fills the cover, the highlighted title and author, and a count
 * line from a MusicCell. Tapping any of five views opens the music aggregation page and logs a
 * click, and attaching to the window logs a show event. The injecting constructor binds views and
 * click handlers and takes tab content and search source from the extras. The one-argument
 * constructor only calls super, so it binds no views, sets no click handlers and reads no extras.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter;
import com.ss.android.ugc.live.search.v2.model.card.MusicCell;

import dagger.MembersInjector;

public class SearchResultMusicViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.id.gl3)
    AutoRTLTextView tagDesTextView;
    @BindView(2131495929)
    HSImageView cover;
    @BindView(2131495927)
    TextView musicAuthor;
    @BindView(2131495946)
    TextView musicTitle;
    @BindView(2131495937)
    ViewGroup container;
    private Music music;
    private String tabContent;
    private String searchSource;
    private FeedItem feedItem;
    private MusicCell musicData;
    private Context context;

    public boolean fullSpan() {
        return true;
    }

    /**
     * All five ids route here through ButterKnife. It reads music, musicData and feedItem, which
     * only a successful bind sets.
     */
    @OnClick({2131495929, 2131495946, 2131495927, R.id.gl3, 2131495937})
    void jumpToMusicAggreationPage() {
        // Opens the music page with -1L, source "search_discover", the search source from extras
        // and "music_search".
        HashTagUnionActivity.startMusic(this.itemView.getContext(), this.music, -1L, "search_discover", this.searchSource, "music_search");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend").put("music_id", this.music.getId()).put("music", this.music.getMusicName()).put("tab_content", this.tabContent).put("search_content", this.musicData.getOriginQuery()).put("request_id", this.feedItem.searchReqId).put("search_id", this.feedItem.searchId).submit("music_result_click");
    }

    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Logs the show with the music and feedItem stored by bind.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend").put("music_id", this.music.getId()).put("music", this.music.getMusicName()).put("tab_content", this.tabContent).put("request_id", this.feedItem.searchReqId).put("search_id", this.feedItem.searchId).submit("music_result_show");
    }

    /**
     * When any extras are given, extras[0] is the tab content and extras[1] the search source, so
     * a single extra throws ArrayIndexOutOfBoundsException, and non-String values throw
     * ClassCastException.
     */
    private void setExtras(Object... extras) {
        if (extras != null && extras.length > 0) {
            this.tabContent = (String) extras[0];
            this.searchSource = (String) extras[1];
        }

    }

    public SearchResultMusicViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Skips a null item or a cell without music; data.object is cast to MusicCell before the
     * check. music is assigned last, after the views are filled.
     */
    public void bind(FeedItem data, int position) {
        if (data != null && ((MusicCell) data.object).mMusic != null) {
            this.feedItem = data;
            this.musicData = (MusicCell) data.object;
            FrescoImages.bindImage(this.cover, this.musicData.mMusic.getCoverMedium());
            KeywordHighlighter.setKeyWordsColorHighlight(this.musicData.mMusic.getMusicName(), this.musicData.highlightArray, this.musicTitle);
            KeywordHighlighter.setKeyWordsColorHighlight(this.musicData.mMusic.getAuthorName(), this.musicData.highlightArray, this.musicAuthor);
            // Builds "<display count> <string jzr>" from the video count, formatted by
            // DisplayCountUtils and separated by one space.
            String desc = String.format("%s %s", new Object[]{DisplayCountUtils.getDisplayCount(this.musicData.mMusic.getVideoCount()), this.itemView.getResources().getString(R.string.jzr)});
            this.tagDesTextView.setText(desc);
            this.music = this.musicData.mMusic;
        }

    }

    public SearchResultMusicViewHolder(View itemView, MembersInjector<SearchResultMusicViewHolder> injector, Object... extras) {
        super(itemView);
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        this.setExtras(extras);
        this.context = itemView.getContext();
    }
}
