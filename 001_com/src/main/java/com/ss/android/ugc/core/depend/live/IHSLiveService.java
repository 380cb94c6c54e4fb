/*
 * The host's single entry to the live module. It creates the module's fragments and dialogs and
 * hands out the player, room, room-list, start-live and gift controllers. It also covers the
 * wallet, recharge, gifting, schema handling and reports. Some factory methods return the module's
 * own wrapper interfaces instead of a Fragment, and callers reach the Fragment through them.
 */
package com.ss.android.ugc.core.depend.live;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.live.broadcast.IHSLiveBroadcast;
import com.ss.android.ugc.core.depend.live.gift.IHSLiveGiftPlayControllerManager;
import com.ss.android.ugc.core.depend.live.wallet.IHSRechargeListener;

import java.util.List;
import java.util.Locale;

public interface IHSLiveService {
    void slideToExitRoom();

    void syncGiftList();

    Fragment createLiveFeedFragment();

    /**
     * Takes a context and returns one, which need not be the same object, so callers should use
     * the returned value.
     */
    Context initContext(Context context);

    void sendMessage(boolean verified);

    /**
     * Returns a raw Class for a method name, which leaves the type checks to the caller.
     */
    Class getMessageClass(String method);

    Fragment createLiveGiftAdFragment();

    Fragment createLiveSettingFragment();

    /**
     * Returns a wrapper rather than a Fragment; call getFragment on it to add it to a screen, and
     * use its other methods to read beauty and camera values.
     */
    IHSLiveBroadcast.IHSStartLiveFragment createStartLiveFragment();

    /**
     * Also a wrapper, built from the bundle; getFragment gives the Fragment, and onBackPressed and
     * finish drive it.
     */
    IHSLiveBroadcast.ILiveBgBroadcastFragment createLiveBgBroadcastFragment(Bundle bundle);

    IHSRoomListDataSource getRoomListDataSource();

    IHSLivePlayController getLivePlayController();

    /**
     * Returns a Binder, the object type that a bound Android service hands to its clients.
     */
    Binder creatBgBroadcastBinder();

    IHSLivePlayerView getLivePlayerView(Context context);

    List<String> getWebOfflineConfigList();

    List<String> getWebOfflinePrefixList();

    Fragment createLiveBroadcastFragment(IHSLiveBroadcast.ILiveBroadcastCallback callback, Bundle bundle);

    Fragment createLiveRoomFragment(long roomId, Bundle bundle);

    void initBroadcast();

    IHSStartLiveManager startLiveManager();

    DialogFragment getLiveDialogService(Context context, boolean fromReport, long roomId, long toUserId);

    IRoomService roomService();

    void onLocaleChanged(Locale locale);

    IHSLiveGiftPlayControllerManager getLiveGiftPlayControllerManager();

    void initGiftResourceManager(Context context);

    void openAutoLightActivity(Context context);

    Fragment createCommonVerifyFragment(Context context, Bundle arguments);

    /**
     * Both counts are plain ints, and no unit is fixed by this signature.
     */
    Fragment getFirstChargeRewardFragment(int diamondCount, int moneyCount);

    Fragment getDiamondRechargeFragment(Context context, Bundle args);

    Fragment getWalletFragment(Context context, Bundle args);

    boolean handleSchema(Context context, Uri data);

    DialogFragment createRechargeDialogFragment(FragmentActivity activity, IHSRechargeListener rechargeListener, Bundle bundle);

    void openWallet(Context context, String giftNo);

    /**
     * Sends a report with the room id, the from and to user ids, and free evidence text.
     */
    void postReportReason(long roomId, long fromUserId, long toUserId, String evidenceText);

    void sendGift(String giftId, boolean isLand);
}
