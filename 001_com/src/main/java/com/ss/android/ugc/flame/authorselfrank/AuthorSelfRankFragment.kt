/*
 * Hosts a flame-rank management page: the factory either builds this fragment or delegates to
 * AuthorSelfRankFragment2 depending on a setting. onViewCreated loads three widgets that share one
 * DataCenter and mockMap, creates the week and total rank child fragments, and wires them into a
 * ViewPager with a tab strip. The fragments list, tabName and tabMockName are filled in the same
 * order, so index i of each refers to the same tab. Back presses and refresh notifications from
 * NotifyRefreshRank are forwarded to whichever children implement the matching interface.
 */
package com.ss.android.ugc.flame.authorselfrank

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.flame.authorselfrank.widigets.FlameAuthorEditBulltWidiget
import com.ss.android.ugc.flame.authorselfrank.widigets.FlameAuthorWalletWidiget
import com.ss.android.ugc.flame.authorselfrank.widigets.FlameRankMenuOrderWidiget
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.di.FlameBaseFragment
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.utils.FlameAbTestHelper
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameConstants

class AuthorSelfRankFragment : FlameBaseFragment(), OnBackPressed.Hook, NotifyRefreshRank {
    companion object {
        /**
         * Size in dp, converted to pixels in configureTabStrip; being a mutable companion value, a
         * change affects every tab strip configured afterwards.
         */
        var FONT_SIZE = 16f

        @JvmStatic var REMOVE_ORIGINAL_TOORBAR: String = FlameConstants.REMOVE_ORIGINAL_TOORBAR

        /**
         * When FLAME_V2_SWITCH is 1, the bundle is seeded with eUid and eTopUid and then args is
         * merged on top. Any args entry named "encryptedId" or "FLAME_RANK_TOP_USER_ID" therefore
         * replaces them. The map is attached as mockMap only in this branch.
         */
        fun getInstance(args: Bundle?, eUid: String, eTopUid: String, map: MutableMap<String, String> = mutableMapOf()): Fragment {
            return when {
                FlameSettings.FLAME_V2_SWITCH.value == 1 -> {
                    val frag = AuthorSelfRankFragment()
                    val bundle = Bundle()
                    bundle.putString("encryptedId", eUid)
                    bundle.putString("FLAME_RANK_TOP_USER_ID", eTopUid)
                    args?.apply {
                        bundle.putAll(args)
                    }
                    frag.arguments = bundle
                    // mockMap is a plain field, not part of the arguments bundle, so a fragment
                    // the system rebuilds from its arguments starts with an empty map.
                    frag.mockMap = map
                    frag
                }
                else -> {
                    AuthorSelfRankFragment2.getInstance(args, eUid, eTopUid, map)
                }
            }!!
        }
    }

    /**
     * Titles shown on the tabs; tabMockName below holds the event_module value logged when the tab
     * at the same index is selected.
     */
    var tabName: MutableList<String> = mutableListOf()

    var tabMockName: MutableList<String> = mutableListOf()

