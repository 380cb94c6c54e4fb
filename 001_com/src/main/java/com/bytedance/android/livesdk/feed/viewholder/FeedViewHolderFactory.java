/*
 * Creates the feed's FeedAdapter from a map of layout id to ViewHolderFactory. The constructor
 * collects shared collaborators: a dislike helper over the DislikeApi service, the feed data
 * manager, the host's tab repository, the room list data source and, when a live service exists,
 * its play controller. get() builds a fresh factory map from them on each call. Each factory
 * lambda inflates its layout through LayoutInflaterProvider and takes optional inputs from the
 * payloads array by position: a FeedPayload at index 0 and PublishSubjects after it, each left
 * null when absent or of another type.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.live.network.NetworkClient2;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedDataManager;
import com.bytedance.android.livesdk.feed.FeedTabRepository;
import com.bytedance.android.livesdk.feed.HookSchemaListener;
import com.bytedance.android.livesdk.feed.adapter.FeedAdapter;
import com.bytedance.android.livesdk.feed.adapter.FeedPayload;
import com.bytedance.android.livesdk.feed.di.FeedComponent;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdk.feed.dislike.DislikeHelper;
import com.bytedance.android.livesdk.feed.feed.FeedDataKey;
import com.bytedance.android.livesdk.feed.holder.BannerHolder;
import com.bytedance.android.livesdk.feed.holder.CardHolder;
import com.bytedance.android.livesdk.feed.holder.LiveCardHolder;
import com.bytedance.android.livesdk.feed.holder.PlaceholderHolder;
import com.bytedance.android.livesdk.feed.holder.SimpleCardHolder;
import com.bytedance.android.livesdk.feed.holder.TabHolder;
import com.bytedance.android.livesdk.feed.holder.TopHintHolder;
import com.bytedance.android.livesdk.feed.holder.VideoCardHolder;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.android.livesdk.feed.tab.FeedTabHost;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.depend.live.ILivePlayController;
import com.bytedance.android.livesdkapi.feed.ILiveRoomListDataSource;
import com.bytedance.android.livesdkapi.feed.LiveRoomListDataSource;
import com.ss.android.ugc.boom.R;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the feed adapter with one view holder factory per layout.
 */
public class FeedViewHolderFactory {
    /**
     * These collaborators are set once in the constructor and passed into the card factories when
     * get() builds the map.
     */
    FeedDataManager feedDataManager;
    FeedTabRepository feedTabRepository;
    DislikeHelper dislikeHelper;
    ILiveRoomListDataSource roomListDataSource;
    /**
     * Stays null when TTLiveSDK has no live service; the live and video card holders then receive
     * null.
     */
    ILivePlayController livePlayController;
    private FeedTabHost feedTabHost;

