/*
 * Adapts the live SDK's ILiveService to the host app's IHSLiveService interface. The constructor
 * registers a listener that refreshes liveService whenever the SDK instance changes, initializes
 * the SDK and the feed service, and then reads the current service. Most methods forward to
 * liveService when it is non-null; otherwise they return null, false or the given context, or do
 * nothing. Several methods wrap SDK objects in host-side adapters. The room list, play controller,
 * start-live manager, room service and gift controller adapters are cached in fields after their
 * first creation.
 */
package com.bytedance.android.livesdkproxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bytedance.android.livesdk.feed.service.FeedServiceManager;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.config.LiveChannelConfig;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomHost;
import com.bytedance.android.livesdkapi.depend.live.RechargeStateListener;
import com.bytedance.android.livesdkapi.depend.model.broadcast.BroadcastReceiverHost;
import com.bytedance.android.livesdkapi.depend.model.broadcast.LiveBgBroadcastHost;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkproxy.activity.LiveShellActivity;
import com.bytedance.android.livesdkproxy.adapter.GiftPlayControllerManager;
import com.bytedance.android.livesdkproxy.adapter.LivePlayControllerAdapter;
import com.bytedance.android.livesdkproxy.adapter.RoomListDataSourceAdapter;
import com.bytedance.android.livesdkproxy.adapter.StartLiveFragmentAdapter;
import com.bytedance.android.livesdkproxy.adapter.StartLiveManagerWrapper;
import com.bytedance.android.livesdkproxy.host.LiveSdkHost;
import com.bytedance.android.livesdkproxy.livehostimpl.LivePlayerViewAdapter;
import com.bytedance.android.livesdkproxy.util.RoomConverter;
import com.ss.android.ugc.core.CoreConfig;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLivePlayerView;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.IHSRoomListDataSource;
import com.ss.android.ugc.core.depend.live.IHSStartLiveManager;
import com.ss.android.ugc.core.depend.live.IRoomService;
import com.ss.android.ugc.core.depend.live.broadcast.IHSLiveBroadcast;
import com.ss.android.ugc.core.depend.live.gift.IHSLiveGiftPlayControllerManager;
import com.ss.android.ugc.core.depend.live.model.EntryType;
import com.ss.android.ugc.core.depend.live.wallet.IHSRechargeListener;
import com.ss.android.ugc.core.model.user.Room;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class LiveServiceProxy implements IHSLiveService {
    /**
     * Public and replaced by the instance change listener, so it may differ between calls; most
     * methods check it for null before use.
     */
    public ILiveService liveService;

    private LivePlayControllerAdapter livePlayController;
    private RoomListDataSourceAdapter roomListDataSource;
    private StartLiveManagerWrapper startLiveManagerWrapper;
    private IRoomService roomService;
    private IHSLiveGiftPlayControllerManager giftPlayControllerManager;

    public LiveServiceProxy() {

        // Registered before initLiveSDK, so an SDK instance change that fires during
        // initialization also updates the field.
        LiveSdkHost.registerInstanceChangeListener(() -> liveService = TTLiveSDK.getLiveService());
        // The SDK and the feed service each get their own HostServiceImpl, and so their own
        // injected component.
        LiveSdkHost.initLiveSDK(new HostServiceImpl());
        FeedServiceManager.init(new HostServiceImpl());
        // Read once more after initialization, so the field is set even if no change notification
        // fired.
        liveService = TTLiveSDK.getLiveService();
    }

    @Override
    public void slideToExitRoom() {
        if(liveService != null)
            liveService.slideToExitRoom();
    }

    @Override
    public void syncGiftList() {
        if(liveService != null)
            liveService.syncGiftList();
    }

    @Override
    public Fragment createLiveFeedFragment() {
        // Does not check liveService; it relies only on FeedServiceManager having been initialized
        // in the constructor.
        return FeedServiceManager.getService().createLiveFeedFragment();
    }

    @Override
    public Context initContext(Context context) {
        // Without an SDK service, the given context is returned unchanged.
        return liveService != null ? liveService.initContext(context) : context;
    }

    @Override
    public void sendMessage(boolean verified) {
        if(liveService != null)
            liveService.sendMessage(verified);
    }

    @Override
    public Class getMessageClass(String method) {
        return liveService != null ? liveService.getMessageClass(method) : null;
    }

    @Override
    public Fragment createLiveGiftAdFragment() {
        return liveService != null ? liveService.createLiveGiftAdFragment() : null;
    }
    
    @Override
    public Fragment createLiveSettingFragment() {
        return liveService != null ? liveService.createLiveSettingFragment() : null;
    }

    @Override
    public IHSLiveBroadcast.IHSStartLiveFragment createStartLiveFragment() {
        // Wraps the SDK start-live fragment in a host-side adapter; no adapter is made when the
        // service is missing.
        return liveService != null ? StartLiveFragmentAdapter.newInstance(liveService.createStartLiveFragment()) : null;
    }

    @Override
    public IHSLiveBroadcast.ILiveBgBroadcastFragment createLiveBgBroadcastFragment(Bundle bundle) {
        if (liveService != null) {
            final LiveBgBroadcastHost liveBgBroadcastHost = liveService.createLiveBgBroadcastFragment(bundle);
            // The anonymous adapter keeps the host object returned here and forwards back presses
            // and finish to it.
            return new IHSLiveBroadcast.ILiveBgBroadcastFragment() {

                @Override
                public boolean onBackPressed() {
                    return liveBgBroadcastHost.onBackPressed();
                }

                @Override
                public Fragment getFragment() {
                    // Casts the SDK host object itself to Fragment, so the SDK is assumed to
                    // return a Fragment here.
                    return (Fragment)liveBgBroadcastHost;
                }

                @Override
                public void finish() {
                    liveBgBroadcastHost.finish();
                }
            };
        }
        return null;
    }

    @Override
    public IHSRoomListDataSource getRoomListDataSource() {
        // Created on the first call made while the service exists and reused after that; until
        // then the method returns null and tries again on the next call.
        if (roomListDataSource == null && liveService != null) {
            roomListDataSource = new RoomListDataSourceAdapter();
        }
        return roomListDataSource;
    }

    @Override
    public IHSLivePlayController getLivePlayController() {
        // Same lazy caching as the room list data source.
        if (livePlayController == null && liveService != null) {
            livePlayController = new LivePlayControllerAdapter();
        }
        return livePlayController;
    }

    @Override
    public Binder creatBgBroadcastBinder() {
        return liveService == null ? null : liveService.creatBgBroadcastBinder();
    }

    @Override
    public IHSLivePlayerView getLivePlayerView(Context context) {
        // Each call makes a new player view adapter around the SDK's view for that context.
        return liveService != null ? new LivePlayerViewAdapter(liveService.getLivePlayerView(context)) : null;
    }

    @Override
    public List<String> getWebOfflineConfigList() {
        // The I18N flag picks between two fixed channel lists, which are returned as they are
        // rather than copied.
        return (CoreConfig.I18N.booleanValue()) ? LiveChannelConfig.VIGO_CHANNEL_LIST : LiveChannelConfig.HOTSOON_CHANNEL_LIST;
    }

    @Override
    public List<String> getWebOfflinePrefixList() {
        // Builds a new list on each call, holding each pattern's regular expression source as
        // returned by Pattern.toString.
        List<String> result = new ArrayList<>();

        List<Pattern> patternList = (CoreConfig.I18N.booleanValue()) ? LiveChannelConfig.VIGO_PATTERN_LIST : LiveChannelConfig.HOTSOON_PATTERN_LIST;

        for(Pattern p : patternList){
            result.add(p.toString());
        }

        return result;
    }

    @Override
    public Fragment createLiveBroadcastFragment(final IHSLiveBroadcast.ILiveBroadcastCallback callback, Bundle bundle) {
        // Adapts the host callback to the SDK's BroadcastReceiverHost by forwarding the
        // registration and unregistration of receivers.
        return liveService != null ? liveService.createLiveBroadcastFragment(new BroadcastReceiverHost() {
            @Override
            public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
                callback.registerReceiver(receiver, intentFilter);
            }

            @Override
            public void unregisterReceiver(BroadcastReceiver receiver) {
                callback.unregisterReceiver(receiver);
            }
        }, bundle) : null;
    }

    @Override
    public Fragment createLiveRoomFragment(long roomId, Bundle bundle) {
        LiveRoomHost host = liveService != null ? liveService.createLiveRoomFragment(roomId, bundle) : null;
        // Only a host that is also a Fragment is returned; a null or non-Fragment host yields
        // null.
        if (host != null && host instanceof Fragment) {
            return (Fragment)host;
        } else {
            return null;
        }
    }

    @Override
    public void initBroadcast() {
        if (liveService != null) {
            liveService.initBroadcast();
        }
    }

    @Override
    public IHSStartLiveManager startLiveManager() {
        if (startLiveManagerWrapper == null && liveService != null) {
            // Wraps the SDK's start-live manager read at first creation; later calls reuse that
            // wrapper even if liveService is replaced.
            startLiveManagerWrapper = new StartLiveManagerWrapper(liveService.startLiveManager());
        }
        return startLiveManagerWrapper;
    }

    @Override
    public DialogFragment getLiveDialogService(Context context, boolean fromReport, long roomId, long toUserId) {
        return liveService != null ? liveService.getLiveDialogService(context, fromReport, roomId, toUserId) : null;
    }

    @Override
    public IRoomService roomService() {
        if (roomService == null && liveService != null) {
            // Each method reads liveService.roomService() at call time, so it follows the current
            // service. Rooms and entry types are converted between host and SDK models with
            // RoomConverter.
            roomService = new IRoomService() {
                @Override
                public List<Long> getLivingRoomIds() throws Exception {
                    return liveService.roomService().getLivingRoomIds();
                }

                @Override
                public Room getCurrentRoom() {
                    // A null current room stays null instead of being converted.
                    return liveService.roomService().getCurrentRoom() != null ? RoomConverter.fromSDKRoom(liveService.roomService().getCurrentRoom()) : null;
                }

                @Override
                public boolean isInteracting() {
                    return liveService.roomService().isInteracting();
                }

                @Override
                public void recordEnterStart(EntryType entryType) {
                    liveService.roomService().recordEnterStart(RoomConverter.fromHostEntryType(entryType));
                }

                @Override
                public void setCurrentRoom(Room room) {
                    // A null host room is passed through as null.
                    liveService.roomService().setCurrentRoom(room != null ? RoomConverter.fromHostRoom(room) : null);
                }

                @Override
                public PublishSubject<Long> getLiveWatchTime() {
                    return null;
                }
            };
        }
        return roomService;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        if (liveService != null) {
            liveService.onLocaleChanged(locale);
        }
    }

    @Override
    public IHSLiveGiftPlayControllerManager getLiveGiftPlayControllerManager() {
        if (giftPlayControllerManager == null && liveService != null) {
            // Cached like the other adapters once it has been created while the service exists.
            giftPlayControllerManager = new GiftPlayControllerManager();
        }
        return giftPlayControllerManager;
    }

    @Override
    public void initGiftResourceManager(Context context) {
        if (liveService != null) {
            liveService.initGiftResourceManager(context);
        }
    }

    @Override
    public void openAutoLightActivity(Context context) {
        // A null context is ignored; otherwise LiveShellActivity starts with the int extra
        // intent_type set to 3.
        if (context != null) {
            Intent intent = new Intent(context, LiveShellActivity.class);
            intent.putExtra("intent_type", 3);
            context.startActivity(intent);
        }
    }



    @Override
    public Fragment createCommonVerifyFragment(Context context,
                                               Bundle arguments) {
        // Unlike most methods here, this and getFirstChargeRewardFragment call liveService without
        // a null check, so the SDK service must be present.
        return liveService.createCommonVerifyFragment(context, arguments);
    }

    @Override
    public Fragment getFirstChargeRewardFragment(int diamondCount, int moneyCount) {
        return liveService.getFirstChargeRewardFragment(diamondCount, moneyCount);
    }

    @Override
    public Fragment getDiamondRechargeFragment(Context context, Bundle args) {
        return liveService != null ? liveService.getDiamondRechargeFragment(context, args) : null;
    }

    @Override
    public Fragment getWalletFragment(Context context, Bundle args) {
        return liveService != null ? liveService.getWalletFragment(context, args) : null;
    }

    @Override
    public boolean handleSchema(Context context, Uri data) {
        // Reports the schema as unhandled when no service exists.
        return liveService != null ? liveService.handleSchema(context, data) : false;
    }

    @Override
    public DialogFragment createRechargeDialogFragment(final FragmentActivity activity,
                                                       final IHSRechargeListener rechargeListener,
                                                       final Bundle bundle) {
        // Adapts the host recharge listener to the SDK's RechargeStateListener, passing state,
        // from and throwable through unchanged.
        return liveService != null ? liveService.createRechargeDialogFragment(activity, new RechargeStateListener() {
            @Override
            public void onRechargeState(int state, int from, Throwable throwable) {
                rechargeListener.onRechargeState(state, from, throwable);
            }
        }, bundle) : null;
    }

    @Override
    public void openWallet(Context context, String giftNo) {
        if (liveService != null) {
            liveService.openWallet(context, giftNo);
        }
    }

    @Override
    public void postReportReason(long roomId, long fromUserId, long toUserId, String evidenceText) {
        if (liveService != null) {
            liveService.postReportReason(roomId, fromUserId, toUserId, evidenceText);
        }
    }

    @Override
    public void sendGift(String giftId, boolean isLand) {
        if (liveService != null) {
            liveService.sendGift(giftId, isLand);
        }
    }
}
