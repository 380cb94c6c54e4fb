/*
 * Shows singer search results in a paged list. searchSong stores the trimmed query, resets the
 * offset and asks the view model for the first page; the view model's live data then drives the
 * UI. A singer-list response goes to onRefreshResult when offset is 0 and to onLoadMoreResult
 * otherwise, and each of them moves offset forward by the page size of 20. Network status codes
 * from the view model switch between the loading dialog, the error toast, the empty view and the
 * adapter's load-more footer. The search id from the view model is kept for load-more queries and
 * analytics events, and tapping a row opens the singer detail screen.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseListView;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeSingerSearchViewModel;

import java.util.List;

import javax.inject.Inject;

public class SingerSearchResultFragment
        extends InjectableFragment
        implements LoadMoreRecyclerViewAdapter.ILoadMore,
        KSongMusicCommonListAdapter.OnItemClickerListener<Singer>,
        IBaseListView<Singer> {
    @Inject IFrescoHelper frescoHelper;
    @Inject ProgressDialogHelper progressDialogHelper;
    private RecyclerView listView;
    private KaraokeSingerSearchViewModel mViewModel;
    private KSongMusicCommonListAdapter<Singer> adapter;
    private LinearLayout feedBackView;
    private ImageView feedBackSadow;
    private RelativeLayout emptyView;
    /**
     * Number of results already loaded. A value of 0 marks the next response as a fresh search,
     * and each page adds 20, so it is also the offset sent with the next load-more request.
     */
    private int offset;
    /**
     * Trimmed current query, never null and empty when the input is blank. It goes with every
     * query, every analytics event and the feedback page.
     */
    private String curKey = "";
    /**
     * Entry source read from the arguments in onCreateView and passed to the adapter and the
     * singer detail screen; it stays null when no arguments were set.
     */
    private String tabSource;
    @Inject IUserCenter userCenter;
    /**
     * Set from the view model's search id live data and null until that emits. First-page queries
     * send an empty id, while load-more queries send this one.
     */
    private String searchId;

    @Override
    public void onDetach() {
        // The adapter only exists once onCreateView has run, so a fragment detached before its
        // view was built has no listener to remove.
        if (adapter != null) {
            adapter.removeOnItemClickListener(this);
        }
        super.onDetach();
    }

    @Override
    public void showLoading() {
        // Each UI callback checks isViewValid before it touches views or dialogs.
        if (isViewValid()) {
            progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
        }
    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadError() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            IESUIUtils.displayToast(this.getContext(), R.string.jr8);
        }
    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void showLoadEmpty() {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            emptyView.setVisibility(View.VISIBLE);
            // Logs a first-search show event with zero results, the counterpart of the event
            // onRefreshResult sends for a non-empty first page.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result").put("search_content", curKey).put("search_type", "first").put("search_id", searchId).put("num_result", 0).put("user_id",userCenter.currentUserId()).submit("karaoke_search_result_show");
        }
    }

    @Override
    public void onLoadLatestResult(List<Singer> list, boolean hasMore) {

    }

    private void initData() {
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        mViewModel = ViewModelProviders.of(this)
                .get(KaraokeSingerSearchViewModel.class);
        adapter = new KSongMusicCommonListAdapter<Singer>(this.getContext(), frescoHelper, 6);
        adapter.setTabSource(tabSource);
        listView.setLayoutManager(new SSLinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        adapter.addOnItemClickListener(this);
        mViewModel.getSearchIdLiveData().observe(this, item -> {
            searchId = item;
        });
        mViewModel.getSingerListLiveData()
                .observe(this, response -> {
                    if (response == null) {
                        return;
                    }
                    // offset is 0 only after searchSong has started a new search, so that response
                    // replaces the list and any other response is appended. For example, once a
                    // first page has set offset to 20, the next response is handled as load more.
                    if (offset == 0) {
                        onRefreshResult(response.data, response.extra.hasMore);
                    } else {
                        onLoadMoreResult(response.data, response.extra.hasMore);
                    }
                });
        mViewModel.getNetworkStatusLiveData()
                .observe(this, (integer) -> handleNetwork(integer));
    }

    // Maps the view model's network status codes to the matching UI state
    private void handleNetwork(Integer val) {
        if (val == null) return;
        switch (val) {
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
            // Other codes leave the UI as it is.
            default:
                break;
        }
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
    public void loadMore(boolean isLoadMore) {
        // Requests the next 20 results from the current offset with the stored query and search
        // id. The first argument is 4 here and 1 for a new search, and the isLoadMore flag is not
        // used.
        mViewModel.query(4, offset, 20, curKey, searchId);

    }

    @Override
    public void onLoadMoreResult(List<Singer> datas, boolean isHasMore) {
        if (isViewValid()) {
            // Logs this page with its size, or with 0 for a null or empty list.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result").put("search_content", curKey).put("search_type", "loadmore").put("search_id", searchId).put("num_result", CollectionUtils.isEmpty(datas) ? 0 : datas.size()).put("user_id", userCenter.currentUserId()).submit("karaoke_search_result_show");

            progressDialogHelper.hideLoadingDialog();
            adapter.addMore(datas);
            adapter.resetLoadMoreState();
            adapter.setShowFooter(isHasMore);
            adapter.notifyDataSetChanged();
            // Advanced only after the page is added; a load-more from offset 20 leaves it at 40.
            offset += 20;
        }
    }

    @Override
    public void onRefreshResult(List<Singer> datas, boolean isHasMore) {
        if (isViewValid()) {
            progressDialogHelper.hideLoadingDialog();
            // An empty first page shows the empty view only when no more results are reported, and
            // it leaves the current list and the offset of 0 as they are.
            if (Lists.isEmpty(datas)) {
                if (!isHasMore) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_singer_search_result").put("search_content", curKey).put("search_type", "first").put("search_id", searchId).put("num_result", datas.size()).put("user_id", userCenter.currentUserId()).submit("karaoke_search_result_show");
                // Set to one page rather than added to, because a new search starts over from
                // offset 0.
                offset = 20;
                adapter.resetData(datas);
                // Posted so the scroll runs after the list has taken the new data.
                listView.post(() -> listView.smoothScrollToPosition(0));
                // Only a final page hides the footer here, so a result set of a single page offers
                // no load more.
                if (!isHasMore) {
                    adapter.resetLoadMoreState();
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public static SingerSearchResultFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        // onCreateView reads the source back under this same key.
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        SingerSearchResultFragment fragment = new SingerSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.fi0);
        feedBackView = view.findViewById(R.id.eur);
        feedBackSadow = view.findViewById(R.id.ev2);
        emptyView = view.findViewById(R.id.es7);
        // The feedback bar's first visibility comes from a setting, and only the value 1 shows it;
        // searchSong later sets it again from the input.
        feedBackView.setVisibility(ShortVideoSettingKeys.ENABLE_KMUSIC_SEARCH_FEEDBACK.getValue() == 1 ? View.VISIBLE : View.GONE);
        // Consume touches so they don't reach the views underneath the empty view
        emptyView.setOnTouchListener((v, event) -> true);
        feedBackView.setOnClickListener((view1) -> {
            Intent intent = SmartRouter
                    .buildRoute(getActivity(), "//feedback")
                    .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
                    .withParam("bundle_user_webview_title", true)
                    .withParam("utm_source", "karaoke_music_search")
                    .withParam("source", "karaoke_music_search")
                    .withParam("custom_feedback_url", true)
                    .buildIntent();
            // The feedback page gets the current query as type_source, or default when the query
            // is empty.
            UrlBuilder urlBuilder = new UrlBuilder("https://app.example/falcon/live_inapp/page/feedback/index.html#/?type_source=" + (TextUtils.isEmpty(curKey) ? "default" : curKey) + "&paths=4881,5376");
            urlBuilder.addParam("utm_source", "karaoke_music_search");
            // The URI goes through SingerSearchResultFragmentLancet.setIntentData, which can
            // replace it on API 24 and above, rather than through setData directly.
            SingerSearchResultFragmentLancet.setIntentData(intent, Uri.parse(urlBuilder.build()));
            startActivity(intent);
            ActionLogger.onViewClick(view1, false);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied.
        View contentView = inflater.inflate(R.layout.byw, null);
        // tabSource has to be read before initData, which hands it to the adapter. initView has to
        // run before initData, which uses listView.
        if (getArguments() != null) {
            tabSource = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
        initView(contentView);
        initData();
        return contentView;
    }

    @Override
    public void onClick(int position, Singer data) {
        if (isViewValid()) {
            KaraokeSingerDetailActivity.start(this.getContext(), data, tabSource);
        }
    }

    public void searchSong(Editable s) {
        if (isViewValid()) {
            // A null or whitespace-only input becomes an empty query, and other input is trimmed,
            // so "  abc " becomes "abc".
            curKey = s == null || TextUtils.isEmpty(String.valueOf(s).trim())
                    ? ""
                    : String.valueOf(s).trim();
            offset = 0;
            // A new search always starts from offset 0 with an empty search id.
            mViewModel.query(1, offset, 20, curKey, "");
            // Visibility depends on the untrimmed input, so whitespace-only text shows the
            // feedback bar and its shadow even though the query itself is empty.
            if (TextUtils.isEmpty(s)) {
                feedBackView.setVisibility(View.GONE);
                feedBackSadow.setVisibility(View.GONE);
            } else {
                feedBackView.setVisibility(View.VISIBLE);
                feedBackSadow.setVisibility(View.VISIBLE);
            }
        }
    }
}
