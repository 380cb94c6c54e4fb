/*
 * Gson model of one block of a search response. appendResults reads type to choose which field
 * holds the block's content, so for a given block most of the other fields go unread.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

public class SearchResultData {
    @SerializedName("aladdin_card_result")
    public PicResultCell aladinDataStruct;
    @SerializedName("car_result")
    public AdCardCell mSearchAdDataStruct;
    @SerializedName("circle_result")
    public CircleSearchData mSearchCircleDataStruct;
    @SerializedName("gr_result")
    public GrCell mSearchGRDataStruct;
    @SerializedName("hashtag_result")
    public HashtagSearchData mSearchHashtagDataStruct;
    @SerializedName("item_result")
    public ItemSearchData mSearchItemDataStruct;
    @SerializedName("micro_app_result")
    public MicroAppSearchData mSearchMicroAppDataStruct;
    @SerializedName("word_result")
    public RecWordsSearchData mSearchRecWordsDataStruct;
    @SerializedName("song_result")
    public SongSearchData mSearchSongDataStruct;
    @SerializedName("user_result")
    public UserSearchData mSearchUserDataStruct;
    @SerializedName("nav_bar_suggest_word")
    public SuggestWordsCell navBarSuggestWord;
    @SerializedName("err_correct_result")
    public ErrorCorrectCell searchErrorCorrectStruct;
    /**
     * appendResults maps 1 to users, 2 to items, 3 to hashtags, 4 to songs, 5 to rec words, 6 to
     * the aladdin card plus micro apps, 7 to circles, 11 to the ad card, 12 to the nav bar
     * suggestion, 21 to error correction, 30 to micro apps and 40 to the gr block; any other value
     * adds no rows.
     */
    @SerializedName("type")
    public int type;
}