    var mockMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Filled once in onViewCreated; fragList gives the pager adapter a read-only view of the same
     * list.
     */
    private var fragments = mutableListOf<Fragment>()
    val fragList: List<Fragment>
        get() = fragments

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view exists, so injected members are ready by the time
        // onViewCreated builds widgets.
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
    }

    override fun onBackPressed(): Boolean {
        // Stays false when no child is a hook.
        var b = false
        // every child hook is notified; the last hook's result wins
        for (fragment in fragments) {
            if (fragment is OnBackPressed.Hook) {
                b = fragment.onBackPressed()
            }
        }
        return b
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_author_self_rank, container, false)
    }

    private fun configureTabStrip(view: View) {
        view.findViewById<SSPagerSlidingTabStrip>(R.id.tab).let {
            it.setTextColor(ResourceUtils.getColor(R.color.tab_text_color))
            it.setShouldExpand(false)
            it.setTextSize(ResourceUtils.dp2Px(FONT_SIZE))
            it.setAllCaps(false)
            it.setTabTextColorHighlight(ResourceUtils.getColor(R.color.tab_text_color_highlight))
        }
    }

    /**
     * Broadcasts to each child implementing NotifyRefreshRank; other children are skipped.
     */
    override fun refreshRankWithGeneralOrderType(generalOrderType: Int) {
        for (fragment in fragments) {
            if (fragment is NotifyRefreshRank) {
                fragment.refreshRankWithGeneralOrderType(generalOrderType)
            }
        }
    }

    override fun refreshRank(reType: NotifyRefreshRank.RefreshType, topUserId: String) {
        for (fragment in fragments) {
            if (fragment is NotifyRefreshRank) {
                fragment.refreshRank(reType, topUserId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or keys fall back to empty strings, which are passed on to the
        // children unchanged.
        val uid = arguments?.getString("encryptedId", "") ?: ""
        val sortType = arguments?.getString(FlameConstants.FLAME_RANK_SORT_TYPE, "") ?: ""
        // The sort type and the no-scroll flag are put into mockMap before the widgets and child
        // fragments receive it.
        mockMap[FlameConstants.FLAME_RANK_SORT_TYPE] = sortType
        mockMap[FlameConstants.FLAME_AUTHOR_RANK_FRAG_RECYCLE_VIEW_NOT_SCROLL] = "true"
        val dataProvider = DataCenter()
        // The load calls are chained, so the dataCenter assignment lands on the manager returned
        // by the last load, which all three widgets were loaded into.
        WidgetManager.of(this, view)
                .load(R.id.wallet_container, FlameAuthorWalletWidiget(viewModelFactory) as Widget)
                .load(R.id.edit_bullet_container, FlameAuthorEditBulltWidiget(viewModelFactory, mockMap) as Widget)
                .load(R.id.menu_order_container, FlameRankMenuOrderWidiget(viewModelFactory, this@AuthorSelfRankFragment, mockMap) as Widget).dataCenter = dataProvider
        // Set after the widgets are loaded but before the child fragments are created from the
        // map.
        mockMap[FlameConstants.FLAME_IS_FROM_MANAGER_PAGE_BOOLEAN_KEY] = "true"
        // When this check fails, fragments stays empty, so the pager has zero pages and the tab
        // strip shows no tabs.
        if (FlameAbTestHelper.flameCanReceive()) {
            // Week is added first and total second, giving positions 0 and 1, matching the title
            // order added below.
            val fragment = AuthorSelfRankFragment3.getWeekReceiveRankFragment(uid, arguments?.getString("FLAME_RANK_TOP_USER_ID")
                    ?: "", sortType, mockMap)
            fragments.add(fragment)
            fragments.add(AuthorSelfRankFragment3.getAllReceiveRankFragment(uid, arguments?.getString("FLAME_RANK_TOP_USER_ID")
                    ?: "", sortType, mockMap))
            tabName.add(ResourceUtils.getString(R.string.flame_week_tab))
            tabMockName.add(ResourceUtils.getString(R.string.flame_week_tab_mock))
            tabName.add(ResourceUtils.getString(R.string.flame_total_tab))
            tabMockName.add(ResourceUtils.getString(R.string.flame_total_tab_mock))
        }
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // The adapter reads fragList on each call rather than a snapshot taken here.
            override fun getCount() = fragList.size

            override fun getItem(position: Int) = fragList[position]

            // Positions past the end of tabName get an empty title instead of an index error.
            override fun getPageTitle(position: Int): CharSequence {
                return if (position < this@AuthorSelfRankFragment.tabName.size) {
                    this@AuthorSelfRankFragment.tabName[position]
                } else {
                    ""
                }
            }
        }
        configureTabStrip(view)
        // The original toolbar is hidden only when the map holds exactly "true" for this key.
        if (!TextUtils.isEmpty(mockMap[REMOVE_ORIGINAL_TOORBAR]) && "true" == mockMap[REMOVE_ORIGINAL_TOORBAR]) {
            val toolbar = view.findViewById<RelativeLayout>(R.id.title_vg)
            toolbar.visibility = View.GONE
        }
        view.findViewById<SSPagerSlidingTabStrip>(R.id.tab).setViewPager(view.findViewById(R.id.view_pager))
        // With a limit of 2, both tabs stay alive while either is shown.
        view.findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        view.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) = Unit

            // Logs flame_board_click with the selected tab's mock name; the bounds check skips
            // positions that have no mock name.
            override fun onPageSelected(position: Int) {
                if (position < tabMockName.size)
                    V3Utils.newEvent().put("event_module", tabMockName[position]).submit("flame_board_click")
            }

        })

        // getInt yields 0 when the key is absent. For example, pos 1 with two fragments selects
        // the total tab and logs its mock name. With no fragments, 0 < 0 fails, and nothing is
        // selected or logged.
        val pos = arguments?.getInt(FlameConstants.FLAME_RANK_INIT_POS_KEY) ?: 0
        if (pos < fragments.size) {
            view.findViewById<ViewPager>(R.id.view_pager).currentItem = pos
            V3Utils.newEvent().put("event_module", tabMockName[pos]).submit("flame_board_click")
        }

        // enter_from and superior_page_from come from mockMap and are passed as null when the
        // caller's map lacks them.
        V3Utils.newEvent().put("enter_from", mockMap["enter_from"]).put("superior_page_from", mockMap["superior_page_from"]).submit("flame_my_get_board_show")
        view.findViewById<ImageView>(R.id.back).onClick {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Override
    override fun notifyOtherTabRefresh() {
        super.notifyOtherTabRefresh()
    }

    /**
     * Unlike refreshRank, this and notifyOtherTabRefresh only call the inherited implementation
     * and do not forward to child fragments.
     */
    @Override
    override fun refreshRankWithOrderType(sortType: String, reType: NotifyRefreshRank.RefreshType) {
        super.refreshRankWithOrderType(sortType, reType)
    }
}
