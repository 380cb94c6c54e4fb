/*
 * Drives a hashtag picker's state. Typed queries pass through a debounced subject, and each
 * settled query either loads the default page (recommended, recently used and collected tags,
 * fetched together) or runs a server search. Network calls run on the io scheduler, deliver on the
 * main thread, write into HashtagSearchState through setState, and hand their subscriptions to
 * disposeOnClear. The current query field decides whether a late response is still applied. Paging
 * methods read offsets from state and advance them by the number of items received. onStart must
 * run first, since the subject drops queries sent before it has a subscriber.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel

import android.text.TextUtils
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper
import com.ss.android.ugc.live.tools.hashtag.api.IHashtagSearchApi
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem
import com.ss.android.ugc.live.tools.hashtag.model.HashtagSearchModel
import com.ss.android.ugc.live.tools.hashtag.repository.HashtagRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HashtagSearchViewModel @Inject constructor() : JediViewModel<HashtagSearchState>() {

    /**
     * Built in init from the live stream service's API; createDefaultState reads it, so it has to
     * be assigned before any state is created.
     */
    @JvmField
    val hashtagRepository: HashtagRepository

    /**
     * Carries raw query strings into the debounced pipeline set up in onStart; a PublishSubject
     * keeps no backlog, so values sent with no subscriber are lost.
     */
    private val searchSubject = PublishSubject.create<String>()
    /**
     * Last trimmed query accepted after the debounce, not the raw text passed to search; empty
     * means the default page is in use.
     */
    @JvmField
    var query: String = ""

    init {
        val api = EnvUtils.liveStreamService().createApi(IHashtagSearchApi::class.java)
        hashtagRepository = HashtagRepository(api)
    }

    override fun defaultState(): HashtagSearchState {
        return createDefaultState()
    }

    fun getDefaultItems() {
        // Sends the empty query, which after the debounce triggers performGetDefaultItems; unlike
        // search, empty input is allowed here.
        searchSubject.onNext("")
    }

    fun loadMoreCollect() {
        withState {
            // Requests the next collection page from the offset kept in state; items are wrapped
            // without the header, so the offset grows by exactly the tags received.
            val disposable = hashtagRepository.getMyCollectionTag(it.collectOffset, DEFAULT_COUNT).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Drops the page if a search started while the request was in flight.
                        if (query.isEmpty()) {
                            val extra = it.extra
                            val newItems = wrapCollectionHashTag(it.data, false)
                            setState {
                                // Example: offset 21 and 20 new tags give 41; hasMore from the
                                // response extra controls further paging.
                                this.copy(moreItems = newItems, more = extra.hasMore, collectOffset = collectOffset + newItems.size)
                            }
                        }
                    }, buildOnError(101, setStateIf = query.isEmpty()))
            disposeOnClear(disposable)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Completing the subject ends the debounce subscription made in onStart.
        searchSubject.onComplete()
    }

    fun loadMoreSearch() {
        // With an empty query nothing is requested, since paging only follows an active search.
        if (query.isNotEmpty()) {
            val searchQuery = query
            withState {
                val disposable = hashtagRepository.search(query, it.searchOffset, DEFAULT_COUNT).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { response ->
                            if (response?.data != null && response.extra != null && TextUtils.equals(query, response.extra.query)) {
                                // Applied only when the echoed query still equals the current one,
                                // so a page for an older query never lands in newer results.
                                val extra = response.extra
                                val newItems = wrapSearchHashtag(response.data)
                                setState {
                                    this.copy(moreItems = newItems, more = extra.hasMore, searchOffset = searchOffset + newItems.size)
                                }
                            }
                        }, buildOnError(101, setStateIf = TextUtils.equals(searchQuery, query)))
                disposeOnClear(disposable)
            }
        }
    }

    fun performGetDefaultItems() {
        // Set by the collection stream before zip combines and read later on the main thread; it
        // counts wrapped items including the header, so 20 collected tags give 21.
        var collectOffsetDiff = 0
        withState { state ->
            val getData = Observable.zip(
                    hashtagRepository.searchRecommend.map {
                        val tagItems = arrayListOf<HashtagItem>()
                        // The list opens with an item built from 5 and a titled item built with 6,
                        // followed by recommendations and used tags.
                        tagItems.add(HashtagItem(5))
                        tagItems.add(HashtagItem(EnvUtils.context().getString(R.string.iuc), 6))
                        tagItems.addAll(wrapRecommendHashtag(it.data))
                        // Used tags are read synchronously inside this map and capped at nine
                        // entries by getHashTagUsed.
                        tagItems.addAll(getHashTagUsed(state.curUserId))
                        return@map tagItems
                    },
                    hashtagRepository.getMyCollectionTag(0, DEFAULT_COUNT)
                            .map { wrapCollectionHashTag(it.data, true) }
                            .doOnNext {
                                collectOffsetDiff = it.size
                            },
                    BiFunction { t1: MutableList<HashtagItem>, t2: MutableList<HashtagItem> ->
                        t1.addAll(t2)
                        return@BiFunction t1
                    }
            )
            val disposable = getData
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { generalData ->
                        if (query.isEmpty()) {
                            setState {
                                // A null result falls back to an empty list; the offset grows by
                                // collectOffsetDiff.
                                this.copy(hashtagItems = generalData ?: listOf(), collectOffset = collectOffset + collectOffsetDiff)
                            }
                        }
                    }, buildOnError(100, setStateIf = query.isEmpty()))

            disposeOnClear(disposable)
        }
    }

    protected fun createDefaultState(): HashtagSearchState {
        val curUserId = EnvUtils.liveStreamService().curUserId
        // Seeds state with the current user id and the repository's stored used tags; onStart then
        // keeps both lists in step through the observe streams.
        return HashtagSearchState(curUserId = curUserId,
                usedHashTags = hashtagRepository.getUsedHashTags(curUserId),
                usedHashTagTitles = hashtagRepository.getUsedHashTagTitles(curUserId)
        )
    }

    override fun onStart() {
        super.onStart()
        // A query is handled only after 200 ms without a newer one: search("a") then search("ab")
        // within 200 ms delivers only "ab".
        val disposable = searchSubject.debounce(SEARCH_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Trimming turns whitespace-only input into the empty query, which shows the
                    // default page.
                    query = it.trim()
                    setState {
                        // Both offsets restart at zero for each settled query, before its first
                        // page is requested.
                        this.copy(collectOffset = 0, searchOffset = 0)
                    }
                    if (query.isEmpty()) {
                        performGetDefaultItems()
                    } else {
                        performSearch(query)
                    }
                }, Consumer { })
        disposeOnClear(disposable)

        withState {
            // Keeps usedHashTags and usedHashTagTitles in state in step with the repository for
            // the user id held at start.
            val usedDisposable = hashtagRepository.observeUsedHashTags(it.curUserId)
                    .subscribe(Consumer {
                        setState {
                            this.copy(usedHashTags = it)
                        }
                    })
            disposeOnClear(usedDisposable)
            val usedTitleDisposable = hashtagRepository.observeUsedHashTagTitles(it.curUserId)
                    .subscribe(Consumer {
                        setState {
                            this.copy(usedHashTagTitles = it)
                        }
                    })
            disposeOnClear(usedTitleDisposable)
        }
    }

    fun search(query: String?) {
        // Null or empty input is ignored, so returning to defaults goes through getDefaultItems
        // instead.
        if (query.isNullOrEmpty()) {
            return
        }
        searchSubject.onNext(query)
    }

    private fun wrapUsedHashTagTitles(usedTitleList: List<String>?): MutableList<HashtagItem> {
        val items = arrayListOf<HashtagItem>()
        // Null or empty gives an empty list; each title becomes an item built with 2.
        if (usedTitleList.isNullOrEmpty()) {
            return items
        }
        items.addAll(usedTitleList.map { HashtagItem(it, 2) })
        return items
    }

    private fun wrapUsedHashTags(usedHashtagList: List<HashTag>?): MutableList<HashtagItem> {
        val items = arrayListOf<HashtagItem>()
        // Null or empty gives an empty list; each tag becomes an item built with 2.
        if (usedHashtagList.isNullOrEmpty()) {
            return items
        }
        items.addAll(usedHashtagList.map { HashtagItem(it, 2) })
        return items
    }

    fun createHashTag(title: String): Disposable {
        // AppBuildConfig.I18N picks between two repository create calls; both feed the same
        // handlers.
        val params = if (AppBuildConfig.I18N) {
            hashtagRepository.create(title).subscribeOn(Schedulers.io())
        } else {
            hashtagRepository.createNew(title).subscribeOn(Schedulers.io())
        }
        val disposable = params
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    setState {
                        this.copy(createdHashTag = response.data)
                    }
                }, buildOnError(103, data = title))
        // Returned as well as registered, so the caller can dispose the request early.
        return disposeOnClear(disposable)
    }

    fun getHashTagById(hashTagId: Long) {
        // The fetched tag's data becomes hashTagById; a null response leaves state unchanged.
        val disposable = hashtagRepository.getHashTagById(hashTagId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response != null) {
                        setState {
                            this.copy(hashTagById = response.data)
                        }
                    }
                }, buildOnError(104))
        disposeOnClear(disposable)
    }

    fun performSearch(query: String) {
        // Always fetches the first page; later pages come from loadMoreSearch using searchOffset.
        val disposable = hashtagRepository.search(query, 0, DEFAULT_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response?.data == null || response.extra == null) {
                        return@Consumer
                    }
                    val data = wrapSearchHashtag(response.data).toMutableList()
                    // A response for a query other than the current one is discarded.
                    if (!TextUtils.equals(this.query, response.extra.query)) {
                        return@Consumer
                    }
                    // Wrapping maps results one to one, so an empty list means zero raw results;
                    // emptyResult is set and hashtagItems is left as it was.
                    if (data.isEmpty()) {
                        setState {
                            this.copy(emptyResult = true, searchOffset = searchOffset + response.data.size)
                        }
                        return@Consumer
                    }
                    // The item built from 5 is prepended only when results exist; searchOffset
                    // counts raw results, so 20 results give 21 items and an offset of 20.
                    data.add(0, HashtagItem(5))
                    setState {
                        this.copy(hashtagItems = data, more = response.extra.hasMore, emptyResult = false, searchOffset = searchOffset + response.data.size)
                    }
                }, buildOnError(102, setStateIf = TextUtils.equals(this.query, query)))
        disposeOnClear(disposable)
    }

    fun wrapRecommendHashtag(recommendTags: List<HashTag>?): MutableList<HashtagItem> {
        val items = arrayListOf<HashtagItem>()
        if (recommendTags.isNullOrEmpty()) {
            return items
        }
        // A header built from a string resource and 3 comes first, only when tags exist; each
        // recommended tag is marked exist.
        items.add(HashtagItem(EnvUtils.context().getString(R.string.it7), 3))
        items.addAll(recommendTags.map {
            HashtagItem(it, 0).apply {
                exist = true
            }
        })
        return items
    }

    fun wrapSearchHashtag(searchTags: List<HashtagSearchModel>?): MutableList<HashtagItem> {
        val items = arrayListOf<HashtagItem>()
        if (searchTags.isNullOrEmpty()) {
            return items
        }
        items.addAll(searchTags.map {
            // Highlight ranges and the exist flag come from the search model rather than being
            // fixed.
            HashtagItem(it.hashTag, 1).apply {
                textHighlightList = it.highlightList
                exist = it.isExist
            }
        })
        return items
    }


    fun getHashTagUsed(curUserId: Long): MutableList<HashtagItem> {
        val data = arrayListOf<HashtagItem>()
        val usedTitle = hashtagRepository.getUsedHashTagTitles(curUserId)
        val usedHashTags = hashtagRepository.getUsedHashTags(curUserId)
        val usedTitleItem = wrapUsedHashTagTitles(usedTitle)
        val usedHashTagsItem = wrapUsedHashTags(usedHashTags)
        // Nothing used means no header either.
        if (usedHashTagsItem.isEmpty() && usedTitleItem.isEmpty()) {
            return data
        }
        data.add(HashtagItem(EnvUtils.context().getString(R.string.jhc), 4))
        // Used tags come before used titles; entries with empty titles are dropped after wrapping.
        data.addAll(usedHashTagsItem.filter { TextUtils.isEmpty(it.title) == false })
        data.addAll(usedTitleItem.filter { TextUtils.isEmpty(it.title) == false })
        // The cap of nine includes the header, so at most eight used entries show; subList returns
        // a view of data.
        if (data.size > 9) {
            return data.subList(0, 9)
        }
        return data
    }

    fun wrapCollectionHashTag(usedTitleList: List<HashTag>?, withCategory: Boolean): MutableList<HashtagItem> {
        val items = arrayListOf<HashtagItem>()
        if (usedTitleList.isNullOrEmpty()) {
            return items
        }
        if (withCategory) {
            // The header is added only on the default page; loadMoreCollect passes false so later
            // pages do not repeat it.
            items.add(HashtagItem(EnvUtils.context().getString(R.string.it4), 7))
        }
        items.addAll(usedTitleList.map {
            HashtagItem(it, 8).apply {
                exist = true
            }
        })
        return items
    }

    // Stores the failure, tagged with the given error type, in the state when setStateIf holds.
    private fun buildOnError(type: Int, data: String? = null, setStateIf: Boolean = true): (Throwable) -> Unit {
        return {
            if (setStateIf) {
                setState {
                    // The type code follows the call site: 100 default page, 101 paging, 102
                    // search, 103 create, 104 lookup by id.
                    val error = ExceptionWrapper(it, type).apply {
                        if (data != null) {
                            setData(data)
                        }
                    }
                    this.copy(error = error)
                }
            }
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds for typed queries.
         */
        private const val SEARCH_DELAY = 200L
        /**
         * Page size for every search and collection request.
         */
        private const val DEFAULT_COUNT = 20
    }
}
