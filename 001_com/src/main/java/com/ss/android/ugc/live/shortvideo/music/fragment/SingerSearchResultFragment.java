/*
 * Shows karaoke singer search results in a paged list. A host calls searchSong with the typed
 * text, which resets paging and asks KaraokeSingerSearchViewModel for the first page. The view
 * model's LiveData then drives this fragment: the singer list goes to onRefreshResult or
 * onLoadMoreResult depending on offset, and network status codes go to the loading, error and
 * empty callbacks. The adapter's load-more hook requests further pages of 20 with the search id
 * the view model published. onCreateView injects dependencies and builds the view model, and
 * searchSong does nothing unless isViewValid holds.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeSingerSearchViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;

import java.util.List;

import javax.inject.Inject;

public class SingerSearchResultFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore, KSongMusicCommonListAdapter.OnItemClickerListener<Singer>, IBaseListView<Singer> {

    private RecyclerView listView;
    private KSongMusicCommonListAdapter<Singer> adapter;
    /**
     * Holds the trimmed query of the current search, or an empty string when the text is blank. It
     * is sent with load-more requests, with events and in the feedback page address.
     */
    private String curKey = "";
    /**
     * Offset of the next page to request. A value of 0 marks a fresh search, so the list observer
     * treats the next response as a refresh. It becomes 20 after a non-empty first page and grows
     * by 20 with each load-more result.
     */
    private int offset;
    /**
     * Set only by the view model's search id LiveData. A fresh search queries with an empty id,
     * and later pages pass this one.
     */
    private String searchId;
    private KaraokeSingerSearchViewModel mViewModel;
    private LinearLayout feedBackView;
    private RelativeLayout emptyView;
    private ImageView feedBackSadow;

    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    /**
     * The arguments bundle is empty; the fragment's state comes from searchSong calls.
     */
    public static SingerSearchResultFragment newInstance() {
        Bundle bundle = new Bundle();
        SingerSearchResultFragment fragment = new SingerSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        // The adapter is created in onCreateView, so it is null if the view was never made.
        if (adapter != null) {
            adapter.removeOnItemClickListener(this);
        }
        super.onDetach();
    }

    @Override
    public void showLoading() {
        if (isViewValid()) {
            progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
        }
    }

    @Override
    public void showLoadError() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            IESUIUtils.displayToast(getContext(), R.string.jr8);
        }
    }

    @Override
    public void showLoadEmpty() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
            // An empty first result is logged with zero results, under the same event name that
            // onRefreshResult uses.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "first")
                    .put("search_id", searchId)
                    .put("num_result", 0)
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .submit("karaoke_search_result_show");
        }
    }

    @Override
    public void loadMore(boolean hasMore) {
        // Queries from the current offset with the saved search id; hasMore is not checked here.
        // For example, after a first page offset is 20, so this passes 20, and the matching result
        // moves offset to 40.
        mViewModel.query(4, offset, 20, curKey, searchId);
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.showLoadMoreLoading();
    }

    @Override
    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadLatestError() {

    }

    private void initData() {

        mViewModel = ViewModelProviders.of(this).get(KaraokeSingerSearchViewModel.class);

        // This needs the injected frescoHelper, which is why onCreateView injects before calling
        // initData.
        adapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, 6);
        listView.setLayoutManager(new SSLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        this.adapter.setLoadMoreListener(this);
        listView.setAdapter(this.adapter);
        this.adapter.addOnItemClickListener(this);
        mViewModel.getSearchIdLiveData().observe(this, searchId -> {
            this.searchId = searchId;
        });

        // Null responses are dropped. An offset of 0 means searchSong has just reset it, so the
        // data replaces the list; otherwise it is appended.
        mViewModel.getSingerListLiveData().observe(this, response -> {
            if (null != response) {
                if (offset == 0) {
                    this.onRefreshResult(response.getData(), response.getExtra().isHasMore());
                } else {
                    this.onLoadMoreResult(response.getData(), response.getExtra().isHasMore());
                }
            }
        });
        mViewModel.getNetworkStatusLiveData().observe(this, integer -> {
            handleNetwork(integer);
        });
    }

    private void handleNetwork(Integer integer) {
        // Null and any code not listed leave the UI unchanged.
        if (null != integer) {
            switch (integer) {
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
            }
        }
    }


    private void initView(View view) {
        listView = view.findViewById(R.id.fi0);
        feedBackView = view.findViewById(R.id.eur);
        feedBackSadow = view.findViewById(R.id.ev2);
        emptyView = view.findViewById(R.id.es7);
        // Initial visibility comes from a setting equal to 1; searchSong later overrides it from
        // the typed text.
        feedBackView.setVisibility(ShortVideoSettingKeys.ENABLE_KMUSIC_SEARCH_FEEDBACK.getValue() == 1 ? View.VISIBLE : View.GONE);
        // Returning true consumes every touch, so while the empty view is shown the list
        // underneath gets none.
        emptyView.setOnTouchListener((v, event) -> true);
        feedBackView.setOnClickListener(v -> {
            // The current query, or default when there is none, is put into the feedback page
            // address before the utm parameter is appended.
            String url = "https://feedback.example/falcon/live_inapp/page/feedback/index.html#/?type_source=" + (TextUtils.isEmpty(curKey) ? "default" : curKey) + "&paths=4881,5376";
            UrlBuilder builder = new UrlBuilder(url);
            builder.addParam("utm_source", "karaoke_music_search");
            Intent intent = SmartRouter.buildRoute(getActivity(), "//feedback")
                    .withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
                    .withParam("bundle_user_webview_title", true)
                    .withParam("utm_source", "karaoke_music_search")
                    .withParam("source", "karaoke_music_search")
                    .withParam("custom_feedback_url", true)
                    .buildIntent();
            // setData goes through the wrapper so that a file uri is swapped for a file provider
            // uri on API 24 and later.
            SingerSearchResultFragment$_lancet.com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(intent,
                    Uri.parse(builder.build()));
            startActivity(intent);
        });
    }

    @Override
    public void onLoadLatestResult(List<Singer> data, boolean hasMore) {

    }

    @Override
    public void onLoadMoreResult(List<Singer> data, boolean hasMore) {

        if (isViewValid()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result")
                    .put("search_content", curKey)
                    .put("search_type", "loadmore")
                    .put("search_id", searchId)
                    .put("num_result", CollectionUtils.isEmpty(data) ? 0 : data.size())
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .submit("karaoke_search_result_show");
            progressDialogHelper.hideLoadingDialog();
            // Data is appended even when it is empty, and the footer stays shown only while the
            // server reports more.
            adapter.addMore(data);
            adapter.resetLoadMoreState();
            adapter.setShowFooter(hasMore);
            adapter.notifyDataSetChanged();
            // Offset grows by the fixed page size rather than by data.size(), so a short page
            // still moves it by 20.
            offset += 20;
        }
    }

    @Override
    public void onRefreshResult(List<Singer> data, boolean hasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // An empty first page with hasMore true leaves the previous list and the empty view as
            // they were.
            if (Lists.isEmpty(data)) {
                if (!hasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result")
                        .put("search_content", curKey)
                        .put("search_type", "first")
                        .put("search_id", searchId)
                        .put("num_result", data.size())
                        .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                        .submit("karaoke_search_result_show");
                // The next load-more starts after this first page of 20.
                offset = 20;
                adapter.resetData(data);
                // The scroll is posted, so it runs on a later pass of the UI thread, after
                // resetData has returned.
                listView.post(() -> listView.smoothScrollToPosition(0));
                // When more pages exist, the footer state is left as the adapter had it.
                if (!hasMore) {
                    adapter.resetLoadMoreState();
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: initData hands frescoHelper to the adapter, and the loading
        // callbacks use progressDialogHelper.
        EnvUtils.graph().inject(this);
        View view = inflater.inflate(R.layout.hne, null);
        initView(view);
        initData();
        return view;
    }

    public void searchSong(Editable s) {
        if (isViewValid()) {
            // Null or blank text gives an empty key, and other text is trimmed; for example "  abc
            // " becomes "abc".
            curKey = (null != s && !TextUtils.isEmpty(String.valueOf(s).trim())) ? String.valueOf(s).trim() : "";
            offset = 0;
            // For a fresh search, offset is reset to 0 before the query, and the search id
            // argument is empty rather than the stored id.
            mViewModel.query(1, 0, 20, curKey, "");
            // This checks the untrimmed text, so input of only spaces still shows the feedback
            // views while curKey is empty.
            if (TextUtils.isEmpty(s)) {
                feedBackView.setVisibility(View.GONE);
                feedBackSadow.setVisibility(View.GONE);
            } else {
                feedBackView.setVisibility(View.VISIBLE);
                feedBackSadow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(int pos, Singer singer) {
        if (isViewValid()) {
            // Opens the detail screen for the tapped singer.
            KaraokeSingerDetailActivity.start(getContext(), singer);
        }

    }

}
