/*
 * Shows an author the ranking of Flame they have received, either across all works, for the week
 * or for one work, and lets them reply to entries from an input panel. The companion factories
 * build the fragment with arguments and a mockMap, onCreate injects the adapter, and onViewCreated
 * wires the view models, input operator, reply presenter, adapter and observers. The first rank
 * request fires once, when the fragment is both resumed and visible. Reply results arrive through
 * replyViewModel.response, which is handled and then reset. Pull-to-refresh drives the view model,
 * and its network state drives the spinner.
 */
package com.ss.android.ugc.flame.authorselfrank

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.flame.authorselfrank.adapter.AuthorRankAdapter
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.customviews.BackwardEmojiEditText
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.input.FlameImagePannelViewModel
import com.ss.android.ugc.flame.input.FlameInputOperator
import com.ss.android.ugc.flame.input.helper.FlameFollowGuide
import com.ss.android.ugc.flame.rank.BaseRankFragment
import com.ss.android.ugc.flame.rank.notify.FlameActionDispatcher
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.rank.postmessage.FlameAuthorReplyViewModel
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel
import com.ss.android.ugc.flame.reply.FlameInputPresenter
import com.ss.android.ugc.flame.reply.ReplyCallback
import com.ss.android.ugc.flame.util.ColorDividerDecoration
import com.ss.android.ugc.flame.util.FlameMockTabUtil
import com.ss.android.ugc.flame.util.FlameSortOrderDes
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameConstants

import javax.inject.Inject

/**
 * 作者自己收Flame 排行榜
 */
class AuthorSelfRankFragment3 : BaseRankFragment(), OnBackPressed.Hook, RankItemListener {

    /**
     * Returns false unconditionally. Back handling for the reply input is instead attached to the
     * edit text in updateBackPressListener.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Filled by the injection in onCreate, so it must not be touched before onCreate has run.
     */
    @Inject
    lateinit var adapter: AuthorRankAdapter

    /**
     * Guards the first automatic load so it happens only once. loadRankIfVisible clears it, and
     * later loads come from refreshRankFeed or pull-to-refresh.
     */
    var init = true

    /**
     * The lateinit fields below are assigned in onViewCreated. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputOperator: FlameInputOperator
    lateinit var viewModel: FlameRankViewModel
    lateinit var replyViewModel: FlameAuthorReplyViewModel
    lateinit var bulltinViewModel: FlameBulltinViewModel
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until onViewCreated, and setUserVisibleHint can run before that, so every use
     * goes through a safe call.
     */
    var flameAuthorReplyOperator: FlameInputPresenter? = null
    lateinit var contentView: View

    /**
     * Set by the replyText callback in triggerAuthorReply and shown as a toast once the reply
     * response is valid. It stays empty until a reply has been triggered.
     */
    @JvmField
    var sendSuccessToast = ""

    var replyComment: ItemComment? = null

    /**
     * Does nothing unless the parent fragment implements NotifyRefreshRank.
     */
    override fun notifyOtherTabRefresh() {
        val parentFragment = parentFragment
        if (parentFragment is NotifyRefreshRank) {
            parentFragment.refreshRank(this.resolveExcludeType())
        }
    }

    /**
     * Starts with the input view, image entry, keyboard and emoji all hidden. It must run after
     * flameAuthorReplyOperator is created, or the send listener would be set to null.
     */
    private fun setupInputPanel() {
        inputOperator.showOrHideInputView(false)
        inputOperator.hideImageEntry()
        inputOperator.hideImeAndEmoji()
        inputOperator.setMessageSendListener(flameAuthorReplyOperator)
        // Any ACTION_DOWN that lands outside the input view hides the input. The listener returns
        // false, so the list still receives the touch and can scroll.
        recyclerView.setOnTouchListener { view, event ->
            if (event != null && event?.getAction() == MotionEvent.ACTION_DOWN && inputOperator != null
                    && !inputOperator.inThisView(event.rawX, event.rawY)) {
                flameAuthorReplyOperator?.showInputTextOrHide(false)
            }
            false
        }
    }

