/*
 * Shows the follow, unfollow and chat controls for a viewed user's profile and sends follow
 * changes through FollowService. Page data shared with the rest of the page supplies USER, user_id
 * and tracking values. onActivityCreated wires the service callback and an EVENT_FOLLOW_STATUS
 * listener, and onRefresh draws the initial state. A click goes to onFollow, which logs analytics
 * and reaches doFollow either directly or after an unfollow confirmation. The service result
 * arrives in onFollowSuccess or onFollowFailed, which notify EVENT_FOLLOW_STATUS so showFollow
 * redraws. When the user is logged out, doFollow shows a login dialog and registers on EventBus so
 * that onEvent can retry after login.
 */
package com.ss.android.ugc.live.profile.userprofile.block;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.block.Block;
import com.ss.android.block.EventCallback;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.depend.follow.FollowService;
import com.ss.android.ugc.live.core.depend.follow.RobotVerifyCallback;
import com.ss.android.ugc.live.core.depend.verify.RobotVerifyHelper;
import com.ss.android.ugc.live.core.event.user.LoginSuccessEvent;
import com.ss.android.ugc.live.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileUtils;
import com.ss.android.ugc.live.shortvideo.util.EventBusUtil;
import com.ss.android.ugc.live.utils.LoginDialogUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements DependCallback so that FollowService reports the outcome of a follow or unfollow back
 * to this block.
 */
