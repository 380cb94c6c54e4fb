/*
 * Shows a three-page pager of followers, following and live record for a user whose id and flags
 * come from intent extras written by the companion's start method. Each page factory checks
 * block_user first, then blocked_by_user, and returns a PrivacyFragment instead of the list, so a
 * blocked relation replaces all three pages. initViewPager builds the fragments once in onCreate,
 * after setContentView, because it looks up views from that layout. Tab titles come from the
 * R.array.n string array, and positions past its end get an empty title.
 */
package com.ss.android.ugc.live.profileV2.secondarypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.live.notice.ui.FollowListFragment
import com.ss.android.ugc.live.profile.PrivacyFragment
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment

class ProfileSecPageActivityV2 : InjectableActivity() {

    /**
     * Fragments in page order; the adapter serves these exact instances, and a second
     * initViewPager call would append duplicates.
     */
    val fragmentList: MutableList<Fragment> = arrayListOf()
    val mTabTitles: Array<String> = ResourceUtils.getStringArray(R.array.n)

    /**
     * When both flags are true, block_user wins. A missing userId becomes 0L and encryptedId may
     * be null.
     */
    private fun createFollowersFragment(): Fragment {
        if (this.intent.getBooleanExtra("block_user", false)) {
            return PrivacyFragment.instBlock()
        } else if (this.intent.getBooleanExtra("blocked_by_user", false)) {
            return PrivacyFragment.instBlockByUser()
        } else {
            val args = Bundle()
            args.putLong("userId", this.intent.getLongExtra("userId", 0L))
            args.putString("encryptedId", this.intent.getStringExtra("encryptedId"))
            // The same list fragment is told by this key which list to show; the following factory
            // passes "following".
            args.putString("key", "followers")
            val fragment = FollowListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun createFollowingFragment(): Fragment {
        if (this.intent.getBooleanExtra("block_user", false)) {
            return PrivacyFragment.instBlock()
        } else if (this.intent.getBooleanExtra("blocked_by_user", false)) {
            return PrivacyFragment.instBlockByUser()
        } else {
            val args = Bundle()
            args.putLong("userId", this.intent.getLongExtra("userId", 0L))
            args.putString("encryptedId", this.intent.getStringExtra("encryptedId"))
            args.putString("key", "following")
            val fragment = FollowListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun createLiveRecordFragment(): Fragment {
        if (this.intent.getBooleanExtra("block_user", false)) {
            return PrivacyFragment.instBlock()
        } else if (this.intent.getBooleanExtra("blocked_by_user", false)) {
            return PrivacyFragment.instBlockByUser()
        } else {
            // The extra defaults are remind type -1 and room id 0L, and live_fans is null if it
            // was never put.
            val fragment = LiveRecordFragment.inst(this.intent.getLongExtra("userId", 0L), false, this.intent.getIntExtra("need_remind_type", -1), this.intent.getLongExtra("live_room_id", 0L), this.intent.getParcelableArrayListExtra("live_fans"))
            return fragment
        }
    }


    private fun initViewPager() {
        this.fragmentList.add(this.createFollowersFragment())
        this.fragmentList.add(this.createFollowingFragment())
        this.fragmentList.add(this.createLiveRecordFragment())
        // This image finishes the activity when clicked.
        val imageView = this.findViewById<ImageView>(R.id.atr)
        imageView.setOnClickListener(object : View.OnClickListener {
            // Routed through the operation-context hook, which then runs onClickFinish.
            override fun onClick(v: View) {
                SecondaryPageLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v)
            }

            fun onClickFinish(v: View) {
                this@ProfileSecPageActivityV2.finish()
            }
        })
        val viewPager = this.findViewById<ViewPager>(R.id.h6c)
        viewPager.adapter = object : FragmentPagerAdapter(this.supportFragmentManager) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            // Returns the prebuilt fragment instead of creating one, so pages keep the arguments
            // set by the factories.
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Guards against a title array shorter than the page list: with two titles,
                // position 2 gets "".
                return if (position < this@ProfileSecPageActivityV2.mTabTitles.size) this@ProfileSecPageActivityV2.mTabTitles[position] else ""
            }
        }
        val pager = this.findViewById<ViewPager>(R.id.h6c)
        // A limit of 4 exceeds the two neighbours that three pages can have, so every page stays
        // attached once created.
        pager.offscreenPageLimit = 4
        val slidingTabStrip = this.findViewById<SSPagerSlidingTabStrip>(R.id.bao)
        // The tab strip is attached after the adapter is set, so it can read the count and titles.
        slidingTabStrip.setViewPager(this.findViewById(R.id.h6c))
        val viewPager2 = this.findViewById<ViewPager>(R.id.h6c)
        // Selects the starting tab from current_item, defaulting to the followers page at 0.
        viewPager2.currentItem = this.intent.getIntExtra("current_item", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Begin and end trace calls bracket the body, with true marking entry and false marking
        // exit.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2", "onCreate", true)
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.bms)
        this.initViewPager()
        ActivityAgent.onTrace("com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2", "onCreate", false)
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profileV2.secondarypage.ProfileSecPageActivityV2", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

        /**
         * Writes every extra the page factories read, so a caller controls the block state, the
         * start tab and the live-record inputs.
         */
        fun startSecProfileV2Activity(context: Context, userId: Long, encryptedId: String, currentItem: Int, remindType: Int, blockUser: Boolean, blockedByUser: Boolean, liveRoomId: Long, fansImages: ArrayList<ImageModel>) {
            val intent = Intent(context, ProfileSecPageActivityV2::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("encryptedId", encryptedId)
            intent.putExtra("current_item", currentItem)
            intent.putExtra("block_user", blockUser)
            intent.putExtra("blocked_by_user", blockedByUser)
            intent.putExtra("need_remind_type", remindType)
            intent.putExtra("live_room_id", liveRoomId)
            intent.putParcelableArrayListExtra("live_fans", fansImages)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this activity, and the
            // assignment replaces any other flags on the intent.
            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
