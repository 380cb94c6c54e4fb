/*
 * Binds NavDiscoveryFragment's title view and routes clicks on the back view to onBackClick,
 * layered on top of the base fragment's bindings. unbind clears both and works only once.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.feed.discovery.BaseDiscoverFragment_ViewBinding;

public class NavDiscoveryFragment_ViewBinding extends BaseDiscoverFragment_ViewBinding {
  private NavDiscoveryFragment target;

  private View backView;

  public NavDiscoveryFragment_ViewBinding(final NavDiscoveryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onBackClick'");
    backView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // the back action fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavDiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.title = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
