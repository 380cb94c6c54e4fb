/*
 * Sends, receives, deletes, recalls and queries chat messages for one conversation at a time, and
 * republishes results as RxJava streams. Outgoing messages go through sendMessage, which makes
 * sure a conversation exists (creating a single chat if the cache has none) before handing the
 * message to MessageStore. Incoming, sent, queried and updated messages reach subscribers through
 * four PublishSubjects, fed mainly by the listener registered on the shared messageModel.
 * queryValidMessages swaps the messageQuery subject on every call, so callers must subscribe to
 * the subject it returns rather than to the field. Conversations missing from ConversationCache
 * take a separate path through ClientStateCleaner.
 */
package com.ss.android.chat.message

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.im.core.api.callback.IMCallback
import com.bytedance.im.core.model.ConversationHandle
import com.bytedance.im.core.model.ClientStateCleaner
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ConversationCache
import com.bytedance.im.core.model.ErrorInfo
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.model.MessageStore
import com.ss.android.chat.message.image.upload.ImageUploader
import com.ss.android.chat.message.image.upload.UploadCallbackAdapter
import com.ss.android.chat.message.util.ChatMessageUtils
import com.ss.android.chat.model.EncryptedImageMessage
import com.ss.android.chat.model.HashTagSchemaData
import com.ss.android.chat.model.LiveTagData
import com.ss.android.chat.model.MediaData
import com.ss.android.chat.model.MiniAppData
import com.ss.android.chat.model.MomentData
import com.ss.android.chat.model.MomentInviteData
import com.ss.android.chat.model.MessageGroupShareData
import com.ss.android.chat.model.TextAndImageData
import com.ss.android.chat.session.ChatConstants
import com.ss.android.chat.session.ImErrors
import com.ss.android.chat.utils.HsImLog
import com.ss.android.chat.utils.exec
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implements ChatMessageSender on top of an injected conversation cache and image uploader;
 * getInstance in the companion builds a shared instance with ConversationCache.inst().
 */
