/*
 * Declares the search HTTP endpoints as Retrofit-style interface methods that return RxJava
 * Observables: recommendations, the discover tag list, items under a tag, hot words, general
 * search and keyword search. Paging endpoints take offset and count query values, and responses
 * come wrapped in Response or ListResponse.
 */
package com.ss.android.ugc.live.search.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.search.model.RecommendItem;
import com.ss.android.ugc.live.search.model.SearchItem2;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;
import com.ss.android.ugc.live.search.v2.model.SearchSuggestions;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.search.v2.model.card.SearchResultData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchApi {
    /**
     * 猜你想搜
     */
    @GET("/hotsoon/search/recommend/")
    Observable<Response<RecommendItem>>
    recommend(@Query("offset") int offset, @Query("count") int count, @Query("type") String type);

    /**
     * 发现tag列表搜索
     */
    @GET("/hotsoon/search/tag_list/")
    Observable<Response<SearchSuggestions>>
    getDiscover();
    /**
     * 获取 tag 下的条目列表
     */
    @GET("/hotsoon/search/tag/{tagid}/items/")
    Observable<ListResponse<SearchResultItem>>
    getTagListItems(@Path("tagid") int tagId,
              @Query("offset") int offset,
              @Query("count") int count,
              @Query("is_refresh") boolean isRefresh);

    /**
     * 搜索热搜词
     */
    @GET("/hotsoon/search/hot_words/")
    Observable<ListResponse<Word>>
    getHotWords(@Query("type") String type);

    /**
     * The query string is sent as the query parameter, and every entry of params is added as a
     * further query parameter. Callers can pass extra filters without changing this signature.
     */
    @GET("/hotsoon/general_search/")
    Observable<Response<List<SearchResultData>>>
    getSearchResult(@Query("query") String query, @QueryMap Map<String, String> params);

    /**
     * Keyword search sends the text under the name q, not query as general search does, along with
     * offset and count for paging.
     */
    @GET("/hotsoon/search/")
    Observable<ListResponse<SearchItem2>>
    search(@Query("q") String keyword, @Query("offset") int offset, @Query("count") int count);


}
