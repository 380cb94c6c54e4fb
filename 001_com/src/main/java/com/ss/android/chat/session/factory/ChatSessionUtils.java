/*
 * Helpers for one conversation: wrap it as an IChatGroupItem, and find the first participant who
 * is not the signed-in user. They also look up that participant's sec uid among the session's
 * stored members. findTheOtherSecId chains the last two lookups.
 */
package com.ss.android.chat.session.factory;

import com.bytedance.im.core.internal.db.IMMemberDao;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Member;
import com.ss.android.chat.session.data.ChatGroupItem;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.List;

public class ChatSessionUtils {

    public static IChatGroupItem wrapChatGroup(Conversation conversation){
        return new ChatGroupItem(conversation);
    }

    public static String findTheOtherSecId(IChatGroupItem groupItem) {
        long otherUserId = findTheOtherId(groupItem);
        // When no other user is found the id is -1, which normally matches no member, so the
        // not-found value is returned.
        return findUserSecId(groupItem.getSessionId(), otherUserId);
    }

    // Returns the first member id that is not the current user (or its old id when the check is enabled), or -1.
    public static long findTheOtherId(IChatGroupItem groupItem){
        long otherUserId = -1;
        if (groupItem != null) {
            List<Long> userList = groupItem.getUserList();
            if (userList != null) {
                long currentUid = GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
                int index = 0;
                // With the check off only the current id is skipped; with it on, the account's old
                // id is skipped as well.
                if(!CoreSettingKeys.VCD_IM_UID_CHECK.getValue()){
                    // Example: user list [100, 200] with current id 100 stops at index 1 and
                    // returns 200, while a list made only of skipped ids runs to the end and
                    // leaves -1.
                    while (index < userList.size() && currentUid == userList.get(index)) {
                        index++;
                    }
                }else {
                    long oldUserId = GraphProvider.combinationGraph().provideIUserCenter().currentUser().getOldUserId();
                    while (index < userList.size() && (currentUid == userList.get(index) || oldUserId == userList.get(index))) {
                        index++;
                    }
                }
                if (index < userList.size()) {
                    otherUserId = userList.get(index);
                }
            }
        }
        return otherUserId;
    }

    public static String findUserSecId(String sessionId, long userId){
        // Linear scan of the session's members in which the first member with a matching uid wins.
        for (Member m : IMMemberDao.inst().getMemberList(sessionId)) {
            if (m.getUid() == userId) {
                return m.getSecUid();
            }
        }
        return "";
    }

}
