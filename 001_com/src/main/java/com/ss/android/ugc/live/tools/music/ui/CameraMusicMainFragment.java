/*
 * The fragment shows a four-column grid of music entries with hot, favorite, local and recommended
 * tabs, fed by LiveData streams from a fragment-scoped view model. onCreateView subscribes to the
 * view model, then builds the adapter and views, then requests the tab list. When tabs arrive, the
 * first tab's id becomes the hot-music category and the first hot page is fetched. Tab clicks
 * reset the shared paging state (offset, hasMore, the four lists) and set curTabType, which every
 * list observer checks so only the current tab's results reach the adapter. Back and bottom-bar
 * clicks go through the lancet helpers, which run handleClick and then log the click.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper;
import com.ss.android.ugc.live.tools.music.adapter.CameraMusicMainAdapter;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.constants.MusicDataType;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.CameraMusicTabItem;
import com.ss.android.ugc.live.tools.music.model.MusicQuery;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ILoadMore because initViews registers this fragment as the adapter's load-more
 * listener, so the adapter calls loadMore for further pages.
 */
public class CameraMusicMainFragment extends AbsFragment implements LoadMoreRecyclerViewAdapter.ILoadMore {
    private LinearLayout bottomLayout;

    public RecyclerView recyclerView;
    private AutoRTLImageView backButton;
    public CameraMusicMainAdapter cameraMusicMainAdapter;
    /**
     * Current tab: 1 hot, 2 favorites, 3 local, 4 recommended, matching the cases in
     * tabClickListener; starts on hot.
     */
    public int curTabType = 1;
    /**
     * Written by the view model's has-more stream and reset to true on every tab switch; loadMore
     * does nothing while it is false.
     */
    public boolean hasMore = true;
    /**
     * Paging offset shared by all tabs: updateMusicDatas adds 16 per delivered batch and a tab
     * switch resets it to 0; the hot and recommend observers use offset == 0 to accept an empty
     * first page.
     */
    public int offset;
    /**
     * Category id taken from the first tab the server returns; hot queries send it as their id.
     */
    public String musicKindId;
    public MusicMainViewModel musicMainViewModel;
    private String musicKind;
    /**
     * Pages are accumulated per tab in these lists, and the whole list is handed to the adapter
     * after each batch; resetMusicList clears all four together.
     */
    public List<CameraMusic> hotMusicList = new ArrayList<>();
    public List<CameraMusic> favoritesMusicList = new ArrayList<>();
    public List<CameraMusic> localMusicList = new ArrayList<>();
    public List<CameraMusic> mRecMusicList = new ArrayList<>();
    public List<CameraMusicTabItem> tabs = new ArrayList<>();

    private static final String ENTRY_FROM = "com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM";
    private static final String WORK_ROOT = "com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT";
    private static final String CREATION_ID = "com.ss.android.ugc.live.intent.extra.EXTRA_CREATION_ID";
    private static final String RECOMMEND_URI = "com.ss.android.ugc.live.intent.extra.EXTRA_RECOMMEND_MUSIC_URI";
    private String enterFrom;
    public String recommendUri;
    private String creationId;
    private String pageId;
    private String workRoot;
    /**
     * 点击底部Bar的事件
     */
    public PublishSubject<Integer> actionSubject;

    @Override
    public void onStop() {
        super.onStop();
        // Clears the adapter's play state when the fragment stops; this relies on initViews having
        // created the adapter.
        cameraMusicMainAdapter.resetPlayStatus();
    }

    public void resetMusicList() {
        // Clears every tab's list, not only the current one, so returning to a tab always reloads
        // it from offset 0.
        hotMusicList.clear();
        favoritesMusicList.clear();
        localMusicList.clear();
        mRecMusicList.clear();
    }

