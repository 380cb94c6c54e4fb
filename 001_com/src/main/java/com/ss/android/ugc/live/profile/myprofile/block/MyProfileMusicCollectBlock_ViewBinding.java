/*
 * Binds the view with id f_q in a MyProfileMusicCollectBlock's layout to its collectionCellItem
 * field and sends clicks on it to handleMealTickets; unbind undoes both.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyProfileMusicCollectBlock_ViewBinding implements Unbinder {
  private MyProfileMusicCollectBlock target;

  private View collectionCellItemView;

  public MyProfileMusicCollectBlock_ViewBinding(MyProfileMusicCollectBlock target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with id f_q, so binding fails at once; the
    // view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.f_q, "field 'collectionCellItem' and method 'handleMealTickets'");
    target.collectionCellItem = Utils.castView(view, R.id.f_q, "field 'collectionCellItem'", ProfileCellItem.class);
    collectionCellItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleMealTickets();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileMusicCollectBlock target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionCellItem = null;

    collectionCellItemView.setOnClickListener(null);
    collectionCellItemView = null;
  }
}
