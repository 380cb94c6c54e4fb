package com.ss.android.chat.session

import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.model.StrangerModel
import com.bytedance.im.core.model.i
import com.ss.android.chat.session.data.ChatSessionDetail
import com.ss.android.chat.session.data.ChatSessionImpl
import com.ss.android.chat.session.data.IChatSession
import com.ss.android.chat.session.factory.SessionListUtils
import com.ss.android.chat.utils.HsImLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Comparator

/**
 * Backs the stranger session list with StrangerModel. clearSession does nothing, and createSession
 * always throws.
 */
class StrangerSessionRepository(val strangerModel: StrangerModel): SessionListOperations {


    // 用户表示total unread count
    @JvmField
    val unreadCount = BehaviorSubject.createDefault<Int>(0)

    // Session 变化了
    @JvmField
    val deleteSession = PublishSubject.create<String>()
    @JvmField
    val muteSession = PublishSubject.create<String>()
    /**
     * PublishSubject: subscribers get only lists pushed after they subscribe. Use querySessionList
     * for the current list.
     */
    @JvmField
    val allSessions = PublishSubject.create<List<IChatSession>>();
    private val _sessionUpdated = PublishSubject.create<List<IChatSession>>()

    override fun sessionUpdated(): Observable<List<IChatSession>> =
            _sessionUpdated

    override fun allSessions(): Observable<List<IChatSession>> =
            allSessions


    /**
     * unreadCount is seeded with 0, so a late subscriber gets the latest total, or 0 before the
     * first refresh.
     */
    override fun queryUnreadCount(): Observable<Int> =
            unreadCount

    override fun sessionDeleted(): Observable<String> =
            deleteSession

    override fun sessionMuteChange(): Observable<String> =
            muteSession

    val sessionList: List<IChatSession>
        get() {
            // Rebuilt from the model on every read and sorted newest modified first.
            val list = strangerModel.allConversationSync.map {
                SessionListUtils.wrapSession(it, 1)
            }.sortedWith(ModifiedTimeComparator())
            return ArrayList(list)
        }


    override fun querySessionList(): Observable<List<IChatSession>> {
        return Observable.just(sessionList)
    }

    override fun markAllSessionRead(): Single<Boolean> {
        log("markAllSessionRead")
        // Unread counts are zeroed locally and pushed before the server call, so the list updates
        // even if that call fails.
        val list = strangerModel.allConversationSync
        list.forEach {
            it.setUnreadCount(0)
        }

        allSessions.onNext(sessionList)
        return Single.create {em ->
            strangerModel.markAllRead(object : com.bytedance.im.core.a.a.b<Boolean>{
                override fun onSuccess(result: Boolean?){
                    log("markAllSessionRead -> onSuccess -> $result")
                    em.onSuccess(true)
                }

                override fun onFailure(error: i?) {
                    log("markAllSessionRead -> onFailure -> ${error.info()}")
                    // A failure is reported as false rather than onError, so this Single never
                    // errors.
                    em.onSuccess(false)
                }
            })
        }

    }

    override fun clearAndDeleteSession(sessionId: String): Single<String> {
        // clearSession is a no-op here, so this amounts to a delete.
        return clearSession(sessionId).flatMap {
            deleteSession(sessionId)
        }
    }

    override fun createSession(userId: String): Single<ChatSessionDetail> {
        log("createSession -> no support!!!!")
        // Throws as soon as it is called, not through a Single.
        throw IllegalAccessError("No Support")
    }

    override fun loadSession(refresh: Boolean) {
        if (refresh) {
            log("loadSession -> refresh")
            strangerModel.initConversationList()
        } else {
            log("loadSession -> loadMore")
            strangerModel.loadMoreConversation()
        }
    }

    override fun deleteAllSessions(): Single<Boolean> {
        log("deleteAllSessions")
        return Single.create {em ->
            strangerModel.deleteAllConversation(object : com.bytedance.im.core.a.a.b<Boolean> {
                override fun onFailure(error: i?) {
                    log("deleteAllSessions -> error -> ${error.info()}")
                    em.onSuccess(false)
                }

                override fun onSuccess(result: Boolean?) {
                    log("deleteAllSessions -> onSuccess -> $result")

                    em.onSuccess(true)
                }
            })
        }
    }

