/*
 * Turns IM objects into full-text search entries for the IM library's index. A Message yields one
 * type-2 entry with its content. A Conversation yields three type-1 entries, one each for its id,
 * draft and name. A Member yields three type-3 entries, one each for its uid, name and
 * description, with the name and description looked up through UserInfoProvider. Search is always
 * enabled, and tokenizing is enabled only in non-I18N builds.
 */
package com.ss.android.chat.auth

import com.bytedance.im.core.api.IMSearchProvider
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Member
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.model.fts.FTSEntity
import com.ss.android.chat.BuildConfig
import javax.inject.Inject

class IMSearchEntityGenerator @Inject constructor(val userInfoGetter: UserInfoProvider) : IMSearchProvider {
    override fun generateFTSEntity(data: Any?): MutableList<FTSEntity> {
        val ret = ArrayList<FTSEntity>()
        // Null or any other type matches no branch, so an empty list is returned.
        when (data) {
            is Message -> {
                val fts = FTSEntity()
                fts.type = 2
                // The message uuid and conversation id let a search hit lead back to the exact
                // message.
                fts.messageUuid = data.uuid
                fts.conversationId = data.conversationId
                fts.searchContent = data.content
                ret.add(fts)
            }
            is Conversation -> {
                // Each run block builds a separate entity, so a conversation can be found by its
                // id, its draft text or its name. All three share the same conversationId.
                run {
                    val nameFTS = FTSEntity()
                    nameFTS.type = 1
                    nameFTS.conversationId = data.conversationId
                    nameFTS.searchContent = data.conversationId
                    ret.add(nameFTS)
                }
                run {
                    val nameFTS = FTSEntity()
                    nameFTS.type = 1
                    nameFTS.conversationId = data.conversationId
                    nameFTS.searchContent = data.draftContent
                    ret.add(nameFTS)
                }
                run {
                    val nameFTS = FTSEntity()
                    nameFTS.type = 1
                    nameFTS.conversationId = data.conversationId
                    // A null coreInfo gives null searchContent, but the entry is still added.
                    nameFTS.searchContent = data.coreInfo?.name
                    ret.add(nameFTS)
                }
            }
            is Member -> {
                run {
                    val uidFTS = FTSEntity()
                    uidFTS.type = 3
                    // The uid is stored as a string in both userId and searchContent, so typing
                    // the numeric id matches the member.
                    uidFTS.userId = data.uid.toString()
                    uidFTS.conversationId = data.conversationId
                    uidFTS.searchContent = data.uid.toString()
                    ret.add(uidFTS)
                }
                run {
                    val uidFTS = FTSEntity()
                    uidFTS.type = 3
                    uidFTS.userId = data.uid.toString()
                    uidFTS.conversationId = data.conversationId
                    // Name and description are looked up when the entity is generated, so each
                    // entry holds the value current at that moment.
                    uidFTS.searchContent = userInfoGetter.getName(data.uid)
                    ret.add(uidFTS)
                }
                run {
                    val uidFTS = FTSEntity()
                    uidFTS.type = 3
                    uidFTS.userId = data.uid.toString()
                    uidFTS.conversationId = data.conversationId
                    uidFTS.searchContent = userInfoGetter.getDesc(data.uid)
                    ret.add(uidFTS)
                }
            }
        }
        return ret
    }

    override fun enableFTS(): Boolean {
        return true
    }

    override fun enableTokenizer(): Boolean {
        // The tokenizer is enabled only in non-I18N builds; I18N builds index without it.
        return !BuildConfig.I18N
    }
}
