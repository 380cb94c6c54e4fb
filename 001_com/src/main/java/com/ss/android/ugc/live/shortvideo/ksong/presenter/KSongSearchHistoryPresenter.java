/*
 * Keeps a karaoke search-history word list that is read from and written back to the stored
 * property KSONG_SEARCH_WORDS, and reports every load, add and remove to the attached view. Each
 * operation runs as a callable on TaskManager, and its outcome comes back in handleMsg under one
 * of the action codes as msg.what. The isLoading flag lets only one operation be pending; calls
 * made while it is set are dropped without notice until handleMsg clears it. The ketWords list is
 * shared by the callables and handleMsg. The remove operations do nothing until
 * getKSongSearchWords or addSearchWorld has filled it.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Message;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.bean.KSongSearchWords;
import com.ss.android.ugc.live.shortvideo.ksong.view.GetKSongSearchHistoryView;
import com.ss.android.ugc.live.shortvideo.sp.Properties;

import java.util.ArrayList;
import java.util.List;

public class KSongSearchHistoryPresenter extends Presenter<GetKSongSearchHistoryView> implements WeakHandler.IHandler {

    /**
     * WeakHandler built on this presenter, so results of committed tasks arrive in handleMsg.
     */
    private WeakHandler handler;

    /**
     * Distinct message codes let handleMsg tell which of the four operations produced a result.
     */
    private static final int ACTION_KSONG_SEARCH_GET = 10001;
    private static final int ACTION_KSONG_SEARCH_REMOVE_ALL = 10002;
    private static final int ACTION_KSONG_SEARCH_REMOVE = 10003;
    private static final int ACTION_KSONG_ADD_SEARCH_WORLD = 10004;
    /**
     * Upper bound on stored history entries, enforced by ensuareMaxSize after every load and add.
     */
    private static final int MAX_SIZE = 20;

    private boolean isLoading = false;

    /**
     * Current history, newest first, because additions are inserted at index 0; null until the
     * first load or add runs.
     */
    private List<String> ketWords;

    public KSongSearchHistoryPresenter() {
        handler = new WeakHandler(this);
    }


    /**
     * Drops entries from the tail until MAX_SIZE remain, so the oldest words go. Removing from the
     * last index downward keeps the remaining indices valid: with 23 entries it removes indices
     * 22, 21 and 20, leaving 20.
     */
    private void ensuareMaxSize() {
        if (ketWords.size() > MAX_SIZE) {
            for (int i = ketWords.size() - 1; i >= MAX_SIZE; i--) {
                ketWords.remove(i);
            }
        }
    }

    public void getKSongSearchWords() {
        if (!isLoading) {
            isLoading = true;
            TaskManager.inst().commit(handler, () -> {
                KSongSearchWords words = Properties.KSONG_SEARCH_WORDS.getValue();
                // A missing stored value, or one whose list is null, becomes an empty list, so
                // later operations and the view never see null from a successful load.
                if (words == null) {
                    ketWords = new ArrayList<>();
                } else {
                    ketWords = words.getSearchWords();
                    if (ketWords == null) {
                        ketWords = new ArrayList<>();
                    }
                }
                ensuareMaxSize();
                return ketWords;
            }, ACTION_KSONG_SEARCH_GET);
        }
    }

    public void removeAllSearchWord() {
        // Clearing is skipped when nothing is loaded or the list is already empty, and in that
        // case no message and no view callback follow.
        if (!isLoading && !Lists.isEmpty(ketWords)) {
            isLoading = true;
            TaskManager.inst().commit(handler, () -> {
                ketWords.clear();
                // Persists an empty wrapper instead of removing the property, so the next load
                // reads back an empty list. The returned true only has to be non-null and not an
                // Exception for handleMsg to report success.
                Properties.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));
                return true;
            }, ACTION_KSONG_SEARCH_REMOVE_ALL);
        }

    }

    public void addSearchWorld(final String searchWorld) {
        if (!isLoading) {
            isLoading = true;
            TaskManager.inst().commit(handler, () -> {
                // An empty list just appends, which is the same as inserting at the front. A
                // duplicate is moved to the front rather than stored twice. For example, [b, a]
                // with a added becomes [a, b], and with c added becomes [c, b, a].
                if (Lists.isEmpty(ketWords)) {
                    if (ketWords == null) {
                        ketWords = new ArrayList<>();
                    }
                    ketWords.add(searchWorld);
                } else {
                    if (ketWords.contains(searchWorld)) {
                        ketWords.remove(searchWorld);
                        ketWords.add(0, searchWorld);
                    } else {
                        ketWords.add(0, searchWorld);
                    }
                }
                ensuareMaxSize();
                Properties.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));
                return ketWords;
            }, ACTION_KSONG_ADD_SEARCH_WORLD);
        }
    }

    public void removeSearchWord(String searchWord) {
        // The word must already be in the loaded list when this is called; otherwise no task is
        // committed.
        if (!isLoading && !Lists.isEmpty(ketWords) && ketWords.contains(searchWord)) {
            isLoading = true;
            TaskManager.inst().commit(handler, () -> {
                int i = ketWords.indexOf(searchWord);
                ketWords.remove(i);
                Properties.KSONG_SEARCH_WORDS.setValue(new KSongSearchWords(ketWords));
                // The removed index goes back with the word so the view can remove that exact row.
                return Pair.create(i, searchWord);
            }, ACTION_KSONG_SEARCH_REMOVE);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Cleared before the view check, so a result that arrives after the view detaches still
        // lets the next operation run.
        isLoading = false;
        if (getViewInterface() != null) {
            switch (msg.what) {
                case ACTION_KSONG_SEARCH_GET:
                    if (msg.obj == null) {
                        getViewInterface().onGetData(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().onGetDataFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().onGetData((List<String>) msg.obj);
                    }
                    break;
                case ACTION_KSONG_SEARCH_REMOVE_ALL:
                    // For remove-all, a null result still counts as success. For remove and add, a
                    // null result is reported as a failure with a null exception.
                    if (msg.obj == null) {
                        getViewInterface().onRemoveAll();
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().onRemoveAllFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().onRemoveAll();
                    }
                    break;
                case ACTION_KSONG_SEARCH_REMOVE:
                    if (msg.obj == null) {
                        getViewInterface().onRemoveFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().onRemoveFailed((Exception) msg.obj);
                    } else {
                        Pair<Integer, String> pair = (Pair<Integer, String>) msg.obj;
                        getViewInterface().onRemove(pair.first, pair.second);
                    }
                    break;
                case ACTION_KSONG_ADD_SEARCH_WORLD:
                    if (msg.obj == null) {
                        getViewInterface().onAddFailure(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().onAddFailure((Exception) msg.obj);
                    } else {
                        // Passes the field rather than msg.obj; both are the same list the add
                        // callable returned.
                        getViewInterface().onAddSuccess(ketWords);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
