/*
 * Shows a two-page screen of follower and following lists for a user named in the intent extras.
 * onCreate sets the layout, then initView runs title, pager and tab setup in that order, so the
 * tab strip is bound only after the pager has its adapter. createFragments fills relationList
 * before the adapter reads it, with followers at index 0 and following at index 1. Block flags in
 * the intent replace both pages with privacy fragments.
 */
package com.ss.android.ugc.live.notice.di

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.live.notice.ui.FollowListFragment
import com.ss.android.ugc.live.profile.PrivacyFragment
import javax.inject.Inject

class FollowRelationActivity : InjectableActivity() {


    /**
     * initTitle reads this, so it must be injected before initView runs.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    @JvmField
    val relationList = mutableListOf<Pair<String, Fragment>>()

    fun initView() {
        initTitle()
        setupViewPager()
        setupTabs()
    }

    private fun setupTabs() {
        // The strip takes its tabs from the pager's adapter, which is why this runs after
        // setupViewPager.
        findViewById<SSPagerSlidingTabStrip>(R.id.gk8).setViewPager(findViewById<ViewPager>(R.id.h6c))
    }

    /**
     * 设置标题：userId 大于 0 时显示缓存中该用户的昵称。
     */
    private fun initTitle() {

        if (intent != null) {
            // A missing userId extra falls back to "0", which leaves the title as the layout set
            // it.
            val userId = java.lang.Long.parseLong(intent.getStringExtra("userId") ?: "0")
            if (userId > 0) {
                // If the user is not in the cache, the title text is set to null.
                findViewById<TextView>(R.id.bdp).text = userCenter.getCacheUser(userId)?.nickName
            }
        }

        findViewById<AutoRTLImageView>(R.id.e6w)!!.onClick {
            finish()
        }
    }

    private fun setupViewPager() {
        createFragments()
        findViewById<ViewPager>(R.id.h6c)!!.apply {
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {

                override fun getCount() = relationList.size

                override fun getItem(position: Int) = relationList[position].second

                override fun getPageTitle(position: Int) = relationList[position].first

            }
            // The key extra picks the first page: "followers" gives 0, "following" gives 1, and
            // anything else, including no extra, gives 0; each return exits setupViewPager and
            // skips the default.
            when (intent.getStringExtra("key") ?: "") {
                "followers" -> {
                    setCurrentItem(0)
                    return
                }
                "following" -> {
                    setCurrentItem(1)
                    return
                }
            }
            setCurrentItem(0)
        }
    }

    private fun createFragments() {
        //粉丝
        val fansFragment: BaseFragment = if (TextUtils.equals(intent.getStringExtra("block_user"), "blocked")) {
            PrivacyFragment.instBlock()
        } else if (TextUtils.equals(intent.getStringExtra("blocked_by_user"),
                        "blocked"))
            PrivacyFragment
                    .instBlockByUser()
        else FollowListFragment().apply {
            arguments = Bundle(intent.extras).apply { putString("key","followers") }
        }
        // or following
        val followFragment: BaseFragment = if (TextUtils.equals(intent.getStringExtra("block_user"), "blocked"))
            PrivacyFragment
                    .instBlock()
        else if (TextUtils.equals(intent.getStringExtra("blocked_by_user"),
                        "blocked"))
            PrivacyFragment
                    .instBlockByUser()
        else FollowListFragment().apply {
            arguments = Bundle(intent.extras).apply { putString("key","following") }
        }
        // The order of these two adds sets the page indexes that setupViewPager relies on.
        relationList.add(Pair(ResourceUtils.getString(R.string.jcp), fansFragment))
        relationList.add(Pair(ResourceUtils.getString(R.string.jcu), followFragment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because its findViewById calls look up views in
        // it.
        setContentView(R.layout.bmk)
        initView()

    }

}
