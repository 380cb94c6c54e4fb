/*
 * Supplies a fixed list of fragments as pages, one page per entry, in list order. Each method body
 * is skipped when PatchProxy reports a replacement for it.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.o;

import com.bytedance.common.utility.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MediaChooserFragmentPageAdapter extends o {
    private List<Fragment> fragmentList;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaChooserFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null instead of throwing when the position is at or past the list size or when
        // e.isEmpty(fragmentList) is true.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16649, new Class[]{Integer.TYPE}, Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16649, new Class[]{Integer.TYPE}, Fragment.class) : !e.isEmpty(this.fragmentList) && position < this.fragmentList.size() ? (Fragment) this.fragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        // Reports 0 whenever e.isEmpty(fragmentList) is true, so getItem is never asked for a page
        // that would return null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16650, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16650, new Class[0], Integer.TYPE)).intValue() : !e.isEmpty(this.fragmentList) ? this.fragmentList.size() : 0;
    }
}
