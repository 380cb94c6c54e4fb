/*
 * Looks up eight views under a source view and stores them in a HashTagNormalFeedListBlock, then
 * nulls them on unbind. Every id must exist in the block's layout or the constructor throws.
 * unbind may run only once per binding.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.discovery.widget.NoScrollViewPager;

public class HashTagNormalFeedListBlock_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks an already cleared binding.
   */
  private HashTagNormalFeedListBlock target;

  /**
   * Typed lookups throw on a missing id or a wrong class. The two underline views are fetched as
   * plain Views, since the block only changes their visibility.
   */
  public HashTagNormalFeedListBlock_ViewBinding(HashTagNormalFeedListBlock target, View source) {
    this.target = target;

    target.hashTagNonActivityLayout = Utils.findRequiredViewAsType(source, R.id.f4e, "field 'hashTagNonActivityLayout'", LinearLayout.class);
    target.hashTagViewPager = Utils.findRequiredViewAsType(source, R.id.f4o, "field 'hashTagViewPager'", NoScrollViewPager.class);
    target.topUnderline = Utils.findRequiredView(source, R.id.f4l, "field 'topUnderline'");
    target.recentUnderline = Utils.findRequiredView(source, R.id.f4k, "field 'recentUnderline'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.f4n, "field 'topLayout'", LinearLayout.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.f4m, "field 'recentLayout'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.f4g, "field 'topTitle'", AutoRTLTextView.class);
    target.recentTitle = Utils.findRequiredViewAsType(source, R.id.f4f, "field 'recentTitle'", AutoRTLTextView.class);
  }

  @Override
  public void unbind() {
    HashTagNormalFeedListBlock target = this.target;
    // The local copy and early null make a second unbind throw instead of touching the block
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the block from holding its views after the layout is discarded.
    target.hashTagNonActivityLayout = null;
    target.hashTagViewPager = null;
    target.topUnderline = null;
    target.recentUnderline = null;
    target.topLayout = null;
    target.recentLayout = null;
    target.topTitle = null;
    target.recentTitle = null;
  }
}
