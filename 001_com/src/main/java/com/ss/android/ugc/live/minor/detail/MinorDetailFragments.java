/*
 * Shows a vertically paged detail screen in which each page is a child fragment: a
 * MinorDetailFragment for media, or a fragment from the video ad factory for ads shown in the
 * draw. onCreateView binds the views. onViewCreated runs initData, which reads the arguments,
 * builds the activity-scoped view models and wires up their observers. initPager and
 * initDetailViews run only if initData succeeded. From then on, page selection and scroll
 * callbacks feed the current item and position back into the view models, and crossfade the bottom
 * comment bar against the ad action button, using the fields lastPosition, lastPositionPixels,
 * hasBindDownloadInfo and curMediaId that the callbacks share.
 */
package com.ss.android.ugc.live.minor.detail;

import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;
import com.ss.android.ugc.live.ad.detail.AdDetailFragment;
import com.ss.android.ugc.live.ad.widget.DetailBottomADActionView;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.IToBeNextItem;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.analytics.DetailSlideLogger;
import com.ss.android.ugc.live.detail.d.RampAlphaEvaluator;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.nav.AuthorNavFragment;
import com.ss.android.ugc.live.detail.nav.DetailNavAdapter;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailGuideViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.detail.vm.DetailVideoPreloadViewModel;
import com.ss.android.ugc.live.detail.vm.FollowVideoFeedViewModel;
import com.ss.android.ugc.live.detail.widget.ScrollViewPager;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MinorDetailFragments extends BaseFragment implements Injectable {

    /**
     * The next six fields come from the fragment arguments in initData and are passed unchanged to
     * every MinorDetailFragment built in createFragment.
     */
    String enterFrom;
    public boolean pushSlide;
    public int pushType;
    public long pushUserId;
    public String tabContent;
    public String searchContent;

    /**
     * The media id from the arguments, defaulting to 0; refreshIfSingle sends it with the draw
     * refresh request.
     */
    public long id;
    /**
     * Set by the user-publish subscription in initData; when true, onFinish asks the list view
     * model to refresh.
     */
    private boolean hasUserPublishRefresh;
    /**
     * -1 means no item is selected; reportCloseVideo skips -1, so a screen closed before any page
     * was selected sends no close event.
     */
    public long curMediaId = -1;
    private String encryptedId;
    @Inject
    IUserCenter userCenter;
    /**
     * Created in initData and scoped to the activity, so every lookup of DetailListViewModel from
     * the activity returns this same instance.
     */
    public DetailListViewModel detailListViewModel;
    DetailAndProfileViewModel detailAndProfileViewModel;
    @Inject
    FollowFeedChecker followFeedChecker;
    private DetailNavAdapter detailNavAdapter;
    @Inject
    DetailNavManager detailNavManager;

    VerticalViewPager verticalViewPager;
    ScrollViewPager scrollViewPager;
    public MyDetailFragmentPageAdapter fragmentAdapter;

    ViewGroup adaptContainer;
    View topBackView;
    View bottomBarView;
    TextView bottomCommentView;
    DetailBottomADActionView bottomAdActionView;
    private boolean isSpecialId;
    @Inject
    DetailLaunchState detailLaunchState;
    @Inject
    Lazy<ILaunchMonitor> launchMonitor;
    @Inject
    PrimaryFeedFragment primaryFeedFragment;
    View guideView;
    private DetailGuideViewModel detailGuideViewModel;
    private ValueAnimator guideAnimator;
    @Inject
    DetailListViewModelFactory factory;
    private DetailBottomCommentEventViewModel detailBottomCommentEventViewModel;
    private DetailAdaptFullScreenViewModel detailAdaptFullScreenViewModel;

    /**
     * Becomes true once the ad action view has been bound to an ad during the current drag, and
     * goes back to false when the scroll settles at an offset of 0.
     */
    public boolean hasBindDownloadInfo;
    private String mixId;
    /**
     * -1 until the first onPageSelected; that call first replaces it with
     * lastDetailFragmentPosition, so the first swipe is measured from the position the list view
     * model reported.
     */
    public int lastPosition = -1;
    /**
     * The pager index last set by the pos() observer in initData.
     */
    public int lastDetailFragmentPosition;
    /**
     * Offset in pixels from the previous onPageScrolled frame; 0 means the pager is at rest or a
     * new drag has just begun.
     */
    public  int lastPositionPixels;
    @Inject
    FeedDataManager feedDataManager;
    @Inject
    DetailCenter detailCenter;
    @Inject
    VideoAdFragmentFactory videoAdFragmentFactory;
    @Inject
    INetworkMonitor networkMonitor;

    View authorBottomView;
    TextView authorBottomText;
    View authorBottomHint;

    View navContainer;

    /**
     * Returns -1 when the view model has not been created or has no current item. The result is
     * the payload of the click events, and it is matched against the media id in download-progress
     * updates.
     */
    private long getCurrentMediaId() {
        if (detailListViewModel != null) {
            FeedItem feedItem = detailListViewModel.getCurItem();
            if (feedItem != null && feedItem.item != null) {
                return feedItem.item.getId();
            }
        }
        return -1;
    }

    /**
     * True only when the preview-style setting equals 1 and the current feed key is not a
     * follow-history key.
     */
    private boolean isFollowPreviewStyle() {
        return SettingKeys2.FOLLOW_PREVIEW_STYLE.getValue() == 1 && !FollowFeedKeys.isFollowHistoryKey(feedDataKey);
    }

    /**
     * ValueAnimator.end() jumps the guide scroll to its final value, whereas
     * endUpDownGuideAnimation calls cancel() and stops wherever the scroll is.
     */
    private void cancelGuideAnimation() {
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.end();
        }
    }

    @Inject
    DiffStreamConfig diffStreamConfig;

    /**
     * Called when the network monitor reports no network; if the outer pager has scrolled past its
     * top, it scrolls back to 0 and shows a toast.
     */
    private void scrollToTopIfNeeded() {
        if (scrollViewPager.getScrollY() > 0) {
            scrollViewPager.smoothScrollTo(0, 0);
            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.k0t);
        }
    }

    public void endUpDownGuideAnimation() {
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
    }

    /**
     * Syncs the pager position back to the list model first, then refreshes if a publish happened,
     * then reports close for the media last selected.
     */
    public void onFinish() {
        updatePosition();
        if (hasUserPublishRefresh && detailListViewModel != null) {
            detailListViewModel.refreshOnMediaPinStatusChanged();
        }
        reportCloseVideo(curMediaId);
    }

    /**
     * 将当前 pos 同步回 DetailListViewModel。
     */
    public void updatePosition() {
        // All three must be present; rawPos converts the pager index back to an index in the view
        // model's list.
        if (detailListViewModel != null && verticalViewPager != null && fragmentAdapter != null) {
            detailListViewModel.setFeedPos(fragmentAdapter.rawPos(verticalViewPager.getCurrentItem()));
        }
    }

    private void initDetailViews() {
        initTopBar();
        initBottomActions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with gainFocus in onResume and setUserVisibleHint, so audio focus is held only
        // while this fragment is resumed and visible.
        AudioFocusUtils.returnFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while hidden, for example as an off-screen tab, does not take audio focus.
        if (getUserVisibleHint()) {
            AudioFocusUtils.gainFocus();
        }

    }

    private void initTopBar() {
        // The back button container is shown only in adapt-full-screen style; its visibility can
        // later change through the title-bar LiveData.
        adaptContainer.setVisibility(DetailStyleHelper.adaptFullScreen() ? View.VISIBLE : View.GONE);
        topBackView.setOnClickListener(v -> onTopBackClick(v));
        detailBottomCommentEventViewModel.getTitleBarVisibility().observe(this, visibility -> {
            if (visibility != null) {
                topBackView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showAuthorBottomBar() {
        authorBottomView.setVisibility(View.VISIBLE);
        ((TextView) authorBottomView.findViewById(R.id.ev7)).setText(R.string.jem);
        // The author bar slides in while the nav manager reports that the author's last video
        // boundary has been reached, and slides out otherwise.
        detailNavManager.getOnAuthorVideoBottomBoundary().observe(this, show -> {
            if (show) {
                updateAuthorBottomBar();
            } else {
                hideAuthorBottomBar();
            }
        });
    }

    private void hideAuthorBottomBar() {
        // Fades out and slides right by the view's own width, the reverse of
        // updateAuthorBottomBar; removing the listener keeps the hidden bar from reacting to taps.
        authorBottomView.animate()
                .alpha(0)
                .translationX(authorBottomView.getWidth())
                .setDuration(600)
                .start();
        authorBottomView.setOnClickListener(null);
    }

    /**
     * A null or non-positive adapt result counts as not adapted, even when the adapt style setting
     * is on.
     */
    public boolean isRealAdaptFullScreen() {
        return DetailStyleHelper.adaptFullScreen()
                && detailAdaptFullScreenViewModel.getAdaptRes().getValue() != null
                && detailAdaptFullScreenViewModel.getAdaptRes().getValue() > 0;
    }

    private void initPager() {
        // The predicate flags items this screen cannot show: null items, ads that fail
        // isValidDrawAd, and anything that is neither a Media nor an SSAd meant for the draw.
        fragmentAdapter = new MyDetailFragmentPageAdapter(getChildFragmentManager(), item -> {
            return item == null || (AdHelper.isAD(item) && !isValidDrawAd(AdHelper.fromFeed(item)))
                    || !(item.item instanceof Media
                    || (item.item instanceof SSAd && ((SSAd) item.item).showInDraw()));
        }, detailCenter);
        fragmentAdapter.setItemsLoadedListener(new PageListViewPagerAdapter.ItemsLoadedListener() {
            @Override
            public void onItemsLoaded() {
                // Loads can finish after the activity has started finishing, so they are ignored
                // then; a count above 1 lets the slide tip say more items exist.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    videoSlideTips.setHasMoreItemLoaded(fragmentAdapter.getCount() > 1);
                    scrollViewPager.handleItemsLoaded(lastPosition);
                }
            }
        });
        getLifecycle().addObserver(fragmentAdapter);

        // Keeps one page built on each side of the current one, so the neighbour fragment already
        // exists while the pager is being dragged.
        verticalViewPager.setOffscreenPageLimit(1);
        verticalViewPager.setAdapter(fragmentAdapter);
        verticalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The view model is updated first, so the observers reached through onPageChange
                // below already see the new position.
                detailListViewModel.updateCurrentPosition(position);
                // For example, if the pos observer set lastDetailFragmentPosition to 3 and the
                // user swipes to 4, lastPosition becomes 3; because that differs from 4, the slide
                // event is posted for item 3 and lastPosition then becomes 4.
                if (lastPosition == -1) {
                    lastPosition = lastDetailFragmentPosition;
                }
                if (lastPosition != position) {
                    FeedItem lastFeedItem = fragmentAdapter.getItemAt(lastPosition);
                    if (lastFeedItem != null && getActivity() != null && !getActivity().isFinishing()) {
                        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class)
                                .slideEvent().postValue(lastFeedItem);
                    }

                    lastPosition = position;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ViewModelProviders.of(getActivity()).get(DetailDrawViewModel.class).onPageChange();
                        ViewModelProviders.of(getActivity()).get(DetailListViewModel.class).onPageChange();
                    }
                }

                // If the adapter has no item at this index, curMediaId and the shared feed item
                // keep their previous values.
                FeedItem feedItem = fragmentAdapter.getItemAt(position);
                if (feedItem != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(feedItem);
                    }
                    if (feedItem.item != null) {
                        curMediaId = feedItem.item.getId();
                    } else {
                        curMediaId = -1;
                    }
                }

                // On the last loaded page the tip reports that nothing further is loaded.
                if (position == fragmentAdapter.getCount() - 1) {
                    videoSlideTips.setHasMoreItemLoaded(false);
                } else {
                    videoSlideTips.setHasMoreItemLoaded(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                //往上滑一点点的时候，保存上滑的时间
                if (positionOffset > 0) {
                    primaryFeedFragment.saveLastUpDownTime();
                }
                /** 滑动的时候，取消第一次上滑动画的播放*/
                endUpDownGuideAnimation();
                // An offset of 0 means the pager has settled on a page, so the drag state is reset
                // and the bottom views are put into the final state for that page.
                if (positionOffsetPixels == 0) {
                    lastPositionPixels = 0;
                    hasBindDownloadInfo = false;
                    resetVisibility(fragmentAdapter.getItemAt(position));
                } else {
                    // The offset grows while dragging toward position + 1 and shrinks while
                    // returning toward position. Example: on page 2, offsets 10 then 30 mean
                    // toward, so the current item is 2 and the target is 3; offsets 900 then 850
                    // mean backward, so the current item is 3 and the target is 2.
                    boolean isToward;
                    if (positionOffsetPixels - lastPositionPixels > 0) {
                        isToward = true;
                    } else {
                        isToward = false;
                    }

                    FeedItem feedItem;
                    int realPos;
                    if (isToward) {
                        feedItem = fragmentAdapter.getItemAt(position);
                        realPos = position;
                    } else {
                        feedItem = fragmentAdapter.getItemAt(position + 1);
                        realPos = position + 1;
                    }

                    FeedItem preLoadItem;
                    if (isToward) {
                        preLoadItem = fragmentAdapter.getItemAt(position + 1);
                    } else {
                        preLoadItem = fragmentAdapter.getItemAt(position);
                    }

                    // Only custom and native ads count here; the other kinds of draw item are
                    // treated as non-ads in the crossfade.
                    boolean isCurrentAD = AdHelper.isCustomAd(feedItem) || AdHelper.isNativeAd(feedItem);
                    boolean isTargetAD = AdHelper.isCustomAd(preLoadItem) || AdHelper.isNativeAd(preLoadItem);

                    // When both pages are ads, the action view is bound to the page being left.
                    if (isCurrentAD) {
                        hasBindDownloadInfo = true;
                        bottomAdActionView.updateItem(feedItem);
                    } else if (isTargetAD) {
                        hasBindDownloadInfo = true;
                        bottomAdActionView.updateItem(preLoadItem);
                    }

                    // The first non-zero frame of a drag only records a baseline, because its
                    // direction was compared against 0 and always reads as toward; the crossfade
                    // starts on the next frame.
                    if (lastPositionPixels == 0) {
                        lastPositionPixels = positionOffsetPixels;
                        if (isTargetAD && !hasBindDownloadInfo) {
                            hasBindDownloadInfo = true;
                            SSAd ssAd = AdHelper.fromFeed(preLoadItem);
                            bottomAdActionView.updateAdBtn(ssAd, 0, 0);
                        }
                    } else {
                        lastPositionPixels = positionOffsetPixels;

                        //最后一页向下滑不会触发动画(isToward && realPos == fragmentAdapter.getCount() - 1)
                        //(!isToward && realPos == 0) 时也不会触发动画
                        if (isToward && realPos == fragmentAdapter.getCount() - 1 || !isToward && realPos == 0) {
                            return;
                        }

                        // A crossfade happens only when exactly one of the two pages is an ad and
                        // adapt full screen is really active.
                        if (isCurrentAD != isTargetAD && isRealAdaptFullScreen()) {
                            // percent is the progress toward the target page. Example: a backward
                            // drag with positionOffset 0.25 is 75% back, so percent is 0.75 and
                            // percentHide is 0.25.
                            float percent;
                            if (isToward) {
                                percent = positionOffset;
                            } else {
                                percent = 1 - positionOffset;
                            }
                            float percentHide = 1 - percent;

                            // 根据滑动进度在评论栏和广告按钮之间渐变
                            if (!isCurrentAD && isTargetAD && AdHelper.hasBlackArea(preLoadItem)) {
                                bottomCommentView.setAlpha(percentHide);
                            } else if (isCurrentAD && !isTargetAD && AdHelper.hasBlackArea(feedItem)) {
                                if (bottomCommentView.getVisibility() != View.VISIBLE) {
                                    bottomCommentView.setVisibility(View.VISIBLE);
                                }
                                bottomCommentView.setAlpha(percent);
                            } else if (!isCurrentAD && isTargetAD && AdHelper.isBottomActionBtn(preLoadItem)) {
                                bottomCommentView.setAlpha(percentHide);
                                if (bottomAdActionView.getVisibility() != View.VISIBLE) {
                                    bottomAdActionView.setVisibility(View.VISIBLE);
                                }
                                bottomAdActionView.setAlpha(percent);
                            } else if (isCurrentAD && !isTargetAD && AdHelper.isBottomActionBtn(feedItem)) {
                                if (bottomCommentView.getVisibility() != View.VISIBLE) {
                                    bottomCommentView.setVisibility(View.VISIBLE);
                                }
                                bottomAdActionView.setAlpha(percentHide);
                                bottomCommentView.setAlpha(percent);
                            }
                        }

                    }
                }
            }
        });

        // The author navigation list and the follow preview are set up only for the new follow
        // feed.
        if (shouldShowNavItems()) {
            initNavigation();
            initFollowNav();
        }

        verticalViewPager.addPageChangeBoundaryListener(new VerticalViewPager.f() {
            @Override
            public void scrollOnTop() {
                // Hitting either boundary can trigger a refresh for a single-item list and logs a
                // blocked slide; only the bottom boundary also shows the no-more toast.
                refreshIfSingle();
                mocSlide(false);
            }

            @Override
            public void scrollOnBottom() {
                showNoMoreToast();
                refreshIfSingle();
                mocSlide(true);
            }

            // Treats the nav list as having multiple items even when the pager holds only one
            // page.
            private boolean hasMultipleItems() {
                return fragmentAdapter != null && fragmentAdapter.getCount() > 1
                        || shouldShowNavItems();
            }

            private boolean hasMoreItems() {
                return detailListViewModel == null ? false : detailListViewModel.hasMore();
            }

            private void refreshIfSingle() {
                // When only one page is loaded, hitting an edge asks the list model to refresh the
                // draw list for the opening media id.
                if (fragmentAdapter != null && fragmentAdapter.getCount() == 1) {
                    detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.DRAW_REFRESH, id);
                }
            }

            // Lives on this listener instance, so the throttle lasts as long as the pager.
            // Example: toasts at 0 ms and 1500 ms show once; the next one is allowed after 2000
            // ms.
            private long lastToastTime;

            private void showNoMoreToast() {
                if (hasMultipleItems() && !hasMoreItems()) {
                    // 2s 内只显示一次到底
                    if (System.currentTimeMillis() - lastToastTime > 2 * 1000) {
                        IESUIUtils.displayToast(getContext(), R.string.kdw);
                        lastToastTime = System.currentTimeMillis();
                    }
                }
            }

            private void mocSlide(boolean toEnd) {
                FeedItem feedItem = detailListViewModel.getCurItem();
                // Only media items are logged; ads and empty positions produce no slide-block
                // event.
                if (feedItem != null && feedItem.item instanceof Media) {
                    DetailSlideLogger.mocSlideBlock(getArguments(), feedDataKey, toEnd,
                            diffStreamConfig.isDiffStream(feedDataKey), (Media) feedItem.item);
                }
            }
        });

        detailListViewModel.getPageDownUp().observe(this, delta -> {
            // A non-zero delta moves the pager by that many pages from the current one, for
            // example +1 for the next page; null and 0 are ignored.
            if (delta != null && delta != 0) {
                verticalViewPager.setCurrentItemInternal(verticalViewPager.getCurrentItem()+delta,true,true,1);
            }
        });
        // Each preload signal recomputes the following pages from the pager's current position
        // rather than reusing an earlier list.
        detailVideoPreloadViewModel.getPreloadVideo().observe(this, (aBoolean) -> {
            preloadNextDraws();
        });
    }

    /**
     * preloadCount comes from the playback setting in initData, and playableItems is cleared and
     * refilled on every preload.
     */
    private DetailVideoPreloadViewModel detailVideoPreloadViewModel;
    int preloadCount;
    private List<IPlayable> playableItems = new ArrayList<>();
    @Inject
    IPreloadService preloadService;

    /**
     * Collects the playable items after the current page, capped at the last loaded index.
     * Example: current 4, preloadCount 2, 10 items gives end = 6, so pages 5 and 6 are sent. With
     * current 8, end is capped at 9. A count of 0 sends an empty list.
     */
    private void preloadNextDraws() {
        if (fragmentAdapter != null) {
            playableItems.clear();
            int cur = verticalViewPager.getCurrentItem();
            int end = Math.min(cur + preloadCount, fragmentAdapter.getCount() - 1);
            for (int i = verticalViewPager.getCurrentItem() + 1; i <= end; i++) {
                FeedItem feedItem = (FeedItem) fragmentAdapter.getItemAt(i);
                Item item = feedItem.item;
                if (item instanceof IPlayable) {
                    playableItems.add((IPlayable) item);
                }
            }
            preloadService.preloadDraw(playableItems);
        }
    }


    private void initBottomActions() {
        bottomCommentView.setOnClickListener(v -> onBottomCommentClick(v));
        // When comments are disallowed, the bar shows a fixed text instead of the layout's
        // default.
        if (CommentUtils.isDisallowWithTime()) {
            bottomCommentView.setText(R.string.jjo);
        }
        detailBottomCommentEventViewModel.getBottomCommentVisibility().observe(this, visibility -> {
            if (visibility != null) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout; showing the
                // comment bar always hides the ad button, because both share the bottom slot.
                bottomCommentView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
                if (visibility) {
                    bottomAdActionView.setVisibility(View.INVISIBLE);
                }
            }
        });
        detailBottomCommentEventViewModel.getBottomActionVisibility().observe(this, visibility -> {
            if (visibility != null) {
                // Showing the ad button hides the comment bar and rebinds the button to the
                // current item with zero progress values.
                if (visibility) {
                    bottomAdActionView.setVisibility(View.VISIBLE);
                    bottomCommentView.setVisibility(View.INVISIBLE);
                    SSAd ssAd = AdHelper.fromFeed(detailListViewModel.getCurItem());
                    bottomAdActionView.updateAdBtn(ssAd, 0, 0);
                } else {
                    bottomAdActionView.setVisibility(View.INVISIBLE);
                }
            }
        });
        detailBottomCommentEventViewModel.getDownloadInfoWrapper().observe(this, map -> {
            // Each entry is type-checked before use, and updates are ignored while the ad button
            // is hidden, so a malformed or early map is dropped without casting.
            if (map == null || !(map instanceof Map))
                return;

            Boolean bottomActionVisible = detailBottomCommentEventViewModel.getBottomActionVisibility().getValue();
            if (bottomActionVisible == null || !bottomActionVisible)
                return;

            if (map.get("media_id") == null
                    || !(map.get("media_id") instanceof Long))
                return;

            if (map.get("download_info") == null
                    || !(map.get("download_info") instanceof DownloadShortInfo))
                return;

            if (map.get("download_percent") == null
                    || !(map.get("download_percent") instanceof Integer))
                return;


            // These casts only unbox values that were already checked to be Long,
            // DownloadShortInfo and Integer.
            long mediaId = (long) map.get("media_id");
            DownloadShortInfo downloadShortInfo = (DownloadShortInfo) map.get("download_info");
            int percent = (int) map.get("download_percent");


            // Progress applies only when it belongs to the item on screen; updates for ads the
            // user has swiped past are dropped.
            if (mediaId == getCurrentMediaId()) {
                SSAd ssAd = AdHelper.fromFeed(detailListViewModel.getCurItem());
                bottomAdActionView.updateDownloadProgress(ssAd, downloadShortInfo, percent);
            }

        });
        // Bound to the view lifecycle, unlike most observers here. While a guide covers an ad
        // page, the guide view and the title bar are hidden, and they come back when it closes.
        detailBottomCommentEventViewModel.getIsGuideShowing().observe(getViewLifecycleOwner(), isShowing -> {
            if (isShowing == null)
                return;

            if (AdHelper.isAD(detailListViewModel.getCurItem())){
                guideView.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
                detailBottomCommentEventViewModel.getTitleBarVisibility().setValue(!isShowing);
            }
        });
        detailBottomCommentEventViewModel.getBottomActionColor().observe(getViewLifecycleOwner(), color -> {
            if (color != null) {
                bottomAdActionView.updateActionColor(color);
            }
        });
        bottomAdActionView.setOnClickListener(v -> onActionClick(v));
    }

    @Inject
    VideoSlideTips videoSlideTips;

    private void initFollowNav() {
        if (isFollowPreviewStyle()) {
            // The first-visit time is written only while it is still unset (zero or below), so
            // later visits keep the original timestamp.
            if (PreferenceKeys.FOLLOW_DETAIL_FIRST_TIME.getValue() <= 0) {
                PreferenceKeys.FOLLOW_DETAIL_FIRST_TIME.setValue(System.currentTimeMillis());
            }
            followVideoFeedViewModel = ViewModelProviders.of(getActivity(), factory).get(FollowVideoFeedViewModel.class);
            // A jump requested by the follow feed view model is forwarded as a detail position on
            // the list model.
            followVideoFeedViewModel.getJumpTo().observe(this, i -> detailListViewModel.detailPos.postValue(i));
            // The tag lookup keeps a recreated fragment manager from adding a second
            // AuthorNavFragment into the nav container.
            if (getChildFragmentManager().findFragmentByTag("AuthorNavFragment") == null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.e5y, new AuthorNavFragment(), "AuthorNavFragment")
                        .commitNowAllowingStateLoss();
            }
        }
    }

    private FollowVideoFeedViewModel followVideoFeedViewModel;

    public boolean shouldShowNavItems() {
        // Depends on login state and the feed key, so the answer can differ between calls if the
        // user logs in or out.
        return FollowFeedKeys.isNewFollowFeed(userCenter.isLogin(), feedDataKey);
    }

    public void showUnDownGuideAnimation() {
        // The animation scrolls the pager relative to where it already was; the offset for each
        // frame is computed by the evaluator, which is given a height of 240 dp.
        int startScrollY = verticalViewPager.getScrollY();
        int startValue = 0;
        int totalhigh = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 240);
        guideAnimator = ValueAnimator.ofFloat(startValue, 5.95F);
        guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                verticalViewPager.scrollTo(0, (int) (startScrollY + value));

            }
        });
        // The animator is kept in guideAnimator so that scrolling, through
        // endUpDownGuideAnimation, or the guide view model, through cancelGuideAnimation, can stop
        // it.
        guideAnimator.setDuration(5950);
        guideAnimator.setEvaluator(new RampAlphaEvaluator(totalhigh));
        guideAnimator.start();
    }

    RecyclerView navRecyclerView;
    /**
     * nav 是不是可见
     */
    private boolean isNavVisible() {
        return shouldShowNavItems();
    }

    private void initNavigation() {
        navRecyclerView.setVisibility(View.VISIBLE);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailNavAdapter = new DetailNavAdapter(getContext(), detailListViewModel);
        navRecyclerView.setAdapter(detailNavAdapter);
        // A 43 dp vertical fading edge softens the top and bottom of the nav list.
        navRecyclerView.setFadingEdgeLength((int) ResourceUtils.dp2Px(43));
        navRecyclerView.setVerticalFadingEdgeEnabled(true);

        // Both the paged list and the plain item list feed the nav manager, so the nav list
        // follows whichever source the view model currently fills.
        detailListViewModel.pagedList().observe(this, list -> detailNavManager.setList(list));
        detailListViewModel.itemList().observe(this, list -> detailNavManager.setList(list));
        detailListViewModel.pos().observe(this, index -> {
            // The model's list index is converted to a pager index with desPos before it reaches
            // the nav manager, the inverse of rawPos in updatePosition.
            updateNavPosition(fragmentAdapter.desPos(index));
        });
        verticalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNavPosition(position);
            }
        });
        detailNavManager.init(
                navRecyclerView,
                detailNavAdapter,
                followFeedChecker
        );

        // A change in whether more items exist can turn the bar between its end and non-end text,
        // so it is refreshed, but only while at the author boundary.
        detailListViewModel.detailHasMore().observe(this, hasMore -> {
            if (detailNavManager.getOnAuthorVideoBottomBoundary().getValue() != null
                    && detailNavManager.getOnAuthorVideoBottomBoundary().getValue()) {
                updateAuthorBottomBar();
            }
        });

        detailNavManager.getOnVideoAuthorChanged().observe(this, pair -> {
            FeedItem oldFeedItem = pair.getFirst();
            FeedItem newFeedItem = pair.getSecond();
            // Both items and both authors must be present; otherwise the switch event is not
            // logged.
            if (oldFeedItem == null || oldFeedItem.item == null || oldFeedItem.item.author() == null
                    || newFeedItem == null || newFeedItem.item == null || newFeedItem.item.author() == null) {
                return;
            }
            followFeedChecker.hasUpdateVideo(oldFeedItem.item.author());
            final boolean hasUpdateVideo1 =
                    followFeedChecker.hasUpdateVideo(newFeedItem.item.author());
            // author_type records 1 when the new author has an updated video, and 0 otherwise.
            V3Utils.newEvent(V3Utils.TYPE.DRAW, "", "video_detail")
                    .putEnterFrom(enterFrom)
                    .put("author_type", hasUpdateVideo1 ? 1 : 0)
                    .submit("video_detail_switch");
        });
        // In preview style the AuthorNavFragment takes the list's place, so the list is hidden and
        // no author bottom bar is shown.
        if (isFollowPreviewStyle()) {
            navRecyclerView.setVisibility(View.GONE);
        } else if (isNavVisible()) {
            showAuthorBottomBar();
        }

    }

    private void updateAuthorBottomBar() {
        // isEnd means the last loaded page with nothing more to load. Example: with 5 pages,
        // position 4 and hasMore false, the end text and hint are shown.
        int pos = verticalViewPager.getCurrentItem();
        boolean hasMore = detailListViewModel.hasMore();
        boolean isEnd = pos == verticalViewPager.getAdapter().getCount() - 1 && !hasMore;
        authorBottomText.setText(isEnd ? R.string.jem : R.string.knv);
        authorBottomHint.setVisibility(isEnd ? View.VISIBLE : View.GONE);

        // Only playable items with an author get the slide-in bar and click handler; for anything
        // else only the text and hint change.
        Item item = fragmentAdapter.getItemAt(pos).item;
        if (!(item instanceof IPlayable) || item.author() == null) {
            return;
        }

        // A translation of 0 means the bar is in place or was never moved, so it restarts from one
        // width to the right; otherwise it continues from the current offset of a running hide.
        float offset = authorBottomView.getTranslationX() == 0 ?
                authorBottomView.getWidth() : authorBottomView.getTranslationX();
        authorBottomView.setTranslationX(offset);
        authorBottomView.animate()
                .alpha(1)
                .translationX(0)
                .setDuration(600)
                .start();

        // isEnd is passed as clickAvatar, so tapping the bar opens the profile only at the end of
        // the list.
        authorBottomView.setOnClickListener(v -> onProfileClick(isEnd, item, v));
    }


    /**
     * Returns false, after finishing the activity, when the list model cannot start; onViewCreated
     * then skips the pager and view setup.
     */
    private boolean initData() {
        Bundle bundle = getArguments();
        feedDataKey = bundle.getParcelable("key_data_key");
        enterFrom = bundle.getString("enter_from");
        startInfo = bundle.getParcelable("key_pos_key");
        id = bundle.getLong("media_id", 0);
        mixId = bundle.getString("extra_mix_id");
        isSpecialId = id == 2;

        pushSlide = bundle.getBoolean("extra_key_detail_push_slide", false);
        pushType = bundle.getInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", -1);
        pushUserId = bundle.getLong("extra_key_detail_push_user_id", 0L);
        encryptedId = bundle.getString("encryptedId", "");
        tabContent = bundle.getString("tab_content");
        searchContent = bundle.getString("search_content");

        // The loading footer appears only for diff-stream feeds when its setting is on.
        scrollViewPager.setShowLoading(diffStreamConfig.isDiffStream(feedDataKey) && SettingKeys2.ENABLE_DRAW_LOADING_FOOTER.getValue());

        // The factory must be configured before the provider call below; push user values are sent
        // only for push slides, and otherwise replaced with 0 and an empty string.
        factory.setFeedDataKey(feedDataKey)
                .setPushSlide(pushSlide)
                .setPushUserId(pushSlide ? pushUserId : 0L)
                .setPushUserEncryptedId(pushSlide ? encryptedId : "");

        // Scoped to the activity, so a view model that already exists is returned as is and the
        // factory settings above do not apply to it.
        detailListViewModel = ViewModelProviders.of(getActivity(), factory).get(DetailListViewModel.class);
        detailAndProfileViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
        detailVideoPreloadViewModel = ViewModelProviders.of(getActivity()).get(DetailVideoPreloadViewModel.class);
        preloadCount = PlaybackSettingKeys.PRELOAD_VIDEO_COUNT.getValue();
        if (!detailListViewModel.start(mixId)) {
            Log.d("jiabujia_bug", "DetailFragments -> initData -> start(id) == false -> feedDataKey = " + (feedDataKey == null ? "null" : feedDataKey.toString()));
            if (getActivity() != null) {
                getActivity().finish();
            }
            return false;
        }

        detailGuideViewModel = ViewModelProviders.of(getActivity()).get(DetailGuideViewModel.class);
        detailGuideViewModel.getStartUpDownAnimate().observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showUnDownGuideAnimation();
                } else {
                    cancelGuideAnimation();
                }
            }
        });

        detailBottomCommentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        detailAdaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        // Any positive adapt result shows the bottom views, and zero or less hides them.
        detailAdaptFullScreenViewModel.getAdaptRes().observe(this, adapt -> {
            if (adapt != null) {
                updateBottomViews(adapt > 0);
            }
        });

        // The activity intent carries the bury and dislike support flags, so readers of that
        // intent see the values for this list.
        Intent intent = getActivity().getIntent();
        intent.putExtra("extra_key_support_bury", detailListViewModel.supportBury());
        intent.putExtra("extra_key_support_dislike", detailListViewModel.supportDislike());
        // Null repositories are skipped; each of the others is tied to this fragment's lifecycle.
        for (ItemRepository repository : detailListViewModel.itemRepository()) {
            if (repository != null) {
                repository.observe(this);
            }
        }

        if (detailListViewModel.pagedList() != null) {
            detailListViewModel.pagedList().observe(this, list -> {
                if (list != null) {
                    // 强制更新详情页的feed data key
                    feedDataKey = detailListViewModel.tryUpdateFeedDataKey();
                    fragmentAdapter.setList(list);
                }
            });
        }

        detailListViewModel.autoGoDetailNetWorkstate().observe(this, networkStat -> {
            if (networkStat != null) {
                if (networkStat.isFailed()) {
                    // A failure is shown through the API error helper and recorded as a failed
                    // first feed show; a success shows the launch toast, if any, and records a
                    // successful show.
                    ApiErrorHelper.handleException(getActivity(), networkStat.throwable);
                }
                if (networkStat.isSuccess()) {
                    if (!TextUtils.isEmpty(detailLaunchState.detailToast())) {
                        IESUIUtils.displayToast(getActivity(), detailLaunchState.detailToast());
                    }
                    launchMonitor.get().monitorFirstFeedShow(true, feedDataKey.getLabel(), ILaunchMonitor.FeedShowScene.DETAIL_REMOTE);
                } else if (networkStat.isFailed()) {
                    launchMonitor.get().monitorFirstFeedShow(false, feedDataKey.getLabel(), ILaunchMonitor.FeedShowScene.DETAIL_REMOTE);
                }
            }

        });
        detailListViewModel.itemList().observe(this, items -> {
            if (items != null) {
                fragmentAdapter.setList(items);
            }
        });

        if (detailListViewModel.pos() != null) {
            detailListViewModel.pos().observe(this, index -> {
                // The model's list index becomes a pager index. Setting currentIndex makes
                // createFragment pass the zoom start info to that page only.
                int pos = fragmentAdapter.desPos(index);
                detailListViewModel.updateCurrentPosition(pos);
                lastDetailFragmentPosition = pos;
                verticalViewPager.setCurrentItem(pos);
                fragmentAdapter.currentIndex = pos;

                FeedItem feedItem = (FeedItem) fragmentAdapter.getItemAt(pos);
                if (feedItem != null) {
                    ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(feedItem);
                }
                // The tip reports more items unless this position is the last loaded page.
                videoSlideTips.setHasMoreItemLoaded(pos != fragmentAdapter.getCount() - 1);
            });
        }
        // Any error from the publish-refresh stream is ignored and leaves the flag as it was.
        register(feedDataManager.getUserPublishRefresh().subscribe(refresh -> {
            hasUserPublishRefresh = refresh;
        }, throwable -> {
        }));
        register(
                networkMonitor.networkChangeEvent()
                        .subscribe(pair -> {
                            // Only a change to no network scrolls the outer pager back to the top.
                            if (pair.second == NetworkUtils.NetworkType.NONE) {
                                scrollToTopIfNeeded();
                            }
                        }, throwable -> {
                        })
        );
        return true;
    }

    public FeedDataKey feedDataKey;

    public void updateNavPosition(int pos) {
        detailNavManager.updatePosition(pos);
    }

    public ZoomAnimationUtils.ZoomInfo startInfo;

    private void reportCloseVideo(long id) {
        if (id != -1) {
            EventFactory.newEvent("close_video", "close", id).submit();
        }
    }

    /**
     * tabBundle is copied first, so any of its entries that share a key with the values put below
     * are overwritten.
     */
    public static MinorDetailFragments newInst(FeedDataKey dataKey, long id, boolean pushSlide, int pushType, long pushUserId, String encryptedId,
                                               ZoomAnimationUtils.ZoomInfo zoomInfo, String enterFrom, String source, Bundle tabBundle) {

        Bundle bundle = new Bundle();
        if (tabBundle != null) {
            bundle.putAll(tabBundle);
        }
        bundle.putParcelable("key_data_key", dataKey);
        bundle.putLong("media_id", id);
        bundle.putBoolean("extra_key_detail_push_slide", pushSlide);
        bundle.putInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", pushType);
        bundle.putLong("extra_key_detail_push_user_id", pushUserId);
        bundle.putString("encryptedId", encryptedId);
        bundle.putString("enter_from", enterFrom);
        bundle.putString("source", source);
        bundle.putParcelable("key_pos_key", zoomInfo);
        MinorDetailFragments f = new MinorDetailFragments();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Only the end-of-list case acts: it opens the profile through the shared view model and logs
     * enter_profile with the author and video ids.
     */
    final void onProfileClick(boolean clickAvatar, Item item, View view) {
        if (clickAvatar) {
            detailAndProfileViewModel.userProfile().postValue(0);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail")
                    .putModule("thumbnail")
                    .putEnterFrom("moment")
                    .putUserId(item.author().getId())
                    .putVideoId(item.getId())
                    .submit("enter_profile");
        }

    }

    final void onTopBackClick(View v) {
        detailBottomCommentEventViewModel.getTopBackEvent().setValue(getCurrentMediaId());
    }

    /**
     * 开启了adapt模式
     */
    private void updateBottomViews(boolean adapt) {
        // The comment bar is left alone on ad pages, and the ad button is changed only for items
        // that use a bottom action button; the bottom bar always follows the adapt state.
        int visibility = adapt ? View.VISIBLE : View.GONE;
        if (!AdHelper.isAD(detailListViewModel.getCurItem())){
            bottomCommentView.setVisibility(visibility);
        }
        bottomBarView.setVisibility(visibility);
        if (AdHelper.isBottomActionBtn(detailListViewModel.getCurItem())) {
            bottomAdActionView.setVisibility(visibility);
        }
    }

    final void onBottomCommentClick(View v) {
        detailBottomCommentEventViewModel.getBottomCommentEvent().setValue(getCurrentMediaId());
    }

    /**
     * Type 2 ads are always valid. Any other ad needs a draw video with a non-empty URL list, and
     * a type 1 ad also needs non-wrapper VAST info. Example: a type 1 video whose VAST info is a
     * wrapper returns false.
     */
    private boolean isValidDrawAd(SSAd symphonyAd) {
        if (symphonyAd != null) {
            if (symphonyAd.getSymphonyType() == 2) {
                return true;
            }
            boolean isVid = symphonyAd.showInDraw()
                    && symphonyAd.getVideoModel() != null
                    && !Lists.isEmpty(symphonyAd.getVideoModel().getUrlList());
            if (isVid) {
                return (symphonyAd.getSymphonyType() != 1
                        || (symphonyAd.getVastInfo() != null
                        && !symphonyAd.getVastInfo().isWrapper()));
            }
        }

        return false;
    }

    public void resetVisibility(FeedItem item) {

        // Runs when a scroll settles; outside real adapt full screen the views are left as they
        // are.
        if (item == null || !isRealAdaptFullScreen()) {
            return;
        }
        if (AdHelper.isCustomAd(item) || AdHelper.isNativeAd(item)) {
            // Feed-style ads and ads that do not fill the screen hide both views; bottom-button
            // ads show the ad button; other ads and non-ads show the comment bar.
            if (AdHelper.isFeedUIStyle(item) || !AdHelper.isMatchFullScreen(item)) {
                bottomCommentView.setVisibility(View.INVISIBLE);
                bottomAdActionView.setVisibility(View.INVISIBLE);
            } else if (AdHelper.isBottomActionBtn(item)) {
                bottomCommentView.setVisibility(View.INVISIBLE);
                bottomAdActionView.setVisibility(View.VISIBLE);
            } else {
                bottomCommentView.setVisibility(View.VISIBLE);
                bottomAdActionView.setVisibility(View.INVISIBLE);
            }
        } else {
            bottomCommentView.setVisibility(View.VISIBLE);
            bottomAdActionView.setVisibility(View.INVISIBLE);
        }

        // Full opacity undoes any partial alpha left by an interrupted crossfade.
        bottomCommentView.setAlpha(1.0F);
        bottomAdActionView.setAlpha(1.0F);
    }

    final void onActionClick(View v) {
        detailBottomCommentEventViewModel.getActionClickEvent().postValue(getCurrentMediaId());
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the primary page only if it is a KeyDownHandler; otherwise false tells
        // the caller the key was not handled.
        return fragmentAdapter != null && fragmentAdapter.onKeyEvent(keyCode, event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initPager and initDetailViews depend on the view models created in initData, so they run
        // only after it succeeds.
        if (initData()) {
            initPager();
            initDetailViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The primary child page receives the same hint, and audio focus follows it.
        if (null != fragmentAdapter) {
            fragmentAdapter.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            AudioFocusUtils.gainFocus();
        } else {
            AudioFocusUtils.returnFocus();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater fragmentLayoutInflater = LayoutInflater.from(getContext());
        View fragmentView = fragmentLayoutInflater.inflate(R.layout.c0m, container, false);
        scrollViewPager = fragmentView.findViewById(R.id.gb3);
        navRecyclerView = fragmentView.findViewById(R.id.g6q);
        authorBottomView = fragmentView.findViewById(R.id.ev5);
        authorBottomText = fragmentView.findViewById(R.id.ev7);
        authorBottomHint = fragmentView.findViewById(R.id.ev6);

        navContainer = fragmentView.findViewById(R.id.e5y);

        // The vertical pager is the one inside the scroll-and-loading wrapper, so scrolling the
        // wrapper is separate from changing pages.
        verticalViewPager = scrollViewPager.getLoadingViewPager();
        adaptContainer = fragmentView.findViewById(R.id.gqf);
        topBackView = fragmentView.findViewById(R.id.egu);
        bottomBarView = fragmentView.findViewById(R.id.e9t);
        bottomCommentView = fragmentView.findViewById(R.id.e9p);
        bottomAdActionView = fragmentView.findViewById(R.id.e9k);
        guideView = fragmentView.findViewById(R.id.e9i);

        // On API 19 and above the back-button container is pushed below the status bar by the
        // status bar's height.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adaptContainer.getLayoutParams();
            params.topMargin = statusBarHeight;
            adaptContainer.setLayoutParams(params);
        }
        return fragmentView;
    }

    /**
     * Creates the child fragment for each page and tracks the primary page, so that visibility
     * hints, key events and current-item changes reach the right child.
     */
    class MyDetailFragmentPageAdapter extends PageListViewPagerAdapter<FeedItem> {
        /**
         * The pager index that receives the zoom start info; -1 until the pos observer sets it.
         */
        public int currentIndex = -1;
        private Fragment primaryFragment;
        private long primaryItemId;
        private int primaryIndex = -1;
        private DetailCenter detailCenter;

        MyDetailFragmentPageAdapter(FragmentManager fragmentManager, PageListViewPagerAdapter.ItemPredicate<FeedItem> itemPredicate, DetailCenter detailCenter) {
            super(fragmentManager, itemPredicate);
            this.detailCenter = detailCenter;
        }

        @Override
        public Parcelable saveState() {
            Parcelable parcelable = super.saveState();
            // Removing the states entry from the bundle the base class saves means those saved
            // entries are not kept with the pager state.
            if (parcelable instanceof Bundle) {
                if (((Bundle) parcelable).containsKey("states")) {
                    ((Bundle) parcelable).remove("states");
                }
            }
            return parcelable;
        }

        public void setUserVisibleHint(boolean isVisibleToUser) {
            if (null != primaryFragment) {
                primaryFragment.setUserVisibleHint(isVisibleToUser);
            }
        }

        @Override
        boolean isValidItem(FeedItem item) {
            // Only items that hold a payload with a positive id are valid.
            return item != null && item.item != null && item.item.getId() > 0;
        }

        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            if (primaryFragment != null && primaryFragment instanceof KeyDownHandler) {
                return ((KeyDownHandler) primaryFragment).onKeyDown(keyCode, event);
            }
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages that already hold a feed key get the fragment's current one, which can change
            // when the paged list updates it.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof MinorDetailFragment) {
                if (((MinorDetailFragment) fragment).getFeedDataKey() != null) {
                    ((MinorDetailFragment) fragment).updateFeedDataKey(feedDataKey);
                }
            } else if (fragment instanceof AdDetailFragment) {
                if (((AdDetailFragment) fragment).getFeedDataKey() != null) {
                    ((AdDetailFragment) fragment).updateFeedDataKey(feedDataKey);
                }
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Runs only when the primary page changes. The previous page is told which way the
            // user moved: 0 for the first change or the same position, 1 for the next page, -1 for
            // the previous one. Example: primaryIndex 3 and position 4 gives 1; a jump of more
            // than one page sends nothing.
            if (primaryFragment != object) {
                //上一个primaryFragment不是目前的主要fragment
                if (primaryFragment instanceof IToBeNextItem) {
                    if (primaryIndex == -1 || primaryIndex == position) {
                        ((IToBeNextItem) primaryFragment).setAsNext(primaryItemId, 0);
                    } else if (position - 1 == primaryIndex) {
                        ((IToBeNextItem) primaryFragment).setAsNext(primaryItemId, 1);
                    } else if (position + 1 == primaryIndex) {
                        ((IToBeNextItem) primaryFragment).setAsNext(primaryItemId, -1);
                    }
                }
                FeedItem feedItem = (FeedItem) getItemAt(position);
                // The id is kept so that the next change can pass it to setAsNext as the id of the
                // page being left.
                if (feedItem != null && feedItem.item != null) {
                    primaryItemId = feedItem.item.getId();
                }
                // When the new page is a fixed fake draw ad, the loading footer is turned off.
                if (AdHelper.isFakeDrawFixed(feedItem)) {
                    scrollViewPager.setShowLoading(false);
                }

                detailListViewModel.setCurItem(feedItem);

                // The old primary page is told first that it lost primary status, then the new
                // page is told it gained it.
                primaryIndex = position;
                if (primaryFragment instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) primaryFragment).onUnsetAsPrimaryFragment();
                }

                if (object instanceof PrimaryFragmentListener) {
                    (((PrimaryFragmentListener) object)).onSetAsPrimaryFragment();
                }
                primaryFragment = (Fragment) object;
            }
            // This runs on every setPrimaryItem call, not only on changes, so the shared feed item
            // and the current item stay in step with the visible page.
            FeedItem feedItem = (FeedItem) getItemAt(position);
            if (feedItem != null) {
                ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem((FeedItem) getItemAt(position));
            }
            detailListViewModel.setCurItem(feedItem);
        }

        @Override
        protected Fragment createFragment(int position) {
            // A page with no item or no payload cannot be shown: the event is logged, the activity
            // is finished if attached, and an empty Fragment is returned so that the pager still
            // gets a page.
            if (null == getItemAt(position) || null == getItemAt(position).item) {
                if (getActivity() != null) {
                    Log.d("jiabujia_bug", "DetailFragments -> getRealItem -> getData == null -> feedDataKey = " + (feedDataKey == null ? "null" : feedDataKey.toString()) + "; position = " + position);
                    EventFactory.newEvent("detail_finish", "detailframgents", 0)
                            .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                            .put("position", position)
                            .submit();

                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail")
                            .put("pos", "detailframgents")
                            .put("position", position)
                            .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                            .submit("detail_finish");
                    getActivity().finish();
                }
                return new Fragment();
            }
            FeedItem feedItem = (FeedItem) getItemAt(position);
            Item item = feedItem.item;
            if (item != null) {
                // Every item with a payload is cached by its mix id before the page fragment is
                // chosen.
                detailCenter.cacheFeedItem(item.getMixId(), feedItem);
            }
            if (item instanceof Media && feedItem != null) {
                // Media pages receive the zoom start info only at currentIndex, so only the page
                // that was opened runs the entry animation.
                return MinorDetailFragment.newInst(feedDataKey, item.getId(), item.getMixId(), feedItem.resId,
                        position == currentIndex ? startInfo : null, shouldShowNavItems(), pushType,
                        pushSlide, pushUserId, tabContent, searchContent);
            }
            if (item instanceof SSAd && feedItem != null) {
                if (((SSAd) feedItem.item).showInDraw()) {
                    return videoAdFragmentFactory.createVideoAdFragment(feedDataKey,
                            item.getId(), item.getMixId(), feedItem.resId);
                }
            }

            // Any other item type, including ads not shown in the draw, takes the same logging and
            // finish path as a missing item.
            if (getActivity() != null) {
                Log.d("jiabujia_bug", "DetailFragments -> getRealItem -> getData == null -> feedDataKey = " + (feedDataKey == null ? "null" : feedDataKey.toString()) + "; position = " + position);
                EventFactory.newEvent("detail_finish", "detailframgents", 0)
                        .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                        .put("position", position)
                        .submit();

                V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail")
                        .put("pos", "detailframgents")
                        .put("position", position)
                        .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                        .submit("detail_finish");

                getActivity().finish();
            }
            return new Fragment();
        }
    }
}