class ChatMessageRepository @Inject constructor(
    val conversationListModel: ConversationCache,
    val uploadManager: ImageUploader
) : ChatMessageSender {

    /**
     * Holds the MessageStore for at most one conversation; getMessageModel replaces it when the
     * session changes or a reload is forced, unregistering the old listener first.
     */
    private var messageModel: MessageStore? = null // 负责所有IM的操作

    override fun getMessageReceive(): Observable<SessionMessages> {
        return messageReceive
    }

    override fun getMessageSend(): Observable<MessageSendResult> {
        return messageSend
    }

    override fun observeMessageUpdate(): Observable<IChatMessage> {
        return messageUpdate
    }

    /**
     * A session counts as a stranger when ConversationCache has no entry for it, even if
     * ClientStateCleaner does.
     */
    private fun isStranger(sessionID: String): Boolean {
        val conversation = conversationListModel.getConversation(sessionID)
        return conversation == null
    }

    /**
     * Looks in ConversationCache first and only then falls back to ClientStateCleaner, so it may
     * still return null when neither holds the session.
     */
    fun getConversation(sessionId: String): Conversation? {
        val conversation = conversationListModel.getConversation(sessionId)
        return conversation ?: ClientStateCleaner.inst().getConversation(sessionId)
    }

    // 信道刷新，收到信息
    @JvmField
    val messageReceive = PublishSubject.create<SessionMessages>()

    // 用户发出信息
    @JvmField
    val messageSend = PublishSubject.create<MessageSendResult>()

    // 查询结果
    @JvmField
    var messageQuery = PublishSubject.create<List<IChatMessage>>()

    /**
     * Fed only by onUpdateMessage in the messageModel listener, and only with the first message of
     * each update batch.
     */
    @JvmField
    var messageUpdate = PublishSubject.create<IChatMessage>()

    fun log(msg: String) {
        HsImLog.d("ChatMessageRepository: $msg")
    }

    /**
     * Stores a message locally without sending it, after ensureConversation has found or created
     * its conversation; the failure branch does nothing, so the message is then not stored.
     */
    private fun addMessage(message: Message) {
        log("addMessage -> ${message.content}")
        val conversationId = message.conversationId
        ensureConversation(
            conversationId,
            {
                MessageStore.addMessage(message)
            },
            { // onFailed
            }
        )
    }

    /**
     * The Observable emits the deleted message once and completes on success; failure is only
     * logged.
     */
    override fun deleteMessage(item: IChatMessage): Observable<IChatMessage> {
        log("deleteMessage -> ${item.serverMsgId}")
        return Observable.create {
            val conversation = getConversation(item.sessionId)

            // With no conversation in either store there is nothing to fill the short id and type
            // from, so the Observable emits nothing.
            if (conversation == null) {
                log("deleteMessage -> ${item.serverMsgId} -> conversation == null")
                return@create
            }

            // Rebuilds a Message from the wrapper's ids and time, plus the short id and type that
            // only the conversation object carries.
            val message = Message().also {
                it.uuid = item.clientId
                it.msgId = item.serverMsgId
                it.createdAt = item.createTime
                it.sender = item.fromUserId
                it.conversationId = item.sessionId
                it.conversationShortId = conversation.conversationShortId
                it.conversationType = conversation.conversationType
            }
            val callback = object : IMCallback<Message> {
                override fun onSuccess(result: Message) {
                    log("deleteMessage -> ${item.serverMsgId} -> onSuccess")
                    it.onNext(ChatMessageUtils.wrapMessage(result)!!)
                    it.onComplete()
                }

                override fun onFailure(e: ErrorInfo?) {
                    log("deleteMessage -> ${item.serverMsgId} -> onFailure")
                }
            }
            // Routes the delete to the same store that holds the conversation: MessageStore for
            // cached sessions, ClientStateCleaner otherwise.
            if (this.conversationListModel.getConversation(item.sessionId) != null) {
                MessageStore.deleteMessage(message, callback)
            } else {
                ClientStateCleaner.inst().deleteMessage(message, callback)
            }
        }
    }

    override fun recallMessage(item: IChatMessage): Observable<IChatMessage> {
        log("recallMessage -> ${item.serverMsgId}")

        return Observable.create {
            // On success a null result still completes the stream, just without an item.
            MessageStore.recallMessage(item.originMessage, object : IMCallback<Message> {
                override fun onSuccess(result: Message?) {
                    log("recallMessage -> ${item.serverMsgId} -> onSuccess")
                    result?.let { ms ->
                        it.onNext(ChatMessageUtils.wrapMessage(ms)!!)
                    }
                    it.onComplete()
                }

                // The ErrorInfo appears only in the log; subscribers receive a generic Throwable.
                override fun onFailure(e: ErrorInfo?) {
                    log("recallMessage -> ${item.serverMsgId} -> onFailure $e")
                    it.onError(Throwable("onFailure"))
                }
            })
        }
    }

    /**
     * 获取messaageModel
     */
    private fun getMessageModel(sessionId: String, forceReload: Boolean): MessageStore {
        log("getMessageModel $sessionId")
        // Reuses the current model only when it belongs to the same session and no reload is asked
        // for; e.g. loading older pages of session A keeps the model, while switching to B or an
        // initial load builds a new one.
        if (messageModel != null && messageModel?.conversationId == sessionId && !forceReload) { // 复用之前的 MessageModel
            return messageModel!!
        } else { // 重新创建一个新的MessageModel
            // Unregistering first stops the old model's listener from pushing another session's
            // messages into the shared subjects.
            messageModel?.unregister()
            messageModel = MessageStore(sessionId)
                .apply {
                    // Default page size; queryValidMessages overrides it with its count on an
                    // initial load, and the reused model keeps that value for later older-page
                    // loads.
                    pageLimit = 18

                    register(object : MessageListenerAdapter() {
                        // 获取新的信息
                        override fun onGetMessage(list: List<Message>?) {
                            super.onGetMessage(list)
                            // Deleted messages are dropped before publishing; if the callback list
                            // is null, SessionMessages receives a null list.
                            val messageList = list?.filter {
                                !it.isDeleted
                            }
                            log("onGetMessage ${messageList?.size}")

                            messageReceive.onNext(
                                SessionMessages(
                                    sessionId,
                                    messageList?.map {
                                        ChatMessageUtils.wrapMessage(it)
                                    }
                                )
                            )
                        }

                        // 自己发出去的消息
                        override fun onAddMessage(i: Int, message: Message?) {
                            super.onAddMessage(i, message)
                            log("onAddMessage $i -> ${message?.content}")
                            // Both onAddMessage and onSendMessage push to messageSend, so one
                            // outgoing message can produce several results alongside those emitted
                            // by sendMessage itself.
                            messageSend.onNext(MessageSendResult(ChatMessageUtils.wrapMessage(message)))
                        }

                        // 完全发送成功以后
                        override fun onSendMessage(i: Int, message: Message?) {
                            super.onSendMessage(i, message)
                            log("onSendMessage $i -> ${message?.content}")
                            messageSend.onNext(MessageSendResult(ChatMessageUtils.wrapMessage(message)))
                        }

                        override fun onQueryMessage(list: List<Message>?) {
                            super.onQueryMessage(list)
                            log("onQueryMessage ${list?.size}")
                            // Emits into whichever subject messageQuery holds when the callback
                            // fires, then completes it, which ends that query for its subscriber.
                            messageQuery.onNext(list?.map {
                                ChatMessageUtils.wrapMessage(it)!!
                            } ?: ArrayList())
                            messageQuery.onComplete()
                        }

                        override fun onLoadMore(list: List<Message>?) {
                            super.onLoadMore(list)
                            log("onLoadMore ${list?.size}")
                            // Unlike onQueryMessage, this does not complete messageQuery, so a
                            // paging subscriber stays subscribed after receiving the older page.
                            messageQuery.onNext(list?.map {
                                ChatMessageUtils.wrapMessage(it)!!
                            } ?: ArrayList())
                        }

                        override fun onUpdateMessage(list: List<Message>?) {
                            super.onUpdateMessage(list)
                            log("onUpdateMessage ${list?.size}")
                            // Only list[0] is forwarded; e.g. a batch of three updated messages
                            // yields one messageUpdate item.
                            if ((list?.size ?: 0) > 0) {
                                val message = ChatMessageUtils.wrapMessage(list!![0])
                                messageUpdate.onNext(message!!)
                                log("onUpdateMessage ${message.serverMsgId}")
                            }
                        }
                    })
                }
        }
        return messageModel!!
    }

    /**
     * Reports a successful send to analytics; a null item reports nothing.
     */
    fun mobSendEvent(item: MessageItem?, page: String?) {
        item?.let {
            val toUserId = it.fromUserId
            // Maps the wrapper's viewType to an event label, e.g. viewType 5 reports "picture" and
            // any unlisted value reports "unknown".
            val type = when (it.viewType) {
                0 -> "words"
                3 -> "video_share"
                5 -> "picture"
                else -> "unknown"
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, page)
                .put("user_id", toUserId)
                .put("type", type)
                .put("session_id", it.sessionId)
                .submit("letter_send_success")
        }
    }

    /**
     * Publishes up to three results per message: one at once, then one on success or one on
     * failure, so subscribers must match results by message rather than by count.
     */
    fun sendMessage(message: Message, page: String?) {
        log("sendMessage -> ${message.uuid}")
        val item = ChatMessageUtils.wrapMessage(message)
        // Emitting before any network work lets subscribers show the message while it is still
        // pending.
        messageSend.onNext(MessageSendResult(item))
        val conversationId = message.conversationId
        ensureConversation(
            conversationId,
            {
                // Copies ids and type from the resolved conversation, because a newly created
                // conversation may differ from what the message was built with.
                message.conversationId = it.conversationId
                message.conversationShortId = it.conversationShortId
                message.conversationType = it.conversationType
                MessageStore.sendMessage(message, object : IMCallback<Message> {
                    override fun onFailure(error: ErrorInfo) {
                        log("sendMessage -> ${message.uuid} -> onError ${ImErrors.info(error)}")
                        // Carries the IM error code, the prompt text and the server check code, so
                        // the UI can tell send errors apart.
                        val exception = HsIMException(error.code.toInt())
                        exception.prompt = error.checkMsg
                        exception.hsServerErrorCode = error.check.toInt()
                        messageSend.onNext(MessageSendResult(ChatMessageUtils.wrapMessage(message), exception))
                    }

                    override fun onSuccess(result: Message) {
                        log("sendMessage -> ${message.uuid} -> onSuccess")
                        val wrapMessage = ChatMessageUtils.wrapMessage(result)
                        messageSend.onNext(MessageSendResult(wrapMessage))
                        // Analytics fires only after the store confirms the send.
                        mobSendEvent(wrapMessage, page)
                    }
                })
            },
            {
                // Conversation-creation failures are reported as ApiServerException carrying the
                // error code and prompt, not as HsIMException.
                val e = ApiServerException(it.code.toInt())
                e.prompt = it.checkMsg
                messageSend.onNext(MessageSendResult(ChatMessageUtils.wrapMessage(message), e))
            }
        )
    }

    /**
     * createCustomMessageItem may return null here, in which case nothing is sent and only a log
     * line is written.
     */
    override fun sendCustomMessage(sessionId: String, info: CustomSendMessageInfo<*>?) {
        log("sendCustomMessage ${info?.dataType}")
        ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            info
        )?.let {
            sendMessage(it, "")
        } ?: log("sendCustomMessage ${info?.dataType} msg null")
    }

    override fun queryAllMessages(
        sessionId: String,
        count: Int,
        anchorItem: IChatMessage?
    ): Single<List<IChatMessage>> {
        log("queryAllMessage -> $sessionId")
        // Uses a private MessageStore, not the shared messageModel, so the query neither disturbs
        // the current chat screen's listener nor feeds messageQuery.
        return Single.create<List<IChatMessage>> { emitter ->
            val model = MessageStore(sessionId)
            model.pageLimit = count
            model.register(object : MessageListenerAdapter() {
                override fun onQueryMessage(list: List<Message>?) {
                    super.onQueryMessage(list)
                    log("queryAllMessages -> onQueryMessage -> ${list?.size}")
                    emitter.onSuccess(
                        list?.map {
                            ChatMessageUtils.wrapMessage(it)!!
                        } ?: ArrayList<IChatMessage>()
                    )
                    // Unregistering after the first result keeps later callbacks from reaching an
                    // emitter that has already succeeded.
                    model.unregister()
                }
            })
            model.initMessageList()
        }
    }

    /**
     * Like the other send*Message helpers below, this builds a custom message of a fixed IMType
     * around the data and passes it to sendMessage with the caller's page.
     */
    override fun sendCardMessage(sessionId: String, data: TextAndImageData, page: String?) {
        log("$sessionId sendTextAndImageMessage")
        val item = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_PROMOTION_CARD.type,
            data
        )
        sendMessage(item, page)
    }

    /**
     * Same pattern with the live type.
     */
    override fun sendLiveMessage(sessionId: String, liveData: LiveTagData, page: String?) {
        log("sendLiveMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_LIVE.type,
            liveData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the mini-app share type.
     */
    override fun sendMiniAppeMessage(sessionId: String, miniAppData: MiniAppData, page: String?) {
        log("sendMiniAppeMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_MINIAPP_SHARE.type,
            miniAppData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the moment-invite type.
     */
    override fun sendMomentInviteMessage(
        sessionId: String,
        momentInviteData: MomentInviteData,
        page: String?
    ) {
        log("sendMomentInviteMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_MOMENT_INVITE.type,
            momentInviteData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the group-share type.
     */
    override fun sendShareGroupMessage(
        sessionId: String,
        groupShareData: MessageGroupShareData,
        page: String?
    ) {
        log("sendShareGroupMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_GROUP_SHARE.type,
            groupShareData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the hashtag-share type.
     */
    override fun sendShareHashtagMessage(
        sessionId: String,
        hashtagData: HashTagSchemaData,
        page: String?
    ) {
        log("sendShareHashtagMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_HASHTAG_SHARE.type,
            hashtagData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the moment-share type.
     */
    override fun sendShareMomentMessage(sessionId: String, momentData: MomentData, page: String?) {
        log("sendShareMomentMessage")
        val message = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.C_MOMENT_SHARE.type,
            momentData
        )
        sendMessage(message, page)
    }

    /**
     * Same pattern with the video type.
     */
    override fun sendShareVideoMessage(sessionId: String, mediaData: MediaData, page: String?) {
        log("sendShareVideoMessage")
        val item = ChatMessageUtils.createCustomMessageItem(
            getConversation(sessionId),
            ChatConstants.IMType.VIDEO.type,
            mediaData
        )
        sendMessage(item, page)
    }

    override fun sendTextMessage(sessionId: String, text: String, page: String?) {
        log("sendTextMessage")
        val rawMessageItem = ChatMessageUtils.createTXTMessageItem(
            getConversation(sessionId),
            text
        )
        // Sets the session id explicitly, since getConversation may have returned null when the
        // item was built.
        rawMessageItem.conversationId = sessionId
        sendMessage(rawMessageItem, page)
    }

    /**
     * Unlike the typed helpers, this uses createMessage and tolerates a null result by logging
     * instead of sending.
     */
    override fun sendCustomMessage(sessionId: String, type: Int, data: Any?) {
        log("sendCustomMessage2 $sessionId")
        ChatMessageUtils.createMessage(
            getConversation(sessionId),
            type,
            data
        )?.let {
            sendMessage(it, "")
        } ?: log("sendCustomMessage2 $sessionId msg null")
    }

    /**
     * Calls onReady synchronously when the conversation is cached, otherwise only after creation
     * finishes.
     */
    private fun ensureConversation(
        conversationId: String,
        onReady: (Conversation) -> Unit,
        onError: (ErrorInfo) -> Unit
    ) {
        val conversation = conversationListModel.getConversation(conversationId)
        if (conversation == null) {
            log("ensureConversation $conversationId -> not exist and will create")
            // The peer user id is taken from the conversation id, and a single chat with that user
            // is created.
            val toUserId = ConversationHandle.getUidFromConversationId(conversationId)
            conversationListModel.createSingleConversation(
                toUserId,
                object : IMCallback<Conversation> {
                    override fun onSuccess(result: Conversation) {
                        log("ensureConversation $conversationId -> create success")
                        onReady(result)
                    }

                    override fun onFailure(error: ErrorInfo) {
                        log("ensureConversation $conversationId -> create failed")
                        onError(error)
                    }
                }
            )
        } else {
            onReady(conversation)
        }
    }

    /**
     * Returns a stream of message pages: stranger sessions load once through ClientStateCleaner,
     * while known sessions go through the shared messageModel.
     */
    override fun queryValidMessages(
        sessionId: String,
        count: Int,
        anchorItem: IChatMessage?
    ): Observable<List<IChatMessage>> {
        if (isStranger(sessionId)) {
            // A fresh subject per stranger query, so results from an earlier query do not reach
            // this caller.
            messageQuery = PublishSubject.create<List<IChatMessage>>()
            log("queryValidMessages -> Stranger")

            // Strangers get no paging: asking for older messages yields an empty list after 100
            // ms, emitted on the main thread.
            if (anchorItem != null) {
                log("queryValidMessages -> Stranger")
                return Observable.just(emptyList<IChatMessage>()).delay(
                    100,
                    TimeUnit.MILLISECONDS
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            ClientStateCleaner.inst().loadMessage(
                sessionId,
                object : IMCallback<List<Message>> {
                    override fun onSuccess(list: List<Message>?) {
                        log("queryValidMessages -> Stranger -> onSuccess")
                        messageQuery.onNext(
                            ArrayList<IChatMessage>().apply {
                                list?.forEach {
                                    val message = ChatMessageUtils.wrapMessage(it)!!
                                    add(message)
                                }
                            }.apply {
                                // Reverses the loaded order before emitting; e.g. loaded [a, b, c]
                                // is published as [c, b, a].
                                reverse()
                            }
                        )
                        messageQuery.onComplete()
                    }

                    // Failure is delivered as an empty page plus completion, so subscribers never
                    // get onError from this path.
                    override fun onFailure(e: ErrorInfo?) {
                        log("queryValidMessages -> Stranger -> onFailure -> ${ImErrors.info(e)}")
                        messageQuery.onNext(ArrayList<IChatMessage>())
                        messageQuery.onComplete()
                    }
                }
            )
        } else {
            // Ends any earlier unfinished query with an empty page, so its subscriber terminates
            // instead of waiting indefinitely.
            if (!messageQuery.hasComplete()) {
                messageQuery.run {
                    onNext(ArrayList())
                    onComplete()
                }
            }
            val newQuery = PublishSubject.create<List<IChatMessage>>()
            log("queryValidMessages -> Normal")

            // No anchor means a first load: the model is rebuilt with the requested page size and
            // the conversation info is refreshed; with an anchor the existing model loads the next
            // older page.
            if (anchorItem == null) {
                val model = getMessageModel(sessionId, true)
                model.pageLimit = count
                model.initMessageList()
                conversationListModel.updateConversationInfo(sessionId)
                log("queryValidMessages -> Normal -> initMessageList")
            } else {
                val model = getMessageModel(sessionId, false)
                model.loadOlderMessageList()
                log("queryValidMessages -> Normal -> loadOlderMessageList")
            }
            // After 10 seconds a log line is written if the new query has not completed; this
            // neither emits nor errors on the subject.
            Observable.just(0).delay(10, TimeUnit.SECONDS) // 10s无消息返回
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    !newQuery.hasComplete()
                }
                .exec {
                    log("queryValidMessages -> Normal -> 10s -> query coat too much time")
                }
            // The field is swapped only after the load is started; the listener writes to whatever
            // messageQuery holds when its callback runs.
            messageQuery = newQuery
        }
        return messageQuery
    }

    /**
     * Shows the image message locally first, then uploads it, and sends only after the upload has
     * succeeded.
     */
    override fun sendImageMessage(
        sessionId: String,
        imagePath: String,
        width: Int,
        height: Int,
        page: String?
    ) {
        log("sendImageMessage $imagePath")
        val message =
            ChatMessageUtils.createImageMessageItem(
                getConversation(sessionId),
                imagePath,
                width,
                height
            ).apply {
                this.conversationId = sessionId
            }

        // Adding before the upload lets the message appear while the image is uploading.
        addMessage(message)

        uploadManager.uploadImage(imagePath, object : UploadCallbackAdapter() {
            override fun onComplete(uploadImagePath: String, content: EncryptedImageMessage) {
                log("sendImageMessage -> upload -> onComplete: $content ")
                // The caller's width, height and local path are written into the upload result
                // before it is serialized as the message content.
                content.coverWidth = width
                content.coverHeight = height
                content.setLocalPath(imagePath)
                message.content = JsonUtils.toJSONString(content)

                // The same Message object that was added locally is sent, keeping its uuid.
                sendMessage(message, page)
            }

            // On upload failure the message is stored again with a changed status and is not sent;
            // this store call skips ensureConversation.
            override fun onFailed(failMsg: String) {
                log("sendImageMessage -> upload -> failMsg: $failMsg")
                message.msgStatus = 3
                MessageStore.addMessage(message)
            }
        })
    }

    companion object {
        /**
         * Only the first call creates the instance, so later calls return it and ignore their
         * uploadManager argument.
         */
        fun getInstance(uploadManager: ImageUploader): ChatMessageRepository {
            if (inst == null) {
                inst = ChatMessageRepository(
                    ConversationCache.inst(),
                    uploadManager
                )
            }
            return inst!!
        }

        var inst: ChatMessageRepository? = null
    }
}
