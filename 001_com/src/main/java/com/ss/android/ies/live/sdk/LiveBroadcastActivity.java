/*
 * Runs the anchor side of a live broadcast: it builds a camera preview and a push wrapper from the
 * current room's stream settings, joins the room's message stream, and pushes either through that
 * wrapper or through InteractManager, depending on InteractSetting. Start, retry and
 * network-recovery requests travel as messages on uiHandler, and handleMsg turns them into
 * tryStartLive, reconnectStream or stopLive calls. The lifecycle drives these too: onStop closes
 * the stream and sets statusReportPending; onStart schedules a restart if the stream had been
 * running; a one-minute background timer ends the live. Push failures count up retryCount and give
 * up after nine, stopping the live and swapping the room fragment for the end fragment. EventBus
 * events from the room UI drive camera, mirror, filter, beauty, sticker and close actions.
 */
package com.ss.android.ies.live.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.statusbar.StatusBarUtils;
import com.bytedance.livestream.modules.AbsLiveBroadcastWrapper;
import com.bytedance.livestream.modules.LiveBroadcastWrapper;
import com.bytedance.livestream.modules.constants.BitRateType;
import com.bytedance.livestream.modules.constants.NetworkStatus;
import com.bytedance.livestream.modules.exception.LiveWrapperException;
import com.bytedance.livestream.modules.utils.CommonUtility;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewScheduler;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewView;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceVideoCamera;
import com.bytedance.livestream.modules.video.camera.preview.PreviewFilterType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ies.live.sdk.beauty.BeautyController;
import com.ss.android.ies.live.sdk.beauty.BeautyPanelDialog;
import com.ss.android.ies.live.sdk.beauty.FilterController;
import com.ss.android.ies.live.sdk.chatroom.api.InteractApi;
import com.ss.android.ies.live.sdk.chatroom.bl.ChatMessageStore;
import com.ss.android.ies.live.sdk.chatroom.bl.MessageManager;
import com.ss.android.ies.live.sdk.chatroom.bl.StreamUrlFetcher;
import com.ss.android.ies.live.sdk.chatroom.end.LiveEndFragment;
import com.ss.android.ies.live.sdk.chatroom.event.FilterChangeEvent;
import com.ss.android.ies.live.sdk.chatroom.event.LiveStatusEvent;
import com.ss.android.ies.live.sdk.chatroom.interact.InteractCallback;
import com.ss.android.ies.live.sdk.chatroom.interact.InteractManager;
import com.ss.android.ies.live.sdk.chatroom.model.message.RemindMessage;
import com.ss.android.ies.live.sdk.chatroom.ui.BackPressedListener;
import com.ss.android.ies.live.sdk.chatroom.ui.LiveRoomFragment;
import com.ss.android.ies.live.sdk.chatroom.viewmodule.AudioLiveModule;
import com.ss.android.ies.live.sdk.di.LiveSdkGraph;
import com.ss.android.ies.live.sdk.gift.GiftManager;
import com.ss.android.ies.live.sdk.gift.GiftResourceEvent;
import com.ss.android.ies.live.sdk.gift.model.Gift;
import com.ss.android.ies.live.sdk.live.BroadcastMonitor;
import com.ss.android.ies.live.sdk.live.IllegalStatusPresenter;
import com.ss.android.ies.live.sdk.live.report.BroadcastStateCallback;
import com.ss.android.ies.live.sdk.live.report.log.RtmpLog;
import com.ss.android.ies.live.sdk.live.report.log.RtmpLogProvider;
import com.ss.android.ies.live.sdk.live.report.log.RtmpLogSender;
import com.ss.android.ies.live.sdk.live.report.status.LiveStatus;
import com.ss.android.ies.live.sdk.live.report.status.StatusProvider;
import com.ss.android.ies.live.sdk.live.report.status.StatusReporter;
import com.ss.android.ies.live.sdk.live.report.status.StatusResultListener;
import com.ss.android.ies.live.sdk.loader.ViewModuleLoader;
import com.ss.android.ies.live.sdk.setting.interact.InteractSetting;
import com.ss.android.ies.live.sdk.sticker.StickerDownloadEvent;
import com.ss.android.ies.live.sdk.sticker.StickerGiftHelper;
import com.ss.android.ies.live.sdk.sticker.StickerGiftListener;
import com.ss.android.ies.live.sdk.sticker.StickerManager;
import com.ss.android.ies.live.sdk.sticker.StickerReporter;
import com.ss.android.ies.live.sdk.sticker.StickerSelectEvent;
import com.ss.android.ies.live.sdk.sticker.ui.StickerDialog;
import com.ss.android.ies.live.sdk.widget.GiftInfoView;
import com.ss.android.ies.live.sdk.widget.LiveDialog;
import com.ss.android.ugc.live.core.CoreGraph;
import com.ss.android.ugc.live.core.depend.app.AppUtils;
import com.ss.android.ugc.live.core.event.NetworkChangeEvent;
import com.ss.android.ugc.live.core.event.live.LiveActionEvent;
import com.ss.android.ugc.live.core.model.live.Room;
import com.ss.android.ugc.live.core.model.live.StreamUrl;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.utils.BlurPostprocessor;
import com.ss.android.ugc.live.core.utils.FrescoHelper;

import de.greenrobot.event.EventBus;

/**
 * Serves as the listener for stream state, status reports, interact start, sticker gifts and
 * illegal-status prompts, so every callback below reads and writes the same shared fields on this
 * activity.
 */
