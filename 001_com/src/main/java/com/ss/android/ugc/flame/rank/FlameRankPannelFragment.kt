/*
 * Builds a tabbed flame-rank panel and connects its pages, its send widget and its comment input.
 * Fragments are created through getInstance, and onCreate injects dependencies. onViewCreated then
 * picks the rank fragments for fragList from the panel type, whether the shown user is the current
 * user, and the media id. It also wires the ViewPager and tab strip, sets up a widget DataCenter
 * filled from arguments and mockMap, and builds a reply input and a comment input. Refresh and
 * back-press events fan out to every page in fragList. Pages report back through notiActionToTop,
 * which can open the comment input via showCommentInput.
 */
package com.ss.android.ugc.flame.rank

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment3
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.di.FlameBaseFragment
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.flamepannel.SendFlamePannelWidiget
import com.ss.android.ugc.flame.flamepannel.comment.CommentInputPresenter
import com.ss.android.ugc.flame.flamepannel.dialog.DismissCallback
import com.ss.android.ugc.flame.flamepannel.dialog.FlameCommentDialog
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlamePannelViewModel
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel
import com.ss.android.ugc.flame.fullscreen.FullScreenListener
import com.ss.android.ugc.flame.input.FlameImagePannelViewModel
import com.ss.android.ugc.flame.input.FlameInputOperator
import com.ss.android.ugc.flame.notify.FlameOverallNotifyViewModel
import com.ss.android.ugc.flame.reply.ReplyCallback
import com.ss.android.ugc.flame.rank.notify.FlameActionDispatcher
import com.ss.android.ugc.flame.rank.notify.FlameInputProvider
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.util.FlameMockTabUtil
import com.ss.android.ugc.flame.util.FlameUtils
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlamePopup
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import com.ss.android.ugc.flameapi.util.FlameConstants

import dagger.MembersInjector

import javax.inject.Inject

