/*
 * Defines the contract the app uses to reach the instant-messaging module. It covers lifecycle
 * calls (init, login, logout, pullMsg), chat and notice screens as Fragments, unread-count access,
 * and session creation, clearing and deletion. Many send operations target a single user or a
 * group, carrying text, images, media, moments, mini apps or live rooms. Reactive results use
 * RxJava types: Observables for unread counts and group avatars, a Single for session creation,
 * and a PublishSubject from notifyR. The interface declares no order of calls; any such
 * requirement lies with the implementation.
 */
package com.ss.android.ugc.core.depend.im;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.model.chat.ChatGroupConvInfo;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Interface to the im module.
 */
public interface IM {

    void init();

    boolean isLogin();

    void login();

    void logout();

    void pullMsg();

    boolean needChangeText();

    AtFriendPagingAdapter provideIMShareAdapter();

    void sendTextMessage(long uid, String content, String field);

    void sendTextAndImageMessage(long uid, String content, String image, String field, int type);

    void chat(Context context, String userId, String from, String uid);

    void chatInGroup(Context context, String chatId, String uid);

    Fragment provideSessionFragment(boolean isMainTab);

    Fragment provideNoticeFragment();

    String getSingleChatSessionId(long uid);

    Observable<Integer> getUnreadCount();

    /**
     * A PublishSubject is both source and sink: any holder can emit, and subscribers see only
     * items sent after they subscribe.
     */
    PublishSubject<Object> notifyR();

    void sendCustomMessageToUser(CustomSendMessageInfo info);

    void queryUnReadCount();

    boolean isEnableChatWithHer(IUser user);

    boolean isEnableCurrentUserChat();

    /**
     * Two overloads fetch a group's conversation info, one from an IChatGroupItem and one from a
     * ChatGroupConvInfo.
     */
    Observable<ConversationInfo> getGroupAvatar(IChatGroupItem item);

    Observable<ConversationInfo> getGroupAvatar(ChatGroupConvInfo info);

    boolean isEnableChatWithUser(IUser user);

    void sendMediaMessage(long uid, Media media, String from, String uid2);

    void sendMomentInviteMessage(long uid, Circle circle, String from, String uid2);

    /**
     * The Single emits exactly one session id string or an error.
     */
    Single<String> createSession(String userId);

    void clearSession(String sessionId);

    void clearAndDeleteSession(String sessionId);

    void deleteSession(String sessionId);

    void sendCustomMessageToGroup(CustomSendMessageInfo info);

    void sendGroupMessage(Long roomId, String roomOwnerId,
                          IChatGroupItem item,
                          String es,
                          String md);

    void sendMediaMessageToGroup(String content,
                                 String es,
                                 Media media,
                                 String content1,
                                 String ev);

    void sendMomentInviteMessageToGroup(String content,
                                        String es,
                                        Circle circle,
                                        String content1,
                                        String es1);

    void sendMiniAppMessage(long uid, String title, String s1,
                            String s2, String param, String s3);

    /**
     * A final modifier on interface parameters binds no implementation; overriding methods may
     * drop it.
     */
    void sendLiveMessage(final String text, final boolean isImMessage, final Room room, String from, String es);

    ImShareViewModelBase createIMShareViewModel(FragmentActivity findActivity);

}
