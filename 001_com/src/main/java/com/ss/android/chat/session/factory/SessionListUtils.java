/*
 * List helpers for session rows. They build the folded stranger entry from the last session in
 * sort order and wrap conversations. They also remove or replace a row by session id and report
 * the affected position to the caller.
 */
package com.ss.android.chat.session.factory;

import android.text.TextUtils;

import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.bytedance.im.core.model.Conversation;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.data.ChatSessionImpl;
import com.ss.android.chat.session.data.IChatSession;
import com.ss.android.chat.utils.HsImLog;

import java.util.Collections;
import java.util.List;

public class SessionListUtils {

    public static IChatSession genFoldSession(List<IChatSession> chatSessionList) {
        if (CollectionUtils2.isEmpty(chatSessionList)) {
            return null;
        }

        // Sorts the caller's list in place; the last element under IChatSession's natural order is
        // the one copied into the folded row.
        Collections.sort(chatSessionList);
        IChatSession topMostConversation = chatSessionList.get(chatSessionList.size() - 1);
        return fakeStrangerSession(topMostConversation);
    }

    public static IChatSession fakeStrangerSession(IChatSession topMostConversation) {
        IChatSession strangerSession;
        if (topMostConversation instanceof ChatSessionDetail) {
            // view type 2: folded stranger session
            strangerSession = ChatSessionImpl.newBuilder((ChatSessionDetail)topMostConversation)
                    .type(2)
                    .build();
        } else {
            HsImLog.e("ChatSessionWrapper fakeStrangerSession not IIMChatSession");
            // Fallback row built from builder defaults, so a folded entry is still returned.
            strangerSession = ChatSessionImpl.newBuilder().build();
        }
        return strangerSession;
    }

    public static ChatSessionImpl wrapSession(Conversation conversation,int type){
        return new ChatSessionImpl(conversation,type);
    }

    public static int removeSessionById(List<IChatSession> sessionList, String  sessionId) {
        for (int i = 0; i < sessionList.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null id removes the first row whose
            // id is also null; only the first match is removed.
            if (TextUtils.equals(sessionList.get(i).getSessionId(), sessionId)) {
                sessionList.remove(i);
                return i;
            }

        }
        return -1;
    }

    // Returns the updated position, or -1 when not found or when a folded stranger entry was replaced.
    public static int updateSession(List<IChatSession> sessionList, ChatSessionDetail targetSession) {
        for (int i = 0; i < sessionList.size(); i++) {
            IChatSession session = sessionList.get(i);
            if (TextUtils.equals(session.getSessionId(), targetSession.getSessionId())) {
                // A folded stranger row keeps type 2 when refreshed, and the method reports -1 for
                // it, the same value as not found.
                if (session.getViewType() == 2){
                    sessionList.set(i, new ChatSessionImpl.Builder(targetSession).type(2).build());
                    return -1;
                }
                sessionList.set(i, new ChatSessionImpl(targetSession));
                return i;
            }
        }
        return -1;
    }

}