    override fun clearSession(sessionId: String): Single<String> {
        log("clearSession: $sessionId -> no support")
        // Returns the id at once without touching the model.
        return Single.just(sessionId)
    }

    override fun deleteSession(sessionId: String): Single<String> {
        log("deleteSession $sessionId")
        return Single.create { em ->
            strangerModel.deleteConversation(sessionId, object : com.bytedance.im.core.a.a.b<String>{
                override fun onFailure(error: i) {
                    log("deleteSession $sessionId -> fail -> ${error.info()}")
                    em.onError(error.toServerException())
                }

                override fun onSuccess(result: String?) {
                    log("deleteSession $sessionId -> success")
                    // The caller's Single succeeds before deleteSession subscribers are notified.
                    em.onSuccess(sessionId)
                    deleteSession.onNext(sessionId)
                }
            })
        }
    }

    override fun getSessionById(sessionId: String): ChatSessionDetail? {
        val session = strangerModel.getConversation(sessionId)
        log("getSessionById: ${sessionId} -> ${session != null}")
        if (session == null) {
            return null
        }
        // The cast throws ClassCastException unless wrapSession returns a ChatSessionDetail.
        return SessionListUtils.wrapSession(session, 1) as ChatSessionDetail
    }

    override fun markSessionRead(sessionId: String) {
        log("markSessionRead $sessionId")
        val list = strangerModel.allConversationSync
        // Unread is zeroed locally and the list pushed before the model's markRead call.
        list.filter {
            it.getConversationId() == sessionId
        }.forEach {
            it.setUnreadCount(0)
        }

        allSessions.onNext(sessionList)
        strangerModel.markRead(sessionId, null)
    }

    override fun updateMuteStatus(sessionId: String, isMuted: Boolean): Single<String> {
        log("updateMuteStatus -> $sessionId ->  $isMuted")
        return Single.create { em ->
            val handler = com.bytedance.im.core.model.b(sessionId)
            handler.mute(isMuted, object : com.bytedance.im.core.a.a.b<Conversation>{
                override fun onFailure(error: i?) {
                    log("updateMuteStatus -> $sessionId ->  $isMuted -> error -> ${error.info()}")
                }

                override fun onSuccess(result: Conversation?) {
                    log("updateMuteStatus -> $sessionId ->  $isMuted -> success")
                    em.onSuccess(sessionId)
                    // The caller's Single succeeds before muteSession subscribers are notified.
                    muteSession.onNext(sessionId)
                }

            })
        }
    }

    /**
     * Each instance binds its own handler. Every list-changing callback pushes the full sorted
     * list again.
     */
    init {
        strangerModel.bindHandler(object : com.bytedance.im.core.a.h {
            override fun onNewMessage() {
                log("onNewMessage")
            }

            override fun onLoadConversationFail(isFirstPage: Boolean) {
                log("onLoadConversationFail")
            }

            override fun onDeleteConversation(conversationId: String?) {
                log("onDeleteConversation")
                allSessions.onNext(sessionList)
            }

            override fun onTotalUnreadRefresh(count: Int) {
                log("onTotalUnreadRefresh")
                unreadCount.onNext(strangerModel.totalUnreadCount)
            }

            override fun onAppendConversation(list: MutableList<Conversation>?) {
                log("onAppendConversation ${list?.size}")
                allSessions.onNext(sessionList)
            }

            override fun onInitConversation(list: MutableList<Conversation>?) {
                log("onInitConversation ${list?.size}")
                allSessions.onNext(sessionList)
            }

            override fun onDeleteMessage(conversation: Conversation?, msg: Message?) {
                log("onDeleteMessage")
                allSessions.onNext(sessionList)
            }

        })
    }

    fun log(msg: String) {
        HsImLog.d("StrangerSessionRepository: $msg")
    }

    internal class ModifiedTimeComparator<T> : Comparator<T> {
        /**
         * Arguments are swapped, so order is newest first: modifiedTime 200 sorts before 100. Any
         * element that is not a ChatSessionImpl throws ClassCastException.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as ChatSessionImpl).modifiedTime, (a as ChatSessionImpl).modifiedTime)
    }

    companion object {
        /**
         * Created when the companion object is initialized, using StrangerModel.inst().
         */
        @JvmStatic
        val inst : StrangerSessionRepository = StrangerSessionRepository(StrangerModel.inst())
    }
}
