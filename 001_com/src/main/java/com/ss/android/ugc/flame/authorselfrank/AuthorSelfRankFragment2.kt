/*
 * Builds a tabbed rank screen whose pages are child fragments in a ViewPager: one "send" page when
 * sending is enabled, and weekly plus all-time "receive" pages when receiving is enabled.
 * getInstance packs ids and an optional bundle into the arguments and sets the shared mockMap.
 * onViewCreated then fills fragList, tabName and tabMockName in matching order and wires the
 * adapter, tab strip and page analytics. Back presses and rank refreshes are passed on to child
 * pages that implement the matching interfaces, so they reach no page before onViewCreated has
 * filled fragList.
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
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.flame.di.FlameBaseFragment
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.usersend.RankFragment
import com.ss.android.ugc.flame.utils.FlameAbTestHelper
import com.ss.android.ugc.flameapi.util.FlameConstants

class AuthorSelfRankFragment2 : FlameBaseFragment(), OnBackPressed.Hook, NotifyRefreshRank {

    /**
     * Pages in tab order; the pager adapter reads this list directly for its count and its items.
     */
    val fragList = mutableListOf<Fragment>()

    // Every hooked child fragment is asked; the last one's answer is returned
    override fun onBackPressed(): Boolean {
        // Stays false when no page implements the hook.
        var handled = false
        fragList.forEach {
            if (it is OnBackPressed.Hook) {
                handled = it.onBackPressed()
            }
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
    }

    private fun initTabStrip(root: View) {
        root.findViewById<SSPagerSlidingTabStrip>(R.id.tab).run {
            setTextColor(ResUtil.getColor(R.color.flame_tab_text))
            setShouldExpand(true)
            // FONT_SIZE is 16, converted from dp to pixels for the current screen.
            setTextSize(ResUtil.dp2Px(FONT_SIZE))
            setAllCaps(false)
            setTabTextColorHighlight(ResUtil.getColor(R.color.flame_tab_text_highlight))
        }
    }

    /**
     * Display titles indexed like fragList, so page i shows tabName[i].
     */
    var tabName = mutableListOf<String>() // 收到的 送出的
    /**
     * Analytics module names indexed like fragList; they are sent with click events instead of the
     * display titles.
     */
    var tabMockName = mutableListOf<String>()
    /**
     * Map shared with every child page factory; it also carries the sort type, enter_from and the
     * toolbar-hiding flag.
     */
    var mockMap = mutableMapOf<String, String>()

    /**
     * Forwards the refresh only to pages that implement NotifyRefreshRank; the other pages are
     * skipped.
     */
    override fun refreshRank(reType: NotifyRefreshRank.RefreshType, topUserId: String) {
        fragList.forEach {
            if (it is NotifyRefreshRank) {
                it.refreshRank(reType, topUserId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or keys fall back to empty strings, so the child factories never
        // receive null ids.
        val authorEUid = arguments?.getString("encryptedId", "") ?: ""
        val sortType = arguments?.getString(FlameConstants.FLAME_RANK_SORT_TYPE, "") ?: ""
        // The sort type is written into mockMap before the map is handed to the child page
        // factories below.
        mockMap[FlameConstants.FLAME_RANK_SORT_TYPE] = sortType
        //送出
        if (FlameAbTestHelper.flameCanSend()) {
            fragList.add(RankFragment.getInstance(mockMap))
            tabName.add(ResUtil.getString(R.string.flame_send_tab))
            tabMockName.add(ResUtil.getString(R.string.flame_send_tab_mock))
            val type = ExperimentConfigs.getFlameWithdrawType(true)
            // For type 1 the send title is replaced by the withdraw-manager title. removeAt(0) can
            // only hit the send title here, because it is the only title added so far. tabMockName
            // keeps the send mock name.
            if (type == 1){
                tabName.removeAt(0)
                tabName.add(ResUtil.getString(R.string.flame_withdraw_manager_title))
            }
        }
        //收到
        if (FlameAbTestHelper.flameCanReceive()) {
            // The weekly page is added before the all-time page, matching the order of the titles
            // added below.
            fragList.add(
                AuthorSelfRankFragment3.getWeekReceiveRankFragment(
                    authorEUid,
                    arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "",
                    sortType,
                    mockMap
                )
            )
            fragList.add(
                AuthorSelfRankFragment3.getAllReceiveRankFragment(
                    authorEUid,
                    arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: "",
                    sortType,
                    mockMap
                )
            )
            tabName.add(ResUtil.getString(R.string.flame_week_tab))
            tabMockName.add(ResUtil.getString(R.string.flame_week_tab_mock))
            tabName.add(ResUtil.getString(R.string.flame_total_tab))
            tabMockName.add(ResUtil.getString(R.string.flame_total_tab_mock))
        }

        view.findViewById<ViewPager>(R.id.view_pager)
            .adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragList[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Returns an empty title for any page without a matching entry in tabName.
                return if (position < tabName.size) {
                    tabName[position]
                } else ""
            }
        }

        initTabStrip(view)
        // Hide the original title bar when the caller asks for it through mockMap
        if (!TextUtils.isEmpty(
                mockMap[REMOVE_ORIGINAL_TOORBAR]
            ) && mockMap[REMOVE_ORIGINAL_TOORBAR].equals("true")
        ) {
            val toolbar = view.findViewById<RelativeLayout>(R.id.title_vg);
            toolbar.visibility = View.GONE
        }

        // The strip is bound after the adapter is set, so it can read the page count and titles.
        view.findViewById<SSPagerSlidingTabStrip>(R.id.tab)
            .setViewPager(view.findViewById(R.id.view_pager))

        view.findViewById<ViewPager>(R.id.view_pager).run {
            // A limit of 2 keeps two pages on each side of the current one alive, so with at most
            // three pages none of them is destroyed while swiping.
            this.offscreenPageLimit = 2
            this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(p0: Int) {
                    // Logs a click with the page's mock name; the bounds check skips pages that
                    // have no mock name.
                    if (p0 < tabMockName.size) {
                        V3Utils.newEvent()
                            .put("event_module",
                                tabMockName[p0])
                            .submit("flame_board_click")
                    }
                }

            })
        }
        // getInt returns 0 when the key is absent. For example, with both features on there are
        // three pages, and a value of 2 opens the all-time receive page.
        val tab: Int = arguments?.getInt(FlameConstants.FLAME_RANK_INIT_POS_KEY) ?: 0
        if (tab < fragList.size) {
            view.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
            V3Utils.newEvent()
                .put("event_module",
                    tabMockName[tab])
                .submit("flame_board_click")
        }
        // enter_from comes from mockMap and may be null when the caller did not supply it.
        V3Utils.newEvent()
            .put("enter_from",
                mockMap["enter_from"])
            .submit("flame_my_get_board_show")
        // Routes the on-screen back button through the activity's back handling, the same path a
        // system back press takes.
        view.findViewById<ImageView>(R.id.back_btn).onClick {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_author_self_rank, container, false)
    }

    companion object {
        val FONT_SIZE: Float = 16f
        val REMOVE_ORIGINAL_TOORBAR = FlameConstants.REMOVE_ORIGINAL_TOORBAR
        fun getInstance(
            bundle: Bundle?,
            eUid: String,
            eTopUid: String,
            map: MutableMap<String, String> = mutableMapOf()
        ): AuthorSelfRankFragment2 {
            val fragment = AuthorSelfRankFragment2()
            val args = Bundle()
            // Ids are put first, so entries in the extra bundle with the same keys overwrite them
            // through putAll.
            args.putString("encryptedId", eUid)
            args.putString("FLAME_RANK_TOP_USER_ID", eTopUid)
            bundle?.let {
                args.putAll(bundle)
            }
            fragment.arguments = args
            // mockMap is kept only in this field and is not put into the arguments Bundle.
            fragment.mockMap = map
            return fragment
        }
    }

}
