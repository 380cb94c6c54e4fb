/*
 * Backs a ViewPager with a replaceable list of fragments, one page per list entry. updateList
 * swaps in a new list and notifies the pager. Because getItemPosition always returns
 * POSITION_NONE, the pager drops and rebuilds its current pages on every such change instead of
 * keeping stale ones.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import com.bytedance.common.utility.collection.CollectionUtils

import java.util.ArrayList

class FragmentListPagerAdapter(listFragments: ArrayList<Fragment>, fg: FragmentManager) :
    FragmentPagerAdapter(fg) {

  private var fragments = listFragments

  override fun notifyDataSetChanged() {
    super.notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return if (CollectionUtils.isEmpty(fragments)) 0 else fragments.size
  }

  override fun getItemPosition(obj: Any): Int {
    return FragmentPagerAdapter.POSITION_NONE
  }

  override fun getItem(position: Int): Fragment {
    return fragments[position]
  }

  fun updateList(newList: ArrayList<Fragment>) {
    // The caller's list is kept by reference, so later edits to it show after the next
    // notifyDataSetChanged.
    fragments = newList
    notifyDataSetChanged()
  }

  override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
    super.destroyItem(container, position, any)
  }

}
