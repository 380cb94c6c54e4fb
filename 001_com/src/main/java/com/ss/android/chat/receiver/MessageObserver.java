/*
 * Receives IM messages through one process-wide observer and fans them out per conversation.
 * onGetMessage groups a batch by conversation ID and calls onMessageReceive on every registered
 * ChatMessageListener once per group. The constructor registers the singleton as one of those
 * listeners, so its own onMessageReceive sends one letter_get_success event per wrapped message.
 * registerObserver and unRegisterObserver pass this instance, or null, to f.inst().registerGlobal.
 */
package com.ss.android.chat.receiver;

import com.bytedance.im.core.internal.utils.f;
import com.bytedance.im.core.model.Message;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.MessageListenerAdapter;
import com.ss.android.chat.message.util.ChatMessageUtils;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageObserver extends MessageListenerAdapter implements
    ChatMessageListener {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MessageObserver instance = null;

    private List<ChatMessageListener> receivers =
        new NoNullRepeatList<>();

    public void registerObserver() {
        f.inst().registerGlobal(this);
    }

    private MessageObserver() {
        // Because it registers itself, onMessageReceive below runs alongside any other receivers
        // for every group.
        registerMessageReceiver(this);
    }

    public void unRegisterObserver() {
        f.inst().registerGlobal(null);
    }

    public static MessageObserver getInstance() {
        if (instance == null) {
            synchronized (MessageObserver.class) {
                if (instance == null) {
                    instance = new MessageObserver();
                }
            }
        }
        return instance;
    }

    public void registerMessageReceiver(ChatMessageListener receiver) {
        receivers.add(receiver);
    }

    public void unregisterMessageReceiver(ChatMessageListener receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void onGetMessage(List<Message> messages) {
        super.onGetMessage(messages);
        // 由于消息需要分发个不同的sessionId，因此需要将消息进行筛选和分组分发。分发的消息就是onMessageReceive()；
        // 因此最终 ChatMessageListener 实现就是onMessageReceive()；而非onGetMessage()
        Map<String, List<Message>> sortedMap = new HashMap<>();
        // Grouping uses a HashMap, so conversations are not delivered in batch order, but messages
        // within one conversation keep their original order. Example: the batch A1, B1, A2 yields
        // A mapped to [A1, A2] and B mapped to [B1].
        for (Message message : messages) {
            List<Message> sortedList = sortedMap.get(message.getConversationId());
            if (sortedList == null) {
                sortedList = new ArrayList<>();
                sortedMap.put(message.getConversationId(), sortedList);
            }
            sortedList.add(message);
        }
        Set<String> sessionKeys = sortedMap.keySet();
        for (String sessionId : sessionKeys) {
            // All receivers are called for one conversation before the next conversation starts.
            for (ChatMessageListener receiver : receivers) {
                receiver.onMessageReceive(sessionId, sortedMap.get(sessionId));
            }
        }
    }

    @Override
    public void onMessageReceive(String sessionId, List<Message> messageList) {
        List<IChatMessage> chatMessages = ChatMessageUtils.wrapMessageList(messageList);
        for (int i = 0; i < chatMessages.size(); i++) {
            IChatMessage chatMessage = chatMessages.get(i);
            // Null entries from wrapMessageList are skipped without an event.
            if (null != chatMessage) {
                long userId = chatMessage.getFromUserId();
                // View type 1 maps to words, 4 to video_share and 6 to picture; any other value is
                // reported as unknown. Example: a view-type-6 message from user 42 sends type
                // picture with user_id 42.
                String type = "unknown";
                int i_type = chatMessage.getViewType();
                switch (i_type) {
                    case 1:
                        type = "words";
                        break;

                    case 4:
                        type = "video_share";
                        break;

                    case 6:
                        type = "picture";
                        break;

                    default:
                        break;
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                        .put("user_id", userId)
                        .put("type", type)
                        .put("session_id", sessionId)
                        .submit("letter_get_success");
            }
        }
    }
}
