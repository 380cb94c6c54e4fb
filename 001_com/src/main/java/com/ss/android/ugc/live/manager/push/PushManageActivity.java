/*
 * Shows a screen of push-notification switches, each a CheckedTextView whose first state comes
 * from the current user in onCreate. A tap flips the view at once, sends the new boolean to
 * PrivacyManager, and subscribes an observer from createUpdateObserver tagged with a change-type
 * code. On completion, updateUser copies the view's state into the user object. On error, the view
 * is flipped back and a toast is shown. The live-push row opens a routed page instead of toggling,
 * and the back control finishes the activity.
 */
package com.ss.android.ugc.live.manager.push;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

public class PushManageActivity extends InjectableActivity {

    @BindView(2131495540)
    CheckedTextView liveFraternityPush;
    @BindView(R.id.eip)
    CheckedTextView commentPushView;
    @BindView(R.id.ey7)
    CheckedTextView followPushView;
    @BindView(R.id.eoh)
    CheckedTextView diggPushView;
    @BindView(R.id.ezh)
    CheckedTextView friendActionPushView;
    @BindView(R.id.h5q)
    CheckedTextView videoRecommendPushView;
    @BindView(R.id.ef2)
    CheckedTextView chatPushView;
    @BindView(R.id.h5p)
    CheckedTextView videoRecommendFollowView;
    @BindView(2131497368)
    TextView mTitle;
    @BindView(R.id.ef4)
    View chatPushLayout;
    @BindView(R.id.gzm)
    View titleLive;
    @BindView(R.id.fju)
    View livePush;
    /**
     * Set by PushManageActivity_MembersInjector before onCreate; onCreate and every update
     * observer call currentUser() on it.
     */
    @Inject
    IUserCenter userCenter;
    /**
     * Receives each switch change: comment push goes through updateCommentPush, and the other
     * switches go through setPrivacy with a key string.
     */
    @Inject
    PrivacyManager allowSettingRepository;