    /**
     * Banner holders ignore the payloads and always get false as their second constructor
     * argument.
     */
    ViewHolderFactory createBannerHolderFactory() {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            // The layout id inflated here is the same key used for this factory in
            // createViewHolderFactories; changing one requires changing the other.
            View view = inflater.inflate(R.layout.ia5, parent, false);
            return new BannerHolder(view, false);
        };
    }

    ViewHolderFactory createPlaceholderHolderFactory() {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            // Placeholder holders ignore the payloads.
            View view = inflater.inflate(R.layout.ia4, parent, false);
            return new PlaceholderHolder(view);
        };
    }

    ViewHolderFactory createTopHintHolderFactory() {
        return (parent, payloads) -> {
            // The bind listener comes only from a FeedPayload at index 0; otherwise the holder
            // gets null.
            BannerSwipeRefreshLayout.BindListener bindListener = payloads.length > 0 && payloads[0] instanceof FeedPayload ? ((FeedPayload)payloads[0]).bindListener() : null;
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.i82, parent, false);
            // When the top-hint setting is 0 the child view gsd is hidden, but the holder is still
            // created around the inflated layout.
            if (LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.getValue() == 0) {
                view.findViewById(R.id.gsd).setVisibility(View.GONE);
            }
            return new TopHintHolder(view, bindListener);
        };
    }

    Map<Integer, ViewHolderFactory> createViewHolderFactories() {
        // Each key is the layout id its factory inflates, e.g. R.layout.i7y maps to the live card
        // factory, which inflates i7y; a second put with the same key would replace the earlier
        // factory.
        final Map<Integer, ViewHolderFactory> factories = new HashMap<>();

        // live
        factories.put(R.layout.i7y, createLiveCardFactory(dislikeHelper, feedDataManager, feedTabRepository,
                roomListDataSource, livePlayController));
        // video
        factories.put(R.layout.i7z, createVideoCardFactory(dislikeHelper, feedDataManager, feedTabRepository,
                roomListDataSource, livePlayController));

        // tab
        factories.put(R.layout.ia6, createTabHolderFactory(feedTabHost));

        // Schema hook
        factories.put(R.layout.ia3, createHookHolderFactory(new HookSchemaListener() {
            // This listener returns false for every schema it is given.
            @Override public boolean hookSchema(Context context, String schema) {
                return false;
            }
        }));

        // Banner
        factories.put(R.layout.ia5, createBannerHolderFactory());

        // Placeholder
        factories.put(R.layout.ia4, createPlaceholderHolderFactory());
        // top hint
        factories.put(R.layout.i82, createTopHintHolderFactory());
        // simple card
        factories.put(R.layout.c3z, createSimpleCardFactory(dislikeHelper, feedDataManager, feedTabRepository,
                roomListDataSource));

        // Eight layouts are registered; a layout id missing from this map has no factory here.
        return factories;
    }

    ViewHolderFactory createHookHolderFactory(HookSchemaListener hookSchemaListener) {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            // The hook card reads its three subjects from indexes 2, 3 and 4, while the card
            // factories read theirs from 1 to 4; index 1 is not read here.
            PublishSubject vsHook = null;
            PublishSubject vDiggHook = null;
            PublishSubject vBgHandlerHook = null;
            View view = inflater.inflate(R.layout.ia3, parent, false);
            FeedDataKey feedDataKey = null;
            BannerSwipeRefreshLayout.BindListener bindListener = null;
            // Unlike the card factories, this one takes both the data key and the bind listener
            // from the FeedPayload.
            if (payloads.length > 0 && payloads[0] instanceof FeedPayload) {
                FeedPayload origin = (FeedPayload)payloads[0];
                feedDataKey = origin.feedDataKey();
                bindListener = origin.bindListener();
            }
            // Each index is guarded by a length check and instanceof, so a short or mixed payload
            // array never throws here.
            if (payloads.length > 2 && payloads[2] instanceof PublishSubject) {
                vsHook = (PublishSubject)payloads[2];
            }
            if (payloads.length > 3 && payloads[3] instanceof PublishSubject) {
                vDiggHook = (PublishSubject)payloads[3];
            }
            if (payloads.length > 4 && payloads[4] instanceof PublishSubject) {
                vBgHandlerHook = (PublishSubject)payloads[4];
            }
            // Any entry that is missing or of the wrong type reaches CardHolder as null.
            return new CardHolder(view, bindListener, feedDataKey, vsHook, vDiggHook, vBgHandlerHook, hookSchemaListener);
        };
    }

    /**
     * Each call builds a new adapter and a new set of factories, but all of them share the
     * collaborators created in the constructor.
     */
    public FeedAdapter get() {
        // The adapter gets the same feedDataManager and feedTabHost that the factories use.
        return new FeedAdapter(createViewHolderFactories(), feedDataManager, feedTabHost);
    }

    public FeedViewHolderFactory(FeedTabHost feedTabHost) {
        // The dislike helper wraps the DislikeApi service from NetworkClient2 and is created once
        // per instance.
        dislikeHelper = new DislikeHelper(NetworkClient2.get().getService(DislikeApi.class));
        feedDataManager = FeedComponent.inst().feedDataManager();
        // feedTabHost must be non-null here, since its repository is read before the field is
        // stored.
        feedTabRepository = feedTabHost.getFeedTabRepository();
        roomListDataSource = LiveRoomListDataSource.instance();
        if (TTLiveSDK.getLiveService() != null) {
            livePlayController = TTLiveSDK.getLiveService().getLivePlayController();
        }
        this.feedTabHost = feedTabHost;
    }

    ViewHolderFactory createTabHolderFactory(FeedTabHost feedTabHost) {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.ia6, parent, false);
            // The tab holder receives the host passed in, which createViewHolderFactories supplies
            // from the field.
            return new TabHolder(view, feedTabHost);
        };
    }

    ViewHolderFactory createSimpleCardFactory(DislikeHelper dislikeHelper, FeedDataManager feedDataManager,
                                FeedTabRepository feedTabRepository, ILiveRoomListDataSource roomListDataSource) {
        // Simple cards take no play controller, unlike live and video cards.
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.c3z, parent, false);
            FeedDataKey feedDataKey = null;
            PublishSubject vsHook = null;
            PublishSubject vDiggHook = null;
            PublishSubject vBgHandlerHook = null;
            PublishSubject vItemHook = null;
            // Only the data key is taken from the FeedPayload; the bind listener is not used for
            // cards.
            if (payloads.length > 0 && payloads[0] instanceof FeedPayload) {
                FeedPayload origin = (FeedPayload) payloads[0];
                feedDataKey = origin.feedDataKey();
            }
            // Index 1 fills vsHook, 2 vDiggHook, 3 vBgHandlerHook and 4 vItemHook; the holder
            // constructor takes vItemHook before vDiggHook, so the argument order differs from the
            // payload order.
            if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
                vsHook = (PublishSubject)payloads[1];
            }
            if (payloads.length > 2 && payloads[2] instanceof PublishSubject) {
                vDiggHook = (PublishSubject)payloads[2];
            }
            if (payloads.length > 3 && payloads[3] instanceof PublishSubject) {
                vBgHandlerHook = (PublishSubject)payloads[3];
            }
            if (payloads.length > 4 && payloads[4] instanceof PublishSubject) {
                vItemHook = (PublishSubject)payloads[4];
            }
            return new SimpleCardHolder(view, dislikeHelper, feedDataManager, feedDataKey,
                    feedTabRepository, roomListDataSource, vsHook, vItemHook, vDiggHook, vBgHandlerHook);
        };
    }

    /**
     * Reads the payloads the same way as the simple card factory, and also passes the play
     * controller, which may be null.
     */
    ViewHolderFactory createVideoCardFactory(DislikeHelper dislikeHelper,
                                      FeedDataManager feedDataManager, FeedTabRepository feedTabRepository,
                                      ILiveRoomListDataSource roomListDataSource, ILivePlayController livePlayController) {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.i7z, parent, false);
            FeedDataKey feedDataKey = null;
            PublishSubject vsHook = null;
            PublishSubject vDiggHook = null;
            PublishSubject vBgHandlerHook = null;
            PublishSubject vItemHook = null;
            if (payloads.length > 0 && payloads[0] instanceof FeedPayload) {
                FeedPayload origin = (FeedPayload)payloads[0];
                feedDataKey = origin.feedDataKey();
            }
            if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
                vsHook = (PublishSubject)payloads[1];
            }
            if (payloads.length > 2 && payloads[2] instanceof PublishSubject) {
                vDiggHook = (PublishSubject)payloads[2];
            }
            if (payloads.length > 3 && payloads[3] instanceof PublishSubject) {
                vBgHandlerHook = (PublishSubject)payloads[3];
            }
            if (payloads.length > 4 && payloads[4] instanceof PublishSubject) {
                vItemHook = (PublishSubject)payloads[4];
            }
            return new VideoCardHolder(view, dislikeHelper, feedDataManager, feedDataKey,
                    feedTabRepository, roomListDataSource, vsHook, vItemHook, vDiggHook, vBgHandlerHook, livePlayController);
        };
    }

    /**
     * Identical to createVideoCardFactory except for the layout i7y and the LiveCardHolder it
     * returns.
     */
    ViewHolderFactory createLiveCardFactory(DislikeHelper dislikeHelper,
                                    FeedDataManager feedDataManager, FeedTabRepository feedTabRepository,
                                    ILiveRoomListDataSource roomListDataSource, ILivePlayController livePlayController) {
        return (parent, payloads) -> {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.i7y, parent, false);
            FeedDataKey feedDataKey = null;
            PublishSubject vsHook = null;
            PublishSubject vDiggHook = null;
            PublishSubject vBgHandlerHook = null;
            PublishSubject vItemHook = null;
            if (payloads.length > 0 && payloads[0] instanceof FeedPayload) {
                FeedPayload origin = (FeedPayload)payloads[0];
                feedDataKey = origin.feedDataKey();
            }
            if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
                vsHook = (PublishSubject)payloads[1];
            }
            if (payloads.length > 2 && payloads[2] instanceof PublishSubject) {
                vDiggHook = (PublishSubject)payloads[2];
            }
            if (payloads.length > 3 && payloads[3] instanceof PublishSubject) {
                vBgHandlerHook = (PublishSubject)payloads[3];
            }
            if (payloads.length > 4 && payloads[4] instanceof PublishSubject) {
                vItemHook = (PublishSubject)payloads[4];
            }
            // The live and video holders both receive the subjects in the order vsHook, vItemHook,
            // vDiggHook, vBgHandlerHook.
            return new LiveCardHolder(view, dislikeHelper, feedDataManager, feedDataKey,
                    feedTabRepository, roomListDataSource, vsHook, vItemHook, vDiggHook, vBgHandlerHook, livePlayController);
        };
    }

}