public class LiveBroadcastActivity
        extends SSActivity
        implements f.a_2, InteractCallback.StartListener, LiveRoomFragment.Callback, StickerGiftListener,
        IllegalStatusPresenter.IllegalView, BroadcastStateCallback.Listener,
        RtmpLogProvider, StatusProvider, StatusResultListener {
    public static final String TAG = LiveBroadcastActivity.class.getSimpleName();
    /**
     * Created in initBroadcast and shared with FilterController, BeautyController and
     * InteractManager. It stays null when the room has no stream URL, and releasePreview sets it
     * back to null once it has stopped.
     */
    public BytedanceLivePreviewScheduler mDisplayController;
    /**
     * Holds the bitrate chosen by the last startLive, before the ×1000 scaling applied for the
     * wrapper. When a network speed is known, it is fed back as the previous value for the next
     * choice.
     */
    public int mLastBitrate;

    /**
     * Sent by reconnectStream, either at once or after 6 s. Handling it starts the push again only
     * if the network is up.
     */
    private static final int MSG_RETRY_RTMP_PUSH = 9;
    /**
     * Drives the network-recovery loop: every 5.5 s handleMsg checks connectivity and either
     * reconnects or counts one more retry.
     */
    private static final int MSG_NETWORK_CHANGE_DELAY = 16;
    /**
     * Starts the push 800 ms after onStart or after the screen check passes.
     */
    private static final int MSG_START_LIVE = 627;
    /**
     * Polled every 50 ms until screenUserPresent is true, and then turned into MSG_START_LIVE.
     */
    private static final int MSG_CHECK_START_LIVE = 628;

    private SimpleDraweeView backgroundView;

    private TextView filterLabelView;
    private Animation filterAnimation;

    private LiveRoomFragment liveFragment;
    private AbsLiveBroadcastWrapper.LiveStateCallback liveStateCallback;

    private LiveBroadcastWrapper liveWrapper;
    private BytedanceLivePreviewView previewView;

    private RtmpLog rtmpConfig;
    private RtmpLogSender rtmpSender;

    private StatusReporter statusReporter;
    private AudioLiveModule audioModule;

    /**
     * Counts reconnect attempts since the last successful push. Success resets it to 0; reaching 9
     * stops the live with reason 6.
     */
    private int retryCount = 0;

    private ViewModuleLoader chatRoomLayout;
    /**
     * True while the NGB push URL request is outstanding. Action 3 events are ignored until
     * message 13 clears it, whether the request succeeded or failed.
     */
    private boolean fetchingNgbUrl = false;
    /**
     * True while the activity is stopped or the server reported status 3. It blocks tryStartLive
     * and makes createStatus report 3 instead of 2.
     */
    private boolean statusReportPending = false;
    /**
     * Set once enterRoom has started messages, so that onStart resumes them after onStop paused
     * them.
     */
    private boolean messagesStarted;
    /**
     * Lets endLive skip a second stopLive when the live was already stopped.
     */
    private boolean liveStopped;
    /**
     * Set when the background timer fires; after that, onStart no longer restarts the stream,
     * resumes messages or reports status.
     */
    private boolean liveEnded;

    private FilterController filterController;
    private BeautyController beautyController;

    private AppUtils appUtils;
    private GiftInfoView giftInfoView;

    private IllegalStatusPresenter presenter;
    private Dialog warningDialog;
    private LiveDialog illegalDialog;

    private Room room;
    private BeautyPanelDialog beautyPanel;


    private BroadcastMonitor broadcastMonitor;

    /* ----------------------------------------------------- Handler ----------------------------------------------------- */

    private f uiHandler = new f(this);
    /**
     * Holds the delayed closeLive posted by onStop while interacting. startLive and closeLive
     * clear it, so a close that is still pending cannot fire after a restart.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /* ----------------------------------------------------- Live Broadcast ----------------------------------------------------- */

    private boolean streamSucceeded = false;
    /**
     * Read once when the activity is constructed and passed to every startVideoLive call.
     */
    private boolean hardwareEncodeEnabled = ((LiveSdkGraph) CoreGraph.graph()).liveSettings().isEnableHardwareEncode();
    /**
     * Saved and restored through instance state, and reapplied to the preview 300 ms after each
     * onStart.
     */
    private boolean mirrorEnabled = false;

    /**
     * Whitening value captured at init. It is restored when the filter returns to id 0; any other
     * filter sets whitening to 0.
     */
    private float savedWhiteningParam = 0;
    /**
     * When non-zero, startLive picks the bitrate from the network status this speed maps to,
     * instead of from the stream defaults.
     */
    private float networkSpeed = 0;

    /* ----------------------------------------------------- Sticker ----------------------------------------------------- */

    private StickerGiftHelper stickerHelper;
    /**
     * True once the sticker preview filter is installed. showSticker then only swaps the sticker
     * path; otherwise it installs the whole filter first.
     */
    private boolean stickerFilterLoaded;
    private ScreenStateObserver screenObserver;
    /**
     * Cleared on screen off and set again only on user present, so a restart waits for the device
     * to be unlocked and not merely for the screen to light up.
     */
    private boolean screenUserPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        LiveSdkContext.inst().getPlayerLog().markStart();

        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_broadcast);

        // Built with the saved state and the content root; the audio module below is loaded into
        // it.
        chatRoomLayout = ViewModuleLoader.create(this, findViewById(android.R.id.content), savedInstanceState);

        appUtils = ((LiveSdkGraph) CoreGraph.graph()).appUtils();
        previewView = (BytedanceLivePreviewView) findViewById(R.id.preview_view);
        backgroundView = (SimpleDraweeView) findViewById(R.id.live_activity_background_view);
        filterLabelView = (TextView) findViewById(R.id.filter_style);
        giftInfoView = (GiftInfoView) findViewById(R.id.gift_info);

        room = ((LiveSdkGraph) CoreGraph.graph()).liveSDKService().getCurrentRoom();
        // Without a valid current room the activity finishes and returns before any controller,
        // reporter or handler task is created.
        if (!Room.isValid(room)) {
            finish();
            return;
        }

        presenter = new IllegalStatusPresenter(room.getId(), this);
        // Audio-only rooms get an AudioLiveModule loaded into the chat layout; video rooms skip
        // it.
        if(room.isLiveTypeAudio() && audioModule == null) {
            audioModule = new AudioLiveModule(room, true);
            chatRoomLayout.load(audioModule);
        }
        presenter = new IllegalStatusPresenter(room.getId(), this);
        presenter.attachView(this);

        // Screen aspect ratio for the blurred avatar background; for example, a 1080×1920 screen
        // gives 0.5625.
        float imageRatio = UIUtils.getScreenWidth(this) / (float) UIUtils.getScreenHeight(this);
        FrescoHelper.bindImage(backgroundView, room.getOwner().getAvatarThumb(), new BlurPostprocessor(5, imageRatio, null), ((LiveSdkGraph) CoreGraph.graph()).frescoListenerFactory());

        // The room id is set on MessageManager before enterRoom starts messages, so they belong to
        // this room.
        MessageManager.getInstance().setCurRoomId(room.getId());

        // Fades the filter label from opaque to clear over 1400 ms after a 500 ms delay. The
        // listener shows the label at the start and hides it at the end, so it stays visible for
        // about 1.9 s.
        filterAnimation = new AlphaAnimation(1.0f, 0);
        filterAnimation.setDuration(1400);
        filterAnimation.setStartOffset(500);
        filterAnimation.setAnimationListener(filterAnimationListener);

        appUtils = ((LiveSdkGraph) CoreGraph.graph()).appUtils();
        // Order matters: initBroadcast creates mDisplayController, which initInteract then hands
        // to InteractManager. enterRoom may start the NGB URL fetch before any action 3 event can
        // call tryStartLive.
        initBroadcast();
        initInteract();
        enterRoom();
        showLiveFragment();

        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(this, "live_broadcast", "enter", room.getId(), 0);
        StickerReporter.reportSupportStickers(room.getId());
        stickerHelper = new StickerGiftHelper(this);
        StickerManager.getInstance().syncLiveStickers();

        broadcastMonitor = new BroadcastMonitor();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels the background check that onStop posted. Together with removing message 0 below,
        // this keeps the one-minute timer from ending the live after the user comes back.
        uiHandler.removeCallbacks(oneMinuteCheckTask);
        Logger.d(TAG, "remove 1 minutes timing");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!liveEnded) {
            // Restarts only if the stream had succeeded or message 0 was still pending, meaning
            // the live was running when the activity was stopped. The hasMessages checks keep a
            // second onStart from queuing duplicate start requests.
            if (streamSucceeded || uiHandler.hasMessages(0)) {
                if (screenUserPresent) {
                    if (!uiHandler.hasMessages(MSG_START_LIVE)) {
                        uiHandler.sendEmptyMessageDelayed(MSG_START_LIVE, 800);
                    }
                } else {
                    if (!uiHandler.hasMessages(MSG_CHECK_START_LIVE)) {
                        uiHandler.sendEmptyMessage(MSG_CHECK_START_LIVE);
                    }
                }
            }
            // Must follow the hasMessages(0) check above, because that pending timer message is
            // itself one of the restart conditions.
            uiHandler.removeMessages(0);
            if (messagesStarted) {
                MessageManager.getInstance().startMessages();
            }
            // Reapplies the saved mirror state 300 ms later, and only if the preview controller
            // still exists.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDisplayController != null) {
                        switchMirror(mirrorEnabled);
                    }
                }
            }, 300);
            // The flag is cleared before createStatus, so the report sends status 2 and the
            // scheduled start can pass tryStartLive.
            if (statusReportPending) {
                statusReportPending = false;
                statusReporter.manualReport(createStatus());
            }
        }
    }

    @Override
    public void onStop() {
        Logger.e(TAG, "onStop+++++");
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        MessageManager.getInstance().stopMessages();
        // While interacting, the activity first switches back to non-interactive and closes 300 ms
        // later on mainHandler; otherwise it closes at once.
        if(InteractManager.inst().isInteracting()) {
            InteractManager.inst().switchToNonInteract();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeLive();
                }
            }, 300);
        } else {
            closeLive();
        }

        // Set before createStatus, so this report sends status 3 and tryStartLive stays blocked
        // until onStart clears it.
        statusReportPending = true;
        statusReporter.manualReport(createStatus());
        // The task arms the one-minute end timer only if the activity is not in the foreground.
        uiHandler.post(oneMinuteCheckTask);
        Logger.e(TAG, "onStop------");
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (illegalDialog != null) {
            illegalDialog.dismiss();
            illegalDialog = null;
        }

        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }

        if(stickerHelper != null) {
            stickerHelper.release();
        }
        StickerManager.getInstance().setCurrentStickerId(0);

        // Detaches the callback so the wrapper no longer calls back into this finishing activity.
        if(liveWrapper != null) {
            liveWrapper.setLiveStateCallback(null);
        }
        if (rtmpSender != null) {
            rtmpSender.close();
        }

        // Destroys the preview only if it has already stopped, and always shuts down the screen
        // observer.
        releasePreview();
        ChatMessageStore.inst().clearMessages();

        Logger.d(TAG, "remove 1 minutes timing");
        // Removes every pending start, retry, network-loop and timer message so none of them runs
        // after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        ((LiveSdkGraph) CoreGraph.graph()).liveSDKService().setCurrentRoom(null);
        super.onDestroy();

        InteractSetting.inst().reset();
        // room is null when onCreate finished early, and 0 is reported in that case.
        long roomId = room != null ? room.getId() : 0;
        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(this, "live_broadcast", "exit", roomId, 0);

        LiveSdkContext.inst().getPlayerLog().resetMark();

        com.ss.ugc.live.gift.resource.f.inst().clear();
        broadcastMonitor = null;
    }

    private void initBroadcast() {
        // Without a stream URL nothing below is created; initInteract returns on the same check.
        if (room.getStreamUrl() == null)
            return;
        boolean allowFilter = !CommonUtility.shouldForbidFilter(this);
        rtmpSender = new RtmpLogSender(this);
        // Log type is 1 for audio rooms and 0 for video rooms, and it records whether filters are
        // allowed on this device.
        rtmpConfig = new RtmpLog()
                .setRtmpType(room.isLiveTypeAudio() ? 1 : 0)
                .setFilterEnabled(allowFilter);
        // Wrapper state changes reach both the log sender and this activity through
        // BroadcastStateCallback; the wrapper is built with it below.
        liveStateCallback = new BroadcastStateCallback(rtmpSender, rtmpConfig, this);
        // The reporter pulls statuses from createStatus and returns server actions to
        // onStatusResult.
        statusReporter = new StatusReporter(this);
        statusReporter.setStatusResultListener(this);
        statusReporter.start();
        screenObserver = new ScreenStateObserver(getApplicationContext());
        screenObserver.startObserver(new ScreenStateListener());
        // Assumes the user is present at start; only the screen callbacks change this.
        screenUserPresent = true;
        // Picks the camera resolution level. The default is 5. With interact enabled, the anchor
        // interact profile's level is used; otherwise a high live size gives 6.
        int resolutionLevel = 5;
        if(!InteractSetting.inst().isDisable()) {
            resolutionLevel = room.getStreamUrl().getExtra().getAnchorInteractProfile().resolutionLevel;
        } else {
            if (room.getStreamUrl().getExtra().isHighLiveSize()) {
                resolutionLevel = 6;
            }
        }
        BytedanceVideoCamera bytedanceVideoCamera = new BytedanceVideoCamera(getApplicationContext(), 1, resolutionLevel);
        mDisplayController = new BytedanceLivePreviewScheduler(previewView, bytedanceVideoCamera, getAssets(), getApplicationContext());
        // The wrapper is given uiHandler as its handler and reports push state through
        // liveStateCallback.
        liveWrapper = new LiveBroadcastWrapper(uiHandler, liveStateCallback);
        filterController = new FilterController(this, mDisplayController);
        beautyController = new BeautyController(this, mDisplayController, 0);
        // Captured after BeautyController is built, so filter changes can restore the starting
        // whitening value.
        savedWhiteningParam = beautyController.getWhiteningParam();
    }

    private void initInteract() {
        if (room.getStreamUrl() == null)
            return;
        // The InteractManager singleton is created only once, from the stream's default bitrate,
        // fps and anchor profile. The display controller is rebound on every call, since each
        // activity builds a new one.
        if (InteractManager.inst() == null) {
            InteractManager.setInstance(new InteractManager(this,
                    room.getStreamUrl().getExtra().getDefaultBitrate(),
                    room.getStreamUrl().getExtra().getFPS(),
                    room.getStreamUrl().getExtra().getAnchorInteractProfile()));
        }
        InteractManager.inst().setDisplayController(mDisplayController);
    }

    private void tryStartLive() {
        // The single gate for every start path. While a status report is pending, start requests
        // are dropped, and onStart schedules a new one.
        if (!statusReportPending) {
            startLive();
        }
    }

    private void releasePreview() {
        // The controller is destroyed and dropped only once it has stopped.
        if (mDisplayController != null && mDisplayController.isStopped()) {
            mDisplayController.destroy();
            mDisplayController = null;
        }
        if(screenObserver != null) {
            screenObserver.shutdownObserver();
            screenObserver = null;
        }
        screenUserPresent = false;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtils.setTranslucent(this);
    }

    private void enterRoom() {
        // Keeps the screen on for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StreamUrl streamUrl = room.getStreamUrl();
        int provider = streamUrl.getProvider();
        String ngbPushUrl = streamUrl.getExtra() != null ? streamUrl.getExtra().getNgbPushUrl() : "";
        // For provider 2 with a non-empty NGB push URL, the real push URL is fetched
        // asynchronously and comes back as message 13 on uiHandler. The flag holds off action 3
        // until then.
        if (2 == provider && !StringUtils.isEmpty(ngbPushUrl)) {
            Logger.d(TAG, "start fetch ngb rtmp url");
            StreamUrlFetcher.getInstance().getNGBStreamUrl(uiHandler, ngbPushUrl);
            fetchingNgbUrl = true;
        }

        MessageManager.getInstance().startMessages();
        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(this, "anchor_enter_live", "enter", room.getId(), 0);
        messagesStarted = true;
    }

    private void showLiveFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Removes any room fragment already attached under this tag, for example one restored
        // after recreation, so that only one is shown.
        Fragment fragment = fragmentManager.findFragmentByTag(LiveRoomFragment.TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        Bundle args = getIntent() != null ? getIntent().getExtras() : null;
        liveFragment = LiveRoomFragment.newInstance(room, true, this, args, null);
        liveFragment.show(getSupportFragmentManager(), LiveRoomFragment.TAG);
    }

    private void showEndFragment() {
        // Closes the push log first, so no further log is sent once the end screen is shown.
        if (rtmpSender != null) {
            rtmpSender.close();
        }
        if (isViewValid()) {
            // Posted and then rechecked because push callbacks and dialogs call this directly.
            // Pressing back on the end view finishes the activity.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isViewValid()) {
                        LiveEndFragment endView = new LiveEndFragment();
                        endView.setData(LiveBroadcastActivity.this, room, true, new BackPressedListener() {
                            @Override
                            public boolean onBackPressed() {
                                finish();
                                return true;
                            }
                        }, "");
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        findViewById(R.id.end_container).setVisibility(View.VISIBLE);
                        // Replaces the room fragment with the end view in end_container, which is
                        // made visible first.
                        fragmentManager.beginTransaction()
                                .remove(liveFragment)
                                .add(R.id.end_container, endView)
                                .commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    public void handleMsg(Message msg) {
        final int what = msg.what;
        // Exception payloads are handled only for message 13: a failed fetch clears the flag and
        // starts without setting an NGB URL.
        if (msg.obj instanceof Exception) {
            if (13 == what) {
                Logger.e(TAG, "fetch ngb rtmp url failed");
                fetchingNgbUrl = false;
                tryStartLive();
            }
        } else {
            if (MSG_RETRY_RTMP_PUSH == what) {
                Logger.d(TAG, "restart liver");
                // With no network this only shows a toast, and no further retry is queued from
                // here.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    tryStartLive();
                } else {
                    com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.network_unavailable);
                }
            } else if (13 == what) {
                fetchingNgbUrl = false;
                String url = (String)msg.obj;
                StreamUrl streamUrl = room.getStreamUrl();
                // The stored NGB URL is the fetched value followed by the prefix from the stream
                // extras.
                streamUrl.setNgbRTMPUrl(url + streamUrl.getExtra().getNgbPushUrlPrefix());
                Logger.d(TAG, "fetch ngb RTMP url, url = " + url);
                tryStartLive();
            } else if( MSG_NETWORK_CHANGE_DELAY == what) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if(retryCount != 0) {
                        reconnectStream(true);
                    }
                } else {
                    if(retryCount == 0) {
                        closeLive();
                    }
                    if (retryCount >= 9) {
                        com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_push_stream_failed);
                        stopLive(6);
                        showEndFragment();
                        return;
                    } else {
                        retryCount ++;
                        uiHandler.sendEmptyMessageDelayed(MSG_NETWORK_CHANGE_DELAY, 5500L);
                    }
                }
            } else if (MSG_START_LIVE == what) {
                Logger.e(TAG, "Receive START_LIVE");
                tryStartLive();
            } else if (MSG_CHECK_START_LIVE == what) {
                Logger.e(TAG, "Receive CHECK_START_LIVE");

                // Once the user is present, any other queued checks are dropped and a single start
                // is scheduled 800 ms later; otherwise the check repeats in 50 ms.
                if (screenUserPresent) {
                    Logger.e(TAG, "Receive CHECK_START_LIVE, mIsScreenUserPresent");
                    uiHandler.removeMessages(MSG_CHECK_START_LIVE);

                    if (!uiHandler.hasMessages(MSG_START_LIVE)) {
                        uiHandler.sendEmptyMessageDelayed(MSG_START_LIVE, 800);
                    }
                } else {
                    Logger.e(TAG, "Receive CHECK_START_LIVE, not mIsScreenUserPresent");
                    uiHandler.sendEmptyMessageDelayed(MSG_CHECK_START_LIVE, 50);
                }
            }
            // message 0 is sent after a minute in the background
            if (0 == what && !isDestroyed2()) {
                liveEnded = true;
                stopLive(1);
                showEndFragment();
            }
        }
    }

    /* ------------------------------------------------- 直播相关 ------------------------------------------------- */
    private void startLive() {
        // Clears the delayed close that onStop may have posted, so it cannot stop the stream that
        // is starting now.
        mainHandler.removeCallbacksAndMessages(null);
        StreamUrl streamUrl = room.getStreamUrl();
        String pushUrl = streamUrl.getRtmpPushUrl();
        // 非互动直播
        if(InteractSetting.inst().isDisable()) {
            try {
                liveWrapper.initLiveResource(mDisplayController);
                int recordSampleRate = liveWrapper.getRecordSampleRate();
                int bitRate;
                // The bitrate comes from network status, the last bitrate and the minimum when a
                // speed is known, otherwise from the default and the minimum. The wrapper gets it
                // ×1000, so 800 becomes 800000.
                if (networkSpeed != 0) {
                    bitRate = BitRateType.getBitrateByNetwork(NetworkStatus.getNetworkStatus(networkSpeed), mLastBitrate, streamUrl.getExtra().getMinBitrate());
                } else {
                    bitRate = BitRateType.getBitrate(streamUrl.getExtra().getDefaultBitrate(), streamUrl.getExtra().getMinBitrate());
                }
                mLastBitrate = bitRate;

                rtmpConfig.setUrl(pushUrl)
                        .setWidth(streamUrl.getExtra().getWidth())
                        .setHeight(streamUrl.getExtra().getHeight())
                        .setBitRate(bitRate)
                        .setFps(streamUrl.getExtra().getFPS());
                // The log sender is started before the push so it records this attempt with the
                // settings just stored in rtmpConfig.
                rtmpSender.start();
                // The last argument is true for video rooms and false for audio-only rooms.
                liveWrapper.startVideoLive(pushUrl, streamUrl.getExtra().getWidth(), streamUrl.getExtra().getHeight(),
                        streamUrl.getExtra().getFPS(), recordSampleRate, bitRate * 1000, hardwareEncodeEnabled, !room.isLiveTypeAudio());
            } catch (LiveWrapperException e) {
                // A failed start only releases wrapper resources; no retry is scheduled here.
                liveWrapper.destroyLiveResource();
            }
        }
        // 互动直播
        else {
            // The first interactive start sets the push URL and joins with the room id as a
            // string; later calls only switch back to interactive. The RTMP log sender is closed
            // because this path does not use the wrapper.
            if(!InteractManager.inst().isInteracting()){
                InteractManager.inst().setPushStreamUrl(pushUrl);
                InteractManager.inst().startInteract(String.valueOf(room.getId()), this);
            } else {
                InteractManager.inst().switchToInteract();
            }
            rtmpSender.close();
        }

    }

    public void closeLive() {
        mainHandler.removeCallbacksAndMessages(null);
        // MSG_RETRY_RTMP_PUSH is left alone here, so the retry that reconnectStream queues right
        // after calling this survives.
        uiHandler.removeMessages(MSG_START_LIVE);
        uiHandler.removeMessages(MSG_NETWORK_CHANGE_DELAY);
        if (liveWrapper != null) {
            liveWrapper.stopLive();
        }
        // Stops the preview only if it is still running.
        if (mDisplayController != null && !mDisplayController.isStopped()) {
            mDisplayController.stop();
        }
    }

    /* ----------------------------------------------- rtmp 推流状态 ----------------------------------------------- */

    /**
     * rtmp 推流成功结果监听
     */
    @Override
    public void onBroadcastSuccess() {
        // The toast shows only when this success follows at least one retry.
        if (retryCount > 0) {
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_retry_push_stream_success);
        }
        streamSucceeded = true;
        retryCount = 0;
        // Ends the network-recovery loop, since the push is up again.
        uiHandler.removeMessages(MSG_NETWORK_CHANGE_DELAY);
        if(broadcastMonitor != null) {
            broadcastMonitor.streamSucceed(BroadcastMonitor.Domain.LIVE_SDK, room.isLiveTypeAudio());
        }
    }


    /**
     * 打开摄像头失败
     */
    @Override
    public void onBroadcastError(int rtmpMode, Throwable throwable) {
        // Camera-open failure ends the session on the end screen, with no retry.
        streamSucceeded = false;
        showEndFragment();
        com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_push_open_camera_fail);
        if(broadcastMonitor != null) {
            broadcastMonitor.streamFail(BroadcastMonitor.Domain.LIVE_SDK, rtmpMode, null,room.isLiveTypeAudio());
        }
    }

    /**
     *Rtmp 推流失败，触发重连
     *          1.可能网络已经好了 直接推流
     *          2.可能网络还不好，先合理的等待下一次推流
     * @param retry 是否等待后再重连
     */
    @Override
    public void onBroadcastFailed(int rtmpMode, boolean retry) {
        // With retry set, counts one retry and joins the network loop after 5.5 s. Without it and
        // with no network, the loop starts at once without counting; with a network,
        // reconnectStream retries after 6 s.
        streamSucceeded = false;
        com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_push_stream_error);
        if(retry) {
            retryCount ++;
            uiHandler.sendEmptyMessageDelayed(MSG_NETWORK_CHANGE_DELAY, 5500L);
        } else {
            if(!NetworkUtils.isNetworkAvailable(this)) {
                com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_push_stream_error);
                uiHandler.sendEmptyMessage(MSG_NETWORK_CHANGE_DELAY);
            }else {
                reconnectStream(false);
            }
        }
        if(broadcastMonitor != null) {
            broadcastMonitor.streamFail(BroadcastMonitor.Domain.LIVE_SDK, rtmpMode, null,room.isLiveTypeAudio());
        }
    }

    private void stopLive(int status) {
        Logger.d(TAG, "stopLive: reason=" + status);
        if (liveFragment != null) {
            liveFragment.stopLive();
        }
        // Reports status 4 with the caller's reason code (1, 6 or 8 here), then stops the reporter
        // and clears every handler message, so no retry, start or timer fires afterwards.
        LiveStatus report = new LiveStatus(room.getId(), room.getStreamId(), 4, status);
        statusReporter.manualReport(report);
        statusReporter.stop();
        uiHandler.removeCallbacksAndMessages(null);
        MessageManager.getInstance().stopMessages();
        closeLive();

        streamSucceeded = false;
        // Ends any interactive session too, so both push paths are down after a stop.
        if(InteractManager.inst().isInteracting()) {
            InteractManager.inst().endInteract();
        }
        liveStopped = true;
    }

    private void reconnectStream(boolean retry) {
        Logger.d(TAG, "reTryConnectionStream, immediate = " + retry);
        // The current push is closed before any retry is decided.
        closeLive();
        // Gives up at 9 retries; for example, retryCount 8 queues a ninth retry, and the next
        // failure reaching here stops the live with reason 6.
        if (retryCount >= 9) {
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_push_stream_failed);
            stopLive(6);
            showEndFragment();
        } else if (!uiHandler.hasMessages(MSG_RETRY_RTMP_PUSH)){
            retryCount++;
            Logger.d(TAG, "send reconnection push stream");
            Message msg = uiHandler.obtainMessage(MSG_RETRY_RTMP_PUSH);
            if (!retry) {
                uiHandler.sendMessageDelayed(msg, 6000L);
            } else {
                uiHandler.sendMessage(msg);
            }
        }
    }

    public void onEvent(LiveActionEvent event) {
        switch (event.action) {
            case 2:
                switchCamera();
                return;
            // Ignored while the NGB URL is being fetched. Otherwise it hides the blurred
            // background, starts the push, and shows the filter guide once for video rooms.
            case 3:
                if (fetchingNgbUrl) {
                    Logger.d(TAG, "fetching ngb rtmp url...");
                    return;
                }
                backgroundView.setVisibility(View.GONE);
                tryStartLive();

                if(!room.isLiveTypeAudio() && !((LiveSdkGraph) CoreGraph.graph()).sharePref().hasShowFilterGuide()) {
                    new FilterGuideDialog(this).show();
                    ((LiveSdkGraph) CoreGraph.graph()).sharePref().setHasShowFilterGuide(true);
                }
                return;
            case 5:
                // Stops the preview before falling through to finish.
                if (mDisplayController != null && !mDisplayController.isStopped()) {
                    mDisplayController.stop();
                }
                break;
            case 6:
            case 8:
                showCloseDialog();
                return;
            case 7:
                endLive();
                return;
            case 11:
                onKickOut();
                return;
            case 17:
                break;
            case 21:
                // The dialog is created once and reused, and onDestroy dismisses it.
                if (warningDialog == null) {
                    warningDialog = new StickerDialog(this);
                }

                if(!warningDialog.isShowing()) {
                    warningDialog.show();
                }
                return;
            case 22:
                // Toggles mirroring, then picks the toast text from the new state.
                switchMirror(!mirrorEnabled);
                com.bytedance.ies.uikit.b.a_2.displayToast(this, mirrorEnabled ? getString(R.string.live_reversal_false) : getString(R.string.live_reversal_true));
                return;
            case 23:
                showBeautyPanel();
                return;
            default:
                return;
        }
        // actions 5 and 17 close the activity
        finish();
    }

    private void showBeautyPanel() {
        // The panel is built once. Each slider callback forwards to beautyController, and does
        // nothing if that controller was never created.
        if (beautyPanel == null) {
            beautyPanel = new BeautyPanelDialog(this);
            beautyPanel.setBeautyCallback(new BeautyPanelDialog.BeautyCallback() {
                @Override
                public void onWhiteningChange(float whitening) {
                    if (beautyController != null) {
                        beautyController.setWhiteningParam(whitening);
                    }
                }

                @Override
                public void onBeautySkinChange(float beautyLevel) {
                    if (beautyController != null) {
                        beautyController.setBeautySkinParam(beautyLevel);
                    }
                }

                @Override
                public void onBigEyesChange(float bigEyeLevel) {
                    if (beautyController != null) {
                        beautyController.setBigEyesParam(bigEyeLevel);
                    }
                }

                @Override
                public void onFaceLiftChange(float faceLevel) {
                    if (beautyController != null) {
                        beautyController.setFaceLiftParam(faceLevel);
                    }
                }
            });
        }
        if (!beautyPanel.isShowing()) {
            beautyPanel.show();
        }
    }

    private void showCloseDialog() {
        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(this, "anchor_close_live_popup", "show", room.getId(), 0);
        new LiveDialog.Builder(this)
                .setTitle(R.string.live_broadcast_close_title)
                .setButton(0, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(LiveBroadcastActivity.this, "anchor_close_live_popup", "confirm", room.getId(), 0);
                        // When InteractSetting's data flag is set, LiveStatusEvent(6) is posted
                        // first and the stop runs 1 s later on the background view; otherwise the
                        // live stops at once.
                        if(InteractSetting.inst().getData()) {
                            EventBus.getDefault().post(new LiveStatusEvent(6));
                            backgroundView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopLive(1);
                                    showEndFragment();
                                }
                            }, 1000);
                        } else {
                            stopLive(1);
                            showEndFragment();
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setButton(1, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(LiveBroadcastActivity.this, "anchor_close_live_popup", "cancel", room.getId(), 0);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    public void onEvent(NetworkChangeEvent event) {
        if(event.networkType == NetworkChangeEvent.NETWORK_MOBILE) {
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_network_change_to_mobile);
        } else if(event.networkType == NetworkChangeEvent.NETWORK_NO) {
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_no_network);
        }
    }

    @Override
    public void onLiveStatus(int status) {
        // Status 3 blocks starts and status 2 allows them again; any other status leaves the flag
        // unchanged.
        if (status == 3) {
            statusReportPending = true;
        } else if (status == 2) {
            statusReportPending = false;
        }
    }

    @Override
    public void onIllegalStatus(RemindMessage message) {
        if(presenter != null) {
            presenter.onMessage(message);
        }
    }

    private void onKickOut() {
        // Stops with reason 1 and finishes directly, without showing the end fragment.
        stopLive(1);
        Toast.makeText(this, R.string.live_user_kickout, Toast.LENGTH_LONG).show();
        finish();
    }

    private void switchCamera() {
        // Mirroring is turned off before the camera facing changes.
        if (mirrorEnabled) {
            switchMirror(false);
        }
        mDisplayController.switchCameraFacing();
    }

    private void switchMirror(boolean enableMirror) {
        mirrorEnabled = enableMirror;
        mDisplayController.switchMirror(enableMirror);
        ((LiveSdkGraph) CoreGraph.graph()).getMobClick().onEvent(this, mirrorEnabled ? "close_mirror_image" : "open_mirror_image", "anchor", ((LiveSdkGraph) CoreGraph.graph()).userManager().getCurUserId(), room.getId());
    }

    private void endLive() {
        // Skips a second stop when the live was already stopped, but always shows the end screen.
        if (!liveStopped) {
            stopLive(1);
        }
        showEndFragment();
    }

    @Override
    public void updateIllegalDialog(boolean show, String message) {
        if (isViewValid()) {
            if (show) {
                // The dialog is built once and cannot be cancelled. Later calls only reshow or
                // dismiss it, and the blurred background covers the preview while it is visible.
                if (illegalDialog == null) {
                    illegalDialog = new LiveDialog.Builder(this, 1)
                            .setMessage(message)
                            .setButton(2, "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (presenter != null) {
                                        presenter.submitReview();
                                    }
                                }
                            })
                            .setButton(3, R.string.live_illegal_end_live, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    stopLive(1);
                                    showEndFragment();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else if (!illegalDialog.isShowing()) {
                    illegalDialog.show();
                }

                backgroundView.setVisibility(View.VISIBLE);
            } else {
                backgroundView.setVisibility(View.GONE);
                if (illegalDialog != null) {
                    illegalDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void updateSubmitReviewButton(boolean clickable, String buttonText) {
        if (isViewValid() && illegalDialog != null) {
            // The submit button is looked up and updated in place, so the presenter can change its
            // text and enable it.
            Button submitButton = illegalDialog.getButton(0);
            if (submitButton != null) {
                submitButton.setText(buttonText);
                submitButton.setEnabled(clickable);
            }
        }
    }

    @Override
    public void forceEndLive() {
        // Stops with reason 8 and finishes without the end fragment.
        stopLive(8);
        finish();
    }

    @Override
    public void startPlayStickerGift(String path, User sender, String giftName) {
        showSticker(path, true);
        giftInfoView.show(sender, giftName);
    }

    @Override
    public void finishPlayStickerGift() {
        giftInfoView.hide();
        // After a gift sticker, when no more gift sticker messages are waiting, the anchor's own
        // selected sticker is restored, or stickers are closed if none is selected.
        if(!stickerHelper.hasStickerMessage()) {
            if(StickerManager.getInstance().getCurrentStickerId() != 0) {
                showSticker(StickerManager.getInstance().getCurrentStickerPath(), false);
            } else {
                closeSticker();
            }
        }
    }

    @Override
    public void onInteractStartSuccess() {
        Logger.d("interact", "start interact succeed");
        // Mirrors onBroadcastSuccess for the interactive path. It also reports the joined channel,
        // posts LiveStatusEvent(8) and records a 0 error rate.
        if (retryCount > 0) {
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.live_retry_push_stream_success);
        }
        InteractApi.reportHasJoinedChannel(room.getId());
        streamSucceeded = true;
        retryCount = 0;
        uiHandler.removeMessages(MSG_NETWORK_CHANGE_DELAY);
        EventBus.getDefault().post(new LiveStatusEvent(8));
        ((LiveSdkGraph) CoreGraph.graph()).sdkMonitor().monitorStatusRate("hotsoon_live_open_connection_error_rate", 0, null);
        if (broadcastMonitor != null) {
            broadcastMonitor.streamSucceed(BroadcastMonitor.Domain.AGORA, room.isLiveTypeAudio());
        }
    }

    @Override
    public void onInteractStartFailed() {
        Logger.d("interact", "start interact failed");
        // Turns interact off so that startLive takes the wrapper path. It stays off until
        // InteractSetting is reset in onDestroy.
        InteractSetting.inst().setDisable(true);
        this.startLive();
        ((LiveSdkGraph) CoreGraph.graph()).sdkMonitor().monitorStatusRate("hotsoon_live_open_connection_error_rate", 1, null);
        if(broadcastMonitor != null) {
            broadcastMonitor.streamFail(BroadcastMonitor.Domain.AGORA, 0, "start interact failed", room.isLiveTypeAudio());
        }
    }

    @Override
    public RtmpLog createLog() {
        // Returns the same object that startLive fills in, so the log reflects the latest push
        // settings.
        return rtmpConfig;
    }

    @Override
    public LiveStatus createStatus() {
        // 3 while a report is pending, otherwise 2, always with a reason of 0.
        int status = statusReportPending ? 3 : 2;
        LiveStatus rst = new LiveStatus(room.getId(), room.getStreamId(), status, 0);
        return rst;
    }

    @Override
    public void onStatusResult(int action) {
        switch (action) {
            // These three result codes end the live; any other code is ignored.
            case 30001:
            case 50002:
            case 30003:
                endLive();
                break;
        }
    }

    public void onEvent(FilterChangeEvent event) {
        // Factor 1 moves to the previous filter and factor 2 to the next; whitening is applied
        // only while filter id 0 is active.
        if(event.changeFactor == 1) {
            filterController.changeToPreFilterFile();
        } else if (event.changeFactor == 2) {
            filterController.changeToNextFilterFile();
        }
        if(filterController.getCurrentFilterId() == 0) {
            beautyController.setWhiteningParam(savedWhiteningParam);
        } else {
            beautyController.setWhiteningParam(0);
        }
        showFilterLabel();
    }

    private void showFilterLabel() {
        String filterDes = filterController.getFilterLabel();
        // Clearing the running animation restarts the fade, so quick successive changes each show
        // their label for the full time.
        filterLabelView.clearAnimation();
        filterLabelView.setText(filterDes);
        filterLabelView.startAnimation(filterAnimation);
    }

    private Animation.AnimationListener filterAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            filterLabelView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            filterLabelView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    };

    public void onEvent(GiftResourceEvent event) {
        if(room == null) {
            return;
        }
        long giftId = event.getResourceId();
        // When the downloaded resource belongs to a sticker gift, the supported stickers for the
        // room are reported again.
        for(Gift gift : GiftManager.inst().getStickerGifts()) {
            if(gift.getId() == giftId) {
                StickerReporter.reportSupportStickers(room.getId());
                break;
            }
        }
    }

    public void onEvent(StickerSelectEvent event) {
        long stickerId = event.stickerId;
        // Sticker id 0 means no sticker is selected, which closes the sticker filter.
        if(stickerId == 0) {
            closeSticker();
        } else {
            showSticker(StickerManager.getInstance().getStickerPath(event.stickerId), false);
        }
    }

    public void onEventMainThread(StickerDownloadEvent event) {
        if(event.stickerId == 0) {
            return;
        }
        // Refreshes the sticker only when download state 2 arrives for the sticker that is
        // currently selected and its files are present.
        if(event.state == 2) {
            if(StickerManager.getInstance().isStickerDownloaded(event.stickerId) &&
                    StickerManager.getInstance().getCurrentStickerId() == event.stickerId) {
                Logger.d(TAG, "sticker " + event.stickerId + " downloaded");
                showSticker(StickerManager.getInstance().getCurrentStickerPath(), false);
            }
        }
    }

    private void showSticker(String stickerPath, boolean cacheClear) {
        Logger.d(TAG, "show sticker:" + stickerPath);
        // Once the filter is loaded, only the sticker is switched. The first time, the whole
        // filter is installed, with an argument array of the face-track path, the sticker path and
        // "1" or "0" for cacheClear.
        if(stickerFilterLoaded) {
            mDisplayController.switchSticker(PreviewFilterType.PREVIEW_EFFECTSDK_STICKER, appUtils.getSceneTimeFaceTackPath(), stickerPath, cacheClear);
        } else {
            mDisplayController.switchPreviewFilter(getAssets(),
                    PreviewFilterType.PREVIEW_EFFECTSDK_STICKER,
                    appUtils.getSceneTimeLicensePath(),
                    FilterStorage.getFilterStoragePath(),
                    null,
                    FilterStorage.getFilterStoragePath(),
                    new String[]{((LiveSdkGraph) CoreGraph.graph()).appUtils().getSceneTimeFaceTackPath(), stickerPath, cacheClear ? "1" : "0"},
                    null, null);
            stickerFilterLoaded = true;
        }
    }

    private void closeSticker() {
        Logger.d(TAG, "close sticker");
        mDisplayController.switchPreviewFilter(getAssets(),
                PreviewFilterType.PREVIEW_EFFECTSDK_STICKER_NONE,
                appUtils.getSceneTimeLicensePath(),
                FilterStorage.getFilterStoragePath(),
                null,
                FilterStorage.getFilterStoragePath(),
                null, null, null);
        // Cleared so that the next showSticker installs the filter again instead of only switching
        // stickers.
        stickerFilterLoaded = false;
    }

    private Runnable oneMinuteCheckTask = new Runnable() {
        @Override
        public void run() {
            // Arms message 0 for 60000 ms (1 × 60 × 1000) only when the activity is not in the
            // foreground.
            if (!appUtils.isActivityForeground(LiveBroadcastActivity.this)) {
                Logger.e(TAG, "start 1 minutes timing");
                uiHandler.sendEmptyMessageDelayed(0, 1 * 60 * 1000);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onRestoreInstanceState and reapplied by onStart's delayed mirror task.
        outState.putBoolean("isMirror", mirrorEnabled);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mirrorEnabled = savedInstanceState.getBoolean("isMirror");
    }

    class ScreenStateListener implements ScreenStateObserver.ScreenCallback {

        @Override
        public void onScreenOn() {
            Logger.e(TAG, "onScreenOn");
        }

        @Override
        public void onScreenOff() {
            Logger.e(TAG, "onScreenOff");
            // Makes onStart and MSG_CHECK_START_LIVE wait instead of starting the push while the
            // screen is off.
            screenUserPresent = false;
        }

        @Override
        public void onUserPresent() {
            Logger.e(TAG, "onUserPresent");
            // Allows pending start checks to schedule MSG_START_LIVE.
            screenUserPresent = true;
        }
    }
}
