/*
 * FragmentPagerAdapter that builds one page per NoticeTabData entry and tracks which page is
 * primary. getItem picks the fragment by tab type: the IM session fragment for chat, a tip
 * fragment for minor, otherwise a notice fragment chosen by a setting. Page identity comes from
 * the tab id through getItemId, and getItemPosition makes the pager re-check every page on a data
 * change. setPrimaryItem keeps a weak reference to the current page for getCurrentFragment. It
 * also notifies PrimaryFragmentListener pages when they gain or lose that role.
 */
package com.ss.android.ugc.live.notice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.fragment.MinorControlTipFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.notice.model.NoticeTabData;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.lang.ref.WeakReference;
import java.util.List;

class NoticePagerAdapter extends FragmentPagerAdapter {

    /**
     * Assigned straight from the constructor argument, so changes to the caller's list show up
     * after notifyDataSetChanged.
     */
    private List<NoticeTabData> tabs;
    private WeakReference<Fragment> currentFragmentRef;
    private IM imService;
    private Bundle arguments;

    @Override
    public int getCount() {
        return tabs.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragmentRef == null ? null : currentFragmentRef.get();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-instantiate each page on
        // notifyDataSetChanged; FragmentPagerAdapter then reuses a fragment whose tag, built from
        // getItemId, still matches.
        return POSITION_NONE;
    }


    @Override
    public long getItemId(int position) {
        return tabs.get(position).getId();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabs.get(position).getName();
        // Outside I18N builds titles are cut to three characters, so "Messages" becomes "Mes".
        return !AppConfig2.IS_I18N && title.length() > 3 ? title.substring(0, 3) : title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (TextUtils.equals(tabs.get(position).getType(), "chat")) {
            fragment = imService.provideSessionFragment(false);
            // Every chat page gets the same arguments Bundle that was passed to the constructor.
            fragment.setArguments(arguments);
        } else if (TextUtils.equals(tabs.get(position).getType(), "minor")) {
            fragment = MinorControlTipFragment.newInstance(ResourceUtils.getString(R.string.cu7));
        } else {
            if (SettingKeys2.USE_NEW_MESSAGE_TAB.getValue() == 1) {
                fragment = imService.provideNoticeFragment();
            } else {
                fragment = NotificationNewFragment.inst(false);
            }
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object == null) {
            currentFragmentRef = null;
        } else {
            Fragment currentFragment = currentFragmentRef == null ? null : currentFragmentRef.get();
            // Callbacks fire only when the primary page changes, so repeated calls for the same
            // page notify nothing.
            if (currentFragment != object) {

                if (currentFragment != null && currentFragment instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) currentFragment).onUnsetAsPrimaryFragment();
                }

                currentFragmentRef = new WeakReference<>((Fragment) object);

                if (object instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) object).onSetAsPrimaryFragment();
                }

            }
        }
    }


    NoticePagerAdapter(FragmentManager fm, List<NoticeTabData> mTabs, IM imService, Bundle arguments) {
        super(fm);
        this.tabs = mTabs;
        this.imService = imService;
        this.arguments = arguments;
    }
}
