/*
 * Hosts a user's profile page in a single fragment chosen by build region, a setting and minor
 * mode. Every static startActivity overload writes its arguments into Intent extras and records
 * the target id in the static currentUserId, which later tells whether the signed-in user is
 * viewing their own page. After the content view is set, the page closes if minor mode blocks
 * another user's page or the shown user is in the recall list; otherwise it shows optional tips
 * and the GPS guide. Back presses go first to the fragment when it is a BackPressHandler.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.live.dialog.FrequencyDialogFactory;
import com.ss.android.ugc.live.dialog.ProfileEnterFrequencyDialogFragment;
import com.ss.android.ugc.live.dialog.Scene;
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.minor.profile.MinorMyProfileActivity;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.newprofile.NewProfileFragment;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UserProfileActivity extends SingleFragmentActivity {
    /**
     * Static and shared by all instances: the id from the most recent startActivity call, so with
     * several profile pages open it holds the last launched one.
     */
    private static long currentUserId;
    /**
     * Static set handed out by getShowEventSet and emptied whenever a profile page pauses.
     */
    private static Set showEventSet = new ArraySet();
    /**
     * Set in createFragmentInstance only when the fragment implements BackPressHandler; otherwise
     * null, and back presses go straight to the default handling.
     */
    private BackPressHandler backPressHandler;
    @Inject
    IUserCenter userCenter;
    @Inject
    MinorStatusManager minorControlService;
    private RealtimeToastCompanion realtimeMsgHandler;
    @Inject
    IRecallService recallService;

    public static Set getShowEventSet() {
        return showEventSet;
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Profile.API;
    }

    @Override
    protected void onPause() {
        super.onPause();
        showEventSet.clear();
    }

    private void backToMainIfTaskRoot() {
        // Finishing the task's root would leave the task empty, so MainActivity is started first
        // and is what remains after back.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // A handler returning true consumes the press; otherwise the main screen is started if
        // needed before super finishes the page.
        if (this.backPressHandler == null || !this.backPressHandler.onBackPressed()) {
            backToMainIfTaskRoot();
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start and is disposed at the next stop; a model that arrives is
        // shown as a web-view popup, and errors are ignored.
        PopupCenter.inst().getPopupModel(PopupScene.OTHER_PROFILE).compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP)).subscribe(model -> PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), model), IgnorePopupErrorConsumer.instance);
    }

    private void showGpsGuideIfNeeded() {
        // All four must hold: the signed-in user is the last launched id (their own page), the
        // build is not I18N, location permission is missing and the GPS guide setting is on.
        if (this.userCenter.currentUser().getId() == currentUserId && !AppConfig2.IS_I18N && !LocationPermissionHelper.hasLocationPermission(getApplicationContext()) && SettingKeys2.IS_OPEN_GPS_GUIDE.getValue().booleanValue()) {
            ProfileEnterFrequencyDialogFragment dialog = FrequencyDialogFactory.INSTANCE.createFragment(Scene.PROFILE_ENTER, ProfileEnterFrequencyDialogFragment.class);
            // The factory can return null, and then nothing is shown.
            if (dialog != null) {
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected SingleFragmentActivity.SupportAsyncInflate createFragmentInstance() {
        SingleFragmentActivity.SupportAsyncInflate fragment;
        if (AppConfig2.IS_I18N) {
            // I18N builds pick by setting, value 1 giving NewProfileFragment and any other
            // OtherUserProfileFragment; other builds use MinorMyProfileActivity while minor mode
            // is on, else NewProfileFragment.
            fragment = SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.getValue().intValue() == 1 ? new NewProfileFragment() : new OtherUserProfileFragment();
        } else if (this.minorControlService.currentStatusOpen()) {
            fragment = new MinorMyProfileActivity();
        } else {
            fragment = new NewProfileFragment();
        }
        // The fragment is checked for optional interfaces so back presses and realtime messages
        // can be routed to it.
        if (fragment instanceof BackPressHandler) {
            this.backPressHandler = (BackPressHandler) fragment;
        }
        if (fragment instanceof RealtimeToastCompanion) {
            this.realtimeMsgHandler = (RealtimeToastCompanion) fragment;
        }
        return fragment;
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        // Proceeds when minor mode is off or the signed-in user is the last launched id; e.g. with
        // minor mode on and currentUserId 5, signed-in id 5 keeps the page and signed-in id 7
        // reaches finish below.
        if (!this.minorControlService.currentStatusOpen() || this.userCenter.currentUser().getId() == currentUserId) {
            // The cached recall list for type 3 is checked first; if it already holds this user
            // the page finishes and none of the setup below runs.
            if (!handleRecallList(this.recallService.getRecallItem(3))) {
                // Otherwise the list is also fetched asynchronously, and handleRecallList may
                // still finish the page when it arrives.
                register(this.recallService.asyncRecallItem(3).subscribeOn(AndroidSchedulers.mainThread()).subscribe(list -> handleRecallList(list), IgnoreRecallErrorConsumer.instance));
                ActivityDisableUtils.disable(this);
                // The intent or its extras may be null, so both are checked before reading
                // show_tips.
                if (!(getIntent() == null || getIntent().getExtras() == null)) {
                    String showTips = getIntent().getExtras().getString("show_tips", "");
                    if (!TextUtils.isEmpty(showTips)) {
                        postDelayed(() -> IESUIUtils.displayToast(this, showTips), 0L);
                    }
                }
                showGpsGuideIfNeeded();
            }
            return;
        }
        finish();
    }

    // Finishes the page when the shown user is among the recalled items.
    private boolean handleRecallList(List<Long> list) {
        boolean handled = false;
        if (list != null) {
            // A missing user_id reads as 0, which matches only a list that contains 0.
            long userId = getIntent().getLongExtra("user_id", 0L);
            if (list.contains(userId)) {
                // Reports the recall for type 3 before closing the page; returning true makes the
                // caller skip the rest of its setup.
                this.recallService.onItemRealRecall(3, userId);
                finish();
                handled = true;
            }
        }
        return handled;
    }

    public static void startActivity(Context context, long userId, String source, String enterFrom, String requestId, String logPb) {
        // Launches with an empty encryptedId, room and media ids of -1 and no extra bundle.
        startActivity(context, userId, "", -1, -1, source, enterFrom, requestId, logPb, null);
    }

    /**
     * Always sets new_event_v3_flag and keeps enterFrom separate from source.
     */
    public static void startActivity(Context context, long userId, String encryptedId, String source, String enterFrom, boolean isFollowUser) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("encryptedId", encryptedId);
        intent.putExtra("source", source);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", isFollowUser);
        intent.putExtra("new_event_v3_flag", true);
        intent.putExtra("enter_from", enterFrom);
        // Starting an Activity from a non-Activity context such as the application context
        // requires a new task, hence the flag.
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
        }
        // Recorded just before launch so the new page can compare it with the signed-in user.
        currentUserId = userId;
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long userId, String encryptedId, String source, boolean isFollowUser, boolean isNewEventV3) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("encryptedId", encryptedId);
        intent.putExtra("source", source);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", isFollowUser);
        // Unlike the overload above, the event flag is optional and enter_from reuses source.
        if (isNewEventV3) {
            intent.putExtra("new_event_v3_flag", true);
            intent.putExtra("enter_from", source);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        currentUserId = userId;
        context.startActivity(intent);
    }

    /**
     * Returns the keys the eleven-argument startActivity writes, minus the media-feed flag, with
     * room_id fixed at -1.
     */
    public static Bundle getBundle(long userId, String encryptedId, long mediaId, String source, String enterFrom, String requestId, String logPb) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putString("encryptedId", encryptedId);
        bundle.putString("source", source);
        bundle.putLong("media_id", mediaId);
        bundle.putString("request_id", requestId);
        bundle.putString("log_pb", logPb);
        bundle.putLong("room_id", -1);
        bundle.putString("enter_from", enterFrom);
        return bundle;
    }

    public static void startActivity(Context context, long userId, String encryptedId, String source, String enterFrom, String requestId, String logPb) {
        startActivity(context, userId, encryptedId, -1, -1, source, enterFrom, requestId, logPb, null);
    }

    public static void startActivity(Context context, long userId, String source, String type, String pageSource, String pageSourceFrom, boolean isFollowUser, Bundle bundle) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        // encryptedId comes from the bundle when one is given, else an empty string.
        intent.putExtra("encryptedId", bundle != null ? bundle.getString("encryptedId", "") : "");
        intent.putExtra("source", source);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", isFollowUser);
        intent.putExtra("type", type);
        intent.putExtra("page_source", pageSource);
        intent.putExtra("page_source_from", pageSourceFrom);
        intent.putExtra("new_event_v3_flag", true);
        intent.putExtra("enter_from", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        // Merged last, so any bundle key of the same name, such as source or enter_from,
        // overwrites the value set above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        currentUserId = userId;
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long userId, String encryptedId, long roomId, long mediaId, String source, String enterFrom, String requestId, String logPb, Bundle extra) {
        startActivity(context, userId, encryptedId, roomId, mediaId, source, enterFrom, requestId, logPb, extra, false);
    }

    public static void startActivity(Context context, long userId, String encryptedId, long roomId, long mediaId, String source, String enterFrom, String requestId, String logPb, Bundle extra, boolean isFromMediaFeedLiveRoom) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("encryptedId", encryptedId);
        intent.putExtra("source", source);
        intent.putExtra("media_id", mediaId);
        intent.putExtra("request_id", requestId);
        intent.putExtra("room_id", roomId);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("log_pb", logPb);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_MEDIA_FEED_LIVE_ROOM", isFromMediaFeedLiveRoom);
        // With an extra bundle, its new_event_v3_flag (false when absent) is set first, then all
        // its keys are merged and may overwrite the extras above, and show_tips is written again
        // so the key always holds a string, empty when missing; without a bundle neither key is
        // set.
        if (extra != null) {
            intent.putExtra("new_event_v3_flag", extra.getBoolean("new_event_v3_flag", false));
            intent.putExtras(extra);
            intent.putExtra("show_tips", extra.getString("show_tips", ""));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        currentUserId = userId;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket super.onCreate with start and end markers; onResume follows the
        // same pattern.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofile.UserProfileActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(z);
    }
}
