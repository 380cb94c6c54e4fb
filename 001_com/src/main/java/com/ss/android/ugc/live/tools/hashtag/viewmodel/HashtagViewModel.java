/*
 * Backs the hashtag picker. Queries go through a debounced subject that resets paging. A blank
 * query loads a default page built from recommended tags, recently used tags and the first page of
 * the user's collected tags, and any other query loads a first page of search results. Load-more
 * calls continue from collectOffset or searchOffset in pages of 20. Every network call runs on the
 * io scheduler and is handled on the main thread, and results, flags, fetched or created tags and
 * errors are published through LiveData fields, with keyword checks dropping responses for an
 * abandoned query.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.live.liveshortvideo_so.ShortVideoBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper;
import com.ss.android.ugc.live.tools.hashtag.api.IHashtagSearchApi;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagSearchModel;
import com.ss.android.ugc.live.tools.publish.utils.HashTagHistoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HashtagViewModel extends RxViewModel {
    /**
     * Whole first page for the current query; it is replaced, not appended, on each new query.
     */
    private MutableLiveData<List<HashtagItem>> hashtagItems = new MutableLiveData<>();
    /**
     * Only the items of the latest extra page, for the observer to append below what it already
     * shows.
     */
    private MutableLiveData<List<HashtagItem>> moreItems = new MutableLiveData<>();
    private MutableLiveData<HashTag> createdHashTag = new MutableLiveData<>();
    private MutableLiveData<HashTag> queryHashTag = new MutableLiveData<>();
    /**
     * The hasMore flag from the latest search or collection page.
     */
    private MutableLiveData<Boolean> more = new MutableLiveData<>();
    /**
     * Set only by first-page search: true when a query that still matches returns no items, false
     * when it returns some.
     */
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();
    /**
     * Errors tagged with a code per request kind: 100 default page, 101 any load-more, 102 first
     * search page, 103 create, 104 fetch by id.
     */
    private MutableLiveData<ExceptionWrapper> error = new MutableLiveData<>();
    /**
     * Trimmed query last emitted by the debounce; empty means the default page is shown. Every
     * list handler reads it to drop stale responses.
     */
    private String keyword;
    /**
     * Offsets of the next page to request; both reset to 0 whenever a debounced query arrives.
     */
    private int collectOffset = 0;
    private int searchOffset = 0;
    private IHashtagSearchApi hashtagSearchApi;
    /**
     * Carries raw queries from search and getDefaultItems into the debounced pipeline.
     */
    private PublishSubject<String> querySubject;

    public HashtagViewModel() {
        querySubject = PublishSubject.create();
        hashtagSearchApi = EnvUtils.liveStreamService().createApi(IHashtagSearchApi.class);
        // Queries sent less than 200 ms apart collapse into the last one, so typing fires one
        // request per pause. The handler runs on the main thread and resets keyword and both
        // offsets before starting the new request; errors in the stream are swallowed.
        register(
                querySubject
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            keyword = s.trim();
                            collectOffset = 0;
                            searchOffset = 0;
                            // Whitespace-only input trims to empty here, so search("   ") shows
                            // the default page just as getDefaultItems does.
                            if (TextUtils.isEmpty(keyword)) {
                                loadRecommendAndCollect();
                            } else {
                                searchHashTags(keyword);
                            }
                        }, EmptyConsumer.EMPTY)
        );

    }

    public MutableLiveData<HashTag> getCreateHashTag() {
        return createdHashTag;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }

    public MutableLiveData<ExceptionWrapper> getError() {
        return error;
    }

    public MutableLiveData<List<HashtagItem>> getHashtagItems() {
        return hashtagItems;
    }

    public MutableLiveData<Boolean> getMore() {
        return more;
    }

    public MutableLiveData<List<HashtagItem>> getMoreItems() {
        return moreItems;
    }

    public MutableLiveData<HashTag> getQueryHashTag() {
        return queryHashTag;
    }


    /**
     * Emits an empty query, which the debounced handler turns into the default page.
     */
    public void getDefaultItems() {
        querySubject.onNext("");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Completing the subject ends the debounced stream, so no later query is handled.
        querySubject.onComplete();
    }

    /**
     * Fetches the next 20 collected tags from collectOffset, without the section title. The result
     * is dropped if a query was typed before it arrived, since the list then shows search results.
     */
    public void loadMoreCollect() {
        EnvUtils.liveStreamService().getCurUserId();
        register(
                hashtagSearchApi.getMyCollectionTag(collectOffset, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (TextUtils.isEmpty(keyword)) {
                                Extra extra = response.extra;
                                List<HashtagItem> hashtagItems = toCollectionItems(response.data, false);
                                // For example, offset 20 plus 20 returned tags moves the next
                                // request to offset 40.
                                collectOffset += hashtagItems.size();
                                more.postValue(extra.hasMore);
                                moreItems.postValue(hashtagItems);
                            }
                        }, throwable -> {
                            if (TextUtils.isEmpty(keyword)) {
                                error.postValue(new ExceptionWrapper(throwable, 101));
                            }
                        })
        );
    }

    /**
     * Does nothing on the default page; otherwise fetches the next 20 results for the current
     * keyword from searchOffset.
     */
    public void loadMoreSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Keeps the keyword this request was sent for, so the error handler can tell whether the
        // query has changed since.
        String url = keyword;
        register(
                hashtagSearchApi.search(keyword, searchOffset, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response != null && response.data != null && response.extra != null) {
                                Extra extra = response.extra;
                                // The server echoes the query; a page for an older keyword is
                                // ignored and does not move searchOffset.
                                if (TextUtils.equals(keyword, extra.query)) {
                                    List<HashtagItem> hashtagItems = toSearchItems(response.data);
                                    searchOffset += hashtagItems.size();
                                    more.postValue(extra.hasMore);
                                    moreItems.postValue(hashtagItems);
                                }
                            }
                        }, throwable -> {
                            if (TextUtils.equals(url, keyword)) {
                                error.postValue(new ExceptionWrapper(throwable, 101));
                            }
                        })
        );
    }

    /**
     * Builds the default page by zipping two requests: the recommend response, mapped to a header,
     * a title, recommended tags and recently used tags, and page one of collections with its
     * title. zip waits for both, so if either fails a single error with code 100 is posted and
     * nothing is shown.
     */
    private void loadRecommendAndCollect() {
        EnvUtils.liveStreamService().getCurUserId();
        // Hands the collection list size from the mapping step to the subscriber, so collectOffset
        // grows only when the page is actually posted.
        AtomicInteger count = new AtomicInteger(0);
        register(
                Observable.zip(
                        hashtagSearchApi.getSearchRecommend().map(response -> {
                            List<HashtagItem> hashtagItems = new ArrayList<>();
                            hashtagItems.add(new HashtagItem(5));
                            hashtagItems.add(new HashtagItem(EnvUtils.context().getString(R.string.iuc), 6));
                            hashtagItems.addAll(toRecommendItems(response.data));
                            hashtagItems.addAll(buildUsedHashTagItems());
                            return hashtagItems;
                        }),
                        hashtagSearchApi.getMyCollectionTag(0, 20).map(response -> toCollectionItems(response.data, true))
                                .doOnNext(list -> count.set(list.size())),
                        (newList, immutableList) -> {
                            // Collections go last, after the recommended and used sections.
                            newList.addAll(immutableList);
                            return newList;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (TextUtils.isEmpty(keyword)) {
                                collectOffset += count.get();
                                hashtagItems.postValue(data);
                            }
                        }, e -> {
                            if (TextUtils.isEmpty(keyword)) {
                                error.postValue(new ExceptionWrapper(e, 100));
                            }
                        })
        );
    }

    /**
     * Merges recently used HashTag objects and plain titles under one header: HashTag entries
     * first, then titles, skipping entries with an empty title. Both sources empty gives an empty
     * list with no header.
     */
    private List<HashtagItem> buildUsedHashTagItems() {
        List<String> titleList = HashTagHistoryUtils.getUsedHashTagTitles();
        List<HashTag> hashTagList = HashTagHistoryUtils.getUsedHashTags();

        List<HashtagItem> titleModelList = toUsedTitleItems(titleList);
        List<HashtagItem> hashTagModelList = toUsedHashTagItems(hashTagList);
        List<HashtagItem> hashTagModels = new ArrayList<>();

        if (CollectionUtils.isEmpty(titleModelList) && CollectionUtils.isEmpty(hashTagModelList)) {
            return hashTagModels;
        }

        hashTagModels.add(new HashtagItem(EnvUtils.context().getString(R.string.jhc), 4));


        if (!CollectionUtils.isEmpty(hashTagModelList)) {
            for (HashtagItem hashtag : hashTagModelList) {
                if (hashtag != null && !TextUtils.isEmpty(hashtag.getTitle())) {
                    hashTagModels.add(hashtag);
                }
            }
        }

        if (!CollectionUtils.isEmpty(titleModelList)) {
            for (HashtagItem title : titleModelList) {
                if (title != null && !TextUtils.isEmpty(title.getTitle())) {
                    hashTagModels.add(title);
                }
            }
        }
        // Caps the section at 9 rows including the header; e.g. 6 tags and 5 titles give 12 rows,
        // trimmed to the header, 6 tags and 2 titles.
        if (hashTagModels.size() > 9) {
            hashTagModels = hashTagModels.subList(0, 9);
        }
        return hashTagModels;
    }

    /**
     * Empty strings are ignored, so clearing the box does not by itself bring back the default
     * page; getDefaultItems requests that.
     */
    public void search(String query) {
        if (!TextUtils.isEmpty(query))
            querySubject.onNext(query);
    }

    /**
     * Maps search results to type-1 items, copying each model's highlight list and exist flag; a
     * null or empty list yields an empty list.
     */
    private List<HashtagItem> toSearchItems(List<HashtagSearchModel> list) {
        List<HashtagItem> hashtagItems = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (HashtagSearchModel model : list) {
                HashtagItem item = new HashtagItem(model.getHashTag(), 1);
                item.setTextHighlightList(model.getHighlightList());
                item.setExist(model.isExist());
                hashtagItems.add(item);
            }
        }
        return hashtagItems;
    }

    /**
     * Adds a section title before the recommended tags only when there are any; each tag is marked
     * as existing.
     */
    private List<HashtagItem> toRecommendItems(List<HashTag> list) {
        List<HashtagItem> hashtagItems = new ArrayList<>();
        if (!Lists.isEmpty(list)) {
            hashtagItems.add(new HashtagItem(EnvUtils.context().getString(R.string.it7), 3));
            for (HashTag tag : list) {
                HashtagItem hashtagItem = new HashtagItem(tag, 0);
                hashtagItem.setExist(true);
                hashtagItems.add(hashtagItem);
            }
        }
        return hashtagItems;
    }

    /**
     * Each used title becomes a type-2 item; null or empty input gives an empty list.
     */
    private List<HashtagItem> toUsedTitleItems(List<String> list) {
        List<HashtagItem> hashtagItems = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return hashtagItems;
        }
        for (String title : list) {
            HashtagItem hashtagItem = new HashtagItem(title, 2);
            hashtagItems.add(hashtagItem);
        }
        return hashtagItems;
    }

    /**
     * Same as the title mapping but from HashTag objects, also as type-2 items.
     */
    private List<HashtagItem> toUsedHashTagItems(List<HashTag> list) {
        List<HashtagItem> hashtagItems = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return hashtagItems;
        }
        for (HashTag hashTag : list) {
            HashtagItem hashtagItem = new HashtagItem(hashTag, 2);
            hashtagItems.add(hashtagItem);
        }
        return hashtagItems;
    }

    /**
     * Fetches one tag by id and posts its data to queryHashTag; unlike the list loads, neither the
     * result nor the error is filtered by keyword.
     */
    public void getHashTagById(long hashTagId) {
        register(
                hashtagSearchApi.getHashTagById(hashTagId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(hashTagResponse -> {
                            if (hashTagResponse != null) {
                                queryHashTag.postValue(hashTagResponse.data);
                            }
                        }, e -> {
                            error.postValue(new ExceptionWrapper(e, 104));
                        })
        );
    }

    /**
     * Loads page one of results for a new query. A non-empty list gets a leading type-5 item,
     * replaces hashtagItems and posts more with empty set false; no items sets empty true and
     * posts neither hashtagItems nor more.
     */
    private void searchHashTags(String query) {
        register(
                hashtagSearchApi.search(query, 0, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response != null && response.data != null && response.extra != null) {
                                Extra extra = response.extra;
                                List<HashtagItem> hashtagItems = toSearchItems(response.data);
                                searchOffset += response.data.size();
                                if (TextUtils.equals(keyword, extra.query)) {
                                    if (hashtagItems != null && !hashtagItems.isEmpty()) {
                                        empty.postValue(false);
                                        hashtagItems.add(0, new HashtagItem(5));
                                        this.hashtagItems.postValue(hashtagItems);
                                        more.postValue(extra.hasMore);
                                    } else {
                                        empty.postValue(true);
                                    }
                                }
                            }
                        }, e -> {
                            // query is the keyword this request was sent for, so errors for a
                            // replaced query are dropped.
                            if (TextUtils.equals(keyword, query)) {
                                error.postValue(new ExceptionWrapper(e, 102));
                            }
                        })
        );
    }

    /**
     * I18N builds call create and other builds call createNew; both post the created tag's data on
     * success.
     */
    public void createHashTag(String creation) {
        if (ShortVideoBuildConfig.I18N) {
            register(
                    hashtagSearchApi.create(creation)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    hashTagResponse -> createdHashTag.postValue(hashTagResponse.data),
                                    e -> {
                                        ExceptionWrapper w = new ExceptionWrapper(e, 103);
                                        // Attaches the attempted name so error observers can tell
                                        // which creation failed.
                                        w.setData(creation);
                                        error.postValue(w);
                                    }
                            )
            );
        } else {
            register(
                    hashtagSearchApi.createNew(creation)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    hashTagResponse -> createdHashTag.postValue(hashTagResponse.data),
                                    e -> {
                                        ExceptionWrapper w = new ExceptionWrapper(e, 103);
                                        w.setData(creation);
                                        error.postValue(w);
                                    }
                            )
            );
        }

    }

    /**
     * Collection tags become type-8 items marked as existing. withTitle adds a type-7 title first;
     * page one uses it, while load-more pages leave it out.
     */
    private List<HashtagItem> toCollectionItems(List<HashTag> hashTags, boolean withTitle) {
        List<HashtagItem> hashtagItems = new ArrayList<>();
        if (!Lists.isEmpty(hashTags)) {
            if (withTitle) {
                hashtagItems.add(new HashtagItem(EnvUtils.context().getString(R.string.it4), 7));
            }
            for (HashTag tag : hashTags) {
                HashtagItem hashtagItem = new HashtagItem(tag, 8);
                hashtagItem.setExist(true);
                hashtagItems.add(hashtagItem);
            }
        }
        return hashtagItems;
    }
}