class FlameRankPannelFragment : FlameBaseFragment(), OnBackPressed.Hook, NotifyRefreshRank,
    FlameActionDispatcher, FlameInputProvider {

    /**
     * Returns the presenter built near the end of onViewCreated, so it is null before the view
     * exists.
     */
    override fun provideCommentOperator(): CommentInputPresenter? {
        return commentSendOperator
    }

    /**
     * Called on every page change, so switching tabs always asks the shared notify view model to
     * hide the soft input; calling it before onViewCreated throws, because flameParentNotViewModel
     * is lateinit.
     */
    fun notiInputPannelHide() {
        flameParentNotViewModel.hideSoftInput()
    }

    companion object {
        /**
         * Tab text size in dp, converted to pixels with dp2Px in styleTabStrip.
         */
        val TAB_SIZE = 16f
        val RIGHT_MAR = 48f

        /**
         * Copies the caller's bundle into a new one, so the puts below never touch the caller's
         * Bundle. mockMap is changed in place, though. For mediaId 0, "extra_key_id" and
         * "video_id" both become "0". An empty or missing "send_flame_from" falls back to
         * "enter_from", or to "" when that is also absent.
         */
        fun getInstance(
            bundle: Bundle? = null,
            eUid: String,
            eTopUid: String,
            mockMap: MutableMap<String, String> = mutableMapOf(),
            iFlameSend: FlameCallback? = null,
            mediaId: Long = 0
        ): FlameRankPannelFragment {
            val newbundle = Bundle().apply {
                if (bundle != null) {
                    putAll(bundle)
                }
            }
            val fragment = FlameRankPannelFragment()
            newbundle.putString("encryptedId", eUid)
            newbundle.putString(
                "FLAME_RANK_TOP_USER_ID",
                eTopUid
            )
            newbundle.putLong(
                "media_id",
                mediaId
            )
            mockMap["extra_key_id"] = mediaId.toString()
            mockMap["video_id"] = mediaId.toString()

            if (mockMap["send_flame_from"].isNullOrEmpty()) {
                mockMap["send_flame_from"] = mockMap["enter_from"] ?: ""
            }
            // mockMap and iFlameSend live only on this instance and not in the arguments bundle. A
            // fragment re-created from saved state therefore starts with an empty map and no
            // callback.
            fragment.arguments = newbundle
            fragment.mockMap = mockMap
            fragment.iFlameSend = iFlameSend
            return fragment
        }
    }

    /**
     * Pages in tab order, filled once in onViewCreated. Adapter positions, back-press handling and
     * refreshRank all read this list.
     */
    val fragList: MutableList<Fragment> = ArrayList()

    /**
     * Assigned in onViewCreated. Until then, sendFlame and notiActionToTop do nothing, because of
     * the safe calls.
     */
    private var widgetManager: HsWidgetManager? = null

    /**
     * Shared notify view model, assigned in onViewCreated; it carries the hideInputEvent observed
     * there.
     */
    lateinit var flameParentNotViewModel: FlameOverallNotifyViewModel

    var sendViewModel: FlameSendViewModel? = null
    var iFlameSend: FlameCallback? = null

    var commentSendOperator: CommentInputPresenter? = null

    var pannelViewModel: FlamePannelViewModel? = null

    /**
     * Reply input bound to the view R.id.abr; lateinit, so provideInputOperator throws if called
     * before onViewCreated.
     */
    lateinit var replyInputOperator: FlameInputOperator

    private lateinit var viewPager: ViewPager

    /**
     * Filled by the injection in onCreate and handed to SendFlamePannelWidiget when the send
     * widget is loaded.
     */
    @Inject
    lateinit var injector: MembersInjector<SendFlamePannelWidiget>

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * String pairs copied into the DataCenter and passed to each child rank fragment; also used
     * for send_flame_from, enter_from and trigger lookups.
     */
    var mockMap = mutableMapOf<String, String>()

    /**
     * Default tab titles read at construction; onViewCreated replaces them for the single-item
     * layout and for the owner's own panel.
     */
    lateinit var tabName: Array<String>

    init {
        tabName = ResourceUtils.getStringArray(R.array.ef)
    }

    /**
     * Per-tab values sent as "event_module" with flame_board_click; swapped alongside tabName.
     */
    var tabMockName: Array<String> = ResourceUtils.getStringArray(R.array.eh)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the send callback with the view, so later send-success or send-error values in
        // the DataCenter reach nobody.
        iFlameSend = null
    }

    override fun provideInputOperator(): FlameInputOperator {
        return replyInputOperator
    }

    /**
     * Gives the event to every child hook with no early exit, so each page gets it even after one
     * has consumed it. The comment presenter then gets it too. Returns true if any of them handled
     * it.
     */
    override fun onBackPressed(): Boolean {
        var ret = false
        fragList.forEach {
            if (it is OnBackPressed.Hook) {
                it.onBackPressed().apply {
                    if (this) {
                        ret = true
                    }
                }
            }
        }
        commentSendOperator?.apply {
            if (dealBackHideEvent()) {
                ret = true
            }
        }
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads userCenter and injector.
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java)
            .inject(this)
    }

    /**
     * The class implements NotifyRefreshRank itself, so the check passes. The refresh fans out
     * with the current user's encrypted id as the top user id.
     */
    fun refreshRankFrag(refreshType: NotifyRefreshRank.RefreshType) {
        if (this is NotifyRefreshRank) {
            refreshRank(
                refreshType,
                userCenter.currentEncryptedId()
            )
        }
    }

    /**
     * Publishes the count under FLAME_SEND_OPERATE for whichever widget observes that key.
     */
    override fun sendFlame(count: Long) {
        widgetManager?.dataCenter?.put(FlameConstants.FLAME_SEND_OPERATE, count)
    }

    private fun styleTabStrip(view: View) {
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8).apply {
            setTextColor(ResourceUtils.getColor(R.color.ew))
            setShouldExpand(false)
            setTextSize(ResourceUtils.dp2Px(TAB_SIZE))
            setAllCaps(false)
            setTabTextColorHighlight(ResourceUtils.getColor(R.color.aaf))
        }
    }

    /**
     * Puts encryptedId first, then every mockMap entry, then rewrites the listed keys with ""
     * defaults. Each listed key therefore exists in the DataCenter even when mockMap lacks it. For
     * example, with no "source" in mockMap, "source" is stored as "".
     */
    private fun fillDataCenter(widgetManager: WidgetManager) {

        widgetManager.dataCenter.put(
            "encryptedId", arguments?.getString("encryptedId", "") ?: ""
        )

        mockMap.forEach {
            widgetManager.dataCenter?.put(it.key, it.value)
        }

        widgetManager.dataCenter.put(
            "user_id", mockMap["user_id"] ?: ""
        )

        widgetManager.dataCenter.put(
            "enter_from", mockMap["enter_from"] ?: ""
        )

        widgetManager.dataCenter.put(
            "source", mockMap["source"] ?: ""
        )

        widgetManager.dataCenter.put(
            "extra_key_id", mockMap["extra_key_id"] ?: ""
        )

        widgetManager.dataCenter.put(
            "superior_page_from", mockMap["superior_page_from"] ?: ""
        )

        widgetManager.dataCenter.put(
            "flame_from", mockMap["flame_from"] ?: ""
        )

        widgetManager.dataCenter.put(
            "send_flame_from", mockMap["send_flame_from"] ?: ""
        )
    }

    /**
     * Forwards to each page that implements NotifyRefreshRank; other pages are skipped.
     */
    override fun refreshRank(
        reType: NotifyRefreshRank.RefreshType,
        topUserId: String
    ) {
        fragList.forEach { fragment ->
            if (fragment is NotifyRefreshRank) {
                fragment.refreshRank(reType, topUserId)
            }
        }
    }


    /**
     * RANK_FEED_DATA_REDY marks the rank list ready in the DataCenter. TRIGGER_COMMENT opens the
     * comment input with onlyShowInput true, so the dialog path is never taken from here. The map
     * must hold a String under SEND_COMMENT_UID, or the cast throws. Other action codes are
     * ignored.
     */
    override fun notiActionToTop(actionType: Int, actionMap: Map<String, Any>?) {
        if (actionType == FlameActionDispatcher.RankEventCodes.RANK_FEED_DATA_REDY) {
            widgetManager?.dataCenter?.put(
                FlameConstants.FLAME_RANK_LIST_READY, true
            )
        } else if (actionType == FlameActionDispatcher.RankEventCodes.TRIGGER_COMMENT) {
            showCommentInput(
                actionMap?.get(FlameActionDispatcher.SendCommentKeys.SEND_COMMENT_UID) as String,
                (actionMap?.get(FlameActionDispatcher.SendCommentKeys.SEND_COMMENT_UID_MOCK) ?: "") as String,
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so showCommentInput can map currentItem back to fragList.
        viewPager = view.findViewById(R.id.h6c)

        val imageVm = getViewModel(FlameImagePannelViewModel::class.java)
        // Keyboard height setting taken from mockMap and shared by the reply and comment inputs.
        val manager =
            FlameMockTabUtil.getFlamePannelKeyboardCustomHeight(
                mockMap
            )
        // Reply input with an image panel backed by the fragment-scoped FlameImagePannelViewModel.
        replyInputOperator =
            FlameInputOperator(this, view.findViewById(R.id.abr), manager).apply {
                createImagePannel(imageVm)
            }
        flameParentNotViewModel =
            getViewModel(FlameOverallNotifyViewModel::class.java)

        pannelViewModel =
            getViewModel(FlamePannelViewModel::class.java)

        sendViewModel =
            getViewModel(FlameSendViewModel::class.java)

        val encryId = arguments?.getString("encryptedId", "") ?: ""
        val mediaId = arguments?.getLong("media_id", 0L) ?: 0L

        // Panel type from arguments; DEFAULT is used when it is absent.
        val orignialType =
            arguments?.getString(
                FlameConstants.FLAME_RANK_PANEL_TYPE,
                FlameConstants.RankDisplayType.DEFAULT
            ) ?: FlameConstants.RankDisplayType.DEFAULT


        //item 榜单, 第一个tab为视频榜单
        if (orignialType.equals(FlameConstants.RankDisplayType.ONLY_ITEM)) {
            //item
            tabName = arrayOf(ResourceUtils.getString(R.string.cei))
            // The single-item layout has one title, one event name and one page.
            tabMockName = arrayOf(ResourceUtils.getString(R.string.cej))
            fragList.add(
                0, ReceiveRankFragment.getItemReceiveRankFragment(
                    encryId, mediaId, arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "", mockMap
                )
            )
        } else {
            //other
            if (encryId != userCenter.currentEncryptedId()) {
                //非本人
                fragList.add(
                    0,
                    ReceiveRankFragment.getWeekReceiveRankFragment(
                        encryId, arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "", mockMap, mediaId
                    )
                )

                fragList.add(
                    1,
                    ReceiveRankFragment.getAllReceiveRankFragment(
                        encryId,
                        arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "", mockMap, mediaId
                    )
                )

            } else {
                //me
                gone(
                    view.findViewById<ImageView>(R.id.egu)
                )

                // On the owner's panel, a nonzero mediaId adds an item page in front, giving three
                // pages with the matching title arrays; otherwise there are two.
                if (mediaId != 0L) {
                    tabMockName = ResourceUtils.getStringArray(R.array.f)
                    tabName = ResourceUtils.getStringArray(R.array.h)
                    fragList.add(
                        0,
                        AuthorSelfRankFragment3.getItemReceiveRankFragment(
                            encryId, mediaId,
                            arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "", mockMap
                        )
                    )
                } else {
                    tabMockName = ResourceUtils.getStringArray(R.array.g)
                    tabName = ResourceUtils.getStringArray(R.array.i)
                }

                fragList.add(
                    AuthorSelfRankFragment3.getWeekReceiveRankFragment(
                        encryId,
                        arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "", mockMap = mockMap
                    )
                )

                fragList.add(
                    AuthorSelfRankFragment3.getAllReceiveRankFragment(
                        encryId,
                        arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "",
                        mockMap = mockMap
                    )
                )
            }
        }

        // With one page, the tab indicator is given zero height.
        if (fragList.size == 1) {
            (view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8)).setIndicatorHeight(0)
        }

        (view.findViewById<ViewPager>(R.id.h6c)).apply {

            // The adapter serves fragList directly. getPageTitle returns "" when tabName is
            // shorter than fragList.
            adapter =
                    object : FragmentPagerAdapter(childFragmentManager) {
                        override fun getCount(): Int {
                            return fragList.size
                        }

                        override fun getItem(position: Int): Fragment {
                            return fragList[position]
                        }

                        override fun getPageTitle(position: Int): CharSequence {
                            return if (position < tabName.size) tabName[position] else ""
                        }
                    }

            // Keeps up to three pages on each side alive; with at most three pages here, none are
            // torn down by swiping.
            offscreenPageLimit = 3
        }

        styleTabStrip(view)
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8)
            .setViewPager(
                view.findViewById(R.id.h6c)
            )

        view.findViewById<ViewPager>(R.id.h6c)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Logs flame_board_click only when the index has a tabMockName entry, then hides
                // the input whatever the position.
                override fun onPageSelected(position: Int) {
                    if (position < tabMockName.size) {
                        V3Utils.newEvent().put("event_module", tabMockName[position])
                            .submit("flame_board_click")
                    }
                    notiInputPannelHide()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })

        // getInt defaults to 0 when the key is missing. A position beyond the last page is
        // ignored. For example, initTabPos 1 on the single-item layout leaves page 0 showing and
        // sends no event.
        val initTabPos = arguments?.getInt(FlameConstants.FLAME_RANK_INIT_POS_KEY) ?: 0
        if (initTabPos < fragList.size) {
            (view.findViewById<ViewPager>(R.id.h6c)).apply {
                setCurrentItem(initTabPos)
            }
            V3Utils.newEvent().put("event_module", tabMockName[initTabPos])
                .submit("flame_board_click")
        }

        //区域控制方案
        widgetManager = HsWidgetManager.of(this, view)
        // Region-control setup. The widget DataCenter is scoped through this fragment's
        // ViewModelProviders.
        widgetManager?.apply {
            setDataCenter(DataCenter.create(ViewModelProviders.of(this@FlameRankPannelFragment),
                this@FlameRankPannelFragment))

            // The send-flame widget is loaded only when viewing someone else's panel.
            if (encryId != userCenter.currentEncryptedId()) {
                load(
                    R.id.gd9,
                    SendFlamePannelWidiget(this@FlameRankPannelFragment.injector, this@FlameRankPannelFragment)
                )
            }

            // Fills the DataCenter after the widget is loaded.
            fillDataCenter(this)

            // Forwards send results to iFlameSend; the stored data is cast to FlameSendResult or
            // ApiServerException.
            dataCenter.observe(FlameConstants.FLAME_SEND_SUCCESS_INFO,
                Observer { kvData ->
                    kvData?.run {
                        iFlameSend?.sendSuccess(data as FlameSendResult)
                    }
                }
            )

            dataCenter.observe(FlameConstants.FLAME_SEND_ERROR_INFO,
                Observer { kvData ->
                    kvData?.run {
                        iFlameSend?.sendError(data as ApiServerException)
                    }
                }
            )

            view.setBackgroundResource(R.drawable.cea)
            //关闭键
            view.findViewById<ImageView>(
                R.id.egu
            ).apply {
                // Dismisses the parent only when it is a BaseDialogFragment; otherwise the click
                // does nothing.
                setOnClickListener {
                    (parentFragment as? BaseDialogFragment)?.dismiss()
                }
            }
            //关闭键
            view.findViewById<ImageView>(
                R.id.egu
            ).apply {
                // Outside i18n builds, this close button and R.id.e6v stay hidden; on the owner's
                // panel the close button was already hidden above.
                if (!AppConfig2.IS_I18N) {
                    visibility = View.GONE
                }
            }

            view.findViewById<ImageView>(
                R.id.e6v
            ).apply {
                if (!AppConfig2.IS_I18N) {
                    visibility = View.GONE
                }
            }

            // Reports the reply input's visibility to the parent only when the parent implements
            // FullScreenListener.
            replyInputOperator.setVisibleListener(
                object : FlameInputOperator.VisibleListener {
                    override fun visible(show: Boolean) {
                        parentFragment.apply {
                            when (this) {
                                is FullScreenListener -> {
                                    notifyFullScreen(show)
                                }
                            }
                        }
                    }
                }
            )


            //引入评论框互动outside
            val commentInputOperator = FlameInputOperator(
                this@FlameRankPannelFragment,
                view.findViewById(
                    R.id.agt
                ),
                manager).apply {
                // A second input on R.id.agt with its own image panel; it is wrapped by the
                // CommentInputPresenter that provideCommentOperator and onBackPressed use.
                createImagePannel(imageVm)
            }
            commentSendOperator =
                    CommentInputPresenter(this@FlameRankPannelFragment, commentInputOperator)

            commentInputOperator.setVisibleListener(
                object : FlameInputOperator.VisibleListener {
                    override fun visible(show: Boolean) {
                        parentFragment.apply {
                            when (this) {
                                is FullScreenListener -> {
                                    notifyFullScreen(show)
                                }
                            }
                        }
                    }
                }
            )

            //trigger comment flow
            dataCenter?.observe(FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID,
                Observer {
                    // When a trigger uid arrives, refreshes all tabs, then opens comment input for
                    // the panel owner with onlyShowInput false. On the dialog path, that allows
                    // the dialog to show.
                    it?.apply {
                        refreshRankFrag(NotifyRefreshRank.RefreshType.ALL_TAB)
                        showCommentInput(
                            arguments?.getString("encryptedId", "")
                                ?: "",
                            mockMap["user_id"],
                            false
                        )
                    }
                }
            )

            // After each post-content response, refreshes all tabs and hides the comment input.
            sendViewModel?.postContentRep?.observe(this@FlameRankPannelFragment,
                Observer {
                    refreshRankFrag(NotifyRefreshRank.RefreshType.ALL_TAB)
                    commentSendOperator?.showInputTextOrHide(false)
                }
            )

            //trigger hide
            flameParentNotViewModel.hideInputEvent.observe(this@FlameRankPannelFragment,
                Observer {
                    // Hides the comment input for each hide event from the shared notify view
                    // model.
                    it?.apply {
                        commentSendOperator?.showInputTextOrHide(false)
                    }
                }
            )

            // Putting the trigger uid from mockMap into the DataCenter happens after the observer
            // above is registered, so that observer can react to it.
            val trigCommentUid = mockMap[FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID]
            trigCommentUid?.apply {
                dataCenter?.put(FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID,
                    trigCommentUid)
            }
        }
        //end 区域控制方案
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the panel layout without attaching it; the fragment system adds it to the
        // container.
        return inflater.inflate(R.layout.hln, container, false)
    }

    /**
     * The comment flow depends on the experiment value and on enter_from. Type 0, or enter_from
     * "video_detail", uses the inline presenter. Otherwise it opens a dialog when onlyShowInput is
     * false, or shows a toast when it is true. For example, TRIGGER_COMMENT from a page, with type
     * 1 and enter_from "feed", gives the toast.
     */
    private fun showCommentInput(
        encryptId: String,
        uidMock: String?,
        onlyShowInput: Boolean
    ) {
        commentSendOperator?.setEditHint(ResourceUtils.getString(R.string.cnh))
        // Reads the dimension from the arguments of the currently shown page, defaulting to
        // USER_DIMENSION; viewPager must already be set by onViewCreated.
        val dimension = fragList[viewPager.currentItem].arguments?.getString(
            FlameConstants.FLAME_RANK_PANEL_DIMENSION
        ) ?: FlameConstants.DimensionType.USER_DIMENSION

        val sendCommentType = ExperimentConfigs.getFlameCommentType(true)
        if ((sendCommentType == 0) || TextUtils.equals(
                "video_detail",
                mockMap["enter_from"]
            )
        ) {
            commentSendOperator?.triggerInputPannel(
                encryptId, uidMock,
                object : ReplyCallback {
                    override fun replyText(text: String?, imageUri: String) {

                        // Posts the reply, sending "0" as the item id when mockMap has no
                        // "extra_key_id".
                        sendViewModel?.postMessage(
                            encryptId,
                            text ?: "",
                            imageUri,
                            mockMap["extra_key_id"] ?: "0",
                            dimension
                        )
                        // Reports the sent reply with its text and image uri.
                        FlameUtils.flameReplyMockDot(
                            uidMock, text, imageUri, "send", mockMap
                        )
                    }
                }
            )
        } else {
            if (!onlyShowInput) {
                // Takes the popup data stored in the DataCenter; without a widget manager the
                // result is null.
                val popUp: FlamePopup? =
                    widgetManager?.dataCenter?.get(FlameConstants.FLAME_POP_UP_STRUCT, FlamePopup())

                FlameCommentDialog.getInstance(
                    popUp,
                    sendViewModel,
                    encryptId, mockMap, dimension
                ).apply {
                    // Reports only when the dialog closed after sending, passing textType as the
                    // text and an empty image uri.
                    setDismis(
                        object : DismissCallback {
                            override fun dismiss(sendContent: Boolean, textType: String?) {
                                if (sendContent) {
                                    FlameUtils.flameReplyMockDot(
                                        uidMock, textType, "", "send", this@FlameRankPannelFragment.mockMap
                                    )
                                }
                            }
                        }
                    )
                    // Shows the dialog on this fragment's own fragment manager with the tag
                    // "flame_comment".
                    show(this@FlameRankPannelFragment.fragmentManager, "flame_comment")
                }
            } else {
                IESUIUtils.displayToast(context, R.string.jak)
            }
        }
    }
}
