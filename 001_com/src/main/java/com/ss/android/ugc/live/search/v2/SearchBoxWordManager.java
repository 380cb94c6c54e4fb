/*
 * Fetches hot words for the search box and keeps the latest results in two BehaviorSubjects that
 * callers observe: one holds the whole list and the other only the first word. Both query methods
 * call the same endpoint with "search_box", run the request on the io scheduler and publish on the
 * Android main thread. Empty results and errors publish nothing, so each subject keeps its earlier
 * value. getSearchHint reads the single-word subject synchronously and falls back to a setting
 * value.
 */
package com.ss.android.ugc.live.search.v2;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.search.api.SearchAppApi;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.setting.SearchSettingKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class SearchBoxWordManager {

    private SearchAppApi searchApi;
    /**
     * Holds the first word of the last usable response and has no value until querySearchBoxText
     * succeeds once.
     */
    private BehaviorSubject<Word> searchBoxWordSubject = BehaviorSubject.create();
    private BehaviorSubject<List<Word>> feedWordSubject = BehaviorSubject.create();

    public BehaviorSubject<List<Word>> getFeedSearchBoxWord() {
        return feedWordSubject;
    }

    public BehaviorSubject<Word> getSearchBoxWord() {
        return searchBoxWordSubject;
    }

    public void queryFeedSearchBoxText() {
        searchApi.getHotWord("search_box")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponse<Word>, List<Word>>() {
                    @Override
                    public List<Word> apply(ListResponse<Word> listResponse) throws Exception {
                        List<Word> data = listResponse.data;
                        return data;
                    }
                })
                .filter(new Predicate<List<Word>>() {
                    @Override
                    public boolean test(List<Word> words) throws Exception {
                        // An empty result is dropped instead of replacing the last published list.
                        return !Lists.isEmpty(words);
                    }
                })
                .subscribe(FeedWordListConsumer.of(feedWordSubject), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void querySearchBoxText() {

        searchApi.getHotWord("search_box")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ListResponse<Word>, List<Word>>() {
                    @Override
                    public List<Word> apply(ListResponse<Word> listResponse) throws Exception {
                        List<Word> data = listResponse.data;
                        return data;
                    }
                })
                .filter(new Predicate<List<Word>>() {
                    @Override
                    public boolean test(List<Word> words) throws Exception {
                        return !Lists.isEmpty(words);
                    }
                })
                .map(new Function<List<Word>, Word>() {
                    @Override
                    public Word apply(List<Word> words) throws Exception {
                        // Only the first word is kept; the filter above guarantees that the list
                        // has at least one entry.
                        return words.get(0);
                    }
                })
                .filter(new Predicate<Word>() {
                    @Override
                    public boolean test(Word word) throws Exception {
                        // A first word with empty text is dropped, so this query never pushes a
                        // blank word into the subject.
                        return !TextUtils.isEmpty(word.getWord());
                    }
                })
                .subscribe(SearchBoxWordConsumer.of(searchBoxWordSubject), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public String getSearchHint() {
        // International builds always use the configured hint. Otherwise the latest box word is
        // used. If no word has arrived yet (getValue() returns null) or its text is empty, the
        // configured hint is returned instead.
        if (AppConfig2.IS_I18N) {
            return SearchSettingKeys.SEARCHRESULT_SEARCH_HINT.getValue();
        } else {
            Word word = getSearchBoxWord().getValue();
            return (word == null || TextUtils.isEmpty(word.getWord())) ? SearchSettingKeys.SEARCHRESULT_SEARCH_HINT.getValue() : word.getWord();
        }
    }

    public SearchBoxWordManager(SearchAppApi searchApi) {
        this.searchApi = searchApi;
    }
}
