/*
 * Paging view model for flame rank lists that routes each start call to one of three request
 * objects and passes the result to register. Item-level ranks go to itemReceiveRepo, receive ranks
 * to repo and send ranks to sendRankRepo.
 */
package com.ss.android.ugc.flame.rank.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.flame.model.api.ItemFlameRankRequest
import com.ss.android.ugc.flame.model.api.ReceiveFlameRankRequest
import com.ss.android.ugc.flame.model.api.SendFlameRankRequest
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class FlameRankViewModel(private val itemReceiveRepo: ItemFlameRankRequest,
                         private val repo: ReceiveFlameRankRequest,
                         private val sendRankRepo: SendFlameRankRequest)
    : PagingViewModel<FlameRankStruct>() {

    fun startSendRank() {
        register(sendRankRepo.startRequest())
    }


    /**
     * The flag is set on repo, the receive-rank request object, and is not passed to the item or
     * send requests here.
     */
    fun setIsFlameAuthorManagerSinglePage(singlePage: Boolean) {
        repo.isManageSingelPage = singlePage
    }

    /**
     * The default empty strings, zero media id and false authorRank are passed unchanged to
     * itemReceiveRepo.
     */
    fun startMySelfVideoFlameRank(userId: String, type: String = "", mediaId: Long = 0, topUserId: String = "", authorRank: Boolean = false) {
        register(itemReceiveRepo.startMySelfRankRequest(userId, type, mediaId, topUserId, authorRank))
    }

    fun startRequestItemReceiveRank(userId: String, type: String = "", mediaId: Long = 0, topUserId: String = "", authorRank: Boolean = false) {
        register(itemReceiveRepo.startRequest(userId, type, mediaId, topUserId, authorRank))
    }

    /**
     * This method takes mediaId last, while the item-rank starters take it second, so named
     * arguments keep callers from mixing them up.
     */
    fun startRequestReceiveRank(uid: String, type: String, topUserId: String, authorRank: Boolean = false, mediaId: Long = 0) {
        register(repo.startRequest(uid, type, topUserId, authorRank, mediaId))
    }
}
