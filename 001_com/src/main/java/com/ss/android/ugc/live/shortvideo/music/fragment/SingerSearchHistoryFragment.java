/*
 * Lists the user's earlier singer search keywords and lets the user rerun a keyword, delete one,
 * or clear them all. The view model owns the stored words. loadHistoryWords fills the adapter
 * through one LiveData, and single removals come back through another LiveData that drops the
 * matching row. Item clicks record the keyword again and pass it to the host context through
 * OnHistorySearchCallback. The host can also add words through addSearchWords.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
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
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeSingerSearchViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

public class SingerSearchHistoryFragment extends AbsFragment implements KSongSearchHistoryAdapter.KSongSearchAdapterCallback {
	private RecyclerView mRecyclerView;
	private KSongSearchHistoryAdapter adapter;
	private KaraokeSingerSearchViewModel mViewModel;
	/**
	 * Set only when the attached context implements the interface. Otherwise it stays null, and
	 * clicks are still recorded in the history but start no search.
	 */
	private OnHistorySearchCallback onHistorySearchCallback;//搜索回调

	public static SingerSearchHistoryFragment newInstance() {
		Bundle args = new Bundle();
		SingerSearchHistoryFragment fragment = new SingerSearchHistoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void initData() {
		mViewModel = ViewModelProviders.of(this).get(KaraokeSingerSearchViewModel.class);
		// The observers are registered before loadHistoryWords runs. They use the adapter, which
		// initView must already have created.
		mViewModel.getSingerHistoryLiveData().observe(this, words -> {
			adapter.refreshData(words);
		});
		mViewModel.getRemovedKeyLiveData().observe(this, removedKey -> {
			adapter.removeItem(removedKey);
		});
		mViewModel.loadHistoryWords();
	}

	@Override
	public void onRemoveAllCallback() {
		// Clearing the history asks for confirmation first. The negative button does nothing
		// beyond closing the dialog.
		new AlertDialog.Builder(getContext())
				.setMessage(R.string.ksg)
				.setPositiveButton(R.string.kls, (dialog, which) -> mViewModel.removeAllHistoryWords())
				.setNegativeButton(R.string.kik, (dialog, which) -> {
				})
				.create().show();
	}

	public void addSearchWords(String keyword) {
		// mViewModel is set only in onCreateView, so the word is added only when isViewValid
		// holds.
		if (isViewValid()) {
			mViewModel.addHistoryWords(keyword);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnHistorySearchCallback) {
			this.onHistorySearchCallback = (OnHistorySearchCallback) context;
		}
	}

	private void initView(View view) {
		mRecyclerView = (RecyclerView) view.findViewById(R.id.fhy);
		adapter = new KSongSearchHistoryAdapter(getContext(), this);
		mRecyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(adapter);
	}


	/**
	 * The row leaves the adapter only after the view model posts this key on its removed-key
	 * LiveData.
	 */
	@Override
	public void onRemoveOneCallBack(int position, String keyword) {
		//delete item
		mViewModel.removeHistoryWords(keyword);
	}

	@Override
	public void onClickItemCallBack(int position, String keyword) {
		if (isViewValid()) {
			// Empty keywords are ignored. A non-empty keyword is re-added to the history, then
			// searched and logged with source history only when a host callback exists.
			if (!TextUtils.isEmpty(keyword)) {
				mViewModel.addHistoryWords(keyword);
				if (onHistorySearchCallback != null) {
					onHistorySearchCallback.onSearch(keyword);
					V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input")
							.put("search_content", keyword)
							.put("source", "history")
							.put("user_id",EnvUtils.liveStreamService().getCurUserId())
							.submit("karaoke_search_request_send");
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView must run before initData, because the LiveData observers write into the adapter
		// that initView creates.
		View view = inflater.inflate(R.layout.hug, null);
		initView(view);
		initData();
		return view;
	}

	public interface OnHistorySearchCallback {
		void onSearch(String keyword);
	}
}
