/*
 * Backs the search suggestion screen, exposing history words and suggested words as LiveData and
 * suggestion failures as a subject. From construction on, the history list mirrors the
 * repository's own LiveData. Suggestions are fetched on each startQuerySuggestWords call, and the
 * other methods pass history edits straight to the repository.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.search.v2.repository.SearchHistoryRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SearchTipViewModel extends RxViewModel {
    private SearchHistoryRepository repository;
    private MutableLiveData<List<Word>> suggestWords = new MutableLiveData();
    private MutableLiveData<List<Word>> historyWords = new MutableLiveData();
    /**
     * A PublishSubject delivers each error only to subscribers present when it is emitted; nothing
     * is replayed.
     */
    private PublishSubject<Throwable> suggestError = PublishSubject.create();

    public MutableLiveData<List<Word>> getHistoryList() {
        return historyWords;
    }

    public PublishSubject<Throwable> getSuggestNetError() {
        return suggestError;
    }

    public MutableLiveData<List<Word>> getSuggestWordList() {
        return suggestWords;
    }

    public void delteAllHistory() {
        this.repository.delteAllHistory();
    }

    public void loadHistoryQueryWord() {
        this.repository.loadHistoryQueryWord();
    }

    public void addHistoryQuery(Word item) {
        this.repository.addHistoryQuery(item);
    }

    public void startQuerySuggestWords(String text) {
        // On success the response's data list becomes the suggested words; an error goes to
        // suggestError rather than being thrown.
        register(repository.getSearchRecommendWords(text).subscribe(
                suggest -> suggestWords.setValue(suggest.data),
                error -> suggestError.onNext(error)));
    }

    public SearchTipViewModel(SearchHistoryRepository repository) {
        this.repository = repository;

        //更新历史列表
        this.repository.getHistoryList()
                .observeForever(historyList -> historyWords.setValue(historyList));
    }
}
