/*
 * Opens the report screen for a chat. report loads the session's messages through
 * ChatMessageSender and reduces them to server message ids with getServerMsgIds. It then routes to
 * "//report" with the chat user, the session and those ids.
 */
package com.ss.android.chat.report;

import android.content.Context;

import com.bytedance.router.SmartRouter;
import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import java.util.List;

public class ChatReportViewModel extends RxViewModel {
    private ChatMessageSender messageRepository;

    public ChatReportViewModel(ChatMessageSender messageRepository) {
        this.messageRepository = messageRepository;
    }

    // Collects the non-zero server ids of messages with status 1 that have a sender.
    private long[] getServerMsgIds(List<IChatMessage> list) {
        // The first pass sizes the array for the worst case, where every message qualifies, and
        // counts real matches in position.
        long[] temps = new long[list.size()];
        int position = 0;
        for (IChatMessage chatMessage : list) {
            if (chatMessage.getFromUserId() > 0 && chatMessage.getStatus() == 1) {
                temps[position++] = chatMessage.getServerMsgId();
            }
        }

        // The second pass copies only the counted non-zero entries. For example, qualifying ids 7
        // and 9 among four messages give temps [7, 9, 0, 0] and a result of [7, 9].
        long[] toReturn = new long[position];
        int position2 = 0;
        for (int i = 0; i < temps.length; ++i) {
            if (temps[i] != 0 && position2 < position) {
                toReturn[position2++] = temps[i];
            }
        }
        return toReturn;
    }

    public void report(Context context, String sessionId, long toUserId) {
        // Nothing happens until the query emits. A null list and any error both end silently
        // without opening the report page.
        messageRepository.queryAllMessages(sessionId, 50, null).subscribe(list -> {
            if (list == null) return;
            long[] ids = getServerMsgIds(list);
            SmartRouter.buildRoute(context, "//report")
                    .withParam("reportVideo.activity.type", "chat")
                    .withParam("chat_user_id", toUserId)
                    .withParam("chat_session_id", sessionId)
                    .withParam("chat_msg_ids", ids)
                    .open();
        }, e -> {
        });
    }
}
