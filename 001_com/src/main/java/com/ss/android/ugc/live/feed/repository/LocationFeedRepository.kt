/*
 * Builds a city-aware paged feed on top of FeedRepository. feeds creates a LocationDataSource that
 * reads city code and name from the injected CityService and wraps it in a KeyedPagingController
 * keyed by the feed data key. The loader, listing and result pair are stored in the inherited
 * fields pageLoader, feedListing and dataPair. Successful refreshes push RxUtils.lock into
 * refreshSignal, and cache events for the feed key are forwarded to onCacheChanged. Every page
 * passes through CityEntranceInserter, but it can prepend an extra item only when the page is the
 * first one.
 */
package com.ss.android.ugc.live.feed.repository

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.depend.data.IRecallService
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.KeyedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.live.feed.ad.LinkDataHelper
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.city.data.CityService
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.model.FeedQueryResult
import com.ss.android.ugc.live.feed.monitor.ApiCallBack
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper
import com.ss.android.ugc.live.feed.symphony.FeedSymphony
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class LocationFeedRepository(feedDataManager: FeedDataManager, feedApi: dagger.Lazy<FeedApi>, markUnReadApi: dagger.Lazy<MarkUnReadApi>, extraCache: ExtraCache<FeedDataKey, Extra>, feedsCache: FeedItemCache<FeedDataKey, FeedItem>, markReadStrategy: MarkReadStrategy, repeatCache: ExtraCache<Long, Int>, userCenter: IUserCenter, feedVVMonitor: FeedVideoMonitor, diffStream: DiffStreamConfig, symphony: FeedSymphony, searchRelated: FeedConfigHelper, minorControlService: MinorStatusManager, recallService: IRecallService, val cityInfoRepository: CityService, linkDatahelper: LinkDataHelper) : FeedRepository(feedDataManager, feedApi, markUnReadApi, extraCache, feedsCache, markReadStrategy, repeatCache, userCenter, feedVVMonitor, diffStream, symphony, searchRelated, minorControlService, recallService, linkDatahelper) {

    override fun feeds(url: String): FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> {
        // pageLoader must be assigned before the controller is built below, because the controller
        // casts this same object to ObservableLoader for its load-more callback. The anonymous
        // ItemListener forwards each batch of items, with its refresh flag, to handleNewItems.
        this.pageLoader = LocationDataSource(url, this.feedApi, this.userCenter, this.dataManager2, this.reqFromSubject, this, this.enterFromSubject, this.loadMoreSubject, object : FeedRepository.FeedPageLoader.ItemListener {
            override fun onItemGet(items: MutableList<FeedItem>?, isRefresh: Boolean) {
                handleNewItems(items, isRefresh)
            }
        }, this.diffStream, this.feedParams.feedDataKey, this.coverSubject, this.symphonyConfig, this.feedConfig, this.statusProvider, this.cityInfoRepository, this.createQueryMapHandler());
        // Placeholders are disabled, and both the page size and the initial load hint use
        // getPageSize(), so the first load asks for one normal page. Cached pages and extras are
        // stored under feedParams.feedDataKey.
        val listing = KeyedPagingController<FeedItem>().loadMoreCallback((pageLoader as ObservableLoader)).cacheKey((this.feedParams.feedDataKey)).cache(cache, extraCache).pageConfig((PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(getPageSize()).setInitialLoadSizeHint(getPageSize()).setPrefetchDistance(getPrefetchSize())).build()).build()
        this.dataPair = FeedQueryResult(listing, FeedDataSource())
        this.feedListing = listing
        // observeForever has no lifecycle owner, so this observer stays registered for as long as
        // the listing lives. Null stats and failed refreshes are ignored, and refreshSignal is
        // only notified when it has been set.
        listing.refreshStat.observeForever(object : Observer<NetworkStat?> {
            override fun onChanged(t: NetworkStat?) {
                if (t != null) {
                    if (t.isSuccess) {
                        if (refreshSignal != null) {
                            refreshSignal!!.onNext(RxUtils.lock);
                        }
                    }
                }
            }
        })
        // The subscription is registered with addDisposable so that it can be released together
        // with the repository's other disposables. When cache is null, no cache events are
        // observed.
        if (cache != null) {
            addDisposable(cache.observe((getFeedDataKey())).subscribe(Consumer<FeedItemCache.CacheEvent<Any>> {
                onCacheChanged(it);
            }, IgnoreErrorConsumer));
        }


        // Returns the same FeedQueryResult that was just stored in dataPair.
        return dataPair;
    }


    /**
     * Reuses the parent loader's request logic unchanged and only supplies the city code and name.
     * These are read from cityInfoRepository on every call, so a city change is picked up by the
     * next request.
     */
    class LocationDataSource(url: String, feedApi: dagger.Lazy<FeedApi>, userCenter: IUserCenter, feedDataManager: FeedDataManager, reqFromSubject: PublishSubject<Pair<String, String>>, apiCallBack: ApiCallBack, lastReqFromSubject: PublishSubject<String>, loadMoreSubject: PublishSubject<String>, dataGetCallBack: FeedRepository.FeedPageLoader.ItemListener, diffStream: DiffStreamConfig, feedDataKey: FeedDataKey, covers: PublishSubject<MutableList<ImageModel>?>, symphony: FeedSymphony, searchRelated: FeedConfigHelper, minorControlService: MinorStatusManager, private val cityInfoRepository: CityService, queryMapHandler: FeedRepository.FeedPageLoader.QueryMapHandler) : FeedRepository.FeedPageLoader(url, feedApi, userCenter, feedDataManager, reqFromSubject, apiCallBack, lastReqFromSubject, loadMoreSubject, dataGetCallBack, diffStream, feedDataKey, covers, symphony, searchRelated, minorControlService, queryMapHandler) {

        override fun getCustomCityCode(): String? {
            return cityInfoRepository.currentCityCode;
        }

        override fun getCustomCityName(): String? {
            return cityInfoRepository.currentCityName;
        }

        /**
         * The first flag is captured per request, so only the Observable built for the first page
         * can insert the entrance item.
         */
        override fun createObservable(first: Boolean, pageNo: Long?, pageSize: Int): Observable<Pair<MutableList<FeedItem>, Extra>> {
            return super.createObservable(first, pageNo, pageSize).map(CityEntranceInserter(first));
        }

        // Puts the city-choose entrance item at the top of the first page when the setting allows it
        internal class CityEntranceInserter internal constructor(first: Boolean) : Function<Pair<MutableList<FeedItem>, Extra>, Pair<MutableList<FeedItem>, Extra>> {
            /**
             * Fixed at construction, so one inserter instance always behaves the same for every
             * emission it maps.
             */
            private val initial: Boolean;

            init {
                initial = first;
            }

            @Throws(Exception::class)
            override fun apply(t: Pair<MutableList<FeedItem>, Extra>): Pair<MutableList<FeedItem>, Extra> {
                if (initial) {
                    val cityChooseEntrance = SettingKeys2.CITY_CHOOSE_ENTRANCE.value;
                    // Because && binds tighter than ||, a setting value of 2 always inserts the
                    // item, and 1 inserts it only when location permission is granted. Any other
                    // value inserts nothing. For example, with value 1 and no permission, the page
                    // is returned unchanged.
                    if (cityChooseEntrance == 2 || SettingKeys2.CITY_CHOOSE_ENTRANCE.value == 1 && LocationPermissionHelper.hasLocationPermission(GraphProvider.combinationGraph().context())) {
                        val feedItem: FeedItem = FeedItem();
                        feedItem.type = 20222;
                        // The item is inserted into the emitted list itself at index 0, shifting
                        // every loaded item down by one position. The same Pair is then returned.
                        t.first.add(0, feedItem);
                    }
                }
                return t;
            }
        }

    }

    /**
     * accept does nothing, so an error on the cache event stream is discarded instead of being
     * rethrown. Under RxJava rules, that error also ends the subscription.
     */
    private object IgnoreErrorConsumer  : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {

        }
    }
}
