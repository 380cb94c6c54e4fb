/*
 * Builds one music-list page per music collection for a pager. setMusicItems keeps the collection
 * list and creates a MusicListFragment from each item's name and id, in the same order, so index i
 * in both lists refers to the same collection. getItem, getCount and getPageTitle read those two
 * lists by position. getItemPosition reports every existing page as gone, so pages are rebuilt
 * after the lists change. Each method that checks PatchProxy hands the call to it when a redirect
 * is registered and otherwise runs its own body.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.o;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.fragment.MusicListFragment;
import com.ss.android.ugc.live.shortvideo.model.MusicCollectionItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseOnlineMusicPagerAdapter extends o {
    /**
     * Redirect slot that PatchProxy checks on entry to each guarded method; while no patch is
     * registered for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept parallel to mMusicItems: fragment i was built from collection i, and setMusicItems
     * replaces both lists together.
     */
    private List<MusicListFragment> mFragments = new ArrayList<>();
    private List<MusicCollectionItem> mMusicItems = new ArrayList<>();

    public ChooseOnlineMusicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setMusicItems(List<MusicCollectionItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 16608, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 16608, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.mMusicItems.clear();
        // The caller's list is kept by reference. A null list leaves mMusicItems null, which
        // getPageTitle maps to an empty title, while getCount reports 0 because no fragments are
        // built.
        this.mMusicItems = items;
        this.mFragments.clear();
        if (items != null && items.size() > 0) {
            // Two items, for example, yield two fragments at positions 0 and 1, each made from
            // that item's getMcName() and getMcId().
            for (int i = 0; i < items.size(); i++) {
                mFragments.add(MusicListFragment.newInstance(this.mMusicItems.get(i).getMcName(), this.mMusicItems
                        .get(i).getMcId()));
            }

        }
    }

    @Override
    public Fragment getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16609, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment)PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16609, new Class[]{Integer.TYPE}, Fragment.class);
        }
        return mFragments == null ? null : (MusicListFragment) mFragments.get(i);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16610, new Class[0], Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16610, new Class[0], Integer.TYPE);
        }
        // The page count comes from the fragment list, so it stays equal to the number of
        // collections only while both lists were last set together by setMusicItems.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16611, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence)PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16611, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        // The title is the collection name at the same index as the fragment that getItem returns
        // for this position.
        return mMusicItems == null ? "" : mMusicItems.get(position).getMcName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16612, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 16612, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        super.destroyItem(container, position, object);
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