    /**
     * 获取音乐标签Tab（外层tab）
     */
    private void fetchMusicTabs() {
        // Without a network the user only gets a toast: no loading dialog is shown and no tab
        // request is made.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(EnvUtils.context(), R.string.kll);
        } else {
            // The dialog shown here is hidden by whichever list observer or the error observer
            // fires next.
            EnvUtils.progressDialogHelper().showLoadingDialog(getActivity(), getString(R.string.jr9));
            if (musicMainViewModel != null) {
                musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_TAB, null);
            }
        }
    }

    private void observeViewModel() {
        pageId = "19";
        Bundle arguments = getArguments();
        if (arguments != null) {
            musicKind = arguments.getString("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_KIND");
            enterFrom = arguments.getString(ENTRY_FROM);
            workRoot = arguments.getString(WORK_ROOT);
            creationId = arguments.getString(CREATION_ID);
            recommendUri = arguments.getString(RECOMMEND_URI);
        }
        // Scoped to this fragment; this must run before initViews, because the adapter is
        // constructed with this view model.
        musicMainViewModel = ViewModelProviders.of(this)
                .get(MusicMainViewModel.class);
        /**
         * 获取通用标签
         */
        Observer<List<CameraMusicTabItem>> musicTabs = new Observer<List<CameraMusicTabItem>>() {
            @Override
            public void onChanged(List<CameraMusicTabItem> tabs) {
                if (!CollectionUtils.isEmpty(tabs)) {
                    // The first tab is only used for its id and is then removed. For example, a
                    // server list [A, B, C] sets musicKindId to A's id and the adapter receives
                    // [B, C].
                    CameraMusicMainFragment.this.tabs = tabs;
                    CameraMusicMainFragment.this.musicKindId = tabs.get(0).getMcId();
                    CameraMusicMainFragment.this.tabs.remove(0);
                    cameraMusicMainAdapter.updateTotalMusicTabs(CameraMusicMainFragment.this.tabs);
                    cameraMusicMainAdapter.setMusicTabs(CameraMusicMainFragment.this.tabs, true);
                    MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
                            .setId(musicKindId)
                            .build();
                    if (musicMainViewModel != null) {
                        musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQuery);
                        // Starts the API timing that musicObserver ends when hot results arrive.
                        UserStat.onEventStart(HotsoonUserScene.Camera.API);
                    }
                }
            }
        };
        /**
         * 监听推荐歌曲
         */
        Observer<List<CameraMusic>> recommendCameraMusic = new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> data) {
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                // Empty pages after the first are ignored, so the offset stops growing; an empty
                // first page still goes through so the tab shows its empty result.
                if (!CollectionUtils.isEmpty(data) || offset == 0) {
                    // Results that arrive after the user switched to another tab are dropped.
                    if (curTabType == 4) {
                        updateMusicDatas(data, mRecMusicList);
                    }
                }
            }
        };
        /**
         * 监听是否加载更多
         */
        Observer<Boolean> musicHasMore = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                hasMore = data;
            }
        };
        /**
         * 监听热门音乐
         */
        Observer<List<CameraMusic>> musicObserver = new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> cameraMusics) {
                // The timing ends even when the results are then discarded because another tab is
                // active.
                UserStat.onEventEnd(HotsoonUserScene.Camera.API);
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                if (!CollectionUtils.isEmpty(cameraMusics) || offset == 0) {
                    if (curTabType == 1) {
                        updateMusicDatas(cameraMusics, hotMusicList);
                    }
                }
            }
        };
        /**
         * 监听收藏音乐
         */
        Observer<List<CameraMusic>> favoriteObserver = new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> cameraMusics) {
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                // Unlike the hot and recommend observers, there is no offset check here, so every
                // delivery, empty or not, advances the offset by 16.
                if (curTabType == 2) {
                    updateMusicDatas(cameraMusics, favoritesMusicList);
                }
            }
        };
        /**
         * 监听本地音乐
         */
        Observer<List<CameraMusic>> localObserver = new Observer<List<CameraMusic>>() {
            @Override
            public void onChanged(@Nullable List<CameraMusic> cameraMusics) {
                EnvUtils.progressDialogHelper().hideLoadingDialog();
                if (curTabType == 3) {
                    updateMusicDatas(cameraMusics, localMusicList);
                }
            }
        };
        /**
         * 订阅livedata
         */
        musicMainViewModel.getHasMore().observe(this, musicHasMore);
        musicMainViewModel.getMusicHotTabsLiveData().observe(this, musicTabs);
        musicMainViewModel.getTabMusicListData().observe(this, musicObserver);
        musicMainViewModel.getFavoritesMusicListData().observe(this, favoriteObserver);
        musicMainViewModel.getLocalMusicListData().observe(this, localObserver);
        musicMainViewModel.getRecommendMusicData().observe(this, recommendCameraMusic);
        musicMainViewModel.getError().observe(this, new Observer<ExceptionWrapper>() {
            @Override
            public void onChanged(@Nullable ExceptionWrapper exceptionWrapper) {
                // Only this error type clears the grid with an empty list; the loading dialog is
                // hidden for every error.
                if (exceptionWrapper.getType() == 111) {
                    cameraMusicMainAdapter.setMusicModels(new ArrayList<CameraMusic>());
                }
                EnvUtils.progressDialogHelper().hideLoadingDialog();
            }
        });
    }

    public void setActionSubject(PublishSubject<Integer> actionSubject) {
        // Kept as a plain field rather than in the arguments Bundle; ActionClickListener checks it
        // for null before emitting.
        this.actionSubject = actionSubject;
    }

    public void addSharedElement(FragmentTransaction transaction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registers the bottom bar as a shared element under its own transition name on API
            // 21+; bottomLayout is set in initViews, so this must be called after onCreateView.
            transaction.addSharedElement(bottomLayout, bottomLayout.getTransitionName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater transitionInflater = TransitionInflater.from(getContext());
            // The move transition (240 ms) animates the shared bottom bar that addSharedElement
            // registers on the entering side.
            Transition transition = transitionInflater.inflateTransition(android.R.transition.move);
            transition.setDuration(240);
            setSharedElementEnterTransition(transition);
        }
    }

    @Override
    public void loadMore(boolean loadImmediately) {
        // Skipped once the view is gone or the server reported no more data.
        if (isViewValid() && hasMore) {
            // One query carries the current offset, the category id and the current user id; each
            // tab's fetch uses the fields it needs.
            MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
                    .setOffset(offset)
                    .setId(musicKindId)
                    .setUserId(EnvUtils.liveStreamService().getCurUserId())
                    .build();
            // Only the hot and favorites tabs page; load-more on the local or recommended tab
            // sends nothing.
            if (curTabType == 1) {
                musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQuery);
            } else if (curTabType == 2) {
                musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_FAVORITE, musicQuery);
            }
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.ga3);
        // tabClickListener and moreClickListener are field initializers, so they already exist
        // when the adapter is built here.
        cameraMusicMainAdapter = new CameraMusicMainAdapter(moreClickListener, tabClickListener, musicMainViewModel, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each item takes as many of the four columns as the adapter returns for its position; a
        // value of 4 fills a whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return cameraMusicMainAdapter.getSpanCount(position);
            }
        });
        cameraMusicMainAdapter.setEnterFrom(enterFrom);
        cameraMusicMainAdapter.setLoadMoreListener(this);
        cameraMusicMainAdapter.setCreationId(creationId);
        /**
         * 推荐音乐url
         */
        if (TextUtils.isEmpty(recommendUri)) {
            cameraMusicMainAdapter.setHasRecommend(false);
        } else {
            cameraMusicMainAdapter.setHasRecommend(true);
            if (tabClickListener != null) {
                tabClickListener.onTabClick(4);
            }
        }
        recyclerView.setAdapter(cameraMusicMainAdapter);
        backButton = view.findViewById(R.id.e6v);
        bottomLayout = view.findViewById(R.id.fmi);

        backButton.setOnClickListener(new BackClickListener());
        // The whole bottom bar is the click target for the action emitted to actionSubject.
        bottomLayout.setOnClickListener(new ActionClickListener());
    }

    public void updateMusicDatas(List<CameraMusic> cameraMusics, List<CameraMusic> toBeUpdateList) {
        // The offset grows by a fixed 16 per batch, whatever the batch size. For example, after
        // two hot pages the offset is 32 and the adapter shows both pages.
        offset += 16;
        // Appends rather than replaces, so the adapter always gets every page loaded for the tab
        // so far.
        toBeUpdateList.addAll(cameraMusics);
        // Set to true whichever tab's list is being shown.
        cameraMusicMainAdapter.setIsHot(true);
        cameraMusicMainAdapter.setWorkRoot(workRoot);
        cameraMusicMainAdapter.setMusicModels(toBeUpdateList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hnx, container, false);
        // Subscribing first ensures no view-model update is missed, and the adapter must exist
        // before fetchMusicTabs can lead to results.
        observeViewModel();
        initViews(view);
        fetchMusicTabs();
        return view;
    }

    /**
     * 切换Tab监听器
     */
    private CameraMusicMainAdapter.OnTabClickListener tabClickListener = new CameraMusicMainAdapter.OnTabClickListener() {
        @Override
        public void onTabClick(int whichTab) {
            // Stops any preview before switching. The adapter's play state is reset without a
            // redraw, because the next result set redraws the list.
            MusicPlayEngine.createPlayEngine().pausePlayMusic();
            // Null-checked because onTabClick can run from initViews; the favorites, local and
            // recommended cases below use the adapter without a check.
            if (cameraMusicMainAdapter != null) {
                cameraMusicMainAdapter.resetPlayStatusButNotNotify();
            }
            resetMusicList();
            hasMore = true;
            offset = 0;
            curTabType = whichTab;
            switch (whichTab) {
                // 热门musicTab
                case 1:
                    if (cameraMusicMainAdapter != null) {
                        cameraMusicMainAdapter.setPageType(1);
                    }
                    // If the tabs have not loaded yet, musicKindId is still null in this query.
                    MusicQuery musicQuery = new MusicQuery.MusicQueryBuilder()
                            .setId(musicKindId)
                            .setOffset(0)
                            .build();
                    musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_HOT, musicQuery);
                    break;
                // 收藏musicTab
                case 2:
                    // Favorites are looked up by the current user id, not by the category id.
                    MusicQuery musicCollectionQuery = new MusicQuery.MusicQueryBuilder()
                            .setUserId(EnvUtils.liveStreamService().getCurUserId())
                            .setOffset(0)
                            .build();
                    musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_FAVORITE, musicCollectionQuery);
                    cameraMusicMainAdapter.setPageType(2);
                    break;
                //本地musicTab
                case 3:
                    cameraMusicMainAdapter.setPageType(3);
                    // Local music needs READ_EXTERNAL_STORAGE; the string resource gives the
                    // message for the never-ask dialog.
                    PermissionRequest.with(getActivity())
                            .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                                @Override
                                protected String getPermissionMessage(Activity activity, String... permissions) {
                                    return getResources().getString(R.string.jf7);
                                }
                            }).request(new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(String... permissions) {
                            // On denial the adapter is marked as lacking permission and shown an
                            // empty list, so no local fetch is made.
                            cameraMusicMainAdapter.setHasPermission(false);
                            cameraMusicMainAdapter.setMusicModels(new ArrayList<CameraMusic>());
                        }

                        @Override
                        public void onPermissionsGrant(String... permissions) {
                            cameraMusicMainAdapter.setHasPermission(true);
                            // Local results need no query, so null is passed.
                            musicMainViewModel.fetchMusicDatas(MusicDataType.TYPE_LOCAL, null);
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE)
                    ;
                    break;
                //推荐Tab
                case 4:
                    // Hides any dialog left from an earlier request before the recommended list is
                    // fetched from recommendUri.
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    musicMainViewModel.fetchRecommendMusicList(recommendUri);
                    cameraMusicMainAdapter.setPageType(4);
                    break;
                default:
            }
        }
    };

    /**
     * 点击跳转监听器
     */
    private CameraMusicMainAdapter.OnBtnMoreClickListener moreClickListener = new CameraMusicMainAdapter.OnBtnMoreClickListener() {
        @Override
        public void onBtnMoreClick() {
            // Scrolls the grid back to the first position.
            recyclerView.scrollToPosition(0);
        }
    };

    class BackClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            // Assumes the hosting context is a CameraMusicActivity; the null check covers a
            // fragment that is no longer attached.
            CameraMusicActivity cameraMusicActivity = (CameraMusicActivity) getContext();
            if (cameraMusicActivity != null) {
                cameraMusicActivity.finish();
            }
        }

        @Override
        public void onClick(View v) {
            // Routed through the lancet so the click is logged after handleClick runs.
            BackClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }

    class ActionClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            if (actionSubject != null) {
                // Emits the value 17 to whoever subscribed to actionSubject; nothing is sent if no
                // subject was set.
                actionSubject.onNext(17);
            }
        }

        @Override
        public void onClick(View v) {
            ActionClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }

    /**
     * The strings go into the arguments Bundle, where observeViewModel reads them; the subject is
     * set directly on the new instance.
     */
    public static CameraMusicMainFragment newInstance(String enterFrom,
                                                      String workRoot,
                                                      PublishSubject<Integer> actionSubject,
                                                      String recommendUri,
                                                      String creationId) {
        CameraMusicMainFragment cameraMusicMainFragment = new CameraMusicMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ENTRY_FROM, enterFrom);
        bundle.putString(RECOMMEND_URI, recommendUri);
        bundle.putString(CREATION_ID, creationId);
        bundle.putString(WORK_ROOT, workRoot);
        cameraMusicMainFragment.setArguments(bundle);
        cameraMusicMainFragment.setActionSubject(actionSubject);
        return cameraMusicMainFragment;
    }
}
