/*
 * Holds the state of one chat screen: a single mutable MessageListModel published through
 * LiveData, plus a LiveData for send errors. Query results and events from the sender and session
 * streams land in private handlers. These handlers edit the model's data in place, stamp a type
 * code describing the change and republish the same object. The sent, received and session
 * handlers drop events whose id differs from sessionId, so setSessionId has to run before those
 * events matter. setResumed and incoming messages together decide when the session is marked read.
 */
package com.ss.android.chat.message.di;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.MessageSendResult;
import com.ss.android.chat.message.SessionMessages;
import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.chat.model.MomentData;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.chat.model.MessageGroupShareData;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.utils.HsImLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.ViewAndRxUtilsKt;
import com.ss.android.ugc.core.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMessageViewModule extends RxViewModel {

    /**
     * Never null after construction. Type codes seen by observers: 0 initial load, 1 history page,
     * 2 sent, 3 received, 4 removed, 5 cleared, 6 session deleted, 7 mute changed, 8 replaced.
     */
    private final MutableLiveData<MessageListModel> messageList;
    /**
     * Only onMessageSent writes here, with the exception carried by a send result.
     */
    private final MutableLiveData<Throwable> exception;

    public LiveData<Throwable> getException() {
        return exception;
    }

    public LiveData<MessageListModel> getMessageList() {
        return messageList;
    }

    /**
     * Re-setting the same instance is what notifies observers after in-place edits;
     * LiveData.setValue must run on the main thread, so every handler reaching this must be
     * delivered there.
     */
    private void refreshMessageList() {
        messageList.setValue(messageList.getValue());
    }

    private String sessionId;
    private boolean resumed;
    // set when new messages arrive; the session is marked read once the screen is resumed
    private boolean pendingRead;
    /**
     * Clears pendingRead after marking, so one batch of incoming messages causes at most one
     * markSessionRead.
     */
    private void markReadIfResumed() {
        if (this.resumed && this.pendingRead) {
            HsImLog.d("ChatMessageViewModule mark read");
            sessionRepository.markSessionRead(this.sessionId);
            this.pendingRead = false;
        }
    }

    /**
     * Index 0 is where history pages are prepended and is the anchor for queryHistoryMessage;
     * returns null when nothing is loaded.
     */
    public IChatMessage getEarlierMsg() {
        List<IChatMessage> msgList = messageList.getValue().getData();
        if (msgList == null || msgList.isEmpty()) {
            return null;
        }
        return msgList.get(0);
    }


    private ChatMessageSender repository;
    private SessionService sessionRepository;
    private SessionListOperations localSessionSource;
    private AccountVerifier trackingService;

    /**
     * Tries the session service first, then the session list source; a null or empty id returns
     * null without any lookup.
     */
    public ChatSessionDetail getSession() {
        ChatSessionDetail session = null;
        if (!TextUtils.isEmpty(sessionId)) {
            session = sessionRepository.getSessionById(sessionId);
            if (session == null) {
                session = localSessionSource.getSessionById(sessionId);
            }
        }
        return session;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * Resuming while pendingRead is set marks the session read at once.
     */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        markReadIfResumed();
    }


    /**
     * The data is left as is; only the type becomes 6, and onSessionMuteChanged does the same with
     * 7.
     */
    private void onSessionDeleted(String id) {
        if (!TextUtils.equals(id, sessionId)) return;
        MessageListModel model = this.messageList.getValue();
        if (model == null) return;
        model.setType(6);
        refreshMessageList();
    }

    private void onSessionMuteChanged(String id) {
        if (!TextUtils.equals(id, sessionId)) return;
        MessageListModel model = this.messageList.getValue();
        if (model == null) return;
        model.setType(7);
        refreshMessageList();
    }


    /**
     * The item leaves the list before the repository deletion runs, and success is only logged, so
     * the list does not wait on the repository result.
     */
    public void deleteMessage(IChatMessage message) {
        removeMessage(message);
        register(repository.deleteMessage(message).subscribe(
                it -> HsImLog.d("delete success"),
                DiscardConsumer.INSTANCE
        ));
    }

    /**
     * The message is merged even when the result carries an exception, which is published after
     * the list refresh.
     */
    private void onMessageSent(MessageSendResult sendResult) {
        IChatMessage message = sendResult.getMessage();
        if (!TextUtils.equals(message.getSessionId(), sessionId)) { return; }
        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        model.setType(2);
        List<IChatMessage> data = model.getData();
        ViewAndRxUtilsKt.addOrReplace(data, message);
        refreshMessageList();
        if (sendResult.getException() != null) {
            this.exception.setValue(sendResult.getException());
        }
    }

    /**
     * Matching uses indexOf and thus IChatMessage.equals; the type becomes 4 even on a miss, but
     * observers are notified only on a hit.
     */
    private void removeMessage(IChatMessage message) {
        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        model.setType(4);
        List<IChatMessage> data = model.getData();
        int idx = data.indexOf(message);
        if (idx != -1) {
            data.remove(idx);
            refreshMessageList();
        }
    }

    /**
     * Same matching as removeMessage; the found entry is overwritten by the new instance, as used
     * for recall results and sender updates.
     */
    private void replaceMessage(IChatMessage message) {
        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        model.setType(8);
        List<IChatMessage> data = model.getData();
        int idx = data.indexOf(message);
        if (idx != -1) {
            data.set(idx, message);
            refreshMessageList();
        }
    }

    private void onMessagesReceived(SessionMessages receivedMessages) {
        if (!TextUtils.equals(receivedMessages.getSessionId(), sessionId)) { return; }

        // Set before the empty-list check, so even an event with no messages leads to
        // markSessionRead once resumed.
        this.pendingRead = true;
        markReadIfResumed();

        List<IChatMessage> msgList = receivedMessages.getMessageList();
        if (msgList == null || msgList.isEmpty()) { return; }

        // Reverses the event's own list in place, then feeds each entry to addOrReplace in that
        // reversed order.
        Collections.reverse(msgList);

        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        model.setType(3);

        List<IChatMessage> data = model.getData();

        for (IChatMessage message : msgList) {
            ViewAndRxUtilsKt.addOrReplace(data, message);
        }
        refreshMessageList();

    }

    private void onSessionCleared(String id) {
        if (!TextUtils.equals(id, sessionId)) { return; }
        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        model.setType(5);
        model.getData().clear();
        refreshMessageList();
    }

    public void updateSessionDraft(String sessionId, String draft) {
        sessionRepository.updateSessionDraft(sessionId, draft);
    }

    /**
     * Anchors the page at getEarlierMsg(); errors go to a consumer that ignores them.
     */
    public void queryHistoryMessage(String sessionId, int count) {
        register(repository.queryValidMessages(sessionId, count, getEarlierMsg()).subscribe(it ->
                onMessagesLoaded(it, true), HistoryQueryErrorConsumer.instance)
        );
    }


    /**
     * Passes a null anchor, and the loaded page then replaces the whole list.
     */
    public void queryMessage(String sessionId, int count) {
        register(repository.queryValidMessages(sessionId, count, null).subscribe(it ->
                onMessagesLoaded(it, false), QueryErrorConsumer.instance)
        );
    }

    /**
     * Example: the repository returns [c, b, a]; after the in-place reversal a first load sets
     * data to [a, b, c], while a history load turns [d, e] into [a, b, c, d, e].
     */
    private void onMessagesLoaded(List<IChatMessage> msgList, boolean isLoadMore) {
        MessageListModel model = this.messageList.getValue();
        if (model == null) { return; }
        Collections.reverse(msgList);

        if (!isLoadMore) {
            model.setType(0);
            model.setData(msgList);
        }else {
            model.setType(1);
            model.getData().addAll(0, msgList);
        }
        refreshMessageList();
    }

    /**
     * A progress dialog with text ci7 is dismissed on both paths; on failure a ci6 toast appears
     * and the list stays unchanged.
     */
    public void recallMessage(Activity activity, IChatMessage message) {
        DialogManager.show(activity, ResourceUtils.getString(R.string.ci7));
        register(repository.recallMessage(message).subscribe(it -> {
            HsImLog.d("recallMessage success");
            DialogManager.dismiss(activity);
            replaceMessage(it);
        }, (Throwable e) -> {
            DialogManager.dismiss(activity);
            ToastUtils.centerToast(activity, R.string.ci6);
        }));
    }

    /**
     * The send methods do not touch the list; any change arrives later through the streams
     * subscribed in the constructor.
     */
    public void sendCustomMessage(String sessionId, int resId, Object messageData) {
        repository.sendCustomMessage(sessionId, resId , messageData);
    }

    public void sendHashTagMessage(String sessionId, HashTagSchemaData shareData, String extra) {
        repository.sendShareHashtagMessage(sessionId, shareData, extra);
    }

    public void sendLiveMessage(String sessionId, LiveTagData shareData, String extra) {
        repository.sendLiveMessage(sessionId, shareData, extra);
    }

    public void sendMediaMessage(String sessionId, MediaData shareData, String extra) {
        repository.sendShareVideoMessage(sessionId,shareData, extra);
    }

    public void sendMiniAppMessage(String sessionId, MiniAppData miniAppData, String extra) {
        repository.sendMiniAppeMessage(sessionId, miniAppData, extra);
    }

    public void sendMomentInviteMessage(String sessionId, MomentInviteData inviteData, String extra) {
        repository.sendMomentInviteMessage(sessionId, inviteData, extra);
    }

    public void sendMomentMessage(String sessionId, MomentData shareData, String extra) {
        repository.sendShareMomentMessage(sessionId, shareData, extra);
    }

    public void sendShareGroupMessage(String sessionId, MessageGroupShareData shareData, String extra) {
        repository.sendShareGroupMessage(sessionId, shareData, extra);
    }

    public void sendTextMessage(String sessionId, String text, String extra) {
        repository.sendTextMessage(sessionId, text, extra);
    }


    public ChatMessageViewModule(ChatMessageSender repo, SessionService sessionRepo, SessionListOperations localRepo, AccountVerifier trackService) {

        this.messageList = new MutableLiveData<MessageListModel>();
        this.exception = new MutableLiveData<>();
        // Starting with type 0 and an empty ArrayList keeps getData() non-null and mutable before
        // any query; each subscription below goes through register from RxViewModel.
        this.messageList.setValue(new MessageListModel(0, new ArrayList<IChatMessage>()));

        this.repository = repo;
        this.sessionRepository = sessionRepo;
        this.localSessionSource = localRepo;
        this.trackingService = trackService;

        register(repo.getMessageSend().subscribe(it -> onMessageSent(it), SendErrorConsumer.instance));
        register(repo.getMessageReceive().subscribe(it -> onMessagesReceived(it), IgnoreResultConsumer.INSTANCE));
        register(repo.observeMessageUpdate().subscribe(it -> replaceMessage(it), NothingConsumer.INSTANCE));
        register(sessionRepo.sessionCleared().subscribe(it -> onSessionCleared(it), EmptyConsumer.INSTANCE));
        register(sessionRepo.sessionDeleted().subscribe(it -> onSessionDeleted(it), SilentConsumer.INSTANCE));
        register(sessionRepo.sessionMuteChange().subscribe(it -> onSessionMuteChanged(it), SessionMuteErrorConsumer.instance));


    }


    public void sendImageMessage(String sessionId, String url, int bitmapWidth, int bitmapHeight, String extra) {
        repository.sendImageMessage(sessionId, url, bitmapWidth, bitmapHeight, extra);
    }
}
