/*
 * Drives the follow tab badges: it queries a repository for follow updates and turns each reply
 * into one output, such as a live marker, a count, a dot, a flash dot, an author avatar or a
 * remove-all signal, logging a show event along the way. tryStart is the entry point. It throttles
 * by requestIntervalMillis, needs a logged-in user outside minor status, picks one of two request
 * paths by a recommend setting, and subscribes once each to activity resumes and user or minor
 * state changes, which call tryStart again. Flags the UI sets through inFollow, redPointShowing,
 * liveShowing, authorIconShowing and updateFlashIconShow decide which output a reply may change.
 * International builds also turn recent follow relations into avatar emissions from the
 * constructor.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.living.event.RoomStartEvent;
import com.ss.android.ugc.live.living.message.RoomStartMessage;
import com.ss.android.ugc.live.main.redpoint.data.BubbleInfo;
import com.ss.android.ugc.live.main.redpoint.data.FollowNewInfoRepository;
import com.ss.android.ugc.live.main.redpoint.data.RedPointInfo;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class FollowRedPointViewModel extends RxViewModel {
    /**
     * Wall-clock time of the last request, which tryStart compares with requestIntervalMillis.
     * Resetting it to 0 makes the next tryStart request at once.
     */
    private long lastRequestTime;
    /**
     * Minimum gap between requests: 300000 ms (five minutes) until a reply carries a positive
     * delay in seconds.
     */
    private long requestIntervalMillis;
    private FollowNewInfoRepository followRedPointService;
    /**
     * UI-reported visibility flags. The handlers read them so they never replace a badge already
     * on screen or show one inside the follow tab.
     */
    private boolean redPointVisible;
    private boolean liveVisible;
    private boolean authorIconVisible;
    private boolean inFollowTab;
    /**
     * True initially and after non-login user state events; false after handleNewFollowInfo
     * handles a reply.
     */
    private boolean needsRefresh;
    private boolean newNavEnabled;
    /**
     * Start of the window during which shouldShowFollowIcon suppresses the avatar.
     */
    private long lastFollowIconShowTime;

    private RoomStartManager roomStartManager;
    private ActivityMonitor activityMonitor;
    private IUserCenter userCenter;

    /**
     * These guards keep each subscription to a single one however often tryStart runs.
     */
    private boolean startEventSubscribed;
    private boolean activityStatusSubscribed;
    private boolean userStateSubscribed;
    private MinorStatusManager statusManager;
    /**
     * Passed to each follow info query. It is 1 for the first query after construction, then 0
     * after every request.
     */
    private int queryMode;
    private IFollowRelationManager followRelationManager;

    private MutableLiveData<RedPointInfo> followTabPoint = new MutableLiveData<>();

    private MutableLiveData<String> followNum = new MutableLiveData<>();

    private MutableLiveData<RoomStartMessage> roomStartMessageData = new MutableLiveData<>();

    private MutableLiveData<String> livingData = new MutableLiveData<>();

    private MutableLiveData<Boolean> removeAllRedPointData = new MutableLiveData<>();

    /**
     * Emits (style, user) pairs for the follow tab avatar. The constructor only emits styles above
     * 0, while clearAuthorIconShowFlag emits style 0 with a null user.
     */
    private PublishSubject<Pair<Integer, IUser>> followAuthorAvatarSubject = PublishSubject.create();

    private PublishSubject<BubbleInfo> followBubbleSubject = PublishSubject.create();

    /**
     * Carries the flash red dot value from a reply; it is null after clearFlashIndictorType.
     */
    private MutableLiveData<Integer> flashRedPointData = new MutableLiveData<>();
    private boolean flashIconVisible = false;

    public MutableLiveData<Integer> getFlashRedPointShowLiveData() {
        return flashRedPointData;
    }

    public boolean isAuthorIconShowing() {
        return authorIconVisible;
    }

    public LiveData<Boolean> removeAllRedPointLiveData() {
        return removeAllRedPointData;
    }
    public LiveData<RoomStartMessage> roomStartMessage() {
        return roomStartMessageData;
    }

    public PublishSubject<Pair<Integer, IUser>> showFollowAuthorAvatar() {
        return followAuthorAvatarSubject;
    }

    public PublishSubject<BubbleInfo> showFollowBubble() {
        return followBubbleSubject;
    }

    public LiveData<String> showFollowNum() {
        return followNum;
    }

    public LiveData<RedPointInfo> showFollowTabPoint() {
        return followTabPoint;
    }

    public LiveData<String> showLiving() {
        return livingData;
    }

    public void clearFlashIndictorType() {
        flashRedPointData.setValue(null);
    }
    public void clearShowFollowBubble() {
        followTabPoint.setValue(null);
    }

    public void clearShowFollowTabPoint() {
        followTabPoint.setValue(null);
    }

    public void clearShowLiving() {
        livingData.setValue(null);
    }

    public void clear() {
        clearShowLiving();
        clearShowFollowTabPoint();
        clearShowFollowBubble();
        clearAuthorIconShowFlag();
    }

    /**
     * Pushes (0, null) so avatar subscribers see the reset.
     */
    public void clearAuthorIconShowFlag() {
        authorIconVisible = false;
        followAuthorAvatarSubject.onNext(new Pair(0, null));
    }

    /**
     * Forwards room start events to handleRoomStartEvent on the main thread.
     */
    private void subscribeStartEvent() {
        if (!startEventSubscribed) {
            startEventSubscribed = true;
            register(roomStartManager.startEventObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(roomStartEvent -> handleRoomStartEvent(roomStartEvent), StartEventErrorConsumer.INSTANCE));
        }
    }

    /**
     * Request path when the recommend setting is 1. An empty reply may remove every red point;
     * otherwise handleFollowInfo chooses between live and count.
     */
    private void requestFollowNewInfo() {
        // Stamped before the reply arrives, so a slow or failed request still holds off the next
        // one for the full interval.
        lastRequestTime = System.currentTimeMillis();
        register(followRedPointService.queryFollowNewInfo(queryMode)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<RedPointInfo>() {
                    @Override
                    public boolean test(RedPointInfo info) throws Exception {
                        return info != null;
                    }
                })
                .subscribe(new Consumer<RedPointInfo>() {
                               @Override
                               public void accept(RedPointInfo info) throws Exception {
                                   if (info.getDelay() > 0) {
                                       // The delay is in seconds: a delay of 120 gives 1000 * 120
                                       // = 120000 ms, which then throttles tryStart.
                                       requestIntervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS) * info.getDelay();
                                   }
                                   // No live, no new items and an empty count mean the reply has
                                   // nothing to show; it is dropped unless the server-remove
                                   // setting is on.
                                   if (!info.isHasLive() && !info.isHasNew() && TextUtils.isEmpty(info.getNewItemCount())) {
                                       if (DetailSettings.FOLLOW_TAB_RED_POINT_ENABLE_SERVER_REMOVE()) {
                                           removeAllRedPointData.setValue(true);
                                       }
                                   } else {
                                       handleFollowInfo(info);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
        // The query already received the old value as its argument, so only the first request
        // after construction uses mode 1.
        queryMode = 0;
    }

    /**
     * Calls tryStart on each activity resume, so coming back to the app refreshes once the
     * interval has passed.
     */
    private void subscribeActivityStatus() {
        if (!activityStatusSubscribed) {
            activityStatusSubscribed = true;
            register(activityMonitor.activityStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(activityEvent -> activityEvent.isResume())
                    .subscribe(activityEvent -> tryStart(), throwable -> {
                    }));
        }
    }

    public void tryStart() {
        // With lastRequestTime at 0 the difference is the whole epoch time, so the first call and
        // any call after a reset pass.
        if (System.currentTimeMillis() - lastRequestTime > requestIntervalMillis) {
            // Logged-out users and open minor status get no request. The subscriptions below are
            // still set up, so a later login or status change calls back in.
            if (userCenter != null && userCenter.isLogin() && !statusManager.currentStatusOpen()) {
                // A value of 1 selects the single request. Other values use the request plus room
                // id path and also listen for room starts.
                if (DetailSettings.FOLLOW_TAB_RED_POINT_ENABLE_RECOMMEND() == 1) {
                    requestFollowNewInfo();
                } else {
                    requestFollowInfoAndRoomIds();
                    subscribeStartEvent();
                }
            }
            subscribeActivityStatus();
            subscribeUserState();
        }
    }

    // The icon is suppressed while in the follow tab or within the configured interval.
    private boolean shouldShowFollowIcon() {
        // The interval setting is in hours: 24 gives 24 * 60 * 60 * 1000 = 86400000 ms.
        boolean shouldShow = inFollowTab || System.currentTimeMillis() - lastFollowIconShowTime < SettingKeys2.VIGO_FOLLOW_ICON_SHOW_INTERVAL.getValue() * 60 * 60 * 1000L;
        if (shouldShow) {
            followRelationManager.setCurrentRelationShownUid(0);
        }
        return !shouldShow;
    }

    /**
     * Request path for other recommend values. Only replies with new items or a flash dot value of
     * 1 reach handleNewFollowInfo, and read room ids go to the room start manager.
     */
    private void requestFollowInfoAndRoomIds() {
        lastRequestTime = System.currentTimeMillis();
        register(followRedPointService.queryFollowNewInfo(queryMode)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<RedPointInfo>() {
                    @Override
                    public boolean test(RedPointInfo info) throws Exception {
                        return info != null;
                    }
                })
                .subscribe(new Consumer<RedPointInfo>() {
                               @Override
                               public void accept(RedPointInfo info) throws Exception {
                                   if (info.getDelay() > 0) {
                                       requestIntervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS) * info.getDelay();
                                   }
                                   if (info.isHasNew() || info.getFollowFlashRedDot() == 1) {
                                       handleNewFollowInfo(info);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));

        // This query is not moved to the main thread, so compareReadRoomIdList runs on whatever
        // thread the query emits on.
        register(followRedPointService.queryRoomIds()
                .subscribe(idlist -> roomStartManager.compareReadRoomIdList(idlist), RoomIdsErrorConsumer.INSTANCE));
        queryMode = 0;
    }

    /**
     * Subscribes once to user state and minor status changes. A login, or a minor status of 0,
     * resets lastRequestTime to 0 so that tryStart requests at once.
     */
    private void subscribeUserState() {
        if (!userStateSubscribed) {
            userStateSubscribed = true;
            // Update events are dropped, so only login and other status changes reach the handler
            // below.
            register(userCenter.currentUserStateChange()
                    .map(event -> event.getStatus())
                    .filter(status -> status != IUserCenter.Status.Update)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> {
                        if (status == IUserCenter.Status.Login) {
                            lastRequestTime = 0;
                            tryStart();
                        } else
                            needsRefresh = true;
                    }, throwable -> {
                    }));

            register(statusManager.minorStatusChanged().subscribe(integer -> {
                if (integer == 0) {
                    lastRequestTime = 0;
                    tryStart();
                }
            }, MinorStatusErrorConsumer.INSTANCE));
        }
    }

    public void inFollow(boolean inFollow) {
        this.inFollowTab = inFollow;
    }

    public void redPointShowing(boolean show) {
        redPointVisible = show;
    }

    public void setNewNav(boolean newNavEnabled) {
        this.newNavEnabled = newNavEnabled;
    }

    public void updateFlashIconShow(boolean isShow) {
        flashIconVisible = isShow;
    }

    /**
     * A newly visible live marker logs a show event with an empty count and state 0. This happens
     * before the flag changes, so sendFollowShowEvent still sees the old liveVisible.
     */
    public void liveShowing(boolean liveVisible) {
        if (liveVisible) {
            sendFollowShowEvent("", 0);
        }
        this.liveVisible = liveVisible;
    }

    /**
     * A null event skips the message, but it still reaches the live marker step.
     */
    private void handleRoomStartEvent(RoomStartEvent event) {
        if (event != null) {
            roomStartMessageData.setValue(event.getRoomStartMessage());
        }
        // The live marker stays off while the flash icon is showing.
        if (!flashIconVisible) {
            livingData.setValue("");
        }

    }

    /**
     * Used by the recommend path. It skips inside the follow tab or while the author avatar shows,
     * and a live marker takes precedence over a count.
     */
    private void handleFollowInfo(RedPointInfo followInfo) {
        if (inFollowTab || followInfo == null || authorIconVisible) {
            return;
        }
        if (followInfo.isHasLive()) {
            if (!liveVisible) {
                livingData.setValue("");
            }
        } else if (!TextUtils.isEmpty(followInfo.getNewItemCount())) {
            followNum.setValue(followInfo.getNewItemCount());
            sendFollowShowEvent(followInfo.getNewItemCount(), 2);
        }
    }

    /**
     * Logs a show event with count 0 and state 3 each time the avatar becomes visible.
     */
    public void authorIconShowing(boolean authorIconVisible) {
        this.authorIconVisible = authorIconVisible;
        if (authorIconVisible) {
            V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventBelong(V3Utils.BELONG.VIDEO)
                    .put("event_module", "bottom_tab")
                    .put("follow_cnt", 0).put("is_follow_point_show", 3).submit("moment_icon_show");
        }
    }

    /**
     * Order of precedence: a nonzero flash value comes first, unless a flash icon already shows.
     * Next, when the priority setting is 2 or no live marker is visible, a count shows if the
     * number setting allows it, otherwise a dot if none is showing.
     */
    private void handleNewFollowInfo(RedPointInfo followInfo) {
        if (inFollowTab || followInfo == null || authorIconVisible) {
            return;
        }

        if (followInfo.getFollowFlashRedDot() != 0) {
            if (!flashIconVisible) {
                flashRedPointData.setValue(followInfo.getFollowFlashRedDot());
            }
        } else if (SettingKeys2.FOLLOW_RED_POINT_PRIORITY.getValue() == 2 || !liveVisible) {
            if (SettingKeys2.FOLLOW_TAB_NUMBER.getValue() && !TextUtils.isEmpty(followInfo.getNewItemCount())) {
                followNum.setValue(followInfo.getNewItemCount());
                sendFollowShowEvent(followInfo.getNewItemCount(), 2);
            } else if (!redPointVisible) {
                followTabPoint.setValue(followInfo);
                sendFollowShowEvent(null, 1);
            }
            // Cleared whether or not a count or dot was set in this branch.
            needsRefresh = false;
        }
    }

    /**
     * is_follow_point_show is the given state unless the new nav is on with no live marker and no
     * lab mode, when it is forced to 1. For example, newNav true, liveVisible false, recommend 2
     * and state 2 give 1.
     */
    private void sendFollowShowEvent(String followCnt, int isShowFollow) {
        boolean isLab = DetailSettings.FOLLOW_TAB_RED_POINT_ENABLE_RECOMMEND() == 1;
        V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventBelong(V3Utils.BELONG.VIDEO)
                .put("event_module", "bottom_tab")
                .put("follow_cnt", followCnt)
                .put("is_follow_point_show", !newNavEnabled || liveVisible || isLab ? isShowFollow : 1)
                .submit("moment_icon_show");
    }

    /**
     * Starts with mode 1 and a five-minute interval; nothing is requested until tryStart.
     */
    public FollowRedPointViewModel(FollowNewInfoRepository followRedPointService,
                                   IUserCenter userCenter,
                                   ActivityMonitor activityMonitor,
                                   RoomStartManager roomStartManager,
                                   IFollowRelationManager followRelationManager,
                                   MinorStatusManager minorStatusManager) {
        requestIntervalMillis = 300000L;
        lastFollowIconShowTime = 0;
        needsRefresh = true;
        queryMode = 1;
        this.followRedPointService = followRedPointService;
        this.userCenter = userCenter;
        this.activityMonitor = activityMonitor;
        this.roomStartManager = roomStartManager;
        this.followRelationManager = followRelationManager;
        this.statusManager = minorStatusManager;
        // International builds only. Each recent follow relation id is looked up as a cached user
        // and kept if its follow status is 1 or 2 and shouldShowFollowIcon allows it. It is then
        // sent to the avatar subject with the configured style.
        if (AppConfig2.IS_I18N) {
            register(followRelationManager
                    .recentFollowRelationUserId()
                    .map(CacheUserMapper.create(userCenter))
                    .filter(user -> user.getFollowStatus() == 2 || user.getFollowStatus() == 1)
                    .filter(user -> shouldShowFollowIcon())
                    .subscribe(user -> {
                        int iconShow = SettingKeys2.VIGO_FOLLOW_TAB_STYLE.getValue();
                        // A style of 0 or less emits nothing.
                        if (iconShow > 0) {
                            followAuthorAvatarSubject.onNext(new Pair(iconShow, user));
                        }
                    }, FollowRelationErrorConsumer.INSTANCE));
        }
    }
}