    /**
     * Attaches the back-key listener to the reply edit text when the tab is shown and removes it
     * when the tab is hidden, so only the visible tab reacts.
     */
    private fun updateBackPressListener(add: Boolean) {
        if (!add) {
            flameAuthorReplyOperator?.setEditTextBackPress(null)
        } else {
            flameAuthorReplyOperator?.setEditTextBackPress(object : BackwardEmojiEditText.BackEnterListener {
                override fun onBackwardEnter(): Boolean {
                    // Falls back to false when the presenter is null.
                    return flameAuthorReplyOperator?.dealBackHideEvent() ?: false
                }
            })
        }
    }

    /**
     * Called when the pager switches tabs, and possibly before the view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Example: if the hint arrives as true while isResumed is false, nothing loads here, and
        // onViewCreated triggers the load instead.
        loadRankIfVisible(isResumed, isVisibleToUser)
        if (!isVisibleToUser && flameAuthorReplyOperator != null) {
            // Clears pending callbacks on the presenter's main handler, so delayed input work does
            // not run for a hidden tab.
            flameAuthorReplyOperator?.mainHandler?.removeCallbacksAndMessages(null)
        }
        updateBackPressListener(isVisibleToUser)
    }

    /**
     * Loads only when resumed, visible and not yet loaded. After the first call with resumed=true
     * and visible=true, init is false and every later call does nothing.
     */
    private fun loadRankIfVisible(resumed: Boolean, visible: Boolean) {
        if (resumed && visible && init) {
            init = false
            requestRank()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter injected here is configured in onViewCreated, so this has to come first.
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
    }

    /**
     * Tapping any list item closes the reply input.
     */
    override fun onViewHolderClickEvent(position: Int) {
        flameAuthorReplyOperator?.showInputTextOrHide(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view
        recyclerView = view.findViewById(R.id.g6p)
        viewModel = getViewModel(FlameRankViewModel::class.java)
        replyViewModel = getViewModel(FlameAuthorReplyViewModel::class.java)

        bulltinViewModel = getViewModel(FlameBulltinViewModel::class.java)

        val imageViewModel = getViewModel(FlameImagePannelViewModel::class.java)

        // The panel height comes from mockMap, which the factories set before the fragment is
        // added.
        val customHeight = FlameMockTabUtil.getFlamePannelKeyboardCustomHeight(mockMap)

        inputOperator = FlameInputOperator(this, view.findViewById<FrameLayout>(R.id.abr), customHeight)
        inputOperator.createImagePannel(imageViewModel)

        // Missing arguments fall back to an empty string, or to 0L for mediaId.
        uid = arguments?.getString(USER_ID) ?: ""

        topUserId = arguments?.getString(TOP_USER_ID) ?: ""

        mediaId = arguments?.getLong("media_id", 0L) ?: 0L

        // Runs after uid, topUserId and mediaId are set from the arguments.
        parseArguments()

        // Needs inputOperator and both view models, so it is created after them and before
        // setupInputPanel.
        flameAuthorReplyOperator = FlameInputPresenter(this, inputOperator, replyViewModel, viewModel)

        // Manager-tab mode is on only when the mockMap value is exactly the string "true".
        adapter.isFromAuthorManagerTab = "true" == mockMap[FlameConstants.FLAME_IS_FROM_MANAGER_PAGE_BOOLEAN_KEY]

        val decoration = ColorDividerDecoration()
        decoration.color = ResourceUtils.getColor(R.color.agp)
        decoration.dividerHeight = ResourceUtils.dp2Px(4f)

        // In manager-tab mode the divider becomes a 0.5dp line in another colour, unless
        // FLAME_V2_SWITCH is exactly 0. A null switch counts as on, and a value of 0 keeps the 4dp
        // divider.
        if (adapter.isFromAuthorManagerTab) {
            val flameV2Switch = FlameSettings.FLAME_V2_SWITCH.value
            if (flameV2Switch == null || flameV2Switch != 0) {
                decoration.color = ResourceUtils.getColor(R.color.d_)
                decoration.dividerHeight = ResourceUtils.dp2Px(0.5f)
            }
        }


        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(decoration)
        adapter.setPayload(this, bulltinViewModel)
        (parentFragment as? FlameActionDispatcher)?.let {
            adapter.sendFlameNot = it
        }

        viewModel.setIsFlameAuthorManagerSinglePage(adapter.isFromAuthorManagerTab)

        // A missing page key is passed as an empty string.
        adapter.setKeyValueInPalyload(FlameConstants.FLAME_PAGE_KEY, mockMap[FlameConstants.FLAME_PAGE_KEY] ?: "")
        adapter.setKeyValueInPalyload(FlameConstants.FLAME_TAB_KEY, currentTab)
        adapter.addKeyValueInPayload(mockMap)

        adapter.viewModel = viewModel

        recyclerView.setAdapter(adapter)
        // View creation counts as resumed here. The visibility hint decides whether the first rank
        // request fires now.
        loadRankIfVisible(true, userVisibleHint)
        replyViewModel.response.observe(this, Observer { state ->
            if (state != null && state.vailedState == FlameAuthorReplyViewModel.ReplyState.VAILED && userVisibleHint) {
                val struct = state.comment
                val commentedUid = struct?.user?.id

                // The toast text was chosen in triggerAuthorReply's replyText callback.
                IESUIUtils.displayToast(context, sendSuccessToast)

                V3Utils.newEvent()
                        .put("enter_from", mockMap["enter_from"])
                        .put("user_id", mockMap["user_id"])
                        .submit("flame_thank_succes")

                // Inserts the new reply into the list locally and then asks the parent to refresh
                // the other tabs.
                flameAuthorReplyOperator?.fakeCommentReplyAndRresh(struct)
                //回复评论后需要刷新item
                notifyOtherTabRefresh()

                V3Utils.newEvent()
                        .put("user_id", commentedUid)
                        .put("enter_from", mockMap["enter_from"])
                        .put("follow_state", if (FlameFollowGuide.isReplyRecord.value as Boolean) "1" else "0")
                        .submit("flame_thank_success")

                // Resets the state to INVAILED so that a repeated delivery of the same value does
                // not repeat the toast, events and local insert.
                replyViewModel.response.value = FlameAuthorReplyViewModel.ReplyState(FlameAuthorReplyViewModel.ReplyState.INVAILED)
            }
        })

        setupInputPanel()
        updateBackPressListener(true)
        val swipeRefreshLayout: SwipeRefreshLayout = contentView.findViewById(R.id.bbz)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel?.refresh()
            }
        })
        viewModel.networkStat().observe(this, Observer {
            if (it != null) {
                // A state that is neither success nor failure means a request is in flight, so the
                // spinner shows. Any finished state hides it.
                if (!it.isSuccess && !it.isFailed) {
                    swipeRefreshLayout.isRefreshing = true
                } else {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })

        val observer = object : RecyclerView.AdapterDataObserver() {
            // Insertions at position 0, such as a freshly loaded or refreshed list, scroll the
            // list back to the top.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0) {
                    // Posted so the scroll runs after the RecyclerView has laid out the inserted
                    // items.
                    recyclerView?.post(object : Runnable {
                        override fun run() {
                            recyclerView?.scrollToPosition(0)
                        }
                    })
                }
            }
        }
        adapter.registerAdapterDataObserver(observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.br9, container, false)
    }

    /**
     * Only forwards to the base implementation.
     */
    override fun triggerUserAppendComment(toUid: String, b: FlameRankStruct?, position: Int) {
        super.triggerUserAppendComment(toUid, b, position)
    }

    override fun triggerAuthorReply(uid: String, b: FlameRankStruct?, position: Int) {
        // Opens the input panel for the chosen entry. The callback picks the success text: one
        // string when the entry already has a comment, another when it does not.
        flameAuthorReplyOperator?.triggerInputPannel(uid, b, position, object : ReplyCallback {
            override fun replyText(text: String?, imageUri: String) {
                if (b?.comment != null) {
                    this@AuthorSelfRankFragment3.sendSuccessToast = ResourceUtils.getString(R.string.cfa)
                } else {
                    this@AuthorSelfRankFragment3.sendSuccessToast = ResourceUtils.getString(R.string.cf_)
                }
            }
        }, mockMap = mockMap)
    }

    /**
     * An empty sortType or topUserId keeps the current value, and the rank is then requested
     * again.
     */
    override fun refreshRankFeed(sortType: String, topUserId: String, mediaId: Long) {
        if (!TextUtils.isEmpty(topUserId)) {
            this.topUserId = topUserId
        }
        if (!TextUtils.isEmpty(sortType)) {
            this.rankSortType = sortType
        }
        requestRank()
    }

    /**
     * The ITEM_TAB tab requests the single-work rank, which uses mediaId. Every other tab requests
     * the rank received across works, without mediaId.
     */
    private fun requestRank() {
        if (currentTab == FlameConstants.RankTab.ITEM_TAB) {
            viewModel.startMySelfVideoFlameRank(uid, rankSortType, mediaId, topUserId, true)
        } else {
            viewModel.startRequestReceiveRank(uid, rankSortType, topUserId, true)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        var MAX_INPUT_LENGTH = 50

        /**
         * 获取全部作者收到的Flame的fragment
         */
        @JvmStatic
        fun getAllReceiveRankFragment(uid: String, topUserId: String, rankType: String = FlameSortOrderDes.FlameFeedOrderType.ALL_CONTRIBUTE.type, mockMap: Map<String, String> = emptyMap()): Fragment {
            val AuthorSelfFlameItemFragment = AuthorSelfRankFragment3()
            // The all-tab bundle carries rankType and mockMap. mockMap is also assigned directly
            // because onViewCreated reads it from the field.
            AuthorSelfFlameItemFragment.arguments = BaseRankFragment.getAllTabBundle(uid, topUserId, rankType, mockMap)
            AuthorSelfFlameItemFragment.mockMap = mockMap
            return AuthorSelfFlameItemFragment
        }


        /**
         * 获取单个作品收到的Flame的fragment
         */
        @JvmStatic
        fun getItemReceiveRankFragment(uid: String, mediaId: Long, topUserId: String = "", mockMap: Map<String, String> = emptyMap()): Fragment {
            val AuthorSelfFlameItemFragment = AuthorSelfRankFragment3()
            // The item-tab bundle gets only uid, mediaId and topUserId, so mockMap reaches the
            // fragment only through the field.
            AuthorSelfFlameItemFragment.arguments = BaseRankFragment.getItemTabBundle(uid, mediaId, topUserId)
            AuthorSelfFlameItemFragment.mockMap = mockMap
            return AuthorSelfFlameItemFragment
        }

        /**
         * 获取本周作者收到的Flame的fragment
         */
        @JvmStatic
        fun getWeekReceiveRankFragment(uid: String, topUserId: String, rankType: String = FlameSortOrderDes.FlameFeedOrderType.WEEK_CONTRIBUTE.type, mockMap: Map<String, String> = emptyMap()): Fragment {
            val AuthorSelfFlameItemFragment = AuthorSelfRankFragment3()
            // Built like the all-works fragment, except with the week bundle and the week rank
            // type as the default.
            AuthorSelfFlameItemFragment.arguments = BaseRankFragment.getWeekTabBundle(uid, topUserId, rankType, mockMap)
            AuthorSelfFlameItemFragment.mockMap = mockMap
            return AuthorSelfFlameItemFragment
        }
    }
}
