/*
 * Searches nearby places for a typed keyword and publishes the results through LiveData. search
 * pushes trimmed text into a PublishSubject. After 200 ms of quiet, doSearch runs on the main
 * thread, fetches the device location, resets paging and calls requestPoiPage. requestPoiPage
 * queries the API on an io scheduler with the keyword, 20 and the current page. Responses for a
 * keyword that is no longer current are ignored; accepted ones advance page and reach poiItemList
 * or morePoiItemList, while failures post an ExceptionWrapper to error.
 */
package com.ss.android.ugc.live.tools.poi.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.PoiNearbySearch;
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper;
import com.ss.android.ugc.live.tools.poi.api.IPoiSearchApi;
import com.ss.android.ugc.live.tools.poi.model.PoiItem;
import com.ss.android.ugc.live.tools.poi.util.PoiLocationTestHelper;
import com.ss.android.ugc.live.tools.provider.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PoiSearchViewModel extends RxViewModel {
    private final MutableLiveData<List<PoiItem>> poiItemList = new MutableLiveData<>();
    private final MutableLiveData<List<PoiItem>> morePoiItemList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> more = new MutableLiveData<>();
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    private final MutableLiveData<ExceptionWrapper> error = new MutableLiveData<>();

    /**
     * Feeds the debounced chain built in the constructor and is completed in onCleared.
     */
    private final PublishSubject<String> searchSubject;

    /**
     * Current search term, set by doSearch; each request compares the keyword it captured with
     * this field to spot stale responses.
     */
    private String keyword;
    /**
     * Next page to request: doSearch resets it to 1 and each accepted response advances it, e.g. a
     * search fetches 1, then loadMore fetches 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Last location that ensureLocation obtained; a failed lookup leaves the previous value in
     * place.
     */
    private Pair<Double, Double> location;

    private final IPoiSearchApi poiSearchApi;

    private ILogService logService = EnvUtils.graph().getLogService();

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }

    public MutableLiveData<ExceptionWrapper> getError() {
        return error;
    }

    public MutableLiveData<Boolean> getMore() {
        return more;
    }

    public MutableLiveData<List<PoiItem>> getMorePoiItemList() {
        return morePoiItemList;
    }

    public MutableLiveData<List<PoiItem>> getPoiItemList() {
        return poiItemList;
    }

    public void loadMore() {
        // Reuses the keyword, location and page left by the last search, so doSearch must have
        // succeeded once before; failures post code 101.
        requestPoiPage((response, keyword) -> {
            morePoiItemList.postValue(toPoiItems(response.data));
            more.postValue(response.extra.hasMore);
        }, 101);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Completing the subject ends the debounced subscription.
        searchSubject.onComplete();
    }

    private boolean ensureLocation() {
        Pair<Double, Double> location = null;
        try {
            // An exception from the lookup is reported with code 103 and leaves the local null,
            // which then takes the null branch below.
            location = LocationHelper.getLocation(EnvUtils.context());
        } catch (Exception e) {
            reportError(103, e);
        }
        // Without a location, doSearch stops before it changes keyword or page.
        if (location == null) {
            logService.onALogErrorEvent("CameraPublish", "location null ");
            reportError(103, null);
            return false;
        }
        this.location = location;
        return true;
    }

    public PoiSearchViewModel() {
        poiSearchApi = EnvUtils.liveStreamService().createApi(IPoiSearchApi.class);
        searchSubject = PublishSubject.create();
        // With the debounce, typing c, ca and caf less than 200 ms apart triggers one doSearch,
        // for caf, on the main thread; stream errors go to NoOpConsumer.
        register(searchSubject.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    doSearch(text);
                }, NoOpConsumer.INSTANCE));
    }

    public void search(String key) {
        // Null becomes an empty string and input is trimmed, so "  cafe " searches cafe and blank
        // input searches the empty keyword.
        searchSubject.onNext(key == null ? "" : key.trim());
    }

    private void doSearch(String keyword) {
        if (!ensureLocation()) {
            return;
        }
        this.keyword = keyword;
        page = 1;
        requestPoiPage((response, innerKeyword) -> {
            List<PoiItem> items = toPoiItems(response.data);
            // An empty keyword puts a remove entry first, so that list is never empty and empty is
            // posted false.
            if (TextUtils.isEmpty(innerKeyword)) {
                items.add(0, PoiItem.newRemovePoiItem(EnvUtils.context().getString(R.string.km1)));
            }
            // When nothing comes back, only empty is posted; poiItemList and more keep their
            // previous values.
            if (items.isEmpty()) {
                empty.postValue(true);
            } else {
                empty.postValue(false);
                poiItemList.postValue(items);
                more.postValue(response.extra.hasMore);
            }
        }, 102);
    }

    private List<PoiItem> toPoiItems(PoiNearbySearch poiNearbySearch) {
        // Returns a new mutable list, empty when the response or its list is null, so doSearch can
        // insert at index 0.
        List<PoiItem> items = new ArrayList<>();
        if (poiNearbySearch != null) {
            List<Poi> list = poiNearbySearch.getPoiList();
            if (list != null) {
                for (Poi poi : list) {
                    PoiItem item = null;
                    if (poi != null) {
                        // Null entries are skipped; a Poi with no address info or an empty simple
                        // address becomes type 1, any other becomes type 2.
                        item = poi.getAddressInfo() == null || TextUtils.isEmpty(poi.getAddressInfo()
                                .getSimpleAddr()) ?
                                PoiItem.newNoAddressPoiItem(poi) : PoiItem.newAddressPoiItem(poi);
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    private void reportError(int errorCode, Throwable throwable) {
        error.postValue(new ExceptionWrapper(throwable, errorCode));
    }

    private void requestPoiPage(BiConsumer<Response<PoiNearbySearch>, String> onSuccess, int errorCode) {
        // Captured so each callback can compare it with the field at the time the response
        // arrives.
        final String keyword = this.keyword;
        double lat = location.first;
        double lng = location.second;
        logService.onALogEvent("CameraPublish", "location first :" + lat + "   second :" + lng);
        // In local test mode, a non-null test location replaces the coordinates for this request
        // only; the location field is unchanged.
        if (PoiLocationTestHelper.isLocalTest()) {
            Double[] doubles = PoiLocationTestHelper.getTestLocation();
            if (doubles != null) {

                lat = doubles[0];
                lng = doubles[1];
            }

        }
        register(poiSearchApi.getPoiNearbySearch(lat, lng, keyword, 20L, this.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // ignore results of a keyword that is no longer current
                    if (TextUtils.equals(keyword, this.keyword)) {
                        // A response missing data or extra counts as a failure: the error code is
                        // posted and page is not advanced.
                        if (response != null && response.data != null && response.extra != null) {
                            page++;
                            onSuccess.accept(response, keyword);
                        } else {
                            logService.onALogErrorEvent("CameraPublish", "getSearchNearby error");
                            reportError(errorCode, null);
                        }
                    }
                }, (throwable) -> {
                    // Errors for a superseded keyword are dropped the same way, e.g. a failure for
                    // a after the user has already typed ab.
                    if (TextUtils.equals(keyword, this.keyword)) {
                        reportError(errorCode, throwable);
                    }
                }));
    }
}
