/*
 * ButterKnife binding for the tab header. The constructor finds the two count views, the red dot
 * and the live container in the inflated view, stores them in the block's fields and attaches
 * debounced click listeners. The publish count and its container call selectPublish, while the
 * live count and live container call selectLive. unbind clears the fields and listeners and may
 * run only once.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorUserProfileViewpagerHeaderBlock_ViewBinding implements Unbinder {
  private MinorUserProfileViewpagerHeaderBlock target;

  private View viewPublishCount;

  private View viewLiveCount;

  private View viewLiveContainer;

  private View viewPublishContainer;

  public MinorUserProfileViewpagerHeaderBlock_ViewBinding(MinorUserProfileViewpagerHeaderBlock target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view. The description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.g2t, "field 'mPublishCount' and method 'selectPublish'");
    target.mPublishCount = Utils.castView(view, R.id.g2t, "field 'mPublishCount'", TextView.class);
    viewPublishCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.fim, "field 'mLiveCount' and method 'selectLive'");
    target.mLiveCount = Utils.castView(view, R.id.fim, "field 'mLiveCount'", TextView.class);
    viewLiveCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLive();
      }
    });
    target.mLivingRedPoint = Utils.findRequiredViewAsType(source, R.id.g73, "field 'mLivingRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fii, "field 'liveContainer' and method 'selectLive'");
    target.liveContainer = view;
    viewLiveContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLive();
      }
    });
    // This view has a click handler but no block field, so only the listener reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.g2s, "method 'selectPublish'");
    viewPublishContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPublish();
      }
    });
  }

  @Override
  public void unbind() {
    MinorUserProfileViewpagerHeaderBlock target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishCount = null;
    target.mLiveCount = null;
    target.mLivingRedPoint = null;
    target.liveContainer = null;

    // Listeners are removed so that the views stop holding click callbacks into the block.
    viewPublishCount.setOnClickListener(null);
    viewPublishCount = null;
    viewLiveCount.setOnClickListener(null);
    viewLiveCount = null;
    viewLiveContainer.setOnClickListener(null);
    viewLiveContainer = null;
    viewPublishContainer.setOnClickListener(null);
    viewPublishContainer = null;
  }
}
