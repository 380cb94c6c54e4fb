/*
 * A discovery feed tab that shows cards from an injected adapter and, when a live play controller
 * exists, sets up a LocationFeedRoomPlayComponent. The component plays live rooms in a texture
 * view inside a right-aligned container. The component is created in onActivityCreated, and the
 * tab-click and visibility callbacks forward to it from then on. Live-room items are reported with
 * their own show event; all other items go to the superclass. newInst builds a fragment with the
 * tab item and the visibility flag stored in its arguments.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverCardAdapter;
import com.ss.android.ugc.live.feed.play.room.BaseFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.play.room.LocationFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.ui.FollowLiveCoverInfoView;
import com.ss.android.ugc.live.feed.ui.LiveCoverInfoView;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import javax.inject.Inject;

public class DiscoverySubFragment extends BaseDiscoverySubFragment {
    /**
     * Returned by createAdapter, which is also how the play component's host reaches the adapter.
     */
    @Inject
    DiscoverCardAdapter feedAdapter;

    @Inject
    IHSLiveService liveService;
    @Inject
    IHSHostConfig liveConfig;
    /**
     * Stays null if onActivityCreated found no live service or no play controller. Every use below
     * checks for null first.
     */
    private BaseFeedRoomPlayComponent playComponent;


    /**
     * The view ids here and below are bound by DiscoverySubFragment_ViewBinding.
     */
    @BindView(2131497171)
    protected View surfaceContainer;
    @BindView(2131497168)
    protected TextureView textureView;

    /**
     * The play component host calls this method too, so a subclass that overrides it changes the
     * adapter that both the feed and the live playback see.
     */
    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.hoc;
    }

    @Override
    public void onTabBottomClick() {
        super.onTabBottomClick();
        // Leaving the tab stops the live preview. Before onActivityCreated there is no component,
        // so nothing happens.
        if (playComponent != null) {
            playComponent.stopPerspective(false);
        }
    }

    @Override
    public void onTabTopClick() {
        super.onTabTopClick();
        if (playComponent != null) {
            playComponent.stopPerspective(false);
        }
    }

    @Override
    protected void handleScroll(int i) {
        super.handleScroll(i);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisibleToUser(isVisibleToUser);
        // newInst calls this method before the fragment is attached, when playComponent is still
        // null, so the null check is required.
        super.setUserVisibleHint(isVisibleToUser);
        if (playComponent != null) {
            playComponent.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Returns value only when a parent fragment exists, is visible and has its user-visible hint
     * set. With no parent it returns false, even if value is true.
     */
    protected boolean isVisibleToUser(boolean value) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment.isVisible() && parentFragment.getUserVisibleHint()) {
            return value;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is built only when the live service and its play controller both exist.
        if (liveService != null && liveService.getLivePlayController() != null) {
            playComponent = new LocationFeedRoomPlayComponent(new BaseFeedRoomPlayComponent.PlayComponentHost() {
                @Override
                public Activity activity() {
                    return getActivity();
                }

                @Override
                public FeedAdapter3 adapter() {
                    return createAdapter();
                }

                @Override
                public Lifecycle lifecycle() {
                    return getLifecycle();
                }

                @Override
                public IHSHostConfig liveConfig() {
                    return liveConfig;
                }

                @Override
                public IHSLiveService liveSDKService() {
                    return liveService;
                }

                @Override
                public String eventType() {
                    return "";
                }

                @Override
                public IHSLivePlayController livePlayController() {
                    return liveService.getLivePlayController();
                }

                // The cast requires the container's parent to be a FrameLayout. Each call sets the
                // gravity back to right before the container is returned.
                @Override
                public View liveSurfaceContainer() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    surfaceContainer.setLayoutParams(layoutParams);
                    return surfaceContainer;
                }

                @Override
                public TextureView liveTextureView() {
                    return textureView;
                }

                @Override
                public RecyclerView recyclerView() {
                    return recyclerView;
                }

                @Override
                public BannerSwipeRefreshLayout swipeRefreshLayout() {
                    return swipeRefresh;
                }

                @Override
                public LiveCoverInfoView liveCoverView() {
                    // Neither cover view is supplied to this component.
                    return null;
                }

                @Override
                public FollowLiveCoverInfoView followliveCoverView() {
                    return null;
                }
            });
            // init runs after the component is fully built and assigned, so the callbacks above
            // can already reach it.
            playComponent.init();
        }

    }

    @Override
    public void onItemShow(FeedItem item, long stayTime) {
        // Null items and items that are not rooms take the normal path. Room items are sent only
        // through reportLiveShow, never to the superclass.
        if (item == null || !(item.item instanceof Room)) {
            super.onItemShow(item, stayTime);
        } else {
            reportLiveShow(item, stayTime);
        }
    }

    public static Fragment newInst(TabItem tabItem, boolean userVisible) {
        BaseDiscoverySubFragment baseDiscoverySubFragment = new DiscoverySubFragment();
        Bundle bundle = new Bundle();
        // The tab item and "user_visible" go into the arguments, so both are restored when the
        // fragment is recreated.
        tabItem.storeItem(bundle);
        bundle.putBoolean("user_visible", userVisible);
        baseDiscoverySubFragment.setArguments(bundle);
        baseDiscoverySubFragment.setUserVisibleHint(userVisible);
        return baseDiscoverySubFragment;
    }

    /**
     * Builds a "live_view" event keyed by the feed view model's page, with anchor, request, log,
     * room and SDK fields, and submits it as "livesdk_live_show".
     */
    private void reportLiveShow(FeedItem item, long time) {
        Room room = ((Room) item.item);
        if (room !=null) {
            // A room with no owner reports anchor_id as 0.
            long owner = room.owner == null ? 0 : room.owner.getId();
            V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", feedViewModel.pageKey()).
                    put("anchor_id", owner).put("request_id", item.resId).put("log_pb", item.logPb)
                    .put("room_id", room.getId()).put("sdk_version", 1300).
                            put("action_type", "click");

            // The live SDK may add its own mapping to the event arguments. This is skipped when
            // the SDK has no live service.
            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(eventBuilder.getArgs());
            }
            eventBuilder.submit("livesdk_live_show");
        }
    }
}
