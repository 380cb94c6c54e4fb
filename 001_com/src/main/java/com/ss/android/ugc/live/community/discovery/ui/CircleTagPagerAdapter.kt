/*
 * Supplies a ViewPager with one CircleDiscoveryFragment3 per circle tag, titled by the tag name
 * and built from its type plus the observeLogin flag fixed at construction. setTagList replaces
 * the tags and notifies the pager.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.ss.android.ugc.live.community.discovery.model.CircleTagData

class CircleTagPagerAdapter(fragmentManager: FragmentManager, private val observeLogin : Boolean = false)
    : FragmentPagerAdapter(fragmentManager) {

    private val tagList = arrayListOf<CircleTagData>()

    override fun getCount(): Int {
        return tagList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tagList[position].name
    }

    override fun getItem(position: Int): Fragment {
        // Position must be within tagList, which getCount bounds by its size.
        return CircleDiscoveryFragment3.newInst(tagList[position].type, observeLogin)
    }

    fun setTagList(list: List<CircleTagData>?) {
        // A null list is ignored, keeping the previous tags.
        list?.let {
            this.tagList.clear()
            this.tagList.addAll(it)
            this.notifyDataSetChanged()
        }
    }
}
