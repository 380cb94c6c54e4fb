/*
 * Dialog block that lists all recommended users. Each SHOW_WATCHALLRECUSER event shows the dialog
 * and puts a new RecyclerView adapter over the list stored under WATCHALLRECUSER_LIST. Each row
 * binds the avatar, live status, nickname, recommendation reason and a follow button, and logs
 * show events. A row tap opens the user's profile, and the avatar gets a
 * WatchAllRecUserClickListener built from the adapter, the user and the model. onUserClick opens a
 * live room or a profile. Follow progress is reported to profileFollowService with the viewer's
 * login status, and each bound user is cached in userCenter.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.lightblock.InjectableDialogBlock;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserProfileWatchAllRecUserBlock extends InjectableDialogBlock {

  /**
   * Used in convert to pick the login status reported for a follow and to cache each bound user.
   */
  @Inject IUserCenter userCenter;
  /**
   * Receives follow-button progress from every row, along with this block and the row model.
   */
  @Inject IMocProfileFollowService profileFollowService;

  /**
   * Bound in onViewCreated; it gets its layout manager there, but its adapter only when the show
   * event arrives.
   */
  @BindView(R.id.g6v) RecyclerView mRecyclerView;
  @BindView(R.id.title) TextView titleText;

  /**
   * The back view closes this dialog only, not the host activity.
   */
  @OnClick(R.id.e6w)
  public void onBackPressed() {
    dissmissDialog();
  }

  @Override
  public void onDialogStart() {
    super.onDialogStart();
    // Skips styling when the block has no dialog fragment; otherwise it asks for a light status
    // bar on that fragment's dialog.
    if (getDialogFragment() != null) {
      StatusBarUtils2.setLightStatusBar(
          getDialogFragment().getDialog(), getView().findViewById(R.id.etv));
    }
  }

  @Override
  protected void onViewCreated() {
    // Must run first, because titleText and mRecyclerView stay null until ButterKnife.bind fills
    // them.
    ButterKnife.bind(this, mView);
    titleText.setText(R.string.lxn);

    // These dialog options are set before the show subscription is registered, so every showDialog
    // call uses them.
    setFullScreen(false);
    setInputResize(false);
    setInAnimation(R.anim.cf);
    setOutAnimation(R.anim.cl);
    mRecyclerView.setLayoutManager(new SSLinearLayoutManager(mContext));
    // Each emission shows the dialog and installs a new adapter over the list stored at that
    // moment, so showing the dialog again reflects updated data.
    register(
        getObservable("SHOW_WATCHALLRECUSER")
            .subscribe(
                o -> {
                  showDialog();
                  // Read when the event arrives, so the caller must store the list under
                  // WATCHALLRECUSER_LIST before sending SHOW_WATCHALLRECUSER.
                  List<RecommendUser2> data = getData("WATCHALLRECUSER_LIST", List.class);
                  mRecyclerView.setAdapter(
                      new SimpleRecyclerAdapter<RecommendUser2>(mContext, data) {
                        @Override
                        public int getLayoutResId(int viewType) {
                          // Every row uses the same layout, whatever its view type.
                          return R.layout.id5;
                        }

                        @Override
                        public void onItemClick(SimpleViewHolder2 holder, RecommendUser2 model, int pos) {
                          // A row tap opens the profile with empty enter-from and source values,
                          // while onUserClick sends recommend_pulldown and other_profile.
                          UserProfileActivity.startActivity(
                              mContext,
                              model.getUser().getId(),
                              model.getUser().getEncryptedId(),
                              "",
                              "",
                              getString("request_id"),
                              getString("log_pb"));
                        }

                        // Opens the live room when the user is live, otherwise the profile.
                        final void onUserClick(User user, RecommendUser2 model, View view) {
                          // A non-zero live room id opens the live room with enter_from set to
                          // rec; a room id of 0 opens the profile and logs two click events.
                          if (user.getLiveRoomId() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "rec");
                            Intent intent =
                                LiveDetailActivity.buildIntent(mContext, user, "rec_user_list", bundle);
                            // When buildIntent returns null, the tap does nothing.
                            if (intent != null) {
                              mContext.startActivity(intent);
                            }
                          } else {
                            UserProfileActivity.startActivity(
                                mContext,
                                model.getUser().getId(),
                                model.getUser().getEncryptedId(),
                                "recommend_pulldown",
                                "other_profile",
                                getString("request_id"),
                                getString("log_pb"));
                            // Logs the profile entry twice, as a V3 event with compatibleWithV1
                            // and as an EventFactory event, both with the same request id and
                            // log_pb.
                            V3Utils.newEvent(
                                    V3Utils.TYPE.CLICK,
                                    V3Utils.BELONG.VIDEO_INTERACT,
                                    "recomment_people")
                                .putModule("recomment_list")
                                .putUserId(model.getUser().getId())
                                .putRequestId(getString("request_id"))
                                .putLogPB(getString("log_pb"))
                                .compatibleWithV1()
                                .submit("enter_profile");
                            EventFactory.newEvent(
                                    "other_profile",
                                    "recommend_bar_showall_click",
                                    model.getUser().getId())
                                .logPB(getString("log_pb"))
                                .requestId(getString("request_id"))
                                .submit();
                          }
                        }

                        @Override
                        public void convert(SimpleViewHolder2 holder, RecommendUser2 model, int pos) {
                          // Rows with no model or no user log nothing and keep whatever the reused
                          // holder showed before.
                          if (model == null || model.getUser() == null) {
                            return;
                          }
                          final User user = model.getUser();
                          // Logged on every bind, so a row that scrolls back into view logs
                          // another show event.
                          V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "recommend_user")
                              .putModule("recommend")
                              .put("recommend_user_id", user.getId())
                              .put("recommend_reason", model.getRecommendReason())
                              .putUserId(getLong("user_id"))
                              .putRequestId(getString("request_id"))
                              .putLogPB(getString("log_pb"))
                              .submit("recommend_user_show");
                          LiveHeadView liveHeadView = (LiveHeadView) holder.getView(R.id.f54);
                          UserVerifyUtils.addAvatarV(user, liveHeadView.getHeadView());
                          // With no avatar thumbnail, a local placeholder is shown instead, so a
                          // reused row does not keep the previous user's picture.
                          if (user.getAvatarThumb() != null) {
                            FrescoImages.bindAvatar(liveHeadView.getHeadView(), user.getAvatarThumb());
                          } else {
                            liveHeadView.getHeadView().setImageResource(R.drawable.ch0);
                          }
                          // Live users get a livesdk_live_show log and the red live animation;
                          // other users have all live effects turned off, so a reused live row
                          // stops animating.
                          if (user.getLiveRoomId() != 0) {
                            Map<String, String> logPB = new HashMap<>();
                            logPB.put("event_belong", "live_view");
                            logPB.put("event_type", "core");
                            logPB.put("anchor_id", String.valueOf(user.getId()));
                            logPB.put("event_page", "rec");
                            logPB.put("room_id", String.valueOf(user.getLiveRoomId()));
                            logPB.put("action_type", "click");
                            logPB.put("sdk_version", String.valueOf(1300));
                            // The map goes to the live service's logger first, only when that
                            // service is available, and is then logged as livesdk_live_show.
                            if (TTLiveSDK.getLiveService() != null) {
                              TTLiveSDK.getLiveService().liveLogger().hostDataMapping(logPB);
                            }
                            EventLogger.onEventV3("livesdk_live_show", logPB);
                            liveHeadView.showLiveAnimation(
                                LiveHeadView.LiveAnimationColor.RED, false);
                          } else {
                            liveHeadView.disableAllLiveEffect();
                          }
                          // A new listener is set on each bind, holding this row's user and model,
                          // so a reused holder never keeps the previous user's listener.
                          liveHeadView.setOnClickListener(
                              new WatchAllRecUserClickListener(this, user, model));
                          holder.setText(R.id.eya, user.getNickName());
                          // The reason is hidden when null or empty and shown again otherwise,
                          // because holders are reused across rows.
                          if (TextUtils.isEmpty(model.getRecommendReason())) {
                            holder.hide(R.id.h2i);
                          } else {
                            holder.show(R.id.h2i);
                            holder.setText(R.id.h2i, model.getRecommendReason());
                          }
                          final FollowButton followBtn =
                              holder.itemView.findViewById(R.id.exo);
                          // The cast requires the row's context to be a FragmentActivity; the
                          // button is rebound for each row with the user, an interrupter list,
                          // page params tagged rec_user_list, and a progress callback.
                          followBtn.bind(
                              user,
                              InterrupterFactory.INSTANCE.createGenericLists(
                                  (FragmentActivity) holder.itemView.getContext(), user,
                                  new FollowBundleBuilder()
                                      .uid(user.getId())
                                      .encryptUid(user.getEncryptedId())),
                              new PageParams.Builder()
                                  .followSource("rec_user_list")
                                  .enterfrom(getString("enter_from"))
                                  .queryLabel("rec_user_list")
                                  .build(),
                              followPair -> {
                                // A follow start is reported as LOGIN or GUEST depending on the
                                // current login state, a resume after login as GUEST_LOGIN, and
                                // any other stage is not reported.
                                if (followPair.isStart()) {
                                  if (userCenter.isLogin()) {
                                    profileFollowService.mocRecFollowAll(
                                        UserProfileWatchAllRecUserBlock.this,
                                        BaseGuestMocService.UserStatus.LOGIN,
                                        model);
                                  } else {
                                    profileFollowService.mocRecFollowAll(
                                        UserProfileWatchAllRecUserBlock.this,
                                        BaseGuestMocService.UserStatus.GUEST,
                                        model);
                                  }
                                } else if (followPair.isResumeFromLogin()) {
                                  profileFollowService.mocRecFollowAll(
                                      UserProfileWatchAllRecUserBlock.this,
                                      BaseGuestMocService.UserStatus.GUEST_LOGIN,
                                      model);
                                }
                              });
                          // Runs on each bind, so the same user is cached again whenever the row
                          // is rebound.
                          userCenter.cache(user);
                        }
                      });
                }));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    // Inflated without attaching to parent; the parent is used only to build the layout params.
    return inflater.inflate(R.layout.id1, parent, false);
  }
}
