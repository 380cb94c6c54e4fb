/*
 * Hosts a single chat conversation: it loads the session named by the launching intent, shows its
 * messages in a list, and lets the user send text and images. initData reads the intent, resolves
 * the session through the message view model, wires the title, input bar and buttons, and starts
 * the first page query. Query results come back through one LiveData as a typed result, and each
 * type decides how the list, status view and popup container change. A small refresh state, a page
 * size of 18, a top-of-list scroll listener and an adapter observer together load older history
 * and keep the scroll position. Lifecycle callbacks save the draft, pause the input view and tell
 * the view model whether the screen is resumed.
 */
package com.ss.android.chat.message;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.chat.R2;
import com.ss.android.chat.base.BaseActivity2;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.detail.view.ConversationDetailActivity;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.guide.ChatDialogHelper;
import com.ss.android.chat.message.image.AlbumPreviewActivity;
import com.ss.android.chat.message.image.ImageUtils;
import com.ss.android.chat.message.image.cache.ImageCacheManager;
import com.ss.android.chat.message.image.compress.CompressListener;
import com.ss.android.chat.message.image.compress.ImageCompressor;
import com.ss.android.chat.message.image.ImagePickerUtils;
import com.ss.android.chat.message.popup.ChatPopupView;
import com.ss.android.chat.message.util.ChatMessageUtils;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.chat.session.SessionService;
import com.ss.android.chat.session.data.ChatSessionImpl;
import com.ss.android.chat.session.data.ChatGroupUtilKt;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.group.GroupFlameRepository;
import com.ss.android.chat.session.factory.ChatSessionUtils;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.chat.utils.ChatPermissionUtils;
import com.ss.android.chat.utils.IMExceptionHandler;
import com.ss.android.chat.widget.BottomInputView;
import com.ss.android.chat.widget.MessageSendListener;
import com.ss.android.chat.widget.HeaderFooterAdapter;
import com.ss.android.chat.widget.MsgSendStateLayout;
import com.ss.android.chat.widget.TopScrollListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;
import com.tt.android.qualitystat.constants.IUserScene;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the popup dismiss callback for ChatPopupView and as the send listener for the bottom
 * input view, so both report user actions back here.
 */
public class ChatMessageActivity extends BaseActivity2 implements ChatPopupView.PopupDismissListener, MessageSendListener {

    @BindView(R2.id.mPopupContainer)
    FrameLayout mPopupContainer;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    GroupFlameRepository groupManager;
    @Inject
    IM im;
    @Inject
    BlockService blockService;
    @Inject
    ImChatUserService conversationService;
    @Inject
    SessionService sessionService;
    @Inject
    ShortcutEmojiStore shortcutEmojiManager;
    @BindView(R2.id.mMessageList)
    RecyclerView mMessageList;
    @BindView(R2.id.mDetailBtn)
    TextView mDetailBtn;
    @BindView(R2.id.mGroupSpaceBtn)
    TextView mGroupSpaceBtn;
    @BindView(R2.id.mInputView)
    BottomInputView mInputView;
    @BindView(R2.id.mStatusView)
    LoadingStatusView mStatusView;
    @BindView(R2.id.mTitle)
    TextView mTitle;
    @BindView(R2.id.mContentArea)
    View mContentArea;
    @BindView(R2.id.mSessionFlame)
    View mSessionFlame;
    @BindView(R2.id.shadowView)
    View shadowView;

    /**
     * Set first from the intent extra and then replaced by the resolved session's own id, so later
     * calls use the id the session reports.
     */
    public String mSessionId;
    private boolean isMuted;
    private IChatGroupItem chatGroupItem;
    private ChatSessionDetail session;
    private String source;
    private String detailSource;
    public ChatMessageViewModule messageViewModel;
    private ChatReportViewModel reportViewModel;
    public ChatMessageAdapter messageAdapter;
    /**
     * Becomes true only when a type 2 result arrives, and gates the dialog shown on leaving the
     * screen.
     */
    private boolean hasPushPending;
    /**
     * Paging state: 0 means older history may exist, 1 means a history request is in flight, and 2
     * means no more history or a partial page. It starts at 2, so nothing loads until the first
     * page sets it.
     */
    public int mRefreshState = 2;
    private ConversationInfo conversationInfo;

    private boolean isInitialLoad = true;

    /**
     * Called from onNewIntent before initData, so the new conversation starts with paging stopped
     * and no popup left over from the previous one.
     */
    private void resetState() {
        isInitialLoad = true;
        mRefreshState = 2;
        mPopupContainer.removeAllViews();
    }