public class UserProfileFollowBlock extends Block implements FollowService.DependCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a one-shot flag taken from page data, and onRefresh clears it after the first
     * automatic follow.
     */
    private boolean autoFollow;
    private FollowService followPresenter;
    /**
     * Created lazily on the first doFollow and reused after that; it spins mProgressHeader.
     */
    private AnimatorSet followAnimator;
    /**
     * ButterKnife fills these fields in onViewCreated and the binder's unbind sets them to null.
     */
    @Bind(R.id.profile_follow_state) ImageView mFollowState;
    @Bind(R.id.follow_chat_ly) LinearLayout mFollowedLy;
    @Bind(R.id.follow_frame_layout) FrameLayout mUnFollowLy;
    @Bind(R.id.follow_header) TextView mFollowHeader;
    @Bind(R.id.follow_header_progress) View mProgressHeader;
    @Bind(R.id.profile_unfollow) TextView mUnFollowButton;
    @Bind(R.id.profile_follow_chat) TextView mFollowChat;
    /**
     * Gates the extra V3 event on the unfollow path and is passed on to the confirmation dialog.
     */
    private boolean newEventV3Flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 15181, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 15181, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        } else {
            // Because attachToRoot is false, the view is returned without being added to
            // container.
            return inflater.inflate(R.layout.a_user_profile_follow, container, false);
        }
    }

    @Override
    public void onViewCreated() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,15182,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,15182,new Class[0],Void.TYPE);
        }else{
            // The view fields stay null until this runs, and every later method that touches a
            // view depends on it.
            ButterKnife.bind(this, mView);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,15183,new Class[]{Bundle.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,15183,new Class[]{Bundle.class},Void.TYPE);
        }else{
            // Registering as the callback here is what routes results into onFollowSuccess and
            // onFollowFailed.
            followPresenter = ((AppComponent) AppGraphHolder.graph()).followService();
            followPresenter.setCallback(this);
            autoFollow = getPageData("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", false);
            newEventV3Flag = getPageData("new_event_v3_flag", false);
            User user = ((AppComponent)AppGraphHolder.graph()).userManager().getCurUser();
            // On the viewer's own profile the follow button and spinner are hidden; for example, a
            // current user id of 42 with a page user_id of 42 hides both.
            if (user != null && user.getId() == ((Long)getPageData("user_id"))) {
                mFollowHeader.setVisibility(View.GONE);
                mProgressHeader.setVisibility(View.GONE);
            }

            // Both service callbacks notify this event, and the Integer payload is unboxed into
            // showFollow.
            registerEvent("EVENT_FOLLOW_STATUS", new EventCallback<Integer>() {

                public void call(Integer followStatus) {
                    if(PatchProxy.isSupport(new Object[]{followStatus},this,changeQuickRedirect,false,15199,new Class[]{Integer.class},Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{followStatus},this,changeQuickRedirect,false,15199,new Class[]{Integer.class},Void.TYPE);
                    }else{
                        showFollow(followStatus);
                    }
                }
            });

        }
    }

    /**
     * If USER is absent, nothing is drawn. When logged out, autoFollow stays true, so a later
     * refresh after login can still follow; the status drawn is the one held before any follow
     * result comes back.
     */
    public void onRefresh() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15184, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15184, new Class[0], Void.TYPE);
        }else{
            User user = ((User)getPageData("USER"));
            if(user != null ){
                if(autoFollow && SpipeHolder.instance().isLogin()){
                    followPresenter.follow(user.getId(), "other_profile");
                    autoFollow = false;
                }
                showFollow(user.getFollowStatus());
            }
        }
    }

    /**
     * Status 0 shows the follow button, 1 shows the followed icon and 2 shows the friend icon. Any
     * other value only hides the spinner. Hiding the spinner first ends the loading state that
     * doFollow started.
     */
    public void showFollow(int followStatus) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(followStatus)}, this, changeQuickRedirect, false, 15185, new Class[]{Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(followStatus)}, this, changeQuickRedirect, false, 15185, new Class[]{Integer.TYPE}, Void.TYPE);
        }else{
            mProgressHeader.setVisibility(View.GONE);
            Resources res= ((AppComponent)AppGraphHolder.graph()).context().getResources();
            switch (followStatus) {
                case 0:
                    mFollowedLy.setVisibility(View.GONE);
                    mUnFollowLy.setVisibility(View.VISIBLE);
                    mFollowHeader.setText(R.string.following);
                    mFollowHeader.setTextColor(res.getColor(R.color.detail_download_white));
                    mFollowHeader.setBackgroundResource(R.drawable.bg_s4_50);
                    break;
                case 1:
                    mUnFollowLy.setVisibility(View.GONE);
                    mFollowedLy.setVisibility(View.VISIBLE);
                    mFollowState.setImageResource(R.drawable.icon_profile_followed);
                    // Both followed states share the same choice of which controls to show.
                    updateFollowVisibility();
                    break;
                case 2:
                    mUnFollowLy.setVisibility(View.GONE);
                    mFollowedLy.setVisibility(View.VISIBLE);
                    mFollowState.setImageResource(R.drawable.icon_profile_friend);
                    updateFollowVisibility();
                    break;
            }
        }
    }

    /* 国际化版本中没有“聊天”图标，改为显示取消关注按钮，其他版本逻辑不变
     */
    private void updateFollowVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15186, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15186, new Class[0], Void.TYPE);
        } else if (AppConfig2.IS_I18N) {
            mUnFollowButton.setVisibility(View.VISIBLE);
            mFollowChat.setVisibility(View.GONE);
            mFollowState.setVisibility(View.GONE);
        } else {
            // Exactly one of two sets is visible: the unfollow button alone, or the chat text
            // together with the state icon.
            mUnFollowButton.setVisibility(View.GONE);
            mFollowChat.setVisibility(View.VISIBLE);
            mFollowState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks run in order: network, then login, then the request. The request toggles,
     * following when the status is 0 and unfollowing otherwise.
     */
    private void doFollow() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15187, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15187, new Class[0], Void.TYPE);
        }else{
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.displayToast(getContext(), R.string.network_unavailable);
            } else if(!SpipeHolder.instance().isLogin()) {
                ((AppComponent)AppGraphHolder.graph()).loginHelper().showLoginDialog(getContext(), R.string.login_dialog_message, "follow",  1);
                // onEvent reads this key back after login to decide whether to retry the follow.
                storePageData("LAST_FALLOW_ID", Integer.valueOf(R.id.follow_title));
                // Registering makes onEvent(LoginSuccessEvent) reachable, and onDestroyView
                // unregisters it.
                EventBusUtil.register(this);
            } else {
                User user = ((User)getPageData("USER"));
                // A negative status skips everything, so for example -1 starts neither the spinner
                // nor a request.
                if(user != null && user.getFollowStatus() >= 0) {
                    mProgressHeader.setVisibility(View.VISIBLE);
                    // Blanks the visible label while the spinner shows over the button.
                    mFollowHeader.setText("  ");
                    if (followAnimator == null) {
                        followAnimator = new AnimatorSet();
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mProgressHeader, "rotation", new float[]{0.0F, 360.0F});
                        // A repeat count of -1 repeats without end, so the spinner turns until
                        // showFollow hides its view.
                        objectAnimator.setRepeatCount(-1);
                        followAnimator.play(objectAnimator);
                        // One full 0-to-360 turn takes 1000 ms.
                        followAnimator.setDuration(1000L);
                    }
                    followAnimator.start();
                    // The request targets the user_id page value rather than user.getId().
                    if(user.getFollowStatus() == 0) {
                        followPresenter.follow(((Long)getPageData("user_id")).longValue(), "other_profile");
                    } else {
                        followPresenter.unfollow(((Long) getPageData("user_id")), "other_profile");
                    }
                }
            }
        }
    }

    public void onFollowFailed(Exception e) {
        if(PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 15188, new Class[]{Exception.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 15188, new Class[]{Exception.class}, Void.TYPE);
        }else{
            // A robot-verification failure hands off to the helper, whose success callback retries
            // through followAfterVerify; a failed or cancelled check does nothing. Any other error
            // goes to the generic API error handler.
            final RobotVerifyHelper robotVerifyHelper = ((AppComponent)AppGraphHolder.graph()).getRobotVerifyHelper();
            if(robotVerifyHelper.isRobotVerifyException(e)) {
                robotVerifyHelper.init("other_profile", "follow");
                robotVerifyHelper.handleRobotVerifyException(e, getActivity(), new RobotVerifyCallback() {

                    public void onResultSuccess() {
                        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,15200,new Class[0],Void.TYPE)){
                            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,15200,new Class[0],Void.TYPE);
                        }else{
                            followPresenter.followAfterVerify();
                        }
                    }

                    public void onResultFail() {
                    }

                    public void onCancel() {
                    }
                });
            } else {
                ApiErrorHandler.handleException(getContext(), e);
            }

            // Re-broadcasting the unchanged status from USER makes showFollow restore the button
            // and hide the spinner.
            notifyEvent("EVENT_FOLLOW_STATUS", Integer.valueOf(((User)getPageData("USER")).getFollowStatus()));
        }
    }

    public void onFollowSuccess(FollowPair pair) {
        if(PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 15189, new Class[]{FollowPair.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 15189, new Class[]{FollowPair.class}, Void.TYPE);
        }else if(pair != null) {
            ((User)getPageData("USER")).setFollowStatus(pair.getFollowStatus());
            EventBus.getDefault().post(pair);
            notifyEvent("EVENT_FOLLOW_STATUS", Integer.valueOf(pair.getFollowStatus()));
        }
    }

    @OnClick({R.id.follow_header, R.id.profile_follow_state, R.id.profile_unfollow})
    public void onFollow() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15190, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15190, new Class[0], Void.TYPE);
        }else{
            // If the network check fails, nothing is logged or sent.
            if(UserProfileUtils.judgeNetWorkAvailableInFragment(mFragment)){
                User user = (User)this.getPageData("USER");
                final long mediaId = (Long)this.getPageData("media_id");
                final long roomId = (Long)this.getPageData("room_id");
                final String enterType = (String)this.getPageData("source");
                // -1 is the fallback when user_id is missing.
                final long userId = ((Long)this.getPageData("user_id", -1L)).longValue();
                final String requestId = (String)this.getPageData("request_id");
                final String enterFrom = (String) this.getPageData("enter_from");
                // If any put throws, ex becomes null and the legacy event is still logged, without
                // extras.
                JSONObject ex = new JSONObject();
                try {
                    // Both enter_from and source take the source page value here.
                    ex.put("enter_from", enterType);
                    ex.put("source", enterType);
                    if (mediaId > 0L) {
                        ex.put("vid", mediaId);
                    }

                    if (roomId > 0L) {
                        ex.put("rid", roomId);
                    }

                    if (!TextUtils.isEmpty(requestId)) {
                        ex.put("request_id", requestId);
                    }
                } catch (Exception e) {
                    ex = null;
                }

                // A null user is treated like a followed one. For example, status 1 or 2 opens the
                // confirmation dialog, while 0 follows at once.
                if(user == null || user.getFollowStatus() != 0) {
                    MobClickCombinerHs.onEvent(getContext(), "cancel_follow", "other_profile", userId, 0L, ex);
                    if (newEventV3Flag) {
                        HashMap params = new HashMap();
                        params.put("event_type", "click");
                        params.put("event_belong", "video");
                        params.put("event_page", "other_profile");
                        params.put("event_module", "personal_info");
                        params.put("enter_from", enterFrom);
                        params.put("_staging_flag", String.valueOf(1));
                        params.put("user_id", "" + userId);
                        MobClickCombinerHs.onEventV3("cancel_follow", params);
                    }

                    // doFollow runs only when the dialog calls this listener; the remaining
                    // arguments carry tracking context for the dialog.
                    this.followPresenter.showDialog(R.string.dlg_unfollow, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if(PatchProxy.isSupport(new Object[]{dialog,which}, this, changeQuickRedirect, false, 15201, new Class[]{DialogInterface.class,int.class}, Void.TYPE)){
                                PatchProxy.accessDispatch(new Object[]{dialog,which}, this, changeQuickRedirect, false, 15201, new Class[]{DialogInterface.class,int.class}, Void.TYPE);
                            }else{
                                doFollow();
                            }
                        }
                    }, mFragment, "other_profile", enterType, userId, true, newEventV3Flag, "other_profile", enterFrom);
                } else {
                    // On the follow path the request starts before the analytics events are
                    // logged.
                    doFollow();
                    MobClickCombinerHs.onEvent(getContext(), "follow", "other_profile", userId, 0L, ex);
                    Map params = new HashMap();
                    params.put("follow_source", "other_profile");
                    params.put("user_id", String.valueOf(userId));
                    params.put("source", enterType);
                    // enter_from is first set to the source value and then overwritten by
                    // enterFrom when that is non-empty; an empty enterFrom keeps the source value.
                    params.put("enter_from", enterType);
                    params.put("_staging_flag", "1");
                    if (!StringUtils.isEmpty(enterFrom)) {
                        params.put("enter_from", enterFrom);
                    }

                    params.put("event_type", "core");
                    params.put("event_belong", "video");
                    params.put("event_page", "other_profile");
                    params.put("event_module", "personal_info");
                    // Falls back to 0 when COMMON_FOLLOW_COUNT is not in page data.
                    params.put("common_relation_cnt", String.valueOf(this.getPageData("COMMON_FOLLOW_COUNT", 0)));
                    if (mediaId > 0L) {
                        params.put("vid", String.valueOf(mediaId));
                    }

                    if (roomId > 0L) {
                        params.put("rid", String.valueOf(roomId));
                    }

                    if (!TextUtils.isEmpty(requestId)) {
                        params.put("request_id", requestId);
                    }

                    MobClickCombinerHs.onEventV3("follow", params);
                }
            }
        }
    }

    @OnClick({R.id.profile_follow_chat})
    public void createChat() {

        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,15191,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,15191,new Class[0],Void.TYPE);
        }else{
            // -1 means no target user, and in that case the click is ignored.
            long to = ((Long)getPageData("user_id", -1L));
            if(to != -1L) {
                boolean isLogin = SpipeHolder.instance().isLogin();
                // The click is logged before the login check, with is_login set to 1 or 0.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").put("event_module", "personal_info").put("is_login", String.valueOf(isLogin?1:0)).put("user_id", to).submit("talkpage");
                if(!isLogin) {
                    LoginDialogUtils.showLoginDialog(mFragment, R.string.login_dialog_message,null, -1);
                } else {
                    ((AppComponent)AppGraphHolder.graph()).sessionCreateUtil().enterChat(mFragment, String.valueOf(to), "personal_info");
                }
            }
        }
    }

    public void onEvent(LoginSuccessEvent event) {
        if(PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 15192, new Class[]{LoginSuccessEvent.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 15192, new Class[]{LoginSuccessEvent.class}, Void.TYPE);
        }else{
            int fromType = event.getFromType();
            // A fromType of 1 matches the value doFollow passes to showLoginDialog. The retry also
            // requires the id stored under LAST_FALLOW_ID to equal follow_header.
            if(fromType == 1 && (Integer)getPageData("LAST_FALLOW_ID", 0) == R.id.follow_header) {
                doFollow();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15193, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15193, new Class[0], Void.TYPE);
        }else{
            // This undoes the registration that only doFollow's logged-out branch makes.
            EventBusUtil.unRegister(this);
        }
    }

}
