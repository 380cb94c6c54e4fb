/*
 * Fetches the ranking of users who sent flames and turns each page into a display list that mixes
 * rank rows with header cards built from the response's extra data. startRequest stores the query
 * on the instance. The paging controller then calls createReqeust for each page and doOnNextFun on
 * each response. On the first page, doOnNextFun tags every row and then picks one of three header
 * layouts: a combined video-author header, author wallet and bulletin cards with an order menu, or
 * a bulletin and audience summary for viewers. Every header insertion goes through
 * addFlameExtraData, which threads an insertion index so the cards keep their order.
 */
package com.ss.android.ugc.flame.model.api

import android.text.TextUtils
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.wallet.FlameAuthorInfo
import com.ss.android.ugc.flameapi.wallet.FlameWalletInfo
import io.reactivex.Observable

open class ReceiveFlameRankRequest(api: FlameRankApi) : BaseFlameRankPager() {
    private lateinit var api: FlameRankApi

    init {
        this.api = api
    }

    var rankType: String = ""
        protected set
    /**
     * Sent only with the first page request; later pages pass an empty string.
     */
    protected var topUserId: String = ""

    /**
     * 是否是作者董点排行榜
     * */
    var authorRank = false

    /**
     * 是否是只用来展示单页面
     * */
    var isManageSingelPage = false

    /**
     * 是否是item中的登点排行榜
     * */
    var isItemTab = false

    /**
     * 视频的mediaId
     * */
    var mediaId: Long = 0

    override fun createReqeust(initial: Boolean): Observable<Response<List<FlameRankStruct>>> {

        return api.receiveRankRequest(uid, rankType, offset,
            REQUEST_COUNT, if (initial) topUserId else "", mediaId)

    }

    /**
     * A null extra yields an empty struct, so the caller always gets a card to insert. Otherwise
     * the receive count, money value and paid count are copied into a wallet info.
     */
    fun extraAuthorWalletInfoFromExtra(extra: Extra?): FlameRankStruct {
        if (extra == null) {
            return FlameRankStruct()
        }
        return FlameRankStruct().apply {
            this.flameWalletInfo = FlameWalletInfo(
                extra.flameReceiveCount, extra.flameToMoney, extra.paidFlameCount
            )
        }
    }

    /**
     * Bundles the notice text, a wallet info with receive count and money value, and the support
     * banner into one card. A null extra gives an empty struct.
     */
    fun extraBulltinWalletAndSupportBannerFromExtra(extra: Extra?): FlameRankStruct {
        if (extra == null) {
            return FlameRankStruct()
        }
        return FlameRankStruct().apply {
            this.publishWalletInfo = FlameAuthorInfo(
                extra.flameNotiContent,
                FlameWalletInfo(
                    extra.flameReceiveCount, extra.flameToMoney
                ), extra.flameSupportBanner
            )
        }
    }

    private fun addAuthorExtras(response: Response<List<FlameRankStruct>>?) {
        val flameSwitch = FlameSettings.FLAME_V2_SWITCH.value
        // Any nonzero setting value counts as v2.
        val isUseV2 = flameSwitch != 0
        if (isUseV2 && isManageSingelPage) {
            //v2下如果合并页，则不添加任何额外的view
            return
        }

        // Worked order with no low-flame question: wallet card at 0, bulletin edit at 1, order
        // menu at 2, rank rows from 3. When the question is present, everything after the wallet
        // shifts down by one.
        var position = 0
        position = addFlameExtraData(response, position,
            FlameRankStruct.ViewType.AUTHOR_FLAME_WALLET_INFO) {
            extraAuthorWalletInfoFromExtra(it)
        }
        position = addFlameExtraData(response, position,
                FlameRankStruct.ViewType.AUTHOR_QUESTION_ABOUT_LOW_FLAME) {
            // Returning null makes addFlameExtraData skip this card without advancing the
            // position.
            if (it == null || it.flameLowQuestionModel == null) {
                null
            } else {
                FlameRankStruct().apply {
                    this.lowFlameQuestionModel = it.flameLowQuestionModel
                }
            }
        }
        position = addFlameExtraData(response, position,
            FlameRankStruct.ViewType.AUTHOR_FLAME_BULLTIN_EDIT) {
            FlameRankStruct().apply {
                it?.let {
                    this.bulltinContent = it.flameNotiContent
                }

            }
        }

        // The order menu lands directly after whichever cards were inserted above.
        response?.data?.add(position, createAuthorOrderMenu())
    }


    private fun addRankHeaderItems(response: Response<List<FlameRankStruct>>?) {
        // Nothing is inserted when the page has no data list.
        if (response?.data == null) {
            return
        }
        var position = 0

        position = addBulltinExtra(response, position)


        // If a bulletin card was added it sits at 0 and pushes the audience summary to index 1;
        // otherwise the summary comes first.
        if (!Lists.isEmpty(response.data)) {
            //如果任意登点列表不是为空，就插入作品的情况
            insertPeopleFlameDes(response, position)
        }

    }

