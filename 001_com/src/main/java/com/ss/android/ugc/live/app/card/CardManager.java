/*
 * Process-wide singleton that fetches the guide card list over Retrofit and keeps the first list
 * it receives in memory for later calls.
 */
package com.ss.android.ugc.live.app.card;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardManager {

    private CardList cachedCards;

    private static CardManager instance = new CardManager();

    private CardManager() {
    }

    public static CardManager getInstance() {
        return instance;
    }

    /**
     * Until an emission is cached, each call builds a new request, so callers that arrive before
     * the first reply each hit the network.
     */
    public Observable<CardList> getCards() {
        if (cachedCards != null) {
            return Observable.just(cachedCards);
        }
        // Responses with null data are filtered out, so the stream completes empty and nothing is
        // cached. The cache write runs after observeOn, on the main thread.
        return GraphProvider.combinationGraph().retrofit().create(CardListApi.class).callList()
                            .filter((response) -> response.data != null)
                            .map(input -> input.data)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext((cardList) -> cachedCards = cardList);
    }

    interface CardListApi {
        @GET("/hotsoon/guide_cards/")
        Observable<Response<CardList>> callList();
    }
}
