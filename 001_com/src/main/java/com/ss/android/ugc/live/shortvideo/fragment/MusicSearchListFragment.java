/*
 * Shows music search results in a list, driven by events from an event bus: one action clears the
 * results, one starts a new search for a keyword, and one pauses playback. A search logs
 * analytics, stores the keyword, shows a loading dialog and asks a presenter to fetch results. The
 * presenter answers through the success or failure callback, and both hide the dialog and post an
 * event to hide the soft keyboard. Paging reuses the last query, with the offset set to the number
 * of models already held. The presenter and the event-bus registration are set up in initDatas and
 * released in onDestroyView.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.event.HideSoftInputEvent;
import com.ss.android.ugc.live.shortvideo.event.MusicEvent;
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.presenter.IESMusicSearchPresenter;
import com.ss.android.ugc.live.shortvideo.view.ISearchMusicView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicSearchListFragment extends BaseMusicListFragment implements LoadMoreListener, ISearchMusicView {
    private static final String TAG = MusicSearchListFragment.class.getSimpleName();

    RecyclerView mListView;
    LinearLayout mEmptyView;
    View mListViewBackground;
    TextView mEmptyTextView;
    /**
     * Keyword of the most recent non-empty search; loadMore requests further pages for this value.
     */
    private String lastQuery;

    private IESMusicSearchPresenter mIESMusicSearchPresenter;
    /**
     * Model count at the time of the last page request, passed to the presenter as the start of
     * the next page.
     */
    private int mOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getResourceLayoutId() {
        return R.layout.fragment_music_search_list;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mIESMusicSearchPresenter = new IESMusicSearchPresenter();
        mIESMusicSearchPresenter.attachView(this);
        // The check keeps the fragment from registering twice if initDatas runs again while it is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        mEmptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        mListViewBackground = view.findViewById(R.id.ll_listView);
        mEmptyTextView = (TextView) view.findViewById(R.id.tv_empty);
        mListView = (RecyclerView) view.findViewById(R.id.listView);
        mLocalMusicAdapter.setLoadMoreListener(this);
        mListView.setLayoutManager(new SSLinearLayoutManager(getActivity()));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1,
                R.drawable.list_divider);
        mListView.addItemDecoration(itemDecoration);
        mListView.setAdapter(mLocalMusicAdapter);
        // Both start hidden; a search or its result later decides which one is shown.
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void updateOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Action 1 clears the results, 2 starts a new search and 3 pauses playback; any other action
     * is ignored. Action 2 resets the presenter offset to 0 and empties musicModelList first, so a
     * new keyword starts from its first page and later offsets count only its own results.
     */
    public void onEvent(MusicEvent event) {

        switch (event.getAction()) {
            case 1:
                clearSearch();
                break;
            case 2:
                if (mIESMusicSearchPresenter != null) {
                    mIESMusicSearchPresenter.setOffset(0);
                }
                musicModelList.clear();
                String keyword = event.getMusicKey();
                performSearch(keyword);
                break;
            case 3:
                if (mMusicPlayPresenter != null) {
                    mMusicPlayPresenter.pause();
                }
                break;
            default:
                break;
        }
    }

    private void clearSearch() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        if (mMusicPlayPresenter != null) {
            mMusicPlayPresenter.pause();
        }

        // Empties the adapter and clears the stored current keyword, so nothing from the previous
        // search remains.
        mLocalMusicAdapter.setMusicModels(new ArrayList<>());
        MusicPlayManager.inst().setCurKeyWords("");
    }

    private void performSearch(String query) {
        // With no activity the fragment is detached, and the toast and the loading dialog below
        // need one.
        if (null == getActivity()) {
            return;
        }
        // An empty query only shows a toast: nothing is fetched and lastQuery keeps its previous
        // value.
        if (StringUtils.isEmpty(query)) {
            ToastUtils.displayToast(getActivity(),
                    R.string.empty_query);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("search_keywords", query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MobClickCombinerHs.onEvent(getContext(), "music_search_done",
                    "video_take", 0L, 0L, jsonObject);

            MusicPlayManager.inst().setCurKeyWords(query);
            Map<String, String> params = new HashMap<>();
            params.put("search_type", "click");
            MobClickCombinerHs.onEventV3("music_search_done",
                    params);

            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Saved before the fetch so that loadMore pages through the same keyword; the adapter
            // also receives it.
            lastQuery = query;
            mLocalMusicAdapter.setSearchStr(lastQuery);

            Context context = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
            ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(getActivity(), context.getResources().getString(R.string.search));
            if (mIESMusicSearchPresenter != null) {
                mIESMusicSearchPresenter.fetchIesMusicSearchList(query);
            }
            // Clears the play state and the old models so that earlier results are not shown while
            // the new ones load; results arrive later through onLoadSearchResultSuccess.
            mLocalMusicAdapter.setPlaying(false);
            mLocalMusicAdapter.resetPlayPath(null);
            mLocalMusicAdapter.setMusicModels(new ArrayList<>());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIESMusicSearchPresenter != null) {
            mIESMusicSearchPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, an adapter with no items means there is nothing to show, so both views are
        // hidden and the keyword is reset.
        if (mLocalMusicAdapter != null && mLocalMusicAdapter.getItemCount() == 0) {
            clearSearch();
        }
    }

    @Override
    public void onLoadSearchResultSuccess(final IESMuicList result) {
        // Runs before the validity check so that the dialog is dismissed even when the view is
        // already gone.
        hideLoadingAndSoftInput();
        if (getActivity() == null || !isViewValid()) {
            return;
        } else if (result == null || result.getIesMusics().size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        } else {
            wrapMusicDataAndRefresh(result.getIesMusics());
        }

    }

    private void hideLoadingAndSoftInput() {
        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
        EventBus.getDefault().post(new HideSoftInputEvent());

    }

    /**
     * A failure only hides the dialog and the keyboard; the views are left as they are.
     */
    @Override
    public void onLoadSearchResultFailed(Exception exception) {
        hideLoadingAndSoftInput();
    }

    @Override
    public void loadMore(boolean isClean) {
        // Fetches only while the presenter reports more pages. For example, with 20 models held
        // the offset becomes 20 and the next request starts after them.
        if (mIESMusicSearchPresenter != null && mIESMusicSearchPresenter.isHasMore()) {
            Logger.e(TAG, "load ies music");
            // the next page starts after the items already loaded
            updateOffset(musicModelList.size());
            mIESMusicSearchPresenter.setOffset(mOffset);
            mIESMusicSearchPresenter.fetchIesMusicSearchList(lastQuery);
        }
    }

}
