/*
 * Hosts the profile pages in an RTL-aware ViewPager and keeps the pager in step with shared block
 * data. A Fragment[] under EVENT_PAGES builds a new adapter. A Class under EVENT_SELECT_PAGE moves
 * to the first page of that type, and a swipe publishes the new page's class back under that key.
 * The adapter tracks the primary fragment so that visibility hints and back presses reach it.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;

public class MinorUserProfilePagerBlock extends InjectableBlock2 {
  private ViewPager viewPager;
  /**
   * Selected page index, -1 until a page is selected. onPageSelected compares against it so that a
   * repeated position is not republished.
   */
  public int currentPage = -1;
  private FragmentPageAdapter pagerAdapter;
  private boolean finishOnSlide;

  /**
   * Finishes through the activity's back handling instead of closing directly. With no activity it
   * does nothing.
   */
  @Override
  public void finish() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  /**
   * Only PublishFeedFragment and LikeFragment pages receive the back press. Other page types are
   * ignored, and so is the case where no adapter exists yet.
   */
  private void notifyFragmentBackPressed() {
    if (pagerAdapter != null) {
      Fragment fragment = pagerAdapter.curFragment;
      if (fragment instanceof PublishFeedFragment) {
        PublishFeedFragment feedFragment = (PublishFeedFragment)fragment;
        feedFragment.doOnBackPressed();
      } else if (fragment instanceof LikeFragment) {
        LikeFragment likeFragment = (LikeFragment)fragment;
        likeFragment.doOnBackPressed();
      }
    }
  }

  public boolean framentVisible() {
    return getFragment() != null && getFragment().getUserVisibleHint();
  }

  @Override protected void onViewCreated() {
    getObservableNotNull("EVENT_PAGES", Fragment[].class).subscribe((fragments) -> {
      pagerAdapter = new FragmentPageAdapter(getFragmentManager(), fragments);
      // Cleared first so that repeated EVENT_PAGES values leave exactly one listener instead of
      // stacking them.
      viewPager.clearOnPageChangeListeners();
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
          if (currentPage != position) {
            currentPage = position;
            // The class is looked up in the current EVENT_PAGES array. Publishing it lets the
            // header restyle its tabs, and the selection subscriber below then resolves the same
            // index.
            putData("EVENT_SELECT_PAGE", getData("EVENT_PAGES", Fragment[].class)[position].getClass());
          }
        }

        @Override public void onPageScrolled(int position, float offset, int offsetPixels) {

        }
      });
      viewPager.setAdapter(pagerAdapter);
    });

    getObservableNotNull("EVENT_SELECT_PAGE", Class.class).subscribe((c) -> {
      Fragment[] pages = getData("EVENT_PAGES", Fragment[].class);
      if (pages != null) {
        for (int i = 0; i < pages.length; i++) {
          // isAssignableFrom also matches subclasses, and the first match wins. With pages
          // [PublishFeedFragment, LiveRecordFragment], LiveRecordFragment.class selects index 1.
          // An unmatched class or a missing array leaves the pager as it is.
          if (c.isAssignableFrom(pages[i].getClass())) {
            currentPage = i;
            viewPager.setCurrentItem(currentPage);
            return;
          }
        }
      }
    });

    if (finishOnSlide) {
      // The watched gesture flips with layout direction: a left slide in RTL apps and a right
      // slide otherwise. Either one finishes only while page 0 is showing.
      if (RTLUtil.isAppRTL(getContext())) {
        GestureEvents.ON_LEFT_SLIDE.getObservableNotNull(this).subscribe((o -> {
          if (viewPager.getCurrentItem() == 0) {
            finish();
          }
        }));
      } else {
        GestureEvents.ON_RIGHT_SLIDE.getObservableNotNull(this).subscribe((o -> {
          if (viewPager.getCurrentItem() == 0) {
            finish();
          }
        }));
      }
    }
    // Hints that arrive before any page has become primary are dropped.
    getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(visiable -> {
      if (pagerAdapter !=null && pagerAdapter.curFragment != null) {
        pagerAdapter.curFragment.setUserVisibleHint(visiable);
      }
    }, IgnoreVisibleHintErrorConsumer.INSTANCE);
    getObservableNotNull("on_back_pressed", String.class).subscribe(o -> {
      notifyFragmentBackPressed();
    }, IgnoreBackPressedErrorConsumer.INSTANCE);
  }

  public MinorUserProfilePagerBlock(boolean finishOnSlide) {
    this.finishOnSlide = finishOnSlide;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    viewPager = new RtlViewPager(mContext);
    viewPager.setId(R.id.ejl);
    viewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // Keeps up to three pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(3);
    return viewPager;
  }

  class FragmentPageAdapter extends FragmentStatePagerAdapter {

    public Fragment curFragment;

    Fragment[] fragments;

    @Override public Parcelable saveState() {
      return null;
    }

    @Override public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override public int getCount() {
      return fragments.length;
    }

    FragmentPageAdapter(FragmentManager supportFragmentManager, Fragment[] fragments) {
      super(supportFragmentManager);
      this.fragments = fragments;
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);
      // Null is skipped so that curFragment keeps the last real primary page.
      if (object != null) {
        curFragment = (Fragment) object;
      }
    }

  }
}
