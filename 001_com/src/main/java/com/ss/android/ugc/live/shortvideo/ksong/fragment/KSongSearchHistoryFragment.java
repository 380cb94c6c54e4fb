/*
 * Shows the user's stored karaoke search words in a vertical list and sends every action on that
 * list through a presenter. onCreateView builds the adapter first, then creates the presenter,
 * attaches this fragment as its view and asks for the stored words. The presenter answers through
 * onGetData, onAddSuccess, onRemove and onRemoveAll, which redraw the adapter. Adapter callbacks
 * for removing one word, removing all words or clicking a word go back to the presenter. A click
 * also starts a search in a host activity that implements OnHistorySearchCallback. Each callback
 * first checks isViewValid, so results that arrive after the view is gone are dropped.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongSearchHistoryAdapter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongSearchHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.view.GetKSongSearchHistoryView;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.List;

public class KSongSearchHistoryFragment extends AbsFragment implements KSongSearchHistoryAdapter.KSongSearchAdapterCallback, GetKSongSearchHistoryView {
    private RecyclerView rView;
    private KSongSearchHistoryAdapter adapter;
    private KSongSearchHistoryPresenter presenter;
    /**
     * Set only in onAttach, and only when the host implements the interface; otherwise it stays
     * null and clicks start no search.
     */
    private OnHistorySearchCallback onHistorySearchCallback;

    public interface OnHistorySearchCallback {
        void onSearch(String key);
    }

    public static KSongSearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        KSongSearchHistoryFragment fragment = new KSongSearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the presenter before the view is torn down, so later presenter results don't
        // reach this fragment.
        EnvUtils.unBind(presenter);
        super.onDestroyView();
    }

    private void initData() {
        presenter = new KSongSearchHistoryPresenter();
        presenter.attachView(this);
        presenter.getKSongSearchWords();
    }

    @Override
    public void onRemoveAll() {
        if (isViewValid() && adapter != null) {
            // Passes null rather than an empty list, so the adapter's handling of null decides
            // what the list shows once everything is removed.
            adapter.refreshData(null);
        }
    }

    private void initView() {
        adapter = new KSongSearchHistoryAdapter(getContext(), this);
        rView.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rView.setAdapter(adapter);
    }

    @Override
    public void onRemoveAllCallback() {
        if (!isViewValid() || presenter == null) {
            return;
        }
        // Nothing is removed until the user confirms. Only the positive button calls the
        // presenter, and its result comes back through onRemoveAll. The negative button has an
        // empty listener, so it just closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.ksg)
                .setPositiveButton(R.string.kls, (dialog1, which) -> {
                    presenter.removeAllSearchWord();
                })
                .setNegativeButton(R.string.kik, (dialog12, which) -> {

                }).create();
        dialog.show();
    }

    @Override
    public void onAddFailure(Exception e) {
        if (!isViewValid()) {
            return;
        }
    }

    @Override
    public void onGetDataFailed(Exception e) {
        if (!isViewValid()) {
            return;
        }
    }

    @Override
    public void onRemoveAllFailed(Exception e) {
        if (!isViewValid()) {
            return;
        }
    }

    @Override
    public void onRemoveFailed(Exception e) {
        if (!isViewValid()) {
            return;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity is the only source of the search callback; a host without the
        // interface still gets words recorded and click events logged.
        if (activity instanceof OnHistorySearchCallback) {
            this.onHistorySearchCallback = (OnHistorySearchCallback) activity;
        }
    }

    /**
     * Entry point for the host to record a new search word. It is skipped if the view is gone or
     * the presenter isn't created yet, which happens before onCreateView runs. The updated list
     * comes back through onAddSuccess.
     */
    public void addSearchWords(String searchWord) {
        if (!isViewValid() || presenter == null) {
            return;
        }
        presenter.addSearchWorld(searchWord);
    }

    @Override
    public void onAddSuccess(List<String> searchWords) {
        if (!isViewValid() || adapter == null) {
            return;
        }
        adapter.refreshData(searchWords);
    }

    @Override
    public void onGetData(List<String> searchWords) {
        if (!isViewValid() || adapter == null) {
            return;
        }
        adapter.refreshData(searchWords);
    }

    @Override
    public void onRemove(int position, String searchWord) {
        if (!isViewValid() || adapter == null) {
            return;
        }
        // Removes by word; the position argument isn't used.
        adapter.removeItem(searchWord);
    }

    @Override
    public void onRemoveOneCallBack(int position, String searchWord) {
        if (!isViewValid() || presenter == null) {
            return;
        }
        // Only asks the presenter; the row disappears when the presenter confirms through
        // onRemove.
        presenter.removeSearchWord(searchWord);
    }

    @Override
    public void onClickItemCallBack(int position, String searchItem) {
        // A null or empty item is ignored completely: it is not re-recorded, no search starts and
        // no event is logged.
        if (!isViewValid() || TextUtils.isEmpty(searchItem)) {
            return;
        }

        if (presenter != null) {
            // Records the clicked word again, so the presenter's result arrives through
            // onAddSuccess and refreshes the list.
            presenter.addSearchWorld(searchItem);
        }

        if (this.onHistorySearchCallback != null) {
            this.onHistorySearchCallback.onSearch(searchItem);
        }

        // Logs the click with the word, the source "history" and the current user id.
        V3Utils.newEvent(V3Utils.TYPE.CLICK,
                V3Utils.BELONG.VIDEO,
                "karaoke_music_search_input")
                .put("search_content", searchItem)
                .put("source", "history")
                .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                .submit("karaoke_search_request_send");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's XML layout params aren't resolved
        // against the container.
        View view = inflater.inflate(R.layout.hug, null);
        rView = (RecyclerView) view.findViewById(R.id.fhy);
        // initView must come before initData, because results delivered before the adapter exists
        // would be dropped by the adapter null checks.
        initView();
        initData();
        return view;
    }
}
