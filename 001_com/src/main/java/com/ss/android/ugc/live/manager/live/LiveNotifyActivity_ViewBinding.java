/*
 * Connects LiveNotifyActivity's view fields and click handlers to views found under a root view,
 * and undoes this in unbind. The constructor looks up the list, the checkable switch and the
 * header view by id, failing if any is missing or of the wrong type. It then attaches debouncing
 * click listeners that call onClick and onBackClick. unbind clears those fields and listeners; a
 * second call throws.
 */
package com.ss.android.ugc.live.manager.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LiveNotifyActivity_ViewBinding implements Unbinder {
  private LiveNotifyActivity target;

  /**
   * Kept only so unbind can detach the listener from the switch view.
   */
  private View checkedView;

  private View backView;

  public LiveNotifyActivity_ViewBinding(LiveNotifyActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LiveNotifyActivity_ViewBinding(final LiveNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.livePushRecycleView = Utils.findRequiredViewAsType(source, R.id.fjv, "field 'livePushRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.eln, "field 'checkedTextView' and method 'onClick'");
    target.checkedTextView = Utils.castView(view, R.id.eln, "field 'checkedTextView'", CheckedTextView.class);
    checkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Casts the clicked view to CheckedTextView before handing it to onClick.
        target.onClick(Utils.<CheckedTextView>castParam(v, "doClick", 0, "onClick", 0, CheckedTextView.class));
      }
    });
    target.whoLive = Utils.findRequiredView(source, R.id.gzq, "field 'whoLive'");
    view = Utils.findRequiredView(source, R.id.e6v, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveNotifyActivity target = this.target;
    // A cleared target marks bindings already released, so repeat calls fail instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePushRecycleView = null;
    target.checkedTextView = null;
    target.whoLive = null;

    checkedView.setOnClickListener(null);
    checkedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
