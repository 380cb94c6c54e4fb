/*
 * Hosts the message session list, a RecyclerView fed by the injected FriendsAdapter and
 * SessionListViewModel, with a divider and a grant view pinned to the bottom. onViewCreated looks
 * up the views, builds the divider and grant view, then sets up the view model and its
 * subscriptions. That order lets the banner subscription find the divider in place. Visibility
 * flows from setUserVisibleHint through visibilitySubject into the view model's mFragmentIsShow.
 */
package com.ss.android.chat.notice

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ss.android.chat.notice.viewmodel.SessionListViewModel
import com.ss.android.chat.session.friend.FriendsAdapter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrantView
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.banner.NewNoticeBanner
import com.ss.android.ugc.core.qualitystat.FpsReporter
import com.ss.android.ugc.core.qualitystat.FpsSceneDef
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class SessionListFragment : InjectableFragment() {
    /**
     * BehaviorSubject keeps the latest visibility, which may be set before the view model exists;
     * initViewModel's subscription receives that value first and forwards it.
     */
    private val visibilitySubject = BehaviorSubject.create<Boolean>()
    @Inject
    lateinit var friendsAdapter: FriendsAdapter
    private lateinit var sessionViewModel: SessionListViewModel
    @JvmField
    var dividerDecoration: NoticeDividerDecoration? = null
    @Inject
    lateinit var vcdGrant: IVcdGrant
    @JvmField
    var vcdGrantMessageView: IVcdGrantView? = null
    @Inject
    lateinit var userCenter: IUserCenter
    private lateinit var mSessionList: RecyclerView
    private lateinit var rootView: RelativeLayout

    override fun refresh() {
        refreshAndScrollToTop()
    }

    override fun onSetAsPrimaryFragment() {
        setUserVisibleHint(true)
    }

    override fun onUnsetAsPrimaryFragment() {
        setUserVisibleHint(false)
    }

    override fun checkNeedRefreshWhenClick() {
        // A missing count is treated as zero, so only a positive count, such as 3, refreshes and
        // scrolls to the top.
        val ifHasPoint = sessionViewModel.redPointCountInNotice().value ?: 0
        if ((ifHasPoint) > 0) {
            refreshAndScrollToTop()
        }
    }

    private fun refreshAndScrollToTop() {
        sessionViewModel.refresh()
        // A refresh can be requested before onViewCreated assigns the list; the guard avoids
        // reading the uninitialised lateinit property.
        if (::mSessionList.isInitialized) {
            mSessionList.scrollToPosition(0)
        }

    }

    private fun initViewModel() {
        sessionViewModel = getViewModel(SessionListViewModel::class.java)
        sessionViewModel.startFetchData()

        // A null list counts as having no banner.
        register(sessionViewModel.noticeBanner.subscribe(Consumer<List<NewNoticeBanner>> { t: List<NewNoticeBanner>? ->
            dividerDecoration?.hasBannerOnOnePosition(t != null && t.isNotEmpty())
        }))
        register(visibilitySubject.subscribe(Consumer<Boolean> {
            sessionViewModel.mFragmentIsShow.onNext(it)
        }))

        // The view model serves as both the adapter's view model and its payload.
        friendsAdapter.setViewModel(sessionViewModel)
        friendsAdapter.setPayload(sessionViewModel)
        friendsAdapter.setSupportFooter(false)
        val manager = LinearLayoutManager(this.activity)
        mSessionList.layoutManager = manager
        mSessionList.adapter = friendsAdapter

        // The observer is tied to this fragment's lifecycle, so red point clicks happen only while
        // the fragment is active.
        sessionViewModel.isDataEmpty().observe(this, RedPointClickObserver)

        FpsReporter.traceRecyclerView(FpsSceneDef.NOTIFICATION_SCROLL.toString(), mSessionList)


    }

    private fun initDividerAndVcdGrant() {
        dividerDecoration = NoticeDividerDecoration(activity, R.drawable.d0y)
        dividerDecoration?.setLeftMargin(ResourceUtils.dp2Px(16f))
        mSessionList.addItemDecoration(dividerDecoration!!)

        // The grant view is added hidden, full width and aligned to the root's bottom; it appears
        // only when the style is BAR or a dialog callback shows it.
        val vcdView = vcdGrant.buildVcdGrantBottomView(context, IVcdGrant.VcdGrantScene.MESSAGE)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        vcdView.gone()
        rootView.addView(vcdView, layoutParams)
        vcdGrantMessageView = vcdView as? IVcdGrantView
        vcdGrantMessageView?.setShowGrantDialogActionListener(View.OnClickListener {
            showVcdGrantFragment(IVcdGrant.DialogShowSource.CLICK)
        })
        val style = vcdGrant.getVcdGrantStyle(IVcdGrant.VcdGrantScene.MESSAGE)
        if (IVcdGrant.VcdGrantStyle.BAR == style) {
            vcdGrantMessageView?.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE)
        }
    }

    /**
     * Cancelling the dialog brings the bar back; on success, an auth relation of 0 keeps the bar
     * shown and any other value hides it.
     */
    fun showVcdGrantFragment(dialogShowSource: IVcdGrant.DialogShowSource) {
        vcdGrant.showVcdGrantFragment(childFragmentManager, IVcdGrant.VcdGrantScene.MESSAGE, dialogShowSource, object : IVcdGrant.Callback {
            override fun onCancel() {
                vcdGrantMessageView?.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE)
            }

            override fun onSuccess(vcdGrantType: IVcdGrant.VcdGrantType) {
                val relation = userCenter.currentUser().awemeHotsoonAuthRelation
                if (relation == 0) {
                    vcdGrantMessageView?.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE)
                } else {
                    vcdGrantMessageView?.hide()
                }
            }

        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibilitySubject.onNext(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSessionList = view.findViewById(R.id.gdw) as RecyclerView
        rootView = view.findViewById(R.id.g_s) as RelativeLayout
        initDividerAndVcdGrant()
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bt_, container, false)
    }

    companion object {

    }

}
