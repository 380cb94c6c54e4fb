/*
 * ButterKnife binding for BlockListActivity. The constructor looks up the title, the list and the
 * back view in the source view, which is the window's decor view by default. It routes back-view
 * clicks to the activity's back method. unbind reverses this and may run only once.
 */
package com.ss.android.ugc.live.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  private View backView;

  public BlockListActivity_ViewBinding(BlockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockListActivity_ViewBinding(final BlockListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change shows up at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.blockListView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ee5, "field 'blockListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BlockListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.blockListView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
