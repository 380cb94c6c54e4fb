/*
 * Binds the notice fragment's views from the inflated source view. It finds the pager, the tab
 * strip, the title and two clickable views, stores them in the fragment's fields, and attaches
 * debounced listeners that call startNewChat and onBack. unbind may run once after construction:
 * it nulls those fields and detaches both listeners.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;

public class NoticeMainFragment_ViewBinding implements Unbinder {
  private NoticeMainFragment target;

  /**
   * Kept only so unbind can remove its click listener; the fragment holds the same view as
   * mNewChat.
   */
  private View viewNewChat;

  private View viewBack;

  public NoticeMainFragment_ViewBinding(final NoticeMainFragment target, View source) {
    this.target = target;

    View view;
    target.mFollowViewPager = Utils.findRequiredViewAsType(source, R.id.fvx, "field 'mFollowViewPager'", RtlViewPager.class);
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.fvz, "field 'mPagerTabStrip'", PagerSlidingTabStrip.class);
    target.title = Utils.findRequiredView(source, com.ss.android.ugc.live.R.id.title, "field 'title'");
    // One lookup serves both the field and the click handler, so this id must exist and be a
    // TextView or castView throws.
    view = Utils.findRequiredView(source, R.id.g93, "field 'mNewChat' and method 'startNewChat'");
    target.mNewChat = Utils.castView(view, R.id.g93, "field 'mNewChat'", TextView.class);
    viewNewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNewChat();
      }
    });
    // This view gets a listener but is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.e6v, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeMainFragment target = this.target;
    // Nulling target before clearing makes a second unbind throw instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowViewPager = null;
    target.mPagerTabStrip = null;
    target.title = null;
    target.mNewChat = null;

    viewNewChat.setOnClickListener(null);
    viewNewChat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
