/*
 * Keeps a chat session list for display by merging friend sessions with stranger sessions and
 * turning them into typed rows for a paging list. Repository streams subscribed in init fill
 * mFriendList and mStrangerList through the handle* methods. Each change rebuilds mergedSessions
 * from the friend list plus at most one fold session standing for all strangers. reloadData then
 * sorts, groups and labels these into WrapItem rows and registers a new paging controller with the
 * full list.
 */
package com.ss.android.chat.session.friend

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.bytedance.framwork.core.util.CollectionUtils2
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.util.ChatMessageUtils
import com.ss.android.chat.session.SessionListOperations
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.data.ChatSessionDetail
import com.ss.android.chat.session.data.ChatSessionImpl
import com.ss.android.chat.session.data.IChatSession
import com.ss.android.chat.session.data.isFlameGroup
import com.ss.android.chat.session.data.isValid
import com.ss.android.chat.session.factory.ChatSessionUtils
import com.ss.android.chat.session.factory.SessionListUtils
import com.ss.android.chat.utils.exec
import com.ss.android.chat.ws.IesChatMessageManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.group.FlameGroupSwitch
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import java.util.HashMap

class FriendSessionViewModel(
    val repository: SessionService,
    @JvmField val strangerSessionRepository: SessionListOperations,
    val flameGroup: FlameGroupSwitch
) : PagingViewModel<WrapItem>() {
    /**
     * Working list that reloadData sorts in place; removeListingObservers refills it from
     * mFriendList and mStrangerList, and handleLastStrangerMsg edits it directly.
     */
    private val mergedSessions = arrayListOf<IChatSession>()

    private val dataChangeLiveData = MutableLiveData<Int>()

    fun dataChangeSource(): LiveData<Int> = dataChangeLiveData

    private val fusionUpdateLiveData = MutableLiveData<Boolean>()

    private val fusionBindLiveData = MutableLiveData<Boolean>()

    fun fusionBindStatus(): LiveData<Boolean> = fusionBindLiveData

    fun fusionUpdate(): LiveData<Boolean> = fusionUpdateLiveData

    /**
     * Always false, so reloadData never inserts the type-1 fold entry row.
     */
    private fun shouldShowFoldEntry() = false

    /**
     * Empties the stranger list and rebuilds, so the merged list then holds friend sessions only.
     */
    fun handleFoldDeleted() {
        mStrangerList.clear()
        removeListingObservers()
    }

    /**
     * The local stranger list is cleared only after the repository's delete stream emits, not when
     * this is called.
     */
    fun deleteStrangerInNormal() {
        register(exec(
            observable = strangerSessionRepository.deleteAllSessions(),
            onNext = {
                handleFoldDeleted()
            }
        ))
    }

    /**
     * Reloads the stranger repository only after the friend query emits, so friends are already in
     * the merged list by then.
     */
    fun querySessionList() {
        register(exec(
            repository.querySessionList(),
            onNext = {
                handleAllSessions(mFriendList, it)
                strangerSessionRepository.loadSession(true)
            }
        ))
    }

    /**
     * Rebuilds the merged list from the friend sessions plus one fold session for the strangers.
     */
    private fun removeListingObservers() {
        // Clearing first means a fold session from an earlier rebuild, or one added by
        // handleLastStrangerMsg, does not survive this rebuild.
        mergedSessions.clear()
        mergedSessions.addAll(mFriendList)

        if (!CollectionUtils2.isEmpty(mStrangerList)) {
            // All strangers collapse into one entry; a null result adds nothing.
            val stranger = SessionListUtils.genFoldSession(mStrangerList)
            if (stranger != null) {
                mergedSessions.add(stranger)
            }
        }
        reloadData()
    }

    /**
     * Filled only through the handle* methods, which take these lists as their target argument.
     */
    @JvmField
    val mFriendList = arrayListOf<IChatSession>()
    @JvmField
    val mStrangerList = arrayListOf<IChatSession>()

    private val mobileManager: IMobileManager = GraphProvider.combinationGraph().provideIMobileManager()

    /**
     * Turns mergedSessions into display rows in a fixed order: optional header, then group rows
     * and/or chat rows, or a single empty-content row.
     */
    private fun reloadData() {
        // Sorting then reversing gives descending natural order of the sessions.
        mergedSessions.sort()
        mergedSessions.reverse()
        // Flame-group sessions that are also valid become type-2 rows. Sessions that are not
        // ChatSessionDetail pass neither this filter nor the next, so they produce no row.
        val allItems = mergedSessions
            .filter { it is ChatSessionDetail && it.isFlameGroup() }
            .filter { it is ChatSessionDetail && it.isValid() }
            .map { WrapItem(2, it) }
        val friendItems = mergedSessions
            .filter { it is ChatSessionDetail && !it.isFlameGroup() }
            .map { WrapItem(
                when (it.viewType) {
                    1 -> 4
                    2 -> 5
                    else -> 3
                }, it
            ) }.toMutableList()
        if (shouldShowFoldEntry()) {
            friendItems.add(0, WrapItem(1, 0))
        }
        val allSessions = arrayListOf<WrapItem>()
        val addFriendSession = { allSessions.addAll(friendItems) }
        val addGroupSession = { allSessions.addAll(allItems) }
        val addEmptyContent = { allSessions.add(WrapItem(7, 0)) }
        val addGroupTitle = { allSessions.add(WrapItem(6, ResourceUtils.getString(R.string.session_group_title))) }
        val addChatTitle = { allSessions.add(WrapItem(6, ResourceUtils.getString(R.string.session_single_title))) }
        // `or` evaluates both operands; either being true adds the type-0 header row first.
        if (flameGroup.isFlameGroupOpen() or AppConfig2.IS_I18N) {
            allSessions.add(WrapItem(0,  0))
        }
        // Example: one flame group and two friends give header (if shown), group title, 1 group
        // row, chat title, 2 friend rows. With no flame groups, the two friend rows appear without
        // any titles.
        if (allItems.isEmpty() && friendItems.isEmpty()) {
            addEmptyContent()
        } else if (allItems.isEmpty()) {
            addFriendSession()
        } else if (friendItems.isEmpty()) {
            addGroupSession()
        } else {
            addGroupTitle()
            addGroupSession()

            addChatTitle()
            addFriendSession()
        }

        // Every rebuild registers a freshly built controller holding the complete list rather than
        // applying a diff.
        register(
            SimpleCachedPagingController()
                .setList(allSessions)
                .build()
        )
    }

    fun handleSessionClear(sessionId: String) {}

    fun markSessionRead(sessionId: String) {
        repository.markSessionRead(sessionId)
    }

    fun clearSession(sessionId: String) {
        register(exec(
            repository.clearSession(sessionId),
            onNext = {
                handleSessionClear(it)
            }
        ))
    }

    fun deleteSession(sessionId: String) {
        register(exec(
            repository.deleteSession(sessionId),
            onNext = {

            }
        ))
    }

    /**
     * Shows the newest stranger message by creating or replacing the viewType-2 fold session in
     * mergedSessions. Because it edits only mergedSessions, the change lasts until the next
     * rebuild from the two source lists.
     */
    fun handleLastStrangerMsg(msg: IChatMessage) {
        var foldSession = mergedSessions.find { it is ChatSessionDetail && it.viewType == 2 } as? ChatSessionDetail
        if (foldSession == null) {
            //no stranger session before
            val newFoldSession = ChatSessionImpl.newBuilder()
                .sessionId(msg.sessionId)
                .sessionType(0)
                .type(2)
                .lastMessage(msg)
                .modifiedTime(msg.createTime)
                .unReadNormalCount(1)
                .build()
            // A first fold session reuses the message's session id and starts with an unread count
            // of 1.
            mergedSessions.add(newFoldSession)
        } else {
            // Copies the existing fold session and resets its unread count to 1 rather than
            // incrementing it.
            val updatedSession = ChatSessionImpl.newBuilder(foldSession)
                .lastMessage(msg)
                .modifiedTime(msg.createTime)
                .unReadNormalCount(1)
                .build()
            // Remove-and-add is enough because reloadData re-sorts the list anyway.
            mergedSessions.remove(foldSession)
            mergedSessions.add(updatedSession)
        }
        reloadData()
    }

    /**
     * Logs one "letter_show" event per session; an empty list logs nothing. Only ChatSessionDetail
     * sessions add letter_status and user_id, while session_id and unread_num are added for every
     * session.
     */
    fun mobShowEvent(sessionItems: List<IChatSession>) {
        for (session in sessionItems) {
            val params = HashMap<String, String>()
            params["event_belong"] = "video"
            params["event_type"] = "show"
            params["event_page"] = "letter_list"
            params["event_module"] = "letter"
            params["source"] = "video"
            if (session is ChatSessionDetail) {
                val status = ChatMessageUtils.getMsgStatusEvent(session.lastMsgItem)
                params.put("letter_status", status)
                val userId = ChatSessionUtils.findTheOtherId(session.chatGroupItem)
                params.put("user_id", userId.toString())
            }
            params["session_id"] = session.sessionId.toString()
            params["unread_num"] = session.unReadNormalCount.toString()
            EventLogger.onEventV3("letter_show", params)
        }
    }

    /**
     * Replaces the target list wholesale, rebuilds, then logs show events for every session
     * received.
     */
    fun handleAllSessions(target: MutableList<IChatSession>, sessions: List<IChatSession>) {
        target.clear()
        target.addAll(sessions)
        removeListingObservers()

        mobShowEvent(sessions)
    }

    /**
     * Removes only the first session whose id matches. The rebuild runs even when nothing matched.
     */
    fun handleSessionDelete(target: MutableList<IChatSession>, sessionId: String) {
        for (i in target.indices) {
            if (TextUtils.equals(sessionId, target[i].sessionId)) {
                target.removeAt(i)
                break
            }
        }
        removeListingObservers()
    }

    fun handleSessionUpdate(target: MutableList<IChatSession>, updateSessions: List<IChatSession>) {
        for (updatedSession in updateSessions) {
            // Matching uses equals, so an update not equal to any stored session is appended
            // instead of replacing it.
            val index = target.indexOf(updatedSession)
            if (index >= 0) {
                target[index] = updatedSession
            } else {
                target.add(updatedSession)
            }
        }
        removeListingObservers()
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so both lists and
     * mergedSessions already exist when these subscriptions are made. Friend streams write to
     * mFriendList, stranger streams write to mStrangerList, and every emission triggers a full
     * rebuild.
     */
    init {
        register(exec(
            observable = repository.allSessions(),
            onNext = {
                handleAllSessions(mFriendList, it)
            }
        ))
        register(exec(
            observable = repository.sessionUpdated(),
            onNext = {
                handleSessionUpdate(mFriendList, it)
            }
        ))
        register(exec(
            observable = repository.sessionDeleted(),
            onNext = {
                handleSessionDelete(mFriendList, it)
            }
        ))
        register(exec(
            observable = strangerSessionRepository.allSessions(),
            onNext = {
                handleAllSessions(mStrangerList, it)
            }
        ))
        register(exec(
            observable = strangerSessionRepository.sessionUpdated(),
            onNext = {
                handleSessionUpdate(mStrangerList, it)
            }
        ))
        register(exec(
            observable = strangerSessionRepository.sessionDeleted(),
            onNext = {
                handleSessionDelete(mStrangerList, it)
            }
        ))
        register(exec(
            observable = IesChatMessageManager.getInstance().lastStrangerMsg,
            onNext = {
                handleLastStrangerMsg(it)
            }
        ))
    }
}
