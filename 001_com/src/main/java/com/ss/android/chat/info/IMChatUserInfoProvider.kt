package com.ss.android.chat.info

import com.ss.android.chat.message.util.ChatMessageUtil
import com.ss.android.chat.session.SessionListOperations
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.data.IChatSession
import com.ss.android.chat.utils.ImLog
import com.ss.android.chat.utils.exec
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.chat.ConversationInfo
import com.ss.android.ugc.core.utils.JsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Provide Chat User Info
 */
internal class IMChatUserInfoProvider(
        val api: IMChatUserApi,
        val userCenter: IUserCenter,
        val chatSessionRepository: SessionService,
        val strangerSessionRepository: SessionListOperations
): UserConvInfoService {
    /**
     * Both collections live in the companion, so every instance of the provider shares them.
     */
    companion object {
        @JvmField
        val userIdToInfoMap = ConcurrentHashMap<String, Observable<ConversationInfo>>()
        @JvmField
        val hasRequestConsInfo = Collections.synchronizedList(mutableListOf<String>())
    }

    /**
     * Collects session ids from the four session sources below and keeps only those not yet in
     * hasRequestConsInfo. It splits them into batches of 10 and writes each batch as a bracketed
     * list: 23 new ids give batches of 10, 10 and 3, such as [1,2,3]. It then requests member info
     * for each batch.
     */
    init {
        // Loads member info of not yet requested sessions in batches of 10 and caches it
        val function: (List<IChatSession>) -> Unit = {
            it.map { it.sessionShortId }.filter { id -> !hasRequestConsInfo.contains(id) }
                    .chunked(10).map { ids -> ids to ids.joinToString(",", "[", "]") { id -> "$id" } }
                    .forEach { (ids, idStr) ->
                        hasRequestConsInfo.addAll(ids)
                        // The batch is marked as requested before the call, so other session
                        // emissions skip these ids while the request is pending.
                        api.getGroupSessionMemberInfo(idStr)
                                .delay(5, TimeUnit.SECONDS)
                                .map { it.data.flatMap { res -> res.memberInfos } }
                                .doOnNext {
                                    it.forEach { info ->
                                        val convInfo = ConversationInfo(info.avatar, info.name, info.sameCity, info.city)
                                        // Every member is stored in preferences. If the cached
                                        // entry is already a BehaviorSubject, the new info is
                                        // pushed to its subscribers. If the entry is missing or is
                                        // a load still in progress, it is replaced by a fresh
                                        // subject.
                                        saveToSP(info.userId.toString(), convInfo)
                                        (userIdToInfoMap[info.userId.toString()] as? BehaviorSubject<ConversationInfo>)?.onNext(convInfo)
                                                ?: run { userIdToInfoMap[info.userId.toString()] = BehaviorSubject.createDefault(convInfo) }
                                    }
                                }.doOnError {
                                    // On failure the batch is unmarked, so a later session
                                    // emission can request it again.
                                    hasRequestConsInfo.removeAll(ids)
                                }
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .exec {}
                    }
        }
        // All four sources share the same callback, and hasRequestConsInfo keeps them from
        // requesting the same id twice.
        chatSessionRepository.querySessionList().exec(function)
        strangerSessionRepository.querySessionList().exec(function)

        chatSessionRepository.allSessions().exec(function)
        strangerSessionRepository.allSessions().exec(function)
    }


    fun log(msg: String) {
        ImLog.d("IMChatUser: ${msg}")
    }

    /**
     * Observable.just runs loadFromSP right away, when getOrLoadUserInfo builds its chain, and not
     * when a subscriber arrives.
     */
    private fun getCachedInfoObservable(id: String): Observable<ConversationInfo> {
        return Observable.just(loadFromSP(id))
    }

    /**
     * Each id gets its own preference entry under the same store name. The entry defaults to "{}".
     */
    private fun getSpStore(id: String) = PreferenceItem("im_chat_user_info", id, "{}")

    private fun loadFromSP(id: String): ConversationInfo {
        return ChatMessageUtil.getCustomData(getSpStore(id).value, ConversationInfo::class.java)
    }

    private fun fetchUserInfoById(uid: Long): Observable<ConversationInfo> {
        log("getUserInfoFromApi -> by UserId")
        // The medium avatar is turned into a JSON string and used as the avatar field.
        return userCenter.search(uid)
                .map { it.user }
                .map { ConversationInfo(JsonUtil.toJSONString(it.avatarMedium), it.nickName) }
                .doOnNext {
                    saveToSP(uid.toString(), it)
                }.doOnNext { log("getUserInfoFromApi  by uid-> $uid -> $it") }
    }

    private fun fetchUserInfoBySecId(secId: String): Observable<ConversationInfo> {
        log("getUserInfoFromApi -> by SecId")
        // getValue throws when the response has no entry for secId. That error goes on to the
        // retry in fetchUserInfo.
        return fetchIMUserInfos(listOf(secId))
                .map { it.getValue(secId) }
                .doOnNext {
                    saveToSP(secId, it)
                }.doOnNext { log("getUserInfoFromApi By SecId -> $secId -> $it") }
    }

    /**
     * A numeric id is looked up through the user center. A non-numeric id makes toLong throw and
     * is treated as a sec id. On error, retry(3) subscribes again up to three more times.
     */
    private fun fetchUserInfo(id: String): Observable<ConversationInfo> {
        return try {
            val longId = id.toLong()
            fetchUserInfoById(longId)
        } catch (e: Exception) {
            fetchUserInfoBySecId(id)
        }.retry(3)
    }

    private fun getOrLoadUserInfo(userId: String): Observable<ConversationInfo> {
        if (userIdToInfoMap[userId] == null) {
            // concat first emits the value stored in preferences, then the fetched value.
            userIdToInfoMap[userId] = Observable.concat(getCachedInfoObservable(userId), fetchUserInfo(userId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Each emission replaces the entry with a BehaviorSubject holding that
                        // value. This is what lets getUserInfo take its cached path for numeric
                        // keys.
                        userIdToInfoMap[userId] = BehaviorSubject.createDefault(it)
                    }.doOnNext { log("getUserInfo -> $userId -> $it") }
                    .doOnError {
                        // Removing the entry on error means the next call starts a new load.
                        userIdToInfoMap.remove(userId)
                    }.let {
                        // Each subscriber to the stored observable triggers its own run of the
                        // load chain.
                        BehaviorSubject.createDefault("").flatMap { _ -> it }
                    }
        }
        return userIdToInfoMap[userId]!!
    }

    private fun fetchIMUserInfos(userIds: List<String>): Observable<Map<String, ConversationInfo>> {
        // Sec ids are sent quoted, for example ["a","b"], unlike the unquoted batch ids in the
        // init block.
        return api.getIMUserInfo(userIds.joinToString(",", "[", "]") { "\"$it\"" })
                .map { it.data.userInfoMap }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun saveToSP(id: String, info: ConversationInfo) {
        getSpStore(id).value = JsonUtil.toJSONString(info)
    }

    override fun getUserInfo(secId: String, userId: Long): Observable<ConversationInfo> {
        // The shortcut applies only to a positive uid whose entry has already resolved into a
        // BehaviorSubject.
        if (userId > 0 && userIdToInfoMap[userId.toString()] is BehaviorSubject) {
            log("getUserInfo secId: $secId, uid: $userId -> from cache")
            return userIdToInfoMap[userId.toString()]!!
        }
        // secId is used as the key when it is non-empty. The result is also stored under the uid,
        // so later preference reads by uid find it.
        return getOrLoadUserInfo(if (secId.isNotEmpty()) secId else userId.toString()).doOnNext {
            if (userId > 0) {
                saveToSP(userId.toString(), it)
            }
        }
    }

}
