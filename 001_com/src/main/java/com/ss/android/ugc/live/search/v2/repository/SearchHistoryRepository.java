/*
 * Keeps the search history as a Word array in a preference and mirrors it into a LiveData list,
 * newest first. loadHistoryQueryWord publishes the stored array. addHistoryQuery and
 * delteAllHistory rewrite both the LiveData and the preference, so the two stay in step. These
 * methods use MutableLiveData.setValue, so they must run on the main thread.
 * getSearchRecommendWords is a separate call to the API that fetches on the io scheduler and
 * delivers on the main thread.
 */
package com.ss.android.ugc.live.search.v2.repository;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.model.Word;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchHistoryRepository {
    private PreferenceItem<Word[]> historyStore;
    private MutableLiveData<List<Word>> historyList = new MutableLiveData<>();
    private SearchApi searchApi;

    {
        historyStore = new PreferenceItem<>("search_history_record", Word[].class);
    }

    public MutableLiveData<List<Word>> getHistoryList() {
        return historyList;
    }

    public void loadHistoryQueryWord() {
        historyList.setValue(loadHistoryWords());
    }

    private List<Word> loadHistoryWords() {
        // A missing record yields an empty ArrayList; otherwise Arrays.asList gives a fixed-size
        // view over the stored array, so callers cannot add to it.
        List<Word> words = historyStore.getValue() == null ? new ArrayList<>() : Arrays.asList(historyStore.getValue());
        return words;
    }

    public void delteAllHistory() {
        historyList.setValue(new ArrayList<>());
        historyStore.setValue(new Word[0]);
    }

    public SearchHistoryRepository(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    public Observable<ListResponse<Word>> getSearchRecommendWords(String keyWord) {
        return searchApi.getHotWords(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void addHistoryQuery(Word word) {
        // Null words and words with empty text leave the history unchanged.
        if (word == null || TextUtils.isEmpty(word.getWord())) {
            return;
        }
        List<Word> cacheWords = loadHistoryWords();
        List<Word> hitstoryWords = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        hitstoryWords.add(word);
        ids.add(word.getWord());
        int historySize = 0;
        // New word first, then earlier entries without duplicates, limited to 50 scanned items
        for (Word word1 : cacheWords) {
            // The counter rises before the duplicate check, so duplicates use up the allowance
            // too, and the loop breaks on the 50th cached item; at most 49 older entries follow
            // the new one, giving at most 50 entries.
            if (++historySize >= 50) {
                break;
            }
            // The key is the word text, and the new word's text is already in ids, so an older
            // copy of it is dropped and the word moves to the front.
            if (ids.contains(word1.getWord())) {
                continue;
            }
            ids.add(word1.getWord());
            hitstoryWords.add(word1);
        }
        historyList.setValue(hitstoryWords);
        Word[] wordArray = new Word[hitstoryWords.size()];
        hitstoryWords.toArray(wordArray);
        historyStore.setValue(wordArray);
    }
}
