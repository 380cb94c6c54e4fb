/*
 * Holds the extra metadata that comes with a list response, as plain fields bound to snake_case
 * JSON keys. Most fields carry both a fastjson JSONField and a Gson SerializedName with the same
 * key, so either library can map the payload onto this object. mixed_entrances, top_entrance and
 * notice_content have only the Gson annotation, and prefetchFlag has none. Public fields are read
 * directly, while private ones are reached through the getter and setter pairs near the end. Every
 * method reads or writes exactly one field, so there is no call order to keep and no state beyond
 * the fields.
 */
package com.ss.android.ugc.core.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBannerContainer;
import com.ss.android.ugc.core.model.banner.NewNoticeBanner;
import com.ss.android.ugc.core.model.banner.RankRoundBanner;
import com.ss.android.ugc.core.model.common.TextAndUrlModel;
import com.ss.android.ugc.core.model.feed.MixedEntranceModel;
import com.ss.android.ugc.core.model.feed.TopEntranceModel;
import com.ss.android.ugc.core.model.flame.FlameInfoStruct;
import com.ss.android.ugc.core.model.flash.FlashRankStruct;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;

import java.util.List;
import java.util.Map;

public class Extra {

    /**
     * last_refresh_time is a long. Like every primitive field here, it keeps 0 or false when its
     * key is missing, since the class has an implicit no-argument constructor.
     */
    @JSONField(name = "last_refresh_time")
    @SerializedName("last_refresh_time")
    public long lastRefreshTime;

    /**
     * The singular banner key maps to one FeedBannerContainer; the plural banners key below is a
     * separate list of NewNoticeBanner.
     */
    @SerializedName("banner")
    @JSONField(name = "banner")
    public FeedBannerContainer bannerContainer;

    /**
     * banner_image holds one ImageModel, while the nearby key further down holds a list of them.
     */
    @SerializedName("banner_image")
    @JSONField(name = "banner_image")
    public ImageModel imageModel;

    /**
     * Kept as an int and exposed only through getShowAnchorRemind; this class has no setter for
     * it.
     */
    @JSONField(name = "show_anchor_remind")
    @SerializedName("show_anchor_remind")
    private int showAnchorRemind;

    @JSONField(name = "banners")
    @SerializedName("banners")
    public List<NewNoticeBanner> banners;

    @JSONField(name = "tips")
    @SerializedName("tips")
    public String tips;

    /**
     * total_count is a private long with its own getter and setter, separate from the public int
     * total key that follows.
     */
    @JSONField(name = "total_count")
    @SerializedName("total_count")
    private long totalCount;

    @JSONField(name = "total")
    @SerializedName("total")
    public int total;

    /**
     * Only Gson is given the mixed_entrances key here; neither this field nor top_entrance below
     * has a JSONField name.
     */
    @SerializedName("mixed_entrances")
    public List<MixedEntranceModel> entranceModelList;

    @SerializedName("top_entrance")
    public TopEntranceModel entranceModel;

    @JSONField(name = "now")
    @SerializedName("now")
    public long now;

    /**
     * cursor, sub_list_cursor and max_cursor are three separate long keys, each left at 0 when
     * absent.
     */
    @JSONField(name = "cursor")
    @SerializedName("cursor")
    public long cursor;

    @JSONField(name = "sub_list_cursor")
    @SerializedName("sub_list_cursor")
    public long subListCursor;

    /**
     * A primitive boolean, so a payload without has_more reads as false.
     */
    @JSONField(name = "has_more")
    @SerializedName("has_more")
    public boolean hasMore;

    @JSONField(name = "req_id")
    @SerializedName("req_id")
    public String reqId;

    /**
     * Kept as a Gson JsonObject, so the keys inside log_pb stay untyped and are not bound to
     * fields.
     */
    @JSONField(name = "log_pb")
    @SerializedName("log_pb")
    public JsonObject logPb;

    @JSONField(name = "search_id")
    @SerializedName("search_id")
    public String searchId;

    /**
     * Each key of the option_count object becomes a String key paired with its Long count.
     */
    @JSONField(name = "option_count")
    @SerializedName("option_count")
    public Map<String, Long> optionCount;

    /**
     * offset is a public int with a getter but no setter, while next_offset below is a private
     * long with both.
     */
    @JSONField(name = "offset")
    @SerializedName("offset")
    public int offset;

    @JSONField(name = "next_offset")
    @SerializedName("next_offset")
    private long nextOffset;

    @JSONField(name = "module_name")
    @SerializedName("module_name")
    public String moduleName;

    /**
     * Cell height and width are separate private ints, each with its own getter and setter.
     */
    @JSONField(name = "normal_cell_height")
    @SerializedName("normal_cell_height")
    private int normalCellHeight;

    @JSONField(name = "normal_cell_width")
    @SerializedName("normal_cell_width")
    private int normalCellWidth;

    @JSONField(name = "query_id")
    @SerializedName("query_id")
    private int queryId;

    @JSONField(name = "rec_type")
    @SerializedName("rec_type")
    private int recType;

