/*
 * Connects PushLiveViewHolder to its layout: the constructor looks up the avatar and name views by
 * id, assigns them to the holder's fields, and routes clicks on the toggle view to
 * onLivePushClick; unbind() reverses all of this.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class PushLiveViewHolder_ViewBinding implements Unbinder {
  private PushLiveViewHolder holder;

  private View livePushView;

  public PushLiveViewHolder_ViewBinding(final com.ss.android.ugc.live.manager.live.viewholders.PushLiveViewHolder holder, View source) {
    this.holder = holder;

    holder.headView = Utils.findRequiredViewAsType(source, R.id.f4q, "field 'headView'", VHeadView.class);
    holder.nameView = Utils.findRequiredViewAsType(source, R.id.ful, "field 'nameView'", CheckedTextView.class);
    // The clicked view is kept only so unbind can detach its listener; findRequiredView throws if
    // the id is absent from the layout.
    livePushView = Utils.findRequiredView(source, R.id.fju, "method 'onLivePushClick'");
    livePushView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onLivePushClick();
      }
    });
  }

  @Override
  public void unbind() {
    PushLiveViewHolder holder = this.holder;
    // unbind may run only once; a second call finds holder already null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.headView = null;
    holder.nameView = null;

    livePushView.setOnClickListener(null);
    livePushView = null;
  }
}
