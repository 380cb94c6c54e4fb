/*
 * Keeps the karaoke search history as a list of at most 20 strings, newest first, stored in the
 * KSONG_SEARCH_WORDS preference. Each public operation does its work on a TaskManager task tagged
 * with its own message code: 10001 load, 10002 clear, 10003 remove one, 10004 add. handleMsg uses
 * that code to pick the view callback. The isLoading flag allows only one operation at a time, and
 * calls made meanwhile are ignored.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import android.os.Message;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.KSongSearchWords;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.GetKSongSearchHistoryView;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class KSongSearchHistoryPresenter extends Presenter<GetKSongSearchHistoryView> implements WeakHandler.IHandler{

    /**
     * Assigned by getKSongSearchWords and then changed in place by the other operations.
     * addSearchWorld creates a new list if it finds this field null.
     */
    private List<String> ketWords;
    private WeakHandler handler = new WeakHandler(this);
    private boolean isLoading;

    /**
     * Trims from the tail so only the 20 newest entries remain. For example, a list of 23 loses
     * indices 22, 21 and 20 and keeps 0 to 19.
     */
    private void ensuareMaxSize() {
        if (ketWords.size() > 20) {
            for (int i = ketWords.size() - 1; i >= 20; i--) {
                ketWords.remove(i);
            }
        }
    }

    public void getKSongSearchWords() {
        if (isLoading)
            return;
        isLoading = true;
        TaskManager.inst().commit(handler, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // A missing preference, or a stored object with no words, both give an empty list,
                // so this task never returns null.
                KSongSearchWords kSongSearchWords = PreferenceKeys.KSONG_SEARCH_WORDS.getValue();
                if (kSongSearchWords == null) {
                    ketWords = new ArrayList<String>();
                } else {
                    ketWords = kSongSearchWords.getSearchWords();
                    if (ketWords == null) {
                        ketWords = new ArrayList<String>();
                    }
                }
                // This also trims a stored list longer than 20, but the trimmed list is not saved
                // until the next change.
                ensuareMaxSize();
                return ketWords;
            }
        }, 10001);

    }

    public void removeAllSearchWord() {
        if (isLoading)
            return;
        if (Lists.isEmpty(ketWords))
            return;
        isLoading = true;

        TaskManager.inst().commit(handler, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ketWords.clear();
                PreferenceKeys.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));
                return true;
            }
        }, 10002);
    }

    public void addSearchWorld(final String word){
        if (isLoading)
            return;
        isLoading = true;

        TaskManager.inst().commit(handler, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // New words go to the front. A word already present is moved to the front rather
                // than added twice, so adding b to [a, b, c] gives [b, a, c]. When the list
                // already holds 20 words, a new word pushes the last one out in ensuareMaxSize.
                if (Lists.isEmpty(ketWords)) {
                    if (ketWords == null) {
                        ketWords = new ArrayList<String>();
                    }
                    ketWords.add(word);
                } else {
                    if (ketWords.contains(word)) {
                        ketWords.remove(word);
                        ketWords.add(0, word);
                    } else {
                        ketWords.add(0, word);
                    }
                }
                ensuareMaxSize();
                PreferenceKeys.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));
                return ketWords;
            }
        }, 10004);

    }

    public void removeSearchWord(final String word) {
        if (isLoading)
            return;
        if (Lists.isEmpty(ketWords))
            return;
        // A word not in the list is rejected before the busy flag is set, so no task runs and no
        // callback follows.
        if (!ketWords.contains(word))
            return;
        isLoading = true;

        TaskManager.inst().commit(handler, new Callable<Pair<Integer, String>>() {
            @Override
            public Pair<Integer, String> call() throws Exception {
                int index = ketWords.indexOf(word);
                ketWords.remove(index);
                PreferenceKeys.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));

                // The removed position is returned with the word so the view can drop that row.
                // Removing b from [a, b, c] returns (1, b).
                return Pair.create(index, word);
            }
        }, 10003);
    }

    @Override
    public void handleMsg(Message msg) {
        // The flag is cleared before the view check, so the next operation is accepted even when
        // no view is attached and this result is dropped.
        isLoading = false;
        if (getViewInterface() == null) {
            return;
        }
        switch (msg.what) {
            case 10001:
                if (msg.obj == null) {
                    getViewInterface().onGetData(null);
                } else if (msg.obj instanceof Exception) {
                    getViewInterface().onGetDataFailed((Exception) msg.obj);
                } else {
                    getViewInterface().onGetData((List<String>) msg.obj);
                }
                break;
            case 10002:
                // Clearing is reported as done when the payload is null or true; only an Exception
                // counts as failure.
                if (msg.obj == null) {
                    getViewInterface().onRemoveAll();
                } else if (msg.obj instanceof Exception) {
                    getViewInterface().onRemoveAllFailed((Exception) msg.obj);
                } else {
                    getViewInterface().onRemoveAll();
                }
                break;
            case 10003:
                if (msg.obj == null) {
                    getViewInterface().onRemoveFailed(null);
                } else if (msg.obj instanceof Exception) {
                    getViewInterface().onRemoveFailed((Exception) msg.obj);
                } else {
                    Pair<Integer, String> work = (Pair<Integer, String>) msg.obj;
                    getViewInterface().onRemove(work.first, work.second);
                }
                break;
            case 10004:
                if (msg.obj == null) {
                    getViewInterface().onAddFailure(null);
                } else if (msg.obj instanceof Exception) {
                    getViewInterface().onAddFailure((Exception) msg.obj);
                } else {
                    // Passes the shared list, the same object the add task returned, rather than
                    // msg.obj.
                    getViewInterface().onAddSuccess(ketWords);
                }
                break;
            default:
                break;
        }
    }
}