    @OnClick(R2.id.back)
    public void back() {
        // Logs the click before deciding, so the event is sent even when the dialog then keeps the
        // user on the screen.
        trackBackClick();
        if (!showPushPerDialogIfNeeded()) {
            finish();
        }
    }

    @Override
    public Object getQualityScene() {
        // The scene chosen here is used for the quality timing that starts when older history is
        // requested and ends when it arrives.
        return ChatGroupUtilKt.isGroup(session) ? HotsoonUserScene.Group.Message : HotsoonUserScene.Notice.Message;
    }

    @Override
    public void onAlbumClick() {
        // Request code 0 is the album branch handled in onActivityResult.
        ImagePickerUtils.startSystemAlbum(this, 0);
        mocBottomInputIconClick("album");
    }

    @Override
    public void onTakePhotoClick() {
        ImagePickerUtils.startCamera(this);
        mocBottomInputIconClick("take_photo");
    }

    /**
     * Returns true when it showed the dialog, and callers then skip leaving the screen. Both
     * conditions must hold: a pending type 2 result and the helper's own check.
     */
    private boolean showPushPerDialogIfNeeded() {
        if (hasPushPending && ChatDialogHelper.isNeedShowPushPerDialog(this)) {
            ChatDialogHelper.showPushPerDialog(this);
            return true;
        }
        return false;
    }

