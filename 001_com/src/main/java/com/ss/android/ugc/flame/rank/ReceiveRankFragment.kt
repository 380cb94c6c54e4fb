/*
 * Shows a ranked list of received entries for one user, loaded into a RecyclerView, and lets the
 * viewer reply to an entry through an input panel that the parent fragment supplies. A factory
 * method fills the arguments, onCreate injects the adapter, and onViewCreated reads the parent's
 * input operator and dispatcher, builds the view models and reply presenter, wires the adapter and
 * starts observers. Rank data is requested only once, at the first moment the fragment is both
 * ready and visible. A successful reply shows a toast, submits events, inserts the reply locally
 * and asks the parent to refresh the other tabs.
 */
package com.ss.android.ugc.flame.rank

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flame.base.di.FlameSendComponent
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.input.FlameInputOperator
import com.ss.android.ugc.flame.input.ImagePannelListener
import com.ss.android.ugc.flame.input.helper.FlameFollowGuide
import com.ss.android.ugc.flame.notify.FlameOverallNotifyProvider
import com.ss.android.ugc.flame.notify.FlameOverallNotifyViewModel
import com.ss.android.ugc.flame.reply.FlameInputPresenter
import com.ss.android.ugc.flame.reply.ReplyCallback
import com.ss.android.ugc.flame.rank.notify.FlameActionDispatcher
import com.ss.android.ugc.flame.rank.notify.FlameInputProvider
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.rank.postmessage.FlameAuthorReplyViewModel
import com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel
import com.ss.android.ugc.flame.util.ColorDividerDecoration
import com.ss.android.ugc.flame.util.FlameSortOrderDes
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameConstants

import javax.inject.Inject

/**
 * The parent fragment must implement FlameInputProvider, because inputOperator is only assigned
 * from it and is used without a check in onViewCreated, onPause and the visibility callbacks.
 */
class ReceiveRankFragment : BaseRankFragment(), OnBackPressed.Hook, ImagePannelListener, RankItemListener {


    /* *
  * 用于文本输入及回复逻辑处理
  * */
    var flameAuthorReplyOperator: FlameInputPresenter? = null

    /**
     * Injected in onCreate, so it is ready before onViewCreated configures it.
     */
    @Inject
    lateinit var adapter: FlameRankAdapter


    /**
     * Assigned in onViewCreated; the request methods skip silently while it is still null.
     */
    var viewModel: FlameRankViewModel? = null
    /* *
  *  内容布局
  * */
    lateinit var contentView: View


   var replyComment: ItemComment? = null


    companion object {

        @JvmStatic
        fun getAllReceiveRankFragment(uid: String, topUserId: String, mockMap: Map<String, String> = emptyMap(), mediaId: Long = 0): Fragment {
            val receiveRankFragment = ReceiveRankFragment()
            receiveRankFragment.arguments = BaseRankFragment.getAllTabBundle(uid, topUserId, FlameSortOrderDes.FlameFeedOrderType.ALL_CONTRIBUTE.type, mockMap, mediaId)
            receiveRankFragment.mockMap = mockMap
            return receiveRankFragment
        }

        @JvmStatic
        fun getWeekReceiveRankFragment(uid: String, topUserId: String, mockMap: Map<String, String> = emptyMap(), mediaId: Long = 0): Fragment {
            val receiveRankFragment = ReceiveRankFragment()
            receiveRankFragment.arguments = BaseRankFragment.getWeekTabBundle(uid, topUserId, FlameSortOrderDes.FlameFeedOrderType.WEEK_CONTRIBUTE.type, mockMap, mediaId)
            receiveRankFragment.mockMap = mockMap
            return receiveRankFragment
        }

        @JvmStatic
        fun getItemReceiveRankFragment(uid: String, mediaId: Long, topUserId: String = "", mockMap: Map<String, String> = emptyMap()): Fragment {
            val receiveRankFragment = ReceiveRankFragment()
            receiveRankFragment.arguments = BaseRankFragment.getItemTabBundle(uid, mediaId, topUserId)
            receiveRankFragment.mockMap = mockMap
            return receiveRankFragment

        }
    }


    /*feed生命周期优化
    1、维护feed init 状态，防止多次初始化feed
    *
    * */
    var init = true
    /* *
  * 输入区块
  * */
    lateinit var inputOperator: FlameInputOperator


    lateinit var replyViewModel: FlameAuthorReplyViewModel
    /**
     * Chosen by the reply callback in triggerAuthorReply and shown when the reply response reports
     * success.
     */
    var sendSuccessToast: String = ""

    private lateinit var recyclerView: RecyclerView

    /* *
  * 向上传递消息状态的
  * */
    var parentOverNotiViewModel: FlameOverallNotifyViewModel? = null


    /**
     * Receives event codes sent up to the parent, such as TRIGGER_COMMENT; it stays null when the
     * parent is not a FlameActionDispatcher.
     */
    var parentNotiTop: FlameActionDispatcher? = null


