// Stand-in for the live-stream SDK's service interface (rooms, player, gifts, wallet screens).
package com.bytedance.android.livesdkapi.service;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.android.livesdkapi.depend.guessdraw.ILiveGuessDrawPanel;
import com.bytedance.android.livesdkapi.depend.live.gift.ILiveGiftPlayControllerManager;
import com.bytedance.android.livesdkapi.depend.live.ILivePlayController;
import com.bytedance.android.livesdkapi.depend.live.IRoomService;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomHost;
import com.bytedance.android.livesdkapi.depend.live.RechargeStateListener;
import com.bytedance.android.livesdkapi.depend.model.broadcast.BroadcastReceiverHost;
import com.bytedance.android.livesdkapi.depend.model.broadcast.LiveBgBroadcastHost;
import com.bytedance.android.livesdkapi.depend.model.broadcast.StartLiveFragment;
import com.bytedance.android.livesdkapi.feed.b;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

public interface ILiveService {
    void slideToExitRoom();

    void syncGiftList();

    Context initContext(Context context);

    void sendMessage(boolean verified);

    Class getMessageClass(String method);

    Fragment createLiveGiftAdFragment();

    Fragment createLiveSettingFragment();

    StartLiveFragment createStartLiveFragment();

    LiveBgBroadcastHost createLiveBgBroadcastFragment(Bundle bundle);

    Binder creatBgBroadcastBinder();

    <V> V getLivePlayerView(Context context);

    Fragment createLiveBroadcastFragment(BroadcastReceiverHost host, Bundle bundle);

    LiveRoomHost createLiveRoomFragment(long roomId, Bundle bundle);

    void initBroadcast();

    IStartLiveManager startLiveManager();

    DialogFragment getLiveDialogService(Context context, boolean fromReport, long roomId, long toUserId);

    IRoomService roomService();

    void onLocaleChanged(Locale locale);

    void initGiftResourceManager(Context context);

    Fragment createCommonVerifyFragment(Context context, Bundle arguments);

    Fragment createFansClubAutoLightFragment();

    Fragment createLiveBrowserFragment(Bundle bundle);

    Fragment getFirstChargeRewardFragment(int diamondCount, int moneyCount);

    Fragment getDiamondRechargeFragment(Context context, Bundle args);

    Fragment getWalletFragment(Context context, Bundle args);

    boolean handleSchema(Context context, Uri data);

    DialogFragment createRechargeDialogFragment(FragmentActivity activity, RechargeStateListener listener, Bundle bundle);

    void openWallet(Context context, String giftNo);

    void postReportReason(long roomId, long fromUserId, long toUserId, String evidenceText);

    void sendGift(String giftId, boolean isLand);

    LiveActivityProxy getActivityProxy(FragmentActivity activity, int type);

    ILivePlayController getLivePlayController();

    ILiveGiftPlayControllerManager getLiveGiftPlayControllerManager();

    b getFeedSceneTracer();

    ILiveGuessDrawPanel getLiveGuessDrawPanel();

    <T> T getLiveSettingValue(String key, T defaultValue);

    LiveLogger liveLogger();

    interface IStartLiveManager {
        void startLive(Context context, long roomId, Bundle bundle);
    }

    interface LiveLogger {
        void hostDataMapping(Map<String, String> params);

        void hostDataMapping(JSONObject params);
    }
}
