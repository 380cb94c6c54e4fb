/*
 * Shows one singer's karaoke songs as a paged vertical list and opens the karaoke screen for a
 * tapped song. The Singer comes from the fragment arguments in onCreate. onCreateView then injects
 * dependencies, binds the views, and calls initData, which wires the adapter and view model and
 * fetches the first page. Responses arrive through the view model's music-list LiveData, and the
 * offset field decides whether a response replaces the list or is appended to it. A second
 * LiveData of integer status codes drives the loading dialog, the empty view and the footer's
 * load-more states.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeSingerDetailViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.List;

import javax.inject.Inject;

public class KaraokeSingerDetailFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore, KSongMusicCommonListAdapter.OnItemClickerListener<Music>, IBaseListView<Music> {
	@Inject
	IFrescoHelper frescoHelper;
	@Inject
	ProgressDialogHelper progressDialogHelper;
	private RecyclerView listView;
	private LinearLayout emptyView;
	/**
	 * Start index of the next page to request. While it is 0, no page has been applied yet, so the
	 * observer in initData treats the next response as a refresh. It advances by 20 only when a
	 * result is applied, matching the page size passed to fetchMusicListBySinger.
	 */
	private int offset;
	private KSongMusicCommonListAdapter<Music> adapter;
	private Singer mSinger;

	private KaraokeSingerDetailViewModel mViewModel;

	@Override
	public void showLoadMoreError() {
		adapter.showLoadMoreError();
	}

	@Override
	public void showLoadMoreLoading() {
		adapter.showLoadMoreLoading();
	}

	@Override
	public void showLoadLatestLoading() {
		//没用到
	}

	@Override
	public void showLoadLatestError() {
		//没用到
	}

	@Override
	public void onDetach() {
		// The adapter is created only in onCreateView, so it can still be null here if the view
		// was never built.
		if (adapter != null)
			adapter.removeOnItemClickListener(this);
		super.onDetach();
	}

	@Override
	public void onClick(int position, Music music) {
		if (isViewValid()) {
			// Without a network only a toast is shown. Otherwise the karaoke screen is started for
			// the song, and a click event is logged with the song's id and the singer's name.
			boolean isNetAble = NetworkUtils.isNetworkAvailable(getActivity());
			if (!isNetAble) {
				IESUIUtils.displayToast(getActivity(), getString(R.string.k1w));
			} else {
				NewKaraokeActivity.startActivity(music, null, "karaoke_singer_library", getActivity());
				V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_library")
						.put("value", music.getMid()).put("singer", mSinger.getSingerName())
						.submit("karaoke_play_music");
			}
		}
	}

	@Override
	public void onRefreshResult(List<Music> data, boolean hasMore) {
		if (isViewValid()) {
			this.progressDialogHelper.hideLoadingDialog();
			// An empty page shows the empty view only when hasMore is false; with hasMore true the
			// current list and empty view are left unchanged.
			if (Lists.isEmpty(data)) {
				if (!hasMore) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				emptyView.setVisibility(View.GONE);
				// A refresh holds the first page of 20 items, so the next load-more request starts
				// at index 20.
				offset = 20;
				adapter.resetData(data);
				// Posting defers the scroll until the list has handled the new data.
				listView.post(() -> listView.smoothScrollToPosition(0));
				if (!hasMore) {
					adapter.resetLoadMoreState();
					adapter.setShowFooter(false);// 没有更多数据,隐藏footerview
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onLoadLatestResult(List<Music> data, boolean hasMore) {
		//没用到
	}

	@Override
	public void onLoadMoreResult(List<Music> data, boolean hasMore) {
		if (isViewValid()) {
			this.progressDialogHelper.hideLoadingDialog();
			// Appends the page, then shows the footer only while hasMore is true. For example,
			// after the first load-more result, offset goes from 20 to 40, which is the start of
			// the following request.
			adapter.addMore(data);
			adapter.resetLoadMoreState();
			adapter.setShowFooter(hasMore);
			adapter.notifyDataSetChanged();
			offset += 20;
		}
	}

	@Override
	public void showLoadEmpty() {
		if (isViewValid()) {
			this.progressDialogHelper.hideLoadingDialog();
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showLoadError() {
		if (isViewValid()) {
			this.progressDialogHelper.hideLoadingDialog();
			IESUIUtils.displayToast(getContext(), R.string.jr8);
		}
	}

	@Override
	public void showLoading() {
		if (isViewValid()) {
			this.progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
		}
	}

	private void initView(View view) {
		listView = (RecyclerView) view.findViewById(R.id.fi0);
		emptyView = (LinearLayout) view.findViewById(R.id.es7);
		emptyView.setVisibility(View.INVISIBLE);
		// consume touches so they don't reach the list below
		emptyView.setOnTouchListener((view1, motionEvent) -> true);
	}

	private void initData() {
		mViewModel = ViewModelProviders.of(this).get(KaraokeSingerDetailViewModel.class);
		// The adapter takes frescoHelper, so the injection in onCreateView must run before this
		// method.
		adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, 7);
		listView.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		adapter.setLoadMoreListener(this);
		listView.setAdapter(adapter);
		adapter.addOnItemClickListener(this);
		// Routes each response by offset. While offset is still 0, the response replaces the list
		// through onRefreshResult; after that, responses are appended through onLoadMoreResult.
		// Null responses are ignored.
		mViewModel.getMusicListLiveData().observe(this, karaokeResponse -> {
			if (karaokeResponse != null) {
				if (offset == 0)
					onRefreshResult(karaokeResponse.getData(), karaokeResponse.getExtra().isHasMore());
				else
					onLoadMoreResult(karaokeResponse.getData(), karaokeResponse.getExtra().isHasMore());
			}
		});
		mViewModel.getNetworkStatusLiveData().observe(this, this::handleNetwork);
		// The first request starts at offset 0 with a page size of 20. It needs mSinger, which
		// onCreate has already read from the arguments.
		mViewModel.fetchMusicListBySinger(1, offset, 20, mSinger.getId());
	}

	public static KaraokeSingerDetailFragment newInstance(Singer mSinger) {
		Bundle args = new Bundle();
		// The Singer is stored as a Serializable under this key and read back in onCreate with the
		// same literal, so both strings must stay equal.
		args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER", mSinger);
		KaraokeSingerDetailFragment fragment = new KaraokeSingerDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadMore(boolean isLoadMoreData) {
		// Uses the current offset, which has already been advanced past the items shown.
		if (mSinger != null) {
			mViewModel.fetchMusicListBySinger(4, offset, 20, mSinger.getId());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mSinger = (Singer) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initData reads listView, which initView sets, and frescoHelper, which
		// injection sets.
		EnvUtils.graph().inject(this);
		View view = inflater.inflate(R.layout.hnc, null);
		initView(view);
		initData();
		return view;
	}

	// status codes posted by the view model
	private void handleNetwork(Integer status) {
		// Each listed code maps to one show method. Any other code falls through to default and
		// changes nothing.
		switch (status) {
			case 1001:
				showLoading();
				break;
			case 1003:
				showLoadError();
				break;
			case 1004:
				showLoadEmpty();
				break;
			case 1005:
				showLoadMoreLoading();
				break;
			case 1007:
				showLoadMoreError();
				break;
			default:
				break;
		}
	}
}
