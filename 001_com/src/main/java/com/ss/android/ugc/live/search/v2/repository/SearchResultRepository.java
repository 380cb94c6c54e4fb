/*
 * Loads general search results page by page into the shared feed paging machinery. startQuery
 * resets per-query state and builds a KeyedPagingController listing whose load callback is this
 * class. Each load runs queryFeed, which requests a page using the offset and search id from
 * earlier responses, flattens the response blocks into typed BaseSearchCell rows through
 * appendResults and the build*Cells helpers, and wraps each non-null row in a FeedItem. For search
 * type 0, the first page is also zipped with an easter egg request whose result goes to the
 * EasterEggCache. Header flags, offset, search id and query id carry across the pages of one query
 * until startQuery clears them.
 */
package com.ss.android.ugc.live.search.v2.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.paging.source.RxCacheDataSource;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.easteregg.EasterEggCache;
import com.ss.android.ugc.live.search.easteregg.api.EasterEggApi;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;
import com.ss.android.ugc.live.search.v2.model.card.AdCardCell;
import com.ss.android.ugc.live.search.v2.model.card.BaseSearchCell;
import com.ss.android.ugc.live.search.v2.model.card.CircleSearchData;
import com.ss.android.ugc.live.search.v2.model.card.HashtagSearchData;
import com.ss.android.ugc.live.search.v2.model.card.HiddenUsersCell;
import com.ss.android.ugc.live.search.v2.model.card.ItemCell;
import com.ss.android.ugc.live.search.v2.model.card.ItemSearchData;
import com.ss.android.ugc.live.search.v2.model.card.MicroAppSearchData;
import com.ss.android.ugc.live.search.v2.model.card.RecWordsSearchData;
import com.ss.android.ugc.live.search.v2.model.card.SearchResultData;
import com.ss.android.ugc.live.search.v2.model.card.SongSearchData;
import com.ss.android.ugc.live.search.v2.model.card.UserSearchData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultRepository extends BaseFeedRepository implements ObservableLoader<FeedItem> {

    SearchApi searchApi;

    /**
     * A value of 0 turns on section headers and footers in appendResults and, on the first page,
     * the easter egg request; the value is also part of the feed key.
     */
    private int searchType;
    /**
     * One flag per section: after a section's header is added, later pages of the same query add
     * none; resetHeaderFlags clears all six.
     */
    private boolean itemHeaderShown;
    private boolean circleHeaderShown;
    private boolean hashtagHeaderShown;
    private boolean songHeaderShown;
    private boolean userHeaderShown;
    private boolean microAppHeaderShown;
    /**
     * Built lazily by getFeedDataKey from keyword and searchType; startQuery sets it to null so
     * the next call builds the key for the new query.
     */
    private FeedDataKey cachedFeedDataKey;
    FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feedQuery;
    private boolean isPassive;
    /**
     * Offset for the next request: 0 after startQuery, then replaced by response.extra.offset on
     * each page.
     */
    private int nextOffset;
    private ExtraCache<FeedDataKey, Extra> feedCache;
    private EasterEggCache easterEggMonitor;
    private EasterEggApi easterEggApi;

    private int clickRectifyBar;

    /**
     * Empty after startQuery, then taken from each response's extra, sent back as search_id and
     * copied onto each FeedItem.
     */
    private String searchId;

    /**
     * Stored from response.extra before the page is mapped, so every cell of a page carries that
     * page's query id.
     */
    private int queryId;

    private String keyword = "";

    public EasterEggCache getEasterEggMonitor() {
        return easterEggMonitor;
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        return feedQuery;
    }

    /**
     * Called by startQuery so a new query can show each section header again.
     */
    private void resetHeaderFlags() {
        itemHeaderShown = false;
        circleHeaderShown = false;
        hashtagHeaderShown = false;
        songHeaderShown = false;
        userHeaderShown = false;
        microAppHeaderShown = false;
    }

    /**
     * Request parameters for one page. count is fixed at 10, matching the page size in
     * buildPagedList. Example: type 0, offset 20 and isPassive false give search_type "0", offset
     * "20", count "10" and user_action "Initiative", plus click_rectify_bar and the current
     * search_id.
     */
    private Map<String, String> buildQueryParams(int type, int offset) {
        Map<String, String> params = new HashMap<>();
        params.put("search_type", type + "");
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(10));
        params.put("user_action", isPassive ? "passive" : "Initiative");
        params.put("click_rectify_bar", clickRectifyBar+"");
        params.put("search_id", searchId);
        return params;
    }

    /**
     * Flattens one page's blocks into rows in response order. Each call first adds a cell of type
     * 6690, then dispatches on data.type; headers and footers are allowed only when searchType is
     * 0. Cases 6, 12, 21 and 40 add a field directly even if it is null; queryFeed drops null
     * cells when it wraps them.
     */
    private void appendResults(List<BaseSearchCell> list, List<SearchResultData> results) {
        final boolean showAll = searchType == 0;
        BaseSearchCell cell = new BaseSearchCell();
        cell.setCellType(6690);
        list.add(cell);
        for (final SearchResultData data : results) {
            switch (data.type) {
                case 1:
                    list.addAll(buildUserCells(showAll, data));
                    break;
                case 2:
                    list.addAll(buildItemCells(showAll, data));
                    break;
                case 3:
                    list.addAll(buildHashtagCells(showAll, data, showAll));
                    break;
                case 4:
                    list.addAll(buildSongCells(showAll, data, showAll));
                    break;
                case 5:
                    list.addAll(buildRecWordCells(showAll, data));
                    break;
                case 6:
                    list.add(data.aladinDataStruct);
                    // the aladdin card is followed by any micro app cells of the same result
                    list.addAll(buildMicroAppCells(showAll, data, showAll));
                    break;
                case 7:
                    list.addAll(buildCircleCells(showAll, data, showAll));
                    break;
                case 11:
                    list.addAll(buildAdCells(data));
                    break;
                case 12:
                    list.add(data.navBarSuggestWord);
                    break;
                case 21:
                    list.add(data.searchErrorCorrectStruct);
                    break;
                case 30:
                    list.addAll(buildMicroAppCells(showAll, data, showAll));
                    break;
                case 40:
                    list.add(data.mSearchGRDataStruct);
                    break;
                // Unknown block types add nothing.
                default:
            }
        }
    }

    /**
     * Extra stored in feedCache under the current query's key.
     */
    @Override
    public Extra extra() {
        return feedCache.get(getFeedDataKey());
    }

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return feedQuery == null ? null : feedQuery.extra;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return cache.get(getFeedDataKey());
    }

    /**
     * Drops the cached items for the current key, then calls onInvalidated on the paged list's
     * data source if that source is an RxCacheDataSource.
     */
    @Override
    public void clear() {
        cache.clear(getFeedDataKey());
        if (listing != null && listing.getPageList().getValue() != null) {
            PagedList pagedList = (PagedList) listing.getPageList().getValue();
            if (pagedList.getDataSource() instanceof RxCacheDataSource) {
                ((RxCacheDataSource) pagedList.getDataSource()).onInvalidated();
            }
        }
    }

    /**
     * Example: keyword "cat" with searchType 0 gives buildKey("search_result",
     * "/hotsoon/general_search/cat", 0). A null keyword is replaced by "" first. The same key is
     * reused until startQuery clears it, so every page of one query is cached under one key.
     */
    @Override
    public FeedDataKey getFeedDataKey() {
        if (cachedFeedDataKey == null) {
            if (keyword == null) {
                keyword = "";
            }
            cachedFeedDataKey = FeedDataKey.buildKey("search_result", "/hotsoon/general_search/" + keyword, searchType);
        }
        return cachedFeedDataKey;
    }

    @Override
    public void markRead(final FeedItem feedItem) {

    }

    /**
     * Position of the item with this id within the cached list for the current key; update passes
     * it to listing.updateAdapterItem to refresh that row.
     */
    @Override
    public int index(final String id) {
        final FeedItem feedItem = getFeedItem(id);
        return cache.indexOf(getFeedDataKey(), feedItem);
    }

    @Override
    public void update(final String id) {
        if (listing != null) {
            final int i = index(id);
            listing.updateAdapterItem(i);
        }
    }

    /**
     * Paging controller that calls loader for each page and stores items in cache and feedCache
     * under the current feed key. Page size and initial load hint are both 10, the same as count
     * in buildQueryParams; the next load starts when access comes within 4 items of the loaded
     * end, and there are no placeholders.
     */
    private PagingListing<FeedItem> buildPagedList(ObservableLoader<FeedItem> loader) {
        return new KeyedPagingController<FeedItem>()
                .loadMoreCallback(loader)
                .cache(cache, feedCache)
                .cacheKey(getFeedDataKey())
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(10)
                        .setInitialLoadSizeHint(10)
                        .setPrefetchDistance(4)
                        .build())
                .build();
    }

    /**
     * Adds the ad card only when it is present and holds at least one ad entry; otherwise the
     * block gives no rows.
     */
    private List<BaseSearchCell> buildAdCells(SearchResultData data) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final AdCardCell dataStruct = data.mSearchAdDataStruct;
        if (dataStruct != null && !CollectionUtils.isEmpty(dataStruct.getAdCellDataStructs())) {
            cells.add(dataStruct);
        }
        return cells;
    }

    /**
     * Adds the rec word block as a single row when it is present.
     */
    private List<BaseSearchCell> buildRecWordCells(boolean showHeader, SearchResultData data) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final RecWordsSearchData dataStruct = data.mSearchRecWordsDataStruct;
        if (dataStruct != null) {
            cells.add(dataStruct);
        }
        return cells;
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so the
     * doOnNext and map steps in queryFeed run on the main thread.
     */
    public Observable<Response<List<SearchResultData>>> getSearchResult(String keyword, Map<String, String> params) {
        return searchApi.getSearchResult(keyword, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a header of type 6675 only the first time this query sees a non-empty item list with
     * headers allowed, then retypes every item to 3 through markCellType. Example: with searchType
     * 0, the first page with items gives a header plus items; the second page gives items only,
     * because itemHeaderShown stays true.
     */
    private List<BaseSearchCell> buildItemCells(final boolean showHeader, final SearchResultData data) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final ItemSearchData dataStruct = data.mSearchItemDataStruct;
        if (dataStruct != null) {
            if (!itemHeaderShown && showHeader && !Lists.isEmpty(dataStruct.mItemCellDataStructs)) {
                itemHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6675);
                cells.add(cell);
            }
            cells.addAll(markCellType(3, dataStruct.mItemCellDataStructs));
        }
        return cells;
    }

    /**
     * nextOffset and searchType are read when this method runs, before the response updates them,
     * so the easter egg branch runs only for the first page of a type 0 query.
     */
    private Observable queryFeed(String keyword, boolean refresh) {
        // For each response, doOnNext runs before map, so the offset, search id and query id it
        // stores are already current when map stamps the cells.
        Observable<Pair<List<FeedItem>, Extra>> observable =
                requestSearch(this.keyword, nextOffset, searchType).doOnNext(response -> {
                    if (response.extra != null) {
                        SearchResultRepository.this.nextOffset = response.extra.offset;
                        SearchResultRepository.this.searchId = response.extra.searchId;
                        SearchResultRepository.this.queryId = response.extra.getQueryId();
                    }
                }).map(response -> {
                    List<FeedItem> feedItemList = new ArrayList<>();
                    List<BaseSearchCell> cells = new ArrayList<>();
                    SearchResultRepository.this.appendResults(cells, response.data);
                    // Null cells, which appendResults adds for absent blocks, are skipped. Each
                    // kept cell gets the page's query id, the keyword argument as its origin query
                    // and the feed key, and becomes a FeedItem whose type is the cell type.
                    for (final BaseSearchCell cell : cells) {
                        if (cell != null) {
                            cell.queryId = SearchResultRepository.this.queryId;
                            cell.setOriginQuery(keyword);
                            cell.setFeedDataKey(getFeedDataKey());
                            FeedItem feedItem = new FeedItem();
                            feedItem.object = cell;
                            feedItem.type = cell.getCellType();
                            feedItem.searchReqId = response.extra.reqId;
                            feedItem.searchId = SearchResultRepository.this.searchId;
                            // Media rows also expose their Media through feedItem.item.
                            if (cell instanceof ItemCell) {
                                feedItem.item = ((ItemCell) cell).mMedia;
                            }
                            feedItemList.add(feedItem);
                        }
                    }
                    return Pair.create(feedItemList, response.extra);
                });

        // zip waits for both the page and the easter egg. Errors from the egg request become
        // EasterEgg.VOID_VALUE, so a failing egg request does not fail the page. The final zipWith
        // holds the page back until easterEggLoadStatus also emits, then discards the status
        // value.
        if (this.searchType == 0 && nextOffset == 0) {
            return Observable.zip(observable,
                    easterEggApi.getSearchEasterEgg(SearchResultRepository.this.keyword)
                            .map(new Function<Response<EasterEgg>, EasterEgg>() {
                                @Override
                                public EasterEgg apply(Response<EasterEgg> easterEggResponse) throws Exception {
                                    return easterEggResponse.data;
                                }
                            }).onErrorReturn(new Function<Throwable, EasterEgg>() {
                                @Override
                                public EasterEgg apply(Throwable throwable) throws Exception {
                                    return EasterEgg.VOID_VALUE;
                                }
                            }),
                    (Pair<List<FeedItem>, Extra> feedListPair, EasterEgg easterEgg) -> {
                        // The egg is published only when the page has items; an empty or missing
                        // page publishes VOID_VALUE instead.
                        if (feedListPair != null && feedListPair.first != null && feedListPair.first.size() > 0) {
                            easterEggMonitor.easterEgg().onNext(easterEgg);
                        } else {
                            easterEggMonitor.easterEgg().onNext(EasterEgg.VOID_VALUE);
                        }
                        return feedListPair;
                    }
            ).zipWith(easterEggMonitor.easterEggLoadStatus(), (listExtraPair, loadStatus) -> listExtraPair);
        }

        return observable;
    }

    /**
     * Casts each element to BaseSearchCell and overwrites its cell type in place, returning the
     * same objects. An element of another class throws ClassCastException, and a list that
     * Lists.isEmpty treats as empty gives an empty result.
     */
    private List<BaseSearchCell> markCellType(int type, List cells) {
        List<BaseSearchCell> res = new ArrayList<>();
        if (!Lists.isEmpty(cells)) {
            for (Object cell : cells) {
                BaseSearchCell desCell = (BaseSearchCell) cell;
                desCell.setCellType(type);
                res.add(desCell);
            }
        }
        return res;
    }

    /**
     * Adds a header of type 6666 once per query when headers are allowed and users are present,
     * then the users retyped to 6667, then one HiddenUsersCell if the hidden-user list is
     * non-empty.
     */
    private List<BaseSearchCell> buildUserCells(boolean showHeader, SearchResultData data) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final UserSearchData dataStruct = data.mSearchUserDataStruct;
        if (dataStruct != null) {
            if (!userHeaderShown && showHeader && !Lists.isEmpty(dataStruct.mUserCellDataStructs)) {
                userHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6666);
                cells.add(cell);
            }
            cells.addAll(markCellType(6667, dataStruct.mUserCellDataStructs));
            if (!Lists.isEmpty(dataStruct.mHiddenUsers)) {
                cells.add(new HiddenUsersCell(dataStruct.mHiddenUsers));
            }
        }
        return cells;
    }

    /**
     * Load callback from the paging controller; refresh, id and count are not passed on, because
     * the paging position comes from nextOffset instead.
     */
    @Override
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean refresh, Long id, int count) {
        return queryFeed(keyword, refresh);
    }

    private Observable<Response<List<SearchResultData>>> requestSearch(String keyword, int offset,
                                                                      int searchType) {
        return getSearchResult(keyword, buildQueryParams(searchType, offset));
    }

    /**
     * Adds header 6676 once per query, then the hashtags retyped to 6670. When showFooter is set
     * and the list is non-empty, it adds footer 6671 after this block's hashtags, on every page
     * that has them.
     */
    private List<BaseSearchCell> buildHashtagCells(final boolean showHeader, final SearchResultData data,
                                                   final boolean showFooter) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final HashtagSearchData dataStruct = data.mSearchHashtagDataStruct;
        if (dataStruct != null) {
            if (!hashtagHeaderShown && showHeader && !Lists.isEmpty(dataStruct.mHashtagCellDataStructs)) {
                hashtagHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6676);
                cells.add(cell);
            }
            cells.addAll(markCellType(6670, dataStruct.mHashtagCellDataStructs));
            if (showFooter && !Lists.isEmpty(dataStruct.mHashtagCellDataStructs)) {
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6671);
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * Adds header 6684 once per query when circles exist, then the create entrance at its own type
     * 6683 if present, the circles retyped to 6682, and footer 6685 when footers are allowed and
     * circles exist. The entrance is added even when the circle list is empty.
     */
    private List<BaseSearchCell> buildCircleCells(boolean showHeader, SearchResultData data, boolean footer) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final CircleSearchData dataStruct = data.mSearchCircleDataStruct;
        if (dataStruct != null) {
            if (!circleHeaderShown && showHeader && !Lists.isEmpty(dataStruct.circleCellDataStructs)) {
                circleHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6684);
                cells.add(cell);
            }
            if (dataStruct.circleCreateEntrance != null)
                cells.add(dataStruct.circleCreateEntrance);
            cells.addAll(markCellType(6682, dataStruct.circleCellDataStructs));
            if (footer && !Lists.isEmpty(dataStruct.circleCellDataStructs)) {
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6685);
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * Has the same shape as the hashtag section: header 6672 once per query, songs retyped to
     * 6673, and footer 6674 when footers are allowed and songs exist.
     */
    private List<BaseSearchCell> buildSongCells(boolean showHeader, SearchResultData data, boolean footer) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final SongSearchData dataStruct = data.mSearchSongDataStruct;
        if (dataStruct != null) {
            if (!songHeaderShown && showHeader && !Lists.isEmpty(dataStruct.mSongCellDataStructs)) {
                songHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6672);
                cells.add(cell);
            }
            cells.addAll(markCellType(6673, dataStruct.mSongCellDataStructs));
            if (!Lists.isEmpty(dataStruct.mSongCellDataStructs) && footer) {
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6674);
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * Adds header 6686 once per query when apps exist, then the apps retyped to 6687; this section
     * adds no footer cell.
     */
    private List<BaseSearchCell> buildMicroAppCells(boolean showHeader, SearchResultData data, boolean footer) {
        final List<BaseSearchCell> cells = new ArrayList<>();
        final MicroAppSearchData dataStruct = data.mSearchMicroAppDataStruct;
        if (dataStruct != null) {
            if (!microAppHeaderShown && showHeader && !Lists.isEmpty(dataStruct.mMicroCellDataStructs)) {
                microAppHeaderShown = true;
                BaseSearchCell cell = new BaseSearchCell();
                cell.setCellType(6686);
                cells.add(cell);
            }

            cells.addAll(markCellType(6687, dataStruct.mMicroCellDataStructs));
        }
        return cells;
    }

    /**
     * Starts a new query and returns the FeedQueryResult that query() later hands out.
     */
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> startQuery(final String keyword, final int searchType,
                                                                               final boolean isPassive, final int clickRectifyBar) {
        // Order matters. unRegisterFeedRepository runs while cachedFeedDataKey still holds the
        // previous key, and the key is cleared before buildPagedList, whose cacheKey call then
        // builds it from the new keyword and searchType.
        resetHeaderFlags();
        unRegisterFeedRepository();
        this.keyword = keyword;
        this.searchType = searchType;
        this.isPassive = isPassive;
        this.nextOffset = 0;
        this.cachedFeedDataKey = null;
        this.listing = buildPagedList(this);
        this.clickRectifyBar = clickRectifyBar;
        // The search id and query id are filled in again from the first response of the new query.
        searchId = "";
        queryId = 0;
        registerFeedRepository();

        FeedDataSource dataSource = new FeedDataSource();
        this.feedQuery = new FeedQueryResult<>(listing, dataSource);
        return feedQuery;
    }

    /**
     * The item cache goes to the base class; the extra cache, the search and easter egg APIs and
     * the easter egg cache are kept for paging, requests and publishing eggs.
     */
    public SearchResultRepository(SearchApi searchApi, FeedDataManager feedDataManager,
                                  FeedVideoMonitor feedVideoMonitor,
                                  FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
                                  ExtraCache<FeedDataKey, Extra> feedCache,
                                  EasterEggCache easterEggMonitor,
                                  EasterEggApi easterEggApi) {
        super(feedDataManager, feedVideoMonitor, feedItemCache);
        this.feedCache = feedCache;
        this.searchApi = searchApi;
        this.easterEggApi = easterEggApi;
        this.easterEggMonitor = easterEggMonitor;
    }
}
