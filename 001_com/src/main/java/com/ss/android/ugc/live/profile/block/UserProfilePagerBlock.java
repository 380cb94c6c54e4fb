/*
 * Hosts the profile's tab pages in an RtlViewPager. Pages arrive as a Fragment array under
 * "EVENT_PAGES". The selected page is kept in step with "EVENT_SELECT_PAGE" in both directions.
 * The current fragment is published as "curFragment", and visibility hints and back presses are
 * forwarded to it. When asked to, a slide gesture on the first page closes the screen, and some
 * list layouts can be inflated ahead of time.
 */
package com.ss.android.ugc.live.profile.block;

import android.annotation.SuppressLint;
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
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;

public class UserProfilePagerBlock extends InjectableBlock2 {
  /**
   * When true, onViewCreated subscribes to the slide gesture that closes the page while page 0 is
   * shown.
   */
  private boolean finishOnSlide;
  private ViewPager viewPager;

  public UserProfilePagerBlock(boolean finishOnSlide) {
    this.finishOnSlide = finishOnSlide;
  }

  /**
   * Finishing goes through the activity's back press rather than closing the block directly; with
   * no activity it does nothing.
   */
  public void finish() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  private FragmentAdapter pagerAdapter;

  /**
   * Only PublishFeedFragment and LikeFragment receive the back press; any other current fragment,
   * or a missing adapter, ignores it.
   */
  private void dispatchBackPressed() {
    if (pagerAdapter != null && pagerAdapter.curFragment instanceof PublishFeedFragment) {
      ((PublishFeedFragment) pagerAdapter.curFragment).doOnBackPressed();
    } else if (pagerAdapter != null && pagerAdapter.curFragment instanceof LikeFragment) {
      ((LikeFragment) pagerAdapter.curFragment).doOnBackPressed();
    }
  }

  /**
   * Adapter over a fixed fragment array supplied by "EVENT_PAGES"; getItem returns those same
   * instances, so each index always maps to one fragment object.
   */
  class FragmentAdapter extends FragmentStatePagerAdapter {
    Fragment[] fragments;
    public Fragment curFragment;

    FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public Parcelable saveState() {
      // Returning null means the adapter gives the ViewPager no saved fragment state to restore.
      return null;
    }

    @Override
    public int getCount() {
      return fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
      return fragments[i];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);
      // The primary item is published on each call, not only when it changes, so "curFragment"
      // observers may see the same fragment repeatedly.
      if (object != null) {
        curFragment = (Fragment) object;
        putData("curFragment", curFragment);
      }
    }
  }

  /**
   * Starts at -1 so the first onPageSelected, at any position, counts as a change.
   */
  public int currentPage = -1;

  public boolean framentVisible() {
    return getFragment() != null && getFragment().getUserVisibleHint();
  }

  private void preloadViews() {
    // Runs only when the OPT_NEW_PROFILE setting is on. It reads the self flag written by
    // UserProfileMainBlock, defaulting to false, and queues 12 async inflations: six pairs of c72
    // and bty for the user's own profile, or six pairs of c73 and bty otherwise.
    if (QualitySettingKeys.OPT_NEW_PROFILE.getValue()) {
      final LifecycleAsyncInflater inflater = LifecycleAsyncInflater.of(getActivity(), getActivity());
      final boolean isSelf = getData("new_user_profile_is_self", false);
      if (isSelf) {
        for (int i = 0; i < 6; i++) {
          inflater.preloadView(
              (R.layout.c72),
              null);
          // 异步inflate 页面上的vh
          inflater.preloadView(
              (R.layout.bty),
              null);
        }
      } else {
        for (int i = 0; i < 6; i++) {
          inflater.preloadView(
              (R.layout.c73),
              null);
          // 异步inflate 页面上的vh
          inflater.preloadView(
              (R.layout.bty),
              null);
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  @Override protected void onViewCreated() {
    getObservableNotNull("EVENT_PAGES", Fragment[].class)
            .subscribe(fragments -> {
              // Each new page array builds a fresh adapter; listeners are cleared first so
              // repeated emissions do not stack page-change listeners.
              pagerAdapter = new FragmentAdapter(getFragmentManager(), fragments);
              viewPager.clearOnPageChangeListeners();
              viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                  // The currentPage guard stops a loop. For example, a selection of LikeFragment
                  // at index 1 sets currentPage to 1 before setCurrentItem(1), so
                  // onPageSelected(1) sees no change and does not publish it again.
                  if (currentPage != position) {
                    currentPage = position;
                    putData("EVENT_SELECT_PAGE", getData("EVENT_PAGES", Fragment[].class)[position].getClass());
                  }
                }
              });
              viewPager.setAdapter(pagerAdapter);
            });

    getObservableNotNull("EVENT_SELECT_PAGE", Class.class)
            .subscribe(clazz -> {
              // A selection that arrives before any pages are stored is dropped.
              Fragment[] fragments = getData("EVENT_PAGES", Fragment[].class);
              if (null == fragments) {
                return;
              }
              for (int i = 0; i < fragments.length; i++) {
                // The first fragment whose class is the requested class or a subclass of it wins;
                // with no match, the page does not change.
                if (((Class) clazz).isAssignableFrom(fragments[i].getClass())) {
                  currentPage = i;
                  viewPager.setCurrentItem(currentPage);
                  return;
                }
              }
            });

    if (finishOnSlide) {
      // In a right-to-left app the left slide is watched instead of the right slide; either one
      // closes the page only while item 0 is current.
      if (RTLUtil.isAppRTL(getContext())) {
        GestureEvents.ON_LEFT_SLIDE.getObservableNotNull(this)
                .subscribe(aBoolean -> {
                  if (viewPager.getCurrentItem() == 0) {
                    finish();
                  }
                });
      } else {
        GestureEvents.ON_RIGHT_SLIDE.getObservableNotNull(this)
                .subscribe(aBoolean -> {
                  if (viewPager.getCurrentItem() == 0) {
                    finish();
                  }
                });
      }
    }

    getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
        .subscribe(aBoolean -> {
          // The visibility hint goes only to the current fragment and is skipped until an adapter
          // and primary item exist.
          if (pagerAdapter != null && pagerAdapter.curFragment != null) {
            pagerAdapter.curFragment.setUserVisibleHint(aBoolean);
          }
        }, EmptyConsumer9.instance);

    getObservableNotNull("on_back_pressed", String.class).subscribe(s -> dispatchBackPressed(), EmptyConsumer10.instance);
    preloadViews();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    viewPager = new RtlViewPager(mContext);
    viewPager.setId(R.id.ejl);
    viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Keeps up to three pages on each side of the current one attached, so switching between
    // nearby tabs does not rebuild them.
    viewPager.setOffscreenPageLimit(3);
    return viewPager;
  }
}
