package com.ss.android.ugc.live.main.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.ui.LazyFragment;
import com.ss.android.ugc.live.feed.onedraw.ui.ContentWrapperFragment;

/**
 * Keeps one pending FragmentTransaction shared by instantiateItem, destroyItem and setPrimaryItem,
 * and commits it in finishUpdate. Fragments are tagged with makeFragmentTag so a detached page can
 * be found again. itemTags records, per item key, the tag each added fragment received.
 */
public abstract class BaseFragmentPagerAdapter
    extends PagerAdapter {
    private SparseArray<String> itemTags = new SparseArray();
    private Handler handler;
    protected final FragmentManager fragmentManager;
    protected FragmentTransaction currentTransaction = null;
    private Fragment primaryFragment;

    /**
     * Return the Fragment associated with a specified position. This method must be implemented by
     * subclass.
     *
     * @param position position of which item.
     */
    public abstract Fragment getItem(int position);

    /**
     * Nothing is saved, so restoreState has nothing to read.
     */
    public Parcelable saveState() {
        return null;
    }

    /**
     * Return a unique identifier for the item at the given position. The default implementation
     * returns the given position. Subclasses should override this method if the positions of items
     * can change.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public void startUpdate(final ViewGroup container) {
    }

    /**
     * @return string representation of item id
     */
    protected String itemIdToString(int position) {
        return String.valueOf(getItemId(position));
    }

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
        // Bound to the main looper so deferred transaction execution runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the primary page, LazyFragment instances and ContentWrapperFragment pages that need
     * immediate loading are added on creation. Others are returned unattached and added later in
     * setPrimaryItem.
     */
    private boolean shouldAttachFragment(Fragment fragment) {
        if (fragment == primaryFragment
            || fragment instanceof LazyFragment) {
            return true;
        } else if (fragment instanceof ContentWrapperFragment) {
            return ((ContentWrapperFragment) fragment).getNeedLoadImmediately();
        } else {
            return false;
        }
    }

    public void finishUpdate(final ViewGroup container) {
        try {
            if (this.currentTransaction != null) {
                // With this setting on, the commit happens now but executePendingTransactions runs
                // on a later main-loop turn. Either way the field is cleared first, so the next
                // update begins a new transaction.
                if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getPagerAdapterFinishUpdate()) {
                    this.currentTransaction.commitAllowingStateLoss();
                    currentTransaction = null;
                    handler.post(fragmentManager::executePendingTransactions);
                } else {
                    this.currentTransaction.commitAllowingStateLoss();
                    this.currentTransaction = null;
                    this.fragmentManager.executePendingTransactions();
                }
            }
        } catch (IllegalStateException ex) {
        }

    }

    protected int getItemKey(Fragment fragment, int position) {
        return position;
    }

    /**
     * Create the page for the given position. The adapter is responsible for adding the view to the
     * container given here, although it only must ensure this is done by the time it returns from
     * finishUpdate(ViewGroup).
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page. This does not need to be a View, but can
     * be some other container of the page.
     */
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        this.getItemId(position);
        String name = this.makeFragmentTag(container.getId(), position);
        // A fragment detached by destroyItem keeps its tag, so it is reattached instead of being
        // rebuilt.
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        if (null != fragment) {
            this.currentTransaction.attach(fragment);
        } else {
            fragment = this.getItem(position);
            if (shouldAttachFragment(fragment)) {
                this.currentTransaction.add(container.getId(), fragment, name);
                itemTags.put(getItemKey(fragment, position), name);
            }
        }

        // Non-primary pages start with menu and user-visible hint off; setPrimaryItem turns them
        // on.
        if (fragment != this.primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    /**
     * Remove a page for the given position. The adapter is responsible for removing the view from
     * its container, although it only must ensure this is done by the time it returns from
     * finishUpdate(ViewGroup).
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by instantiateItem(View, int).
     */
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;
        this.currentTransaction.detach(fragment);
        // The key must match the one used when the tag was stored, so subclasses need a stable
        // getItemKey.
        itemTags.remove(getItemKey(fragment, position));
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.primaryFragment) {
            // Adds pages that instantiateItem returned without adding: no tag yet, or a tag
            // different from the one recorded for their key.
            if (TextUtils.isEmpty(fragment.getTag()) || !fragment.getTag().equals(itemTags.get(getItemKey(fragment, position), ""))) {
                String name = makeFragmentTag(container.getId(), position);
                if (currentTransaction == null) {
                    currentTransaction = fragmentManager.beginTransaction();
                }
                currentTransaction.add(container.getId(), fragment, name);
                itemTags.put(getItemKey(fragment, position), name);
            }
            // The old primary loses menu and visibility before the new one gains them.
            if (this.primaryFragment != null) {
                this.primaryFragment.setMenuVisibility(false);
                this.primaryFragment.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            this.primaryFragment = fragment;
        }
    }

    /**
     * Check if the page object is associated with the view.
     *
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public boolean isViewFromObject(View view, Object object) {
        // Identity check against the fragment's root view, which is null until that view exists.
        return ((Fragment) object).getView() == view;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a generated tag used to generate the tag to find the item fragment from fragment manager.
     * If you override setPrimaryItem, you need rewrite or call this method to find corresponding fragment.
     *
     * @param viewId contain view id
     * @param position item position
     * @return tag
     */
    protected String makeFragmentTag(int viewId, int position) {
        // Example: container id 5 and item id 12 give "android:switcher:5:12". Changing getItemId
        // changes which existing fragments are found.
        return "android:switcher:" + viewId + ":" + this.itemIdToString(position);
    }
}
