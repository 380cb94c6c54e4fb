/*
 * Makes a short list of fragments appear as a long, repeating run of pages. getCount always
 * reports MAX_COUNT. getItem, instantiateItem, setPrimaryItem and destroyItem each reduce the
 * incoming position modulo the list size before using it, so the calls forwarded to super carry
 * only real list indices. getRealPos offers the same reduction to callers. The list must not be
 * empty, because each reduction divides by its size and % by zero throws ArithmeticException.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LoopViewPagerAdapter extends p {
    private List<Fragment> mList;
    /**
     * Public and not final, so any code can change the page count for every instance. Pages repeat
     * about MAX_COUNT / size times; for example, 1000 pages with 3 fragments give 333 full cycles
     * plus one extra page.
     */
    public static int MAX_COUNT = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoopViewPagerAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 fragments, page 7 maps to 7 % 3 = 1, the second fragment.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16643, new Class[]{Integer.TYPE}, Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16643, new Class[]{Integer.TYPE}, Fragment.class) : this.mList.get(position % this.mList.size());
    }

    @Override
    public int getCount() {
        return MAX_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super receives only the reduced index. With 3 fragments, pages 1, 4 and 7 all reach it
        // as index 1.
        return PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 16644, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 16644, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class) : super.instantiateItem(container, position % this.mList.size());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16645, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16645, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            // Reduced the same way, so super sees the same index that instantiateItem passed for
            // this page.
            super.setPrimaryItem(container, position % this.mList.size(), object);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16646, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16646, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            // Reduced exactly as in instantiateItem, so super gets the index it was given when the
            // page was created.
            super.destroyItem(container, position % this.mList.size(), object);
        }

    }

    /**
     * Converts a pager index to a list index. For example, 998 with 3 fragments gives 998 % 3 = 2.
     */
    public int getRealPos(int pos) {
        return PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16647, new Class[]{Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16647, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue() : pos % this.mList.size();
    }

    public int getSize() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16648, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16648, new Class[0], Integer.TYPE)).intValue() : this.mList.size();
    }
}