    @OnClick(R.id.e6v)
    public void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.fju)
    public void onLivePushClick(TextView textView) {
        // Navigates instead of toggling, so no request or user update follows this tap.
        SmartRouter.buildRoute(this, "//live/allow_notify_list").open();
    }

    /**
     * Tolerates null. It is shared by the click handlers and by the error path that undoes a tap.
     */
    public void reverseCheckedTextView(CheckedTextView v) {
        if (v != null) {
            v.setChecked(!v.isChecked());
        }
    }

    @OnClick(R.id.ef2)
    public void onChatPushClick(CheckedTextView v) {
        // The view is flipped first so that isChecked() below already holds the requested value;
        // tapping an unchecked row sends true.
        reverseCheckedTextView(v);
        // Change type 6 makes updateUser write the chat flag once the request completes.
        allowSettingRepository.setPrivacy("push_ichat", v.isChecked()).subscribe(createUpdateObserver(v, 6));
    }

    @OnClick(R.id.az0)
    public void onLiveFraternityPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        // Type 8 maps to the live-fraternity flag in updateUser, even though onCreate hides this
        // row.
        allowSettingRepository.setPrivacy("push_brotherhood_new_follower", v.isChecked()).subscribe(createUpdateObserver(v, 8));
    }

    @OnClick(R.id.h5p)
    public void onVideoRecommendFollowPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.setPrivacy("push_video_post", v.isChecked()).subscribe(createUpdateObserver(v, 5));
    }

    @OnClick(R.id.eip)
    public void onCommentPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.updateCommentPush(v.isChecked())
                .subscribe(createUpdateObserver(v, 1));
        // Logged right after subscribing, whatever the request's outcome: 1 for on and 0 for off.
        EventLogger.onEvent(this, "notification_setting", "comment", v.isChecked() ? 1L : 0, 0);
    }

    @OnClick(R.id.eoh)
    public void onDiggPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.setPrivacy("push_digg", v.isChecked())
                .subscribe(createUpdateObserver(v, 2));
        EventLogger.onEvent(this, "notification_setting", "like_videoandcomment", v.isChecked() ? 1L : 0, 0);
    }

    @OnClick(R.id.ey7)
    public void onFollowPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.setPrivacy("push_follow", v.isChecked())
                .subscribe(createUpdateObserver(v, 3));
        EventLogger.onEvent(this, "notification_setting", "follow", v.isChecked() ? 1L : 0, 0);
    }

    @OnClick(R.id.ezh)
    public void onFriendActionPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.setPrivacy("push_friend_action", v.isChecked())
            .subscribe(createUpdateObserver(v, 7));
        // Unlike the other switches, this one logs a v3 event whose status is open or close and
        // whose switch_type is friend_action.
        HashMap<String, String> params = new HashMap<>();
        params.put("status", v.isChecked() ? "open" : "close");
        params.put("switch_type", "friend_action");
        EventLogger.onEventV3("notification_setting", params);
    }

    @OnClick(R.id.h5q)
    public void onVideoRecommendPushClick(CheckedTextView v) {
        reverseCheckedTextView(v);
        allowSettingRepository.setPrivacy("push_video_recommend", v.isChecked())
                .subscribe(createUpdateObserver(v, 4));
        EventLogger.onEvent(this, "notification_setting", "video_recommend", v.isChecked() ? 1L : 0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.push.PushManageActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcr);
        ButterKnife.bind(this);
        // This user snapshot sets only the initial checked states; later changes reach the user
        // through updateUser.
        IUser user = userCenter.currentUser();
        mTitle.setText(R.string.k_g);
        commentPushView.setChecked(user.isEnableCommentPush());
        followPushView.setChecked(user.isEnableFollowPush());
        diggPushView.setChecked(user.isEnableDiggPush());
        videoRecommendPushView.setChecked(user.isEnableVideoRecommendPush());
        videoRecommendFollowView.setChecked(user.isEnableVideoRecommendFollowPush());
        chatPushView.setChecked(user.isReceiveChatPush());
        // This flag is an int, so only exactly 1 counts as on.
        liveFraternityPush.setChecked(user.isEnableLiveFraternityPush() == 1);
        // The friend-action row is made visible and loaded only outside I18N builds when
        // FRIEND_ACTION_HIT_AB is on. Otherwise it keeps the layout's visibility and default
        // checked state.
        if (!AppInfo.I18N && SettingKeys2.FRIEND_ACTION_HIT_AB.getValue()) {
            friendActionPushView.setVisibility(View.VISIBLE);
            friendActionPushView.setChecked(user.isEnableFriendActionPush());
        }
        // I18N builds hide both the live title and the live-push entry.
        if (AppConfig2.IS_I18N) {
            titleLive.setVisibility(View.GONE);
            livePush.setVisibility(View.GONE);
        }
        // Hidden unconditionally, so the live-fraternity switch set up above is not visible once
        // onCreate returns.
        liveFraternityPush.setVisibility(View.GONE);
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.push.PushManageActivity", "onCreate", false);
    }

    /**
     * The user is fetched when the observer is built, after the tap has already flipped v, and
     * updateUser later changes that same object. Only the terminal callbacks act: onError reverts
     * v and shows a toast, and onComplete reads v's checked state at that moment. Example: tapping
     * an unchecked follow row sends true, and completion calls updateUser(user, 3, true).
     */
    private Observer<String> createUpdateObserver(CheckedTextView v, int changeType) {
        IUser user = userCenter.currentUser();
        return new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                reverseCheckedTextView(v);
                IESUIUtils.displayToast(PushManageActivity.this, R.string.kpy);
            }

            @Override
            public void onComplete() {
                boolean status = v.isChecked();
                updateUser(user, changeType, status);
            }
        };
    }

    /**
     * Maps change types to setters: 1 comment, 2 digg, 3 follow, 4 video recommend, 5 video
     * recommend follow, 6 chat, 7 friend action, and 8 live fraternity, stored as 1 or 0. Types 1
     * to 7 then pass the user to userCenter.update, and unknown types change nothing.
     */
    public void updateUser(IUser user, int type, boolean status) {
        switch (type) {
            case 1:
                user.setEnableCommentPush(status);
                userCenter.update(user);
                break;
            case 2:
                user.setEnableDiggPush(status);
                userCenter.update(user);
                break;
            case 3:
                user.setEnableFollowPush(status);
                userCenter.update(user);
                break;
            case 4:
                user.setEnableVideoRecommendPush(status);
                userCenter.update(user);
                break;
            case 5:
                user.setEnableVideoRecommendFollowPush(status);
                userCenter.update(user);
                break;
            case 6:
                user.setReceiveChatPush(status);
                userCenter.update(user);
                break;
            case 7:
                user.setEnableFriendActionPush(status);
                userCenter.update(user);
                break;
            case 8:
                user.setEnableLiveFraternityPush(status ? 1 : 0);
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.push.PushManageActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.push.PushManageActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.push.PushManageActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
