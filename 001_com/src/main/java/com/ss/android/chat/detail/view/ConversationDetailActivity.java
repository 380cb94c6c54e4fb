/*
 * Settings screen for one chat session with one other user: their name, avatar and signature, a
 * mute toggle, and entries to clear, delete, report or block. onCreate binds views first. initData
 * then reads the session id, user id, mute flag and stranger flag from the launching intent and
 * looks up the session. initViewModels then creates view models that read those same fields, and
 * their LiveData results drive the UI. Most button handlers show a dialog through SafeDialogs,
 * whose confirm callback calls a view model, and log an event through MobChatDetailUtil. A missing
 * session ends the screen at once, and a delete, block or unblock ends it once the view model
 * reports it.
 */
package com.ss.android.chat.detail.view;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.R2;
import com.ss.android.chat.base.BaseActivity2;
import com.ss.android.chat.block.ChatBlockViewModel;
import com.ss.android.chat.block.ChatDialogFactory;
import com.ss.android.chat.detail.MobChatDetailUtil;
import com.ss.android.chat.detail.viewmodel.ConversationDetailViewModelFactory;
import com.ss.android.chat.detail.viewmodel.SessionStatusViewModel;
import com.ss.android.chat.detail.viewmodel.UserViewModel;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.factory.ChatSessionUtils;
import com.ss.android.chat.utils.IMExceptionHandler;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VHeadView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ConversationDetailActivity extends BaseActivity2 {
  @Inject
  ConversationDetailViewModelFactory viewModelFactory;
  @Inject
  ImChatUserService imChatUserService;
  @Inject
  SessionService chatSessionRepository;
  @Inject
  SessionListOperations strangerSessionRepository;

  @BindView(R2.id.title)
  TextView mTitle;

  @BindView(R2.id.ee7)
  VHeadView mAvatar;

  @BindView(R2.id.ee_)
  TextView mNicknameView;

  @BindView(R2.id.ee8)
  TextView mDesc;
  @BindView(R2.id.ens)
  CheckedTextView mMuteHer;

  @BindView(R2.id.enk)
  TextView mBlockView;

  @BindDimen(R.dimen.bc4)
  int mAvatarSize;

  @BindView(R2.id.enn)
  View mClearSessionView;

  private UserViewModel userViewModel;
  private ChatReportViewModel chatReportViewModel;
  private ChatBlockViewModel chatBlockViewModel;

  private String sessionId;
  /**
   * -1 means no other user is known; with it, initViewModels skips loading the user.
   */
  private long userId = -1;

  private String blockRequestId;

  private SessionStatusViewModel sessionStatusViewModel;
  /**
   * The initial mute state from the intent, used only to set the starting check mark.
   */
  private boolean muted;

  /**
   * Set by bindUser from the loaded user; it picks the unblock or block branch in block().
   */
  private boolean isBlocked;

  /**
   * Chooses the session repository and hides the mute and clear entries.
   */
  private boolean isStranger;

  @OnClick(R2.id.e6v)
  void back() {
    finish();
  }

  /**
   * The confirm callback must return a value, so it returns null after asking the view model to
   * clear. The event is logged when the dialog is shown, not when the user confirms.
   */
  @OnClick(R2.id.enn)
  void clearSession() {
    SafeDialogs.show(
        ChatDialogFactory.createClearDialog(this, sessionId, userId, s -> {
          sessionStatusViewModel.clearSession();
          return null;
        }));
    MobChatDetailUtil.mobShowDialogEvent("empty_chat", userId, sessionId);
  }

  /**
   * The activity closes through the isSessionDeleted observer, not from this handler.
   */
  @OnClick(R2.id.eno)
  void deleteSession() {
    SafeDialogs.show(
        ChatDialogFactory.createDeleteDialog(this, sessionId, userId, s ->
            sessionStatusViewModel.deleteSession()));
    MobChatDetailUtil.mobShowDialogEvent("delete_dialog", userId, sessionId);
  }

  /**
   * The whole report flow runs in the view model, which is given this activity and the session and
   * user ids.
   */
  @OnClick(R2.id.ent)
  void report() {
    chatReportViewModel.report(this, sessionId, userId);
    MobChatDetailUtil.mobShowDialogEvent("inform", userId, sessionId);
  }

  /**
   * The requested state is the opposite of the current check mark. The mark itself is not changed
   * here; it flips when the isSessionMuted observer fires. Example: unchecked leads to a request
   * for true and an action_type of "sure".
   */
  private void updateMuteState() {
    boolean newState = !mMuteHer.isChecked();
    sessionStatusViewModel.updateSessionMuteState(newState);
    Map<String, String> params = new HashMap<>();
    params.put("event_belong", "video");
    params.put("event_type", "click");
    params.put("event_page", "talk_detail");
    params.put("event_module", "function");
    params.put("action_type", newState ? "sure" : "cancel");
    params.put("user_id", String.valueOf(userId));
    params.put("session_id", sessionId);
    EventLogger.onEventV3("message_no_disturbing", params);
  }

  /**
   * isBlocked is meaningful only after bindUser has run, which is why the button stays disabled
   * until then. On the block path the subscription is passed to register and failures go to
   * ApiErrorHelper. Success is reported through the getBlockedSessionId observer, which shows a
   * toast and closes the screen.
   */
  @OnClick(R2.id.enk)
  void block() {
    if (isBlocked) {
      SafeDialogs.show(ChatDialogFactory.createUnblockDialog(this, userId, sessionId,
          result -> chatBlockViewModel.unBlock(result), "chat_detail"));
      MobChatDetailUtil.mobShowDialogEvent("cancel_shield", userId, sessionId);
    } else {
      SafeDialogs.show(ChatDialogFactory.createBlockDialog(this, userId, sessionId, v ->
              register(chatBlockViewModel.block(v, blockRequestId).subscribe(t -> {
              }, e -> ApiErrorHelper.handleException(this, e))),
          "chat_detail"));
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage")
          .submit("blacklist_click");
      MobChatDetailUtil.mobShowDialogEvent("shield", userId, sessionId);
    }
  }

  /**
   * Opens the profile route for the other user and logs two profile-entry events.
   */
  @OnClick(com.ss.android.chat.R2.id.efo)
  void goProfile() {
    SmartRouter.buildRoute(this, "//profile")
        .withParam("user_id", userId)
        .withParam("source", "letter")
        .withParam("enter_from", "talk_detail")
        .withParam("new_event_v3_flag", true)
        .open();
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "talk_detail")
        .putModule("option")
        .putUserId(userId)
        .put("_staging_flag", "1")
        .submit("enter_profile");
    EventLogger.onEvent(this, "other_profile", "talk_detail", userId, -1);
  }

  /**
   * Must run after initData because it reads userId and sessionId. If initData already called
   * finish, this still runs, since onCreate calls it unconditionally.
   */
  private void initViewModels() {
    ViewModelProvider provider = ViewModelProviders.of(this, viewModelFactory);
    // With userId -1 there is no user query, so bindUser never runs and the block button stays
    // disabled.
    if (userId != -1) {
      userViewModel = provider.get(UserViewModel.class);
      userViewModel.queryUser(userId);
      userViewModel.getQueryResult().observe(this, user -> {
        bindUser(user);
      });
    }
    chatReportViewModel = provider.get(ChatReportViewModel.class);
    chatBlockViewModel = provider.get(ChatBlockViewModel.class);
    // After a block or an unblock, a toast is shown and finish is posted on the block view to run
    // 2000 ms later.
    chatBlockViewModel.getBlockedSessionId().observe(this, s -> {
      IESUIUtils.displayToast(this, R.string.ivz);
      mBlockView.postDelayed(this::finish, 2000);
    });
    chatBlockViewModel.getUnblockedUserId().observe(this, userId -> {
      IESUIUtils.displayToast(this, R.string.ixg);
      mBlockView.postDelayed(this::finish, 2000);
    });
    sessionStatusViewModel = provider.get(SessionStatusViewModel.class);
    sessionStatusViewModel.setSessionId(sessionId);
    // The emitted value is ignored and each emission toggles the mark, so the mark matches only if
    // every emission is exactly one change.
    sessionStatusViewModel
        .isSessionMuted()
        .observe(this, mute -> {
          // Mute state changed, flip the check mark
          mMuteHer.setChecked(!mMuteHer.isChecked());
        });
    sessionStatusViewModel.isSessionDeleted().observe(this, deleted -> {
      finish();
    });
    // Only Exception subclasses reach the IM handler; other Throwables are dropped here.
    sessionStatusViewModel.getLastException().observe(this, throwable -> {
      if (throwable instanceof Exception) {
        IMExceptionHandler.handleIMException(this, (Exception) throwable);
      }
    });
  }

  /**
   * With a null intent the fields keep their defaults: sessionId is null and userId is -1.
   */
  private void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      sessionId = intent.getStringExtra("session_id");
      userId = intent.getLongExtra("user_id", -1);
      muted = intent.getBooleanExtra("mute", false);
      isStranger = intent.getBooleanExtra("is_stranger", false);
    }
    mTitle.setText(R.string.iw9);
    if (isStranger) {
      mMuteHer.setVisibility(View.GONE);
      mClearSessionView.setVisibility(View.GONE);
    }
    // Stranger sessions come from a separate repository. For example, startActivity sets
    // is_stranger when the session's view type is not 0.
    ChatSessionDetail session =
        isStranger ?
            strangerSessionRepository.getSessionById(sessionId) :
            chatSessionRepository.getSessionById(sessionId);
    // A missing session closes the screen, and the remaining setup in this method is skipped.
    if (session == null) {
      finish();
    } else {
      // The avatar string is parsed as JSON into an ImageModel and bound as an mAvatarSize square.
      // Errors are dropped.
      register(imChatUserService.getConversationInfo(session.getChatGroupItem())
          .subscribe(info -> {
            mNicknameView.setText(info.getName());
            ImageModel avatarModel =
                JsonUtils.parse(info.getAvatar(), ImageModel.class);
            FrescoImages.bindAvatar(mAvatar, avatarModel, mAvatarSize, mAvatarSize);
          }, NoOpErrorConsumer.INSTANCE));
      // Later taps pass through a one-second throttleFirst, so a tap within one second of the last
      // handled tap is ignored.
      mMuteHer.setChecked(muted);
      // Stays disabled until bindUser has loaded the user's block state.
      mBlockView.setEnabled(false);
      // disable double click
      register(RxView.clicks(mMuteHer)
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe(o -> updateMuteState(),
              IgnoreErrorConsumer.INSTANCE));
    }
  }

  /**
   * Views must be bound before initData writes to mTitle and the other views. The ActivityAgent
   * calls bracket the method for tracing.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.chat.detail.view.ConversationDetailActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hfz);
    ButterKnife.bind(this);
    initData();
    initViewModels();
    ActivityAgent.onTrace("com.ss.android.chat.detail.view.ConversationDetailActivity", "onCreate", false);
  }

  /**
   * An empty signature hides the description and lets the nickname use up to 10 lines; otherwise
   * the nickname is limited to 2 lines.
   */
  private void bindUser(IUser iUser) {
    String signature = iUser.getSignature();
    isBlocked = iUser.isCurrentUserBlockUser();
    if (TextUtils.isEmpty(signature)) {
      mDesc.setVisibility(View.GONE);
      mNicknameView.setMaxLines(10);
    } else {
      mDesc.setVisibility(View.VISIBLE);
      mDesc.setText(signature);
      mNicknameView.setMaxLines(2);
    }
    if (isBlocked) {
      mBlockView.setText(R.string.ixe);
    } else {
      mBlockView.setText(R.string.ivx);
    }
    mBlockView.setEnabled(true);
  }

  /**
   * Does nothing for a null context or detail, or when findTheOtherId returns -1. In that case no
   * user id could be passed on.
   */
  public static void startActivity(Context context, ChatSessionDetail detail) {
    if (context == null || detail == null) {
      return;
    }
    IChatGroupItem item = detail.getChatGroupItem();
    Intent intent = new Intent(context, ConversationDetailActivity.class);
    long userId = ChatSessionUtils.findTheOtherId(item);
    if (userId != -1) {
      intent.putExtra("user_id", userId);
      intent.putExtra("session_id", item.getSessionId());
      intent.putExtra("mute", detail.isMute());
      intent.putExtra("is_stranger", detail.getViewType() != 0);

      context.startActivity(intent);
    }
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.chat.detail.view.ConversationDetailActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.chat.detail.view.ConversationDetailActivity", "onResume", false);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.chat.detail.view.ConversationDetailActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