    /**
     * Returns false when the presenter is not yet created, so the press is handled elsewhere.
     */
    override fun onBackPressed(): Boolean {
        return flameAuthorReplyOperator?.dealBackHideEvent() ?: false
    }

    override fun onPause() {
        super.onPause()
        inputOperator.onPause()
    }

    /**
     * Only the visible tab registers itself as the send listener; when the tab becomes visible
     * after resuming, setUserVisibleHint does the same.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            inputOperator.setMessageSendListener(this)
        }
    }

    /**
     * The item tab asks for one media's ranking, and the other tabs ask for the user's ranking
     * with mediaId passed as a named argument.
     */
    private fun requestRankData() {
        if (currentTab == FlameConstants.ContentTabType.ITEM_TAB) {
            viewModel?.startRequestItemReceiveRank(uid, rankSortType, mediaId, topUserId)
        } else {
            viewModel?.startRequestReceiveRank(uid, rankSortType, topUserId, mediaId = mediaId)
        }
    }

    override fun notifyOtherTabRefresh() {
        val parentFragment = this@ReceiveRankFragment.parentFragment
        if (parentFragment is NotifyRefreshRank) {
            parentFragment.refreshRank(resolveExcludeType())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which reads the lateinit adapter.
        FlameScopeGraph.getScopeGraph(FlameSendComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hlo, container, false)
    }

    /**
     * Any tap on a row asks the shared notify view model to hide the soft keyboard.
     */
    override fun onViewHolderClickEvent(position: Int) {
        parentOverNotiViewModel?.hideSoftInput()
    }


    /**
     * The order matters here: the input operator must be taken from the parent before
     * FlameInputPresenter is built, and uid, topUserId and mediaId must be set before
     * loadRankIfVisible can request data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view
        recyclerView = view.findViewById<RecyclerView>(R.id.g6p)


        val parentFragment = parentFragment
        if (parentFragment is FlameInputProvider) {
            inputOperator = parentFragment.provideInputOperator()

        }

        if (parentFragment is FlameActionDispatcher) {
            parentNotiTop = parentFragment
        }


        viewModel = getViewModel(FlameRankViewModel::class.java)
        replyViewModel = getViewModel(FlameAuthorReplyViewModel::class.java)

        // viewModel was assigned just above, so the non-null assertion holds.
        flameAuthorReplyOperator = FlameInputPresenter(this, inputOperator, replyViewModel, viewModel!!)


        // Missing arguments fall back to empty strings, which the request methods receive
        // unchanged.
        val uid = arguments?.getString(BaseRankFragment.USER_ID) ?: ""

        setUid(uid)
        val topUserId = arguments?.getString(BaseRankFragment.TOP_USER_ID) ?: ""
        setTopUserId(topUserId)
        // getLong gives 0 for a missing key, and the elvis gives 0 when there are no arguments at
        // all.
        this.mediaId = arguments?.getLong("media_id") ?: 0

        val divider = ColorDividerDecoration().apply {
            color = ResourceUtils.getColor(R.color.agp)
            dividerHeight = ResourceUtils.dp2Px(4f)
        }

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(divider)

        // The adapter reports row events back to this fragment, and send events go to the parent
        // when it can dispatch them.
        adapter.setPayload(this)
        if (parentFragment is FlameActionDispatcher) {
            adapter.setSendFlameNot(parentFragment)
        }

        // The page key falls back to an empty string, and mockMap is then merged into the same
        // payload.
        adapter.setKeyValueInPalyload(FlameConstants.FLAME_PAGE_KEY, mockMap[FlameConstants.FLAME_PAGE_KEY] ?: "")
        adapter.setKeyValueInPalyload(FlameConstants.FLAME_TAB_KEY, currentTab)
        adapter.addKeyValueInPayload(mockMap)

        adapter.setViewModel(viewModel)

        recyclerView.adapter = adapter
        // Passes true as the resumed flag, so a tab that is already visible loads as soon as its
        // view exists.
        loadRankIfVisible(true, userVisibleHint)
        // 回复成功后：提示、上报埋点、本地插入回复并通知其它 tab 刷新
        replyViewModel.response.observe(this, Observer {

            it?.run {
                // Any other state is ignored, so no toast, event or local insert happens.
                if (this.vailedState == FlameAuthorReplyViewModel.ReplyState.VAILED) {
                    val flameRankComment = this.comment
                    val originUserId = flameRankComment?.user?.id
                    IESUIUtils.displayToast(context, sendSuccessToast)
                    // This first event carries the user id from mockMap; the second one below
                    // carries the id of the replied comment's author and the follow state.
                    V3Utils.newEvent().put("enter_from", mockMap["enter_from"])
                            .put("user_id", mockMap["user_id"])
                            .submit("flame_thank_succes")
                    // Puts the reply into the local list before the other tabs are asked to
                    // reload.
                    flameAuthorReplyOperator?.fakeCommentReplyAndRresh(flameRankComment)
                    notifyOtherTabRefresh()
                    V3Utils.newEvent().put("user_id", originUserId)
                            .put("enter_from", mockMap["enter_from"])
                            .put("follow_state", if (FlameFollowGuide.isReplyRecord.value) "1" else "0")
                            .submit("flame_thank_success")
                }
            }
        })


        // After each successful load the parent is told that the rank feed is ready.
        viewModel?.networkStat()?.observe(this, Observer {
            it?.run {
                if (isSuccess) {
                    val parentFragment = this@ReceiveRankFragment.parentFragment
                    if (parentFragment is FlameActionDispatcher) {
                        parentFragment.notiActionToTop(FlameActionDispatcher.RankEventCodes.RANK_FEED_DATA_REDY)
                    }
                }
            }
        })
        setupInputAndListeners()

    }

    private fun setupInputAndListeners() {

        // The input starts hidden, with its image entry, keyboard and emoji panel closed, until a
        // reply is triggered.
        inputOperator.showOrHideInputView(false)
        inputOperator.hideImageEntry()
        inputOperator.hideImeAndEmoji()

        // 按下位置不在输入区域内时收起输入框
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false leaves the event unconsumed, so the list still scrolls.
                val bool = false
                event?.run {
                    // Action 0 is ACTION_DOWN; a press outside the input area collapses it.
                    if (action == 0) {
                        inputOperator?.run {
                            if (!inThisView(rawX, rawY)) {
                                flameAuthorReplyOperator?.showInputTextOrHide(false)

                            }
                        }
                    }
                }

                return bool
            }
        })
        parentOverNotiViewModel = FlameOverallNotifyProvider.getFlameOverallNotiViewModel(this, viewModelFactory)


        // Any non-null value closes the input, whether it is true or false.
        parentOverNotiViewModel?.hideInputEvent?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                t?.run {
                    flameAuthorReplyOperator?.showInputTextOrHide(false)
                }
            }
        })


    }

    override fun onImageClickAction() {

    }


    /**
     * Empty values keep the current top user and sort type, so a caller can change one and keep
     * the other.
     */
    override fun refreshRankFeed(sortType: String, topUserId: String, mediaId: Long) {
        if (!TextUtils.isEmpty(topUserId)) {
            setTopUserId(topUserId)
        }
        if (!TextUtils.isEmpty(sortType)) {
            setRankSortType(sortType)
        }
        requestRankData()
    }

    /**
     * The callback only chooses the success text: one string when the entry already has a comment
     * and another when it does not.
     */
    override fun triggerAuthorReply(uid: String, rankData: FlameRankStruct?, position: Int) {

        flameAuthorReplyOperator?.run {
            val replyCallback = object : ReplyCallback {
                override fun replyText(text: String?, imageUri: String) {
                    if (rankData?.comment != null) {
                        this@ReceiveRankFragment.sendSuccessToast = ResourceUtils.getString(R.string.cfa)
                    } else {
                        this@ReceiveRankFragment.sendSuccessToast = ResourceUtils.getString(R.string.cf_)
                    }
                }
            }
            triggerInputPannel(uid, rankData, position, replyCallback, arguments?.getString(FlameConstants.FLAME_RANK_PANEL_DIMENSION), mockMap)
        }
    }

    /**
     * Handled by the parent: the target uid and mockMap's user_id, or an empty string, are sent
     * with TRIGGER_COMMENT.
     */
    override fun triggerUserAppendComment(toUid: String, rankData: FlameRankStruct?, position: Int) {
        val extraData = LinkedHashMap<String, Any>().apply {
            put(FlameActionDispatcher.SendCommentKeys.SEND_COMMENT_UID, toUid)
            put(FlameActionDispatcher.SendCommentKeys.SEND_COMMENT_UID_MOCK, mockMap["user_id"] ?: "")
        }
        parentNotiTop?.notiActionToTop(FlameActionDispatcher.RankEventCodes.TRIGGER_COMMENT, extraData)
    }

    /**
     * Hidden tabs return false without passing the text on, so only the visible tab sends.
     */
    override fun onTextSendAction(txt: String?): Boolean {
        var result = false
        if (userVisibleHint) {
            result = flameAuthorReplyOperator?.onTextSendAction(txt) ?: false
        }
        return result
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Becoming visible can trigger the first load; becoming hidden clears every callback and
     * message queued on the presenter's main handler.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadRankIfVisible(isResumed, isVisibleToUser)
        if (!isVisibleToUser && flameAuthorReplyOperator != null) {
            flameAuthorReplyOperator?.mainHandler?.removeCallbacksAndMessages(null)
        }
        if (isVisibleToUser && isResumed) {
            inputOperator.setMessageSendListener(this)
        }

    }

    /**
     * init turns false on the first request, so later visibility changes never reload; refreshes
     * go through refreshRankFeed.
     */
    private fun loadRankIfVisible(resumed: Boolean, visible: Boolean) {
        if (resumed && visible && init) {
            init = false
            requestRankData()
        }
    }
}
