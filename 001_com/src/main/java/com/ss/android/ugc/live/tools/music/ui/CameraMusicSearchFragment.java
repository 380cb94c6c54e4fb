/*
 * Music search screen: the user enters a keyword, the fragment asks MusicMainViewModel for
 * TYPE_SEARCH pages, and a LiveData observer appends each page to musicList and hands the list to
 * CameraMusicListAdapter. Paging state is offset, which starts at 0 and grows by 16 per delivered
 * page, and hasMore, which the view model supplies. The adapter calls loadMore through ILoadMore
 * to fetch the next page. onCreateView must run observeViewModel before initViews, because the
 * adapter is built with the view model. Back, clear and search-header clicks go through package
 * listener classes that call hideSearchPanel, onClearClick and onSearchClick.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.music.adapter.CameraMusicListAdapter;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.constants.MusicDataType;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicQuery;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class CameraMusicSearchFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore {

    ImageView backButton;
    EditText searchEditText;
    ImageView clearButton;
    TextView searchHeaderView;
    RelativeLayout searchBarLayout;
    TextView titleView;
    TextView subtitleView;
    TextView feedbackTextView;
    TextView regionHintView;
    RecyclerView resultRecyclerView;
    public CameraMusicListAdapter cameraMusicListAdapter;

    RelativeLayout resultContainer;
    LinearLayout emptyStateLayout;

    /**
     * Null-checked before use in hideSearchPanel, which emits 51 on it.
     */
    private PublishSubject<Integer> actionSubject;
    private MusicMainViewModel viewModel;

    /**
     * Start index for the next page request; each delivered page adds 16, so after two pages
     * loadMore asks for offset 32.
     */
    public int offset;
    /**
     * Set from the view model's hasMore LiveData; search resets it to true, and loadMore does
     * nothing while it is false.
     */
    public boolean hasMore = true;
    /**
     * All results of the current search in order; search clears it, and the observer appends each
     * page and passes the whole list to the adapter.
     */
    public List<CameraMusic> musicList = new ArrayList<>();

    /**
     * Keyword of the last accepted search, reused by loadMore and appended to the feedback page
     * address; it stays null until the first non-empty search.
     */
    private String searchKeyword;
    /**
     * Read from the arguments in observeViewModel and attached to analytics events and to the
     * adapter.
     */
    private String enterFrom;

    @Override
    public void onStop() {
        super.onStop();
        // cameraMusicListAdapter is only assigned in onCreateView, so this relies on the view
        // having been created.
        cameraMusicListAdapter.resetPlayStatus();
    }

    public void hideLoadingAndSoftInput() {
        // Called at the start of every search result delivery, so the loading dialog shown by
        // search closes whether or not the page is empty.
        EnvUtils.progressDialogHelper().hideLoadingDialog();
        KeyBoardUtil.hideSoftKeyBoard(getContext(), searchEditText);
    }

    @Override
    public void onResume() {

        super.onResume();
        if (cameraMusicListAdapter != null && cameraMusicListAdapter.getItemCount() == 0) { // 搜索结果为0的时候clear一下
            clearSearch();
            return;
        }
    }

    private void observeViewModel() {
        // Assumes the arguments were set, as newInstance does; a null bundle here would throw on
        // getString.
        Bundle bundle = getArguments();
        enterFrom = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
        // ViewModelProviders.of(this) scopes the view model to this fragment, and the same
        // instance is passed to the adapter in initViews.
        viewModel = ViewModelProviders.of(this).get(MusicMainViewModel.class);
        viewModel.getSearchMusicListData().observe(this, new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> searchMusicLists) {
                hideLoadingAndSoftInput();
                // The dialog and keyboard are hidden before this check, so neither stays up when
                // the view is already gone.
                if (getActivity() == null || !isViewValid()) return;
                // An empty page at offset 0 means a fresh search found nothing: the list and
                // result container are hidden and the empty state shown. An empty page at a later
                // offset takes the else branch.
                if (CollectionUtils.isEmpty(searchMusicLists) && offset == 0) {
                    resultRecyclerView.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    resultContainer.setVisibility(View.GONE);

                } else {
                    // Appends the page and moves offset by a fixed 16 per delivery; a first page
                    // leaves offset at 16 for the next loadMore.
                    musicList.addAll(searchMusicLists);
                    offset += 16;
                    resultContainer.setVisibility(View.VISIBLE);
                    // The adapter receives the full accumulated list, not only the new page.
                    cameraMusicListAdapter.setMusicModels(musicList);

                }
            }
        });

        Observer<Boolean> hasMoreObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // Only stored here; loadMore reads it before each request.
                hasMore = b;
            }
        };

        viewModel.getHasMore().observe(this, hasMoreObserver);
    }

    /**
     * Returns the screen to its pre-search state: list and empty state hidden, playback paused,
     * adapter emptied and offset back to 0. musicList and searchKeyword are left as they are;
     * search clears the list before its next fetch.
     */
    public void clearSearch() {
        resultRecyclerView.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.GONE);
        MusicPlayEngine.createPlayEngine().pausePlayMusic();
        cameraMusicListAdapter.setMusicModels(new ArrayList<>());
        offset = 0;
    }

    /**
     * Logs a feedback click and builds the routed feedback intent. It then sets the intent's data
     * to a feedback page address chosen by AppBuildConfig.I18N, with the keyword appended. An
     * empty or null keyword is sent as "default"; any other keyword is URL-encoded, so "lo fi"
     * becomes "lo%20fi".
     */
    public void goFeedBackWebPage() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "music_search_result").putModule("feed_back")
                .submit("music_search_feedback_click", EnvUtils.logService());
        Activity activity = getActivity();
        Intent intent = SmartRouter.buildRoute(activity, "//feedback")
                .withParam("key_appkey", EnvUtils.liveStreamService().getFeedKey())
                .withParam("bundle_user_webview_title", true)
                .withParam("utm_source", "music_search")
                .withParam("source", "music_search_result")
                .withParam("custom_feedback_url", true)
                .buildIntent();
        String prefix = (AppBuildConfig.I18N.booleanValue()) ? "https://www.intl-app.example/in_app/music_search_feedback/?type_source=" : "https://app.example/falcon/live_inapp/page/music_search_feedback/index.html/?type_source=";
        UrlBuilder builder = new UrlBuilder(prefix + (TextUtils.isEmpty(searchKeyword) ? "default" : Uri.encode(searchKeyword)));
        builder.addParam("utm_source", "music_search");
        // The data goes through IntentUriHelper so that on API 24 and later the URI returned by
        // ContextHook can replace it.
        IntentUriHelper.setDataWithFileProvider(intent, Uri.parse(builder.build()));
        startActivity(intent);
    }

    /**
     * The subject is kept only in this field, not in the arguments bundle.
     */
    public void setActionSubject(PublishSubject<Integer> actionSubject) {
        this.actionSubject = actionSubject;
    }

    /**
     * Setting the text to empty also fires the text watcher's afterTextChanged, which calls
     * clearSearch as well.
     */
    void onClearClick(View view) {
        searchEditText.setText("");
        clearSearch();
    }

    /**
     * Shared-element transitions and getTransitionName exist from API 21, so on older devices the
     * transaction gets no shared element.
     */
    public void addSharedElement(FragmentTransaction transaction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction.addSharedElement(searchBarLayout, searchBarLayout.getTransitionName());
        }
    }

    /**
     * Starts a new search from page 0 with the current text; search rejects empty text with a
     * toast.
     */
    void onSearchClick(View view) {
        offset = 0;
        search(searchEditText.getText().toString());
    }


    /**
     * Wires the search bar. The header, clear and back buttons get listener objects that call back
     * into this fragment, and the edit text gets editor-action and text-change listeners.
     */
    private void bindViews(View view) {
        searchHeaderView = view.findViewById(R.id.gyl);
        searchEditText = view.findViewById(R.id.esx);
        clearButton = view.findViewById(R.id.fbe);
        searchBarLayout = view.findViewById(R.id.g9g);
        backButton = view.findViewById(R.id.fax);

        searchHeaderView.setOnClickListener(new SearchButtonClickListener(this));

        clearButton.setOnClickListener(new ClearButtonClickListener(this));

        backButton.setOnClickListener(new BackButtonClickListener(this));

        // Stays hidden until the text watcher sees at least one character.
        clearButton.setVisibility(View.GONE);
        // Posted so it runs after the view is attached; isViewValid returns early if the view is
        // gone by then. Otherwise it focuses the field and toggles the soft input so the keyboard
        // opens.
        searchEditText.post(new Runnable() {
            public void run() {
                if (!isViewValid()) {
                    return;
                }
                KeyBoardUtil.showSoftKeyBoard(getContext(), searchEditText);
                searchEditText.setCursorVisible(true);

                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        // The keyboard's search key runs the same search as the header. Any other editor action
        // returns false, so default handling applies.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEditText.getText().toString());
                handled = true;
            }
            return handled;
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the field holds text.
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Emptying the text by typing or through onClearClick resets the results through
                // clearSearch.
                if (!StringUtils.isEmpty(text)) {
                    return;
                }
                clearSearch();
            }
        });
    }

    /**
     * Handles back: resets offset, emits 51 on the action subject if one was given and hides the
     * keyboard. It then makes the header and back button INVISIBLE, which keeps their space in the
     * layout.
     */
    void hideSearchPanel(View view) {
        offset = 0;
        if (actionSubject != null) {
            actionSubject.onNext(51);
        }
        KeyBoardUtil.hideSoftKeyBoard(getContext(), searchEditText);
        searchHeaderView.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Called by the adapter to get the next page. It queries the stored keyword at the current
     * offset, so with two pages loaded the query uses offset 32, and it logs a load-more event. It
     * does nothing once hasMore is false.
     */
    @Override
    public void loadMore(boolean force) {
        if (hasMore) {
            MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
                .setSearchKey(searchKeyword)
                .setOffset(offset)
                .setType("video")
                .build();

            viewModel.fetchMusicDatas(MusicDataType.TYPE_SEARCH, musicQuery);

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search").putModule("music_list")
                .putEnterFrom(enterFrom)
                .put("keywords", searchKeyword)
                .submit("search_loadmore",
                    EnvUtils.logService());
        }
    }

    /**
     * Runs a fresh search for non-empty text. It logs the search, shows the list area, records the
     * keyword, passes it to the adapter and empties the adapter. It then shows the loading dialog
     * and fetches page 0. musicList is cleared and hasMore reset before the fetch, so the first
     * page the observer receives replaces the old results instead of adding to them.
     */
    private void search(String text) {
        // Returns quietly when detached, because the toast, the dialog and the resources need the
        // activity.
        if (getActivity() == null) return;
        if (StringUtils.isEmpty(text)) {
            IESUIUtils.displayToast(getActivity(), R.string.kj9);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search").putModule("search_box")
                    .putEnterFrom(enterFrom)
                    .put("keywords", text)
                    .submit("music_search_done",
                            EnvUtils.logService());
            resultRecyclerView.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            searchKeyword = text;
            cameraMusicListAdapter.setIsRecommend(false);
            cameraMusicListAdapter.setKeywords(searchKeyword);
            cameraMusicListAdapter.setEnterFrom(enterFrom);
            cameraMusicListAdapter.setMusicModels(new ArrayList<>());
            EnvUtils.progressDialogHelper().showLoadingDialog(getActivity(), getContext().getResources().getString(R.string.kmo));
            MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
                    .setSearchKey(text)
                    .setOffset(0)
                    .setType("video")
                    .build();
            musicList.clear();
            hasMore = true;

            viewModel.fetchMusicDatas(MusicDataType.TYPE_SEARCH, musicQuery);
        }
    }


    /**
     * Binds the search bar first, then the result views. The adapter is built with viewModel,
     * which observeViewModel must already have set, and this fragment is registered as its
     * load-more listener so paging reaches loadMore.
     */
    private void initViews(View view) {

        bindViews(view);
        emptyStateLayout = view.findViewById(R.id.es7);
        titleView = view.findViewById(R.id.gug);
        resultRecyclerView = view.findViewById(R.id.fi0);
        regionHintView = view.findViewById(R.id.f5u);
        // Region IN gets a different hint text; other regions keep the text from the layout.
        if (TextUtils.equals(LanguageUtil.getRegion(), "IN")) {
            regionHintView.setText(EnvUtils.str(R.string.ita));
        }
        resultContainer = view.findViewById(R.id.ev0);
        subtitleView = view.findViewById(R.id.euz);
        feedbackTextView = view.findViewById(R.id.f26);

        // The feedback text and the whole result container both open the feedback page.
        feedbackTextView.setOnClickListener(new FeedbackTextClickListener());

        resultContainer.setOnClickListener(new FeedbackLayoutClickListener());

        cameraMusicListAdapter = new CameraMusicListAdapter(getContext(), viewModel);
        cameraMusicListAdapter.setLoadMoreListener(this);
        resultRecyclerView.setLayoutManager(new SSLinearLayoutManager(getActivity()));
        resultRecyclerView.setAdapter(cameraMusicListAdapter);

        // Neither the list nor the empty state is shown until a search runs.
        emptyStateLayout.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Puts enterFrom into the arguments under the key observeViewModel reads, and hands the
     * subject to setActionSubject.
     */
    public static CameraMusicSearchFragment newInstance(String enterFrom, PublishSubject<Integer> actionSubject) {
        Bundle args = new Bundle();
        args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
        CameraMusicSearchFragment fragment = new CameraMusicSearchFragment();
        fragment.setArguments(args);
        fragment.setActionSubject(actionSubject);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // observeViewModel must run before initViews because the adapter is constructed with the
        // view model. LiveData delivers only once the lifecycle is active, and by then the views
        // exist.
        View view = inflater.inflate(R.layout.hny, container, false);
        observeViewModel();
        initViews(view);
        return view;
    }

    // Clicks go through the lancet, which runs handleClick and then reports the click.
    class FeedbackTextClickListener implements View.OnClickListener {
        public void handleClick(View view) {
            goFeedBackWebPage();
        }

        @Override
        public void onClick(View view) {
            FeedbackTextClickLancet.onClickView(this, view);
        }
    }

    /**
     * Same behaviour as FeedbackTextClickListener, but attached to the result container.
     */
    class FeedbackLayoutClickListener implements View.OnClickListener {
        public void handleClick(View view) {
            goFeedBackWebPage();
        }

        @Override
        public void onClick(View view) {
            FeedbackLayoutClickLancet.onClickView(this, view);
        }
    }

}
