/*
 * Routes IM traffic that arrives over the websocket and raises local chat notifications. init
 * stores the conversation provider, installs an interceptor on the websocket message manager, and
 * registers this singleton with MessageObserver. IM messages are passed to IMClient and consumed.
 * Stranger messages go to IMClient too, are also decoded on a computation thread and published to
 * strangerMsgSubject, and are not consumed. When MessageObserver reports new messages,
 * onMessageReceive looks up the conversation and, if shouldNotify allows, posts a notification
 * titled with the conversation's name.
 */
package com.ss.android.chat.ws;

import android.content.Context;
import android.content.Intent;

import com.bytedance.im.core.api.IMClient;
import com.bytedance.im.core.internal.queue.ProtoDecoder;
import com.bytedance.im.core.internal.utils.MessageConverter;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationCache;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.Response;
import com.bytedance.router.RouteIntent;
import com.bytedance.router.util.Util;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.util.ChatMessageUtils;
import com.ss.android.chat.receiver.ChatMessageListener;
import com.ss.android.chat.receiver.MessageObserver;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.data.ChatSessionImpl;
import com.ss.android.chat.session.factory.SessionListUtils;
import com.ss.android.chat.utils.HsImLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class IesChatMessageManager implements ChatMessageListener {

  /**
   * Created eagerly when the class loads; every caller of getInstance shares this one object and
   * its subject.
   */
  private static IesChatMessageManager instance = new IesChatMessageManager();
  private ImChatUserService conversationProvider;
  /**
   * A PublishSubject delivers only to subscribers present at the time, so a stranger message that
   * arrives before anyone subscribes is not replayed.
   */
  private PublishSubject<IChatMessage> strangerMsgSubject = PublishSubject.create();

  public static IesChatMessageManager getInstance() {
    return instance;
  }

  public Observable<IChatMessage> getLastStrangerMsg() {
    // Subscribers receive stranger messages on the Android main thread, whatever thread decoded
    // them.
    return strangerMsgSubject.observeOn(AndroidSchedulers.mainThread());
  }

  private void logMessage(String log) {
    HsImLog.debug("IESChatMessageManager: " + log);
  }

  /**
   * 初始化
   *
   * @param conversationProvider IM数据的提供方
   */
  public void init(ImChatUserService conversationProvider) {
    // Must run before onMessageReceive can reach showSessionNotification, which dereferences this
    // provider.
    this.conversationProvider = conversationProvider;
    //拦截IM消息，交给IM SDK处理；陌生人消息交给IM SDK处理但不拦截
    GraphProvider.combinationGraph().provideIWSMessageManager().registerReceiveMsgInterceptor(msg -> {
      boolean isHandled = false;

      // Either the regular or the VIGO service/method pair counts as an IM message.
      if (MessageType.IM_MSG.is(msg.getService(), msg.getMethod())
          || MessageType.VIGO_IM_MSG.is(msg.getService(), msg.getMethod())) {
        // 处理IM消息
        logMessage("receive im msg from wx");
        IMClient.inst().onGetWsMsg(msg.getPayloadEncoding(),
            msg.getPayload());
        isHandled = true;//拦截消息通知
      } else if (MessageType.IM_STRANGER_MSG.is(msg.getService(), msg.getMethod())
          || MessageType.VIGO_IM_STRANGER_MSG.is(msg.getService(), msg.getMethod())) {
        //处理WX消息
        logMessage("receive im strange msg from wx");

        IMClient.inst().onGetWsMsg(msg.getPayloadEncoding(),
            msg.getPayload());
        // The stranger payload is decoded again off the caller's thread. Errors that escape go to
        // the no-op StrangerMsgErrorConsumer.
        Observable.just(0).doOnNext((o) -> {
          handleStrangerWsMsg(msg.getPayloadEncoding(), msg.getPayload());
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(e -> {
              ;
            }, StrangerMsgErrorConsumer.INSTANCE);
      }
      // Stays false for stranger and unrelated messages, so the websocket manager keeps delivering
      // them to its other receivers.
      return isHandled;
    });
    //注册消息提醒的监听
    MessageObserver.getInstance().registerMessageReceiver(this);
  }

  private boolean shouldNotify(ChatSessionDetail message) {
    // A notification is shown only when the app is in the background, the current user accepts
    // chat pushes, and the session is not muted.
    boolean isForeground = AppUtils.isForegroundApp(ResourceUtils.getContext(),
        AppUtils.getHsPackageName());
    boolean result = !isForeground && GraphProvider.combinationGraph().provideIUserCenter()
        .currentUser().isReceiveChatPush() && !message.isMute();
    logMessage("shouldNotify::" + result);
    return result;
  }

  private void showSessionNotification(Context context, ChatSessionDetail session) {
    logMessage("showNotificationForSession");
    IChatGroupItem selfInfo = session.getChatGroupItem();
    // Without a group item there is no way to look up the conversation name, so no notification is
    // posted.
    if (selfInfo == null) {
      return;
    }
    conversationProvider.getConversationInfo(selfInfo)
        .map(ConversationInfo::getName)
        .take(1)
        .subscribe(title -> {
          // Long arithmetic avoids overflow. The result equals the current milliseconds mod
          // Integer.MAX_VALUE, which always fits in an int. For example, 4294967300 gives
          // (4294967300 + 2147483647) % 2147483647 = 6. Notifications posted in different
          // milliseconds usually get different ids.
          int id = (int) ((System.currentTimeMillis() + Integer.MAX_VALUE) % Integer.MAX_VALUE);
          String content = context.getString(R.string.iwo, title);

          // Builds the app-scheme deep link to the chat list from the app id.
          String url = Util.completeUrl("snssdk" + AppConfig2.AID, "//ichatlist");

          RouteIntent intent = new RouteIntent.Builder().withUrl(url)
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).build();
          // The flag is added to the inner Intent as well, because that Intent is what the
          // notification launches. Starting an activity from a non-activity context needs
          // FLAG_ACTIVITY_NEW_TASK.
          Intent intentInner = intent.getExtra();
          intentInner.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          GraphProvider.combinationGraph().provideIPush().showLocalNotification(context, id, content, intentInner);

        }, NotificationErrorConsumer.INSTANCE);
  }

  @Override
  public void onMessageReceive(String id, List<Message> message) {
    logMessage("onMessageReceive");
    // Messages for a conversation that is not in the cache produce no notification.
    Conversation conversation = ConversationCache.inst().getConversation(id);
    if (conversation != null) {
        ChatSessionImpl session = SessionListUtils.wrapSession(conversation, 0);
        if (shouldNotify(session)) {
          showSessionNotification(GlobalContext.getContext(), session);
        }
      }
  }

  private void handleStrangerWsMsg(String encoding, byte[] payload) {
    try {
      logMessage("onGetStrangerWXMsg");
      Response response = ProtoDecoder.decode(encoding, payload);
      // Decoded responses with any other command are ignored.
      if (response.cmd == IMCMD.STRANGER_NEW_MSG_NOTIFY.getValue()) {
        Message message = MessageConverter
            .convert(null, null, response.body.has_new_message_notify.message);
        strangerMsgSubject.onNext(ChatMessageUtils.wrapMessage(message));
        logMessage("onGetStrangerWXMsg: success");
      }
    } catch (Throwable throwable) {
      logMessage("onGetStrangerWXMsg: error");
    }
  }
}