    /**
     * The content_fatal_ids key is bound to a single RecallModel object, unlike fatal_ids further
     * down, which is a list of Long.
     */
    @JSONField(name = "content_fatal_ids")
    @SerializedName("content_fatal_ids")
    private RecallModel recallModel;

    @JSONField(name = "query")
    @SerializedName("query")
    public String query;

    @JSONField(name = "has_anonymous_user")
    @SerializedName("has_anonymous_user")
    public boolean hasAnonymousUser;

    /**
     * Filled from the aweme_has_more key and returned by isHasAnonymousComment.
     */
    @JSONField(name = "aweme_has_more")
    @SerializedName("aweme_has_more")
    public boolean hasAnonymousComment;

    @JSONField(name = "max_cursor")
    @SerializedName("max_cursor")
    public long maxCursor;

    @JSONField(name = "min_time")
    @SerializedName("min_time")
    public long minTime;

    @JSONField(name = "max_time")
    @SerializedName("max_time")
    public long maxTime;

    /**
     * Filled from the screen_delay key, not from a key matching the field name.
     */
    @JSONField(name = "screen_delay")
    @SerializedName("screen_delay")
    public long danmakuDelay;

    @JSONField(name = "cost")
    @SerializedName("cost")
    public long cost;

    @JSONField(name = "room_limit")
    @SerializedName("room_limit")
    public int roomLimit;

    @JSONField(name = "min_rank")
    @SerializedName("min_rank")
    public long minRank;

    @JSONField(name = "rank_round_banner")
    @SerializedName("rank_round_banner")
    public RankRoundBanner rankRoundBanner;

    @JSONField(name = "list_type")
    @SerializedName("list_type")
    public String listType;

    /**
     * recommend_users becomes a list of RecommendUser, with recommend_user_offset held in a
     * separate int.
     */
    @JSONField(name = "recommend_users")
    @SerializedName("recommend_users")
    public List<RecommendUser> recommendUsersList;

    @JSONField(name = "recommend_user_offset")
    @SerializedName("recommend_user_offset")
    public int recommendUserOffset;

    @JSONField(name = "has_more_hot")
    @SerializedName("has_more_hot")
    public boolean hasMoreHot;

    @JSONField(name = "show_social_recommend")
    @SerializedName("show_social_recommend")
    public boolean showSocialRecommend;

    /**
     * Held as an int rather than a boolean, so has_aweme_items is read as a number.
     */
    @JSONField(name = "has_aweme_items")
    @SerializedName("has_aweme_items")
    public int hasAwemeItems;

    @JSONField(name = "live_feed_schema")
    @SerializedName("live_feed_schema")
    public String liveFeedSchema;


    /************************************
     ******* - flame start
     ************************************/
    @SerializedName("notice_content")
    private String flameNotiContent = "";

    @JSONField(name = "description")
    @SerializedName("description")
    private String description;

    /**
     * payflame is stored in paidFlameCount, a long exposed through getPaidFlameCount and
     * setPaidFlameCount.
     */
    @JSONField(name = "payflame")
    @SerializedName("payflame")
    private long paidFlameCount;

    /**
     * Filled from item_receive_count, a different key from receive_count below, which fills
     * flameReceiveCount.
     */
    @JSONField(name = "item_receive_count")
    @SerializedName("item_receive_count")
    private long mediaFlameCount;

    @JSONField(name = "flame_money_question")
    @SerializedName("flame_money_question")
    private TextAndUrlModel flameLowQuestionModel;

    /**
     * receive_money is kept as a long in flameToMoney.
     */
    @JSONField(name = "receive_money")
    @SerializedName("receive_money")
    private long flameToMoney;

    @JSONField(name = "receive_count")
    @SerializedName("receive_count")
    private long flameReceiveCount;

    /**
     * flame_support_author maps to a SimpleBannerStruct.
     */
    @JSONField(name = "flame_support_author")
    @SerializedName("flame_support_author")
    private SimpleBannerStruct flameSupportBanner;

    @JSONField(name = "fatal_ids")
    @SerializedName("fatal_ids")
    public List<Long> fatalIds;

    @JSONField(name = "flame")
    @SerializedName("flame")
    private FlameInfoStruct flameInfoStruct;

    /**
     * flash_toast is a plain string, while flash_dialog below is a FlashReceivePopup object.
     */
    @JSONField(name = "flash_toast")
    @SerializedName("flash_toast")
    private String flashToast;

    @JSONField(name = "flash_dialog")
    @SerializedName("flash_dialog")
    private FlashReceivePopup flashReceivePopup;

    @JSONField(name = "flash_rank_info")
    @SerializedName("flash_rank_info")
    public FlashRankStruct flashRankStruct;

    @JSONField(name = "nearby")
    @SerializedName("nearby")
    public List<ImageModel> nearbyUser;

    /**
     * Carries no JSON key annotation; it is read through isPrefetchFlag and written through
     * setPrefetchFlag.
     */
    private boolean prefetchFlag;