    private void observeSession() {
        // Keeps the session field in step with the service's stream so later taps read current
        // membership and group data. Stream errors are ignored.
        sessionService.observeSession(mSessionId).subscribe(detail -> {
            session = detail;
        }, throwable -> {
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the emoji panel. Later presses go to the dialog check,
        // and only if no dialog is shown is the back click logged and the activity closed.
        if (mInputView.isEmojiPanelShowing()) {
            mInputView.hideImeAndEmoji();
        } else if (!showPushPerDialogIfNeeded()) {
            trackBackClick();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer added in initData so it stops scrolling the list once the
        // activity is destroyed.
        mInputView.onDestroy();
        if (messageAdapter != null) {
            messageAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saves the current input text as the session draft before the activity pauses. initData
        // puts this draft back into the input on the next open.
        messageViewModel.updateSessionDraft(mSessionId, mInputView.getText());
        super.onPause();
        mInputView.onPause();
        messageViewModel.setResumed(false);
    }

    /**
     * Both guards return early because this is called from layout, send and insert callbacks that
     * can run before the list is set up.
     */
    public void scrollBottom() {
        if (mMessageList == null) {
            return;
        }
        if (mMessageList.getAdapter() == null) {
            return;
        }
        // The 100 ms delay lets the current list update settle before the last position is read.
        // The position is always the adapter's item count minus one at that moment.
        mMessageList.postDelayed(() -> {
            int lastPosition = mMessageList.getAdapter().getItemCount() - 1;
            ((LinearLayoutManager) mMessageList.getLayoutManager()).scrollToPositionWithOffset(lastPosition, 0);
        }, 100);
    }

    private void setupStatusView() {
        // Swaps in a custom empty view for the status view. Its text is replaced only when
        // ChatPermissionUtils.needChangeText() is true.
        View empty = ChatLayoutInflaters.createInflater(this).inflate(R.layout.hg5, null);
        TextView empty_text = empty.findViewById(com.ss.android.chat.R.id.text);
        if (ChatPermissionUtils.needChangeText()) {
            empty_text.setText(ResourceUtils.getString(R.string.iwm));
        }
        mStatusView.setBuilder(
                LoadingStatusView.Builder.createDefaultBuilder(this)
                        .setEmptyView(empty));
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.chat.message.ChatMessageActivity", "onResume", true);
        super.onResume();
        mInputView.onResume();
        // Asks the IM layer to fetch pending messages on every resume, then marks the view model
        // as resumed so it can treat incoming messages as seen on screen.
        im.pullMsg();
        messageViewModel.setResumed(true);
        ActivityAgent.onTrace("com.ss.android.chat.message.ChatMessageActivity", "onResume", false);
    }

    private void setupMessageList() {
        mInputView.setMessageSendListener(this);
        SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(this);
        mMessageList.setLayoutManager(layoutManager);
        mMessageList.setItemAnimator(null);

        // Fires when the list reaches its top and drives loading of older messages through
        // mRefreshState.
        mMessageList.addOnScrollListener(new TopScrollListener(mMessageList) {
            @Override
            public void onTop() {
                // Recomputes the state from the size of the last load. For example, if the last
                // history page added only 7 messages, the state becomes 2 and no further request
                // is made.
                determineRefreshState(mLastSize);
                // Only state 0 starts a request. Moving to 1 right away makes repeated onTop calls
                // during the 400 ms wait do nothing, until the next onTop recomputes the state.
                if (mRefreshState == 0) {
                    mRefreshState = 1;
                    UserStat.onEventStart((IUserScene) getQualityScene());
                    // Asks the view model for 18 older messages after a 400 ms delay. The answer
                    // arrives as a type 1 result in initData's observer.
                    mMessageList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageViewModel.queryHistoryMessage(mSessionId, 18);
                        }
                    }, 400);

                }
            }
        });
        mMessageList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Scrolls to the newest message when the list's bottom edge moves by more than the
                // threshold, for example when the keyboard opens. With a 72 px status bar the
                // threshold is 82 px.
                if (Math.abs(oldBottom - bottom) > mMinLayoutChangeHeight) {
                    scrollBottom();
                }
            }
        });
        FpsReporter.traceRecyclerView(FpsSceneDef.CHAT_SCROLL.toString(), mMessageList);
        // Keeps long titles to one line of at most 12 ems, with an ellipsis at the end.
        mTitle.setMaxEms(12);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setMaxLines(1);

        setupStatusView();

        // The threshold is the status bar height plus 10 px. It is read only when a layout change
        // fires, which happens after this setup has run.
        mMinLayoutChangeHeight = StatusBarUtils2.getStatusBarHeight(this) + 10;
    }

    private void trackBackClick() {
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "video");
        params.put("event_type", "click");
        params.put("event_page", "talkpage");
        params.put("event_module", "top_tab");
        // The other user's id is added only when a session is known. The session id is always
        // sent.
        if (session != null) {
            params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(session.getChatGroupItem())));
        }
        params.put("session_id", mSessionId);
        EventLogger.onEventV3("click_back", params);
    }

    /**
     * Logs a send_letter click for the other user and this session each time a text is sent from
     * onTextSendAction.
     */
    private void trackSendLetter() {
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "video");
        params.put("event_type", "click");
        params.put("event_page", "talkpage");
        params.put("event_module", "text");
        params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(session.getChatGroupItem())));
        params.put("session_id", String.valueOf(mSessionId));
        EventLogger.onEventV3("send_letter", params);
    }

    private void trackPageShow() {
        if (session == null) {
            return;
        }
        // Group chats report chat_page and include group_chat_id. One-to-one chats report talkpage
        // without that id.
        boolean isGroup = ChatGroupUtilKt.isGroup(session);
        V3Utils.newEvent().putEventPage(isGroup ? "chat_page" : "talkpage")
                .put("is_group_chat", isGroup ? "1" : 0)
                .putIf("group_chat_id", session.getSessionId(), detailEvent -> isGroup)
                .submit("talkpage_show");
    }

    @OnClick(R2.id.mDetailBtn)
    public void openSessionDetail() {
        // Dissolved groups and sessions the user is no longer a member of ignore the tap.
        if (ChatGroupUtilKt.isDissolved(session)) {
            return;
        }
        if (!session.isMember()) {
            return;
        }
        // Groups open the group info route with the session id. One-to-one chats open the detail
        // screen and log click_detail.
        if (ChatGroupUtilKt.isGroup(session)) {
            SmartRouter.buildRoute(this, "//groupinfo").withParam("session_id", mSessionId).open();
        } else {
            ConversationDetailActivity.startActivity(this, session);

            Map<String, String> params = new HashMap<>();
            params.put("event_belong", "video");
            params.put("event_type", "click");
            params.put("event_page", "talkpage");
            params.put("event_module", "top_tab");
            params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(session.getChatGroupItem())));
            params.put("session_id", mSessionId);
            EventLogger.onEventV3("click_detail", params);
        }
    }

    /**
     * Logs the page view once per initData, with entry source, last message status, the other
     * user's id and the unread count.
     */
    private void trackPageView() {
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "video");
        params.put("event_type", "pv");
        params.put("event_page", "talkpage");
        params.put("enter_from", source);
        params.put("source", detailSource);
        params.put("letter_status", ChatMessageUtils.getMsgStatusEvent(session.getLastMsgItem()));
        params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(chatGroupItem)));
        params.put("session_id", mSessionId);
        params.put("unread_num", String.valueOf(session.getUnReadNormalCount()));
        // action_type is empty when the screen was entered from another user's profile, and
        // click_cell otherwise.
        if (TextUtils.equals(source, "other_profile")) {
            params.put("action_type", "");
        } else {
            params.put("action_type", "click_cell");
        }
        // group_chat_id is added only for group sessions.
        if (ChatGroupUtilKt.isGroup(session)) {
            params.put("group_chat_id", mSessionId);
        }
        EventLogger.onEventV3("talkpage", params);
    }

    @OnClick(R2.id.mGroupSpaceBtn)
    public void openSessionSpace() {
        if (ChatGroupUtilKt.isDissolved(session)) {
            return;
        }
        if (!session.isMember()) {
            return;
        }
        // Logs click_detail with the same fields as the detail button, then opens the group space
        // route.
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "video");
        params.put("event_type", "click");
        params.put("event_page", "talkpage");
        params.put("event_module", "top_tab");
        params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(session.getChatGroupItem())));
        params.put("session_id", mSessionId);
        EventLogger.onEventV3("click_detail", params);

        // Passes the short session id, owner id and group name. If the group item is absent, the
        // owner id falls back to 0L and the title to an empty string.
        SmartRouter.buildRoute(this, "//groupspace")
                .withParam("session_short_id", session.getSessionShortId())
                .withParam("owner_id", session != null && session.getChatGroupItem() != null ? session.getChatGroupItem().getOwner() : 0L)
                .withParam("key_title", session != null && session.getChatGroupItem() != null ? session.getChatGroupItem().getName() : "")
                .open();
    }

    private void initData() {
        // Both view models come from the same factory and are scoped to this activity, so
        // onNewIntent gets the existing instances back.
        reportViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatReportViewModel.class);
        messageViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatMessageViewModule.class);

        // The observer is attached before queryMessage is called below, so the first page result
        // is not missed. Null results or null data are ignored.
        messageViewModel.getMessageList().observe(ChatMessageActivity.this, result -> {
            if (result == null || result.getData() == null) {
                return;
            }

            // The result type decides the update. Type 0 builds the list, type 1 adds history,
            // types 2, 3, 4, 5 and 8 refresh the list, type 6 closes the screen and type 7 flips
            // mute.
            int type = result.getType();
            List<IChatMessage> data = result.getData();

            switch (type) {
                // First page: hides loading and either shows the empty view or builds the wrapped
                // adapter.
                case 0:
                    hideLoadingState();
                    // An empty first page still submits an empty copy, so the adapter's content
                    // matches the result.
                    if (data.size() == 0) {
                        mStatusView.showEmpty();
                        messageAdapter.submitList(new ArrayList<>(result.getData()));
                        return;
                    }
                    mStatusView.reset();

                    // Runs before sizes are taken, because it removes up to one popup message from
                    // data.
                    showPopupMessage(data);

                    // previousSize and mLastSize start as the first page size. For example, 18
                    // messages give state 0, so scrolling to the top can load more, while 12
                    // messages give state 2.
                    previousSize = data.size();
                    mLastSize = previousSize;
                    // Wraps the message adapter with a MsgSendStateLayout header, which
                    // setRefreshState shows or hides, and a footer view. This replaces the plain
                    // adapter set at the end of initData.
                    headerFooterAdapter = new HeaderFooterAdapter(messageAdapter);
                    headerView = new MsgSendStateLayout(this);
                    headerFooterAdapter.addHeaderView(headerView);
                    View footerView = ChatLayoutInflaters.createInflater(this).inflate(R.layout.hwr, null);
                    headerFooterAdapter.addFooterView(footerView);
                    mMessageList.setAdapter(headerFooterAdapter);
                    // Each submit passes a new ArrayList, so the adapter holds its own list and
                    // later changes to data do not alter it.
                    messageAdapter.submitList(new ArrayList<>(data));
                    determineRefreshState(mLastSize);
                    break;
                case 1:
                    // mLastSize becomes the number of messages the history page added. For
                    // example, 18 before and 36 after give mLastSize 18, and previousSize becomes
                    // 36.
                    mLastSize = data.size() - previousSize;
                    previousSize = data.size();
                    messageAdapter.submitList(new ArrayList<>(data));
                    UserStat.onEventEnd((IUserScene) getQualityScene());
                    break;
                case 2:
                    // Marks that a type 2 result arrived, which allows the dialog shown when
                    // leaving the screen.
                    hasPushPending = true;
                    mStatusView.reset();
                    messageAdapter.submitList(new ArrayList<>(result.getData()));
                    break;
                case 3:
                    mStatusView.reset();
                    // Like type 4, but first takes out a popup message, if any, and shows it in
                    // the popup container.
                    showPopupMessage(data);
                    messageAdapter.submitList(new ArrayList<>(data));
                    break;
                case 4:
                    mStatusView.reset();
                    messageAdapter.submitList(new ArrayList<>(result.getData()));
                    break;
                case 5:
                    mStatusView.reset();
                    messageAdapter.submitList(new ArrayList<>(result.getData()));
                    break;
                case 6:
                    // A type 6 result closes the chat screen.
                    finish();
                    break;
                case 7:
                    // Flips the local mute flag, rebuilds the session with that value and updates
                    // the title icon to match.
                    isMuted = isMuted ? false : true;
                    session = ChatSessionImpl.newBuilder(session).isMute(isMuted).build();
                    updateTitleIcon(isMuted);
                    break;
                case 8:
                    mStatusView.reset();
                    messageAdapter.submitList(new ArrayList<>(result.getData()));
                    break;
                default:
                    break;
            }
        });

        // Errors that need the visitor account to be bound trigger binding. Every other error goes
        // to the IM exception handler.
        messageViewModel.getException().observe(this, t -> {
            if (needVisitorBind(t)) {
                GraphProvider.combinationGraph().provideIVisitorManager().bindAccount();
            } else {
                IMExceptionHandler.handleIMException(this, t);
            }
        });

        // Shows one toast when the block status pair's first value is 1 and another toast for any
        // other value. Null pairs and stream errors are ignored.
        register(blockService.getBlockStatusChange().subscribe(pair -> {
            if (pair != null) {
                if (pair.first == 1) {
                    IESUIUtils.displayToast(this, R.string.ivz);
                } else {
                    IESUIUtils.displayToast(this, R.string.ixg);
                }
            }
        }, throwable -> {
        }));

        Intent intent = getIntent();

        // Without an intent there is no session id, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }

        mSessionId = intent.getStringExtra("session_id");
        messageViewModel.setSessionId(mSessionId);

        // The session is read back from the view model after its id is set. If no session is
        // found, the screen closes before any view is set up for it.
        session = messageViewModel.getSession();
        if (session == null) {
            finish();
            return;
        }
        // From here on the session's own id replaces the raw extra.
        mSessionId = session.getSessionId();
        chatGroupItem = session.getChatGroupItem();
        boolean isHiddenInputViewUid = false;
        isMuted = session.isMute();
        source = intent.getStringExtra("source");
        detailSource = intent.getStringExtra("detail_source");
        // For groups the title and mute icon follow the live session stream. Updates with no group
        // item or an empty name are skipped.
        if (ChatGroupUtilKt.isGroup(session)) {
            register(sessionService.observeSession(mSessionId).subscribe(sessionDetail -> {
                if (sessionDetail.getChatGroupItem() == null || TextUtils.isEmpty(sessionDetail.getChatGroupItem().getName())) {
                    return;
                }
                mTitle.setText(sessionDetail.getChatGroupItem().getName());
                updateTitleIcon(sessionDetail.isMute());
            }, throwable -> {
            }));
            // Group chats always show the image entry when the build is not I18N, and always show
            // the input bar.
            if (!AppConfig2.IS_I18N) {
                mInputView.showImageEntry();
            }
            updateInputVisibility(false);
        } else {
            // For one-to-one chats the other user's id drives the title lookup and image
            // permission. -1 means none was found.
            long otherId = ChatSessionUtils.findTheOtherId(chatGroupItem);
            // The user lookup sets the title to a non-empty nickname. It shows or hides the image
            // entry based on ChatPermissionUtils, and hides it if the lookup fails.
            if (otherId != -1) {
                register(
                        GraphProvider.combinationGraph().provideIUserCenter()
                                .search(otherId, "")
                                .subscribe(response -> {
                                    IUser user = response.getUser();
                                    if (user != null) {
                                        if (!TextUtils.isEmpty(user.getNickName())) {
                                            mTitle.setText(user.getNickName());
                                        }
                                    }
                                    if (ChatPermissionUtils.enableChatImageWithHer(response.getUser())) {
                                        mInputView.showImageEntry();
                                    } else {
                                        mInputView.hideImageEntry();
                                    }
                                }, error -> {
                                    mInputView.hideImageEntry();
                                })
                );
                // The input bar is hidden when the other user's id appears in the
                // HIDE_CHAT_INPUT_UID_LIST setting. This same flag later hides the detail button.
                isHiddenInputViewUid = IMSettingKeys.HIDE_CHAT_INPUT_UID_LIST.getValue().contains(String.valueOf(otherId));
                updateInputVisibility(isHiddenInputViewUid);
            } else {
                updateInputVisibility(isHiddenInputViewUid);
            }
        }

        // Restores the draft saved by onPause.
        mInputView.setText(session.getDraft());

        trackPageView();

        // Conversation info overwrites the title with its name and updates the icon. Once info is
        // present, updateTitleIcon can show the same-city variants. The direct call below sets an
        // icon right away from the mute flag alone.
        if (chatGroupItem != null) {
            register(conversationService.getConversationInfo(chatGroupItem).subscribe(info -> {
                conversationInfo = info;
                mTitle.setText(info.getName());
                updateTitleIcon(isMuted);
            }, throwable -> {
            }));
            updateTitleIcon(isMuted);
        }
        //进入私信，如果有草稿弹出输入法
        boolean hasDraft = session != null && !TextUtils.isEmpty(session.getDraft());
        // The input is focused after 200 ms when the user came from another profile or a draft
        // exists. The IME opens and the cursor moves to the end of the draft.
        if (TextUtils.equals(source, "other_profile") || hasDraft) {
            mInputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputView.requestFocus();
                    mInputView.showIme();
                    String text = mInputView.getText();
                    if (!TextUtils.isEmpty(text)) {
                        mInputView.getEditTextView().setSelection(text.length());
                    }
                }
            }, 200);
        }
        // Called by the emoji panel helper to pin or release the content area's height.
        mInputView.setLockContentListener(new EmojiPanelHelper.LockContentListener() {
            @Override
            public void unlockContent() {
                // Unlocking restores full height placed above the view with id R.id.e9w, so the
                // content resizes with that view again.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentArea.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.addRule(RelativeLayout.ABOVE, R.id.e9w);
                mContentArea.setLayoutParams(params);
            }

            @Override
            public void lockContent() {
                // Locking fixes the height at the current pixel height and drops the ABOVE rule,
                // so the content keeps its size while locked instead of following the view below
                // it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentArea.getLayoutParams();
                params.height = mContentArea.getHeight();
                params.addRule(RelativeLayout.ABOVE, 0);
                mContentArea.setLayoutParams(params);
            }
        });
        mInputView.setIconClickListener(new BottomInputView.IconClickListener() {
            @Override
            public void onClickIcon(String iconName) {
                mocBottomInputIconClick(iconName);
            }
        });
        mInputView.setShortcutEmojiManager(shortcutEmojiManager);
        // The adapter needs the resolved session and both view models, so it can only be built
        // after the session checks above. Its observer keeps scroll position on inserts.
        messageAdapter = new ChatMessageAdapter(session, conversationService, messageViewModel, reportViewModel);
        messageAdapter.registerAdapterDataObserver(adapterDataObserver);
        mMessageList.setAdapter(messageAdapter);

        // Loading stays visible until a type 0 result calls hideLoadingState.
        showLoadingState();

        // Requests the first page of 18 messages. The same number is used as the full-page size in
        // determineRefreshState.
        messageViewModel.queryMessage(mSessionId, 18);

        // Groups show the detail button and start observeSession. They also show the group space
        // button when the build is not I18N.
        if (ChatGroupUtilKt.isGroup(session)) {
            mDetailBtn.setVisibility(View.VISIBLE);
            mDetailBtn.setBackgroundResource(R.drawable.xu);
            observeSession();
            if (!AppConfig2.IS_I18N) {
                mGroupSpaceBtn.setVisibility(View.VISIBLE);
                mGroupSpaceBtn.setBackgroundResource(R.drawable.xv);
            }
        } else {
            // One-to-one chats hide the detail button when the other user is on the hidden input
            // list, and always hide the group space button.
            mDetailBtn.setVisibility(isHiddenInputViewUid ? View.GONE : View.VISIBLE);
            mDetailBtn.setBackgroundResource(R.drawable.cad);
            mGroupSpaceBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Number of messages added by the most recent load. It is read by the top listener and by the
     * insert observer.
     */
    public int mLastSize;
    /**
     * Total message count after the last load, used to work out how many a history page added.
     */
    private int previousSize;
    /**
     * Built on the first page result and kept so the header stays attached.
     */
    private HeaderFooterAdapter headerFooterAdapter;
    /**
     * Header shown while more history may load and hidden in state 2.
     */
    private MsgSendStateLayout headerView;
    /**
     * Pixel threshold for treating a layout change as large enough to scroll to the bottom.
     */
    public int mMinLayoutChangeHeight;

    /**
     * A load of fewer than 18 messages means the history is exhausted, so state 2. A full page of
     * 18 or more allows another load, so state 0.
     */
    public void determineRefreshState(int size) {
        if (size < 18) {
            setRefreshState(2);
        } else {
            setRefreshState(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The state is reset and the new intent stored before initData, because initData reads
        // getIntent() for the session and sources.
        resetState();
        setIntent(intent);
        initData();
        trackPageShow();
    }

    @Override
    public void onPopupDismiss(IChatMessage data) {
        // Clears the popup and asks the view model to delete the message it showed.
        mPopupContainer.removeAllViews();
        messageViewModel.deleteMessage(data);
    }

    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert at the last position means a message was added at the end, so the list
            // scrolls to the bottom.
            if (positionStart == messageAdapter.getItemCount() - 1) {
                scrollBottom();
            } else if (positionStart == 0) {
                int visiblePosition = ((LinearLayoutManager) mMessageList.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Shifts the view by the number of messages added, so the messages that were on
                // screen stay on screen. For example, last visible 5 and mLastSize 18 scroll to
                // position 22.
                mMessageList.scrollToPosition(visiblePosition + mLastSize - 1);
            }
        }
    };

    /**
     * States 0 and 1 show the header and state 2 hides it. Before the first page builds the
     * header, only the field changes.
     */
    private void setRefreshState(int state) {
        mRefreshState = state;
        if (state == 2) {
            if (headerView != null) {
                headerView.hide();
            }
        } else {
            if (headerView != null) {
                headerView.show();
            }
        }
    }

    private boolean needVisitorBind(Throwable throwable) {
        // Only HsIMException carries a server error code. For any other throwable the answer is
        // false, without asking the visitor manager.
        if (!(throwable instanceof HsIMException)) {
            return false;
        }
        return GraphProvider.combinationGraph().provideIVisitorManager().needVisitorBindAccount(((HsIMException) throwable).getHsServerErrorCode());
    }

    private void compressAndSendImage(String path) {
        // Compresses into a file from the image cache manager and sends the result as an image
        // message when compression succeeds. Errors are dropped silently.
        File destFile = ImageCacheManager.getInstance().cacheFile(path);
        ImageCompressor.with(this)
                .load(path)
                .setTargetPath(destFile.getAbsolutePath())
                .ignoreBy(100)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The callback can arrive after the activity has gone away, so it stops
                        // when the view is no longer valid.
                        if (!isViewValid()) {
                            return;
                        }
                        String filePath = file.getAbsolutePath();
                        // An empty output path sends nothing.
                        if (TextUtils.isEmpty(filePath)) {
                            return;
                        }
                        mStatusView.reset();
                        Uri uri = Uri.fromFile(file);
                        if (uri != null) {
                            // Reads the decoded bitmap bounds from the file so the message carries
                            // the image's width and height.
                            Point point = ImageUtils.getBitmapBound(getContentResolver(), uri);
                            messageViewModel.sendImageMessage(mSessionId, filePath, point.x, point.y, "talkpage");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the input bar closes the keyboard and emoji panel. The event is
        // still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mInputView != null) {
            if (!mInputView.inThisView(ev.getRawX(), ev.getRawY())) {
                mInputView.hideImeAndEmoji();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void mocBottomInputIconClick(String iconName) {
        // Reports which input icon was tapped. group_chat_id is added only in group chats.
        V3Utils.newEvent().putEventPage("talkpage").put("is_group_chat", ChatGroupUtilKt.isGroup(session) ? "1" : "0")
                .putif(ChatGroupUtilKt.isGroup(session), (detailEvent) -> detailEvent.put("group_chat_id", mSessionId))
                .put("icon_name", iconName)
                .submit("chat_related_icon_click");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.chat.message.ChatMessageActivity", "onCreate", true);
        // setContentView must come before ButterKnife.bind, and binding before setupMessageList
        // and initData, because both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hg9);
        ButterKnife.bind(this);
        setupMessageList();
        initData();
        trackPageShow();
        ActivityAgent.onTrace("com.ss.android.chat.message.ChatMessageActivity", "onCreate", false);
    }

    private void showPopupMessage(List<IChatMessage> data) {
        // Only the first non-null message with view type 7 becomes a popup. It is removed from
        // data, so the list does not show it as well, and the loop stops there.
        for (int i = 0; i < data.size(); i++) {
            IChatMessage message = data.get(i);
            if (message != null && message.getViewType() == 7) {
                ChatPopupView chatPopupView = new ChatPopupView(this);
                chatPopupView.setPopupData(message);
                chatPopupView.setActionListener(this);
                mPopupContainer.addView(chatPopupView);
                data.remove(message);
                break;
            }
        }
    }

    /**
     * Four cases: muted with same city, muted, not muted with same city, and not muted without an
     * icon. The 4 dp padding is set whenever an icon is shown.
     */
    private void updateTitleIcon(boolean isMuted) {
        if (isMuted) {
            if (conversationInfo != null && conversationInfo.getSameCity()) {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yq, 0);
            } else {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cak, 0);
            }
            mTitle.setCompoundDrawablePadding(ResourceUtils.dp2Px(4.0F));
        } else {
            if (conversationInfo != null && conversationInfo.getSameCity()) {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yp, 0);
                mTitle.setCompoundDrawablePadding(ResourceUtils.dp2Px(4.0F));
            } else {
                mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onTextSendAction(String text) {
        // Sends the text, scrolls to the newest message, and may show the guide dialog before
        // logging the send.
        messageViewModel.sendTextMessage(mSessionId, text, "talkpage");
        scrollBottom();
        // When the guide dialog is shown, a talkpage_popup event is also logged with the current
        // user's id.
        if (ChatDialogHelper.isNeedShowProfileDialog(this)) {
            ChatDialogHelper.showGuideDialog(this, mSessionId, ChatSessionUtils.findTheOtherId(session.getChatGroupItem()));

            Map<String, String> params = new HashMap<>();
            params.put("event_belong", "video");
            params.put("event_type", "show");
            params.put("event_page", "talkpage");
            params.put("event_module", "popup");
            params.put("user_id", String.valueOf(GraphProvider.combinationGraph().provideIUserCenter().currentUserId()));
            params.put("session_id", mSessionId);
            params.put("popup_type", "complement");
            EventLogger.onEventV3("talkpage_popup", params);
        }
        trackSendLetter();
    }

    /**
     * The shadow view and the input bar are always shown or hidden together.
     */
    private void updateInputVisibility(boolean hide) {
        shadowView.setVisibility(hide ? View.GONE : View.VISIBLE);
        mInputView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public static void startActivity(Context context, String sessionId, String source) {
        // Passes an empty detail source.
        startActivity(context, sessionId, source, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            // Album result: the URI must resolve to a path, decode as an image and exist on disk
            // before the preview screen opens. Each failure shows a toast instead.
            case 0: {
                if (data != null) {
                    String path = AppUtils.convertUriToPath(this, data.getData());
                    if (TextUtils.isEmpty(path)) {
                        IESUIUtils.displayToast(this, R.string.k6x);
                        return;
                    }

                    // A null drawable means the file could not be decoded as an image.
                    Drawable drawable = Drawable.createFromPath(path);
                    if (drawable == null) {
                        // format error
                        IESUIUtils.displayToast(this, R.string.iwh);
                        return;
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        AlbumPreviewActivity.startPreview(this, path);
                    } else {
                        IESUIUtils.displayToast(this, R.string.k6x);
                    }
                }
                break;
            }
            case 1: {
                // Sends the photo saved under ImagePickerUtils' current path. Any exception is
                // swallowed, so nothing is sent.
                try {
                    String path = ImagePickerUtils.getCurrentPhotoPath();
                    compressAndSendImage(path);
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                // Sends the image path given in the result's "path" extra.
                if (data != null) {
                    String path = data.getStringExtra("path");
                    compressAndSendImage(path);
                }
                break;
            }
        }
    }

    /**
     * Writes the three extras that initData reads back: session_id, source and detail_source.
     */
    public static void startActivity(Context context, String sessionId, String source, String detailSource) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("source", source);
        intent.putExtra("detail_source", detailSource);
        context.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Wraps the focus change in the same start and end trace calls used for onCreate and
        // onResume.
        ActivityAgent.onTrace("com.ss.android.chat.message.ChatMessageActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
