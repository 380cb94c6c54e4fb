/*
 * Shows saved karaoke search words in a vertical list and keeps the list in step with a presenter
 * that loads, adds and removes them. onCreateView inflates the layout, builds the adapter, then
 * attaches the presenter and asks it for the stored words. Results come back through the view
 * callbacks, which replace or trim the adapter's data. Adapter events arrive through the adapter
 * callback: a tap re-adds the word, passes it to the host activity's search callback and logs an
 * event, and delete actions go to the presenter, with clear-all behind a confirmation dialog. Each
 * callback returns early when the view is no longer valid.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongSearchHistoryAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KSongSearchHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.GetKSongSearchHistoryView;

import java.util.List;

import javax.inject.Inject;

public class KSongSearchHistoryFragment extends InjectableFragment
        implements KSongSearchHistoryAdapter.KSongSearchAdapterCallback,
                   GetKSongSearchHistoryView {

    private RecyclerView rView;
    private KSongSearchHistoryAdapter adapter;
    /**
     * Set only in onAttach when the host activity implements the interface, and otherwise null, in
     * which case taps still record and log the word but start no search.
     */
    private OnHistorySearchCallback onHistorySearchCallback;
    private KSongSearchHistoryPresenter presenter;
    /**
     * Read only to put the current user id into the click event.
     */
    @Inject IUserCenter userCenter;

    /**
     * Enter source from the arguments, sent as tab_source in the click event, and null when no
     * arguments were given.
     */
    private String tabSource;

    public interface OnHistorySearchCallback {
        void onSearch(String key);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bzp,null);
        rView = (RecyclerView) view.findViewById(R.id.fhy);
        if (getArguments() != null) {
            tabSource = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
        // initView runs before initData so the adapter exists by the time the presenter's data
        // callbacks try to refresh it.
        initView();
        initData();
        return view;
    }

    @Override public void onDestroyView() {
        if (presenter != null) {
            // presenter is null only if onCreateView never ran, so this guard covers a view that
            // was never created.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    private void initData() {
        presenter = new KSongSearchHistoryPresenter();
        presenter.attachView(this);
        presenter.getKSongSearchWords();
    }

    /**
     * Failure callbacks only check view validity and leave the list as it is.
     */
    @Override public void onGetDataFailed(Exception e) {
        if(!isViewValid()){
            return;
        }
    }

    /**
     * Like onGetData, this replaces the adapter's contents with the full list that was delivered.
     */
    @Override public void onAddSuccess(List<String> datas) {
        if(!isViewValid()){
            return;
        }
        if(adapter != null){
            adapter.refreshData(datas);
        }
    }

    @Override public void onAddFailure(Exception e) {
        if(!isViewValid()){
            return;
        }
    }

    @Override public void onRemoveAllFailed(Exception e) {
        if(!isViewValid()){
            return;
        }
    }

    @Override public void onRemoveFailed(Exception e) {
        if(!isViewValid()){
            return;
        }
    }

    @Override public void onGetData(List<String> datas) {
        if(!isViewValid()){
            return;
        }
        if(adapter != null){
            adapter.refreshData(datas);
        }
    }

    /**
     * Only the presenter is asked here, and the row leaves the list later when the presenter
     * reports back through onRemove.
     */
    @Override public void onRemoveOneCallBack(int position, String content) {
        if(!isViewValid()){
            return;
        }
        if(presenter != null){
            presenter.removeSearchWord(content);
        }
    }

    @Override public void onRemoveAllCallback() {
        if(!isViewValid()){
            return;
        }
        if(presenter != null){
            // Nothing is removed until the user confirms, and the negative button only closes the
            // dialog.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.crq)
                    .setPositiveButton(R.string.kls,
                            (dialog, which) -> presenter.removeAllSearchWord())
                    .setNegativeButton(R.string.kik,
                            (dialog, which) -> {
                            })
                    .create()
                    .show();
        }
    }

    @Override public void onClickItemCallBack(int position, String content) {
        if(!isViewValid()){
            return;
        }
        // Null or empty words are ignored completely: nothing is stored, searched or logged.
        if (!TextUtils.isEmpty(content)) {
            if(presenter != null){
                presenter.addSearchWorld(content);
            }
            if (onHistorySearchCallback != null) {
                onHistorySearchCallback.onSearch(content);
            }

            // Logs the search with source "history", the word, the user id and the tab source.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_search_input")
                    .put("search_content", content)
                    .put("source", "history")
                    .put("user_id", userCenter.currentUserId())
                .put("tab_source", tabSource)
                    .submit("karaoke_search_request_send");
        }
    }

    @Override public void onRemove(int position, String content) {
        if(!isViewValid()){
            return;
        }
        if(adapter != null){
            // The row is removed by its text, not by position.
            adapter.removeItem(content);
        }
    }

    @Override public void onRemoveAll() {
        if(!isViewValid()){
            return;
        }
        if(adapter != null){
            // A null list is passed to clear every row.
            adapter.refreshData(null);
        }
    }

    /**
     * init view
     */
    private void initView() {

        adapter = new KSongSearchHistoryAdapter(getContext(), this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        rView.setLayoutManager(new SSLinearLayoutManager(getContext(), 1, false));
        rView.setAdapter(adapter);
    }

    @Override public void onAttach(Context activity) {
        super.onAttach(activity);
        // Only the host context is checked, so a parent fragment that implements the interface is
        // not picked up.
        if (activity instanceof OnHistorySearchCallback) {
            onHistorySearchCallback = (OnHistorySearchCallback) activity;
        }
    }

    public static KSongSearchHistoryFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        KSongSearchHistoryFragment fragment = new KSongSearchHistoryFragment();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callable from outside to record a word, and silently ignored before the view exists or after
     * it is destroyed.
     */
    public void addSearchWords(String words) {
        if (isViewValid() && presenter != null) {
            presenter.addSearchWorld(words);
        }
    }
}