    @JSONField(name = "diamond_count")
    @SerializedName("diamond_count")
    public long diamondCount;

    public int getShowAnchorRemind() {
        return this.showAnchorRemind;
    }

    /**
     * Returns an empty string, not null, when notice_content was absent and setFlameNotiContent
     * was never called, because the field is initialised to empty.
     */
    public String getFlameNotiContent() {
        return this.flameNotiContent;
    }

    public long getPaidFlameCount() {
        return this.paidFlameCount;
    }

    public void setPaidFlameCount(final long flameCount) {
        this.paidFlameCount = flameCount;
    }

    public long getMediaFlameCount() {
        return this.mediaFlameCount;
    }

    public void setMediaFlameCount(final long mediaFlameCount) {
        this.mediaFlameCount = mediaFlameCount;
    }

    public TextAndUrlModel getFlameLowQuestionModel() {
        return this.flameLowQuestionModel;
    }

    public long getFlameToMoney() {
        return this.flameToMoney;
    }

    public void setFlameToMoney(final long flameToMoney) {
        this.flameToMoney = flameToMoney;
    }

    public long getFlameReceiveCount() {
        return this.flameReceiveCount;
    }

    public void setFlameReceiveCount(final long flameReceiveCount) {
        this.flameReceiveCount = flameReceiveCount;
    }

    public SimpleBannerStruct getFlameSupportBanner() {
        return this.flameSupportBanner;
    }

    public void setFlameSupportBanner(final SimpleBannerStruct flameSupportBanner) {
        this.flameSupportBanner = flameSupportBanner;
    }

    public FlameInfoStruct getFlameInfoStruct() {
        return this.flameInfoStruct;
    }

    public void setFlameInfoStruct(final FlameInfoStruct flameInfoStruct) {
        this.flameInfoStruct = flameInfoStruct;
    }

    public boolean isHasAnonymousUser() {
        return this.hasAnonymousUser;
    }

    public boolean isHasAnonymousComment() {
        return this.hasAnonymousComment;
    }

    public void setFlameLowQuestionModel(TextAndUrlModel flameLowQuestionModel) {
      this.flameLowQuestionModel = flameLowQuestionModel;
    }

    public String getFlashToast() {
        return this.flashToast;
    }

    public FlashReceivePopup getFlashReceivePopup() {
        return this.flashReceivePopup;
    }

    public FlashRankStruct getFlashRankStruct() {
        return this.flashRankStruct;
    }

    public long getTotalCount() {
        return this.totalCount;
    }

    public List<ImageModel> getNearbyUser() {
        return this.nearbyUser;
    }

    public RecallModel getRecallModel() {
        return this.recallModel;
    }

    public void setRecallModel(final RecallModel recallModel) {
        this.recallModel = recallModel;
    }

    public boolean isPrefetchFlag() {
        return this.prefetchFlag;
    }

    public void setPrefetchFlag(final boolean prefetchFlag) {
        this.prefetchFlag = prefetchFlag;
    }

    public String getDescription() {
        return this.description;
    }

    public int getQueryId() {
        return this.queryId;
    }

    public void setQueryId(int queryId) {
        this.queryId = queryId;
    }

    public int getRecType() {
        return this.recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Map<String, Long> getOptionCount() {
        return this.optionCount;
    }

    public void setOptionCount(Map<String, Long> optionCount) {
        this.optionCount = optionCount;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * Unlike getOffset, which returns an int, this returns the long read from next_offset.
     */
    public long getNextOffset() {
        return this.nextOffset;
    }

    public void setNextOffset(long nextOffset) {
        this.nextOffset = nextOffset;
    }

    public int getNormalCellHeight() {
        return this.normalCellHeight;
    }

    public void setNormalCellHeight(int normalCellHeight) {
        this.normalCellHeight = normalCellHeight;
    }

    public int getNormalCellWidth() {
        return this.normalCellWidth;
    }

    public void setNormalCellWidth(int normalCellWidth) {
        this.normalCellWidth = normalCellWidth;
    }

    public void setFlashReceivePopup(FlashReceivePopup flashReceivePopup) {
      this.flashReceivePopup = flashReceivePopup;
    }

    public void setFlashToast(String flashToast) {
      this.flashToast = flashToast;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setHasAnonymousUser(boolean hasAnonymousUser) {
      this.hasAnonymousUser = hasAnonymousUser;
    }

    public void setHasAnonymousComment(boolean hasAnonymousComment) {
      this.hasAnonymousComment = hasAnonymousComment;
    }

    public void setFlashRankStruct(FlashRankStruct flashRankStruct) {
      this.flashRankStruct = flashRankStruct;
    }

    public void setTotalCount(long totalCount) {
      this.totalCount = totalCount;
    }

    public void setNearbyUser(List<ImageModel> nearbyUser) {
      this.nearbyUser = nearbyUser;
    }

    /**
     * Accepts null, which replaces the empty-string default returned by getFlameNotiContent.
     */
    public void setFlameNotiContent(String flameNotiContent) {
      this.flameNotiContent = flameNotiContent;
    }
}