    fun getPeopleFlameDesView(response: Response<List<FlameRankStruct>>?): FlameRankStruct {
        return FlameRankStruct().apply {
            viewType = FlameRankStruct.ViewType.TOTAL_PEOPLE_DES
            // Missing extra values default to zero, so the summary card can still be built when
            // extra is null.
            totoalPeopleSendCount = response?.extra?.totalCount ?: 0
            totalFlameCount = response?.extra?.flameReceiveCount ?: 0
            mediaFlameCount = response?.extra?.mediaFlameCount ?: 0
            flameSupportBanner = response?.extra?.flameSupportBanner
        }
    }

    private fun insertPeopleFlameDes(response: Response<List<FlameRankStruct>>?, position: Int) {
        val des = getPeopleFlameDesView(response);
        response?.data?.add(position, des)
    }


    private fun addBulltinExtra(
        response: Response<List<FlameRankStruct>>,
        extraPosition: Int
    ): Int {
        var position = extraPosition
        response.extra?.let {
            // The bulletin card is added only when the notice text is non-empty; otherwise the
            // position comes back unchanged.
            if (!TextUtils.isEmpty(it.flameNotiContent)) {
                position = addFlameExtraData(response, position,
                    FlameRankStruct.ViewType.SINGLE_USER_BLLIT_INFO) {
                    extraBulltinWalletAndSupportBannerFromExtra(it)
                }
            }
        }
        return position
    }

    override fun doOnNextFun(response: Response<List<FlameRankStruct>>?, initial: Boolean) {
        if (response == null || response.data == null) {
            return
        }
        // Rows are tagged before any header cards are inserted, so the inserted cards keep their
        // own view types.
        response.data?.forEach {
            if (authorRank) {
                it.viewType =
                    FlameRankStruct.ViewType.AUTHOR_RANK_VIEW
            } else {
                it.viewType = FlameRankStruct.ViewType.RANK_VIEW
            }
            it.sendToUserId = uid
        }
        if (response.data == null) {
            response.data = ArrayList()
        }
        // Author view inside the item tab on the first page: the headers are built into a fresh
        // list placed ahead of the rows.
        if (authorRank && isItemTab && initial) {

            if (!Lists.isEmpty(response.data)) {

                val newList = ArrayList<FlameRankStruct>()
                // With a support banner, the summary card and the order menu go in as two separate
                // rows. Without one, a single combined card carrying the rank type is inserted
                // into the response list at 0, and addAll then copies it to the front of the new
                // list.
                if (response.extra?.flameSupportBanner != null) {
                    newList.add(getPeopleFlameDesView(response))
                    newList.add(createAuthorOrderMenu())
                } else {
                    addFlameExtraData(response, 0,
                        FlameRankStruct.ViewType.AUTHOR_VIDEO_DES_AND_ORDER_COMBINE) {
                        val des = getPeopleFlameDesView(response);
                        des.flameFeedOrderType = rankType
                        des
                    }
                }
                newList.addAll(response.data)
                response.data = newList
            }

        } else {
            // Viewers get the bulletin and audience summary only on a non-empty first page; later
            // pages add nothing.
            if (!authorRank && initial) {
                if (!Lists.isEmpty(response.data)){
                    addRankHeaderItems(response)
                }
            }
            // Author cards need extra, so a first page without extra gets rank rows only.
            if (response.extra != null && authorRank && initial) {
                addAuthorExtras(response)
            }
        }

    }

    /**
     * 添加排行榜item上部分的展示
     */
    fun addFlameExtraData(
        response: Response<List<FlameRankStruct>>?,
        extraPosition: Int, viewType: FlameRankStruct.ViewType,
        extraDataPro: (Extra?) -> FlameRankStruct?
    ): Int {
        var position = extraPosition
        // A negative position is returned as is, and nothing is inserted.
        if (position < 0) {
            return position
        }

        var extraItemData = extraDataPro(response?.extra)
        if (extraItemData == null) {
            return position
        }
        // Example: called with 0 and a non-null card, it inserts at index 0 and returns 1, the
        // slot for the next card. A null card leaves 0 unchanged.
        position++
        extraItemData.viewType = viewType
        response?.data?.add(position - 1, extraItemData)

        return position
    }

    private fun createAuthorOrderMenu(): FlameRankStruct {
        return FlameRankStruct().apply {
            this.viewType = FlameRankStruct.ViewType.AUTHOR_FLAME_ORDER_MENU_TYPE
            // Captures rankType as it is at the moment the card is built.
            this.flameFeedOrderType = rankType
        }
    }

    fun startRequest(
        uid: String,
        rankType: String,
        topUserId: String,
        authorRank: Boolean = false,
        mediaId: Long = 0
    ): PagingListing<FlameRankStruct> {
        // These fields are set before the controller is built because createReqeust reads them on
        // every page load. isItemTab keeps whatever value it already had.
        this.rankType = rankType
        this.uid = uid
        this.topUserId = topUserId
        this.authorRank = authorRank
        this.mediaId = mediaId
        resetState()
        return CachedPagingController<FlameRankStruct>()
            .pageConfig(REQUEST_COUNT.toInt())
            .loadMoreCallback(this)
            .build()
    }

}
